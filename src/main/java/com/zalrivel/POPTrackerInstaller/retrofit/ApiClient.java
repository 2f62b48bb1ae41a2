package com.zalrivel.POPTrackerInstaller.retrofit;

import android.os.Handler;
import android.os.Looper;

import com.zalrivel.POPTrackerInstaller.utils.Constants;

import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds Retrofit on the server's address: Constants.BASE_URL, or the Java system property
 * api.base.url where it is set (the stand-in server on this machine). Callbacks run on the main
 * thread, as the screens that they update need.
 */
public class ApiClient {

    private static Retrofit retrofit;
    private static Retrofit retrofitPostImage;

    public static String getBaseUrl() {
        return System.getProperty("api.base.url", Constants.BASE_URL);
    }

    /**
     * Synchronized so that two threads never build two clients at once.
     */
    public static synchronized Retrofit getClient() {
        // Rebuilt when the base URL no longer matches, so a changed api.base.url takes effect on
        // the next call; the prefix test allows the trailing slash that Retrofit's HttpUrl adds.
        if (retrofit == null || !retrofit.baseUrl().toString().startsWith(getBaseUrl())) {
            retrofit = build(30);
        }
        return retrofit;
    }

    /**
     * The client that posts images, with longer time-outs.
     */
    public static synchronized Retrofit getPostImageClient() {
        if (retrofitPostImage == null || !retrofitPostImage.baseUrl().toString().startsWith(getBaseUrl())) {
            retrofitPostImage = build(120);
        }
        return retrofitPostImage;
    }

    /**
     * One limit for connect, read and write: 30 seconds each for the plain client, 120 for images.
     */
    private static Retrofit build(int timeoutSeconds) {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .readTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .writeTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .build();
        return new Retrofit.Builder()
                .baseUrl(getBaseUrl())
                .client(client)
                .callbackExecutor(new Executor() {
                    private final Handler mainHandler = new Handler(Looper.getMainLooper());

                    @Override
                    public void execute(Runnable command) {
                        // Every Retrofit callback runs on the UI thread, so a callback must not
                        // block.
                        mainHandler.post(command);
                    }
                })
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}

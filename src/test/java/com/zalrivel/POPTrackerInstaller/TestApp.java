package com.zalrivel.POPTrackerInstaller;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zalrivel.POPTrackerInstaller.DBHelper.DatabaseHelper;
import com.zalrivel.POPTrackerInstaller.baseclass.MyApplication;
import com.zalrivel.POPTrackerInstaller.outboxService.SensorService;
import com.zalrivel.POPTrackerInstaller.pojo.SubmitInstallRequest;
import com.zalrivel.POPTrackerInstaller.ui.activity.MainTabActivity;
import com.zalrivel.POPTrackerInstaller.ui.activity.SplashActivity;
import com.zalrivel.POPTrackerInstaller.utils.Constants;
import com.zalrivel.POPTrackerInstaller.utils.PathUtil;
import com.zalrivel.POPTrackerInstaller.utils.Preferences;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

/**
 * Helpers of the app's tests: the stand-in server, a stored login, the app's start, and waiting
 * for the server's answers on the main thread.
 */
public final class TestApp {

    private TestApp() {
    }

    /**
     * A fresh stand-in server, which the app then calls over a network that reaches it.
     */
    public static StandInServer startServer() throws IOException {
        // The app's base URL is set before the network is validated and before any screen starts.
        StandInServer server = StandInServer.start(new File("stubs/server"), 0);
        System.setProperty("api.base.url", server.baseUrl());
        validateNetwork();
        return server;
    }

    /**
     * The device's active network reaches the internet, as Android reports once it has checked:
     * what a device's network has and Robolectric's does not.
     */
    public static void validateNetwork() {
        ConnectivityManager cm = (ConnectivityManager) MyApplication.getAppInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        // The app's network checks need both capabilities on the active network.
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), capabilities);
    }

    /**
     * Stores what a login with this PIN stores: the flag, the login answer and the labels.
     */
    public static void storeLogin(StandInServer server, String pin) throws IOException {
        String json;
        // The login answer comes from the same server the app calls, so it matches what the server
        // then answers.
        try (InputStream in = new URL(server.baseUrl() + "/InstallerService/CheckInstallerCode?UniqueCode=" + pin).openStream()) {
            json = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        Preferences pref = new Preferences(MyApplication.getAppInstance());
        pref.putBoolean(Constants.IS_LOGIN, true);
        pref.putString(Constants.LOGIN_PIN, pin);
        pref.putString(Constants.LOGIN_RESPONSE, json);
        // Each label under "lang_data" is stored under its own key. getAsString fails on a value
        // that is not a plain string.
        JsonObject labels = new JsonParser().parse(json).getAsJsonObject().getAsJsonObject("lang_data");
        for (Map.Entry<String, com.google.gson.JsonElement> label : labels.entrySet()) {
            pref.putString(label.getKey(), label.getValue().getAsString());
        }
    }

    /**
     * The app's start: the launcher waits its 3 s, then names the next screen.
     */
    public static Intent startApp() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The launcher's 3 s delay runs here, on the main thread's clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return shadowOf(splash).getNextStartedActivity();
    }

    public static MainTabActivity startLoggedIn(StandInServer server, String pin) throws IOException {
        storeLogin(server, pin);
        // The stored login makes the launcher name the main tabs, not the PIN screen.
        return Robolectric.buildActivity(MainTabActivity.class, startApp()).setup().get();
    }

    /**
     * Runs the main thread, its clock moving on, until the condition holds, for the server's
     * answers and the app's delayed steps to arrive.
     */
    public static void idleUntil(BooleanSupplier condition) {
        // The limit is 15 s of wall time, since the server answers on other threads.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            // Each pass moves the main thread's clock 50 ms and runs what is due. A condition that
            // always holds returns after one pass.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("Timed out waiting on the app");
            }
            try {
                // The pause gives the server's and the app's background threads time to finish.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * A tap, then the main thread runs: ButterKnife's click listeners let the next tap through
     * only once it has.
     */
    public static void click(View view) {
        view.performClick();
        // Without this, a second click comes before the first has run and is dropped.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A finger's tap on the middle of the view, once the screen has been drawn and its opening
     * animation has played, and scrolled to show the view: a touch down and up, through its window.
     */
    public static void tap(View view) {
        // 400 ms lets the screen draw and its opening animation finish before the tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        // The scroll runs on the main thread before the view's place is read.
        shadowOf(Looper.getMainLooper()).idle();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The tap hits the view's middle. A view at (100, 200), 80 by 40, is tapped at (140, 220).
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // The touch goes through the root view, so the window's touch handling runs as for a
        // finger.
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Scrolls the list to the row, then taps the row.
     */
    public static void tapRow(RecyclerView list, int position) {
        list.scrollToPosition(position);
        // The row exists only once the list has laid out after the scroll.
        idleUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        tap(list.findViewHolderForAdapterPosition(position).itemView);
    }

    /**
     * Taps a button of the dialog on top, an AppCompat or a platform one.
     */
    public static void clickDialogButton(int which) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog on top may be either kind, and each kind has its own getButton.
        if (dialog instanceof android.app.AlertDialog) {
            ((android.app.AlertDialog) dialog).getButton(which).performClick();
        } else {
            ((android.support.v7.app.AlertDialog) dialog).getButton(which).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String dialogMessage() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    /**
     * A small JPEG image file, as a camera or the gallery would give.
     */
    public static File makeImage(File file, int color) throws IOException {
        file.getParentFile().mkdirs();
        // The image is 40 by 30 pixels of one colour, as a JPEG of quality 90.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /**
     * A photo waiting in the outbox, as a submit leaves it.
     */
    public static void storePhoto(Context context, String displayId, String unit, String campaignDetailId, File image) {
        SubmitInstallRequest photo = new SubmitInstallRequest();
        photo.setDisplayID(displayId);
        photo.setUnitNumber(unit);
        photo.setImageTypeId("1");
        photo.setCampaignDetailId(campaignDetailId);
        photo.setImageAddedByUser("1");
        photo.setImage(image.getPath());
        photo.setImageSource("APP");
        photo.setLat("");
        photo.setLong("");
        photo.setLatRef("");
        photo.setLongRef("");
        // The unique id is the unit number.
        photo.setUniqueId(unit);
        photo.setInstalledDate("12/01/2026 10:00:00");
        photo.setTypeOfInstall("Close Up");
        photo.setSubmitDate("12/01/2026 10:05:00");
        photo.setImageStatus(Constants.FRAG_TAG_INSTALL);
        new DatabaseHelper(context).addPopImages(photo);
    }

    /**
     * On a screen that adds photos: picks the image type from its bottom sheet, then the source
     * (0 the camera, 1 the gallery) from the dialog that follows; gives the activity started.
     */
    public static ShadowActivity.IntentForResult pickPhoto(MainTabActivity main, Fragment screen, int imageType, int source) {
        click(screen.getView().findViewById(R.id.imgAddItem));
        RecyclerView imageTypes = screen.getView().findViewById(R.id.rvInstallMenu);
        idleUntil(() -> imageTypes.findViewHolderForAdapterPosition(imageType) != null);
        imageTypes.findViewHolderForAdapterPosition(imageType).itemView.performClick();
        // The source dialog is a platform AlertDialog, and the source is its list position.
        shadowOf(((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(source);
        return shadowOf(main).getNextStartedActivityForResult();
    }

    /**
     * A photo from the camera: the camera writes the file that the app named, and returns.
     */
    public static void takeCameraPhoto(MainTabActivity main, Fragment screen, int imageType) throws IOException {
        ShadowActivity.IntentForResult camera = pickPhoto(main, screen, imageType, 0);
        // The image is written to the file the app named for the camera before the result arrives.
        // The result carries no data, as with a camera.
        makeImage(PathUtil.getLastUsedCameraFile(), 0xFFCC3333);
        shadowOf(main).receiveResult(camera.intent, Activity.RESULT_OK, null);
    }

    /**
     * Runs the services that the app started, as the system would.
     */
    public static void runStartedServices() {
        Intent intent;
        while ((intent = shadowOf(MyApplication.getAppInstance()).getNextStartedService()) != null) {
            // Every started service is run as SensorService, with flags 0 and start id 1. The loop
            // stops once none is left.
            Robolectric.buildService(SensorService.class, intent).create().startCommand(0, 1);
        }
    }

    /**
     * The screen on top of the current tab.
     */
    public static Fragment shown(MainTabActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /**
     * The texts that the screen shows, one a line, in the order of its views.
     */
    public static String screenText(View view) {
        StringBuilder text = new StringBuilder();
        collect(view, text);
        return text.toString();
    }

    private static void collect(View view, StringBuilder text) {
        // A view that is not visible is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons are TextViews, so their labels are listed too. Empty texts are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    public static String screenText(Activity activity) {
        return screenText(activity.getWindow().getDecorView());
    }
}

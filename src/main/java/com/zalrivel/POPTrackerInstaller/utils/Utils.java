/*
 * Static helpers with no state of their own. Saved data is read back from the app's preference
 * file as Gson JSON, and the error list read there can be trimmed and written back. Connection
 * state is read from ConnectivityManager. Dates are formatted with SimpleDateFormat in Locale.US.
 * Files are copied through one stream-copy loop, images are turned into Base64 text or a rotation,
 * and a one-button dialog is shown only on a live activity.
 */
package com.zalrivel.POPTrackerInstaller.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.media.ExifInterface;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.util.Base64;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalrivel.POPTrackerInstaller.pojo.ErrorHandle;
import com.zalrivel.POPTrackerInstaller.pojo.GetHistoryInstallsResponse;
import com.zalrivel.POPTrackerInstaller.pojo.GetImageTypeResponse;
import com.zalrivel.POPTrackerInstaller.pojo.GetPendingInstallResponse;
import com.zalrivel.POPTrackerInstaller.pojo.LoginResponse;
import com.zalrivel.POPTrackerInstaller.pojo.SubmitInstallRequest;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

/**
 * Helpers shared by the screens and the outbox service: the stored login and cached lists, the
 * connection checks, dates, files and dialogs.
 */
public class Utils {

    /**
     * Log tag for the errors that these helpers catch and log instead of throwing.
     */
    private static final String TAG = "Utils";

    /**
     * Parses the JSON stored under LOGIN_RESPONSE on each call. With no stored login the string is
     * empty and Gson yields null.
     */
    public static LoginResponse getLoginResponse(Context context) {
        return new Gson().fromJson(new Preferences(context).getString(Constants.LOGIN_RESPONSE), LoginResponse.class);
    }

    public static boolean checkConnection(Context context) {
        return isInternetConnected(context);
    }

    /**
     * Only checks that a network is connected, not that it reaches the internet;
     * isInternetAvailable checks that. A missing ConnectivityManager counts as not connected.
     */
    public static boolean isInternetConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm == null ? null : cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }

    /**
     * Whether the active network really reaches the internet, as Android reports it (validated),
     * for callers that have no context at hand. Before Android 6 there is no such report, and a
     * connection is taken as it is.
     */
    public static boolean isInternetAvailable() {
        // Uses the application instance, so this works with no screen or context at hand.
        Context context = com.zalrivel.POPTrackerInstaller.baseclass.MyApplication.getAppInstance();
        // getActiveNetwork and getNetworkCapabilities need Android 6, hence the fallback.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return checkConnection(context);
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = cm == null ? null : cm.getNetworkCapabilities(cm.getActiveNetwork());
        // With no active network or no capabilities the result is false, as it is for a connection
        // that is not yet validated.
        return capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
    }

    /**
     * The kind of the active network (WIFI or MOBILE), for the messages on a weak connection.
     */
    public static String getNetworkName(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // With no active network this returns the NOT_CONNECT constant, not null.
        return activeNetwork == null ? Constants.NOT_CONNECT : activeNetwork.getTypeName();
    }

    /**
     * Stops at the first permission not granted. A null context, a null array or an empty array
     * all give true.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        if (context != null && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Both a missing key (empty string) and stored JSON "null" give a new empty list, so callers
     * always get a list they can change. The Type is passed in because erasure hides T from Gson.
     */
    private static <T> ArrayList<T> getSavedList(Context context, String key, Type type) {
        String json = new Preferences(context).getString(key);
        ArrayList<T> list = json.isEmpty() ? null : new Gson().<ArrayList<T>>fromJson(json, type);
        return list == null ? new ArrayList<T>() : list;
    }

    /**
     * The pending installs of the last list that was loaded, for use with no connection.
     */
    public static ArrayList<GetPendingInstallResponse.Datum> getInstallList(Context context) {
        // The TypeToken subclass carries the element type, so Gson builds Datum objects and not
        // generic maps.
        return getSavedList(context, Constants.ARRYPANDINGINSTALL,
                new TypeToken<ArrayList<GetPendingInstallResponse.Datum>>() { }.getType());
    }

    public static ArrayList<GetHistoryInstallsResponse.Datum> getHistoryList(Context context) {
        return getSavedList(context, Constants.ARRYHISTORY,
                new TypeToken<ArrayList<GetHistoryInstallsResponse.Datum>>() { }.getType());
    }

    public static ArrayList<GetHistoryInstallsResponse.Datum> getGlamorList(Context context) {
        return getSavedList(context, Constants.ARRYGLAMOR,
                new TypeToken<ArrayList<GetHistoryInstallsResponse.Datum>>() { }.getType());
    }

    public static ArrayList<ErrorHandle> getErrorList(Context context) {
        return getSavedList(context, Constants.ERROR_ARRAY, new TypeToken<ArrayList<ErrorHandle>>() { }.getType());
    }

    /**
     * The photos added to a display and not yet submitted, saved under prefKey.
     */
    public static ArrayList<SubmitInstallRequest> getSavedPendingItemArray(Context context, String prefKey) {
        // Each display keeps its own key, so lists saved for different displays stay apart.
        return getSavedList(context, prefKey, new TypeToken<ArrayList<SubmitInstallRequest>>() { }.getType());
    }

    /**
     * The image types of the stored image type response for one display type.
     */
    public static ArrayList<GetImageTypeResponse.Datum.Value> getImageTypeArray(Context context, String displayType) {
        // Joins the values of every entry whose display type matches, ignoring case. Two matching
        // entries add both lists in order, and no match or no stored response gives an empty list.
        ArrayList<GetImageTypeResponse.Datum.Value> values = new ArrayList<>();
        String json = new Preferences(context).getString(Constants.ARRYBOTTOMSHEETMENU);
        GetImageTypeResponse response = json.isEmpty() ? null : new Gson().fromJson(json, GetImageTypeResponse.class);
        if (response != null && response.getData() != null) {
            for (GetImageTypeResponse.Datum datum : response.getData()) {
                if (datum.getDisplayType() != null && datum.getDisplayType().equalsIgnoreCase(displayType)) {
                    values.addAll(datum.getValues());
                }
            }
        }
        return values;
    }

    /**
     * A unit sent without error leaves the stored error list.
     */
    public static void checkErrorArray(String unitNumber, Context context) {
        // Walks backwards so that removing item i does not shift items not yet visited. For
        // example, matches at 1 and 2 are removed as 2, then 1. Every match goes, compared without
        // case.
        ArrayList<ErrorHandle> errors = getErrorList(context);
        for (int i = errors.size() - 1; i >= 0; i--) {
            if (errors.get(i).getStrUnitId().equalsIgnoreCase(unitNumber)) {
                errors.remove(i);
            }
        }
        // Written back even when nothing was removed.
        new Preferences(context).putString(Constants.ERROR_ARRAY, new Gson().toJson(errors));
    }

    /**
     * A new random UUID on each call, so two calls never share an id.
     */
    public static String getUniqueID() {
        return UUID.randomUUID().toString();
    }

    /**
     * 24-hour time with seconds, such as 14:05:09. The next method uses 12-hour time without
     * seconds, such as 02:05 PM.
     */
    public static String getCurrentDateTime() {
        return new SimpleDateFormat("MM/dd/yyyy HH:mm:ss", Locale.US).format(new Date());
    }

    public static String retrieveCurrentDateTime() {
        return new SimpleDateFormat("MM/dd/yyyy hh:mm a", Locale.US).format(new Date());
    }

    /**
     * A display's start date, from the server's MM/dd/yyyy to the form shown; an unreadable date is
     * shown as given.
     */
    public static String convertDate(String date) {
        return parseTime(date, "MM/dd/yyyy", "dd MMM yyyy");
    }

    /**
     * End dates use the same input and output format as start dates.
     */
    public static String convertEndDate(String date) {
        return convertDate(date);
    }

    /**
     * Formats epoch milliseconds in the device's default time zone.
     */
    public static String parseTime(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(new Date(time));
    }

    /**
     * Null gives "" and unparseable text is returned unchanged. SimpleDateFormat.parse only needs
     * the start of the text to match, so trailing text is ignored.
     */
    public static String parseTime(String time, String inputPattern, String outputPattern) {
        if (time == null) {
            return "";
        }
        try {
            return new SimpleDateFormat(outputPattern, Locale.US).format(new SimpleDateFormat(inputPattern, Locale.US).parse(time));
        } catch (ParseException e) {
            return time;
        }
    }

    /**
     * The rotation, in degrees, that the image's EXIF orientation asks for.
     */
    public static int getImageOrientation(String imagePath) throws IOException {
        // ExifInterface reads the tag from the file; a file without the tag counts as normal.
        int orientation = new ExifInterface(imagePath).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                return 90;
            case ExifInterface.ORIENTATION_ROTATE_180:
                return 180;
            case ExifInterface.ORIENTATION_ROTATE_270:
                return 270;
            // Flipped and transposed orientations, and normal, all give 0, so only pure rotations
            // are corrected.
            default:
                return 0;
        }
    }

    /**
     * Copies src into dstDir under its own name, so copying directory a into b gives b/a/…. An
     * empty directory produces nothing, because folders are only made when a file is copied.
     */
    public static void copyFileOrDirectory(String srcDir, String dstDir) {
        try {
            File src = new File(srcDir);
            File dst = new File(dstDir, src.getName());
            if (src.isDirectory()) {
                String[] files = src.list();
                // list() returns null on an I/O error or when the path is not a readable
                // directory; that is treated as having no children.
                for (String file : files == null ? new String[0] : files) {
                    copyFileOrDirectory(new File(src, file).getPath(), dst.getPath());
                }
            } else if (src.exists()) {
                copyFile(src, dst);
            }
        } catch (IOException e) {
            // Each recursive call has its own catch, so a file that fails is logged and its
            // siblings are still copied.
            Log.e(TAG, "copyFileOrDirectory: ", e);
        }
    }

    private static void copyFile(File sourceFile, File destFile) throws IOException {
        // Creates the destination folders that the recursion in copyFileOrDirectory never makes.
        destFile.getParentFile().mkdirs();
        try (InputStream in = new FileInputStream(sourceFile); OutputStream out = new FileOutputStream(destFile)) {
            copyStream(in, out);
        }
    }

    /**
     * Closes neither stream; callers open both in try-with-resources.
     */
    public static void copyStream(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int read;
        // read returns -1 only at end of stream. Writing just read bytes keeps a short final chunk
        // from adding stale buffer data.
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }

    /**
     * The image file's bytes as Base64 text, to send as a profile photo; "" where it can't be read.
     */
    public static String convertToBase64(Context context, String imagePath) {
        // Reads the whole file into memory before encoding.
        try (InputStream in = new FileInputStream(imagePath); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            copyStream(in, out);
            // Base64.DEFAULT breaks the output into lines, so the text contains newlines.
            return Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
        } catch (IOException e) {
            Log.e(TAG, "convertToBase64: ", e);
            return "";
        }
    }

    /**
     * Appends a line to the error log in the app's folder.
     */
    public static void writeFileOnInternalStorage(String body) {
        File dir = new File(Constants.POP_FOLDER_PATH);
        dir.mkdirs();
        // Opened in append mode, so earlier entries stay and each call adds one line.
        try (FileWriter writer = new FileWriter(new File(dir, "ErrorLog.txt"), true)) {
            writer.append(body).append("\n");
        } catch (IOException e) {
            Log.e(TAG, "writeFileOnInternalStorage: ", e);
        }
    }

    public static void showSingleDialog(final Activity activity, String title, String msg) {
        // A dialog cannot be shown on a finishing or missing activity, so the message is dropped.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        Preferences pref = new Preferences(activity);
        // Not cancelable: only the button, labelled with STRING_93, closes it.
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(msg)
                .setCancelable(false)
                .setPositiveButton(pref.getString(Constants.STRING_93), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
    }
}

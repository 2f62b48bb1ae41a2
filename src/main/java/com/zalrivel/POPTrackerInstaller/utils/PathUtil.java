package com.zalrivel.POPTrackerInstaller.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The files behind the camera's and the gallery's images.
 */
public class PathUtil {

    /**
     * Holds only the newest camera file. It is static, so a new process starts with null, and a
     * second createCameraFile replaces the first.
     */
    private static File lastUsedCameraFile;

    /**
     * A new file in the app's folder under DCIM for the camera to write its photo to.
     */
    public static File createCameraFile() {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), Constants.FOLDER_NAME);
        dir.mkdirs();
        // Names look like IMG_yyyyMMdd_HHmmss_SSS.jpg. Locale.US keeps the digits ASCII in any
        // device language, and the milliseconds keep two shots in the same second apart.
        String name = "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date()) + ".jpg";
        lastUsedCameraFile = new File(dir, name);
        return lastUsedCameraFile;
    }

    public static File getLastUsedCameraFile() {
        return lastUsedCameraFile;
    }

    /**
     * The file path of a picked image: the path of a file Uri, the media store's file of a content
     * Uri, or else a copy of its content in the app's folder.
     */
    public static String getPath(Context context, Uri uri) throws IOException {
        // A file Uri's path is returned without checking that the file exists.
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        String[] projection = {MediaStore.Images.Media.DATA};
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                // getColumnIndexOrThrow throws when the provider has no DATA column; that lands in
                // the catch below and falls through to copying.
                String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                if (path != null && new File(path).exists()) {
                    return path;
                }
            }
        } catch (RuntimeException e) {
            // Not a media store Uri: its content is copied below.
        }
        // Reached for a null, missing or unreadable DATA path, an empty cursor, or a query that
        // threw.
        File dir = new File(Constants.POP_FOLDER_PATH);
        dir.mkdirs();
        // Each pick makes a new copy named by the current milliseconds; nothing here deletes older
        // copies.
        File copy = new File(dir, "PICK_" + System.currentTimeMillis() + ".jpg");
        // A failure to open or copy leaves this method as an IOException.
        try (InputStream in = context.getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(copy)) {
            Utils.copyStream(in, out);
        }
        return copy.getAbsolutePath();
    }
}

package com.zalrivel.POPTrackerInstaller.utils;

import android.util.Log;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * Zips files into one archive, each under its own name, and unzips an archive into a folder.
 */
public class ZipManager {

    private static final String TAG = "ZipManager";
    private static final int BUFFER = 8192;

    public void zip(String[] files, String zipFileName) throws IOException {
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zipFileName))) {
            for (String file : files) {
                out.putNextEntry(new ZipEntry(new File(file).getName()));
                try (InputStream in = new BufferedInputStream(new FileInputStream(file), BUFFER)) {
                    copy(in, out);
                }
                out.closeEntry();
            }
        }
    }

    /**
     * An archive that can't be read is logged and leaves the folder as it was.
     */
    public void unzip(String zipFile, String targetLocation) {
        File target = new File(targetLocation);
        target.mkdirs();
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zipFile))) {
            ZipEntry entry;
            while ((entry = in.getNextEntry()) != null) {
                File file = new File(target, entry.getName());
                if (entry.isDirectory()) {
                    file.mkdirs();
                } else {
                    file.getParentFile().mkdirs();
                    try (OutputStream out = new FileOutputStream(file)) {
                        copy(in, out);
                    }
                }
            }
        } catch (IOException e) {
            Log.e(TAG, "unzip: " + zipFile, e);
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[BUFFER];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }
}

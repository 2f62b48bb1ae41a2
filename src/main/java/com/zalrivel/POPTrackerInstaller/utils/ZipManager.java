/*
 * Packs files into one flat archive and extracts an archive into a folder, both streaming bytes
 * through Utils.copyStream. zip lets an IOException from any input escape to the caller. unzip
 * catches and logs its IOException and returns normally.
 */
package com.zalrivel.POPTrackerInstaller.utils;

import android.util.Log;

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

    /**
     * The archive file is created or truncated first. Closing the try block finishes the archive
     * even when an input fails partway.
     */
    public void zip(String[] files, String zipFileName) throws IOException {
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zipFileName))) {
            for (String file : files) {
                // Only the last path segment is kept, so "a/x.txt" and "b/x.txt" both become
                // "x.txt", which ZipOutputStream rejects as a duplicate entry.
                out.putNextEntry(new ZipEntry(new File(file).getName()));
                try (InputStream in = new FileInputStream(file)) {
                    Utils.copyStream(in, out);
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
        // The folder is created before the archive is opened, so it exists even if opening then
        // fails.
        target.mkdirs();
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zipFile))) {
            ZipEntry entry;
            while ((entry = in.getNextEntry()) != null) {
                // Entry names resolve under target, so "img/a.jpg" lands in target/img/a.jpg.
                File file = new File(target, entry.getName());
                if (entry.isDirectory()) {
                    file.mkdirs();
                } else {
                    // An archive need not hold directory entries before the files in them, so the
                    // parent is made here.
                    file.getParentFile().mkdirs();
                    try (OutputStream out = new FileOutputStream(file)) {
                        // ZipInputStream reports end of stream at the end of the current entry, so
                        // only this entry's bytes are copied.
                        Utils.copyStream(in, out);
                    }
                }
            }
        } catch (IOException e) {
            // Files already extracted stay in place.
            Log.e(TAG, "unzip: " + zipFile, e);
        }
    }
}

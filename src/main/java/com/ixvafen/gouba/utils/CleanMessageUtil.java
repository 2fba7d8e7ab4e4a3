/*
 * Reports and clears the app's cache. getTotalCacheSize adds the recursive byte counts of the
 * internal cache directory and, only when external storage is mounted, the external one, then
 * formats the sum. clearAllCache deletes the contents of the same directories.
 */
package com.ixvafen.gouba.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.Locale;

/**
 * Size and clearing of the app's cache folders (internal, and external when mounted).
 */
public class CleanMessageUtil {

    public static String getTotalCacheSize(Context ctx) {
        long size = getSize(ctx.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            size += getSize(ctx.getExternalCacheDir());
        }
        return format(size);
    }

    public static void clearAllCache(Context ctx) {
        deleteContents(ctx.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteContents(ctx.getExternalCacheDir());
        }
    }

    /**
     * A null or missing file counts as 0 bytes, and a directory whose listFiles returns null adds
     * nothing.
     */
    private static long getSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getSize(child);
            }
        }
        return size;
    }

    // Deletes what is inside dir, keeping dir itself.
    private static void deleteContents(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // Children are emptied first because File.delete fails on a non-empty directory. A
            // failed delete is ignored and the loop goes on.
            if (child.isDirectory()) {
                deleteContents(child);
            }
            child.delete();
        }
    }

    // e.g. "0.00KB", "1.23MB", "2.00GB"
    private static String format(long bytes) {
        // Example: 1572864 bytes gives 1536 KB, which is not below 1024, so mb is 1.5 and the
        // result is "1.50MB".
        double kb = bytes / 1024.0;
        if (kb < 1024) {
            return String.format(Locale.US, "%.2fKB", kb);
        }
        double mb = kb / 1024;
        if (mb < 1024) {
            return String.format(Locale.US, "%.2fMB", mb);
        }
        return String.format(Locale.US, "%.2fGB", mb / 1024);
    }
}

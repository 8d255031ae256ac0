// Stand-in for msrlib's DataCleanManagerUtils: size and clearing of the app's cache directories.
package com.hzbf.msrlib.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.Locale;

public class DataCleanManagerUtils {

    public static String getTotalCacheSize(Context context) throws Exception {
        long size = folderSize(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            size += folderSize(context.getExternalCacheDir());
        }
        return formatSize(size);
    }

    /** Deletes everything inside the cache directories; true when all of it went. */
    public static boolean clearAllCache(Context context) {
        boolean ok = deleteContents(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            ok &= deleteContents(context.getExternalCacheDir());
        }
        return ok;
    }

    private static long folderSize(File file) {
        if (file == null || !file.exists()) return 0;
        if (file.isFile()) return file.length();
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) size += folderSize(child);
        }
        return size;
    }

    private static boolean deleteContents(File dir) {
        if (dir == null) return true;
        boolean ok = true;
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) ok &= deleteContents(child);
                ok &= child.delete();
            }
        }
        return ok;
    }

    private static String formatSize(long bytes) {
        double kb = bytes / 1024.0;
        if (kb < 1) return "0kb";
        if (kb < 1024) return String.format(Locale.US, "%.2fkb", kb);
        double mb = kb / 1024;
        if (mb < 1024) return String.format(Locale.US, "%.2fmb", mb);
        return String.format(Locale.US, "%.2fgb", mb / 1024);
    }
}

/*
 * Reads the installed package's version name through the package manager, and falls back to an
 * empty string when the package lookup fails.
 */
package com.solratec.smart.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class SMSUtil {

    /**
     * 当前版本名，取不到时返回 ""
     */
    public static String getVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }
}

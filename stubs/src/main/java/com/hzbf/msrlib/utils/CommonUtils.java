// Stand-in for msrlib's CommonUtils: double-click guard, phone dialling, debug-build check.
package com.hzbf.msrlib.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.view.View;

public class CommonUtils {
    private static final long CLICK_GUARD_MS = 1000;

    /** Makes the view unclickable for a second so a quick second tap is ignored. */
    public static void voidDoubleClick(final View view) {
        view.setClickable(false);
        view.postDelayed(() -> view.setClickable(true), CLICK_GUARD_MS);
    }

    /** Opens the dialler with the number filled in. */
    public static void callPhone(Activity activity, String phone) {
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }

    public static boolean isApkInDebug(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}

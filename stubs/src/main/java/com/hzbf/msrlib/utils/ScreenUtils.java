// Stand-in for msrlib's ScreenUtils: status bar height.
package com.hzbf.msrlib.utils;

import android.app.Activity;
import android.content.res.Resources;

public class ScreenUtils {

    public static int getStatusBarHeight_(Activity activity) {
        Resources res = activity.getResources();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}

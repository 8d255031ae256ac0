// Stand-in for msrlib's ActivityUtils: starting and leaving screens with a transition chosen by type.
package com.hzbf.msrlib.utils;

import android.app.Activity;
import android.content.Intent;

public class ActivityUtils {

    /** Transition pairs (enter, exit) by type: 3 slide in, 4 slide back; others none. */
    private static int[] anim(int type) {
        switch (type) {
            case 3:
                return new int[]{android.R.anim.slide_in_left, android.R.anim.fade_out};
            case 4:
                return new int[]{android.R.anim.fade_in, android.R.anim.slide_out_right};
            default:
                return new int[]{0, 0};
        }
    }

    public static void startActivity(Activity activity, Intent intent, int animType, boolean finish) {
        activity.startActivity(intent);
        int[] transition = anim(animType);
        activity.overridePendingTransition(transition[0], transition[1]);
        if (finish) {
            activity.finish();
        }
    }

    public static void back(Activity activity, int animType) {
        activity.finish();
        int[] transition = anim(animType);
        activity.overridePendingTransition(transition[0], transition[1]);
    }
}

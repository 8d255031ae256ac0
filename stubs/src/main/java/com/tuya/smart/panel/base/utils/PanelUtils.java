// Stand-in for Tuya's panel BizBundle utils: no feedback screen here, so opening it is only logged.
package com.tuya.smart.panel.base.utils;

import android.app.Activity;
import android.util.Log;

import com.tuya.smart.home.sdk.StubCloud;

public class PanelUtils {

    public static void gotoFeedbackActivity2(Activity activity, String devId, String name) {
        Log.i(StubCloud.TAG, "feedback dev " + devId + " " + name);
    }
}

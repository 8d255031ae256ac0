// Stand-in for Tuya's panel BizBundle log recorder: writes the log request to logcat.
package com.tuya.smart.panel.base.utils;

import android.util.Log;

import com.tuya.smart.home.sdk.StubCloud;

import java.util.Map;

public class PanelLogRecorder {
    private static final PanelLogRecorder INSTANCE = new PanelLogRecorder();

    public static PanelLogRecorder getInstance() {
        return INSTANCE;
    }

    public void handleLog(int type, Map map) {
        Log.i(StubCloud.TAG, "panel log " + type + " " + map);
    }
}

// Stand-in for Tuya's panel-caller BizBundle: no device panels here, so opening one is only logged.
package com.tuya.smart.panelcaller.api;

import android.app.Activity;
import android.util.Log;

import com.tuya.smart.home.sdk.StubCloud;

public abstract class AbsPanelCallerService {

    public void goPanelWithCheckAndTip(Activity activity, String devId) {
        Log.i(StubCloud.TAG, "panel dev " + devId);
    }

    public void goPanelWithCheckAndTip(Activity activity, long groupId, boolean isAdmin) {
        Log.i(StubCloud.TAG, "panel group " + groupId + " admin " + isAdmin);
    }
}

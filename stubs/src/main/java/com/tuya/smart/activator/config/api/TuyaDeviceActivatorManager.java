// Stand-in for Tuya's device-activator BizBundle: pairs the stub cloud's pairable devices into the home.
package com.tuya.smart.activator.config.api;

import android.app.Activity;
import android.util.Log;

import com.tuya.smart.home.sdk.StubCloud;

public class TuyaDeviceActivatorManager {
    private static ITuyaDeviceActiveListener listener;

    public static void setListener(ITuyaDeviceActiveListener activeListener) {
        listener = activeListener;
    }

    // The app sets the listener right after this call; the cloud posts the result to the main thread.
    public static void startDeviceActiveAction(Activity activity, final long homeId) {
        Log.i(StubCloud.TAG, "activator home " + homeId);
        StubCloud cloud = StubCloud.get();
        cloud.call(() -> cloud.pairDevices(homeId), devIds -> {
            if (listener != null) {
                listener.onDevicesAdd(devIds);
                listener.onExitConfigBiz();
            }
        }, (code, error) -> {
            Log.e(StubCloud.TAG, "activator " + code + " " + error);
            if (listener != null) {
                listener.onExitConfigBiz();
            }
        });
    }
}

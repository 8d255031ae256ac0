// Stand-in for Tuya's device-activator BizBundle: pairs the stub cloud's pairable devices into the home.
package com.tuya.smart.activator.config.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.tuya.smart.home.sdk.StubCloud;

import java.util.List;

public class TuyaDeviceActivatorManager {
    private static ITuyaDeviceActiveListener listener;

    public static void setListener(ITuyaDeviceActiveListener activeListener) {
        listener = activeListener;
    }

    // The app sets the listener right after this call, so the result is posted to the main thread.
    public static void startDeviceActiveAction(Activity activity, final long homeId) {
        Log.i("TuyaStub", "activator home " + homeId);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                List<String> devIds = StubCloud.get().pairDevices(homeId);
                if (listener != null) {
                    listener.onDevicesAdd(devIds);
                    listener.onExitConfigBiz();
                }
            }
        });
    }
}

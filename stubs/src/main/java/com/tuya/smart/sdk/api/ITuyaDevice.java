// Stand-in for the Tuya Home SDK's ITuyaDevice: one device's calls on StubCloud.
package com.tuya.smart.sdk.api;

import android.util.Log;

import com.tuya.smart.home.sdk.StubCloud;

import java.io.File;

public class ITuyaDevice {
    private final StubCloud cloud = StubCloud.get();
    private final String devId;
    private IDevListener listener;

    public ITuyaDevice(String devId) {
        this.devId = devId;
    }

    public void registerDevListener(IDevListener l) {
        unRegisterDevListener();
        listener = l;
        cloud.addDevListener(devId, l);
    }

    public void unRegisterDevListener() {
        cloud.removeDevListener(devId, listener);
        listener = null;
    }

    public void renameDevice(String name, IResultCallback cb) {
        cloud.run(() -> cloud.renameDevice(devId, name), cb::onSuccess, cb::onError);
    }

    public void updateIcon(File file, IResultCallback cb) {
        cloud.run(() -> cloud.setDeviceIcon(devId, file), cb::onSuccess, cb::onError);
    }

    public void removeDevice(IResultCallback cb) {
        cloud.run(() -> cloud.removeDevice(devId), cb::onSuccess, cb::onError);
    }

    /**
     * This stub only logs and then removes the device from StubCloud, as removeDevice does; the
     * Tuya SDK call also resets the device itself to factory settings.
     */
    public void resetFactory(IResultCallback cb) {
        Log.i(StubCloud.TAG, "resetFactory " + devId);
        cloud.run(() -> cloud.removeDevice(devId), cb::onSuccess, cb::onError);
    }
}

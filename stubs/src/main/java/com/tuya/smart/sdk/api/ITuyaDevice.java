// Stand-in for the Tuya Home SDK's ITuyaDevice: one device's calls on StubCloud.
package com.tuya.smart.sdk.api;

import android.util.Log;

import com.tuya.smart.home.sdk.StubCloud;

import java.io.File;

public class ITuyaDevice {
    private final StubCloud c = StubCloud.get();
    private final String devId;
    private IDevListener listener;

    public ITuyaDevice(String devId) {
        this.devId = devId;
    }

    public void registerDevListener(IDevListener l) {
        unRegisterDevListener();
        listener = l;
        c.addDevListener(devId, l);
    }

    public void unRegisterDevListener() {
        c.removeDevListener(devId, listener);
        listener = null;
    }

    public void renameDevice(String name, IResultCallback cb) {
        c.run(() -> c.renameDevice(devId, name), cb::onSuccess, cb::onError);
    }

    public void updateIcon(File file, IResultCallback cb) {
        c.run(() -> c.setDeviceIcon(devId, file), cb::onSuccess, cb::onError);
    }

    public void removeDevice(IResultCallback cb) {
        c.run(() -> c.removeDevice(devId), cb::onSuccess, cb::onError);
    }

    public void resetFactory(IResultCallback cb) {
        Log.i(StubCloud.TAG, "resetFactory " + devId);
        c.run(() -> c.removeDevice(devId), cb::onSuccess, cb::onError);
    }
}

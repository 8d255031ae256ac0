/*
 * Hands out a new TYCloudCamera on every createCloudCamera call, so no instance is shared between
 * callers.
 */
package com.tuya.smart.camera.middleware.service;

import com.tuya.smart.android.camera.sdk.api.ITuyaIPCCloud;
import com.tuya.smart.camera.ipccamerasdk.cloud.ITYCloudCamera;
import com.tuya.smart.camera.ipccamerasdk.cloud.TYCloudCamera;

public class TuyaIPCCloud implements ITuyaIPCCloud {

    @Override
    public ITYCloudCamera createCloudCamera() {
        return new TYCloudCamera();
    }
}

/*
 * Sends a wake signal for a device: a checksum of the device's local key is turned into bytes and
 * published on a topic built from the device id.
 */
package com.tuya.smart.camera.middleware.service;

import com.tuya.smart.android.camera.sdk.api.ITuyaIPCDoorbell;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.camera.utils.CRC32;
import com.tuya.smart.camera.utils.IntToButeArray;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.bean.DeviceBean;

public class TuyaIPCDoorbell implements ITuyaIPCDoorbell {
    public static final String TAG = TuyaIPCDoorbell.class.getSimpleName();

    @Override
    public void wirelessWake(String devId) {
        DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
        // Without a bean or local key nothing is published and the failure is only logged.
        if(deviceBean != null && deviceBean.getLocalKey() != null) {
            int checksum = CRC32.getChecksum(deviceBean.getLocalKey().getBytes());
            // For example, devId abc gives the topic m/w/abc.
            String topic = "m/w/" + devId;
            byte[] bytes = IntToButeArray.intToByteArray(checksum);
            TuyaHomeSdk.getCameraInstance().publishWirelessWake(topic, bytes);
        } else {
            L.e(TAG, "wirelessWake err");
        }
    }
}

/*
 * Returns a fresh TYCloudVideoPlayer for each createVideoMessagePlayer call; nothing is cached or
 * shared between callers.
 */
package com.tuya.smart.camera.middleware.service;

import com.tuya.smart.android.camera.sdk.api.ITuyaIPCMsg;
import com.tuya.smart.camera.ipccamerasdk.msgvideo.ITYCloudVideo;
import com.tuya.smart.camera.ipccamerasdk.msgvideo.TYCloudVideoPlayer;

public class TuyaIPCMsg implements ITuyaIPCMsg {
    @Override
    public ITYCloudVideo createVideoMessagePlayer() {
        return new TYCloudVideoPlayer();
    }
}

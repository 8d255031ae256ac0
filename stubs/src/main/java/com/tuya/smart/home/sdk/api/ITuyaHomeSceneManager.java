// Stand-in for the Tuya Home SDK's ITuyaHomeSceneManager: a home's scenes.
package com.tuya.smart.home.sdk.api;

import com.tuya.smart.home.sdk.StubCloud;
import com.tuya.smart.home.sdk.bean.scene.SceneBean;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.sdk.api.IResultCallback;

import java.util.List;

public class ITuyaHomeSceneManager {
    private final StubCloud cloud = StubCloud.get();

    public void getSceneList(long homeId, ITuyaResultCallback<List<SceneBean>> cb) {
        cloud.call(() -> cloud.scenes(homeId), cb::onSuccess, cb::onError);
    }

    public void getDevSceneList(long homeId, String devId, ITuyaResultCallback<List<SceneBean>> cb) {
        cloud.call(() -> cloud.deviceScenes(homeId, devId), cb::onSuccess, cb::onError);
    }

    public void sortSceneList(long homeId, List<String> sceneIds, IResultCallback cb) {
        cloud.run(() -> cloud.sortScenes(homeId, sceneIds), cb::onSuccess, cb::onError);
    }
}

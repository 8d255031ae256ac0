// Stand-in for the Tuya Home SDK's ITuyaSmartScene: runs and switches one scene.
package com.tuya.smart.home.sdk.api;

import com.tuya.smart.home.sdk.StubCloud;
import com.tuya.smart.sdk.api.IResultCallback;

public class ITuyaSmartScene {
    private final StubCloud cloud = StubCloud.get();
    private final String sceneId;

    public ITuyaSmartScene(String sceneId) {
        this.sceneId = sceneId;
    }

    public void executeScene(IResultCallback cb) {
        cloud.run(() -> cloud.runScene(sceneId), cb::onSuccess, cb::onError);
    }

    public void enableScene(String sceneId, IResultCallback cb) {
        cloud.run(() -> cloud.enableScene(sceneId, true), cb::onSuccess, cb::onError);
    }

    public void disableScene(String sceneId, IResultCallback cb) {
        cloud.run(() -> cloud.enableScene(sceneId, false), cb::onSuccess, cb::onError);
    }
}

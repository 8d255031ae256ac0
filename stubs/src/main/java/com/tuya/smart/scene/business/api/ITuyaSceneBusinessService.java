// Stand-in for Tuya's scene BizBundle: no scene editor here, so opening it is only logged.
package com.tuya.smart.scene.business.api;

import android.app.Activity;
import android.util.Log;

import com.tuya.smart.home.sdk.StubCloud;
import com.tuya.smart.home.sdk.bean.scene.SceneBean;

public abstract class ITuyaSceneBusinessService {

    public void addScene(Activity activity, long homeId, int requestCode) {
        Log.i(StubCloud.TAG, "scene add home " + homeId);
    }

    public void editScene(Activity activity, long homeId, SceneBean sceneBean, int requestCode) {
        Log.i(StubCloud.TAG, "scene edit home " + homeId + " scene " + sceneBean.getId());
    }
}

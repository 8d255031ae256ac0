// Stand-in for the Tuya Home SDK's TuyaHomeSdk: the static entry point, backed by StubCloud.
package com.tuya.smart.home.sdk;

import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import com.tuya.smart.android.user.api.ITuyaUser;
import com.tuya.smart.home.sdk.api.ITuyaHome;
import com.tuya.smart.home.sdk.api.ITuyaHomeDataManager;
import com.tuya.smart.home.sdk.api.ITuyaHomeDeviceShare;
import com.tuya.smart.home.sdk.api.ITuyaHomeManager;
import com.tuya.smart.home.sdk.api.ITuyaHomeMember;
import com.tuya.smart.home.sdk.api.ITuyaHomeSceneManager;
import com.tuya.smart.home.sdk.api.ITuyaMessage;
import com.tuya.smart.home.sdk.api.ITuyaRoom;
import com.tuya.smart.home.sdk.api.ITuyaSmartScene;
import com.tuya.smart.sdk.api.INeedLoginListener;
import com.tuya.smart.sdk.api.ITuyaDevice;
import com.tuya.smart.sdk.api.ITuyaGroup;

public final class TuyaHomeSdk {

    private TuyaHomeSdk() {
    }

    /** Loads the cloud; refuses empty keys. */
    public static void init(Application app, String appKey, String appSecret) {
        if (TextUtils.isEmpty(appKey) || TextUtils.isEmpty(appSecret)) {
            Log.e(StubCloud.TAG, "init refused: appKey and appSecret must be set");
            return;
        }
        StubCloud.get().app = app;
        Log.i(StubCloud.TAG, "init " + appKey);
    }

    /** Drops the listeners; the session stays. */
    public static void onDestroy() {
        StubCloud.get().clearListeners();
    }

    public static void setOnNeedLoginListener(INeedLoginListener listener) {
        StubCloud.get().needLoginListener = listener;
    }

    /**
     * Each call builds a new stub object that forwards to the shared StubCloud, whereas in the
     * Tuya SDK the returned ITuyaUser and the other I-prefixed types are interfaces whose
     * implementations come from inside the SDK.
     */
    public static ITuyaUser getUserInstance() {
        return new ITuyaUser();
    }

    public static ITuyaHomeDataManager getDataInstance() {
        return new ITuyaHomeDataManager();
    }

    public static ITuyaHomeManager getHomeManagerInstance() {
        return new ITuyaHomeManager();
    }

    public static ITuyaHomeMember getMemberInstance() {
        return new ITuyaHomeMember();
    }

    public static ITuyaHomeSceneManager getSceneManagerInstance() {
        return new ITuyaHomeSceneManager();
    }

    public static ITuyaHomeDeviceShare getDeviceShareInstance() {
        return new ITuyaHomeDeviceShare();
    }

    public static ITuyaMessage getMessageInstance() {
        return new ITuyaMessage();
    }

    public static ITuyaHome newHomeInstance(long homeId) {
        return new ITuyaHome(homeId);
    }

    public static ITuyaRoom newRoomInstance(long roomId) {
        return new ITuyaRoom(roomId);
    }

    public static ITuyaGroup newGroupInstance(long groupId) {
        return new ITuyaGroup(groupId);
    }

    public static ITuyaSmartScene newSceneInstance(String sceneId) {
        return new ITuyaSmartScene(sceneId);
    }

    public static ITuyaDevice newDeviceInstance(String devId) {
        return new ITuyaDevice(devId);
    }
}

// Stand-in for the Tuya Home SDK's ITuyaRoomResultCallback callback.
package com.tuya.smart.home.sdk.callback;

import com.tuya.smart.home.sdk.bean.RoomBean;

public interface ITuyaRoomResultCallback {
    void onSuccess(RoomBean bean);
    void onError(String code, String error);
}

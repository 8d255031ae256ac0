// Stand-in for the Tuya Home SDK's ITuyaHomeResultCallback callback.
package com.tuya.smart.home.sdk.callback;

import com.tuya.smart.home.sdk.bean.HomeBean;

public interface ITuyaHomeResultCallback {
    void onSuccess(HomeBean bean);
    void onError(String code, String error);
}

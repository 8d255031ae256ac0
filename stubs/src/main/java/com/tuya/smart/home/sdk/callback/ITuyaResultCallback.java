// Stand-in for the Tuya Home SDK's ITuyaResultCallback callback.
package com.tuya.smart.home.sdk.callback;

public interface ITuyaResultCallback<T> {
    void onSuccess(T result);
    void onError(String code, String error);
}

// Stand-in for the Tuya Home SDK's ITuyaDataCallback callback.
package com.tuya.smart.sdk.api;

public interface ITuyaDataCallback<T> {
    void onSuccess(T result);
    void onError(String code, String error);
}

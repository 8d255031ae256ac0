// Stand-in for the Tuya Home SDK's IResultCallback callback.
package com.tuya.smart.sdk.api;

public interface IResultCallback {
    void onSuccess();
    void onError(String code, String error);
}

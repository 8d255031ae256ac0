// Stand-in for the Tuya Home SDK's IBooleanCallback callback.
package com.tuya.smart.android.user.api;

public interface IBooleanCallback {
    void onSuccess();
    void onError(String code, String error);
}

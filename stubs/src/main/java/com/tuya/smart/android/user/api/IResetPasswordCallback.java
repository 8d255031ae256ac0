// Stand-in for the Tuya Home SDK's IResetPasswordCallback callback.
package com.tuya.smart.android.user.api;

public interface IResetPasswordCallback {
    void onSuccess();
    void onError(String code, String error);
}

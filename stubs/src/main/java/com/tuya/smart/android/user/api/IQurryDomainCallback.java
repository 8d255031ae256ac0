// Stand-in for the Tuya Home SDK's IQurryDomainCallback callback.
package com.tuya.smart.android.user.api;

public interface IQurryDomainCallback {
    void onSuccess(String domain);
    void onError(String code, String error);
}

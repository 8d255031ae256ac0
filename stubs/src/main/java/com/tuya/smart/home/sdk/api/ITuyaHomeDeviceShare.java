// Stand-in for the Tuya Home SDK's ITuyaHomeDeviceShare: who a device is shared with.
package com.tuya.smart.home.sdk.api;

import com.tuya.smart.home.sdk.StubCloud;
import com.tuya.smart.home.sdk.bean.SharedUserInfoBean;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.sdk.api.IResultCallback;

import java.util.List;

/**
 * This stub is a concrete class over StubCloud, whereas in the Tuya SDK ITuyaHomeDeviceShare is an
 * interface.
 */
public class ITuyaHomeDeviceShare {
    private final StubCloud cloud = StubCloud.get();

    public void addShareWithHomeId(long homeId, String countryCode, String userAccount, List<String> devIds, ITuyaResultCallback<SharedUserInfoBean> cb) {
        cloud.call(() -> cloud.addShare(userAccount, devIds), cb::onSuccess, cb::onError);
    }

    public void queryDevShareUserList(String devId, ITuyaResultCallback<List<SharedUserInfoBean>> cb) {
        cloud.call(() -> cloud.shareUsers(devId), cb::onSuccess, cb::onError);
    }

    public void disableDevShare(String devId, long memberId, IResultCallback cb) {
        cloud.run(() -> cloud.removeShare(devId, memberId), cb::onSuccess, cb::onError);
    }
}

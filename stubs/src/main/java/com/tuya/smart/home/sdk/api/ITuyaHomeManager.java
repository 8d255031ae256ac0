// Stand-in for the Tuya Home SDK's ITuyaHomeManager: the signed-in user's homes.
package com.tuya.smart.home.sdk.api;

import com.tuya.smart.home.sdk.StubCloud;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;
import com.tuya.smart.home.sdk.callback.ITuyaGetHomeListCallback;
import com.tuya.smart.sdk.api.IResultCallback;

import java.util.List;

/**
 * This stub is a concrete class over StubCloud, whereas the Tuya SDK declares ITuyaHomeManager as
 * an interface obtained from TuyaHomeSdk.
 */
public class ITuyaHomeManager {
    private final StubCloud cloud = StubCloud.get();

    public void queryHomeList(ITuyaGetHomeListCallback cb) {
        cloud.call(cloud::homeList, cb::onSuccess, cb::onError);
    }

    public void createHome(String name, double lon, double lat, String geoName, List<String> rooms, ITuyaHomeResultCallback cb) {
        cloud.call(() -> cloud.createHome(name, lon, lat, geoName, rooms), cb::onSuccess, cb::onError);
    }

    public void joinHomeByInviteCode(String code, IResultCallback cb) {
        cloud.run(() -> cloud.joinHome(code), cb::onSuccess, cb::onError);
    }

    public void registerTuyaHomeChangeListener(ITuyaHomeChangeListener listener) {
        cloud.addHomeListener(listener);
    }

    public void unRegisterTuyaHomeChangeListener(ITuyaHomeChangeListener listener) {
        cloud.removeHomeListener(listener);
    }
}

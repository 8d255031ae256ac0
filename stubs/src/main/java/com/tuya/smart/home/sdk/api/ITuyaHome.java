// Stand-in for the Tuya Home SDK's ITuyaHome: one home's calls on StubCloud.
package com.tuya.smart.home.sdk.api;

import com.tuya.smart.home.sdk.StubCloud;
import com.tuya.smart.home.sdk.callback.ITuyaRoomResultCallback;
import com.tuya.smart.home.sdk.bean.DeviceAndGroupInHomeBean;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.callback.IGetHomeWetherCallBack;
import com.tuya.smart.home.sdk.callback.IIGetHomeWetherSketchCallBack;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.bean.GroupDeviceBean;

import java.util.List;
import java.util.Map;

/**
 * This stub is a concrete class holding a home id and sending each call to the shared StubCloud,
 * whereas the Tuya SDK declares ITuyaHome as an interface and hands out its own implementation
 * through TuyaHomeSdk.newHomeInstance.
 */
public class ITuyaHome {
    private final StubCloud cloud = StubCloud.get();
    private final long homeId;

    public ITuyaHome(long homeId) {
        this.homeId = homeId;
    }

    public HomeBean getHomeBean() {
        return cloud.homeBean(homeId);
    }

    public void getHomeDetail(ITuyaHomeResultCallback cb) {
        cloud.call(() -> cloud.homeDetail(homeId), cb::onSuccess, cb::onError);
    }

    public void updateHome(String name, double lon, double lat, String geoName, IResultCallback cb) {
        cloud.run(() -> cloud.updateHome(homeId, name, lon, lat, geoName), cb::onSuccess, cb::onError);
    }

    public void dismissHome(IResultCallback cb) {
        cloud.run(() -> cloud.dismissHome(homeId), cb::onSuccess, cb::onError);
    }

    public void sortRoom(List<Long> roomIds, IResultCallback cb) {
        cloud.run(() -> cloud.sortRooms(homeId, roomIds), cb::onSuccess, cb::onError);
    }

    public void addRoom(String name, ITuyaRoomResultCallback cb) {
        cloud.call(() -> cloud.addRoom(homeId, name), cb::onSuccess, cb::onError);
    }

    public void removeRoom(long roomId, IResultCallback cb) {
        cloud.run(() -> cloud.removeRoom(homeId, roomId), cb::onSuccess, cb::onError);
    }

    public void sortDevInHome(String homeId, List<DeviceAndGroupInHomeBean> list, IResultCallback cb) {
        cloud.run(() -> cloud.sortInHome(Long.parseLong(homeId), list), cb::onSuccess, cb::onError);
    }

    public void getHomeWeatherSketch(double lon, double lat, IIGetHomeWetherSketchCallBack cb) {
        cloud.call(() -> cloud.weatherSketch(lon, lat), cb::onSuccess, cb::onFailure);
    }

    public void getHomeWeatherDetail(int limit, Map<String, Object> units, IGetHomeWetherCallBack cb) {
        cloud.call(() -> cloud.weatherDetail(homeId, limit, units), cb::onSuccess, cb::onFailure);
    }

    public void queryDeviceListToAddGroup(long groupId, String productId, ITuyaResultCallback<List<GroupDeviceBean>> cb) {
        cloud.call(() -> cloud.groupCandidates(homeId, groupId, productId), cb::onSuccess, cb::onError);
    }

    public void createGroup(String productId, String name, List<String> devIds, ITuyaResultCallback<Long> cb) {
        cloud.call(() -> cloud.createGroup(homeId, productId, name, devIds), cb::onSuccess, cb::onError);
    }
}

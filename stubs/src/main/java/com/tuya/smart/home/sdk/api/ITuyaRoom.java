// Stand-in for the Tuya Home SDK's ITuyaRoom: one room's calls on StubCloud.
package com.tuya.smart.home.sdk.api;

import com.tuya.smart.home.sdk.StubCloud;
import com.tuya.smart.home.sdk.bean.DeviceAndGroupInRoomBean;
import com.tuya.smart.sdk.api.IResultCallback;

import java.util.List;

public class ITuyaRoom {
    private final StubCloud cloud = StubCloud.get();
    private final long roomId;

    public ITuyaRoom(long roomId) {
        this.roomId = roomId;
    }

    public void updateRoom(String name, IResultCallback cb) {
        cloud.run(() -> cloud.renameRoom(roomId, name), cb::onSuccess, cb::onError);
    }

    public void moveDevGroupListFromRoom(List<DeviceAndGroupInRoomBean> list, IResultCallback cb) {
        cloud.run(() -> cloud.moveToRoom(roomId, list), cb::onSuccess, cb::onError);
    }
}

// Stand-in for the Tuya Home SDK's ITuyaHomeDataManager: reads the homes' current state from StubCloud.
package com.tuya.smart.home.sdk.api;

import com.tuya.smart.home.sdk.StubCloud;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;

import java.util.List;

/**
 * This stub is a plain class that reads straight from StubCloud, whereas the Tuya SDK declares
 * ITuyaHomeDataManager as an interface.
 */
public class ITuyaHomeDataManager {
    private final StubCloud cloud = StubCloud.get();

    public HomeBean getHomeBean(long homeId) { return cloud.homeBean(homeId); }
    public DeviceBean getDeviceBean(String devId) { return cloud.device(devId); }
    public GroupBean getGroupBean(long groupId) { return cloud.group(groupId); }
    public RoomBean getRoomBean(long roomId) { return cloud.roomBean(roomId); }
    public RoomBean getDeviceRoomBean(String devId) { return cloud.deviceRoom(devId); }
    public RoomBean getGroupRoomBean(long groupId) { return cloud.groupRoom(groupId); }
    public List<RoomBean> getHomeRoomList(long homeId) { return cloud.homeRooms(homeId); }
    public List<DeviceBean> getHomeDeviceList(long homeId) { return cloud.homeDevices(homeId); }
    public List<GroupBean> getHomeGroupList(long homeId) { return cloud.homeGroups(homeId); }
    public List<DeviceBean> getRoomDeviceList(long roomId) { return cloud.roomDevices(roomId); }
    public List<GroupBean> getRoomGroupList(long roomId) { return cloud.roomGroups(roomId); }
}

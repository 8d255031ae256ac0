// Stand-in for the Tuya Home SDK's ITuyaHomeDataManager: reads the homes' current state from StubCloud.
package com.tuya.smart.home.sdk.api;

import com.tuya.smart.home.sdk.StubCloud;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;

import java.util.List;

public class ITuyaHomeDataManager {
    private final StubCloud c = StubCloud.get();

    public HomeBean getHomeBean(long homeId) { return c.homeBean(homeId); }
    public DeviceBean getDeviceBean(String devId) { return c.device(devId); }
    public GroupBean getGroupBean(long groupId) { return c.group(groupId); }
    public RoomBean getRoomBean(long roomId) { return c.roomBean(roomId); }
    public RoomBean getDeviceRoomBean(String devId) { return c.deviceRoom(devId); }
    public RoomBean getGroupRoomBean(long groupId) { return c.groupRoom(groupId); }
    public List<RoomBean> getHomeRoomList(long homeId) { return c.homeRooms(homeId); }
    public List<DeviceBean> getHomeDeviceList(long homeId) { return c.homeDevices(homeId); }
    public List<GroupBean> getHomeGroupList(long homeId) { return c.homeGroups(homeId); }
    public List<DeviceBean> getRoomDeviceList(long roomId) { return c.roomDevices(roomId); }
    public List<GroupBean> getRoomGroupList(long roomId) { return c.roomGroups(roomId); }
}

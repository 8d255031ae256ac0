// Stand-in for the Tuya Home SDK's RoomBean: a room and the devices and groups in it.
package com.tuya.smart.home.sdk.bean;

import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;

import java.util.ArrayList;
import java.util.List;

public class RoomBean {
    public long roomId;
    public String name;
    public int displayOrder;
    public List<DeviceBean> deviceList = new ArrayList<>();
    public List<GroupBean> groupList = new ArrayList<>();

    public long getRoomId() { return roomId; }
    public String getName() { return name; }
    public List<DeviceBean> getDeviceList() { return deviceList; }
    public List<GroupBean> getGroupList() { return groupList; }
}

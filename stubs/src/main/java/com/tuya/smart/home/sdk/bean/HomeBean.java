// Stand-in for the Tuya Home SDK's HomeBean: a snapshot of one home for the signed-in user.
package com.tuya.smart.home.sdk.bean;

import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;

import java.util.ArrayList;
import java.util.List;

public class HomeBean {
    public long homeId;
    public String name;
    public String geoName;
    public double lon;
    public double lat;
    public int role;
    public List<RoomBean> rooms = new ArrayList<>();
    public List<DeviceBean> deviceList = new ArrayList<>();
    public List<GroupBean> groupList = new ArrayList<>();

    public long getHomeId() { return homeId; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getGeoName() { return geoName; }
    public double getLon() { return lon; }
    public double getLat() { return lat; }
    public int getRole() { return role; }
    public List<RoomBean> getRooms() { return rooms; }
    public List<DeviceBean> getDeviceList() { return deviceList; }
    public List<GroupBean> getGroupList() { return groupList; }
}

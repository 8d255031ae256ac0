// Stand-in for the Tuya Home SDK's DeviceAndGroupInRoomBean: one entry of a room list.
package com.tuya.smart.home.sdk.bean;

public class DeviceAndGroupInRoomBean {
    public String id;
    public int type;

    public void setId(String id) { this.id = id; }
    public void setType(int type) { this.type = type; }
}

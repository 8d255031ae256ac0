/*
 * A mutable row model that lets devices and groups share one list. The grop flag decides which id
 * applies, and the other id keeps its default (null devId or 0 groupId) unless set. displayOrder
 * and homeDisplayOrder are independent values, each with its own getter and setter.
 */
package com.solratec.smart.bean;

/**
 * 设备或群组（isGrop 为 true 时是群组，用 groupId；否则是设备，用 devId）
 */
public class MyDeviceAndGroupBean {

    /**
     * This field is public as well as behind a getter and setter, so code can write it directly
     * without going through setDevId.
     */
    public String devId;
    private long groupId;
    private String name;
    private String iconUrl;
    private boolean grop;
    private boolean online;
    private int displayOrder;
    private int homeDisplayOrder;

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public boolean isGrop() {
        return grop;
    }

    public void setGrop(boolean grop) {
        this.grop = grop;
    }

    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public int getDisplayOrder() {
        return displayOrder;
    }

    public void setDisplayOrder(int displayOrder) {
        this.displayOrder = displayOrder;
    }

    public int getHomeDisplayOrder() {
        return homeDisplayOrder;
    }

    public void setHomeDisplayOrder(int homeDisplayOrder) {
        this.homeDisplayOrder = homeDisplayOrder;
    }
}

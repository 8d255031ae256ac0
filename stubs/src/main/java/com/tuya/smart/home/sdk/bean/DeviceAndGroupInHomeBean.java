// Stand-in for the Tuya Home SDK's DeviceAndGroupInHomeBean: one entry of a home order list.
package com.tuya.smart.home.sdk.bean;

public class DeviceAndGroupInHomeBean {
    public String bizId;
    public int bizType;

    public void setBizId(String bizId) { this.bizId = bizId; }
    public void setBizType(int bizType) { this.bizType = bizType; }
}

// Stand-in for the Tuya Home SDK's SharedUserInfoBean: a user a device is shared with.
package com.tuya.smart.home.sdk.bean;

public class SharedUserInfoBean {
    public long memeberId;
    public String remarkName;
    public String mobile;
    public String iconUrl;

    public long getMemeberId() { return memeberId; }
    public String getRemarkName() { return remarkName; }
    public String getMobile() { return mobile; }
    public String getIconUrl() { return iconUrl; }
}

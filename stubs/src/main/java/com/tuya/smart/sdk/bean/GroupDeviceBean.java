// Stand-in for the Tuya Home SDK's GroupDeviceBean: a device that can join a group.
package com.tuya.smart.sdk.bean;

public class GroupDeviceBean {
    private final DeviceBean deviceBean;
    private boolean checked;

    public GroupDeviceBean(DeviceBean deviceBean, boolean checked) {
        this.deviceBean = deviceBean;
        this.checked = checked;
    }

    public DeviceBean getDeviceBean() { return deviceBean; }
    public boolean isChecked() { return checked; }
    public void setChecked(boolean checked) { this.checked = checked; }
}

// Stand-in for the Tuya Home SDK's DashBoardBean: one weather figure.
package com.tuya.smart.home.sdk.bean;

public class DashBoardBean {
    public String name;
    public String value;
    public String unit;
    public String icon;

    public String getName() { return name; }
    public String getValue() { return value; }
    public String getUnit() { return unit; }
    public String getIcon() { return icon; }
}

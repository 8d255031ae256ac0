// Stand-in for the Tuya Home SDK's WeatherBean: the weather sketch of a location.
package com.tuya.smart.home.sdk.bean;

public class WeatherBean {
    public String condition;
    public String iconUrl;

    public String getCondition() { return condition; }
    public String getIconUrl() { return iconUrl; }
}

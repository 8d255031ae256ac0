// Stand-in for the Tuya Home SDK's DeviceBean; homeId/roomId place it in the stand-in cloud.
package com.tuya.smart.sdk.bean;

import java.util.HashMap;
import java.util.Map;

public class DeviceBean {
    public String devId;
    public String name;
    public String iconUrl;
    public String productId;
    public Boolean isOnline = true;
    public int displayOrder;
    public int homeDisplayOrder;
    public Map<String, Object> dps = new HashMap<>();
    public long homeId;
    public long roomId;

    public String getDevId() { return devId; }
    public String getName() { return name; }
    public String getIconUrl() { return iconUrl; }
    public String getProductId() { return productId; }
    public Boolean getIsOnline() { return isOnline; }
    public int getDisplayOrder() { return displayOrder; }
    public int getHomeDisplayOrder() { return homeDisplayOrder; }
}

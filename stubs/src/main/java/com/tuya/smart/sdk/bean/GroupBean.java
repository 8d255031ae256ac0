// Stand-in for the Tuya Home SDK's GroupBean; homeId/roomId place it in the stand-in cloud.
package com.tuya.smart.sdk.bean;

import java.util.ArrayList;
import java.util.List;

public class GroupBean {
    public long id;
    public String name;
    public String iconUrl;
    public String productId;
    public int displayOrder;
    public int homeDisplayOrder;
    public List<String> devIds = new ArrayList<>();
    public long homeId;
    public long roomId;

    public long getId() { return id; }
    public String getName() { return name; }
    public String getIconUrl() { return iconUrl; }
    public int getDisplayOrder() { return displayOrder; }
    public int getHomeDisplayOrder() { return homeDisplayOrder; }
}

// Stand-in for the Tuya Home SDK's SceneBean; no conditions = tap-to-run. homeId/order place it in the stand-in cloud.
package com.tuya.smart.home.sdk.bean.scene;

import java.util.List;

public class SceneBean {
    public String id;
    public String name;
    public List<SceneCondition> conditions;
    public List<SceneTask> actions;
    public boolean enabled = true;
    public boolean stickyOnTop;
    public String background;
    public String coverIcon;
    public String displayColor;
    public long homeId;
    public int order;

    public String getId() { return id; }
    public String getName() { return name; }
    public List<SceneCondition> getConditions() { return conditions; }
    public List<SceneTask> getActions() { return actions; }
    public boolean isEnabled() { return enabled; }
    public boolean isStickyOnTop() { return stickyOnTop; }
    public String getBackground() { return background; }
    public String getCoverIcon() { return coverIcon; }
    public String getDisplayColor() { return displayColor; }
}

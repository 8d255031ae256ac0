// Stand-in for the Tuya Home SDK's SceneCondition: what starts an automation.
package com.tuya.smart.home.sdk.bean.scene;

public class SceneCondition {
    public String entityId;
    public String entityName;
    public String iconUrl;

    public String getIconUrl() { return iconUrl; }
}

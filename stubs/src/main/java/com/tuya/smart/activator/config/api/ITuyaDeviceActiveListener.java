// Stand-in for Tuya's device-activator BizBundle: results of a pairing flow.
package com.tuya.smart.activator.config.api;

import java.util.List;

public interface ITuyaDeviceActiveListener {
    void onDevicesAdd(List<String> devIds);

    void onRoomDataUpdate();

    void onOpenDevicePanel(String devId);

    void onExitConfigBiz();
}

/*
 * Answers device questions for cameras by looking up the DeviceBean for a device id through the
 * device plugin's data manager. createCameraP2P picks the virtual or regular P2P wrapper from the
 * device's SDK provider. The other device checks read the product category, the skills map or the
 * dps map. A missing bean is logged and yields the method's default.
 */
package com.tuya.smart.camera.middleware.service;

import com.tuya.sdk.core.PluginManager;
import com.tuya.smart.android.camera.sdk.api.ICameraConfigInfo;
import com.tuya.smart.android.camera.sdk.api.ITuyaIPCCore;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.camera.ipccamerasdk.utils.CameraConstant;
import com.tuya.smart.camera.middleware.p2p.ITuyaSmartCameraP2P;
import com.tuya.smart.camera.middleware.p2p.TuyaSmartCameraP2P;
import com.tuya.smart.camera.middleware.p2p.TuyaSmartVirtualCameraP2P;
import com.tuya.smart.home.sdk.api.ITuyaHomeDataManager;
import com.tuya.smart.interior.api.ITuyaDevicePlugin;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.Map;

public class TuyaIPCCore implements ITuyaIPCCore {
    public static final String TAG = TuyaIPCCore.class.getSimpleName();

    @Override
    public ITuyaSmartCameraP2P createCameraP2P(String devId) {
        DeviceBean deviceBean = getDataInstance().getDeviceBean(devId);
        if(deviceBean != null) {
            int sdkProvider = CameraConstant.getSdkProvider(deviceBean);
            // provider 9 is the virtual camera
            if(sdkProvider == 9) {
                return new TuyaSmartVirtualCameraP2P(sdkProvider,devId);
            } else {
                // Every provider other than 9 uses the single-argument constructor, which takes no
                // provider value.
                return new TuyaSmartCameraP2P(devId);
            }
        } else {
            L.e(TAG, "device bean is null");
        }
        // Reached only when no bean exists for devId; callers must handle a null wrapper.
        return null;
    }

    @Override
    public ICameraConfigInfo getCameraConfig(String devId) {
        return new CameraConfigInfo(devId);
    }

    @Override
    public boolean isIPCDevice(String devId) {
        boolean ret = false;
        DeviceBean deviceBean = getDataInstance().getDeviceBean(devId);
        if(deviceBean != null) {
            String category = deviceBean.getProductBean().getCategory();
            // Only the category "sp" counts as an IPC device; any other value, including null,
            // gives false.
            ret = "sp".equals(category);
        } else {
            L.e(TAG, "device bean is null");
        }
        return ret;
    }

    public ITuyaHomeDataManager getDataInstance() {
        ITuyaDevicePlugin iTuyaDevicePlugin = PluginManager.service(ITuyaDevicePlugin.class);
        // Returns null when the plugin service is not registered.
        return iTuyaDevicePlugin == null ? null : iTuyaDevicePlugin.getDataInstance();
    }

    @Override
    public int getP2PType(String devId) {
        // The default of 1 is kept when the bean is missing or skills are null or have no p2pType.
        int ret = 1;
        DeviceBean deviceBean = getDataInstance().getDeviceBean(devId);
        if(deviceBean != null) {
            Map<String, Object> skills = deviceBean.getSkills();
            if(skills != null && skills.get("p2pType") != null) {
                // The skill value is cast to int, so it must be stored as an Integer; for example,
                // a p2pType entry of 4 returns 4.
                ret = (int) skills.get("p2pType");
            }
        } else {
            L.e(TAG, "device bean is null");
        }
        return ret;
    }

    @Override
    public boolean isLowPowerDevice(String devId) {
        //dps149是用于物模型中指定休眠设备的dp点
        boolean ret = false;
        DeviceBean deviceBean = getDataInstance().getDeviceBean(devId);
        if(deviceBean != null) {
            Map<String, Object> dps = deviceBean.getDps();
            if(dps != null) {
                // Only the presence of key 149 matters; its value, even false or null, is not
                // read.
                ret = dps.containsKey("149");
            }
        } else {
            L.e(TAG, "device bean is null");
        }
        return ret;
    }
}

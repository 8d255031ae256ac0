// Stand-in for Tuya's BizBundle service registry: services by interface name, with default stand-ins.
package com.tuya.smart.api.service;

import com.tuya.smart.commonbiz.bizbundle.family.api.AbsBizBundleFamilyService;
import com.tuya.smart.feedback.api.FeedbackService;
import com.tuya.smart.panelcaller.api.AbsPanelCallerService;
import com.tuya.smart.scene.business.api.ITuyaSceneBusinessService;
import com.tuya.smart.wrapper.api.ServiceEventListener;

import java.util.HashMap;
import java.util.Map;

public class MicroServiceManager {
    private static final MicroServiceManager INSTANCE = new MicroServiceManager();

    private final Map<String, Object> services = new HashMap<>();
    private ServiceEventListener serviceListener;

    private MicroServiceManager() {
        services.put(AbsPanelCallerService.class.getName(), new AbsPanelCallerService() {});
        services.put(ITuyaSceneBusinessService.class.getName(), new ITuyaSceneBusinessService() {});
        services.put(AbsBizBundleFamilyService.class.getName(), new AbsBizBundleFamilyService() {});
        services.put(FeedbackService.class.getName(), new FeedbackService() {});
    }

    public static MicroServiceManager getInstance() {
        return INSTANCE;
    }

    public void setServiceEventListener(ServiceEventListener listener) {
        serviceListener = listener;
    }

    public void registerService(String className, Object service) {
        services.put(className, service);
    }

    @SuppressWarnings("unchecked")
    public <T> T findServiceByInterface(String className) {
        Object service = services.get(className);
        if (service == null && serviceListener != null) {
            serviceListener.onFaild(className);
        }
        return (T) service;
    }
}

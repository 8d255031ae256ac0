// Stand-in for Tuya's BizBundle MicroContext: entry to the service registry.
package com.tuya.smart.api;

import com.tuya.smart.api.service.MicroServiceManager;

public class MicroContext {

    public static MicroServiceManager getServiceManager() {
        return MicroServiceManager.getInstance();
    }

    public static <T> T findServiceByInterface(String className) {
        return MicroServiceManager.getInstance().findServiceByInterface(className);
    }
}

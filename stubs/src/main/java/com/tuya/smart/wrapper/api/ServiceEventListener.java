// Stand-in for Tuya's BizBundle wrapper: told about every service lookup that finds nothing.
package com.tuya.smart.wrapper.api;

public interface ServiceEventListener {
    void onFaild(String serviceName);
}

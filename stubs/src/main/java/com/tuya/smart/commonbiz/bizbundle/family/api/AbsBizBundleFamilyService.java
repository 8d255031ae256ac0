// Stand-in for Tuya's family BizBundle service: keeps the current home id.
package com.tuya.smart.commonbiz.bizbundle.family.api;

public abstract class AbsBizBundleFamilyService {
    private long currentHomeId;

    public void setCurrentHomeId(long homeId) {
        currentHomeId = homeId;
    }

    public long getCurrentHomeId() {
        return currentHomeId;
    }
}

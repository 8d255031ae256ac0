// Stand-in for Tuya's family BizBundle service: told the current home id (its own pages would use it).
package com.tuya.smart.commonbiz.bizbundle.family.api;

public abstract class AbsBizBundleFamilyService {

    public void setCurrentHomeId(long homeId) {
    }
}

// Stand-in for the Tuya Home SDK's ITuyaGroup: one group's calls on StubCloud.
package com.tuya.smart.sdk.api;

import com.tuya.smart.home.sdk.StubCloud;

public class ITuyaGroup {
    private final StubCloud cloud = StubCloud.get();
    private final long groupId;

    public ITuyaGroup(long groupId) {
        this.groupId = groupId;
    }

    public void renameGroup(String name, IResultCallback cb) {
        cloud.run(() -> cloud.renameGroup(groupId, name), cb::onSuccess, cb::onError);
    }

    public void dismissGroup(IResultCallback cb) {
        cloud.run(() -> cloud.dismissGroup(groupId), cb::onSuccess, cb::onError);
    }
}

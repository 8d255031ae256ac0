// Stand-in for the Tuya Home SDK's ITuyaMessage: the stand-in cloud has no messages.
package com.tuya.smart.home.sdk.api;

import com.tuya.smart.home.sdk.StubCloud;
import com.tuya.smart.home.sdk.bean.MessageHasNew;
import com.tuya.smart.sdk.api.ITuyaDataCallback;

public class ITuyaMessage {
    private final StubCloud cloud = StubCloud.get();

    public void requestMessageNew(ITuyaDataCallback<MessageHasNew> cb) {
        cloud.call(() -> {
            cloud.user();
            return new MessageHasNew();
        }, cb::onSuccess, cb::onError);
    }
}

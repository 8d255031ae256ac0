// Stand-in for the Tuya Home SDK's ITuyaHomeMember: home members and invitations.
package com.tuya.smart.home.sdk.api;

import com.tuya.sdk.home.bean.InviteMessageBean;
import com.tuya.smart.home.sdk.StubCloud;
import com.tuya.smart.home.sdk.bean.MemberWrapperBean;
import com.tuya.smart.home.sdk.callback.ITuyaGetMemberListCallback;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaDataCallback;

public class ITuyaHomeMember {
    private final StubCloud cloud = StubCloud.get();

    public void queryMemberList(long homeId, ITuyaGetMemberListCallback cb) {
        cloud.call(() -> cloud.members(homeId), cb::onSuccess, cb::onError);
    }

    public void getInvitationMessage(long homeId, ITuyaDataCallback<InviteMessageBean> cb) {
        cloud.call(() -> cloud.invite(homeId), cb::onSuccess, cb::onError);
    }

    public void processInvitation(long homeId, boolean accept, IResultCallback cb) {
        cloud.run(() -> cloud.processInvitation(homeId, accept), cb::onSuccess, cb::onError);
    }

    public void removeMember(long memberId, IResultCallback cb) {
        cloud.run(() -> cloud.removeMember(memberId), cb::onSuccess, cb::onError);
    }

    public void updateMember(MemberWrapperBean bean, IResultCallback cb) {
        cloud.run(() -> cloud.updateMember(bean), cb::onSuccess, cb::onError);
    }

    public void updateMember(long memberId, String name, boolean admin, IResultCallback cb) {
        cloud.run(() -> cloud.updateMember(memberId, name, admin), cb::onSuccess, cb::onError);
    }

    public void updateMemberRole(long memberId, boolean admin, IResultCallback cb) {
        cloud.run(() -> cloud.updateMemberRole(memberId, admin), cb::onSuccess, cb::onError);
    }
}

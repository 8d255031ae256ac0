// Stand-in for the Tuya Home SDK's ITuyaHomeMember: home members and invitations.
package com.tuya.smart.home.sdk.api;

import com.tuya.sdk.home.bean.InviteMessageBean;
import com.tuya.smart.home.sdk.StubCloud;
import com.tuya.smart.home.sdk.bean.MemberWrapperBean;
import com.tuya.smart.home.sdk.callback.ITuyaGetMemberListCallback;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaDataCallback;

public class ITuyaHomeMember {
    private final StubCloud c = StubCloud.get();

    public void queryMemberList(long homeId, ITuyaGetMemberListCallback cb) {
        c.call(() -> c.members(homeId), cb::onSuccess, cb::onError);
    }

    public void getInvitationMessage(long homeId, ITuyaDataCallback<InviteMessageBean> cb) {
        c.call(() -> c.invite(homeId), cb::onSuccess, cb::onError);
    }

    public void processInvitation(long homeId, boolean accept, IResultCallback cb) {
        c.run(() -> c.processInvitation(homeId, accept), cb::onSuccess, cb::onError);
    }

    public void removeMember(long memberId, IResultCallback cb) {
        c.run(() -> c.removeMember(memberId), cb::onSuccess, cb::onError);
    }

    public void updateMember(MemberWrapperBean bean, IResultCallback cb) {
        c.run(() -> c.updateMember(bean), cb::onSuccess, cb::onError);
    }

    public void updateMember(long memberId, String name, boolean admin, IResultCallback cb) {
        c.run(() -> c.updateMember(memberId, name, admin), cb::onSuccess, cb::onError);
    }

    public void updateMemberRole(long memberId, boolean admin, IResultCallback cb) {
        c.run(() -> c.updateMemberRole(memberId, admin), cb::onSuccess, cb::onError);
    }
}

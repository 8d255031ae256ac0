// Stand-in for the Tuya Home SDK's InviteMessageBean: an invitation code for a home.
package com.tuya.sdk.home.bean;

public class InviteMessageBean {
    public String invitationCode;
    public String invitationMsgContent;

    public String getInvitationMsgContent() { return invitationMsgContent; }
}

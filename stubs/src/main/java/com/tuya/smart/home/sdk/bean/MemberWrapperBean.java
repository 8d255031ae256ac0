// Stand-in for the Tuya Home SDK's MemberWrapperBean: a member update request.
package com.tuya.smart.home.sdk.bean;

public class MemberWrapperBean {
    public long homeId;
    public long memberId;
    public String uid;
    public String account;
    public String countryCode;
    public boolean admin;
    public int role;
    public boolean autoAccept;

    public static class Builder {
        private final MemberWrapperBean b = new MemberWrapperBean();

        public Builder setHomeId(long v) { b.homeId = v; return this; }
        public Builder setMemberId(long v) { b.memberId = v; return this; }
        public Builder setUid(String v) { b.uid = v; return this; }
        public Builder setAccount(String v) { b.account = v; return this; }
        public Builder setCountryCode(String v) { b.countryCode = v; return this; }
        public Builder setAdmin(boolean v) { b.admin = v; return this; }
        public Builder setRole(int v) { b.role = v; return this; }
        public Builder setAutoAccept(boolean v) { b.autoAccept = v; return this; }
        public MemberWrapperBean build() { return b; }
    }
}

// Stand-in for the Tuya Home SDK's User: the signed-in account as the stand-in cloud keeps it.
package com.tuya.smart.android.user.bean;

public class User {
    public String uid;
    public String username;
    public String nickName;
    public String headPic;
    public String mobile;
    public String email;
    public String phoneCode;
    public String sid;
    public int tempUnit = 1;

    public String getUid() { return uid; }
    public String getUsername() { return username; }
    public String getNickName() { return nickName; }
    public String getHeadPic() { return headPic; }
    public String getMobile() { return mobile; }
    public String getPhoneCode() { return phoneCode; }
    public String getSid() { return sid; }
    public int getTempUnit() { return tempUnit; }
}

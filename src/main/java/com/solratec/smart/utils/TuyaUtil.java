package com.solratec.smart.utils;

import android.text.TextUtils;

import com.solratec.smart.ui.view.country.CommonUtil;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.home.sdk.TuyaHomeSdk;

public class TuyaUtil {
    private static User user;

    public static String getNickName() {

        // Each getter refreshes the cached user from the SDK.
        user = TuyaHomeSdk.getUserInstance().getUser();
        if (user == null) {
            return "";
        }else {
            return user.getNickName();
        }
    }

    /**
     * Prefers the mobile number, falls back to the username only when it passes the email check,
     * otherwise returns empty.
     */
    public static String getUserName() {
        user = TuyaHomeSdk.getUserInstance().getUser();
        if (user == null) {
            return "";
        }else {
            if (!TextUtils.isEmpty(user.getMobile())) {
                return user.getMobile();
            } else {
                String email = user.getUsername();
                if (CommonUtil.isEmail(email)) {
                    return email;
                }else {
                    return "";
                }
            }
        }
    }

    public static String getHeadUrl() {
        user = TuyaHomeSdk.getUserInstance().getUser();
        if (user == null) {
            return "";
        }else {

            return user.getHeadPic();
        }
    }

    /**
     * The signed-in user as the SDK holds it now (a cached copy would outlive a rename or a change
     * of account).
     */
    public static User getUser() {
        user = TuyaHomeSdk.getUserInstance().getUser();
        return user;

    }
}

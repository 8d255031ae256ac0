package com.solratec.smart.utils;

import android.text.TextUtils;

import com.solratec.smart.ui.view.country.CommonUtil;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.home.sdk.TuyaHomeSdk;

public class TuyaUtil {
    private static User user;

    public static String getNickName() {

        // Each getter refreshes the cached user from the SDK, so getUser() returns whatever was
        // fetched last here.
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
     * Returns the user cached by an earlier getter without refreshing it, and asks the SDK only
     * when nothing was cached yet.
     */
    public static User getUser() {
        if (null != user) {
            return user;
        }else {
            return TuyaHomeSdk.getUserInstance().getUser();
        }

    }
}

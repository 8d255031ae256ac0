/*
 * Checks an email format by delegating to the SDK's ValidatorUtil.isEmail.
 */
package com.solratec.smart.ui.view.country;

import com.tuya.smart.android.common.utils.ValidatorUtil;

public class CommonUtil {

    public static boolean isEmail(String email) {
        return ValidatorUtil.isEmail(email);
    }
}

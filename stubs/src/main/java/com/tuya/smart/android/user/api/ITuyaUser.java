// Stand-in for the Tuya Home SDK's ITuyaUser: sign-in and account calls on StubCloud.
package com.tuya.smart.android.user.api;

import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.home.sdk.StubCloud;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.enums.TempUnitEnum;

import java.io.File;

public class ITuyaUser {
    private final StubCloud c = StubCloud.get();

    public User getUser() {
        return c.currentUser();
    }

    public boolean isLogin() {
        return c.currentUser() != null;
    }

    public void sendVerifyCodeWithUserName(String userName, String region, String countryCode, int type, IResultCallback cb) {
        c.run(() -> c.sendVerifyCode(userName, type), cb::onSuccess, cb::onError);
    }

    public void getRegisterEmailValidateCode(String countryCode, String email, IResultCallback cb) {
        c.run(() -> c.sendVerifyCode(email, 1), cb::onSuccess, cb::onError);
    }

    public void getEmailValidateCode(String countryCode, String email, IValidateCallback cb) {
        c.run(() -> c.sendVerifyCode(email, 3), cb::onSuccess, cb::onError);
    }

    public void loginWithPhonePassword(String countryCode, String phone, String passwd, ILoginCallback cb) {
        c.call(() -> c.loginWithPassword(c.phone(phone), passwd), cb::onSuccess, cb::onError);
    }

    public void loginWithEmail(String countryCode, String email, String passwd, ILoginCallback cb) {
        c.call(() -> c.loginWithPassword(email, passwd), cb::onSuccess, cb::onError);
    }

    public void loginWithPhone(String countryCode, String phone, String code, ILoginCallback cb) {
        c.call(() -> c.loginWithCode(c.phone(phone), code), cb::onSuccess, cb::onError);
    }

    public void loginWithEmailCode(String countryCode, String email, String code, ILoginCallback cb) {
        c.call(() -> c.loginWithCode(email, code), cb::onSuccess, cb::onError);
    }

    public void loginByWechat(String countryCode, String code, ILoginCallback cb) {
        c.call(() -> c.loginByWechat(countryCode, code), cb::onSuccess, cb::onError);
    }

    public void registerAccountWithPhone(String countryCode, String phone, String passwd, String code, IRegisterCallback cb) {
        c.call(() -> c.register(countryCode, c.phone(phone), passwd, code, false), cb::onSuccess, cb::onError);
    }

    public void registerAccountWithEmail(String countryCode, String email, String passwd, String code, IRegisterCallback cb) {
        c.call(() -> c.register(countryCode, email, passwd, code, true), cb::onSuccess, cb::onError);
    }

    public void resetPhonePassword(String countryCode, String phone, String code, String newPasswd, IResetPasswordCallback cb) {
        c.run(() -> c.resetPassword(c.phone(phone), code, newPasswd), cb::onSuccess, cb::onError);
    }

    public void resetEmailPassword(String countryCode, String email, String code, String newPasswd, IResetPasswordCallback cb) {
        c.run(() -> c.resetPassword(email, code, newPasswd), cb::onSuccess, cb::onError);
    }

    public void logout(ILogoutCallback cb) {
        c.run(c::logout, cb::onSuccess, cb::onError);
    }

    public void cancelAccount(IResultCallback cb) {
        c.run(c::cancelAccount, cb::onSuccess, cb::onError);
    }

    public void reRickName(String name, IReNickNameCallback cb) {
        c.run(() -> c.renameUser(name), cb::onSuccess, cb::onError);
    }

    public void uploadUserAvatar(File file, IBooleanCallback cb) {
        c.run(() -> c.setUserAvatar(file), cb::onSuccess, cb::onError);
    }

    public void setTempUnit(TempUnitEnum unit, IResultCallback cb) {
        c.run(() -> c.setTempUnit(unit.getType()), cb::onSuccess, cb::onError);
    }

    public void updateUserInfo(IResultCallback cb) {
        c.run(c::user, cb::onSuccess, cb::onError);
    }

    public void queryAllBizDomains(IQurryDomainCallback cb) {
        c.call(c::domain, cb::onSuccess, cb::onError);
    }
}

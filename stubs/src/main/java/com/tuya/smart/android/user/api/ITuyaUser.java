// Stand-in for the Tuya Home SDK's ITuyaUser: sign-in and account calls on StubCloud.
package com.tuya.smart.android.user.api;

import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.home.sdk.StubCloud;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.enums.TempUnitEnum;

import java.io.File;

/**
 * In the Tuya SDK this is an interface. Here it is a class that hands each call to StubCloud.
 * countryCode only fills phoneCode on new accounts and region is unused, so sign-in matches
 * accounts by phone number or e-mail alone, not per country.
 */
public class ITuyaUser {
    private final StubCloud cloud = StubCloud.get();

    public User getUser() {
        return cloud.currentUser();
    }

    public boolean isLogin() {
        return cloud.currentUser() != null;
    }

    /**
     * The code is not sent by SMS or e-mail as the Tuya SDK does. StubCloud only returns it and
     * writes it to the log.
     */
    public void sendVerifyCodeWithUserName(String userName, String region, String countryCode, int type, IResultCallback cb) {
        cloud.run(() -> cloud.sendVerifyCode(userName, type), cb::onSuccess, cb::onError);
    }

    public void getRegisterEmailValidateCode(String countryCode, String email, IResultCallback cb) {
        cloud.run(() -> cloud.sendVerifyCode(email, 1), cb::onSuccess, cb::onError);
    }

    public void getEmailValidateCode(String countryCode, String email, IValidateCallback cb) {
        cloud.run(() -> cloud.sendVerifyCode(email, 3), cb::onSuccess, cb::onError);
    }

    public void loginWithPhonePassword(String countryCode, String phone, String passwd, ILoginCallback cb) {
        cloud.call(() -> cloud.loginWithPassword(cloud.phone(phone), passwd), cb::onSuccess, cb::onError);
    }

    public void loginWithEmail(String countryCode, String email, String passwd, ILoginCallback cb) {
        cloud.call(() -> cloud.loginWithPassword(email, passwd), cb::onSuccess, cb::onError);
    }

    public void loginWithPhone(String countryCode, String phone, String code, ILoginCallback cb) {
        cloud.call(() -> cloud.loginWithCode(cloud.phone(phone), code), cb::onSuccess, cb::onError);
    }

    public void loginWithEmailCode(String countryCode, String email, String code, ILoginCallback cb) {
        cloud.call(() -> cloud.loginWithCode(email, code), cb::onSuccess, cb::onError);
    }

    public void loginByWechat(String countryCode, String code, ILoginCallback cb) {
        cloud.call(() -> cloud.loginByWechat(countryCode, code), cb::onSuccess, cb::onError);
    }

    public void registerAccountWithPhone(String countryCode, String phone, String passwd, String code, IRegisterCallback cb) {
        cloud.call(() -> cloud.register(countryCode, cloud.phone(phone), passwd, code, false), cb::onSuccess, cb::onError);
    }

    public void registerAccountWithEmail(String countryCode, String email, String passwd, String code, IRegisterCallback cb) {
        cloud.call(() -> cloud.register(countryCode, email, passwd, code, true), cb::onSuccess, cb::onError);
    }

    public void resetPhonePassword(String countryCode, String phone, String code, String newPasswd, IResetPasswordCallback cb) {
        cloud.run(() -> cloud.resetPassword(cloud.phone(phone), code, newPasswd), cb::onSuccess, cb::onError);
    }

    public void resetEmailPassword(String countryCode, String email, String code, String newPasswd, IResetPasswordCallback cb) {
        cloud.run(() -> cloud.resetPassword(email, code, newPasswd), cb::onSuccess, cb::onError);
    }

    public void logout(ILogoutCallback cb) {
        cloud.run(cloud::logout, cb::onSuccess, cb::onError);
    }

    public void cancelAccount(IResultCallback cb) {
        cloud.run(cloud::cancelAccount, cb::onSuccess, cb::onError);
    }

    public void reRickName(String name, IReNickNameCallback cb) {
        cloud.run(() -> cloud.renameUser(name), cb::onSuccess, cb::onError);
    }

    public void uploadUserAvatar(File file, IBooleanCallback cb) {
        cloud.run(() -> cloud.setUserAvatar(file), cb::onSuccess, cb::onError);
    }

    public void setTempUnit(TempUnitEnum unit, IResultCallback cb) {
        cloud.run(() -> cloud.setTempUnit(unit.getType()), cb::onSuccess, cb::onError);
    }

    public void updateUserInfo(IResultCallback cb) {
        cloud.run(cloud::user, cb::onSuccess, cb::onError);
    }

    public void queryAllBizDomains(IQurryDomainCallback cb) {
        cloud.call(cloud::domain, cb::onSuccess, cb::onError);
    }
}

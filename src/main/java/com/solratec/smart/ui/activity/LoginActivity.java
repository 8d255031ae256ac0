/*
 * Runs the password login screen: it prefills cached credentials, records a device identifier, and
 * sends every click through onViewClicked. A password login first signs in with TuyaHomeSdk by
 * email or phone. On success it puts the SDK uid and a device id into loginMap and passes the map
 * to the presenter's toLogin. The result comes back through showSuccessLoginData or showErrorData.
 * On success the token is stored, then the screen either enters MainActivity01 or logs the SDK out
 * and opens MemberBindingActivity for a new device; on error the SDK is logged out. An ExitLogin
 * event finishes the screen, and a nested parser turns update-check JSON into an UpdateEntity.
 */
package com.solratec.smart.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.hzbf.msrlib.utils.GsonUtil;
import com.solratec.smart.EvetBus.Event;
import com.solratec.smart.R;
import com.solratec.smart.base.BaseActivity;
import com.solratec.smart.bean.LoginActivityBean;
import com.solratec.smart.bean.RegistBean;
import com.solratec.smart.bean.UpdateAPKBean;
import com.solratec.smart.contract.LoginActivityContract;
import com.solratec.smart.presenter.activity.LoginActivityPresenter;
import com.solratec.smart.ui.view.webview.WebViewCommonActivity;
import com.solratec.smart.utils.CacheUtil;
import com.solratec.smart.utils.CommontUtil;
import com.solratec.smart.utils.MiitHelper;
import com.solratec.smart.utils.MyLog;
import com.solratec.smart.utils.ToastUtil;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tuya.smart.android.common.utils.ValidatorUtil;
import com.tuya.smart.android.user.api.ILoginCallback;
import com.tuya.smart.android.user.api.ILogoutCallback;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.wrapper.api.TuyaWrapper;
import com.xuexiang.xupdate.XUpdate;
import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.listener.IUpdateParseCallback;
import com.xuexiang.xupdate.proxy.IUpdateParser;
import com.xuexiang.xupdate.utils.UpdateUtils;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends BaseActivity<LoginActivityPresenter> implements LoginActivityContract.View {
    private Dialog bottomDialog;
    @BindView(R.id.bt_login)
    Button btLogin;
    @BindView(R.id.checkbox)
    CheckBox checkbox;

    @BindView(R.id.tv_user)
    TextView tvUser;
    @BindView(R.id.tv_xieyi)
    TextView tvXieyi;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.iv_weixin_login)
    ImageView ivWXlogin;
    @BindView(R.id.option_forget_password)
    TextView tvForgetPasswrod;
    @BindView(R.id.password_switch)
    ImageButton mPasswordSwitch;
    @BindView(R.id.user_name)
    EditText mUserName;
    @BindView(R.id.password)
    EditText mETPassword;
    @BindView(R.id.tv_to_sms)
    TextView tvToSMS;
    private IWXAPI api;
    /**
     * Request body for the presenter's toLogin, kept across attempts, so each successful SDK login
     * overwrites the uid and shebei_weiyi_id keys rather than adding new ones.
     */
    private HashMap<String, String> loginMap = new HashMap<>();

    /**
     * Required by the contract View; does nothing on this screen.
     */
    @Override
    public void showSuccessData(RegistBean data) {

    }

    @Override
    public void initEventAndData() {
        // Prefill from the cache; an empty stored value leaves the field untouched. phoneNumber is
        // written by every login attempt that passes the user-name check.
        String user_name = CacheUtil.getStringData("phoneNumber", "");
        String password = CacheUtil.getStringData("accountPassword", "");
        if (!TextUtils.isEmpty(user_name)) {
            mUserName.setText(user_name);
        }
        if (!TextUtils.isEmpty(password)) {
            mETPassword.setText(password);
        }
        // The ids arrive through this callback, so oaid is only in the cache after OnIdsAvalid
        // runs; until then the login code falls back to a fresh UUID.
        MiitHelper miitHelper = new MiitHelper(new MiitHelper.AppIdsUpdater() {
            @Override
            public void OnIdsAvalid(String oaid, String vaid, String aaid) {
                MyLog.e("SplashActivity", "OAID: " + oaid + "-->VAID: " + vaid + "-->AAID: " + aaid);
                if (TextUtils.isEmpty(oaid)) {
                    // 没有 OAID 时用随机 UUID 作为设备唯一标识
                    CacheUtil.saveStringData("oaid", CommontUtil.getUUID());
                } else {
                    CacheUtil.saveStringData("oaid", oaid);
                }
            }
        });
        miitHelper.getDeviceIds(this);
        CacheUtil.setTourist(false);
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .statusBarDarkFont(true)//可单独部署状态栏字体颜色
                .transparentStatusBar()//透明状态栏
                .init();
    }

    @Override
    public void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_login;
    }

    /**
     * One handler serves all eight clickable views and picks the action by view id.
     */
    @OnClick({R.id.option_forget_password, R.id.tv_to_sms, R.id.tv_user, R.id.tv_xieyi, R.id.tv_register, R.id.bt_login, R.id.password_switch, R.id.iv_weixin_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.option_forget_password: // 忘记密码
                // The number is forwarded only when it is exactly 11 characters after trimming; an
                // email or any other length opens the screen with no extra.
                String phoneNumber = mUserName.getText().toString().trim();
                Intent intent = new Intent(this, ForgetPasswordActivity.class);
                if (phoneNumber.length() == 11)
                    intent.putExtra("phoneNumber", phoneNumber);
                startActivity(intent);
                break;
            case R.id.tv_to_sms: // 手机验证码
                startActivity(new Intent(this, LoginSMSActivity.class));
                // Finishing here means going back from the SMS screen does not return to this one.
                finish();
                break;
            case R.id.tv_user: // 用户协议
                Intent agreementIntent = new Intent(this, WebViewCommonActivity.class);
                agreementIntent.putExtra("url", getString(R.string.app_agreement));
                startActivity(agreementIntent);
                break;
            case R.id.tv_xieyi: // 隐私政策
                Intent privacyIntent = new Intent(this, WebViewCommonActivity.class);
                privacyIntent.putExtra("url", getString(R.string.app_privacy));
                startActivity(privacyIntent);
                break;
            case R.id.tv_register: // 注册账号
                startActivity(new Intent(this, RegistActivity.class));
                break;
            case R.id.iv_weixin_login://微信登录
                // Both login paths stop here until the agreement checkbox is ticked.
                if (!checkbox.isChecked()) {
                    ToastUtil.showToast("请先阅读并同意用户协议与隐私政策");
                    return;
                }
                getWeChatCode();
                break;
            case R.id.bt_login:
                //登录
                //不勾选直接跳过
                if (!checkbox.isChecked()) {
                    ToastUtil.showToast("请先阅读并同意用户协议与隐私政策");
                    return;
                }
                String userName = mUserName.getText().toString().trim();
                String password = mETPassword.getText().toString().trim();
                // An entry passes if it is an email or, failing that, exactly 11 characters long;
                // for example an 11-digit number passes and a 10-digit one shows the phone toast.
                if (!ValidatorUtil.isEmail(userName) && mUserName.getText().length() != 11) {
                    ToastUtil.showToast("请输入正确的手机号");
                    return;
                }
                // The user name is cached before the password is checked, so a rejected password
                // still keeps the name for the next visit.
                CacheUtil.saveStringData("phoneNumber", userName);
                boolean passwordValid = CommontUtil.checkPassWord(password);
                if (!passwordValid) {
                    ToastUtil.showToast("请输入8-20个字符,英文加数字组合");
                    return;
                }
                // Any cached password is dropped once both checks pass, so the prefill in
                // initEventAndData shows no password next time unless something stores it again.
                CacheUtil.remove("accountPassword");
                //这里面先登录涂鸦后台，然后再登录自己的后台
                ILoginCallback loginCallback = new ILoginCallback() {
                    @Override
                    public void onSuccess(User user) {
                        CacheUtil.saveStringData("uid", user.getUid());
                        loginMap.put("uid", user.getUid());
                        // Uses the oaid saved by the MiitHelper callback, or a new UUID when none
                        // has been saved yet.
                        loginMap.put("shebei_weiyi_id", CacheUtil.getStringData("oaid", CommontUtil.getUUID()));
                        showWaiteDialog("登录中...");
                        mPresenter.toLogin(loginMap);
                    }

                    @Override
                    public void onError(String code, String error) {
                        ToastUtil.showToast(error);
                    }
                };
                // The same callback serves both SDK calls; selectCode is passed as their first
                // argument.
                if (ValidatorUtil.isEmail(userName)) {
                    TuyaHomeSdk.getUserInstance().loginWithEmail(selectCode, userName, password, loginCallback);
                } else {
                    TuyaHomeSdk.getUserInstance().loginWithPhonePassword(selectCode, userName, password, loginCallback);
                }
                break;
            case R.id.password_switch:
                clickPasswordSwitch(view);
                break;
        }
    }

    /**
     * Fixed at "86"; nothing in this class changes it.
     */
    private String selectCode = "86";

    /**
     * Tracks the state clickPasswordSwitch last set; each click flips it, starting from false.
     */
    private boolean passwordOn = false;

    /**
     * true shows the text through HideReturnsTransformationMethod with the on icon, false masks it
     * with PasswordTransformationMethod and the off icon.
     */
    private void clickPasswordSwitch(View view) {
        passwordOn = !passwordOn;
        if (passwordOn) {
            mPasswordSwitch.setImageResource(R.drawable.ty_password_on);
            mETPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            mPasswordSwitch.setImageResource(R.drawable.ty_password_off);
            mETPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        // Replacing the transformation method can move the cursor, so it is put back after the
        // last character; an empty field is skipped.
        if (mETPassword.getText().length() > 0) mETPassword.setSelection(mETPassword.getText().length());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(Event.ExitLogin exitLogin) {
        finish();
    }

    @Override
    public void showSuccessLoginData(LoginActivityBean data) {
        // The token is saved before the branch, so it is cached for both the known-device and the
        // new-device case.
        CacheUtil.saveToken(data.getToken());
        // 0 is the only value treated as a known device; any other value takes the logout branch.
        if (data.getIs_new_shebei() == 0) {
            closeWaiteDialog();
            // This post also reaches onRefresh on this screen, and finish is called again below
            // right after MainActivity01 starts.
            EventBus.getDefault().post(new Event.ExitLogin());
            //接入涂鸦智能设备，登录
            TuyaWrapper.onLogin();
            startActivity(new Intent(this, MainActivity01.class));
            finish();
        } else {
            //新设备登录，直接调退出接口,跳会员绑定页面
            TuyaHomeSdk.getUserInstance().logout(new ILogoutCallback() {
                @Override
                public void onSuccess() {
                    closeWaiteDialog();
                    TuyaWrapper.onLogout(LoginActivity.this);
                    String user_name = mUserName.getText().toString().trim();
                    String password = mETPassword.getText().toString().trim();
                    Intent intent = new Intent(LoginActivity.this, MemberBindingActivity.class);
                    intent.putExtra("phone", user_name);
                    intent.putExtra("mPassword", password);
                    startActivity(intent);
                    finish();
                }

                @Override
                public void onError(String code, String error) {
                    closeWaiteDialog();
                    ToastUtil.showToast(error);
                }
            });
        }
    }

    @Override
    public void showErrorData(String data) {
        Log.e("LoginActivity", "showErrorData: " + data);
        closeWaiteDialog();
        ToastUtil.showToast(data);
        // The SDK login already succeeded; log out so the SDK holds no session the app rejected.
        TuyaHomeSdk.getUserInstance().logout(new ILogoutCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(String code, String error) {
            }
        });
    }

    /**
     * Builds an XUpdate request against the fixed endpoint with CustomUpdateParser and a themed
     * prompt; a missing color or image resource is caught and only printed.
     */
    private void updateAPK() {
        String Update_APK_URL = "https://api.smarthome.example/api/SystemConfig/app_down_up";
        try {
            XUpdate.newBuild(this).updateUrl(Update_APK_URL).updateParser(new CustomUpdateParser()).promptThemeColor(getResources().getColor(R.color.baseColor)).promptButtonTextColor(Color.WHITE).promptTopResId(R.mipmap.bg_update_top).promptWidthRatio(0.75f).update();

        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    //检查更新
    public class CustomUpdateParser implements IUpdateParser {
        @Override
        public UpdateEntity parseJson(String json) throws Exception {
            return getParseResult(json);
        }

        /**
         * Returns null when the JSON gives no bean, status is not 200, or the version code or
         * download URL is empty. Otherwise, for example, an_v_code "12" against an installed
         * version code of 10 gives hasUpdate true. update_status "2" makes the update forced and
         * not ignorable, and any other value makes it ignorable. A non-numeric an_v_code makes
         * Integer.parseInt throw NumberFormatException out of parseJson.
         */
        private UpdateEntity getParseResult(String json) {
            Log.e("LoginActivity", "getParseResult: " + json);
            UpdateAPKBean bean = GsonUtil.GsonToBean(json, UpdateAPKBean.class);
            if (bean != null && bean.getStatus() == 200) {
                UpdateAPKBean.DataBean data = bean.getData();
                int versionCode = UpdateUtils.getVersionCode(LoginActivity.this);//版本号
                String an_v_code = data.getAn_v_code();
                if (TextUtils.isEmpty(an_v_code) || TextUtils.isEmpty(data.getAn_app_url())) {
                    return null;
                }
                return new UpdateEntity().setHasUpdate(Integer.parseInt(an_v_code) > versionCode)  //版本号更大则升级
                        .setIsIgnorable(!data.getUpdate_status().equals("2"))   //不强制升级
                        .setForce(data.getUpdate_status().equals("2"))    //强制升级
                        .setVersionCode(Integer.parseInt(an_v_code))//版本号
                        .setVersionName(data.getAn_v_name())//版本名称
                        .setUpdateContent(data.getAn_mod_cont())//更新内容
                        .setDownloadUrl(data.getAn_app_url())//下载地址
                        .setSize(1024 * 44);//安装包大小
            }
            return null;
        }

        @Override
        public void parseJson(String json, IUpdateParseCallback callback) throws Exception {
            // The callback form hands over the same result, null included.
            callback.onParseResult(getParseResult(json));
        }

        @Override
        public boolean isAsyncParser() {  //此方法是否异步执行同{@link IUpdateParser} 关联
            //这个如果为true执行的话就是{@link #parseJson(String json, IUpdateParseCallback callback)}
            //这个如果为false执行的话就是{@link #parseJson(String json)}
            return false;
        }
    }


    private void getWeChatCode() {

        // The WeChat API handle is created on first use and reused on later clicks.
        if (api == null) {
            //APP_ID 替换为你的应用从官方网站申请到的合法appID
            api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);

        }
        // When the client is absent only a toast shows; otherwise a SendAuth request goes out with
        // state "wx_login", and no reply is handled in this class.
        if (!api.isWXAppInstalled()) {
            ToastUtil.showToast("请先安装微信客户端");
        } else {
            SendAuth.Req req = new SendAuth.Req();
            //应用的作用域，获取个人信息
            req.scope = "snsapi_userinfo";
            req.state = "wx_login";
            api.sendReq(req);
        }

    }

    @Override
    public void showIsRegister(boolean isRegister) {

    }


}

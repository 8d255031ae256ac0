/*
 * Runs a verification-code login screen: the user enters a phone number or email, requests a code
 * through the Tuya user SDK, then logs in with that code. After Tuya accepts the login, the Tuya
 * uid and a device id are sent to the app's own backend through the injected presenter. The
 * presenter answers through showSuccessLoginData or showErrorData. Success saves the token, posts
 * an ExitLogin event and opens the main screen; failure logs the Tuya session out again. A
 * one-minute countdown on the code button spaces out repeat requests, and WeChat authorization is
 * offered as a second route once the agreement checkbox is ticked.
 */
package com.solratec.smart.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.solratec.smart.EvetBus.Event;
import com.solratec.smart.R;
import com.solratec.smart.base.BaseActivity;
import com.solratec.smart.bean.LoginActivityBean;
import com.solratec.smart.bean.RegistBean;
import com.solratec.smart.contract.LoginActivityContract;
import com.solratec.smart.presenter.activity.LoginActivityPresenter;
import com.solratec.smart.ui.view.webview.WebViewCommonActivity;
import com.solratec.smart.utils.CacheUtil;
import com.solratec.smart.utils.CommontUtil;
import com.solratec.smart.utils.ToastUtil;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tuya.smart.android.common.utils.ValidatorUtil;
import com.tuya.smart.android.user.api.ILoginCallback;
import com.tuya.smart.android.user.api.ILogoutCallback;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.wrapper.api.TuyaWrapper;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the View side of LoginActivityContract; mPresenter is supplied by the injection in
 * initInject.
 */
public class LoginSMSActivity extends BaseActivity<LoginActivityPresenter> implements LoginActivityContract.View {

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
    @BindView(R.id.user_name)
    EditText mUserName;
    @BindView(R.id.et_verification)
    EditText etVerification;
    @BindView(R.id.get_validate_code)
    Button mGetValidateCode;
    @BindView(R.id.tv_to_password)
    TextView tvToPasswrod;
    /**
     * Passed as the same argument to both the login call and sendVerifyCodeWithUserName, so the
     * code request and the login stay paired.
     */
    private String selectCode="86";
    /**
     * Created lazily on the first WeChat tap and reused for later taps.
     */
    private IWXAPI api;
    private Dialog bottomDialog;
    /**
     * Holds the one running code countdown; it is replaced in initTimer and cancelled in onDestroy
     * so no tick arrives after the screen is gone.
     */
    CountDownTimer timer;
    @Override
    public int getLayout() {
        return R.layout.activity_login_sms;
    }

    @Override
    public void initEventAndData() {
        // Clears the tourist flag as soon as the login screen is set up.
        CacheUtil.setTourist(false);
        ImmersionBar.with(this).fitsSystemWindows(false)
                .statusBarDarkFont(true)
                .transparentStatusBar()
                .init();
    }

    @Override
    public void initInject() {
        getActivityComponent().inject(this);
    }

    /**
     * Required by the contract; this screen ignores both registration callbacks.
     */
    @Override
    public void showIsRegister(boolean register) {

    }

    @Override
    public void showSuccessData(RegistBean data) {

    }

    @OnClick({R.id.bt_login, R.id.tv_register, R.id.iv_weixin_login, R.id.get_validate_code,R.id.tv_user,R.id.tv_to_password, R.id.tv_xieyi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_to_password:
                startActivity(new Intent(LoginSMSActivity.this,LoginActivity.class));
                finish();
                break;
            case R.id.bt_login:
                // Login is refused until the agreement checkbox is ticked; WeChat login below
                // applies the same gate.
                if(!checkbox.isChecked()){
                    ToastUtil.showToast("请先阅读并同意用户协议与隐私政策");
                    return;
                }
                String account = mUserName.getText().toString().trim();
                // An account passes if it is a valid email or exactly 11 characters long; only the
                // length is checked for phones, so a 10-digit number is rejected while any
                // 11-character string passes.
                if (ValidatorUtil.isEmail(account) || account.length() == 11) {
                } else {
                    ToastUtil.showToast("请输入正确的手机号");
                    return;
                }
                String verifyCode = etVerification.getText().toString().trim();
                // A code made only of spaces is empty after trim and is rejected here.
                if (TextUtils.isEmpty(verifyCode)){
                    ToastUtil.showToast("请输入验证码");
                    return;
                }
                // The backend login starts only inside onSuccess, after Tuya has accepted the
                // code; on a Tuya error the SDK's message is shown and nothing reaches the
                // presenter.
                ILoginCallback loginCallback = new ILoginCallback() {
                    @Override
                    public void onSuccess(User user) {
                        HashMap<String, String> map = new HashMap<>();
                        map.put("uid",user.getUid());
                        // The device id is read under the "oaid" cache key, with a generated UUID
                        // as the second argument.
                        map.put("shebei_weiyi_id",CacheUtil.getStringData("oaid", CommontUtil.getUUID()));
                        // This wait dialog is closed in both showSuccessLoginData and
                        // showErrorData, whichever the presenter calls.
                        showWaiteDialog("登录中...");
                        mPresenter.toLogin(map);
                    }

                    @Override
                    public void onError(String code, String error) {
                        ToastUtil.showToast(error);
                    }
                };
                // The same email test picks the SDK method; every other accepted account is sent
                // as a phone number.
                if (ValidatorUtil.isEmail(account)) {
                    TuyaHomeSdk.getUserInstance().loginWithEmailCode(selectCode, account, verifyCode, loginCallback);
                } else {
                    TuyaHomeSdk.getUserInstance().loginWithPhone(selectCode, account, verifyCode, loginCallback);
                }
                break;
            case R.id.tv_register:
                startActivity(new Intent(this, RegistActivity.class));
                break;
            case R.id.get_validate_code:
                String codeAccount = mUserName.getText().toString().trim();
                if (ValidatorUtil.isEmail(codeAccount) || codeAccount.length() == 11) {
                } else {
                    ToastUtil.showToast("请输入正确的手机号");
                    return;
                }
                // The countdown starts only in onSuccess, so a failed request leaves the button
                // enabled for an immediate retry.
                TuyaHomeSdk.getUserInstance().sendVerifyCodeWithUserName(codeAccount, "", selectCode, 2, new IResultCallback() {
                    @Override
                    public void onError(String code, String error) {
                        Toast.makeText(LoginSMSActivity.this, error, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess() {
                        ToastUtil.showToast("验证码已经发送");
                        initTimer();
                    }
                });
                break;
            case R.id.iv_weixin_login:
                if (!checkbox.isChecked()) {
                    ToastUtil.showToast("请先阅读并同意用户协议与隐私政策");
                    return;
                }
                getWeChatCode();
                break;
            case R.id.tv_xieyi:
                Intent privacyIntent = new Intent(LoginSMSActivity.this, WebViewCommonActivity.class);
                privacyIntent.putExtra("url", getString(R.string.app_privacy));
                startActivity(privacyIntent);
                break;
            case R.id.tv_user:
                Intent agreementIntent = new Intent(LoginSMSActivity.this, WebViewCommonActivity.class);
                agreementIntent.putExtra("url", getString(R.string.app_agreement));
                startActivity(agreementIntent);
                break;
        }
    }
    /**
     * Asks the installed WeChat client for authorization with the snsapi_userinfo scope; this
     * method only sends the request and handles no reply.
     */
    private void getWeChatCode() {
        if (api == null) {
            // APP_ID 替换为你的应用从官方网站申请到的合法appID
            api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        }
        // Without the WeChat client the user only gets a toast and no request is sent.
        if (!api.isWXAppInstalled()) {
            ToastUtil.showToast("请先安装微信客户端");
        } else {
            final SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "risahng";
            api.sendReq(req);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Cancelling here stops onTick and onFinish from writing to a button whose screen is
        // destroyed.
        if (timer != null) timer.cancel();
    }

    /**
     * Finishes this screen when any ExitLogin event is posted, including the one from
     * showSuccessLoginData; delivery is on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(Event.ExitLogin event) {
        //在线程之外，使用threadMode参数可以指定订阅方法所在线程,这里是主线程中，不能有耗时操作
        finish();
    }

    private void initTimer() {
        // The button stays disabled until onFinish, so no second code can be requested during the
        // countdown.
        mGetValidateCode.setEnabled(false);
        // Cancelling an earlier countdown keeps two timers from writing to the same button.
        if (timer != null) timer.cancel();
        // Runs for 60000 ms and ticks every 1000 ms; with 45300 ms left, onTick shows 45300 / 1000
        // = 45, i.e. "45s".
        timer = new CountDownTimer(1 * 60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The field is nulled by the view binding's unbind, so a late tick must check for
                // null.
                if (mGetValidateCode != null) {
                    try {
                        mGetValidateCode.setText(millisUntilFinished / 1000 + "s");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFinish() {
                try {
                    // Restores the resend label and re-enables the button once the minute is over.
                    mGetValidateCode.setText("重新发送");
                    mGetValidateCode.setEnabled(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        timer.start();
    }

    @Override
    public void showSuccessLoginData(LoginActivityBean data) {
        closeWaiteDialog();
        // The token is saved before ExitLogin is posted and the main screen starts, so they run
        // after it is stored.
        CacheUtil.saveToken(data.getToken());
        EventBus.getDefault().post(new Event.ExitLogin());
        TuyaWrapper.onLogin();
        startActivity(new Intent(this,MainActivity01.class));
        finish();
    }

    @Override
    public void showErrorData(String message) {
        closeWaiteDialog();
        ToastUtil.showToast(message);
        // Since the Tuya login already succeeded, a backend failure logs Tuya out again so the two
        // sessions do not disagree; both logout results are ignored.
        TuyaHomeSdk.getUserInstance().logout(new ILogoutCallback() {
            @Override
            public void onSuccess() {
            }
            @Override
            public void onError(String errorCode, String errorMessage) {
            }
        });
    }
}

/*
 * Drives an account sign-up screen: the user enters a phone number or email, requests a
 * verification code, types the password twice plus the code, then submits. Leaving the account
 * field asks the presenter whether the account exists, and showIsRegister marks the field red if
 * it does. Submission first registers through the Tuya user SDK. Only on that SDK's success does
 * it forward the returned uid to the presenter's toRegister, whose reply in showSuccessData or
 * showErrorData leads to the login screen. A 60-second CountDownTimer held in timer disables the
 * code button after each successful send and is cancelled when registration ends.
 */
package com.solratec.smart.ui.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.tuya.smart.android.common.utils.ValidatorUtil;
import com.tuya.smart.android.user.api.IRegisterCallback;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.IResultCallback;

import java.util.HashMap;

/**
 * 注册界面
 */

public class RegistActivity extends BaseActivity<LoginActivityPresenter> implements LoginActivityContract.View {


    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.user_name)
    EditText userName;
    @BindView(R.id.get_validate_code)
    Button mGetValidateCode;
    @BindView(R.id.et_verification)
    EditText etVerification;
    @BindView(R.id.password)
    EditText password;
    @BindView(R.id.password_switch)
    ImageButton mPasswordSwitch;
    @BindView(R.id.password_two)
    EditText passwordTwo;
    @BindView(R.id.tv_user)
    TextView tvUser;
    @BindView(R.id.tv_xieyi)
    TextView tvXieyi;
    @BindView(R.id.bt_login)
    Button btLogin;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @BindView(R.id.tops)
    RelativeLayout tops;
    @BindView(R.id.tv_base_right)
    TextView tvBaseRight;
    @BindView(R.id.tv_base_right_iv)
    ImageView tvBaseRightIv;
    /**
     * Holds at most one running countdown: initTimer cancels any previous instance before
     * replacing it, and the register callbacks cancel it; it stays null until a code has been sent
     * successfully.
     */
    CountDownTimer timer;
    private int mAccountType = 1;
    private String selectCountryName = "中国";
    /**
     * Country code passed to both SDK registration calls; nothing in this class changes it from
     * its initial value.
     */
    private String selectCode = "86";
    /**
     * Request body for the presenter's toRegister, filled only in the SDK success callback with
     * the uid and a device id; the same map is reused, so a later success overwrites the same two
     * keys.
     */
    private HashMap<String, String> register = new HashMap<>();
    /**
     * Shared visibility flag for both password fields: false means masked, and only
     * clickPasswordSwitch flips it.
     */
    private boolean passwordOn = false;
    /**
     * Rebuilt on every lookup, so each isRegister call gets a fresh single-entry map under the key
     * phone, even when the account is an email.
     */
    private HashMap<String, String> searchMap;

    @Override
    public int getLayout() {
        return R.layout.activity_regist;
    }


    @Override
    public void initEventAndData() {
        tvBaseTitle.setText("注册");

        // Gaining focus re-checks the password pair, and losing focus starts the existence lookup;
        // the colour reset comes first, so a red mark from showIsRegister clears whenever the
        // field is touched again.
        userName.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                userName.setTextColor(getResources().getColor(R.color.text_color));
                if (hasFocus) {
                    String pwd1 = password.getText().toString().trim();
                    String pwd2 = passwordTwo.getText().toString().trim();
                    // The mismatch toast fires only when both fields are non-empty, so a
                    // half-filled pair is not reported.
                    if (!TextUtils.isEmpty(pwd1) && !TextUtils.isEmpty(pwd2)) {
                        if (!pwd1.equals(pwd2)) {
                            ToastUtil.showToast("两次密码输入的不一致！");
                        }
                    }
                } else {
                    String account = userName.getText().toString().trim();
                    // Empty input is ignored without a toast; otherwise an email or any
                    // 11-character entry triggers the lookup, while a 10-character entry gets the
                    // phone-number toast.
                    if (TextUtils.isEmpty(account)) {
                    } else if (ValidatorUtil.isEmail(account) || account.length() == 11) {
                        searchMap = new HashMap<>();
                        searchMap.put("phone", account);
                        mPresenter.isRegister(searchMap);
                    } else {
                        ToastUtil.showToast("请输入正确的手机号");
                    }
                }
            }
        });
        // Repeats the password-pair check when the user moves on to the code field, so a mismatch
        // is reported before submission.
        etVerification.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    String pwd1 = password.getText().toString().trim();
                    String pwd2 = passwordTwo.getText().toString().trim();
                    if (!TextUtils.isEmpty(pwd1) && !TextUtils.isEmpty(pwd2)) {
                        if (!pwd1.equals(pwd2)) {
                            ToastUtil.showToast("两次密码输入的不一致！");
                        }
                    }
                }
            }
        });
    }


    @Override
    public void initInject() {
        getActivityComponent().inject(this);
    }

    @OnClick({R.id.tv_xieyi, R.id.tv_user, R.id.ll_back, R.id.bt_login, R.id.get_validate_code, R.id.password_switch,})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_user://注册协议
                Intent intent = new Intent(this, WebViewCommonActivity.class);
                intent.putExtra("url", getString(R.string.app_agreement));
                startActivity(intent);
                break;
            case R.id.tv_xieyi://隐私协议
                Intent privacyIntent = new Intent(this, WebViewCommonActivity.class);
                privacyIntent.putExtra("url", getString(R.string.app_privacy));
                startActivity(privacyIntent);
                break;
            case R.id.ll_back://返回
                finish();
                break;
            case R.id.bt_login:
                // Checks run in a fixed order, and each failure returns before any network call:
                // agreement box, account format, password rule for both entries, equality, then a
                // non-empty code.
                if (!checkbox.isChecked()) {
                    ToastUtil.showToast("请先阅读并同意用户协议与隐私政策");
                    return;
                }
                String userNameStr = userName.getText().toString().trim();
                if (ValidatorUtil.isEmail(userNameStr) || userNameStr.length() == 11) {
                } else {
                    ToastUtil.showToast("请输入正确的手机号");
                    return;
                }
                String pwd1 = password.getText().toString().trim();
                String pwd2 = passwordTwo.getText().toString().trim();
                // Both entries must pass CommontUtil.checkPassWord before they are compared, so a
                // matching pair that breaks the rule still gets the format toast and never reaches
                // the SDK.
                if (CommontUtil.checkPassWord(pwd1) && CommontUtil.checkPassWord(pwd2)) {

                } else {
                    ToastUtil.showToast("密码须8-20个字符,英文加数字组合");
                    return;
                }
                if (!pwd1.equals(pwd2)) {
                    ToastUtil.showToast("两次密码输入的不一致！");
                    return;
                }
                String verification = etVerification.getText().toString().trim();
                if (TextUtils.isEmpty(verification)) {
                    ToastUtil.showToast("请输入验证码");
                    return;
                }
                // The wait dialog stays up across the SDK call and the presenter request; onError
                // closes it, while on success showSuccessData or showErrorData closes it.
                showWaiteDialog("加载中...");
                IRegisterCallback registerCallback = new IRegisterCallback() {
                    @Override
                    public void onSuccess(User user) {
                        // The SDK account is created first, and its uid is then sent with a device
                        // id to the app's own backend through toRegister.
                        register.put("uid", user.getUid());
                        register.put("shebei_weiyi_id", CacheUtil.getStringData("oaid", CommontUtil.getUUID()));
                        mPresenter.toRegister(register);
                        if (timer != null)
                            timer.cancel();

                    }

                    @Override
                    public void onError(String code, String error) {
                        closeWaiteDialog();
                        // The case is chosen by the error text, not the code: an existing account
                        // stops the timer and closes this screen, while any other error keeps the
                        // form open for another try.
                        if (error.contains("账户已存在")) {
                            ToastUtil.showToast("该账号已注册，请直接登录");
                            if (timer != null)
                                timer.cancel();
                            finish();

                        } else {
                            ToastUtil.showToast("注册失败" + error);
                        }
                    }
                };
                // The same email validator used in the format check picks the endpoint; every
                // other accepted input, such as an 11-character number, goes through phone
                // registration.
                if (ValidatorUtil.isEmail(userNameStr)) {
                    TuyaHomeSdk.getUserInstance().registerAccountWithEmail(selectCode, userNameStr, pwd1, verification, registerCallback);
                } else {
                    TuyaHomeSdk.getUserInstance().registerAccountWithPhone(selectCode, userNameStr, pwd1, verification, registerCallback);
                }
                break;
            case R.id.get_validate_code://获取验证码
                String codeUserName = userName.getText().toString().trim();
                if (ValidatorUtil.isEmail(codeUserName) || codeUserName.length() == 11) {
                } else {
                    ToastUtil.showToast("请输入正确的手机号");
                    return;
                }
                // Requests the code with a fixed country code of 86; the countdown starts only
                // after the SDK reports success, so a failed send leaves the button enabled.
                TuyaHomeSdk.getUserInstance().sendVerifyCodeWithUserName(codeUserName, "", "86", 1, new IResultCallback() {
                    @Override
                    public void onError(String code, String error) {
                        Toast.makeText(RegistActivity.this, error, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess() {
                        ToastUtil.showToast("验证码已经发送");
                        initTimer();
                    }
                });
                break;
            case R.id.password_switch:

                clickPasswordSwitch(view);

                break;
        }
    }

    /**
     * Disables the code button and shows remaining whole seconds each tick, for example 59999 ms
     * left shows 59s. On finish it shows the resend label and re-enables the button.
     */
    private void initTimer() {

        mGetValidateCode.setEnabled(false);
        if (timer != null)
            timer.cancel();
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Guards the label update so a missing or failing button during a tick does not
                // throw out of the timer callback.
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
                    mGetValidateCode.setText("重新发送");
                    mGetValidateCode.setEnabled(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }.start();

    }

    /**
     * Applies the flipped flag to the icon and to both password fields together, so the two fields
     * always share one visibility state.
     */
    private void clickPasswordSwitch(View view) {
        passwordOn = !passwordOn;
        if (passwordOn) {
            mPasswordSwitch.setImageResource(R.drawable.ty_password_on);
            password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            passwordTwo.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            mPasswordSwitch.setImageResource(R.drawable.ty_password_off);
            password.setTransformationMethod(PasswordTransformationMethod.getInstance());
            passwordTwo.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        //防止光标乱跑
        if (password.getText().length() > 0) {
            password.setSelection(password.getText().length());
        }
        //防止光标乱跑
        if (passwordTwo.getText().length() > 0) {
            passwordTwo.setSelection(passwordTwo.getText().length());
        }
    }


    /**
     * Last step of a successful sign-up: closes the dialog opened at submission and replaces this
     * screen with the login screen.
     */
    @Override
    public void showSuccessData(RegistBean data) {
        closeWaiteDialog();
        ToastUtil.showToast("注册成功，请登录");
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

    @Override
    public void showSuccessLoginData(LoginActivityBean data) {

    }

    @Override
    public void showErrorData(String data) {
        closeWaiteDialog();
        ToastUtil.showToast("注册成功，请登录");
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

    /**
     * Receives the presenter's answer to the blur lookup; a false result leaves the field
     * unchanged, and the red set here is undone by the focus listener.
     */
    @Override
    public void showIsRegister(boolean isRegister) {
        if (isRegister) {
            ToastUtil.showToast("该用户已注册");
            userName.setTextColor(getResources().getColor(R.color.red));
        }
    }
}

/*
 * Drives a password-reset screen: the user enters a phone number or email, asks for a verification
 * code, types the new password twice along with the code, and the reset is sent through the Tuya
 * user SDK. The account field can be prefilled from the "phoneNumber" intent extra. A successful
 * code request starts a 60-second countdown on the code button; the countdown is held in the timer
 * field so a later request or onDestroy can cancel it. A successful reset clears the cache, opens
 * LoginActivity and closes this screen.
 */
package com.solratec.smart.ui.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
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
import com.solratec.smart.utils.CacheUtil;
import com.solratec.smart.utils.CommontUtil;
import com.solratec.smart.utils.ToastUtil;
import com.tuya.smart.android.common.utils.ValidatorUtil;
import com.tuya.smart.android.user.api.IResetPasswordCallback;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.IResultCallback;

public class ForgetPasswordActivity extends BaseActivity<LoginActivityPresenter> implements LoginActivityContract.View {


    @BindView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_base_right)
    TextView tvBaseRight;
    @BindView(R.id.tops)
    RelativeLayout tops;
    @BindView(R.id.tv_base_right_iv)
    ImageView tvBaseRightIv;
    @BindView(R.id.user_name)
    EditText userName;


    @BindView(R.id.password)
    EditText password;
    @BindView(R.id.password_two)
    EditText passwordTwo;
    @BindView(R.id.bt_login)
    Button btLogin;
    @BindView(R.id.et_verification)
    EditText etVerification;
    @BindView(R.id.get_validate_code)
    TextView mGetValidateCode;
    /**
     * Running countdown for the code button, kept so initTimer and onDestroy can cancel it before
     * it is replaced or the screen goes away.
     */
    CountDownTimer timer;
    private int mAccountType = 1;
    private String selectCountryName = "中国";
    /**
     * Country code passed as the first argument to both reset calls.
     */
    private String selectCode = "86";
    @BindView(R.id.password_switch)
    ImageButton mPasswordSwitch;

    /**
     * Whether the password fields show plain text; it starts false (masked) and only
     * clickPasswordSwitch flips it.
     */
    private boolean passwordOn = false;

    /**
     * The login contract's view callbacks are left empty because the reset flow calls the SDK
     * directly instead of going through the presenter.
     */
    @Override
    public void showSuccessLoginData(LoginActivityBean data) {

    }

    @Override
    public void showIsRegister(boolean is_register) {

    }

    @Override
    public void showSuccessData(RegistBean data) {

    }

    @Override
    public void showErrorData(String error) {

    }


    @Override
    public void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_forget_password;
    }

    @Override
    public void initEventAndData() {
        tvBaseTitle.setText("忘记密码");

        // The account field is prefilled only when the caller passed a non-empty number; a missing
        // or empty extra leaves it blank.
        String phoneNumber = getIntent().getStringExtra("phoneNumber");
        if(!TextUtils.isEmpty(phoneNumber)){
            userName.setText(phoneNumber);
        }

        // When the account field gains focus and both password fields are filled, a toast warns if
        // they differ; it only warns and does not block the focus change.
        userName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    String ps = password.getText().toString().trim();
                    String ps2 = passwordTwo.getText().toString().trim();
                    if (!TextUtils.isEmpty(ps) && !TextUtils.isEmpty(ps2)) {
                        if (!ps.equals(ps2)) {
                            ToastUtil.showToast("两次密码输入的不一致！");
                            return;
                        }
                    }
                }
            }
        });

        // Same mismatch warning, triggered when the verification-code field gains focus.
        etVerification.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    String ps = password.getText().toString().trim();
                    String ps2 = passwordTwo.getText().toString().trim();
                    if (!TextUtils.isEmpty(ps) && !TextUtils.isEmpty(ps2)) {
                        if (!ps.equals(ps2)) {
                            ToastUtil.showToast("两次密码输入的不一致！");
                            return;
                        }
                    }
                }

            }
        });
    }

    @OnClick({R.id.ll_back, R.id.get_validate_code, R.id.bt_login, R.id.password_switch})
    public void onClick(View view) {
        switch (view.getId()) {
            // Checks run in order (account, password strength, match, code), and the first failure
            // shows a toast and returns before any dialog or network call.
            case R.id.bt_login:
                String phone = userName.getText().toString().trim();
                // An email address passes straight through. Anything else must be exactly 11
                // characters, so a 10-character entry is rejected; the characters themselves are
                // not checked here.
                if (!ValidatorUtil.isEmail(phone)) {
                    if (phone.length() != 11) {
                        ToastUtil.showToast("请输入正确的手机号");
                        return;
                    }
                }

                String ps = password.getText().toString().trim();
                String ps2 = passwordTwo.getText().toString().trim();
                // Both entries must pass CommontUtil.checkPassWord, whose rule the following toast
                // describes to the user.
                boolean passwordValid = CommontUtil.checkPassWord(ps);
                boolean confirmValid = CommontUtil.checkPassWord(ps2);
                if (!passwordValid || !confirmValid) {
                    ToastUtil.showToast("密码需8-20个字符,英文加数字组合");
                    return;
                }
                if (!ps.equals(ps2)) {
                    ToastUtil.showToast("两次密码输入的不一致！");
                    return;
                }
                String verification = etVerification.getText().toString().trim();
                if (TextUtils.isEmpty(verification)) {
                    ToastUtil.showToast("请输入验证码");
                    return;
                }

                // The waiting dialog stays up until one of the two callback branches closes it.
                showWaiteDialog("加载中...");
                IResetPasswordCallback resetCallback = new IResetPasswordCallback() {
                    @Override
                    public void onSuccess() {
                        closeWaiteDialog();
                        ToastUtil.showToast("设置成功，请重新登录");

                        CacheUtil.getBooleanData("isLogin", false);
                        // After a successful reset the cache is cleared before LoginActivity is
                        // opened, and finish removes this screen from the back stack.
                        CacheUtil.clear();
                        startActivity(new Intent(ForgetPasswordActivity.this, LoginActivity.class));
                        finish();
                    }

                    @Override
                    public void onError(String code, String error) {
                        closeWaiteDialog();
                        ToastUtil.showToast(error);
                    }
                };
                // The same email test used in validation picks the SDK call: an email reset for
                // email addresses, a phone reset otherwise, both with selectCode as the country
                // code.
                if (ValidatorUtil.isEmail(phone)) {
                    TuyaHomeSdk.getUserInstance().resetEmailPassword(selectCode, phone, verification, ps, resetCallback);
                } else {
                    TuyaHomeSdk.getUserInstance().resetPhonePassword(selectCode, phone, verification, ps, resetCallback);
                }
                break;
            case R.id.get_validate_code:

                String phone2 = userName.getText().toString().trim();
                // Repeats the account check used for resetting. The code request that follows
                // passes the account, an empty string, the country code "86" and type 3. The
                // countdown starts only when the SDK reports success, so a failed send leaves the
                // button enabled.
                if (!ValidatorUtil.isEmail(phone2)) {
                    if (phone2.length() != 11) {
                        ToastUtil.showToast("请输入正确的手机号");
                        return;
                    }
                }

                //忘记密码
                TuyaHomeSdk.getUserInstance().sendVerifyCodeWithUserName(phone2, "", "86", 3, new IResultCallback() {
                    @Override
                    public void onError(String code, String error) {
                        Toast.makeText(ForgetPasswordActivity.this, error, Toast.LENGTH_SHORT).show();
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
            case R.id.ll_back:
                finish();
                break;
        }
    }


    /**
     * 定时器
     */
    private void initTimer() {
        // The button stays disabled for the whole countdown; onFinish enables it again.
        mGetValidateCode.setEnabled(false);
        // Any earlier countdown is cancelled first, so two timers never write to the button at
        // once.
        if (timer != null) {
            timer.cancel();
        }

        // The countdown runs 60 000 ms with a tick every 1 000 ms, and the label shows whole
        // seconds left; for example, 59 500 ms remaining displays "59s".
        timer = new CountDownTimer(60 * 1000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // The label update is guarded against a null field and against failure, logging
                // the error instead of crashing.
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
                    // Sets a resend label and re-enables the button so another code can be
                    // requested.
                    mGetValidateCode.setText("重新发送");
                    mGetValidateCode.setEnabled(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }


    /**
     * Toggles both password fields together between visible and masked, and swaps the switch icon
     * to match.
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

        // Setting a transformation method can reset the cursor, so it is moved back to the end of
        // any non-empty text.
        if (password.getText().length() > 0) {
            password.setSelection(password.getText().length());
        }

        if (passwordTwo.getText().length() > 0) {
            passwordTwo.setSelection(passwordTwo.getText().length());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so it does not keep ticking after the screen is destroyed.
        if (timer != null)
            timer.cancel();
    }
}

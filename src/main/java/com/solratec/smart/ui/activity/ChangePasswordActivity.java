/*
 * Lets a user set a new password for a phone or email account using a verification code. The
 * launching intent supplies the account name, selectCode and account type. mAccountType then picks
 * the phone or email SDK call, both when a code is sent and when the reset is submitted. Sending a
 * code through TuyaHomeSdk starts a 60-second countdown that blocks re-sending. Text watchers on
 * both password fields enable the confirm button. Confirm checks length, allowed characters, a
 * match and a non-empty code before the reset call; on success the cache is cleared and the user
 * is sent to login.
 */
package com.solratec.smart.ui.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.solratec.smart.utils.DialogUtil;
import com.solratec.smart.utils.ToastUtil;
import com.tuya.smart.android.user.api.IResetPasswordCallback;
import com.tuya.smart.android.user.api.IValidateCallback;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.home.sdk.TuyaHomeSdk;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Registered as the TextWatcher of both password fields, so one set of callbacks serves both
 * inputs.
 */
public class ChangePasswordActivity extends BaseActivity<LoginActivityPresenter> implements LoginActivityContract.View, TextWatcher {
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @BindView(R.id.tv_base_right_iv)
    ImageView tvBaseRightIv;
    @BindView(R.id.tv_base_right)
    TextView tvBaseRight;
    @BindView(R.id.tops)
    RelativeLayout tops;
    @BindView(R.id.tv_validate_tip)
    TextView tvValidateTip;
    @BindView(R.id.tv_validate_tip_name)
    TextView tvValidateTipName;
    @BindView(R.id.validate_code)
    EditText validateCode;
    @BindView(R.id.get_validate_code)
    Button mGetValidateCode;
    @BindView(R.id.rl_validate)
    RelativeLayout rlValidate;
    @BindView(R.id.et_password)
    EditText mETPassword;
    @BindView(R.id.bt_password_switch)
    ImageButton mPasswordSwitch;
    @BindView(R.id.rl_password)
    RelativeLayout rlPassword;
    @BindView(R.id.bt_confirm)
    Button mBtConfirm;
    @BindView(R.id.et_password_confrim)
    EditText etPasswordConfrim;
    @BindView(R.id.bt_password_switch_confrim)
    ImageButton btPasswordSwitchConfrim;
    @BindView(R.id.rl_password_confrim)
    RelativeLayout rlPasswordConfrim;


    // 1 = phone account, 0 = email account
    private int mAccountType;

    /**
     * Account name, a phone number or an email address, shown under the tip and passed as the user
     * name to every SDK call here.
     */
    private String registName;
    /**
     * Read from the intent and passed unchanged to the code-request calls and the email reset.
     */
    private String selectCode;
    /**
     * One visibility flag shared by both password fields; false means masked, which is how the
     * screen starts.
     */
    private boolean passwordOn=false;


    /**
     * Reads the intent extras and sets the tip wording, then attaches this activity as watcher on
     * both fields so afterTextChanged runs whichever one is edited.
     */
    @Override
    public void initEventAndData() {
        tvBaseTitle.setText("设置密码");


        Intent intent = getIntent();
        selectCode = intent.getStringExtra("selectCode");
        registName = intent.getStringExtra("registName");
        // A missing extra defaults to 1, so the screen then behaves as a phone account.
        mAccountType = intent.getIntExtra("mAccountType", 1);

        if (mAccountType == 1) {
            tvValidateTip.setText("验证码已发送至您手机：");
        } else {
            tvValidateTip.setText("验证码已发送至您邮箱：");
        }

        tvValidateTipName.setText(registName);
        mETPassword.addTextChangedListener(this);
        etPasswordConfrim.addTextChangedListener(this);

    }

    /**
     * At most one countdown is kept; the field lets initTimer cancel a running one and onDestroy
     * stop it.
     */
    CountDownTimer timer;

    /**
     * Called only after a code is sent successfully; disables the send button for 60000 ms,
     * updating its label every 1000 ms.
     */
    private void initTimer() {
        mGetValidateCode.setEnabled(false);
        mGetValidateCode.setBackground(getResources().getDrawable(R.drawable.button_selector_gay));
        // Cancelling first stops two timers from writing to the same button label after a quick
        // re-send.
        if (timer != null) {
            timer.cancel();
        }
        timer = new CountDownTimer(60 * 1000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // unbind sets this field to null, so a tick arriving after the views are released
                // is skipped.
                if (mGetValidateCode != null) {
                    // Integer division truncates, e.g. 59400 ms left shows "59s".
                    mGetValidateCode.setText((millisUntilFinished / 1000) + "s");
                }
            }

            @Override
            public void onFinish() {
                // When the countdown ends the button is enabled again with its resend label and
                // normal background.
                mGetValidateCode.setText("重新发送");
                mGetValidateCode.setEnabled(true);
                mGetValidateCode.setBackground(getResources().getDrawable(R.drawable.button_selector));
            }
        }.start();
    }


    @Override
    protected void onDestroy() {
        // Cancelling here stops further ticks from touching the views once the activity is
        // destroyed.
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public void initInject() {
        getActivityComponent().inject(this);
    }


    @Override
    public int getLayout() {
        return R.layout.activity_validate_code_request;
    }


    /**
     * The presenter contract callbacks are left empty; this screen calls TuyaHomeSdk directly
     * instead.
     */
    @Override
    public void showSuccessData(RegistBean data) {

    }

    @Override
    public void showSuccessLoginData(LoginActivityBean data) {

    }

    @Override
    public void showIsRegister(boolean isRegister) {

    }

    @Override
    public void showErrorData(String data) {

    }

    /**
     * Receives clicks from all five bound controls and branches on the view id.
     */
    @OnClick({R.id.ll_back, R.id.get_validate_code, R.id.bt_password_switch,R.id.bt_confirm,R.id.bt_password_switch_confrim})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;

            case R.id.get_validate_code:
                // Email accounts (type 0) request their code through the email call, phone
                // accounts (type 1) through the phone one.
                IValidateCallback sendCallback = new IValidateCallback() {
                        // The countdown starts only on success, so after a failed send the button
                        // stays enabled for another try.
                        @Override
                        public void onSuccess() {
                            ToastUtil.showToast("验证码已经发送");
                            initTimer();
                            tvValidateTip.setVisibility(View.VISIBLE);
                            tvValidateTipName.setVisibility(View.VISIBLE);
                        }
                        @Override
                        public void onError(String code, String error) {
                            // Shows the SDK's raw code and message.
                            Toast.makeText(ChangePasswordActivity.this, "code: " + code + "error:" + error, Toast.LENGTH_SHORT).show();

                        }
                    };
                if (mAccountType == 0) {
                    //邮箱验证码
                    TuyaHomeSdk.getUserInstance().getEmailValidateCode(selectCode , registName, sendCallback);
                } else {
                    // The phone branch uses a different SDK call with an IResultCallback, so its
                    // two methods forward to sendCallback and both branches share the same UI
                    // handling.
                    TuyaHomeSdk.getUserInstance().sendVerifyCodeWithUserName(registName, "", selectCode, 3, new IResultCallback() {
                        @Override
                        public void onSuccess() {
                            sendCallback.onSuccess();
                        }

                        @Override
                        public void onError(String code, String error) {
                            sendCallback.onError(code, error);
                        }
                    });
                }
                break;

            case R.id.bt_password_switch:
                clickPasswordSwitch(view);
                break;
            // Checks run in this order: length, allowed characters, match with the confirmation,
            // non-empty code. Each failure shows a message and returns without calling the SDK.
            // Both inputs are trimmed first, so outer spaces are never part of the password sent.
            case R.id.bt_confirm:
                //做忘记密码修改密码
                String password = mETPassword.getText().toString().trim();
                String passwordConfirm = etPasswordConfrim.getText().toString().trim();
                // For example "abc12" (5 chars) fails here and reaches the dialog at 298, while
                // "abc 123" passes length but fails the pattern because a space is not allowed.
                if (password.length() >= 6 && password.length() <= 20) {
                    // 密码为6-20位，只能由字母、数字和符号组成
                    String passwordRegex = "^[A-Za-z\\d!@#$%*&_\\-.,:;+=\\[\\]{}~()^]{6,20}$";
                    Pattern pattern = Pattern.compile(passwordRegex);
                    Matcher matcher = pattern.matcher(password);
                    if (matcher.matches()) {
                        // Compared after trimming; a mismatch only shows a toast, and the fields
                        // are kept.
                        if (password.equals(passwordConfirm)){
                            String validateCodeText = validateCode.getText().toString().trim();
                            // Checked last, so a missing code is reported only after the password
                            // itself is valid.
                            if (TextUtils.isEmpty(validateCodeText)) {
                                //显示提示信息，你的输入有误
                                ToastUtil.showToast("请输入验证码!");
                                return;
                            }

                            if (mAccountType == 1) {
                                //手机修改密码
                                TuyaHomeSdk.getUserInstance().resetPhonePassword("86", registName, validateCodeText, password, new IResetPasswordCallback() {
                                    @Override
                                    public void onSuccess() {
                                        // On success the user is always sent back to log in, and
                                        // the route depends on the cached login flag.
                                        ToastUtil.showToast("设置成功，请重新登录");
                                        // Read before CacheUtil.clear(), which would otherwise
                                        // wipe the flag before it is used.
                                        boolean isLogin = CacheUtil.getBooleanData("isLogin", false);
                                        CacheUtil.clear();
                                        // A user who was logged in gets a fresh LoginActivity and
                                        // this screen closes; otherwise the base class's toLogin()
                                        // handles navigation.
                                        if (isLogin) {
                                            startActivity(new Intent(ChangePasswordActivity.this, LoginActivity.class));
                                            finish();
                                        }else {
                                            toLogin();
                                        }
                                    }

                                    @Override
                                    public void onError(String code, String error) {
                                        // Only the SDK error message is shown; the code is
                                        // dropped.
                                        ToastUtil.showToast(error);
                                    }
                                });
                            } else {
                                //邮箱修改密码
                                TuyaHomeSdk.getUserInstance().resetEmailPassword(selectCode, registName, validateCodeText, password, new IResetPasswordCallback() {
                                    @Override
                                    public void onSuccess() {
                                        // Same success handling as the phone branch.
                                        ToastUtil.showToast("设置成功，请重新登录");
                                        boolean isLogin = CacheUtil.getBooleanData("isLogin", false);
                                        CacheUtil.clear();
                                        if (isLogin) {
                                            startActivity(new Intent(ChangePasswordActivity.this, LoginActivity.class));
                                            finish();
                                        }else {
                                            toLogin();
                                        }
                                    }

                                    @Override
                                    public void onError(String code, String error) {
                                        // An error message containing this account-exists text is
                                        // treated as a redirect: the cache is cleared and the
                                        // login screen opened. Any other error is only shown.
                                        if (error.contains("账户已存在")) {
                                            ToastUtil.showToast("账户已存在，请直接登录");
                                            CacheUtil.clear();
                                            startActivity(new Intent(ChangePasswordActivity.this,
                                                    LoginActivity.class));
                                            finish();
                                        } else {
                                            ToastUtil.showToast(error);
                                        }
                                    }
                                });
                            }

                        }else {
                            ToastUtil.showToast("两次密码输入的不一致！");
                        }
                    }else {
                        // The same dialog text is used for a failed pattern and for a bad length.
                        DialogUtil.simpleSmartDialog(this,"密码必须为6-20个字符，包含字母、数字和符号",null);
                    }
                } else {
                    DialogUtil.simpleSmartDialog(this,"密码必须为6-20个字符，包含字母、数字和符号",null);
                }

                break;
            case R.id.bt_password_switch_confrim:
                clickPasswordSwitch(view);
                break;
        }
    }

    /**
     * Either eye button flips the shared flag and updates both fields and both icons together, so
     * the two fields never differ in visibility.
     */
    private void clickPasswordSwitch(View view) {
        passwordOn = !passwordOn;

        if (passwordOn) {
            mPasswordSwitch.setImageResource(R.drawable.ty_password_on);
            // HideReturnsTransformationMethod shows the text as typed;
            // PasswordTransformationMethod masks it.
            mETPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            btPasswordSwitchConfrim.setImageResource(R.drawable.ty_password_on);
            etPasswordConfrim.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            mPasswordSwitch.setImageResource(R.drawable.ty_password_off);
            mETPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            btPasswordSwitchConfrim.setImageResource(R.drawable.ty_password_off);
            etPasswordConfrim.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }

        // Changing the transformation method can move the cursor, so it is put back at the end of
        // any non-empty text.
        if (mETPassword.getText().length() > 0)
            mETPassword.setSelection(mETPassword.getText().length());

        if (etPasswordConfrim.getText().length() > 0)
            etPasswordConfrim.setSelection(etPasswordConfrim.getText().length());
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Reads both fields, not just the edited Editable, and enables confirm only when each trimmed
     * value has at least 6 characters. For example, "abcdef" with a confirmation of "abc" keeps
     * the button disabled. The upper limit, the pattern and the match are checked only on click.
     */
    @Override
    public void afterTextChanged(Editable s) {
        // 在文本改变后执行操作
        String password = mETPassword.getText().toString().trim();
        String passwordConfirm = etPasswordConfrim.getText().toString().trim();

        //判断是否启用确认按钮

        if (TextUtils.isEmpty(password)||password.length()<6||TextUtils.isEmpty(passwordConfirm)||passwordConfirm.length()<6) {
            //禁用确认按钮
            mBtConfirm.setEnabled(false);
            // The grey background marks the disabled state, matching the style used for the send
            // button during its countdown.
            mBtConfirm.setBackground(getResources().getDrawable(R.drawable.button_selector_gay));
        } else {
            //启用确认按钮
            mBtConfirm.setEnabled(true);
            mBtConfirm.setBackground(getResources().getDrawable(R.drawable.button_selector));
        }
    }
}

/*
 * Last registration step. The user gets a verification code for the phone number or email passed
 * from the previous screen, types it with the password twice, and registers through the Tuya user
 * SDK. Success there sends the new uid and a device id to the presenter, and its showSuccessData
 * or showErrorData closes the waiting dialog and moves to the login screen. Both password fields
 * feed one TextWatcher that enables the confirm button. A 60-second countdown blocks resending
 * after each successful send.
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
import com.solratec.smart.bean.RegistBean;
import com.solratec.smart.contract.AccountConfirmActivityContract;
import com.solratec.smart.presenter.activity.AccountConfirmActivityPresenter;
import com.solratec.smart.utils.CacheUtil;
import com.solratec.smart.utils.CommontUtil;
import com.solratec.smart.utils.DialogUtil;
import com.solratec.smart.utils.ToastUtil;
import com.tuya.smart.android.user.api.IRegisterCallback;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.IResultCallback;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Implements TextWatcher itself, so edits in either password field reach the same
 * afterTextChanged.
 */
public class AccountConfirmActivity extends BaseActivity<AccountConfirmActivityPresenter> implements AccountConfirmActivityContract.View, TextWatcher {
    /**
     * base_title
     */
    @BindView(R.id.tv_base_title)
    TextView tvBaseTitle;
    /**
     * base_right
     */
    @BindView(R.id.tv_base_right)
    TextView tvBaseRight;
    /**
     * base_right_iv
     */
    @BindView(R.id.tv_base_right_iv)
    ImageView tvBaseRightIv;
    /**
     * back
     */
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    /**
     * tops
     */
    @BindView(R.id.tops)
    RelativeLayout tops;
    @BindView(R.id.et_password)
    EditText mETPassword;
    @BindView(R.id.bt_password_switch)
    ImageButton mPasswordSwitch;
    @BindView(R.id.bt_confirm)
    Button mBtConfirm;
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

    @BindView(R.id.rl_password)
    RelativeLayout rlPassword;

    @BindView(R.id.et_password_confrim)
    EditText etPasswordConfrim;
    @BindView(R.id.bt_password_switch_confrim)
    ImageButton btPasswordSwitchConfrim;
    @BindView(R.id.rl_password_confrim)
    RelativeLayout rlPasswordConfrim;


    /**
     * Country code from the intent, passed as the first argument of every SDK call.
     */
    private String selectCode;
    /**
     * Phone number or email address being registered, also shown under the tip text.
     */
    private String registName;
    /**
     * The running countdown, kept so it can be cancelled on resend and on destroy.
     */
    CountDownTimer timer;
    private int mAccountType;
    /**
     * Fields for the presenter request. The same map is reused on each attempt, so put overwrites
     * the same two keys.
     */
    private HashMap<String, String> register=new HashMap<>();
    @Override
    public int getLayout() {
        return R.layout.activity_validate_code_request;
    }
    @Override
    public void initEventAndData() {
        tvBaseTitle.setText("设置密码");
        Intent intent = getIntent();
        selectCode = intent.getStringExtra("selectCode");
        registName = intent.getStringExtra("registName");
        // A missing extra defaults to 1, the phone path.
        mAccountType = intent.getIntExtra("mAccountType", 1);
        // Only 1 shows the phone tip; every other value shows the email tip.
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
     * Disables and greys the send button, then replaces any running timer so that two countdowns
     * never write to the same button.
     */
    private void initTimer() {
        mGetValidateCode.setEnabled(false);
        mGetValidateCode.setBackground(getResources().getDrawable(R.drawable.button_selector_gay));
        if (timer != null) timer.cancel();
        // 60000 ms in ticks of 1000 ms. The label shows whole seconds left, so 42500 ms shows
        // "42s". onFinish restores the enabled "重新发送" button.
        timer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The null check guards ticks that arrive after the views are unbound.
                if (mGetValidateCode != null)
                    mGetValidateCode.setText(millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                mGetValidateCode.setText("重新发送");
                mGetValidateCode.setEnabled(true);
                mGetValidateCode.setBackground(getResources().getDrawable(R.drawable.button_selector));
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops onFinish from touching the button after the screen is destroyed.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public void initInject() {
        getActivityComponent().inject(this);
    }

    @OnClick({R.id.ll_back, R.id.bt_password_switch, R.id.bt_confirm,R.id.get_validate_code,R.id.bt_password_switch_confrim})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.bt_confirm:
                // Both inputs are trimmed before any check, so spaces at the ends never count
                // toward the length and never reach the SDK.
                String password = mETPassword.getText().toString().trim();
                String passwordConfirm = etPasswordConfrim.getText().toString().trim();
                if (password.length() < 6 || password.length() > 20) {
                    DialogUtil.simpleSmartDialog(this, "密码必须为6-20个字符，包含字母、数字和符号", null);
                    return;
                }
                // Accepts 6 to 20 characters drawn only from letters, digits and the listed
                // symbols. A space inside, as in "abc 123", or a non-ASCII letter fails.
                Pattern patternPassword = Pattern.compile("^[A-Za-z\\d!@#$%*&_\\-.,:;+=\\[\\]{}~()^]{6,20}$"); //正则表达式：6-20个字母、数字和符号（不小于6个）
                Matcher matcherPassword = patternPassword.matcher(password);
                if (!matcherPassword.matches()) {
                    DialogUtil.simpleSmartDialog(this, "密码必须为6-20个字符，包含字母、数字和符号", null);
                    return;
                }
                // The match is checked after the format, so a badly formed password shows the
                // format dialog even when the two entries also differ.
                if (!password.equals(passwordConfirm)) {
                    ToastUtil.showToast("两次密码输入的不一致！");
                    return;
                }
                String verifyCode = validateCode.getText().toString().trim();
                // The code is only checked for being non-empty; whether it is correct is left to
                // the SDK.
                if (TextUtils.isEmpty(verifyCode)) {
                    ToastUtil.showToast("请输入验证码!");
                   return;
                }
                // The dialog stays open until an SDK error callback or a presenter callback closes
                // it.
                showWaiteDialog("加载中...");
                // Only 1 takes the phone path; any other value registers by email.
                if (mAccountType == 1) {
                    TuyaHomeSdk.getUserInstance().registerAccountWithPhone(selectCode, registName, password, verifyCode, new IRegisterCallback() {
                        @Override
                        public void onSuccess(User user) {
                            // The SDK account now exists. The presenter then registers it on the
                            // app server with the uid and a device id: the cached "oaid" value,
                            // with CommontUtil.getUUID() passed as the default.
                            register.put("uid",user.getUid());
                            register.put("shebei_weiyi_id", CacheUtil.getStringData("oaid", CommontUtil.getUUID()));
                            mPresenter.toRegister(register);

                        }
                        @Override
                        public void onError(String code, String error) {
                            // The phone path shows the failure toast for every error. When the
                            // message says the account already exists, it also sends the user to
                            // login.
                            ToastUtil.showToast("注册失败" + error);
                            closeWaiteDialog();
                            if (error.contains("账户已存在")) {
                                ToastUtil.showToast("账户已存在，请直接登录");
                                startActivity(new Intent(AccountConfirmActivity.this, LoginActivity.class));
                                finish();
                            }
                        }
                    });
                } else {
                    TuyaHomeSdk.getUserInstance().registerAccountWithEmail(selectCode, registName, password, verifyCode, new IRegisterCallback() {
                        @Override
                        public void onSuccess(User user) {
                            register.put("uid",user.getUid());
                            register.put("shebei_weiyi_id", CacheUtil.getStringData("oaid", CommontUtil.getUUID()));
                            mPresenter.toRegister(register);

                        }
                        @Override
                        public void onError(String code, String error) {
                            closeWaiteDialog();
                            // The email path shows either the redirect to login or the raw error,
                            // never both.
                            if (error.contains("账户已存在")) {
                                ToastUtil.showToast("账户已存在，请直接登录");
                                startActivity(new Intent(AccountConfirmActivity.this, LoginActivity.class));
                                finish();
                            }else{
                                ToastUtil.showToast(error);
                            }
                        }
                    });
                }
                break;
            case R.id.bt_password_switch:
                clickPasswordSwitch(view);
                break;
            case R.id.bt_password_switch_confrim:
                clickPasswordSwitch(view);
                break;
            case R.id.get_validate_code:
                // Email accounts (ACCOUNT_TYPE_EMAIL, 0) request their code through the email
                // call, phone accounts (1) through the phone one.
                IResultCallback sendCallback = new IResultCallback() {
                        @Override
                        public void onError(String code, String error) {
                            Toast.makeText(AccountConfirmActivity.this, error, Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onSuccess() {
                            ToastUtil.showToast("验证码已经发送");
                            // The countdown starts only after the SDK confirms the send, so a
                            // failed send leaves the button usable.
                            initTimer();
                            tvValidateTip.setVisibility(View.VISIBLE);
                            tvValidateTipName.setVisibility(View.VISIBLE);
                        }
                    };
                // Only 0 requests an email code; any other value, including the default 1, uses
                // the username-based call.
                if (mAccountType == ACCOUNT_TYPE_EMAIL) {
                    // 发送邮箱验证码
                    TuyaHomeSdk.getUserInstance().getRegisterEmailValidateCode(selectCode, registName, sendCallback);
                } else {
                    TuyaHomeSdk.getUserInstance().sendVerifyCodeWithUserName(registName, "", selectCode, 1, sendCallback);
                }
                break;
        }
    }

    /**
     * One visibility flag is shared by both fields, so either toggle button flips both.
     */
    private boolean passwordOn = false;

    private void clickPasswordSwitch(View view) {
        passwordOn = !passwordOn;
        // Icons and transformation methods are set together so that the two fields never show
        // different states.
        if (passwordOn) {
            mPasswordSwitch.setImageResource(R.drawable.ty_password_on);
            mETPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            btPasswordSwitchConfrim.setImageResource(R.drawable.ty_password_on);
            etPasswordConfrim.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            mPasswordSwitch.setImageResource(R.drawable.ty_password_off);
            mETPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            btPasswordSwitchConfrim.setImageResource(R.drawable.ty_password_off);
            etPasswordConfrim.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        // Puts the cursor back at the end of each non-empty field after its display changes.
        if (mETPassword.getText().length() > 0) {
            mETPassword.setSelection(mETPassword.getText().length());
        }
        if (etPasswordConfrim.getText().length() > 0) {
            etPasswordConfrim.setSelection(etPasswordConfrim.getText().length());
        }
    }

    /**
     * Account type value for email, tested only in the send-code branch.
     */
    private static final int ACCOUNT_TYPE_EMAIL = 0;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after an edit in either field. The button is enabled only when both trimmed values
        // have at least 6 characters, so "abc12" (5) keeps it disabled; the 20-character limit and
        // the match are checked on click.
        String password = mETPassword.getText().toString().trim();
        String passwordConfirm = etPasswordConfrim.getText().toString().trim();
        if (TextUtils.isEmpty(password) || password.length() < 6||TextUtils.isEmpty(passwordConfirm) || passwordConfirm.length() < 6) {
            mBtConfirm.setEnabled(false);
            mBtConfirm.setBackground(getResources().getDrawable(R.drawable.button_selector_gay));
        } else {
            mBtConfirm.setEnabled(true);
            mBtConfirm.setBackground(getResources().getDrawable(R.drawable.button_selector));
        }

    }

    @Override
    public void showSuccessData(RegistBean data) {
        // Registration succeeded with both the SDK and the presenter, so the screen hands over to
        // login and closes.
        closeWaiteDialog();
        ToastUtil.showToast("注册成功，请登录");
        startActivity(new Intent(AccountConfirmActivity.this, LoginActivity.class));
        finish();
    }

    @Override
    public void showErrorData(String data) {
        // A presenter error also ends on the login screen after showing the message, so the user
        // does not stay on this form.
        closeWaiteDialog();
        ToastUtil.showToast(data);
        startActivity(new Intent(AccountConfirmActivity.this, LoginActivity.class));
        finish();
    }
}

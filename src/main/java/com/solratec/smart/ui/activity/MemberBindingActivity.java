/*
 * Collects an SMS verification code for the phone number passed in the intent. Once the server
 * accepts it, the screen logs into the Tuya account with that phone and password and moves on to
 * MainActivity01. On start it sends the first SMS through the presenter, and each successful send
 * starts a 60-second countdown before a resend is allowed. Confirm sends the phone, the cached
 * uid, a device id and the entered code to verifyMember. A rejected code shows the server message
 * and clears the pin box.
 */
package com.solratec.smart.ui.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hzbf.msrlib.widget.PinEntryEditText;
import com.solratec.smart.R;
import com.solratec.smart.base.BaseActivity;
import com.solratec.smart.contract.BindMemberActivityContract;
import com.solratec.smart.presenter.activity.BindMemberActivityPresenter;
import com.solratec.smart.utils.CacheUtil;
import com.solratec.smart.utils.CommontUtil;
import com.solratec.smart.utils.ToastUtil;
import com.tuya.smart.android.user.api.ILoginCallback;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.wrapper.api.TuyaWrapper;

import java.util.HashMap;

public class MemberBindingActivity extends BaseActivity<BindMemberActivityPresenter> implements BindMemberActivityContract.View {

    @BindView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @BindView(R.id.tv_base_right_iv)
    ImageView tvBaseRightIv;
    @BindView(R.id.tv_base_right)
    TextView tvBaseRight;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tops)
    RelativeLayout tops;
    /**
     * bindMap carries only the phone for send_sms. bindMap2 adds the uid and device id, and later
     * the code, for verifyMember.
     */
    HashMap<String, String> bindMap = new HashMap<>();
    HashMap<String, String> bindMap2 = new HashMap<>();
    private String bindStr;
    @BindView(R.id.txt_pin_entry)
    PinEntryEditText pinEntry;
    @BindView(R.id.tv_phone_number)
    TextView tvPhoneNumber;
    @BindView(R.id.get_validate_code)
    Button mGetValidateCode;
    @BindView(R.id.bt_ok)
    Button btOk;
    private String phone;
    /**
     * Country code for the Tuya phone login; it is fixed at 86 here.
     */
    private String selectCode = "86";
    private String mPassword;


    @Override
    public int getLayout() {
        return R.layout.activity_member_bind;
    }

    @Override
    public void initEventAndData() {
        tvBaseTitle.setText("请输入验证码");
        llBack.setVisibility(View.GONE);
        phone = getIntent().getStringExtra("phone");
        mPassword = getIntent().getStringExtra("mPassword");
        tvPhoneNumber.setText("验证码已发送到您的手机:" + phone);
        bindMap.put("phone", phone);
        bindMap2.put("phone", phone);
        bindMap2.put("uid", CacheUtil.getStringData("uid", ""));
        // Uses the cached oaid as the device id, falling back to a UUID from CommontUtil when none
        // is cached.
        bindMap2.put("shebei_weiyi_id", CacheUtil.getStringData("oaid", CommontUtil.getUUID()));
        mPresenter.send_sms(bindMap);

        pinEntry.setOnPinEnteredListener(new PinEntryEditText.OnPinEnteredListener() {
            @Override
            public void onPinEntered(CharSequence str) {
                bindStr = str.toString();


            }
        });

    }

    @OnClick({R.id.ll_back, R.id.tv_base_right, R.id.get_validate_code, R.id.bt_ok})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.ll_back:
                finish();
                break;
            case R.id.bt_ok:
                String code = pinEntry.getText().toString();
                // Codes of five characters or fewer are rejected, so at least six are needed. For
                // example, "12345" shows the toast and nothing is sent.
                if (TextUtils.isEmpty(code) || code.length() <= 5) {
                    ToastUtil.showToast("请输入正确的验证码");
                    return;
                }
                bindMap2.put("code", code);
                mPresenter.verifyMember(bindMap2);
                break;
            case R.id.get_validate_code:
                // Resends with bindMap; the countdown started by each successful send keeps this
                // button disabled for 60 s.
                mPresenter.send_sms(bindMap);
                break;

        }

    }

    @Override
    public void initInject() {
        getActivityComponent().inject(this);
    }

    CountDownTimer timer;

    /**
     * 获取验证码后倒计时
     */
    private void initTimer() {
        mGetValidateCode.setEnabled(false);
        // Any running countdown is cancelled first so that two timers never write to the button.
        if (timer != null)
            timer.cancel();
        // Counts down 60000 ms in 1000 ms ticks and shows the whole seconds left; for example,
        // 42500 ms left shows "42s".
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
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

    @Override
    public void showSuccesssend_smsData(String data) {
        initTimer();
        ToastUtil.showToast("发送成功");

    }

    @Override
    public void showSuccesssend_verifyMember(String data) {

        // Runs only after the server accepts the code, using the phone and password from the
        // intent together with selectCode.
        TuyaHomeSdk.getUserInstance().loginWithPhonePassword(selectCode, phone, mPassword, new ILoginCallback() {
            @Override
            public void onSuccess(User user) {
                // The uid is cached before navigation so that later reads of "uid" get this
                // account.
                CacheUtil.saveStringData("uid", user.getUid());
                TuyaWrapper.onLogin();//涂鸦登录成功调用

                // Waits 300 ms after the login callback, then opens MainActivity01 and closes this
                // screen.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startActivity(new Intent(MemberBindingActivity.this, MainActivity01.class));
                        finish();
                    }
                }, 300);


            }

            @Override
            public void onError(String errorCode, String error) {
                ToastUtil.showToast(error);


            }
        });

    }

    @Override
    public void showErrorData(String data) {
        ToastUtil.showToast(data);
        // Marks the pin box as an error, then empties it after 1 s so the user can type the code
        // again.
        pinEntry.setError(true);
        pinEntry.postDelayed(new Runnable() {
            public void run() {
                pinEntry.setText(null);
            }
        }, 1000);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the countdown keeps its ticks from touching the button after the activity is
        // gone.
        if (timer != null)
            timer.cancel();
    }
}

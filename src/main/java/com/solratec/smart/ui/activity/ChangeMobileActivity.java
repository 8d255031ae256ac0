/*
 * Asks for the current account password and checks it by logging in again through the Tuya user
 * API before letting the user bind a new phone number. On setup, the current user is read from the
 * SDK and its mobile number is shown in the prompt. When next is clicked, an empty password shows
 * a toast. Otherwise, loginWithPhonePassword is called with the stored phone code and number, and
 * on success BindMobileActivity is opened, while on failure the SDK's error text is shown. The
 * back view closes the screen, and the forgot-password link opens ForgetPasswordActivity.
 */
package com.solratec.smart.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputLayout;
import com.solratec.smart.R;
import com.solratec.smart.base.BaseActivity;
import com.solratec.smart.contract.EmptyContract;
import com.solratec.smart.presenter.activity.EmptyPresenter;
import com.solratec.smart.utils.ToastUtil;
import com.tuya.smart.android.user.api.ILoginCallback;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.home.sdk.TuyaHomeSdk;

public class ChangeMobileActivity extends BaseActivity<EmptyPresenter> implements EmptyContract.View {

    @BindView(R.id.tv_mobile_des)
    TextView tvMobileDes;
    @BindView(R.id.et_pasword)
    EditText etPasword;
    @BindView(R.id.passwordInputLayout)
    TextInputLayout passwordInputLayout;
    @BindView(R.id.bt_next)
    Button btNext;
    @BindView(R.id.tv_forget_password)
    TextView tvForgetPassword;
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

    /**
     * Set in initEventAndData and read again on every next click; it supplies the phone code and
     * number used for the login check.
     */
    private User user;
    @Override
    public void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void initEventAndData() {
        // Takes the user object the SDK currently holds, which is expected to be a logged-in
        // account, since its mobile number is read on the next line.
        user = TuyaHomeSdk.getUserInstance().getUser();
        tvMobileDes.setText("当前手机号码为：" + user.getMobile() + "，请输入密码继续");

    }

    @Override
    public int getLayout() {
        return R.layout.activity_change_mobile;
    }

    @OnClick({R.id.bt_next, R.id.ll_back, R.id.tv_forget_password})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_next:

                String pasword = etPasword.getText().toString().trim();
                // Trimming means a password of only spaces is rejected, and it also strips spaces
                // from a real password before it is sent.
                if (TextUtils.isEmpty(pasword)) {
                    ToastUtil.showToast("请输入老密码");
                    return;
                }

              //验证密码的输入是否正确
                TuyaHomeSdk.getUserInstance().loginWithPhonePassword(user.getPhoneCode(), user.getMobile().contains("-") ?
                        user.getMobile().substring(user.getMobile().indexOf("-") +1): user.getMobile(), pasword, new ILoginCallback() {
                    @Override
                    public void onSuccess(User user) {
                        // This screen is not finished, so back from BindMobileActivity returns
                        // here.
                        startActivity(new Intent(ChangeMobileActivity.this, BindMobileActivity.class));

                    }

                    @Override
                    public void onError(String code, String error) {
                        // Only the error message is shown; the error code is not used.
                        ToastUtil.showToast(error);
                    }
                });
                break;
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_forget_password:

                // Opens the recovery screen with no extras.
                startActivity(new Intent(this,ForgetPasswordActivity.class));

                break;
        }
    }
}

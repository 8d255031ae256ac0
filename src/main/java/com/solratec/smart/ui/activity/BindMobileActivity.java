/*
 * Collects a phone number and passes it on to ChangePasswordActivity. When the next button is
 * clicked, the handler reads and trims the number, shows a toast and stops if it is empty, and
 * otherwise starts ChangePasswordActivity with a fixed country code, the number and the account
 * type as extras. The back view closes the screen. Views and clicks are wired by
 * BindMobileActivity_ViewBinding, and initEventAndData sets nothing up.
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

public class BindMobileActivity extends BaseActivity<EmptyPresenter> implements EmptyContract.View {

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
    @BindView(R.id.user_phone)
    EditText userPhone;
    @BindView(R.id.userInputLayout)
    TextInputLayout userInputLayout;
    @BindView(R.id.bt_next)
    Button btNext;
    /**
     * Account type sent as the "mAccountType" extra; it starts at 1 and nothing here changes it.
     */
    private int  mAccountType= 1 ;
    @Override
    public void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void initEventAndData() {

    }


    @Override
    public int getLayout() {
        return R.layout.activity_bind_mobile;
    }


    /**
     * A single handler serves both ids, so the switch on view.getId() picks the action.
     */
    @OnClick({R.id.bt_next, R.id.ll_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_next:
                //获取注册的手机号码
                String userPhoneStr = userPhone.getText().toString().trim();
                // The text is trimmed first, so input that is only spaces counts as empty; no
                // other check is made on the number's format.
                if (TextUtils.isEmpty(userPhoneStr)) {
                    ToastUtil.showToast("请输入手机号");
                    return;
                }

                //跳转到设置密码界面
                Intent intent = new Intent(BindMobileActivity.this, ChangePasswordActivity.class);
                // The country code is always "86" on this screen, whatever number was typed.
                intent.putExtra("selectCode", "86");  //传递国家码
                intent.putExtra("registName", userPhoneStr);  //传递手机号码
                intent.putExtra("mAccountType", mAccountType);
                // This activity is not finished here, so back from the password screen returns to
                // it.
                startActivity(intent);

                break;
            case R.id.ll_back:
                finish();
                break;
        }
    }
}

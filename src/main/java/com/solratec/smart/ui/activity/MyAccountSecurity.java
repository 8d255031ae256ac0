/*
 * Builds its screen by hand with findViewById in initEventAndData instead of through a binding
 * class. It sets the title text and the current user's mobile number from TuyaHomeSdk and wires
 * three rows. The presenter is EmptyPresenter, injected through the activity component.
 */
package com.solratec.smart.ui.activity;

import android.content.Intent;
import android.widget.TextView;

import com.solratec.smart.R;
import com.solratec.smart.base.BaseActivity;
import com.solratec.smart.contract.EmptyContract;
import com.solratec.smart.presenter.activity.EmptyPresenter;
import com.tuya.smart.home.sdk.TuyaHomeSdk;

/**
 * Account security: shows the phone number and leads to the password reset and phone change
 * screens.
 */
public class MyAccountSecurity extends BaseActivity<EmptyPresenter> implements EmptyContract.View {

    @Override
    public void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_my_account_security;
    }

    /**
     * Each lookup below is cast or dereferenced directly, so every id used here must exist in
     * activity_my_account_security.
     */
    @Override
    public void initEventAndData() {
        ((TextView) findViewById(R.id.tv_base_title)).setText("账号与安全");
        ((TextView) findViewById(R.id.tv_phone)).setText(TuyaHomeSdk.getUserInstance().getUser().getMobile());
        // The back row just finishes this activity.
        findViewById(R.id.ll_back).setOnClickListener(v -> finish());
        findViewById(R.id.ll_phone).setOnClickListener(v -> startActivity(new Intent(this, ModifyPhoneActivity.class)));
        // Each row starts a new activity without finishing this one, so pressing back returns
        // here.
        findViewById(R.id.ll_password).setOnClickListener(v -> startActivity(new Intent(this, ForgetPasswordActivity.class)));
    }
}

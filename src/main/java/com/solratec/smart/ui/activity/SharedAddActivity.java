/*
 * Reads the device id from the intent, wires the back and OK buttons, and on OK sends a
 * single-device share request for the typed account to the Tuya SDK under the home id held by
 * CacheUtil. A waiting dialog covers the asynchronous call and is closed in both outcomes. Success
 * sets the result and closes the screen; failure keeps it open with the SDK's message.
 */
package com.solratec.smart.ui.activity;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.solratec.smart.R;
import com.solratec.smart.base.BaseActivity;
import com.solratec.smart.contract.EmptyContract;
import com.solratec.smart.presenter.activity.EmptyPresenter;
import com.solratec.smart.utils.CacheUtil;
import com.solratec.smart.utils.ToastUtil;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.SharedUserInfoBean;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;

import java.util.Collections;

/**
 * Shares the device in the "devicesId" extra with the typed account, then returns RESULT_OK so
 * DevicesSharedActivity reloads its list.
 */
public class SharedAddActivity extends BaseActivity<EmptyPresenter> implements EmptyContract.View {

    @Override
    public void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_shared_add;
    }

    @Override
    public void initEventAndData() {
        // The id is read once here and captured by the OK lambda, so every tap shares the same
        // device.
        String devicesId = getIntent().getStringExtra("devicesId");
        ((TextView) findViewById(R.id.tv_base_title)).setText("添加共享");
        EditText etAccount = findViewById(R.id.et_account);
        findViewById(R.id.ll_back).setOnClickListener(v -> finish());
        findViewById(R.id.bt_ok).setOnClickListener(v -> {
            String account = etAccount.getText().toString().trim();
            // The input is trimmed first, so an account of only spaces is treated as empty and no
            // request is sent.
            if (TextUtils.isEmpty(account)) {
                ToastUtil.showToast("请输入账号");
                return;
            }
            // The dialog opens before the request, and each callback closes it, so it cannot stay
            // up after either outcome.
            showWaiteDialog("加载中...");
            // The device id is wrapped in a one-element list, so each request shares exactly one
            // device.
            TuyaHomeSdk.getDeviceShareInstance().addShareWithHomeId(CacheUtil.getSelectHomeId(), "86", account,
                    Collections.singletonList(devicesId), new ITuyaResultCallback<SharedUserInfoBean>() {
                        @Override
                        public void onSuccess(SharedUserInfoBean result) {
                            // The dialog is closed before finish so it is not left attached to a
                            // closing activity.
                            closeWaiteDialog();
                            setResult(RESULT_OK);
                            finish();
                        }

                        @Override
                        public void onError(String errorCode, String errorMessage) {
                            // On error the dialog is closed and the screen stays open, so the user
                            // can correct the account and tap OK again.
                            closeWaiteDialog();
                            ToastUtil.showToast(errorMessage);
                        }
                    });
        });
    }
}

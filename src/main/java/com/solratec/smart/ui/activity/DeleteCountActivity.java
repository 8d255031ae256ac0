/*
 * Wires the title, the back button and the delete button. The delete button opens a warning sheet,
 * and picking in it calls Tuya's cancelAccount. Only the success callback leads to signOut; an
 * error only shows the SDK's message as a toast and leaves the local session as it was.
 */
package com.solratec.smart.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.hzbf.msrlib.view.DialogSheet;
import com.solratec.smart.EvetBus.Event;
import com.solratec.smart.R;
import com.solratec.smart.base.BaseActivity;
import com.solratec.smart.contract.EmptyContract;
import com.solratec.smart.presenter.activity.EmptyPresenter;
import com.solratec.smart.utils.CacheUtil;
import com.solratec.smart.utils.ToastUtil;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.wrapper.api.TuyaWrapper;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;

import org.greenrobot.eventbus.EventBus;

/**
 * Account deletion. After confirmation the account is deleted in the cloud (cancelAccount, which
 * also ends the session), then the local sign-out steps of MySettingActivity01 run and login opens.
 */
public class DeleteCountActivity extends BaseActivity<EmptyPresenter> implements EmptyContract.View {

    @Override
    public void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_delete_count;
    }

    @Override
    public void initEventAndData() {
        ((TextView) findViewById(R.id.tv_base_title)).setText("注销账号");
        findViewById(R.id.ll_back).setOnClickListener(v -> finish());
        findViewById(R.id.bt_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogSheet.showWarnDialog(DeleteCountActivity.this, new DialogSheet.OnSheetClickListener() {
                    @Override
                    public void onItemClick(int which) {
                        // which is not checked, so any item picked in the sheet confirms the
                        // deletion.
                        TuyaHomeSdk.getUserInstance().cancelAccount(new IResultCallback() {
                            @Override
                            public void onSuccess() {
                                signOut();
                            }

                            @Override
                            public void onError(String code, String error) {
                                ToastUtil.showToast(error);
                            }
                        });
                    }
                }, "您是否注销账号");
            }
        });
    }

    /**
     * Same local steps as MySettingActivity01's logout: push alias, cache, wrapper, login screen.
     */
    private void signOut() {
        // PushHelper.init stores this value after binding the push alias; the empty default skips
        // the unbind when nothing was stored.
        String aliasId = CacheUtil.getStringData("aliasId", "");
        if (!TextUtils.isEmpty(aliasId)) {
            // The try block keeps a push failure from stopping the remaining sign-out steps.
            try {
                PushAgent.getInstance(this).deleteAlias(aliasId, "TUYA_SMART", new UTrack.ICallBack() {
                    @Override
                    public void onMessage(boolean isSuccess, String message) {

                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The alias id is read above before clear wipes the whole cache, token and aliasId
        // included.
        CacheUtil.clear();
        TuyaWrapper.onLogout(this);
        toLogin();
        // ExitLogin is posted after the login screen is started, and this activity then finishes.
        EventBus.getDefault().post(new Event.ExitLogin());
        finish();
    }
}

/*
 * Opens a settings screen for one group whose id arrives as a long intent extra, loading its
 * current name from the Tuya SDK's cached data. Renaming and dismissing both go through a
 * DialogSheet prompt, then an asynchronous SDK call whose callback updates this screen and posts
 * RefreshHomeAndDevices on the default EventBus so other screens can reload. If the group cannot
 * be found the screen closes before any view is wired.
 */
package com.solratec.smart.ui.activity;

import android.widget.TextView;

import com.hzbf.msrlib.view.DialogSheet;
import com.solratec.smart.EvetBus.Event;
import com.solratec.smart.R;
import com.solratec.smart.base.BaseActivity;
import com.solratec.smart.contract.EmptyContract;
import com.solratec.smart.presenter.activity.EmptyPresenter;
import com.solratec.smart.utils.ToastUtil;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.bean.GroupBean;

import org.greenrobot.eventbus.EventBus;

/**
 * Settings of the group in the "groupId" extra: shows its name, renames it, dismisses it.
 */
public class RNGroupSettingsActivity extends BaseActivity<EmptyPresenter> implements EmptyContract.View {

    private long groupId;
    private TextView tvName;

    @Override
    public void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_rn_group_settings;
    }

    @Override
    public void initEventAndData() {
        // A missing extra yields 0, which getGroupBean is then asked about like any other id.
        groupId = getIntent().getLongExtra("groupId", 0);
        GroupBean groupBean = TuyaHomeSdk.getDataInstance().getGroupBean(groupId);
        // A null bean means the SDK has no cached group for this id; the toast and finish come
        // first, and the return skips wiring views that would act on a group that cannot be
        // loaded.
        if (groupBean == null) {
            ToastUtil.showToast("获取群组失败");
            finish();
            return;
        }
        ((TextView) findViewById(R.id.tv_base_title)).setText("群组设置");
        tvName = findViewById(R.id.tv_name);
        tvName.setText(groupBean.getName());
        findViewById(R.id.ll_back).setOnClickListener(v -> finish());
        findViewById(R.id.ll_name).setOnClickListener(v -> rename());
        findViewById(R.id.bt_dismiss).setOnClickListener(v -> dismiss());
    }

    private void rename() {
        // The dialog starts with the label's current text, trimmed, and the callback receives
        // whatever the user confirms.
        DialogSheet.showEdittextDialog(this, "重命名", tvName.getText().toString().trim(), new DialogSheet.OnSheetEditClickListener() {
            @Override
            public void onEditClick(String text) {
                TuyaHomeSdk.newGroupInstance(groupId).renameGroup(text, new IResultCallback() {
                    @Override
                    public void onError(String code, String error) {
                        ToastUtil.showToast(error);
                    }

                    @Override
                    public void onSuccess() {
                        // The label is only changed after the SDK reports success, so a failed
                        // rename leaves the old name shown and only the SDK's error message
                        // appears.
                        tvName.setText(text);
                        EventBus.getDefault().post(new Event.RefreshHomeAndDevices());
                    }
                });
            }
        });
    }

    private void dismiss() {
        // The SDK dismiss call is issued from the confirm callback, so nothing is removed unless
        // the user confirms the warning dialog.
        DialogSheet.showWarnDialog(this, new DialogSheet.OnSheetClickListener() {
            @Override
            public void onItemClick(int which) {
                TuyaHomeSdk.newGroupInstance(groupId).dismissGroup(new IResultCallback() {
                    @Override
                    public void onError(String code, String error) {
                        ToastUtil.showToast(error);
                    }

                    @Override
                    public void onSuccess() {
                        // The refresh event is posted before finish so listeners learn of the
                        // removal even though this screen is closing; on error the screen stays
                        // open.
                        EventBus.getDefault().post(new Event.RefreshHomeAndDevices());
                        finish();
                    }
                });
            }
        }, "是否解散群组");
    }
}

/*
 * Takes a room name from a text field and, on save, asks the SDK to add it to the home whose id
 * came in the intent. The refresh events are posted only after the SDK reports success, and then
 * the screen closes. On error the screen stays open and shows the message in a toast.
 */
package com.solratec.smart.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.solratec.smart.EvetBus.Event;
import com.solratec.smart.R;
import com.solratec.smart.base.BaseActivity;
import com.solratec.smart.contract.EmptyContract;
import com.solratec.smart.presenter.activity.EmptyPresenter;
import com.solratec.smart.utils.ToastUtil;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuya.smart.home.sdk.callback.ITuyaRoomResultCallback;

import org.greenrobot.eventbus.EventBus;

/**
 * Adds a room by name to the home in the "homeId" extra, then posts RefreshRoomList and
 * RefreshFamilyList.
 */
public class FamilyAddRoomActivity extends BaseActivity<EmptyPresenter> implements EmptyContract.View {

    @Override
    public void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_family_add_room;
    }

    @Override
    public void initEventAndData() {
        // Gives 0 when the extra is absent; the value is read once and captured by the save
        // listener.
        long homeId = getIntent().getLongExtra("homeId", 0);
        ((TextView) findViewById(R.id.tv_base_title)).setText("添加房间");
        TextView tvBaseRight = findViewById(R.id.tv_base_right);
        tvBaseRight.setText("保存");
        tvBaseRight.setVisibility(View.VISIBLE);
        EditText etRoomName = findViewById(R.id.et_room_name);
        findViewById(R.id.ll_back).setOnClickListener(v -> finish());
        // Validation runs on each save tap, so an empty or all-space name is not sent to the SDK.
        tvBaseRight.setOnClickListener(v -> {
            String name = etRoomName.getText().toString().trim();
            if (TextUtils.isEmpty(name)) {
                ToastUtil.showToast("请输入房间名称");
                return;
            }
            // A home handle is made on each tap from the id read at start-up.
            TuyaHomeSdk.newHomeInstance(homeId).addRoom(name, new ITuyaRoomResultCallback() {
                @Override
                public void onSuccess(RoomBean bean) {
                    // RefreshRoomList is posted before RefreshFamilyList, and both are posted
                    // before finish.
                    EventBus.getDefault().post(new Event.RefreshRoomList());
                    EventBus.getDefault().post(new Event.RefreshFamilyList());
                    finish();
                }

                @Override
                public void onError(String errorCode, String errorMsg) {
                    ToastUtil.showToast(errorMsg);
                }
            });
        });
    }
}

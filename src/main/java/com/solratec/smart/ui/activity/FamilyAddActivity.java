/*
 * Builds a home-creation form: a name field plus one checkbox per suggested room name from a
 * string array, all ticked at first. Saving reads the trimmed name, collects the labels of the
 * still-ticked boxes in display order, and asks the SDK's home manager to create the home with
 * them. On success it posts RefreshFamilyList and closes; on failure the form stays open and the
 * SDK's message is shown in a toast.
 */
package com.solratec.smart.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solratec.smart.EvetBus.Event;
import com.solratec.smart.R;
import com.solratec.smart.base.BaseActivity;
import com.solratec.smart.contract.EmptyContract;
import com.solratec.smart.presenter.activity.EmptyPresenter;
import com.solratec.smart.utils.ToastUtil;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Creates a home from a name and the ticked suggested rooms, then posts RefreshFamilyList.
 */
public class FamilyAddActivity extends BaseActivity<EmptyPresenter> implements EmptyContract.View {

    /**
     * Set in initEventAndData and read only in createHome.
     */
    private EditText etFamilyName;
    /**
     * Holds only the room checkboxes that were added in initEventAndData, which createHome relies
     * on when it casts each child.
     */
    private LinearLayout llRooms;

    @Override
    public void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_family_add;
    }

    @Override
    public void initEventAndData() {
        ((TextView) findViewById(R.id.tv_base_title)).setText("创建家庭");
        TextView tvBaseRight = findViewById(R.id.tv_base_right);
        tvBaseRight.setText("保存");
        tvBaseRight.setVisibility(View.VISIBLE);
        etFamilyName = findViewById(R.id.et_family_name);
        llRooms = findViewById(R.id.ll_rooms);
        for (String name : getResources().getStringArray(R.array.screens_room_names)) {
            CheckBox checkBox = new CheckBox(this);
            checkBox.setText(name);
            // Boxes start ticked, so saving without touching them asks for every suggested room.
            checkBox.setChecked(true);
            llRooms.addView(checkBox);
        }
        findViewById(R.id.ll_back).setOnClickListener(v -> finish());
        tvBaseRight.setOnClickListener(v -> createHome());
    }

    private void createHome() {
        // Trimming means a name made only of spaces counts as empty and is rejected.
        String name = etFamilyName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showToast("请输入家庭名称");
            return;
        }
        List<String> rooms = new ArrayList<>();
        // Example: with suggestions A, B and C and B unticked, rooms becomes [A, C]; with none
        // ticked, the home is requested with an empty room list.
        for (int i = 0; i < llRooms.getChildCount(); i++) {
            CheckBox checkBox = (CheckBox) llRooms.getChildAt(i);
            if (checkBox.isChecked()) {
                rooms.add(checkBox.getText().toString());
            }
        }
        showWaiteDialog("加载中...");
        // Zero longitude, zero latitude and an empty place name are passed, so no location is
        // given for the home.
        TuyaHomeSdk.getHomeManagerInstance().createHome(name, 0, 0, "", rooms, new ITuyaHomeResultCallback() {
            @Override
            public void onSuccess(HomeBean bean) {
                // The wait dialog is closed in both callbacks so that it does not stay up after
                // the request ends.
                closeWaiteDialog();
                EventBus.getDefault().post(new Event.RefreshFamilyList());
                finish();
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                closeWaiteDialog();
                ToastUtil.showToast(errorMsg);
            }
        });
    }
}

/*
 * Collects a room name for a caller that started this screen for a result, without calling the SDK
 * itself. Tapping a suggested label copies its text into the edit field, where the user can still
 * change it. Saving trims and checks that text and returns it under the "roomName" key.
 * ButterKnife annotations bind the fields and the click handler to views in the layout.
 */
package com.solratec.smart.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.donkingliang.labels.LabelsView;
import com.solratec.smart.R;
import com.solratec.smart.base.BaseActivity;
import com.solratec.smart.contract.EmptyContract;
import com.solratec.smart.presenter.activity.EmptyPresenter;
import com.solratec.smart.utils.ToastUtil;

import java.util.Arrays;

/**
 * Asks for a room name (the labels fill in a suggested one) and returns it as the "roomName"
 * result extra with RESULT_OK.
 */
public class FamilyAddRoomForResoutActivity extends BaseActivity<EmptyPresenter> implements EmptyContract.View {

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
     * Shows the same suggested names as R.array.screens_room_names, displayed as labels.
     */
    @BindView(R.id.labels)
    LabelsView labelsView;
    @BindView(R.id.et_room_name)
    EditText etRoomName;

    @Override
    public void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_family_add_room_for_result;
    }

    @Override
    public void initEventAndData() {
        tvBaseTitle.setText("添加房间");
        tvBaseRight.setText("保存");
        tvBaseRight.setVisibility(View.VISIBLE);
        // Arrays.asList wraps the resource array so that the label view can take it as a List.
        labelsView.setLabels(Arrays.asList(getResources().getStringArray(R.array.screens_room_names)));
        labelsView.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
            @Override
            public void onLabelClick(TextView label, Object data, int position) {
                // Replaces whatever was typed; the label's data and position are not used.
                etRoomName.setText(label.getText());
            }
        });
    }

    /**
     * ButterKnife routes both the back view and the save view here, and the switch tells them
     * apart by id.
     */
    @OnClick({R.id.ll_back, R.id.tv_base_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_base_right:
                String name = etRoomName.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    ToastUtil.showToast("请输入房间名称");
                    // Returning keeps the screen open with no result set, so the user can correct
                    // the name.
                    return;
                }
                setResult(RESULT_OK, new Intent().putExtra("roomName", name));
                // Going back through ll_back finishes without setResult, so the caller gets the
                // default canceled result.
                finish();
                break;
        }
    }
}

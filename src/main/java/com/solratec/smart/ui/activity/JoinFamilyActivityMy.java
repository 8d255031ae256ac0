/*
 * Joins the user to an existing home by invite code. The join button reads the trimmed code,
 * rejects an empty one with a toast, and sends it through the Tuya home manager. On success it
 * posts a RefreshFamilyList event on EventBus and closes the screen; on failure it shows the SDK's
 * message and the screen stays open.
 */
package com.solratec.smart.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solratec.smart.EvetBus.Event;
import com.solratec.smart.R;
import com.solratec.smart.base.BaseActivity;
import com.solratec.smart.contract.EmptyContract;
import com.solratec.smart.presenter.activity.EmptyPresenter;
import com.solratec.smart.utils.ToastUtil;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.IResultCallback;

import org.greenrobot.eventbus.EventBus;

public class JoinFamilyActivityMy extends BaseActivity<EmptyPresenter> implements EmptyContract.View {

    @BindView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_base_right)
    TextView tvBaseRight;
    @BindView(R.id.tops)
    RelativeLayout tops;
    @BindView(R.id.tv_base_right_iv)
    ImageView tvBaseRightIv;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.iv_join)
    ImageView ivJoin;

    @Override
    public void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_join_family_my;
    }

    @Override
    public void initEventAndData() {
        tvBaseTitle.setText("加入一个家庭");
    }

    @OnClick({R.id.ll_back, R.id.iv_join})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.iv_join:
                // Trimming means spaces alone count as empty, and surrounding spaces never reach
                // the SDK.
                String code = etCode.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    ToastUtil.showToast("请输入邀请码");
                    return;
                }

                TuyaHomeSdk.getHomeManagerInstance().joinHomeByInviteCode(code, new IResultCallback() {

                    @Override
                    public void onError(String code, String error) {
                        ToastUtil.showToast(error);
                    }

                    @Override
                    public void onSuccess() {
                        // The event is posted before finish so listeners can reload the family
                        // list as this screen closes.
                        EventBus.getDefault().post(new Event.RefreshFamilyList());
                        finish();
                    }
                });

                break;
        }
    }

}

/*
 * Shows the logged-in Tuya user's mobile number and, on confirm, opens ChangeMobileActivity. It
 * uses the empty presenter, so it makes no server call of its own.
 */
package com.solratec.smart.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solratec.smart.R;
import com.solratec.smart.base.BaseActivity;
import com.solratec.smart.contract.EmptyContract;
import com.solratec.smart.presenter.activity.EmptyPresenter;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.home.sdk.TuyaHomeSdk;

public class ModifyPhoneActivity extends BaseActivity<EmptyPresenter> implements EmptyContract.View {


    @BindView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @BindView(R.id.tv_base_right_iv)
    ImageView tvBaseRightIv;
    @BindView(R.id.tv_base_right)
    TextView tvBaseRight;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tops)
    RelativeLayout tops;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.bt_ok)
    Button btOk;
    private User user;


    @Override
    public int getLayout() {
        return R.layout.activity_modify_phone;
    }

    @Override
    public void initEventAndData() {
        // The user is read once at start, and its mobile number is shown as returned.
        user = TuyaHomeSdk.getUserInstance().getUser();
        tvPhone.setText(user.getMobile());

    }

    @Override
    public void initInject() {
        getActivityComponent().inject(this);
    }

    @OnClick({R.id.ll_back, R.id.bt_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.bt_ok:
                // This screen is not finished here, so going back from ChangeMobileActivity
                // returns to it.
                startActivity(new Intent(ModifyPhoneActivity.this, ChangeMobileActivity.class));

                break;
        }
    }
}

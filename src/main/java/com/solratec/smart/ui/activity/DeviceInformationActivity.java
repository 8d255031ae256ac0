/*
 * Looks up one device by the id passed in the intent and fills four text views with its id, name,
 * product id and online state. If the SDK's data instance has no such device, the screen shows a
 * toast and closes before any field is set.
 */
package com.solratec.smart.ui.activity;

import android.widget.TextView;

import com.solratec.smart.R;
import com.solratec.smart.base.BaseActivity;
import com.solratec.smart.contract.EmptyContract;
import com.solratec.smart.presenter.activity.EmptyPresenter;
import com.solratec.smart.utils.ToastUtil;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.bean.DeviceBean;

/**
 * Shows id, name, product id and online state of the device in the "devicesId" extra.
 */
public class DeviceInformationActivity extends BaseActivity<EmptyPresenter> implements EmptyContract.View {

    @Override
    public void initInject() {
        // Hands this activity to the activity component so its injected members, such as the
        // presenter, get filled.
        getActivityComponent().inject(this);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_device_information;
    }

    @Override
    public void initEventAndData() {
        ((TextView) findViewById(R.id.tv_base_title)).setText("设备信息");
        findViewById(R.id.ll_back).setOnClickListener(v -> finish());
        // A missing extra gives a null id; only the lookup result is checked, not the id itself.
        DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(getIntent().getStringExtra("devicesId"));
        if (deviceBean == null) {
            ToastUtil.showToast("获取设备失败");
            // finish() does not stop this method, so the return is what keeps the setText calls
            // below from reading a null bean.
            finish();
            return;
        }
        ((TextView) findViewById(R.id.tv_dev_id)).setText(deviceBean.getDevId());
        ((TextView) findViewById(R.id.tv_dev_name)).setText(deviceBean.getName());
        ((TextView) findViewById(R.id.tv_product_id)).setText(deviceBean.getProductId());
        ((TextView) findViewById(R.id.tv_online)).setText(Boolean.TRUE.equals(deviceBean.getIsOnline()) ? "在线" : "离线");
    }
}

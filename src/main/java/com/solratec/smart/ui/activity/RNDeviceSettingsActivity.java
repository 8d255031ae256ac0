/*
 * Settings hub for one device, keyed by the "selectDevId" extra, with "productId" and "groupId"
 * extras alongside it. initEventAndData builds a device instance, closes the screen with a toast
 * if the id is empty, and fills icon, name and room from the SDK cache through refreshUI.
 * onRefresh repeats that on the main thread when a RefreshRNDevcesUI event is delivered;
 * RNDeviceDataActivity posts that event after device info changes. Clicks open per-device screens
 * with the id under "devicesId", or run unbind or factory reset after two dialogs. On success,
 * both of those post RefreshHomeAndDevices, start MainActivity01 and finish.
 */
package com.solratec.smart.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hzbf.msrlib.view.DialogSheet;
import com.solratec.smart.EvetBus.Event;
import com.solratec.smart.R;
import com.solratec.smart.base.BaseActivity;
import com.solratec.smart.contract.EmptyContract;
import com.solratec.smart.presenter.activity.EmptyPresenter;
import com.solratec.smart.utils.GlideEngine;
import com.solratec.smart.utils.MyLog;
import com.solratec.smart.utils.ToastUtil;
import com.tuya.smart.android.user.api.IQurryDomainCallback;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.api.ITuyaHomeDataManager;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuya.smart.panel.base.activity.NetworkCheckActivity;
import com.tuya.smart.panel.base.utils.PanelLogRecorder;
import com.tuya.smart.panel.base.utils.PanelUtils;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaDevice;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RNDeviceSettingsActivity extends BaseActivity<EmptyPresenter> implements EmptyContract.View {

    /**
     * Built once in initEventAndData and never replaced; refreshUI does not touch it. Both removal
     * paths use it.
     */
    private ITuyaDevice mDevice;
    private ITuyaHomeDataManager dataInstance;
    /**
     * productId starts from the intent, but refreshUI overwrites it with the cached device's
     * product id. The group screen receives whichever value is current at click time.
     */
    private String devicesId, productId;
    private long groupId;

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_room)
    TextView tvRoom;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_remove_dev)
    TextView tvRemoveDev;
    @BindView(R.id.ll_device_detail)
    LinearLayout llDeviceDetail;
    @BindView(R.id.ll_my_data)
    LinearLayout llMyData;
    @BindView(R.id.ll_create_group)
    LinearLayout llCreateGroup;
    @BindView(R.id.ll_create_home)
    LinearLayout llCreateHome;
    @BindView(R.id.ll_auto)
    LinearLayout llAuto;
    @BindView(R.id.ll_check_net)
    LinearLayout llCheckNet;


    @BindView(R.id.tops)
    RelativeLayout tops;
    @BindView(R.id.tv_base_right_iv)
    ImageView tvBaseRightIv;
    @BindView(R.id.tv_base_right)
    TextView tvBaseRight;
    @BindView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @BindView(R.id.ll_shengji)
    LinearLayout llShengji;
    @BindView(R.id.ll_fankui)
    LinearLayout llFankui;
    @BindView(R.id.ll_gongxiang)
    LinearLayout llGongxiang;

    private String meshId;

    @Override
    public void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_rn_device_setting;
    }

    @Override
    public void initEventAndData() {
        devicesId = getIntent().getStringExtra("selectDevId");
        productId = getIntent().getStringExtra("productId");
        // Falls back to -1 when the extra is missing, and is passed unchanged to
        // GroupSettingActivity.
        groupId = getIntent().getLongExtra("groupId", -1);
        mDevice = TuyaHomeSdk.newDeviceInstance(devicesId);
        // TextUtils.isEmpty treats both null and "" as empty. In either case refreshUI is skipped
        // and the screen finishes.
        if (TextUtils.isEmpty(devicesId)) {
            ToastUtil.showToast("获取设备失败");
            finish();
            return;
        }
        refreshUI();

    }

    /**
     * Reads device and room from the SDK cache. It runs at start and on every onRefresh. Unlike
     * the data screen's version, it registers no listener and adds a text prefix to the room name.
     */
    private void refreshUI() {
        dataInstance = TuyaHomeSdk.getDataInstance();
        DeviceBean deviceBean = dataInstance.getDeviceBean(devicesId);
        // Replaces the intent's productId, so later clicks use the cached device's value.
        productId = deviceBean.getProductId();
        RoomBean roomBean = dataInstance.getDeviceRoomBean(devicesId);
        glideEngine = GlideEngine.createGlideEngine();
        glideEngine.loadImage(this, deviceBean.getIconUrl(), ivIcon);
        tvName.setText(deviceBean.getName());
        // With no room assigned, the room line is hidden.
        if (roomBean != null) {
            tvRoom.setText("房间：" + roomBean.getName());
            tvRoom.setVisibility(View.VISIBLE);
        } else {
            tvRoom.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.ll_back, R.id.tv_remove_dev, R.id.ll_device_detail, R.id.ll_my_data, R.id.ll_create_group, R.id.ll_create_home, R.id.ll_auto, R.id.ll_check_net, R.id.ll_gongxiang, R.id.ll_fankui, R.id.ll_shengji})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_remove_dev:
                DialogSheet.showDialogSheet(this, new DialogSheet.OnSheetClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // The sheet position picks the path: 0 is the first label, plain
                        // unbinding, and any other position is unbind-and-clear.
                        showWraingDialog(position);
                    }
                }, "解除绑定", "解绑并清除数据");
                break;
            case R.id.ll_my_data:
                // The data screen reads its id under "devicesId", not the "selectDevId" key this
                // screen is opened with.
                Intent dataIntent = new Intent(this, RNDeviceDataActivity.class);
                dataIntent.putExtra("devicesId", devicesId);
                startActivity(dataIntent);
                break;
            case R.id.ll_device_detail:
                Intent detailIntent = new Intent(this, DeviceInformationActivity.class);
                detailIntent.putExtra("devicesId", devicesId);
                startActivity(detailIntent);
                break;
            case R.id.ll_auto:
                Intent intent = new Intent(this, DevicesAuToActivity.class);
                intent.putExtra("devicesId", devicesId);
                // Sends the name as currently shown, which is as fresh as the last refreshUI.
                intent.putExtra("tvName", tvName.getText().toString().trim());
                startActivity(intent);
                break;
            case R.id.ll_check_net:
                NetworkCheckActivity.startCheckNetActivity(this, devicesId);
                break;
            case R.id.ll_create_group:
                Intent groupIntent = new Intent(this, GroupSettingActivity.class);
                groupIntent.putExtra("devicesId", devicesId);
                groupIntent.putExtra("groupId", groupId);
                groupIntent.putExtra("productId", productId);
                groupIntent.putExtra("meshId", meshId);
                startActivity(groupIntent);
                break;
            case R.id.ll_create_home:
                break;
            case R.id.ll_fankui:
                // The feedback screen opens only after the domain query succeeds. The returned
                // domain is not used, and an error shows nothing.
                TuyaHomeSdk.getUserInstance().queryAllBizDomains(new IQurryDomainCallback() {
                    @Override
                    public void onSuccess(String domain) {
                        PanelLogRecorder.getInstance().handleLog(1, (Map) null);
                        PanelUtils.gotoFeedbackActivity2(RNDeviceSettingsActivity.this, devicesId, tvName.getText().toString().trim());
                    }

                    @Override
                    public void onError(String code, String error) {

                    }
                });

                break;
            case R.id.ll_gongxiang:
                Intent shareIntent = new Intent(this, DevicesSharedActivity.class);
                shareIntent.putExtra("devicesId", devicesId);
                startActivity(shareIntent);
                break;
        }
    }

    /**
     * type is the sheet position: 0 unbinds, anything else factory-resets. Each path shows a
     * warning dialog, and any item click on it starts the SDK call without checking which item was
     * picked.
     */
    private void showWraingDialog(int type) {
        if (type == 0) {
            DialogSheet.showWarntextDialog(this, "确定要解绑设备吗？", "设备解绑后，与其相关的“自动化”场景和“一键执行”场景将不可用", new DialogSheet.OnSheetClickListener() {
                @Override
                public void onItemClick(int position) {
                    mDevice.removeDevice(new IResultCallback() {
                        @Override
                        public void onError(String errorCode, String errorMsg) {
                            // On failure, the SDK message is shown and the screen stays open on
                            // the still-bound device.
                            ToastUtil.showToast(errorMsg);
                        }

                        @Override
                        public void onSuccess() {
                            // Device lists are told to refresh before MainActivity01 is started.
                            // This screen then finishes, since it describes a device that is no
                            // longer bound.
                            EventBus.getDefault().post(new Event.RefreshHomeAndDevices());

                            startActivity(new Intent(RNDeviceSettingsActivity.this, MainActivity01.class));
                            finish();

                        }
                    });
                }
            });
        } else {
            DialogSheet.showWarntextDialog(this, "确定要解绑并清除数据吗？", "设备将恢复出厂设置，从设备列表移除，设备相关数据将全部清除", new DialogSheet.OnSheetClickListener() {
                @Override
                public void onItemClick(int position) {
                    mDevice.resetFactory(new IResultCallback() {
                        @Override
                        public void onError(String errorCode, String errorMsg) {
                            // Failure is handled as in unbinding: show the message and stay.
                            ToastUtil.showToast(errorMsg);
                        }

                        @Override
                        public void onSuccess() {

                            // Once the reset succeeds, the flow is the same as plain unbinding:
                            // refresh lists, go to MainActivity01, close.
                            EventBus.getDefault().post(new Event.RefreshHomeAndDevices());
                            startActivity(new Intent(RNDeviceSettingsActivity.this, MainActivity01.class));
                            finish();
                        }
                    });
                }
            });
        }
    }

    /**
     * Recreated on every refreshUI call before the icon is loaded.
     */
    private GlideEngine glideEngine;
    private boolean isRefresh = false;

    /**
     * MAIN thread mode delivers the event on the UI thread, so refreshUI can set views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(Event.RefreshRNDevcesUI event) {
        MyLog.e("RNDeviceSettings", "onRefresh: ssss");
        refreshUI();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops EventBus from calling onRefresh after the screen's views are gone.
        EventBus.getDefault().unregister(this);
    }
}

/*
 * Shows and edits one device's icon, name and room, keyed by the "devicesId" intent extra.
 * initEventAndData reads the id and calls refeshUI, which fills the header from the SDK's cached
 * home data and keeps a device instance in mDevice. The click handler and the picker callback both
 * act through that instance. Renames and icon uploads go straight to the device, and the screen
 * only redraws when the device listener reports new info or the room screen returns OK for request
 * code 100. The listener on mDevice is removed in onDestroy.
 */
package com.solratec.smart.ui.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hzbf.msrlib.view.DialogSheet;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.tools.SdkVersionUtils;
import com.solratec.smart.EvetBus.Event;
import com.solratec.smart.R;
import com.solratec.smart.base.BaseActivity;
import com.solratec.smart.contract.EmptyContract;
import com.solratec.smart.presenter.activity.EmptyPresenter;
import com.solratec.smart.utils.GlideCacheEngine;
import com.solratec.smart.utils.GlideEngine;
import com.solratec.smart.utils.ToastUtil;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.api.ITuyaHomeDataManager;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuya.smart.sdk.api.IDevListener;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaDevice;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RNDeviceDataActivity extends BaseActivity<EmptyPresenter> implements EmptyContract.View {

    /**
     * Device handle for devicesId. refeshUI replaces it on each call, and renaming, icon upload
     * and onDestroy all use whichever instance is current, so they rely on refeshUI having run
     * first.
     */
    private ITuyaDevice mDevice;
    private ITuyaHomeDataManager dataInstance;

    /**
     * Set once from the intent; every SDK lookup and the room screen's intent use it.
     */
    private String devicesId;


    @BindView(R.id.ll_back)
    LinearLayout llBack;

    @BindView(R.id.ll_icon)
    LinearLayout llIcon;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.ll_name)
    LinearLayout llName;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.ll_location)
    LinearLayout llLocation;
    @BindView(R.id.tv_room)
    TextView tvRoom;
    @BindView(R.id.tv_base_right_iv)
    ImageView tvBaseRightIv;
    @BindView(R.id.tv_base_right)
    TextView tvBaseRight;
    @BindView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @BindView(R.id.tops)
    RelativeLayout tops;

    @Override
    public void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_device_data;
    }

    @Override
    public void initEventAndData() {
        // The key here is "devicesId", which is the key RNDeviceSettingsActivity uses when it
        // opens this screen.
        devicesId = getIntent().getStringExtra("devicesId");
        refeshUI();
    }

    /**
     * Rebuilds the header from the SDK's cached home data. It runs at start, after the room screen
     * returns RESULT_OK, and whenever the device reports new info. Each call also creates a fresh
     * device instance and registers a new listener on it, after removing the previous instance's
     * listener.
     */
    private void refeshUI() {
        dataInstance = TuyaHomeSdk.getDataInstance();
        // Device and room are both read from the SDK's local cache at call time, not fetched, so
        // the header shows whatever the cache holds now.
        DeviceBean deviceBean = dataInstance.getDeviceBean(devicesId);
        // Removing the old instance's listener first means earlier instances stop calling back
        // into this screen once a new instance and listener take over.
        if (mDevice != null) {
            mDevice.unRegisterDevListener();
        }
        mDevice = TuyaHomeSdk.newDeviceInstance(devicesId);
        RoomBean roomBean = dataInstance.getDeviceRoomBean(devicesId);

        glideEngine = GlideEngine.createGlideEngine();
        glideEngine.loadImage(this, deviceBean.getIconUrl(), ivIcon);
        tvName.setText(deviceBean.getName());
        // With no room assigned, the label is hidden rather than left with old text.
        if (roomBean != null) {
            tvRoom.setText(roomBean.getName());
            tvRoom.setVisibility(View.VISIBLE);
        } else {
            tvRoom.setVisibility(View.GONE);
        }
        mDevice.registerDevListener(new IDevListener() {
            @Override
            public void onDpUpdate(String devId, String dpStr) {

            }

            @Override
            public void onStatusChanged(String devId, boolean online) {

            }

            @Override
            public void onNetworkStatusChanged(String devId, boolean status) {

            }

            // Only this callback does any work. It asks other screens to refresh
            // (RNDeviceSettingsActivity subscribes to RefreshRNDevcesUI) and then re-reads this
            // screen, which also swaps in a new device instance and listener.
            @Override
            public void onDevInfoUpdate(String devId) {
                EventBus.getDefault().post(new Event.RefreshRNDevcesUI());
                EventBus.getDefault().post(new Event.RefreshHomeAndDevices());
                refeshUI();
            }

            @Override
            public void onRemoved(String devId) {

            }
        });
    }

    @OnClick({R.id.ll_back, R.id.ll_icon, R.id.ll_name, R.id.ll_location})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_icon:

                // Item 0 is the first label and maps to shoot = true (camera). Any other position
                // opens the gallery.
                DialogSheet.showDialogSheet(this, new DialogSheet.OnSheetClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        startAction(position == 0);
                    }
                }, "拍照", "从手机相册选择");
                break;
            case R.id.ll_name:
                // The dialog starts with the current trimmed name. The new name is only sent to
                // the device: success sets nothing on screen, so the label changes only when
                // onDevInfoUpdate runs refeshUI.
                DialogSheet.showEdittextDialog(this, "重命名", tvName.getText().toString().trim(), new DialogSheet.OnSheetEditClickListener() {
                    @Override
                    public void onEditClick(String text) {
                        mDevice.renameDevice(text, new IResultCallback() {
                            @Override
                            public void onError(String code, String error) {
                                // The SDK's error message is shown as is, and the old name stays
                                // on screen.
                                ToastUtil.showToast(error);
                            }

                            @Override
                            public void onSuccess() {

                            }
                        });
                    }
                });
                break;
            case R.id.ll_location:
                // Request code 100 is the one onActivityResult checks before refreshing the room
                // label.
                Intent intentRoom = new Intent(this, DeviceRoomSetting.class);
                intentRoom.putExtra("devicesId", devicesId);
                startActivityForResult(intentRoom, 100);
                break;
        }
    }

    /**
     * Reassigned on every refeshUI call before the icon is loaded.
     */
    private GlideEngine glideEngine;
    /**
     * Image-only mode, shared by the camera and gallery pickers.
     */
    private int chooseMode = PictureMimeType.ofImage();

    /**
     * A true shoot opens the camera, false opens a single-image gallery. Both modes crop and
     * compress, and both report to MyResultCallback.
     */
    private void startAction(boolean shoot) {
        if (shoot) {
            // Unlike the gallery branch, the camera branch sets no imageEngine, and it skips
            // compression only for images under 100 KB instead of 200 KB.
            PictureSelector.create(this)
                    .openCamera(chooseMode)
                    .minSelectNum(1)
                    .closeAndroidQChangeWH(true)
                    .closeAndroidQChangeVideoWH(!SdkVersionUtils.checkedAndroid_Q())
                    .loadCacheResourcesCallback(GlideCacheEngine.createCacheEngine())//缓存配置
                    .isPreviewImage(true)// 是否可预览图片
                    .isCamera(false)// 是否显示拍照按钮
                    .isEnableCrop(true)// 是否裁剪
                    .isCompress(true)// 是否压缩
                    .compressQuality(60)// 图片压缩质量
                    .glideOverride(160, 160)// 覆盖图片显示大小，不是原图大小
                    .freeStyleCropEnabled(true)
                    .showCropFrame(false)
                    .showCropGrid(false)
                    .isOpenClickSound(false)// 拍照是否开启声音
                    .cutOutQuality(90)// 裁剪输出质量 默认100
                    .minimumCompressSize(100)// 小于100kb的图片不压缩
                    .forResult(new MyResultCallback(this));
        } else {
            // Selection is capped at one image (min and max 1, single mode), and
            // isReturnEmpty(false) keeps the picker from returning with nothing chosen.
            PictureSelector.create(this)
                    .openGallery(chooseMode)// 总开关 选择图片 | 视频 .ofAll()
                    .imageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                    .loadCacheResourcesCallback(GlideCacheEngine.createCacheEngine())
                    .maxSelectNum(1)// 最大图片选择数量
                    .minSelectNum(1)// 最小选择数量
                    .maxVideoSelectNum(1)// 视频最大选择数量
                    .imageSpanCount(4)// 每行显示个数
                    .isReturnEmpty(false)// 未选择数据时点击按钮是否可以返回
                    .closeAndroidQChangeWH(true)//Android Q版本下是否需要矫正宽高，默认true实际上的宽高
                    .closeAndroidQChangeVideoWH(!SdkVersionUtils.checkedAndroid_Q())// Android Q版本下视频不获取宽高
                    .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)// 设置屏幕方向
                    .selectionMode(PictureConfig.SINGLE)// 多选 or 单选
                    .isPreviewImage(true)// 是否可预览图片
                    .isCamera(false)// 是否显示拍照按钮
                    .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                    .imageFormat(".png")// 拍照保存图片格式后缀
                    .isEnableCrop(true)// 是否裁剪
                    .isCompress(true)// 是否压缩
                    .synOrAsy(false)//同步true或异步false 压缩 默认同步
                    .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                    .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                    .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                    .isOpenClickSound(false)// 拍照是否开启声音
                    .cutOutQuality(90)// 裁剪输出质量 默认100
                    .minimumCompressSize(200)// 小于200kb的图片不压缩
                    .forResult(new MyResultCallback(this));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any non-OK result leaves the screen as it is, including a back press on the room screen,
        // which returns RESULT_CANCELED.
        if (resultCode != RESULT_OK) {
            return;
        }
        // 房间设置返回后刷新
        if (requestCode == 100) {
            refeshUI();
        }
    }

    /**
     * A static nested class holding the activity in a field. It reaches mDevice through that field
     * when the result arrives, not when the picker is opened.
     */
    private static class MyResultCallback implements OnResultCallbackListener<LocalMedia> {

        RNDeviceDataActivity mActivity;

        public MyResultCallback(RNDeviceDataActivity activity) {
            mActivity = activity;
        }

        @Override
        public void onResult(List<LocalMedia> result) {
            // Only the first item is used, through its crop output path, since cropping is on in
            // both picker modes. An empty list does nothing.
            if (result.size() > 0) {
                // The upload goes to whatever instance mDevice holds at that moment. Errors show
                // the SDK message, and success changes nothing on screen directly.
                mActivity.mDevice.updateIcon(new File(result.get(0).getCutPath()), new IResultCallback() {
                    @Override
                    public void onError(String code, String error) {
                        ToastUtil.showToast(error);
                    }

                    @Override
                    public void onSuccess() {
                    }
                });
            }

        }

        @Override
        public void onCancel() {
            //选取框消失

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the device listener is released here. The null check covers a destroy that happens
        // before refeshUI ever ran.
        if (mDevice != null) {
            mDevice.unRegisterDevListener();
        }
    }
}

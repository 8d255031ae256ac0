/*
 * Shows and edits the signed-in account's profile: avatar, nickname and temperature unit, plus
 * entries to the account security and member-binding screens. initEventAndData reads the current
 * User from TuyaHomeSdk and fills the views, and onResume shows or hides the member-binding row
 * from a cached staff id. Taps go through onViewClicked to dialogs whose callbacks call the Tuya
 * user API and, on success, update the label and pass the new value to the injected presenter. An
 * avatar change runs startAction, then PictureSelector, then MyResultCallback, then
 * uploadUserAvatar, then refreshHead and presenter.editAvatar. The nickName field is shared by the
 * initial load and the rename dialog, which shows it as the prefilled text.
 */
package com.solratec.smart.ui.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.hzbf.msrlib.view.CircleBitmapTarget;
import com.hzbf.msrlib.view.DialogSheet;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.tools.SdkVersionUtils;
import com.solratec.smart.R;
import com.solratec.smart.base.BaseActivity;
import com.solratec.smart.bean.UpdateApkBean2;
import com.solratec.smart.contract.AccontActivityContract;
import com.solratec.smart.presenter.activity.AccontActivityPresenter;
import com.solratec.smart.ui.view.ShapedImageView;
import com.solratec.smart.utils.CacheUtil;
import com.solratec.smart.utils.GlideCacheEngine;
import com.solratec.smart.utils.GlideEngine;
import com.solratec.smart.utils.ToastUtil;
import com.solratec.smart.utils.TuyaUtil;
import com.tuya.smart.android.user.api.IBooleanCallback;
import com.tuya.smart.android.user.api.IReNickNameCallback;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.enums.TempUnitEnum;

import java.io.File;
import java.util.HashMap;
import java.util.List;

/**
 * Screen controller bound to activity_my_count through ButterKnife; the presenter type comes from
 * BaseActivity and is reached as mPresenter.
 */
public class MyAccountActivity extends BaseActivity<AccontActivityPresenter> implements AccontActivityContract.View {
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.ll_headimg)
    LinearLayout llHead;
    @BindView(R.id.ll_nicheng)
    LinearLayout llnicheng;
    @BindView(R.id.ll_danwei)
    LinearLayout llDanwei;
    @BindView(R.id.head_iv)
    ShapedImageView headIv;
    @BindView(R.id.tv_nicheng)
    TextView tvNicheng;
    @BindView(R.id.tv_danwei)
    TextView tvDanwei;
    @BindView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @BindView(R.id.tops)
    RelativeLayout tops;
    @BindView(R.id.tv_base_right)
    TextView tvBaseRight;
    @BindView(R.id.tv_base_right_iv)
    ImageView tvBaseRightIv;
    @BindView(R.id.ll_bind_member)
    LinearLayout llBindMember;
    @BindView(R.id.ll_count)
    LinearLayout llCount;

    private static final String TAG = "devuser";

    /**
     * Image media type passed to both openGallery and openCamera, so the picker works with photos
     * only.
     */
    private int chooseMode = PictureMimeType.ofImage();

    /**
     * These presenter callbacks have empty bodies; the screen updates its views from the Tuya SDK
     * callbacks instead.
     */
    @Override
    public void showSuccessData(String data) {

    }

    @Override
    public void showErrorData(String data) {
    }

    @Override
    public void showSuccessAPKUpdate(UpdateApkBean2 data) {

    }

    @Override
    public void showSuccessAvatarData(String data) {

    }

    /**
     * Static nested listener that holds an explicit activity reference, receives the picker result
     * and uploads the cropped image as the new avatar.
     */
    private static class MyResultCallback implements OnResultCallbackListener<LocalMedia> {
        MyAccountActivity mActivity;

        public MyResultCallback(MyAccountActivity myAccountActivity) {
            mActivity = myAccountActivity;
        }

        @Override
        public void onResult(List<LocalMedia> result) {
            // Only index 0 is read, because both picker paths are set up for one image; an empty
            // list does nothing. getCutPath is used because cropping is enabled on both paths.
            if (result.size() > 0) {
                TuyaHomeSdk.getUserInstance().uploadUserAvatar(new File(result.get(0).getCutPath()), new IBooleanCallback() {
                    @Override
                    public void onSuccess() {
                        // After a successful upload the avatar is reloaded, and the URL from
                        // TuyaUtil.getHeadUrl() goes to the presenter under key "avatar". Upload
                        // errors are ignored and leave the old image.
                        mActivity.refreshHead();
                        HashMap<String, String> map = new HashMap<>();
                        map.put("avatar", TuyaUtil.getHeadUrl());
                        mActivity.mPresenter.editAvatar(map);
                    }

                    @Override
                    public void onError(String code, String error) {

                    }
                });
            }
        }

        @Override
        public void onCancel() {
        }
    }

    private RequestOptions options;
    /**
     * Last known nickname, set on load and after each successful rename, and shown as the starting
     * text of the rename dialog.
     */
    private String nickName;
    private HashMap<String, String> nickNameMap;

    @Override
    public void initEventAndData() {
        tvBaseTitle.setText("账号");
        User user = TuyaHomeSdk.getUserInstance().getUser();
        // Glide options with the default head drawable as placeholder and error image, full disk
        // caching and a circle crop.
        options = new RequestOptions();
        options.error(R.drawable.bg_headimg)
                .placeholder(R.drawable.bg_headimg)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop()    //ImageView的ScaleType的属性，centerCrop对应的是glide中CenterCrop();
                .apply(RequestOptions.bitmapTransform(new CircleCrop()));
        // With no signed-in User every view keeps its layout default.
        if (user == null) {
            return;
        }
        if (user != null && !TextUtils.isEmpty(user.getHeadPic())) {
            // Loads the head picture as a bitmap into a CircleBitmapTarget that wraps headIv;
            // skipped when no URL is set.
            Glide.with(this).asBitmap().load(user.getHeadPic()).into(new CircleBitmapTarget(headIv));
        }
        nickName = user.getNickName();
        // A null or empty nickname shows a prompt text in its place.
        if (!TextUtils.isEmpty(nickName)) {
            tvNicheng.setText(nickName);
        } else {
            tvNicheng.setText("点此设置昵称");
        }
        // Unit code 1 shows °C; any other value, for example 2, shows °F.
        if (user.getTempUnit() == 1) {
            tvDanwei.setText("°C");
        } else {
            tvDanwei.setText("°F");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A cached staff id of 0 shows the member-binding row, and any other id, for example 15,
        // hides it. This runs in onResume, so the row is checked again each time the screen comes
        // back to the front.
        if (CacheUtil.getIntData("store_staff_id") == 0) {
            llBindMember.setVisibility(View.VISIBLE);
        } else {
            llBindMember.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayout() {
        return R.layout.activity_my_count;
    }

    @Override
    public void initInject() {
        // Fills this activity's injected fields, including mPresenter, through the activity
        // component.
        getActivityComponent().inject(this);
    }

    /**
     * One handler for all six clickable rows, dispatched on the view id.
     */
    @OnClick({R.id.ll_back, R.id.ll_bind_member, R.id.ll_count, R.id.ll_danwei, R.id.ll_headimg, R.id.ll_nicheng})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_count:
                startActivity(new Intent(this, MyAccountSecurity.class));
                break;
            case R.id.ll_bind_member:
                startActivity(new Intent(this, MemberBindingActivity.class));
                break;
            case R.id.ll_danwei:
                // Two-item sheet labelled °F and °C; position 1 picks Celsius and any other
                // position picks Fahrenheit.
                DialogSheet.showDialogSheet(this, new DialogSheet.OnSheetClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        if (position == 1) {
                            // Two steps: setTempUnit stores the unit and then updateUserInfo
                            // reloads the user, and the label changes only after both succeed. A
                            // setTempUnit error is shown as a toast; an updateUserInfo error
                            // leaves the label as it was.
                            TuyaHomeSdk.getUserInstance().setTempUnit(TempUnitEnum.Celsius, new IResultCallback() {
                                @Override
                                public void onError(String code, String error) {
                                    ToastUtil.showToast(error);
                                }

                                @Override
                                public void onSuccess() {
                                    TuyaHomeSdk.getUserInstance().updateUserInfo(new IResultCallback() {
                                        @Override
                                        public void onSuccess() {
                                            tvDanwei.setText("°C");
                                        }

                                        @Override
                                        public void onError(String code, String error) {
                                        }
                                    });
                                }
                            });
                        } else {
                            // Mirror of the Celsius branch for Fahrenheit, ending with the label
                            // set to °F.
                            TuyaHomeSdk.getUserInstance().setTempUnit(TempUnitEnum.Fahrenheit, new IResultCallback() {
                                @Override
                                public void onError(String code, String error) {
                                    ToastUtil.showToast(error);
                                }

                                @Override
                                public void onSuccess() {
                                    TuyaHomeSdk.getUserInstance().updateUserInfo(new IResultCallback() {
                                        @Override
                                        public void onSuccess() {
                                            tvDanwei.setText("°F");
                                        }

                                        @Override
                                        public void onError(String code, String error) {
                                        }
                                    });
                                }
                            });
                        }
                    }
                }, "°F", "°C");
                break;
            case R.id.ll_nicheng:
                // Rename dialog prefilled with nickName; the entered text is sent to reRickName.
                DialogSheet.showEdittextDialog(this, "修改昵称", nickName, new DialogSheet.OnSheetEditClickListener() {
                    @Override
                    public void onEditClick(String edittext) {
                        TuyaHomeSdk.getUserInstance().reRickName(edittext, new IReNickNameCallback() {
                            @Override
                            public void onSuccess() {
                                // A successful rename updates the field, the label and then the
                                // presenter, which gets the new name under key "nickname". A
                                // failed rename changes nothing.
                                nickName = edittext;
                                tvNicheng.setText(edittext);
                                nickNameMap = new HashMap<>();
                                nickNameMap.put("nickname", nickName);
                                mPresenter.editNickname(nickNameMap);
                            }

                            @Override
                            public void onError(String code, String error) {
                            }
                        });
                    }
                });
                break;
            case R.id.ll_headimg:
                // Position 0 opens the camera path of startAction, and any other position opens
                // the gallery.
                DialogSheet.showDialogSheet(this, new DialogSheet.OnSheetClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        startAction(position == 0);
                    }
                }, "拍照", "从手机相册选择");
                break;
        }
    }


    /**
     * Opens PictureSelector on the camera when shoot is true and on the gallery otherwise; both
     * paths crop and compress, then hand the result to a new MyResultCallback.
     */
    private void startAction(boolean shoot) {
        if (!shoot) {
            // Gallery path: one image is picked, cropped with a draggable frame under a circular
            // dim layer, and compressed asynchronously.
            PictureSelectionModel model = PictureSelector.create(this)
                    .openGallery(chooseMode)
                    .imageEngine(GlideEngine.createGlideEngine())
                    .loadCacheResourcesCallback(GlideCacheEngine.createCacheEngine())
                    .maxSelectNum(1)                    // 最大图片选择数量 int
                    .minSelectNum(1)                   // 最小选择数量 int
                    .maxVideoSelectNum(1) // 视频最大选择数量 int
                    .imageSpanCount(4)          // 每行显示个数 int
                    .isReturnEmpty(false)
                    .closeAndroidQChangeWH(true)
                    .closeAndroidQChangeVideoWH(!SdkVersionUtils.checkedAndroid_Q())
                    .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)// Activity方向 int
                    .isCamera(false)             // 是否显示拍照按钮 true or false
                    .selectionMode(PictureConfig.SINGLE)    // 多选 or 单选 PictureConfig.MULTIPLE or PictureConfig.SINGLE
                    .isPreviewImage(true)// 是否可预览图片 true or false
                    .isZoomAnim(true)  // 图片列表点击 缩放效果
                    .imageFormat(PictureMimeType.PNG)  // 拍照保存图片格式后缀
                    .isEnableCrop(true)   // 是否裁剪 true or false
                    .isCompress(true)     // 是否压缩 true or false
                    .synOrAsy(false)         // 同步true或异步false 压缩
                    .freeStyleCropEnabled(true)     // 裁剪框是否可拖拽 true or false
                    .circleDimmedLayer(true)    // 是否圆形裁剪 true or false
                    .showCropFrame(false)     // 是否显示裁剪矩形边框
                    .showCropGrid(false)     // 是否显示裁剪矩形网格
                    .isOpenClickSound(false)// 是否开启点击声音 true or false
                    .cutOutQuality(90)// 裁剪输出质量
                    .minimumCompressSize(200);// 小于200kb的图片不压缩
            model.forResult(new MyResultCallback(this));
        } else {
            // Camera path: compression quality 60 and a 160 by 160 Glide size override, with the
            // same circular crop setup as the gallery.
            PictureSelectionModel model = PictureSelector.create(this)
                    .openCamera(chooseMode)
                    .minSelectNum(1)                    // 最小选择数量 int
                    .closeAndroidQChangeWH(true)
                    .closeAndroidQChangeVideoWH(!SdkVersionUtils.checkedAndroid_Q())
                    .loadCacheResourcesCallback(GlideCacheEngine.createCacheEngine())
                    .isPreviewImage(true)// 是否可预览图片 true or false
                    .isCamera(false)
                    .isEnableCrop(true)
                    .isCompress(true)     // 是否压缩 true or false
                    .compressQuality(60)
                    .glideOverride(160, 160)
                    .freeStyleCropEnabled(true)     // 裁剪框是否可拖拽 true or false
                    .circleDimmedLayer(true)    // 是否圆形裁剪 true or false
                    .showCropFrame(false)     // 是否显示裁剪矩形边框
                    .showCropGrid(false)     // 是否显示裁剪矩形网格
                    .isOpenClickSound(false)// 是否开启点击声音 true or false
                    .cutOutQuality(90)// 裁剪输出质量
                    .minimumCompressSize(100);// 小于100kb的图片不压缩
            model.forResult(new MyResultCallback(this));
        }
    }

    /**
     * Reloads headIv from the URL TuyaUtil.getHeadUrl() returns after an upload; an empty URL
     * keeps the current image.
     */
    private void refreshHead() {
        if (!TextUtils.isEmpty(TuyaUtil.getHeadUrl())) {
            Glide.with(this).asBitmap().load(TuyaUtil.getHeadUrl()).into(new CircleBitmapTarget(headIv));
        }
    }
}

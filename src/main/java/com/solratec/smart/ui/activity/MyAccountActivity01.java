/*
 * Shows the signed-in account's profile page (avatar, nickname, phone and user id) and handles
 * avatar and nickname changes, the password row and logout. initEventAndData fills the views from
 * TuyaHomeSdk's current User and hides the phone and password rows when there is no mobile number.
 * Taps go through onViewClicked to dialogs whose callbacks call the Tuya user API. Successful
 * avatar and nickname changes post Event.RefreshUserInfo on the default EventBus and go to the
 * injected presenter. Logout clears CacheUtil, calls TuyaWrapper.onLogout, then toLogin, and
 * finishes, whether the SDK call succeeds or fails.
 */
package com.solratec.smart.ui.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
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
import com.solratec.smart.EvetBus.Event;
import com.solratec.smart.R;
import com.solratec.smart.base.BaseActivity;
import com.solratec.smart.bean.UpdateApkBean2;
import com.solratec.smart.contract.AccontActivityContract;
import com.solratec.smart.presenter.activity.AccontActivityPresenter;
import com.solratec.smart.ui.view.ShapedImageView;
import com.solratec.smart.utils.CacheUtil;
import com.solratec.smart.utils.CommontUtil;
import com.solratec.smart.utils.GlideCacheEngine;
import com.solratec.smart.utils.GlideEngine;
import com.solratec.smart.utils.ToastUtil;
import com.solratec.smart.utils.TuyaUtil;
import com.tuya.smart.android.user.api.IBooleanCallback;
import com.tuya.smart.android.user.api.ILogoutCallback;
import com.tuya.smart.android.user.api.IReNickNameCallback;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.wrapper.api.TuyaWrapper;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Screen controller bound to activity_my_count01 through ButterKnife; the presenter comes from
 * BaseActivity and is reached as mPresenter.
 */
public class MyAccountActivity01 extends BaseActivity<AccontActivityPresenter> implements AccontActivityContract.View {
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.head_iv)
    ShapedImageView headIv;
    @BindView(R.id.tv_nicheng)
    TextView tvNicheng;
    @BindView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @BindView(R.id.tops)
    RelativeLayout tops;
    @BindView(R.id.tv_base_right)
    TextView tvBaseRight;
    @BindView(R.id.tv_base_right_iv)
    ImageView tvBaseRightIv;
    @BindView(R.id.ll_headimg)
    LinearLayout llHeadimg;
    @BindView(R.id.ll_id)
    LinearLayout llId;
    @BindView(R.id.ll_nicheng)
    LinearLayout llNicheng;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.ll_password)
    LinearLayout llPassword;
    @BindView(R.id.ll_phone)
    LinearLayout llPhone;
    @BindView(R.id.tv_user_id)
    TextView tvUserId;
    @BindView(R.id.bt_login_out)
    Button btLoginOut;

    /**
     * Image media type given to both the gallery and camera picker paths.
     */
    private int chooseMode = PictureMimeType.ofImage();

    /**
     * These presenter callbacks have empty bodies; views are updated from the Tuya SDK callbacks
     * instead.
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
     * Static nested picker listener with an explicit activity reference; it uploads the cropped
     * image as the new avatar.
     */
    private static class MyResultCallback implements OnResultCallbackListener<LocalMedia> {
        MyAccountActivity01 mActivity;

        public MyResultCallback(MyAccountActivity01 myAccountActivity) {
            mActivity = myAccountActivity;
        }

        @Override
        public void onResult(List<LocalMedia> result) {
            // Reads only index 0, since both picker paths ask for one image; an empty list does
            // nothing.
            if (result.size() > 0) {
                TuyaHomeSdk.getUserInstance().uploadUserAvatar(new File(result.get(0).getCutPath()), new IBooleanCallback() {
                    @Override
                    public void onSuccess() {
                        // On upload success it refreshes the avatar and other listeners through
                        // refreshHead, then sends the head URL to the presenter under key
                        // "avatar". Upload errors are ignored.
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
     * Last known nickname, set on load and after each successful rename, and used as the rename
     * dialog's prefilled text.
     */
    private String nickName;
    private HashMap<String, String> nickNameMap;

    @Override
    public void initEventAndData() {
        tvBaseTitle.setText("个人主页");
        User user = TuyaHomeSdk.getUserInstance().getUser();
        // With no User a toast is shown and the rest of setup is skipped, so every view keeps its
        // layout default.
        if (user == null) {
            ToastUtil.showToast("获取用户信息失败");
            return;
        }
        options = new RequestOptions();
        options.error(R.drawable.bg_headimg)
                .placeholder(R.drawable.bg_headimg)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop()    //ImageView的ScaleType的属性，centerCrop对应的是glide中CenterCrop();
                .apply(RequestOptions.bitmapTransform(new CircleCrop()));
        // Loads the head picture into a CircleBitmapTarget wrapping headIv, only when a URL is
        // present.
        if (user != null && !TextUtils.isEmpty(user.getHeadPic())) {
            Glide.with(this).asBitmap().load(user.getHeadPic()).into(new CircleBitmapTarget(headIv));
        }
        nickName = user.getNickName();
        // A null or empty nickname shows a prompt text in its place.
        if (!TextUtils.isEmpty(nickName)) {
            tvNicheng.setText(nickName);
        } else {
            tvNicheng.setText("点此设置昵称");
        }
        String phone = user.getMobile();
        // The literal string "null" counts as no number, like an empty one; in that case the phone
        // and password rows are both hidden.
        if (!TextUtils.isEmpty(phone) && !phone.equals("null")) {
            tvPhone.setText(phone + "");
        } else {
            llPhone.setVisibility(View.GONE);
            llPassword.setVisibility(View.GONE);
        }
        // Shows the raw uid string from the User.
        tvUserId.setText(user.getUid());
    }


    @Override
    public int getLayout() {
        return R.layout.activity_my_count01;
    }

    @Override
    public void initInject() {
        getActivityComponent().inject(this);
    }

    /**
     * One handler for the five clickable views, dispatched on the view id; each branch except back
     * first passes its view to CommontUtil.voidDoubleClick.
     */
    @OnClick({R.id.ll_back, R.id.ll_headimg, R.id.ll_nicheng, R.id.ll_password, R.id.bt_login_out})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_login_out:
                CommontUtil.voidDoubleClick(btLoginOut);

                // Confirmation dialog; any item click starts logout.
                DialogSheet.showWarnDialog(this, new DialogSheet.OnSheetClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // Both logout outcomes end the same way, clearing the cache, calling
                        // TuyaWrapper.onLogout, calling toLogin and finishing; only success also
                        // removes the push alias.
                        TuyaHomeSdk.getUserInstance().logout(new ILogoutCallback() {

                            @Override
                            public void onSuccess() {
                                PushAgent pushAgent = PushAgent.getInstance(MyAccountActivity01.this);
                                // The alias is read before CacheUtil.clear() runs further down,
                                // and the removal is skipped when it is empty.
                                String aliasId = CacheUtil.getStringData("aliasId", "");//获取umeng的离别名
                                if (!TextUtils.isEmpty(aliasId)) {
                                    try {
                                        // Removes the alias of type "TUYA_SMART" from the push
                                        // agent; the result callback is empty and any exception is
                                        // only printed, so logout goes on anyway.
                                        pushAgent.deleteAlias(aliasId, "TUYA_SMART", new UTrack.ICallBack() {
                                            @Override
                                            public void onMessage(boolean isSuccess, String message) {

                                            }
                                        });
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                CacheUtil.clear();
                                TuyaWrapper.onLogout(MyAccountActivity01.this);
                                toLogin();
                                finish();
                            }

                            @Override
                            public void onError(String errorCode, String errorMsg) {
                                // On error the cache is still cleared and the user still leaves
                                // for login, with the error message shown as a toast.
                                CacheUtil.clear();
                                ToastUtil.showToast(errorMsg);
                                TuyaWrapper.onLogout(MyAccountActivity01.this);
                                toLogin();
                                finish();
                            }
                        });
                    }
                }, "您是否退出账号");
                break;
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_password:
                CommontUtil.voidDoubleClick(llPassword);
                // The password row opens ForgetPasswordActivity.
                startActivity(new Intent(this, ForgetPasswordActivity.class));
                break;
            case R.id.ll_nicheng:
                CommontUtil.voidDoubleClick(llNicheng);
                // Rename dialog prefilled with nickName; the entered text is sent to reRickName.
                DialogSheet.showEdittextDialog(this, "修改昵称", nickName, new DialogSheet.OnSheetEditClickListener() {
                    @Override
                    public void onEditClick(String edittext) {
                        TuyaHomeSdk.getUserInstance().reRickName(edittext, new IReNickNameCallback() {
                            @Override
                            public void onSuccess() {
                                // A successful rename updates the field and label, posts
                                // Event.RefreshUserInfo, then sends the name to the presenter
                                // under key "nick_name". A failed rename changes nothing.
                                nickName = edittext;
                                tvNicheng.setText(edittext);
                                EventBus.getDefault().post(new Event.RefreshUserInfo());
                                nickNameMap = new HashMap<>();
                                nickNameMap.put("nick_name", nickName);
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
                CommontUtil.voidDoubleClick(llHeadimg);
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
     * paths crop and compress, then deliver to a new MyResultCallback.
     */
    private void startAction(boolean shoot) {
        if (!shoot) {
            // Gallery path: one image picked, cropped with a draggable frame under a circular dim
            // layer, and compressed asynchronously.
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
            // same circular crop setup.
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
     * Posts Event.RefreshUserInfo first, so subscribers are told even when this screen can no
     * longer draw.
     */
    private void refreshHead() {
        EventBus.getDefault().post(new Event.RefreshUserInfo());
        // Glide refuses to start a load for a destroyed activity, so the reload runs only while
        // this one is alive and the head URL is non-empty.
        if (!TextUtils.isEmpty(TuyaUtil.getHeadUrl()) && !isDestroyed()) {
            Glide.with(this).asBitmap().load(TuyaUtil.getHeadUrl()).into(new CircleBitmapTarget(headIv));
        }
    }
}

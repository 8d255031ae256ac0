/*
 * Shows the signed-in user's profile screen and sends taps on its menu rows to family management,
 * messages, feedback help, settings, account details or logout. onResume reloads the phone,
 * nickname and avatar from TuyaUtil each time the screen returns to the front. One onViewClicked
 * handler, wired to seven view ids, switches on the tapped id. The family, message, feedback and
 * account rows first check CacheUtil.isTourist(); for a guest they show a dialog that opens
 * LoginActivity and closes this screen instead. Logout runs only after a confirmation dialog and
 * finishes in the Tuya user logout callback.
 */
package com.solratec.smart.ui.activity;

import android.content.Intent;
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
import com.hzbf.msrlib.utils.CommonUtils;
import com.hzbf.msrlib.view.CircleBitmapTarget;
import com.hzbf.msrlib.view.DialogSheet;
import com.solratec.smart.R;
import com.solratec.smart.base.BaseActivity;
import com.solratec.smart.contract.EmptyContract;
import com.solratec.smart.presenter.activity.EmptyPresenter;
import com.solratec.smart.ui.view.ShapedImageView;
import com.solratec.smart.utils.CacheUtil;
import com.solratec.smart.utils.ToastUtil;
import com.solratec.smart.utils.TuyaUtil;
import com.tuya.smart.android.user.api.ILogoutCallback;
import com.tuya.smart.api.MicroContext;
import com.tuya.smart.api.router.UrlRouter;
import com.tuya.smart.feedback.api.FeedbackService;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.message.base.activity.message.MessageContainerActivity;
import com.tuya.smart.wrapper.api.TuyaWrapper;

public class MyBaseActivity extends BaseActivity<EmptyPresenter> implements EmptyContract.View {
    @BindView(R.id.head_iv)
    ShapedImageView headIv;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.ll_family)
    LinearLayout llFamily;
    @BindView(R.id.ll_message)
    LinearLayout llMessage;
    @BindView(R.id.ll_issue)
    LinearLayout llIssue;
    @BindView(R.id.ll_setting)
    LinearLayout llSetting;
    @BindView(R.id.bt_exit)
    Button btExit;
    /**
     * The field name differs from its id: llCount is bound to ll_mycount.
     */
    @BindView(R.id.ll_mycount)
    LinearLayout llCount;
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
     * This layout must contain every id bound below, because MyBaseActivity_ViewBinding looks each
     * one up as required and throws when any is missing.
     */
    @Override
    public int getLayout() {
        return R.layout.activity_base;
    }

    @Override
    public void initEventAndData() {
    }

    @Override
    public void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The profile is read here on every resume, not once at creation, so changes made on other
        // screens show when the user comes back.
        tvPhone.setText(TuyaUtil.getUserName());
        String nickName = TuyaUtil.getNickName();
        // TextUtils.isEmpty treats null and "" alike, so either one shows a tap-to-set-nickname
        // prompt in place of the name.
        if (TextUtils.isEmpty(nickName)) {
            tvName.setText("点此设置昵称");
        } else {
            tvName.setText(nickName);
        }
        // The avatar is only requested when a head URL exists; otherwise headIv keeps whatever
        // image it already shows. Glide decodes the URL as a bitmap and passes it to a
        // CircleBitmapTarget that wraps headIv.
        if (!TextUtils.isEmpty(TuyaUtil.getHeadUrl())) {
            Glide.with(this)
                    .asBitmap()
                    .load(TuyaUtil.getHeadUrl())
                    .into(new CircleBitmapTarget(headIv));
        }
    }

    /**
     * Only these seven ids reach this handler; ll_back, tv_base_title, tv_base_right and tops are
     * bound without a click handler.
     */
    @OnClick({R.id.bt_exit, R.id.ll_family, R.id.ll_message, R.id.ll_setting, R.id.ll_mycount, R.id.tv_base_right_iv, R.id.ll_issue})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_base_right_iv:
                MyBaseActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });

                break;
            case R.id.ll_family://家庭
                // Guests get a warning dialog. Any item chosen in it starts LoginActivity and
                // finishes this screen, and the return skips the family route.
                if (CacheUtil.isTourist()) {
                    DialogSheet.showWarntextDialog(this, "提示", "游客不能操作，是否进行登录或者注册？", new DialogSheet.OnSheetClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            startActivity(new Intent(MyBaseActivity.this, LoginActivity.class));
                            finish();
                        }
                    });
                    return;
                }
                // Family management is opened through the Tuya router by its route name, not by an
                // explicit Intent.
                UrlRouter.execute(UrlRouter.makeBuilder(this, "family_manage"));
                break;
            case R.id.ll_message://消息
                if (CacheUtil.isTourist()) {
                    DialogSheet.showWarntextDialog(this, "提示", "游客不能操作，是否进行登录或者注册？", new DialogSheet.OnSheetClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            startActivity(new Intent(MyBaseActivity.this, LoginActivity.class));
                            finish();
                        }
                    });
                    return;
                }
                startActivity(new Intent(this, MessageContainerActivity.class));
                break;
            case R.id.ll_issue://意见反馈
                CommonUtils.voidDoubleClick(llIssue);
                if (CacheUtil.isTourist()) {
                    DialogSheet.showWarntextDialog(this, "提示", "游客不能操作，是否进行登录或者注册？", new DialogSheet.OnSheetClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            startActivity(new Intent(MyBaseActivity.this, LoginActivity.class));
                            finish();
                        }
                    });
                    return;
                }
                // The feedback module is found at runtime by interface name. When no
                // implementation is registered the result is null and the tap does nothing.
                FeedbackService service = MicroContext.findServiceByInterface(FeedbackService.class.getName());
                if (service != null) {
                    service.jumpToWebHelpPage(this);
                }
                break;
            case R.id.ll_setting://设置
                startActivity(new Intent(this, SettingsActivity.class));
                break;
            case R.id.bt_exit: //退出帐号
                // Logout starts only from the dialog's item callback, and the chosen position is
                // not checked.
                DialogSheet.showWarnDialog(this, new DialogSheet.OnSheetClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        TuyaHomeSdk.getUserInstance().logout(new ILogoutCallback() {
                            @Override
                            public void onSuccess() {
                                // Both outcomes clear the local cache, call toLogin and finish
                                // this screen, so a failed server logout still ends the local
                                // session. Success also calls TuyaHomeSdk.onDestroy; failure
                                // instead calls TuyaWrapper.onLogout and shows the error message
                                // as a toast.
                                CacheUtil.clear();
                                TuyaHomeSdk.onDestroy();
                                toLogin();
                                finish();
                            }

                            @Override
                            public void onError(String errorCode, String errorMessage) {
                                CacheUtil.clear();
                                TuyaWrapper.onLogout(MyBaseActivity.this);
                                toLogin();
                                finish();
                                ToastUtil.showToast(errorMessage);
                            }
                        });
                    }
                }, "您是否退出账号");
                break;
            case R.id.ll_mycount://我的账户
                if (CacheUtil.isTourist()) {
                    DialogSheet.showWarntextDialog(this, "提示", "游客不能操作，是否进行登录或者注册？", new DialogSheet.OnSheetClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            startActivity(new Intent(MyBaseActivity.this, LoginActivity.class));
                            finish();
                        }
                    });
                    return;
                }
                startActivity(new Intent(this, MyAccountActivity.class));
                break;
        }
    }

}

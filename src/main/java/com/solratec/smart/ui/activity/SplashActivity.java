/*
 * Runs the app's first screen. On first launch it shows a privacy dialog and stores acceptance
 * under the "privacy" flag. It then asks the presenter for ads and requests the phone-state
 * permission, but not again within two days of a denial. The presenter answers through
 * showSuccessAdData or showErrorData. With ads, a banner and a six-second skip countdown run until
 * a skip or the countdown's end. With none, a three-second wait precedes a check of the SDK key
 * meta-data. gotoLogin opens the home or login screen by login state and finishes this activity.
 */
package com.solratec.smart.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.immersionbar.ImmersionBar;
import com.hzbf.msrlib.view.CircleProgressbar;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ForwardToSettingsCallback;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ForwardScope;
import com.solratec.smart.R;
import com.solratec.smart.base.BaseActivity;
import com.solratec.smart.bean.AdBean;
import com.solratec.smart.contract.SplashActivityContract;
import com.solratec.smart.presenter.activity.SplashActivityPresenter;
import com.solratec.smart.ui.view.PrivacyDialog;
import com.solratec.smart.ui.view.webview.WebViewCommonActivity;
import com.solratec.smart.utils.CacheUtil;
import com.solratec.smart.utils.DialogUtil;
import com.solratec.smart.utils.MyLog;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.wrapper.api.TuyaWrapper;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.listener.OnPageChangeListener;

import java.util.HashMap;
import java.util.List;

/**
 * 启动页：隐私政策确认、广告展示，然后进入主页或登录页
 */

public class SplashActivity extends BaseActivity<SplashActivityPresenter> implements SplashActivityContract.View {

    /**
     * Ad carousel; it is configured and started only when the presenter returns at least one ad.
     */
    @BindView(R.id.banner)
    Banner banner;
    /**
     * Ad area container; it is made visible only in showSuccessAdData, after the banner is set up.
     */
    @BindView(R.id.scrollview)
    ScrollView scrollview;
    /**
     * Circular skip button that also draws the six-second countdown; both its click and the
     * countdown's end lead to gotoLogin.
     */
    @BindView(R.id.tv_red_skip)
    CircleProgressbar tvRedSkip;


    /**
     * Set when the skip button is pressed, so the countdown listener does not call gotoLogin a
     * second time when progress reaches 100.
     */
    private boolean isClick = false;
    /**
     * Handler bound to the looper of the thread that builds the activity; it runs the three-second
     * no-ad wait, and onDestroy clears its queue.
     */
    private final Handler mHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When this activity is not the task root and was started by a launcher intent (MAIN
        // action plus LAUNCHER category), another activity already sits beneath it in the task, so
        // the splash finishes at once instead of stacking a second copy.
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            if (intent != null) {
                String action = intent.getAction();
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER)
                        && Intent.ACTION_MAIN.equals(action)) {
                    finish();
                }
            }
        }
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .transparentBar()
                .init();
    }


    @Override
    public void initEventAndData() {
        // Defaults to false, so a fresh install or cleared storage always shows the privacy
        // dialog; only the enter button below writes the flag.
        boolean privacyAccepted = CacheUtil.getBooleanData("privacy", false);
        MyLog.e("SplashActivity", "是否同意隐私政策" + privacyAccepted);

        if (privacyAccepted) {//已经同意隐私政策
            toShowAD();
        } else {

            //隐私弹框
            PrivacyDialog dialog = new PrivacyDialog(this);

            // These views are looked up on the dialog itself, so they must exist in the dialog's
            // layout.
            TextView tv_privacy_tips = dialog.findViewById(R.id.tv_privacy_tips);
            TextView btn_exit = dialog.findViewById(R.id.btn_exit);
            TextView btn_enter = dialog.findViewById(R.id.btn_enter);

            dialog.show();

            String tips = getResources().getString(R.string.privacy_tips);

            // Start offsets of the two bracketed titles inside the tip text; each span below
            // covers start to start plus title length, e.g. a six-character title found at index
            // 10 covers 10 to 16.
            int indexPrivacy = tips.indexOf("《隐私政策》");
            int indexAgreement = tips.indexOf("《用户协议》");

            SpannableString tipsSpan = new SpannableString(tips);

            // Each title gets a colour span and a 15 dp size span (the true flag makes the size
            // density-independent) over the same range as its click span.
            tipsSpan.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorBlue)), indexPrivacy, indexPrivacy + "《隐私政策》".length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            tipsSpan.setSpan(new AbsoluteSizeSpan(15, true), indexPrivacy, indexPrivacy + "《隐私政策》".length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

            tipsSpan.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorBlue)), indexAgreement, indexAgreement + "《用户协议》".length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            tipsSpan.setSpan(new AbsoluteSizeSpan(15, true), indexAgreement, indexAgreement + "《用户协议》".length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);


            // Tapping either title opens the shared web-view screen with a URL from string
            // resources and a fixed title; the dialog stays open underneath.
            ClickableSpan clickableSpanPrivacy = new ClickableSpan() {

                @Override
                public void onClick(@NonNull View widget) {
                    //点击逻辑，打开链接之类的

                    Intent intent = new Intent(SplashActivity.this, WebViewCommonActivity.class);
                    intent.putExtra("url", getString(R.string.app_privacy));
                    intent.putExtra("title", "隐私政策");
                    startActivity(intent);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setUnderlineText(false); //设置false 去除下划线

                }
            };


            ClickableSpan clickableSpanAgreement = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    //点击逻辑，打开链接之类的
                    Intent intent = new Intent(SplashActivity.this, WebViewCommonActivity.class);
                    intent.putExtra("url", getString(R.string.app_agreement));
                    intent.putExtra("title", "用户协议");
                    startActivity(intent);

                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setUnderlineText(false); //设置false 去除下划线

                }
            };

            // Click spans use the same ranges as the styling spans, so the styled text is exactly
            // what responds to taps.
            tipsSpan.setSpan(clickableSpanPrivacy, indexPrivacy, indexPrivacy + "《隐私政策》".length(), SpannableString.SPAN_EXCLUSIVE_INCLUSIVE);
            tipsSpan.setSpan(clickableSpanAgreement, indexAgreement, indexAgreement + "《用户协议》".length(), SpannableString.SPAN_EXCLUSIVE_INCLUSIVE);
            tv_privacy_tips.setHighlightColor(Color.TRANSPARENT);//设置点击后的颜色为透明
            // Without LinkMovementMethod the ClickableSpans would be drawn but taps on them
            // ignored.
            tv_privacy_tips.setMovementMethod(LinkMovementMethod.getInstance());
            tv_privacy_tips.setText(tipsSpan);//设置内容


            WindowManager windowManager = getWindowManager();
            Display display = windowManager.getDefaultDisplay();  //为获取屏幕宽、高
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();  //获取对话框当前的参数值
            // Dialog width becomes 80% of the display width, e.g. 1080 px gives 864 px; the height
            // is left unchanged.
            params.width = (int) (display.getWidth() * 0.8);    //宽度设置为屏幕的0.8
            dialog.getWindow().setAttributes(params);     //设置生效


            // Exit closes the splash without saving the flag, so the dialog appears again on the
            // next launch.
            btn_exit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    finish();
                }
            });


            btn_enter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (dialog != null) {
                        dialog.dismiss();
                    }

                    // Acceptance is saved before toShowAD so later launches skip the dialog and go
                    // straight to the ad flow.
                    CacheUtil.saveBooleanData("privacy", true);
                    MyLog.e("SplashActivity", "是否同意隐私政策1111" + CacheUtil.getBooleanData("privacy", false));

                    toShowAD();

                }
            });


        }


    }

    //去展示广告了
    private void toShowAD() {
        // The ad request goes out with an empty parameter map and the presenter answers through
        // showSuccessAdData or showErrorData; the permission logic below does not wait for it.
        mPresenter.getAd(new HashMap<>());


        //获取用户上次拒绝授权的时间
        long rejectTime = CacheUtil.getLongData("reject_time");
        MyLog.e("SplashActivity", "上次毫秒=" + rejectTime);

        // 2 * 24 * 3600 * 1000 is 172,800,000 ms, two days, and still fits in an int. For example,
        // a denial stored one day ago gives about 86,400,000 ms, below the limit, so no request is
        // made.
        if (System.currentTimeMillis() - rejectTime > 2 * 24 * 3600 * 1000) {

            //弹框提示获取权限

            PermissionX.init(this)
                    .permissions(Manifest.permission.READ_PHONE_STATE)
                    .explainReasonBeforeRequest()
                    .onForwardToSettings(new ForwardToSettingsCallback() {
                        @Override
                        public void onForwardToSettings(ForwardScope scope, List<String> deniedList) {
                            // Only logs; no further action is taken from the settings callback.
                            MyLog.e("SplashActivity", "开始弹窗");
                        }
                    })
                    .request(new RequestCallback() {
                        @Override
                        public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {

                            // A denial stores the current time, which starts a new two-day quiet
                            // period; a grant stores nothing.
                            if (!allGranted) {
                                MyLog.e("SplashActivity", "不同意");
                                //保存当前毫秒
                                CacheUtil.saveLongData("reject_time", System.currentTimeMillis());

                            }

                        }
                    });
        } else {//不超出两天不展示

            // Logs the time since the last denial in seconds.
            MyLog.e("SplashActivity", "相差毫秒=" + (System.currentTimeMillis() - rejectTime) / 1000);

        }


    }


    /**
     * Removes the cached select_index and tourist entries as a side effect, then reports whether
     * both the SDK key and secret meta-data values are present.
     */
    private boolean isInitAppkey() {
        CacheUtil.remove("select_index", "tourist");
        String metaTuyaAppkey = getInfo("TUYA_SMART_APPKEY", this);
        String metaTuyaSecret = getInfo("TUYA_SMART_SECRET", this);
        // An empty, missing or literal "null" value counts as absent; TextUtils.isEmpty also
        // accepts null.
        if (TextUtils.equals("null", metaTuyaAppkey) || TextUtils.equals("null", metaTuyaSecret) ||
                TextUtils.isEmpty(metaTuyaAppkey) || TextUtils.isEmpty(metaTuyaSecret)) {
            return false;
        }

        return true;
    }

    /**
     * Reads a string from the application's manifest meta-data and returns an empty string when
     * the package lookup fails; a missing key yields Bundle.getString's null, which isInitAppkey
     * treats as empty.
     */
    public static String getInfo(String metaKey, Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return applicationInfo.metaData.getString(metaKey);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return "";
    }

    @Override
    public int getLayout() {
        return R.layout.activity_splash;
    }

    @Override
    public void initInject() {
        getActivityComponent().inject(this);
    }

    /**
     * Presenter callback with the loaded ads; a null or empty list takes the no-ad path instead.
     */
    @Override
    public void showSuccessAdData(List<AdBean> bannerList) {
        if (bannerList != null && bannerList.size() > 0) {

            // Each transition takes 700 ms and each page then stays for 2300 ms.
            banner.setBannerRound(1f);
            banner.setScrollTime(700);
            banner.setLoopTime(2300);

            //设置指示器的颜色
            banner.setIndicatorSelectedColorRes(R.color.baseColor1);

            // Each page stretches its ad image to fill the frame and loads it with Glide from the
            // bean's image address, with slightly rounded corners.
            banner.setAdapter(new BannerImageAdapter<AdBean>(bannerList) {
                @Override
                public void onBindView(BannerImageHolder holder, AdBean data, int position, int size) {
                    //图片加载自己实现
                    holder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    Glide.with(holder.itemView)
                            .load(data.getImage())
                            .apply(RequestOptions.bitmapTransform(new RoundedCorners(1)))
                            .into(holder.imageView);
                }
            }, false)
                    .addBannerLifecycleObserver(this)//添加生命周期观察者
                    .setIndicator(new CircleIndicator(this))
                    .setOnBannerListener(new OnBannerListener<AdBean>() {
                        // Banner clicks are accepted but do nothing.
                        @Override
                        public void OnBannerClick(AdBean data, int position) {

                        }
                    });
            //设置是否无限循环轮播
            banner.isAutoLoop(true);
            banner.start();

            //轮播到最后一张时，停止轮播
            banner.addOnPageChangeListener(new OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(final int position) {
                    Log.e("devtag", "onPageSelected: " + position);
                    // Auto-loop is switched off once the last ad is selected, so the carousel ends
                    // on it; with three ads it stops at position 2. Any exception thrown while
                    // stopping is printed and ignored.
                    if (bannerList.size() > 0) {
                        try {
                            if (position == bannerList.size() - 1) {
                                Log.e("devtag", "onPageSelected: 停止");
                                banner.isAutoLoop(false);
                                banner.stop();

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

            // The ad area becomes visible only now that the banner is set up.
            scrollview.setVisibility(View.VISIBLE);


            //设置圆圈
            tvRedSkip.setOutLineColor(Color.TRANSPARENT);
            tvRedSkip.setInCircleColor(Color.parseColor("#505559"));
            tvRedSkip.setProgressColor(Color.parseColor("#1BB079"));
            tvRedSkip.setProgressLineWidth(5);
            // COUNT mode over 6000 ms; the listener treats progress 100 as the end of the
            // countdown.
            tvRedSkip.setProgressType(CircleProgressbar.ProgressType.COUNT);
            tvRedSkip.setTimeMillis(6000L);
            tvRedSkip.reStart();
            // Listener id 1 is the value progressListener expects in its what argument.
            tvRedSkip.setCountdownProgressListener(1, progressListener);

            tvRedSkip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag is set before stopping, so a last progress tick cannot trigger a
                    // second navigation.
                    isClick = true;
                    tvRedSkip.stop();
                    gotoLogin();
                    Log.e("xxxxxxxxx", "onClick: ");
                }
            });

        } else {

            //没有广告

            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    // After three seconds with no ads, navigation goes ahead only when both SDK
                    // key values are configured; otherwise a dialog explains and closes the
                    // screen.
                    if (isInitAppkey()) {
                        gotoLogin();
                    } else {
                        showTipDialog();
                    }
                }
            }, 3 * 1000);


        }
    }


    @Override
    public void showErrorData(String data) {

        // When the ad load fails, the screen skips both the ads and the key check and navigates at
        // once.
        gotoLogin();
    }


    /**
     * Logged-in users go to the home screen and the SDK's login hook runs. Otherwise the listed
     * cached session entries are removed before the login screen opens. Either way this activity
     * finishes, so Back never returns to the splash.
     */
    public void gotoLogin() {

        if (TuyaHomeSdk.getUserInstance().isLogin()) {
            // enter App, and sync data
            Intent intent = new Intent(this, MainActivity01.class);//涂鸦家庭主页
            startActivity(intent);
            TuyaWrapper.onLogin();

        } else {
            CacheUtil.remove("token", "all_homebean", "gong_ge", "homeId", "select_index");
            Intent intent = new Intent(SplashActivity.this, LoginActivity.class);
            startActivity(intent);
        }
        finish();

    }

    private void showTipDialog() {
        // Confirming closes the splash; the screen does not navigate anywhere from here.
        DialogUtil.simpleConfirmDialog(this, "appkey or appsecret is empty. \nPlease check your configuration", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        MyLog.e("devtag", "onNewIntent: ");
    }

    //倒计时结束后跳转
    private CircleProgressbar.OnCountdownProgressListener progressListener = new CircleProgressbar.OnCountdownProgressListener() {
        // Navigates only for listener id 1 at progress 100, and only if the skip button was not
        // pressed.
        @Override
        public void onProgress(int what, int progress) {

            if (what == 1 && progress == 100) {
                //进度结束
                if (!isClick) gotoLogin();
            }

        }
    };


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown and the no-ad wait, so neither can start navigation after the
        // activity is gone.
        if (tvRedSkip != null) {
            tvRedSkip.stop();
        }
        mHandler.removeCallbacksAndMessages(null);
    }
}

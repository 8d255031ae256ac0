/*
 * Shows the account settings screen: the app version, a switch for in-app notifications, rows that
 * open the agreement, privacy, about and account deletion pages, a manual update check and logout.
 * The switch state is kept in CacheUtil under "isShowNotify" and broadcast on EventBus as
 * OpenNotify, and it is forced off whenever the system blocks this app's notifications. The update
 * check builds an XUpdate request whose reply is turned into an UpdateEntity by the inner
 * CustomUpdateParser. Logout goes through the Tuya user service and, whether that call succeeds or
 * fails, clears the cache, posts ExitLogin and closes the screen.
 */
package com.solratec.smart.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.hzbf.msrlib.utils.GsonUtil;
import com.hzbf.msrlib.view.DialogSheet;
import com.kyleduo.switchbutton.SwitchButton;
import com.solratec.smart.EvetBus.Event;
import com.solratec.smart.R;
import com.solratec.smart.base.BaseActivity;
import com.solratec.smart.bean.UpdateAPKBean;
import com.solratec.smart.bean.UpdateApkBean2;
import com.solratec.smart.contract.AccontActivityContract;
import com.solratec.smart.presenter.activity.AccontActivityPresenter;
import com.solratec.smart.ui.view.webview.WebViewCommonActivity;
import com.solratec.smart.utils.CacheUtil;
import com.solratec.smart.utils.CommontUtil;
import com.solratec.smart.utils.SMSUtil;
import com.solratec.smart.utils.ToastUtil;
import com.tuya.smart.android.user.api.ILogoutCallback;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.wrapper.api.TuyaWrapper;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.xuexiang.xupdate.XUpdate;
import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.listener.IUpdateParseCallback;
import com.xuexiang.xupdate.proxy.IUpdateParser;
import com.xuexiang.xupdate.utils.UpdateUtils;

import org.greenrobot.eventbus.EventBus;

public class MySettingActivity01 extends BaseActivity<AccontActivityPresenter> implements AccontActivityContract.View {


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
    @BindView(R.id.ll_fase_setting)
    LinearLayout llFaseSetting;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.ll_check_version)
    LinearLayout llCheckVersion;
    @BindView(R.id.ll_yonghu_xieyi)
    LinearLayout llYonghuXieyi;
    @BindView(R.id.ll_yinsi)
    LinearLayout llYinsi;
    @BindView(R.id.ll_about)
    LinearLayout llAbout;
    @BindView(R.id.bt_login_out)
    Button btLoginOut;
    @BindView(R.id.sb_default)
    SwitchButton sbDefault;
    @BindView(R.id.ll_des)
    LinearLayout llDes;
    private boolean isOpened;

    @Override
    public int getLayout() {
        return R.layout.activity_my_setting;
    }

    @Override
    public void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void initEventAndData() {
        tvBaseTitle.setText("设置");
        tvVersion.setText("V" + SMSUtil.getVersion(this));

        // The manager is captured by the switch listener below, so each toggle checks the live
        // system setting rather than the value seen when the screen opened.
        NotificationManagerCompat manager = NotificationManagerCompat.from(this);

        // If the system blocks this app's notifications, the saved preference is reset first, so
        // the switch never starts in the on position while notifications cannot appear.
        if (!manager.areNotificationsEnabled()) {
            CacheUtil.saveBooleanData("isShowNotify", false);
        }
        boolean isShowNotify = CacheUtil.getBooleanData("isShowNotify", false);
        // The state is restored before the listener is attached, so restoring it writes nothing
        // back to the cache and posts no OpenNotify event.
        sbDefault.setChecked(isShowNotify);
        sbDefault.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // Turning the switch on while notifications are blocked is refused. The dialog
                // asks the user to grant the permission, and the switch is put back off whichever
                // item is pressed. Only item 1 goes on to open the system settings. Turning it
                // off, or turning it on while notifications are allowed, takes the else branch.
                if (!manager.areNotificationsEnabled() && isChecked) {
                    DialogSheet.showWarnDialog_cancel(MySettingActivity01.this, new DialogSheet.OnSheetClickListener() {
                        @Override
                        public void onItemClick(int which) {

                            sbDefault.setChecked(false);
                            if (which == 1) {
                                openNotifyPermission();
                            }
                        }
                    }, "需打开通知权限");


                } else {
                    // Saves the choice so the next launch restores it, and tells EventBus
                    // subscribers the new state.
                    CacheUtil.saveBooleanData("isShowNotify", isChecked);
                    EventBus.getDefault().post(new Event.OpenNotify(isChecked));
                }

            }
        });

    }

    /**
     * 打开消息通知页面.
     */
    private void openNotifyPermission() {
        // Tries the per-app notification settings page first, passing the package name and uid
        // under several extra keys. If starting it throws, for example because no activity handles
        // that action, the catch opens the app's general details page instead.
        try {
            Intent intent = new Intent();
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("android.provider.extra.APP_PACKAGE", getPackageName());
            intent.putExtra("android.intent.extra.CHANNEL_ID", getApplicationInfo().uid);
            intent.putExtra("app_package", getPackageName());
            intent.putExtra("app_uid", getApplicationInfo().uid);

            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            Intent intent = new Intent();
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            // The package: URI names this app, so the details page opens directly on it.
            intent.setData(Uri.fromParts("package", getPackageName(), null));
            startActivity(intent);
        }

    }

    /**
     * One handler serves every bound row; the view id chooses the action. An id without a case
     * falls through the switch and does nothing.
     */
    @OnClick({R.id.ll_yinsi, R.id.ll_back, R.id.ll_fase_setting, R.id.ll_check_version,R.id.ll_yonghu_xieyi, R.id.ll_about, R.id.bt_login_out, R.id.ll_des})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_check_version:
                updateAPK();
                break;
            case R.id.ll_about:
                startActivity(new Intent(this, AboutUsActivity.class));
                break;
            case R.id.ll_yonghu_xieyi:

                // The agreement and privacy rows open the same web view screen. They differ only
                // in the "url" extra, which is read from string resources.
                Intent intent = new Intent(this, WebViewCommonActivity.class);
                intent.putExtra("url", getString(R.string.app_agreement));
                startActivity(intent);
                break;
            case R.id.ll_yinsi:
                Intent privacyIntent = new Intent(this, WebViewCommonActivity.class);
                privacyIntent.putExtra("url", getString(R.string.app_privacy));
                startActivity(privacyIntent);
                break;
            case R.id.ll_des:

                  startActivity(new Intent(this, DeleteCountActivity.class));

                break;

            case R.id.bt_login_out:
                CommontUtil.voidDoubleClick(btLoginOut);
                //退出登录
                DialogSheet.showWarnDialog(MySettingActivity01.this, new DialogSheet.OnSheetClickListener() {
                    @Override
                    public void onItemClick(int which) {
                        // Both logout callbacks end the local session the same way, so the user
                        // leaves this screen for login even when the server call reports an error.
                        TuyaHomeSdk.getUserInstance().logout(new ILogoutCallback() {
                            @Override
                            public void onSuccess() {
                                PushAgent pushAgent = PushAgent.getInstance(MySettingActivity01.this);
                                // The alias must be read here, before CacheUtil.clear below
                                // empties the cache. An empty value skips the alias removal.
                                String aliasId = CacheUtil.getStringData("aliasId","");
                                if (!TextUtils.isEmpty(aliasId)) {

                                    try {
                                        // Asks the push service to drop the alias under the
                                        // "TUYA_SMART" type. Its result is ignored and any
                                        // exception is only printed, so logout continues either
                                        // way.
                                        pushAgent.deleteAlias(aliasId, "TUYA_SMART", new UTrack.ICallBack() {
                                            @Override
                                            public void onMessage(boolean isSuccess, String message) {

                                            }
                                        });
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }



                                // This cleanup runs only after the alias lookup above, because
                                // clear() would otherwise erase the stored aliasId.
                                CacheUtil.clear();
                                TuyaWrapper.onLogout(MySettingActivity01.this);
                                toLogin();
                                EventBus.getDefault().post(new Event.ExitLogin());
                                finish();
                            }
                            @Override
                            public void onError(String code, String error) {
                                // The server's reason is shown as a toast, but the same local
                                // cleanup follows as on success.
                                Log.e("AppDebug", "onError: "+code );
                                ToastUtil.showToast(error);
                                CacheUtil.clear();
                                TuyaWrapper.onLogout(MySettingActivity01.this);
                                toLogin();
                                EventBus.getDefault().post(new Event.ExitLogin());
                                finish();
                            }
                        });
                    }
                }, "您是否退出账号");


                break;
        }
    }

    @Override
    public void showSuccessAPKUpdate(UpdateApkBean2 model) {

    }

    /**
     * Builds an XUpdate request against the app's config endpoint and parses the reply with
     * CustomUpdateParser. The prompt is themed with baseColor, white button text and a top image,
     * and it takes 75% of the screen width.
     */
    private void updateAPK() {
        XUpdate.newBuild(this)
                .updateUrl("https://api.example/api/SystemConfig/app_down_up")
                .updateParser(new CustomUpdateParser())//自定义数据解析器
                .promptThemeColor(getResources().getColor(R.color.baseColor))
                .promptButtonTextColor(Color.WHITE)
                .promptTopResId(R.mipmap.bg_update_top)
                .promptWidthRatio(0.75F)
                .update();
    }


    @Override
    public void showSuccessData(String result) {

    }

    @Override
    public void showErrorData(String error) {

    }

    @Override
    public void showSuccessAvatarData(String resule) {

    }

    /**
     * Both the synchronous and the callback parseJson forms delegate to getParseResult, so they
     * always produce the same entity.
     */
    public class CustomUpdateParser implements IUpdateParser {

        @Override
        public UpdateEntity parseJson(String json) throws Exception {
            return getParseResult(json);
        }
        /**
         * Returns null when the JSON does not map to a bean, when status is not 200, or when the
         * version code or download URL is empty. Otherwise hasUpdate compares the server code with
         * the installed one. For example, an_v_code "12" against installed version 10 gives 12 >
         * 10, so an update is offered; "10" gives no update. An update_status of "2" makes the
         * update forced and not ignorable, and any other value makes it optional. A non-numeric
         * code makes Integer.parseInt throw.
         */
        private UpdateEntity getParseResult(String json ){
            Log.e("AppDebug", "getParseResult: "+json );
            UpdateAPKBean bean = GsonUtil.GsonToBean(json, UpdateAPKBean.class);
            if (bean != null && bean.getStatus() == 200) {
                UpdateAPKBean.DataBean dataBean = bean.getData();
                // 当前安装的版本号
                int versionCode = UpdateUtils.getVersionCode(MySettingActivity01.this);
                String an_v_code = dataBean.getAn_v_code();
                if (!TextUtils.isEmpty(an_v_code) && !TextUtils.isEmpty(dataBean.getAn_app_url())) {
                    return new UpdateEntity()
                            .setHasUpdate(Integer.parseInt(an_v_code) > versionCode)
                            .setIsIgnorable(!dataBean.getUpdate_status().equals("2"))
                            .setForce(dataBean.getUpdate_status().equals("2"))
                            .setVersionCode(Integer.parseInt(an_v_code))
                            .setVersionName(dataBean.getAn_v_name())
                            .setUpdateContent(dataBean.getAn_mod_cont())
                            .setDownloadUrl(dataBean.getAn_app_url())
                            .setSize(45 * 1024);
                }
            }
            return null;
        }

        @Override
        public void parseJson(String json, IUpdateParseCallback callback) throws Exception {
            // Passes the same result, null included, to XUpdate through the callback.
            callback.onParseResult(getParseResult(json));
        }

        @Override
        public boolean isAsyncParser() {
            // Returning false makes XUpdate call the synchronous parseJson(String) form.
            return false;
        }
    }
}

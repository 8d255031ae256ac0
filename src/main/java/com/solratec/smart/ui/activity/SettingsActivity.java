/*
 * Runs the settings screen: version and cache-size labels filled on start, agreement and privacy
 * pages, cache clearing, account and push settings, update checks and logout. Guest sessions,
 * detected by CacheUtil.isTourist, skip the SDK logout and get a login prompt instead of account
 * and notification settings. Update checks go through XUpdate, whose JSON reply CustomUpdateParser
 * hands to getParseResult. That method builds an UpdateEntity by comparing the server's version
 * code with the installed one.
 */
package com.solratec.smart.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hzbf.msrlib.utils.DataCleanManagerUtils;
import com.hzbf.msrlib.utils.GsonUtil;
import com.hzbf.msrlib.view.DialogSheet;
import com.solratec.smart.R;
import com.solratec.smart.base.BaseActivity;
import com.solratec.smart.bean.UpdateAPKBean;
import com.solratec.smart.contract.EmptyContract;
import com.solratec.smart.presenter.activity.EmptyPresenter;
import com.solratec.smart.ui.view.webview.WebViewCommonActivity;
import com.solratec.smart.utils.CacheUtil;
import com.solratec.smart.utils.SMSUtil;
import com.solratec.smart.utils.ToastUtil;
import com.tuya.smart.android.user.api.ILogoutCallback;
import com.tuya.smart.api.router.UrlBuilder;
import com.tuya.smart.api.router.UrlRouter;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.wrapper.api.TuyaWrapper;
import com.xuexiang.xupdate.XUpdate;
import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.listener.IUpdateParseCallback;
import com.xuexiang.xupdate.proxy.IUpdateParser;
import com.xuexiang.xupdate.utils.UpdateUtils;

/**
 * 设置界面
 */

public class SettingsActivity extends BaseActivity<EmptyPresenter> implements EmptyContract.View
{

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @BindView(R.id.tv_base_right)
    TextView tvBaseRight;
    @BindView(R.id.tv_base_right_iv)
    ImageView tvBaseRightIv;
    @BindView(R.id.tops)
    RelativeLayout tops;
    @BindView(R.id.ll_user)
    LinearLayout llUser;
    @BindView(R.id.ll_yinsi)
    LinearLayout llYinsi;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.ll_obout)
    LinearLayout llObout;
    @BindView(R.id.ll_exit)
    LinearLayout llExit;
    @BindView(R.id.tv_cache)
    TextView tvCache;
    @BindView(R.id.ll_cache)
    LinearLayout llCache;
    @BindView(R.id.ll_notify)
    LinearLayout llNotify;
    @BindView(R.id.ll_sound)
    LinearLayout llSound;
    @BindView(R.id.ll_scan)
    LinearLayout llScan;
    @BindView(R.id.ll_count)
    LinearLayout llCount;

    @Override
    public int getLayout() {
        return R.layout.activity_settings;
    }


    @Override
    public void initEventAndData() {
        // The version label is prefixed with V; if reading the cache size throws, the exception is
        // swallowed and the cache label keeps its layout text.
        tvVersion.setText("V"+ SMSUtil.getVersion(this));
        try {
            tvCache.setText(DataCleanManagerUtils.getTotalCacheSize(this));
        }catch (Exception e){}

    }


    @Override
    public void initInject() {
    getActivityComponent().inject(this);
    }



    @OnClick({R.id.ll_back, R.id.ll_user, R.id.ll_yinsi, R.id.ll_count,R.id.ll_obout, R.id.ll_exit,R.id.ll_cache,R.id.ll_notify,R.id.ll_scan,R.id.ll_sound})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_user:
                Intent intent = new Intent(this, WebViewCommonActivity.class);
                intent.putExtra("url", getString(R.string.app_agreement));
                startActivity(intent);
                break;
            case R.id.ll_yinsi:
                Intent privacyIntent = new Intent(this, WebViewCommonActivity.class);
                privacyIntent.putExtra("url", getString(R.string.app_privacy));
                startActivity(privacyIntent);
                break;
            case R.id.ll_obout:
                updateAPK();
                break;
            case R.id.ll_exit:
                // Guests skip both the confirmation dialog and the SDK logout: local cache is
                // cleared and the login screen opens at once.
                if (CacheUtil.isTourist()){
                    CacheUtil.clear();
                    toLogin();
                    finish();
                    return;
                }
                DialogSheet.showWarnDialog(this, new DialogSheet.OnSheetClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // Success and failure of the SDK logout end the same way: local cache
                        // cleared, TuyaWrapper notified, login shown and this screen finished; the
                        // error only adds a toast.
                        TuyaHomeSdk.getUserInstance().logout(new ILogoutCallback() {
                            @Override
                            public void onSuccess() {
                                CacheUtil.clear();
                                TuyaWrapper.onLogout(SettingsActivity.this);
                                toLogin();
                                finish();

                            }

                            @Override
                            public void onError(String code, String error) {
                                CacheUtil.clear();
                                TuyaWrapper.onLogout(SettingsActivity.this);
                                toLogin();
                                finish();
                                ToastUtil.showToast(error);
                            }
                        });
                    }
                }, "您是否退出账号");
                break;
            case R.id.ll_cache:
                DialogSheet.showWarnDialog(this, new DialogSheet.OnSheetClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // The label resets to 0kb only when clearAllCache reports success;
                        // otherwise the old size stays on screen.
                        if (DataCleanManagerUtils.clearAllCache(SettingsActivity.this)){
                            tvCache.setText("0kb");
                        }
                    }
                }, "是否清除缓存？");
                break;
            case R.id.ll_notify:
                // Guests get a prompt whose confirm action opens login and closes settings; only
                // other users are routed to the push settings page.
                if (CacheUtil.isTourist()){
                    DialogSheet.showWarntextDialog(this, "提示", "游客不能操作，是否进行登录或者注册？", new DialogSheet.OnSheetClickListener() {

                        @Override
                        public void onItemClick(int position) {
                            startActivity(new Intent(SettingsActivity.this,LoginActivity.class));
                            finish();
                        }
                    });
                    return;
                }
                UrlRouter.execute(new UrlBuilder(this, "push_setting"));
                break;
            case R.id.ll_count:
                // Same guest gate as notifications, here in front of the account screen.
                if (CacheUtil.isTourist()){
                    DialogSheet.showWarntextDialog(this, "提示", "游客不能操作，是否进行登录或者注册？", new DialogSheet.OnSheetClickListener() {

                        @Override
                        public void onItemClick(int position) {
                            startActivity(new Intent(SettingsActivity.this,LoginActivity.class));
                            finish();
                        }
                    });
                    return;
                }
                startActivity(new Intent(this,MyAccountActivity.class));
                break;
        }
    }
    /**
     * Builds and starts one XUpdate check against the update endpoint, with the app colour as
     * prompt theme, white button text, a top image and a width of 0.75 of the screen.
     */
    private void updateAPK() {
        XUpdate.newBuild(this)
                .updateUrl("https://api.example/api/SystemConfig/app_down_up")
                .updateParser(new CustomUpdateParser())
                .promptThemeColor(getResources().getColor(R.color.baseColor))
                .promptButtonTextColor(Color.WHITE)
                .promptTopResId(R.mipmap.bg_update_top)
                .promptWidthRatio(0.75F)
                .update();
    }

    /**
     * 自定义解析更新的数据
     */
    public class CustomUpdateParser implements IUpdateParser {

        /**
         * Both parse forms return the same entity from getParseResult, one directly and one
         * through the callback.
         */
        @Override
        public UpdateEntity parseJson(String json) throws Exception {
            return getParseResult(json);
        }

        @Override
        public void parseJson(String json, IUpdateParseCallback callback) throws Exception {
            callback.onParseResult(getParseResult(json));
        }

        @Override
        public boolean isAsyncParser() {
            return false;
        }
    }

    /**
     * Returns null unless the JSON maps to a bean with status 200 and both the version code and
     * download URL are non-empty. In that case hasUpdate compares the server code with the
     * installed one strictly: server 12 against local 11 offers an update, 11 against 11 does not.
     * An update_status of "2" makes it forced and not ignorable; any other value makes it
     * optional.
     */
    private UpdateEntity getParseResult(String json) {
        Log.e("appdev", "getParseResult: "+json );
        UpdateEntity updateEntity=null;
        UpdateAPKBean updateAPKBean = GsonUtil.GsonToBean(json, UpdateAPKBean.class);
        if (updateAPKBean != null && updateAPKBean.getStatus() == 200) {
            UpdateAPKBean.DataBean dataBean = updateAPKBean.getData();
            // Installed version code used as the baseline for the hasUpdate comparison.
            int local_version=UpdateUtils.getVersionCode(this);
            String update_version=dataBean.getAn_v_code();
            if (!TextUtils.isEmpty(update_version)&&!TextUtils.isEmpty(dataBean.getAn_app_url())){
                // The server version code goes through Integer.parseInt, so a non-numeric value
                // throws out of the parser instead of yielding an entity.
                updateEntity = new UpdateEntity()
                        .setHasUpdate(Integer.parseInt(update_version) > local_version)

                                /*2表示强制更新*/
                        .setIsIgnorable(!dataBean.getUpdate_status().equals("2"))
                        .setForce(dataBean.getUpdate_status().equals("2"))

                        .setVersionCode(Integer.parseInt(update_version))
                        .setVersionName(dataBean.getAn_v_name())
                        .setUpdateContent(dataBean.getAn_mod_cont())
                        .setDownloadUrl(dataBean.getAn_app_url())
                        .setSize(44 * 1024);
            }
        }
        return updateEntity;
    }
}

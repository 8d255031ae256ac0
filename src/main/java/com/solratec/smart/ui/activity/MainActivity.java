/*
 * Hosts the main screen: a ViewPager2 of four fragments that the user cannot swipe, switched only
 * by the bottom MeiTuanNavView bar, along with several hooks set up in initEventAndData. On start
 * it runs push setup on a background thread in the main process and asks XUpdate to check for a
 * new APK through CustomUpdateParser. For non-tourist sessions it also registers a need-login
 * listener that clears the cache and then either quits or returns to login. Each onResume checks
 * the clipboard for a shop detail link and offers to open it in gouwuFragment, which also gets
 * first refusal on every key press. EventBus events show or hide the nav bar or close the
 * activity, and some activity results are re-posted as refresh events.
 */
package com.solratec.smart.ui.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.hzbf.msrlib.utils.GsonUtil;
import com.hzbf.msrlib.view.DialogSheet;
import com.hzbf.msrlib.view.promptview.PromptButton;
import com.hzbf.msrlib.view.promptview.PromptButtonListener;
import com.hzbf.msrlib.view.promptview.PromptDialog;
import com.solratec.smart.EvetBus.Event;
import com.solratec.smart.R;
import com.solratec.smart.application.PushHelper;
import com.solratec.smart.base.BaseActivity;
import com.solratec.smart.bean.LoginActivityBean;
import com.solratec.smart.bean.RegistBean;
import com.solratec.smart.bean.UpdateAPKBean;
import com.solratec.smart.contract.MainActivityContract;
import com.solratec.smart.presenter.activity.MainActivityPresenter;
import com.solratec.smart.ui.fragment.GouwuFragment;
import com.solratec.smart.ui.fragment.HomeFragment;
import com.solratec.smart.ui.fragment.IntelligentFragment;
import com.solratec.smart.ui.fragment.MyFragment01;
import com.solratec.smart.ui.view.bottomview.MeiTuanNavView;
import com.solratec.smart.utils.CacheUtil;
import com.solratec.smart.utils.ClipBoardUtil;
import com.solratec.smart.utils.MyLog;
import com.solratec.smart.utils.TuyaUtil;
import com.tuya.smart.activator.config.api.ITuyaDeviceActiveListener;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.api.MicroContext;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.panelcaller.api.AbsPanelCallerService;
import com.tuya.smart.sdk.api.INeedLoginListener;
import com.xuexiang.xupdate.XUpdate;
import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.listener.IUpdateParseCallback;
import com.xuexiang.xupdate.proxy.IUpdateParser;
import com.xuexiang.xupdate.utils.UpdateUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity<MainActivityPresenter>
        implements MainActivityContract.View, ITuyaDeviceActiveListener {
    @BindView(R.id.view_pager2)
    ViewPager2 viewPager2;
    @BindView(R.id.mtv)
    MeiTuanNavView mtv;
    /**
     * Holds the Tuya user's uid under the key "uid" when a user exists at start and its uid is
     * non-empty; otherwise it stays empty.
     */
    private HashMap<String, String> loginMap = new HashMap<>();
    /**
     * Kept as a field as well as in the list so that showAD and onKeyDown can reach the third page
     * directly.
     */
    private GouwuFragment gouwuFragment;
    /**
     * The order of this list fixes the page indexes: 0 home, 1 intelligent, 2 gouwuFragment, 3 my.
     * It must match the order of the nav bar entries built in initView.
     */
    List<Fragment> mFragmentList = new ArrayList<>();

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this).fitsSystemWindows(false).statusBarDarkFont(true)// 状态栏字体
                .transparentStatusBar()//透明状态栏
                .init();
    }

    @Override
    public void initEventAndData() {
        // Push setup and the update check start before initView builds the pages.
        initPushSDK();
        updateAPK();
        User user = TuyaUtil.getUser();
        if (user != null) {
            if (!TextUtils.isEmpty(user.getUid()))
                loginMap.put("uid", user.getUid());
        }
        initView();


        // Tourist sessions skip this listener, so an expired session there raises no dialog from
        // this screen.
        if (!CacheUtil.isTourist()) {
            TuyaHomeSdk.setOnNeedLoginListener(new INeedLoginListener() {
                @Override
                public void onNeedLogin(Context context) {
                    //因为要跳转，所以第一个参数是当前activity
                    DialogSheet.showWarnDialog_cancel(MainActivity.this, new DialogSheet.OnSheetClickListener() {
                        @Override
                        public void onItemClick(int which) {
                            // Choice 0 clears the cache, shuts down the Tuya SDK and closes this
                            // screen. Any other choice clears the cache and opens LoginActivity
                            // before closing.
                            if (which == 0) {
                                CacheUtil.clear();
                                TuyaHomeSdk.onDestroy();
                                MainActivity.this.finish();

                            } else {
                                CacheUtil.clear();
                                startActivity(new Intent(MainActivity.this, LoginActivity.class));
                                MainActivity.this.finish();

                            }
                        }

                    }, "密码已过期，请重新登录");
                }
            });

        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so a link copied while the app was in the background is picked up
        // when the user returns.
        getClipboardData();
    }

    private void initView() {
        gouwuFragment = new GouwuFragment();
        mFragmentList.add(new HomeFragment());
        mFragmentList.add(new IntelligentFragment());
        mFragmentList.add(gouwuFragment);
        mFragmentList.add(new MyFragment01());

        // A limit of 4 with four pages keeps every page alive, so switching tabs does not tear
        // down a fragment. Turning off user input leaves the nav bar and code as the only ways to
        // change pages.
        viewPager2.setOffscreenPageLimit(4);
        viewPager2.setUserInputEnabled(false);

        viewPager2.setAdapter(new FragmentStateAdapter(this) {
            @Override
            public Fragment createFragment(int position) {
                // Returns the instances already built in mFragmentList rather than new ones, so
                // gouwuFragment is the same object shown on page 2.
                return mFragmentList.get(position);
            }

            @Override
            public int getItemCount() {
                return mFragmentList.size();
            }
        });

        ArrayList<MeiTuanNavView.NavBean> meiTuanNavBeans = new ArrayList<>();
        meiTuanNavBeans.add(new MeiTuanNavView.NavBean(R.drawable.iv_home,
                R.drawable.iv_home_select, "我的家"));
        meiTuanNavBeans.add(new MeiTuanNavView.NavBean(R.drawable.iv_zhineng,
                R.drawable.iv_zhineng_select, "智能"));
        meiTuanNavBeans.add(new MeiTuanNavView.NavBean(R.drawable.iv_gouwudai,
                R.drawable.iv_gouwudai_select, "商城"));

        meiTuanNavBeans.add(new MeiTuanNavView.NavBean(R.drawable.iv_me,
                R.drawable.iv_me_select, "我的"));
        // Selects index 0 at first, matching the page ViewPager2 shows by default.
        mtv.setNavDatas(meiTuanNavBeans, 0);
        //底部选择切换
        mtv.setOnItemClickLisenter(new MeiTuanNavView.OnItemClickLisenter() {
            @Override
            public void itemClick(int position) {
                // Passing false jumps to the page without the scroll animation.
                viewPager2.setCurrentItem(position, false);
            }
        });

    }

    private void getClipboardData() {
        // Posting to the decor view defers the clipboard read to a later pass on the UI thread
        // instead of doing it inside onResume.
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                String paste = ClipBoardUtil.paste();
                MyLog.e("appdev", "复制粘贴: " + paste);
                if (!TextUtils.isEmpty(paste)) {
                    // Only links with this detail prefix show the dialog. The clipboard is then
                    // cleared so the same link does not pop up again on the next resume.
                    if (paste.startsWith("https://mall.vendor.example/detail/")) {
                        showAD(paste);
                        ClipBoardUtil.clear();
                    }

                }

            }
        });

    }

    /**
     * Shows a custom dialog with a transparent window background. Touching outside it does not
     * dismiss it; iv_close simply dismisses, and bt_open hands the link on.
     */
    private void showAD(String paste) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.popupwindow_ad, null);
        builder.setView(view);
        AlertDialog dialog = builder.show();
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCanceledOnTouchOutside(false);

        view.findViewById(R.id.iv_close).setOnClickListener(v -> dialog.dismiss());

        view.findViewById(R.id.bt_open).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The link goes to gouwuFragment, then both the pager and the nav bar highlight
                // move to index 2 so the two stay in step.
                if (gouwuFragment != null) {
                    gouwuFragment.showAd(paste);
                    viewPager2.setCurrentItem(2);
                    mtv.updateStatus(2);

                }
                dialog.dismiss();
            }
        });


    }

    @Override
    public void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_main;

    }

    @Override
    public void showSuccessData(LoginActivityBean data) {
        // Only the token from a login response is stored; the other contract callbacks below do
        // nothing.
        CacheUtil.saveToken(data.getToken());
    }

    @Override
    public void showErrorData(String data) {

    }

    @Override
    public void showSuccessData(RegistBean data) {

    }

    @Override
    public void showErrorRegistData(String data) {

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(Event.RefreshRoomList event) {


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(Event.ExitLogin event) {
        finish();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(Event.ShowTabbar event) {
        boolean isShow = event.isShow;
        int visibility = mtv.getVisibility();
        if (visibility == View.GONE && isShow) {
            mtv.setVisibility(View.VISIBLE);

        } else if (visibility == View.VISIBLE && !isShow) {
            mtv.setVisibility(View.GONE);

        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The deep-link query parameters id, type and product_id are only logged. A TAG_EXIT extra
        // of true removes the token, opens LoginActivity and closes this screen.
        if (intent != null) {
            Uri uri = intent.getData();
            if (uri != null) {
                String id = uri.getQueryParameter("id");
                String type = uri.getQueryParameter("type");
                String productId = uri.getQueryParameter("product_id");
                MyLog.e("appdev", "onNewIntent: " + id);
                MyLog.e("appdev", "onNewIntent: " + type);
                MyLog.e("appdev", "onNewIntent: " + productId);

            }
            if (intent.getBooleanExtra("TAG_EXIT", false)) {
                CacheUtil.remove("token");
                startActivity(new Intent(this, LoginActivity.class));
                finish();
            }
        }


    }

    private PromptDialog promptDialog;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key goes to the shop fragment first; back with no page to go back to falls through
        // to the exit prompt below.
        if (gouwuFragment != null && gouwuFragment.onFragmentKeyDown(keyCode, event)) {
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The dialog is created once and reused on later back presses; fresh buttons are built
            // on each press.
            if (promptDialog == null)
                promptDialog = new PromptDialog(this);
            PromptButton confirm = new PromptButton("确定", new PromptButtonListener() {
                @Override
                public void onClick(PromptButton button) {
                    finish();
                }
            });
            PromptButton cancel = new PromptButton("取消", new PromptButtonListener() {
                @Override
                public void onClick(PromptButton button) {
                    promptDialog.dismissImmediately();
                }
            });
            confirm.setTextColor(Color.parseColor("#fb7550"));
            cancel.setTextColor(Color.parseColor("#fb7550"));

            confirm.setDelyClick(true);
            // The alert is shown only when promptDialog.onBackPressed() returns true. Either way
            // the back key is consumed, so back never closes the activity directly, only through
            // confirm.
            if (promptDialog.onBackPressed())
                promptDialog.showWarnAlert("请您确认是否退出？", cancel, confirm);

            return true;
        }
        return super.onKeyDown(keyCode, event);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 10000 posts a home and device refresh whatever the result code, because this
        // check comes before the RESULT_OK return below.
        if (requestCode == 10000) {//刷新列表
            EventBus.getDefault().post(new Event.RefreshHomeAndDevices());
        }

        if (resultCode != RESULT_OK) return;
        // After the RESULT_OK check, only request 100 posts RefreshAuto; other codes are ignored.
        switch (requestCode) {
            case 100:
                EventBus.getDefault().post(new Event.RefreshAuto());
                break;
            default:
                break;

        }

    }


    private void initPushSDK() {
        // Push setup is skipped outside the main process and otherwise runs on a new thread with
        // the application context.
        if (PushHelper.isMainProcess(this)) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // 在子线程初始化推送
                    PushHelper.init(getApplicationContext());
                }
            }).start();
        }

    }

    @Override
    public void onDevicesAdd(List<String> list) {
        MyLog.e("appdev:MainActivity", "onDevicesAdd: ");
    }

    @Override
    public void onRoomDataUpdate() {
        MyLog.e("appdev:MainActivity", "onRoomDataUpdate: ");

    }

    @Override
    public void onOpenDevicePanel(String devId) {
        MyLog.e("appdev:MainActivity", "onOpenDevicePanel: " + devId);
        // The panel service is looked up by its interface name, and the panel is opened for device
        // id devId.
        AbsPanelCallerService service = MicroContext.getServiceManager().findServiceByInterface(AbsPanelCallerService.class.getName());
        // devid 需要打开的设备id
        service.goPanelWithCheckAndTip(this, devId);

    }

    @Override
    public void onExitConfigBiz() {
        MyLog.e("appdev:MainActivity", "onExitConfigBiz: ");

    }

    /**
     * Builds an XUpdate request against the config endpoint and parses the reply with
     * CustomUpdateParser. The prompt uses baseColor, white button text, a top image and 75% of the
     * screen width.
     */
    private void updateAPK() {
        //自定义apk下载
        XUpdate.newBuild(this)
                .updateUrl("https://api.vendor.example/api/SystemConfig/app_down_up")
                .updateParser(new CustomUpdateParser())
                .promptThemeColor(getResources().getColor(R.color.baseColor))
                .promptButtonTextColor(Color.WHITE)
                .promptTopResId(R.mipmap.bg_update_top)
                .promptWidthRatio(0.75F)
                .update();
    }

    /**
     * 自定义更新接口解析
     */

    public class CustomUpdateParser implements IUpdateParser {

        /**
         * Maps the server JSON to an UpdateEntity, or returns null unless the status is 200 and
         * both an_v_code and an_app_url are non-empty. hasUpdate compares an_v_code as an integer
         * with the installed version code: for example, a server "12" against an installed 11
         * gives true. An update_status of "2" makes the update forced and not ignorable; any other
         * value does the reverse. A non-numeric an_v_code throws NumberFormatException out of
         * parseJson.
         */
        private UpdateEntity getParseResult(String json) {
            UpdateAPKBean bean;
            Log.e("appdev", "getParseResult: " + json);
            bean = GsonUtil.GsonToBean(json, UpdateAPKBean.class);
            if (bean != null && bean.getStatus() == 200) {
                UpdateAPKBean.DataBean data = bean.getData();
                int versionCode = UpdateUtils.getVersionCode(MainActivity.this);

                String an_v_code = data.getAn_v_code();
                if (!TextUtils.isEmpty(an_v_code) && !TextUtils.isEmpty(data.getAn_app_url())) {
                    return new UpdateEntity()
                            .setHasUpdate(Integer.parseInt(an_v_code) > versionCode)
                            .setIsIgnorable(!data.getUpdate_status().equals("2"))
                            .setForce(data.getUpdate_status().equals("2"))
                            .setVersionCode(Integer.parseInt(an_v_code))
                            .setVersionName(data.getAn_v_name())
                            .setUpdateContent(data.getAn_mod_cont())
                            .setDownloadUrl(data.getAn_app_url())
                            .setSize(45056L);


                }

            }
            return null;


        }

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
            // Returning false makes XUpdate use the result of the synchronous parseJson(String).
            return false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops EventBus from delivering to the @Subscribe handlers above once the activity is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

}

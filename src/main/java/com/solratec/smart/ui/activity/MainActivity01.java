/*
 * Main screen of the app: four fragments sit in a ViewPager2 that cannot be swiped, and a bottom
 * navigation bar switches between them, with menu item ids 0–3 equal to page positions. On
 * creation it may open the message center, builds the tabs and matches the persistent notification
 * to the current permission. In the main process it then starts a worker thread that checks for an
 * app update through XUpdate, registers Tuya SDK login-expiry and home-change listeners, registers
 * the notification button receiver and initializes push. The notification's four buttons broadcast
 * ACTION_BUTTON with a ButtonId, which ButtonBroadcastReceiver routes to screens. EventBus events
 * close the screen, toggle the notification and show or hide the tab bar, and onDestroy
 * unregisters the home listeners, the EventBus subscription and the receiver.
 */
package com.solratec.smart.ui.activity;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomnavigation.LabelVisibilityMode;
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
import com.solratec.smart.utils.CacheUtil;
import com.solratec.smart.utils.MyLog;
import com.solratec.smart.utils.ToastUtil;
import com.tuya.smart.activator.config.api.ITuyaDeviceActiveListener;
import com.tuya.smart.api.MicroContext;
import com.tuya.smart.api.router.UrlBuilder;
import com.tuya.smart.api.router.UrlRouter;
import com.tuya.smart.family.main.view.FamilyInstance;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.api.ITuyaHomeChangeListener;
import com.tuya.smart.panelcaller.api.AbsPanelCallerService;
import com.tuya.smart.sdk.api.INeedLoginListener;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;
import com.xuexiang.xupdate.XUpdate;
import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.listener.IUpdateParseCallback;
import com.xuexiang.xupdate.proxy.IUpdateParser;
import com.xuexiang.xupdate.utils.UpdateUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主界面
 */
public class MainActivity01 extends BaseActivity<MainActivityPresenter> implements MainActivityContract.View
        , ITuyaDeviceActiveListener {
    /**
     * Pages in tab order; the adapter hands out these same instances, so index i here must match
     * the menu item whose id is i.
     */
    List<Fragment> mFragmentList = new ArrayList<>();
    /**
     * Kept in its own field so onKeyDown can offer key events to this page before handling them
     * itself.
     */
    private GouwuFragment gouwuFragment;
    @BindView(R.id.view_pager2)
    ViewPager2 viewPager2;
    @BindView(R.id.bottomNavigationView)
    BottomNavigationView bottomNavigationView;
    /**
     * Created on the first back press and reused for every later one.
     */
    private PromptDialog promptDialog;
    private ButtonBroadcastReceiver buttonReceiver;//按钮点击广播接受者
    public final static String ACTION_BUTTON = "intent_action";    //自定义广播常量
    /**
     * Fetched lazily in initView or the OpenNotify handler, so it stays null until a notification
     * is first posted; the hide branch checks for that.
     */
    private NotificationManager notifyMgr;
    private Notification notify;

    @Override
    public int getLayout() {
        return R.layout.activity_main01;
    }

    /**
     * The toMessage extra is read here for a fresh launch; onNewIntent reads the same extra for an
     * instance that is already running. Tabs are built before initPushSDK starts the background
     * work.
     */
    @Override
    public void initEventAndData() {
        //进入消息界面
        if (getIntent().getBooleanExtra("toMessage", false)) {
            UrlRouter.execute(new UrlBuilder(this, "messageCenter"));
        }

        // A null tint list lets the selector drawables supply the per-state icon colors instead of
        // being recolored by the bar.
        bottomNavigationView.setItemIconTintList(null);
        initView();
        initPushSDK();
    }

    //涂鸦注册
    private void registerTUYA() {
        //监听涂鸦密码过期
        TuyaHomeSdk.setOnNeedLoginListener(new INeedLoginListener() {
            @Override
            public void onNeedLogin(Context context) {
                // Position 0 clears the cache, tears down the SDK and closes this screen; any
                // other position clears the cache and opens LoginActivity before finishing.
                DialogSheet.showWarnDialog_cancel(MainActivity01.this, new DialogSheet.OnSheetClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        if (position == 0) {
                            CacheUtil.clear();
                            TuyaHomeSdk.onDestroy(); // 退出登录时必须调用
                            MainActivity01.this.finish();
                        } else {
                            CacheUtil.clear();
                            startActivity(new Intent(MainActivity01.this, LoginActivity.class));
                            MainActivity01.this.finish();
                        }
                    }
                }, "密码已过期，请重新登录");
            }
        });

        //监听家庭的变化
        try {
            // A failure here is swallowed, so the app keeps running without home-change callbacks;
            // onDestroy unregisters this same listener field.
            TuyaHomeSdk.getHomeManagerInstance().registerTuyaHomeChangeListener(listener);
        } catch (Exception e) {
        }
    }

    //监听有无退出登录的指令
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(Event.ExitLogin event) {
        // ThreadMode.MAIN delivers the logout event on the UI thread, so finish() can be called
        // directly.
        MyLog.e("", "退出");
        finish();
    }

    //默认的状态栏字体颜色为黑色
    @Override
    protected void initImmersionBar() {
        // Content is drawn under a transparent status bar, and its icons are switched to dark so
        // they stay readable on light backgrounds.
        ImmersionBar.with(this)
                .fitsSystemWindows(false) //使用该属性时，该界面如果有其它地方调用了 titleBar() 或者 titleBarMarginTop() 时，则会造成失效的情况
                .statusBarDarkFont(true)  //默认为深色字体
                .transparentStatusBar()
                .init();
    }

    /**
     * Builds the pages, menu, adapter and tab listener, then brings the persistent notification in
     * line with the permission and the cached isShowNotify flag.
     */
    private void initView() {
        // Clearing first keeps exactly four pages if this method runs again.
        mFragmentList.clear();
        gouwuFragment = new GouwuFragment();
        mFragmentList.add(new HomeFragment());
        mFragmentList.add(new IntelligentFragment());
        mFragmentList.add(gouwuFragment);
        mFragmentList.add(new MyFragment01());

        // With four pages, a limit of 4 keeps every page within reach on either side, so switching
        // tabs does not rebuild fragments.
        viewPager2.setOffscreenPageLimit(4);
        bottomNavigationView.setLabelVisibilityMode(LabelVisibilityMode.LABEL_VISIBILITY_LABELED);
        // Each item gets id and order i, which lets the selection listener map a tapped item
        // straight to page index i.
        for (int i = 0; i < mFragmentList.size(); i++) {
            switch (i) {
                case 0:
                    bottomNavigationView.getMenu().add(0, i, i, "我的家").setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    // Tab 0 looks its item up by position with getItem while the others use
                    // findItem by id; both reach the same item because id and order are equal.
                    bottomNavigationView.getMenu().getItem(i).setIcon(R.drawable.bottom_home_selector);
                    break;
                case 1:
                    bottomNavigationView.getMenu().add(0, i, i, "智能").setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    bottomNavigationView.getMenu().findItem(i).setIcon(R.drawable.bottom_zhineng_selector);
                    break;
                case 2:
                    bottomNavigationView.getMenu().add(0, i, i, "商城").setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    bottomNavigationView.getMenu().findItem(i).setIcon(R.drawable.bottom_gouwudai_selector);
                    break;
                case 3:
                    bottomNavigationView.getMenu().add(0, i, i, "我的").setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    bottomNavigationView.getMenu().findItem(i).setIcon(R.drawable.bottom_me_selector);
                    break;
            }
        }
        // Checking item 0 matches ViewPager2's starting page 0.
        bottomNavigationView.getMenu().getItem(0).setChecked(true);//默认选中Tab
        // With swiping off, pages change only through the bar, so the checked item and the visible
        // page stay in step.
        viewPager2.setUserInputEnabled(false);//关闭滑动:
        viewPager2.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // Returns the prebuilt instance rather than a new one, so the object held in
                // gouwuFragment is the one handed to the pager.
                return mFragmentList.get(position);
            }

            @Override
            public int getItemCount() {
                return mFragmentList.size();
            }
        });

        bottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
                // Ids 0–3 jump to the same page index without animation; returning true marks the
                // tapped item selected even for an id outside that range, in which case the pager
                // does not move.
                switch (menuItem.getItemId()) {
                    case 0:
                        viewPager2.setCurrentItem(0, false);
                        break;
                    case 1:
                        viewPager2.setCurrentItem(1, false);
                        break;
                    case 2:
                        viewPager2.setCurrentItem(2, false);
                        break;
                    case 3:
                        viewPager2.setCurrentItem(3, false);
                        break;
                }
                return true;
            }
        });

        //通知栏是否拥有权限
        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(this);
        // Three cases are handled. The flag is set but permission was revoked: the flag is reset.
        // The flag is set and permission is granted: the notification is posted. The flag is
        // unset: nothing is shown.
        boolean isHasPermission = notificationManagerCompat.areNotificationsEnabled();
        boolean isShow = CacheUtil.getBooleanData("isShowNotify", false);
        if (isShow && !isHasPermission) {
            CacheUtil.saveBooleanData("isShowNotify", false);
        } else {
            if (isHasPermission) {
                if (isShow) {
                    if (notifyMgr == null) {
                        notifyMgr = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                    }
                    notify = getNotify();
                    // The app_name resource id doubles as the notification id; the OpenNotify
                    // handler uses the same id, so reposting replaces this notification rather
                    // than adding a second one.
                    notifyMgr.notify(R.string.app_name, notify);
                }
            }
        }

        // Independent of the flag, the prompt appears on every initView run while permission is
        // off; position 1 sends the user to system settings.
        if (!isHasPermission) {
            DialogSheet.showWarnDialog_cancel(this, new DialogSheet.OnSheetClickListener() {
                @Override
                public void onItemClick(int position) {
                    if (position == 1) {
                        openNotifyPermission();
                    }
                }
            }, "为了更好的体验，请授权通知权限");
        }


    }


    @Override
    public void initInject() {
        // Fills this activity's injected fields from the activity component.
        getActivityComponent().inject(this);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key goes to gouwuFragment first; back with no page to go back to falls through to
        // the exit prompt below.
        if (gouwuFragment != null && gouwuFragment.onFragmentKeyDown(keyCode, event)) {
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (promptDialog == null)
                promptDialog = new PromptDialog(this);
            PromptButton okBtn = new PromptButton("确定", new PromptButtonListener() {

                @Override
                public void onClick(PromptButton button) {
                    MainActivity01.this.finish();
                }
            });
            PromptButton calBtn = new PromptButton("取消", new PromptButtonListener() {

                @Override
                public void onClick(PromptButton button) {
                    promptDialog.dismissImmediately();
                }
            });
            okBtn.setTextColor(Color.parseColor("#fb7550"));
            calBtn.setTextColor(Color.parseColor("#fb7550"));
            okBtn.setDelyClick(true);
            // The warning is shown only when promptDialog.onBackPressed() returns true, but the
            // back key is consumed either way, so the activity never closes without the confirm
            // button.
            if (promptDialog.onBackPressed()) {
                promptDialog.showWarnAlert("请您确认是否退出？", calBtn, okBtn);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 10000 refreshes homes and devices whatever the result code, which is why this
        // check comes before the RESULT_OK return.
        if (requestCode == 10000) {
            EventBus.getDefault().post(new Event.RefreshHomeAndDevices());
        }

        if (resultCode != RESULT_OK) {
            return;
        }

        // Request 100 posts RefreshAuto only on RESULT_OK; every other request code is ignored
        // here.
        switch (requestCode) {
            case 100:
                EventBus.getDefault().post(new Event.RefreshAuto());
                break;
        }
    }

    /**
     * Turns the update server's JSON into an UpdateEntity for XUpdate; both parseJson overloads go
     * through getParseResult, and isAsyncParser reports false.
     */
    public class CustomUpdateParser implements IUpdateParser {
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

        /**
         * Returns null when Gson gives no bean, when the status is not 200, or when the version
         * code or download URL is empty. Otherwise hasUpdate compares the server code with the
         * installed one: "35" against an installed 34 gives true, and "34" gives false.
         */
        private UpdateEntity getParseResult(String json) {
            Log.e("mengshirui", "getParseResult: " + json);
            UpdateEntity updateEntity = new UpdateEntity();
            UpdateAPKBean bean = GsonUtil.GsonToBean(json, UpdateAPKBean.class);
            if (bean != null && bean.getStatus() == 200) {
                UpdateAPKBean.DataBean data = bean.getData();
                int versionCode = UpdateUtils.getVersionCode(MainActivity01.this);
                String an_v_code = data.getAn_v_code();
                // A non-numeric an_v_code makes Integer.parseInt throw NumberFormatException,
                // which leaves parseJson through its throws clause.
                if (TextUtils.isEmpty(an_v_code) || TextUtils.isEmpty(data.getAn_app_url())) return null;
                // When update_status is "2" the update is forced and cannot be ignored; any other
                // value makes it optional.
                return updateEntity
                        .setHasUpdate(Integer.parseInt(data.getAn_v_code()) > versionCode)//是否有新版本，根据json中的版本号判断
                        .setIsIgnorable(!data.getUpdate_status().equals("2"))
                        .setForce(data.getUpdate_status().equals("2"))
                        .setVersionCode(Integer.parseInt(data.getAn_v_code()))
                        .setVersionName(data.getAn_v_name())
                        .setUpdateContent(data.getAn_mod_cont())
                        .setDownloadUrl(data.getAn_app_url())
                        .setSize(1024 * 44);
            } else {
                return null;
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Handles intents delivered to the running instance. Both extras are checked
        // independently, so a single intent can open the message center and also log out.
        super.onNewIntent(intent);
        if (intent != null) {
            boolean toMessage = intent.getBooleanExtra("toMessage", false);
            Log.e("mengshirui", "onNewIntent: " + toMessage);
            if (toMessage) {
                UrlRouter.execute(new UrlBuilder(this, "messageCenter"));
            }
            //账号在其它手机登录
            boolean exit = intent.getBooleanExtra("TAG_EXIT", false);
            if (exit) {
                MyLog.e("mengshirui", "onNewIntent: xxxx");
                // Only the token is removed here, whereas the login-expiry dialog clears the whole
                // cache.
                CacheUtil.remove("token");
                startActivity(new Intent(MainActivity01.this, LoginActivity.class));
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both unregistrations share one try block, so if the first throws, the invite listener
        // stays registered.
        try {
            //取消监听家庭的变化
            TuyaHomeSdk.getHomeManagerInstance().unRegisterTuyaHomeChangeListener(listener);
            //取消家庭邀请监听
            TuyaHomeSdk.getHomeManagerInstance().unRegisterTuyaHomeChangeListener(FamilyInstance.getInstance().getInviteListener());
        } catch (Exception e) {
            e.printStackTrace();
        }
        EventBus.getDefault().unregister(this);
        // Registered by the worker thread in initPushSDK.
        if (buttonReceiver != null) {
            unregisterReceiver(buttonReceiver);
        }
    }

    @Override
    public void showSuccessData(LoginActivityBean bean) {

    }

    @Override
    public void showErrorData(String msg) {

    }

    @Override
    public void showSuccessData(RegistBean bean) {

    }

    @Override
    public void showErrorRegistData(String msg) {

    }

    /**
     * Registered in registerTUYA. Every home change posts RefreshFamilyList so other screens can
     * reload; an invitation first asks the user to accept or decline.
     */
    ITuyaHomeChangeListener listener = new ITuyaHomeChangeListener() {
        @Override
        public void onHomeInvite(long homeId, String homeName) {
            //家庭邀请
            MyLog.e("", "家庭邀请");
            // Inserts the home name into the invitation_confirm_detail template.
            String msg = String.format(getResources().getString(R.string.invitation_confirm_detail), homeName);
            DialogSheet.showWarntextDialog_yaoqing(MainActivity01.this, "邀请确认", msg, new DialogSheet.OnSheetClickListener() {
                @Override
                public void onItemClick(int position) {
                    boolean confirm;
                    // Position 0 declines and any other position accepts; the list refresh is
                    // posted on both success and error, so the UI reloads whatever the server now
                    // holds.
                    confirm = position == 0 ? false : true;
                    TuyaHomeSdk.getMemberInstance().processInvitation(homeId, confirm, new IResultCallback() {
                        @Override
                        public void onError(String code, String error) {
                            //刷新数据
                            EventBus.getDefault().post(new Event.RefreshFamilyList());
                        }

                        @Override
                        public void onSuccess() {
                            //刷新数据
                            EventBus.getDefault().post(new Event.RefreshFamilyList());
                        }
                    });
                }
            });
        }

        @Override
        public void onHomeRemoved(long homeId) {
            Log.e("mengshirui", "onHomeRemoved: 删除家庭");
            EventBus.getDefault().post(new Event.RefreshFamilyList());
        }

        @Override
        public void onHomeInfoChanged(long homeId) {
            Log.e("mengshirui", "onHomeRemoved: 家庭变更");
            EventBus.getDefault().post(new Event.RefreshFamilyList());
        }

        @Override
        public void onSharedDeviceList(List<DeviceBean> list) {
            Log.e("mengshirui", "onSharedDeviceList: ");
            EventBus.getDefault().post(new Event.RefreshFamilyList());
        }

        @Override
        public void onSharedGroupList(List<GroupBean> list) {
            Log.e("mengshirui", "onSharedGroupList: ");
            EventBus.getDefault().post(new Event.RefreshFamilyList());
        }

        @Override
        public void onServerConnectSuccess() {
            MyLog.e("MainActivity01", "已链接涂鸦服务器");
        }

        @Override
        public void onHomeAdded(long homeId) {
            Log.e("mengshirui", "onHomeRemoved: 添加成功");
            EventBus.getDefault().post(new Event.RefreshFamilyList());//刷新家庭列表数据
        }
    };

    //配网成功
    @Override
    public void onDevicesAdd(List<String> list) {
        MyLog.e("ITuyaDeviceActiveListener", "onDevicesAdd: main");
    }

    @Override
    public void onRoomDataUpdate() {
        MyLog.e("ITuyaDeviceActiveListener", "onRoomDataUpdate:main ");
    }

    //返回到面板，配网进入快捷入口Goto面板
    @Override
    public void onOpenDevicePanel(String devId) {
        MyLog.e("ITuyaDeviceActiveListener", "onOpenDevicePanel: main" + devId);
        // Looks up the panel caller service by interface name and opens the panel for devId, with
        // this activity as context.
        AbsPanelCallerService panelService = MicroContext.getServiceManager().findServiceByInterface(AbsPanelCallerService.class.getName());
        panelService.goPanelWithCheckAndTip(this, devId);
    }

    @Override
    public void onExitConfigBiz() {
        MyLog.e("String", "onExitConfigBiz: main");
    }

    //权限开关监听
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(Event.OpenNotify event) {
        // True obtains the manager if needed and posts or replaces the notification under the
        // app_name id. False cancels every notification from this app, not only this one, and does
        // nothing if no manager was ever obtained.
        if (event.isOpen) {
            if (notifyMgr == null) {
                notifyMgr = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            }
            notify = getNotify();
            notifyMgr.notify(R.string.app_name, notify);
        } else {
            if (notifyMgr != null) {
                try {
                    notifyMgr.cancelAll();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    //显示与隐藏底部导航
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(Event.ShowTabbar event) {
        boolean isShow = event.isShow;
        // Visibility changes only when it differs from the request; a bar that is INVISIBLE rather
        // than GONE or VISIBLE is left alone.
        int vis = bottomNavigationView.getVisibility();
        Log.e("mengshirui", "onRefresh: 是否显示=" + isShow);
        if (vis == View.GONE && isShow) {
            bottomNavigationView.setVisibility(View.VISIBLE);
        } else if (vis == View.VISIBLE && !isShow) {
            bottomNavigationView.setVisibility(View.GONE);
        }
    }

    /**
     * Subscribed but does nothing with the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(Event.RefreshRoomList event) {
    }


    /**
     * 启动app时检查app更新
     */
    private void updateAPK() {
        // Runs on the worker thread started in initPushSDK; CustomUpdateParser reads the response,
        // and the prompt uses the app's base color with a width ratio of 0.75.
        String updateUrl = "https://api.smarthome.example/api/SystemConfig/app_down_up";
        XUpdate.newBuild(this)
                .updateUrl(updateUrl)
                .updateParser(new CustomUpdateParser())
                .promptThemeColor(getResources().getColor(R.color.baseColor))//自定义主题色
                .promptButtonTextColor(Color.WHITE)
                .promptTopResId(R.mipmap.bg_update_top)
                .promptWidthRatio(0.75F)
                .update();
    }


    //通知栏
    private Notification getNotify() {
        //创建通道
        createNotifyChannel(notifyMgr, this, "channel_id");

        // One RemoteViews layout with four clickable regions, each wired to its own broadcast
        // below.
        RemoteViews views = new RemoteViews(getPackageName(), R.layout.notify);

        Intent buttonIntent = new Intent(ACTION_BUTTON);
        // The package restriction keeps these broadcasts inside this app. The same Intent object
        // is reused with a new ButtonId each time; request codes 1–4 keep the four PendingIntents
        // distinct, because intents that differ only in extras would otherwise match a single
        // PendingIntent.
        buttonIntent.setPackage(getPackageName());

        //设备
        buttonIntent.putExtra("ButtonId", 1);
        //利用PendingIntent获得广播
        PendingIntent deviceIntent = PendingIntent.getBroadcast(this, 1, buttonIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        //设置监听
        views.setOnClickPendingIntent(R.id.ll_shebei, deviceIntent);

        //房间列表
        buttonIntent.putExtra("ButtonId", 2);
        //利用PendingIntent获得广播
        PendingIntent roomIntent = PendingIntent.getBroadcast(this, 2, buttonIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        //设置监听
        views.setOnClickPendingIntent(R.id.ll_fangjian, roomIntent);

        //消息列表
        buttonIntent.putExtra("ButtonId", 3);
        //利用PendingIntent获得广播
        PendingIntent messageIntent = PendingIntent.getBroadcast(this, 3, buttonIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        //设置监听
        views.setOnClickPendingIntent(R.id.ll_xiaoxi, messageIntent);

        //家庭列表
        buttonIntent.putExtra("ButtonId", 4);
        //利用PendingIntent获得广播
        PendingIntent familyIntent = PendingIntent.getBroadcast(this, 4, buttonIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        //设置监听
        views.setOnClickPendingIntent(R.id.ll_jiating, familyIntent);

        // On API 26 and up the builder is bound to this id, so the channel created just below must
        // use the same string.
        String channelId = "rishang";

        //创建通道
        createNotifyChannel(notifyMgr, this, channelId);


        Notification.Builder builder = new Notification.Builder(this);
        // Below Android O the channel-less constructor is kept; from O on it is replaced by one
        // bound to channelId.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder = new Notification.Builder(this, channelId);
        }
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, buttonIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        builder.setContent(views)
        //点击通知栏跳转intent
        .setContentIntent(contentIntent)
                .setTicker(getString(R.string.app_name))
                .setPriority(Notification.PRIORITY_MAX)
                .setSmallIcon(R.mipmap.ic_launcher);

        //设置不可清除模式
        builder.setOngoing(true);
        builder.setAutoCancel(true);

        Notification notification = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            notification = builder.build();
        }
        return notification;

    }

    //  android 8.0 以上需要渠道
    private void createNotifyChannel(NotificationManager notifyMgr, Context ctx, String channelId) {

        // Only from Android O: creates a silent channel (no sound) with badge and lights enabled.
        // Creating a channel whose id already exists does not create a duplicate, so calling this
        // on every getNotify is harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(channelId, "Channel",
                    NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.setSound(null, null);
            //是否在桌面icon右上角展示小红点
            notificationChannel.setShowBadge(true);
            //是否可绕过免打扰模式
            boolean canBypass = notificationChannel.canBypassDnd();
            notificationChannel.enableLights(true);
            //锁屏可见性
            notificationChannel.setLockscreenVisibility(8);
            //是否显示角标
            boolean canShowBadge = notificationChannel.canShowBadge();
            //获取通知渠道组
            String groupId = notificationChannel.getGroup();
            //是否显示指示灯
            boolean canShowLights = notificationChannel.shouldShowLights();
            notifyMgr.createNotificationChannel(notificationChannel);
        }

    }

    //初始化广播
    private void initBttonReceiver() {
        // From API 33 the receiver is registered as not exported, so only broadcasts from this app
        // reach it; older versions use the plain two-argument form.
        buttonReceiver = new ButtonBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_BUTTON);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(buttonReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(buttonReceiver, intentFilter);
        }
    }

    //用于接受点击通知的广播
    public class ButtonBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing ButtonId reads as 0, which matches no case below and does nothing.
            if (intent.getAction().equals(ACTION_BUTTON)) {
                //通过传递过来的ID判断按钮点击
                int buttonId = intent.getIntExtra("ButtonId", 0);
                // A selected home id of 0 means no home exists; the device and room buttons then
                // show a toast instead of navigating, while the message and family buttons need no
                // home.
                long homeid = CacheUtil.getSelectHomeId();
                switch (buttonId) {
                    //设备
                    case 1:


                        if (homeid == 0) {
                            ToastUtil.showToast("暂无家庭，请先创建家庭");
                        } else {
                            startActivity(new Intent(MainActivity01.this, DeviceSettingActivity.class));
                        }
                        // Every handled button collapses the notification shade so the screen it
                        // opened is visible.
                        collapseStatusBar(MainActivity01.this);
                        break;

                    //房间列表
                    case 2:

                        if (homeid == 0) {
                            ToastUtil.showToast("暂无家庭，请先创建家庭");
                        } else {


                            Intent roomListIntent = new Intent(MainActivity01.this, FamilyRoomListActivity.class);
                            // Passes the selected home as a long extra named homeId.
                            roomListIntent.putExtra("homeId", homeid);
                            startActivity(roomListIntent);
                        }
                        collapseStatusBar(MainActivity01.this);

                        break;
                    //消息列表
                    case 3:

                        UrlRouter.execute(new UrlBuilder(MainActivity01.this, "messageCenter"));
                        collapseStatusBar(MainActivity01.this);
                        break;
                    //家庭列表
                    case 4:

                        UrlRouter.execute(UrlRouter.makeBuilder(MainActivity01.this, "family_manage"));
                        collapseStatusBar(MainActivity01.this);
                        break;

                }

            }
        }

    }

    //收起状态栏
    public static void collapseStatusBar(Context context) {
        try {
            // Reflection on the system "statusbar" service: collapse is used up to API 16 and
            // collapsePanels after. Any exception (null service, missing method, refused call) is
            // swallowed, and the shade simply stays open.
            Object statusBarManager = context.getSystemService("statusbar");
            Method collapse = null;
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {
                collapse = statusBarManager.getClass().getMethod("collapse");
            } else {
                collapse = statusBarManager.getClass().getMethod("collapsePanels");
            }
            collapse.invoke(statusBarManager);
        } catch (Exception e) {
        }
    }

    /**
     * 在主进程中初始化更新检查、涂鸦监听、通知广播与推送
     */
    private void initPushSDK() {
        //回调主进程初始化
        if (PushHelper.isMainProcess(this)) {
            // Only the main process starts this thread; it runs the update check, SDK listener
            // registration, receiver registration and push init in that order, off the UI thread.
            // Other processes skip all four.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    //监听APk更新
                    updateAPK();
                    registerTUYA();
                    //初始化点击按钮
                    initBttonReceiver();

                    //初始化PUSH
                    PushHelper.init(getApplicationContext());
                    MyLog.e("", "初始化");
                }
            }).start();
        }
    }

    // 打开通知权限设置界面
    private void openNotifyPermission() {
        try {
            // Opens this app's notification settings, passing the package and uid under several
            // extra keys. If starting that screen throws, the catch opens the general app details
            // page instead.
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
            // The package: URI tells the details screen which app to show.
            intent.setData(Uri.fromParts("package", getPackageName(), null));
            startActivity(intent);
        }
    }
}

/*
 * Base screen for the app's activities. onCreate runs a fixed sequence: status bar, layout,
 * network banner, event bus, portrait lock, view binding, loading dialog, Dagger injection,
 * presenter attach, then the subclass's initEventAndData. onDestroy undoes the event-bus,
 * presenter and binding steps. The class also implements BaseView, so presenters can drive the
 * shared PromptDialog and send the user to login. A top-of-window network banner is added or
 * removed from two paths: the connectivity check in onResume and NetworkChangeEvent posts on
 * EventBus, while a broadcast receiver stays registered only between onResume and onPause.
 * Touching outside a focused EditText hides the soft keyboard.
 */
package com.solratec.smart.base;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.PixelFormat;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.immersionbar.ImmersionBar;
import com.hzbf.msrlib.utils.DensityUtil;
import com.hzbf.msrlib.view.promptview.PromptDialog;
import com.solratec.smart.EvetBus.NetworkChangeEvent;
import com.solratec.smart.EvetBus.NetworkConnectChangedReceiver;
import com.solratec.smart.R;
import com.solratec.smart.application.MyApplication;
import com.solratec.smart.dagger2.component.ActivityMainComponent;
import com.solratec.smart.dagger2.component.DaggerActivityMainComponent;
import com.solratec.smart.dagger2.module.ActivityMainModule;
import com.solratec.smart.ui.activity.LoginActivity;
import com.solratec.smart.utils.CacheUtil;
import com.solratec.smart.utils.CommontUtil;
import com.solratec.smart.utils.MyLog;
import com.solratec.smart.utils.PromptManager;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * T is the presenter type Dagger injects into mPresenter. If a subclass's initInject does not
 * perform the injection, mPresenter stays null and attachView is skipped.
 */
public abstract class BaseActivity<T extends BasePresenter> extends AppCompatActivity implements BaseView {

    private Unbinder mUnBinder;
    /**
     * Created in onCreate. showErrorDialog uses it without a null check, so it must not be called
     * before onCreate has run.
     */
    public PromptDialog dialog;
    @Inject
    public T mPresenter;
    /**
     * 网络监测
     */
    private NetworkConnectChangedReceiver netReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //首先配置状态栏
        initImmersionBar();
        // Must come before ButterKnife.bind below, since binding looks up views in this layout.
        setContentView(getLayout());

        // Builds the banner view and its window parameters before onResume can call hasNetWork,
        // which uses them.
        initTipView();
        // Paired with unregister in onDestroy. Registration needs at least one @Subscribe method,
        // which onNetworkChangeEvent provides.
        EventBus.getDefault().register(this);
        //默认竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        //注册
        mUnBinder = ButterKnife.bind(this);
        //初始化进度条
        dialog = PromptManager.createDialog(this);
        //初始化注入，初始化mpresenter mmodel混入presenter向view层跳转的方法
        initInject();
        //向view层活动注入将mPresenter和View结合起来
        if (mPresenter != null) {
            // initInject has to run first so that mPresenter is set. The presenter then keeps this
            // activity as its view until onDestroy detaches it.
            mPresenter.attachView(this);
        }
        //初始化监听和数据获取
        initEventAndData();
        //系统拍照的一个bug
        initPhotoError();
    }

    /**
     * 设置状态栏
     */
    protected void initImmersionBar() {
        //设置状态栏文字及图标为深色，而状态栏背景为透明
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true)
                .transparentStatusBar()  // 透明状态栏
                .init();
    }

    /**
     * Replaces the process-wide StrictMode VM policy with one built from a fresh builder. It runs
     * in every onCreate, so each new activity applies it again.
     */
    private void initPhotoError() {
        //使用空的VmPolicy，不再检查file:// Uri的暴露
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
    }

    /**
     * 注入inject
     */
    public abstract void initInject();

    /**
     * 获取布局
     *
     * @return 布局id
     */
    public abstract int getLayout();

    //管理Dagger
    protected ActivityMainComponent getActivityComponent() {
        // Each call builds a new component from the application-wide component plus this
        // activity's module, so calling it twice yields two separate components.
        return DaggerActivityMainComponent.builder()
                .appComponent(MyApplication.getAppComponent())
                .activityMainModule(getActivityModule())
                .build();
    }

    /**
     * Overridable, so a subclass can hand getActivityComponent a different module.
     */
    protected ActivityMainModule getActivityModule() {
        return new ActivityMainModule(this);
    }

    /**
     * 清除token并跳转到登录页
     */
    @Override
    public void toLogin() {
        // Closes any loading dialog before leaving, so it is not left showing; this activity
        // itself is not finished here.
        closeWaiteDialog();
        // Clears the cached value under the key token, then opens LoginActivity with the boolean
        // extra TAG_EXIT set to true.
        CacheUtil.remove("token");
        Intent intent = new Intent(BaseActivity.this, LoginActivity.class);
        intent.putExtra("TAG_EXIT", true);
        startActivity(intent);
        MyLog.e("appdev","toLogin: ");
    }

    public abstract void initEventAndData();


    @Override
    protected void onResume() {
        super.onResume();
        // Checks connectivity on every resume, so the banner matches the current state even if
        // changes happened while the receiver was unregistered during pause.
        hasNetWork(CommontUtil.isConnected(this));
        // A new receiver is created and registered on every resume and unregistered in onPause, so
        // one registration exists per resume/pause pair.
        initReceiver();
    }


    /**
     * 展示错误信息
     *
     * @param msg 错误信息
     */
    @Override
    public void showErrorDialog(String msg) {
        dialog.showError(msg);
    }
    /**
     * 展示等待的dialog
     */
    @Override
    public void showWaiteDialog(String msg) {
        // The null checks here and in closeWaiteDialog let these calls run before onCreate has
        // created the dialog without throwing.
        if (dialog != null) {
            dialog.showLoading(msg);
        }
    }

    /**
     * 关闭dialog
     */
    @Override
    public void closeWaiteDialog() {
        if (dialog != null) {
            dialog.dismissImmediately();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // The banner is attached directly to the WindowManager rather than the layout, so it has
        // to be removed here. getParent is non-null only while it is attached, which keeps it from
        // being removed twice.
        if (mTipView != null && mTipView.getParent() != null) {
            mWindowManager.removeView(mTipView);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering and detaching here stop EventBus and the presenter from calling back into
        // a destroyed activity.
        EventBus.getDefault().unregister(this);
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        if (mUnBinder != null) {
            // Releases ButterKnife's view references once the activity is destroyed.
            mUnBinder.unbind();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the initial touch-down is checked, so a drag that starts inside the field and moves
        // out does not hide the keyboard.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {

                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    // v is non-null here because isShouldHideInput returns false for a null view.
                    // The event is still passed on afterwards, so the touch reaches its target.
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Returns true only when the focused view is an EditText and the touch lies outside its bounds
     * in window coordinates, with the edges themselves counted as outside. Example: a field at
     * (100, 200) sized 300×50 gives left 100, right 400, top 200, bottom 250. A touch at (50, 220)
     * returns true, (150, 220) returns false, and a touch exactly at x = 100 also returns true.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] location = {0, 0};
            v.getLocationInWindow(location);
            int left = location[0],
                    top = location[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }
    @Override
    public Resources getResources() {
        // Each call resets the resources' configuration to defaults, including a font scale of 1,
        // so sp text sizes do not follow the system font-size setting.
        Resources resources = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        resources.updateConfiguration(config, resources.getDisplayMetrics());
        return resources;
    }

    private void initReceiver() {
        netReceiver = new NetworkConnectChangedReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        registerReceiver(netReceiver, filter);
    }

    @Override
    protected void onPause() {
        super.onPause();
        //注销网络监测
        if (netReceiver != null) {
            // netReceiver is replaced on each onResume, so this unregisters the receiver
            // registered by the matching onResume.
            unregisterReceiver(netReceiver);
        }
    }

    /**
     * 网络监测事件
     *
     * @param event 网络变化事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkChangeEvent(NetworkChangeEvent event) {
        // Delivered on the main thread because hasNetWork adds and removes views through the
        // WindowManager.
        hasNetWork(event.isConnected);

    }

    /**
     * 控制网络异常显示
     *
     * @param has 是否有网络
     */
    private void hasNetWork(boolean has) {
        // While checking is off nothing changes, so a banner already shown stays until a later
        // check with checking on, or until finish.
        if (isCheckNetWork()) {
            if (has) {
                // getParent tells whether the banner is attached: it is removed only if attached
                // and added only if not, so repeated events with the same state do nothing.
                if (mTipView != null && mTipView.getParent() != null) {
                    mWindowManager.removeView(mTipView);
                }
            } else {
                if (mTipView.getParent() == null)
                    mWindowManager.addView(mTipView, mLayoutParams);
            }
        }
    }


    /**
     * Subclasses can turn banner handling off with setCheckNetWork(false); it is on by default.
     */
    protected boolean mCheckNetWork = true;
    /**
     * The banner view, its window manager and its layout parameters are all set in initTipView
     * during onCreate.
     */
    View mTipView;
    WindowManager mWindowManager;
    WindowManager.LayoutParams mLayoutParams;

    public void setCheckNetWork(boolean checkNetWork) {
        mCheckNetWork = checkNetWork;
    }

    public boolean isCheckNetWork() {
        return mCheckNetWork;
    }

    private void initTipView() {
        // Inflated with a null parent because it is added straight to the WindowManager, not to
        // the activity's layout.
        mTipView = getLayoutInflater().inflate(R.layout.layout_network_tip, null);

        mWindowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        mLayoutParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT
                , WindowManager.LayoutParams.TYPE_APPLICATION
                , WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                , PixelFormat.TRANSLUCENT);
        // Pinned to the top and pushed down by the pixel value DensityUtil.dp2px returns for 40.
        mLayoutParams.gravity = Gravity.TOP;
        mLayoutParams.x = 0;
        mLayoutParams.y = DensityUtil.dp2px(40);
    }
}

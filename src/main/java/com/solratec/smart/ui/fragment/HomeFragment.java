/*
 * Builds the home tab: it shows the selected family, its weather, its pinned one-tap scenes and a
 * pager with one device page per room, reached through a tab indicator. refreshFamily resolves
 * which home is selected from the cached id and then calls refreshHomeAndDevice, which fills the
 * weather and scene lists and rebuilds the pager and indicator once the home detail answers. The
 * fields selectHome, mHomeList and the parallel page and title lists are shared state between
 * these async callbacks, popups and the EventBus handlers. EventBus registration in initLazyData
 * is paired with the unregister in onDestroyView, and handlers run on the main thread.
 */
package com.solratec.smart.ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.gyf.immersionbar.OSUtils;
import com.hzbf.msrlib.utils.DensityUtil;
import com.hzbf.msrlib.utils.ScreenUtils;
import com.hzbf.msrlib.view.DialogSheet;
import com.solratec.smart.EvetBus.Event;
import com.solratec.smart.R;
import com.solratec.smart.base.BaseNetFragment;
import com.solratec.smart.contract.HomeFragmentContract;
import com.solratec.smart.presenter.fragment.HomeFragmentPresenter;
import com.solratec.smart.ui.activity.DeviceSettingActivity;
import com.solratec.smart.ui.activity.FamilyRoomListActivity;
import com.solratec.smart.ui.activity.LoginActivity;
import com.solratec.smart.ui.activity.WeatherDetailActivity;
import com.solratec.smart.ui.adapter.DialogRecyclerViewAdapter;
import com.solratec.smart.ui.adapter.FamilySelectAdapter;
import com.solratec.smart.ui.adapter.HomeAutoAdapter;
import com.solratec.smart.ui.adapter.WeatherAdapter;
import com.solratec.smart.ui.view.ScaleTransitionPagerTitleView;
import com.solratec.smart.utils.CacheUtil;
import com.solratec.smart.utils.GlideEngine;
import com.solratec.smart.utils.MyLog;
import com.solratec.smart.utils.ToastUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tuya.smart.activator.config.api.ITuyaDeviceActiveListener;
import com.tuya.smart.activator.config.api.TuyaDeviceActivatorManager;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.api.MicroContext;
import com.tuya.smart.api.router.UrlRouter;
import com.tuya.smart.api.service.MicroServiceManager;
import com.tuya.smart.commonbiz.bizbundle.family.api.AbsBizBundleFamilyService;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.DashBoardBean;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuya.smart.home.sdk.bean.WeatherBean;
import com.tuya.smart.home.sdk.bean.scene.SceneBean;
import com.tuya.smart.home.sdk.bean.scene.SceneTask;
import com.tuya.smart.home.sdk.callback.IGetHomeWetherCallBack;
import com.tuya.smart.home.sdk.callback.IIGetHomeWetherSketchCallBack;
import com.tuya.smart.home.sdk.callback.ITuyaGetHomeListCallback;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.panelcaller.api.AbsPanelCallerService;
import com.tuya.smart.sdk.api.IResultCallback;

import java.util.stream.Collectors;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends BaseNetFragment<HomeFragmentPresenter> implements HomeFragmentContract.View {
    @BindView(R.id.view)
    View barView;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_family_name)
    TextView tvFamilyName;
    @BindView(R.id.iv_setting)
    ImageView ivSetting;
    @BindView(R.id.view_pager2)
    ViewPager2 mViewPager;
    @BindView(R.id.recyclerView_weather)
    RecyclerView recyclerViewWeather;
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
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.bt_add_family)
    Button btAddFamily;

    private HomeAutoAdapter homeAutoAdapter;

    /**
     * Page fragments for the pager, kept in step with mRoomList so that index i in both lists is
     * the same page; index 0 is always the all-devices page added in refreshHomeAndDevice.
     */
    List<Fragment> mFragmentList = new ArrayList<>();
    //房间集合
    List<String> mRoomList = new ArrayList<>();
    /**
     * The single pager callback currently forwarding page events to the indicator; kept so
     * initMagicIndicator can unregister it before registering a new one.
     */
    private ViewPager2.OnPageChangeCallback pageChangeCallback;
    //当前家庭
    HomeBean selectHome;
    private PopupWindow mPopupWindow;
    private PopupWindow mSettingPopupWindow;
    private FamilySelectAdapter familySelectAdapter;
    /**
     * Home list from the last successful query, used both to pick selectHome and as the backing
     * data of the family selection popup; null until the first query answers.
     */
    List<HomeBean> mHomeList;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private View mPopupView;

    //自动化
    @BindView(R.id.recyclerView_auto)
    RecyclerView recyclerViewAuto;
    /**
     * Backing list of the scene row; refreshAuto clears and refills this same object in place
     * before notifying the adapter, and item positions index straight into it.
     */
    private List<SceneBean> showActionList = new ArrayList<>();
    @BindView(R.id.ll_weather_action)
    LinearLayout llWeatherAction;
    @BindView(R.id.iv_weather_icon)
    ImageView ivWeatherIcon;
    @BindView(R.id.tv_weather_des)
    TextView tvWeatherDes;
    /**
     * Options passed to the weather detail query; rebuilt on each refreshWea and holds only the
     * tempUnit entry.
     */
    private Map<String, Object> units;
    private User user;
    private GlideEngine glideEngine;
    private WeatherAdapter weatherAdapter;
    /**
     * Backing list of the weather row, refilled in place by the weather detail callback in
     * refreshWea.
     */
    List<DashBoardBean> weatherList = new ArrayList<>();
    private Dialog bottomDialog;
    private DialogRecyclerViewAdapter dialogRecyclerViewAdapter;
    private CommonNavigator commonNavigator;

    @Override
    protected View initView(LayoutInflater inflater) {
        // Inflated with a null parent, so root layout params from the XML are not applied against
        // a container.
        return inflater.inflate(R.layout.fragment_home, null);
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected void onInvisible() {
    }

    /**
     * Runs the first load: sizes the status bar spacer, chooses between the content and empty
     * views, registers for events, wires the two horizontal lists to their backing lists and
     * starts the family query.
     */
    @Override
    protected void initLazyData() {
        // The spacer view is given exactly the status bar height so content starts below it under
        // a transparent status bar.
        ViewGroup.LayoutParams layoutParams = barView.getLayoutParams();
        layoutParams.height = ScreenUtils.getStatusBarHeight_(getActivity());
        barView.setLayoutParams(layoutParams);
        // Tourists never see the content area, only the empty view with the add-family button,
        // which itself routes them to login.
        if (CacheUtil.isTourist()) {
            refreshLayout.setVisibility(View.GONE);
            llEmpty.setVisibility(View.VISIBLE);
        } else {
            refreshLayout.setVisibility(View.VISIBLE);
            llEmpty.setVisibility(View.GONE);
        }
        // Registration must come before refreshFamily so events posted by the refresh chain are
        // received; it is undone in onDestroyView.
        EventBus.getDefault().register(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false);
        recyclerViewWeather.setLayoutManager(layoutManager);
        // The adapters are given the field lists themselves, so later callbacks can refresh them
        // by mutating those lists and calling notifyDataSetChanged.
        weatherAdapter = new WeatherAdapter(R.layout.item_weather, weatherList);
        recyclerViewWeather.setAdapter(weatherAdapter);
        recyclerViewAuto.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.HORIZONTAL, false));
        homeAutoAdapter = new HomeAutoAdapter(R.layout.item_home_one_key, showActionList);
        recyclerViewAuto.setAdapter(homeAutoAdapter);
        setPullRefresher();

        // The visibility check repeated below runs immediately, before the async family query
        // answers; that query's callback sets the final visibility from the home count.
        refreshFamily();
        if (CacheUtil.isTourist()) {
            refreshLayout.setVisibility(View.GONE);
            llEmpty.setVisibility(View.VISIBLE);
        } else {
            refreshLayout.setVisibility(View.VISIBLE);
            llEmpty.setVisibility(View.GONE);
        }
    }


    //刷新家庭列表
    private void refreshFamily() {
        // Placeholder title shown until a home is selected; it stays if the query returns no homes
        // or fails.
        tvFamilyName.setText("创建家庭");
        // Resolves the selected home: the cached id if it is still in the list, otherwise the
        // first home. For example, cached id 42 with homes [7, 42] selects 42, while cached id 99
        // selects 7 and overwrites the cache with 7.
        TuyaHomeSdk.getHomeManagerInstance().queryHomeList(new ITuyaGetHomeListCallback() {
            @Override
            public void onSuccess(List<HomeBean> homeBeans) {
                mHomeList = homeBeans;
                // Saving 0 marks "no home"; refreshAuto checks for 0 and skips the scene query.
                if (homeBeans == null || homeBeans.size() <= 0) {
                    //没家庭,清空当前缓存
                    CacheUtil.saveSelectHomeId(0L);
                }
                //获取选择过的家庭ID
                long selectHomeId = CacheUtil.getSelectHomeId();
                if (homeBeans != null && homeBeans.size() > 0) {
                    boolean isExs = false;
                    for (int i = 0; i < homeBeans.size(); i++) {
                        //选择缓存的
                        if (homeBeans.get(i).getHomeId() == selectHomeId) {
                            selectHome = homeBeans.get(i);
                            CacheUtil.saveSelectHomeId(selectHome.getHomeId());
                            tvFamilyName.setText(selectHome.getName());
                            AbsBizBundleFamilyService service = MicroServiceManager.getInstance().findServiceByInterface(AbsBizBundleFamilyService.class.getName());
                            service.setCurrentHomeId(selectHome.getHomeId());
                            isExs = true;
                        }
                    }

                    if (!isExs) {
                        //选择第一个
                        selectHome = homeBeans.get(0);
                        CacheUtil.saveSelectHomeId(selectHome.getHomeId());
                        tvFamilyName.setText(selectHome.getName());
                        AbsBizBundleFamilyService service = MicroServiceManager.getInstance().findServiceByInterface(AbsBizBundleFamilyService.class.getName());
                        service.setCurrentHomeId(selectHome.getHomeId());

                    }

                }
                // Visibility here depends on whether any home exists, not on tourist state; an
                // empty list shows the empty view with its add-family button.
                if (mHomeList != null && mHomeList.size() > 0) {
                    refreshLayout.setVisibility(View.VISIBLE);
                    llEmpty.setVisibility(View.GONE);
                } else {
                    refreshLayout.setVisibility(View.GONE);
                    llEmpty.setVisibility(View.VISIBLE);
                }

                // Runs even with no homes; then selectHome may be null and refreshHomeAndDevice
                // only clears the page lists.
                refreshHomeAndDevice();

            }


            @Override
            public void onError(String errorCode, String error) {
                MyLog.e("devlog", "HomeFragment_onError: " + error);
                // On failure the content area is hidden, so a pull to refresh is no longer
                // reachable from this view.
                refreshLayout.setVisibility(View.GONE);
                llEmpty.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * 刷新家庭的房间和设备
     */
    public void refreshHomeAndDevice() {
        // Clears both lists before rebuilding; page 0 is re-added synchronously and the room pages
        // only after the home detail answers.
        mFragmentList.clear();
        mRoomList.clear();
        if (selectHome != null) {
            // Weather and scenes are refreshed in parallel with the room query, each through its
            // own callbacks.
            refreshWea(selectHome);
            refreshAuto();
            // Page 0 is the all-devices page, built with room id -1 and titled with the
            // all-devices label.
            mFragmentList.add(HomeDeviceFragment.newInstance(-1L));
            mRoomList.add("所有设备");
            ivSetting.setVisibility(View.VISIBLE);

            //获取房间
            TuyaHomeSdk.newHomeInstance(selectHome.getHomeId()).getHomeDetail(new ITuyaHomeResultCallback() {
                @Override
                public void onSuccess(HomeBean homeBean) {
                    // Two refreshes in a row (e.g. removing a device and a group) both answer
                    // here, so the room pages after page 0 are rebuilt rather than appended to.
                    mFragmentList.subList(1, mFragmentList.size()).clear();
                    // The titles list is trimmed the same way so titles and pages keep the same
                    // indexes.
                    mRoomList.subList(1, mRoomList.size()).clear();
                    // Each room adds one page and one title in the same order; a home with no
                    // rooms ends with only page 0.
                    List<RoomBean> rooms = homeBean.getRooms();
                    if (rooms != null && rooms.size() > 0) {
                        for (RoomBean roomBean : rooms) {
                            mFragmentList.add(HomeDeviceFragment.newInstance(roomBean.getRoomId()));
                            mRoomList.add(roomBean.getName());

                        }
                    }
                    // The limit equals the page count, so every room page stays created once
                    // built; with three rooms the limit is 4.
                    mViewPager.setOffscreenPageLimit(mFragmentList.size());
                    // The pager reads a copy: the next refresh clears mFragmentList before its
                    // home detail answers, and the attached pager keeps its pages until then.
                    List<Fragment> pages = new ArrayList<>(mFragmentList);
                    // A new adapter replaces the old one, so the pager drops its old pages and
                    // creates them again from the snapshot.
                    mViewPager.setAdapter(new FragmentStateAdapter(HomeFragment.this) {
                        @Override
                        public Fragment createFragment(int position) {
                            return pages.get(position);
                        }

                        @Override
                        public int getItemCount() {
                            return pages.size();
                        }
                    });
                    // The cached page index is applied after initMagicIndicator has registered its
                    // callback, so the jump reaches the indicator and the saved index through
                    // onPageSelected.
                    int selectIndex = CacheUtil.getSelectIndex();
                    initMagicIndicator();

                    // Index 0 needs no jump because a freshly set adapter starts on page 0.
                    if (selectIndex != 0) {
                        try {
                            mViewPager.setCurrentItem(selectIndex, false);
                        } catch (Exception e) {
                            e.printStackTrace();
                            // If the jump throws, the saved index is dropped so the next rebuild
                            // starts on page 0.
                            CacheUtil.remove("select_index");
                        }
                    }

                }

                @Override
                public void onError(String errorCode, String errorMsg) {
                    ToastUtil.showToast(errorMsg);
                    // On failure the pager still gets a snapshot of page 0 alone, so the
                    // all-devices page stays usable without room pages.
                    List<Fragment> pages = new ArrayList<>(mFragmentList);
                    mViewPager.setAdapter(new FragmentStateAdapter(HomeFragment.this) {
                        @Override
                        public Fragment createFragment(int position) {
                            return pages.get(position);
                        }

                        @Override
                        public int getItemCount() {
                            return pages.size();
                        }
                    });
                    initMagicIndicator();
                }
            });
        }
    }

    /**
     * 刷新自動化場景
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(Event.RefreshAuto event) {
        // Posted from elsewhere when scenes change; it queries scenes for the cached home id, not
        // for selectHome.
        refreshAuto();
    }

    /**
     * 刷新自動化場景
     */
    private void refreshAuto() {
        // A cached id of 0 means no home is selected, as saved by refreshFamily, so no scene query
        // is made.
        if (CacheUtil.getSelectHomeId() == 0) {
            return;
        }
        TuyaHomeSdk.getSceneManagerInstance().getSceneList(CacheUtil.getSelectHomeId(), new ITuyaResultCallback<List<SceneBean>>() {
            @Override
            public void onSuccess(List<SceneBean> result) {
                showActionList.clear();
                // Only scenes without conditions that are marked sticky on top are shown, i.e. the
                // manual scenes pinned to the home page.
                showActionList.addAll(result.stream().filter(scene -> scene.getConditions() == null && scene.isStickyOnTop()).collect(Collectors.toList()));
                homeAutoAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
            }
        });

        // The listener is set on every refresh and replaces the previous one; a tap runs the
        // scene, and on success the dialog lists its actions.
        homeAutoAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Reads from showActionList at tap time, so a tap uses the list as last refilled
                // by the query callback.
                SceneBean sceneBean = showActionList.get(position);
                TuyaHomeSdk.newSceneInstance(sceneBean.getId()).executeScene(new IResultCallback() {
                    @Override
                    public void onSuccess() {
                        showDialogRecyclerSheet(mActivity, sceneBean.getName(), sceneBean.getActions());
                    }

                    @Override
                    public void onError(String errorCode, String errorMessage) {
                        ToastUtil.showToast(errorMessage);
                    }
                });
            }
        });
    }


    /**
     * 刷新天氣
     *
     * @param selectHome
     */
    private void refreshWea(HomeBean selectHome) {
        // A coordinate of exactly 0.0 is treated as "no location": longitude 120.1 with latitude
        // 0.0 hides the weather row and makes no weather calls.
        if (0.0 == selectHome.getLon() || 0.0 == selectHome.getLat()) {
            llWeatherAction.setVisibility(View.GONE);
        } else {
            llWeatherAction.setVisibility(View.VISIBLE);
            units = new HashMap<>();
            user = TuyaHomeSdk.getUserInstance().getUser();
            // Any temperature unit other than 1 is sent as 2.
            if (user.getTempUnit() == 1) {
                // 摄氏度
                units.put("tempUnit", 1);
            } else {
                // 华氏度
                units.put("tempUnit", 2);
            }
            /**
             * 获取首页天气简述
             */
            TuyaHomeSdk.newHomeInstance(selectHome.getHomeId()).getHomeWeatherSketch(selectHome.getLon(), selectHome.getLat(), new IIGetHomeWetherSketchCallBack() {
                @Override
                public void onSuccess(WeatherBean weatherBean) {
                    // The sketch result sets the icon and condition text; failures leave the
                    // previous values on screen.
                    glideEngine = GlideEngine.createGlideEngine();
                    glideEngine.loadImage(mActivity, weatherBean.getIconUrl(), ivWeatherIcon);
                    tvWeatherDes.setText(weatherBean.getCondition());

                }

                @Override
                public void onFailure(String errorCode, String errorMsg) {

                }
            });

            /**
             * 获取家庭天气详细信息
             */
            TuyaHomeSdk.newHomeInstance(selectHome.getHomeId()).getHomeWeatherDetail(3, units, new IGetHomeWetherCallBack() {
                @Override
                public void onSuccess(List<DashBoardBean> itemList) {
                    // The detail list is replaced as a whole, so the row always shows one response
                    // and never a mix of two.
                    weatherList.clear();
                    weatherList.addAll(itemList);
                    weatherAdapter.notifyDataSetChanged();
                }

                @Override
                public void onFailure(String errorCode, String errorMsg) {

                }
            });
        }

    }


    /**
     * 初始化指示器
     */
    private void initMagicIndicator() {

        // A new navigator is built on every pager rebuild so the tab count and titles match the
        // current mRoomList.
        commonNavigator = new CommonNavigator(mActivity);
        // Scroll pivot 0.65 keeps the selected tab a little right of centre while the strip
        // scrolls.
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The title count comes from mRoomList, while the pager counts its own snapshot;
                // both come from the same rebuild, so they agree.
                return mRoomList == null ? 0 : mRoomList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView titleView = new ScaleTransitionPagerTitleView(context);
                titleView.setMaxLines(1);
                //设置省略后的最大文字，目前是删去末尾的所有文字，显示为单个省略号
                titleView.setMaxEms(6);
                titleView.setEllipsize(TextUtils.TruncateAt.END);

                titleView.setText(mRoomList.get(index));
                titleView.setTextSize(17);
                titleView.setNormalColor(Color.parseColor("#9e9e9e"));
                // The second setSelectedColor call takes effect, so selected titles use the app's
                // base colour.
                titleView.setSelectedColor(Color.parseColor("#00c853"));
                titleView.setSelectedColor(getResources().getColor(R.color.baseColor));
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title moves the pager, which then drives the indicator through
                        // the page callback below.
                        mViewPager.setCurrentItem(index);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // Exact mode draws a fixed 20dp wide, 4dp high line with 6dp rounding under the
                // selected tab, accelerating at its start edge and decelerating at its end.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 4));
                indicator.setLineWidth(UIUtil.dip2px(context, 20));
                indicator.setRoundRadius(UIUtil.dip2px(context, 6));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2f));
                indicator.setColors(getResources().getColor(R.color.baseColor));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Each rebuild replaces the callback of the last one, so only one is ever registered.
        if (pageChangeCallback != null) {
            mViewPager.unregisterOnPageChangeCallback(pageChangeCallback);
        }
        // The callback forwards all three pager events to the indicator, which has no link to the
        // pager otherwise.
        pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                magicIndicator.onPageSelected(position);
                // Every selected page is cached, so the next rebuild can return to it; changing
                // family removes this cache entry.
                CacheUtil.saveSelectIndex(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                magicIndicator.onPageScrollStateChanged(state);
            }

        };
        mViewPager.registerOnPageChangeCallback(pageChangeCallback);

    }


    @OnClick({R.id.iv_setting, R.id.ll_back, R.id.tv_base_right_iv, R.id.ll_weather_action, R.id.bt_add_family})
    public void onViewClicked(View view) {
        // The back area, the add icon and the add-family button are refused to tourists: the
        // dialog's action opens login and finishes the current activity.
        switch (view.getId()) {
            case R.id.iv_setting:
                showSettingPopu();
                break;
            case R.id.ll_back:
                if (CacheUtil.isTourist()) {
                    DialogSheet.showWarntextDialog(mActivity, "提示", "游客不能操作，是否进行登录或者注册？", new DialogSheet.OnSheetClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            startActivity(new Intent(mActivity, LoginActivity.class));
                            mActivity.finish();
                        }
                    });
                } else {
                    showSelectFamilyDialog();
                }
                break;
            case R.id.tv_base_right_iv:
                if (CacheUtil.isTourist()) {
                    DialogSheet.showWarntextDialog(mActivity, "提示", "游客不能操作，是否进行登录或者注册？", new DialogSheet.OnSheetClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            startActivity(new Intent(mActivity, LoginActivity.class));
                            mActivity.finish();
                        }
                    });
                } else {
                    toAddDevice();
                }
                break;
            case R.id.ll_weather_action:
                startActivity(new Intent(mActivity, WeatherDetailActivity.class));
                break;
            case R.id.bt_add_family:
                if (CacheUtil.isTourist()) {
                    DialogSheet.showWarntextDialog(mActivity, "提示", "游客不能操作，是否进行登录或者注册？", new DialogSheet.OnSheetClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            startActivity(new Intent(mActivity, LoginActivity.class));
                            mActivity.finish();
                        }
                    });
                } else {
                    // Non-tourists on the empty view go to the family management route to create a
                    // home.
                    UrlRouter.execute(UrlRouter.makeBuilder(mActivity, "family_manage"));
                }
                break;
        }
    }

    /**
     * Builds a new settings popup each time it opens; it shows the grid/list toggle, device
     * settings for the current page and room settings for the selected home.
     */
    private void showSettingPopu() {
        View contentView = LayoutInflater.from(mActivity).inflate(R.layout.popu_setting, null);
        mSettingPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mSettingPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        mSettingPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mSettingPopupWindow.setFocusable(true);
        mSettingPopupWindow.setOutsideTouchable(true);
        // A background drawable together with outside touch lets a tap outside the popup dismiss
        // it.
        mSettingPopupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_white_round));
        // 窗口关闭时恢复背景透明度
        mSettingPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        TextView tvGongge = contentView.findViewById(R.id.tv_gongge);
        // The label names the mode a tap would switch to: grid mode shows the list option and vice
        // versa.
        if (CacheUtil.getGongge()) {
            tvGongge.setText("列表显示");
        } else {
            tvGongge.setText("宫格显示");
        }
        contentView.findViewById(R.id.ll_gongge).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag flips in the cache first, and the posted event lets the device pages
                // redraw in the new mode.
                CacheUtil.setGongge(!CacheUtil.getGongge());
                EventBus.getDefault().post(new Event.RefreshDevicesShowGG());
                mSettingPopupWindow.dismiss();
            }
        });
        contentView.findViewById(R.id.ll_device_setting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int currentItem = mViewPager.getCurrentItem();
                // The room id comes from the page shown; on the all-devices page it is -1.
                // mFragmentList is assumed to match the pager's pages, which holds after a rebuild
                // completes.
                long roomId = ((HomeDeviceFragment) (mFragmentList.get(currentItem))).getmRoomId();
                Intent intent = new Intent(mActivity, DeviceSettingActivity.class);
                intent.putExtra("roomId", roomId);
                startActivity(intent);
                mSettingPopupWindow.dismiss();
            }
        });
        contentView.findViewById(R.id.ll_room_setting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, FamilyRoomListActivity.class);
                // Room settings are opened for selectHome, the home shown in the title.
                intent.putExtra("homeId", selectHome.getHomeId());
                startActivity(intent);
                mSettingPopupWindow.dismiss();
            }
        });
        // Dropped 100 pixels left of the settings icon, and the window is dimmed to half until the
        // dismiss listener restores it.
        mSettingPopupWindow.showAsDropDown(ivSetting, -100, 0);
        backgroundAlpha(0.5f);
    }

    /**
     * 添加新设备
     */
    private void toAddDevice() {
        // Without a selected home, or with id 0, the user is sent to family management instead of
        // pairing.
        if (selectHome == null || selectHome.getHomeId() == 0) {
            ToastUtil.showToast("请先创建家庭");
            UrlRouter.execute(UrlRouter.makeBuilder(mActivity, "family_manage"));
            return;
        }
        MyLog.e("ITuyaDeviceActiveListener", "条目控啊");
        // Pairing starts for the selected home, and the static listener set next receives its
        // results.
        TuyaDeviceActivatorManager.startDeviceActiveAction(getActivity(), selectHome.getHomeId());
        TuyaDeviceActivatorManager.setListener(new ITuyaDeviceActiveListener() {
            @Override
            public void onDevicesAdd(List<String> devIds) {
                MyLog.e("ITuyaDeviceActiveListener", (devIds == null ? 0 : devIds.size()) + "个");
                // After a successful pairing the pages are rebuilt and the panel of the first
                // added device is opened; an empty or null list does nothing.
                if (devIds != null && devIds.size() > 0) {
                    refreshHomeAndDevice();
                    AbsPanelCallerService service = MicroContext.getServiceManager().findServiceByInterface(AbsPanelCallerService.class.getName());
                    service.goPanelWithCheckAndTip(mActivity, devIds.get(0));
                }
            }

            @Override
            public void onRoomDataUpdate() {
                MyLog.e("ITuyaDeviceActiveListener", "onRoomDataUpdate");

            }

            @Override
            public void onOpenDevicePanel(String devId) {
                // Opens the panel of the device the pairing flow asks for.
                MyLog.e("ITuyaDeviceActiveListener", "onOpenDevicePanel: " + devId);
                AbsPanelCallerService service = MicroContext.getServiceManager().findServiceByInterface(AbsPanelCallerService.class.getName());
                service.goPanelWithCheckAndTip(mActivity, devId);
            }

            @Override
            public void onExitConfigBiz() {
                MyLog.e("ITuyaDeviceActiveListener", "onExitConfigBiz: ");

            }
        });
    }

    /**
     * Shows a full-width family list dropped from the top of the window, with a family management
     * entry and a divider only when homes exist.
     */
    private void showSelectFamilyDialog() {

        mPopupView = LayoutInflater.from(mActivity).inflate(R.layout.popwindow_family_select, null);
        mPopupWindow = new PopupWindow(mPopupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        recyclerView = mPopupView.findViewById(R.id.recyclerView_manage);
        View viewLine = mPopupView.findViewById(R.id.view_line);
        mPopupView.findViewById(R.id.ll_family_manage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
                UrlRouter.execute(UrlRouter.makeBuilder(mActivity, "family_manage"));
            }
        });
        layoutManager = new LinearLayoutManager(mActivity);
        recyclerView.setLayoutManager(layoutManager);
        if (mHomeList != null && mHomeList.size() > 0) {
            viewLine.setVisibility(View.VISIBLE);
        } else {
            viewLine.setVisibility(View.GONE);
        }
        // The adapter shows mHomeList as it was when the popup opened; a null list still builds
        // the popup, showing only the management entry.
        familySelectAdapter = new FamilySelectAdapter(R.layout.item_select_family, mHomeList);
        recyclerView.setAdapter(familySelectAdapter);
        familySelectAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                mPopupWindow.dismiss();
                // The new home is saved to the cache and the title, and the saved page index is
                // removed so the previous home's tab is not reused.
                selectHome = mHomeList.get(position);
                CacheUtil.saveSelectHomeId(selectHome.getHomeId());
                tvFamilyName.setText(selectHome.getName());
                CacheUtil.remove("select_index");
                MyLog.e("devlog", "onItemClick: 删除缓存");
                // The posted event comes back to onRefresh(RefreshFamilyList), which calls
                // refreshFamily; that finds the saved id, updates the family service and rebuilds
                // the pages.
                EventBus.getDefault().post(new Event.RefreshFamilyList());
            }
        });
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mPopupWindow.setClippingEnabled(false);
        mPopupWindow.setAnimationStyle(R.style.TopAnimation);
        // Anchored to the decor view at the top with clipping disabled, so the popup may cover the
        // status bar area.
        mPopupWindow.showAtLocation(mActivity.getWindow().getDecorView(), Gravity.TOP, 0, 0);
        backgroundAlpha(0.5f);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // On dismiss the dim is removed and the status bar style is set again with dark
                // icons.
                backgroundAlpha(1f);
                ImmersionBar.with(HomeFragment.this).statusBarDarkFont(true).transparentStatusBar().init();
            }
        });
    }

    /**
     * Changes the alpha of the whole activity window: 0.5 while a popup is open, 1 when it closes.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        mActivity.getWindow().setAttributes(lp);
    }

    /**
     * Moves the family popup's content clear of the navigation bar depending on screen rotation
     * and sets a light status bar font; it does nothing before the popup view exists.
     */
    private void updatePopupView() {
        final int navigationBarHeight = ImmersionBar.getNavigationBarHeight(this);
        final int navigationBarWidth = ImmersionBar.getNavigationBarWidth(this);
        if (mPopupView != null) {
            ImmersionBar.with(this)
                    .statusBarDarkFont(false)
                    .transparentStatusBar()
                    .init();
            final View contentView = mPopupView.findViewById(R.id.rlContent);
            // Posted to the popup view so rotation and layout params are read once that view is in
            // the window.
            mPopupView.post(() -> {
                int rotate = mActivity.getWindowManager().getDefaultDisplay().getRotation();
                //处理横屏的问题
                boolean isPortrait = false;
                boolean isRotate90 = false;
                // Rotation 0 or 180 counts as portrait and gets a bottom margin of the bar height;
                // 90 gets a right margin; 270 gets a left margin except on EMUI 3.x, which gets a
                // right margin.
                switch (rotate) {
                    case Surface.ROTATION_90: // 90度
                        isRotate90 = true;
                        break;
                    case Surface.ROTATION_270: // 270度
                        break;
                    default:
                        isPortrait = true;
                        break;
                }
                // The cast requires rlContent to sit inside a FrameLayout in the popup layout.
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
                if (isPortrait) {
                    layoutParams.setMargins(0, 0, 0, navigationBarHeight);
                } else if (isRotate90) {
                    layoutParams.setMargins(0, 0, navigationBarWidth, 0);
                } else {
                    //处理EMUI的问题
                    if (OSUtils.isEMUI3_x()) {
                        layoutParams.setMargins(0, 0, navigationBarWidth, 0);
                    } else {
                        layoutParams.setMargins(navigationBarWidth, 0, 0, 0);
                    }
                }
                contentView.setLayoutParams(layoutParams);
            });
        }
    }

    /**
     * Shows the actions of a scene just run in a centred dialog, adding them one by one with a
     * fade so the list animates in.
     */
    public void showDialogRecyclerSheet(Context context, String titleName, List<SceneTask> taskList) {
        // The adapter starts on an empty list; the runnable below copies tasks into it one at a
        // time.
        List<SceneTask> tempList = new ArrayList<>();
        bottomDialog = new Dialog(context, R.style.CenterBottom);
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_list_text, null);
        TextView tvTitle = contentView.findViewById(R.id.tv_title);
        tvTitle.setText(titleName);
        RecyclerView listView = contentView.findViewById(R.id.recyclerview);
        dialogRecyclerViewAdapter = new DialogRecyclerViewAdapter(R.layout.dialog_recyclerview, tempList);
        dialogRecyclerViewAdapter.setAnimationEnable(true);
        dialogRecyclerViewAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        listView.setLayoutManager(new LinearLayoutManager(context));
        listView.setAdapter(dialogRecyclerViewAdapter);
        contentView.findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            bottomDialog.dismiss();
        });
        bottomDialog.setContentView(contentView);
        bottomDialog.setCanceledOnTouchOutside(true);
        Window dialogWindow = bottomDialog.getWindow();
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels; // 获取屏幕宽度
        // Width is 85% of the screen: 1080 pixels wide gives a 918 pixel dialog.
        int dialogWidth = (int) (screenWidth * 0.85); // 计算宽度为85%

        if (taskList != null && taskList.size() > 0) {
            // Up to three tasks fit by wrapping content; four or more get a fixed 350dp height and
            // scroll inside the list.
            if (taskList.size() <= 3) {
                dialogWindow.setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT); // 设置宽度为85%，高度为Wrap Content
            } else {
                dialogWindow.setLayout(dialogWidth, DensityUtil.dp2px(350f)); // 设置宽度为85%，高度为固定350f
            }
            //获得窗口属性
            WindowManager.LayoutParams params = dialogWindow.getAttributes();
            params.gravity = Gravity.CENTER; // 设置居中显示（可根据需要调整）
            dialogWindow.setAttributes(params);
            bottomDialog.show();

            // 创建一个Handler对象
            Handler handler = new Handler();
            // 定义要显示的每个数据项之间的延迟时间（毫秒）
            int delayBetweenItems = 150;
            // 定义一个整数变量，用于跟踪当前已显示的数据项数量
            final int[] index = {0};
            // 创建一个Runnable对象，用于在每个延迟时间间隔结束后向列表中添加数据项并通知适配器更新
            Runnable runnable;
            runnable = new Runnable() {
                @Override
                public void run() {
                    // 如果还有剩余项需要显示，就向列表中添加下一项并通知适配器更新
                    if (index[0] < taskList.size()) {
                        // Timing, as traced through the runnable: with 4 tasks items appear at 50,
                        // 200, 350 and 500 ms; the run at 650 ms finds the index equal to the size
                        // and stops without reposting.
                        tempList.add(taskList.get(index[0]));
                        dialogRecyclerViewAdapter.notifyDataSetChanged();
                        index[0]++;
                        // 再次将Runnable对象推送到队列末尾以等待下一个延迟时间间隔的触发
                        handler.postDelayed(this, delayBetweenItems);
                    }
                }
            };
            // 将第一个Runnable对象推送到队列末尾以开始执行
            handler.postDelayed(runnable, 50);
        } else {
            // A scene with no actions shows only a message and never shows the dialog.
            ToastUtil.showToast("没有可操作的设备，请在智能中设置");
        }

    }

    /**
     * 下拉刷新
     */
    private void setPullRefresher() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // The family query is started and the refresh animation is ended after 1.5 s
                // whatever the query result or timing.
                refreshFamily();
                refreshlayout.finishRefresh(1500);
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register in initLazyData so no event reaches this fragment after its
        // views are gone.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 刷新家庭列表
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(Event.RefreshFamilyList event) {
        // Reloads the home list, which re-resolves selectHome from the cached id; this is how a
        // family change from the popup takes effect.
        refreshFamily();
    }

    /**
     * 刷新天气等
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(Event.RefreshWeather event) {
        // Reloads weather for the current selectHome only, leaving pages and scenes as they are.
        refreshWea(selectHome);
    }

    /**
     * 刷新家庭和设备，有群组时打开群组面板
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(Event.RefreshHomeAndDevices event) {
        // Pages are rebuilt first; when the event carries a non-zero group id, that group's panel
        // is then opened.
        refreshHomeAndDevice();

        if (event.groupId != 0) {
            try {
                // Roles 1 and 2 count as manager for the panel call; any exception here, including
                // a missing home bean for the cached id, is only printed and no panel opens.
                int role = TuyaHomeSdk.getDataInstance().getHomeBean(CacheUtil.getSelectHomeId()).getRole();
                boolean isManager = role == 1 || role == 2;
                AbsPanelCallerService service = MicroContext.getServiceManager().findServiceByInterface(AbsPanelCallerService.class.getName());
                service.goPanelWithCheckAndTip(mActivity, event.groupId, isManager);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


}

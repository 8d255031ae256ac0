/*
 * Shows the smart-scene screen: a header with the selected family's name, and two swipeable pages
 * ("one-tap run" and "automation") under a tab strip. initLazyData sizes the status-bar spacer,
 * registers with EventBus, loads the family list and title through refreshFamily, and then builds
 * the pages and the indicator from two parallel lists. Picking a family in the top popup saves its
 * home ID, drops the cached "select_index" value and posts RefreshFamilyList. This fragment
 * receives that event too, so refreshFamily runs again. Guests who tap either header action get a
 * login prompt instead of the action.
 */
package com.solratec.smart.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.hzbf.msrlib.utils.ScreenUtils;
import com.hzbf.msrlib.view.DialogSheet;
import com.solratec.smart.EvetBus.Event;
import com.solratec.smart.R;
import com.solratec.smart.base.BaseNetFragment;
import com.solratec.smart.contract.EmptyContract;
import com.solratec.smart.presenter.activity.EmptyPresenter;
import com.solratec.smart.ui.activity.LoginActivity;
import com.solratec.smart.ui.adapter.FamilySelectAdapter;
import com.solratec.smart.ui.view.ScaleTransitionPagerTitleView;
import com.solratec.smart.ui.view.ViewPager2Helper;
import com.solratec.smart.utils.CacheUtil;
import com.solratec.smart.utils.ToastUtil;
import com.tuya.smart.api.MicroContext;
import com.tuya.smart.api.router.UrlRouter;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.api.ITuyaHomeDataManager;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.callback.ITuyaGetHomeListCallback;
import com.tuya.smart.scene.business.api.ITuyaSceneBusinessService;

import java.util.ArrayList;
import java.util.List;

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

public class IntelligentFragment extends BaseNetFragment<EmptyPresenter> implements EmptyContract.View {

    @BindView(R.id.view)
    View barView;
    @BindView(R.id.tv_base_right_iv)
    ImageView tvBaseRightIv;
    @BindView(R.id.tv_base_right)
    TextView tvBaseRight;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tops)
    RelativeLayout tops;
    @BindView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @BindView(R.id.tv_family_name)
    TextView tvFamilyName;
    @BindView(R.id.view_pager2)
    ViewPager2 mViewPager;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;

    /**
     * mFragmentList and mTitleList are parallel: the title at index i labels page i. initLazyData
     * clears and refills both in the same order, and that order must stay matched.
     */
    List<Fragment> mFragmentList = new ArrayList<>();
    List<String> mTitleList = new ArrayList<>();

    private View mPopupView;
    private FamilySelectAdapter familySelectAdapter;
    private PopupWindow mPopupWindow;
    private LinearLayoutManager layoutManager;
    /**
     * Null until the first successful queryHomeList. It is replaced with a new list object on each
     * later success, and the popup's adapter and item click both read it by position.
     */
    private List<HomeBean> mHomeList;
    private RecyclerView recyclerView;
    /**
     * Fetched again on every refreshFamily call, so the title lookup always uses the SDK instance
     * returned at that moment.
     */
    private ITuyaHomeDataManager dataInstance;

    @Override
    protected View initView(LayoutInflater inflater) {
        // Inflated without a parent, so the root view's layout params come from whatever container
        // the base class attaches it to.
        return inflater.inflate(R.layout.fragment_intelligent, null);
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected void initLazyData() {
        //适配刘海屏  改变顶部白条的高度--》顶部是个view设置一个状态栏同样的高度
        ViewGroup.LayoutParams layoutParams = barView.getLayoutParams();
        // Sets the spacer above the header to the status bar's height, so the header sits below a
        // notch or status bar instead of under it.
        layoutParams.height = ScreenUtils.getStatusBarHeight_(getActivity());

        barView.setLayoutParams(layoutParams);

        // initLazyData must run only once per view lifecycle, because EventBus throws if the same
        // subscriber registers twice. The matching unregister is in onDestroyView.
        EventBus.getDefault().register(this);

        refreshFamily();

        mTitleList.clear();
        mTitleList.add("一键执行");
        mTitleList.add("自动化");

        mFragmentList.clear();

        mFragmentList.add(new OneKeyFragment());
        mFragmentList.add(new AutoFragment());

        // The limit equals the page count (2 here), so ViewPager2 keeps both scene pages alive
        // rather than recreating them on swipe.
        mViewPager.setOffscreenPageLimit(mFragmentList.size());

        mViewPager.setAdapter(new FragmentStateAdapter(this) {
            @Override
            public Fragment createFragment(int position) {
                // Returns the instance built in initLazyData instead of creating a new fragment,
                // so the page objects stay the ones held in mFragmentList.
                return mFragmentList.get(position);
            }

            @Override
            public int getItemCount() {
                return mFragmentList.size();
            }
        });

        // Must come after mTitleList is filled, because the navigator adapter's getCount and
        // getTitleView read it when the navigator is set.
        initMagicIndicator();
    }

    /**
     * Home list and title come from two sources. queryHomeList is asynchronous, so mHomeList is
     * filled only when onSuccess runs later. The title lookup below runs at once against the SDK's
     * local data. On error the message is shown and mHomeList keeps its previous value, which is
     * null before the first success.
     */
    private void refreshFamily() {
        dataInstance = TuyaHomeSdk.getDataInstance();
        //读取家庭列表
        TuyaHomeSdk.getHomeManagerInstance().queryHomeList(new ITuyaGetHomeListCallback() {
            @Override
            public void onSuccess(List<HomeBean> homeBeans) {
                mHomeList = homeBeans;
            }

            @Override
            public void onError(String errorCode, String error) {
                ToastUtil.showToast(error);
            }

        });

        // A stored home ID of 0 means no family is selected. In that case the family-name text is
        // left as it was.
        if (CacheUtil.getSelectHomeId() != 0) {
            HomeBean homeBean = dataInstance.getHomeBean(CacheUtil.getSelectHomeId());
            // getHomeBean can return null when the SDK's local data doesn't hold the stored home.
            // The title is then left unchanged rather than cleared.
            if (homeBean != null) {
                tvFamilyName.setText(homeBean.getName());
            }
        }
    }

    @Override
    protected void onInvisible() {
    }

    @OnClick({R.id.ll_back, R.id.tv_base_right_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back://家庭列表

                // Guests get a confirm dialog instead of the family picker. Tapping its option
                // opens LoginActivity and finishes the host activity, so going back from login
                // does not return to the guest screen.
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
                // Adding a scene follows the same guest rule as the family picker.
                if (CacheUtil.isTourist()) {
                    DialogSheet.showWarntextDialog(mActivity, "提示", "游客不能操作，是否进行登录或者注册？", new DialogSheet.OnSheetClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            startActivity(new Intent(mActivity, LoginActivity.class));
                            mActivity.finish();
                        }
                    });
                } else {
                    //存在家庭才可以进入
                    if (CacheUtil.getSelectHomeId() == 0) {
                        // With no family selected there is nowhere to add a scene. The user is
                        // sent to the family-management route instead.
                        ToastUtil.showToast("请先创建家庭");
                        UrlRouter.execute(UrlRouter.makeBuilder(mActivity, "family_manage"));
                    } else {
                        ITuyaSceneBusinessService iTuyaSceneBusinessService = MicroContext.findServiceByInterface(ITuyaSceneBusinessService.class.getName());
                        // The scene service is looked up at runtime and may be absent. The
                        // positive-ID check also rules out a negative stored ID, which the earlier
                        // "== 0" test lets through.
                        if (iTuyaSceneBusinessService != null && CacheUtil.getSelectHomeId()>0) {
                            iTuyaSceneBusinessService.addScene(mActivity, CacheUtil.getSelectHomeId(), 100);
                            // Replaces the default transition for the scene screen just opened, so
                            // it slides up from the bottom.
                            mActivity.overridePendingTransition(R.anim.slide_bottom_to_top, R.anim.slide_none_medium_time);
                        }
                    }
                }
                break;
        }
    }

    //选择家庭
    private void showSelectFamilyDialog() {
        // Each tap inflates a new popup and replaces mPopupView, mPopupWindow, recyclerView,
        // layoutManager and familySelectAdapter, so nothing from an earlier popup is reused.
        mPopupView = LayoutInflater.from(mActivity).inflate(R.layout.popwindow_family_select, null);

        mPopupWindow = new PopupWindow(mPopupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        recyclerView = mPopupView.findViewById(R.id.recyclerView_manage);
        View view_line = mPopupView.findViewById(R.id.view_line);

        mPopupView.findViewById(R.id.ll_family_manage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopupWindow.dismiss();
                UrlRouter.execute(UrlRouter.makeBuilder(mActivity, "family_manage"));
            }
        });

        layoutManager = new LinearLayoutManager(mActivity);
        recyclerView.setLayoutManager(layoutManager);

        // The divider is shown only when there is at least one family. For a null or empty list it
        // is hidden.
        if (mHomeList != null && mHomeList.size() >0) {
            view_line.setVisibility(View.VISIBLE);
        } else {
            view_line.setVisibility(View.GONE);
        }

        // The adapter takes the list object mHomeList points to at open time. A query that
        // finishes while the popup is open replaces mHomeList but does not change this adapter's
        // data.
        familySelectAdapter = new FamilySelectAdapter(R.layout.item_select_family, mHomeList);
        recyclerView.setAdapter(familySelectAdapter);
        familySelectAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                mPopupWindow.dismiss();
                // The chosen home's ID is cached, and its name is shown at once instead of waiting
                // for refreshFamily.
                CacheUtil.saveSelectHomeId(mHomeList.get(position).getHomeId());
                tvFamilyName.setText(mHomeList.get(position).getName());

                //通知家庭列表刷新
                CacheUtil.remove("select_index");
                EventBus.getDefault().post(new Event.RefreshFamilyList());
            }
        });

        // Outside touches and focus together let a tap outside the popup, or the back key, dismiss
        // it.
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setFocusable(true);
        // A background drawable is set so outside touches dismiss the popup. It is fully
        // transparent.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // With clipping disabled, the popup anchored at the top of the decor view can extend over
        // the status-bar area.
        mPopupWindow.setClippingEnabled(false);
        mPopupWindow.setAnimationStyle(R.style.TopAnimation);
        mPopupWindow.showAtLocation(mActivity.getWindow().getDecorView(), Gravity.TOP, 0, 0);

        // Dims the whole activity window to half opacity while the popup is open. The dismiss
        // listener restores it to 1.
        backgroundAlpha(0.5f);

        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
                // After dismissal the status bar is set to transparent with dark icons through
                // ImmersionBar.
                ImmersionBar.with(IntelligentFragment.this).statusBarDarkFont(true).transparentStatusBar().init();
            }
        });
    }

    // 设置添加屏幕的背景透明度
    public void backgroundAlpha(float bgAlpha) {
        // Alpha is applied to the activity window's attributes, so it fades every view in the
        // window, not just this fragment. It only takes effect once setAttributes is called.
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        mActivity.getWindow().setAttributes(lp);
    }

    private void initMagicIndicator() {

        magicIndicator.setBackgroundColor(Color.parseColor("#FFFFFF"));
        CommonNavigator commonNavigator = new CommonNavigator(mActivity);
        // Adjust mode divides the strip's width equally between the titles, so each of the two
        // tabs takes half.
        commonNavigator.setAdjustMode(true);


        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // A null list counts as zero tabs, so the navigator draws nothing instead of
                // failing.
                return mTitleList == null ? 0 : mTitleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView scaleTransitionPagerTitleView = new ScaleTransitionPagerTitleView(context);
                // index is the tab position, which is also the page position in mFragmentList
                // because the two lists are filled in the same order.
                scaleTransitionPagerTitleView.setText(mTitleList.get(index));

                scaleTransitionPagerTitleView.setTextSize(17);
                scaleTransitionPagerTitleView.setNormalColor(Color.parseColor("#9e9e9e"));
                scaleTransitionPagerTitleView.setSelectedColor(Color.parseColor("#00c853"));

                scaleTransitionPagerTitleView.setSelectedColor(getResources().getColor(R.color.baseColor));
                scaleTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title switches the pager to the matching page. Swipes reach
                        // the strip through ViewPager2Helper.bind.
                        mViewPager.setCurrentItem(index);
                    }
                });
                return scaleTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator pagerIndicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the underline at the fixed 20dp width set below, whatever the
                // width of the title text.
                pagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                pagerIndicator.setLineHeight(UIUtil.dip2px(context, 4));
                pagerIndicator.setLineWidth(UIUtil.dip2px(context, 20));
                pagerIndicator.setRoundRadius(UIUtil.dip2px(context, 6));
                // The accelerate and decelerate interpolators move the line's start and end edges
                // at different rates, so it stretches during a page change.
                pagerIndicator.setStartInterpolator(new AccelerateInterpolator());
                pagerIndicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                pagerIndicator.setColors(getResources().getColor(R.color.baseColor));
                return pagerIndicator;
            }
        });

        magicIndicator.setNavigator(commonNavigator);

        // Links page-scroll callbacks to the indicator so the underline and title scale follow
        // swipes.
        ViewPager2Helper.bind(magicIndicator, mViewPager);
    }

    /**
     * 重新更新PopupWindow的外边距
     */
    private void updatePopupView() {
        //获取底部导航栏高度
        final int navigationBarHeight = ImmersionBar.getNavigationBarHeight(this);
        //获取底部导航栏宽度
        final int navigationBarWidth = ImmersionBar.getNavigationBarWidth(this);
        if (mPopupView != null) {
            ImmersionBar.with(this).statusBarDarkFont(false).transparentStatusBar().init();
            final View view = mPopupView.findViewById(R.id.rlContent);
            mPopupView.post(() -> {
                int rotation = mActivity.getWindowManager().getDefaultDisplay().getRotation();
                //是否显示在底部
                boolean isBottomShow = false;
                //是否显示在右边
                boolean isRightShow = false;
                switch (rotation) {
                    case Surface.ROTATION_0://底部导航栏在底部
                    case Surface.ROTATION_180:
                        isBottomShow = true;
                        break;
                    case Surface.ROTATION_90://底部导航栏在右边
                        isRightShow = true;
                        break;
                    case Surface.ROTATION_270://底部导航栏在左边
                        break;
                }

                FrameLayout.LayoutParams flp = (FrameLayout.LayoutParams) view.getLayoutParams();
                if (isBottomShow) {
                    flp.setMargins(0, 0, 0, navigationBarHeight);
                } else if (isRightShow) {
                    flp.setMargins(0, 0, navigationBarWidth, 0);
                } else if (OSUtils.isEMUI3_x()) {
                    //特殊处理EMUI 3.x
                    flp.setMargins(0, 0, navigationBarWidth, 0);
                } else {
                    flp.setMargins(navigationBarWidth, 0, 0, 0);
                }
                view.setLayoutParams(flp);
            });
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Paired with the register call in initLazyData, so events stop reaching this fragment
        // once its views are destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread because refreshFamily writes to tvFamilyName.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(Event.RefreshFamilyList event) {
        refreshFamily();
    }
}

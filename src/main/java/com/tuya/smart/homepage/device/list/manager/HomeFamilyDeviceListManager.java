/*
 * Builds the classic home device-list header on the layout supplied by getLayoutResId. The header
 * holds the app bar, a tools row, a room-settings button, the tab container and an empty-room
 * view. Tapping the room-settings button opens a FuncPopWindowManager menu loaded with the
 * presenter's current home role and style. A menu row click is dispatched by its integer tag to
 * the IClientListPresenter, and the popup is then hidden. The visibility setters let callers
 * switch the room button, tabs and empty view.
 */
package com.tuya.smart.homepage.device.list.manager;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.widget.ImageViewCompat;

import com.google.android.material.appbar.AppBarLayout;
import com.tuya.smart.device.ui.R;
import com.tuya.smart.homepage.device.list.adapter.FuncAdapter;
import com.tuya.smart.homepage.device.list.api.IClientListPresenter;
import com.tuya.smart.homepage.device.list.api.IRoomIdHolder;
import com.tuya.smart.homepage.device.list.base.FamilyDeviceListManager;
import com.tuya.smart.homepage.device.list.base.IPullView;
import com.tuya.smart.homepage.utils.StatUtil;
import com.tuya.smart.theme.TyTheme;
import com.tuya.smart.utils.ViewUtils;

public class HomeFamilyDeviceListManager extends FamilyDeviceListManager {
    private static final String TAG = "HomeFamilyDeviceListManager";

    private IClientListPresenter mPresenter;

    public HomeFamilyDeviceListManager(Activity activity, IPullView iPullView) {
        super(activity);

        // mContentView is used right after super(activity) returns, so all view lookups below
        // depend on it being ready by then.
        mParentPullView = iPullView;

        mAppBarLayout = mContentView.findViewById(R.id.abl_header);
        mLinearLayoutTools = mContentView.findViewById(R.id.ll_tools);
        mVRoomSet = mContentView.findViewById(R.id.iv_room_set);
        // The theme tint is applied only if the room-settings view is an ImageView.
        if (mVRoomSet instanceof ImageView) {
            ImageView imageView = (ImageView) mVRoomSet;
            ImageViewCompat.setImageTintList(imageView, ColorStateList.valueOf(TyTheme.INSTANCE.B1().getN3()));
            ImageViewCompat.setImageTintMode(imageView, PorterDuff.Mode.SRC_IN);
        }
        mRlTabContainer = mContentView.findViewById(R.id.rl_tab_container);

        // mOnCLickListener is already non-null at this point, because instance field initializers
        // run after super() and before the rest of the constructor body.
        mFuncPopWindowManager = new FuncPopWindowManager(activity, mOnCLickListener);
        mVRoomSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                StatUtil.setStatEvent("3cfa25e20fc51de6a614d2dca99441b6");

                // While the parent pull view reports that it is pulled down, the tap is recorded
                // but no menu opens.
                if (mParentPullView.isPullDown()) {
                    return;
                }
                //显示功能按钮列表
                mFuncPopWindowManager.updateHomeRole(mPresenter.getCurrentHomeRole());
                // The home role is passed to the adapter before show, because show's refresh is
                // what redraws the rows. mPresenter is dereferenced here, so setPresenter must
                // already have been called.
                mFuncPopWindowManager.show(mVRoomSet, mPresenter.getCurStyle());
            }
        });

        mEmptyRoomView = mContentView.findViewById(R.id.ll_empty_view);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.homepage_classic_layout_family_dev_list;
    }

    @Override
    protected int getViewPagerResId() {
        return R.id.viewpager;
    }

    @Override
    protected int getPagerSlidingTabResId() {
        return R.id.pager_sliding_tab;
    }



    @Override
    protected void updateRoomId(IRoomIdHolder iRoomIdHolder) {
        // Forwards the room id holder to the presenter, which must already be set.
        mPresenter.setRoomIdHolder(iRoomIdHolder);
    }

    public void setPresenter(IClientListPresenter presenter) {
        mPresenter = presenter;
    }


    /**
     * get AppBarLayout
     */
    public AppBarLayout getAppBarLayout() {
        return mAppBarLayout;
    }

    /**
     * add View to HeadViewGroup
     */
    public void addToHeadViewGroup(View view) {
        // The tools row is made visible first. Each call appends another child, so adding the same
        // view twice is not guarded against.
        mLinearLayoutTools.setVisibility(View.VISIBLE);
        mLinearLayoutTools.addView(view);
    }

    /**
     * get tool container
     */
    public LinearLayout getHeadViewGroup() {
        return mLinearLayoutTools;
    }

    public void setRoomSetVisible(boolean visible){

        if (mVRoomSet != null) {
            if (visible) {
                ViewUtils.setViewVisible(mVRoomSet);
            } else {
                ViewUtils.setViewGone(mVRoomSet);
            }
        }
    }

    public void setTabContainerVisible(boolean visible){
        if (mRlTabContainer != null) {
            if (visible) {
                ViewUtils.setViewVisible(mRlTabContainer);
            } else {
                ViewUtils.setViewGone(mRlTabContainer);
            }
        }
    }

    public void setEmptyViewVisiable(boolean visible){
        if (mEmptyRoomView != null) {
            if (visible) {
                // Showing the empty view also hides the tabs. Hiding it does not bring them back;
                // that needs setTabContainerVisible(true).
                setTabContainerVisible(false);
                ViewUtils.setViewVisible(mEmptyRoomView);
            } else {
                ViewUtils.setViewGone(mEmptyRoomView);
            }
        }
    }


    private void setAppBarLayoutVisiable(boolean visible){
        if (mAppBarLayout != null) {
            if (visible) {
                ViewUtils.setViewVisible(mAppBarLayout);
            } else {
                ViewUtils.setViewGone(mAppBarLayout);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * Handles rows of the function popup. It expects each row's tag to be an int action matching a
     * FuncAdapter index.
     */
    private View.OnClickListener mOnCLickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int action = (int) v.getTag();
            // A tag that is none of the FuncAdapter INDEX_* values only closes the popup.
            if (action == FuncAdapter.INDEX_ORDER) {
                //客户排序
                if (mPresenter != null) {
                    mPresenter.onClientOrderClick();
                }
            } else if (action == FuncAdapter.INDEX_ROOM_MANAGER) {
                //分组管理
                if (mPresenter != null) {
                    mPresenter.onRoomManagerClick();
                }
            } else if (action == FuncAdapter.INDEX_STYLE_SHIFT) {
                //转换风格
                if (mPresenter != null) {
                    mPresenter.onShiftStyle();
                }
            }

            // The popup is hidden after every click, whichever action was taken.
            if (mFuncPopWindowManager != null) {
                mFuncPopWindowManager.hide();
            }
        }
    };

    /**
     * All of these are assigned in the constructor from mContentView, except mParentPullView,
     * which comes from the caller.
     */
    private IPullView mParentPullView;
    private AppBarLayout mAppBarLayout;
    private LinearLayout mLinearLayoutTools;
    private View mVRoomSet;
    private RelativeLayout mRlTabContainer;

    private FuncPopWindowManager mFuncPopWindowManager;

    private LinearLayout mEmptyRoomView;
}

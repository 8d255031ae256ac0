/*
 * Inflates a layout chosen by a subclass and binds its pager to a sliding tab strip, so that each
 * selected page reports its room id back to the subclass. The constructor finds the pager and tab
 * views through the abstract id getters and attaches two page listeners: one records statistics
 * events, the other passes the selected position to getRoomIdByPos. That method asks the pager's
 * adapter, when it is a BaseRoomDevAdapter, for the room id cached at that position, stores it in
 * a shared holder and calls updateRoomId. Room lookups do nothing until setRoomViewPagerAdapter
 * has installed an adapter.
 */
package com.tuya.smart.homepage.device.list.base;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.homepage.device.list.api.IRoomIdHolder;
import com.tuya.smart.homepage.device.list.base.adapter.BaseRoomDevAdapter;
import com.tuya.smart.homepage.utils.StatUtil;
import com.tuya.smart.uispecs.component.ScrollViewPager;
import com.tuya.smart.uispecs.component.tab.PagerTab;
import com.tuya.smart.utils.ViewUtils;

import java.lang.ref.WeakReference;
import java.util.Locale;

/**
 * Subclasses supply the layout, pager and tab ids and react to room changes through updateRoomId.
 */
public abstract class FamilyDeviceListManager {
    private static final String TAG = "FamilyDeviceListManager";
    protected View mContentView;
    /**
     * Read only in the constructor to get an inflater; onDestroy clears and drops it.
     */
    private WeakReference<Activity> activityWeakReference;
    private PagerTab mSlidingTab;
    protected ScrollViewPager mViewPager;
    /**
     * One holder per manager, passed to every updateRoomId call. It keeps the last non-null room
     * id and returns null until a page has resolved a room.
     */
    private final IRoomIdHolder mRoomIdHolder = new IRoomIdHolder() {
      private Long roomId;

      @Override
      public void setRoomId(Long id) {
        this.roomId = id;
      }

      @Override
      public Long getRoomId() {
        return roomId;
      }
    };

    public FamilyDeviceListManager(Activity activity) {
        activityWeakReference = new WeakReference<>(activity);
        // Inflated with a null parent, so the caller must add getContentView to its own hierarchy.
        mContentView = LayoutInflater.from(activityWeakReference.get()).inflate(getLayoutResId(), null);
        mViewPager = mContentView.findViewById(getViewPagerResId());
        mSlidingTab = mContentView.findViewById(getPagerSlidingTabResId());
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Selecting page 0 records one extra event on top of the one recorded for every
                // selection.
                if (position == 0) {
                    StatUtil.setStatEvent("4NO8ufDvZKwToTYY2AogA");
                }
                StatUtil.setStatEvent("4u8FFj1aelqnwLIfBsDts");
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mViewPager.addOnPageChangeListener(new RoomIdChangeUpdater(this));
    }

    public void onDestroy() {
        if (activityWeakReference != null) {
            activityWeakReference.clear();
            activityWeakReference = null;
        }
    }

    protected abstract int getLayoutResId();
    protected abstract int getViewPagerResId();
    protected abstract int getPagerSlidingTabResId();

    /**
     * Called even when no id is cached for the position; the holder then still carries the
     * previous id.
     */
    protected abstract void updateRoomId(IRoomIdHolder roomIdHolder);

    public View getContentView() {
        return mContentView;
    }

    /**
     * The adapter must be set before the tab is bound to the pager, and page 0 is selected
     * afterwards so the first room id is reported.
     */
    public void setRoomViewPagerAdapter(PagerAdapter adapter) {
        mViewPager.setAdapter(adapter);
        mSlidingTab.setViewPager(mViewPager);
        setCurrentItemFirst();
    }

    /**
     * Removes only the pager's child views; the adapter's own caches are left as they are.
     */
    public void cleanViewCache() {
        mViewPager.removeAllViews();
    }

    /**
     * Refreshes the tab indicator only; the pages are not rebuilt here.
     */
    public void notifyRoomDataChanged() {
        mSlidingTab.updateIndicator();
    }

    public int getCurItemIndex() {
        return mViewPager.getCurrentItem();
    }

    public void setCurrentItemFirst() {
        int currentItem = mViewPager.getCurrentItem();
        L.d(TAG, "currentItem: " + currentItem);
        // ViewPager fires onPageSelected only when the item changes. When the pager is already on
        // 0, the room is resolved by hand here. From page 3, setCurrentItem(0) reaches
        // getRoomIdByPos through the listener instead.
        if (currentItem == 0) {
            getRoomIdByPos(currentItem);
        }

        mViewPager.setCurrentItem(0);
    }

    public void setVisible(int visibility) {
        // Any value other than View.VISIBLE, INVISIBLE included, takes the hiding branch.
        if (visibility == View.VISIBLE) {
            ViewUtils.setViewVisible(mContentView);
        } else {
            ViewUtils.setViewGone(mContentView);
        }
    }

    public void setPagerTabVisible(boolean isVisible) {
        // The tab is null when the layout has no view with the subclass's tab id.
        if (mSlidingTab != null) {
            if (isVisible) {
                ViewUtils.setViewVisible(mSlidingTab);
            } else {
                ViewUtils.setViewGone(mSlidingTab);
            }
        }
    }

    /**
     * Logs every pager event, but only a page selection triggers a room lookup.
     */
    private static class RoomIdChangeUpdater implements ViewPager.OnPageChangeListener {
        private FamilyDeviceListManager mManager;

        RoomIdChangeUpdater(FamilyDeviceListManager manager) {
            mManager = manager;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            L.i(TAG, String.format(Locale.ENGLISH, "onPageScrolled, pos: %d, posOffset: %f, posOffsetPixels: %d ", position, positionOffset, positionOffsetPixels));
        }

        @Override
        public void onPageSelected(int position) {
            L.i(TAG, String.format(Locale.ENGLISH, "onPageSelected, pos: %d", position));
            mManager.getRoomIdByPos(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            L.i(TAG, String.format(Locale.ENGLISH, "onPageScrollStateChanged, state: %d", state));
        }
    }

    // 缓存当前页对应的roomId，并通知子类
    private void getRoomIdByPos(int pos) {
        // With no adapter, or an adapter of another type, the subclass is not notified at all.
        if (mViewPager.getAdapter() instanceof BaseRoomDevAdapter) {
            BaseRoomDevAdapter adapter = (BaseRoomDevAdapter) mViewPager.getAdapter();
            Long roomId = adapter.getRoomIdByPosition(pos);
            L.d(TAG, String.format(Locale.ENGLISH, "roomId is %d", roomId));
            // The id is null when the page at pos has not been instantiated; the holder then keeps
            // its old id.
            if (roomId != null) {
                mRoomIdHolder.setRoomId(roomId);
            }
            updateRoomId(mRoomIdHolder);
        }
    }
}

/*
 * PagerAdapter with one page per room; each page is a RecyclerView listing the device beans that
 * filter keeps for that room. updateRoomUIData sets the room list that drives the page count and
 * titles, and updateHomeUIBeanData sets the full bean list and the layout style. instantiateItem
 * reuses or creates a list adapter per room id in mAdapterMap and a RecyclerView per pager
 * position in mDataCacheList. It then picks a grid or linear layout depending on whether the
 * adapter implements IMultiStyleAdapter. destroyItem removes the cache entry and adapter for that
 * page, so room id and scroll queries answer only for pages that are instantiated.
 */
package com.tuya.smart.homepage.device.list.base.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.LongSparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.viewpager.widget.PagerAdapter;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.api.MicroContext;
import com.tuya.smart.device.ui.R;
import com.tuya.smart.homepage.device.list.base.CatchLinearLayoutManager;
import com.tuya.smart.homepage.presenter.HomePagePresenter;
import com.tuya.smart.homepage.utils.DevMultiDecoration;
import com.tuya.smart.homepage.view.bean.IDevUIBean;
import com.tuya.smart.homepage.view.bean.RoomUIBean;
import com.tuya.smart.homepage.view.bean.Style;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseRoomDevAdapter<T extends IDevUIBean> extends PagerAdapter {
    private final WeakReference<Activity> mWeakActivity;
    protected Context mContext;
    private final LayoutInflater mLayoutInflater;
    private static final String TAG = "BaseRoomDevAdapter";
    /**
     * instantiateItem方法里
     * 如果adapter不存在则创建adapter，并存入mAdapterMap
     * 如果adapter存在则从mAdapterMap中取出
     */

    protected LongSparseArray<RecyclerView.Adapter> mAdapterMap;

    /**
     * Entries are keyed by pager position, not room id, and are searched linearly. Entries are
     * added in instantiateItem and removed in destroyItem.
     */
    private List<DataCache> mDataCacheList;

    /**
     * Drives getCount and getPageTitle; replaced only when updateRoomUIData detects a change.
     */
    private List<RoomUIBean> mRoomList;

    /**
     * Unfiltered beans for all rooms; each room adapter gets filter(list, roomId) of this list.
     */
    private List<T> mUIBeanList;

    /**
     * Compared in adapterTypePrepare; a change discards every cached adapter.
     */
    protected Style mType = Style.TYPE_FEW;

    /**
     * Spacing for the grid decoration, read from application resources at construction.
     */
    int horizontal = MicroContext.getApplication().getResources().getDimensionPixelOffset(R.dimen.dp_7);
    int vertical = MicroContext.getApplication().getResources().getDimensionPixelOffset(R.dimen.dp_6);
    private DevMultiDecoration mDecoration = new DevMultiDecoration(vertical, horizontal);

    private RecyclerView.OnScrollListener mOnScrollListener;

    /**
     * Side padding: multPadding for the two-column grid, fewPadding for the linear list.
     */
    int multPadding = MicroContext.getApplication().getResources().getDimensionPixelOffset(R.dimen.dp_10);
    int fewPadding = MicroContext.getApplication().getResources().getDimensionPixelOffset(R.dimen.dp_6);

    /**
     * Ties a pager position to the room shown there and the RecyclerView built for it.
     */
    private static class DataCache {
        int index;
        long roomId;
        RecyclerView recyclerView;

        int getIndex() {
            return index;
        }

        void setIndex(int index) {
            this.index = index;
        }


        long getRoomId() {
            return roomId;
        }

        void setRoomId(long roomId) {
            this.roomId = roomId;
        }

        RecyclerView getRecyclerView() {
            return recyclerView;
        }

        void setRecyclerView(RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
        }

        DataCache(int index, long roomId, RecyclerView recyclerView) {
            this.index = index;
            this.roomId = roomId;
            this.recyclerView = recyclerView;
        }
    }


    public BaseRoomDevAdapter(Activity activity) {
        mWeakActivity = new WeakReference<>(activity);
        mContext = mWeakActivity.get();
        mLayoutInflater = LayoutInflater.from(mWeakActivity.get());
        mDataCacheList = new ArrayList<>();
        mAdapterMap = new LongSparseArray<>();
        mRoomList = new ArrayList<>();
        mUIBeanList = new ArrayList<>();
    }

    /**
     * 刷新所有已缓存的Adapter
     */
    public void notifyContentDataChanged() {
        // Reaches only adapters still cached; rooms whose pages were destroyed have no entry.
        for (int index = 0; index < mAdapterMap.size(); index++) {
            RecyclerView.Adapter adapter = mAdapterMap.valueAt(index);
            adapter.notifyDataSetChanged();
        }
    }


    public abstract List<T> filter(List<T> allList, long roomId);

    public abstract RecyclerView.Adapter generateListAdapter(int count, long roomId);


    public abstract void setPresenter(HomePagePresenter presenter);

    /**
     * 对所有已缓存的recycleView设置滚动监听
     */
    public void setOnScrollListener(RecyclerView.OnScrollListener onScrollListener) {
        // Kept so that RecyclerViews created later in instantiateItem get the listener too.
        this.mOnScrollListener = onScrollListener;

        for (DataCache dataCache : mDataCacheList
        ) {
            if (dataCache.getRecyclerView() != null) {
                dataCache.getRecyclerView().addOnScrollListener(onScrollListener);
            }
        }
    }


    /**
     * 根据viewPager的位置获取roomId
     */
    public Long getRoomIdByPosition(int position) {
        // Returns null when no page is instantiated at this position.
        DataCache dataCache = getDataCacheByIndex(position);
        return dataCache == null ? null : dataCache.getRoomId();
    }

    /**
     * 根据viewPager的位置获取对应的RecycleView
     */
    private RecyclerView getRecycleViewByIndex(int position) {
        DataCache dataCache = getDataCacheByIndex(position);
        return dataCache == null ? null : dataCache.getRecyclerView();
    }

    /**
     * 根据viewPager的位置获取对应的数据
     */
    private DataCache getDataCacheByIndex(int index) {
        DataCache findCache = null;
        // There is no break, so if two entries share an index the last one wins.
        for (DataCache item : mDataCacheList) {
            if (item.getIndex() == index) {
                findCache = item;
            }
        }
        return findCache;
    }

    /**
     * 判断当前的列表是否在顶部
     */
    public boolean hasCurrentListOnTop(int position) {
        RecyclerView list = getRecycleViewByIndex(position);
        if (list == null) {
            return false;
        } else {
            // An offset of 0 or less counts as top; a missing page reports false.
            return list.computeVerticalScrollOffset() <= 0;
        }
    }

    public boolean isSlideToBottom(int position) {
        RecyclerView list = getRecycleViewByIndex(position);
        if (list == null) {
            return false;
        }
        // Bottom is reached when extent plus offset covers the range. For example, with range
        // 1000, extent 400 and offset 600, 1000 >= 1000 gives true.
        return list.computeVerticalScrollExtent() + list.computeVerticalScrollOffset() >= list.computeVerticalScrollRange();
    }

    public void clear() {
        // mDataCacheList is left intact, so cached RecyclerViews stay bound to their positions.
        mAdapterMap.clear();
        mRoomList.clear();
        mUIBeanList.clear();
    }

    @Override
    public int getCount() {
        return mRoomList.size();
    }

    public void onDestroy() {
        if (mAdapterMap.size() != 0) {
            for (int i = 0; i < mAdapterMap.size(); i++) {
                RecyclerView.Adapter adapter = mAdapterMap.valueAt(i);
                // Assumes every cached adapter implements IHomeAdapter; any other type throws
                // ClassCastException.
                IHomeAdapter iHomeAdapter = (IHomeAdapter) adapter;
                iHomeAdapter.onDestroy();
            }
        }
        mDataCacheList.clear();
        mAdapterMap.clear();
        mRoomList.clear();
        mUIBeanList.clear();
        mWeakActivity.clear();
    }

    private boolean adapterTypePrepare(Style newType) {
        // Returns true only on a style change. The map is then emptied, so the next lookup of each
        // room builds an adapter for the new style.
        if (this.mType != newType) {
            this.mType = newType;
            mAdapterMap.clear();
            return true;
        }
        return false;
    }

    public boolean updateRoomUIData(List<RoomUIBean> newList) {
        int newDataSize = newList.size();
        int oldDataSize = mRoomList.size();
        boolean canUpdate = false;
        // Sizes are compared first, then elements by equals in order. For example, old [A,B] and
        // new [A,C] differ at index 1, so the list is replaced and true is returned. The caller
        // must notify the pager itself.
        if (oldDataSize != newDataSize) {
            canUpdate = true;
        } else {
            int index = 0;
            while (index < mRoomList.size()) {
                if (!newList.get(index).equals(mRoomList.get(index))) {
                    canUpdate = true;
                    break;
                }
                index++;
            }
        }
        if (canUpdate) {
            mRoomList.clear();
            mRoomList.addAll(newList);
        }
        return canUpdate;

    }

    private RecyclerView.Adapter updateRoomAdapter(List<T> list, long roomId) {
        adapterTypePrepare(mType);
        // Keyed by room id, so positions showing the same room share one adapter.
        RecyclerView.Adapter adapter = mAdapterMap.get(roomId);
        if (adapter == null) {
            adapter = generateListAdapter(list.size(), roomId);
            mAdapterMap.put(roomId, adapter);
        }
        IHomeAdapter iHomeAdapter;
        // An adapter that does not implement IHomeAdapter is returned without data.
        if (adapter instanceof IHomeAdapter) {
            iHomeAdapter = (IHomeAdapter) adapter;
            iHomeAdapter.setData(filter(list, roomId));
        }
        return adapter;
    }

    /**
     * 为对应的items数据源新建或复用拼装列表样式所需的Adapter，并更新数据
     */
    public void updateHomeUIBeanData(List<T> newList, Style newType) {

        mUIBeanList.clear();
        mUIBeanList.addAll(newList);

        // On a style change, each instantiated page gets a fresh adapter and layout manager.
        // Otherwise only cached adapters get new filtered data; pages built later read mUIBeanList
        // in instantiateItem.
        if (adapterTypePrepare(newType)) {
            //adapterTypePrepare返回了true，type更新了，原有的adapter已被清除
            RecyclerView.Adapter adapter;
            for (DataCache dataCache : mDataCacheList) {
                adapter = updateRoomAdapter(mUIBeanList, dataCache.roomId);
                updateLayoutManagerAndAdapter(dataCache.recyclerView, adapter);
            }
        } else {
            for (int index = 0; index < mAdapterMap.size(); index++) {
                RecyclerView.Adapter adapter = mAdapterMap.valueAt(index);
                IHomeAdapter iHomeAdapter = (IHomeAdapter) adapter;
                // keyAt gives the room id that the adapter was stored under.
                iHomeAdapter.setData(filter(newList, mAdapterMap.keyAt(index)));
            }
        }
    }


    private void updateLayoutManagerAndAdapter(RecyclerView recyclerView, RecyclerView.Adapter adapter) {

        //根据不同的类型，设置不同的LayoutManager
        if (adapter instanceof IMultiStyleAdapter) {
            // Two-column grid whose span sizes come from the adapter.
            recyclerView.setPadding(multPadding, 0, multPadding, 0);

            GridLayoutManager layoutManager = new GridLayoutManager(mContext, 2);
            layoutManager.setSpanSizeLookup(((IMultiStyleAdapter) adapter).getSpanSizeLookupo());
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.removeItemDecoration(mDecoration);
            recyclerView.addItemDecoration(mDecoration);//先移除再添加，避免重复添加ItemDecoration

        } else {
            recyclerView.setPadding(fewPadding, 0, fewPadding, 0);
            CatchLinearLayoutManager linearLayoutManager = new CatchLinearLayoutManager(mWeakActivity.get());
            // Removing the decoration stops grid spacing from carrying over to the linear list.
            recyclerView.removeItemDecoration(mDecoration);
            recyclerView.setLayoutManager(linearLayoutManager);
        }
        recyclerView.setAdapter(adapter);
        // Forces a full rebind even when the same adapter was set again.
        adapter.notifyDataSetChanged();
    }

    /**
     * 为对应位置的房间创建或复用Adapter与RecycleView
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // position must be below mRoomList.size(), which getCount also returns.
        RoomUIBean roomItem = mRoomList.get(position);
        long roomId = roomItem.getId();
        L.e(TAG, "instantiateItem pos: " + position + " with roomId: " + roomId);
        RecyclerView.Adapter listAdapter = updateRoomAdapter(mUIBeanList, roomId);
        RecyclerView rv = null;

        DataCache dataCache = getDataCacheByIndex(position);

        //已有缓存时复用其recycleView，并同步roomId
        if (dataCache != null) {
            rv = dataCache.getRecyclerView();
            // The room at a position can change after updateRoomUIData. The RecyclerView is reused
            // and only its cached room id is updated.
            if (dataCache.getRoomId() != roomId) {
                L.e(TAG, "cached roomId: " + dataCache.getRoomId() + " change to new roomId: " + roomId);
                dataCache.setRoomId(roomId);
            }
        }

        //没有可复用的recycleView时，创建新的
        if (rv == null) {
            // Inflated without a parent; it is attached to the container further down.
            rv = (RecyclerView) mLayoutInflater.inflate(R.layout.homepage_dev_list_layout, null);
            rv.setContentDescription(mContext.getString(R.string.auto_test_homepage_devicelist));
            if (mOnScrollListener != null) {
                rv.addOnScrollListener(mOnScrollListener);
            }
            rv.setHasFixedSize(false);

            //关闭change动画
            if (rv.getItemAnimator() != null) {
                ((SimpleItemAnimator) rv.getItemAnimator()).setSupportsChangeAnimations(false);
            }
            // Registers the new view under this position so later lookups and destroyItem can find
            // it.
            mDataCacheList.add(new DataCache(position, roomId, rv));
            L.e(TAG, "generateInstantiateItemView new recyclerview for roomId: " + roomId
                    + ", name: " + mRoomList.get(position).getName());
        }
        // destroyItem reads this tag to drop the room's adapter from mAdapterMap.
        rv.setTag(roomId);
        updateLayoutManagerAndAdapter(rv, listAdapter);


        // A reused RecyclerView may still be attached; adding a view that has a parent throws
        // IllegalStateException.
        if (rv.getParent() == null) {
            container.addView(rv);
        }

        return rv;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        L.e(TAG, "destroyItem, pos: " + position + ", object: " + object);
        RecyclerView rv = null;
        DataCache dataCache = getDataCacheByIndex(position);
        if (dataCache != null) {
            // With the entry gone, the next instantiateItem at this position inflates a new
            // RecyclerView.
            mDataCacheList.remove(dataCache);
        }

        if (dataCache != null) {
            rv = dataCache.getRecyclerView();
        }
        if (rv != null) {
            container.removeView(rv);
            if (rv.getTag() != null && rv.getTag() instanceof Long) {
                // Revisiting this room later generates a new adapter through generateListAdapter.
                mAdapterMap.remove((Long) rv.getTag());//销毁的同时，移除对应的adapter
            }
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the RecyclerView itself, so identity comparison is enough.
        return object == view;
    }

    @Override
    public int getItemPosition(Object object) {
        // Every page is treated as moved, so a pager data change destroys and re-instantiates all
        // live pages.
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Uses the same room list as getCount, so any position below the count is valid.
        return mRoomList.get(position).getName();
    }


}

/*
 * Supplies per-room device lists. It creates a style-specific list adapter for each room and keeps
 * the home page presenter set on every such adapter. It also filters the complete device list down
 * to one room, keyed by room id, with -1 and -2 as special values. Each result is sorted by client
 * sort id, or by room sort id for a real room.
 */
package com.tuya.smart.homepage.device.list.adapter;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.tuya.smart.homepage.device.list.base.adapter.BaseDevListAdapter;
import com.tuya.smart.homepage.device.list.base.adapter.BaseRoomDevAdapter;
import com.tuya.smart.homepage.device.list.base.adapter.IHomeAdapter;
import com.tuya.smart.homepage.presenter.HomePagePresenter;
import com.tuya.smart.homepage.view.bean.HomeItemUIBean;
import com.tuya.smart.homepage.view.bean.Style;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class RoomDevAdapter extends BaseRoomDevAdapter<HomeItemUIBean> {

    private static final int NUM_2 = 2;

    /**
     * Orders by client sort id, largest first: ids 3, 9, 5 come out as 9, 5, 3. Collections.sort
     * is stable, so equal ids keep their input order.
     */
    private Comparator<HomeItemUIBean> mAllClientSortComparator = new Comparator<HomeItemUIBean>() {
        @Override
        public int compare(HomeItemUIBean o1, HomeItemUIBean o2) {
            if (o2.getClientSortId() > o1.getClientSortId()) {
                return 1;
            } else if (o2.getClientSortId() == o1.getClientSortId()) {
                return 0;
            }
            return -1;
        }
    };
    /**
     * Orders by room sort id, smallest first: ids 4, 1, 2 come out as 1, 2, 4.
     */
    private Comparator<HomeItemUIBean> mRoomComparator = new Comparator<HomeItemUIBean>() {
        @Override
        public int compare(HomeItemUIBean pre, HomeItemUIBean next) {
            if (next.getRoomSortId() > pre.getRoomSortId()) {
                return -1;
            } else if (next.getRoomSortId() == pre.getRoomSortId()) {
                return 0;
            }
            return 1;
        }
    };

    public RoomDevAdapter(Activity context) {
        super(context);
    }

    private HomePagePresenter mDeviceListFragmentPresenter;

    /**
     * Stores the presenter for adapters created later and hands it to every adapter already in
     * mAdapterMap, so existing and new rooms share one presenter.
     */
    @Override
    public void setPresenter(HomePagePresenter presenter) {
        mDeviceListFragmentPresenter = presenter;
        if (mAdapterMap.size() != 0){
            for (int i = 0; i < mAdapterMap.size(); i++){
                ((IHomeAdapter) mAdapterMap.valueAt(i)).setPresenter(mDeviceListFragmentPresenter);
            }
        }
    }

    /**
     * Picks the multi-style adapter when mType is Style.TYPE_MULTI and the few-style one for any
     * other type. A presenter set earlier is handed over before returning.
     */
    @Override
    public RecyclerView.Adapter generateListAdapter(int count, long roomId) {
        BaseDevListAdapter listAdapter = null;
        if (mType == Style.TYPE_MULTI) {
            listAdapter = new DeviceListMultiStyleAdapter(mContext);
        } else {
            listAdapter = new DeviceListFewStyleAdapter(mContext);
        }
        if (mDeviceListFragmentPresenter != null) {
            ((IHomeAdapter) listAdapter).setPresenter(mDeviceListFragmentPresenter);
        }
        return listAdapter;
    }

    @Override
    public List<HomeItemUIBean> filter(List<HomeItemUIBean> complete, long roomId) {
        // Always fills a new list, so sorting never reorders the caller's complete list; an empty
        // input gives an empty result.
        List<HomeItemUIBean> uiItems = new ArrayList<>();
        // -1: every device, in client sort order
        if (-1L == roomId) {
            uiItems.addAll(complete);
            // Lists with fewer than two items are left unsorted.
            if (uiItems.size() >= NUM_2) {
                Collections.sort(uiItems, mAllClientSortComparator);
            }
        } else if (-2L == roomId) {
            // -2: devices that belong to some room or are shared
            for (HomeItemUIBean item : complete) {
                // A shared device passes even when its room list is null or empty.
                if ((item.getRoomBelongList() != null && !item.getRoomBelongList().isEmpty()) || item.isShared()) {
                    uiItems.add(item);
                }
            }
            if (uiItems.size() >= NUM_2) {
                Collections.sort(uiItems, mAllClientSortComparator);
            }
        } else {

            for (HomeItemUIBean item : complete) {
                // A device with no room list (null), e.g. a shared one, is in no room. The
                // long roomId is boxed to a Long, so contains compares by value.
                List<Long> roomIds = item.getRoomBelongList();
                if (roomIds != null && roomIds.contains(roomId)) {
                    uiItems.add(item);
                }
            }
            //添加房间设备不需要进行任何操作，按排序进行
            if (uiItems.size() >= NUM_2) {

                Collections.sort(uiItems, mRoomComparator);
            }
        }
        return uiItems;
    }

}

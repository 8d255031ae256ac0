/*
 * Shows the devices and groups of the selected home, or of one room, as a list or a two-column
 * grid, and opens a device panel on tap or the settings screen on long tap. newInstance stores the
 * room id in the arguments, and initLazyData reads it, registers for EventBus events and builds
 * the list. refreshDevicesList fills showDeviceList from the Tuya home data cache and hands off to
 * showRecyclerView, which builds a new adapter for that same list. EventBus events re-run either
 * step, and onDestroy unregisters. The add-device button starts the Tuya activator; when devices
 * are added, the list is refreshed and the first new device's panel is opened.
 */
package com.solratec.smart.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.hzbf.msrlib.utils.ActivityUtils;
import com.solratec.smart.EvetBus.Event;
import com.solratec.smart.R;
import com.solratec.smart.base.BaseNetFragment;
import com.solratec.smart.bean.MyDeviceAndGroupBean;
import com.solratec.smart.contract.HomeFragmentContract;
import com.solratec.smart.presenter.fragment.HomeFragmentPresenter;
import com.solratec.smart.ui.activity.DeviceSettingActivity;
import com.solratec.smart.ui.adapter.RoomDeviceListAdapter;
import com.solratec.smart.ui.view.GridAverageGapItemDecoration;
import com.solratec.smart.utils.CacheUtil;
import com.solratec.smart.utils.MyLog;
import com.tuya.smart.activator.config.api.ITuyaDeviceActiveListener;
import com.tuya.smart.activator.config.api.TuyaDeviceActivatorManager;
import com.tuya.smart.api.MicroContext;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.api.ITuyaHomeDataManager;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.panelcaller.api.AbsPanelCallerService;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeDeviceFragment extends BaseNetFragment<HomeFragmentPresenter> implements
        HomeFragmentContract.View {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Fetched again on every refresh, together with selectHomeData, so the list reflects the
     * latest cached home data.
     */
    private ITuyaHomeDataManager dataInstance;
    private HomeBean selectHomeData;
    /**
     * One list object for the fragment's whole life: it is cleared and refilled in place, and
     * every adapter and click handler reads from it by position.
     */
    private List<MyDeviceAndGroupBean> showDeviceList = new ArrayList<>();
    private RoomDeviceListAdapter showDeviceAdapter;
    /**
     * -1 means the whole home; any other value is read as a room id.
     */
    long mRoomId;
    private Vibrator vibrator;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.bt_add_device)
    Button btAddDevice;

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    /**
     * Pass -1 to show the whole home instead of a single room.
     */
    public static HomeDeviceFragment newInstance(long id) {
        HomeDeviceFragment fragment = new HomeDeviceFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("roomId", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View initView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_home_device, null);
    }

    @Override
    protected void initLazyData() {
        EventBus.getDefault().register(this);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // A missing key gives -1, the whole-home mode; with no arguments at all, mRoomId keeps
            // its default 0 and is used as a room id.
            mRoomId = arguments.getLong("roomId", -1);
        }
        refreshDevicesList();
    }

    private void refreshDevicesList() {
        dataInstance = TuyaHomeSdk.getDataInstance();
        selectHomeData = dataInstance.getHomeBean(CacheUtil.getSelectHomeId());
        // Cleared rather than replaced, so the list object the adapter holds stays the same one.
        showDeviceList.clear();
        // Whole-home mode also needs the home bean; if it is null, this falls through to the room
        // branch, which asks for room -1.
        if (mRoomId == -1 && selectHomeData != null) {
            List<GroupBean> groupList = selectHomeData.getGroupList();
            for (int i = 0; i < groupList.size(); i++) {
                GroupBean groupBean = groupList.get(i);
                MyDeviceAndGroupBean bean = new MyDeviceAndGroupBean();
                bean.setGrop(true);
                // Groups carry no online state of their own, so they are always shown as online.
                bean.setOnline(true);
                bean.setGroupId(groupBean.getId());
                bean.setDisplayOrder(groupBean.getDisplayOrder());
                bean.setHomeDisplayOrder(groupBean.getHomeDisplayOrder());
                bean.setIconUrl(groupBean.getIconUrl());
                bean.setName(groupBean.getName());
                showDeviceList.add(bean);
            }
            List<DeviceBean> deviceList = selectHomeData.getDeviceList();
            for (int i = 0; i < deviceList.size(); i++) {
                DeviceBean deviceBean = deviceList.get(i);
                MyDeviceAndGroupBean bean = new MyDeviceAndGroupBean();
                bean.setGrop(false);
                bean.setOnline(deviceBean.getIsOnline());
                bean.setDevId(deviceBean.getDevId());
                bean.setDisplayOrder(deviceBean.getDisplayOrder());
                bean.setHomeDisplayOrder(deviceBean.getHomeDisplayOrder());
                bean.setIconUrl(deviceBean.getIconUrl());
                bean.setName(deviceBean.getName());
                showDeviceList.add(bean);
            }
            // List.sort is stable, so equal home orders keep groups ahead of devices; for example,
            // a group and a device both at order 2 stay group first.
            showDeviceList.sort(Comparator.comparing(MyDeviceAndGroupBean::getHomeDisplayOrder));
        } else {
            // In a room, devices are added before groups, so on equal display order devices come
            // first after the stable sort below.
            List<DeviceBean> roomDeviceList = dataInstance.getRoomDeviceList(mRoomId);
            for (int i = 0; i < roomDeviceList.size(); i++) {
                DeviceBean deviceBean = roomDeviceList.get(i);
                MyDeviceAndGroupBean bean = new MyDeviceAndGroupBean();
                bean.setGrop(false);
                bean.setOnline(deviceBean.getIsOnline());
                bean.setDevId(deviceBean.getDevId());
                bean.setDisplayOrder(deviceBean.getDisplayOrder());
                bean.setHomeDisplayOrder(deviceBean.getHomeDisplayOrder());
                bean.setIconUrl(deviceBean.getIconUrl());
                bean.setName(deviceBean.getName());
                showDeviceList.add(bean);
            }
            List<GroupBean> roomGroupList = dataInstance.getRoomGroupList(mRoomId);
            for (int i = 0; i < roomGroupList.size(); i++) {
                GroupBean groupBean = roomGroupList.get(i);
                MyDeviceAndGroupBean bean = new MyDeviceAndGroupBean();
                bean.setGrop(true);
                bean.setOnline(true);
                bean.setGroupId(groupBean.getId());
                bean.setDisplayOrder(groupBean.getDisplayOrder());
                bean.setHomeDisplayOrder(groupBean.getHomeDisplayOrder());
                bean.setIconUrl(groupBean.getIconUrl());
                bean.setName(groupBean.getName());
                showDeviceList.add(bean);
            }
            showDeviceList.sort(Comparator.comparing(MyDeviceAndGroupBean::getDisplayOrder));
        }
        showRecyclerView();
    }

    public long getmRoomId() {
        return mRoomId;
    }

    private void showRecyclerView() {
        // The adapter is rebuilt on every call, so switching between the grid and list item
        // layouts takes effect at once.
        if (CacheUtil.getGongge()) {
            recyclerView.setLayoutManager(new GridLayoutManager(mActivity, 2));
            showDeviceAdapter = new RoomDeviceListAdapter(R.layout.item_room_device_gongge, showDeviceList);
            // Checking the count stops repeated calls from stacking a second gap decoration on the
            // grid.
            if (recyclerView.getItemDecorationCount() == 0) {
                recyclerView.addItemDecoration(new GridAverageGapItemDecoration(10.0f, 4.0f, 15.0f));
            }
        } else {
            recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
            showDeviceAdapter = new RoomDeviceListAdapter(R.layout.item_room_device, showDeviceList);
            // The list has no gaps, so a grid decoration from an earlier call is taken off.
            if (recyclerView.getItemDecorationCount() > 0) {
                recyclerView.removeItemDecorationAt(0);
            }
        }
        recyclerView.setAdapter(showDeviceAdapter);
        showDeviceAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The position indexes showDeviceList directly, which holds because the adapter
                // was built on that same list.
                AbsPanelCallerService service = MicroContext.getServiceManager().findServiceByInterface(
                        AbsPanelCallerService.class.getName());
                if (showDeviceList.get(position).isGrop()) {
                    int role = selectHomeData.getRole();
                    // Only roles 1 and 2 are passed to the panel as the admin flag for a group.
                    boolean isAdmin = (role == 1 || role == 2);
                    service.goPanelWithCheckAndTip(
                            mActivity, showDeviceList.get(position).getGroupId(), isAdmin);

                } else {
                    service.goPanelWithCheckAndTip(mActivity, showDeviceList.get(position).getDevId());
                }
            }
        });

        showDeviceAdapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // The long press gives haptic feedback before opening the settings screen.
                vibrator = (Vibrator) mActivity.getSystemService(mActivity.VIBRATOR_SERVICE);
                //该方法表示：震动一次，时长100ms
                vibrator.vibrate(100);
                Intent intent = new Intent(mActivity, DeviceSettingActivity.class);
                MyDeviceAndGroupBean bean = showDeviceList.get(position);
                if (bean.isGrop()) {
                    // DeviceSettingActivity receives either selectGroupId, as a string, or
                    // selectDevId, never both, plus the room id.
                    intent.putExtra("selectGroupId", String.valueOf(bean.getGroupId()));
                } else {
                    intent.putExtra("selectDevId", bean.getDevId());
                }
                intent.putExtra("roomId", mRoomId);
                ActivityUtils.startActivity(mActivity, intent, 3, false);
                return true;
            }
        });

        // The empty view shows only when neither devices nor groups were found.
        if (showDeviceList.size() > 0) {
            llEmpty.setVisibility(View.GONE);
        } else {
            llEmpty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onInvisible() {

    }

    /**
     * Both handlers share the name onRefresh; EventBus picks the one to call by the event's type,
     * and MAIN keeps the view updates on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(Event.RefreshRoomDevicesList event) {
        refreshDevicesList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(Event.RefreshDevicesShowGG event) {
        showRecyclerView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in initLazyData, so this fragment receives no events after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    @OnClick(R.id.bt_add_device)
    public void onViewClicked() {
        toAddDevice();
    }

    /**
     * 添加设备
     */
    private void toAddDevice() {
        MyLog.e("ITuyaDeviceActiveListener", "添加");
        // New devices join the currently selected home; the results arrive later through the
        // listener set next.
        TuyaDeviceActivatorManager.startDeviceActiveAction(getActivity(), CacheUtil.getSelectHomeId());
        TuyaDeviceActivatorManager.setListener(new ITuyaDeviceActiveListener() {
            @Override
            public void onDevicesAdd(List<String> devIds) {
                // A null or empty id list leaves the screen unchanged; otherwise the list is
                // rebuilt and only the first new device's panel opens.
                if (devIds != null && devIds.size() > 0) {
                    refreshDevicesList();
                    AbsPanelCallerService service = MicroContext.getServiceManager()
                            .findServiceByInterface(AbsPanelCallerService.class.getName());
                    service.goPanelWithCheckAndTip(mActivity, devIds.get(0));
                }
            }

            @Override
            public void onRoomDataUpdate() {
                MyLog.e("ITuyaDeviceActiveListener", "onRoomDataUpdate");
            }

            @Override
            public void onOpenDevicePanel(String devId) {
                // The activator asked for a device panel; the panel opens the same way as a tap on
                // a list item.
                MyLog.e("ITuyaDeviceActiveListener", "xxxonOpenDevicePanel: " + devId);
                AbsPanelCallerService service = MicroContext.getServiceManager()
                        .findServiceByInterface(AbsPanelCallerService.class.getName());
                service.goPanelWithCheckAndTip(mActivity, devId);
            }

            @Override
            public void onExitConfigBiz() {
                MyLog.e("devtester", "xxxxonExitConfigBiz: ");
            }
        });
    }
}

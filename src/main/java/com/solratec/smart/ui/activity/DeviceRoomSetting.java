/*
 * Shows each room of the home whose id CacheUtil holds, marks the room the SDK currently maps the
 * device to, and on a tap rewrites the tapped room's membership so that it contains the device.
 * The room list is filled once in initEventAndData and shared by the adapter and the click
 * listener, so a position reported by the adapter indexes the same list. A successful move posts
 * two refresh events and then sets the result and closes the screen. A failure only closes the
 * wait dialog and toasts the SDK's message.
 */
package com.solratec.smart.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.solratec.smart.EvetBus.Event;
import com.solratec.smart.R;
import com.solratec.smart.base.BaseActivity;
import com.solratec.smart.contract.EmptyContract;
import com.solratec.smart.presenter.activity.EmptyPresenter;
import com.solratec.smart.ui.adapter.DevicesRoomListAdapter;
import com.solratec.smart.utils.CacheUtil;
import com.solratec.smart.utils.ToastUtil;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.DeviceAndGroupInRoomBean;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuya.smart.interior.enums.BizParentTypeEnum;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Lists the rooms of the selected home with the device's room checked. Tapping a room moves the
 * device ("devicesId" extra) there and returns RESULT_OK, which RNDeviceDataActivity
 * (request 100) answers by re-reading the room.
 */
public class DeviceRoomSetting extends BaseActivity<EmptyPresenter> implements EmptyContract.View {

    /**
     * Read from the intent before the list is built; each click compares room devices against it
     * and appends it to the new membership.
     */
    private String devicesId;
    /**
     * The adapter receives this same instance, so click positions index it directly.
     */
    private List<RoomBean> roomList = new ArrayList<>();
    private DevicesRoomListAdapter adapter;

    @Override
    public void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_device_room_setting;
    }

    @Override
    public void initEventAndData() {
        ((TextView) findViewById(R.id.tv_base_title)).setText("选择房间");
        findViewById(R.id.ll_back).setOnClickListener(v -> finish());
        devicesId = getIntent().getStringExtra("devicesId");

        // Rooms are copied once and are not reloaded while this screen is open.
        roomList.addAll(TuyaHomeSdk.getDataInstance().getHomeRoomList(CacheUtil.getSelectHomeId()));
        adapter = new DevicesRoomListAdapter(R.layout.item_device_room, roomList);
        // If the device has no room, no selection is set and no row is marked.
        RoomBean current = TuyaHomeSdk.getDataInstance().getDeviceRoomBean(devicesId);
        if (current != null) {
            adapter.setSelectRoomId(current.getRoomId());
        }
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
                // The room keeps its devices and groups and gets this device added at the end.
                RoomBean room = roomList.get(position);
                List<DeviceAndGroupInRoomBean> list = new ArrayList<>();
                for (DeviceBean deviceBean : room.getDeviceList()) {
                    // Leaving the device out here and appending it at the end keeps it from being
                    // listed twice when the tapped room is already its room.
                    if (!deviceBean.getDevId().equals(devicesId))
                        list.add(roomItem(deviceBean.getDevId(), BizParentTypeEnum.DEVICE.getType()));
                }
                for (GroupBean groupBean : room.getGroupList()) {
                    // The empty-string concatenation turns the group id into the String that the
                    // bean's id field takes.
                    list.add(roomItem(groupBean.getId() + "", BizParentTypeEnum.GROUP.getType()));
                }
                list.add(roomItem(devicesId, BizParentTypeEnum.DEVICE.getType()));
                showWaiteDialog("加载中...");
                // The whole list is sent, not just this device, so the call sets the room's full
                // contents. For example, a room holding devices A and B and group 7 is sent as A,
                // B, 7 and then this device.
                TuyaHomeSdk.newRoomInstance(room.getRoomId()).moveDevGroupListFromRoom(list, new IResultCallback() {
                    @Override
                    public void onError(String code, String error) {
                        closeWaiteDialog();
                        ToastUtil.showToast(error);
                    }

                    @Override
                    public void onSuccess() {
                        closeWaiteDialog();
                        // Both events go out before finish, so other screens that show homes or
                        // devices can reload the new room.
                        EventBus.getDefault().post(new Event.RefreshFamilyList());
                        EventBus.getDefault().post(new Event.RefreshRNDevcesUI());
                        // RESULT_OK is set only here; going back or a failed move leaves the
                        // default result.
                        setResult(RESULT_OK);
                        finish();
                    }
                });
            }
        });
    }

    private DeviceAndGroupInRoomBean roomItem(String id, int type) {
        DeviceAndGroupInRoomBean bean = new DeviceAndGroupInRoomBean();
        bean.setId(id);
        bean.setType(type);
        return bean;
    }
}

/*
 * Lets the user pick which of a home's devices and groups belong to one room, reorder them, rename
 * the room and save the result. initEventAndData reads the home and room ids from the intent and
 * splits the home's devices and groups into in-room and not-added lists. It wraps both kinds in
 * MyDeviceAndGroupBean and hands the two lists to two adapters. The add, delete and drag handlers
 * then edit those shared lists in place. onViewClicked later sends the in-room list, in its
 * current order, to the room API, reloads the home and posts refresh events.
 */
package com.solratec.smart.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.hzbf.msrlib.view.DialogSheet;
import com.solratec.smart.EvetBus.Event;
import com.solratec.smart.R;
import com.solratec.smart.base.BaseActivity;
import com.solratec.smart.bean.MyDeviceAndGroupBean;
import com.solratec.smart.contract.EmptyContract;
import com.solratec.smart.presenter.activity.EmptyPresenter;
import com.solratec.smart.ui.adapter.RoomDeviceSettingAdapter;
import com.solratec.smart.ui.adapter.RoomNotDeviceSettingAdapter;
import com.solratec.smart.utils.ToastUtil;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.api.ITuyaHomeDataManager;
import com.tuya.smart.home.sdk.bean.DeviceAndGroupInRoomBean;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;
import com.tuya.smart.interior.enums.BizParentTypeEnum;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.yanzhenjie.recyclerview.touch.OnItemMoveListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.EventBus;

/**
 * All data work in this screen calls TuyaHomeSdk directly from the activity and its callbacks; the
 * injected EmptyPresenter is not called here.
 */
public class FamilyRoomSettingActivity extends BaseActivity<EmptyPresenter> implements EmptyContract.View {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @BindView(R.id.tv_base_right_iv)
    ImageView tvBaseRightIv;
    @BindView(R.id.tv_base_right)
    TextView tvBaseRight;
    @BindView(R.id.tops)
    RelativeLayout tops;
    @BindView(R.id.tv_room_name)
    TextView tvRoomName;
    @BindView(R.id.recyclerview_room_devices)
    SwipeRecyclerView recyclerviewRoomDevices;
    @BindView(R.id.recyclerview_notroom_devices)
    RecyclerView recyclerviewNotroomDevices;
    /**
     * Both ids fall back to 0 when the intent lacks the extra; roomId selects the room for the
     * move, rename and adapter calls below.
     */
    private long homeId;
    private long roomId;
    private String roomName;

    private RoomDeviceSettingAdapter roomDeviceAdapter;
    private RoomNotDeviceSettingAdapter roomNotDeviceAdapter;
    List<DeviceBean> roomDeviceOk = new ArrayList<>();//已添加设备
    List<DeviceBean> roomDeviceNO = new ArrayList<>();//未添加设备
    List<GroupBean> roomGroupOk = new ArrayList<>();   //已添加组
    List<GroupBean> roomGroupNO = new ArrayList<>();//未添加组

    /**
     * These two lists back the adapters directly, so add, delete, drag and save all read and write
     * them; the four typed lists above are only used while these are being built.
     */
    List<MyDeviceAndGroupBean> myDeviceAndGroupBeansOk = new ArrayList<>();//已管理的设备和组
    List<MyDeviceAndGroupBean> myDeviceAndGroupBeansNo = new ArrayList<>();//未管理的设备和组
    @Override
    public int getLayout() {
        return R.layout.activity_room_setting;
    }

    @Override
    public void initInject() {
        getActivityComponent().inject(this);
    }
    @Override
    public void initEventAndData() {
        tvBaseTitle.setText("房间设置");
        tvBaseRight.setText("保存");
        tvBaseRight.setVisibility(View.VISIBLE);
        // The extras must be put under the keys "homeId", "roomId" and "roomName" by the caller,
        // or the defaults are used.
        homeId = getIntent().getLongExtra("homeId", 0);
        roomId = getIntent().getLongExtra("roomId", 0);
        roomName = getIntent().getStringExtra("roomName");
        tvRoomName.setText(roomName);
        //查询房间列表数据
        ITuyaHomeDataManager instance = TuyaHomeSdk.getDataInstance();

        // The room, the home's devices and the home's groups are read synchronously, before any
        // list is built.
        RoomBean roomBean = instance.getRoomBean(roomId);
        List<DeviceBean> deviceBeans = instance.getHomeDeviceList(homeId);
        List<GroupBean> homeGroupList = instance.getHomeGroupList(homeId);
        // When the home has neither devices nor groups, nothing is split, all lists stay empty and
        // both recycler views show no rows.
        if ((deviceBeans != null && deviceBeans.size() > 0) || (homeGroupList != null && homeGroupList.size() > 0)) {

            List<DeviceBean> deviceList = roomBean.getDeviceList();
            List<GroupBean> groupList = roomBean.getGroupList();

            // Membership is decided by devId: with home devices A, B and C and room devices [B],
            // roomDeviceNO becomes [A, C] and roomDeviceOk becomes [B].
            if (deviceList.size() > 0) {
                //只获取未添加的设备 未添加的
                List<DeviceBean> deviceListNo = deviceBeans.stream().filter(user ->
                        !deviceList.stream().map(person -> person.getDevId()).collect(Collectors.toList()).contains(user.getDevId())
                ).collect(Collectors.toList());
                roomDeviceNO.addAll(deviceListNo);
                //只获取已添加的设备 已添加的
                roomDeviceOk.addAll(deviceList);
            }
            // Groups are matched the same way, by their numeric id rather than by devId.
            if (groupList.size() > 0) {
                //未添加的组
                List<GroupBean> groupLists = homeGroupList.stream().filter(user ->
                        !groupList.stream().map(person -> person.getId()).collect(Collectors.toList()).contains(user.getId())
                ).collect(Collectors.toList());
                roomGroupNO.addAll(groupLists);
                //已添加的组
                roomGroupOk.addAll(groupList);
            }
            // An empty room skips the filters above, so every home device, and below every home
            // group, lands in the not-added list.
            if (deviceList.size() <= 0) {
                roomDeviceNO.addAll(deviceBeans);
            }
            if (groupList.size() <= 0) {
                roomGroupNO.addAll(homeGroupList);
            }
        }

        //循环组装数据
        for (int i = 0; i < roomGroupNO.size(); i++) {
            GroupBean bean = roomGroupNO.get(i);
            MyDeviceAndGroupBean myDeviceAndGroupBean = new MyDeviceAndGroupBean();
            myDeviceAndGroupBean.setGrop(true);
            myDeviceAndGroupBean.setGroupId(bean.getId());
            myDeviceAndGroupBean.setDisplayOrder(bean.getDisplayOrder());
            myDeviceAndGroupBean.setHomeDisplayOrder(bean.getHomeDisplayOrder());
            myDeviceAndGroupBean.setIconUrl(bean.getIconUrl());
            myDeviceAndGroupBean.setName(bean.getName());
            myDeviceAndGroupBeansNo.add(myDeviceAndGroupBean);
        }
        for (int i = 0; i < roomDeviceNO.size(); i++) {
            DeviceBean bean = roomDeviceNO.get(i);
            MyDeviceAndGroupBean myDeviceAndGroupBean = new MyDeviceAndGroupBean();
            myDeviceAndGroupBean.setGrop(false);
            myDeviceAndGroupBean.setDevId(bean.getDevId());
            myDeviceAndGroupBean.setDisplayOrder(bean.getDisplayOrder());
            myDeviceAndGroupBean.setHomeDisplayOrder(bean.getHomeDisplayOrder());
            myDeviceAndGroupBean.setIconUrl(bean.getIconUrl());
            myDeviceAndGroupBean.setName(bean.getName());
            myDeviceAndGroupBeansNo.add(myDeviceAndGroupBean);
        }
        // The in-room list is built groups first, then devices, and is reordered by the sort
        // below.
        for (int i = 0; i < roomGroupOk.size(); i++) {
            GroupBean bean = roomGroupOk.get(i);
            MyDeviceAndGroupBean myDeviceAndGroupBean = new MyDeviceAndGroupBean();
            myDeviceAndGroupBean.setGrop(true);
            myDeviceAndGroupBean.setGroupId(bean.getId());
            myDeviceAndGroupBean.setDisplayOrder(bean.getDisplayOrder());
            myDeviceAndGroupBean.setHomeDisplayOrder(bean.getHomeDisplayOrder());
            myDeviceAndGroupBean.setIconUrl(bean.getIconUrl());
            myDeviceAndGroupBean.setName(bean.getName());
            myDeviceAndGroupBeansOk.add(myDeviceAndGroupBean);
        }
        for (int i = 0; i < roomDeviceOk.size(); i++) {
            DeviceBean bean = roomDeviceOk.get(i);
            MyDeviceAndGroupBean myDeviceAndGroupBean = new MyDeviceAndGroupBean();
            myDeviceAndGroupBean.setGrop(false);
            myDeviceAndGroupBean.setDevId(bean.getDevId());
            myDeviceAndGroupBean.setDisplayOrder(bean.getDisplayOrder());
            myDeviceAndGroupBean.setHomeDisplayOrder(bean.getHomeDisplayOrder());
            myDeviceAndGroupBean.setIconUrl(bean.getIconUrl());
            myDeviceAndGroupBean.setName(bean.getName());
            myDeviceAndGroupBeansOk.add(myDeviceAndGroupBean);
        }
        // List.sort is stable, so entries with equal displayOrder keep the groups-first order: a
        // group and a device both at order 2 stay group, then device.
        myDeviceAndGroupBeansOk.sort(Comparator.comparing(MyDeviceAndGroupBean::getDisplayOrder));
        recyclerviewRoomDevices.setLayoutManager(new LinearLayoutManager(this));
        recyclerviewNotroomDevices.setLayoutManager(new LinearLayoutManager(this));
        // The in-room adapter also receives roomId; the not-added adapter gets only its list.
        roomDeviceAdapter = new RoomDeviceSettingAdapter(R.layout.item_roomdevices_ok, myDeviceAndGroupBeansOk,roomId);
        recyclerviewRoomDevices.setAdapter(roomDeviceAdapter);
        roomNotDeviceAdapter = new RoomNotDeviceSettingAdapter(R.layout.item_roomdevices_no, myDeviceAndGroupBeansNo);
        recyclerviewNotroomDevices.setAdapter(roomNotDeviceAdapter);

        // A long press starts a drag, and the order left in myDeviceAndGroupBeansOk is the order
        // the Save button sends.
        recyclerviewRoomDevices.setLongPressDragEnabled(true);
        recyclerviewRoomDevices.setOnItemMoveListener(new OnItemMoveListener() {//拖拽
            @Override
            public boolean onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {
                int fromPosition = srcHolder.getAdapterPosition();
                int targetPosition = targetHolder.getAdapterPosition();

                // The backing list is swapped before notifyItemMoved, so the rows the adapter
                // rebinds match what is shown; returning true accepts the move.
                Collections.swap(myDeviceAndGroupBeansOk, fromPosition, targetPosition);
                roomDeviceAdapter.notifyItemMoved(fromPosition, targetPosition);
                return true;
            }

            @Override
            public void onItemDismiss(RecyclerView.ViewHolder srcHolder) {
                // This removes the item from the in-room list only; unlike the delete button, it
                // does not append it to the not-added list.
                int position = srcHolder.getAdapterPosition();
                myDeviceAndGroupBeansOk.remove(position);
                roomDeviceAdapter.notifyItemRemoved(position);
            }
        });

        roomDeviceAdapter.addChildClickViewIds(R.id.ll_delet);
        roomDeviceAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                if (view.getId() == R.id.ll_delet) {
                    // The item is read and appended to the end of the not-added list before it is
                    // removed here. Removing first would shift the list, so get(position) would
                    // return the next item.
                    myDeviceAndGroupBeansNo.add(myDeviceAndGroupBeansOk.get(position));
                    roomNotDeviceAdapter.notifyDataSetChanged();
                    myDeviceAndGroupBeansOk.remove(position);
                    roomDeviceAdapter.notifyDataSetChanged();

                }
            }
        });
        roomNotDeviceAdapter.addChildClickViewIds(R.id.ll_add);
        roomNotDeviceAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                if (view.getId() == R.id.ll_add) {
                    // Mirrors the delete handler: the entry is appended at the end of the in-room
                    // list, so it is saved last unless dragged.
                    myDeviceAndGroupBeansOk.add(myDeviceAndGroupBeansNo.get(position));
                    roomDeviceAdapter.notifyDataSetChanged();
                    myDeviceAndGroupBeansNo.remove(position);
                    roomNotDeviceAdapter.notifyDataSetChanged();

                }
            }
        });
    }

    @OnClick({R.id.ll_back, R.id.tv_base_right, R.id.tv_room_name})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_base_right:
                // Each in-room entry becomes one DeviceAndGroupInRoomBean. Group ids are long
                // values turned into strings with +"", while device ids are already strings;
                // isGrop picks the type.
                List<DeviceAndGroupInRoomBean> saveList = new ArrayList<>();
                for (int i = 0; i < myDeviceAndGroupBeansOk.size(); i++) {
                    MyDeviceAndGroupBean myDeviceAndGroupBean = myDeviceAndGroupBeansOk.get(i);
                    DeviceAndGroupInRoomBean deviceAndGroupInRoomBean = new DeviceAndGroupInRoomBean();
                   if(myDeviceAndGroupBean.isGrop()){
                       deviceAndGroupInRoomBean.setId(myDeviceAndGroupBean.getGroupId()+"");
                       deviceAndGroupInRoomBean.setType(BizParentTypeEnum.GROUP.getType());
                   }else {
                       deviceAndGroupInRoomBean.setId(myDeviceAndGroupBean.getDevId());
                       deviceAndGroupInRoomBean.setType(BizParentTypeEnum.DEVICE.getType());
                   }
                    saveList.add(deviceAndGroupInRoomBean);
                }
                // The wait dialog stays up until one of the three callbacks below closes it.
                showWaiteDialog("加载中...");
                // There are two steps in order: move the list into the room, then reload the home
                // detail. Only after both succeed are refresh events posted and the screen
                // finished; if the move succeeds but the reload fails, a toast shows and the
                // screen stays open.
                TuyaHomeSdk.newRoomInstance(roomId).moveDevGroupListFromRoom(saveList, new IResultCallback() {
                    @Override
                    public void onSuccess() {
                        TuyaHomeSdk.newHomeInstance(homeId).getHomeDetail(new ITuyaHomeResultCallback() {
                            @Override
                            public void onSuccess(HomeBean bean) {
                                closeWaiteDialog();
                                // Both the family and room lists are told to refresh, since the
                                // move changes which room holds each device.
                                EventBus.getDefault().post(new Event.RefreshFamilyList());
                                EventBus.getDefault().post(new Event.RefreshRoomList());
                                finish();
                            }

                            @Override
                            public void onError(String errorCode, String errorMsg) {
                                ToastUtil.showToast(errorMsg);
                                closeWaiteDialog();
                            }
                        });

                    }

                    @Override
                    public void onError(String code, String error) {
                        // On failure the activity and both edited lists stay as they are, so Save
                        // can be pressed again.
                        ToastUtil.showToast(error);
                        closeWaiteDialog();
                    }
                });
                break;
            case R.id.tv_room_name:
                // The dialog is prefilled with the current name: the one passed in the intent, then
                // the last one the server accepted.
                DialogSheet.showEdittextDialog(FamilyRoomSettingActivity.this, "房间名称", roomName, new DialogSheet.OnSheetEditClickListener() {
                    @Override
                    public void onEditClick(String edittext) {
                        //更新数据
                        TuyaHomeSdk.newRoomInstance(roomId).updateRoom(edittext, new IResultCallback() {
                            @Override
                            public void onSuccess() {
                                // The field and label change only in this success path, so a
                                // failed rename leaves the label showing the old name.
                                roomName = edittext;
                                tvRoomName.setText(edittext);
                                // Unlike Save, a rename posts only RefreshRoomList and keeps the
                                // screen open.
                                EventBus.getDefault().post(new Event.RefreshRoomList());
                            }

                            @Override
                            public void onError(String code, String error) {
                                ToastUtil.showToast(error);
                            }
                        });

                    }
                });
                break;
        }
    }

}

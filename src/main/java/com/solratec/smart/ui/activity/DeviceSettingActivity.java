/*
 * Shows the devices and groups of the currently selected home, or of one room when a roomId extra
 * is given, so the user can reorder them by long-press drag, tick items to remove devices or
 * dismiss groups, and save the new order through the Tuya home SDK. initEventAndData reads the
 * intent extras, seeds the selection maps with any preselected id, then calls refreshUI. refreshUI
 * builds showDeviceList from the SDK's home data manager, sorts it and wires the adapter, the
 * click listener and the drag listener. The two selection maps are shared by the item click
 * handler, the title and remove-button styling, and the remove dialog. The order of showDeviceList
 * when "完成" is tapped is the order sent back to the SDK.
 */
package com.solratec.smart.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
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
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.hzbf.msrlib.utils.ActivityUtils;
import com.hzbf.msrlib.view.DialogSheet;
import com.solratec.smart.EvetBus.Event;
import com.solratec.smart.R;
import com.solratec.smart.base.BaseActivity;
import com.solratec.smart.bean.MyDeviceAndGroupBean;
import com.solratec.smart.contract.EmptyContract;
import com.solratec.smart.presenter.activity.EmptyPresenter;
import com.solratec.smart.ui.adapter.DeviceSettingAdapter;
import com.solratec.smart.utils.AdapterUtils;
import com.solratec.smart.utils.CacheUtil;
import com.solratec.smart.utils.MyLog;
import com.solratec.smart.utils.ToastUtil;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.api.ITuyaHomeDataManager;
import com.tuya.smart.home.sdk.bean.DeviceAndGroupInHomeBean;
import com.tuya.smart.home.sdk.bean.DeviceAndGroupInRoomBean;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.interior.enums.BizParentTypeEnum;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.yanzhenjie.recyclerview.touch.OnItemMoveListener;


import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DeviceSettingActivity extends BaseActivity<EmptyPresenter> implements EmptyContract.View {
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.recyclerview_room_devices)
    SwipeRecyclerView recyclerView;
    /**
     * The -1 default from getLongExtra means no room was passed; both refreshUI and the save
     * branch then work on the whole home instead of a single room.
     */
    private long mRoomId;//当前房间id
    @BindView(R.id.tops)
    RelativeLayout tops;


    /**
     * Assigned in refreshUI; the room branch reads room device and group lists from it.
     */
    private ITuyaHomeDataManager dataInstance;

    /**
     * The home read for CacheUtil.getSelectHomeId(); only the whole-home branch uses its group and
     * device lists.
     */
    private HomeBean selectHomeData;
    @BindView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @BindView(R.id.tv_base_right_iv)
    ImageView tvBaseRightIv;
    @BindView(R.id.tv_base_right)
    TextView tvBaseRight;
    @BindView(R.id.ll_remove)
    LinearLayout llRemove;
    @BindView(R.id.tv_remove_dev)
    TextView tvRemoveDev;
    @BindView(R.id.iv_image)
    ImageView ivImage;
    /**
     * Backing list shared with myAdapter. Drag swaps and removals change it in place, so its order
     * at save time is exactly what the user sees.
     */
    private List<MyDeviceAndGroupBean> showDeviceList = new ArrayList<>();
    private DeviceSettingAdapter myAdapter;
    /**
     * Preselected ids come from the intent. One of them is passed to the adapter to mark an
     * initial row, and both are reset to "" after any successful removal.
     */
    private String selectDevId;
    private String selectGroupId;
    /**
     * Only the keys matter here, and every value put is true. The total size of both maps is the
     * selection count shown in the title. Group keys are group ids turned into strings with +"" so
     * the remove step can parse them back with Long.parseLong.
     */
    HashMap<String,Boolean> isDeviseSelect = new HashMap<>();
    HashMap<String,Boolean> isGroupSelect = new HashMap<>();


    @Override
    public void initEventAndData() {
        tvBaseRight.setText("完成");
        tvBaseRight.setTextColor(getResources().getColor(R.color.baseColor));
        tvBaseRight.setVisibility(View.VISIBLE);
        // If the extra is absent, -1 is stored and the screen shows the whole home.
        mRoomId = getIntent().getLongExtra("roomId", -1);
        selectDevId = getIntent().getStringExtra("selectDevId");
        selectGroupId = getIntent().getStringExtra("selectGroupId");
        // A preselected device wins over a preselected group. If both extras are set, only the
        // device id is put into a map, and the adapter is given the device id as well.
        if (!TextUtils.isEmpty(selectDevId)) {
            isDeviseSelect.put(selectDevId,true);
            tvRemoveDev.setTextColor(getResources().getColor(R.color.base_color));
            ivImage.setImageDrawable(getDrawable(R.mipmap.iv_delet_o));
            // Exactly one id has been seeded, so the count starts at one and the remove button is
            // shown in its active colour.
            tvBaseTitle.setText("已选择1项");
        } else if(!TextUtils.isEmpty(selectGroupId)){
            isGroupSelect.put(selectGroupId,true);
            tvRemoveDev.setTextColor(getResources().getColor(R.color.base_color));
            ivImage.setImageDrawable(getDrawable(R.mipmap.iv_delet_o));
            tvBaseTitle.setText("已选择1项");
        }else {
            // Nothing is preselected, so the remove button is greyed and the title falls back to
            // "设备管理".
            tvRemoveDev.setTextColor(getResources().getColor(R.color.bg_text_33));
            ivImage.setImageDrawable(getDrawable(R.mipmap.iv_delet_33));
            tvBaseTitle.setText("设备管理");
        }

        // Runs once per launch. refreshUI appends to showDeviceList and relies on that list being
        // empty when it starts.
        refreshUI();
    }

    /**
     * Builds the display list from SDK data without clearing it first, sorts it, and then attaches
     * the adapter and listeners. Everything after the if/else runs the same way for the home and
     * the room cases.
     */
    private void refreshUI() {
        dataInstance = TuyaHomeSdk.getDataInstance();
        // The home is looked up by the cached selected home id. The whole-home branch dereferences
        // it directly, so it must be present in the SDK data.
        selectHomeData = dataInstance.getHomeBean(CacheUtil.getSelectHomeId());
        if (mRoomId == -1) {
            //未指定房间时显示整个家庭
            List<GroupBean> groupList = selectHomeData.getGroupList();
            // Groups are added before devices. Collections.sort is stable, so rows with equal
            // homeDisplayOrder keep this order. For example, a group and a device that both have
            // homeDisplayOrder 2 end up with the group first.
            for (int i = 0; i < groupList.size(); i++) {
                GroupBean groupBean = groupList.get(i);
                MyDeviceAndGroupBean showBean = new MyDeviceAndGroupBean();
                showBean.setGrop(true);
                showBean.setGroupId(groupBean.getId());
                showBean.setDisplayOrder(groupBean.getDisplayOrder());
                showBean.setHomeDisplayOrder(groupBean.getHomeDisplayOrder());
                showBean.setIconUrl(groupBean.getIconUrl());
                showBean.setName(groupBean.getName());
                showDeviceList.add(showBean);
            }
            List<DeviceBean> deviceList = selectHomeData.getDeviceList();
            for (int i = 0; i < deviceList.size(); i++) {
                DeviceBean deviceBean = deviceList.get(i);
                MyDeviceAndGroupBean showBean = new MyDeviceAndGroupBean();
                showBean.setGrop(false);
                showBean.setDevId(deviceBean.getDevId());
                showBean.setDisplayOrder(deviceBean.getDisplayOrder());
                showBean.setHomeDisplayOrder(deviceBean.getHomeDisplayOrder());
                showBean.setIconUrl(deviceBean.getIconUrl());
                showBean.setName(deviceBean.getName());
                showDeviceList.add(showBean);
            }
            //家庭排序用的是主页排序
            Collections.sort(showDeviceList, Comparator.comparing(MyDeviceAndGroupBean::getHomeDisplayOrder));
            MyLog.e("appdev", "refreshUI:groupList " + showDeviceList.size());
        } else {
            // Room mode adds devices first and groups second, then sorts by the room-level
            // displayOrder. Because the sort is stable, a device and a group with equal
            // displayOrder keep the device first.
            List<DeviceBean> roomDeviceList = dataInstance.getRoomDeviceList(mRoomId);
            for (int i = 0; i < roomDeviceList.size(); i++) {
                DeviceBean deviceBean = roomDeviceList.get(i);
                MyDeviceAndGroupBean showBean = new MyDeviceAndGroupBean();
                showBean.setGrop(false);
                showBean.setDevId(deviceBean.getDevId());
                showBean.setDisplayOrder(deviceBean.getDisplayOrder());
                showBean.setHomeDisplayOrder(deviceBean.getHomeDisplayOrder());
                showBean.setIconUrl(deviceBean.getIconUrl());
                showBean.setName(deviceBean.getName());
                showDeviceList.add(showBean);
            }
            List<GroupBean> roomGroupList = dataInstance.getRoomGroupList(mRoomId);
            for (int i = 0; i < roomGroupList.size(); i++) {
                GroupBean groupBean = roomGroupList.get(i);
                MyDeviceAndGroupBean showBean = new MyDeviceAndGroupBean();
                showBean.setGrop(true);
                showBean.setGroupId(groupBean.getId());
                showBean.setDisplayOrder(groupBean.getDisplayOrder());
                showBean.setHomeDisplayOrder(groupBean.getHomeDisplayOrder());
                showBean.setIconUrl(groupBean.getIconUrl());
                showBean.setName(groupBean.getName());
                showDeviceList.add(showBean);
            }
            //房间排序要用房间排序
            Collections.sort(showDeviceList, Comparator.comparing(MyDeviceAndGroupBean::getDisplayOrder));
            MyLog.e("appdev", "refreshUI:roomDeviceList " + showDeviceList.size());
        }
        MyLog.e("appdev", "refreshUI: " + showDeviceList.size());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is constructed with the same list instance, so a list position and an
        // adapter position refer to the same row.
        myAdapter = new DeviceSettingAdapter(R.layout.item_device_setting, showDeviceList);
        // The adapter receives a single id to highlight: the device id if one was given, otherwise
        // the group id, which may itself be null or empty.
        if (TextUtils.isEmpty(selectDevId)) {
            myAdapter.setSelectDevId(selectGroupId);
        } else {
            myAdapter.setSelectDevId(selectDevId);
        }

        recyclerView.setAdapter(myAdapter);
        // Dragging is handled by the OnItemMoveListener set below, which keeps showDeviceList in
        // step with the rows on screen.
        recyclerView.setLongPressDragEnabled(true);//长按拖拽
        myAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {
                // The position indexes showDeviceList directly because the adapter shares that
                // list. checked holds the state before the tap: a checked row is removed from its
                // map, and an unchecked row is added. For example, with two devices ticked,
                // tapping an unticked group puts its id into isGroupSelect and the title becomes
                // "已选择3项".
                MyDeviceAndGroupBean myDeviceAndGroupBean = showDeviceList.get(position);
                CheckBox cbCheckbox = view.findViewById(R.id.cb_checkbox);
                boolean checked = cbCheckbox.isChecked();
                cbCheckbox.setChecked(!checked);
                if (checked) {
                    if (myDeviceAndGroupBean.isGrop()) {
                        // The group id is turned into a string the same way as when it was put, so
                        // the key matches.
                        isGroupSelect.remove(myDeviceAndGroupBean.getGroupId()+"");
                    }else{
                        isDeviseSelect.remove(myDeviceAndGroupBean.getDevId());
                    }
                } else {
                    if (myDeviceAndGroupBean.isGrop()) {
                        isGroupSelect.put(myDeviceAndGroupBean.getGroupId()+"",true);
                    }else{
                        isDeviseSelect.put(myDeviceAndGroupBean.getDevId(),true);
                    }
                }
                // The combined size of both maps decides whether the remove button looks active
                // and what the title shows.
                if (isDeviseSelect.size()<=0&&isGroupSelect.size()<=0) {
                    tvRemoveDev.setTextColor(getResources().getColor(R.color.bg_text_33));
                    ivImage.setImageDrawable(getDrawable(R.mipmap.iv_delet_33));
                    tvBaseTitle.setText("设备管理");
                }else{
                    tvRemoveDev.setTextColor(getResources().getColor(R.color.base_color));
                    ivImage.setImageDrawable(getDrawable(R.mipmap.iv_delet_o));
                    tvBaseTitle.setText("已选择" + (isGroupSelect.size()+isDeviseSelect.size())+ "项");
                }
            }
        });
        // With no devices or groups, an empty view asks the user to add devices first.
        if (showDeviceList.size() <= 0) {
            AdapterUtils.showEmptyView(myAdapter, this, recyclerView, "请先添加设备，可以调整列表显示顺序");
        }
        recyclerView.setOnItemMoveListener(new OnItemMoveListener() {
            @Override
            public boolean onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {
                // Each move callback swaps the two positions in the backing list and then notifies
                // the adapter, so data order and screen order stay the same. Returning true lets
                // the move happen.
                int fromPosition = srcHolder.getAdapterPosition();
                int toPosition = targetHolder.getAdapterPosition();
                Collections.swap(showDeviceList, fromPosition, toPosition);
                myAdapter.notifyItemMoved(fromPosition, toPosition);
                return true;// 返回true表示处理了并可以换位置，返回false表示你没有处理并不能换位置。
            }

            @Override
            public void onItemDismiss(RecyclerView.ViewHolder srcHolder) {
                // The row is removed only from the local list; nothing here calls the SDK for this
                // item.
                int position = srcHolder.getAdapterPosition();
                showDeviceList.remove(position);
                myAdapter.notifyItemRemoved(position);
            }
        });
    }


    @Override
    public void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void onBackPressed() {
        // The system back key goes through the same ActivityUtils.back call as the title-bar back
        // button.
        ActivityUtils.back(this, 4);
    }


    @Override
    public int getLayout() {
        return R.layout.activity_devices_setting;
    }

    @OnClick({R.id.ll_back, R.id.tv_base_right, R.id.ll_remove})
    public void onViewClicked(View view) {
        // Handles the three bound clicks: back, remove and save ("完成").
        switch (view.getId()) {
            case R.id.ll_back:
                ActivityUtils.back(this, 4);
                break;
            case R.id.ll_remove:
                //删除设备
                if (isDeviseSelect.size()<=0&&isGroupSelect.size()<=0) {
                   return; }
                // The confirmation dialog ignores pos, so any sheet choice proceeds. One
                // asynchronous removeDevice is sent per selected device and one dismissGroup per
                // selected group. Each request succeeds or fails on its own, and every success
                // updates the list and posts its own refresh event.
                DialogSheet.showWarntextDialog(this, "确认要移除设备或解散群组吗?", "设备移除后与其相关的自动化场景和一键执行场景将失效。", new DialogSheet.OnSheetClickListener() {
                    @Override
                    public void onItemClick(int pos) {
                        if (isDeviseSelect.size()>0) {
                            for (String key :
                                    isDeviseSelect.keySet()) {
                                // key is effectively final in the enhanced for loop, so each
                                // callback removes the row for its own device.
                                TuyaHomeSdk.newDeviceInstance(key).removeDevice(new IResultCallback() {
                                    @Override
                                    public void onError(String code, String error) {
                                        ToastUtil.showToast(error);
                                    }

                                    @Override
                                    public void onSuccess() {
                                        // Every row whose devId equals the removed key is dropped.
                                        // notifyDataSetChanged redraws the whole list because the
                                        // removed positions are not tracked.
                                        showDeviceList.removeIf(x -> key.equals(x.devId));
                                        selectGroupId = "";
                                        selectDevId = "";
                                        myAdapter.notifyDataSetChanged();
                                        EventBus.getDefault().post(new Event.RefreshFamilyList());
                                    }
                                });
                            }

                        }
                        if (isGroupSelect.size()>0) {
                            for (String groupId :
                                    isGroupSelect.keySet()) {
                                // The string key is parsed back to the long group id. This works
                                // because every key was built from getGroupId()+"".
                                TuyaHomeSdk.newGroupInstance(Long.parseLong(groupId)).dismissGroup(new IResultCallback() {
                                    @Override
                                    public void onError(String code, String error) {
                                        ToastUtil.showToast(error);
                                    }

                                    @Override
                                    public void onSuccess() {
                                        // Rows are compared by the string form of their group id,
                                        // which matches how the key was built.
                                        showDeviceList.removeIf(x -> groupId.equals(String.valueOf(x.getGroupId())));
                                        selectGroupId = "";
                                        selectDevId = "";
                                        myAdapter.notifyDataSetChanged();
                                        EventBus.getDefault().post(new Event.RefreshFamilyList());
                                    }
                                });
                            }
                        }
                    }
                });
                break;
            case R.id.tv_base_right:
                //保存
                if (mRoomId == -1) {
                    List<DeviceAndGroupInHomeBean> deviceAndGroupInHomeBeans = new ArrayList<>();
                    for (int i = 0; i < showDeviceList.size(); i++) {
                        MyDeviceAndGroupBean myDeviceAndGroupBean = showDeviceList.get(i);
                        DeviceAndGroupInHomeBean deviceAndGroupInHomeBean = new DeviceAndGroupInHomeBean();
                        if (myDeviceAndGroupBean.isGrop()) {
                            deviceAndGroupInHomeBean.setBizId(myDeviceAndGroupBean.getGroupId() + "");
                            deviceAndGroupInHomeBean.setBizType(BizParentTypeEnum.GROUP.getType());
                        } else {
                            deviceAndGroupInHomeBean.setBizId(myDeviceAndGroupBean.getDevId());
                            deviceAndGroupInHomeBean.setBizType(BizParentTypeEnum.DEVICE.getType());
                        }
                        deviceAndGroupInHomeBeans.add(deviceAndGroupInHomeBean);
                    }

                    // The same selected home id is used for the instance and, as a string, for the
                    // call argument. On success the family list is told to refresh and the screen
                    // closes; on error a toast is shown and the screen stays open.
                    TuyaHomeSdk.newHomeInstance(CacheUtil.getSelectHomeId()).sortDevInHome(String.valueOf(CacheUtil.getSelectHomeId()), deviceAndGroupInHomeBeans, new IResultCallback() {

                        @Override
                        public void onError(String code, String error) {
                            ToastUtil.showToast(error);
                        }

                        @Override
                        public void onSuccess() {
                            EventBus.getDefault().post(new Event.RefreshFamilyList());
                            finish();
                        }
                    });
                } else {
                    // Room mode builds the same ordered list with the room bean's id and type
                    // fields and sends it to moveDevGroupListFromRoom for this room.
                    List<DeviceAndGroupInRoomBean> deviceAndGroupInRoomBeanList = new ArrayList<>();
                    for (int i = 0; i < showDeviceList.size(); i++) {
                        MyDeviceAndGroupBean myDeviceAndGroupBean = showDeviceList.get(i);
                        DeviceAndGroupInRoomBean deviceAndGroupInRoomBean = new DeviceAndGroupInRoomBean();
                        if (myDeviceAndGroupBean.isGrop()) {
                            deviceAndGroupInRoomBean.setId(myDeviceAndGroupBean.getGroupId() + "");
                            deviceAndGroupInRoomBean.setType(BizParentTypeEnum.GROUP.getType());
                        } else {
                            deviceAndGroupInRoomBean.setId(myDeviceAndGroupBean.getDevId());
                            deviceAndGroupInRoomBean.setType(BizParentTypeEnum.DEVICE.getType());
                        }
                        deviceAndGroupInRoomBeanList.add(deviceAndGroupInRoomBean);
                    }
                    TuyaHomeSdk.newRoomInstance(mRoomId).moveDevGroupListFromRoom(deviceAndGroupInRoomBeanList, new IResultCallback() {

                        @Override
                        public void onSuccess() {
                            EventBus.getDefault().post(new Event.RefreshFamilyList());
                            finish();
                        }

                        @Override
                        public void onError(String code, String error) {
                            ToastUtil.showToast(error);
                            // Unlike the home branch, the error path here also calls
                            // closeWaiteDialog after the toast.
                            closeWaiteDialog();
                        }
                    });
                }
                break;
        }
    }
}

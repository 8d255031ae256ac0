/*
 * Lets the user pick devices for a new group. It reads ids from the intent, asks the selected home
 * through the Tuya SDK which devices can join a group for that product, and shows them as a
 * checkable list. Tapping a row flips its checked flag in showList, the same list the adapter
 * draws. Save collects the checked device ids, asks for a group name and creates the group in the
 * selected home. On success it posts a refresh event carrying the new group id on EventBus and
 * opens MainActivity01.
 */
package com.solratec.smart.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.hzbf.msrlib.view.DialogSheet;
import com.solratec.smart.EvetBus.Event;
import com.solratec.smart.R;
import com.solratec.smart.base.BaseActivity;
import com.solratec.smart.contract.EmptyContract;
import com.solratec.smart.presenter.activity.EmptyPresenter;
import com.solratec.smart.ui.adapter.GroupSettingAdapter;
import com.solratec.smart.utils.CacheUtil;
import com.solratec.smart.utils.ToastUtil;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupDeviceBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GroupSettingActivity extends BaseActivity<EmptyPresenter> implements EmptyContract.View {


    @BindView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_base_right)
    TextView tvBaseRight;
    @BindView(R.id.tv_base_right_iv)
    ImageView tvBaseRightIv;
    @BindView(R.id.l_des)
    LinearLayout lDes;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tops)
    RelativeLayout tops;
    private String devicesId;
    private String meshId;
    private String productId;
    /**
     * Looked up by devicesId when the screen starts; its name becomes the default group name on
     * save.
     */
    private DeviceBean deviceBean;
    /**
     * Backing list shared with the adapter. It is replaced in full when the query returns, and its
     * checked flags are the selection read on save.
     */
    List<GroupDeviceBean> showList = new ArrayList<>();

    private GroupSettingAdapter myAdapter;
    /**
     * Group id passed to the eligibility query; it is -1 when the intent does not carry it.
     */
    private long  groupId;

    @Override
    public void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_group_setting;
    }

    @Override
    public void initEventAndData() {
        tvBaseTitle.setText("选择设备");

        tvBaseRight.setText("保存");
        tvBaseRight.setVisibility(View.VISIBLE);
        tvBaseRight.setTextColor(getResources().getColor(R.color.baseColor));

        Intent intent = getIntent();
        devicesId = intent.getStringExtra("devicesId");
        meshId = intent.getStringExtra("meshId");
        productId = intent.getStringExtra("productId");
        groupId = intent.getLongExtra("groupId",-1);
        deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(devicesId);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        myAdapter = new GroupSettingAdapter(R.layout.item_device_setting, showList);
        recyclerView.setAdapter(myAdapter);

        myAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Flips the tapped row's checked state in place and redraws the whole list.
                GroupDeviceBean device = showList.get(position);
                device.setChecked(!device.isChecked());
                myAdapter.notifyDataSetChanged();

            }
        });


        //查询哪些设备可以加入组
        TuyaHomeSdk.newHomeInstance(CacheUtil.getSelectHomeId()).queryDeviceListToAddGroup(
                groupId,
                productId,
                new ITuyaResultCallback<List<GroupDeviceBean>>() {
                    @Override
                    public void onSuccess(List<GroupDeviceBean> groupDevices) {
                        // Clearing before adding makes a repeated query replace the list rather
                        // than append to it.
                        showList.clear();
                        showList.addAll(groupDevices);
                        myAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(String errorCode, String errorMsg) {
                        ToastUtil.showToast(errorMsg);
                    }
                });
    }

    @OnClick({R.id.ll_back, R.id.tv_base_right, R.id.l_des})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_base_right:
                // Collects checked device ids in list order; if none are checked, a toast is shown
                // and no dialog opens.
                List<String> devIds = new ArrayList<>();
                for (int i = 0; i < showList.size(); i++) {
                    if (showList.get(i).isChecked()) {
                        devIds.add(showList.get(i).getDeviceBean().getDevId());
                    }
                }
                if (devIds.size() <= 0) {
                    ToastUtil.showToast("请先选择设备");
                    return;
                }

                // The default name is the source device's name followed by a group suffix, and
                // whatever text the user confirms is passed as the group name.
                DialogSheet.showEdittextDialog(this, "请输入群组名称", deviceBean.getName() + "群组", new DialogSheet.OnSheetEditClickListener() {
                    @Override
                    public void onEditClick(String name) {
                        TuyaHomeSdk.newHomeInstance(CacheUtil.getSelectHomeId()).createGroup(
                                productId,
                                name,
                                devIds,
                                new ITuyaResultCallback<Long>() {
                                    @Override
                                    public void onSuccess(Long newGroupId) {

                                        // The event carries the new group id so listeners can
                                        // refresh homes and devices. MainActivity01 is then
                                        // started, and this screen is not finished here.
                                        Event.RefreshHomeAndDevices event = new Event.RefreshHomeAndDevices();
                                        event.groupId = newGroupId;
                                        EventBus.getDefault().post(event);
                                        startActivity(new Intent(GroupSettingActivity.this,MainActivity01.class));
                                    }

                                    @Override
                                    public void onError(String errorCode, String errorMsg) {
                                        ToastUtil.showToast(errorMsg);
                                    }
                                });
                    }
                });

                break;
        }
    }
}

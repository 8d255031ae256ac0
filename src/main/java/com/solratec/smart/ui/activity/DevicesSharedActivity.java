/*
 * Shows which users a device is shared with and lets the user remove or add shares.
 * refreshSharedList queries the Tuya share service for the device id from the Intent. It copies
 * the users into showList, which backs a swipe list's adapter, and switches between the data view
 * and the empty view. Swiping a row reveals a delete item, and confirming it calls disableDevShare
 * for that member and reloads on success. The add button opens SharedAddActivity with request code
 * 100, and any result for that code reloads the list.
 */
package com.solratec.smart.ui.activity;

import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.hzbf.msrlib.utils.CommonUtils;
import com.hzbf.msrlib.view.DialogSheet;
import com.solratec.smart.R;
import com.solratec.smart.base.BaseActivity;
import com.solratec.smart.contract.EmptyContract;
import com.solratec.smart.presenter.activity.EmptyPresenter;
import com.solratec.smart.ui.adapter.DevicesSharedAdapter;
import com.solratec.smart.utils.ToastUtil;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.SharedUserInfoBean;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.utils.DensityUtil;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备共享
 */

public class DevicesSharedActivity extends BaseActivity<EmptyPresenter> implements EmptyContract.View {

    /**
     * Device whose share list is shown; taken from the Intent and passed on to SharedAddActivity.
     */
    private String devicesId;
    private DevicesSharedAdapter myAdapter;
    /**
     * Gives each row one right-side menu item: a full-height delete button 60 dp wide. Because it
     * is the only item, it has menu index 0, which the listener below checks.
     */
    SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
            SwipeMenuItem deleteItem = new SwipeMenuItem(DevicesSharedActivity.this);
            deleteItem.setText("删除");
            deleteItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT).setTextColor(getResources().getColor(R.color.white)).setWidth(DensityUtil.dip2px(DevicesSharedActivity.this, 60)).setBackgroundColor(getResources().getColor(R.color.baseColor));
            rightMenu.addMenuItem(deleteItem);
        }
    };

    OnItemMenuClickListener mItemMenuClickListener = new OnItemMenuClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge, final int position) {
            // The swiped menu closes before anything else, so the row slides back whether or not
            // the user confirms.
            menuBridge.closeMenu();

            // menuPosition is the index of the tapped menu item; position is the row and indexes
            // showList.
            int menuPosition = menuBridge.getPosition();
            SharedUserInfoBean sharedUserInfoBean = showList.get(position);
            if (menuPosition == 0) {
                // The warning names the user by remark name. The share is removed only from the
                // dialog's click callback, and the list reloads only after the server reports
                // success.
                DialogSheet.showWarntextDialog(DevicesSharedActivity.this, "提示", "确认不再共享给 " + showList.get(position).getRemarkName() + "?", new DialogSheet.OnSheetClickListener() {
                    @Override
                    public void onItemClick(int which) {
                        TuyaHomeSdk.getDeviceShareInstance().disableDevShare(devicesId, sharedUserInfoBean.getMemeberId(), new IResultCallback() {
                            @Override
                            public void onError(String code, String error) {
                                ToastUtil.showToast(error);
                            }

                            @Override
                            public void onSuccess() {
                                refreshSharedList();
                            }
                        });
                    }
                });
            }
        }
    };

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_base_right_iv)
    ImageView tvBaseRightIv;
    @BindView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @BindView(R.id.tv_base_right)
    TextView tvBaseRight;
    @BindView(R.id.tops)
    RelativeLayout tops;
    @BindView(R.id.recyclerView)
    SwipeRecyclerView swipeRecyclerView;
    @BindView(R.id.tv_add_shared)
    TextView tvAddShared;
    @BindView(R.id.ll_data)
    LinearLayout llData;
    @BindView(R.id.tv_text)
    TextView tvText;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.textView_msg)
    TextView textViewMsg;
    /**
     * Backing list handed to the adapter and refreshed in place, never replaced.
     */
    private List<SharedUserInfoBean> showList = new ArrayList<>();

    @Override
    public void initEventAndData() {
        tvBaseTitle.setText("设备共享");

        devicesId = getIntent().getStringExtra("devicesId");

        // The explanatory text is a string resource rendered as HTML.
        tvText.setText(Html.fromHtml(getString(R.string.devices_shared)));

        swipeRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // 设置菜单创建器。
        swipeRecyclerView.setSwipeMenuCreator(mSwipeMenuCreator);
        // 设置菜单Item点击监听。
        swipeRecyclerView.setOnItemMenuClickListener(mItemMenuClickListener);

        // The adapter must hold showList before the first refresh so that notifyDataSetChanged
        // shows the loaded users.
        myAdapter = new DevicesSharedAdapter(R.layout.item_shared_devices, showList);
        swipeRecyclerView.setAdapter(myAdapter);

        refreshSharedList();
    }

    private void refreshSharedList() {
        TuyaHomeSdk.getDeviceShareInstance().queryDevShareUserList(devicesId, new ITuyaResultCallback<List<SharedUserInfoBean>>() {
            @Override
            public void onSuccess(List<SharedUserInfoBean> sharedUsers) {

                // Clear and addAll keep the adapter's list instance. The adapter is notified
                // before the visibility is switched. A null list counts as no users.
                showList.clear();
                if (sharedUsers != null) {
                    showList.addAll(sharedUsers);
                }
                myAdapter.notifyDataSetChanged();

                if (sharedUsers != null && sharedUsers.size() > 0) {
                    llData.setVisibility(View.VISIBLE);
                    llEmpty.setVisibility(View.GONE);
                } else {
                    llData.setVisibility(View.GONE);
                    llEmpty.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                ToastUtil.showToast(errorMsg);
            }
        });
    }

    @Override
    public void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_devices_shared;
    }

    @OnClick({R.id.ll_back, R.id.tv_add_shared, R.id.tv_text})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_text:
                CommonUtils.voidDoubleClick(tvText);
                CommonUtils.voidDoubleClick(tvAddShared);
                // The family settings page opens without a request code, so returning from it does
                // not reload the list.
                startActivity(new Intent(this, FamilySettingActivity.class));
                break;
            case R.id.tv_add_shared:
                CommonUtils.voidDoubleClick(tvAddShared);
                CommonUtils.voidDoubleClick(tvText);
                Intent intent = new Intent(this, SharedAddActivity.class);
                intent.putExtra("devicesId", devicesId);

                // Request code 100 is the value onActivityResult matches.
                startActivityForResult(intent, 100);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads for any result code, including a cancel, because only the request code is
        // checked.
        if (requestCode == 100) {
            refreshSharedList();
        }
    }
}

/*
 * Shows and edits one home's settings: it loads the home detail and member list from the home SDK,
 * shows name, room count, location and members, and lets the user rename, relocate, invite, leave
 * or delete the home, or hand ownership to another member. initEventAndData picks the home id and
 * starts RefreshFamilData, whose success chains into refrenMemberData. Those two callbacks fill
 * mHomeBean, role, memberId and showOwnerList, which the click handlers read later. Successful
 * changes post RefreshFamilyList on the EventBus, and onRefresh reloads both queries whenever that
 * event is delivered here. The location change comes back through onActivityResult once the map
 * picker closes.
 */
package com.solratec.smart.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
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
import com.hzbf.msrlib.utils.CommonUtils;
import com.hzbf.msrlib.utils.GsonUtil;
import com.hzbf.msrlib.view.DialogSheet;
import com.solratec.smart.EvetBus.Event;
import com.solratec.smart.R;
import com.solratec.smart.base.BaseActivity;
import com.solratec.smart.contract.EmptyContract;
import com.solratec.smart.presenter.activity.EmptyPresenter;
import com.solratec.smart.ui.adapter.FamilyMemberAdapter;
import com.solratec.smart.ui.adapter.FamilyOwnerAdapter;
import com.solratec.smart.utils.CacheUtil;
import com.solratec.smart.utils.CommontUtil;
import com.solratec.smart.utils.MyLog;
import com.solratec.smart.utils.ToastUtil;
import com.solratec.smart.utils.TuyaUtil;
import com.tuya.sdk.home.bean.InviteMessageBean;
import com.tuya.smart.api.router.UrlRouter;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.MemberBean;
import com.tuya.smart.home.sdk.bean.MemberWrapperBean;
import com.tuya.smart.home.sdk.callback.ITuyaGetMemberListCallback;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaDataCallback;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 家庭设置
 */
public class FamilySettingActivity extends BaseActivity<EmptyPresenter> implements EmptyContract.View {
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
    @BindView(R.id.tv_family_name)
    TextView tvFamilyName;
    @BindView(R.id.tv_family_roomsetting)
    TextView tvFamilyRoomsetting;
    @BindView(R.id.tv_room_location)
    TextView tvRoomLocation;
    @BindView(R.id.tv_add_member)
    TextView tvAddMember;
    @BindView(R.id.bt_delet)
    Button btDelet;
    @BindView(R.id.ll_room_setting)
    LinearLayout llRoomSetting;
    @BindView(R.id.ll_family_location)
    LinearLayout llFamilyLocation;
    @BindView(R.id.ll_family_name)
    LinearLayout llFamilyName;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.bt_remove_owner)
    TextView btRemoveOwner;


    /**
     * Set once in initEventAndData from the "homeId" extra, or from the cached selected home when
     * the extra is missing or 0. Every SDK call on this screen targets this id.
     */
    private long homeId;
    /**
     * Passed to the member adapter and refilled in place by refrenMemberData. Taps on the main
     * list use their position as an index into it.
     */
    List<MemberBean> memberBeanList = new ArrayList<>();

    private FamilyMemberAdapter familyMemberAdapter;
    private FamilyOwnerAdapter familyOwnerAdapter;
    /**
     * Member id of the current user in this home, found in refrenMemberData by matching mUid. The
     * leave action removes this member. It stays 0 until a member query succeeds.
     */
    private long memberId;
    /**
     * Current user's role from the last home detail. With 2 the delete button deletes the home and
     * ownership transfer can be offered; with any other value the button leaves the home. It is 0
     * before the detail loads.
     */
    private int role;
    /**
     * Uid of the signed-in user, used to tell the current user apart from the other members.
     */
    private String mUid;
    /**
     * Last home detail received, null until a load succeeds. Rename and relocate resend its fields
     * because updateHome takes name, longitude, latitude and place name together.
     */
    HomeBean mHomeBean;

    /**
     * Requests field injection for this activity from the base class's activity component.
     */
    @Override
    public void initInject() {
        getActivityComponent().inject(this);
    }

    /**
     * One click handler for all seven bound clickable views, dispatched on view id. The binding
     * class routes each of their clicks here.
     */
    @OnClick({R.id.ll_back, R.id.tv_add_member, R.id.bt_delet, R.id.ll_room_setting, R.id.ll_family_location,
            R.id.ll_family_name, R.id.bt_remove_owner})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_add_member:
                CommonUtils.voidDoubleClick(tvAddMember);
                // Asks the SDK for an invitation message for this home and hands its content to
                // the share sheet. Nothing is kept, so each tap requests it again.
                TuyaHomeSdk.getMemberInstance().getInvitationMessage(homeId, new ITuyaDataCallback<InviteMessageBean>() {
                    @Override
                    public void onSuccess(InviteMessageBean result) {

                        CommontUtil.shareUtil(FamilySettingActivity.this, "添加成员", "家庭成员邀请码", result.getInvitationMsgContent());
                    }

                    @Override
                    public void onError(String errorCode, String errorMessage) {
                        ToastUtil.showToast(errorMessage);
                    }
                });
                break;
            case R.id.bt_delet:

                // Role 2 deletes the whole home. Any other role can only leave, which removes the
                // user's own membership.
                if (2 == role) {
                    DialogSheet.showWarntextDialog(FamilySettingActivity.this, "确定要删除家庭吗？",
                            "家庭删除后，所有成员会被删除、数据会被清空、已添加设备会被解绑和重置",
                            new DialogSheet.OnSheetClickListener() {
                                @Override
                                public void onItemClick(int position) {

                                    // Runs only after the warning is confirmed. The position the
                                    // sheet reports is not used.
                                    TuyaHomeSdk.newHomeInstance(homeId).dismissHome(new IResultCallback() {
                                        @Override
                                        public void onSuccess() {

                                            //刷新家庭列表
                                            EventBus.getDefault().post(new Event.RefreshFamilyList());
                                            // The home no longer exists, so the screen closes
                                            // after the home list is told to reload.
                                            finish();

                                        }

                                        @Override
                                        public void onError(String code, String error) {

                                            ToastUtil.showToast(error);
                                        }
                                    });
                                }
                            });
                } else {
                    DialogSheet.showWarntextDialog(FamilySettingActivity.this, "确定要离开家庭吗？",
                            "离开后，将不能操作家里的设备和智能",
                            new DialogSheet.OnSheetClickListener() {
                                @Override
                                public void onItemClick(int position) {

                                    // Removes the member id recorded for the current user by the
                                    // last member query.
                                    TuyaHomeSdk.getMemberInstance().removeMember(memberId, new IResultCallback() {
                                        @Override
                                        public void onSuccess() {

                                            //刷新家庭列表
                                            EventBus.getDefault().post(new Event.RefreshFamilyList());
                                            // The user no longer belongs to this home, so the
                                            // screen closes.
                                            finish();
                                        }

                                        @Override
                                        public void onError(String code, String error) {

                                            ToastUtil.showToast(error);
                                        }
                                    });

                                }
                            });
                }

                break;
            case R.id.bt_remove_owner:
                transferOwner();
                break;
            case R.id.ll_room_setting:
                // Opens the room list for the same home, passing its id under the key "homeId".
                Intent intent = new Intent(this, FamilyRoomListActivity.class);
                intent.putExtra("homeId", homeId);
                startActivity(intent);
                break;
            case R.id.ll_family_location:
                // The map picker answers request 100 in onActivityResult. The home's name is
                // resent with the picked place, so the home detail must have loaded.
                if (mHomeBean != null) {
                    UrlRouter.execute(UrlRouter.makeBuilder(this, "map_location_setting", null, 100));
                }
                break;
            case R.id.ll_family_name:
                // Without the home detail there is no name or location to resend. Its load error
                // was shown already.
                if (mHomeBean == null) {
                    break;
                }
                // The dialog starts with the current name. updateHome resends the stored
                // longitude, latitude and place name, so only the name changes.
                DialogSheet.showEdittextDialog(FamilySettingActivity.this, "家庭名称", mHomeBean.getName(),
                        new DialogSheet.OnSheetEditClickListener() {
                            @Override
                            public void onEditClick(String edittext) {

                                // The label shows the new name before the server answers. On error
                                // it is put back from mHomeBean.
                                tvFamilyName.setText(edittext);
                                TuyaHomeSdk.newHomeInstance(homeId).updateHome(edittext,
                                        mHomeBean.getLon(), mHomeBean.getLat(), mHomeBean.getGeoName(), new IResultCallback() {
                                            @Override
                                            public void onError(String code, String error) {

                                                tvFamilyName.setText(mHomeBean.getName());
                                                ToastUtil.showToast(error);
                                            }

                                            @Override
                                            public void onSuccess() {
                                                // mHomeBean changes only on success, so a later
                                                // location change resends the accepted name.
                                                mHomeBean.setName(edittext);
                                                EventBus.getDefault().post(new Event.RefreshFamilyList());
                                            }
                                        });
                            }
                        });
                break;
        }
    }

    /**
     * The ownership sheet opened last. Each call to transferOwner replaces it, and a successful
     * transfer dismisses it.
     */
    private Dialog bottomDialog;

    /**
     * Opens a bottom sheet listing showOwnerList, the other members from the last query, and makes
     * the tapped member the owner once the warning is confirmed. The button that leads here is
     * visible only when that list is non-empty.
     */
    private void transferOwner() {
        bottomDialog = new Dialog(this, R.style.DialogBottom);
        final View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_bottom_owner, null);
        RecyclerView rvList = contentView.findViewById(R.id.recyclerView);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rvList.setLayoutManager(manager);
        // Each sheet gets a new adapter over showOwnerList, so it lists the members from the
        // latest query.
        familyOwnerAdapter = new FamilyOwnerAdapter(R.layout.dialog_recyclerview, showOwnerList);
        rvList.setAdapter(familyOwnerAdapter);

        familyOwnerAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

                // Tapping a member shows the warning. Only confirming it sends the role change,
                // and the server's acceptance reloads the home and closes the sheet.
                final MemberBean memberBean = showOwnerList.get(position);
                // Copies account, admin flag, home, member and user ids from the chosen member,
                // sets auto-accept, and changes only the role.
                MemberWrapperBean.Builder builder = new MemberWrapperBean.Builder();
                builder.setAccount(memberBean.getAccount());
                builder.setAdmin(memberBean.isAdmin());
                builder.setAutoAccept(true);
                builder.setCountryCode("86");
                builder.setHomeId(memberBean.getHomeId());
                builder.setMemberId(memberBean.getMemberId());
                builder.setRole(2);//2 为家庭所有者
                builder.setUid(memberBean.getUid());
                DialogSheet.showWarntextDialog(FamilySettingActivity.this,
                        "转移所有权", "将家庭所有权移交至其他成员之后，你将不再是家庭所有者。",
                        new DialogSheet.OnSheetClickListener() {
                            @Override
                            public void onItemClick(int which) {
                                TuyaHomeSdk.getMemberInstance().updateMember(builder.build(), new IResultCallback() {
                                    @Override
                                    public void onError(String code, String error) {
                                        ToastUtil.showToast(error);
                                    }

                                    @Override
                                    public void onSuccess() {
                                        // Reloading rereads role and the member list, so the
                                        // transfer button and the delete or leave text follow the
                                        // new role.
                                        RefreshFamilData();
                                        bottomDialog.dismiss();
                                    }
                                });
                            }
                        });
            }
        });

        bottomDialog.setContentView(contentView);
        // Tapping outside closes the sheet without changing anything.
        bottomDialog.setCanceledOnTouchOutside(true);
        Window window = bottomDialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Half the screen height. For example, a display 2000 pixels tall gives a sheet 1000
        // pixels tall, anchored at the bottom and full width.
        layoutParams.height = (int) (getResources().getDisplayMetrics().heightPixels * 0.5);
        window.setAttributes(layoutParams);
        bottomDialog.show();
    }

    @Override
    public void initEventAndData() {
        tvBaseTitle.setText("家庭设置");
        // A missing extra reads as 0, which falls back to the cached selected home.
        homeId = getIntent().getLongExtra("homeId", 0);
        if (homeId == 0) {
            homeId = CacheUtil.getSelectHomeId();
        }
        // Read once here. refrenMemberData compares each member's uid against it.
        mUid = TuyaUtil.getUser().getUid();
        //初始化列表
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter is attached before the first load, so the member callback can notify it.
        familyMemberAdapter = new FamilyMemberAdapter(R.layout.item_family_member, memberBeanList);
        recyclerView.setAdapter(familyMemberAdapter);

        //刷新房间数据
        RefreshFamilData();

    }

    /**
     * Reloads the home detail, then the member list. Views may already be unbound when the
     * callback arrives, hence the null checks, and any exception in the handler is only logged.
     * An error shows a toast, and the previous values stay on screen.
     */
    private void RefreshFamilData() {
        TuyaHomeSdk.newHomeInstance(homeId).getHomeDetail(new ITuyaHomeResultCallback() {
            @Override
            public void onSuccess(HomeBean bean) {
                try {
                    // mHomeBean and role are stored before any view is touched, so they hold even
                    // if a view update throws.
                    mHomeBean = bean;
                    role = bean.getRole();
                    if (2 == role) {

                        btDelet.setText("删除家庭");
                    } else {
                        btDelet.setText("离开家庭");
                    }

                    if (tvFamilyName != null) {
                        tvFamilyName.setText(bean.getName());//家庭名称
                    }

                    if (tvFamilyRoomsetting != null) {
                        // The text is the room count followed by a suffix. For example, three
                        // rooms give "3个房间".
                        tvFamilyRoomsetting.setText(bean.getRooms().size() + "个房间");//房间数量
                    }
                    if (tvRoomLocation != null) {
                        tvRoomLocation.setText(bean.getGeoName());//定位名称
                    }

                    // Members load only after the detail succeeds, so role is already set when the
                    // transfer button's visibility is decided.
                    refrenMemberData();
                } catch (Exception e) {
                    MyLog.e("", e.toString());
                }
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                ToastUtil.showToast(errorMsg);
            }
        });

    }

    /**
     * The other members from the last query, without the current user. It feeds the ownership
     * sheet and decides whether the transfer button shows. Taps in the sheet index into this list.
     */
    List<MemberBean> showOwnerList = new ArrayList<>();

    /**
     * Queries the members of homeId and sets the main list's click listener again, replacing the
     * previous one on each call.
     */
    private void refrenMemberData() {
        // Each answer refills the list with every member except the current user, so overlapping
        // refreshes do not add members twice.
        TuyaHomeSdk.getMemberInstance().queryMemberList(homeId,
                new ITuyaGetMemberListCallback() {
                    @Override
                    public void onSuccess(List<MemberBean> memberBeans) {
                        if (memberBeanList != null) {
                            showOwnerList.clear();
                            for (int i = 0; i < memberBeans.size(); i++) {
                                // The member whose uid equals mUid is the current user: their id
                                // is kept for leaving, and they are left out of the transfer
                                // choices. For example, three members, one of them the user, give
                                // two entries in showOwnerList, while memberBeanList shows all
                                // three.
                                if (memberBeans.get(i).getUid().equals(mUid)) {
                                    memberId = memberBeans.get(i).getMemberId();
                                } else {
                                    showOwnerList.add(memberBeans.get(i));
                                }
                            }

                            // Transfer is offered only to an owner with at least one other member.
                            // The view is null once the screen has closed.
                            if (btRemoveOwner != null) {
                                if (role == 2 && showOwnerList.size() > 0)
                                    btRemoveOwner.setVisibility(View.VISIBLE);
                                else
                                    btRemoveOwner.setVisibility(View.GONE);
                            }

                            // The main list shows every member, the current user included.
                            memberBeanList.clear();
                            memberBeanList.addAll(memberBeans);
                        }

                        if (familyMemberAdapter != null) {
                            familyMemberAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(String errorCode, String error) {
                        ToastUtil.showToast(error);
                    }
                });


        // Set as soon as the query starts, not in its callback. The listener reads memberBeanList
        // only when a row is tapped.
        if (familyMemberAdapter != null) {
            familyMemberAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

                    Intent intent = new Intent(FamilySettingActivity.this, FamilyMemberActivity.class);
                    // The tapped member goes to the member screen as JSON, together with the
                    // current user's role.
                    intent.putExtra("memberBean", GsonUtil.GsonString(memberBeanList.get(position)));
                    intent.putExtra("role", role);
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * Delivered on the main thread. Each RefreshFamilyList event reloads the home detail and then
     * the members.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(Event.RefreshFamilyList refresh) {
        RefreshFamilData();
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
        // Stops EventBus delivery to onRefresh once the screen is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the map picker's answer to request code 100 is handled. Like on the weather screen,
        // it comes with MAP_RESULT_OK and carries "address", "lat" and "lng".
        if (resultCode != WeatherDetailActivity.MAP_RESULT_OK) {
            return;
        }
        if (requestCode == 100) {

            final String address = data.getStringExtra("address");
            double latitude = data.getDoubleExtra("lat", 0);
            double longitude = data.getDoubleExtra("lng", 0);
            // A coordinate of exactly 0 counts as no result. For example, a missing "lat" extra
            // reads as 0 and skips the update.
            if (0 != latitude && 0 != longitude) {

                // The name is resent from mHomeBean so that only the location changes. On success
                // the label updates, a weather refresh is posted and the home is reloaded, so that
                // a later rename resends the new location.
                TuyaHomeSdk.newHomeInstance(homeId).updateHome(mHomeBean.getName(),
                        longitude, latitude, address, new IResultCallback() {
                            @Override
                            public void onError(String code, String error) {
                                ToastUtil.showToast(error);
                            }

                            @Override
                            public void onSuccess() {

                                tvRoomLocation.setText(address);

                                EventBus.getDefault().post(new Event.RefreshWeather());
                                EventBus.getDefault().post(new Event.RefreshFamilyList());
                            }
                        });

            }
        }
    }

    @Override
    public int getLayout() {
        // Layout for this screen. It must contain every id bound above, because each binding is
        // required.
        return R.layout.activity_family_setting;
    }
}

/*
 * Shows one home member, passed in as JSON under the "memberBean" extra, and lets the viewer
 * rename that member, switch them between admin and ordinary member, or remove them through the
 * Tuya member SDK. The viewer's own role arrives in the "role" extra. Together with the member's
 * role it decides whether the remove button and the more arrow are shown, and whether the role
 * dialog opens. After each successful SDK change the activity posts Event.RefreshFamilyList so a
 * listening home list reloads, and it updates memberBean so that later dialogs start from the new
 * state. A successful removal also closes the screen.
 */
package com.solratec.smart.ui.activity;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hzbf.msrlib.utils.GsonUtil;
import com.hzbf.msrlib.view.DialogSheet;
import com.solratec.smart.EvetBus.Event;
import com.solratec.smart.R;
import com.solratec.smart.base.BaseActivity;
import com.solratec.smart.contract.EmptyContract;
import com.solratec.smart.presenter.activity.EmptyPresenter;
import com.solratec.smart.ui.view.ShapedImageView;
import com.solratec.smart.utils.GlideEngine;
import com.solratec.smart.utils.ToastUtil;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.MemberBean;
import com.tuya.smart.sdk.api.IResultCallback;

import org.greenrobot.eventbus.EventBus;

public class FamilyMemberActivity extends BaseActivity<EmptyPresenter> implements EmptyContract.View {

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
    @BindView(R.id.ll_nicheng)
    LinearLayout llNicheng;
    @BindView(R.id.ll_role)
    LinearLayout llRole;
    @BindView(R.id.ll_count)
    LinearLayout llCount;
    @BindView(R.id.head_iv)
    ShapedImageView headIv;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.tv_remove_member)
    TextView tvRemoveMember;
    @BindView(R.id.tv_member_des)
    TextView tvMemberDes;
    /**
     * Local copy of the member, parsed once in initEventAndData. Every action reads it, and the
     * success callbacks update it.
     */
    private MemberBean memberBean;
    /**
     * The viewer's role in the home. It is compared with 2 and 1, and any other value, including
     * the default 0 when the extra is absent, hides the controls.
     */
    private int role;


    /**
     * Kept in a field so that the row listeners inside the dialog can dismiss it.
     */
    private Dialog bottomDialog;


    @Override
    public void initEventAndData() {
        tvBaseTitle.setText("家庭成员");

        memberBean = GsonUtil.GsonToBean(getIntent().getStringExtra("memberBean"), MemberBean.class);

        role = getIntent().getIntExtra("role",0);


        // The member's role is checked first, so an owner member hides both controls even when the
        // viewer is the owner. Example: member role 0 and viewer role 1 show the remove button and
        // hide the more arrow.
        if (memberBean.getRole()==2) {
            //所有人不能被移除，也不能修改角色
            tvRemoveMember.setVisibility(View.GONE);
            ivMore.setVisibility(View.GONE);
        } else {
            if (role == 2) {
                //如果自己是所有人，就可以改成员的角色和移除成员
                tvRemoveMember.setVisibility(View.VISIBLE);
                ivMore.setVisibility(View.VISIBLE);
            } else if (role == 1) {
                //自己是管理员，不能改成员的角色，但是移除成员
                ivMore.setVisibility(View.GONE);
                tvRemoveMember.setVisibility(View.VISIBLE);
            } else {
                //不是管理员，不能改角色也不能移除成员
                ivMore.setVisibility(View.GONE);
                tvRemoveMember.setVisibility(View.GONE);
            }
        }


        tvName.setText(memberBean.getNickName());
        GlideEngine.createGlideEngine().loadImage(this, memberBean.getHeadPic(), headIv, true);
        tvCount.setText(memberBean.getAccount());

        // Role values outside 0 to 2 fall through to the invalid-role label.
        if (memberBean.getRole() == 2) {
            tvMemberDes.setText("家庭所有者");
        } else if (memberBean.getRole() == 1) {
            tvMemberDes.setText("管理员");
        } else if (memberBean.getRole() == 0) {
            tvMemberDes.setText("普通成员");
        } else {
            tvMemberDes.setText("无效角色");
        }

    }

    @Override
    public int getLayout() {
        return R.layout.actiivty_family_member;
    }


    @Override
    public void initInject() {
        getActivityComponent().inject(this);
    }


    @OnClick({R.id.ll_back, R.id.ll_nicheng,  R.id.ll_role,R.id.tv_remove_member})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_nicheng:
                // The edit dialog is prefilled with the member's current name.
                DialogSheet.showEdittextDialog(this, "修改名称", memberBean.getNickName(), new DialogSheet.OnSheetEditClickListener() {
                    @Override
                    public void onEditClick(String edittext) {
                        // The new text is shown before the empty check. An empty name and onError
                        // both put back the stored name.
                        tvName.setText(edittext);
                        if(TextUtils.isEmpty(edittext)){
                            ToastUtil.showToast("请输入名称");
                            tvName.setText(memberBean.getNickName());
                            return;
                        }else {
                            // Passing memberBean.isAdmin() keeps the admin flag as it is currently
                            // known locally while only the name changes.
                            TuyaHomeSdk.getMemberInstance().updateMember(memberBean.getMemberId(), edittext, memberBean.isAdmin(), new IResultCallback() {
                                @Override
                                public void onError(String code, String error) {
                                    tvName.setText(memberBean.getNickName());
                                    // The toast shows the error text followed by the code.
                                    ToastUtil.showToast(error + code);
                                }

                                @Override
                                public void onSuccess() {
                                    EventBus.getDefault().post(new Event.RefreshFamilyList());
                                    // memberBean takes the new name only after the server confirms
                                    // it, so the next rename dialog is prefilled with the saved
                                    // name.
                                    memberBean.setNickName(edittext);
                                    tvName.setText(edittext);
                                }
                            });
                        }

                    }
                });
                break;
            case R.id.ll_role:
                // For an owner member this returns before any dialog, whatever the viewer's role.
                if(2==memberBean.getRole()){
                    //所有人不能修改角色
                    return;
                }
                // Only an owner viewer gets the role dialog. For any other viewer, a tap on the
                // role row does nothing.
                if(role==2){
                    bottomDialog = new Dialog(this, R.style.DialogBottom);
                    View mainView = LayoutInflater.from(this).inflate(R.layout.dialog_bottom_role, null);

                    CheckBox memberCheckbox=mainView.findViewById(R.id.cb_checkbox);
                    CheckBox adminCheckbox=mainView.findViewById(R.id.cb_checkbox_adimin);

                    // Exactly one checkbox starts checked, matching the current isAdmin value.
                    if(memberBean.isAdmin()){
                        adminCheckbox.setChecked(true);
                        memberCheckbox.setChecked(false);
                    }else {
                        adminCheckbox.setChecked(false);
                        memberCheckbox.setChecked(true);
                    }

                    mainView.findViewById(R.id.ll_admin).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A request is sent only when the choice differs from the current
                            // state. Picking the role the member already has just closes the
                            // dialog.
                            if(!memberBean.isAdmin()){
                                //之前是普通人
                                TuyaHomeSdk.getMemberInstance().updateMemberRole(memberBean.getMemberId(), true, new IResultCallback() {
                                    @Override
                                    public void onError(String code, String error) {
                                        ToastUtil.showToast(error);
                                    }

                                    @Override
                                    public void onSuccess() {
                                        EventBus.getDefault().post(new Event.RefreshFamilyList());
                                        // The label and the local flag change only on success. The
                                        // flag sets which checkbox is checked the next time the
                                        // dialog opens.
                                        tvMemberDes.setText("管理员");
                                        memberBean.setAdmin(true);
                                    }
                                });
                            }
                            // The dialog closes right away, before the SDK replies. On error only
                            // a toast appears and the label stays as it was.
                            bottomDialog.dismiss();
                        }
                    });
                    mainView.findViewById(R.id.ll_member).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // This mirrors the admin row: the demotion request is sent only when
                            // the member is currently an admin.
                            if(memberBean.isAdmin()){
                                //之前是管理员
                                TuyaHomeSdk.getMemberInstance().updateMemberRole(memberBean.getMemberId(), false, new IResultCallback() {
                                    @Override
                                    public void onError(String code, String error) {
                                        ToastUtil.showToast(error);
                                    }

                                    @Override
                                    public void onSuccess() {
                                        EventBus.getDefault().post(new Event.RefreshFamilyList());
                                        tvMemberDes.setText("普通成员");
                                        memberBean.setAdmin(false);
                                    }
                                });
                            }

                            bottomDialog.dismiss();
                        }
                    });
                    bottomDialog.setContentView(mainView);
                    // Tapping outside the dialog closes it and changes nothing.
                    bottomDialog.setCanceledOnTouchOutside(true);
                    Window window = bottomDialog.getWindow();
                    WindowManager.LayoutParams params = window.getAttributes();
                    params.gravity = Gravity.BOTTOM;
                    params.width = WindowManager.LayoutParams.MATCH_PARENT;
                    // The dialog height is 40% of the screen height, truncated to an int. For
                    // example, 2000 px gives 800 px.
                    params.height = (int) (getResources().getDisplayMetrics().heightPixels * 0.4);
                    window.setAttributes(params);
                    bottomDialog.show();
                }
                break;
            case R.id.tv_remove_member:
                // The confirm callback ignores the item index it receives, and any confirmation
                // starts the removal.
                DialogSheet.showWarntextDialog(this, "确定要删除成员吗？", "删除后，将不能操作家里的设备和智能", new DialogSheet.OnSheetClickListener() {
                    @Override
                    public void onItemClick(int item) {
                        TuyaHomeSdk.getMemberInstance().removeMember(memberBean.getMemberId(), new IResultCallback() {
                            @Override
                            public void onSuccess() {
                                EventBus.getDefault().post(new Event.RefreshFamilyList());
                                // The screen closes only after a successful removal. On error it
                                // stays open and shows the message.
                                finish();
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

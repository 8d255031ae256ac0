/*
 * Wires MyFragment01's annotated view fields and its onClick handler to an inflated layout, and
 * reverses that wiring in unbind. The constructor looks up each id in the source view, checks the
 * view's type and stores it on the target. The eight clickable views also get a
 * DebouncingOnClickListener that forwards to target.onClick, and they are kept in private fields
 * so their listeners can be removed later. unbind nulls the target's view fields and these
 * listeners, and it may run only once per instance.
 */
package com.solratec.smart.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solratec.smart.R;

public class MyFragment01_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value here marks the bindings as already cleared.
   */
  private MyFragment01 target;

  /**
   * These references exist only so unbind can detach the click listeners after the target's fields
   * are nulled.
   */
  private View ivSettingView;
  private View ivHeadIconView;
  private View llAllOrderView;
  private View rlOtherOneView;
  private View rlOtherTwoView;
  private View llMessageView;
  private View llFamilySettingView;
  private View llFankuiView;

  public MyFragment01_ViewBinding(final MyFragment01 target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout; the description string names the field and
    // method so the error shows which binding failed.
    view = Utils.findRequiredView(source, R.id.iv_setting, "field 'ivSetting' and method 'onClick'");
    // castView fails if the found view is not an ImageView, which ties the layout element's type
    // to the field's declared type.
    target.ivSetting = Utils.castView(view, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
    ivSettingView = view;
    // The debouncing listener ignores a repeated click that arrives before it re-enables clicks
    // after handling the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through unchanged, so the fragment's single onClick can
        // switch on its id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_head_icon, "field 'ivHeadIcon' and method 'onClick'");
    target.ivHeadIcon = Utils.castView(view, R.id.iv_head_icon, "field 'ivHeadIcon'", ImageView.class);
    ivHeadIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Fields without a click handler use findRequiredViewAsType, which finds and casts in one call
    // and needs no stored reference for unbinding.
    target.tvMemberDes = Utils.findRequiredViewAsType(source, R.id.tv_member_des, "field 'tvMemberDes'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_all_order, "field 'llAllOrder' and method 'onClick'");
    target.llAllOrder = Utils.castView(view, R.id.ll_all_order, "field 'llAllOrder'", LinearLayout.class);
    llAllOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.otherOne = Utils.findRequiredViewAsType(source, R.id.other_one, "field 'otherOne'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_other_one, "field 'rlOtherOne' and method 'onClick'");
    target.rlOtherOne = Utils.castView(view, R.id.rl_other_one, "field 'rlOtherOne'", RelativeLayout.class);
    rlOtherOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.otherTwo = Utils.findRequiredViewAsType(source, R.id.other_two, "field 'otherTwo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_other_two, "field 'rlOtherTwo' and method 'onClick'");
    target.rlOtherTwo = Utils.castView(view, R.id.rl_other_two, "field 'rlOtherTwo'", RelativeLayout.class);
    rlOtherTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_message, "field 'llMessage' and method 'onClick'");
    target.llMessage = Utils.castView(view, R.id.ll_message, "field 'llMessage'", LinearLayout.class);
    llMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_family_setting, "field 'llFamilySetting' and method 'onClick'");
    target.llFamilySetting = Utils.castView(view, R.id.ll_family_setting, "field 'llFamilySetting'", LinearLayout.class);
    llFamilySettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fankui, "field 'llFankui' and method 'onClick'");
    target.llFankui = Utils.castView(view, R.id.ll_fankui, "field 'llFankui'", LinearLayout.class);
    llFankuiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The two text fields are bound last; a missing id still fails the whole constructor, so no
    // partial binding survives.
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tvNickName'", TextView.class);
    target.tvUserId = Utils.findRequiredViewAsType(source, R.id.tv_user_id, "field 'tvUserId'", TextView.class);
  }

  @Override
  public void unbind() {
    MyFragment01 target = this.target;
    // A second unbind throws instead of silently doing nothing, which exposes double-teardown
    // bugs.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are nulled, so any later call finds it null and
    // fails at the check above.
    this.target = null;

    // Nulling the fragment's view fields lets the old view tree be garbage-collected while the
    // fragment instance itself lives on.
    target.ivSetting = null;
    target.ivHeadIcon = null;
    target.tvMemberDes = null;
    target.llAllOrder = null;
    target.otherOne = null;
    target.rlOtherOne = null;
    target.otherTwo = null;
    target.rlOtherTwo = null;
    target.llMessage = null;
    target.llFamilySetting = null;
    target.llFankui = null;
    target.tvNickName = null;
    target.tvUserId = null;

    // Removing each listener drops the anonymous class's reference to the fragment; each stored
    // view is then nulled so this binder holds no views either.
    ivSettingView.setOnClickListener(null);
    ivSettingView = null;
    ivHeadIconView.setOnClickListener(null);
    ivHeadIconView = null;
    llAllOrderView.setOnClickListener(null);
    llAllOrderView = null;
    rlOtherOneView.setOnClickListener(null);
    rlOtherOneView = null;
    rlOtherTwoView.setOnClickListener(null);
    rlOtherTwoView = null;
    llMessageView.setOnClickListener(null);
    llMessageView = null;
    llFamilySettingView.setOnClickListener(null);
    llFamilySettingView = null;
    llFankuiView.setOnClickListener(null);
    llFankuiView = null;
  }
}

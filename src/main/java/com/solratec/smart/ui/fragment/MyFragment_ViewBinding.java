/*
 * Binds the views of MyFragment's layout to the fragment's fields and sends clicks on sixteen of
 * them to its single onViewClicked handler, then undoes all of that on request. The constructor
 * looks up each view by its resource id inside the given root view, casts it to the field's type
 * and stores it on the target. For each clickable view it also keeps its own reference and
 * attaches a listener. unbind reverses this: it nulls the target's fields, detaches every listener
 * and clears the kept references. A second unbind call throws.
 */
package com.solratec.smart.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solratec.smart.R;
import com.solratec.smart.ui.view.ShapedImageView;
import com.youth.banner.Banner;

/**
 * Implements the library's Unbinder contract, so the owner can release every binding through that
 * one interface method.
 */
public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Bound fragment; it is set by the constructor and nulled by unbind, which uses the null to
   * detect a repeated call.
   */
  private MyFragment target;

  /**
   * Each of these sixteen fields keeps a view that got a click listener, because unbind nulls the
   * target's own fields first and still has to remove the listeners afterwards.
   */
  private View llMycountClickView;
  private View llFamilyClickView;
  private View llMessageClickView;
  private View llIssueClickView;
  private View llSettingClickView;
  private View btExitClickView;
  private View llAllOrderClickView;
  private View llCollectionClickView;
  private View llCouponClickView;
  private View rlWaitPlayClickView;
  private View rlWaitShipClickView;
  private View rlWaitShippedClickView;
  private View rlOrderFinishClickView;
  private View rlKefuClickView;
  private View rlAddressClickView;
  private View rlHelpClickView;

  /**
   * source is the root of the inflated layout, and every lookup below searches inside it, so it
   * must contain all twenty-eight ids or construction stops with an exception at the first missing
   * one.
   */
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    // Scratch variable that carries the current clickable view through lookup, cast, storage and
    // listener setup.
    View view;
    // Plain bindings do lookup and cast in one call; the quoted description is used only in the
    // exception message when the id is missing or the view has another type.
    target.headIv = Utils.findRequiredViewAsType(source, R.id.head_iv, "field 'headIv'", ShapedImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    // Clickable bindings split lookup from cast so the untyped view can also be kept and given a
    // listener; the description names both the field and the method for error messages.
    view = Utils.findRequiredView(source, R.id.ll_mycount, "field 'llMycount' and method 'onViewClicked'");
    target.llMycount = Utils.castView(view, R.id.ll_mycount, "field 'llMycount'", LinearLayout.class);
    llMycountClickView = view;
    // The debouncing listener forwards to doClick only when no debounced click is already being
    // handled, so a fast double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All sixteen listeners call the same handler with the clicked view, so onViewClicked has
        // to tell them apart by the view's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_family, "field 'llFamily' and method 'onViewClicked'");
    target.llFamily = Utils.castView(view, R.id.ll_family, "field 'llFamily'", RelativeLayout.class);
    llFamilyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_message, "field 'llMessage' and method 'onViewClicked'");
    target.llMessage = Utils.castView(view, R.id.ll_message, "field 'llMessage'", RelativeLayout.class);
    llMessageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_issue, "field 'llIssue' and method 'onViewClicked'");
    target.llIssue = Utils.castView(view, R.id.ll_issue, "field 'llIssue'", RelativeLayout.class);
    llIssueClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_setting, "field 'llSetting' and method 'onViewClicked'");
    target.llSetting = Utils.castView(view, R.id.ll_setting, "field 'llSetting'", RelativeLayout.class);
    llSettingClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_exit, "field 'btExit' and method 'onViewClicked'");
    target.btExit = Utils.castView(view, R.id.bt_exit, "field 'btExit'", Button.class);
    btExitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The banner and the trailing text views are only looked up and never given a listener, so
    // they have no entry among the click-view fields.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    view = Utils.findRequiredView(source, R.id.ll_all_order, "field 'llAllOrder' and method 'onViewClicked'");
    target.llAllOrder = Utils.castView(view, R.id.ll_all_order, "field 'llAllOrder'", LinearLayout.class);
    llAllOrderClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_collection, "field 'llCollection' and method 'onViewClicked'");
    target.llCollection = Utils.castView(view, R.id.ll_collection, "field 'llCollection'", LinearLayout.class);
    llCollectionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_coupon, "field 'llCoupon' and method 'onViewClicked'");
    target.llCoupon = Utils.castView(view, R.id.ll_coupon, "field 'llCoupon'", LinearLayout.class);
    llCouponClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_waitPlay, "field 'rlWaitPlay' and method 'onViewClicked'");
    target.rlWaitPlay = Utils.castView(view, R.id.rl_waitPlay, "field 'rlWaitPlay'", RelativeLayout.class);
    rlWaitPlayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_waitShip, "field 'rlWaitShip' and method 'onViewClicked'");
    target.rlWaitShip = Utils.castView(view, R.id.rl_waitShip, "field 'rlWaitShip'", RelativeLayout.class);
    rlWaitShipClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_waitShipped, "field 'rlWaitShipped' and method 'onViewClicked'");
    target.rlWaitShipped = Utils.castView(view, R.id.rl_waitShipped, "field 'rlWaitShipped'", RelativeLayout.class);
    rlWaitShippedClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_orderFinish, "field 'rlOrderFinish' and method 'onViewClicked'");
    target.rlOrderFinish = Utils.castView(view, R.id.rl_orderFinish, "field 'rlOrderFinish'", RelativeLayout.class);
    rlOrderFinishClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_kefu, "field 'rlKefu' and method 'onViewClicked'");
    target.rlKefu = Utils.castView(view, R.id.rl_kefu, "field 'rlKefu'", RelativeLayout.class);
    rlKefuClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_address, "field 'rlAddress' and method 'onViewClicked'");
    target.rlAddress = Utils.castView(view, R.id.rl_address, "field 'rlAddress'", RelativeLayout.class);
    rlAddressClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_help, "field 'rlHelp' and method 'onViewClicked'");
    target.rlHelp = Utils.castView(view, R.id.rl_help, "field 'rlHelp'", RelativeLayout.class);
    rlHelpClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMemberDes = Utils.findRequiredViewAsType(source, R.id.tv_member_des, "field 'tvMemberDes'", TextView.class);
    target.tvNumberDaizhifu = Utils.findRequiredViewAsType(source, R.id.tv_number_daizhifu, "field 'tvNumberDaizhifu'", TextView.class);
    target.tvNumberFaifahuo = Utils.findRequiredViewAsType(source, R.id.tv_number_faifahuo, "field 'tvNumberFaifahuo'", TextView.class);
    target.tvYiFahuo = Utils.findRequiredViewAsType(source, R.id.tv_yifahuo, "field 'tvYiFahuo'", TextView.class);
    target.tvNumberXiaoxi = Utils.findRequiredViewAsType(source, R.id.tv_number_xiaoxi, "field 'tvNumberXiaoxi'", TextView.class);
    target.tvVip = Utils.findRequiredViewAsType(source, R.id.tv_vip, "field 'tvVip'", TextView.class);
    target.tvCollect = Utils.findRequiredViewAsType(source, R.id.tv_collect, "field 'tvCollect'", TextView.class);
    target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tvCoupon'", TextView.class);
  }

  /**
   * Releases everything the constructor set up; the target is copied into a local first, so its
   * fields can still be cleared after this.target is nulled.
   */
  @Override
  public void unbind() {
    MyFragment target = this.target;
    // A null target means unbind already ran, so a second call fails at once instead of calling
    // setOnClickListener on click-view fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the fragment's references to the views; fragment code that
    // reads these fields after unbind will see null.
    target.headIv = null;
    target.tvName = null;
    target.tvPhone = null;
    target.llMycount = null;
    target.llFamily = null;
    target.llMessage = null;
    target.llIssue = null;
    target.llSetting = null;
    target.btExit = null;
    target.banner = null;
    target.llAllOrder = null;
    target.llCollection = null;
    target.llCoupon = null;
    target.rlWaitPlay = null;
    target.rlWaitShip = null;
    target.rlWaitShipped = null;
    target.rlOrderFinish = null;
    target.rlKefu = null;
    target.rlAddress = null;
    target.rlHelp = null;
    target.tvMemberDes = null;
    target.tvNumberDaizhifu = null;
    target.tvNumberFaifahuo = null;
    target.tvYiFahuo = null;
    target.tvNumberXiaoxi = null;
    target.tvVip = null;
    target.tvCollect = null;
    target.tvCoupon = null;

    // Each listener is removed before its reference is dropped, because the anonymous listeners
    // hold the target and would otherwise keep the fragment reachable from the views.
    llMycountClickView.setOnClickListener(null);
    llMycountClickView = null;
    llFamilyClickView.setOnClickListener(null);
    llFamilyClickView = null;
    llMessageClickView.setOnClickListener(null);
    llMessageClickView = null;
    llIssueClickView.setOnClickListener(null);
    llIssueClickView = null;
    llSettingClickView.setOnClickListener(null);
    llSettingClickView = null;
    btExitClickView.setOnClickListener(null);
    btExitClickView = null;
    llAllOrderClickView.setOnClickListener(null);
    llAllOrderClickView = null;
    llCollectionClickView.setOnClickListener(null);
    llCollectionClickView = null;
    llCouponClickView.setOnClickListener(null);
    llCouponClickView = null;
    rlWaitPlayClickView.setOnClickListener(null);
    rlWaitPlayClickView = null;
    rlWaitShipClickView.setOnClickListener(null);
    rlWaitShipClickView = null;
    rlWaitShippedClickView.setOnClickListener(null);
    rlWaitShippedClickView = null;
    rlOrderFinishClickView.setOnClickListener(null);
    rlOrderFinishClickView = null;
    rlKefuClickView.setOnClickListener(null);
    rlKefuClickView = null;
    rlAddressClickView.setOnClickListener(null);
    rlAddressClickView = null;
    rlHelpClickView.setOnClickListener(null);
    rlHelpClickView = null;
  }
}

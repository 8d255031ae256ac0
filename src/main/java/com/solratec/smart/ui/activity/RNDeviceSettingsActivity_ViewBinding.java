/*
 * Binds the settings screen's views to fields of RNDeviceSettingsActivity and routes eleven of
 * those views to the activity's single onViewClicked(View) handler, which must tell them apart by
 * view id. The constructor looks up every required view, casts it to the field's declared type and
 * attaches a debouncing click listener where a handler is declared. It keeps its own reference to
 * each clickable view so that unbind can still detach the listeners after it has nulled the
 * activity's fields. Binding must happen after the layout is set, and unbind may run only once per
 * instance.
 */
package com.solratec.smart.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solratec.smart.R;

public class RNDeviceSettingsActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it is set to null by unbind, which is how a second unbind is
   * detected.
   */
  private RNDeviceSettingsActivity target;

  /**
   * Private copies of the eleven views that carry click listeners, kept only so unbind can remove
   * those listeners; views bound without a handler have no copy here.
   */
  private View llBackView;
  private View tvRemoveDevView;
  private View llDeviceDetailView;
  private View llMyDataView;
  private View llCreateGroupView;
  private View llCreateHomeView;
  private View llAutoView;
  private View llCheckNetView;
  private View llShengjiView;
  private View llFankuiView;
  private View llGongxiangView;

  /**
   * Uses the window's decor view as the search root, so every id below must exist somewhere in the
   * activity's view tree by the time this runs, typically after setContentView.
   */
  public RNDeviceSettingsActivity_ViewBinding(RNDeviceSettingsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The fields are filled in the order below, and the first id that cannot be found or cast stops
   * binding with an exception, leaving later fields unset.
   */
  public RNDeviceSettingsActivity_ViewBinding(final RNDeviceSettingsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the id is absent; the quoted description
    // names the field and method so that message says which binding failed.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    // Each anonymous listener captures the final target, so a view holding it keeps the activity
    // reachable until unbind clears the listener; debouncing drops a second click that arrives
    // before the shared re-enable runs, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType combines lookup and cast for views that need no listener, throwing if
    // the id is missing or the view is not an ImageView.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvRoom = Utils.findRequiredViewAsType(source, R.id.tv_room, "field 'tvRoom'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    // The remove-device text is the only TextView here routed to onViewClicked; the other handled
    // views are LinearLayout rows.
    view = Utils.findRequiredView(source, R.id.tv_remove_dev, "field 'tvRemoveDev' and method 'onViewClicked'");
    target.tvRemoveDev = Utils.castView(view, R.id.tv_remove_dev, "field 'tvRemoveDev'", TextView.class);
    tvRemoveDevView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_device_detail, "field 'llDeviceDetail' and method 'onViewClicked'");
    target.llDeviceDetail = Utils.castView(view, R.id.ll_device_detail, "field 'llDeviceDetail'", LinearLayout.class);
    llDeviceDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_data, "field 'llMyData' and method 'onViewClicked'");
    target.llMyData = Utils.castView(view, R.id.ll_my_data, "field 'llMyData'", LinearLayout.class);
    llMyDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_create_group, "field 'llCreateGroup' and method 'onViewClicked'");
    target.llCreateGroup = Utils.castView(view, R.id.ll_create_group, "field 'llCreateGroup'", LinearLayout.class);
    llCreateGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_create_home, "field 'llCreateHome' and method 'onViewClicked'");
    target.llCreateHome = Utils.castView(view, R.id.ll_create_home, "field 'llCreateHome'", LinearLayout.class);
    llCreateHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_auto, "field 'llAuto' and method 'onViewClicked'");
    target.llAuto = Utils.castView(view, R.id.ll_auto, "field 'llAuto'", LinearLayout.class);
    llAutoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_check_net, "field 'llCheckNet' and method 'onViewClicked'");
    target.llCheckNet = Utils.castView(view, R.id.ll_check_net, "field 'llCheckNet'", LinearLayout.class);
    llCheckNetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title bar views (tops, right icon, right text, title) are bound as plain fields without
    // click handlers, so they get no entry among the private view copies.
    target.tops = Utils.findRequiredViewAsType(source, R.id.tops, "field 'tops'", RelativeLayout.class);
    target.tvBaseRightIv = Utils.findRequiredViewAsType(source, R.id.tv_base_right_iv, "field 'tvBaseRightIv'", ImageView.class);
    target.tvBaseRight = Utils.findRequiredViewAsType(source, R.id.tv_base_right, "field 'tvBaseRight'", TextView.class);
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_shengji, "field 'llShengji' and method 'onViewClicked'");
    target.llShengji = Utils.castView(view, R.id.ll_shengji, "field 'llShengji'", LinearLayout.class);
    llShengjiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fankui, "field 'llFankui' and method 'onViewClicked'");
    target.llFankui = Utils.castView(view, R.id.ll_fankui, "field 'llFankui'", LinearLayout.class);
    llFankuiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_gongxiang, "field 'llGongxiang' and method 'onViewClicked'");
    target.llGongxiang = Utils.castView(view, R.id.ll_gongxiang, "field 'llGongxiang'", LinearLayout.class);
    llGongxiangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Reads the target into a local before clearing the field so the remaining lines can still
    // reach the activity's fields.
    RNDeviceSettingsActivity target = this.target;
    // A second unbind on the same instance fails here because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling all nineteen bound fields lets the views be collected even if the activity outlives
    // its layout; code in the activity that touches these fields after unbind will see null.
    target.llBack = null;
    target.ivIcon = null;
    target.tvName = null;
    target.tvRoom = null;
    target.tvStatus = null;
    target.tvRemoveDev = null;
    target.llDeviceDetail = null;
    target.llMyData = null;
    target.llCreateGroup = null;
    target.llCreateHome = null;
    target.llAuto = null;
    target.llCheckNet = null;
    target.tops = null;
    target.tvBaseRightIv = null;
    target.tvBaseRight = null;
    target.tvBaseTitle = null;
    target.llShengji = null;
    target.llFankui = null;
    target.llGongxiang = null;

    // Removing each listener breaks the view-to-activity reference held by the captured target,
    // then the private copy is dropped; these copies are non-null here because the constructor
    // sets all of them or throws.
    llBackView.setOnClickListener(null);
    llBackView = null;
    tvRemoveDevView.setOnClickListener(null);
    tvRemoveDevView = null;
    llDeviceDetailView.setOnClickListener(null);
    llDeviceDetailView = null;
    llMyDataView.setOnClickListener(null);
    llMyDataView = null;
    llCreateGroupView.setOnClickListener(null);
    llCreateGroupView = null;
    llCreateHomeView.setOnClickListener(null);
    llCreateHomeView = null;
    llAutoView.setOnClickListener(null);
    llAutoView = null;
    llCheckNetView.setOnClickListener(null);
    llCheckNetView = null;
    llShengjiView.setOnClickListener(null);
    llShengjiView = null;
    llFankuiView.setOnClickListener(null);
    llFankuiView = null;
    llGongxiangView.setOnClickListener(null);
    llGongxiangView = null;
  }
}

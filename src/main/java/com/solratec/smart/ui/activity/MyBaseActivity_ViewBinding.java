/*
 * Connects MyBaseActivity's annotated fields and its onViewClicked handler to the views under a
 * given root. The constructor looks up each id, casts the view to the field's type and stores it
 * on the target. The seven clickable views are also kept in private fields and get a
 * DebouncingOnClickListener that forwards to onViewClicked. unbind undoes this once: it nulls the
 * target's fields, removes each stored listener and clears its own references; a second call
 * throws.
 */
package com.solratec.smart.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solratec.smart.R;
import com.solratec.smart.ui.view.ShapedImageView;

public class MyBaseActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value marks the bindings as already cleared.
   */
  private MyBaseActivity target;

  /**
   * These keep the clickable views so unbind can remove their listeners after the target's fields
   * are nulled. view7f0a05aa holds ll_family, view7f0a05d3 ll_message, view7f0a05c3 ll_issue,
   * view7f0a05fe ll_setting, view7f0a00e2 bt_exit, view7f0a05d9 ll_mycount and view7f0a0a79
   * tv_base_right_iv.
   */
  private View view7f0a05aa;

  private View view7f0a05d3;

  private View view7f0a05c3;

  private View view7f0a05fe;

  private View view7f0a00e2;

  private View view7f0a05d9;

  private View view7f0a0a79;

  public MyBaseActivity_ViewBinding(MyBaseActivity target) {
    // Binds against the window's decor view, so the whole activity view tree is searched. The
    // content view must already be set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public MyBaseActivity_ViewBinding(final MyBaseActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is absent and also fails
    // when the view has another type. The string argument only names the field in those error
    // messages.
    target.headIv = Utils.findRequiredViewAsType(source, R.id.head_iv, "field 'headIv'", ShapedImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    // Clickable views are fetched untyped first so that one object can be cast for the field,
    // stored for unbind and given the listener.
    view = Utils.findRequiredView(source, R.id.ll_family, "field 'llFamily' and method 'onViewClicked'");
    target.llFamily = Utils.castView(view, R.id.ll_family, "field 'llFamily'", LinearLayout.class);
    view7f0a05aa = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // previous one, so a rapid double tap reaches onViewClicked once. p0 is the tapped view, and
    // onViewClicked switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_message, "field 'llMessage' and method 'onViewClicked'");
    target.llMessage = Utils.castView(view, R.id.ll_message, "field 'llMessage'", LinearLayout.class);
    view7f0a05d3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_issue, "field 'llIssue' and method 'onViewClicked'");
    target.llIssue = Utils.castView(view, R.id.ll_issue, "field 'llIssue'", LinearLayout.class);
    view7f0a05c3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_setting, "field 'llSetting' and method 'onViewClicked'");
    target.llSetting = Utils.castView(view, R.id.ll_setting, "field 'llSetting'", LinearLayout.class);
    view7f0a05fe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_exit, "field 'btExit' and method 'onViewClicked'");
    target.btExit = Utils.castView(view, R.id.bt_exit, "field 'btExit'", Button.class);
    view7f0a00e2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mycount, "field 'llCount' and method 'onViewClicked'");
    target.llCount = Utils.castView(view, R.id.ll_mycount, "field 'llCount'", LinearLayout.class);
    view7f0a05d9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_back has no click binding here, so it is only assigned as a field.
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_base_right_iv, "field 'tvBaseRightIv' and method 'onViewClicked'");
    target.tvBaseRightIv = Utils.castView(view, R.id.tv_base_right_iv, "field 'tvBaseRightIv'", ImageView.class);
    view7f0a0a79 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBaseRight = Utils.findRequiredViewAsType(source, R.id.tv_base_right, "field 'tvBaseRight'", TextView.class);
    target.tops = Utils.findRequiredViewAsType(source, R.id.tops, "field 'tops'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // The local copy lets the fields be cleared after this.target is set to null. Nulling it first
    // makes any repeated unbind throw instead of running again.
    MyBaseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Code that touches these fields after unbinding sees null rather than a view from the
    // torn-down layout.
    target.headIv = null;
    target.tvName = null;
    target.tvPhone = null;
    target.llFamily = null;
    target.llMessage = null;
    target.llIssue = null;
    target.llSetting = null;
    target.btExit = null;
    target.llCount = null;
    target.llBack = null;
    target.tvBaseTitle = null;
    target.tvBaseRightIv = null;
    target.tvBaseRight = null;
    target.tops = null;

    // Each listener holds a reference to target, so it is removed from its view before the stored
    // view reference is dropped.
    view7f0a05aa.setOnClickListener(null);
    view7f0a05aa = null;
    view7f0a05d3.setOnClickListener(null);
    view7f0a05d3 = null;
    view7f0a05c3.setOnClickListener(null);
    view7f0a05c3 = null;
    view7f0a05fe.setOnClickListener(null);
    view7f0a05fe = null;
    view7f0a00e2.setOnClickListener(null);
    view7f0a00e2 = null;
    view7f0a05d9.setOnClickListener(null);
    view7f0a05d9 = null;
    view7f0a0a79.setOnClickListener(null);
    view7f0a0a79 = null;
  }
}

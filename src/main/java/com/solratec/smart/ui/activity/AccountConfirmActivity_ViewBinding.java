/*
 * Connects an AccountConfirmActivity's layout to its fields and sends clicks on five of those
 * views to the activity's one onViewClicked handler, then undoes all of it in unbind. The
 * constructor looks up each view under a root view, checks that it has the widget type of its
 * field, and stores it on the activity. For clickable views it also keeps its own reference so
 * that unbind can detach the listener later. unbind works once per instance and throws
 * IllegalStateException on any later call.
 */
package com.solratec.smart.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solratec.smart.R;

public class AccountConfirmActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; it stays set until unbind, which nulls it to record that
   * the bindings are cleared.
   */
  private AccountConfirmActivity target;

  /**
   * Held only so unbind can remove this view's click listener; the other four View fields below
   * serve the same purpose for their views.
   */
  private View view7f0a056b;

  private View view7f0a0371;

  private View view7f0a00e9;

  private View view7f0a00e0;

  private View view7f0a00ea;

  public AccountConfirmActivity_ViewBinding(AccountConfirmActivity target) {
    // The window's decor view is used as the root, so every view in the activity's window can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public AccountConfirmActivity_ViewBinding(final AccountConfirmActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception when the id is not found under source, and the
    // description string names the field and method in its message.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    // castView checks that the found view really is a LinearLayout before it is assigned to the
    // field.
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    view7f0a056b = view;
    // DebouncingOnClickListener ignores a repeat click that arrives before the main thread
    // re-enables it, which guards against double taps triggering the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view ends up in the same handler, so onViewClicked must branch on the id
        // of the view it receives.
        target.onViewClicked(p0);
      }
    });
    // Views with no click handling are looked up and type-checked in a single call.
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    target.tvBaseRightIv = Utils.findRequiredViewAsType(source, R.id.tv_base_right_iv, "field 'tvBaseRightIv'", ImageView.class);
    target.tvBaseRight = Utils.findRequiredViewAsType(source, R.id.tv_base_right, "field 'tvBaseRight'", TextView.class);
    target.tops = Utils.findRequiredViewAsType(source, R.id.tops, "field 'tops'", RelativeLayout.class);
    target.tvValidateTip = Utils.findRequiredViewAsType(source, R.id.tv_validate_tip, "field 'tvValidateTip'", TextView.class);
    target.tvValidateTipName = Utils.findRequiredViewAsType(source, R.id.tv_validate_tip_name, "field 'tvValidateTipName'", TextView.class);
    target.validateCode = Utils.findRequiredViewAsType(source, R.id.validate_code, "field 'validateCode'", EditText.class);
    // Same find, cast, remember and listen sequence as for the back view, here for the button that
    // requests a validation code.
    view = Utils.findRequiredView(source, R.id.get_validate_code, "field 'mGetValidateCode' and method 'onViewClicked'");
    target.mGetValidateCode = Utils.castView(view, R.id.get_validate_code, "field 'mGetValidateCode'", Button.class);
    view7f0a0371 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlValidate = Utils.findRequiredViewAsType(source, R.id.rl_validate, "field 'rlValidate'", RelativeLayout.class);
    target.mETPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mETPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_password_switch, "field 'mPasswordSwitch' and method 'onViewClicked'");
    target.mPasswordSwitch = Utils.castView(view, R.id.bt_password_switch, "field 'mPasswordSwitch'", ImageButton.class);
    view7f0a00e9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlPassword = Utils.findRequiredViewAsType(source, R.id.rl_password, "field 'rlPassword'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_confirm, "field 'mBtConfirm' and method 'onViewClicked'");
    target.mBtConfirm = Utils.castView(view, R.id.bt_confirm, "field 'mBtConfirm'", Button.class);
    view7f0a00e0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPasswordConfrim = Utils.findRequiredViewAsType(source, R.id.et_password_confrim, "field 'etPasswordConfrim'", EditText.class);
    // This is the fifth and last clickable view; all five are detached in the same order at the
    // end of unbind.
    view = Utils.findRequiredView(source, R.id.bt_password_switch_confrim, "field 'btPasswordSwitchConfrim' and method 'onViewClicked'");
    target.btPasswordSwitchConfrim = Utils.castView(view, R.id.bt_password_switch_confrim, "field 'btPasswordSwitchConfrim'", ImageButton.class);
    view7f0a00ea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlPasswordConfrim = Utils.findRequiredViewAsType(source, R.id.rl_password_confrim, "field 'rlPasswordConfrim'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // The local copy lets the activity's fields still be cleared after this.target has been
    // nulled.
    AccountConfirmActivity target = this.target;
    // A second unbind call fails fast here instead of crashing on the nulled view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields releases its references to the views.
    target.llBack = null;
    target.tvBaseTitle = null;
    target.tvBaseRightIv = null;
    target.tvBaseRight = null;
    target.tops = null;
    target.tvValidateTip = null;
    target.tvValidateTipName = null;
    target.validateCode = null;
    target.mGetValidateCode = null;
    target.rlValidate = null;
    target.mETPassword = null;
    target.mPasswordSwitch = null;
    target.rlPassword = null;
    target.mBtConfirm = null;
    target.etPasswordConfrim = null;
    target.btPasswordSwitchConfrim = null;
    target.rlPasswordConfrim = null;

    // Removing the listener drops the anonymous class and its captured activity reference, so the
    // view no longer keeps the activity alive.
    view7f0a056b.setOnClickListener(null);
    view7f0a056b = null;
    view7f0a0371.setOnClickListener(null);
    view7f0a0371 = null;
    view7f0a00e9.setOnClickListener(null);
    view7f0a00e9 = null;
    view7f0a00e0.setOnClickListener(null);
    view7f0a00e0 = null;
    view7f0a00ea.setOnClickListener(null);
    view7f0a00ea = null;
  }
}

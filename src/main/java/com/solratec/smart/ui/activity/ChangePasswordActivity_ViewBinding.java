/*
 * Connects ChangePasswordActivity's annotated fields to views in a root view and routes five
 * clicks to its onViewClicked. The constructor finds and casts each view by id. Clickable views
 * also get a DebouncingOnClickListener and are kept in the view… fields. unbind later nulls every
 * target field and detaches those listeners through the kept references. Each instance binds once
 * and can be unbound once.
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

/**
 * Implements ButterKnife's Unbinder, so the owner can release the bound views through one unbind
 * call.
 */
public class ChangePasswordActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null and uses that to reject a second call.
   */
  private ChangePasswordActivity target;

  /**
   * Keeps the ll_back view so unbind can remove its listener even after target.llBack is nulled.
   */
  private View view7f0a056b;

  /**
   * Keeps the get_validate_code button for listener removal in unbind.
   */
  private View view7f0a0371;

  /**
   * Keeps the bt_password_switch button for listener removal in unbind.
   */
  private View view7f0a00e9;

  /**
   * Keeps the bt_password_switch_confrim button for listener removal in unbind.
   */
  private View view7f0a00ea;

  /**
   * Keeps the bt_confirm button for listener removal in unbind.
   */
  private View view7f0a00e0;

  /**
   * Uses the window's decor view as the root, so the activity's content must already be set when
   * this runs, or the required lookups fail.
   */
  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and the description string names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    view7f0a056b = view;
    // Every listener forwards to the single onViewClicked, which branches on the clicked view's
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handlers only need a lookup and a type check, done in one call.
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    target.tvBaseRightIv = Utils.findRequiredViewAsType(source, R.id.tv_base_right_iv, "field 'tvBaseRightIv'", ImageView.class);
    target.tvBaseRight = Utils.findRequiredViewAsType(source, R.id.tv_base_right, "field 'tvBaseRight'", TextView.class);
    target.tops = Utils.findRequiredViewAsType(source, R.id.tops, "field 'tops'", RelativeLayout.class);
    target.tvValidateTip = Utils.findRequiredViewAsType(source, R.id.tv_validate_tip, "field 'tvValidateTip'", TextView.class);
    target.tvValidateTipName = Utils.findRequiredViewAsType(source, R.id.tv_validate_tip_name, "field 'tvValidateTipName'", TextView.class);
    target.validateCode = Utils.findRequiredViewAsType(source, R.id.validate_code, "field 'validateCode'", EditText.class);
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
    // Both eye buttons end up in the same onViewClicked path, which calls clickPasswordSwitch for
    // either.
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

  /**
   * Clearing the fields and listeners leaves no view referencing the activity and no activity
   * field holding a view after teardown.
   */
  @Override
  public void unbind() {
    ChangePasswordActivity target = this.target;
    // A second call fails here instead of touching views already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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

    // The kept view references are needed here because the target's own fields were nulled just
    // above.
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

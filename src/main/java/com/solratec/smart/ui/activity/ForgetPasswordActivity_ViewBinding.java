/*
 * Connects ForgetPasswordActivity's header, account field, two password fields, verification-code
 * field, submit button, get-code text and password-visibility toggle to views found by id. Clicks
 * on the back view, the submit button, the get-code text and the toggle all go to the activity's
 * onClick(View), which receives the clicked view. Unbind runs once: it nulls the target and each
 * bound field, then detaches the four listeners through the views saved here.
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

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private ForgetPasswordActivity target;

  /**
   * Saved so that unbind can remove the listeners after the activity's own fields are cleared.
   */
  private View llBackView;
  private View btLoginView;
  private View getValidateCodeView;
  private View passwordSwitchView;

  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
    // The decor view lets the lookups reach any id in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
    this.target = target;

    View view;
    // The title is bound before the back view; the order does not affect the result, because each
    // lookup searches source on its own.
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    // This binding calls onClick rather than onViewClicked, and the description string names it
    // for the error message.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvBaseRight = Utils.findRequiredViewAsType(source, R.id.tv_base_right, "field 'tvBaseRight'", TextView.class);
    target.tops = Utils.findRequiredViewAsType(source, R.id.tops, "field 'tops'", RelativeLayout.class);
    target.tvBaseRightIv = Utils.findRequiredViewAsType(source, R.id.tv_base_right_iv, "field 'tvBaseRightIv'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", EditText.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
    target.passwordTwo = Utils.findRequiredViewAsType(source, R.id.password_two, "field 'passwordTwo'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_login, "field 'btLogin' and method 'onClick'");
    // bt_login must be a Button in this layout, or the cast fails at bind time.
    target.btLogin = Utils.castView(view, R.id.bt_login, "field 'btLogin'", Button.class);
    btLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etVerification = Utils.findRequiredViewAsType(source, R.id.et_verification, "field 'etVerification'", EditText.class);
    // The field name mGetValidateCode differs from the id get_validate_code; the description
    // string uses the field name.
    view = Utils.findRequiredView(source, R.id.get_validate_code, "field 'mGetValidateCode' and method 'onClick'");
    target.mGetValidateCode = Utils.castView(view, R.id.get_validate_code, "field 'mGetValidateCode'", TextView.class);
    getValidateCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.password_switch, "field 'mPasswordSwitch' and method 'onClick'");
    // password_switch must be an ImageButton, or binding fails here.
    target.mPasswordSwitch = Utils.castView(view, R.id.password_switch, "field 'mPasswordSwitch'", ImageButton.class);
    passwordSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ForgetPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields, so a repeat call stops at the guard above.
    this.target = null;

    target.tvBaseTitle = null;
    target.llBack = null;
    target.tvBaseRight = null;
    target.tops = null;
    target.tvBaseRightIv = null;
    target.userName = null;
    target.password = null;
    target.passwordTwo = null;
    target.btLogin = null;
    target.etVerification = null;
    target.mGetValidateCode = null;
    target.mPasswordSwitch = null;

    // Listeners are dropped through the saved views because the target's fields are already null.
    llBackView.setOnClickListener(null);
    llBackView = null;
    btLoginView.setOnClickListener(null);
    btLoginView = null;
    getValidateCodeView.setOnClickListener(null);
    getValidateCodeView = null;
    passwordSwitchView.setOnClickListener(null);
    passwordSwitchView = null;
  }
}

/*
 * Binds LoginSMSActivity's views by id and routes its clicks. Each of the seven views in the
 * activity's @OnClick list is looked up, cast, stored in its target field and given a debouncing
 * listener that forwards to onViewClicked. The checkbox, tvForgetPasswrod, mUserName and
 * etVerification are bound without a listener. The listener-bearing views are also kept here so
 * that unbind can detach them, and unbind nulls every bound field on the activity.
 */
package com.solratec.smart.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solratec.smart.R;

public class LoginSMSActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private LoginSMSActivity target;

  /**
   * Kept only so unbind can remove this view's click listener; the other six view fields below
   * serve the same purpose.
   */
  private View btLoginView;

  private View tvUserView;

  private View tvXieyiView;

  private View tvRegisterView;

  private View ivWXloginView;

  private View getValidateCodeView;

  private View tvToPasswordView;

  /**
   * Uses the window's decor view as the root for every id lookup.
   */
  public LoginSMSActivity_ViewBinding(LoginSMSActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginSMSActivity_ViewBinding(final LoginSMSActivity target, View source) {
    this.target = target;

    View view;
    // Fails with a message naming the field and method when the id is absent from the layout,
    // rather than leaving the field null.
    view = Utils.findRequiredView(source, R.id.bt_login, "field 'btLogin' and method 'onViewClicked'");
    target.btLogin = Utils.castView(view, R.id.bt_login, "field 'btLogin'", Button.class);
    btLoginView = view;
    // The debouncing listener ignores further clicks until its posted reset runs, so a quick
    // double tap does not send two login or code requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The checkbox is only read in onViewClicked, so it gets no listener.
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_user, "field 'tvUser' and method 'onViewClicked'");
    target.tvUser = Utils.castView(view, R.id.tv_user, "field 'tvUser'", TextView.class);
    tvUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xieyi, "field 'tvXieyi' and method 'onViewClicked'");
    target.tvXieyi = Utils.castView(view, R.id.tv_xieyi, "field 'tvXieyi'", TextView.class);
    tvXieyiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onViewClicked'");
    target.tvRegister = Utils.castView(view, R.id.tv_register, "field 'tvRegister'", TextView.class);
    tvRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_weixin_login, "field 'ivWXlogin' and method 'onViewClicked'");
    target.ivWXlogin = Utils.castView(view, R.id.iv_weixin_login, "field 'ivWXlogin'", ImageView.class);
    ivWXloginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These four views are not in the @OnClick list and are bound as plain fields.
    target.tvForgetPasswrod = Utils.findRequiredViewAsType(source, R.id.option_forget_password, "field 'tvForgetPasswrod'", TextView.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'mUserName'", EditText.class);
    target.etVerification = Utils.findRequiredViewAsType(source, R.id.et_verification, "field 'etVerification'", EditText.class);
    view = Utils.findRequiredView(source, R.id.get_validate_code, "field 'mGetValidateCode' and method 'onViewClicked'");
    target.mGetValidateCode = Utils.castView(view, R.id.get_validate_code, "field 'mGetValidateCode'", Button.class);
    getValidateCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_to_password, "field 'tvToPasswrod' and method 'onViewClicked'");
    target.tvToPasswrod = Utils.castView(view, R.id.tv_to_password, "field 'tvToPasswrod'", TextView.class);
    tvToPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginSMSActivity target = this.target;
    // A second unbind call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's view fields are null; its countdown checks for this before
    // writing to the code button.
    target.btLogin = null;
    target.checkbox = null;
    target.tvUser = null;
    target.tvXieyi = null;
    target.tvRegister = null;
    target.ivWXlogin = null;
    target.tvForgetPasswrod = null;
    target.mUserName = null;
    target.etVerification = null;
    target.mGetValidateCode = null;
    target.tvToPasswrod = null;

    // Each listener is removed so the view no longer holds a reference back to the activity.
    btLoginView.setOnClickListener(null);
    btLoginView = null;
    tvUserView.setOnClickListener(null);
    tvUserView = null;
    tvXieyiView.setOnClickListener(null);
    tvXieyiView = null;
    tvRegisterView.setOnClickListener(null);
    tvRegisterView = null;
    ivWXloginView.setOnClickListener(null);
    ivWXloginView = null;
    getValidateCodeView.setOnClickListener(null);
    getValidateCodeView = null;
    tvToPasswordView.setOnClickListener(null);
    tvToPasswordView = null;
  }
}

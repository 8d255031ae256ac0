/*
 * Binds the registration screen's views to fields of RegistActivity and sends clicks on six of
 * them to the activity's single onClick(View) method, which must branch on view id. The
 * constructor finds each required view, casts it to the field type and, for the clickable ones,
 * attaches a debouncing listener while keeping a private copy of the view. unbind nulls the
 * activity's fields and then uses those copies to detach the listeners; it may be called only
 * once.
 */
package com.solratec.smart.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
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

public class RegistActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; nulling it in unbind marks the binding as cleared.
   */
  private RegistActivity target;

  /**
   * Private references to the six clickable views, needed because unbind removes their listeners
   * after the activity's fields are already null.
   */
  private View llBackView;
  private View getValidateCodeView;
  private View passwordSwitchView;
  private View tvUserView;
  private View tvXieyiView;
  private View btLoginView;

  /**
   * Searches from the window's decor view, so the layout must already be set when this constructor
   * runs.
   */
  public RegistActivity_ViewBinding(RegistActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binding proceeds in source order and stops at the first missing or mistyped view with an
   * exception that names the field.
   */
  public RegistActivity_ViewBinding(final RegistActivity target, View source) {
    this.target = target;

    View view;
    // The description string appears in the exception thrown by findRequiredView, identifying both
    // the field and the handler that needed this view.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    // The listener captures the final target, tying the view to the activity until unbind clears
    // it; debouncing ignores a repeat click that arrives before the shared re-enable, so a double
    // tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Input fields (user name, verification code, both passwords) are bound without handlers, so
    // only their activity fields are set.
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", EditText.class);
    // The activity field here is mGetValidateCode while the private copy is getValidateCodeView;
    // both point at the same Button, and renaming one must not break the pairing in unbind.
    view = Utils.findRequiredView(source, R.id.get_validate_code, "field 'mGetValidateCode' and method 'onClick'");
    target.mGetValidateCode = Utils.castView(view, R.id.get_validate_code, "field 'mGetValidateCode'", Button.class);
    getValidateCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etVerification = Utils.findRequiredViewAsType(source, R.id.et_verification, "field 'etVerification'", EditText.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
    view = Utils.findRequiredView(source, R.id.password_switch, "field 'mPasswordSwitch' and method 'onClick'");
    target.mPasswordSwitch = Utils.castView(view, R.id.password_switch, "field 'mPasswordSwitch'", ImageButton.class);
    passwordSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.passwordTwo = Utils.findRequiredViewAsType(source, R.id.password_two, "field 'passwordTwo'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_user, "field 'tvUser' and method 'onClick'");
    target.tvUser = Utils.castView(view, R.id.tv_user, "field 'tvUser'", TextView.class);
    tvUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xieyi, "field 'tvXieyi' and method 'onClick'");
    target.tvXieyi = Utils.castView(view, R.id.tv_xieyi, "field 'tvXieyi'", TextView.class);
    tvXieyiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_login, "field 'btLogin' and method 'onClick'");
    target.btLogin = Utils.castView(view, R.id.bt_login, "field 'btLogin'", Button.class);
    btLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The checkbox and the title bar views are looked up and cast in one step and get no listener;
    // a missing id still throws.
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    target.tops = Utils.findRequiredViewAsType(source, R.id.tops, "field 'tops'", RelativeLayout.class);
    target.tvBaseRight = Utils.findRequiredViewAsType(source, R.id.tv_base_right, "field 'tvBaseRight'", TextView.class);
    target.tvBaseRightIv = Utils.findRequiredViewAsType(source, R.id.tv_base_right_iv, "field 'tvBaseRightIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Copying target to a local lets the field be nulled first while the remaining lines still
    // clear the activity's fields.
    RegistActivity target = this.target;
    // Calling unbind twice throws here because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All fifteen bound fields are cleared, so the activity must not use them after unbind.
    target.llBack = null;
    target.userName = null;
    target.mGetValidateCode = null;
    target.etVerification = null;
    target.password = null;
    target.mPasswordSwitch = null;
    target.passwordTwo = null;
    target.tvUser = null;
    target.tvXieyi = null;
    target.btLogin = null;
    target.checkbox = null;
    target.tvBaseTitle = null;
    target.tops = null;
    target.tvBaseRight = null;
    target.tvBaseRightIv = null;

    // Detaching each listener drops the captured activity reference held by the view; the copies
    // are non-null because the constructor either sets all six or throws.
    llBackView.setOnClickListener(null);
    llBackView = null;
    getValidateCodeView.setOnClickListener(null);
    getValidateCodeView = null;
    passwordSwitchView.setOnClickListener(null);
    passwordSwitchView = null;
    tvUserView.setOnClickListener(null);
    tvUserView = null;
    tvXieyiView.setOnClickListener(null);
    tvXieyiView = null;
    btLoginView.setOnClickListener(null);
    btLoginView = null;
  }
}

/*
 * Connects ChangeMobileActivity's layout to its fields and routes clicks on three views to the
 * activity's onViewClicked: next, forgot password and back. The constructor finds each view under
 * a root view, checks its type, and assigns it to the field. For the three clickable views it also
 * keeps its own reference and sets a debouncing listener. unbind nulls the activity's fields,
 * removes those three listeners in the order they were set, and throws IllegalStateException if
 * the bindings were already cleared.
 */
package com.solratec.smart.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.solratec.smart.R;

public class ChangeMobileActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; once nulled, any further unbind is refused.
   */
  private ChangeMobileActivity target;

  /**
   * Private references to the next button, the forgot-password text and the back view, kept only
   * so unbind can detach their listeners.
   */
  private View view7f0a00e6;

  private View view7f0a0b26;

  private View view7f0a056b;

  public ChangeMobileActivity_ViewBinding(ChangeMobileActivity target) {
    // Without an explicit root, lookups run against the window's decor view, meaning the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public ChangeMobileActivity_ViewBinding(final ChangeMobileActivity target, View source) {
    this.target = target;

    View view;
    // tvMobileDes must exist in the layout before initEventAndData writes the current number into
    // it; a missing id fails here with the field's name in the message.
    target.tvMobileDes = Utils.findRequiredViewAsType(source, R.id.tv_mobile_des, "field 'tvMobileDes'", TextView.class);
    target.etPasword = Utils.findRequiredViewAsType(source, R.id.et_pasword, "field 'etPasword'", EditText.class);
    target.passwordInputLayout = Utils.findRequiredViewAsType(source, R.id.passwordInputLayout, "field 'passwordInputLayout'", TextInputLayout.class);
    // The find-cast-listen sequence used for each clickable view; castView rejects the view if it
    // is not a Button.
    view = Utils.findRequiredView(source, R.id.bt_next, "field 'btNext' and method 'onViewClicked'");
    target.btNext = Utils.castView(view, R.id.bt_next, "field 'btNext'", Button.class);
    view7f0a00e6 = view;
    // A repeat tap that arrives before the main thread re-enables clicks is ignored, which keeps
    // one tap from starting two password login checks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A TextView is made clickable here by attaching a listener, so the forgot-password text acts
    // like a button.
    view = Utils.findRequiredView(source, R.id.tv_forget_password, "field 'tvForgetPassword' and method 'onViewClicked'");
    target.tvForgetPassword = Utils.castView(view, R.id.tv_forget_password, "field 'tvForgetPassword'", TextView.class);
    view7f0a0b26 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    view7f0a056b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The header views have no click handling and are only assigned.
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    target.tvBaseRightIv = Utils.findRequiredViewAsType(source, R.id.tv_base_right_iv, "field 'tvBaseRightIv'", ImageView.class);
    target.tvBaseRight = Utils.findRequiredViewAsType(source, R.id.tv_base_right, "field 'tvBaseRight'", TextView.class);
    target.tops = Utils.findRequiredViewAsType(source, R.id.tops, "field 'tops'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ChangeMobileActivity target = this.target;
    // Fails fast on a repeated unbind instead of on the nulled view references below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding onto views.
    target.tvMobileDes = null;
    target.etPasword = null;
    target.passwordInputLayout = null;
    target.btNext = null;
    target.tvForgetPassword = null;
    target.llBack = null;
    target.tvBaseTitle = null;
    target.tvBaseRightIv = null;
    target.tvBaseRight = null;
    target.tops = null;

    // Detaching the listeners releases the anonymous classes that captured the activity, so the
    // views stop keeping it alive.
    view7f0a00e6.setOnClickListener(null);
    view7f0a00e6 = null;
    view7f0a0b26.setOnClickListener(null);
    view7f0a0b26 = null;
    view7f0a056b.setOnClickListener(null);
    view7f0a056b = null;
  }
}

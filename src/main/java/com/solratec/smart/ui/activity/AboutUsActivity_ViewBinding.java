/*
 * ButterKnife binding for AboutUsActivity. The constructor finds each required view in the source
 * and stores it in the activity's fields. For the three clickable rows it installs debouncing
 * listeners that call target.onClick. It keeps its own references to those rows so unbind can
 * clear their listeners after the activity fields are nulled, and unbind may run only once.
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

public class AboutUsActivity_ViewBinding implements Unbinder {
  private AboutUsActivity target;

  private View llCheckVersionView;
  private View llBackView;
  private View llQRCodeView;

  public AboutUsActivity_ViewBinding(AboutUsActivity target) {
    // Without an explicit root the window's decor view is searched, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public AboutUsActivity_ViewBinding(final AboutUsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming the field when the id is missing from
    // the layout, and castView then checks the view's type.
    view = Utils.findRequiredView(source, R.id.ll_check_version, "field 'llCheckVersion' and method 'onClick'");
    target.llCheckVersion = Utils.castView(view, R.id.ll_check_version, "field 'llCheckVersion'", LinearLayout.class);
    llCheckVersionView = view;
    // DebouncingOnClickListener ignores clicks that arrive while an earlier click's dispatch is
    // still pending, so a quick double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    target.tvBaseRight = Utils.findRequiredViewAsType(source, R.id.tv_base_right, "field 'tvBaseRight'", TextView.class);
    target.tvBaseRightIv = Utils.findRequiredViewAsType(source, R.id.tv_base_right_iv, "field 'tvBaseRightIv'", ImageView.class);
    target.tops = Utils.findRequiredViewAsType(source, R.id.tops, "field 'tops'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_QRCode, "field 'llQRcode' and method 'onClick'");
    target.llQRcode = Utils.castView(view, R.id.ll_QRCode, "field 'llQRcode'", LinearLayout.class);
    llQRCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AboutUsActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as released before the fields are nulled.
    this.target = null;

    target.llCheckVersion = null;
    target.tvVersion = null;
    target.llBack = null;
    target.tvBaseTitle = null;
    target.tvBaseRight = null;
    target.tvBaseRightIv = null;
    target.tops = null;
    target.llQRcode = null;

    // Listeners are removed through the kept view references, because the activity's own fields
    // were nulled just above.
    llCheckVersionView.setOnClickListener(null);
    llCheckVersionView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
    llQRCodeView.setOnClickListener(null);
    llQRCodeView = null;
  }
}

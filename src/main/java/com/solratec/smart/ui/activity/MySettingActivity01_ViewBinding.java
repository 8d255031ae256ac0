/*
 * Connects MySettingActivity01 to its layout. Each annotated field is looked up in the source view
 * and cast to its declared type. Each clickable row or button gets a DebouncingOnClickListener
 * that forwards to the activity's onClick. References to those clickable views are kept here so
 * that unbind can detach their listeners. unbind then nulls every field it set and refuses to run
 * a second time. A missing or wrongly typed id makes the lookup throw, so the layout must contain
 * every bound view.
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

import com.kyleduo.switchbutton.SwitchButton;
import com.solratec.smart.R;

public class MySettingActivity01_ViewBinding implements Unbinder {
  /**
   * Set to null once unbind has run, which is how a second unbind is detected.
   */
  private MySettingActivity01 target;

  /**
   * Clickable views are held here, apart from the activity's fields, so unbind can still remove
   * their listeners after those fields are nulled.
   */
  private View llBackView;

  private View llFaseSettingView;

  private View llCheckVersionView;

  private View llYonghuXieyiView;

  private View llYinsiView;

  private View llAboutView;

  private View btLoginOutView;

  private View llDesView;

  public MySettingActivity01_ViewBinding(MySettingActivity01 target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public MySettingActivity01_ViewBinding(final MySettingActivity01 target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the error message when the id is absent or has the
    // wrong type.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive before the first one has been
    // handled, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler are found and cast in one step, and no extra reference to them
    // is kept.
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    target.tvBaseRightIv = Utils.findRequiredViewAsType(source, R.id.tv_base_right_iv, "field 'tvBaseRightIv'", ImageView.class);
    target.tvBaseRight = Utils.findRequiredViewAsType(source, R.id.tv_base_right, "field 'tvBaseRight'", TextView.class);
    target.tops = Utils.findRequiredViewAsType(source, R.id.tops, "field 'tops'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_fase_setting, "field 'llFaseSetting' and method 'onClick'");
    target.llFaseSetting = Utils.castView(view, R.id.ll_fase_setting, "field 'llFaseSetting'", LinearLayout.class);
    llFaseSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_check_version, "field 'llCheckVersion' and method 'onClick'");
    target.llCheckVersion = Utils.castView(view, R.id.ll_check_version, "field 'llCheckVersion'", LinearLayout.class);
    llCheckVersionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_yonghu_xieyi, "field 'llYonghuXieyi' and method 'onClick'");
    target.llYonghuXieyi = Utils.castView(view, R.id.ll_yonghu_xieyi, "field 'llYonghuXieyi'", LinearLayout.class);
    llYonghuXieyiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_yinsi, "field 'llYinsi' and method 'onClick'");
    target.llYinsi = Utils.castView(view, R.id.ll_yinsi, "field 'llYinsi'", LinearLayout.class);
    llYinsiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_about, "field 'llAbout' and method 'onClick'");
    target.llAbout = Utils.castView(view, R.id.ll_about, "field 'llAbout'", LinearLayout.class);
    llAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_login_out, "field 'btLoginOut' and method 'onClick'");
    target.btLoginOut = Utils.castView(view, R.id.bt_login_out, "field 'btLoginOut'", Button.class);
    btLoginOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.sbDefault = Utils.findRequiredViewAsType(source, R.id.sb_default, "field 'sbDefault'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.ll_des, "field 'llDes' and method 'onClick'");
    target.llDes = Utils.castView(view, R.id.ll_des, "field 'llDes'", LinearLayout.class);
    llDesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MySettingActivity01 target = this.target;
    // Guards against a double unbind: the target is cleared below, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.tvBaseTitle = null;
    target.tvBaseRightIv = null;
    target.tvBaseRight = null;
    target.tops = null;
    target.llFaseSetting = null;
    target.tvVersion = null;
    target.llCheckVersion = null;
    target.llYonghuXieyi = null;
    target.llYinsi = null;
    target.llAbout = null;
    target.btLoginOut = null;
    target.sbDefault = null;
    target.llDes = null;

    // Removing the listeners stops later clicks on these views from calling into the activity
    // after it has been unbound.
    llBackView.setOnClickListener(null);
    llBackView = null;
    llFaseSettingView.setOnClickListener(null);
    llFaseSettingView = null;
    llCheckVersionView.setOnClickListener(null);
    llCheckVersionView = null;
    llYonghuXieyiView.setOnClickListener(null);
    llYonghuXieyiView = null;
    llYinsiView.setOnClickListener(null);
    llYinsiView = null;
    llAboutView.setOnClickListener(null);
    llAboutView = null;
    btLoginOutView.setOnClickListener(null);
    btLoginOutView = null;
    llDesView.setOnClickListener(null);
    llDesView = null;
  }
}

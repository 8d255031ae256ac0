/*
 * Connects MyAccountActivity01's account screen views to its fields and forwards clicks on five
 * views to onViewClicked: the back row, the head image row, the nickname row, the password row and
 * the logout button. Rows such as ll_id and ll_phone, and the text views, are stored without
 * listeners, so they get no click handling from here. Only the clickable views get private fields,
 * which unbind needs in order to detach their listeners after nulling all fifteen target fields.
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

public class MyAccountActivity01_ViewBinding implements Unbinder {
  private MyAccountActivity01 target;

  /**
   * Each of these five fields keeps one clickable view so unbind can clear its listener. They stay
   * null until the constructor sets them.
   */
  private View llBackView;
  private View llHeadimgView;
  private View llNichengView;
  private View llPasswordView;
  private View btLoginOutView;

  /**
   * Looks up ids from the window's decor view, so it is valid only once setContentView has
   * inflated the layout.
   */
  public MyAccountActivity01_ViewBinding(MyAccountActivity01 target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyAccountActivity01_ViewBinding(final MyAccountActivity01 target, View source) {
    this.target = target;

    View view;
    // findRequiredView followed by castView lets one lookup both fill llBack and receive a
    // listener. castView throws if ll_back is not a LinearLayout.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // headIv uses the ShapedImageView type; a plain ImageView under head_iv would make this lookup
    // throw.
    target.headIv = Utils.findRequiredViewAsType(source, R.id.head_iv, "field 'headIv'", ShapedImageView.class);
    target.tvNicheng = Utils.findRequiredViewAsType(source, R.id.tv_nicheng, "field 'tvNicheng'", TextView.class);
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    target.tops = Utils.findRequiredViewAsType(source, R.id.tops, "field 'tops'", RelativeLayout.class);
    target.tvBaseRight = Utils.findRequiredViewAsType(source, R.id.tv_base_right, "field 'tvBaseRight'", TextView.class);
    target.tvBaseRightIv = Utils.findRequiredViewAsType(source, R.id.tv_base_right_iv, "field 'tvBaseRightIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_headimg, "field 'llHeadimg' and method 'onViewClicked'");
    target.llHeadimg = Utils.castView(view, R.id.ll_headimg, "field 'llHeadimg'", LinearLayout.class);
    llHeadimgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_id gets no listener, unlike the neighbouring rows, so tapping it does nothing through
    // this binding.
    target.llId = Utils.findRequiredViewAsType(source, R.id.ll_id, "field 'llId'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_nicheng, "field 'llNicheng' and method 'onViewClicked'");
    target.llNicheng = Utils.castView(view, R.id.ll_nicheng, "field 'llNicheng'", LinearLayout.class);
    llNichengView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_password, "field 'llPassword' and method 'onViewClicked'");
    target.llPassword = Utils.castView(view, R.id.ll_password, "field 'llPassword'", LinearLayout.class);
    llPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_phone is likewise only stored, with no click forwarding.
    target.llPhone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'llPhone'", LinearLayout.class);
    target.tvUserId = Utils.findRequiredViewAsType(source, R.id.tv_user_id, "field 'tvUserId'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_login_out, "field 'btLoginOut' and method 'onViewClicked'");
    target.btLoginOut = Utils.castView(view, R.id.bt_login_out, "field 'btLoginOut'", Button.class);
    btLoginOutView = view;
    // Because of debouncing, a rapid double tap on logout reaches onViewClicked only once within a
    // frame.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyAccountActivity01 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later call sees null and throws.
    this.target = null;

    target.llBack = null;
    target.headIv = null;
    target.tvNicheng = null;
    target.tvBaseTitle = null;
    target.tops = null;
    target.tvBaseRight = null;
    target.tvBaseRightIv = null;
    target.llHeadimg = null;
    target.llId = null;
    target.llNicheng = null;
    target.tvPhone = null;
    target.llPassword = null;
    target.llPhone = null;
    target.tvUserId = null;
    target.btLoginOut = null;

    // Removing the listeners releases the activity reference captured by each anonymous listener.
    llBackView.setOnClickListener(null);
    llBackView = null;
    llHeadimgView.setOnClickListener(null);
    llHeadimgView = null;
    llNichengView.setOnClickListener(null);
    llNichengView = null;
    llPasswordView.setOnClickListener(null);
    llPasswordView = null;
    btLoginOutView.setOnClickListener(null);
    btLoginOutView = null;
  }
}

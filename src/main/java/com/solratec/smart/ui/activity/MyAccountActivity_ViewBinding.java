/*
 * Binds MyAccountActivity's account screen. Six rows forward clicks to onViewClicked: back, head
 * image, nickname, danwei, bind member and count. The head image, the text views and the title bar
 * parts are only stored. Some target field names differ from their view ids, such as llHead for
 * ll_headimg and llnicheng for ll_nicheng, so searching by id will not find the field name. unbind
 * nulls thirteen fields and then detaches the six listeners, and it can run only once.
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
import com.solratec.smart.ui.view.ShapedImageView;

public class MyAccountActivity_ViewBinding implements Unbinder {
  private MyAccountActivity target;

  /**
   * Private copies of the six clickable views, needed only so unbind can detach their listeners.
   */
  private View llBackView;
  private View llHeadimgView;
  private View llNichengView;
  private View llDanweiView;
  private View llBindMemberView;
  private View llCountView;

  /**
   * Decor-view form. It must be called after the layout is set, because every id is required.
   */
  public MyAccountActivity_ViewBinding(MyAccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyAccountActivity_ViewBinding(final MyAccountActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field is llHead even though the id is ll_headimg. The description string names llHead,
    // so an error message will too.
    view = Utils.findRequiredView(source, R.id.ll_headimg, "field 'llHead' and method 'onViewClicked'");
    target.llHead = Utils.castView(view, R.id.ll_headimg, "field 'llHead'", LinearLayout.class);
    llHeadimgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Lowercase llnicheng is the activity's field name as written; renaming that field requires
    // changing this line too.
    view = Utils.findRequiredView(source, R.id.ll_nicheng, "field 'llnicheng' and method 'onViewClicked'");
    target.llnicheng = Utils.castView(view, R.id.ll_nicheng, "field 'llnicheng'", LinearLayout.class);
    llNichengView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_danwei, "field 'llDanwei' and method 'onViewClicked'");
    target.llDanwei = Utils.castView(view, R.id.ll_danwei, "field 'llDanwei'", LinearLayout.class);
    llDanweiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // headIv must be a ShapedImageView, otherwise the typed lookup throws.
    target.headIv = Utils.findRequiredViewAsType(source, R.id.head_iv, "field 'headIv'", ShapedImageView.class);
    target.tvNicheng = Utils.findRequiredViewAsType(source, R.id.tv_nicheng, "field 'tvNicheng'", TextView.class);
    target.tvDanwei = Utils.findRequiredViewAsType(source, R.id.tv_danwei, "field 'tvDanwei'", TextView.class);
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    target.tops = Utils.findRequiredViewAsType(source, R.id.tops, "field 'tops'", RelativeLayout.class);
    target.tvBaseRight = Utils.findRequiredViewAsType(source, R.id.tv_base_right, "field 'tvBaseRight'", TextView.class);
    target.tvBaseRightIv = Utils.findRequiredViewAsType(source, R.id.tv_base_right_iv, "field 'tvBaseRightIv'", ImageView.class);
    // ll_bind_member and ll_count are the last two clickable rows. Each gets its own debounced
    // listener that calls the same onViewClicked.
    view = Utils.findRequiredView(source, R.id.ll_bind_member, "field 'llBindMember' and method 'onViewClicked'");
    target.llBindMember = Utils.castView(view, R.id.ll_bind_member, "field 'llBindMember'", LinearLayout.class);
    llBindMemberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_count, "field 'llCount' and method 'onViewClicked'");
    target.llCount = Utils.castView(view, R.id.ll_count, "field 'llCount'", LinearLayout.class);
    llCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyAccountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this line, a second unbind throws at the check above.
    this.target = null;

    target.llBack = null;
    target.llHead = null;
    target.llnicheng = null;
    target.llDanwei = null;
    target.headIv = null;
    target.tvNicheng = null;
    target.tvDanwei = null;
    target.tvBaseTitle = null;
    target.tops = null;
    target.tvBaseRight = null;
    target.tvBaseRightIv = null;
    target.llBindMember = null;
    target.llCount = null;

    // Each listener captures target, so clearing the listeners stops the views from holding the
    // activity after unbind.
    llBackView.setOnClickListener(null);
    llBackView = null;
    llHeadimgView.setOnClickListener(null);
    llHeadimgView = null;
    llNichengView.setOnClickListener(null);
    llNichengView = null;
    llDanweiView.setOnClickListener(null);
    llDanweiView = null;
    llBindMemberView.setOnClickListener(null);
    llBindMemberView = null;
    llCountView.setOnClickListener(null);
    llCountView = null;
  }
}

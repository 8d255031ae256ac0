/*
 * Binds DevicesAuToActivity's header, its two lists with their captions, its empty-state layout
 * and its scroll view to views found by id. Clicks on the back view are sent to the activity's
 * no-argument onViewClicked. Unbind must run only once: it clears the target reference, nulls each
 * bound field and then removes the one listener it installed.
 */
package com.solratec.smart.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solratec.smart.R;

public class DevicesAuToActivity_ViewBinding implements Unbinder {
  private DevicesAuToActivity target;

  /**
   * Held so the listener on the back view can still be removed after the target's fields are
   * cleared.
   */
  private View llBackView;

  public DevicesAuToActivity_ViewBinding(DevicesAuToActivity target) {
    // Uses the decor view so that the ids resolve anywhere in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  public DevicesAuToActivity_ViewBinding(final DevicesAuToActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed on, because the activity's handler takes no argument and
        // serves only the back view.
        target.onViewClicked();
      }
    });
    target.tvBaseRightIv = Utils.findRequiredViewAsType(source, R.id.tv_base_right_iv, "field 'tvBaseRightIv'", ImageView.class);
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    target.tvBaseRight = Utils.findRequiredViewAsType(source, R.id.tv_base_right, "field 'tvBaseRight'", TextView.class);
    target.tops = Utils.findRequiredViewAsType(source, R.id.tops, "field 'tops'", RelativeLayout.class);
    // A missing id, or a view of another type, makes these lookups fail at bind time with the
    // field named in the message.
    target.recyclerViewOne = Utils.findRequiredViewAsType(source, R.id.recyclerView_one, "field 'recyclerViewOne'", RecyclerView.class);
    target.tvOne = Utils.findRequiredViewAsType(source, R.id.tv_one, "field 'tvOne'", TextView.class);
    target.recyclerViewTwo = Utils.findRequiredViewAsType(source, R.id.recyclerView_two, "field 'recyclerViewTwo'", RecyclerView.class);
    target.tvTwo = Utils.findRequiredViewAsType(source, R.id.tv_two, "field 'tvTwo'", TextView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    DevicesAuToActivity target = this.target;
    // A second call throws here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.tvBaseRightIv = null;
    target.tvBaseTitle = null;
    target.tvBaseRight = null;
    target.tops = null;
    target.recyclerViewOne = null;
    target.tvOne = null;
    target.recyclerViewTwo = null;
    target.tvTwo = null;
    target.llEmpty = null;
    target.scrollView = null;

    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}

/*
 * Binds RNDeviceDataActivity's device detail views. The back, icon, name and location rows call
 * onViewClicked, while the icon image, the name and room texts and the title bar parts are only
 * stored. In the lookup order, each clickable row is followed by the display view next to it.
 * unbind nulls eleven fields, detaches four listeners, and throws if called again.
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

public class RNDeviceDataActivity_ViewBinding implements Unbinder {
  private RNDeviceDataActivity target;

  /**
   * Kept for unbind only; each holds a view that was given a debounced listener.
   */
  private View llBackView;
  private View llIconView;
  private View llNameView;
  private View llLocationView;

  /**
   * Searches from the decor view, so the layout must already be set on the window.
   */
  public RNDeviceDataActivity_ViewBinding(RNDeviceDataActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RNDeviceDataActivity_ViewBinding(final RNDeviceDataActivity target, View source) {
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
    view = Utils.findRequiredView(source, R.id.ll_icon, "field 'llIcon' and method 'onViewClicked'");
    target.llIcon = Utils.castView(view, R.id.ll_icon, "field 'llIcon'", LinearLayout.class);
    llIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ivIcon is looked up separately from its row, and no listener is set on the image here;
    // clicks are handled through ll_icon.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_name, "field 'llName' and method 'onViewClicked'");
    target.llName = Utils.castView(view, R.id.ll_name, "field 'llName'", LinearLayout.class);
    llNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // The row field is llLocation, while the text shown beside it is tvRoom, read from tv_room.
    view = Utils.findRequiredView(source, R.id.ll_location, "field 'llLocation' and method 'onViewClicked'");
    target.llLocation = Utils.castView(view, R.id.ll_location, "field 'llLocation'", LinearLayout.class);
    llLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRoom = Utils.findRequiredViewAsType(source, R.id.tv_room, "field 'tvRoom'", TextView.class);
    // The title bar views come last and are only stored, with no click forwarding.
    target.tvBaseRightIv = Utils.findRequiredViewAsType(source, R.id.tv_base_right_iv, "field 'tvBaseRightIv'", ImageView.class);
    target.tvBaseRight = Utils.findRequiredViewAsType(source, R.id.tv_base_right, "field 'tvBaseRight'", TextView.class);
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    target.tops = Utils.findRequiredViewAsType(source, R.id.tops, "field 'tops'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    RNDeviceDataActivity target = this.target;
    // Throws on a repeat call, because target is nulled right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.llIcon = null;
    target.ivIcon = null;
    target.llName = null;
    target.tvName = null;
    target.llLocation = null;
    target.tvRoom = null;
    target.tvBaseRightIv = null;
    target.tvBaseRight = null;
    target.tvBaseTitle = null;
    target.tops = null;

    // Detaching all four listeners releases the activity they capture.
    llBackView.setOnClickListener(null);
    llBackView = null;
    llIconView.setOnClickListener(null);
    llIconView = null;
    llNameView.setOnClickListener(null);
    llNameView = null;
    llLocationView.setOnClickListener(null);
    llLocationView = null;
  }
}

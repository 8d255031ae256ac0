/*
 * Connects FamilyRoomSettingActivity's annotated fields to views found by id, and routes clicks on
 * the back, save and room-name views to its onViewClicked. The constructor finds each view, casts
 * it to the field's type and keeps the three clickable views. unbind uses those to detach the
 * listeners, then clears every field; after that the binding cannot be used again.
 */
package com.solratec.smart.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solratec.smart.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class FamilyRoomSettingActivity_ViewBinding implements Unbinder {
  private FamilyRoomSettingActivity target;

  private View llBackClick;

  private View tvBaseRightClick;

  private View tvRoomNameClick;

  /**
   * Searches from the window's decor view, so ids are looked up across the whole activity layout.
   */
  @UiThread
  public FamilyRoomSettingActivity_ViewBinding(FamilyRoomSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FamilyRoomSettingActivity_ViewBinding(final FamilyRoomSettingActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the description string names
    // the field and method for that error message.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackClick = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread, so a fast double tap on Save is delivered once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    target.tvBaseRightIv = Utils.findRequiredViewAsType(source, R.id.tv_base_right_iv, "field 'tvBaseRightIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_base_right, "field 'tvBaseRight' and method 'onViewClicked'");
    target.tvBaseRight = Utils.castView(view, R.id.tv_base_right, "field 'tvBaseRight'", TextView.class);
    tvBaseRightClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tops = Utils.findRequiredViewAsType(source, R.id.tops, "field 'tops'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_room_name, "field 'tvRoomName' and method 'onViewClicked'");
    target.tvRoomName = Utils.castView(view, R.id.tv_room_name, "field 'tvRoomName'", TextView.class);
    tvRoomNameClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerviewRoomDevices = Utils.findRequiredViewAsType(source, R.id.recyclerview_room_devices, "field 'recyclerviewRoomDevices'", SwipeRecyclerView.class);
    target.recyclerviewNotroomDevices = Utils.findRequiredViewAsType(source, R.id.recyclerview_notroom_devices, "field 'recyclerviewNotroomDevices'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FamilyRoomSettingActivity target = this.target;
    // A second call to unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.tvBaseTitle = null;
    target.tvBaseRightIv = null;
    target.tvBaseRight = null;
    target.tops = null;
    target.tvRoomName = null;
    target.recyclerviewRoomDevices = null;
    target.recyclerviewNotroomDevices = null;

    // The listeners are cleared so the kept views no longer reach the activity after unbind.
    llBackClick.setOnClickListener(null);
    llBackClick = null;
    tvBaseRightClick.setOnClickListener(null);
    tvBaseRightClick = null;
    tvRoomNameClick.setOnClickListener(null);
    tvRoomNameClick = null;
  }
}

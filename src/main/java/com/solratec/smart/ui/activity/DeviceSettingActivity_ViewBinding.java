/*
 * Wires DeviceSettingActivity's view fields to views found by id in its layout, and routes clicks
 * on the back, right-hand title and remove views to the activity's onViewClicked. The two-argument
 * constructor does the lookups, and unbind reverses them by nulling each field and detaching the
 * three click listeners. Because unbind clears target first and throws if it is already null, it
 * can run only once per binding.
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
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class DeviceSettingActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind; the guard in unbind reads that null state to reject a second call.
   */
  private DeviceSettingActivity target;

  /**
   * Kept only so that unbind can remove the listener set on this view.
   */
  private View llBackView;
  private View tvBaseRightView;
  private View llRemoveView;

  public DeviceSettingActivity_ViewBinding(DeviceSettingActivity target) {
    // Binding against the window's decor view searches the whole activity layout for the ids.
    this(target, target.getWindow().getDecorView());
  }

  public DeviceSettingActivity_ViewBinding(final DeviceSettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error naming this field and method when the id is absent from
    // the layout, rather than leaving the field null.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    // The debouncing listener ignores further clicks in quick succession, so a double tap runs
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are looked up and type-checked in one call; the id here
    // differs from the field name recyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_room_devices, "field 'recyclerView'", SwipeRecyclerView.class);
    target.tops = Utils.findRequiredViewAsType(source, R.id.tops, "field 'tops'", RelativeLayout.class);
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    target.tvBaseRightIv = Utils.findRequiredViewAsType(source, R.id.tv_base_right_iv, "field 'tvBaseRightIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_base_right, "field 'tvBaseRight' and method 'onViewClicked'");
    target.tvBaseRight = Utils.castView(view, R.id.tv_base_right, "field 'tvBaseRight'", TextView.class);
    tvBaseRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_remove, "field 'llRemove' and method 'onViewClicked'");
    target.llRemove = Utils.castView(view, R.id.ll_remove, "field 'llRemove'", LinearLayout.class);
    llRemoveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRemoveDev = Utils.findRequiredViewAsType(source, R.id.tv_remove_dev, "field 'tvRemoveDev'", TextView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    DeviceSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.recyclerView = null;
    target.tops = null;
    target.tvBaseTitle = null;
    target.tvBaseRightIv = null;
    target.tvBaseRight = null;
    target.llRemove = null;
    target.tvRemoveDev = null;
    target.ivImage = null;

    // Listeners are removed through the saved views because the target's fields were already
    // nulled above.
    llBackView.setOnClickListener(null);
    llBackView = null;
    tvBaseRightView.setOnClickListener(null);
    tvBaseRightView = null;
    llRemoveView.setOnClickListener(null);
    llRemoveView = null;
  }
}

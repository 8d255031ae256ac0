/*
 * Fills the device fragment's recycler view, empty-state layout and add-device button fields from
 * the inflated view. Clicks on the button go through a debouncing listener to the fragment's
 * no-argument onViewClicked(). unbind reverses this once: it clears the target, nulls the fields
 * and detaches the listener.
 */
package com.solratec.smart.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solratec.smart.R;

public class HomeDeviceFragment_ViewBinding implements Unbinder {
  private HomeDeviceFragment target;

  /**
   * Holds the button separately so unbind can still remove its listener after the target's field
   * has been set to null.
   */
  private View btAddDeviceView;

  public HomeDeviceFragment_ViewBinding(final HomeDeviceFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    // The description string names both the field and the method, for the error raised when the
    // view is missing.
    view = Utils.findRequiredView(source, R.id.bt_add_device, "field 'btAddDevice' and method 'onViewClicked'");
    target.btAddDevice = Utils.castView(view, R.id.bt_add_device, "field 'btAddDevice'", Button.class);
    btAddDeviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    HomeDeviceFragment target = this.target;
    // The target is cleared on the first call, so calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.llEmpty = null;
    target.btAddDevice = null;

    btAddDeviceView.setOnClickListener(null);
    btAddDeviceView = null;
  }
}

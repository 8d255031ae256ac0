/*
 * Binds the refresh layout and swipe-capable list of AutoFragment to its fields, with no click
 * handlers, and clears them again in unbind.
 */
package com.solratec.smart.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.solratec.smart.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class AutoFragment_ViewBinding implements Unbinder {
  private AutoFragment target;

  /**
   * There is no window-based constructor, so the caller must pass a root view that contains both
   * ids.
   */
  public AutoFragment_ViewBinding(AutoFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", SwipeRecyclerView.class);
  }

  @Override
  public void unbind() {
    // A second unbind throws because the first one nulled target, and both fields are null
    // afterwards.
    AutoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
  }
}

/*
 * Binds the one-key fragment's swipe recycler view and refresh layout into its fields. There are
 * no click listeners, so unbind only clears the target and the two fields, and it throws if called
 * a second time.
 */
package com.solratec.smart.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.solratec.smart.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class OneKeyFragment_ViewBinding implements Unbinder {
  private OneKeyFragment target;

  public OneKeyFragment_ViewBinding(OneKeyFragment target, View source) {
    this.target = target;

    // Fails at bind time if the layout lacks this id or has a view of another type there.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", SwipeRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    OneKeyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}

/*
 * Finds DevicesSharedActivity's header, swipe list, data and empty-state layouts and message text
 * by id and assigns them to the activity's fields. Clicks on the back view, the add-shared text
 * and tv_text all go to one onViewClicked(View), which receives the clicked view. The lookups need
 * the layout already in place so that the ids resolve. unbind undoes everything once and throws on
 * a repeat call.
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

public class DevicesSharedActivity_ViewBinding implements Unbinder {
  private DevicesSharedActivity target;

  /**
   * These three views are the ones that received listeners; unbind needs them to detach those
   * listeners.
   */
  private View llBackView;
  private View tvAddSharedView;
  private View tvTextView;

  public DevicesSharedActivity_ViewBinding(DevicesSharedActivity target) {
    // The decor view covers the whole window, so ids anywhere in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public DevicesSharedActivity_ViewBinding(final DevicesSharedActivity target, View source) {
    this.target = target;

    View view;
    // If ll_back is missing, the error uses this description, naming both the field and the
    // handler that depend on it.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBaseRightIv = Utils.findRequiredViewAsType(source, R.id.tv_base_right_iv, "field 'tvBaseRightIv'", ImageView.class);
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    target.tvBaseRight = Utils.findRequiredViewAsType(source, R.id.tv_base_right, "field 'tvBaseRight'", TextView.class);
    target.tops = Utils.findRequiredViewAsType(source, R.id.tops, "field 'tops'", RelativeLayout.class);
    // The field name differs from the id: R.id.recyclerView fills swipeRecyclerView and must be a
    // SwipeRecyclerView, or binding fails.
    target.swipeRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'swipeRecyclerView'", SwipeRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_add_shared, "field 'tvAddShared' and method 'onViewClicked'");
    target.tvAddShared = Utils.castView(view, R.id.tv_add_shared, "field 'tvAddShared'", TextView.class);
    tvAddSharedView = view;
    // Same shared handler as the back view; the activity gets the clicked view, so one method can
    // serve all three.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llData = Utils.findRequiredViewAsType(source, R.id.ll_data, "field 'llData'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_text, "field 'tvText' and method 'onViewClicked'");
    target.tvText = Utils.castView(view, R.id.tv_text, "field 'tvText'", TextView.class);
    tvTextView = view;
    // tv_text is bound as a TextView and also made clickable through the shared handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    target.textViewMsg = Utils.findRequiredViewAsType(source, R.id.textView_msg, "field 'textViewMsg'", TextView.class);
  }

  @Override
  public void unbind() {
    DevicesSharedActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so that a repeat call stops at the guard above.
    this.target = null;

    target.llBack = null;
    target.tvBaseRightIv = null;
    target.tvBaseTitle = null;
    target.tvBaseRight = null;
    target.tops = null;
    target.swipeRecyclerView = null;
    target.tvAddShared = null;
    target.llData = null;
    target.tvText = null;
    target.llEmpty = null;
    target.textViewMsg = null;

    // The saved views are used because the activity's fields were nulled just above.
    llBackView.setOnClickListener(null);
    llBackView = null;
    tvAddSharedView.setOnClickListener(null);
    tvAddSharedView = null;
    tvTextView.setOnClickListener(null);
    tvTextView = null;
  }
}

/*
 * Connects GouwuFragment's fields to views found by id in a given root view, and routes clicks on
 * the back, finish and more image views to target.onClick. The constructor does all of this lookup
 * and wiring. unbind reverses it by nulling each field, detaching the three click listeners and
 * clearing the target, so a second unbind throws.
 */
package com.solratec.smart.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solratec.smart.R;

public class GouwuFragment_ViewBinding implements Unbinder {
  private GouwuFragment target;

  /**
   * The clickable views are kept so that unbind can remove their listeners.
   */
  private View backClickView;

  private View finishClickView;

  private View moreClickView;

  @UiThread
  public GouwuFragment_ViewBinding(final GouwuFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is missing from source. A layout
    // without iv_back therefore fails at bind time rather than later.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mBackImageView' and method 'onClick'");
    target.mBackImageView = Utils.castView(view, R.id.iv_back, "field 'mBackImageView'", ImageView.class);
    backClickView = view;
    // A debouncing listener drops repeat clicks that arrive in quick succession before passing the
    // click to target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLineView = Utils.findRequiredView(source, R.id.view_line, "field 'mLineView'");
    view = Utils.findRequiredView(source, R.id.iv_finish, "field 'mFinishImageView' and method 'onClick'");
    target.mFinishImageView = Utils.castView(view, R.id.iv_finish, "field 'mFinishImageView'", ImageView.class);
    finishClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mTitleTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'mMoreImageView' and method 'onClick'");
    target.mMoreImageView = Utils.castView(view, R.id.iv_more, "field 'mMoreImageView'", ImageView.class);
    moreClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
    target.barView = Utils.findRequiredView(source, R.id.view, "field 'barView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    GouwuFragment target = this.target;
    // A null target means unbind already ran, so unbinding twice is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackImageView = null;
    target.mLineView = null;
    target.mFinishImageView = null;
    target.mTitleTextView = null;
    target.mMoreImageView = null;
    target.toolbar = null;
    target.linearLayout = null;
    target.barView = null;

    // Removing the listeners drops their references to target, so the views no longer keep the
    // fragment reachable.
    backClickView.setOnClickListener(null);
    backClickView = null;
    finishClickView.setOnClickListener(null);
    finishClickView = null;
    moreClickView.setOnClickListener(null);
    moreClickView = null;
  }
}

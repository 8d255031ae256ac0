/*
 * Fills MainActivity's viewPager2 and mtv fields from the layout and clears them on unbind, with
 * no listeners to detach. Each lookup is required, so a missing id, or one bound to another widget
 * type, throws at construction.
 */
package com.solratec.smart.ui.activity;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solratec.smart.R;
import com.solratec.smart.ui.view.bottomview.MeiTuanNavView;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.viewPager2 = Utils.findRequiredViewAsType(source, R.id.view_pager2, "field 'viewPager2'", ViewPager2.class);
    target.mtv = Utils.findRequiredViewAsType(source, R.id.mtv, "field 'mtv'", MeiTuanNavView.class);
  }

  @Override
  public void unbind() {
    // target is copied to a local before the field is cleared, so the check and the nulling below
    // use one reference.
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager2 = null;
    target.mtv = null;
  }
}

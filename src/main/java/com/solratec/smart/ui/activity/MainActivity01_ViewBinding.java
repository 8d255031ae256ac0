/*
 * Binds the two container views of MainActivity01, a ViewPager2 and a BottomNavigationView, into
 * its fields and clears them on unbind. No click handlers are set, so unbind only nulls the
 * fields. A second unbind throws IllegalStateException.
 */
package com.solratec.smart.ui.activity;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.solratec.smart.R;

public class MainActivity01_ViewBinding implements Unbinder {
  private MainActivity01 target;

  /**
   * Resolves ids against the decor view, so setContentView must already have run.
   */
  public MainActivity01_ViewBinding(MainActivity01 target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity01_ViewBinding(MainActivity01 target, View source) {
    this.target = target;

    target.viewPager2 = Utils.findRequiredViewAsType(source, R.id.view_pager2, "field 'viewPager2'", ViewPager2.class);
    target.bottomNavigationView = Utils.findRequiredViewAsType(source, R.id.bottomNavigationView, "field 'bottomNavigationView'", BottomNavigationView.class);
  }

  @Override
  public void unbind() {
    MainActivity01 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager2 = null;
    target.bottomNavigationView = null;
  }
}

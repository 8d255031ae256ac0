/*
 * Binds the app settings screen's views to fields of SettingsActivity and directs clicks on ten
 * rows, including back, to the activity's one onViewClicked(View) method, which has to dispatch on
 * view id. The constructor finds each required view, casts it to the field type and attaches a
 * debouncing listener to the clickable ones, storing a private copy of each. The title bar and the
 * version and cache text views are bound as plain fields. unbind nulls the activity's fields, then
 * removes the listeners through the stored copies; a second call throws.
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

public class SettingsActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which later calls use to detect that
   * bindings were already cleared.
   */
  private SettingsActivity target;

  /**
   * Private copies of the ten views with click listeners; unbind needs them because the matching
   * activity fields are nulled before the listeners are removed.
   */
  private View llBackView;
  private View llUserView;
  private View llYinsiView;
  private View llOboutView;
  private View llExitView;
  private View llCacheView;
  private View llNotifyView;
  private View llSoundView;
  private View llScanView;
  private View llCountView;

  /**
   * Looks up views from the window's decor view, so the activity's content layout must be in place
   * before this is constructed.
   */
  public SettingsActivity_ViewBinding(SettingsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Views are bound in source order, and the first id that is missing or has the wrong type
   * throws, leaving later fields unset.
   */
  public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException for an absent id, and the description string
    // tells which field and handler depended on it.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    // Each listener holds the final target, keeping the activity reachable through the view until
    // unbind; debouncing drops a repeat click that comes before the shared re-enable, so one tap
    // produces one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The four title bar views are bound without handlers, so they appear only among the activity
    // fields cleared in unbind.
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    target.tvBaseRight = Utils.findRequiredViewAsType(source, R.id.tv_base_right, "field 'tvBaseRight'", TextView.class);
    target.tvBaseRightIv = Utils.findRequiredViewAsType(source, R.id.tv_base_right_iv, "field 'tvBaseRightIv'", ImageView.class);
    target.tops = Utils.findRequiredViewAsType(source, R.id.tops, "field 'tops'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_user, "field 'llUser' and method 'onViewClicked'");
    target.llUser = Utils.castView(view, R.id.ll_user, "field 'llUser'", LinearLayout.class);
    llUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_yinsi, "field 'llYinsi' and method 'onViewClicked'");
    target.llYinsi = Utils.castView(view, R.id.ll_yinsi, "field 'llYinsi'", LinearLayout.class);
    llYinsiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvVersion sits between two clickable rows but has no handler, so it is set directly with no
    // private copy.
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_obout, "field 'llObout' and method 'onViewClicked'");
    target.llObout = Utils.castView(view, R.id.ll_obout, "field 'llObout'", LinearLayout.class);
    llOboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_exit, "field 'llExit' and method 'onViewClicked'");
    target.llExit = Utils.castView(view, R.id.ll_exit, "field 'llExit'", LinearLayout.class);
    llExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvCache is a display-only TextView, distinct from the clickable llCache row bound right
    // after it.
    target.tvCache = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'tvCache'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_cache, "field 'llCache' and method 'onViewClicked'");
    target.llCache = Utils.castView(view, R.id.ll_cache, "field 'llCache'", LinearLayout.class);
    llCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_notify, "field 'llNotify' and method 'onViewClicked'");
    target.llNotify = Utils.castView(view, R.id.ll_notify, "field 'llNotify'", LinearLayout.class);
    llNotifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sound, "field 'llSound' and method 'onViewClicked'");
    target.llSound = Utils.castView(view, R.id.ll_sound, "field 'llSound'", LinearLayout.class);
    llSoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_scan, "field 'llScan' and method 'onViewClicked'");
    target.llScan = Utils.castView(view, R.id.ll_scan, "field 'llScan'", LinearLayout.class);
    llScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_count, "field 'llCount' and method 'onViewClicked'");
    target.llCount = Utils.castView(view, R.id.ll_count, "field 'llCount'", LinearLayout.class);
    llCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy of target lets the field be cleared first while the rest of the method still
    // reaches the activity.
    SettingsActivity target = this.target;
    // This check makes a second unbind on the same instance fail instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All sixteen bound fields are set to null, so code in the activity must not touch them after
    // unbind.
    target.llBack = null;
    target.tvBaseTitle = null;
    target.tvBaseRight = null;
    target.tvBaseRightIv = null;
    target.tops = null;
    target.llUser = null;
    target.llYinsi = null;
    target.tvVersion = null;
    target.llObout = null;
    target.llExit = null;
    target.tvCache = null;
    target.llCache = null;
    target.llNotify = null;
    target.llSound = null;
    target.llScan = null;
    target.llCount = null;

    // Removing each listener breaks the reference from the view to the activity captured in the
    // listener; every copy is non-null here since the constructor sets all ten or throws.
    llBackView.setOnClickListener(null);
    llBackView = null;
    llUserView.setOnClickListener(null);
    llUserView = null;
    llYinsiView.setOnClickListener(null);
    llYinsiView = null;
    llOboutView.setOnClickListener(null);
    llOboutView = null;
    llExitView.setOnClickListener(null);
    llExitView = null;
    llCacheView.setOnClickListener(null);
    llCacheView = null;
    llNotifyView.setOnClickListener(null);
    llNotifyView = null;
    llSoundView.setOnClickListener(null);
    llSoundView = null;
    llScanView.setOnClickListener(null);
    llScanView = null;
    llCountView.setOnClickListener(null);
    llCountView = null;
  }
}

/*
 * Binds three splash screen views to fields of SplashActivity without any click handlers, so
 * unbind only has to null those fields and guard against a second call.
 */
package com.solratec.smart.ui.activity;

import android.view.View;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hzbf.msrlib.view.CircleProgressbar;
import com.solratec.smart.R;
import com.youth.banner.Banner;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  public SplashActivity_ViewBinding(SplashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * With no listeners there are no private view copies; each lookup throws if its id is missing or
   * the view has the wrong type.
   */
  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ScrollView.class);
    target.tvRedSkip = Utils.findRequiredViewAsType(source, R.id.tv_red_skip, "field 'tvRedSkip'", CircleProgressbar.class);
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw at the check above.
    this.target = null;

    target.banner = null;
    target.scrollview = null;
    target.tvRedSkip = null;
  }
}

/*
 * Binds the weather detail screen's views into the activity's fields and sends clicks on the back
 * row and the room location text to the activity's single onViewClicked method; unbind undoes all
 * of it. The one-argument constructor searches under the window's decor view, so it must run after
 * the activity has set its content view. The two-argument form accepts any root view. The two
 * clickable views are kept in fields so unbind can detach their listeners.
 */
package com.solratec.smart.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solratec.smart.R;

public class WeatherDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind, and that null marks the bindings as released, so a second unbind throws
   * IllegalStateException.
   */
  private WeatherDetailActivity target;

  private View llBackView;

  private View tvRoomLocationView;

  public WeatherDetailActivity_ViewBinding(WeatherDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WeatherDetailActivity_ViewBinding(final WeatherDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is not found under source, so every
    // id bound here must exist in the layout.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    // Both clickable views share onViewClicked, which must tell them apart by the view it
    // receives; the debouncing listener ignores a repeat click until it re-enables itself on the
    // main thread, so a fast double tap reaches the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    target.tvBaseRightIv = Utils.findRequiredViewAsType(source, R.id.tv_base_right_iv, "field 'tvBaseRightIv'", ImageView.class);
    target.tvBaseRight = Utils.findRequiredViewAsType(source, R.id.tv_base_right, "field 'tvBaseRight'", TextView.class);
    target.tops = Utils.findRequiredViewAsType(source, R.id.tops, "field 'tops'", RelativeLayout.class);
    target.ivWeatherIcon = Utils.findRequiredViewAsType(source, R.id.iv_weather_icon, "field 'ivWeatherIcon'", ImageView.class);
    target.tvWeatherDes = Utils.findRequiredViewAsType(source, R.id.tv_weather_des, "field 'tvWeatherDes'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_room_location, "field 'tvRoomLocation' and method 'onViewClicked'");
    target.tvRoomLocation = Utils.castView(view, R.id.tv_room_location, "field 'tvRoomLocation'", TextView.class);
    tvRoomLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerViewWeather = Utils.findRequiredViewAsType(source, R.id.recyclerView_weather, "field 'recyclerViewWeather'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    WeatherDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.tvBaseTitle = null;
    target.tvBaseRightIv = null;
    target.tvBaseRight = null;
    target.tops = null;
    target.ivWeatherIcon = null;
    target.tvWeatherDes = null;
    target.tvRoomLocation = null;
    target.recyclerViewWeather = null;

    // The listeners are removed because each anonymous listener holds the target activity, and the
    // views would otherwise keep it reachable.
    llBackView.setOnClickListener(null);
    llBackView = null;
    tvRoomLocationView.setOnClickListener(null);
    tvRoomLocationView = null;
  }
}

/*
 * Wires the home screen's eighteen views into HomeFragment fields, looking each one up by id in
 * the given source view. Five of them are clickable: iv_setting, ll_back, tv_base_right_iv,
 * bt_add_family and ll_weather_action. All five send their clicks through a debouncing listener to
 * the one onViewClicked(View) method, which has to tell them apart by the view it receives. unbind
 * first clears the target so that it can run only once. It then nulls every field and detaches the
 * five listeners using the view references kept here.
 */
package com.solratec.smart.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.solratec.smart.R;
import net.lucode.hackware.magicindicator.MagicIndicator;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * These five fields keep the clickable views so unbind can remove their listeners after the
   * target's own fields are already null.
   */
  private View ivSettingView;
  private View llBackView;
  private View tvBaseRightIvView;
  private View btAddFamilyView;
  private View llWeatherActionView;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found first as a plain View, so that the same
    // reference can get the listener, and then cast to the field's type.
    View view;
    // barView is typed as a plain View, so no cast is needed.
    target.barView = Utils.findRequiredView(source, R.id.view, "field 'barView'");
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvFamilyName = Utils.findRequiredViewAsType(source, R.id.tv_family_name, "field 'tvFamilyName'", TextView.class);
    // The description string names both the field and the method, so an error about a missing view
    // points to both.
    view = Utils.findRequiredView(source, R.id.iv_setting, "field 'ivSetting' and method 'onViewClicked'");
    target.ivSetting = Utils.castView(view, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
    ivSettingView = view;
    // The debouncing listener collapses rapid repeat taps into one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view. Passing it on is what lets one handler serve all five views.
        target.onViewClicked(p0);
      }
    });
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager2, "field 'mViewPager'", ViewPager2.class);
    target.recyclerViewWeather = Utils.findRequiredViewAsType(source, R.id.recyclerView_weather, "field 'recyclerViewWeather'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    target.tvBaseRight = Utils.findRequiredViewAsType(source, R.id.tv_base_right, "field 'tvBaseRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_base_right_iv, "field 'tvBaseRightIv' and method 'onViewClicked'");
    target.tvBaseRightIv = Utils.castView(view, R.id.tv_base_right_iv, "field 'tvBaseRightIv'", ImageView.class);
    tvBaseRightIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handling are only looked up and cast.
    target.tops = Utils.findRequiredViewAsType(source, R.id.tops, "field 'tops'", RelativeLayout.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_add_family, "field 'btAddFamily' and method 'onViewClicked'");
    target.btAddFamily = Utils.castView(view, R.id.bt_add_family, "field 'btAddFamily'", Button.class);
    btAddFamilyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerViewAuto = Utils.findRequiredViewAsType(source, R.id.recyclerView_auto, "field 'recyclerViewAuto'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_weather_action, "field 'llWeatherAction' and method 'onViewClicked'");
    target.llWeatherAction = Utils.castView(view, R.id.ll_weather_action, "field 'llWeatherAction'", LinearLayout.class);
    llWeatherActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivWeatherIcon = Utils.findRequiredViewAsType(source, R.id.iv_weather_icon, "field 'ivWeatherIcon'", ImageView.class);
    target.tvWeatherDes = Utils.findRequiredViewAsType(source, R.id.tv_weather_des, "field 'tvWeatherDes'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barView = null;
    target.magicIndicator = null;
    target.refreshLayout = null;
    target.tvFamilyName = null;
    target.ivSetting = null;
    target.mViewPager = null;
    target.recyclerViewWeather = null;
    target.llBack = null;
    target.tvBaseTitle = null;
    target.tvBaseRight = null;
    target.tvBaseRightIv = null;
    target.tops = null;
    target.llEmpty = null;
    target.btAddFamily = null;
    target.recyclerViewAuto = null;
    target.llWeatherAction = null;
    target.ivWeatherIcon = null;
    target.tvWeatherDes = null;

    // Listeners are removed through the saved views, because the matching target fields were
    // nulled above.
    ivSettingView.setOnClickListener(null);
    ivSettingView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
    tvBaseRightIvView.setOnClickListener(null);
    tvBaseRightIvView = null;
    btAddFamilyView.setOnClickListener(null);
    btAddFamilyView = null;
    llWeatherActionView.setOnClickListener(null);
    llWeatherActionView = null;
  }
}

/*
 * Shows weather for the currently selected home: its place name, a summary icon and condition, and
 * a list of detail rows from the home SDK. refreshWeather does all the loading and runs again
 * after the user changes the temperature unit from one particular row or picks a new location on
 * the map screen. Each change is first saved to the user or home record. Then this screen reloads,
 * and an EventBus event tells other screens to refresh.
 */
package com.solratec.smart.ui.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.hzbf.msrlib.view.DialogSheet;
import com.solratec.smart.EvetBus.Event;
import com.solratec.smart.R;
import com.solratec.smart.base.BaseActivity;
import com.solratec.smart.contract.EmptyContract;
import com.solratec.smart.presenter.activity.EmptyPresenter;
import com.solratec.smart.ui.adapter.WeatherDetailAdapter;
import com.solratec.smart.utils.CacheUtil;
import com.solratec.smart.utils.CommontUtil;
import com.solratec.smart.utils.GlideEngine;
import com.solratec.smart.utils.ToastUtil;
import com.tuya.smart.api.router.UrlRouter;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.DashBoardBean;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.WeatherBean;
import com.tuya.smart.home.sdk.callback.IGetHomeWetherCallBack;
import com.tuya.smart.home.sdk.callback.IIGetHomeWetherSketchCallBack;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.enums.TempUnitEnum;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class WeatherDetailActivity extends BaseActivity<EmptyPresenter> implements EmptyContract.View{

    /**
     * Used both as the request code passed to the map router and as the result code that
     * onActivityResult checks for.
     */
    public static final int MAP_RESULT_OK = 10001;

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @BindView(R.id.tv_base_right)
    TextView tvBaseRight;
    @BindView(R.id.tv_base_right_iv)
    ImageView tvBaseRightIv;
    @BindView(R.id.tops)
    RelativeLayout tops;
    @BindView(R.id.tv_room_location)
    TextView tvRoomLocation;
    @BindView(R.id.iv_weather_icon)
    ImageView ivWeatherIcon;
    @BindView(R.id.tv_weather_des)
    TextView tvWeatherDes;
    @BindView(R.id.recyclerView_weather)
    RecyclerView recyclerViewWeather;

    private WeatherDetailAdapter weatherDetailAdapter;
    /**
     * Handed to the adapter at creation; it is cleared and refilled in place so the adapter always
     * holds the same list.
     */
    List<DashBoardBean> weatherList = new ArrayList<>();

    /**
     * Selected home, reloaded on every refresh; its name is reused when a new location is saved.
     */
    private HomeBean homeBean;

    /**
     * Raw map sent with the detail request; it only ever holds tempUnit, set to 1 or 2.
     */
    private HashMap units;

    /**
     * Recreated on each successful summary load.
     */
    private GlideEngine glideEngine;

    @Override
    public int getLayout() {
        return R.layout.activity_weather_detail;
    }

    @Override
    public void initEventAndData() {
        // The adapter is bound to the still-empty list; rows appear once the detail callback fills
        // it.
        recyclerViewWeather.setLayoutManager(new LinearLayoutManager(this));
        weatherDetailAdapter = new WeatherDetailAdapter(R.layout.item_weather_detail, weatherList);
        recyclerViewWeather.setAdapter(weatherDetailAdapter);
        //更新天气信息
        refreshWeather();
    }

    /**
     * 更新天气信息
     */
    private void refreshWeather() {
        // A user temperature unit of 1 is sent as 1; any other value is sent as 2.
        units = new HashMap();
        if (TuyaHomeSdk.getUserInstance().getUser().getTempUnit() == 1) {
            units.put("tempUnit", 1);
        } else {
            units.put("tempUnit", 2);
        }
        // Get weather in home details
        homeBean = TuyaHomeSdk.getDataInstance().getHomeBean(CacheUtil.getSelectHomeId());
        // The home is read from the SDK's local data by the cached selected id, and its geo name
        // fills the location text before any request returns.
        tvRoomLocation.setText(homeBean.getGeoName());
        // The summary request uses the home's stored coordinates; on failure the icon and text
        // keep their previous content.
        TuyaHomeSdk.newHomeInstance(CacheUtil.getSelectHomeId()).getHomeWeatherSketch(homeBean.getLon(), homeBean.getLat(), new IIGetHomeWetherSketchCallBack() {
            @Override
            public void onSuccess(WeatherBean result) {
                glideEngine = GlideEngine.createGlideEngine();
                glideEngine.loadImage(WeatherDetailActivity.this, result.getIconUrl(), ivWeatherIcon);
                tvWeatherDes.setText(result.getCondition());
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {

            }
        });
        // The detail request passes 10 together with the unit map; on failure the previous rows
        // stay.
        TuyaHomeSdk.newHomeInstance(CacheUtil.getSelectHomeId()).getHomeWeatherDetail(10, units, new IGetHomeWetherCallBack() {
            @Override
            public void onSuccess(List<DashBoardBean> result) {
                // Clearing and refilling the shared list, then notifying, replaces all rows at
                // once without giving the adapter a new list.
                weatherList.clear();
                weatherList.addAll(result);
                weatherDetailAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {

            }
        });
        // The listener is set again on every refresh and replaces the previous one.
        weatherDetailAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Only the row whose name equals this fixed label opens the unit sheet; taps on
                // other rows do nothing.
                if (weatherList.get(position).getName().equals("室外温度")) {
                    DialogSheet.showDialogSheet(WeatherDetailActivity.this, new DialogSheet.OnSheetClickListener() {
                                @Override
                                public void onItemClick(int which) {
                                    // Choice 1 selects Celsius and any other choice Fahrenheit.
                                    if (which == 1) {
                                        TuyaHomeSdk.getUserInstance().setTempUnit(TempUnitEnum.Celsius, new IResultCallback() {
                                            @Override
                                            public void onError(String errorCode, String errorMsg) {
                                                ToastUtil.showToast(errorMsg);
                                            }

                                            @Override
                                            public void onSuccess() {
                                                // updateUserInfo runs only after the unit is saved,
                                                // so the following refreshWeather reads the new unit
                                                // from getUser() when it builds units.
                                                TuyaHomeSdk.getUserInstance().updateUserInfo(new IResultCallback() {
                                                    @Override
                                                    public void onError(String errorCode, String errorMsg) {
                                                        ToastUtil.showToast(errorMsg);
                                                    }

                                                    @Override
                                                    public void onSuccess() {
                                                        refreshWeather();
                                                        EventBus.getDefault().post(new Event.RefreshWeather());

                                                    }
                                                });
                                            }
                                        });
                                    } else {
                                        TuyaHomeSdk.getUserInstance().setTempUnit(TempUnitEnum.Fahrenheit, new IResultCallback() {
                                            @Override
                                            public void onError(String errorCode, String errorMsg) {
                                                ToastUtil.showToast(errorMsg);
                                            }

                                            @Override
                                            public void onSuccess() {
                                                TuyaHomeSdk.getUserInstance().updateUserInfo(new IResultCallback() {
                                                    @Override
                                                    public void onError(String errorCode, String errorMsg) {
                                                        ToastUtil.showToast(errorMsg);
                                                    }

                                                    @Override
                                                    public void onSuccess() {
                                                        // Same steps as the Celsius branch, except the event
                                                        // is posted before the refresh instead of after it.
                                                        EventBus.getDefault().post(new Event.RefreshWeather());
                                                        refreshWeather();

                                                    }
                                                });
                                            }
                                        });
                                    }
                                }
                            },
                            "°F",
                            "°C");

                }

            }
        });

    }

    @Override
    public void initInject() {
        getActivityComponent().inject(this);
    }

    @OnClick({R.id.ll_back, R.id.tv_room_location})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_room_location:
                CommontUtil.voidDoubleClick(tvRoomLocation);
                //地图定位
                // Opens the map picker through the router with MAP_RESULT_OK as the request code.
                // No extras are passed.
                UrlRouter.execute(UrlRouter.makeBuilder(WeatherDetailActivity.this, "map_location_setting", null, MAP_RESULT_OK));

                Log.e("devtag", "onViewClicked: 少时诵诗书所");
                break;
        }
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results whose result code equals MAP_RESULT_OK are handled.
        if (resultCode == MAP_RESULT_OK) {
            if (null != data) {
                // Missing coordinates default to 0.
                double latitude = data.getDoubleExtra("lat", 0);
                double longitude = data.getDoubleExtra("lng", 0);
                // Country, province and city are read but not used; only the coordinates and the
                // address are saved.
                data.getStringExtra("country");
                data.getStringExtra("province");
                data.getStringExtra("city");
                String address = data.getStringExtra("address");
                // The home keeps its name. On success, other screens are told to reload the home
                // list and this screen reloads weather for the new location.
                TuyaHomeSdk.newHomeInstance(CacheUtil.getSelectHomeId()).updateHome(homeBean.getName(), longitude, latitude, address, new IResultCallback() {
                    @Override
                    public void onError(String errorCode, String errorMsg) {
                        ToastUtil.showToast(errorMsg);
                    }

                    @Override
                    public void onSuccess() {
                        EventBus.getDefault().post(new Event.RefreshFamilyList());
                        refreshWeather();
                    }
                });

            }
        }
    }
}

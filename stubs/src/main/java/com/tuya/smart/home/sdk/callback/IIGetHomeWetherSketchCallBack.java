// Stand-in for the Tuya Home SDK's IIGetHomeWetherSketchCallBack callback.
package com.tuya.smart.home.sdk.callback;

import com.tuya.smart.home.sdk.bean.WeatherBean;

public interface IIGetHomeWetherSketchCallBack {
    void onSuccess(WeatherBean result);
    void onFailure(String errorCode, String errorMsg);
}

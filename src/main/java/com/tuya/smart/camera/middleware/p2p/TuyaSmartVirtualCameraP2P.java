/*
 * Plays a virtual camera through the P2P wrapper used for real devices. connect asks a cloud API
 * for a play URL and secret key, puts them with the device id into a ConfigCameraBean, has the
 * underlying mCameraP2P create a device from it and, only after that succeeds, connects it with
 * the caller's callback. requestCameraInfo answers at once from fixed JSON without a network call.
 * Both requestCameraInfo and connect store the same fixed per-device preferences through
 * setLocalCallMode. mCameraP2P must be set, as createCameraP2P does, before the URL response
 * arrives, or no device is created.
 */
package com.tuya.smart.camera.middleware.p2p;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.camera.camerasdk.typlayer.callback.OperationDelegateCallBack;
import com.tuya.smart.camera.ipccamerasdk.bean.CameraInfoBean;
import com.tuya.smart.camera.ipccamerasdk.bean.ConfigCameraBean;
import com.tuya.smart.camera.ipccamerasdk.p2p.ICameraP2P;
import com.tuya.smart.camera.utils.AppUtils;
import com.tuya.smart.camera.utils.SharedPreferencesUtil;

import java.lang.reflect.Constructor;

public class TuyaSmartVirtualCameraP2P extends TuyaSmartCameraP2P {
    public final static String TAG = TuyaSmartVirtualCameraP2P.class.getName();
    /**
     * Request object of the latest connect; null until the first one.
     */
    public Business business;

    public TuyaSmartVirtualCameraP2P(int sdkProvider, String devId) {
        super(sdkProvider, devId);
    }

    @Override
    public void connect(final String devId, boolean isLocal, final OperationDelegateCallBack callBack) {
        // Kept in a field so destroyCameraBusiness can call onDestroy on it. Each connect releases
        // and replaces the previous one.
        if (business != null) {
            business.onDestroy();
        }
        business = new Business();
        ApiParams apiParams = new ApiParams("tuya.m.ipc.virtual.video.get", "1.0");
        apiParams.putPostData("devId", devId);
        business.asyncRequest(apiParams, new Business.ResultListener<JSONObject>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, JSONObject apiResult, String apiVersion) {
                if (callBack != null) {
                    // A failed request is always reported as error code -10001, with session and
                    // request ids of 0. An unusable response is reported the same way.
                    callBack.onFailure(0, 0, -10001);
                }
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, JSONObject apiResult, String apiVersion) {
                try {
                    String playUrl = apiResult.getString("url");
                    String encryptKey = apiResult.getString("secretKey");
                    // getString yields null for an absent key and isEmpty treats null like an
                    // empty string, so a missing or blank field stops here.
                    if (TextUtils.isEmpty(playUrl) || TextUtils.isEmpty(encryptKey)) {
                        L.i(TAG, "playUrl or encryptKey is null");
                        if (callBack != null) {
                            callBack.onFailure(0, 0, -10001);
                        }
                        return;
                    }
                    // Device creation is only attempted when the underlying player exists;
                    // otherwise this path ends without calling callBack.
                    if (mCameraP2P != null && devId != null) {
                        ConfigCameraBean bean = new ConfigCameraBean();
                        bean.setVirtualCameraUrl(playUrl);
                        bean.setVirtualCameraEncryptKey(encryptKey);
                        bean.setDevId(devId);
                        // Connecting is chained into createDevice's success, so it never starts
                        // before the device is configured. A creation failure passes on its own
                        // session, request and error codes instead of -10001.
                        mCameraP2P.createDevice(new OperationDelegateCallBack() {
                            @Override
                            public void onSuccess(int sessionId, int requestId, String data) {
                                mCameraP2P.connect(callBack);
                            }

                            @Override
                            public void onFailure(int sessionId, int requestId, int errCode) {
                                if (callBack != null) {
                                    callBack.onFailure(sessionId, requestId, errCode);
                                }
                            }
                        }, bean);
                    }
                } catch (Exception e) {
                    if (callBack != null) {
                        callBack.onFailure(0, 0, -10001);
                    }
                }
            }
        });
        // Runs on every connect, right after the request is handed to asyncRequest, whatever the
        // request later reports.
        setLocalCallMode(devId);
    }

    @Override
    public void createCameraP2P(String devId) {
        try {
            Class<? extends ICameraP2P> cameraClass = CameraStrategy.getCamera(sdkProvider);
            // Needs a public no-argument constructor. If that constructor is missing, or
            // CameraStrategy returns null, the exception is caught and logged and mCameraP2P keeps
            // its previous value.
            Constructor<?> constructor = cameraClass.getConstructor(new Class[0]);
            mCameraP2P = (ICameraP2P) constructor.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
            L.i(TAG, "generateCamera failed, provider: " + sdkProvider);
        }
    }

    @Override
    public void destroyCameraBusiness() {
        // Before any connect, business is null and only the parent's cleanup runs.
        super.destroyCameraBusiness();
        if (business != null) {
            business.onDestroy();
        }
    }

    @Override
    public void requestCameraInfo(String devId, Business.ResultListener resultListener) {
        if (resultListener != null) {
            BusinessResponse businessResponse = new BusinessResponse();
            CameraInfoBean cameraInfoBean = new CameraInfoBean();
            // Fixed device description; its skill field holds another JSON document as a string,
            // hence the doubled escaping.
            String jsonStr = "{\"vedioClarity\":4,\"id\":\"6c3a42121c0e631ff7hum3\",\"skill\":\"{\\\"cloudGW\\\":1,\\\"videos\\\":[{\\\"streamType\\\":2,\\\"codecType\\\":4,\\\"sampleRate\\\":90000,\\\"profileId\\\":\\\"\\\",\\\"width\\\":1920,\\\"height\\\":1080},{\\\"streamType\\\":4,\\\"codecType\\\":4,\\\"width\\\":640,\\\"height\\\":360}],\\\"audios\\\":[{\\\"codecType\\\":101,\\\"sampleRate\\\":8000,\\\"dataBit\\\":16,\\\"channels\\\":1}],\\\"p2p\\\":3,\\\"cloudStorage\\\":1,\\\"doorbellStorage\\\":1,\\\"aiDetect\\\":1,\\\"localStorage\\\":16777217,\\\"cascade\\\":1,\\\"sdk_version\\\":\\\"5.0.1\\\",\\\"cloudStorage\\\":1,\\\"webrtc\\\":3,\\\"video_num\\\": 2}\",\"upgradeRelay\":true,\"p2pSpecifiedType\":4,\"password\":\"YOUR_P2P_PASSWORD\",\"p2pPolicy\":0,\"p2pId\":\"6c3a42121c0e631ff7hum3\",\"p2pType\":4,\"isLowPower\":false,\"timeZoneId\":\"Asia\\/Shanghai\",\"audioAttributes\":{\"hardwareCapability\":[1,2],\"callMode\":[1,2]}}";
            try {
                // If parsing fails, the empty bean created above is passed on instead, with
                // clarity still set to 4 below.
                cameraInfoBean = JSONObject.parseObject(jsonStr, CameraInfoBean.class);
            } catch (Exception e) {
                L.e(TAG, "config JSON parseObject error");
            }
            businessResponse.setResult(jsonStr);
            cameraInfoBean.setVedioClarity(4);
            // The listener runs synchronously on the caller's thread, with the raw JSON in the
            // response and an empty API version.
            resultListener.onSuccess(businessResponse, cameraInfoBean, "");
        }
        // Preferences are written even when no listener is given.
        setLocalCallMode(devId);
    }

    /**
     * Writes the same five fixed int values into the preferences file named after devId, so
     * repeated calls leave the same state.
     */
    private void setLocalCallMode(String devId) {
        SharedPreferencesUtil sharedPreferencesUtil = new SharedPreferencesUtil(AppUtils.getContext(), devId);
        sharedPreferencesUtil.putIntValue("hardwareCapability", 4);
        sharedPreferencesUtil.putIntValue("hardwareCapability_count", 2);
        sharedPreferencesUtil.putIntValue("callmode", 1);
        sharedPreferencesUtil.putIntValue("camera_video_clarity", 4);
        sharedPreferencesUtil.putIntValue("video_num", 2);
    }

    @Override
    public void startPreview(int i, OperationDelegateCallBack operationDelegateCallBack) {
        // Without an underlying player the call is dropped and the callback is never invoked.
        if (mCameraP2P != null) {
            mCameraP2P.startPreview(i, operationDelegateCallBack);
        }
    }

}

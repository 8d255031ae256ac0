/*
 * Sets up process-wide state when the app starts. It stores the Application as a static instance,
 * builds the Dagger AppComponent, initializes MMKV and creates the network cache directory. It
 * then starts the Tuya home SDK and its UI wrapper, and gives XUpdate an HTTP service that uses
 * RetrofitHelper's shared OkHttp client. The static getters return whatever onCreate stored, so
 * they return null if called before onCreate runs.
 */
package com.solratec.smart.application;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.solratec.smart.dagger2.component.AppComponent;
import com.solratec.smart.dagger2.component.DaggerAppComponent;
import com.solratec.smart.dagger2.module.AppModule;
import com.solratec.smart.presenter.net.RetrofitHelper;
import com.solratec.smart.ui.activity.FamilyIndexActivity;
import com.solratec.smart.ui.activity.SplashActivity;
import com.solratec.smart.utils.MyLog;
import com.tencent.mmkv.MMKV;
import com.tuya.smart.api.router.UrlBuilder;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.wrapper.api.RouteEventListener;
import com.tuya.smart.wrapper.api.ServiceEventListener;
import com.tuya.smart.wrapper.api.TuyaWrapper;
import com.xuexiang.xupdate.XUpdate;
import com.xuexiang.xupdate.proxy.IUpdateHttpService;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Application: keeps the instance and the app-wide Dagger component, and sets up the SDKs.
 */
public class MyApplication extends Application {
    private static final String TAG = "MyApplication";
    private static MyApplication instance;
    private static AppComponent appComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        // This must come before the mkdirs call below, because Constants.PATH_CACHE is computed
        // from getContext() when Constants first loads.
        instance = this;
        appComponent = DaggerAppComponent.builder()
                .appModule(new AppModule(this))
                .build();
        MMKV.initialize(this);
        new File(Constants.PATH_CACHE).mkdirs();
        // The Tuya app key and secret are looked up by name through SplashActivity.getInfo.
        TuyaHomeSdk.init(this, SplashActivity.getInfo("TUYA_SMART_APPKEY", this),
                SplashActivity.getInfo("TUYA_SMART_SECRET", this));
        // Runs when the wrapper has no page for a route target; apart from the one target handled
        // below, such misses are only logged with their error code.
        TuyaWrapper.init(this, new RouteEventListener() {
            @Override
            public void onFaild(int errorCode, UrlBuilder urlBuilder) {
                // 家庭管理由应用自己的页面承担
                if ("family_manage".equals(urlBuilder.target)) {
                    urlBuilder.context.startActivity(new Intent(urlBuilder.context, FamilyIndexActivity.class));
                } else {
                    MyLog.e(TAG, "route not served: " + urlBuilder.target + " " + errorCode);
                }
            }
        }, new ServiceEventListener() {
            @Override
            public void onFaild(String serviceName) {
                MyLog.e(TAG, "service not found: " + serviceName);
            }
        });
        // asyncGet ignores params and sends only the URL as a plain GET. It hands the raw body
        // string to the callback, or the IOException on a transport failure.
        XUpdate.get().setIUpdateHttpService(new IUpdateHttpService() {
            @Override
            public void asyncGet(String url, Map<String, Object> params, Callback callBack) {
                RetrofitHelper.getInstance().getOkHttpClient().newCall(new Request.Builder().url(url).build())
                        .enqueue(new okhttp3.Callback() {
                            @Override
                            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                                callBack.onError(e);
                            }

                            @Override
                            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                                // The body is passed on whatever the HTTP status is; onError is
                                // reached only through onFailure.
                                callBack.onSuccess(response.body().string());
                            }
                        });
            }
        }).init(this);
    }

    public static Context getContext() {
        return instance;
    }

    public static MyApplication getInstance() {
        return instance;
    }

    public static AppComponent getAppComponent() {
        return appComponent;
    }
}

package com.solratec.smart.application;

import android.app.Application;
import android.content.Context;

import com.solratec.smart.dagger2.component.AppComponent;
import com.solratec.smart.dagger2.component.DaggerAppComponent;
import com.solratec.smart.dagger2.module.AppModule;

/**
 * Application: keeps the instance and the app-wide Dagger component.
 */
public class MyApplication extends Application {
    private static MyApplication instance;
    private static AppComponent appComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appComponent = DaggerAppComponent.builder()
                .appModule(new AppModule(this))
                .build();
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

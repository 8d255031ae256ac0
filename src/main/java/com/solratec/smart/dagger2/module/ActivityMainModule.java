/*
 * Keeps the Activity given at construction and offers it as an ActivityScope binding. A component
 * that uses this module therefore returns that one Activity for every request.
 */
package com.solratec.smart.dagger2.module;

import android.app.Activity;

import com.solratec.smart.dagger2.ActivityScope;

import dagger.Module;
import dagger.Provides;

/**
 * 内部存在的依赖等
 */
@Module
public class ActivityMainModule {
    private Activity mActivity;

    public ActivityMainModule(Activity activity) {
        mActivity = activity;
    }

    @ActivityScope
    @Provides
    public Activity provideActivity() {
        return mActivity;
    }

}

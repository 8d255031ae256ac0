package com.solratec.smart.dagger2.module;

import android.app.Activity;

import com.solratec.smart.dagger2.FragmentScope;

import dagger.Module;
import dagger.Provides;

/**
 * Fragment 内部存在的依赖等
 */
@Module
public class FragmentMainModule {
    private Activity mActivity;

    public FragmentMainModule(Activity activity) {
        mActivity = activity;
    }

    /**
     * Returns the host Activity given to the constructor.
     */
    @FragmentScope
    @Provides
    public Activity provideActivity() {
        return mActivity;
    }

}

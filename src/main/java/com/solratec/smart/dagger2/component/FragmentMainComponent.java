/*
 * Declares the fragment-scoped injector contract: it provides an Activity getter and one inject
 * overload per fragment type, and it is backed by FragmentMainModule with AppComponent as a
 * dependency. A fragment gets its presenter field filled only if it has an overload here.
 * Overloads are chosen by the static type of the argument.
 */
package com.solratec.smart.dagger2.component;

import android.app.Activity;

import com.solratec.smart.dagger2.FragmentScope;
import com.solratec.smart.dagger2.module.FragmentMainModule;
import com.solratec.smart.ui.fragment.AutoFragment;
import com.solratec.smart.ui.fragment.GouwuFragment;
import com.solratec.smart.ui.fragment.HomeDeviceFragment;
import com.solratec.smart.ui.fragment.HomeFragment;
import com.solratec.smart.ui.fragment.IntelligentFragment;
import com.solratec.smart.ui.fragment.MyFragment;
import com.solratec.smart.ui.fragment.MyFragment01;
import com.solratec.smart.ui.fragment.OneKeyFragment;

import dagger.Component;

@FragmentScope
@Component(dependencies = AppComponent.class, modules = FragmentMainModule.class)
public interface FragmentMainComponent {

    /**
     * Marked with FragmentScope, so a single component instance hands back the same Activity on
     * every call.
     */
    Activity getActivity();

    void inject(HomeFragment fragment);
    void inject(MyFragment fragment);
    void inject(MyFragment01 fragment);
    void inject(IntelligentFragment fragment);
    void inject(HomeDeviceFragment fragment);
    void inject(OneKeyFragment fragment);
    void inject(AutoFragment fragment);
    void inject(GouwuFragment fragment);

}

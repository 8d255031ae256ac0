/*
 * Builds the fragment-level injector that gives each listed fragment a newly constructed presenter
 * through BaseNetFragment_MembersInjector.injectMPresenter, and exposes one cached Activity.
 * Callers use builder(), supply both a FragmentMainModule and an AppComponent, then call build().
 * The constructor runs initialize, which wraps the module's Activity factory in DoubleCheck so
 * that getActivity keeps returning the first Activity it obtained. The builder requires the
 * AppComponent, but the shown code never reads from it. Each inject call assigns a fresh
 * presenter, so injecting the same fragment twice replaces its presenter with a second object.
 */
package com.solratec.smart.dagger2.component;

import android.app.Activity;

import com.solratec.smart.base.BaseNetFragment_MembersInjector;
import com.solratec.smart.dagger2.module.FragmentMainModule;
import com.solratec.smart.dagger2.module.FragmentMainModule_ProvideActivityFactory;
import com.solratec.smart.presenter.activity.EmptyPresenter;
import com.solratec.smart.presenter.fragment.HomeFragmentPresenter;
import com.solratec.smart.presenter.fragment.MyFragmentPresenter;
import com.solratec.smart.ui.fragment.AutoFragment;
import com.solratec.smart.ui.fragment.GouwuFragment;
import com.solratec.smart.ui.fragment.HomeDeviceFragment;
import com.solratec.smart.ui.fragment.HomeFragment;
import com.solratec.smart.ui.fragment.IntelligentFragment;
import com.solratec.smart.ui.fragment.MyFragment;
import com.solratec.smart.ui.fragment.MyFragment01;
import com.solratec.smart.ui.fragment.OneKeyFragment;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerFragmentMainComponent implements FragmentMainComponent {
  /**
   * Set once in initialize. Because of the DoubleCheck wrapper, every get() after the first
   * returns the Activity produced by the first call.
   */
  private Provider<Activity> provideActivityProvider;

  private DaggerFragmentMainComponent(
      FragmentMainModule fragmentMainModuleParam, AppComponent appComponent) {

    initialize(fragmentMainModuleParam, appComponent);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(
      final FragmentMainModule fragmentMainModuleParam, final AppComponent appComponent) {
    // The DoubleCheck wrapper gives FragmentScope behaviour. Without it, each getActivity call
    // would ask FragmentMainModule for an Activity again.
    this.provideActivityProvider =
        DoubleCheck.provider(
            FragmentMainModule_ProvideActivityFactory.create(fragmentMainModuleParam));
  }



  /**
   * For a given component instance this returns the same Activity object every time, because the
   * provider is memoized.
   */
  @Override
  public Activity getActivity() {
    return provideActivityProvider.get();
  }

  @Override
  public void inject(HomeFragment fragment) {
    injectHomeFragment(fragment);
  }

  @Override
  public void inject(MyFragment fragment) {
    injectMyFragment(fragment);
  }

  @Override
  public void inject(MyFragment01 fragment) {
    injectMyFragment01(fragment);
  }

  @Override
  public void inject(IntelligentFragment fragment) {
    injectIntelligentFragment(fragment);
  }

  @Override
  public void inject(HomeDeviceFragment fragment) {
    injectHomeDeviceFragment(fragment);
  }

  @Override
  public void inject(OneKeyFragment fragment) {
    injectOneKeyFragment(fragment);
  }

  @Override
  public void inject(AutoFragment fragment) {
    injectAutoFragment(fragment);
  }

  @Override
  public void inject(GouwuFragment fragment) {
    injectGouwuFragment(fragment);
  }

  /**
   * HomeFragment and HomeDeviceFragment both get a HomeFragmentPresenter, MyFragment and
   * MyFragment01 both get a MyFragmentPresenter, and the other four get an EmptyPresenter. Every
   * presenter is created with new, so no two fragments ever share a presenter object.
   */
  private HomeFragment injectHomeFragment(HomeFragment instance) {
    BaseNetFragment_MembersInjector.injectMPresenter(instance, new HomeFragmentPresenter());
    return instance;
  }

  private MyFragment injectMyFragment(MyFragment instance) {
    BaseNetFragment_MembersInjector.injectMPresenter(instance, new MyFragmentPresenter());
    return instance;
  }

  private MyFragment01 injectMyFragment01(MyFragment01 instance) {
    BaseNetFragment_MembersInjector.injectMPresenter(instance, new MyFragmentPresenter());
    return instance;
  }

  private IntelligentFragment injectIntelligentFragment(IntelligentFragment instance) {
    BaseNetFragment_MembersInjector.injectMPresenter(instance, new EmptyPresenter());
    return instance;
  }

  private HomeDeviceFragment injectHomeDeviceFragment(HomeDeviceFragment instance) {
    BaseNetFragment_MembersInjector.injectMPresenter(instance, new HomeFragmentPresenter());
    return instance;
  }

  private OneKeyFragment injectOneKeyFragment(OneKeyFragment instance) {
    BaseNetFragment_MembersInjector.injectMPresenter(instance, new EmptyPresenter());
    return instance;
  }

  private AutoFragment injectAutoFragment(AutoFragment instance) {
    BaseNetFragment_MembersInjector.injectMPresenter(instance, new EmptyPresenter());
    return instance;
  }

  private GouwuFragment injectGouwuFragment(GouwuFragment instance) {
    BaseNetFragment_MembersInjector.injectMPresenter(instance, new EmptyPresenter());
    return instance;
  }

  /**
   * Both setters reject null at once through checkNotNull. Both values are required, and build()
   * checks that neither was skipped.
   */
  public static final class Builder {
    private FragmentMainModule fragmentMainModule;
    private AppComponent appComponent;

    private Builder() {}

    public Builder fragmentMainModule(FragmentMainModule fragmentMainModule) {
      this.fragmentMainModule = Preconditions.checkNotNull(fragmentMainModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * checkBuilderRequirement throws IllegalStateException when a module or dependency was never
     * set. The order of the setter calls does not matter; they only have to happen before this
     * method.
     */
    public FragmentMainComponent build() {
      Preconditions.checkBuilderRequirement(fragmentMainModule, FragmentMainModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerFragmentMainComponent(fragmentMainModule, appComponent);
    }
  }
}

/*
 * Turns FragmentMainModule.provideActivity into a Factory<Activity>. It does no caching of its
 * own; DaggerFragmentMainComponent wraps it in DoubleCheck, and that wrapper is what makes
 * getActivity return a single instance.
 */
package com.solratec.smart.dagger2.module;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FragmentMainModule_ProvideActivityFactory implements Factory<Activity> {
  private final FragmentMainModule module;

  public FragmentMainModule_ProvideActivityFactory(FragmentMainModule module) {
    this.module = module;
  }

  @Override
  public Activity get() {
    return provideActivity(module);
  }

  public static FragmentMainModule_ProvideActivityFactory create(FragmentMainModule module) {
    return new FragmentMainModule_ProvideActivityFactory(module);
  }

  public static Activity provideActivity(FragmentMainModule instance) {
    // If the module's provideActivity returns null, checkNotNullFromProvides throws
    // NullPointerException here rather than passing the null on.
    return Preconditions.checkNotNullFromProvides(instance.provideActivity());
  }
}

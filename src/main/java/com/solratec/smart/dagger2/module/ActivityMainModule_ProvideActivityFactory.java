/*
 * Turns ActivityMainModule.provideActivity into a Factory. Each get() calls the module again and
 * stores nothing, so any caching has to come from whatever wraps this factory.
 */
package com.solratec.smart.dagger2.module;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityMainModule_ProvideActivityFactory implements Factory<Activity> {
  private final ActivityMainModule module;

  public ActivityMainModule_ProvideActivityFactory(ActivityMainModule module) {
    this.module = module;
  }

  @Override
  public Activity get() {
    return provideActivity(module);
  }

  public static ActivityMainModule_ProvideActivityFactory create(ActivityMainModule module) {
    return new ActivityMainModule_ProvideActivityFactory(module);
  }

  public static Activity provideActivity(ActivityMainModule instance) {
    // checkNotNullFromProvides throws NullPointerException if the @Provides method returns null,
    // so the injection fails at the point of the request and no null Activity is handed out.
    return Preconditions.checkNotNullFromProvides(instance.provideActivity());
  }
}

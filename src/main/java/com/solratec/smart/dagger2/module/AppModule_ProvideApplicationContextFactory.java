/*
 * Turns AppModule.provideApplicationContext into a Factory<MyApplication>. Each get() asks the
 * module again, and a null result becomes a NullPointerException through checkNotNullFromProvides.
 * The class holds no cache, so the Singleton behaviour must come from the code that uses it.
 */
package com.solratec.smart.dagger2.module;

import com.solratec.smart.application.MyApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideApplicationContextFactory implements Factory<MyApplication> {
  private final AppModule module;

  public AppModule_ProvideApplicationContextFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public MyApplication get() {
    return provideApplicationContext(module);
  }

  public static AppModule_ProvideApplicationContextFactory create(AppModule module) {
    return new AppModule_ProvideApplicationContextFactory(module);
  }

  public static MyApplication provideApplicationContext(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideApplicationContext());
  }
}

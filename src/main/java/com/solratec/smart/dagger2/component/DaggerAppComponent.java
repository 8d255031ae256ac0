/*
 * Implements AppComponent over one AppModule. The builder requires a non-null module, and the
 * constructor wraps the module's application factory in DoubleCheck. DoubleCheck caches the first
 * value, so the module method runs at most once per component and every later getContext returns
 * that same instance. A second component built separately has its own cache.
 */
package com.solratec.smart.dagger2.component;

import com.solratec.smart.application.MyApplication;
import com.solratec.smart.dagger2.module.AppModule;
import com.solratec.smart.dagger2.module.AppModule_ProvideApplicationContextFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Singleton component built from an AppModule; getContext always returns the same MyApplication.
 */
public final class DaggerAppComponent implements AppComponent {
  private Provider<MyApplication> provideApplicationContextProvider;

  private DaggerAppComponent(AppModule appModuleParam) {

    initialize(appModuleParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final AppModule appModuleParam) {
    this.provideApplicationContextProvider =
        DoubleCheck.provider(AppModule_ProvideApplicationContextFactory.create(appModuleParam));
  }

  @Override
  public MyApplication getContext() {
    return provideApplicationContextProvider.get();
  }

  public static final class Builder {
    private AppModule appModule;

    private Builder() {}

    public Builder appModule(AppModule appModule) {
      // checkNotNull throws NullPointerException at once for a null module; build still fails
      // through checkBuilderRequirement if appModule was never called.
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public AppComponent build() {
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      return new DaggerAppComponent(appModule);
    }
  }
}

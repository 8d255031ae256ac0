/*
 * Dagger factory for SplashActivityPresenter: create() returns one shared factory from a lazily
 * loaded holder class, while get() and newInstance() construct a new presenter on every call.
 */
package com.solratec.smart.presenter.activity;

import dagger.internal.Factory;

public final class SplashActivityPresenter_Factory implements Factory<SplashActivityPresenter> {
  @Override
  public SplashActivityPresenter get() {
    return newInstance();
  }

  public static SplashActivityPresenter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SplashActivityPresenter newInstance() {
    return new SplashActivityPresenter();
  }

  private static final class InstanceHolder {
    private static final SplashActivityPresenter_Factory INSTANCE = new SplashActivityPresenter_Factory();
  }
}

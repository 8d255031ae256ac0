/*
 * Dagger factory for MainActivityPresenter: create() hands back a single factory kept in a holder
 * class that loads on first use, and each get() or newInstance() builds a new presenter.
 */
package com.solratec.smart.presenter.activity;

import dagger.internal.Factory;

public final class MainActivityPresenter_Factory implements Factory<MainActivityPresenter> {
  @Override
  public MainActivityPresenter get() {
    return newInstance();
  }

  public static MainActivityPresenter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MainActivityPresenter newInstance() {
    return new MainActivityPresenter();
  }

  private static final class InstanceHolder {
    private static final MainActivityPresenter_Factory INSTANCE = new MainActivityPresenter_Factory();
  }
}

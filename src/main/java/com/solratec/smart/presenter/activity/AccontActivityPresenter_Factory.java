/*
 * Supplies AccontActivityPresenter objects. create() always returns one shared factory kept in a
 * holder class, while get() and newInstance() build a new presenter on every call.
 */
package com.solratec.smart.presenter.activity;

import dagger.internal.Factory;

public final class AccontActivityPresenter_Factory implements Factory<AccontActivityPresenter> {
  @Override
  public AccontActivityPresenter get() {
    return newInstance();
  }

  public static AccontActivityPresenter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AccontActivityPresenter newInstance() {
    return new AccontActivityPresenter();
  }

  /**
   * The holder class is initialised only when create() first touches it, and class initialisation
   * runs just once, so INSTANCE is built a single time.
   */
  private static final class InstanceHolder {
    private static final AccontActivityPresenter_Factory INSTANCE =
        new AccontActivityPresenter_Factory();
  }
}

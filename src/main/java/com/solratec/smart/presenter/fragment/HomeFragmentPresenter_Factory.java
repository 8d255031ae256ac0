/*
 * Dagger factory for HomeFragmentPresenter: create always returns the one holder instance, while
 * get and newInstance build a new presenter on every call.
 */
package com.solratec.smart.presenter.fragment;

import dagger.internal.Factory;

public final class HomeFragmentPresenter_Factory implements Factory<HomeFragmentPresenter> {
  @Override
  public HomeFragmentPresenter get() {
    return newInstance();
  }

  public static HomeFragmentPresenter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static HomeFragmentPresenter newInstance() {
    return new HomeFragmentPresenter();
  }

  /**
   * The holder class, and with it the single factory, is initialized on the first call to
   * create().
   */
  private static final class InstanceHolder {
    private static final HomeFragmentPresenter_Factory INSTANCE = new HomeFragmentPresenter_Factory();
  }
}

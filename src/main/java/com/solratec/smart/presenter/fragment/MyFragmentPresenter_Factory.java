/*
 * Dagger factory for MyFragmentPresenter: create returns the single lazily built holder instance,
 * and get or newInstance make a new presenter each time, which still needs attachView before use.
 */
package com.solratec.smart.presenter.fragment;

import dagger.internal.Factory;

public final class MyFragmentPresenter_Factory implements Factory<MyFragmentPresenter> {
  @Override
  public MyFragmentPresenter get() {
    return newInstance();
  }

  public static MyFragmentPresenter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MyFragmentPresenter newInstance() {
    return new MyFragmentPresenter();
  }

  private static final class InstanceHolder {
    private static final MyFragmentPresenter_Factory INSTANCE = new MyFragmentPresenter_Factory();
  }
}

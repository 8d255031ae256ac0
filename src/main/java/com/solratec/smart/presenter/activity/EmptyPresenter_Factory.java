/*
 * Supplies EmptyPresenter objects. create() returns the one factory held in the lazily initialised
 * holder, and get() and newInstance() build a new presenter on every call.
 */
package com.solratec.smart.presenter.activity;

import dagger.internal.Factory;

public final class EmptyPresenter_Factory implements Factory<EmptyPresenter> {
  @Override
  public EmptyPresenter get() {
    return newInstance();
  }

  public static EmptyPresenter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static EmptyPresenter newInstance() {
    return new EmptyPresenter();
  }

  private static final class InstanceHolder {
    private static final EmptyPresenter_Factory INSTANCE = new EmptyPresenter_Factory();
  }
}

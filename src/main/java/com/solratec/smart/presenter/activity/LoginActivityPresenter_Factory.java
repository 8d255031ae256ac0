/*
 * Dagger factory for LoginActivityPresenter: create() returns one shared factory kept in a lazily
 * loaded holder class, while get() and newInstance() build a fresh presenter on every call.
 */
package com.solratec.smart.presenter.activity;

import dagger.internal.Factory;

public final class LoginActivityPresenter_Factory implements Factory<LoginActivityPresenter> {
  @Override
  public LoginActivityPresenter get() {
    return newInstance();
  }

  public static LoginActivityPresenter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LoginActivityPresenter newInstance() {
    return new LoginActivityPresenter();
  }

  private static final class InstanceHolder {
    private static final LoginActivityPresenter_Factory INSTANCE = new LoginActivityPresenter_Factory();
  }
}

/*
 * Supplies AccountConfirmActivityPresenter objects. create() returns one shared factory held in a
 * lazily initialised holder class, and get() and newInstance() each construct a new presenter
 * without caching.
 */
package com.solratec.smart.presenter.activity;

import dagger.internal.Factory;

public final class AccountConfirmActivityPresenter_Factory
    implements Factory<AccountConfirmActivityPresenter> {
  @Override
  public AccountConfirmActivityPresenter get() {
    return newInstance();
  }

  public static AccountConfirmActivityPresenter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AccountConfirmActivityPresenter newInstance() {
    return new AccountConfirmActivityPresenter();
  }

  private static final class InstanceHolder {
    private static final AccountConfirmActivityPresenter_Factory INSTANCE =
        new AccountConfirmActivityPresenter_Factory();
  }
}

/*
 * Supplies BindMemberActivityPresenter objects. create() hands back a single factory kept in a
 * holder class, while get() and newInstance() construct a new presenter each time.
 */
package com.solratec.smart.presenter.activity;

import dagger.internal.Factory;

public final class BindMemberActivityPresenter_Factory
    implements Factory<BindMemberActivityPresenter> {
  @Override
  public BindMemberActivityPresenter get() {
    return newInstance();
  }

  public static BindMemberActivityPresenter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BindMemberActivityPresenter newInstance() {
    return new BindMemberActivityPresenter();
  }

  private static final class InstanceHolder {
    private static final BindMemberActivityPresenter_Factory INSTANCE =
        new BindMemberActivityPresenter_Factory();
  }
}

/*
 * Dagger members injector for BaseNetFragment. injectMembers fetches a presenter from the provider
 * and writes it into the fragment's mPresenter field, and the static injectMPresenter does the
 * same write for a value it is given.
 */
package com.solratec.smart.base;

import com.solratec.smart.presenter.net.RxPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseNetFragment_MembersInjector<T extends RxPresenter>
		implements MembersInjector<BaseNetFragment<T>> {
	private final Provider<T> mPresenterProvider;

  public BaseNetFragment_MembersInjector(Provider<T> mPresenterProvider) {
		this.mPresenterProvider = mPresenterProvider;
	}

	public static <T extends RxPresenter> MembersInjector<BaseNetFragment<T>> create(
			Provider<T> mPresenterProvider) {
		return new BaseNetFragment_MembersInjector<T>(mPresenterProvider);
	}

	@Override
	public void injectMembers(BaseNetFragment<T> instance) {
		// Calls provider.get() on each injection, so whether fragments share one presenter depends
		// on how the binding is scoped.
		injectMPresenter(instance, mPresenterProvider.get());
	}

	public static <T extends RxPresenter> void injectMPresenter(
			BaseNetFragment<T> instance, T mPresenter) {
		// A direct field write, so mPresenter must be visible from this package.
		instance.mPresenter = mPresenter;
	}
}

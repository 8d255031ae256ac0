/*
 * Presenter for the home fragment that starts no requests of its own; view attachment,
 * subscriptions and dialog closing all come from RxPresenter.
 */
package com.solratec.smart.presenter.fragment;

import com.solratec.smart.contract.HomeFragmentContract;
import com.solratec.smart.presenter.net.RxPresenter;

import javax.inject.Inject;

/**
 * @action 首页Fragment的Presenter实现类
 */
public class HomeFragmentPresenter extends RxPresenter<HomeFragmentContract.View> implements HomeFragmentContract.Presenter {

    @Inject
    public HomeFragmentPresenter() {
    }
}

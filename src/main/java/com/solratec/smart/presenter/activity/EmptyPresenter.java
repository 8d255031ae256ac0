/*
 * A presenter with no requests of its own that only inherits RxPresenter behaviour.
 * DaggerFragmentMainComponent injects it into four fragments that take a presenter but make no
 * calls through one.
 */
package com.solratec.smart.presenter.activity;

import com.solratec.smart.contract.EmptyContract;
import com.solratec.smart.presenter.net.RxPresenter;

import javax.inject.Inject;

public class EmptyPresenter extends RxPresenter<EmptyContract.View> implements EmptyContract.Presenter {

    @Inject
    public EmptyPresenter() {

    }
}

/*
 * Base presenter that holds the view, the shared RetrofitHelper with its ApiHost, and one
 * CompositeDisposable for every request a subclass starts. attachView must come first, since
 * requests use apis and results go to mView. addSubscribe creates the composite on first use, and
 * detachView disposes it before clearing the view.
 */
package com.solratec.smart.presenter.net;

import com.solratec.smart.ApiHost;
import com.solratec.smart.base.BasePresenter;
import com.solratec.smart.base.BaseView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * @action 将Disposable添加到CompositeDisposable中统一管理；
 * 解决RXjava的订阅问题
 */
public class RxPresenter<T extends BaseView> implements BasePresenter<T> {
    public T mView;
    public CompositeDisposable mDisposables;
    public RetrofitHelper mRetrofitHelper;
    public ApiHost apis;

    @Override
    public void attachView(T view) {
        this.mView = view;
        // The helper and apis are fetched from RetrofitHelper.getInstance on every attach.
        mRetrofitHelper = RetrofitHelper.getInstance();
        apis = mRetrofitHelper.getApis();
    }

    @Override
    public void detachView() {
        unSubscribe();
        this.mView = null;
    }

    @Override
    public T getView(){
        return mView;
    }

    public void unSubscribe() {
        if (mDisposables != null) {
            mDisposables.dispose();
        }
    }

    protected void addSubscribe(Disposable disposable) {
        if (mDisposables == null) {
            mDisposables = new CompositeDisposable();
        }
        mDisposables.add(disposable);
    }

    @Override
    public void toLogin() {
        // After detachView mView is null, and toLogin then does nothing.
        if (mView != null) {
            mView.toLogin();
        }
    }

    @Override
    public void closeDialog() {
        mView.closeWaiteDialog();
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void showError(String errorMsg) {

    }
}

/*
 * Presenter contract: a view is attached, read through getView, then detached.
 */
package com.solratec.smart.base;

public interface BasePresenter<T extends BaseView> {
    void attachView(T presenterView);

    void detachView();

    T getView();

    void onStart();

    void onStop();

    void closeDialog();

    void showError(String msg);

    void toLogin();
}

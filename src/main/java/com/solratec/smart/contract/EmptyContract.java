/*
 * Pairs a view and a presenter that declare nothing beyond BaseView and BasePresenter.
 */
package com.solratec.smart.contract;

import com.solratec.smart.base.BasePresenter;
import com.solratec.smart.base.BaseView;

public interface EmptyContract {
    interface View extends BaseView {
    }

    interface Presenter extends BasePresenter<EmptyContract.View> {
    }
}

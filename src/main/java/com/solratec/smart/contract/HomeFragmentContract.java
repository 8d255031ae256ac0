/*
 * Pairs a view and a presenter that declare no methods of their own beyond the base types.
 */
package com.solratec.smart.contract;

import com.solratec.smart.base.BasePresenter;
import com.solratec.smart.base.BaseView;

public interface HomeFragmentContract {

    interface View extends BaseView {
    }

    interface Presenter extends BasePresenter<HomeFragmentContract.View> {
    }

}

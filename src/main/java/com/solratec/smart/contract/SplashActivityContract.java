/*
 * Defines the splash contract: the presenter's getAd takes string-map parameters, and the view
 * receives a list of AdBean on success or a string on error.
 */
package com.solratec.smart.contract;

import com.solratec.smart.base.BasePresenter;
import com.solratec.smart.base.BaseView;
import com.solratec.smart.bean.AdBean;

import java.util.HashMap;
import java.util.List;

public interface SplashActivityContract {

    interface View extends BaseView {
        void showSuccessAdData(List<AdBean> list);

        void showErrorData(String t);

    }

    interface Presenter extends BasePresenter<SplashActivityContract.View> {

        void getAd(HashMap<String, String> params);


    }

}

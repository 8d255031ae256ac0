/*
 * The presenter loads profile data and a list of KeFuBean entries from string-map parameters. The
 * view receives each through its own success callback and shares one string error callback.
 */
package com.solratec.smart.contract;

import com.solratec.smart.base.BasePresenter;
import com.solratec.smart.base.BaseView;
import com.solratec.smart.bean.KeFuBean;
import com.solratec.smart.bean.MeData;

import java.util.HashMap;
import java.util.List;

public interface MyFragmentContract {

    interface View extends BaseView {
        void showSuccessData(MeData t);

        void showSuccessKeFu(List<KeFuBean> list);


        void showErrorData(String t);
    }

    interface Presenter extends BasePresenter<MyFragmentContract.View> {

        void getMeData(HashMap<String, String> params);

        void getKeFu(HashMap<String, String> params);

    }

}

/*
 * Defines the contract for a registration step. The presenter's toRegister takes string-map
 * parameters, and the view receives a RegistBean on success or a string on error.
 */
package com.solratec.smart.contract;

import com.solratec.smart.base.BasePresenter;
import com.solratec.smart.base.BaseView;
import com.solratec.smart.bean.RegistBean;

import java.util.HashMap;

public interface AccountConfirmActivityContract {

    interface View extends BaseView {
        void showSuccessData(RegistBean t);


        void showErrorData(String t);

    }

    interface Presenter extends BasePresenter<AccountConfirmActivityContract.View> {

        void toRegister(HashMap<String, String> params);


    }

}

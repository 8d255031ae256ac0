/*
 * The presenter takes login and registration requests as string maps. The view overloads
 * showSuccessData by bean type, so the argument's static type picks the callback. Errors go
 * through two separate string callbacks.
 */
package com.solratec.smart.contract;

import com.solratec.smart.base.BasePresenter;
import com.solratec.smart.base.BaseView;
import com.solratec.smart.bean.LoginActivityBean;
import com.solratec.smart.bean.RegistBean;

import java.util.HashMap;

public interface MainActivityContract {

    interface View extends BaseView {
        void showSuccessData(LoginActivityBean t);
        void showSuccessData(RegistBean t);


        void showErrorData(String t);

        void showErrorRegistData(String message);
    }

    interface Presenter extends BasePresenter<MainActivityContract.View> {

        void toLogin(HashMap<String, String> params);

        void toRegister(HashMap<String, String> params);

    }

}

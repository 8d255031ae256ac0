/*
 * Defines the login contract, where the presenter takes string maps for login, registration and a
 * registration check. The view has success callbacks typed LoginActivityBean, RegistBean and
 * boolean, plus one string error callback.
 */
package com.solratec.smart.contract;

import com.solratec.smart.base.BasePresenter;
import com.solratec.smart.base.BaseView;
import com.solratec.smart.bean.LoginActivityBean;
import com.solratec.smart.bean.RegistBean;

import java.util.HashMap;

public interface LoginActivityContract {

    interface View extends BaseView {
        void showSuccessData(RegistBean t);

        void showSuccessLoginData(LoginActivityBean t);


        void showErrorData(String t);

        void showIsRegister(boolean isRegister) ;

    }

    interface Presenter extends BasePresenter<LoginActivityContract.View> {

        void toLogin(HashMap<String, String> params);

        void toRegister(HashMap<String, String> params);

        void isRegister(HashMap<String, String> params);


    }

}

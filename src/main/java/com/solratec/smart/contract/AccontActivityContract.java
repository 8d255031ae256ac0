/*
 * Defines the view and presenter pair for an account screen. The presenter takes string-map
 * parameters for a nickname edit, an avatar edit and an update check. The view receives string
 * callbacks for success and error, and an UpdateApkBean2 for the update result.
 */
package com.solratec.smart.contract;

import com.solratec.smart.base.BasePresenter;
import com.solratec.smart.base.BaseView;
import com.solratec.smart.bean.UpdateApkBean2;

import java.util.HashMap;

public interface AccontActivityContract {

    interface View extends BaseView {
        void showSuccessData(String t);

        void showSuccessAvatarData(String t);


        void showErrorData(String t);

        void showSuccessAPKUpdate(UpdateApkBean2 updateBean) ;

    }

    interface Presenter extends BasePresenter<AccontActivityContract.View> {

        void editNickname(HashMap<String, String> params);

        void editAvatar(HashMap<String, String> params);

        void getAppUpdate(HashMap<String, String> params);


    }

}

/*
 * Defines a two-step contract in which the presenter sends an SMS and verifies a member, both from
 * string-map parameters. The view has one string success callback per step and a shared string
 * error callback.
 */
package com.solratec.smart.contract;

import com.solratec.smart.base.BasePresenter;
import com.solratec.smart.base.BaseView;

import java.util.HashMap;

public interface BindMemberActivityContract {

    interface View extends BaseView {
        void showSuccesssend_smsData(String t);

        void showSuccesssend_verifyMember(String t);


        void showErrorData(String t);

    }

    interface Presenter extends BasePresenter<BindMemberActivityContract.View> {

        void send_sms(HashMap<String, String> params);

        void verifyMember(HashMap<String, String> params);


    }

}

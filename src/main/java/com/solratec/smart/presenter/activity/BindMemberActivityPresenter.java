/*
 * Runs two member-binding requests: sending an SMS code and verifying the member. Each opens a
 * waiting dialog before the call and closes it in both the success and the error callback.
 * Successful replies go to different view methods so the view knows which step finished, while
 * failures from both share showErrorData.
 */
package com.solratec.smart.presenter.activity;

import com.solratec.smart.contract.BindMemberActivityContract;
import com.solratec.smart.presenter.net.ResultSubscriber;
import com.solratec.smart.presenter.net.RxPresenter;
import com.solratec.smart.presenter.net.RxUtil;

import java.util.HashMap;

import javax.inject.Inject;

public class BindMemberActivityPresenter extends RxPresenter<BindMemberActivityContract.View> implements BindMemberActivityContract.Presenter {

    @Inject
    public BindMemberActivityPresenter() {

    }

    @Override
    public void send_sms(HashMap<String, String> params) {
        // The dialog opens before the request, and each callback closes it first. A callback path
        // that skipped closeWaiteDialog would leave the dialog visible.
        mView.showWaiteDialog("加载中...");
        addSubscribe(apis.send_sms(params).compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new ResultSubscriber<String>(this) {

                    @Override
                    protected void onAnalysisNext(String data) {
                        mView.closeWaiteDialog();
                        mView.showSuccesssend_smsData(data);
                    }

                    @Override
                    protected void onErrorNext(String error) {
                        mView.closeWaiteDialog();
                        mView.showErrorData(error);
                    }
                }));
    }

    @Override
    public void verifyMember(HashMap<String, String> params) {
        // This presenter never checks that send_sms ran first, so putting the SMS step before
        // verification is left to the caller.
        mView.showWaiteDialog("加载中...");
        addSubscribe(apis.verifyMember(params).compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new ResultSubscriber<String>(this) {

                    @Override
                    protected void onAnalysisNext(String data) {
                        mView.closeWaiteDialog();
                        mView.showSuccesssend_verifyMember(data);
                    }

                    @Override
                    protected void onErrorNext(String error) {
                        mView.closeWaiteDialog();
                        mView.showErrorData(error);
                    }
                }));
    }
}

/*
 * Sends three account requests through apis: nickname edit, avatar edit and update check. Each
 * request runs through RxUtil.rxSchedulerHelper, is registered with addSubscribe, and reports back
 * to mView. In every case the ResultSubscriber sends parsed data to onAnalysisNext and failure
 * text to onErrorNext. Only the update check opens a waiting dialog, so only its callbacks close
 * one, and all three requests report errors through the same showErrorData.
 */
package com.solratec.smart.presenter.activity;

import com.solratec.smart.bean.UpdateApkBean2;
import com.solratec.smart.contract.AccontActivityContract;
import com.solratec.smart.presenter.net.ResultSubscriber;
import com.solratec.smart.presenter.net.RxPresenter;
import com.solratec.smart.presenter.net.RxUtil;

import java.util.HashMap;

import javax.inject.Inject;

public class AccontActivityPresenter extends RxPresenter<AccontActivityContract.View> implements AccontActivityContract.Presenter {

    @Inject
    public AccontActivityPresenter() {

    }

    @Override
    public void editNickname(HashMap<String, String> params) {
        addSubscribe(apis.editNickname(params).compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new ResultSubscriber<String>(this) {

                    @Override
                    protected void onAnalysisNext(String data) {
                        // Nickname success and avatar success go to different view methods, so the
                        // view can tell the two replies apart even though both carry a String.
                        mView.showSuccessData(data);
                    }

                    @Override
                    protected void onErrorNext(String error) {
                        mView.showErrorData(error);
                    }
                }));
    }

    @Override
    public void editAvatar(HashMap<String, String> params) {
        addSubscribe(apis.editAvatar(params).compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new ResultSubscriber<String>(this) {

                    @Override
                    protected void onAnalysisNext(String data) {
                        mView.showSuccessAvatarData(data);
                    }

                    @Override
                    protected void onErrorNext(String error) {
                        mView.showErrorData(error);
                    }
                }));
    }

    @Override
    public void getAppUpdate(HashMap<String, String> params) {
        // The dialog is opened before the request starts, and both callbacks below close it. A new
        // callback added to this subscriber must also close it, or the dialog stays on screen.
        mView.showWaiteDialog("加载中...");
        addSubscribe(apis.getAppUpdate(params).compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new ResultSubscriber<UpdateApkBean2>(this) {

                    @Override
                    protected void onAnalysisNext(UpdateApkBean2 data) {
                        // The dialog is closed before the update data is handed over, so the view
                        // can show its own prompt without the loading dialog on top.
                        mView.closeWaiteDialog();
                        mView.showSuccessAPKUpdate(data);
                    }

                    @Override
                    protected void onErrorNext(String error) {
                        mView.closeWaiteDialog();
                        mView.showErrorData(error);
                    }
                }));
    }
}

package com.solratec.smart.presenter.activity;

import com.solratec.smart.bean.AdBean;
import com.solratec.smart.contract.SplashActivityContract;
import com.solratec.smart.presenter.net.ResultListSubscriber;
import com.solratec.smart.presenter.net.RxPresenter;
import com.solratec.smart.presenter.net.RxUtil;
import com.solratec.smart.utils.ToastUtil;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

public class SplashActivityPresenter extends RxPresenter<SplashActivityContract.View> implements SplashActivityContract.Presenter {

    @Inject
    public SplashActivityPresenter() {
        super();
    }

    @Override
    public void getAd(HashMap<String, String> map) {
        // Both the success path and the failure path close the wait dialog after reporting. Every
        // failure (network, parse, or a status other than 200) is also handed to the view.
        addSubscribe(apis.getAd(map).compose(RxUtil.rxSchedulerHelper()).subscribeWith(new ResultListSubscriber<AdBean>(this) {
            @Override
            protected void onAnalysisNext(List<AdBean> data) {
                mView.showSuccessAdData(data);
                mView.closeWaiteDialog();
            }

            @Override
            protected void onErrorNext(String message) {
                ToastUtil.showToast(message);
                mView.closeWaiteDialog();
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                mView.showErrorData(t.getMessage());
            }
        }));
    }
}

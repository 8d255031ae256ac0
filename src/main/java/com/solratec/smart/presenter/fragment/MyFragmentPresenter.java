/*
 * Loads MeData and a list of KeFuBean from apis with caller-given query options and passes the
 * results to the view. Each request is a reactive stream composed with RxUtil.rxSchedulerHelper
 * and registered through addSubscribe, so detachView disposes it. apis and mView are set only in
 * attachView, so that must be called before either request.
 */
package com.solratec.smart.presenter.fragment;

import com.solratec.smart.bean.KeFuBean;
import com.solratec.smart.bean.MeData;
import com.solratec.smart.contract.MyFragmentContract;
import com.solratec.smart.presenter.net.ResultListSubscriber;
import com.solratec.smart.presenter.net.ResultSubscriber;
import com.solratec.smart.presenter.net.RxPresenter;
import com.solratec.smart.presenter.net.RxUtil;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

/**
 * @action 我的Fragment的Presenter实现类
 */
public class MyFragmentPresenter extends RxPresenter<MyFragmentContract.View> implements MyFragmentContract.Presenter {

    @Inject
    public MyFragmentPresenter() {
    }

    @Override
    public void getMeData(HashMap<String, String> options) {
        // A status of 200 sends the data to showSuccessData; any other status, or a
        // ResultException, sends its message to showErrorData.
        addSubscribe(apis.getMeData(options)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new ResultSubscriber<MeData>(this) {
                    @Override
                    protected void onAnalysisNext(MeData data) {
                        mView.showSuccessData(data);
                    }

                    @Override
                    protected void onErrorNext(String description) {
                        mView.showErrorData(description);
                    }
                }));
    }

    @Override
    public void getKeFu(HashMap<String, String> options) {
        // The list subscriber acts only on status 200, so other statuses reach neither view
        // method.
        addSubscribe(apis.getKeFu(options)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new ResultListSubscriber<KeFuBean>(this) {
                    @Override
                    protected void onAnalysisNext(List<KeFuBean> data) {
                        mView.showSuccessKeFu(data);
                    }

                    @Override
                    protected void onErrorNext(String description) {
                        mView.showErrorData(description);
                    }
                }));
    }


}

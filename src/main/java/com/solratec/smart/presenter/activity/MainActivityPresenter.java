/*
 * Handles the main screen's login and registration requests, sending string-keyed parameter maps
 * through the shared apis client and RxUtil's scheduler transformer. Each subscription is
 * registered with the RxPresenter base. Login results are judged by status 200, and the wait
 * dialog is closed on every outcome. Registration adds a cached pid when one exists and leaves
 * status handling to ResultSubscriber.
 */
package com.solratec.smart.presenter.activity;

import android.content.res.Resources;
import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.solratec.smart.bean.LoginActivityBean;
import com.solratec.smart.bean.RegistBean;
import com.solratec.smart.contract.MainActivityContract;
import com.solratec.smart.presenter.net.ResultSubscriber;
import com.solratec.smart.presenter.net.RxPresenter;
import com.solratec.smart.presenter.net.RxUtil;
import com.solratec.smart.utils.CacheUtil;
import com.solratec.smart.utils.MyLog;
import com.solratec.smart.utils.ToastUtil;

import io.reactivex.subscribers.ResourceSubscriber;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.concurrent.TimeoutException;

import javax.inject.Inject;

public class MainActivityPresenter extends RxPresenter<MainActivityContract.View> implements MainActivityContract.Presenter {
    @Inject
    public MainActivityPresenter() {
        super();
    }

    @Override
    public void toLogin(HashMap<String, String> map) {
        addSubscribe(apis.toLogin(map).compose(RxUtil.rxSchedulerHelper()).subscribeWith(new ResourceSubscriber<LoginActivityBean>() {
            @Override
            public void onNext(LoginActivityBean loginActivityBean) {
                // Closing the dialog first means it is dismissed whether the status then succeeds
                // or fails.
                mView.closeWaiteDialog();
                if (loginActivityBean.getStatus() == 200) {
                    mView.showSuccessData(loginActivityBean);
                } else {
                    mView.showErrorData(loginActivityBean.getMsg());
                }
            }

            @Override
            public void onError(Throwable t) {
                mView.closeWaiteDialog();
                // Known connection, timeout, missing-data and parse exceptions each get a specific
                // toast; other throwables get a generic toast and are logged.
                if (t instanceof ConnectException) {
                    ToastUtil.showToast("链接服务器失败");
                } else if (t instanceof SocketTimeoutException) {
                    ToastUtil.showToast("链接服务器超时");
                } else if (t instanceof TimeoutException) {
                    ToastUtil.showToast("链接超时");
                } else if (t instanceof Resources.NotFoundException) {
                    ToastUtil.showToast("没有返回数据");
                } else if (t instanceof JsonSyntaxException) {
                    ToastUtil.showToast("数据解析异常");
                } else if (t instanceof UnknownHostException) {
                    ToastUtil.showToast("链接服务器失败，请检查网络");
                } else {
                    ToastUtil.showToast("链接服务器失败，请检查网络..");
                    MyLog.e("liwenhao", "onError: http_" + t.toString());
                }
            }

            @Override
            public void onComplete() {

            }

        }));
    }

    @Override
    public void toRegister(HashMap<String, String> map) {
        // The cached pid defaults to an empty string when none is stored, and both empty and "0"
        // count as no pid. So a cached "0" leaves the map unchanged, while a value such as "57" is
        // added as the pid entry. The caller's map is modified in place.
        String pid = CacheUtil.getStringData("pid","");
        if(!TextUtils.isEmpty(pid)&&!"0".equals(pid)){
            map.put("pid",pid);
        }
        addSubscribe(apis.toRegister(map).compose(RxUtil.rxSchedulerHelper()).subscribeWith(new ResultSubscriber<RegistBean>(this) {
            @Override
            protected void onAnalysisNext(RegistBean data) {
                mView.showSuccessData(data);
            }

            @Override
            protected void onErrorNext(String message) {
                // Registration errors use a separate view callback from login errors:
                // showErrorRegistData rather than showErrorData.
                mView.showErrorRegistData(message);
            }
        }));
    }
}

/*
 * Drives the login screen's network calls: registration, login and a check for an existing
 * registration. Each one sends a string-keyed parameter map to the shared apis client and passes
 * it through RxUtil's scheduler transformer. The subscription is then handed to addSubscribe so
 * the RxPresenter base holds it. Results reach the view only through mView callbacks. Registration
 * uses ResultSubscriber, while login and the registration check use plain ResourceSubscribers that
 * read the status code themselves and treat 200 as success.
 */
package com.solratec.smart.presenter.activity;

import android.content.res.Resources;
import android.util.Log;

import com.google.gson.JsonSyntaxException;
import com.solratec.smart.bean.BaseBean;
import com.solratec.smart.bean.LoginActivityBean;
import com.solratec.smart.bean.RegistBean;
import com.solratec.smart.contract.LoginActivityContract;
import com.solratec.smart.presenter.net.ResultException;
import com.solratec.smart.presenter.net.ResultSubscriber;
import com.solratec.smart.presenter.net.RxPresenter;
import com.solratec.smart.presenter.net.RxUtil;
import com.solratec.smart.utils.MyLog;
import com.solratec.smart.utils.ToastUtil;

import io.reactivex.subscribers.ResourceSubscriber;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.concurrent.TimeoutException;

import javax.inject.Inject;

public class LoginActivityPresenter extends RxPresenter<LoginActivityContract.View> implements LoginActivityContract.Presenter {

    @Inject
    public LoginActivityPresenter() {
        super();
    }

    @Override
    public void toRegister(HashMap<String, String> map) {
        // Status handling for registration is left to ResultSubscriber, which is given this
        // presenter; only its success and error-message callbacks are overridden here.
        addSubscribe(apis.toRegister(map).compose(RxUtil.rxSchedulerHelper()).subscribeWith(new ResultSubscriber<RegistBean>(this) {
            @Override
            protected void onAnalysisNext(RegistBean data) {
                mView.showSuccessData(data);
            }

            @Override
            protected void onErrorNext(String message) {
                mView.showErrorData(message);
            }
        }));
    }


    @Override
    public void toLogin(HashMap<String, String> map) {
        addSubscribe(apis.toLogin(map).compose(RxUtil.rxSchedulerHelper()).subscribeWith(new ResourceSubscriber<LoginActivityBean>() {
            @Override
            public void onNext(LoginActivityBean loginActivityBean) {
                // Any status other than 200 is reported with the server's message, so each
                // response produces either showSuccessLoginData or showErrorData, never both.
                if (loginActivityBean.getStatus() == 200) {
                    mView.showSuccessLoginData(loginActivityBean);
                } else {
                    mView.showErrorData(loginActivityBean.getMsg());
                }
            }

            @Override
            public void onError(Throwable t) {
                t.printStackTrace();
                // Closes the wait dialog before the toast, so a failed request does not leave it
                // showing.
                mView.closeWaiteDialog();
                // Each known network or parsing exception maps to its own toast; anything
                // unmatched gets the generic toast and is also written to the log with its
                // toString.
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
                    MyLog.e("liwenhao", "onError: http_xxxxxx" + t.toString());
                }
            }

            @Override
            public void onComplete() {

            }

        }));
    }


    @Override
    public void isRegister(HashMap<String, String> map) {
        addSubscribe(apis.isRegister(map)
                .compose(RxUtil.rxSchedulerHelper()).subscribeWith(new ResourceSubscriber<BaseBean>() {
                    @Override
                    public void onNext(BaseBean baseBean) {
                        Log.e("liwenhao", "onNext: "+baseBean.getMsg() );
                        // The flag is inverted relative to the status: 200 yields
                        // showIsRegister(false), and every other status, for example 400, yields
                        // showIsRegister(true).
                        if(baseBean.getStatus() == 200){
                            mView.showIsRegister(false);
                        }else{
                            mView.showIsRegister(true);
                        }
                    }


                    @Override
                    public void onError(Throwable t) {
                        // Only a ResultException is reported, as registered; any other failure
                        // leaves the view without a callback.
                        if(t instanceof ResultException){
                            mView.showIsRegister(true);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }
}

/*
 * Subscriber for requests that answer with a single object in an HttpResultBean; subclasses
 * implement one success and one failure callback. onNext splits on the status, and onError maps
 * exception types to toasts or, for a ResultException, to onErrorNext, then closes the presenter's
 * wait dialog on every path. Completion does nothing.
 */
package com.solratec.smart.presenter.net;

import android.content.res.Resources;

import com.google.gson.JsonSyntaxException;
import com.solratec.smart.base.BasePresenter;
import com.solratec.smart.base.HttpResultBean;
import com.solratec.smart.utils.MyLog;
import com.solratec.smart.utils.ToastUtil;

import io.reactivex.subscribers.ResourceSubscriber;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

public abstract class ResultSubscriber<T> extends ResourceSubscriber<HttpResultBean<T>> {

    /**
     * Presenter whose closeDialog ends every error path.
     */
    private BasePresenter mPresenter;

    public ResultSubscriber(BasePresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onNext(HttpResultBean<T> tHttpResultBean) {
        // Status 200 passes getData() to onAnalysisNext; any other value, say 500, passes getMsg()
        // to onErrorNext instead.
        int status = tHttpResultBean.getStatus();
        if (status == 200) {
            onAnalysisNext(tHttpResultBean.getData());
        } else {
            onErrorNext(tHttpResultBean.getMsg());
        }
    }

    /**
     * 成功
     * @param data
     */
    protected abstract void onAnalysisNext(T data);

    /**
     * 失败
     * @param description
     */
    protected abstract void onErrorNext(String description);

    public void errorState(String description, String state) {
        ToastUtil.showToast(description);
    }

    @Override
    public void onError(Throwable t) {
        // The instanceof checks pick one toast per throwable type; only ResultException reaches
        // onErrorNext, and only unlisted types are logged.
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
        } else if (t instanceof ResultException) {
            onErrorNext(((ResultException) t).getDescription());
        } else if (t instanceof UnknownHostException) {
            ToastUtil.showToast("链接服务器失败，请检查网络");
        } else {
            ToastUtil.showToast("链接服务器失败，请检查网络..");
            MyLog.e("mengshirui","onError: http_"+t.toString());
        }
        // Runs after every branch, including the one that calls onErrorNext.
        mPresenter.closeDialog();
    }
}

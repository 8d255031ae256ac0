/*
 * Subscriber for requests that answer with a list; subclasses get the list on success and a
 * message on failure. onNext passes data to onAnalysisNext only when the status is 200 and ignores
 * other statuses. onError turns known exception types into toasts, hands a ResultException's
 * description to onErrorNext, and after every branch asks the presenter to close its wait dialog.
 */
package com.solratec.smart.presenter.net;

import android.content.res.Resources;

import com.google.gson.JsonSyntaxException;
import com.solratec.smart.base.BasePresenter;
import com.solratec.smart.base.HttpResultListBean;
import com.solratec.smart.utils.MyLog;
import com.solratec.smart.utils.ToastUtil;

import io.reactivex.subscribers.ResourceSubscriber;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.List;
import java.util.concurrent.TimeoutException;

public abstract class ResultListSubscriber<T> extends ResourceSubscriber<HttpResultListBean<T>> {

    /**
     * Presenter whose closeDialog ends every error path; it is not used on success or completion.
     */
    private BasePresenter mPresenter;

    public ResultListSubscriber(BasePresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onNext(HttpResultListBean<T> tHttpResult) {
        // Status 200 calls onAnalysisNext with getData(); any other value, for example 500, leads
        // to no callback at all.
        int status = tHttpResult.getStatus();
        if (status == 200) {
            onAnalysisNext(tHttpResult.getData());
        }
    }

    /**
     * 成功
     * @param data
     */
    protected abstract void onAnalysisNext(List<T> data);

    /**
     * 失败
     * @param description
     */
    protected abstract void onErrorNext(String description);

    public void errorState(String description, String state) {
        ToastUtil.showToast(description);
    }

    /**
     * Only ResultException reaches onErrorNext; every other throwable just shows a toast, and only
     * unlisted types are also logged.
     */
    @Override
    public void onError(Throwable t) {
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
        mPresenter.closeDialog();
    }
}

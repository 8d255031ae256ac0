/*
 * Sends a registration request. It first copies a cached pid into the caller's parameters when one
 * is present, then calls apis.toRegister on RxUtil's schedulers and forwards either the RegistBean
 * or the error text to the view.
 */
package com.solratec.smart.presenter.activity;

import android.text.TextUtils;

import com.solratec.smart.bean.RegistBean;
import com.solratec.smart.contract.AccountConfirmActivityContract;
import com.solratec.smart.presenter.net.ResultSubscriber;
import com.solratec.smart.presenter.net.RxPresenter;
import com.solratec.smart.presenter.net.RxUtil;
import com.solratec.smart.utils.CacheUtil;

import java.util.HashMap;

import javax.inject.Inject;

public class AccountConfirmActivityPresenter extends RxPresenter<AccountConfirmActivityContract.View> implements AccountConfirmActivityContract.Presenter {

    @Inject
    public AccountConfirmActivityPresenter() {

    }

    @Override
    public void toRegister(HashMap<String, String> params) {
        // The stored "pid" is added only when it is non-empty and not "0". For example, a cached
        // "" or "0" leaves params unchanged, while "17" adds pid=17. The caller's map is changed
        // in place, so a reused map still carries the pid.
        String pid = CacheUtil.getStringData("pid", "");
        if (!TextUtils.isEmpty(pid) && !"0".equals(pid)) {
            params.put("pid", pid);
        }

        addSubscribe(apis.toRegister(params).compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new ResultSubscriber<RegistBean>(this) {

                    @Override
                    protected void onAnalysisNext(RegistBean data) {
                        mView.showSuccessData(data);
                    }

                    @Override
                    protected void onErrorNext(String error) {
                        mView.showErrorData(error);
                    }
                }));
    }
}

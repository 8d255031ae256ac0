/*
 * Ties the fragment lifecycle to its presenter and views in a fixed order. onAttach keeps the host
 * activity, and onCreate lets the subclass inject before it attaches the presenter. onCreateView
 * inflates, binds with ButterKnife, creates the prompt dialog and re-arms the first-visible flag.
 * onDestroy detaches the presenter and then unbinds. The BaseView callbacks drive the shared
 * dialog and the sign-out route to LoginActivity.
 */
package com.solratec.smart.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hzbf.msrlib.view.promptview.PromptDialog;
import com.solratec.smart.application.MyApplication;
import com.solratec.smart.dagger2.component.DaggerFragmentMainComponent;
import com.solratec.smart.dagger2.component.FragmentMainComponent;
import com.solratec.smart.dagger2.module.FragmentMainModule;
import com.solratec.smart.presenter.net.RxPresenter;
import com.solratec.smart.ui.activity.LoginActivity;
import com.solratec.smart.utils.CacheUtil;
import com.solratec.smart.utils.PromptManager;

import javax.inject.Inject;

/**
 * Base of the tab fragments. It wires Dagger injection, ButterKnife and the loading dialog, and
 * loads data lazily: initLazyData runs on the first resume of each view (ViewPager2 resumes only
 * the page on screen), onInvisible on every pause.
 */
public abstract class BaseNetFragment<T extends RxPresenter> extends Fragment implements BaseView {

    @Inject
    public T mPresenter;
    protected Activity mActivity;
    public PromptDialog dialog;
    private Unbinder mUnBinder;
    /**
     * Reset to true in onCreateView, so a recreated view loads its data again on its next first
     * resume.
     */
    private boolean isFirstVisible = true;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the context is not an Activity;
        // getFragmentComponent and the dialog both rely on this field.
        mActivity = (Activity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subclasses fill mPresenter here; if it stays null, no view is attached and onDestroy
        // skips the detach.
        initInject();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = initView(inflater);
        mUnBinder = ButterKnife.bind(this, view);
        dialog = PromptManager.createDialog(mActivity);
        isFirstVisible = true;
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isFirstVisible) {
            isFirstVisible = false;
            initLazyData();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        onInvisible();
    }

    /**
     * Builds a new component on every call and reads mActivity, so it only works after onAttach.
     */
    protected FragmentMainComponent getFragmentComponent() {
        return DaggerFragmentMainComponent.builder()
                .appComponent(MyApplication.getAppComponent())
                .fragmentMainModule(new FragmentMainModule(mActivity))
                .build();
    }

    protected abstract void initInject();

    protected abstract View initView(LayoutInflater inflater);

    /**
     * 第一次可见时加载数据
     */
    protected abstract void initLazyData();

    /**
     * 不可见
     */
    protected void onInvisible() {
    }

    /**
     * 清除token并跳转到登录页
     */
    @Override
    public void toLogin() {
        closeWaiteDialog();
        // Only the token entry is removed and other cached values stay; the intent carries
        // TAG_EXIT = true for LoginActivity to read.
        CacheUtil.remove("token");
        Intent intent = new Intent(mActivity, LoginActivity.class);
        intent.putExtra("TAG_EXIT", true);
        startActivity(intent);
    }

    @Override
    public void showErrorDialog(String msg) {
        // Unlike the other dialog methods this has no null check, so it must not be called before
        // onCreateView has created the dialog.
        dialog.showError(msg);
    }

    @Override
    public void showWaiteDialog(String msg) {
        if (dialog != null) {
            dialog.showLoading(msg);
        }
    }

    @Override
    public void closeWaiteDialog() {
        if (dialog != null) {
            dialog.dismissImmediately();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            // The presenter is detached before the views are unbound.
            mPresenter.detachView();
        }
        // Released here, as in BaseFragment, so subscribers that unregister in onDestroy never
        // see unbound views.
        if (mUnBinder != null) {
            mUnBinder.unbind();
        }
    }
}

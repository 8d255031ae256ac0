/*
 * Base for the home page list delegates: each subclass matches its own IHomeUIItem kind in the
 * shared list, while this class holds the inflater and the presenter that all of them call.
 * setPresenter has to run before any listener here fires, since the long-press handler forwards to
 * the presenter.
 */
package com.tuya.smart.homepage.device.list.base.delegate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.homepage.presenter.HomePagePresenter;
import com.tuya.smart.homepage.view.bean.HomeItemUIBean;
import com.tuya.smart.homepage.view.bean.IHomeUIItem;

import java.util.List;

/**
 * 功能描述：首页面的适配器代理
 */
public abstract class BaseDelegate extends AdapterDelegate<List<IHomeUIItem>> {

    protected LayoutInflater mLayoutInflater;
    protected HomePagePresenter mPresenter;

    /**
     * Expects the pressed view's tag to hold a HomeItemUIBean; returning false leaves the event
     * unconsumed.
     */
    protected View.OnLongClickListener mLongClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            HomeItemUIBean itemUIBean = (HomeItemUIBean) v.getTag();
            mPresenter.onItemLongPressed(itemUIBean);
            return false;
        }
    };

    public BaseDelegate(LayoutInflater mLayoutInflater, Context context) {
        this.mLayoutInflater = mLayoutInflater;

    }

    public void setPresenter(BasePresenter presenter) {
        this.mPresenter = (HomePagePresenter) presenter;
    }

    public void clear() {

    }

}

/*
 * Shows a flat list of home items in a RecyclerView by handing each view type to delegates that
 * the subclass supplies. Beans are flattened through ItemUIUtil.generateShownData both when they
 * are set and when they are diffed, so the diff compares the same items the list displays.
 * Presenter and teardown calls go to every delegate in turn.
 */
package com.tuya.smart.homepage.device.list.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.DiffUtil;

import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.homepage.device.list.base.delegate.BaseDelegate;
import com.tuya.smart.homepage.presenter.HomePagePresenter;
import com.tuya.smart.homepage.utils.ItemUIUtil;
import com.tuya.smart.homepage.view.bean.HomeItemUIBean;
import com.tuya.smart.homepage.view.bean.IHomeUIItem;

import java.util.List;

public abstract class BaseDevListAdapter extends ListDelegationAdapter<List<IHomeUIItem>> implements IHomeAdapter<HomeItemUIBean> {

    private List<BaseDelegate> mDelegateList;

    public BaseDevListAdapter(Context context) {
        // Runs inside the superclass constructor, before the subclass's own field initializers, so
        // generateDelegateList cannot rely on subclass fields.
        mDelegateList = generateDelegateList(context, LayoutInflater.from(context));
        for (BaseDelegate delegate: mDelegateList) {
            delegatesManager.addDelegate(delegate);
        }
    }

    protected abstract List<BaseDelegate> generateDelegateList(Context context, LayoutInflater layoutInflater);

    public void setData(List<HomeItemUIBean> dataSet) {
        this.setItems(ItemUIUtil.generateShownData(dataSet));
    }

    public void setPresenter(BasePresenter presenter) {
        for (BaseDelegate delegate: mDelegateList) {
            // The presenter must be a HomePagePresenter, or the cast throws ClassCastException.
            delegate.setPresenter((HomePagePresenter) presenter);
        }
    }

    @Override
    public DiffUtil.DiffResult calcDiffResult(List<HomeItemUIBean> oldDevList, List<HomeItemUIBean> newDevList) {
        List<IHomeUIItem> oldData = ItemUIUtil.generateShownData(oldDevList);
        List<IHomeUIItem> newData = ItemUIUtil.generateShownData(newDevList);
        HomeUIBeanDiffCallBack callback = new HomeUIBeanDiffCallBack(oldData, newData);
        return DiffUtil.calculateDiff(callback);
    }

    @Override
    public void onDestroy() {
        for (BaseDelegate delegate: mDelegateList) {
            delegate.clear();
        }
        // After this the delegate list is empty, so a later setPresenter reaches no delegate.
        mDelegateList.clear();
    }

}

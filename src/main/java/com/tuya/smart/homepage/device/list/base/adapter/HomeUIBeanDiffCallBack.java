package com.tuya.smart.homepage.device.list.base.adapter;

import androidx.recyclerview.widget.DiffUtil;

import com.tuya.smart.homepage.view.bean.IHomeUIItem;

import java.util.List;

/**
 * Diff over flattened home items. Identity is decided by runtime class, content by the items'
 * equals.
 */
public class HomeUIBeanDiffCallBack extends DiffUtil.Callback {
    private List<IHomeUIItem> mOldDataList;
    private List<IHomeUIItem> mNewDataList;

    public HomeUIBeanDiffCallBack(List<IHomeUIItem> oldData, List<IHomeUIItem> newData) {
        mOldDataList = oldData;
        mNewDataList = newData;
    }

    @Override
    public int getOldListSize() {
        return mOldDataList.size();
    }

    @Override
    public int getNewListSize() {
        return mNewDataList.size();
    }

    @Override
    public boolean areItemsTheSame(final int oldItemPosition, final int newItemPosition) {
        //areItemsTheSame返回true才会调用areContentsTheSame

        IHomeUIItem oldData = mOldDataList.get(oldItemPosition);
        IHomeUIItem newData = mNewDataList.get(newItemPosition);

        // Any two items of the same class count as the same item, whatever their positions.
        if (oldData.getClass() != newData.getClass()) {
            return false;
        }

        return true;
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {

        IHomeUIItem oldData = mOldDataList.get(oldItemPosition);
        IHomeUIItem newData = mNewDataList.get(newItemPosition);

        // DiffUtil calls this only for pairs that passed areItemsTheSame. Those already share a
        // class, so the items' own equals decides whether the shown data changed.
        if (oldData.getClass() == newData.getClass()) {
            return oldData.equals(newData);
        }

        return false;
    }
}

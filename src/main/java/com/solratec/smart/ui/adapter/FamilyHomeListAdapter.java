package com.solratec.smart.ui.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tuya.smart.home.sdk.bean.HomeBean;

import java.util.List;

/**
 * Home list. The item_text row is a bare TextView, so the name goes on the item view itself.
 */
public class FamilyHomeListAdapter extends BaseQuickAdapter<HomeBean, BaseViewHolder> {
    public FamilyHomeListAdapter(int layoutResId, @Nullable List<HomeBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, HomeBean homeBean) {
        ((TextView) baseViewHolder.itemView).setText(homeBean.getName());
    }
}

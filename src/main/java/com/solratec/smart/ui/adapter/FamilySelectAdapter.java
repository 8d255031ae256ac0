/*
 * Lists homes for picking one, marking the row whose id matches the selected home id kept in
 * CacheUtil.
 */
package com.solratec.smart.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solratec.smart.R;
import com.solratec.smart.utils.CacheUtil;
import com.tuya.smart.home.sdk.bean.HomeBean;

import java.util.List;

public class FamilySelectAdapter extends BaseQuickAdapter<HomeBean, BaseViewHolder> {
    public FamilySelectAdapter(int layoutResId, @Nullable List<HomeBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, HomeBean homeBean) {
        // Read again on every bind, so a rebind after the selection changes moves the mark.
        long selectHomeId = CacheUtil.getSelectHomeId();
        ImageView imageView = baseViewHolder.findView(R.id.iv_select);
        if (selectHomeId == homeBean.getHomeId()) {
            imageView.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the icon's space, so names line up in every row.
            imageView.setVisibility(View.INVISIBLE);
        }
        baseViewHolder.setText(R.id.tv_home_name, homeBean.getName());
    }
}

/*
 * Lists homes by name with a checkbox that mirrors each home's own select flag. Selection
 * therefore lives in the HomeBean items, and a change shows only after the list is bound again.
 */
package com.solratec.smart.ui.adapter;

import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solratec.smart.R;
import com.solratec.smart.bean.HomeBean;

import java.util.List;

public class FamilyAddAdapter extends BaseQuickAdapter<HomeBean, BaseViewHolder> {


    public FamilyAddAdapter(int layoutResId, @Nullable List<HomeBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, HomeBean homeBean) {

        CheckBox checkBox = baseViewHolder.findView(R.id.checkbox);

        // Set in both branches because a reused holder would otherwise keep the previous home's
        // tick.
        if (homeBean.isSelect()) {
            checkBox.setChecked(true);
        } else {
            checkBox.setChecked(false);
        }
        baseViewHolder.setText(R.id.tv_name, homeBean.getName());
    }
}

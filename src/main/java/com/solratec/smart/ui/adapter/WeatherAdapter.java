/*
 * Lists dashboard readings as key/value rows: the name as key and the value with its unit appended
 * as the value.
 */
package com.solratec.smart.ui.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solratec.smart.R;
import com.tuya.smart.home.sdk.bean.DashBoardBean;

import java.util.List;

public class WeatherAdapter extends BaseQuickAdapter<DashBoardBean, BaseViewHolder> {

    public WeatherAdapter(int layoutResId, @Nullable List<DashBoardBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, DashBoardBean result) {

        // E.g. value "26" with unit "℃" shows "26℃"; no space is put between them.
        baseViewHolder
                .setText(R.id.tv_key, result.getName())
                .setText(R.id.tv_value, result.getValue() + result.getUnit());
    }
}

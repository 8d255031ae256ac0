/*
 * Lists dashboard readings with an icon, the name, and the value joined to its unit; only the
 * outdoor temperature row shows the extra tv_more image.
 */
package com.solratec.smart.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solratec.smart.R;
import com.solratec.smart.utils.GlideEngine;
import com.tuya.smart.home.sdk.bean.DashBoardBean;

import java.util.List;

public class WeatherDetailAdapter extends BaseQuickAdapter<DashBoardBean, BaseViewHolder> {
    private GlideEngine glideEngine;

    public WeatherDetailAdapter(int layoutResId, @Nullable List<DashBoardBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, DashBoardBean result) {
        ImageView img = baseViewHolder.findView(R.id.iv_imag);
        ImageView tv_more = baseViewHolder.findView(R.id.tv_more);

        // A fresh GlideEngine is made on each bind; the icon URL comes from the reading.
        glideEngine = GlideEngine.createGlideEngine();
        glideEngine.loadImage(getContext(), result.getIcon(), img);
        // The match is on the exact name "室外温度" ("outdoor temperature"), so a reading with any
        // other name hides tv_more.
        if (result.getName().equals("室外温度")){
            tv_more.setVisibility(View.VISIBLE);
        }else {
            tv_more.setVisibility(View.GONE);
        }
        baseViewHolder
                .setText(R.id.tv_key, result.getName())
                .setText(R.id.tv_value, result.getValue() + result.getUnit());
    }
}

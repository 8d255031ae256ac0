/*
 * Shows scenes as tiles: each tile's background colour comes from the scene's display colour, its
 * icon from the cover icon URL, and its label from the scene name.
 */
package com.solratec.smart.ui.adapter;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solratec.smart.R;
import com.solratec.smart.utils.GlideEngine;
import com.tuya.smart.home.sdk.bean.scene.SceneBean;

import java.util.List;

public class HomeAutoAdapter extends BaseQuickAdapter<SceneBean, BaseViewHolder> {

    private GlideEngine glideEngine;
    public HomeAutoAdapter(int layoutResId, @Nullable List<SceneBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, SceneBean sceneBean) {
        LinearLayout ll_back = baseViewHolder.getView(R.id.ll_back);
        ImageView iv_img = baseViewHolder.getView(R.id.iv_icon);

        // displayColor is expected as hex digits without '#', e.g. "FF8800" becomes "#FF8800";
        // Color.parseColor throws IllegalArgumentException on text it cannot parse.
        ll_back.setBackgroundColor(Color.parseColor("#"+sceneBean.getDisplayColor()));
        glideEngine =   GlideEngine.createGlideEngine();
        glideEngine.loadImage(getContext(),sceneBean.getCoverIcon(),iv_img);
        baseViewHolder.setText(R.id.tv_name, sceneBean.getName());

    }
}

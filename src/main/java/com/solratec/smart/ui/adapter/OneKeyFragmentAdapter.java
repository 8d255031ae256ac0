package com.solratec.smart.ui.adapter;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solratec.smart.R;
import com.solratec.smart.utils.GlideEngine;
import com.tuya.smart.home.sdk.bean.scene.SceneBean;

import java.util.List;

/**
 * One-tap scene cards showing name, task count, background image, tinted colour and cover icon.
 */
public class OneKeyFragmentAdapter extends BaseQuickAdapter<SceneBean, BaseViewHolder> {


    private GlideEngine glideEngine;

    public OneKeyFragmentAdapter(int layoutResId, @Nullable List<SceneBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, SceneBean sceneBean) {
        baseViewHolder.setText(R.id.tv_name, sceneBean.getName());
        // tv_des is emptied when actions is null. An empty list shows "0 个任务" ("0 tasks").
        if (sceneBean.getActions() != null) {
            baseViewHolder.setText(R.id.tv_des, sceneBean.getActions().size() + " 个任务");

        } else {
            baseViewHolder.setText(R.id.tv_des, "");
        }
        ImageView iv_img = baseViewHolder.getView(R.id.iv_icon);
        ImageView tv_image = baseViewHolder.getView(R.id.tv_image);
        LinearLayout linearLayout = baseViewHolder.getView(R.id.ll_back);

        // The background loads asynchronously. The colour tint is applied only once the bitmap
        // arrives, so a failed load leaves both unset. The target is tied to tv_image, so binding
        // the card again cancels a load still running for the scene it showed before.
        Glide.with(getContext()).asBitmap()
                .load(sceneBean.getBackground())
                .into(new CustomViewTarget<ImageView, Bitmap>(tv_image) {
                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    }

                    @Override
                    protected void onResourceCleared(@Nullable Drawable placeholder) {
                        tv_image.setBackground(placeholder);
                    }

                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        tv_image.setBackground(new BitmapDrawable(resource));
                        // "#C9" adds an alpha byte: 0xC9 = 201 of 255, about 79% opaque.
                        // displayColor must be six hex digits here, because eight would give ten
                        // and parseColor would throw.
                        linearLayout.setBackgroundColor(Color.parseColor("#C9"+sceneBean.getDisplayColor()));


                    }
                });

        glideEngine = GlideEngine.createGlideEngine();
        glideEngine.loadImage(getContext(), sceneBean.getCoverIcon(), iv_img);
    }
}

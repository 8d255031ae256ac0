/*
 * Renders each automation scene as a card with switch state, an opaque card color, a background
 * bitmap that gets a tinted overlay once it loads, the scene name and its task count. It also
 * shows up to two device icons for the scene's actions, found by entity id in the home data. Up to
 * three more icons come directly from the scene's conditions. When at least one action or
 * condition exists, the unused slots of that group are set GONE.
 */
package com.solratec.smart.ui.adapter;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.kyleduo.switchbutton.SwitchButton;
import com.solratec.smart.R;
import com.solratec.smart.utils.GlideEngine;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.api.ITuyaHomeDataManager;
import com.tuya.smart.home.sdk.bean.scene.SceneBean;
import com.tuya.smart.home.sdk.bean.scene.SceneCondition;
import com.tuya.smart.home.sdk.bean.scene.SceneTask;

import java.util.List;

public class AutoFragmentAdapter extends BaseQuickAdapter<SceneBean, BaseViewHolder> {
    private ITuyaHomeDataManager dataInstance;
    private GlideEngine glideEngine;

    public AutoFragmentAdapter(int layoutResId, @Nullable List<SceneBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, SceneBean sceneBean) {

        // ivOne to ivThree take condition icons, and ivFour and ivFive take action device icons.
        ImageView ivOne = baseViewHolder.getView(R.id.iv_one);
        ImageView ivTwo = baseViewHolder.getView(R.id.iv_two);
        ImageView ivThree = baseViewHolder.getView(R.id.iv_three);
        ImageView ivFour = baseViewHolder.getView(R.id.iv_four);
        ImageView ivFive = baseViewHolder.getView(R.id.iv_five);

        ImageView tv_image = baseViewHolder.getView(R.id.tv_image);//背景图片
        CardView cardView = baseViewHolder.getView(R.id.cardview_shou);//颜色
        SwitchButton switchButton = baseViewHolder.getView(R.id.sb_default);//按钮
        if (sceneBean.isEnabled()) {
            switchButton.setChecked(true);
        } else {
            switchButton.setChecked(false);
        }
        final LinearLayout[] linearLayout = {baseViewHolder.getView(R.id.ll_back)};//更改颜色
        // The target is tied to tv_image, so binding the card again cancels a load still running
        // for the scene it showed before.
        Glide.with(getContext()).asBitmap().load(sceneBean.getBackground()).into(new CustomViewTarget<ImageView, Bitmap>(tv_image) {
            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
            }

            @Override
            protected void onResourceCleared(@Nullable Drawable placeholder) {
                tv_image.setBackground(placeholder);
            }

            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                // 设置 item 的背景图
                tv_image.setBackground(new BitmapDrawable(resource));

                // The overlay alpha follows the scene state: C9 (201 of 255) when enabled and F2
                // (242) when disabled. A six-digit display color such as 00AA55 becomes #C900AA55
                // or #F200AA55.
                if (sceneBean.isEnabled()) {
                    linearLayout[0].setBackgroundColor(Color.parseColor("#C9" + sceneBean.getDisplayColor()));
                } else {
                    linearLayout[0].setBackgroundColor(Color.parseColor("#F2" + sceneBean.getDisplayColor()));
                }
            }
        });
        // A fresh engine comes from createGlideEngine on every bind and serves all the icon loads
        // below.
        glideEngine = GlideEngine.createGlideEngine();
        cardView.setCardBackgroundColor(Color.parseColor("#" + sceneBean.getDisplayColor()));
        List<SceneTask> actions = sceneBean.getActions();

        baseViewHolder.setText(R.id.tv_name, sceneBean.getName());
        // Fetched on every bind; getDeviceBean is then called with each action's entity id to find
        // the device whose icon is shown.
        dataInstance = TuyaHomeSdk.getDataInstance();
        // With null or empty actions, ivFour and ivFive keep whatever visibility the layout or a
        // previous bind left; null actions empty tv_des.
        if (actions != null) {
            baseViewHolder.setText(R.id.tv_des, sceneBean.getActions().size() + " 个任务");
            if (actions.size() == 1) {
                // A failed lookup, such as an exception from a missing device bean, is only
                // logged. The slot is still made visible and keeps whatever image it held before.
                try {
                    glideEngine.loadImage(getContext(), dataInstance.getDeviceBean(actions.get(0).getEntityId()).getIconUrl(), ivFour);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ivFour.setVisibility(View.VISIBLE);
                ivFive.setVisibility(View.GONE);
            } else if (actions.size() >= 2) {
                try {
                    glideEngine.loadImage(getContext(), dataInstance.getDeviceBean(actions.get(0).getEntityId()).getIconUrl(), ivFour);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    glideEngine.loadImage(getContext(), dataInstance.getDeviceBean(actions.get(1).getEntityId()).getIconUrl(), ivFive);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ivFour.setVisibility(View.VISIBLE);
                ivFive.setVisibility(View.VISIBLE);
            }

        } else {
            baseViewHolder.setText(R.id.tv_des, "");
        }

        // Condition icons come from each condition's own icon URL, with no device lookup and no
        // try/catch around the loads.
        List<SceneCondition> conditions = sceneBean.getConditions();
        // An empty condition list matches no branch, so ivOne to ivThree keep whatever visibility
        // the layout or a previous bind left.
        if (conditions.size() == 1) {
            glideEngine.loadImage(getContext(), conditions.get(0).getIconUrl(), ivOne);
            ivOne.setVisibility(View.VISIBLE);
            ivTwo.setVisibility(View.GONE);
            ivThree.setVisibility(View.GONE);
        } else if (conditions.size() == 2) {
            glideEngine.loadImage(getContext(), conditions.get(0).getIconUrl(), ivOne);
            glideEngine.loadImage(getContext(), conditions.get(1).getIconUrl(), ivTwo);
            ivOne.setVisibility(View.VISIBLE);
            ivTwo.setVisibility(View.VISIBLE);
            ivThree.setVisibility(View.GONE);
        } else if (conditions.size() >= 3) {
            glideEngine.loadImage(getContext(), conditions.get(0).getIconUrl(), ivOne);
            glideEngine.loadImage(getContext(), conditions.get(1).getIconUrl(), ivTwo);
            glideEngine.loadImage(getContext(), conditions.get(2).getIconUrl(), ivThree);
            ivOne.setVisibility(View.VISIBLE);
            ivTwo.setVisibility(View.VISIBLE);
            ivThree.setVisibility(View.VISIBLE);
        }
    }

}

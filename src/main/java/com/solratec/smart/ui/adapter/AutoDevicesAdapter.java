/*
 * Renders each automation scene as a card. The switch mirrors whether the scene is enabled, and
 * the card takes the scene's display color. The background picture loads through Glide, and a
 * tinted overlay goes on the row once it arrives. The card also shows the scene's name and a task
 * count, which is blank when the scene has no action list.
 */
package com.solratec.smart.ui.adapter;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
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
import com.tuya.smart.home.sdk.bean.scene.SceneTask;

import java.util.List;

public class AutoDevicesAdapter extends BaseQuickAdapter<SceneBean, BaseViewHolder> {
    private ITuyaHomeDataManager dataInstance;
    private GlideEngine glideEngine;

    public AutoDevicesAdapter(int layoutResId, @Nullable List<SceneBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, SceneBean sceneBean) {
        ImageView tv_image = baseViewHolder.getView(R.id.tv_image);//背景图片
        CardView cardView = baseViewHolder.getView(R.id.cardview_shou);//颜色
        SwitchButton switchButton = baseViewHolder.getView(R.id.sb_default);//按钮
        // The switch is set in both branches because holders are reused; setting it only for
        // enabled scenes would leave a stale check on a disabled scene's card.
        if (sceneBean.isEnabled()) {
            switchButton.setChecked(true);
        } else {
            switchButton.setChecked(false);
        }
        // A one-element final array lets the anonymous Glide target below reach the row.
        final LinearLayout[] linearLayout = {baseViewHolder.getView(R.id.ll_back)};//更改颜色
        // The tint is applied only once the bitmap has loaded, so the picture and its overlay
        // appear together. The target is tied to tv_image, so binding the card again cancels a
        // load still running for the scene it showed before.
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

                // parseColor needs the display color to be six hex digits, and the prefix supplies
                // the alpha. For a color 3A7BD5, an enabled scene gets #C93A7BD5 (alpha 201 of
                // 255) and a disabled one gets #F23A7BD5 (alpha 242), so a disabled scene's
                // overlay covers more of the picture.
                if (sceneBean.isEnabled()) {
                    linearLayout[0].setBackgroundColor(Color.parseColor("#C9" + sceneBean.getDisplayColor()));
                } else {
                    linearLayout[0].setBackgroundColor(Color.parseColor("#F2" + sceneBean.getDisplayColor()));
                }
            }
        });
        glideEngine = GlideEngine.createGlideEngine();
        // The card takes the color at full opacity with no alpha prefix, and it is set at once
        // rather than after the image arrives.
        cardView.setCardBackgroundColor(Color.parseColor("#" + sceneBean.getDisplayColor()));
        List<SceneTask> actions = sceneBean.getActions();

        baseViewHolder.setText(R.id.tv_name, sceneBean.getName());
        dataInstance = TuyaHomeSdk.getDataInstance();
        // When there are no actions, tv_des is emptied, so a reused holder drops its previous
        // text.
        if (actions != null) {
            // The text is the action count followed by a 'tasks' label; for example, three actions
            // give '3 个任务'.
            baseViewHolder.setText(R.id.tv_des, sceneBean.getActions().size() + " 个任务");
        } else {
            baseViewHolder.setText(R.id.tv_des, "");
        }
    }


}

/*
 * Renders the HomeUIShareTip card, whose share icon opens shared-device management through the
 * presenter. It replaces the tip base's plain holder with one that tints the icon and wires its
 * click, so presenter and theme are read when the holder is created. The inherited empty bind
 * leaves the row unchanged afterwards.
 */
package com.tuya.smart.homepage.device.list.base.delegate;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.widget.ImageViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.tuya.smart.device.ui.R;
import com.tuya.smart.homepage.bean.HomeUIShareTip;
import com.tuya.smart.homepage.presenter.HomePagePresenter;
import com.tuya.smart.homepage.view.bean.IHomeUIItem;
import com.tuya.smart.theme.TyTheme;

import java.util.List;

/**
 * 共享设备
 */
public class NaShareTipDelegate extends NaTipDelegate {

    public NaShareTipDelegate(LayoutInflater mLayoutInflater, Context context) {
        super(mLayoutInflater, context);
    }

    @Override
    protected boolean isForViewType(List<IHomeUIItem> items, int position) {
        return items.get(position) instanceof HomeUIShareTip;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View contentView = mLayoutInflater.inflate(getLayoutResId(), parent, false);
        return new NaShareTipDelegate.ViewHolder(contentView, mPresenter);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.homepage_item_share;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView ivShare;

        public ViewHolder(View itemView, HomePagePresenter presenter) {
            super(itemView);
            ivShare = itemView.findViewById(R.id.iv_share);
            // Tints the icon with the B1 palette's N4 color; SRC_IN keeps the icon's shape and
            // replaces its colors with that tint.
            ImageViewCompat.setImageTintList(ivShare, ColorStateList.valueOf(TyTheme.INSTANCE.B1().getN4()));
            ImageViewCompat.setImageTintMode(ivShare, PorterDuff.Mode.SRC_IN);
            // The presenter passed in at creation is the one this click uses for the life of the
            // holder.
            ivShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // 共享设备
                    presenter.onShareDevManagerClick();
                }
            });
        }
    }

}

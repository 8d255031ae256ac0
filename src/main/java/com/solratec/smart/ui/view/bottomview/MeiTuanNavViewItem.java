/*
 * One navigation item. It inflates a layout with a MeiTuanNavLayout, an icon and a label, and
 * shows a NavBean in either its default or its selected look. setNavData must run before
 * setSelected, which reads navBean to swap the icon and text color and then starts the layout's
 * float or retract animation.
 */
package com.solratec.smart.ui.view.bottomview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.solratec.smart.R;

public class MeiTuanNavViewItem extends FrameLayout {

    private MeiTuanNavView.NavBean navBean;
    private MeiTuanNavLayout itemMeituannavMnl;
    private ImageView itemMeituannavImg;
    private TextView itemMeituannavTv;

    public MeiTuanNavViewItem(@NonNull Context context) {
        this(context, null);
    }

    public MeiTuanNavViewItem(@NonNull Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MeiTuanNavViewItem(@NonNull Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Inflates into this FrameLayout itself, so the three lookups below search its own
        // children.
        View.inflate(context, R.layout.item_meituannav, this);
        itemMeituannavMnl = findViewById(R.id.item_meituannav_mnl);
        itemMeituannavImg = findViewById(R.id.item_meituannav_img);
        itemMeituannavTv = findViewById(R.id.item_meituannav_tv);
    }

    public void setNavData(MeiTuanNavView.NavBean navBean) {
        this.navBean = navBean;
        // The resource id takes priority. Glide loads the URL only when the id is null, and with
        // neither one the layout's own image stays.
        if (navBean.getDefaultImageRes() != null) {
            itemMeituannavImg.setImageResource(navBean.getDefaultImageRes());
        } else if (!TextUtils.isEmpty(navBean.getDefaultImageUrl())) {
            Glide.with(getContext())
                    .load(navBean.getDefaultImageUrl())
                    .into(itemMeituannavImg);
        }
        // An empty or null name keeps the layout's own label text.
        if (!TextUtils.isEmpty(navBean.getName())) {
            itemMeituannavTv.setText(navBean.getName());
        }
        itemMeituannavTv.setTextColor(navBean.getDefaultTxtColor());
    }

    @Override
    public void setSelected(boolean selected) {
        // Overrides View.setSelected without calling super, so the view's selected state is
        // unchanged. Only the icon, the color and the hump change.
        if (selected) {
            if (navBean.getSelectedImageRes() != null) {
                itemMeituannavImg.setImageResource(navBean.getSelectedImageRes());
            } else if (!TextUtils.isEmpty(navBean.getSelectedImageUrl())) {
                Glide.with(getContext())
                        .load(navBean.getSelectedImageUrl())
                        .into(itemMeituannavImg);
            }
            itemMeituannavTv.setTextColor(navBean.getSelectedTxtColor());
            // animFloat returns at once if the hump is already raised, so reselecting an item does
            // not replay the rise.
            itemMeituannavMnl.animFloat();
        } else {
            if (navBean.getDefaultImageRes() != null) {
                itemMeituannavImg.setImageResource(navBean.getDefaultImageRes());
            } else if (!TextUtils.isEmpty(navBean.getDefaultImageUrl())) {
                Glide.with(getContext())
                        .load(navBean.getDefaultImageUrl())
                        .into(itemMeituannavImg);
            }
            itemMeituannavTv.setTextColor(navBean.getDefaultTxtColor());
            // animRetract likewise does nothing for an item that was never raised.
            itemMeituannavMnl.animRetract();
        }
    }
}

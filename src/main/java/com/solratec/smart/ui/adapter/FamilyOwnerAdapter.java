/*
 * Binds each home member to a list row: a container is forced visible, a second image hidden, the
 * avatar loaded from headPic through a GlideEngine created once per adapter, and nickname and
 * account written to two text views. Every row is set the same way on each bind, so a recycled row
 * never keeps another member's state.
 */
package com.solratec.smart.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solratec.smart.R;
import com.solratec.smart.utils.GlideEngine;
import com.tuya.smart.home.sdk.bean.MemberBean;

import java.util.List;

public class FamilyOwnerAdapter extends BaseQuickAdapter<MemberBean, BaseViewHolder> {
    /**
     * Created once in the constructor and reused for every row bound.
     */
    private GlideEngine glideEngine;

    public FamilyOwnerAdapter(int layoutResId, @Nullable List<MemberBean> data) {
        super(layoutResId, data);
        glideEngine = GlideEngine.createGlideEngine();
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MemberBean memberBean) {

        View linearLayout = baseViewHolder.findView(R.id.ll);
        linearLayout.setVisibility(View.VISIBLE);
        View img = baseViewHolder.findView(R.id.iv_imag);
        img.setVisibility(View.GONE);
        ImageView headView = baseViewHolder.findView(R.id.iv_image);
        // The avatar is loaded only when headPic is neither null nor empty; otherwise the row's
        // earlier load is cleared and the default avatar shown.
        if (!TextUtils.isEmpty(memberBean.getHeadPic())) {
            glideEngine.loadImage(getContext(), memberBean.getHeadPic(), headView, true);
        } else {
            Glide.with(getContext()).clear(headView);
            headView.setImageResource(R.drawable.bg_headimg);
        }
        // Nickname goes in tv_name and account in tv_des; both are rewritten on every bind.
        baseViewHolder.setText(R.id.tv_name, memberBean.getNickName())
                .setText(R.id.tv_des, memberBean.getAccount());
    }


}

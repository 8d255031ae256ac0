/*
 * Lists the users a device is shared with. Each row shows the remark name as the title, the mobile
 * number beneath it, and the user's icon loaded through GlideEngine with an extra true flag.
 */
package com.solratec.smart.ui.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solratec.smart.R;
import com.solratec.smart.utils.GlideEngine;
import com.tuya.smart.home.sdk.bean.SharedUserInfoBean;

import java.util.List;

public class DevicesSharedAdapter extends BaseQuickAdapter<SharedUserInfoBean, BaseViewHolder> {

    public DevicesSharedAdapter(int layoutResId, @Nullable List<SharedUserInfoBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, SharedUserInfoBean sharedUser) {
        // setText returns the holder, so both labels are set in one chained call.
        baseViewHolder.setText(R.id.tv_name, sharedUser.getRemarkName())
                .setText(R.id.tv_des, sharedUser.getMobile());
        ImageView ivImage = baseViewHolder.findView(R.id.iv_image);
        GlideEngine.createGlideEngine().loadImage(getContext(), sharedUser.getIconUrl(), ivImage, true);
    }


}

/*
 * Lists the members of a home with a round avatar, nickname, account and role label. A member with
 * a head picture URL gets it loaded as a bitmap through Glide, with center crop and circle crop,
 * into a CircleBitmapTarget. A member without one gets the default head image.
 */
package com.solratec.smart.ui.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hzbf.msrlib.view.CircleBitmapTarget;
import com.solratec.smart.R;
import com.solratec.smart.ui.view.ShapedImageView;
import com.tuya.smart.home.sdk.bean.MemberBean;

import java.util.List;

public class FamilyMemberAdapter extends BaseQuickAdapter<MemberBean, BaseViewHolder> {
    /**
     * Rebuilt on each bind that has a head picture, so it only holds the options from the last
     * such bind.
     */
    private RequestOptions options;


    public FamilyMemberAdapter(int layoutResId, @Nullable List<MemberBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, MemberBean bean) {

        ShapedImageView headIv = baseViewHolder.findView(R.id.head_iv);
        // With no head picture the holder's earlier load is cleared and the default avatar shown,
        // so a reused holder never keeps the previous member's avatar. The same drawable serves as
        // placeholder, error image and default.
        if (!TextUtils.isEmpty(bean.getHeadPic())) {
            // Glide 自定义头像为圆形
            options = new RequestOptions()
                    .error(R.drawable.bg_headimg)
                    .placeholder(R.drawable.bg_headimg)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .centerCrop();
            options.apply(RequestOptions.bitmapTransform(new CircleCrop()));

            Glide.with(getContext())
                    .asBitmap()
                    .apply(options)
                    .load(bean.getHeadPic())
                    .into(new CircleBitmapTarget(headIv));
        } else {
            Glide.with(getContext()).clear(headIv);
            headIv.setImageResource(R.drawable.bg_headimg);
        }
        TextView tvMemberDes = baseViewHolder.findView(R.id.tv_member_des);
        baseViewHolder
                .setText(R.id.tv_member_name, bean.getNickName())
                .setText(R.id.tv_member_username, bean.getAccount());

        // Role codes map to labels: 2 is the home owner ('家庭所有者'), 1 is an administrator ('管理员')
        // and 0 is an ordinary member ('普通成员'). Any other value, such as -1, shows '无效角色', meaning
        // an invalid role.
        if (bean.getRole() == 2) {
            tvMemberDes.setText("家庭所有者");
        } else if (bean.getRole() == 1) {
            tvMemberDes.setText("管理员");
        } else if (bean.getRole() == 0) {
            tvMemberDes.setText("普通成员");
        } else {
            tvMemberDes.setText("无效角色");
        }
    }
}

/*
 * Lists devices offered for a group, each row showing a checkbox from the bean's checked flag, the
 * device name and icon, and the device's room name when the home data manager returns one.
 */
package com.solratec.smart.ui.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solratec.smart.R;
import com.solratec.smart.utils.GlideEngine;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.api.ITuyaHomeDataManager;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuya.smart.sdk.bean.GroupDeviceBean;

import java.util.List;

public class GroupSettingAdapter extends BaseQuickAdapter<GroupDeviceBean, BaseViewHolder> {
    /**
     * Fetched once from TuyaHomeSdk in the constructor and used for every room lookup.
     */
    ITuyaHomeDataManager dataInstance;

    public GroupSettingAdapter(int layoutResId, @Nullable List<GroupDeviceBean> data) {
        super(layoutResId, data);
        dataInstance = TuyaHomeSdk.getDataInstance();
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, GroupDeviceBean groupDeviceBean) {
        ImageView img = baseViewHolder.findView(R.id.iv_imag);
        TextView nametxt = baseViewHolder.findView(R.id.tv_name);
        TextView weizidesc = baseViewHolder.findView(R.id.tv_rooms);
        CheckBox checkBox = baseViewHolder.findView(R.id.cb_checkbox);
        // Set on every bind so a recycled row shows this item's flag, not the previous item's.
        checkBox.setChecked(groupDeviceBean.isChecked());
        nametxt.setText(groupDeviceBean.getDeviceBean().getName());
        // A new GlideEngine is made for each row; the device's icon URL goes to loadGridImage.
        GlideEngine.createGlideEngine().loadGridImage(getContext(), groupDeviceBean.getDeviceBean().getIconUrl(), img);
        RoomBean roomBean = dataInstance.getDeviceRoomBean(groupDeviceBean.getDeviceBean().getDevId());

        // Devices with no room hide the label instead of showing stale text.
        if (roomBean == null) {
            weizidesc.setVisibility(View.GONE);
        } else {
            weizidesc.setText(roomBean.getName());
            weizidesc.setVisibility(View.VISIBLE);
        }
    }
}

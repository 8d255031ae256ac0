/*
 * Lists devices and groups for picking one, with a checkbox ticked on the entry whose id matches
 * the one set through setSelectDevId. Each row shows the name, an icon loaded through the
 * grid-image loader, and the device's room when the home data returns one. setSelectDevId only
 * stores the id, so the caller must refresh the list to redraw the checkboxes.
 */
package com.solratec.smart.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solratec.smart.R;
import com.solratec.smart.bean.MyDeviceAndGroupBean;
import com.solratec.smart.utils.GlideEngine;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.api.ITuyaHomeDataManager;
import com.tuya.smart.home.sdk.bean.RoomBean;

import java.util.List;

public class DeviceSettingAdapter extends BaseQuickAdapter<MyDeviceAndGroupBean, BaseViewHolder> {
    ITuyaHomeDataManager dataInstance = TuyaHomeSdk.getDataInstance();
    private String selectDevId;

    public DeviceSettingAdapter(int layoutResId, @Nullable List<MyDeviceAndGroupBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, MyDeviceAndGroupBean deviceBean) {

        ImageView ivImag = baseViewHolder.findView(R.id.iv_imag);
        TextView tvName = baseViewHolder.findView(R.id.tv_name);
        TextView tvRooms = baseViewHolder.findView(R.id.tv_rooms);
        CheckBox cbCheckbox = baseViewHolder.findView(R.id.cb_checkbox);

        // The stored id is compared with the device id and with the group id as a string, so one
        // field can select either kind; a stored '1024' checks a group whose id is 1024. A null or
        // empty id checks nothing.
        if (!TextUtils.isEmpty(selectDevId)&&(selectDevId.equals(deviceBean.getDevId())||selectDevId.equals(deviceBean.getGroupId()+""))) {
            cbCheckbox.setChecked(true);
        } else {
            cbCheckbox.setChecked(false);
        }

        tvName.setText(deviceBean.getName());
        GlideEngine.createGlideEngine().loadGridImage(getContext(), deviceBean.getIconUrl(), ivImag);
        RoomBean roomBean = dataInstance.getDeviceRoomBean(deviceBean.getDevId());

        // When no room comes back the label is hidden, so a reused row does not show the previous
        // entry's room.
        if (null==roomBean) {
            tvRooms.setVisibility(View.GONE);
        } else {
            tvRooms.setText(roomBean.getName());
            tvRooms.setVisibility(View.VISIBLE);
        }

    }

    public void setSelectDevId(String selectDevId) {
        this.selectDevId=selectDevId;

    }
}

/*
 * Lists a home's rooms, each row showing the room name and either a device count or, in edit mode,
 * delete and menu controls. The mode is one flag shared by all rows and read on each bind.
 */
package com.solratec.smart.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solratec.smart.R;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.List;

public class FamilyRoomListAdapter extends BaseQuickAdapter<RoomBean, BaseViewHolder> {
    /**
     * False by default, so rows first bind in display mode.
     */
    private boolean isEdit = false;

    public FamilyRoomListAdapter(int layoutResId, @Nullable List<RoomBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, RoomBean roomBean) {
        TextView tv_room_des = baseViewHolder.getView(R.id.tv_room_des);
        TextView tv_name = baseViewHolder.getView(R.id.tv_name);
        LinearLayout ll_delet = baseViewHolder.getView(R.id.ll_delet);
        LinearLayout ll_caidan = baseViewHolder.getView(R.id.ll_caidan);
        // Both branches set all three views, since rows are recycled and a view left alone keeps
        // its last state.
        if (isEdit) {
            ll_delet.setVisibility(View.VISIBLE);
            ll_caidan.setVisibility(View.VISIBLE);
            tv_room_des.setVisibility(View.GONE);
        } else {
            ll_delet.setVisibility(View.GONE);
            ll_caidan.setVisibility(View.GONE);
            tv_room_des.setVisibility(View.VISIBLE);
        }

        tv_name.setText(roomBean.getName());
        List<DeviceBean> deviceBeans = roomBean.getDeviceList();
        if (deviceBeans != null && deviceBeans.size() > 0) {
            // E.g. three devices give "3个设备" ("3 devices"); a null or empty list clears the text.
            tv_room_des.setText(deviceBeans.size() + "个设备");
        } else {
            tv_room_des.setText("");
        }


    }

    /**
     * Only rows bound after this call use the new mode; the method itself triggers no rebind.
     */
    public void setIsEdit(boolean isedit) {
        this.isEdit = isedit;
    }
}

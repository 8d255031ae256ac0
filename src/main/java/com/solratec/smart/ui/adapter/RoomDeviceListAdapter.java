/*
 * Shows devices and groups in one list as cards. Each card gets a name, an icon, a white or grey
 * background by online state, a badge for groups, and the room name looked up through the home
 * data manager, by group id for groups and by device id for devices.
 */
package com.solratec.smart.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solratec.smart.R;
import com.solratec.smart.bean.MyDeviceAndGroupBean;
import com.solratec.smart.utils.GlideEngine;
import com.solratec.smart.utils.MyLog;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.api.ITuyaHomeDataManager;
import com.tuya.smart.home.sdk.bean.RoomBean;

import java.util.List;

public class RoomDeviceListAdapter extends BaseQuickAdapter<MyDeviceAndGroupBean, BaseViewHolder> {
    /**
     * Obtained once in the constructor; each bind queries it for the item's room.
     */
    ITuyaHomeDataManager dataInstance;

    public RoomDeviceListAdapter(int layoutResId, @Nullable List<MyDeviceAndGroupBean> data) {
        super(layoutResId, data);
        dataInstance = TuyaHomeSdk.getDataInstance();
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MyDeviceAndGroupBean item) {
        ImageView img = baseViewHolder.findView(R.id.iv_imag);
        TextView nametxt = baseViewHolder.findView(R.id.tv_name);
        TextView weizidesc = baseViewHolder.findView(R.id.tv_rooms);
        ImageView imageView_group = baseViewHolder.findView(R.id.iv_group);

        nametxt.setText(item.getName());
        GlideEngine.createGlideEngine().loadGridImage(getContext(), item.getIconUrl(), img);
        CardView cardView = baseViewHolder.getView(R.id.cardview_shou);
        // Both branches set a background, so a recycled card never keeps the previous item's
        // online colour.
        if (item.isOnline()){
            cardView.setBackground(getContext().getDrawable(R.drawable.shap_withe));
        }else {
            cardView.setBackground(getContext().getDrawable(R.drawable.shap_gay));
        }
        // Logs the name and device id of each bound item at error level.
        MyLog.e("device",item.getName()+"==="+item.getDevId());
        RoomBean roomBean=null;
        // Groups are looked up with getGroupRoomBean by group id and devices with
        // getDeviceRoomBean by device id; the group badge follows the same flag.
        if (item.isGrop()){
            roomBean = dataInstance.getGroupRoomBean(item.getGroupId());
            imageView_group.setVisibility(View.VISIBLE);
        }else {
            roomBean = dataInstance.getDeviceRoomBean(item.getDevId());
            imageView_group.setVisibility(View.GONE);
        }


        if (roomBean == null) {
            weizidesc.setVisibility(View.GONE);
        } else {
            weizidesc.setText(roomBean.getName ());
            weizidesc.setVisibility(View.VISIBLE);
        }
    }
}

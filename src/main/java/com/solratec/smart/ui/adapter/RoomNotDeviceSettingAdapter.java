/*
 * Lists devices and groups with the name of the room each currently sits in, hiding the room label
 * when none is found. Unlike RoomDeviceSettingAdapter it compares against no target room and shows
 * the plain room name.
 */
package com.solratec.smart.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solratec.smart.R;
import com.solratec.smart.bean.MyDeviceAndGroupBean;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.api.ITuyaHomeDataManager;
import com.tuya.smart.home.sdk.bean.RoomBean;

import java.util.List;

public class RoomNotDeviceSettingAdapter extends BaseQuickAdapter<MyDeviceAndGroupBean, BaseViewHolder> {

    /**
     * Set in the constructor and fetched again in convert if it is null.
     */
    private ITuyaHomeDataManager dataInstance;


    public RoomNotDeviceSettingAdapter(int layoutResId, @Nullable List<MyDeviceAndGroupBean> data) {
        super(layoutResId, data);
        dataInstance = TuyaHomeSdk.getDataInstance();
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MyDeviceAndGroupBean myDeviceAndGroupBean) {
        baseViewHolder.setText(R.id.tv_name,myDeviceAndGroupBean.getName());

        TextView weizidesc = baseViewHolder.getView(R.id.tv_rooms);
        if (dataInstance ==null){
            dataInstance = TuyaHomeSdk.getDataInstance();
        }
        // Groups are resolved by group id with getGroupRoomBean, devices by device id with
        // getDeviceRoomBean.
        if (myDeviceAndGroupBean.isGrop()){
            RoomBean roomBean = dataInstance.getGroupRoomBean(myDeviceAndGroupBean.getGroupId());

            // Every branch sets the label's visibility, since a recycled row may still show an
            // earlier item's room.
            if (roomBean == null) {
                weizidesc.setVisibility(View.GONE);
            } else {
                weizidesc.setText (roomBean.getName ());
                weizidesc.setVisibility(View.VISIBLE);
            }
        }else {
            RoomBean roomBean = dataInstance.getDeviceRoomBean(myDeviceAndGroupBean.getDevId());

            if (roomBean == null) {
                weizidesc.setVisibility(View.GONE);
            } else {
                weizidesc.setText(roomBean.getName ());
                weizidesc.setVisibility(View.VISIBLE);
            }
        }





    }
}

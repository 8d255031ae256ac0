/*
 * Lists devices and groups that are to be placed in one room, given by the room id passed at
 * construction. For each item it looks up the item's current room and, when that differs from the
 * target room, shows a note naming the room the item will leave.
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

public class RoomDeviceSettingAdapter extends BaseQuickAdapter<MyDeviceAndGroupBean, BaseViewHolder> {
    ITuyaHomeDataManager dataInstance;
    /**
     * Id of the target room; compared with each item's current room id.
     */
    long mRoomId;

    public RoomDeviceSettingAdapter(int layoutResId, @Nullable List<MyDeviceAndGroupBean> data,long RoomId) {
        super(layoutResId, data);
        mRoomId = RoomId;
        dataInstance = TuyaHomeSdk.getDataInstance();
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MyDeviceAndGroupBean myDeviceAndGroupBean) {

        baseViewHolder.setText(R.id.tv_name,myDeviceAndGroupBean.getName());

        TextView weizidesc = baseViewHolder.getView(R.id.tv_rooms);
        // Fetched again if null, so a bind never calls the manager through a null field.
        if (dataInstance ==null){
            dataInstance = TuyaHomeSdk.getDataInstance();
        }
        // Show a hint only when the item currently belongs to a different room
        if (myDeviceAndGroupBean.isGrop()){
            RoomBean roomBean = dataInstance.getGroupRoomBean(myDeviceAndGroupBean.getGroupId());

            if (roomBean == null) {
                weizidesc.setVisibility(View.GONE);
            } else {
                if (roomBean.getRoomId()!=mRoomId) {
                    // E.g. an item in room 12 named "Kitchen" with mRoomId 7 shows "将从Kitchen位置移除"
                    // ("will be removed from location Kitchen"); with mRoomId 12 the note is
                    // hidden.
                    weizidesc.setText("将从" + roomBean.getName() + "位置移除");
                    weizidesc.setVisibility(View.VISIBLE);
                }else {
                    weizidesc.setVisibility(View.GONE);
                }
            }
        }else {
            RoomBean roomBean = dataInstance.getDeviceRoomBean(myDeviceAndGroupBean.getDevId());

            // An item with no room has nothing to leave, so no note is shown.
            if (roomBean == null) {
                weizidesc.setVisibility(View.GONE);
            } else {
                if (roomBean.getRoomId()!=mRoomId) {
                    weizidesc.setText("将从" +roomBean.getName ()+ "位置移除");
                    weizidesc.setVisibility(View.VISIBLE);
                }else {
                    weizidesc.setVisibility(View.GONE);
                }
            }
        }

    }
}

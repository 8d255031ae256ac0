/*
 * Lists a home's rooms by name and ticks the checkbox of the room whose id equals the selected id.
 * The checkbox is set in both cases, so reused rows never keep an old tick.
 */
package com.solratec.smart.ui.adapter;

import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solratec.smart.R;
import com.tuya.smart.home.sdk.bean.RoomBean;

import java.util.List;

public class DevicesRoomListAdapter extends BaseQuickAdapter<RoomBean, BaseViewHolder> {
    /**
     * Defaults to 0, so before setSelectRoomId runs only a room with id 0 would be ticked.
     * Changing it redraws nothing until the list is refreshed.
     */
    long selectRoomId;
    public DevicesRoomListAdapter(int layoutResId, @Nullable List<RoomBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, RoomBean roomBean) {
        baseViewHolder.setText(R.id.tv_name, roomBean.getName());
        CheckBox checkBox = baseViewHolder.getView(R.id.checkbox);
        if (selectRoomId==roomBean.getRoomId()){
            checkBox.setChecked(true);
        }else{
            checkBox.setChecked(false);
        }

    }

    public void setSelectRoomId(long selectRoomId) {
        this.selectRoomId=selectRoomId;
    }
}

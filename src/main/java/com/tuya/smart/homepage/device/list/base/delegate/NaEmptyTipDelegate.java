/*
 * Renders the card for a HomeUIEmpty item, with a message and an add-device button that forwards
 * clicks to the presenter. The holder takes the presenter when it is created, and each bind uses
 * the current home role to decide whether the button and the add-device prompt appear.
 */
package com.tuya.smart.homepage.device.list.base.delegate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tuya.smart.device.ui.R;
import com.tuya.smart.homepage.bean.HomeUIEmpty;
import com.tuya.smart.homepage.presenter.HomePagePresenter;
import com.tuya.smart.homepage.view.bean.IHomeUIItem;

import java.util.List;

/**
 * @description: 首页卡片没有设备
 */
public class NaEmptyTipDelegate extends NaTipDelegate {

    public NaEmptyTipDelegate(LayoutInflater mLayoutInflater, Context context) {
        super(mLayoutInflater, context);
    }

    @Override
    protected boolean isForViewType(List<IHomeUIItem> items, int position) {
        return items.get(position) instanceof HomeUIEmpty;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.homepage_item_empty;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View contentView = mLayoutInflater.inflate(getLayoutResId(), parent, false);
        return new NaEmptyTipDelegate.ViewHolder(contentView, mPresenter);
    }

    @Override
    protected void onBindViewHolder(List<IHomeUIItem> items, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
        // The parent bind is empty; all state for this row is set below.
        super.onBindViewHolder(items, position, holder, payloads);
        NaEmptyTipDelegate.ViewHolder viewHolder = (NaEmptyTipDelegate.ViewHolder) holder;
        // The visible button and add-device text are set first on each bind, so a recycled holder
        // hidden for a limited role is restored; a role of -1 or 0 then overrides both, and any
        // other value keeps them.
        viewHolder.tvAddDevice.setVisibility(View.VISIBLE);
        viewHolder.tvNoDevices.setText(R.string.ty_home_tip_add_device);
        int role = mPresenter.getCurrentHomeRole();
        // 无效角色或普通成员不能添加设备
        if (role == -1 || role == 0) {
            viewHolder.tvNoDevices.setText(R.string.ty_home_empty_tip);
            viewHolder.tvAddDevice.setVisibility(View.GONE);
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tvAddDevice;
        private TextView tvNoDevices;

        public ViewHolder(View itemView, HomePagePresenter presenter) {
            super(itemView);
            tvAddDevice = itemView.findViewById(R.id.tv_add_device);
            tvNoDevices = itemView.findViewById(R.id.tv_no_devices);
            // 添加设备
            tvAddDevice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    presenter.onAddDeviceClick();
                }
            });
        }
    }

}

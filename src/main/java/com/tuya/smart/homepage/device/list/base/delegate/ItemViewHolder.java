/*
 * Base holder for device cards: update binds a whole bean, and setItemBackgroundStyle picks
 * between the offline and online renderings that subclasses supply.
 */
package com.tuya.smart.homepage.device.list.base.delegate;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tuya.smart.homepage.view.bean.HomeItemUIBean;

public abstract class ItemViewHolder extends RecyclerView.ViewHolder {


    public ItemViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void update(HomeItemUIBean bean);

    public abstract void offlineUpdate();

    public abstract void onlineUpdate(HomeItemUIBean bean);

    /**
     * Groups always take the online path; a device goes to offlineUpdate when it is offline or
     * updating, so an online device that is updating still gets offlineUpdate.
     */
    public void setItemBackgroundStyle(HomeItemUIBean bean) {
        boolean offline = false;
        if (!bean.isOnline() && !bean.isGroup()) {
            offline = true;
        }
        boolean updating = false;
        if (bean.isUpdating() && !bean.isGroup()) {
            updating = true;
        }

        if (offline || updating) {
            offlineUpdate();
        } else {
            onlineUpdate(bean);
        }
    }
}

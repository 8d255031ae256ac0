/*
 * Base view holder for device cards that routes styling to two abstract hooks.
 * setItemBackgroundStyle derives offline and upgrading flags from the bean and calls offlineUpdate
 * when either holds, otherwise onlineUpdate; each subclass decides what the two looks are.
 */
package com.tuya.smart.homepage.device.management.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.tuya.smart.homepage.view.bean.HomeItemUIBean

abstract class AbsItemViewHolder(
    itemView: View
) : RecyclerView.ViewHolder(itemView) {

    companion object {

        /**
         * 完全不透明，alpha为1
         */
        const val ALPHA_FULL = 1.0f

        /**
         * 半透明alpha为0.5
         */
        const val ALPHA_HALF = 0.5f
    }

    /**
     * 根据离线或升级状态设置卡片样式
     */
    fun setItemBackgroundStyle(bean: HomeItemUIBean) {
        // Groups never count as offline or upgrading, so a group bean always takes the
        // onlineUpdate path whatever its online or updating flags say.
        val isOffline = (!bean.isOnline && !bean.isGroup)

        /**
         * 是否是升级状态
         */
        val isUpgrading = bean.isUpdating && !bean.isGroup
        if (isOffline || isUpgrading) {
            offlineUpdate()
        } else {
            onlineUpdate(bean)
        }
    }


    /**
     * 离线时，设置alpha半透明。
     */
    abstract fun offlineUpdate()

    /**
     * 在线时，设置alpha=1状态。
     */
    abstract fun onlineUpdate(bean: HomeItemUIBean)

}

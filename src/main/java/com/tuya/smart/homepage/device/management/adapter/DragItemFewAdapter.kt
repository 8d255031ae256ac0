/*
 * Binds device and group beans into rows of a draggable RecyclerView. The adapter inflates one row
 * layout per holder and passes the bean at the bound position to FewViewHolder.render. render
 * fills the name, icon, room, check state and Bluetooth badge, then calls the base
 * setItemBackgroundStyle to pick the card alpha, and finally reapplies the card shadow.
 */
package com.tuya.smart.homepage.device.management.adapter

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.facebook.drawee.view.SimpleDraweeView
import com.tuya.smart.device.ui.R
import com.tuya.smart.homepage.device.management.widget.base.AbsDragRecyclerViewAdapter
import com.tuya.smart.homepage.view.bean.BleOnlineStatus
import com.tuya.smart.homepage.view.bean.HomeItemUIBean
import com.tuya.smart.theme.TyTheme
import com.tuya.smart.uispecs.component.CheckBoxWithAnim
import com.tuya.smart.uispecs.component.ShadowDrawable
import com.tuya.smart.uispecs.component.util.TextViewDrawableShader
import com.tuya.smart.uispecs.component.util.ViewUtil

class DragItemFewAdapter(
    context: Context,
    itemEntities: List<HomeItemUIBean>?
) : AbsDragRecyclerViewAdapter<DragItemFewAdapter.FewViewHolder, HomeItemUIBean>(context, itemEntities) {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FewViewHolder {
        return FewViewHolder(
            context,
            LayoutInflater.from(context)
                .inflate(R.layout.homepage_device_management_item_dev_few_na, parent, false)
        )
    }

    override fun onBindViewHolder(holder: FewViewHolder, position: Int) {
        // Throws NullPointerException only when itemEntities is null, because render returns Unit
        // and never makes the let result null; an out-of-range position fails on the list index
        // instead.
        itemEntities?.let { holder.render(it[position]) } ?: throw NullPointerException()
    }

    class FewViewHolder(
        private val ctx: Context,
        itemView: View
    ) : AbsItemViewHolder(itemView) {
        /**
         * 设备名
         */
        private val mTvName: TextView = itemView.findViewById(R.id.tv_dev_name)

        /**
         * 这相当于设备图标,动态
         */
        private var mIvIcon: SimpleDraweeView = itemView.findViewById(R.id.iv_dev_icon)

        /**
         * 设备卡片
         */
        private var mAnimDevItem: CardView = itemView.findViewById(R.id.cv_dev_item)

        /**
         * 设备房间
         */
        private val mTvDevRoom: TextView = itemView.findViewById(R.id.tv_dev_room)

        private var mClItem: ConstraintLayout = itemView.findViewById(R.id.cl_item)

        private var mIvBleOnlineStatus: ImageView = itemView.findViewById(R.id.iv_ble_online_status)

        private val mCheckView: CheckBoxWithAnim = itemView.findViewById(R.id.cb_item_checked)

        init {
            // With clicks disabled, taps never toggle the box by themselves; its state is set only
            // from the bean tag in render.
            mCheckView.isClickable = false
        }

        fun render(bean: HomeItemUIBean) {
            // A null URL shows the bundled default icon; any other URL is handed to the drawee
            // view.
            if (bean.iconUrl != null) {
                mIvIcon.setImageURI(bean.iconUrl)
            } else {
                mIvIcon.setImageResource(R.drawable.device_management_dev_default_icon)
            }

            mTvName.text = bean.title
            /**
             * 分组标志
             */
            ContextCompat.getDrawable(ctx, R.drawable.device_management_item_group_ic)?.let { groupIcon ->
                val n6Color = TyTheme.B3().n6
                // Runs only if the drawable resolves. It passes a four-slot array whose slot 2
                // holds the group icon for groups and stays null otherwise, tinted with the theme
                // n6 color.
                TextViewDrawableShader.setDrawable(
                    mTvName,
                    arrayOfNulls<Drawable>(4).apply {
                        if (bean.isGroup) {
                            set(2, groupIcon)
                        } else {
                            set(2, null)
                        }
                    },
                    ColorStateList.valueOf(n6Color)
                )
            }

            if (TextUtils.isEmpty(bean.roomBelong)) {
                // INVISIBLE keeps the room text's layout space, unlike the GONE used by the grid
                // adapter.
                mTvDevRoom.visibility=View.INVISIBLE
            } else {
                ViewUtil.setViewVisible(mTvDevRoom)
                mTvDevRoom.text = bean.roomBelong
            }
            // A null tag clears the check and a Boolean tag applies its value. Any other tag type
            // leaves whatever state the recycled holder last showed.
            if (bean.tag == null) {
                mCheckView.setChecked(false, false)
            } else if (bean.tag is Boolean) {
                val check = bean.tag as Boolean
                mCheckView.setChecked(check, true)
            }
            // The INVISIBLE status removes the badge entirely. Otherwise the icon shape follows
            // the theme card style, and the status only changes the badge's alpha.
            if (bean.bleOnlineStatus == BleOnlineStatus.INVISIBLE) {
                mIvBleOnlineStatus.visibility = View.GONE
            } else {
                mIvBleOnlineStatus.visibility = View.VISIBLE
                mIvBleOnlineStatus.setImageResource(
                    if (TyTheme.isRectangularCard()) R.drawable.device_management_item_dev_tag_bluetooth_rectangle
                    else R.drawable.device_management_item_dev_tag_bluetooth
                )
                if (bean.bleOnlineStatus == BleOnlineStatus.BLE_ONLINE) {
                    // Alpha is written only when it differs: BLE_ONLINE draws the badge fully
                    // opaque at 0xff (255), and every other visible status dims it to 0x33 (51 of
                    // 255).
                    if (mIvBleOnlineStatus.imageAlpha != 0xff) {
                        mIvBleOnlineStatus.imageAlpha = 0xff
                    }
                } else {
                    if (mIvBleOnlineStatus.imageAlpha != 0x33) {
                        mIvBleOnlineStatus.imageAlpha = 0x33
                    }
                }
            }
            // Runs after the content is filled and ends in offlineUpdate or onlineUpdate, which
            // set the card alpha for this bean.
            setItemBackgroundStyle(bean)
            // The shadow is rebuilt on every bind from the theme color, a themed dimension, the
            // shadow color resource and three fixed dimensions.
            ShadowDrawable.setShadowDrawable(
                mAnimDevItem,
                TyTheme.b3,
                ctx.resources.getDimensionPixelOffset(R.dimen.ty_theme_dimen_c3_3),
                ContextCompat.getColor(ctx, R.color.device_management_dev_card_shadow),
                ctx.resources.getDimensionPixelOffset(R.dimen.dp_4),
                ctx.resources.getDimensionPixelOffset(R.dimen.dp_0),
                ctx.resources.getDimensionPixelOffset(R.dimen.dp_1)
            )
        }

        override fun offlineUpdate() {
            mAnimDevItem.alpha = AbsItemViewHolder.ALPHA_HALF
            // Background resource 0 removes any background from the inner layout. Both paths do
            // this, so only the card alpha differs between offline and online.
            mClItem.setBackgroundResource(0)
        }

        override fun onlineUpdate(bean: HomeItemUIBean) {
            mAnimDevItem.alpha = AbsItemViewHolder.ALPHA_FULL
            mClItem.setBackgroundResource(0)
        }
    }
}

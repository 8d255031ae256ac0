/*
 * Binds device and group beans into grid cards of a draggable RecyclerView, and every card plays a
 * shake animation. Each holder computes its card width once from the screen width, loads one shake
 * Animation and starts it on creation. render then fills the name, icon, check state, room and
 * Bluetooth badge, and lets the base class pick the card alpha. It also reapplies the shadow and
 * restarts the shake.
 */
package com.tuya.smart.homepage.device.management.adapter

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import com.tuya.smart.api.MicroContext
import com.tuya.smart.device.ui.R
import com.tuya.smart.homepage.device.management.widget.base.AbsDragRecyclerViewAdapter
import com.tuya.smart.homepage.view.bean.BleOnlineStatus
import com.tuya.smart.homepage.view.bean.HomeItemUIBean
import com.tuya.smart.theme.TyTheme
import com.tuya.smart.uispecs.component.CheckBoxWithAnim
import com.tuya.smart.uispecs.component.ShadowDrawable
import com.tuya.smart.uispecs.component.util.TextViewDrawableShader
import com.tuya.smart.uispecs.component.util.ViewUtil
import com.tuya.smart.utils.DensityUtil

class DragItemMultiAdapter(
    context: Context,
    itemEntities: List<HomeItemUIBean>?
) : AbsDragRecyclerViewAdapter<DragItemMultiAdapter.GridViewHolder, HomeItemUIBean>(
    context,
    itemEntities
) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GridViewHolder {
        return GridViewHolder(
            context,
            LayoutInflater.from(context)
                .inflate(R.layout.homepage_device_management_item_dev_mult, parent, false)
        )
    }

    override fun onBindViewHolder(holder: GridViewHolder, position: Int) {
        // Throws NullPointerException only when the list is null; render returns Unit, so a
        // present list never reaches the elvis branch.
        itemEntities?.let { holder.render(it[position]) } ?: throw NullPointerException()
    }

    class GridViewHolder(
        private val ctx: Context, itemView: View
    ) : AbsItemViewHolder(itemView) {
        /**
         * 设备名字
         */
        private val mTvDevName: TextView = itemView.findViewById(R.id.tv_dev_name)

        /**
         * 设备所在房间
         */
        private val mTvDevRoom: TextView = itemView.findViewById(R.id.tv_dev_room)

        /**
         * 设备图标
         */
        private val mIvDevIcon: ImageView = itemView.findViewById(R.id.iv_dev_icon)

        private val mCVItem: CardView = itemView.findViewById(R.id.cv_multi_item)

        private val mIvBleOnlineStatus: ImageView = itemView.findViewById(R.id.iv_ble_online_status)

        private val mCheckView: CheckBoxWithAnim = itemView.findViewById(R.id.cb_item_checked)

        /**
         * Half of the usable screen width in pixels, set once in init; render uses it to cap the
         * name width.
         */
        private var itemWidth = 0

        /**
         * Amount subtracted from itemWidth before the result becomes the name's maximum width.
         */
        private var itemPadding = 0

        /**
         * One Animation instance per holder, reused for every start on this card.
         */
        private val shake: Animation

        init {
            mCheckView.isClickable = false
            MicroContext.getApplication().resources.run {
                // Uses integer division. For example, a 1080 px screen with dp_30 at 90 px and
                // dp_4 at 12 px gives (1080 - 90 - 12) / 2 = 489 px. The screen width and
                // dimensions come from the application context, not ctx.
                itemWidth = (DensityUtil.getScreenDispalyWidth(MicroContext.getApplication())
                        - getDimensionPixelOffset(R.dimen.dp_30)
                        - getDimensionPixelOffset(R.dimen.dp_4)) / 2
                itemPadding = getDimensionPixelOffset(R.dimen.dp_28)
            }
            shake = AnimationUtils.loadAnimation(
                ctx,
                R.anim.homepage_device_management_anim_device_card_shake
            )
            // The shake starts as soon as the holder is created, before the first bind.
            mCVItem.startAnimation(shake)
        }

        fun render(bean: HomeItemUIBean) {
            mTvDevName.text = bean.title
            // With the example width of 489 and dp_28 at 84 px, the name is capped at 489 - 84 =
            // 405 px.
            mTvDevName.maxWidth = itemWidth - itemPadding
            /**
             * 分组标志
             */
            ContextCompat.getDrawable(ctx, R.drawable.device_management_item_group_ic)?.let { groupIcon ->
                val n6Color = TyTheme.B3().n6
                // Only group beans fill slot 2 with the tinted group icon. For other beans the
                // else branch sets nothing, so all four slots stay null from arrayOfNulls.
                TextViewDrawableShader.setDrawable(
                    mTvDevName,
                    arrayOfNulls<Drawable>(4).apply { if (bean.isGroup) set(2, groupIcon) else null },
                    ColorStateList.valueOf(n6Color)
                )
            }

            /**
             * 设备icon图片
             */
            if (bean.iconUrl == null) {
                mIvDevIcon.setImageResource(R.drawable.device_management_dev_default_icon)
            } else {
                // The URL string is parsed into a Uri before being set on the icon view; a null
                // URL takes the default drawable above.
                val uri = Uri.parse(bean.iconUrl)
                mIvDevIcon.setImageURI(uri)
            }

            /**
             * 是否选中
             */

            if (bean.tag == null) {
                // Same tag rule as DragItemFewAdapter: null clears the check, a Boolean applies
                // its value, and any other type keeps the recycled state.
                mCheckView.setChecked(false, false)
            } else if (bean.tag is Boolean) {
                val check = bean.tag as Boolean
                mCheckView.setChecked(check, true)
            }

            /**
             * 房间名
             */
            if (TextUtils.isEmpty(bean.roomBelong)) ViewUtil.setViewGone(mTvDevRoom) else {
                // A null or empty room hides the room text with GONE, which frees its space;
                // otherwise the text is shown with the room name.
                ViewUtil.setViewVisible(mTvDevRoom)
                mTvDevRoom.text = bean.roomBelong
            }


            // Same badge rule as DragItemFewAdapter: INVISIBLE hides the badge with GONE.
            // BLE_ONLINE sets alpha 255 and every other visible status sets 51, each written only
            // when it changes.
            if (bean.bleOnlineStatus == BleOnlineStatus.INVISIBLE) {
                mIvBleOnlineStatus.visibility = View.GONE
            } else {
                mIvBleOnlineStatus.visibility = View.VISIBLE
                mIvBleOnlineStatus.setImageResource(
                    if (TyTheme.isRectangularCard()) R.drawable.device_management_item_dev_tag_bluetooth_rectangle
                    else R.drawable.device_management_item_dev_tag_bluetooth
                )
                if (bean.bleOnlineStatus == BleOnlineStatus.BLE_ONLINE) {
                    if (mIvBleOnlineStatus.imageAlpha != 0xff) {
                        mIvBleOnlineStatus.imageAlpha = 0xff
                    }
                } else {
                    if (mIvBleOnlineStatus.imageAlpha != 0x33) {
                        mIvBleOnlineStatus.imageAlpha = 0x33
                    }
                }
            }

            // Chooses offlineUpdate or onlineUpdate once the content is set; the shadow that
            // follows is rebuilt on every bind.
            setItemBackgroundStyle(bean)
            ShadowDrawable.setShadowDrawable(
                mCVItem,
                TyTheme.b3,
                ctx.resources.getDimensionPixelOffset(R.dimen.ty_theme_dimen_c3_3),
                ContextCompat.getColor(ctx, R.color.device_management_dev_card_shadow),
                ctx.resources.getDimensionPixelOffset(R.dimen.dp_4),
                ctx.resources.getDimensionPixelOffset(R.dimen.dp_0),
                ctx.resources.getDimensionPixelOffset(R.dimen.dp_1)
            )
            /**
             * 每次渲染重新启动抖动动画
             */
            mCVItem.startAnimation(shake)
        }

        override fun offlineUpdate() {
            // Offline or upgrading non-group cards draw at half alpha. Unlike DragItemFewAdapter,
            // the background is left untouched.
            mCVItem.alpha = AbsItemViewHolder.ALPHA_HALF
        }

        override fun onlineUpdate(bean: HomeItemUIBean) {
            mCVItem.alpha = AbsItemViewHolder.ALPHA_FULL
        }
    }
}

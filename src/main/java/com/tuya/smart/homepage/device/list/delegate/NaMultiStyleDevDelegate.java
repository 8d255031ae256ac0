/*
 * Renders each home-list item that is a HomeItemUIBean as a grid card inside a RecyclerView. The
 * delegate inflates the card layout and attaches the shared click and long-click listeners once
 * per holder, then hands each bind to ViewHolder.update. update stores the bean as a tag on the
 * clickable views, fills in the icon, name, room, sensor, Bluetooth badge and shadow, applies the
 * background style, and sets the name's top padding. onlineUpdate and offlineUpdate switch the
 * card between full and half alpha and show or hide the switch and function icons. A click reads
 * the bean back from the view's tag and routes it to mPresenter according to the view id.
 */
package com.tuya.smart.homepage.device.list.delegate;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.tuya.smart.api.MicroContext;
import com.tuya.smart.device.ui.R;
import com.tuya.smart.homepage.device.list.base.delegate.BaseDelegate;
import com.tuya.smart.homepage.device.list.base.delegate.ItemViewHolder;
import com.tuya.smart.homepage.device.list.widget.SensorStatusView;
import com.tuya.smart.homepage.utils.ItemUIUtil;
import com.tuya.smart.homepage.view.bean.BleOnlineStatus;
import com.tuya.smart.homepage.view.bean.HomeItemUIBean;
import com.tuya.smart.homepage.view.bean.IHomeUIItem;
import com.tuya.smart.theme.TyTheme;
import com.tuya.smart.uispecs.component.ShadowDrawable;
import com.tuya.smart.uispecs.component.util.TextViewDrawableShader;
import com.tuya.smart.uispecs.component.util.ViewUtil;
import com.tuya.smart.utils.DensityUtil;

import java.util.List;

public class NaMultiStyleDevDelegate extends BaseDelegate {

    /**
     * Card alpha values: onlineUpdate uses the full value and offlineUpdate the half value, so an
     * offline card shows at half opacity.
     */
    private static final float ALPHA_FULL = 1f;
    private static final float ALPHA_HALF = 0.5f;

    public NaMultiStyleDevDelegate(LayoutInflater inflater, Context context) {
        super(inflater, context);
    }

    @Override
    protected boolean isForViewType(List<IHomeUIItem> items, int position) {
        // Claims every position whose item is a HomeItemUIBean; onBindViewHolder casts on that
        // basis.
        return items.get(position) instanceof HomeItemUIBean;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = mLayoutInflater.inflate(R.layout.homepage_classic_item_dev_mult, parent, false);
        ViewHolder holder = new ViewHolder(view);
        // Listeners are attached once per holder rather than on each bind. They find the current
        // item through the view tags that tagUpdate sets, so a recycled holder reports whichever
        // bean it was bound to last.
        ViewUtil.preventRepeatedClick(holder.mIvSwitch,mOnCLickListener);
        ViewUtil.preventRepeatedClick(holder.mIvFuncShow,mOnCLickListener);
        ViewUtil.preventRepeatedClick(holder.mCVItem,mOnCLickListener);

        // A long press on the whole item view goes to the shared mLongClickListener.
        view.setOnLongClickListener(mLongClickListener);
        return holder;
    }

    @Override
    protected void onBindViewHolder(List<IHomeUIItem> list, int pos, RecyclerView.ViewHolder holder, List<Object> payloads) {
        ((ViewHolder) holder).update((HomeItemUIBean) list.get(pos));
    }

    static final class ViewHolder extends ItemViewHolder {

        private TextView mTvDevName;
        private TextView mTvDevRoom;
        private ImageView mIvDevIcon;
        private ImageView mIvFuncShow;
        private ImageView mIvSwitch;
        private final View mClRootView;
        private SensorStatusView mSensorStatus;
        private ImageView mIvBleOnlineStatus;
        private CardView mCVItem;

        /**
         * Shared by every holder and computed once, when the class is first loaded, from the
         * application's resources and screen width.
         */
        private static int itemWidth;
        private static int itemPadding;

        static {
            // itemWidth is half of the screen width after the two offsets are removed. For
            // example, a 1080px screen with offsets totalling 102px gives (1080 - 102) / 2 =
            // 489px.
            Resources resources = MicroContext.getApplication().getResources();
            int screenWidth = DensityUtil.getScreenDispalyWidth(MicroContext.getApplication());
            int widthOffset = resources.getDimensionPixelOffset(R.dimen.dp_30) + resources.getDimensionPixelOffset(R.dimen.dp_4);
            itemWidth = (screenWidth - widthOffset) / 2; // 除2 for grid

            itemPadding = resources.getDimensionPixelOffset(R.dimen.dp_28);
        }
        private ViewHolder(View itemView) {
            super(itemView);
            mClRootView = itemView.findViewById(R.id.cl_item);
            mTvDevName = itemView.findViewById(R.id.tv_dev_name);
            mTvDevRoom = itemView.findViewById(R.id.tv_dev_room);
            mIvDevIcon = itemView.findViewById(R.id.iv_dev_icon);
            mIvFuncShow = itemView.findViewById(R.id.iv_func_icon);
            // The function icon's tint comes only from the theme and not from the bean, so it is
            // set once here instead of on every bind.
            ImageViewCompat.setImageTintList(mIvFuncShow, ColorStateList.valueOf(TyTheme.INSTANCE.B3().getN6()));
            ImageViewCompat.setImageTintMode(mIvFuncShow, PorterDuff.Mode.SRC_IN);
            mIvSwitch = itemView.findViewById(R.id.iv_dev_switch);
            mSensorStatus = itemView.findViewById(R.id.sensor_dev_status);
            mCVItem = itemView.findViewById(R.id.cv_multi_item);
            mIvBleOnlineStatus = itemView.findViewById(R.id.iv_ble_online_status);
        }

        private void normalInfoUpdate(HomeItemUIBean bean) {

            Context context = mCVItem.getContext();

            // A recycled holder still shows the previous item's image, so the null case must set
            // the default icon explicitly.
            if (bean.getIconUrl() == null) {
                mIvDevIcon.setImageResource(R.drawable.homepage_dev_default_icon);
            } else {
                Uri uri = Uri.parse(bean.getIconUrl());
                mIvDevIcon.setImageURI(uri);
            }

            // An empty or null room name hides the room line completely, which also affects the
            // name padding chosen in update.
            if (TextUtils.isEmpty(bean.getRoomBelong())) {
                ViewUtil.setViewGone(mTvDevRoom);
            } else {
                ViewUtil.setViewVisible(mTvDevRoom);
                mTvDevRoom.setText(bean.getRoomBelong());
            }
            mTvDevName.setText(bean.getTitle());

            // With itemWidth 489px and a padding of 84px, the name is capped at 405px.
            int maxWidth = itemWidth - itemPadding;
            mTvDevName.setMaxWidth(maxWidth);
            Drawable groupDrawable = ContextCompat.getDrawable(itemView.getContext(), R.drawable.device_list_item_group_ic);
            if (groupDrawable != null) {
                int groupTagColor = TyTheme.INSTANCE.B3().getN6();
                // For group items the group icon goes in the third slot of the four-slot array,
                // and for all other items that slot is null. This clears a group icon left behind
                // by a previously bound item.
                TextViewDrawableShader.setDrawable(mTvDevName,
                        new Drawable[]{null, null, bean.isGroup() ? groupDrawable : null, null},
                        ColorStateList.valueOf(groupTagColor));
            }


            boolean isBleOffline = bean.getBleOnlineStatus() == BleOnlineStatus.BLE_OFFLINE;
            boolean isDevOnline = bean.isOnline();
            // The sensor view treats the device as online only when it is online and its Bluetooth
            // state is not BLE_OFFLINE. For example, isOnline true together with BLE_OFFLINE gives
            // false.
            boolean isSensorDeviceOnline = !isBleOffline && isDevOnline;
            //设备正处于OTA升级中
            boolean isOtaUpdate = bean.isUpdating();
            mSensorStatus.setSensorData(bean.getMonitorUIBean(),
                    bean.getSensorUIBeanList(),
                    bean.getSwitchStatus(),
                    isSensorDeviceOnline,
                    isOtaUpdate);

            // INVISIBLE hides the badge. BLE_ONLINE draws it at full alpha (255), and any other
            // visible state draws it at 51 out of 255, which makes it appear dimmed.
            if (bean.getBleOnlineStatus() == BleOnlineStatus.INVISIBLE) {
                mIvBleOnlineStatus.setVisibility(View.GONE);
            } else {
                mIvBleOnlineStatus.setVisibility(View.VISIBLE);
                mIvBleOnlineStatus.setImageResource(TyTheme.INSTANCE.isRectangularCard() ? R.drawable.device_list_item_dev_tag_bluetooth_rectangle : R.drawable.device_list_item_dev_tag_bluetooth);

                if (bean.getBleOnlineStatus() == BleOnlineStatus.BLE_ONLINE) {
                    // The alpha is written only when it differs from the current value, which
                    // avoids a redundant invalidate on each rebind.
                    if (mIvBleOnlineStatus.getImageAlpha() != 255) {
                        mIvBleOnlineStatus.setImageAlpha(255);
                    }
                } else {
                    if (mIvBleOnlineStatus.getImageAlpha() != 51) {
                        mIvBleOnlineStatus.setImageAlpha(51);
                    }
                }
            }
            // The card shadow is reapplied on every bind using the theme background color, the
            // corner dimension and the shadow color.
            ShadowDrawable.setShadowDrawable(mCVItem,
                    ContextCompat.getColor(context, R.color.ty_theme_color_b3),
                    context.getResources().getDimensionPixelOffset(R.dimen.ty_theme_dimen_c3_3),
                    ContextCompat.getColor(context, R.color.dev_card_shadow),
                    context.getResources().getDimensionPixelOffset(R.dimen.dp_4),
                    context.getResources().getDimensionPixelOffset(R.dimen.dp_0),
                    context.getResources().getDimensionPixelOffset(R.dimen.dp_1));
        }

        @Override
        public void onlineUpdate(HomeItemUIBean bean) {

            // layout上，alpha 1:
            mCVItem.setAlpha(ALPHA_FULL);

            // The function icon is shown only for items that have sub-items and whose Bluetooth
            // state is not BLE_OFFLINE.
            if (bean.hasSubItems() && bean.getBleOnlineStatus() != BleOnlineStatus.BLE_OFFLINE) {
                ViewUtil.setViewVisible(mIvFuncShow);
            } else {
                ViewUtil.setViewGone(mIvFuncShow);
            }

            if (ItemUIUtil.isShowSwitch(bean) && bean.getBleOnlineStatus() != BleOnlineStatus.BLE_OFFLINE) {
                ViewUtil.setViewVisible(mIvSwitch);
                // 更新状态
                boolean isOn = bean.getSwitchStatus() == 1;
                // A switch status of 1 means on; any other value is drawn as off, with the off
                // background and the off icon tint.
                mIvSwitch.setBackgroundResource(isOn ? R.drawable.device_list_item_dev_switch_bg_on : R.drawable.device_list_item_dev_switch_bg_off);
                Context context = itemView.getContext();
                int iconColor = isOn ? ContextCompat.getColor(context, R.color.ty_theme_color_m3_n1) : ContextCompat.getColor(context, R.color.ty_theme_color_b3_n3);
                mIvSwitch.setImageResource(R.drawable.device_list_item_dev_switch_gridstyle);
                ImageViewCompat.setImageTintList(mIvSwitch, ColorStateList.valueOf(iconColor));
                ImageViewCompat.setImageTintMode(mIvSwitch, PorterDuff.Mode.SRC_IN);

            } else {
                ViewUtil.setViewGone(mIvSwitch);
            }
        }

        @Override
        public void offlineUpdate() {
            // layout上，alpha 0.5:
            mCVItem.setAlpha(ALPHA_HALF);
            // Offline cards never show the switch or the function icon, whatever the bean holds.
            ViewUtil.setViewGone(mIvSwitch);
            ViewUtil.setViewGone(mIvFuncShow);
        }

        /**
         * Puts the bean on every clickable view so that mOnCLickListener can read it back with
         * getTag.
         */
        private void tagUpdate(HomeItemUIBean bean) {
            mCVItem.setTag(bean);
            mIvSwitch.setTag(bean);
            mIvFuncShow.setTag(bean);
            mClRootView.setTag(bean);
        }

        @Override
        public void update(HomeItemUIBean bean) {

            // Tags are set first, so a click that arrives during the rest of the bind already sees
            // the new bean.
            tagUpdate(bean);

            normalInfoUpdate(bean);

            setItemBackgroundStyle(bean);

            // Uses the smaller top padding when the function icon or the room line is visible, and
            // the larger one otherwise. The function icon's visibility is whatever it was when
            // this line runs.
            if (mIvFuncShow.getVisibility() == View.VISIBLE || mTvDevRoom.getVisibility() == View.VISIBLE) {
                mTvDevName.setPadding(0, mTvDevName.getResources().getDimensionPixelOffset(R.dimen.dp_8), 0, 0);
            } else {
                mTvDevName.setPadding(0, mTvDevName.getResources().getDimensionPixelOffset(R.dimen.dp_18), 0, 0);
            }
        }
    }

    /**
     * Shared by all holders. It dispatches on the view id and does nothing while mPresenter is
     * null.
     */
    private View.OnClickListener mOnCLickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            HomeItemUIBean bean = (HomeItemUIBean) v.getTag();
            if (v.getId() == R.id.cv_multi_item) {
                if (mPresenter != null) {
                    mPresenter.onItemClick(bean);
                }
            } else if (v.getId() == R.id.iv_func_icon) {
                if (mPresenter != null) {
                    // The function icon opens a bottom dialog listing the group's device beans.
                    mPresenter.onDeviceShortcutsBottomDialog(bean.getDeviceUiBeanList());
                }
            } else if (v.getId() == R.id.iv_dev_switch) {
                if (mPresenter != null) {
                    mPresenter.onSwitchClick(bean);
                }
            }

        }
    };
}

/*
 * Renders each HomeItemUIBean on the home page as a full-width card with icon, name, room, sensor
 * readings, a Bluetooth badge, an optional switch and an expandable row of shortcut data points.
 * onCreateViewHolder wires clicks once per holder; each bind then runs update, which re-tags the
 * clickable views with the current bean so the shared listeners know which device was touched.
 * Card, function and switch clicks reach the presenter through one listener keyed by view id,
 * while shortcut clicks pass a handler-timed guard that drops repeated boolean toggles.
 */
package com.tuya.smart.homepage.device.list.delegate;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.api.MicroContext;
import com.tuya.smart.device.ui.R;
import com.tuya.smart.homepage.device.list.base.adapter.BaseFuncFlowAdapter;
import com.tuya.smart.homepage.device.list.base.delegate.BaseDelegate;
import com.tuya.smart.homepage.device.list.base.delegate.ItemViewHolder;
import com.tuya.smart.homepage.device.list.widget.SensorStatusView;
import com.tuya.smart.homepage.utils.ItemUIUtil;
import com.tuya.smart.homepage.view.bean.BleOnlineStatus;
import com.tuya.smart.homepage.view.bean.ClientDpUiBean;
import com.tuya.smart.homepage.view.bean.HomeItemUIBean;
import com.tuya.smart.homepage.view.bean.IHomeUIItem;
import com.tuya.smart.theme.TyTheme;
import com.tuya.smart.uispecs.component.FlowLayout;
import com.tuya.smart.uispecs.component.ShadowDrawable;
import com.tuya.smart.uispecs.component.flowLayout.FlowAdapter;
import com.tuya.smart.uispecs.component.util.TextViewDrawableShader;
import com.tuya.smart.uispecs.component.util.ViewUtil;
import com.tuya.smart.utils.DensityUtil;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 功能描述：首页少量设备样式的设备卡片代理
 */
public class NaFewStyleDevDelegate extends BaseDelegate {

    private static final String TAG = "NaFewStyleDevDelegate";

    /**
     * Last layout params seen by create or bind; when the bound holder has margin params, bind
     * points this at them before writing the top margin.
     */
    private ViewGroup.MarginLayoutParams itemViewParams;

    /**
     * Pixel sizes read once when the class loads, from the application's resources rather than a
     * view's context.
     */
    private final static int MAX_COMPOSE_MARGIN = MicroContext.getApplication().getResources().getDimensionPixelOffset(R.dimen.dp_20);
    private final static int MIN_COMPOSE_MARGIN = MicroContext.getApplication().getResources().getDimensionPixelOffset(R.dimen.dp_10);

    /**
     * Bundle key under which the clicked device and data point pair travels to the handler.
     */
    private static final String TAG_MSG_BOOLDP_ID_CLICK = "dpId";
    /**
     * Device id and data point id pairs of boolean data points clicked within the last 3000 ms. A
     * repeat click on a pair still in the set is dropped.
     */
    private Set<String> setBoolDpClick = new HashSet<>();
    /**
     * Runs on the looper of the thread that creates the delegate; each delayed message lifts the
     * block for the one pair it carries, and a message with a missing or empty pair is ignored.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.getData() != null) {
                String dpId = msg.getData().getString(TAG_MSG_BOOLDP_ID_CLICK, "");
                if (!TextUtils.isEmpty(dpId)) {
                    setBoolDpClick.remove(dpId);
                }
            }
        }
    };


    public NaFewStyleDevDelegate(LayoutInflater mLayoutInflater, Context context) {
        super(mLayoutInflater, context);
    }

    @Override
    protected boolean isForViewType(List<IHomeUIItem> items, int position) {
        // Every HomeItemUIBean is drawn by this card, whatever its group or online state.
        return items.get(position) instanceof HomeItemUIBean;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View contentView = mLayoutInflater.inflate(R.layout.homepage_classic_item_dev_few_na, parent, false);
        ViewHolder viewHolder = new ViewHolder(contentView, mLayoutInflater);
        // Attaches the shared click listener to the card, switch and function label through
        // preventRepeatedClick; the listener reads each view's tag, which update sets on each
        // bind.
        ViewUtil.preventRepeatedClick(viewHolder.mAnimDevItem, mClickListener);
        ViewUtil.preventRepeatedClick(viewHolder.mIvSwitch, mClickListener);
        ViewUtil.preventRepeatedClick(viewHolder.mTvFunc, mClickListener);
        // Attached once per holder, so it captures no bean; a recycled holder reports the device
        // it currently shows.
        viewHolder.mBaseFuncFlowAdapter.setOnItemClickListener(new FlowAdapter.OnSceneItemClickListener() {
            @Override
            public void onItemClick(View view, Object itemBean) {
                ClientDpUiBean clientDpUiBean = (ClientDpUiBean) itemBean;
                if (clientDpUiBean != null) {
                    // Non-boolean points skip the guard and reach the presenter on each click.
                    if (clientDpUiBean.isBoolDp()) {
                        // The holder's device comes from the tag that tagUpdate sets on every bind.
                        String clickKey = ((HomeItemUIBean) viewHolder.mAnimDevItem.getTag()).getId() + "_" + clientDpUiBean.getId();
                        if (setBoolDpClick.contains(clickKey)) {
                            return;
                        }
                        // The pair is added before the message is queued, so a second click
                        // handled right after already finds it.
                        setBoolDpClick.add(clickKey);
                        Message msg = Message.obtain();
                        Bundle bundle = new Bundle();
                        bundle.putString(TAG_MSG_BOOLDP_ID_CLICK, clickKey);
                        msg.setData(bundle);

                        // The pair is removed about 3000 ms later. For clicks at 0 s, 1 s and 2.5 s
                        // on the same point of one device, only the first reaches the presenter; a
                        // click after removal goes through again.
                        mHandler.sendMessageDelayed(msg, 3000);
                    }
                    mPresenter.onDeviceShortcutsClick(clientDpUiBean);
                }
            }
        });
        contentView.setOnLongClickListener(mLongClickListener);
        // Captures the new row's params; bind refreshes this for the holder being bound.
        itemViewParams = (ViewGroup.MarginLayoutParams) contentView.getLayoutParams();
        return viewHolder;
    }

    @Override
    protected void onBindViewHolder(List<IHomeUIItem> items, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.update((HomeItemUIBean) items.get(position));
        if (holder.itemView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            itemViewParams = (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();
        }
        // The first row gets the larger top gap: position 0 takes the dp_10 offset, while position
        // 3 takes the dp_5 offset.
        if (position == 0) {
            itemViewParams.topMargin = MicroContext.getApplication().getResources().getDimensionPixelOffset(R.dimen.dp_10);
        } else {
            itemViewParams.topMargin = MicroContext.getApplication().getResources().getDimensionPixelOffset(R.dimen.dp_5);
        }
    }

    /**
     * Dispatches on view id to the presenter's item, tools or switch handler, passing the bean
     * from the view's tag; a view with any other id is ignored.
     */
    private View.OnClickListener mClickListener = v -> {
        HomeItemUIBean homeItemUIBean = (HomeItemUIBean) v.getTag();
        if (v.getId() == R.id.cv_dev_item) {
            mPresenter.onItemClick(homeItemUIBean);
        } else if (v.getId() == R.id.tv_dev_func) {
            mPresenter.onShowUsefulTools(homeItemUIBean);
        } else if (v.getId() == R.id.iv_dev_switch) {
            mPresenter.onSwitchClick(homeItemUIBean);
        }
    };

    @Override
    public void clear() {

    }

    /**
     * description 首页单列表
     */
    final static class ViewHolder extends ItemViewHolder {
        private TextView mTvName;
        private TextView mTvRoom;
        private TextView mTvFunc;
        private SimpleDraweeView mIvIcon;
        private ImageView mIvSwitch;
        private SensorStatusView mSensorStatus;
        private LinearLayout mComposeLayout;
        private CardView mAnimDevItem;
        private FlowLayout mFlFuncList;
        private ImageView mIvBleOnlineStatus;
        /**
         * One flow adapter per holder, fed the device's shortcut beans on each online bind.
         */
        private BaseFuncFlowAdapter mBaseFuncFlowAdapter;

        /**
         * Card opacity: full for the online rendering, half for offline or updating devices.
         */
        private static final float ALPHA_FULL = 1.0f;
        private static final float ALPHA_HALF = 0.5f;

        /**
         * Looks each view up once; the flow layout gets its adapter here so later binds only swap
         * data.
         */
        private ViewHolder(View itemView, LayoutInflater layoutInflater) {
            super(itemView);
            mTvName = itemView.findViewById(R.id.tv_dev_name);
            mTvRoom = itemView.findViewById(R.id.tv_dev_room);
            mTvFunc = itemView.findViewById(R.id.tv_dev_func);
            mIvIcon = itemView.findViewById(R.id.iv_dev_icon);
            mIvSwitch = itemView.findViewById(R.id.iv_dev_switch);
            mSensorStatus = itemView.findViewById(R.id.sensor_dev_status);
            mComposeLayout = itemView.findViewById(R.id.ll_dev_compose);
            mAnimDevItem = itemView.findViewById(R.id.cv_dev_item);
            mFlFuncList = itemView.findViewById(R.id.fl_dev_func);
            mIvBleOnlineStatus = itemView.findViewById(R.id.iv_ble_online_status);
            mBaseFuncFlowAdapter = new BaseFuncFlowAdapter(layoutInflater);
            mFlFuncList.setAdapter(mBaseFuncFlowAdapter);
        }

        /**
         * A null or empty room name hides the label, so a recycled holder does not show the
         * previous device's room.
         */
        private void roomInfoUpdate(HomeItemUIBean homeItemUIBean) {
            if (TextUtils.isEmpty(homeItemUIBean.getRoomBelong())) {
                ViewUtil.setViewGone(mTvRoom);
            } else {
                ViewUtil.setViewVisible(mTvRoom);
                mTvRoom.setText(homeItemUIBean.getRoomBelong());
            }
        }

        /**
         * Sets what the online and offline renderings share: icon, name, sensor block, Bluetooth
         * badge and card shadow.
         */
        private void normalInfoUpdate(HomeItemUIBean homeItemUIBean) {
            // A null URL falls back to the bundled default icon; an empty but non-null URL is
            // still passed to the image view.
            if (homeItemUIBean.getIconUrl() != null) {
                mIvIcon.setImageURI(homeItemUIBean.getIconUrl());
            } else {
                mIvIcon.setImageResource(R.drawable.homepage_dev_default_icon);
            }

            mTvName.setText(homeItemUIBean.getTitle());

            // The group icon goes right of the name only for groups; non-groups pass null so a
            // recycled holder loses it. If the drawable cannot be loaded, the name's drawables
            // stay as they were.
            Drawable drawable = ContextCompat.getDrawable(itemView.getContext(), R.drawable.device_list_item_group_ic);
            if (drawable != null) {
                int color = TyTheme.INSTANCE.B3().getN6();
                TextViewDrawableShader.setDrawable(mTvName, new Drawable[]{null, null, homeItemUIBean.isGroup() ? drawable : null, null}, ColorStateList.valueOf(color));
            }


            // The sensor block counts as online only when the device is online and not
            // BLE_OFFLINE; an online device marked BLE_OFFLINE is drawn as offline here.
            boolean isSensorDeviceOnline = !(homeItemUIBean.getBleOnlineStatus() == BleOnlineStatus.BLE_OFFLINE) && homeItemUIBean.isOnline();

            mSensorStatus.setSensorData(homeItemUIBean.getMonitorUIBean(), homeItemUIBean.getSensorUIBeanList(), homeItemUIBean.getSwitchStatus(),
                    isSensorDeviceOnline, homeItemUIBean.isUpdating());

            // 动态设置宽度占屏幕1/4
            if (mSensorStatus.getVisibility() == View.VISIBLE) {
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mSensorStatus.getLayoutParams();
                int offset = mSensorStatus.getResources().getDimensionPixelOffset(R.dimen.dp_20);
                // If the display is 1080 px wide and dp_20 resolves to 60 px, the width becomes
                // (1080 - 60) / 4 = 255 px, integer division dropping any remainder.
                params.width = (DensityUtil.getScreenDispalyWidth(mSensorStatus.getContext()) - offset) / 4;
                mSensorStatus.setLayoutParams(params);
            }


            // INVISIBLE hides the badge; any other status shows it, fully opaque for BLE_ONLINE
            // and otherwise at alpha 51 of 255, about 20 percent.
            if (homeItemUIBean.getBleOnlineStatus() == BleOnlineStatus.INVISIBLE) {
                mIvBleOnlineStatus.setVisibility(View.GONE);
            } else {
                mIvBleOnlineStatus.setVisibility(View.VISIBLE);
                mIvBleOnlineStatus.setImageResource(TyTheme.INSTANCE.isRectangularCard() ? R.drawable.device_list_item_dev_tag_bluetooth_rectangle : R.drawable.device_list_item_dev_tag_bluetooth);
                if (homeItemUIBean.getBleOnlineStatus() == BleOnlineStatus.BLE_ONLINE) {
                    if (mIvBleOnlineStatus.getImageAlpha() != 255) {
                        mIvBleOnlineStatus.setImageAlpha(255);
                    }
                } else {
                    if (mIvBleOnlineStatus.getImageAlpha() != 51) {
                        mIvBleOnlineStatus.setImageAlpha(51);
                    }
                }
            }

            // Card background and shadow are rebuilt on each bind from the theme color, a corner
            // radius and shadow offsets read from resources.
            Context context = mAnimDevItem.getContext();
            int cardColor = ContextCompat.getColor(context, R.color.ty_theme_color_b3);

            int shadowColor = ContextCompat.getColor(context, R.color.dev_card_shadow);
            int radius = context.getResources().getDimensionPixelOffset(R.dimen.ty_theme_dimen_c3_3);
            ShadowDrawable.setShadowDrawable(mAnimDevItem, cardColor, radius, shadowColor, context.getResources().getDimensionPixelOffset(R.dimen.dp_4), context.getResources().getDimensionPixelOffset(R.dimen.dp_0), context.getResources().getDimensionPixelOffset(R.dimen.dp_1));

        }

        /**
         * Restores full opacity and decides the shortcut row and switch, both hidden by
         * offlineUpdate; a device marked BLE_OFFLINE keeps both hidden even on this path.
         */
        @Override
        public void onlineUpdate(HomeItemUIBean homeItemUIBean) {
            mAnimDevItem.setAlpha(ALPHA_FULL);

            // Label and row appear only for items with sub items that are not BLE_OFFLINE; the row
            // then collapses to GONE unless isShowAllSubItems, while the label stays visible.
            if (homeItemUIBean.hasSubItems() && !(homeItemUIBean.getBleOnlineStatus() == BleOnlineStatus.BLE_OFFLINE)) {
                ViewUtil.setViewVisible(mTvFunc);
                ViewUtil.setViewVisible(mFlFuncList);
                mFlFuncList.setVisibility(homeItemUIBean.isShowAllSubItems() ? View.VISIBLE : View.GONE);
                L.d("", "onlineUpdate " + homeItemUIBean.getId());
                // The adapter receives the device's list on each online bind, whether the row is
                // shown or collapsed.
                mBaseFuncFlowAdapter.updateData(homeItemUIBean.getDeviceUiBeanList());
                mTvFunc.setText(R.string.device_functions_off);
                // The label's arrow follows the same flag as the row's visibility and is tinted
                // with the theme's M3 color.
                Drawable drawable = ContextCompat.getDrawable(itemView.getContext(), homeItemUIBean.isShowAllSubItems() ? R.drawable.homepage_classic_flew_item_quick_expand : R.drawable.homepage_classic_flew_item_quick_collapse);
                if (drawable != null) {
                    int arrowColor = TyTheme.INSTANCE.getM3();
                    TextViewDrawableShader.setDrawable(mTvFunc, new Drawable[]{null, null, drawable, null}, ColorStateList.valueOf(arrowColor));
                }
            } else {
                ViewUtil.setViewGone(mFlFuncList);
                ViewUtil.setViewGone(mTvFunc);
            }

            if (ItemUIUtil.isShowSwitch(homeItemUIBean) && !(homeItemUIBean.getBleOnlineStatus() == BleOnlineStatus.BLE_OFFLINE)) {
                ViewUtil.setViewVisible(mIvSwitch);

                // A switch status of 1 counts as on; any other value, such as 0 or 2, draws the
                // off background and tint.
                boolean isOn = homeItemUIBean.getSwitchStatus() == 1;

                mIvSwitch.setBackgroundResource(isOn ? R.drawable.device_list_item_dev_switch_bg_on : R.drawable.device_list_item_dev_switch_bg_off);

                Context context = itemView.getContext();
                int tintColor = isOn ? ContextCompat.getColor(context, R.color.ty_theme_color_m3_n1) : ContextCompat.getColor(context, R.color.ty_theme_color_b3_n3);
                // Both states use the same icon; only the background and the SRC_IN tint tell on
                // from off.
                mIvSwitch.setImageResource(R.drawable.device_list_item_dev_switch_liststyle);
                ImageViewCompat.setImageTintList(mIvSwitch, ColorStateList.valueOf(tintColor));
                ImageViewCompat.setImageTintMode(mIvSwitch, PorterDuff.Mode.SRC_IN);


            } else {
                ViewUtil.setViewGone(mIvSwitch);
            }
        }

        /**
         * Dims the card to half opacity and hides the shortcut row, label and switch, so none of
         * them can be clicked while the device is offline or updating.
         */
        @Override
        public void offlineUpdate() {
            mAnimDevItem.setAlpha(ALPHA_HALF);
            ViewUtil.setViewGone(mFlFuncList);
            ViewUtil.setViewGone(mTvFunc);
            ViewUtil.setViewGone(mIvSwitch);
        }


        /**
         * Each clickable view is tagged with the bound bean, so the shared listeners and the
         * shortcut guard read the current device rather than one from an earlier bind.
         */
        private void tagUpdate(HomeItemUIBean bean) {
            mAnimDevItem.setTag(bean);
            mTvFunc.setTag(bean);
            mIvSwitch.setTag(bean);
        }

        /**
         * Order matters: tags first so listeners see the new bean, then shared content, then the
         * online or offline rendering, and only then the compose block's constraint, which reads
         * the switch and sensor visibility the earlier steps just set.
         */
        @Override
        public void update(HomeItemUIBean homeItemUIBean) {
            tagUpdate(homeItemUIBean);
            roomInfoUpdate(homeItemUIBean);
            normalInfoUpdate(homeItemUIBean);
            setItemBackgroundStyle(homeItemUIBean);
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mComposeLayout.getLayoutParams();
            // The compose block ends left of the switch if shown, else left of the sensor block if
            // shown, else at the parent's right edge; each case uses the smaller margin.
            if (mIvSwitch.getVisibility() == View.VISIBLE) {
                params.rightToLeft = R.id.iv_dev_switch;
                params.rightMargin = MIN_COMPOSE_MARGIN;
            } else {
                if (mSensorStatus.getVisibility() == View.VISIBLE) {
                    params.rightToLeft = R.id.sensor_dev_status;
                    params.rightMargin = MIN_COMPOSE_MARGIN;
                } else {
                    // A recycled holder may still end left of a view; that constraint is cleared.
                    params.rightToLeft = ConstraintLayout.LayoutParams.UNSET;
                    params.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
                    params.rightMargin = MIN_COMPOSE_MARGIN;
                }
            }
            mComposeLayout.setLayoutParams(params);
        }
    }


}

/*
 * Turns each broadcast it receives into a NetworkChangeEvent on the default EventBus. Connectivity
 * is checked fresh through CommontUtil.isConnected, not read from the intent.
 */
package com.solratec.smart.EvetBus;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.solratec.smart.utils.CommontUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 网络监听：网络状态变化时发送 NetworkChangeEvent
 */
public class NetworkConnectChangedReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        EventBus.getDefault().post(new NetworkChangeEvent(CommontUtil.isConnected(context)));
    }
}

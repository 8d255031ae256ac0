/*
 * Carries the connectivity state that NetworkConnectChangedReceiver reports to EventBus
 * subscribers.
 */
package com.solratec.smart.EvetBus;

/**
 * 网络变化事件
 */
public class NetworkChangeEvent {
    public boolean isConnected;

    public NetworkChangeEvent(boolean isConnected) {
        this.isConnected = isConnected;
    }
}

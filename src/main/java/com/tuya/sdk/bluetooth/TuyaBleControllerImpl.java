/*
 * Implements the SDK's BLE controller interface by finding a per-device controller and forwarding
 * each call to it. activator and preConnect look the controller up by uuid and device type, and
 * the other methods look it up by a string id. When no controller is found the method logs and
 * returns. Most operations then run only for Ooooo0o controllers, while activator and
 * stopActivator also have paths for other types. Controller callbacks are wrapped in anonymous
 * adapters that forward to the listeners the caller supplied. Multi-mode status wrappers are kept
 * in a map so that unregister can find them again.
 */
package com.tuya.sdk.bluetooth;

import android.text.TextUtils;

import com.tuya.sdk.ble.core.bean.BLEScanDevBean;
import com.tuya.sdk.ble.core.controller.bean.ControllerBean;
import com.tuya.sdk.ble.core.manager.DeviceScanCache;
import com.tuya.sdk.ble.core.open.TuyaBleManager;
import com.tuya.smart.android.ble.ITuyaBleController;
import com.tuya.smart.android.ble.api.BleControllerBean;
import com.tuya.smart.android.ble.api.BleControllerUpdateBean;
import com.tuya.smart.android.ble.api.OnBleActivatorListener;
import com.tuya.smart.android.ble.api.OnBleConnectListener;
import com.tuya.smart.android.ble.api.OnBleMultiModeDevStatusListener;
import com.tuya.smart.android.ble.api.OnBleRevChannelListener;
import com.tuya.smart.android.ble.api.OnBleSendChannelListener;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.sdk.bean.DeviceBean;

import j$.util.concurrent.ConcurrentHashMap;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class TuyaBleControllerImpl implements ITuyaBleController {

    /**
     * Keyed by the hashCode of the caller's listener, and each value is the wrapper registered on
     * the controller. If two listeners share a hashCode, the later one replaces the earlier
     * wrapper in the map.
     */
    public final Map<Integer, o0000oO> multiModeDevStatusListenerMap;
    public static final String TAG = "tyble_TuyaBleController";

    public static final String PARAM_TIMEOUT = "timeout";
    public static final String PARAM_TOKEN = "token";
    public static final String PARAM_SSID = "ssid";
    public static final String PARAM_PWD = "password";
    public static final String PARAM_MAC = "mac";

    public TuyaBleControllerImpl() {
        this.multiModeDevStatusListenerMap = new ConcurrentHashMap();
    }

    @Override
    public void activator(final BleControllerBean bleControllerBean) {
        o00ooo.OooO0o().OooO0OO();
        // If no controller is found the method returns without calling the caller's listener.
        final OoooO0O controller = o00ooo.OooO0o().OooO00o(bleControllerBean.uuid, bleControllerBean.deviceType);
        if (controller == null) {
            L.d(TAG, "[activator] controller is null.");
            return;
        }
        // One adapter serves as both the activator listener and the config listener. Each
        // reporting overload clears bean.onBleActivatorListener after use, so the caller hears at
        // most one outcome even if both registrations fire.
        final o0000o0o activatorListener = new o0000o0o() {
            public void OooO00o(String s, DeviceBean deviceBean) {
                OnBleActivatorListener onBleActivatorListener = bleControllerBean.onBleActivatorListener;
                if (onBleActivatorListener != null) {
                    onBleActivatorListener.onConfigSuccess(deviceBean);
                    bleControllerBean.onBleActivatorListener = null;
                }
            }

            // This failure overload has no code of its own, so it reports the fixed code 208 with
            // the message that OooO0oO.OooO00o gives for 208.
            public void OooO00o(String s, String s1, String s2, boolean z) {
                OnBleActivatorListener onBleActivatorListener = bleControllerBean.onBleActivatorListener;
                if (onBleActivatorListener != null) {
                    onBleActivatorListener.onError(208, OooO0oO.OooO00o(208), null);
                    bleControllerBean.onBleActivatorListener = null;
                }
            }

            public void OooO00o(String s, String s1) {
            }

            // This failure overload passes its own code, message and extra straight through.
            public void OooO00o(String s, String s1, String s2, boolean z, int code, String message, Object extra) {
                OnBleActivatorListener onBleActivatorListener = bleControllerBean.onBleActivatorListener;
                if (onBleActivatorListener != null) {
                    onBleActivatorListener.onError(code, message, extra);
                    bleControllerBean.onBleActivatorListener = null;
                }
            }
        };
        controller.registerBleActivatorListener(activatorListener);
        controller.registerBleConfigListener(activatorListener);
        // These parameters reach the controller through the ControllerBean or through setInfo. The
        // OooOo0O branch does not use them.
        HashMap params = new HashMap();
        params.put(PARAM_SSID, bleControllerBean.ssid);
        params.put(PARAM_PWD, bleControllerBean.pwd);
        params.put(PARAM_TOKEN, bleControllerBean.token);
        params.put(PARAM_MAC, bleControllerBean.mac);
        params.put(PARAM_TIMEOUT, bleControllerBean.timeout);
        // The home id is set only when it is positive. Zero or a negative value leaves whatever
        // TuyaBleManager already holds.
        if (bleControllerBean.homeId > 0) {
            TuyaBleManager.INSTANCE.setGId(bleControllerBean.homeId);
        }
        // There are three paths. Ooooo0o gets a full ControllerBean and then activator(). Any type
        // other than OooOo0O gets setInfo and then connectOrRegisterDevice(). OooOo0O first needs
        // the device's scan record.
        if (controller instanceof Ooooo0o) {
            controller.setControllerBean(new ControllerBean.Builder().address(bleControllerBean.address).deviceType(bleControllerBean.deviceType).devName(bleControllerBean.deviceName).isShare(bleControllerBean.isShare).directly(false).isForce(false).uuid(bleControllerBean.uuid).productId(bleControllerBean.productId).params(params).build());
            controller.activator();
        } else if (!(controller instanceof OooOo0O)) {
            controller.setInfo(false, false, bleControllerBean.address, bleControllerBean.deviceType, null, null, bleControllerBean.uuid, bleControllerBean.productId, bleControllerBean.deviceName, false, bleControllerBean.isShare, params);
            controller.connectOrRegisterDevice();
        } else {
            BLEScanDevBean scanDevBean = null;
            // This is a linear search of the unbound scan list for the first entry whose devUuId
            // matches the uuid. TextUtils.equals counts two nulls as equal, so a null uuid matches
            // an entry with a null devUuId.
            Iterator<BLEScanDevBean> it = DeviceScanCache.INSTANCE.mUnbindDeviceList.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                BLEScanDevBean next = it.next();
                if (TextUtils.equals(bleControllerBean.uuid, next.devUuId)) {
                    scanDevBean = next;
                    break;
                }
            }
            if (scanDevBean != null) {
                ((OooOo0O) controller).OooO00o(bleControllerBean.homeId, scanDevBean, null);
                controller.activator();
                return;
            }
            // When no scan record is found, error 120 is reported once and the listener is
            // cleared.
            OnBleActivatorListener onBleActivatorListener = bleControllerBean.onBleActivatorListener;
            if (onBleActivatorListener != null) {
                onBleActivatorListener.onError(120, OooO0oO.OooO00o(120), null);
                bleControllerBean.onBleActivatorListener = null;
            }
        }
    }

    @Override
    public void disconnectDevice(String str) {
        OoooO0O controller = o00ooo.OooO0o().OooO0OO(str);
        if (controller == null) {
            L.d(TAG, "[disconnectDevice] controller is null.");
        } else if (!(controller instanceof Ooooo0o)) {
            L.e(TAG, "[disconnectDevice] not support.");
        } else {
            controller.disconnectDevice();
        }
    }

    @Override
    public void preConnect(final BleControllerBean bleControllerBean) {
        final OoooO0O controller = o00ooo.OooO0o().OooO00o(bleControllerBean.uuid, bleControllerBean.deviceType);
        if (controller == null) {
            L.d(TAG, "[preConnect] controller is null.");
        } else if (!(controller instanceof Ooooo0o)) {
            L.e(TAG, "[preConnect] deviceType not support.");
            OnBleConnectListener onBleConnectListener = bleControllerBean.onBleConnectListener;
            if (onBleConnectListener != null) {
                onBleConnectListener.onFailure(205201, "FUNCTION_NOT_SUPPORT", null);
            }
        } else {
            if (bleControllerBean.homeId > 0) {
                TuyaBleManager.INSTANCE.setGId(bleControllerBean.homeId);
            }
            // Unlike activator, this bean carries no params map.
            controller.setControllerBean(new ControllerBean.Builder().address(bleControllerBean.address).deviceType(bleControllerBean.deviceType).devName(bleControllerBean.deviceName).isShare(bleControllerBean.isShare).directly(false).isForce(false).uuid(bleControllerBean.uuid).productId(bleControllerBean.productId).build());
            if (bleControllerBean.onBleConnectListener != null) {
                // The adapter is registered before preConnect() so an early result is not missed.
                // Each callback unregisters the adapter before forwarding, so a single preConnect
                // delivers one result and the listener does not stay attached for later connects.
                controller.registerOnPreConnectListener(new OooooOO() {
                    public void OooO00o(Map<String, Object> map) {
                        controller.unregisterOnPreConnectListener(this);
                        bleControllerBean.onBleConnectListener.onSuccess(map);
                    }

                    public void OooO00o(int code, String message, Object extra) {
                        controller.unregisterOnPreConnectListener(this);
                        bleControllerBean.onBleConnectListener.onFailure(code, message, extra);
                    }
                });
            }
            controller.preConnect();
        }
    }

    @Override
    public void registerMultiModeDevStatusListener(String str, final OnBleMultiModeDevStatusListener onBleMultiModeDevStatusListener) {
        // A null listener is ignored without logging.
        if (onBleMultiModeDevStatusListener != null) {
            OoooO0O controller = o00ooo.OooO0o().OooO0OO(str);
            if (controller == null) {
                L.d(TAG, "[registerMultiModeDevStatusListener] controller is null.");
            } else if (!(controller instanceof Ooooo0o)) {
                L.e(TAG, "[registerMultiModeDevStatusListener] not support.");
            } else {
                o0000oO statusListener = new o0000oO() {
                    public void OooO00o(int status) {
                        onBleMultiModeDevStatusListener.onActivatorStatusChanged(status);
                    }
                };
                controller.registerOnMultiModeDevStatusListener(statusListener);
                // The wrapper is stored under the listener's hashCode, so unregistering with the
                // same listener object finds and removes it.
                this.multiModeDevStatusListenerMap.put(onBleMultiModeDevStatusListener.hashCode(), statusListener);
            }
        }
    }

    @Override
    public void revChannel(String str, int i, Map<String, Object> map, final OnBleRevChannelListener onBleRevChannelListener) {
        OoooO0O controller = o00ooo.OooO0o().OooO0OO(str);
        if (controller == null) {
            L.d(TAG, "[revChannel] controller is null.");
        } else if (!(controller instanceof Ooooo0o)) {
            L.e(TAG, "[revChannel] not support.");
        } else {
            // The int and the map are forwarded unchanged. A null listener is allowed, and the
            // result is then dropped.
            controller.revChannel(i, map, new OooooOo() {
                public void OooO00o(int code, String message) {
                    if (onBleRevChannelListener != null) {
                        onBleRevChannelListener.onFailure(code, message);
                    }
                }

                public void onSuccess(Object obj) {
                    if (onBleRevChannelListener != null) {
                        onBleRevChannelListener.onSuccess(obj);
                    }
                }
            });
        }
    }

    @Override
    public void sendChannel(String str, int i, Map<String, Object> map, final OnBleSendChannelListener onBleSendChannelListener) {
        OoooO0O controller = o00ooo.OooO0o().OooO0OO(str);
        if (controller == null) {
            L.d(TAG, "[sendChannel] controller is null.");
        } else if (!(controller instanceof Ooooo0o)) {
            L.e(TAG, "[sendChannel] not support.");
        } else {
            // The same pattern as revChannel, except that success carries no value.
            controller.sendChannel(i, map, new Oooooo0() {
                public void OooO00o(int code, String message) {
                    if (onBleSendChannelListener != null) {
                        onBleSendChannelListener.onFailure(code, message);
                    }
                }

                public void onSuccess() {
                    if (onBleSendChannelListener != null) {
                        onBleSendChannelListener.onSuccess();
                    }
                }
            });
        }
    }

    @Override
    public void stopActivator(String str) {
        OoooO0O controller = o00ooo.OooO0o().OooO0OO(str);
        // A missing controller is ignored without logging. Ooooo0o stops through stopActivator and
        // every other type through stopConfig, matching how activator started it.
        if (controller != null) {
            if (controller instanceof Ooooo0o) {
                controller.stopActivator();
            } else {
                controller.stopConfig();
            }
        }
    }

    @Override
    public void unregisterMultiModeDevStatusListener(String str, OnBleMultiModeDevStatusListener onBleMultiModeDevStatusListener) {
        if (onBleMultiModeDevStatusListener != null) {
            OoooO0O controller = o00ooo.OooO0o().OooO0OO(str);
            if (controller == null) {
                L.d(TAG, "[unregisterMultiModeDevStatusListener] controller is null.");
            } else if (!(controller instanceof Ooooo0o)) {
                L.e(TAG, "[unregisterMultiModeDevStatusListener] not support.");
            } else {
                // The stored wrapper is taken out of the map. If none was stored for this listener,
                // remove returns null and that null is passed on.
                controller.unregisterOnMultiModeDevStatusListener(this.multiModeDevStatusListenerMap.remove(onBleMultiModeDevStatusListener.hashCode()));
            }
        }
    }

    @Override
    public void updateControllerBean(String str, BleControllerUpdateBean bleControllerUpdateBean) {
        OoooO0O controller = o00ooo.OooO0o().OooO0OO(str);
        if (controller == null) {
            L.d(TAG, "[updateControllerBean] controller is null.");
        } else if (!(controller instanceof Ooooo0o)) {
            L.e(TAG, "[updateControllerBean] not support.");
        } else {
            // The update bean sets only devName, loginKey and devId before it is handed to the
            // controller.
            controller.updateControllerBean(new ControllerBean.Builder().devName(bleControllerUpdateBean.devName).loginKey(bleControllerUpdateBean.loginKey).devId(bleControllerUpdateBean.devId).build());
        }
    }
}

/*
 * Removes one device, choosing the removal path from its cached device bean. Non-virtual mesh
 * devices without the SIG mesh Wi-Fi flag are removed through a mesh instance looked up by meshId.
 * Every other device goes through the generic device instance. When the bean or the needed
 * instance is missing, the callback still gets onSuccess, so callers treat a device that is
 * already gone as removed.
 */
package com.tuya.smart.homepage.device.management.manager

import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.tuya.smart.sdk.api.IResultCallback

class DeviceRemoveManager : IRemoveManager() {

    override fun remove(id: String, callback: IResultCallback) {
        val deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(id)
        if (deviceBean == null) {
            callback.onSuccess()
            return
        }
        // Virtual mesh devices fall back to the common path, just like non-mesh devices.
        if (deviceBean.isBleMesh && !deviceBean.isSigMeshWifi) {
            if (deviceBean.isVirtual) {
                removeDeviceCommon(id, callback)
            } else {
                // ble mesh
                val meshDeviceInstance =
                    if (deviceBean.isSigMesh) {
                        // The SIG flag on the bean decides between the SIG mesh instance and the
                        // classic Bluetooth mesh instance for the same meshId.
                        getSigMeshDeviceInstance(deviceBean.meshId)
                    } else {
                        getBlueMeshDeviceInstance(deviceBean.meshId)
                    }
                if (meshDeviceInstance == null) {
                    callback.onSuccess()
                    return
                }
                meshDeviceInstance.removeMeshSubDev(deviceBean.devId, callback)
            }
        } else {
            removeDeviceCommon(id, callback)
        }
    }

    private fun removeDeviceCommon(id: String, callback: IResultCallback) {
        val tuyaDevice = getTuyaDevice(id)
        if (tuyaDevice == null) {
            callback.onSuccess()
            return
        }
        tuyaDevice.removeDevice(callback)
    }
}

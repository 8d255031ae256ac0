/*
 * Dissolves a group through either a mesh group instance or a common group instance. For mesh
 * groups, SIG mesh is used when a SIG mesh bean exists for the group's meshId, and classic
 * Bluetooth mesh otherwise. Every path ends in dismissCallback, which tells the device service
 * about the dissolved group before passing success to the caller. remove stores the caller's
 * callback and the group id in fields, so it must run before dismissCallback fires, and a second
 * remove started before the first finishes overwrites them.
 */
package com.tuya.smart.homepage.device.management.manager

import com.tuya.smart.android.blemesh.api.ITuyaBlueMeshGroup
import com.tuya.smart.api.service.MicroServiceManager
import com.tuya.smart.commonbiz.api.AbsDeviceService
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.tuya.smart.sdk.api.IResultCallback
import com.tuya.smart.sdk.api.ITuyaGroup

class GroupRemoveManager : IRemoveManager() {
    private lateinit var callback: IResultCallback
    private lateinit var currentGroupId: String

    var deviceService: AbsDeviceService? = MicroServiceManager.getInstance().findServiceByInterface(
        AbsDeviceService::class.java.name)

    /**
     * Errors pass straight to the caller. On success, any exception from the service call,
     * including toLong on a non-numeric id, is only printed, so the caller still receives
     * onSuccess.
     */
    private val dismissCallback = object : IResultCallback{
        override fun onSuccess() {
            try {
                deviceService?.onGroupDissolved(currentGroupId.toLong())
            }catch (ex : Exception){
                ex.printStackTrace()
            }
            callback.onSuccess()
        }

        override fun onError(code: String, error: String) {
            callback.onError(code, error)
        }
    }

    override fun remove(id: String, callback: IResultCallback) {
        this.callback = callback
        currentGroupId = id
        val groupBean = TuyaHomeSdk.getDataInstance().getGroupBean(id.toLong())
        if (groupBean == null) {
            // A group missing from the cache goes through the same success path, so the device
            // service is still notified.
            dismissCallback.onSuccess()
            return
        }
        // Groups of type 1 take the mesh path; every other type is dismissed as a common group.
        if (groupBean.type == 1) {
            // ble mesh
            val meshGroupInstance: ITuyaBlueMeshGroup? =
                if (getSigMeshBean(groupBean.meshId) != null) {
                    getSigMeshGroupInstance(groupBean.id)
                } else {
                    getBlueMeshGroupInstance(groupBean.id)
                }
            if (meshGroupInstance == null) {
                dismissCallback.onSuccess()
                return
            }
            meshGroupInstance.dismissGroup(dismissCallback)
        } else {
            // common group
            val tuyaGroupInstance: ITuyaGroup? = getTuyaGroupInstance(groupBean.id)
            if (tuyaGroupInstance == null) {
                dismissCallback.onSuccess()
                return
            }
            tuyaGroupInstance.dismissGroup(dismissCallback)
        }
    }
}

/*
 * Base class for the removal managers. Subclasses implement remove, and the helpers here obtain
 * device, group and mesh instances from TuyaHomeSdk. Each helper simply forwards to one
 * TuyaHomeSdk factory or lookup, so both subclasses share the same SDK access.
 */
package com.tuya.smart.homepage.device.management.manager

import com.tuya.smart.android.blemesh.api.ITuyaBlueMeshDevice
import com.tuya.smart.android.blemesh.api.ITuyaBlueMeshGroup
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.tuya.smart.sdk.api.IResultCallback
import com.tuya.smart.sdk.api.ITuyaDevice
import com.tuya.smart.sdk.api.ITuyaGroup
import com.tuya.smart.sdk.bean.SigMeshBean

abstract class IRemoveManager {
    /**
     * Completion is reported only through callback. Both subclasses also call onSuccess when the
     * target is not found.
     */
    abstract fun remove(id: String, callback: IResultCallback)

    fun getTuyaDevice(id: String): ITuyaDevice? {
        return TuyaHomeSdk.newDeviceInstance(id)
    }

    fun getSigMeshDeviceInstance(meshId: String): ITuyaBlueMeshDevice? {
        return TuyaHomeSdk.newSigMeshDeviceInstance(meshId)
    }

    fun getBlueMeshDeviceInstance(meshId: String): ITuyaBlueMeshDevice? {
        return TuyaHomeSdk.newBlueMeshDeviceInstance(meshId)
    }

    /**
     * GroupRemoveManager treats a non-null result as the sign that a group's mesh is SIG mesh
     * rather than classic Bluetooth mesh.
     */
    fun getSigMeshBean(meshId: String): SigMeshBean? {
        return TuyaHomeSdk.getSigMeshInstance().getSigMeshBean(meshId)
    }

    fun getSigMeshGroupInstance(groupId: Long): ITuyaBlueMeshGroup? {
        return TuyaHomeSdk.newSigMeshGroupInstance(groupId)
    }

    fun getBlueMeshGroupInstance(groupId: Long): ITuyaBlueMeshGroup? {
        return TuyaHomeSdk.newBlueMeshGroupInstance(groupId)
    }

    fun getTuyaGroupInstance(groupId: Long): ITuyaGroup? {
        return TuyaHomeSdk.newGroupInstance(groupId)
    }
}

/*
 * Backs the device management screen: it keeps the current home's list in sync, sends reordered
 * devices and groups to the SDK, and picks the list display style. A device service listener is
 * registered in init and removed in onDestroy. It responds to device and group changes by
 * rebuilding the home data cache, which ends with message code 3 posted on the UI thread. Sorting
 * turns UI beans into SDK beans and reports codes 1 or 2 through sortResultCallback.
 */
package com.tuya.smart.homepage.device.management.model

import android.content.Context
import android.text.TextUtils

import com.tuya.smart.android.common.utils.L
import com.tuya.smart.android.common.utils.SafeHandler
import com.tuya.smart.android.mvp.model.BaseModel
import com.tuya.smart.api.MicroContext
import com.tuya.smart.asynclib.schedulers.ThreadEnv
import com.tuya.smart.commonbiz.api.AbsDeviceService
import com.tuya.smart.commonbiz.api.OnDeviceServiceListener
import com.tuya.smart.commonbiz.api.family.AbsFamilyService
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.tuya.smart.home.sdk.api.ITuyaHome
import com.tuya.smart.home.sdk.bean.DeviceAndGroupInHomeBean
import com.tuya.smart.home.sdk.bean.DeviceAndGroupInRoomBean
import com.tuya.smart.home.sdk.bean.HomeBean
import com.tuya.smart.homepage.model.manager.FamilyHomeDataManager
import com.tuya.smart.homepage.utils.ConfigUtil
import com.tuya.smart.homepage.view.bean.HomeItemUIBean
import com.tuya.smart.homepage.view.bean.Style
import com.tuya.smart.interior.enums.BizParentTypeEnum
import com.tuya.smart.sdk.api.IResultCallback
import com.tuya.smart.sdk.bean.DeviceBean
import com.tuya.smart.sdk.bean.GroupBean
import com.tuya.smart.utils.ProgressUtil
import com.tuyasmart.stencil.utils.PreferencesGlobalUtil

class DeviceManagementModel(ctx: Context, handler: SafeHandler) :
    BaseModel(ctx, handler), IDeviceManagementModel {
    companion object {
        private const val SP_HOME_STYLE_TYPE = "home_list_type"
        const val TAG = "DeviceManagementModel"
    }


    /**
     * Stays null until getCurrentStyle first runs and is never reset afterwards, so the preference
     * is read at most once per instance.
     */
    private var mCurrentStyle: Style? = null
    override fun getWHAT_MSG_DEVICES_SORT_SUCCESS(): Int {
        return 1
    }

    override fun getWHAT_MSG_DEVICES_SORT_FAIL(): Int {
        return 2
    }

    override fun getWHAT_MSG_UPDATE_LIST(): Int {
        return 3
    }


    /**
     * The six device and group callbacks all rebuild the cache; the three sharing callbacks do
     * nothing.
     */
    private val onDeviceServiceListener = object : OnDeviceServiceListener {
        override fun onDeviceNameChanged(devId: String, newName: String) {
            updateCacheData()
        }

        override fun onDeviceRemoved(devId: String) {
            updateCacheData()
        }

        override fun onDevicesAdd(devicesIds: MutableList<String>?, roomRelationChanged: Boolean) {
            updateCacheData()
        }

        override fun onGroupDissolved(groupId: Long) {
            updateCacheData()
        }

        override fun onGroupAdd(groupId: Long) {
            updateCacheData()
        }

        override fun onGroupNameChanged(groupId: Long, newName: String) {
            updateCacheData()
        }

        override fun onShareGroupChanged(groupBeans: MutableList<GroupBean>?) {

        }

        override fun onShareFamilyRemoved() {

        }

        override fun onShareDeviceChanged(deviceBeans: MutableList<DeviceBean>?) {

        }
    }

    private val mAbsFamilyService =
        MicroContext.getServiceManager().findServiceByInterface(AbsFamilyService::class.java.name) as AbsFamilyService?
    private var homeId = if (mAbsFamilyService != null) mAbsFamilyService.currentHomeId else 0L
    private var mAbsDeviceService =
        MicroContext.getServiceManager().findServiceByInterface(AbsDeviceService::class.java.name) as AbsDeviceService?

    init {
        // onDestroy must unregister this same listener object, or change events keep calling into
        // this model.
        mAbsDeviceService?.registerDeviceServiceListener(onDeviceServiceListener)
        L.i(TAG, "DeviceManagementModel.init  homeId:${homeId}")
    }


    fun updateCacheData() {
        dataDeal(TuyaHomeSdk.getDataInstance().getHomeBean(homeId))
    }


    private fun dataDeal(homeBean: HomeBean?) {
        L.d(TAG, "dataDeal : $homeBean")
        FamilyHomeDataManager.getInstance().analysisData(null)
        FamilyHomeDataManager.getInstance().clearCacheData(Runnable {
            // The result is posted to the UI thread, so the update-list message is delivered there
            // whatever thread clearCacheData's Runnable runs on.
            ThreadEnv.ui().execute(Runnable {
                resultSuccess(getWHAT_MSG_UPDATE_LIST(), null)
            })
        })
    }


    override fun onDestroy() {
        mAbsDeviceService?.unregisterDeviceServiceListener(onDeviceServiceListener)
    }

    override fun sortFamilyDevices(devList: List<HomeItemUIBean>, roomId: Long?) {
        // A null room id (all devices) and the special ids -1 (unassigned) and -2 (other) are
        // sorted at home level. Any other id sorts within that room; for example, roomId 42 goes
        // to sortDevicesInRoom.
        if (roomId == null) {
            //全部设备
            sortDevicesInHome(devList)
        } else if (roomId == -1L) {
            //未分配
            sortDevicesInHome(devList)
        } else if (roomId == -2L) {
            //其他
            sortDevicesInHome(devList)
        } else {
            sortDevicesInRoom(devList, roomId)
        }

    }

    /**
     * Keeps the order of devList: each UI bean becomes one home bean in the same position, with
     * the group or device id parsed from the UI bean id and the matching biz type.
     */
    private fun sortDevicesInHome(devList: List<HomeItemUIBean>) {
        val list = mutableListOf<DeviceAndGroupInHomeBean>()
        for (bean in devList) {
            val deviceAndGroupBean = DeviceAndGroupInHomeBean()
            if (bean.isGroup) {
                deviceAndGroupBean.bizId = ConfigUtil.parseGroupIdFromUIBeanId(bean.id).toString()
                deviceAndGroupBean.bizType = BizParentTypeEnum.GROUP.type
            } else {
                deviceAndGroupBean.bizId = ConfigUtil.parseDevIdFromUIBeanId(bean.id)
                deviceAndGroupBean.bizType = BizParentTypeEnum.DEVICE.type
            }
            list.add(deviceAndGroupBean)
        }
        TuyaHomeSdk.newHomeInstance(homeId).sortDevInHome(homeId.toString(), list,sortResultCallback)
    }

    /**
     * Same conversion as sortDevicesInHome, but into room beans using the id and type fields, sent
     * to the room instance for roomId.
     */
    private fun sortDevicesInRoom(devList: List<HomeItemUIBean>, roomId: Long) {
        val list = mutableListOf<DeviceAndGroupInRoomBean>()
        for (bean in devList) {
            val deviceAndGroupBean = DeviceAndGroupInRoomBean()
            if (bean.isGroup) {
                deviceAndGroupBean.id = ConfigUtil.parseGroupIdFromUIBeanId(bean.id).toString()
                deviceAndGroupBean.type = BizParentTypeEnum.GROUP.type
            } else {
                deviceAndGroupBean.id = ConfigUtil.parseDevIdFromUIBeanId(bean.id)
                deviceAndGroupBean.type = BizParentTypeEnum.DEVICE.type
            }
            list.add(deviceAndGroupBean)
        }
        TuyaHomeSdk.newRoomInstance(roomId).moveDevGroupListFromRoom(list,sortResultCallback)
    }

    /**
     * Shared by both sort paths. It hides the loading indicator before reporting code 2 on error
     * or code 1 on success.
     */
    private val sortResultCallback = object : IResultCallback {
        override fun onError(code: String, error: String) {
            ProgressUtil.hideLoading()
            resultError(getWHAT_MSG_DEVICES_SORT_FAIL(), code, error)
        }

        override fun onSuccess() {
            ProgressUtil.hideLoading()
            resultSuccess(getWHAT_MSG_DEVICES_SORT_SUCCESS(), null)
        }
    }


    fun getLocalDeviceList() {
        // Does nothing when no family service was found, when homeId is 0, or when the home has no
        // bean.
        if (mAbsFamilyService != null && homeId != 0L) {
            val home: ITuyaHome = TuyaHomeSdk.newHomeInstance(homeId)
            val homeBean = home.homeBean
            if (homeBean != null) dataDeal(homeBean)
        }
    }


    fun getCurrentStyle(): Style? {
        // A non-empty saved name is parsed with Style.valueOf, which throws if it matches no
        // constant. Otherwise the current UI list decides: 11 items give TYPE_MULTI and 10 give
        // TYPE_FEW. That choice is saved, so later reads come from preferences.
        if (mCurrentStyle == null) {
            var name = getShowTypeNameInSP()
            mCurrentStyle = if (!TextUtils.isEmpty(name)) {
                Style.valueOf(name!!)
            } else {
                val fromLocalBeanList = getHomeUIBeanList()
                val style =
                    if (fromLocalBeanList.size > 10)
                        Style.TYPE_MULTI
                    else Style.TYPE_FEW
                saveShowType(style)
                style
            }
        }
        return mCurrentStyle
    }

    private fun getShowTypeNameInSP(): String? {
        return PreferencesGlobalUtil.getString(SP_HOME_STYLE_TYPE)
    }


    private fun getHomeUIBeanList(): MutableList<HomeItemUIBean> {
        return FamilyHomeDataManager.getInstance().uiBeanList
    }

    private fun saveShowType(style: Style) {
        PreferencesGlobalUtil.set(SP_HOME_STYLE_TYPE, style.name)
    }

}

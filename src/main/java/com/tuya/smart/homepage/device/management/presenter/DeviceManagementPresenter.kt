/*
 * Presenter for a device-management screen that lets the user select devices and groups, remove
 * them after confirmation, and save a new order. Selections live in checkedItems. onItemClicked,
 * addCheckedItem and removeCheckedItem update it, and each change refreshes the remove button and
 * page title. The model is built with this presenter's handler, so its results arrive in
 * handleMessage. There, sort outcomes go to the fragment, and list updates are filtered by the
 * room id before display. The inner filter class decides which items a room shows and sorts them.
 */
package com.tuya.smart.homepage.device.management.presenter

import android.app.Activity
import android.content.Context
import android.os.Message
import com.tuya.smart.android.common.utils.L
import com.tuya.smart.android.mvp.bean.Result
import com.tuya.smart.android.mvp.presenter.BasePresenter
import com.tuya.smart.api.MicroContext
import com.tuya.smart.commonbiz.api.family.AbsFamilyService
import com.tuya.smart.device.ui.R
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.tuya.smart.homepage.device.management.manager.MultiDeviceAndGroupRemoveManager
import com.tuya.smart.homepage.device.management.model.DeviceManagementModel
import com.tuya.smart.homepage.device.management.view.IDeviceManagementFragment
import com.tuya.smart.homepage.model.manager.FamilyHomeDataManager
import com.tuya.smart.homepage.utils.ConfigUtil
import com.tuya.smart.homepage.view.bean.HomeItemUIBean
import com.tuya.smart.homepage.view.bean.Style
import com.tuya.smart.uispecs.component.ProgressUtils
import com.tuya.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils
import com.tuya.smart.utils.ToastUtil
import java.util.ArrayList
import java.util.Collections
import java.util.Comparator
import java.util.LinkedList

class DeviceManagementPresenter(
    private val context: Context,
    private val deviceManagementFragment: IDeviceManagementFragment,
    private val roomId: Long?
) : BasePresenter(), IRoomDeviceFilter {
    /**
     * This is a LinkedList so sub-devices can be put at the front with addFirst while other items
     * are appended, which sets the order multiRemove receives them in.
     */
    private val checkedItems = LinkedList<HomeItemUIBean>()
    private val multiRemoveManager = MultiDeviceAndGroupRemoveManager()
    private val model = DeviceManagementModel(context, mHandler)

    /**
     * A new filter is built on every read. With no room id this yields null, and filterByRoomId
     * then passes the list through unchanged.
     */
    private val roomDeviceUiFilter: IRoomDeviceFilter?
        get() = if (roomId == null) {
            L.d(TAG, "roomId is null and IRoomDeviceFilter will null.")
            null
        } else InnerRoomDeviceFilterAndSorter(roomId)

    fun onItemClicked(clickedItem: HomeItemUIBean): Boolean {
        // at most 9 items can be selected at once
        return if (checkedItems.size >= 9 && !checkedItems.contains(clickedItem)) {
            ToastUtil.showToast(context, context.getString(R.string.ty_device_sort_delete_max))
            false
        } else {
            // A null tag means the item was never toggled, so the first click checks it. Later
            // clicks flip the stored Boolean.
            if (clickedItem.tag == null) {
                clickedItem.tag = true
            } else {
                clickedItem.tag = !(clickedItem.tag as Boolean)
            }
            val checked = clickedItem.tag as Boolean
            if (checked) {
                addCheckedItem(clickedItem)
            } else {
                removeCheckedItem(clickedItem)
            }
            deviceManagementFragment.setRemoveDevicesEnable(checkedItems.size > 0)
            true
        }
    }

    fun requestListData() {
        model.getLocalDeviceList()
    }

    fun addCheckedItem(item: HomeItemUIBean) {
        if (item.isGroup) {
            checkedItems.add(item)
        } else {
            // The item id is turned back into a device id. If the SDK has no such device, the item
            // is skipped and neither the button nor the title is refreshed.
            val deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(ConfigUtil.parseDevIdFromUIBeanId(item.id))
            if (deviceBean == null) {
                return
            }
            // Zigbee, 433 and infrared sub-devices go to the head of the list, and all other
            // devices and groups go to the tail.
            if (deviceBean.isZigBeeSubDev || deviceBean.is433SubDev || deviceBean.isInfraredSubDev) {
                checkedItems.addFirst(item)
            } else {
                checkedItems.add(item)
            }
        }
        deviceManagementFragment.setRemoveDevicesEnable(checkedItems.size > 0)
        setPageTitle()
    }

    private fun setPageTitle() {
        if (checkedItems.size > 0) {
            // The title includes the selection count, so 3 checked items give the selected text
            // formatted with 3.
            val title = context.resources.getString(R.string.homepage_device_selected_text, checkedItems.size)
            deviceManagementFragment.setTitleText(title)
        } else {
            val title = context.resources.getString(R.string.homepage_device_management_title)
            deviceManagementFragment.setTitleText(title)
        }
    }

    /**
     * Removal runs only from the dialog's confirm callback. Cancel just closes the dialog.
     */
    fun onRemoveDevicesClick() {
        FamilyDialogUtils.showConfirmAndCancelDialog(
            context, context.getString(R.string.device_group_confirm_remove),
            context.getString(R.string.device_group_confirm_removeDetail), context.getString(R.string.ty_confirm),
            context.getString(R.string.ty_cancel), true,
            object : BooleanConfirmAndCancelListener {
                override fun onConfirm(o: Any?): Boolean {
                    removeDevices()
                    return true
                }

                override fun onCancel(o: Any?): Boolean {
                    return true
                }
            })
    }

    /**
     * Only the title is refreshed here. onItemClicked updates the remove button after calling
     * this.
     */
    private fun removeCheckedItem(item: HomeItemUIBean) {
        if (checkedItems.contains(item)) {
            checkedItems.remove(item)
        }
        setPageTitle()
    }

    fun getCurrentStyle(): Style {
        // Throws if the model has no current style.
        return model.getCurrentStyle()!!
    }

    fun removeDevices() {
        // With nothing selected, no loading view is shown and the manager is not called.
        if (checkedItems.size <= 0) {
            return
        }
        // The full-page loading view stays up until one of the callbacks below hides it.
        ProgressUtils.showLoadingViewFullPage(context)
        multiRemoveManager.multiRemove(checkedItems,
            object : MultiDeviceAndGroupRemoveManager.DeviceRemoveResult {
                override fun removeCompleted(successCount: Int, failCount: Int) {
                    try {
                        // The context is cast to Activity, and nothing is touched once it is
                        // finishing. Any exception, including a failed cast, is caught and
                        // printed.
                        if ((context as Activity).isFinishing) {
                            return
                        }
                        ProgressUtils.hideLoadingViewFullPage()
                        setPageTitle()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }

                override fun onFailResult(failItems: ArrayList<HomeItemUIBean>) {
                    try {
                        if ((context as Activity).isFinishing) {
                            return
                        }
                        ProgressUtils.hideLoadingViewFullPage()
                        L.i(TAG, "removeDevices--onFail:$failItems")
                        setPageTitle()
                        // The fragment's checked marks are cleared and redrawn before the failure
                        // dialog is shown.
                        deviceManagementFragment.clearChecked()
                        deviceManagementFragment.notifyItemChanged()
                        deviceManagementFragment.setRemoveDevicesEnable(checkedItems.size > 0)
                        if (failItems.size <= 0) {
                            return
                        }
                        val failedListBuilder = StringBuilder()
                        for (homeItemUIBean in failItems) {
                            // Items without a title are left out of the failure message.
                            val title = homeItemUIBean.title ?: continue
                            failedListBuilder.append(title + "，")
                        }
                        // The trailing full-width comma is dropped, so titles A and B give "A，B".
                        val failList = failedListBuilder.toString().dropLast(1)
                        FamilyDialogUtils.showConfirmAndCancelDialog(context,
                            context.getString(R.string.device_blew_remove_fail), failList, object : FamilyDialogUtils.ConfirmListener {
                                override fun onConfirmClick() {

                                }
                            })
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }
            })
    }

    /**
     * An empty list means the order did not change, so the screen finishes without calling the
     * model. Otherwise the model saves the order for this room id, which may be null.
     */
    fun onCompleteClicked(deviceList: ArrayList<HomeItemUIBean>) {
        if (deviceList.size <= 0) {
            // 没有变化直接结束面板
            deviceManagementFragment.updateFamilyDevicesListSuccess()
        } else {
            model.sortFamilyDevices(deviceList, roomId)
        }
    }

    override fun handleMessage(msg: Message): Boolean {
        // The model's sort and list-update messages are mapped to fragment calls. Every message is
        // also passed on to the base presenter.
        if (msg.what == model.WHAT_MSG_DEVICES_SORT_FAIL) {
            val result = msg.obj as Result
            deviceManagementFragment.updateFamilyDevicesListFail(result.errorCode, result.error)
        } else if (msg.what == model.WHAT_MSG_DEVICES_SORT_SUCCESS) {
            deviceManagementFragment.updateFamilyDevicesListSuccess()
        } else if (msg.what == model.WHAT_MSG_UPDATE_LIST) {
            val familyHomeDataManager = FamilyHomeDataManager.getInstance()
            val deviceUiList = familyHomeDataManager.uiBeanList
            // The home-wide list from FamilyHomeDataManager is narrowed to this screen's room
            // before display.
            val filterList = filterByRoomId(deviceUiList)
            deviceManagementFragment.updateData(filterList)
        }
        return super.handleMessage(msg)
    }

    override fun onDestroy() {
        super.onDestroy()
        model.onDestroy()
    }

    override fun filterByRoomId(deviceUiList: List<HomeItemUIBean>?): List<HomeItemUIBean>? {
        // Falls back to the unfiltered list when no room filter exists.
        return roomDeviceUiFilter?.filterByRoomId(deviceUiList) ?: deviceUiList
    }

    inner class InnerRoomDeviceFilterAndSorter(val roomId: Long) :
        IRoomDeviceFilter {

        /**
         * The arguments are named in reverse, so compare(a, b) checks b against a and sorts
         * clientSortId in descending order. For example, 1, 5, 3 becomes 5, 3, 1.
         */
        private val mAllClientSortComparator = Comparator<HomeItemUIBean> { rhs, lhs ->
            when {
                lhs.clientSortId > rhs.clientSortId -> 1
                lhs.clientSortId == rhs.clientSortId -> 0
                else -> -1
            }
        }

        /**
         * Sorts by roomSortId in ascending order. For example, 4, 2, 7 becomes 2, 4, 7.
         */
        private val mRoomSortComparator = Comparator<HomeItemUIBean> { lhs, rhs ->
            when {
                rhs.roomSortId > lhs.roomSortId -> -1
                rhs.roomSortId == lhs.roomSortId -> 0
                else -> 1
            }
        }

        /**
         * Looked up once when the filter is created, and may be null.
         */
        private var mAbsFamilyService =
            MicroContext.getServiceManager().findServiceByInterface<AbsFamilyService>(AbsFamilyService::class.java.name)

        private val currentFamilyRole: Int
            get() {
                // -999 is returned when there is no current home id or the SDK has no bean for it.
                val homeId = mAbsFamilyService?.currentHomeId ?: 0L
                if (homeId == 0L) {
                    return -999
                }
                return TuyaHomeSdk.getDataInstance().getHomeBean(homeId)?.role ?: -999
            }

        override fun filterByRoomId(deviceUiList: List<HomeItemUIBean>?): List<HomeItemUIBean>? {
            val resultList = ArrayList<HomeItemUIBean>()
            if (deviceUiList == null) {
                return resultList
            }
            val curRole = currentFamilyRole
            // A role of zero or below, including the -999 fallback, yields an empty list.
            if (curRole <= 0) {
                return resultList
            } else if (roomId == ID_ALL_DEVICE_IN_HOME) {
                resultList.addAll(deviceUiList)
                if (resultList.size > 1) {
                    Collections.sort(resultList, mAllClientSortComparator)
                }
            } else if (roomId == ID_ALL_DEVICE_IN_ROOM_MOCK_ROOM) {
                // The mock-room id returns an empty list on purpose, with only a log line.
                L.d(TAG, "roomid is ID_ALL_DEVICE_IN_ROOM_MOCK_ROOM, do not show list")
            } else {
                for (item in deviceUiList) {
                    // Items with no room list are skipped. The others are kept if their room list
                    // contains this room id, then sorted by room sort id.
                    val roomIds = item.roomBelongList ?: continue
                    if (roomIds.contains(roomId)) {
                        resultList.add(item)
                    }
                }
                if (resultList.size > 1) {
                    Collections.sort(resultList, mRoomSortComparator)
                }
            }
            return resultList
        }
    }

    companion object {
        const val TAG = "DeviceManagementPresenter"
        /**
         * These negative ids mark the two special room views handled in filterByRoomId.
         */
        private const val ID_ALL_DEVICE_IN_HOME = -1L
        private const val ID_ALL_DEVICE_IN_ROOM_MOCK_ROOM = -2L
    }
}

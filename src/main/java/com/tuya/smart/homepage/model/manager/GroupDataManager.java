/*
 * Supplies the home page list with the groups of the current home, adapting each GroupBean to the
 * hooks of AbsHomeDataManager. The group list is read again from the SDK's home data on every call
 * to getOriginalDataList, and the lookup and id-list methods all build on it. UI bean ids are
 * made, recognised and parsed through ConfigUtil, so generateUIBeanID, isThisID and parseClientId
 * must agree on one id format. Parse data comes from mDeviceService when it is set, while the
 * status, BLE and error hooks return fixed values, so a group is shown as online and never
 * updating.
 */
package com.tuya.smart.homepage.model.manager;

import android.os.Build;
import android.text.TextUtils;

import com.tuya.smart.commonbiz.bean.IClientParseBean;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuya.smart.homepage.utils.ConfigUtil;
import com.tuya.smart.homepage.view.bean.BleOnlineStatus;
import com.tuya.smart.homepage.view.bean.HomeItemUIBean;
import com.tuya.smart.sdk.bean.GroupBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Function;
import java.util.stream.Collectors;

/**
 * 分组列表数据管理类
 */
public class GroupDataManager extends AbsHomeDataManager<GroupBean> {

    private static final String TAG = "GroupDataManager";

    @Override
    public List<GroupBean> getOriginalDataList() {
        // A new list is built on each call, with own groups first and shared groups after them;
        // when there is no home bean for the current id, the list is returned empty rather than
        // null.
        List<GroupBean> groupsList = new CopyOnWriteArrayList<>();
        HomeBean homeBean = TuyaHomeSdk.getDataInstance().getHomeBean(mAbsFamilyService.getCurrentHomeId());
        if (null != homeBean) {
            groupsList.addAll(homeBean.getGroupList());
            groupsList.addAll(homeBean.getSharedGroupList());
        }
        return groupsList;
    }

    @Override
    public GroupBean getOriginalDataById(Object id) {
        // The id must arrive as a boxed Long; any other type fails this cast with a
        // ClassCastException.
        long groupId = (long) id;
        List<GroupBean> groupBeanList = getOriginalDataList();
        // Below API 24 streams are unavailable, so a linear scan returns the first group with a
        // matching id.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            for (GroupBean bean : groupBeanList) {
                if (groupId == bean.getId()) {
                    return bean;
                }
            }
            return null;
        } else {
            // Collectors.toMap would throw IllegalStateException on a repeated id, so the merge
            // function keeps the later bean; because shared groups are added last, a shared group
            // replaces an own group that has the same id.
            Map<Long, GroupBean> beanMap = groupBeanList.stream()
                    .collect(Collectors
                            .toMap(GroupBean::getId, Function.identity(), (k1, k2) -> k2));
            return beanMap.get(groupId);
        }
    }

    @Override
    public String generateUIBeanID(GroupBean clientBean) {
        return ConfigUtil.generateUIBeanID(clientBean);
    }

    @Override
    public List<String> generateIdList() {
        List<String> idList;
        // Produces one UI bean id per group, in the same order as getOriginalDataList, by passing
        // each group through generateUIBeanID.
        List<GroupBean> groupList = getOriginalDataList();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            idList = new ArrayList<>();
            for (GroupBean bean : groupList) {
                idList.add(generateUIBeanID(bean));
            }
        } else {
            idList = groupList.stream().map(this::generateUIBeanID).collect(Collectors.toList());
        }
        return idList;
    }

    @Override
    protected String getIconUrl(GroupBean clientBean) {
        return clientBean.getIconUrl();
    }

    @Override
    protected int getRoomSortId(GroupBean clientBean) {
        // A null bean sorts as 0 within its room; getAllClientSortId below does the same for the
        // whole-home order.
        return clientBean != null ? clientBean.getDisplayOrder() : 0;
    }

    @Override
    protected int getAllClientSortId(GroupBean clientBean) {
        return clientBean != null ? clientBean.getHomeDisplayOrder() : 0;
    }

    @Override
    protected boolean isShare(GroupBean clientBean) {
        return clientBean.isShare();
    }

    @Override
    protected String getTitle(GroupBean clientBean) {
        return clientBean.getName();
    }

    @Override
    protected long getActiveTime(GroupBean clientBean) {
        return clientBean.getTime();
    }

    @Override
    public GroupBean getClickOriginalData(String uiBeanID) {
        // Ids that ConfigUtil.isGroup does not accept are rejected before parsing, so an id of
        // another kind never reaches the group lookup.
        if (uiBeanID == null || !isThisID(uiBeanID)) {
            return null;
        }
        // The parsed id is cast to long, and the lookup below repeats that of getOriginalDataById,
        // including which bean is kept for a repeated id.
        long groupId = (long) parseClientId(uiBeanID);
        List<GroupBean> groupList = getOriginalDataList();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            for (GroupBean g : groupList) {
                if (groupId == g.getId()) {
                    return g;
                }
            }
            return null;
        } else {
            Map<Long, GroupBean> groupBeanMap = groupList.stream()
                    .collect(Collectors
                            .toMap(GroupBean::getId, Function.identity(), (k1, k2) -> k2));
            return groupBeanMap.get(groupId);
        }
    }

    @Override
    protected void updateDataRoomBelongs(HomeItemUIBean itemUIBean, GroupBean originalData) {
        // The list is cleared first so that a group moved out of its room does not keep its old
        // room id; at most one room id is added back.
        itemUIBean.getRoomBelongList().clear();
        RoomBean roomBean = TuyaHomeSdk.getDataInstance().getGroupRoomBean(originalData.getId());
        if (null != roomBean) {
            itemUIBean.getRoomBelongList().add(roomBean.getRoomId());
            itemUIBean.setRoomBelong(roomBean.getName());
        } else {
            // When no room is found, the room name is empty and the room list stays empty.
            itemUIBean.setRoomBelong("");
        }

    }

    @Override
    protected void updateHomeBeanByDpsChange(GroupBean originalData, IClientParseBean deviceParseBean, HomeItemUIBean uiBean) {
        // The dps info is stored before the display dps are derived from the same parse bean.
        updateHomeItemDpsInfo(deviceParseBean, uiBean);
        updateHomeItemDisplayDps(deviceParseBean, uiBean);
    }

    @Override
    protected void updateUIBeanStatusTip(GroupBean originalData, HomeItemUIBean uiBean) {
        // BLE mesh groups get an empty status tip, and every other group uses the base class's
        // tip.
        if (isBleMeshGroup(originalData)) {
            uiBean.setStatusTip("");
        } else {
            super.updateUIBeanStatusTip(originalData, uiBean);
        }
    }

    @Override
    public boolean isThisID(String uiBeanID) {
        return ConfigUtil.isGroup(uiBeanID);
    }

    @Override
    public String getClientId(GroupBean clientBean) {
        return ConfigUtil.getClientId(clientBean);
    }

    @Override
    public Object parseClientId(String uiBeanID) {
        return ConfigUtil.parseGroupIdFromUIBeanId(uiBeanID);
    }

    @Override
    protected IClientParseBean updateDeviceParseBean(GroupBean clientBean) {
        // Without a device service there is no parse data, so null is returned; getDeviceParseBean
        // below does the same but looks the data up by group id instead of updating it.
        if (null != mDeviceService)
            return mDeviceService.updateGroupParseData(clientBean);
        return null;
    }

    @Override
    protected IClientParseBean getDeviceParseBean(GroupBean clientBean) {
        if (null != mDeviceService)
            return mDeviceService.getDeviceParse(clientBean.getId());
        return null;
    }

    @Override
    protected boolean isDataLegal(GroupBean data) {
        // A group is shown only when it has a name or an icon URL; for example, a group with an
        // empty name but an icon is kept, while one with both empty is dropped.
        return data != null && (!TextUtils.isEmpty(data.getName()) || !TextUtils.isEmpty(data.getIconUrl()));
    }

    @Override
    protected BleOnlineStatus bleOnlineStatus(GroupBean clientBean) {
        // Groups return fixed values for BLE visibility, category, error code, BLE-offline, mesh,
        // online and updating state, so they never appear offline or updating.
        return BleOnlineStatus.INVISIBLE;
    }

    @Override
    protected String getCategory(GroupBean clientBean) {
        return null;
    }

    @Override
    protected long getErrorCode(GroupBean clientBean) {
        return 0;
    }

    @Override
    public boolean isClientBLEAndOffline(GroupBean clientBean) {
        return false;
    }

    @Override
    public boolean isMeshDevice(GroupBean clientBean) {
        return false;
    }

    @Override
    protected boolean isOnline(GroupBean clientBean) {
        return true;
    }

    @Override
    protected boolean isUpdating(GroupBean clientBean) {
        return false;
    }
}

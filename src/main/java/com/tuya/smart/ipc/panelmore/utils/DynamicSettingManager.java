/*
 * Orders camera setting functions by the positions listed in the asset configList.json and turns
 * them into display items. The config is parsed once, lazily, by whichever public method runs
 * first. Parsing fills indexMap with a position for each setting type and emptyTagMap with
 * placeholder keys for bound types. getSortedDisplayItem then drops functions the config does not
 * list, inserts one empty placeholder per bound group that has a supported member, sorts by
 * position and expands each supported function into its items. The singleton shares this state
 * with every caller.
 */
package com.tuya.smart.ipc.panelmore.utils;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.tuya.smart.camera.utils.AssetUtils;
import com.tuya.smart.ipc.panelmore.func.FuncEmpty;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DynamicSettingManager {

    /**
     * The flag is set before parsing starts, so a missing or unparsable config is not read again
     * and the maps stay null.
     */
    private boolean init = false;

    /**
     * Maps a setting type, or a generated key such as empty3, to its position in the config list.
     */
    private Map<String, Integer> indexMap;
    /**
     * Maps each bound type to the placeholder key of the config entry that lists it.
     */
    private Map<String, String> emptyTagMap;

    private static class Holder {
        private static final DynamicSettingManager manager = new DynamicSettingManager();
    }

    private DynamicSettingManager() {
    }

    public static DynamicSettingManager getInstance() {
        return Holder.manager;
    }

    private void initIndex(Context context) {
        if (!init) {
            init = true;
            String configListStr = AssetUtils.getJson(context, "configList.json");
            ConfigListBean configListBean = JSON.parseObject(configListStr, ConfigListBean.class);
            if (configListBean == null) return;
            List<ConfigListBean.CameraSettingIndexBean> indexBeans = configListBean.getCameraSettingIndex();
            if (indexBeans != null) {
                int i = 0;
                // For the entries [A, {bindTypes:[B]}, B], the result is indexMap {A:0, empty1:1,
                // B:2} and emptyTagMap {B:empty1}; i counts every entry, so each placeholder key
                // is unique.
                for (ConfigListBean.CameraSettingIndexBean bean : indexBeans) {
                    String key = bean.getType();
                    List<String> bindTypes = bean.getBindTypes();
                    if (bindTypes != null) {
                        // An entry with bound types becomes an empty placeholder slot for those types
                        key = "empty" + i;
                        if (emptyTagMap == null) {
                            emptyTagMap = new HashMap<>();
                        }
                        for (String bindType : bindTypes) {
                            emptyTagMap.put(bindType, key);
                        }
                    }
                    if (indexMap == null) {
                        indexMap = new HashMap<>();
                    }
                    indexMap.put(key, i);
                    i++;
                }
            }
        }
    }

    public List<IDisplayableItem> getSortedDisplayItem(Context context, List<ICameraFunc> funcs) {
        initIndex(context);

        List<CameraFuncHolder> holderList = new ArrayList<>();
        List<CameraFuncHolder> emptyHolders = null;
        Set<String> addedEmptyKeys = null;

        for (ICameraFunc func : funcs) {
            // When a config exists, functions whose type it does not list are left out; without a
            // config, every function is kept with a null index.
            if (indexMap != null && !indexMap.containsKey(func.dynamicTypeName())) {
                continue;
            }
            holderList.add(new CameraFuncHolder(func, indexMap == null ? null : indexMap.get(func.dynamicTypeName())));
            // A supported function with a bound type adds its group's placeholder, and
            // addedEmptyKeys limits this to once per key; with the config above, a supported B and
            // then A give the holders B(2), A(0) and empty1(1), which sort to A, empty1, B.
            if (func.isSupport()) {
                if (emptyTagMap != null && emptyTagMap.containsKey(func.dynamicTypeName())) {
                    String key = emptyTagMap.get(func.dynamicTypeName());
                    if (indexMap.containsKey(key)) {
                        if (addedEmptyKeys == null) {
                            addedEmptyKeys = new HashSet<>();
                        }
                        if (!addedEmptyKeys.contains(key)) {
                            addedEmptyKeys.add(key);
                            if (emptyHolders == null) {
                                emptyHolders = new ArrayList<>();
                            }
                            emptyHolders.add(new CameraFuncHolder(new FuncEmpty(key), indexMap.get(key)));
                        }
                    }
                }
            }
        }
        if (emptyHolders != null) {
            holderList.addAll(emptyHolders);
        }
        // Items are sorted by config position. Collections.sort is stable, so equal indices keep
        // their input order. Without a config every index is null and the input order is kept.
        if (indexMap != null) {
            Collections.sort(holderList, new IndexComparator());
        }
        List<IDisplayableItem> displayableItems = new ArrayList<>();
        for (CameraFuncHolder holder : holderList) {
            // Unsupported functions keep their place in the sort but contribute no display items.
            if (holder.func.isSupport()) {
                displayableItems.addAll(holder.func.getDisplayableItemClassType(context));
            }
        }
        return displayableItems;
    }

    public boolean isDynamicConfigExist(Context context) {
        initIndex(context);
        // Returns true only when the config produced at least one entry.
        return indexMap != null && !indexMap.isEmpty();
    }

    private class IndexComparator implements Comparator<CameraFuncHolder> {

        @Override
        public int compare(CameraFuncHolder t0, CameraFuncHolder t1) {
            // Sorts in ascending order of position; the indices come from the config loop counter,
            // so they are non-negative and the subtraction cannot overflow.
            return t0.index - t1.index;
        }
    }
}

/*
 * Wraps the MMKV store with id "app" as typed key-value storage for the token, the selected home
 * and index, the gong_ge and tourist flags, and a JSON list of homes. Each method opens the store
 * by that id on every call. Getters return a fixed default (0, false, or the caller's default)
 * when a key is absent. saveSelectHomeId also pushes the id to the family service before it writes
 * the id to the store.
 */
package com.solratec.smart.utils;

import android.text.TextUtils;

import com.hzbf.msrlib.utils.GsonUtil;
import com.tencent.mmkv.MMKV;
import com.tuya.smart.api.service.MicroServiceManager;
import com.tuya.smart.commonbiz.bizbundle.family.api.AbsBizBundleFamilyService;
import com.tuya.smart.home.sdk.bean.HomeBean;

import java.util.ArrayList;
import java.util.List;

public class CacheUtil {
    public static void saveStringData(String key, String value) {
        MMKV.mmkvWithID("app").encode(key, value);
    }

    public static void saveIntData(String key, int value) {
        MMKV.mmkvWithID("app").encode(key, value);
    }

    /**
     * A missing key returns 0, so it can't be told apart from a stored 0.
     */
    public static int getIntData(String key) {
        return MMKV.mmkvWithID("app").decodeInt(key, 0);
    }

    public static void saveToken(String token) {
        CacheUtil.saveStringData("token", token);
    }

    public static String getToken() {
        // Returns the empty string when no token was saved.
        return CacheUtil.getStringData("token", "");
    }

    public static void saveSelectHomeId(long homeId) {
        // The service's current home is set before the id is written, so if that call throws, the
        // stored id stays unchanged.
        AbsBizBundleFamilyService bizBundleFamilyService = MicroServiceManager.getInstance().findServiceByInterface(AbsBizBundleFamilyService.class.getName());
        //设置当前家庭id
        bizBundleFamilyService.setCurrentHomeId(homeId);
        MMKV.mmkvWithID("app").encode("homeId", homeId);
    }

    public static void saveSelectIndex(int index) {
        MMKV.mmkvWithID("app").encode("select_index", index);
    }

    public static int getSelectIndex() {
        return MMKV.mmkvWithID("app").decodeInt("select_index", 0);
    }

    public static long getSelectHomeId() {
        // Returns 0 when no home has been selected.
        return MMKV.mmkvWithID("app").decodeLong("homeId", 0);
    }

    public static void setGongge(boolean gongge) {
        MMKV.mmkvWithID("app").encode("gong_ge", gongge);
    }

    public static boolean getGongge() {
        return MMKV.mmkvWithID("app").decodeBool("gong_ge", false);
    }

    public static List<HomeBean> getAllHomeList() {
        // Reads the JSON array stored under all_homebean; nothing in this class writes that key.
        String homesJson = CacheUtil.getStringData("all_homebean", "");
        // A missing or empty value and any parse failure both give an empty list rather than an
        // exception.
        if (TextUtils.isEmpty(homesJson)) {
            return new ArrayList<>();
        } else {
            try {
                return GsonUtil.GsonToList2(homesJson, HomeBean[].class);
            } catch (Exception e) {
                e.printStackTrace();
                return new ArrayList<>();
            }
        }
    }

    public static String getStringData(String key, String defaultValue) {
        return MMKV.mmkvWithID("app").decodeString(key, defaultValue);
    }

    public static void saveBooleanData(String key, boolean value) {
        MMKV.mmkvWithID("app").encode(key, value);
    }

    public static void saveLongData(String key, Long value) {
        MMKV.mmkvWithID("app").encode(key, value);
    }

    public static long getLongData(String key) {
        return MMKV.mmkvWithID("app").decodeLong(key, 0);
    }

    public static void setTourist(boolean tourist) {
        MMKV.mmkvWithID("app").encode("tourist", tourist);
    }

    public static boolean isTourist() {
        return MMKV.mmkvWithID("app").decodeBool("tourist", false);
    }

    public static boolean getBooleanData(String key, boolean defaultValue) {
        return MMKV.mmkvWithID("app").decodeBool(key, defaultValue);
    }

    /**
     * Removes every key in the store, including the token, the selected home and the tourist flag.
     */
    public static void clear() {
        MMKV.mmkvWithID("app").clearAll();
    }

    public static void remove(String... keys) {
        MMKV.mmkvWithID("app").removeValuesForKeys(keys);
    }
}

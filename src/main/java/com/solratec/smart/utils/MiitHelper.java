/*
 * Hands device ids to a callback: the first call creates a random UUID and stores it in private
 * preferences, and every later call reads back that same value.
 */
package com.solratec.smart.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * 设备标识。没有 OAID 库，oaid 用本次安装生成并保存的 id（卸载重装后改变），vaid / aaid 为空。
 */
public class MiitHelper {
    private final AppIdsUpdater mAppIdsUpdater;

    public MiitHelper(AppIdsUpdater appIdsUpdater) {
        mAppIdsUpdater = appIdsUpdater;
    }

    public void getDeviceIds(Context context) {
        SharedPreferences sp = context.getSharedPreferences("miit", Context.MODE_PRIVATE);
        String oaid = sp.getString("oaid", null);
        // Only a missing key leads to a new id, so the value stays fixed for as long as the app's
        // preferences are kept.
        if (oaid == null) {
            oaid = UUID.randomUUID().toString();
            sp.edit().putString("oaid", oaid).apply();
        }
        // A null updater is allowed; the id is still created and saved.
        if (mAppIdsUpdater != null) {
            mAppIdsUpdater.OnIdsAvalid(oaid, "", "");
        }
    }

    public interface AppIdsUpdater {
        void OnIdsAvalid(String oaid, String vaid, String aaid);
    }
}

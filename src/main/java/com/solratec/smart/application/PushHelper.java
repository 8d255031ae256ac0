/*
 * Handles push setup for the app. init registers the device and, when registration succeeds and a
 * Tuya user is signed in, binds that user's uid as a TUYA_SMART alias. It also keeps the uid in
 * the cache under "aliasId" so sign-out can remove it. isMainProcess tells the main process from
 * other processes by comparing the process name with the package name.
 */
package com.solratec.smart.application;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import com.solratec.smart.utils.CacheUtil;
import com.solratec.smart.utils.MyLog;
import com.solratec.smart.utils.TuyaUtil;
import com.tuya.smart.android.user.bean.User;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;

/**
 * 友盟推送初始化
 */
public class PushHelper {
    private static final String TAG = "PushHelper";

    /**
     * 注册推送，并以当前用户 uid 绑定别名（"aliasId"，退出登录时解绑）；可在子线程调用
     */
    public static void init(final Context context) {
        PushAgent.getInstance(context).register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                MyLog.e(TAG, "push register success, deviceToken: " + deviceToken);
                // With no signed-in user, the device stays registered but no alias is bound or
                // cached.
                User user = TuyaUtil.getUser();
                if (user != null) {
                    PushAgent.getInstance(context).setAlias(user.getUid(), "TUYA_SMART", new UTrack.ICallBack() {
                        @Override
                        public void onMessage(boolean isSuccess, String message) {
                        }
                    });
                    CacheUtil.saveStringData("aliasId", user.getUid());
                }
            }

            @Override
            public void onFailure(String errCode, String errDesc) {
                MyLog.e(TAG, "push register failure: " + errCode + " " + errDesc);
            }
        });
    }

    /**
     * 当前进程是否为主进程（进程名等于包名）
     */
    public static boolean isMainProcess(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // If the process list cannot be read the answer falls back to true, the same as when no
        // entry matches this pid at the end.
        if (am == null || am.getRunningAppProcesses() == null) {
            return true;
        }
        int pid = Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
            if (info.pid == pid) {
                return context.getPackageName().equals(info.processName);
            }
        }
        return true;
    }
}

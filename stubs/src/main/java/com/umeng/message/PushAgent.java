// Stand-in for Umeng push's PushAgent: no push service; registration and aliases live in memory.
package com.umeng.message;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class PushAgent {
    private static final String TAG = "PushAgent";
    private static PushAgent instance;

    private final Map<String, String> aliasByType = new HashMap<>();
    private String registrationId;

    private PushAgent() {
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    /** Gives this install a device token (made once per process) and reports it. */
    public void register(IUmengRegisterCallback callback) {
        synchronized (this) {
            if (registrationId == null) {
                registrationId = UUID.randomUUID().toString().replace("-", "");
            }
        }
        Log.i(TAG, "register: " + registrationId);
        callback.onSuccess(registrationId);
    }


    /** Binds alias as the only alias of its type. */
    public void setAlias(String alias, String type, UTrack.ICallBack callBack) {
        synchronized (this) {
            aliasByType.put(type, alias);
        }
        Log.i(TAG, "setAlias: " + type + "=" + alias);
        callBack.onMessage(true, alias);
    }

    public void deleteAlias(String alias, String type, UTrack.ICallBack callBack) {
        synchronized (this) {
            if (alias.equals(aliasByType.get(type))) {
                aliasByType.remove(type);
            }
        }
        Log.i(TAG, "deleteAlias: " + type + "=" + alias);
        callBack.onMessage(true, alias);
    }
}

/*
 * Keeps one process-wide registry that maps channel names to TuyaLiveData channels and creates
 * each channel the first time it is asked for. A lookup by class uses the class's full name as the
 * key, and remove drops a channel so that the next lookup builds a new one.
 */
package com.tuya.android.eventbus;

import j$.util.concurrent.ConcurrentHashMap;

import java.util.Map;

class TuyaLiveBusCore {
    private final Map<String, TuyaLiveData<Object>> busMap;

    private TuyaLiveBusCore() {
        this.busMap = new ConcurrentHashMap(16);
    }

    static TuyaLiveBusCore getDefault() {
        return TuyaLiveBusCore.InstanceHolder.INSTANCE;
    }

    /**
     * This is synchronized so the check-then-put cannot create two channels for one key. cls only
     * types the result through an unchecked cast, so the same channel object comes back whatever
     * type is asked for.
     */
    synchronized <T> TuyaLiveData<T> with(String key, Class<T> cls) {
        if (!busMap.containsKey(key)) {
            TuyaLiveData<Object> event = new TuyaLiveData<>(key);
            busMap.put(key, event);
        }
        return (TuyaLiveData) busMap.get(key);
    }

    TuyaLiveData<Object> with(String key) {
        return with(key, Object.class);
    }

    <T> TuyaLiveData<T> with(Class<T> cls) {
        return with(cls.getName(), cls);
    }

    void remove(String channelName) {
        busMap.remove(channelName);
    }

    void remove(TuyaLiveData event) {
        busMap.remove(event.getChannelName());
    }

    /**
     * The holder class is initialised on the first getDefault call, which gives a lazy singleton
     * without locking.
     */
    private static final class InstanceHolder {
        private static final TuyaLiveBusCore INSTANCE = new TuyaLiveBusCore();

        private InstanceHolder() {
        }
    }
}

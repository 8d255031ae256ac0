/*
 * Hands out one IDeviceSieve per room id from a process-wide singleton, creating a RealDeviceSieve
 * the first time a room is requested and returning the same one afterwards. The map is concurrent
 * and putIfAbsent settles races, so callers on different threads get the same sieve for a room.
 * clear drops every cached sieve, so later calls build fresh ones.
 */
package com.tuya.smart.homepage.model.manager.chain;

import j$.util.concurrent.ConcurrentHashMap;

public class DeviceSieveFactory implements IDeviceSieve.Factory {

    private final ConcurrentHashMap<Long, IDeviceSieve> mDeviceSieveMap = new ConcurrentHashMap<>();

    /**
     * The nested holder delays creating the singleton until getInstance first runs, and the JVM's
     * class initialisation creates it exactly once.
     */
    private static final class Holder {
        private static final DeviceSieveFactory INSTANCE = new DeviceSieveFactory();
    }

    public static DeviceSieveFactory getInstance() {
        return Holder.INSTANCE;
    }

    private DeviceSieveFactory() {

    }

    @Override
    public IDeviceSieve make(Long roomId) {
        // A null room id yields null rather than a sieve.
        if (roomId == null) return null;
        IDeviceSieve deviceSieve;
        if (!mDeviceSieveMap.containsKey(roomId)) {
            deviceSieve = new RealDeviceSieve(roomId);
            // If another thread cached a sieve for this room first, that one is used.
            IDeviceSieve cached = mDeviceSieveMap.putIfAbsent(roomId, deviceSieve);
            if (cached != null) {
                deviceSieve = cached;
            }
        } else {
            deviceSieve = mDeviceSieveMap.get(roomId);
        }
        return deviceSieve;
    }

    public void clear() {
        mDeviceSieveMap.clear();
    }
}

/*
 * Caches home devices under keys joined from product and device IDs. Before updateDevice stores an
 * incoming device, it merges the stored device's channels and APs into the incoming device's
 * lists. The new entry therefore keeps channels or APs that the update left out. updateDevices
 * applies this to each item in order.
 */
package com.lc.lib.cache

import com.lc.lib.entity.HomeApInfo
import com.lc.lib.entity.HomeChannelInfo
import com.lc.lib.entity.HomeDeviceInfo
import com.lc.lib.helper.HomeListHelper
import com.mm.android.mobilecommon.cache.MapCache

object HomeDeviceCache : MapCache<String, HomeDeviceInfo>() {
    /**
     * Builds a union keyed by apId in which incoming entries override stored ones with the same ID
     * and null entries are dropped; the result goes into newDevice's list. For example, stored
     * {a1, a2} and new {a2'} give a1, a2'.
     */
    private fun mergeApList(existDevice: HomeDeviceInfo, newDevice: HomeDeviceInfo) {
        synchronized(existDevice) {
            val existApList = existDevice.apList
            val newApList = newDevice.apList
            val map = mutableMapOf<String, HomeApInfo>()
            existApList.forEach {
                if (it != null) {
                    map[it.apId] = it
                }
            }
            newApList.forEach {
                if (it != null) {
                    map[it.apId] = it
                }
            }
            newApList.clear()
            newApList.addAll(map.values)
        }
    }

    /**
     * Works like mergeApList but keys on channelId and keeps the stored device's channels that are
     * missing from the update.
     */
    private fun mergeChannelList(existDevice: HomeDeviceInfo, newDevice: HomeDeviceInfo) {
        synchronized(existDevice) {
            val existChannelList = existDevice.channelList
            val newChannelList = newDevice.channelList
            val map = mutableMapOf<String, HomeChannelInfo>()
            existChannelList.forEach {
                if (it != null) {
                    map[it.channelId] = it
                }
            }

            newChannelList.forEach {
                if (it != null) {
                    map[it.channelId] = it
                }
            }
            newChannelList.clear()
            newChannelList.addAll(map.values) //置换全量数据
        }
    }

    fun getDevice(productId: String?, deviceId: String?): HomeDeviceInfo? {
        val key = HomeListHelper.joinKeyParts(productId, deviceId)
        return map[key]
    }

    /**
     * Locking the cache object makes concurrent updates run one at a time, so each merges against
     * the entry the previous update stored.
     */
    @Synchronized
    fun updateDevice(device: HomeDeviceInfo) {
        val existDevice = getDevice(device.productId, device.deviceId)
        val key = HomeListHelper.joinKeyParts(device.productId, device.deviceId)
        if (existDevice != null) {
            mergeChannelList(existDevice, device)
            mergeApList(existDevice, device)
        }

        // The incoming device, now holding the merged lists, replaces the stored object in the
        // map.
        put(key, device)
    }

    fun updateDevices(data: List<HomeDeviceInfo>) {
        data.forEach { updateDevice(it) }
    }
}

/*
 * Holds one device list per group key in a shared singleton map. Reads go through getDevices, and
 * addDevice, findDevice and removeDevice all use it. For the ungrouped key, when the user's label
 * is 1, getDevices returns a fresh merged list of every group rather than a list stored in the
 * map. updateDevices replaces a group's contents in place and carries isUnfold over from old items
 * that have the same joined product and device ID.
 */
package com.lc.lib.cache

import com.lc.lib.entity.ShowedHomeDeviceInfo
import com.lc.lib.helper.HomeListHelper
import com.mm.android.mobilecommon.cache.MapCache
import com.mm.android.unifiedapimodule.ProviderRouter
import java.util.concurrent.CopyOnWriteArrayList

object GroupedDeviceCache : MapCache<String, MutableList<ShowedHomeDeviceInfo>>() {

    /**
     * Finds the first item with matching IDs and removes that object; nothing happens when the
     * group has no list.
     */
    private fun removeDevice(groupId: String, productId: String?, deviceId: String?) {
        val list = getDevices(groupId)
        list?.apply {
            val removeDevice = findDevice(groupId, productId, deviceId)
            remove(removeDevice)
        }
    }

    /**
     * A new device goes to the front of an existing list; a missing group gets a new
     * CopyOnWriteArrayList holding only this device.
     */
    fun addDevice(groupId: String, deviceLite: ShowedHomeDeviceInfo) {
        val list = getDevices(groupId)
        list?.apply {
            add(0, deviceLite)
        } ?: put(groupId, CopyOnWriteArrayList<ShowedHomeDeviceInfo>().apply {
            add(deviceLite)
        })
    }

    fun removeGroups(groups: MutableList<String>?) {
        groups?.forEach {
            remove(it)
        } ?: return // 如果 groups 为 null，直接返回
    }

    /**
     * Visits every group key, so a device listed in several groups is dropped from each, at most
     * once per group.
     */
    fun removeDeviceFromAllGroups(productId: String?, deviceId: String?) {
        map.forEach {
            removeDevice(it.key, productId, deviceId)
        }
    }

    /**
     * Both IDs must be equal, with null matching null, and the first match in list order is
     * returned.
     */
    fun findDevice(groupId: String, productId: String?, deviceId: String?): ShowedHomeDeviceInfo? {
        var result: ShowedHomeDeviceInfo? = null

        val list = getDevices(groupId)
            ?: return null
        list.forEach {
            if (it.deviceId == deviceId && it.productId == productId) {
                result = it
                return result
            }
        }

        return result
    }

    fun getDevices(groupId: String): MutableList<ShowedHomeDeviceInfo>? {
        val temp = ArrayList<ShowedHomeDeviceInfo>()
        // The pair "-1" and -1L marks the ungrouped key tested below.
        val deviceId = HomeListHelper.getDeviceIdPart(groupId)
        val productId = HomeListHelper.getLongPart(groupId)

        val isInitFamily =
            ProviderRouter.getUserProvider().getUserInfo().label == 1L
        val isUnGroup = deviceId == "-1" && productId == -1L
        // The merged result is a new ArrayList on each call and is not held in the map; an empty
        // map falls through to map[groupId].
        if (isInitFamily && isUnGroup) { // 初始化时取所有数据
            val keyIterator = map.keys.iterator()
            if (keyIterator.hasNext()) {
                keyIterator.next()
                map.keys.forEach {
                    map[it]?.let { it1 -> temp.addAll(it1) }
                }
                return temp
            }
        }
        return map[groupId]
    }

    /**
     * With scene true the list ends up exactly as deviceLites; otherwise it is the union keyed by
     * product and device, where incoming items replace old ones. For example, old [A, B] and new
     * [B', C] give A, B', C, and B' inherits B's isUnfold.
     */
    fun updateDevices(scene: Boolean, groupId: String, deviceLites: MutableList<ShowedHomeDeviceInfo>) {
        if (map.containsKey(groupId)) {
            val list = map[groupId]
            val idMap = mutableMapOf<String, ShowedHomeDeviceInfo>()
            list?.forEach {
                val key = HomeListHelper.joinKeyParts(it.productId, it.deviceId)
                idMap[key] = it
            }
            deviceLites.forEach {
                val key = HomeListHelper.joinKeyParts(it.productId, it.deviceId)
                if (idMap.containsKey(key)) {
                    val oldDataItem = idMap[key]!!
                    it.isUnfold = oldDataItem.isUnfold
                }
                idMap[key] = it
            }

            // The stored list object is cleared and refilled rather than replaced, so the map
            // keeps the same list instance.
            list?.clear()
            if (scene) {
                list?.addAll(deviceLites)
            } else {
                list?.addAll(idMap.values)
            }
        } else {
            // A new group stores the caller's list itself.
            map[groupId] = deviceLites
        }
    }
}

package com.lc.device.cache

import com.lc.btl.base.collection.MapCache
import com.lc.device.model.DeviceLite
import com.lc.device.model.IOrg
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Keeps one mutable DeviceLite list per org key string, and orgMap maps each key back to its IOrg
 * so that loops over the cache keys can reuse the IOrg-based lookups for every org that holds a
 * device.
 */
object DeviceLitesMemoryCache : MapCache<String, MutableList<DeviceLite?>>() {

    private val isDeviceLitesRefreshing = AtomicBoolean(false)

    /**
     * Entries are only added here, by buildUUID and put, and are never removed, so a cleared key
     * can still resolve to its IOrg.
     */
    private val orgMap = ConcurrentHashMap<String, IOrg>()

    /**
     * A null groupId becomes -1, so 42 gives "-1:42" and null gives "-1:-1"; an IOrg made from the
     * group is recorded for that key unless one is already there.
     */
    fun buildUUID(groupId: Long?) = (groupId ?: -1L).let {
        val name = "-1:$it"
        orgMap[name] = orgMap[name] ?: IOrg.createWithGroup(it)
        name
    }

    /**
     * Even a plain lookup registers the group in orgMap, through buildUUID.
     */
    fun getDeviceLites(groupId: Long): List<DeviceLite?>? = cache[buildUUID(groupId)]

    fun getDeviceLites(org: IOrg?): MutableList<DeviceLite?>? = cache[org?.orgUUID]

    /**
     * Visits every cached key; a key with no orgMap entry passes null, which the IOrg overload
     * treats as IOrg.DEFAULT.
     */
    fun deleteDeviceLiteById(productId: String?, deviceId: String?) {
        cache.forEach { (org, _) ->
            deleteDeviceLiteById(orgMap[org], productId, deviceId)
        }
    }

     fun getDeviceLiteById(groupId: Long, productId: String?, deviceId: String?) =
         getDeviceLiteById(
             IOrg.createWithGroup(groupId),
             productId,
             deviceId
         )

     /**
      * Both ids match ignoring case, and entries with a null deviceId or productId are skipped; a
      * null argument never matches, so the result is null.
      */
     fun getDeviceLiteById(org: IOrg?, productId: String?, deviceId: String?): DeviceLite? =
        getDeviceLites(org)?.find {
            it?.deviceId != null && it.productId != null &&
                    it.deviceId.equals(deviceId, true)
                    && it.productId.equals(productId, true)
        }

     fun deleteDeviceLiteById(groupId: Long, productId: String?, deviceId: String?) =
         deleteDeviceLiteById(
             IOrg.createWithGroup(groupId),
             productId,
             deviceId
         )

    /**
     * Only the first matching entry is removed from the list for that org, or for IOrg.DEFAULT
     * when org is null.
     */
    fun deleteDeviceLiteById(org: IOrg?, productId: String?, deviceId: String?) {
        getDeviceLites(org ?: IOrg.DEFAULT)?.apply {
            val deviceLite = firstOrNull {
                it != null && deviceId != null && it.productId != null &&
                        it.deviceId.equals(deviceId, true)
                        && it.productId.equals(productId, true)
            }
            if (deviceLite != null) {
                this.remove(deviceLite)
            }
        }
    }

    fun isDeviceLitesRefreshing() = isDeviceLitesRefreshing.get()

    /**
     * 更新设备刷新的状态
     * @param isRefreshing 刷新的状态
     */
    fun updateDeviceLitesRefreshState(isRefreshing: Boolean) {
        // Only stores the flag; no method in this object reads it before changing the lists.
        isDeviceLitesRefreshing.set(isRefreshing)
    }

    /**
     * A null org is stored under IOrg.DEFAULT's key, and the first IOrg seen for a key stays in
     * orgMap even when later puts pass a different instance.
     */
    fun put(org: IOrg?, value: MutableList<DeviceLite?>) {
        var _org = org
        if (_org == null) _org = IOrg.DEFAULT
        val orgUUID = _org.orgUUID
        orgMap[orgUUID] = orgMap[orgUUID] ?: _org
        super.put(_org.orgUUID, value)
    }

    /**
     * Drops the list for that org's key but leaves its orgMap entry in place.
     */
    fun clear(org: IOrg) {
        super.clear(org.orgUUID)
    }

    fun clearOrg(orgList: List<IOrg>?) {
        if (orgList == null) return
        for (org in orgList) {
            clear(org)
        }
    }

    fun clear(groupIdList: List<Long>?) {
        if (groupIdList == null) return
        for (groupId in groupIdList) {
            clear(IOrg.createWithGroup(groupId))
        }
    }

    fun clear(org: Long) {
        clear(IOrg.createWithGroup(org))
    }

    /**
     * A missing list is first stored under the buildUUID key, so the added item ends up inside the
     * cached list; adding at index 0 puts the newest device first.
     */
    fun putFirst(groupId: Long, deviceLite: DeviceLite) {
        var deviceLites = getDeviceLites(groupId)
        if (deviceLites == null) {
            deviceLites = ArrayList()
            put(buildUUID(groupId), deviceLites)
        }
        (deviceLites as MutableList).add(0, deviceLite)
    }

    /**
     * Going through put(org, ...) also records the org in orgMap.
     */
    fun putFirst(org: IOrg, deviceLite: DeviceLite) {
        var deviceLites = getDeviceLites(org)
        if (deviceLites == null) {
            deviceLites = ArrayList()
            put(org, deviceLites)
        }
        (deviceLites as MutableList).add(0, deviceLite)
    }

    /**
     * Removes the device from every org list that holds it, not just from one org.
     */
    fun deleteDevice(productId: String?, deviceId: String?) {
        cache?.forEach { (org: String, deviceList: MutableList<DeviceLite?>?) ->
            val lite = getDeviceLiteById(
                orgMap[org],
                productId,
                deviceId
            )
            deviceList?.remove(lite)
        }
    }

    /**
     * Renames the cached objects in place, in every org whose list holds the device.
     */
    fun updateDeviceName(productId: String?, deviceId: String?, name: String) {
        cache?.forEach { (org: String, _) ->
            val lite = getDeviceLiteById(
                orgMap[org],
                productId,
                deviceId
            ) ?: return@forEach
            lite.deviceName = name
        }
    }

    /**
     * Channel ids match exactly, unlike the case-insensitive device match.
     */
    fun deleteChannel(
        productId: String?,
        deviceId: String?,
        channelId: String?,
        isOwner: Boolean?
    ) {
        cache?.forEach { (key: String, _) ->
            val lite = getDeviceLiteById(
                orgMap[key],
                productId,
                deviceId
            ) ?: return@forEach
            val channel = lite.channelLites?.find { item ->
                item?.channelId == channelId
            }
            channel?.run {
                lite.channelLites?.remove(this)
            }
            // The device is dropped only when the caller is the owner and both lists exist and are
            // empty. For example, removing an owner's last channel while apLites is empty deletes
            // the device from every org list, but a null apLites keeps it.
            if (isOwner == true && lite.channelLites?.isEmpty() == true && lite.apLites?.isEmpty() == true) {
                deleteDevice(productId, deviceId)
            }
        }
    }

    fun clearChannels(productId: String?, deviceId: String?) {
        cache?.forEach { (key: String, _) ->
            val lite = getDeviceLiteById(
                orgMap[key],
                productId,
                deviceId
            ) ?: return@forEach
            lite.channelLites?.clear()
        }
    }

    /**
     * Works like deleteChannel but on apLites; here the variable named channel holds the matched
     * ap.
     */
    fun deleteAp(
        productId: String?,
        deviceId: String?,
        apId: String?,
        isOwner: Boolean?
    ) {
        cache?.forEach { (key: String, _) ->
            val lite = getDeviceLiteById(
                orgMap[key],
                productId,
                deviceId
            ) ?: return@forEach
            val channel = lite.apLites?.find { item ->
                item?.apId == apId
            }
            channel?.run {
                lite.apLites?.remove(this)
            }
            if (isOwner == true && lite.channelLites?.isEmpty() == true && lite.apLites?.isEmpty() == true) {
                deleteDevice(productId, deviceId)
            }
        }
    }

    fun updateChannelName(
        productId: String?,
        deviceId: String?,
        channelId: String?,
        name: String
    ) {
        // Every org holding the device gets the new channel name; orgs without the device or
        // channel are skipped.
        cache?.forEach { (key: String, _) ->
            val lite = getDeviceLiteById(
                orgMap[key],
                productId,
                deviceId
            ) ?: return@forEach
            val channel = lite.channelLites?.find { item ->
                item?.channelId == channelId
            } ?: return@forEach
            channel.channelName = name
        }
    }

    fun updateApName(productId: String?, deviceId: String?, apId: String?, name: String) {
        cache?.forEach { (key: String, _) ->
            val lite = getDeviceLiteById(
                orgMap[key],
                productId,
                deviceId
            ) ?: return@forEach
            val ap = lite.apLites?.find { item ->
                item?.apId == apId
            } ?: return@forEach
            ap.apName = name
        }
    }

    /**
     * Empties the ap list of the matching device in each org but keeps the device itself, even
     * when its channel list is also empty.
     */
    fun clearAps(productId: String?, deviceId: String?) {
        cache?.forEach { (key: String, _) ->
            val lite = getDeviceLiteById(
                orgMap[key],
                productId,
                deviceId
            ) ?: return@forEach
            lite.apLites?.clear()
        }
    }
    
}

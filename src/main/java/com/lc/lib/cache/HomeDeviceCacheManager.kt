/*
 * Keeps the in-memory home device caches in step with the server, DataStore and the other device
 * modules. Full device records live in HomeDeviceCache, keyed by joined product and device id.
 * GroupedDeviceCache holds, per family-and-group key, the entries shown in each group; each entry
 * names only the channel and AP ids to show, and list readers join the two and hand back clones.
 * Network loads (loadBasicInfoList, queryDeviceLites, requestDeviceInfo) fill these caches, the
 * basic-info and lite caches, the homepage property maps and property subscriptions, then queue a
 * DeviceSortRefreshTask that persists the default group. restoreCacheFor reads the persisted JSON
 * and saved device order back, and StringListCache holds each group's device order, mirrored to
 * DataStore.
 */
package com.lc.lib.cache

import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import app.base.common.context.AppContextHolder
import com.alibaba.fastjson.JSON
import com.google.gson.Gson
import com.lc.device.cache.DeviceLitesMemoryCache
import com.lc.device.manager.BasicInfoCacheManager
import com.lc.device.manager.DevicePropertyManager
import com.lc.device.model.ApLite
import com.lc.device.model.BasicApInfo
import com.lc.device.model.BasicChannelInfo
import com.lc.device.model.BasicDeviceInfo
import com.lc.device.model.ChannelLite
import com.lc.device.model.DeviceLite
import com.lc.device.model.IDeviceIdImpl
import com.lc.device.model.IOrg
import com.lc.lib.home.HomeDeviceApi
import com.lc.lib.dispatch.HomeMessageDispatch
import com.lc.lib.entity.HomeApInfo
import com.lc.lib.entity.HomeChannelInfo
import com.lc.lib.entity.HomeDeviceInfo
import com.lc.lib.entity.HomePage
import com.lc.lib.entity.MediaInfo
import com.lc.lib.entity.ShowedHomeDeviceInfo
import com.lc.lib.entity.api.BasicInfoQueryResponse
import com.lc.lib.entity.api.BasicListResponse
import com.lc.lib.helper.HomeListHelper
import com.lc.lib.helper.IdHelper
import com.lc.lib.iot.thing.Property
import com.lc.stl.exception.BusinessException
import com.mm.android.business.remoteserver.RemoteServerManager
import com.mm.android.mobilecommon.entity.family.FamilityInfo
import com.mm.android.mobilecommon.eventbus.event.ActionEvent
import com.mm.android.mobilecommon.task.BusinessTask
import app.base.ThreadUtils
import com.mm.android.mobilecommon.utils.DataStore
import com.mm.android.mobilecommon.utils.DateUtils
import com.mm.android.mobilecommon.utils.LogUtils
import com.mm.android.unifiedapimodule.ProviderRouter
import com.mm.android.unifiedapimodule.playback.PlaybackRouter
import org.greenrobot.eventbus.EventBus
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import java.util.concurrent.CopyOnWriteArrayList

object HomeDeviceCacheManager {
    enum class ListSortState {
        SORT_ENABLE, SORT_DISABLE, SORT_HIDE
    }

    /**
     * Separator inside the stored order string: saveDeviceSortKeys joins keys with it and
     * getDeviceSortList splits on it.
     */
    private const val JOINER: String = "-"

    /**
     * Page size sent with each queryBasicInfo call in loadBasicInfoList.
     */
    private const val ITEM_PER_REQUEST: Int = 32

    /**
     * Holds the persisted showed lists, the full-record map and the device order, all under keys
     * that contain the user id.
     */
    private val dataStore: DataStore = DataStore.getInstance(AppContextHolder.getContext())

    private val homeDeviceApi: HomeDeviceApi = HomeDeviceApi()

    /**
     * Full device records keyed by joined product and device id; lookups read from here, and the
     * update methods below change these records in place.
     */
    private val deviceCache: HomeDeviceCache = HomeDeviceCache

    private val basicInfoCacheManager: BasicInfoCacheManager = BasicInfoCacheManager

    /**
     * Per family-and-group key, the entries shown in that group, each naming the channel and AP
     * ids to show for its device.
     */
    private val groupedDeviceCache: GroupedDeviceCache = GroupedDeviceCache

    /**
     * Device order per family-and-group key, as lists of joined product and device ids.
     */
    private val stringListCache: StringListCache = StringListCache.instance

    /**
     * Lightweight device lists per family and group, filled by queryDeviceLites and patched by
     * requestDeviceInfo.
     */
    private val deviceLitesCache: DeviceLitesMemoryCache = DeviceLitesMemoryCache

    /**
     * "property$value" to the homepage text for that value, filled by cacheHomepage.
     */
    private val propertyContentMap: MutableMap<String, String?> = mutableMapOf()

    /**
     * "property$value" to the homepage icon for that value, filled by cacheHomepage.
     */
    private val propertyIconMap: MutableMap<String, String?> = mutableMapOf()

    /**
     * "property$value" to the homepage value a pushed property value stands for, for the entries
     * shown on the card itself (area other than "2"); filled by cacheHomepage.
     */
    private val propertyDataIdMap: MutableMap<String, String?> = mutableMapOf()

    /** The same for the related-area entries (propertyArea "2"). */
    private val areaPropertyDataIdMap: MutableMap<String, String?> = mutableMapOf()

    /** "property$value" to the homepage entry (icon and text) known for that value. */
    private val propertyEnumMap: MutableMap<String, HomePage> = mutableMapOf()

    /** Hash of each group's device list when isGroupDataChanged last looked at it. */
    private val groupDataHashes: MutableMap<Long, Int> = mutableMapOf()

    /**
     * Paging token from the last queryBasicInfo response per group key; a non-refresh load sends
     * it back to get the next page, and a refresh ignores it.
     */
    private val transferStrMap: MutableMap<String?, String> = mutableMapOf()

    /**
     * Only setDeviceListRefreshing changes this; nothing else in this object sets it.
     */
    private var deviceListRefreshing: Boolean = false

    /**
     * These getters return the live maps, so a caller's edits change what cacheHomepage filled.
     */
    fun getPropertyIconMap(): MutableMap<String, String?> {
        return propertyIconMap
    }

    fun getPropertyContentMap(): MutableMap<String, String?> {
        return propertyContentMap
    }

    fun getPropertyDataIdMap(): MutableMap<String, String?> {
        return propertyDataIdMap
    }

    fun getAreaPropertyDataIdMap(): MutableMap<String, String?> {
        return areaPropertyDataIdMap
    }

    fun getPropertyEnumMap(): MutableMap<String, HomePage> {
        return propertyEnumMap
    }

    /**
     * True when the group's device list differs from the one seen at the previous call (or on the
     * first call for the group); the current list is remembered for the next call.
     */
    fun isGroupDataChanged(groupId: Long): Boolean {
        // A list hash depends on element order, so a reordered device list usually counts as
        // changed too, unless two different lists happen to hash alike.
        val hash = getHomeDeviceList(groupId).hashCode()
        val previous = groupDataHashes.put(groupId, hash)
        return previous == null || previous != hash
    }

    internal fun getGroupedDeviceCache(): GroupedDeviceCache {
        return groupedDeviceCache
    }

    /**
     * Read from DataStore under "default_group_" plus the user id; it is -1 when nothing is
     * stored, and -1 is the group for which loadBasicInfoList subscribes properties and
     * DeviceSortRefreshTask persists full records.
     */
    fun getDefaultGroupId(): Long {
        val userId = ProviderRouter.getUserProvider().getUserId()
        return DataStore.getInstance(AppContextHolder.getContext())
            .getLongWithDefault("default_group_" + userId, -1L)
    }

    fun setDeviceListRefreshing(isRefreshing: Boolean) {
        this.deviceListRefreshing = isRefreshing
    }

    /**
     * Unlike getHomeDeviceInfo, whose result the update methods edit to change the cache, this
     * returns a clone.
     */
    fun getHomeDeviceInfoCopy(productId: String?, deviceId: String?): HomeDeviceInfo? {
        val homeDeviceInfo = getHomeDeviceInfo(productId, deviceId)
        return homeDeviceInfo?.clone()
    }

    /**
     * Changes the cached showed entry itself, so later getShowedDeviceInfo clones carry the new
     * state; when the group key or the device is not found, nothing happens.
     */
    fun updateShowedUnfold(groupId: Long, productId: String?, deviceId: String?, unfold: Boolean, familyId: String) {
        val groupKey: String? = IdHelper.composeFamilyKey(familyId, groupId)
        val showedHomeDeviceInfo = groupKey?.let {
            groupedDeviceCache.findDevice(
                it, productId, deviceId
            )
        }
        showedHomeDeviceInfo?.isUnfold = unfold
    }

    /**
     * Returns a clone, or null when the family-and-group key or the device is not in the grouped
     * cache.
     */
    fun getShowedDeviceInfo(
        groupId: Long,
        productId: String?,
        deviceId: String?,
        familyId: String
    ): ShowedHomeDeviceInfo? {
        val groupKey: String? = IdHelper.composeFamilyKey(familyId, groupId)
        val showedHomeDeviceInfo = groupKey?.let {
            groupedDeviceCache.findDevice(it, productId, deviceId)
        }
        return showedHomeDeviceInfo?.clone()
    }

    /**
     * Removes one AP, first from the full record and then from the device's showed entry in every
     * group. In any group other than key "-1", an entry left with no AP and no channel id is
     * dropped from that group and from its order, and a sort refresh is queued with an empty
     * family id.
     */
    fun removeApFromDevice(
        productId: String?,
        deviceId: String?,
        apId: String?,
        isShared: Boolean?
    ) {
        val homeDeviceInfo = getHomeDeviceInfo(productId, deviceId)
        // apInfo is null when the AP is not there; removing null then leaves the list as it is.
        val apInfo = homeDeviceInfo?.apList?.firstOrNull { it.apId == apId }
        homeDeviceInfo?.apList?.let { (it as MutableCollection<HomeApInfo?>).remove(apInfo) }
        for (entry in groupedDeviceCache.map.entries) {
            val device = entry.value.firstOrNull {
                it.productId == productId && it.deviceId == deviceId
            }
            // 从 device 的 apIdList 中移除已删除的 ap
            device?.apIdList?.let { (it as MutableCollection<String?>).remove(apId) }
            // 若设备在分组缓存中已没有 AP 和通道，从缓存中移除
            if (entry.key != "-1") {
                // The group key is split back into the group id and family id that
                // removeDeviceSort rebuilds it from.
                if (device?.apIdList.isNullOrEmpty() && device?.channelIdList.isNullOrEmpty()) {
                    (entry.value as MutableCollection<ShowedHomeDeviceInfo?>).remove(device)
                    // 从设备排序缓存中删除
                    removeDeviceSort(
                        HomeListHelper.getLongPart(entry.key),
                        productId,
                        deviceId,
                        HomeListHelper.getFirstPart(entry.key)
                    )
                    loadDeviceSortAsync(null, "")
                }
            }
        }
        if (isShared == true) {
            // A shared device leaves every cache once its full record holds zero channels and zero
            // APs; a null list is not size 0, so a device whose AP or channel list is null stays.
            if (homeDeviceInfo?.channelList?.size == 0 && homeDeviceInfo.apList?.size == 0) {
                removeDeviceFromCaches(productId, deviceId)
            }
        }
    }

    /**
     * Follows the same steps as removeApFromDevice, for one channel id instead of an AP.
     */
    fun removeChannelFromDevice(
        productId: String?,
        deviceId: String?,
        channelId: String?,
        isShared: Boolean?
    ) {
        val info = getHomeDeviceInfo(productId, deviceId)
        val channelInfo = info?.channelList?.firstOrNull { it.channelId == channelId }
        info?.channelList?.let { (it as MutableCollection<HomeChannelInfo?>).remove(channelInfo) }
        for (entry in groupedDeviceCache.map.entries) {
            val device = entry.value.firstOrNull {
                it.productId == productId && it.deviceId == deviceId
            }
            // 从 device 的 channelIdList 中移除已删除的通道
            device?.channelIdList?.let { (it as MutableCollection<String?>).remove(channelId) }
            // 若设备在分组缓存中已没有 AP 和通道，从缓存中移除
            if (entry.key != "-1") {
                if (device?.apIdList.isNullOrEmpty() && device?.channelIdList.isNullOrEmpty()) {
                    (entry.value as MutableCollection<ShowedHomeDeviceInfo?>).remove(device)
                    // 从设备排序缓存中删除
                    removeDeviceSort(
                        HomeListHelper.getLongPart(entry.key),
                        productId,
                        deviceId,
                        HomeListHelper.getFirstPart(entry.key)
                    )
                    loadDeviceSortAsync(null, "")
                }
            }
        }
        if (isShared == true) {
            if (info?.channelList?.size == 0 && info.apList?.size == 0) {
                removeDeviceFromCaches(productId, deviceId)
            }
        }
    }

    /**
     * Drops the device from the full-record map, from every group's showed list and from every
     * group's order. It then queues DeviceSortRefreshTask with an empty family id, which persists
     * the default group's showed list.
     */
    fun removeDeviceFromCaches(productId: String?, deviceId: String?) {
        deviceCache.map.remove(HomeListHelper.joinKeyParts(productId, deviceId))
        groupedDeviceCache.removeDeviceFromAllGroups(productId, deviceId)
        removeDeviceFromSort(productId, deviceId)
        loadDeviceSortAsync(null, "")
    }

    fun isDefaultGroup(groupId: Long): Boolean {
        return groupId == getDefaultGroupId()
    }

    /**
     * Same as buildHomeDeviceList with its default family id "-1".
     */
    fun getHomeDeviceList(groupId: Long): MutableList<HomeDeviceInfo> {
        return buildHomeDeviceList(groupId)
    }

    /**
     * The group ids go to the grouped cache as their decimal strings.
     */
    fun removeGroups(groupIds: List<Long>) {
        val ids: MutableList<String> = mutableListOf()
        for (groupId in groupIds) {
            ids.add(groupId.toString())
        }
        groupedDeviceCache.removeGroups(ids)
    }

    /**
     * Changes the status on the cached channel record in place; an unknown device or channel is
     * ignored.
     */
    fun updateChannelStatus(productId: String?, deviceId: String, channelId: String, status: String) {
        val channelInfo = findChannelInfo(productId, deviceId, channelId)
        channelInfo?.status = status
    }

    fun updateDeviceStatus(productId: String?, deviceId: String, status: String) {
        val homeDeviceInfo = getHomeDeviceInfo(productId, deviceId)
        if (homeDeviceInfo != null) homeDeviceInfo.status = status
    }

    fun refreshDeviceLiteState(isInit: Boolean) {
        deviceLitesCache.updateDeviceLitesRefreshState(isInit)
    }

    /**
     * Clears only the full records, the showed groups and the lite lists; device order, homepage
     * maps, paging tokens and basic info stay.
     */
    fun clearAllCaches() {
        deviceCache.map.clear()
        groupedDeviceCache.map.clear()
        deviceLitesCache.clearAll()
    }

    /**
     * Empties the device's AP list and its AP id list in every group. Then, from every group
     * except the one keyed composeFamilyKey("", -1L), it drops entries left with neither APs nor
     * channels, together with their order key.
     */
    fun removeApFromCaches(productId: String?, deviceId: String?) {
        val homeDeviceInfo = getHomeDeviceInfo(productId, deviceId)

        if (homeDeviceInfo != null) homeDeviceInfo.apList?.clear()
        for (entry in groupedDeviceCache.map.entries) {
            val device = entry.value.firstOrNull {
                it.productId == productId && it.deviceId == deviceId
            }
            // 清空 device 的 apIdList
            (device?.apIdList as MutableList<String>?)?.clear()
            // 若设备在分组缓存中已没有 AP 和通道，从缓存中移除
            if (entry.key != IdHelper.composeFamilyKey("", -1L)) {
                if (device?.apIdList.isNullOrEmpty() && device?.channelIdList.isNullOrEmpty()) {
                    (entry.value as MutableCollection<ShowedHomeDeviceInfo?>).remove(device)
                    // 从设备排序缓存中删除
                    removeDeviceSort(
                        HomeListHelper.getLongPart(entry.key),
                        productId,
                        deviceId,
                        HomeListHelper.getFirstPart(entry.key)
                    )
                    loadDeviceSortAsync(null, "")

                }
            }
        }
    }

    /**
     * Same steps as removeApFromCaches, applied to channels.
     */
    fun removeChannelFromCaches(productId: String?, deviceId: String?) {
        val homeDeviceInfo = getHomeDeviceInfo(productId, deviceId)
        if (homeDeviceInfo != null) homeDeviceInfo.channelList?.clear()
        for (entry in groupedDeviceCache.map.entries) {
            val device = entry.value.firstOrNull {
                it.productId == productId && it.deviceId == deviceId
            }
            // 清空 device 的 channelIdList
            (device?.channelIdList as MutableList<String>?)?.clear()
            // 若设备在分组缓存中已没有 AP 和通道，从缓存中移除
            if (entry.key != IdHelper.composeFamilyKey("", -1L)) {
                if (device?.apIdList.isNullOrEmpty() && device?.channelIdList.isNullOrEmpty()) {
                    (entry.value as MutableCollection<ShowedHomeDeviceInfo?>).remove(device)
                    // 从设备排序缓存中删除
                    removeDeviceSort(
                        HomeListHelper.getLongPart(entry.key),
                        productId,
                        deviceId,
                        HomeListHelper.getFirstPart(entry.key)
                    )
                    loadDeviceSortAsync(null, "")
                }
            }
        }
    }

    /**
     * The update methods in this object edit the record this returns.
     */
    fun getHomeDeviceInfo(productId: String?, deviceId: String?): HomeDeviceInfo? {
        return deviceCache.getDevice(productId, deviceId)
    }

    // 按当前家庭查找分组内显示的设备，familyId 参数未参与查找
    fun findHomeDeviceInfo(
        groupId: Long,
        productId: String?,
        deviceId: String?,
        familyId: String = ""
    ): HomeDeviceInfo? {
        val defaultNameSpace: FamilityInfo? = ProviderRouter.getUserProvider().getFamilyInfo()
        // Without family info the empty family id is used; family info whose id is null throws at
        // the !!.
        val familyId: String = if (defaultNameSpace == null) "" else defaultNameSpace.familyId!!
        val groupKey: String? = IdHelper.composeFamilyKey(familyId, groupId)
        val showedHomeDeviceInfo = groupKey?.let {
            groupedDeviceCache.findDevice(
                it,
                productId,
                deviceId
            )
        }
        // Null when the group has no entry for the device or the device has no full record.
        return showedToHomeDeviceInfo(showedHomeDeviceInfo)
    }

    fun updateDeviceName(productId: String?, deviceId: String, name: String) {
        val homeDeviceInfo = getHomeDeviceInfo(productId, deviceId)
        if (homeDeviceInfo != null) homeDeviceInfo.name = name
    }

    fun restoreCache(groupId: Long) {
        restoreCacheFor(groupId, "")
    }

    /**
     * The showed list is restored before the full records, because getShowedDevices at the end
     * joins both and skips showed entries that have no full record. The key formats match
     * saveShowedCache and saveHomeDeviceCache.
     */
    fun restoreCacheFor(groupId: Long, familyId: String = "") {
        val userId = ProviderRouter.getUserProvider().getUserId()
        val groupKey: String? = IdHelper.composeFamilyKey(familyId, groupId)
        val showCacheKey = "showedCahe" + userId + "$" + groupKey
        val jsonKey = "homeCahe" + userId
        val cache: DataStore = this.dataStore
        val showCacheJson: String? = cache.getString(showCacheKey)
        val jsonCache: String? = cache.getString(jsonKey)
        try {
            // A missing or unreadable stored list ends in the catch and leaves the group cache
            // untouched; an empty list is not stored either.
            val cacheList: CopyOnWriteArrayList<ShowedHomeDeviceInfo> =
                Gson().fromJson(showCacheJson, ShowedDeviceListType().getType())
            val showedCache = groupedDeviceCache
            if (!cacheList.isEmpty()) {
                showedCache.map.put(groupKey, cacheList)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        val cacheMap: MutableMap<String, HomeDeviceInfo> = mutableMapOf()
        // Parsed with fastjson into string pairs keyed by joined ids; each value is then read with
        // Gson as one HomeDeviceInfo.
        val map: Map<String, String>? =
            JSON.parseObject(jsonCache, StringMapType())
        if (map != null) {
            for ((key, value) in map) {
                val homeDeviceInfo: HomeDeviceInfo = Gson().fromJson(value, HomeDeviceInfoType().getType())
                cacheMap.put(key, homeDeviceInfo)
            }
        }
        if (cacheMap.isNotEmpty()) {
            val deviceList = cacheMap.values.toList()
            deviceCache.updateDevices(deviceList)
            // refreshAll is true here, but the list is never empty at this point, so saveBasicInfo
            // only adds records and never clears them.
            saveBasicInfo(groupId, true, deviceList, familyId)
            saveMediaInfos(deviceList)
            syncDeviceKeys(deviceList)
        }
        // The saved order replaces the in-memory order only when DataStore holds one, since
        // putDeviceSortKeys ignores null.
        putDeviceSortKeys(
            groupId,
            getDeviceSortList(groupId, familyId),
            familyId
        )
        HomeListHelper.uploadDeviceLoginParams(getShowedDevices(groupId, familyId))
    }

    @Throws(BusinessException::class)
    fun loadDeviceInfo(groupId: Long, productId: String?, deviceId: String?): HomeDeviceInfo {
        // Unlike queryDeviceInfo, this goes through fetchDeviceInfo, so a device without a product
        // id also triggers the device manager's fetchDevice.
        return fetchDeviceInfo(groupId, productId, deviceId, true)
    }

    fun buildHomeDeviceList(groupId: Long = -1, familyId: String = "-1"): MutableList<HomeDeviceInfo> {
        val showedDeviceList: MutableList<HomeDeviceInfo> =
            getShowedDevices(groupId, familyId)
        // The device count comes from this group's lite list; when that is empty, the number of
        // showed devices is used instead.
        var deviceAmount: Int = getDeviceLites(groupId, if (familyId != "") familyId else "").size
        if (deviceAmount == 0) {
            deviceAmount = showedDeviceList.size
        }
        // 设备数在 2..32 时，未排序的设备在前，已排序的设备按保存的顺序在后
        if (2 <= deviceAmount && deviceAmount < 33) {
            // Example: showed [A, B, C] with saved order [C, A] leaves [B] in the map, then
            // getExtraDevices appends C and A, giving [B, C, A]. Outside 2..32 the showed order is
            // returned as it is.
            val deviceSortKeyList = getDeviceSortKeys(groupId, familyId)
            val showedDeviceMap: MutableMap<String, HomeDeviceInfo> = LinkedHashMap()
            for (homeDeviceInfo in showedDeviceList) {
                val key = HomeListHelper.joinKeyParts(homeDeviceInfo.productId, homeDeviceInfo.deviceId)
                showedDeviceMap[key] = homeDeviceInfo
            }
            deviceSortKeyList?.forEach {
                if (showedDeviceMap.containsKey(it)) {
                    showedDeviceMap.remove(it)
                }
            }
            val deviceList: MutableList<HomeDeviceInfo> = mutableListOf()
            val unpropertyDeviceList: MutableCollection<HomeDeviceInfo> = showedDeviceMap.values
            deviceList.addAll(unpropertyDeviceList)
            // Ordered devices are resolved through findHomeDeviceInfo, which looks in the current
            // family's group; keys that do not resolve there are left out.
            val extraDeviceList: MutableList<HomeDeviceInfo> =
                getExtraDevices(groupId, familyId)
            deviceList.addAll(extraDeviceList)
            // Both branches return clones rather than the cached objects.
            return cloneHomeDevices(deviceList)
        } else {
            return cloneHomeDevices(showedDeviceList)
        }
    }

    fun isDeviceListRefreshing(): Boolean {
        return deviceListRefreshing
    }

    /**
     * Runs only for group -1, which is also the default argument, so a call without a group id
     * always subscribes.
     */
    private fun subscribeDeviceProperties(groupId: Long = -1, deviceList: List<HomeDeviceInfo>) {
        if (groupId != -1L) {
            return
        }
        val deviceIdList = ArrayList<IDeviceIdImpl>()
        for (homeDeviceInfo in deviceList) {
            // IoT-catalog devices with a product id subscribe each homepage property separately by
            // its numeric ref; a property that is not a whole number makes toInt throw.
            if (!TextUtils.isEmpty(homeDeviceInfo.productId) && HomeDeviceInfo.DeviceCatalog.IOT.name == homeDeviceInfo.catalog) {
                homeDeviceInfo.homepage?.forEach {
                    if (it.property != null) {
                        val property = Property()
                        property.setRef(it.property!!.toInt())
                        val deviceId =
                            IDeviceIdImpl(homeDeviceInfo.deviceId, homeDeviceInfo.productId, "", "")
                        DevicePropertyManager.getInstance()
                            .subscribe(deviceId, property, HomeMessageDispatch)
                    }
                }
            } else {
                // Any other device adds one id per AP and one per channel, or a single id for the
                // device itself with channel "-1" when it has neither; all of these are subscribed
                // in one batch at the end.
                if (homeDeviceInfo.apList != null) {
                    for (apInfo in homeDeviceInfo.apList) {
                        val deviceId = IDeviceIdImpl(apInfo.deviceId, "", "-1", apInfo.apId)
                        deviceIdList.add(deviceId)
                    }
                }
                if (homeDeviceInfo.channelList != null) {
                    for (channelInfo in homeDeviceInfo.channelList) {
                        val deviceId = IDeviceIdImpl(
                            channelInfo.deviceId,
                            channelInfo.productId,
                            channelInfo.channelId,
                            ""
                        )
                        deviceIdList.add(deviceId)
                    }
                }
                if ((homeDeviceInfo.channelList == null || homeDeviceInfo.channelList.isEmpty()) && (homeDeviceInfo.apList == null || homeDeviceInfo.apList.isEmpty())
                ) {
                    val deviceId =
                        IDeviceIdImpl(homeDeviceInfo.deviceId, homeDeviceInfo.productId, "-1", "")
                    deviceIdList.add(deviceId)
                }
            }
        }
        DevicePropertyManager.getInstance().subscribe(deviceIdList, HomeMessageDispatch)
    }

    fun findDeviceInfo(groupId: Long, productId: String?, deviceId: String?): HomeDeviceInfo? {
        return findHomeDeviceInfo(groupId, productId, deviceId)
    }

    /**
     * Joins the group's showed entries with the full records. The result is empty when the key is
     * null or the group has no entries.
     */
    private fun getShowedDevices(groupId: Long, familyId: String): MutableList<HomeDeviceInfo> {
        val showedDeviceList: MutableList<HomeDeviceInfo> = mutableListOf()
        val groupKey: String? = IdHelper.composeFamilyKey(familyId, groupId)
        val cachedList: List<ShowedHomeDeviceInfo>? = groupKey?.let { groupedDeviceCache.getDevices(it) }
        if (!cachedList.isNullOrEmpty()) {
            showedDeviceList.addAll(showedListToHome(cachedList))
        }
        return showedDeviceList
    }

    private fun getExtraDevices(groupId: Long, familyId: String): MutableList<HomeDeviceInfo> {
        // Walks the group's order in sequence, resolving each key by its first and second parts;
        // unresolved keys and entries already added (by equals) are skipped.
        val deviceSortKeyList = getDeviceSortKeys(groupId, familyId)
        val extraDeviceInfoList: MutableList<HomeDeviceInfo> = mutableListOf()
        deviceSortKeyList?.forEach {
            val homeDeviceInfo: HomeDeviceInfo? = findHomeDeviceInfo(
                groupId, HomeListHelper.getFirstPart(it), HomeListHelper.getSecondPart(it)
            )
            if (homeDeviceInfo != null && !extraDeviceInfoList.contains(homeDeviceInfo)) {
                extraDeviceInfoList.add(homeDeviceInfo)
            }
        }
        return extraDeviceInfoList
    }

    /**
     * Runs DeviceSortRefreshTask on HomeDeviceCacheHolder; with a null handler no result message
     * is sent.
     */
    private fun loadDeviceSortAsync(resultHandler: Handler?, families: String = "") {
        val refreshTask: BusinessTask = DeviceSortRefreshTask(resultHandler, families)
        HomeDeviceCacheHolder.execute(refreshTask)
    }

    fun getDeviceSortKeys(groupId: Long, familyId: String = ""): MutableList<String>? {
        val groupKey: String? = IdHelper.composeFamilyKey(familyId, groupId)
        // Null when the group has no order in memory.
        return stringListCache.map.get(groupKey) as MutableList<String>?
    }

    /** Takes the given "productId$deviceId" keys out of the group's device order. */
    fun removeDeviceKeys(groupId: Long, keys: List<String>, familyId: String) {
        val sortKeys = getDeviceSortKeys(groupId, familyId) ?: return
        putDeviceSortKeys(groupId, sortKeys.filterNot { keys.contains(it) }, familyId)
    }

    fun putDeviceSortKeys(groupId: Long, idList: List<String>?, familyId: String) {
        val groupKey: String? = IdHelper.composeFamilyKey(familyId, groupId)
        // A null list leaves the current order in place, so this cannot clear it.
        if (idList != null) {
            stringListCache.map.put(groupKey, idList)
        }

    }

    fun loadBasicInfoList(
        groupId: Long,
        isRefresh: Boolean,
        familyId: String
    ): BasicInfoQueryResponse {
        LogUtils.d(
            "deviceListTag",
            "开始获取基本列表-1: " + System.currentTimeMillis() + " " + DateUtils.formatMillis(
                System.currentTimeMillis(),
                "HH:mm:ss.SSS"
            )
        )
        // With isRefresh true the request asks for the first page: count 0 and an empty token.
        // Otherwise it sends the number of devices already shown in the group and the token kept
        // from the last response; after one full page that is 32 and that page's token.
        val deviceAmount = resolveDeviceCount(groupId, isRefresh, familyId)
        val transferStr = getTransferStr(groupId, isRefresh, familyId)
        val response = homeDeviceApi.queryBasicInfo(
            groupId, deviceAmount, transferStr, ITEM_PER_REQUEST, 40000
        )
        val groupKey = IdHelper.composeFamilyKey(familyId, groupId)
        response?.let { resp ->
            val newTransferStr = resp.transferStr
            // The token is kept only when the response carries one, so a response without a token
            // leaves the previous one for the next page.
            if (newTransferStr != null && groupKey != null) {
                this@HomeDeviceCacheManager.transferStrMap.put(groupKey, newTransferStr)
            }
        }
        val fetchedList: List<HomeDeviceInfo>? = response?.deviceList
        val deviceList: List<HomeDeviceInfo> = fetchedList ?: ArrayList()
        LogUtils.d(
            "deviceListTag",
            "获取基本列表结束: " + System.currentTimeMillis() + " " + DateUtils.formatMillis(
                System.currentTimeMillis(),
                "HH:mm:ss.SSS"
            )
        )
        // Basic info and homepage maps go first, then media, showed entries and full records, then
        // subscriptions. The group -1 canary update must come after saveShowedDevices, because
        // buildHomeDeviceList reads what that call just wrote.
        saveBasicInfo(groupId, isRefresh, deviceList, familyId)
        saveMediaInfos(deviceList)
        saveShowedDevices(groupId, isRefresh, deviceList, familyId)
        subscribeDeviceProperties(groupId, deviceList)
        if (groupId == -1L) {
            HomeListHelper.updateMediaCanaryState(this@HomeDeviceCacheManager.buildHomeDeviceList(groupId, familyId))
        }
        saveStreamEntryAddrs(deviceList, isRefresh)
        loadDeviceSortAsync(null, familyId)
        return response
    }

    @Throws(BusinessException::class)
    fun fetchDeviceInfo(
        groupId: Long = -1,
        productId: String?,
        deviceId: String?,
        autoSaveCache: Boolean = true
    ): HomeDeviceInfo {
        val deviceInfo = requestDeviceInfo(groupId, productId, deviceId, autoSaveCache)
        // Devices without a product id are also fetched by the device manager after the request.
        if (TextUtils.isEmpty(productId)) {
            ProviderRouter.getDeviceManagerApi().fetchDevice(deviceId)
        }
        return deviceInfo
    }

    @Throws(BusinessException::class)
    fun queryDeviceInfo(groupId: Long, productId: String?, deviceId: String?): HomeDeviceInfo {
        return requestDeviceInfo(groupId, productId, deviceId, true)
    }

    /**
     * Runs DeviceInfoLoadTask, which calls queryDeviceInfo; the handler gets message what 1 with
     * the device info.
     */
    fun loadDeviceInfoAsync(
        groupId: Long = -1,
        productId: String?,
        deviceId: String?,
        resultHandler: Handler
    ) {
        val loadTask: BusinessTask =
            DeviceInfoLoadTask(resultHandler, groupId, productId, deviceId)
        HomeDeviceCacheHolder.execute(loadTask)
    }

    /**
     * Runs DeviceInfoRefreshTask, which calls loadDeviceInfo; the handler gets message what 1 with
     * the device info.
     */
    fun refreshDeviceInfoAsync(
        groupId: Long = -1,
        productId: String?,
        deviceId: String?,
        resultHandler: Handler
    ) {
        val refreshTask: BusinessTask =
            DeviceInfoRefreshTask(resultHandler, groupId, productId, deviceId)
        HomeDeviceCacheHolder.execute(refreshTask)
    }

    fun getDeviceLites(groupId: Long, familyId: String): List<DeviceLite> {
        val baseDeviceLites =
            deviceLitesCache.getDeviceLites(IOrg.createWithFamily(familyId, groupId))
        // Returns clones, leaving out null entries of the cached list.
        return cloneDeviceLites(baseDeviceLites)
    }

    @Throws(BusinessException::class)
    fun queryDeviceLites(familyId: String, groupId: Long): List<DeviceLite> {
        // For group -1 the lite cache is flagged as refreshing for the whole load; the flag is
        // cleared before a failed page's exception is rethrown, and again after saving.
        val isInit = groupId == -1L
        if (isInit) {
            refreshDeviceLiteState(true)
        }
        val lites: MutableList<DeviceLite> = mutableListOf()
        val liteSize = 128
        var startPos = 0
        var transferStr: String? = ""
        val transferStrMap: MutableMap<Long, String?> = HashMap()
        do {

            LogUtils.d(
                "baseDeviceList--Tag",
                "获取轻量列表单次开始 : " + System.currentTimeMillis() + " " + DateUtils.formatMillis(
                    System.currentTimeMillis(),
                    "HH:mm:ss.SSS"
                )
            )
            val response: BasicListResponse = try {
                homeDeviceApi.listDevices(familyId, groupId, startPos.toLong(), transferStr, liteSize, 40000)
            } catch (e: Throwable) {
                if (isInit) {
                    refreshDeviceLiteState(false)
                }
                throw e
            }
            if (response.transferStr != null) {
                transferStrMap.put(groupId, response.transferStr)
            }
            val pagedLites: List<DeviceLite>? = response.deviceList
            LogUtils.d(
                "baseDeviceList--Tag",
                "获取轻量列表单次结束 : " + System.currentTimeMillis() + " " + DateUtils.formatMillis(
                    System.currentTimeMillis(),
                    "HH:mm:ss.SSS"
                )
            )
            if (pagedLites != null) {
                lites.addAll(pagedLites)
            }
            // Paging stops at the first page shorter than 128 or at a null page: 300 devices take
            // pages of 128, 128 and 44, while exactly 256 need a third, empty call.
            if (pagedLites == null || pagedLites.size != liteSize) {
                break
            }
            startPos = lites.size
            // 后续分页使用服务端返回的 transferStr
            transferStr = transferStrMap[groupId]
        } while (true)
        LogUtils.d(
            "baseDeviceList--Tag",
            "获取轻量列表全部结束: " + System.currentTimeMillis() + " " + DateUtils.formatMillis(
                System.currentTimeMillis(),
                "HH:mm:ss.SSS"
            )
        )
        // For users with label 1 the list is cut to one lite per product and device id before
        // saving.
        if (ProviderRouter.getUserProvider().getUserInfo().label == 1L) {
            val filteredLites = filterDeviceLites(lites)
            lites.clear()
            lites.addAll(filteredLites)
        }
        saveDeviceLites(groupId, lites, familyId)
        if (isInit) {
            refreshDeviceLiteState(false)
        }
        // The completion event is posted only after the lites are saved and the refresh flag
        // cleared.
        EventBus.getDefault()
            .post(ActionEvent(ActionEvent.refreshDeviceLiteListCompleteAction))
        LogUtils.d(
            "baseDeviceList--Tag",
            "轻量列表保存结束: " + System.currentTimeMillis() + " " + DateUtils.formatMillis(
                System.currentTimeMillis(),
                "HH:mm:ss.SSS"
            )
        )
        return lites
    }

    // 按 productId + deviceId 去重，重复时优先保留带 familyId 的项
    fun filterDeviceLites(list: List<DeviceLite>?): List<DeviceLite> {
        // A null or empty input gives a new empty list.
        if (list != null && list.size > 0) {
            val filteredLites: MutableList<DeviceLite> = ArrayList()
            val liteMap: MutableMap<String, DeviceLite> = LinkedHashMap()
            for (lite in list) {
                val deviceId = lite.deviceId
                var key: String? = null
                if (deviceId != null) {
                    val productId = lite.productId
                    if (productId != null) {
                        key = IdHelper.composeProductKey(productId, deviceId)
                    }
                }
                // A lite missing either id is dropped. A later duplicate replaces the kept one
                // only when it has a family id, and it keeps the first one's position: [A, B, A
                // with family f] gives [A with f, B].
                if (key != null && (!liteMap.containsKey(key) || liteMap.containsKey(key) && !TextUtils.isEmpty(lite.familyId))) {
                    liteMap.put(key, lite)
                }
            }
            if (filteredLites.isEmpty()) {
                filteredLites.addAll(liteMap.values.toList())
            }
            return filteredLites
        }
        return ArrayList()
    }

    private fun resolveDeviceCount(groupId: Long, isRefresh: Boolean, familyId: String): Long {

        // A refresh always starts at count 0; otherwise the count is the group's current showed
        // total.
        return if (!isRefresh) {
            getShowedCount(groupId, familyId)
        } else {
            0
        }

    }

    private fun showedToHomeDeviceInfo(showedHomeDevice: ShowedHomeDeviceInfo?): HomeDeviceInfo? {
        if (showedHomeDevice != null) {
            val source: HomeDeviceInfo? =
                getHomeDeviceInfo(showedHomeDevice.productId, showedHomeDevice.deviceId)
            return buildDeviceWithShowed(showedHomeDevice, source)
        } else {
            return null
        }
    }

    /**
     * Builds one MediaInfo per channel across all devices, sending a missing product id as "", and
     * hands the Gson JSON list to gotoCloudPlayback; an empty device list still sends "[]".
     */
    private fun saveMediaInfos(deviceList: List<HomeDeviceInfo>) {
        val mediaInfoList = mutableListOf<MediaInfo>()
        for (homeDeviceInfo in deviceList) {
            val channelInfoList = homeDeviceInfo.channelList
            if (channelInfoList != null) {
                for (channelInfo in channelInfoList) {
                    val mediaInfo = MediaInfo(
                        channelInfo.deviceId,
                        channelInfo.channelId,
                        if (TextUtils.isEmpty(channelInfo.productId)) "" else channelInfo.productId,
                        channelInfo.mediaConfig,
                        channelInfo.role,
                        channelInfo.status,
                        channelInfo.picUrl,
                        channelInfo.picType,
                        channelInfo.vas
                    )
                    mediaInfoList.add(mediaInfo)
                }
            }
        }
        val strList = Gson().toJson(mediaInfoList, MediaInfoListType().getType())
        val mediaProvider: PlaybackRouter = ProviderRouter.getIotPlaybackRouter()
        mediaProvider.gotoCloudPlayback(strList)
    }

    /**
     * Devices without a product id go into the first list as bare device ids, and the rest go into
     * the second as joined product and device keys; both lists are passed to removeIots.
     */
    private fun syncDeviceKeys(deviceList: List<HomeDeviceInfo>) {
        val devices = mutableListOf<String>()
        val productIds = mutableListOf<String>()
        for (device in deviceList) {
            if (TextUtils.isEmpty(device.productId)) {
                device.deviceId?.let { devices.add(it) }
                continue
            } else {
                productIds.add(HomeListHelper.joinKeyParts(device.productId, device.deviceId))
            }
        }
        ProviderRouter.getDeviceManagerApi().removeIots(devices, productIds)
    }

    private fun saveShowedDevices(
        groupId: Long,
        refreshAll: Boolean,
        deviceList: List<HomeDeviceInfo>,
        familyId: String
    ) {
        // The caches get clones, so they never share objects with the caller's list.
        val previous = mutableListOf<HomeDeviceInfo>()
        for (item in deviceList) {
            previous.add(item.clone())
        }
        // A full refresh of group -1 that returns no devices wipes the device, grouped and lite
        // caches and stores nothing.
        if (refreshAll && groupId == -1L && deviceList.isEmpty()) {
            clearAllCaches()
            return
        }
        val showedList = HomeListHelper.toShowedDeviceInfoList(groupId, previous)
        val groupKey: String? = IdHelper.composeFamilyKey(familyId, groupId)
        if (groupKey != null) {
            groupedDeviceCache.updateDevices(refreshAll, groupKey, showedList)
        }
        deviceCache.updateDevices(previous)
        HomeListHelper.uploadDeviceLoginParams(deviceList)
    }

    /**
     * Returns a clone of the full record whose channel and AP lists are cut to the ids in the
     * showed entry, in that entry's order: channels [c0, c1, c2] with ids [c2, c0] become [c2,
     * c0]. Unknown ids are skipped, and null when there is no full record.
     */
    private fun buildDeviceWithShowed(
        showedHomeDevice: ShowedHomeDeviceInfo,
        sourceDevice: HomeDeviceInfo?
    ): HomeDeviceInfo? {
        if (sourceDevice == null) {
            return null
        }
        val deviceCopy = sourceDevice.clone()
        val showedChannels = ArrayList<HomeChannelInfo>()
        showedHomeDevice.channelIdList?.forEach {
            val channel = deviceCopy.channelList?.firstOrNull { ch -> it == ch.channelId }
            if (channel != null) {
                showedChannels.add(channel)
            }
        }
        deviceCopy.channelList?.clear()
        deviceCopy.channelList?.addAll(showedChannels)

        val showedAps = ArrayList<HomeApInfo>()
        showedHomeDevice.apIdList?.forEach {
            val ap = deviceCopy.apList?.firstOrNull { a -> it == a.apId }
            if (ap != null) {
                showedAps.add(ap)
            }
        }
        deviceCopy.apList?.clear()
        deviceCopy.apList?.addAll(showedAps)
        return deviceCopy
    }


    // 最多保存两个取流入口地址
    private fun saveStreamEntryAddrs(
        deviceList: List<HomeDeviceInfo>,
        refreshAll: Boolean
    ) {
        // Addresses are stored only on a full refresh.
        if (!refreshAll) {
            return
        }
        // Keeps the first two distinct non-null addresses in list order, and duplicates take no
        // slot: a, a, b, c gives {a, b}.
        val addrSet = LinkedHashSet<String>()
        for (info in deviceList) {
            val addrStr = info.streamEntryAddrV3
            if (addrStr != null && addrSet.size < 2) {
                addrSet.add(addrStr)
            }
        }
        if (addrSet.size > 0) {
            RemoteServerManager.saveRemoteServers(addrSet)
        }
    }

    private fun saveBasicInfo(groupId: Long, refreshAll: Boolean, deviceList: List<HomeDeviceInfo>, familyId: String) {
        // A full refresh of group -1 with no devices clears the basic-info cache instead of
        // storing anything.
        if (refreshAll && groupId == -1L && deviceList.isEmpty()) {
            basicInfoCacheManager.clearBasicInfo()
            return
        }
        val basicDeviceList: MutableList<BasicDeviceInfo> = ArrayList<BasicDeviceInfo>()
        for (info in deviceList) {
            val basicDevice: BasicDeviceInfo = toBasicDeviceInfo(info)
            basicDeviceList.add(basicDevice)
            // The homepage maps are filled from the same devices as the basic info.
            cacheHomepage(info)
        }
        basicInfoCacheManager.putDeviceBasicInfoList(basicDeviceList)
    }

    /**
     * Copies a HomeDeviceInfo, with its channels and APs, into the basic-info model kept by
     * BasicInfoCacheManager.
     */
    private fun toBasicDeviceInfo(info: HomeDeviceInfo): BasicDeviceInfo {
        val basicChannelList = mutableListOf<BasicChannelInfo>()
        val channels = info.channelList
        if (channels != null) {
            for (channel in channels) {
                val basicChannel = BasicChannelInfo(
                    channel.productId,
                    channel.deviceId,
                    channel.channelId,
                    channel.channelName,
                    channel.status,
                    channel.lastOffLineTime,
                    channel.rules,
                    channel.picUrl,
                    channel.picType,
                    channel.role,
                    channel.canBeUpgrade,
                    channel.refs,
                    channel.propertiesMap,
                    null,
                    channel.vasRights
                )
                LogUtils.d("propertiesMap", "channel.propertiesMap " + channel.propertiesMap)
                basicChannelList.add(basicChannel)
            }
        }
        val basicApList = mutableListOf<BasicApInfo>()
        val apList = info.apList
        if (apList != null) {
            for (ap in apList) {
                val basicAp = BasicApInfo(
                    ap.deviceId,
                    ap.apId,
                    ap.apName,
                    ap.role,
                    ap.canBeUpgrade,
                    ap.status,
                    ap.rules
                )
                basicApList.add(basicAp)
            }
        }
        val deviceInfo = BasicDeviceInfo(
            info.productId,
            info.deviceId,
            info.icon,
            info.name,
            info.catalog,
            info.originalCatalog,
            info.channelNum,
            info.status,
            info.lastOffLineTime,
            info.helpDoc,
            info.role,
            info.canBeUpgrade,
            info.rules,
            info.refs,
            info.propertiesMap,
            info.vasRights, "", "", basicChannelList, basicApList
        )
        // The basic model carries the group control flag as text, so it is stringified here.
        deviceInfo.groupControlFlag = info.groupControlFlg.toString()
        return deviceInfo
    }

    @Throws(BusinessException::class)
    fun requestDeviceInfo(groupId: Long, productId: String?, deviceId: String?, autoSaveCache: Boolean): HomeDeviceInfo {
        val deviceInfo = homeDeviceApi.getDeviceInfo(productId, deviceId, 40000)
        if (deviceInfo != null) {
            // The device's own family id feeds the group key only for users with label 1 whose
            // device has one; in every other case the empty family id is used.
            val familyIdRecord = if (ProviderRouter.getUserProvider().getUserInfo().label == 1L && !TextUtils.isEmpty(deviceInfo.familyId)) deviceInfo.familyId else ""
            cacheDeviceInfo(groupId, deviceInfo, autoSaveCache, familyIdRecord!!)
            updateDeviceLite(deviceInfo)
            basicInfoCacheManager.putDeviceBasicInfo(toBasicDeviceInfo(deviceInfo))
            HomeListHelper.updateMediaCanaryByDevice(deviceInfo)
            val deviceList = mutableListOf<HomeDeviceInfo>()
            deviceList.add(deviceInfo)
            cacheHomepage(deviceInfo)
            saveMediaInfos(deviceList)
            // Uses the default group -1, so a single fetched device always gets its properties
            // subscribed.
            subscribeDeviceProperties(deviceList = deviceList)
            // Queues a sort refresh with the empty family id, which persists the default group.
            loadDeviceSortAsync(null)
        }
        return deviceInfo
    }

    /**
     * Updates the cached showed entry when the group already has one, whatever autoSaveCache is. A
     * new entry is added only with autoSaveCache and a key. A clone goes into the full-record map,
     * then the update event is posted.
     */
    private fun cacheDeviceInfo(groupId: Long, deviceInfo: HomeDeviceInfo, autoSaveCache: Boolean, familyId: String) {
        val deviceCopy = deviceInfo.clone()
        val groupKey: String? = IdHelper.composeFamilyKey(familyId, groupId)
        val showedDevice = HomeListHelper.toShowedDeviceInfo(groupId, deviceInfo)
        val cachedShowedDevice = groupKey?.let {
            groupedDeviceCache.findDevice(it, deviceInfo.productId, deviceInfo.deviceId)
        }
        if (cachedShowedDevice == null) {
            if (autoSaveCache && groupKey != null) {
                groupedDeviceCache.addDevice(groupKey, showedDevice)
            }
        } else {
            cachedShowedDevice.isUnfold = showedDevice.isUnfold
            cachedShowedDevice.apIdList = showedDevice.apIdList
            cachedShowedDevice.channelIdList = showedDevice.channelIdList
        }
        deviceCache.updateDevice(deviceInfo.clone())
        postDeviceEvent(deviceCopy.productId, deviceCopy.deviceId)
        val deviceList = mutableListOf<HomeDeviceInfo>()
        deviceList.add(deviceCopy)
        HomeListHelper.uploadDeviceLoginParams(deviceList)
    }

    private fun getDeviceLite(homeOrFamilyId: Long, productId: String?, deviceId: String?): DeviceLite? {
        // Lites fetched for a single device live under the null family.
        val cacheKey: IOrg = IOrg.createWithFamily(null, homeOrFamilyId)
        return deviceLitesCache.getDeviceLiteById(cacheKey, productId, deviceId)
    }

    /**
     * A device missing from the group -1 lite list is created and put first; its fields and its
     * channel and AP lites are then overwritten from the fetched info.
     */
    private fun updateDeviceLite(deviceInfo: HomeDeviceInfo) {
        var targetDeviceLite: DeviceLite? = getDeviceLite(-1L, deviceInfo.productId, deviceInfo.deviceId)
        if (targetDeviceLite == null) {
            targetDeviceLite = DeviceLite()
            val cacheKey: IOrg = IOrg.createWithFamily(null, -1L)
            deviceLitesCache.putFirst(cacheKey, targetDeviceLite)
        }
        fillDeviceLite(targetDeviceLite, deviceInfo)
        updateChannelLites(targetDeviceLite, deviceInfo)
        updateApLites(targetDeviceLite, deviceInfo)
    }

    private fun fillDeviceLite(deviceLite: DeviceLite, deviceInfo: HomeDeviceInfo) {
        deviceLite.productId = deviceInfo.productId
        deviceLite.deviceName = deviceInfo.name
        deviceLite.deviceId = deviceInfo.deviceId
        deviceLite.catalog = deviceInfo.catalog
        deviceLite.deviceModelName = deviceInfo.name
        deviceLite.channelNum = deviceInfo.channelNum
        deviceLite.catalogIcon = deviceInfo.catalogIcon
        deviceLite.groupControlFlg = deviceInfo.groupControlFlg
    }

    private fun updateChannelLites(deviceLite: DeviceLite, deviceInfo: HomeDeviceInfo) {
        val latestChannels = buildChannelLites(deviceInfo)
        val channelLites = deviceLite.channelLites
        // The lite's own lists are cleared and refilled, not replaced.
        channelLites.clear()
        channelLites.addAll(latestChannels)
    }

    private fun updateApLites(deviceLite: DeviceLite, deviceInfo: HomeDeviceInfo) {
        val latestAps = buildApLites(deviceInfo)
        val apLites = deviceLite.apLites
        apLites.clear()
        apLites.addAll(latestAps)
    }

    private fun buildApLites(deviceInfo: HomeDeviceInfo): List<ApLite> {
        val apList = deviceInfo.apList
        val apLites: MutableList<ApLite> = ArrayList()
        if (apList != null) {
            for (apInfo in apList) {
                apLites.add(
                    ApLite(deviceInfo.productId, apInfo.deviceId, apInfo.apId, apInfo.apName, apInfo.catalogIcon)
                )
            }
        }
        return apLites
    }

    private fun buildChannelLites(deviceInfo: HomeDeviceInfo): List<ChannelLite> {
        val channelList = deviceInfo.channelList
        val channelLites: MutableList<ChannelLite> = ArrayList()
        if (channelList != null) {
            for (channelInfo in channelList) {
                channelLites.add(
                    ChannelLite(
                        channelInfo.productId,
                        channelInfo.deviceId,
                        channelInfo.channelId,
                        channelInfo.channelName,
                        channelInfo.catalogIcon
                    )
                )
            }
        }
        return channelLites
    }

    /**
     * Stores under "showedCahe" plus user id, "$" and the group key, the key restoreCacheFor
     * reads; a null list writes nothing.
     */
    internal fun saveShowedCache(groupId: Long, deviceList: List<ShowedHomeDeviceInfo>?, familyId: String) {
        if (deviceList != null) {
            val fullKey: String
            val jsonString: String
            jsonString = Gson().toJson(deviceList)
            val userId = ProviderRouter.getUserProvider().getUserId()
            val groupKey: String? = IdHelper.composeFamilyKey(familyId, groupId)
            fullKey = "showedCahe" + userId + "$" + groupKey
            dataStore.putString(fullKey, jsonString)
        }
    }

    /**
     * Keeps only the showed devices that have a full record and replaces the whole map stored
     * under "homeCahe" plus the user id; restoreCacheFor reads it back.
     */
    internal fun saveHomeDeviceCache(deviceList: List<ShowedHomeDeviceInfo>?) {
        if (deviceList == null) {
            return
        }
        val deviceMap = mutableMapOf<String, HomeDeviceInfo>()
        for (showedDevice in deviceList) {
            val device = getHomeDeviceInfo(showedDevice.productId, showedDevice.deviceId)
            val key = HomeListHelper.joinKeyParts(showedDevice.productId, showedDevice.deviceId)
            if (device != null) {
                deviceMap.put(key, device)
            }
        }
        val userId = ProviderRouter.getUserProvider().getUserId()
        val fullKey = "homeCahe" + userId
        val jsonString = Gson().toJson(deviceMap)
        dataStore.putString(fullKey, jsonString)
    }

    private fun showedListToHome(deviceList: List<ShowedHomeDeviceInfo>?): MutableList<HomeDeviceInfo> {
        val homeDeviceList: MutableList<HomeDeviceInfo> = ArrayList<HomeDeviceInfo>()
        if (deviceList != null) {
            for (showedDevice in deviceList) {
                val device = showedToHomeDeviceInfo(showedDevice)
                if (device != null) {
                    homeDeviceList.add(device)
                }
            }
        }
        return homeDeviceList
    }

    private fun cloneHomeDevices(deviceList: List<HomeDeviceInfo>?): MutableList<HomeDeviceInfo> {
        val result: MutableList<HomeDeviceInfo> = ArrayList<HomeDeviceInfo>()
        if (deviceList != null) {
            for (deviceInfo in deviceList) {
                result.add(deviceInfo.clone())
            }
        }
        return result
    }

    private fun cloneDeviceLites(deviceLites: List<DeviceLite?>?): MutableList<DeviceLite> {
        val result: MutableList<DeviceLite> = ArrayList<DeviceLite>()
        if (deviceLites != null) {
            for (deviceLite in deviceLites) {
                deviceLite?.let { result.add(it.clone()) }
            }
        }
        return result
    }

    private fun getShowedCount(groupId: Long, familyId: String): Long {
        val groupKey: String? = IdHelper.composeFamilyKey(familyId, groupId)
        val showedDevices: List<ShowedHomeDeviceInfo>? = groupedDeviceCache.map.get(groupKey)
        return if (showedDevices == null) {
            0
        } else {
            showedDevices.size.toLong()
        }

    }

    /**
     * A refresh always starts from the empty token; otherwise the group's last token, or "" when
     * none is kept.
     */
    private fun getTransferStr(groupId: Long, isRefresh: Boolean, familyId: String): String {
        if (isRefresh) {
            return ""
        }
        val groupKeyPU = IdHelper.composeFamilyKey(familyId, groupId)
        val transfer = transferStrMap[groupKeyPU] ?: ""
        return transfer
    }

    /**
     * Family id "-1" maps to a null family in the lite cache key. A non-empty list replaces the
     * group's lites with clones; an empty or null list clears the group, and for group -1 every
     * lite list.
     */
    private fun saveDeviceLites(groupId: Long, lites: List<DeviceLite>?, familyId: String) {
        if (lites != null && !lites.isEmpty()) {
            val familyIdCache: String? =
                if ("-1" == familyId) null else familyId
            val cacheKey: IOrg = IOrg.createWithFamily(familyIdCache, groupId)
            deviceLitesCache.clear(cacheKey)
            val clonedLites = ArrayList<DeviceLite?>()
            for (lite in lites) {
                clonedLites.add(lite.clone())
            }
            val putCacheKey: IOrg = IOrg.createWithFamily(if ("-1" == familyId) null else familyId, groupId)
            deviceLitesCache.put(putCacheKey, clonedLites)
            return
        }
        val clearCacheKey: IOrg = IOrg.createWithFamily(if ("-1" == familyId) null else familyId, groupId)
        deviceLitesCache.clear(clearCacheKey)
        if (groupId == -1L) {
            deviceLitesCache.clearAll()
        }

    }

    fun saveDeviceSortKeys(groupId: Long, keys: List<String>?, familyId: String) {
        // A null or empty list is neither persisted nor put in memory.
        if (keys == null || keys.isEmpty()) {
            return
        }
        val userId = ProviderRouter.getUserProvider().getUserId()
        val groupKeyJ = IdHelper.composeFamilyKey(familyId, groupId)
        val storageKey = "deviceSort$" + userId + "$" + groupKeyJ
        val joined = StringBuffer()
        // Empty keys are skipped and the trailing separator removed: ["k1", "", "k2"] is stored as
        // "k1-k2".
        for (key in keys) {
            if (key.isNotEmpty()) {
                joined.append(key)
                joined.append(JOINER)
            }
        }
        if (joined.endsWith(JOINER)) {
            joined.deleteCharAt(joined.length - 1)
        }
        dataStore.putString(storageKey, joined.toString())
        putDeviceSortKeys(groupId, keys, familyId)
    }

    private fun getDeviceSortList(groupId: Long, familyId: String): MutableList<String>? {
        val fullKey: String
        val sortString: String?
        val resolvedSortList: MutableList<String>?
        val userId = ProviderRouter.getUserProvider().getUserId()
        val groupKeyZ: String? = IdHelper.composeFamilyKey(familyId, groupId)
        fullKey = "deviceSort$" + userId + "$" + groupKeyZ
        sortString = dataStore.getString(fullKey)
        // When nothing is stored this returns null.
        val pieces: List<String>? = sortString?.split(JOINER)
        resolvedSortList = pieces?.toMutableList()
        return resolvedSortList
    }

    /**
     * Removes the device from one group's in-memory order, then persists that group's order on a
     * background thread.
     */
    private fun removeDeviceSort(
        groupId: Long,
        productId: String?,
        deviceId: String?,
        familyId: String
    ) {
        val targetId: String = HomeListHelper.joinKeyParts(productId, deviceId)
        val groupKey: String? = IdHelper.composeFamilyKey(familyId, groupId)
        val cacheMap = stringListCache.map
        if (cacheMap != null) {
            val deviceSortList: MutableList<String>? =
                cacheMap.get(groupKey) as MutableList<String>?
            deviceSortList?.remove(targetId)
        }
        ThreadUtils.execute {
            saveDeviceSortKeys(groupId, getDeviceSortKeys(groupId, familyId), familyId)
        }

    }

    /**
     * Removes the device key from every group's in-memory order, then persists every group's order
     * on a background thread, splitting each key back into group id and family id.
     */
    private fun removeDeviceFromSort(productId: String?, deviceId: String?) {
        val map = stringListCache.map
        if (map != null) {
            for (entry in map.entries) {
                val targetId: String = HomeListHelper.joinKeyParts(productId, deviceId)
                val cache = entry.value as MutableList<String>?
                cache?.remove(targetId)
            }
        }
        ThreadUtils.execute {
            val map = stringListCache.map
            if (map != null) {
                for (entry in map.entries) {
                    saveDeviceSortKeys(
                        HomeListHelper.getLongPart(entry.key),
                        entry.value as List<String>?,
                        HomeListHelper.getFirstPart(entry.key)
                    )
                }
            }
        }


    }

    private fun postDeviceEvent(productId: String?, deviceId: String?) {
        // Listeners receive the ids under "device_id" and "product_id".
        val event: ActionEvent = ActionEvent(ActionEvent.deviceInfoUpdatedAction)
        val extras = Bundle()
        extras.putString("device_id", deviceId)
        extras.putString("product_id", productId)
        event.setExtras(extras)
        EventBus.getDefault().post(event)
    }

    /**
     * Null when the device, its AP list or the AP is missing.
     */
    private fun findApInfo(productId: String?, deviceId: String?, apId: String?): HomeApInfo? {
        return getHomeDeviceInfo(productId, deviceId)?.apList?.firstOrNull { it.apId == apId }

    }

    fun getApInfo(productId: String?, deviceId: String?, apId: String?): HomeApInfo? {
        val apInfo: HomeApInfo? = findApInfo(productId, deviceId, apId)
        return apInfo?.clone_2()
    }

    fun updateApName(productId: String?, deviceId: String, apId: String, name: String) {
        val apInfo: HomeApInfo? = findApInfo(productId, deviceId, apId)
        // This and the other AP and channel update methods change the cached record in place and
        // ignore unknown ids.
        if (apInfo != null) apInfo.apName = name

    }

    fun updateApStatus(productId: String?, deviceId: String, apId: String, status: String) {
        val apInfo: HomeApInfo? = findApInfo(productId, deviceId, apId)
        if (apInfo != null) apInfo.status = status
    }

    fun updateApShareToOthers(
        productId: String?,
        deviceId: String,
        apId: String,
        shareToOthersState: String
    ) {
        val apInfo: HomeApInfo? = findApInfo(productId, deviceId, apId)
        if (apInfo != null) apInfo.shareToOthers = shareToOthersState
    }

    private fun findChannelInfo(
        productId: String?,
        deviceId: String?,
        channelId: String?
    ): HomeChannelInfo? {
        return getHomeDeviceInfo(productId, deviceId)?.channelList?.firstOrNull { it.channelId == channelId }
    }

    fun getChannelInfo(
        productId: String?,
        deviceId: String?,
        channelId: String?
    ): HomeChannelInfo? {
        val channelInfo: HomeChannelInfo? = findChannelInfo(productId, deviceId, channelId)
        return channelInfo?.clone_2()
    }

    fun updateChannelName(
        productId: String?,
        deviceId: String,
        channelId: String,
        name: String
    ) {
        val channelInfo: HomeChannelInfo? = findChannelInfo(productId, deviceId, channelId)
        if (channelInfo != null) channelInfo.channelName = name
    }

    fun updateChannelShareToOthers(
        productId: String?,
        deviceId: String,
        channelId: String,
        shareToOthersState: String
    ) {
        val channelInfo: HomeChannelInfo? = findChannelInfo(productId, deviceId, channelId)
        if (channelInfo != null) channelInfo.shareToOthers = shareToOthersState
    }

    fun updateChannelPic(
        productId: String?,
        deviceId: String,
        channelId: String,
        picType: String,
        picUrl: String
    ) {
        val channelInfo: HomeChannelInfo? = findChannelInfo(productId, deviceId, channelId)
        // Both fields change together, and only when the channel is found.
        if (channelInfo != null) channelInfo.picType = picType
        if (channelInfo != null) channelInfo.picUrl = picUrl
    }

    // 以 "property$propertyValue" 为 key 缓存首页属性的图标和文案
    private fun cacheHomepage(deviceInfo: HomeDeviceInfo) {
        deviceInfo.homepage?.forEach {
            // Example: property "12" with value "1" gives key "12$1"; a later device with the same
            // pair overwrites it.
            val key = it.property + "$" + it.propertyValue
            propertyIconMap.put(key, it.propertyIcon)
            propertyContentMap.put(key, it.propertyContent)
            // Area "2", in any letter case, goes to the area map and every other area to the card
            // map, while the icon, text and entry maps take every entry.
            if ("2".equals(it.propertyArea, true)) {
                areaPropertyDataIdMap.put(key, it.propertyValue)
            } else {
                propertyDataIdMap.put(key, it.propertyValue)
            }
            propertyEnumMap.put(key, it.copy())
        }
    }

    fun updateHomepageIcon(
        productId: String?,
        deviceId: String?,
        property: String,
        propertyIcon: String
    ) {
        val homeDeviceInfo = getHomeDeviceInfo(productId, deviceId)
        // Changes the first entry with this property, whatever its area.
        homeDeviceInfo?.homepage?.firstOrNull { it.property == property }?.propertyIcon =
            propertyIcon

    }

    fun updateHomepageContent(productId: String?, deviceId: String?, property: String, propertyContent: String) {
        val homeDeviceInfo = getHomeDeviceInfo(productId, deviceId)
        homeDeviceInfo?.homepage?.firstOrNull { it.property == property }?.propertyContent =
            propertyContent
    }

    fun updateHomepageValue(productId: String?, deviceId: String?, property: String, propertyValue: String) {
        val homeDeviceInfo = getHomeDeviceInfo(productId, deviceId)
        // Sets the first entry with this property, whatever its area; updateAreaPropertyValue
        // matches only area "2" entries.
        homeDeviceInfo?.homepage?.firstOrNull { it.property == property }?.propertyValue = propertyValue
    }

    fun updateDeviceShareToOthers(productId: String?, deviceId: String, shareToOthersState: String) {
        val homeDeviceInfo = getHomeDeviceInfo(productId, deviceId)
        if (homeDeviceInfo != null) homeDeviceInfo.shareToOthers = shareToOthersState
    }

    /** Sets the value of the device's related-area (propertyArea "2") homepage entry. */
    fun updateAreaPropertyValue(productId: String?, deviceId: String?, property: String, propertyValue: String) {
        val homeDeviceInfo = getHomeDeviceInfo(productId, deviceId)
        homeDeviceInfo?.homepage?.firstOrNull { it.property == property && "2".equals(it.propertyArea, true) }
            ?.propertyValue = propertyValue
    }

    /** Puts the icon and text of a known value (from getPropertyEnumMap) on the device's entry. */
    fun updatePropertyEnum(productId: String?, deviceId: String?, property: String, propertyEnum: HomePage) {
        // Returns early when the device or a matching homepage entry is missing.
        val page = getHomeDeviceInfo(productId, deviceId)?.homepage?.firstOrNull { it.property == property } ?: return
        page.propertyIcon = propertyEnum.propertyIcon
        page.propertyContent = propertyEnum.propertyContent
    }

    /**
     * Reloads the device's info, which caches the homepage values it knows (see cacheHomepage);
     * the handler gets the device info when done.
     */
    fun loadPropertyEnums(groupId: Long, productId: String?, deviceId: String?, resultHandler: Handler) {
        refreshDeviceInfoAsync(groupId, productId, deviceId, resultHandler)
    }

}

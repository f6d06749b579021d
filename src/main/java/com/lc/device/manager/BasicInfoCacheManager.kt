package com.lc.device.manager

import com.alibaba.android.arouter.launcher.ARouter
import com.lc.device.cache.BasicDeviceInfoCache
import com.lc.device.model.BasicApInfo
import com.lc.device.model.BasicChannelInfo
import com.lc.device.model.BasicDeviceInfo
import com.lc.device.provider.IScreenProvider
import com.lc.device.screen.IScreen
import com.lc.lib.iot.ThingManager

/**
 * 设备基础信息
 */
object BasicInfoCacheManager {

    private val deviceBasicInfoModel: BasicDeviceInfoCache = BasicDeviceInfoCache

    /**
     * 深拷贝列表
     */
    private fun cloneDevices(list: List<BasicDeviceInfo>): List<BasicDeviceInfo> {
        // A new list holding clone() of every item, in the same order. An empty input gives an
        // empty list.
        val result: MutableList<BasicDeviceInfo> = ArrayList()
        for (item in list) {
            result.add(item.clone())
        }
        return result
    }

    @Suppress("SameParameterValue")
    private fun getBasicApFromCache(productId: String?, deviceId: String?, apId: String?): BasicApInfo? {
        // Returns the cached BasicApInfo itself, not a copy. The update methods depend on this to
        // change the cache in place, and the public getBasicAp wraps it in clone(). If several
        // aps share an apId, the first one in apList wins. A null apId matches an ap whose apId is
        // also null.
        val basicDeviceInfo = getBasicDeviceFromCache(productId, deviceId)
        var basicApInfo: BasicApInfo? = null
        basicDeviceInfo?.apList?.takeIf { it.isNotEmpty() }?.let {
            for (ap in it) {
                if (ap.apId == apId) {
                    basicApInfo = ap
                    break
                }
            }
        }
        return basicApInfo
    }

    @Suppress("SameParameterValue")
    private fun getBasicChannelFromCache(
        productId: String?,
        deviceId: String?,
        channelId: String?
    ): BasicChannelInfo? {
        // Same contract as getBasicApFromCache. It returns the live cached channel, the first
        // match by channelId, or null when the device, its channelList or a match is missing. An
        // empty list is skipped before the loop.
        val basicDeviceInfo = getBasicDeviceFromCache(productId, deviceId)
        var basicChannelInfo: BasicChannelInfo? = null
        basicDeviceInfo?.channelList?.takeIf { it.isNotEmpty() }?.let {
            for (channel in it) {
                if (channel.channelId == channelId) {
                    basicChannelInfo = channel
                    break
                }
            }
        }
        return basicChannelInfo
    }

    @Suppress("SameParameterValue")
    private fun getBasicDeviceFromCache(productId: String?, deviceId: String?): BasicDeviceInfo? =
        deviceBasicInfoModel.get(productId, deviceId)

    /**************
     * public
     **************/

    /**
     * 清空ap列表
     *
     * @param productId productId
     * @param deviceId  deviceId
     */
    @Suppress("unused")
    fun clearAps(productId: String?, deviceId: String?) {
        // The list is cleared in place. The device entry stays in the cache. Nothing happens if
        // the device or its apList is missing.
        getBasicDeviceFromCache(productId, deviceId)?.apList?.clear()
    }

    /**
     * 清空所有数据
     */
    fun clearBasicInfo() {
        // Empties the whole cache. Objects already returned by the getters are copies and keep
        // their values.
        deviceBasicInfoModel.clearAll()
    }

    /**
     * 清空通道列表(清除所有通道)
     *
     * @param productId productId
     * @param deviceId  deviceId
     */
    fun clearChannels(productId: String?, deviceId: String?) {
        // Clears every channel in place but keeps the device. Pair with deleteDevice to drop the
        // entry itself.
        getBasicDeviceFromCache(productId, deviceId)?.channelList?.clear()
    }

    /**
     * 删除设备ap
     *
     * @param productId productId
     * @param deviceId  deviceId
     * @param apId      apId
     * @param isDelIfNoChannels 为true且设备下已无通道和ap时, 删除设备
     */
    @Suppress("SameParameterValue")
    fun deleteAp(productId: String?, deviceId: String?, apId: String?, isDelIfNoChannels: Boolean?) {
        val basicDeviceInfo = getBasicDeviceFromCache(productId, deviceId)
        val delAp = basicDeviceInfo?.apList?.find { it.apId == apId }
        // Only the first matching ap is removed.
        basicDeviceInfo?.apList?.remove(delAp)
        // The device is removed only when both lists exist and are empty. A null channelList gives
        // a null size, which is not 0, so the device is kept.
        if (isDelIfNoChannels == true) {
            val channelListSize = basicDeviceInfo?.channelList?.size
            if (channelListSize == 0 && basicDeviceInfo?.apList?.size == 0) {
                deleteDevice(productId, deviceId)
            }
        }
    }

    /**
     * 删除设备通道
     *
     * @param productId productId
     * @param deviceId  deviceId
     * @param channelId channelId
     * @param isDelIfNoChannels 为true且设备下已无通道和ap时, 删除设备
     */
    @Suppress("SameParameterValue")
    fun deleteChannel(
        productId: String?,
        deviceId: String?,
        channelId: String?,
        isDelIfNoChannels: Boolean?
    ) {
        val basicDeviceInfo = getBasicDeviceFromCache(productId, deviceId)
        val delChannel = basicDeviceInfo?.channelList?.find {
            it?.channelId == channelId
        }
        // Only the first channel whose channelId matches is removed.
        basicDeviceInfo?.channelList?.remove(delChannel)
        if (isDelIfNoChannels == true) {
            // The device is deleted only when both channelList and apList are non-null and empty.
            // A null list never counts as empty here.
            val channelListSize = basicDeviceInfo?.channelList?.size
            if (channelListSize == 0 &&
                basicDeviceInfo?.apList?.size == 0) {
                deleteDevice(productId, deviceId)
            }
        }
    }

    /**
     * 删除设备
     *
     * @param productId productId
     * @param deviceId  deviceId
     */
    fun deleteDevice(productId: String?, deviceId: String?) {
        deviceBasicInfoModel.delete(productId, deviceId)
    }

    /**
     * 获取ap 名称
     *
     * @param productId productId
     * @param deviceId  deviceId
     * @param apId      apId
     * @return ap 名称
     */
    @Suppress("SameParameterValue")
    fun getApName(productId: String?, deviceId: String?, apId: String?): String {
        // Returns an empty string when the device, the ap or apName is missing, so callers never
        // get null. The other String getters below follow the same rule.
        var apName: String? = ""
        val basicApInfo = getBasicApFromCache(productId, deviceId, apId)
        basicApInfo?.apName?.let { apName = it }
        return apName.orEmpty()
    }

    /**
     * 获取ap的角色
     *
     * @param productId productId
     * @param deviceId  deviceId
     * @param apId      apId
     * @return ap的角色
     */
    @Suppress("SameParameterValue")
    fun getApRole(productId: String?, deviceId: String?, apId: String?): String {
        var role: String? = ""
        val basicApInfo = getBasicApFromCache(productId, deviceId, apId)
        basicApInfo?.role?.let { role = it }
        return role.orEmpty()
    }

    /**
     * 获取ap的权限
     *
     * @param productId productId
     * @param deviceId  deviceId
     * @param apId      apId
     * @return ap的权限
     */
    @Suppress("SameParameterValue")
    fun getApRules(productId: String?, deviceId: String?, apId: String?): String {
        var rules: String? = ""
        val basicApInfo = getBasicApFromCache(productId, deviceId, apId)
        basicApInfo?.rules?.let { rules = it }
        return rules.orEmpty()
    }

    /**
     * 获取ap 状态
     *
     * @param productId productId
     * @param deviceId  deviceId
     * @param apId      apId
     * @return ap 状态
     */
    @Suppress("SameParameterValue")
    fun getApStatus(productId: String?, deviceId: String?, apId: String?): String {
        var status: String? = ""
        val basicApInfo = getBasicApFromCache(productId, deviceId, apId)
        basicApInfo?.status?.let { status = it }
        return status.orEmpty()
    }

    /**
     * 获取ap
     *
     * @param productId productId
     * @param deviceId  deviceId
     * @param apId      apId
     * @return BasicApInfo
     */
    @Suppress("SameParameterValue")
    fun getBasicAp(productId: String?, deviceId: String?, apId: String?): BasicApInfo? =
        getBasicApFromCache(productId, deviceId, apId)?.clone()

    /**
     * 获取通道
     *
     * @param productId productId
     * @param deviceId  deviceId
     * @param channelId channelId
     * @return BasicChannelInfo
     */
    @Suppress("SameParameterValue")
    fun getBasicChannel(productId: String?, deviceId: String?, channelId: String?): BasicChannelInfo? =
        getBasicChannelFromCache(productId, deviceId, channelId)?.clone()

    /**
     * 获取设备
     *
     * @param productId productId
     * @param deviceId  deviceId
     * @return BasicDeviceInfo
     */
    fun getBasicDevice(productId: String?, deviceId: String?): BasicDeviceInfo? =
        getBasicDeviceFromCache(productId, deviceId)?.clone()

    /**
     * 获取catalog
     *
     * @param productId productId
     * @param deviceId  deviceId
     * @return catalog
     */
    fun getCatalog(productId: String?, deviceId: String?): String {
        var catalog: String? = ""
        val basicDeviceInfo = getBasicDeviceFromCache(productId, deviceId)
        basicDeviceInfo?.catalog?.let { catalog = it }
        return catalog.orEmpty()
    }

    /**
     * 获取设备图标
     *
     * @param productId productId
     * @param deviceId  deviceId
     * @return icon, empty when the device or its icon is missing
     */
    fun getDeviceIcon(productId: String?, deviceId: String?): String {
        return getBasicDeviceFromCache(productId, deviceId)?.icon.orEmpty()
    }

    /**
     * 获取通道名称
     *
     * @param productId productId
     * @param deviceId  deviceId
     * @param channelId channelId
     * @return 通道名称
     */
    @Suppress("SameParameterValue")
    fun getChannelName(productId: String?, deviceId: String?, channelId: String?): String {
        var channelName: String? = ""
        val basicChannelInfo = getBasicChannelFromCache(productId, deviceId, channelId)
        basicChannelInfo?.channelName?.let { channelName = it }
        return channelName.orEmpty()
    }

    /**
     * 获取通道数
     *
     * @param productId productId
     * @param deviceId  deviceId
     * @param channelId channelId
     * @return 通道数
     */
    @Suppress("SameParameterValue")
    fun getChannelNum(productId: String?, deviceId: String?, channelId: String?): Int {
        val basicDeviceInfo = getBasicDeviceFromCache(productId, deviceId)
        // The count comes from the device's channelNum field, not from channelList.size. It is 0
        // when the device is missing or the field is null.
        return basicDeviceInfo?.channelNum ?: 0
    }

    /**
     * 获取通道属性信息
     *
     * @param productId productId
     * @param deviceId  deviceId
     * @param channelId channelId
     * @param ref       属性的Key
     * @return 属性信息
     */
    @Suppress("SameParameterValue")
    fun getChannelProperties(
        productId: String?,
        deviceId: String?,
        channelId: String?,
        ref: String
    ): Any? {
        var properties: Any? = null
        val basicChannelInfo = getBasicChannelFromCache(productId, deviceId, channelId)
        basicChannelInfo?.channelProperties?.let {
            // Reads the id-keyed map, so ref must be a key in the form toIdentifierMap produces.
            // Use getChannelPropertiesRef to look up by the caller's original key.
            properties = it[ref]
        }
        return properties
    }

    /**
     * 获取通道属性信息
     *
     * @param productId productId
     * @param deviceId  deviceId
     * @param channelId channelId
     * @param ref       属性的Key
     * @return 属性信息
     */
    @Suppress("SameParameterValue")
    fun getChannelPropertiesRef(
        productId: String?,
        deviceId: String,
        channelId: String,
        ref: String
    ): Any? {
        var properties: Any? = null
        val basicChannelInfo = getBasicChannelFromCache(productId, deviceId, channelId)
        basicChannelInfo?.channelPropertiesRefs?.let {
            // Reads the map filled with the keys exactly as passed to updateChannelProperties.
            // Returns null when the channel, the map or the key is missing.
            properties = it[ref]
        }
        return properties
    }

    /**
     * 获取通道refs
     *
     * @param productId productId
     * @param deviceId  deviceId
     * @param channelId channelId
     * @return 通道refs
     */
    @Suppress("SameParameterValue")
    fun getChannelRefs(productId: String?, deviceId: String?, channelId: String?): String {
        var channelRefs: String? = ""
        val basicChannelInfo = getBasicChannelFromCache(productId, deviceId, channelId)
        basicChannelInfo?.channelRefs?.let { channelRefs = it }
        return channelRefs.orEmpty()
    }

    /**
     * 获取通道角色
     *
     * @param productId productId
     * @param deviceId  deviceId
     * @param channelId channelId
     * @return 通道角色
     */
    @Suppress("SameParameterValue")
    fun getChannelRole(productId: String?, deviceId: String?, channelId: String?): String {
        var role: String? = ""
        val basicChannelInfo = getBasicChannelFromCache(productId, deviceId, channelId)
        basicChannelInfo?.role?.let { role = it }
        return role.orEmpty()
    }

    /**
     * 获取通道权限
     *
     * @param productId productId
     * @param deviceId  deviceId
     * @param channelId channelId
     * @return 通道权限
     */
    @Suppress("SameParameterValue")
    fun getChannelRules(productId: String?, deviceId: String?, channelId: String?): String {
        var rules: String? = ""
        val basicChannelInfo = getBasicChannelFromCache(productId, deviceId, channelId)
        basicChannelInfo?.rules?.let { rules = it }
        return rules.orEmpty()
    }

    /**
     * 获取通道状态
     *
     * @param productId productId
     * @param deviceId  deviceId
     * @param channelId channelId
     * @return 通道状态
     */
    @Suppress("SameParameterValue")
    fun getChannelStatus(productId: String?, deviceId: String?, channelId: String?): String {
        var status: String? = ""
        val basicChannelInfo = getBasicChannelFromCache(productId, deviceId, channelId)
        basicChannelInfo?.status?.let { status = it }
        return status.orEmpty()
    }

    /**
     * 获取设备列表
     *
     * @return 设备列表
     */
    @Suppress("UNCHECKED_CAST")
    fun getDeviceList(): List<BasicDeviceInfo> {
        var devices: List<BasicDeviceInfo> = ArrayList()
        // Devices are filtered through the "screen_home_device" screen, looked up by ARouter path,
        // before being returned. The result list is built from clone() of each filtered entry,
        // so callers cannot change the cache through it. The apply block only assigns devices, and
        // the let block ignores its receiver and copies that list.
        return ((ARouter.getInstance()
            .build("/Basic/ScreenProvider").navigation() as IScreenProvider)
            .getScreen("screen_home_device") as IScreen<BasicDeviceInfo>).apply {
                devices = this.doScreen(deviceBasicInfoModel.getAll())
            }.let {
                cloneDevices(devices)
            }
    }

    /**
     * 获取设备名称
     *
     * @param productId productId
     * @param deviceId  deviceId
     * @return 设备名称
     */
    fun getDeviceName(productId: String?, deviceId: String?): String {
        var name: String? = ""
        val basicDeviceInfo = getBasicDeviceFromCache(productId, deviceId)
        basicDeviceInfo?.name?.let { name = it }
        return name.orEmpty()
    }

    /**
     * 获取设备属性
     *
     * @param productId productId
     * @param deviceId  deviceId
     * @param ref       属性的Key
     * @return 属性信息
     */
    @Suppress("SameParameterValue")
    fun getDeviceProperties(productId: String?, deviceId: String?, ref: String): Any? {
        var properties: Any? = null
        val basicDeviceInfo = getBasicDeviceFromCache(productId, deviceId)
        basicDeviceInfo?.deviceProperties?.let {
            // Id-keyed device map; see getDevicePropertiesRef for lookup by the original key.
            properties = it[ref]
        }
        return properties
    }

    /**
     * 获取设备属性
     *
     * @param productId productId
     * @param deviceId  deviceId
     * @param ref       属性的Key
     * @return 属性信息
     */
    @Suppress("SameParameterValue")
    fun getDevicePropertiesRef(productId: String?, deviceId: String, ref: String): Any? {
        var properties: Any? = null
        val basicDeviceInfo = getBasicDeviceFromCache(productId, deviceId)
        basicDeviceInfo?.devicePropertiesRefs?.let {
            properties = it[ref]
        }
        return properties
    }

    /**
     * 获取设备refs
     *
     * @param productId productId
     * @param deviceId  deviceId
     * @return 设备refs
     */
    @Suppress("SameParameterValue")
    fun getDeviceRefs(productId: String?, deviceId: String?): String {
        var deviceRefs: String? = ""
        val basicDeviceInfo = getBasicDeviceFromCache(productId, deviceId)
        basicDeviceInfo?.deviceRefs?.let { deviceRefs = it }
        return deviceRefs.orEmpty()
    }

    /**
     * 获取设备角色
     *
     * @param productId productId
     * @param deviceId  deviceId
     * @return 设备角色
     */
    fun getDeviceRole(productId: String?, deviceId: String?): String {
        var role: String? = ""
        val basicDeviceInfo = getBasicDeviceFromCache(productId, deviceId)
        basicDeviceInfo?.role?.let { role = it }
        return role.orEmpty()
    }

    /**
     * 获取设备权限
     *
     * @param productId productId
     * @param deviceId  deviceId
     * @return 设备权限
     */
    fun getDeviceRules(productId: String?, deviceId: String?): String {
        var rules: String? = ""
        val basicDeviceInfo = getBasicDeviceFromCache(productId, deviceId)
        basicDeviceInfo?.rules?.let { rules = it }
        return rules.orEmpty()
    }

    /**
     * 获取设备状态
     *
     * @param productId productId
     * @param deviceId  deviceId
     * @return 设备状态
     */
    fun getDeviceStatus(productId: String?, deviceId: String?): String {
        var status: String? = ""
        val basicDeviceInfo = getBasicDeviceFromCache(productId, deviceId)
        basicDeviceInfo?.status?.let { status = it }
        return status.orEmpty()
    }

    /**
     * 获取通道封面类型
     *
     * @param productId productId
     * @param deviceId  deviceId
     * @param channelId channelId
     * @return 封面类型
     */
    @Suppress("SameParameterValue")
    fun getPicType(productId: String?, deviceId: String?, channelId: String?): String {
        var picType: String? = ""
        val basicChannelInfo = getBasicChannelFromCache(productId, deviceId, channelId)
        basicChannelInfo?.picType?.let { picType = it }
        return picType.orEmpty()
    }

    /**
     * 获取通道封面
     *
     * @param productId productId
     * @param deviceId  deviceId
     * @param channelId channelId
     * @return 封面url
     */
    @Suppress("SameParameterValue")
    fun getPicUrl(productId: String?, deviceId: String?, channelId: String?): String {
        var picUrl: String? = ""
        val basicChannelInfo = getBasicChannelFromCache(productId, deviceId, channelId)
        basicChannelInfo?.picUrl?.let { picUrl = it }
        return picUrl.orEmpty()
    }

    /**
     * 添加基础设备信息
     *
     * @param device device
     */
    fun putDeviceBasicInfo(device: BasicDeviceInfo) {
        // Storing and replacing entries is left to BasicDeviceInfoCache.put. This manager adds no
        // key handling of its own.
        deviceBasicInfoModel.put(device)
    }

    /**
     * 添加基础设备信息列表
     *
     * @param basicDeviceInfoList basicDeviceInfoList
     */
    fun putDeviceBasicInfoList(basicDeviceInfoList: List<BasicDeviceInfo>) {
        deviceBasicInfoModel.put(basicDeviceInfoList)
    }

    /**
     * 修改ap名称
     *
     * @param productId productId
     * @param deviceId  deviceId
     * @param apId      apId
     * @param name      name
     */
    @Suppress("SameParameterValue")
    fun updateApName(productId: String?, deviceId: String?, apId: String?, name: String) {
        val basicApInfo = getBasicApFromCache(productId, deviceId, apId)
        // Writes straight into the cached object returned by the private lookup. Nothing happens
        // when the ap is not found. The other update methods work the same way.
        basicApInfo?.apName = name
    }

    /**
     * 修改ap状态
     *
     * @param productId productId
     * @param deviceId  deviceId
     * @param apId      apId
     * @param status    status
     */
    @Suppress("SameParameterValue")
    fun updateApStatus(productId: String?, deviceId: String?, apId: String?, status: String) {
        val basicApInfo = getBasicApFromCache(productId, deviceId, apId)
        basicApInfo?.status = status
    }

    /**
     * 修改通道封面
     *
     * @param productId productId
     * @param deviceId  deviceId
     * @param channelId channelId
     * @param picUrl    picUrl
     * @param picType   picType
     */
    @Suppress("SameParameterValue")
    fun updateChannelCover(
        productId: String?,
        deviceId: String?,
        channelId: String?,
        picType: String,
        picUrl: String
    ) {
        val basicChannelInfo = getBasicChannelFromCache(productId, deviceId, channelId)
        // Both fields are set on the same cached channel, so picType and picUrl change together.
        // Nothing is written if the channel is absent.
        basicChannelInfo?.picType = picType
        basicChannelInfo?.picUrl = picUrl
    }

    /**
     * 修改通道名称
     *
     * @param productId   productId
     * @param deviceId    deviceId
     * @param channelId   channelId
     * @param name        name
     */
    @Suppress("SameParameterValue")
    fun updateChannelName(
        productId: String?,
        deviceId: String?,
        channelId: String?,
        name: String
    ) {
        val basicChannelInfo = getBasicChannelFromCache(productId, deviceId, channelId)
        basicChannelInfo?.channelName = name
    }

    /**
     * 修改通道属性
     *
     * @param productId     productId
     * @param deviceId      deviceId
     * @param channelId     channelId
     * @param properties    属性 {key: value}
     */
    @Suppress("SameParameterValue")
    fun updateChannelProperties(
        productId: String?,
        deviceId: String?,
        channelId: String?,
        properties: Map<String, Any>
    ) {
        val basicChannelInfo = getBasicChannelFromCache(productId, deviceId, channelId)
        basicChannelInfo?.channelProperties?.let {
            // Channel properties are kept in two maps. channelProperties holds the keys after
            // toIdentifierMap maps them for this productId, and channelPropertiesRefs holds the
            // caller's keys unchanged. Both are written with putAll, so existing keys are
            // overwritten and keys not in properties are kept. If channelProperties is null, only
            // the refs map is updated.
            it.putAll(ThingManager.getInstance().toIdentifierMap(productId, properties))
        }
        basicChannelInfo?.channelPropertiesRefs?.putAll(properties)
    }

    /**
     * 修改通道状态
     *
     * @param productId productId
     * @param deviceId  deviceId
     * @param channelId channelId
     * @param status    status
     */
    @Suppress("SameParameterValue")
    fun updateChannelStatus(
        productId: String?,
        deviceId: String?,
        channelId: String?,
        status: String
    ) {
        val basicChannelInfo = getBasicChannelFromCache(productId, deviceId, channelId)
        basicChannelInfo?.status = status
    }

    /**
     * 修改设备名称
     *
     * @param productId productId
     * @param deviceId  deviceId
     * @param name      name
     */
    @Suppress("SameParameterValue")
    fun updateDeviceName(productId: String?, deviceId: String?, name: String) {
        val basicDeviceInfo = getBasicDeviceFromCache(productId, deviceId)
        basicDeviceInfo?.name = name
    }

    /**
     * 修改设备密码
     */
    @Suppress("UNUSED_PARAMETER")
    fun updateDevicePassword(productId: String?, deviceId: String?, password: String) {
        val basicDeviceInfo = getBasicDeviceFromCache(productId, deviceId)
        basicDeviceInfo?.devicePassword = password
    }

    /**
     * 修改设备属性
     *
     * @param productId     productId
     * @param deviceId      deviceId
     * @param properties    属性 {key: value}
     */
    @Suppress("SameParameterValue")
    fun updateDeviceProperties(
        productId: String?,
        deviceId: String?,
        properties: Map<String, Any>
    ) {
        val basicDeviceInfo = getBasicDeviceFromCache(productId, deviceId)
        basicDeviceInfo?.deviceProperties?.let {
            // Same split as for channels. deviceProperties gets the keys mapped by
            // toIdentifierMap, and devicePropertiesRefs gets the caller's keys. Each map is
            // skipped on its own when it is null.
            it.putAll(ThingManager.getInstance().toIdentifierMap(productId, properties))
        }
        basicDeviceInfo?.devicePropertiesRefs?.putAll(properties)
    }

    /**
     * 修改设备状态
     *
     * @param productId productId
     * @param deviceId  deviceId
     * @param status    status
     */
    @Suppress("SameParameterValue")
    fun updateDeviceStatus(productId: String?, deviceId: String?, status: String) {
        val basicDeviceInfo = getBasicDeviceFromCache(productId, deviceId)
        basicDeviceInfo?.status = status
    }
}

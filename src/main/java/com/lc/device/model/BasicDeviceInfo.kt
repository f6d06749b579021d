/*
 * Holds the basic information for one device and derives lazy views from it. productId, refs and
 * propertiesMap are turned into identifier-based values through ThingManager, and the raw
 * properties map is also kept. Each lazy value is computed on its first read, so later changes to
 * propertiesMap do not reach a value already read. clone gives a copy with its own channel and AP
 * lists.
 */
package com.lc.device.model

import com.alibaba.fastjson.TypeReference
import com.lc.btl.util.JsonHelper
import com.lc.device.vas.VasRights
import com.lc.lib.iot.ThingManager
import java.io.Serializable

/**
 * 最基础的设备信息
 */
data class BasicDeviceInfo(
    private val _productId: String?,
    val deviceId: String,
    val icon: String?,
    var name: String,
    val catalog: String?,
    val originalCatalog: String?,
    val channelNum: Int,
    var status: String,
    var lastOffLineTime: String?,
    val helpDoc: String?,
    val role: String,
    var canBeUpgrade: Boolean = false,
    val rules: String?,
    private val refs: String?,
    var propertiesMap: String?,
    val vasRights: VasRights?,
    val deviceUsername: String?,
    var devicePassword: String?,
    var channelList: MutableList<BasicChannelInfo>,
    var apList: MutableList<BasicApInfo>
) : Serializable {
    /**
     * A null product id becomes an empty string, so the lookups below never receive null.
     */
    val productId: String = _productId ?: ""
    /**
     * It is declared in the body, so copy and equals ignore it; clone carries it over by hand.
     */
    var groupControlFlag = "0"
    val deviceRefs: String by lazy {
        ThingManager.getInstance().refsToIdentifiers(productId, refs)
    }
    /**
     * Yields an empty HashMap when propertiesMap is null or fromJson returns null.
     */
    val deviceProperties: MutableMap<String, Any> by lazy {
        propertiesMap?.let {
            JsonHelper.fromJson<Map<String, Any>>(it, object : TypeReference<Map<String, Any>>() {}.type)?.let { propMap ->
                ThingManager.getInstance().toIdentifierMap(productId, propMap)
            }
        } ?: HashMap()
    }
    /**
     * The same JSON is kept with its original keys and no identifier mapping.
     */
    val devicePropertiesRefs: HashMap<String, Any> by lazy {
        propertiesMap?.let {
            JsonHelper.fromJson<HashMap<String, Any>>(it, object : TypeReference<HashMap<String, Any>>() {}.type)
        } ?: HashMap()
    }

    /**
     * With SOURCE retention the annotation is not present at runtime, but its constants are.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class OriginalCatalog {
        companion object {
            const val Sweeper = "Sweeper"
            const val SweeperWithChannel = "#Sweeper"
        }
    }

    // 拷贝设备信息，通道列表和 AP 列表复制为新的列表
    fun clone(): BasicDeviceInfo {
        // A plain copy would share the list objects; the new ArrayLists keep adding or removing
        // items on the clone from touching the original, though the items are still shared.
        return copy(_productId = _productId, deviceId = deviceId, icon = icon, name = name, catalog = catalog,
            originalCatalog = originalCatalog, channelNum = channelNum, status = status, lastOffLineTime = lastOffLineTime,
            helpDoc = helpDoc, role = role, canBeUpgrade = canBeUpgrade, rules = rules, refs = refs, propertiesMap = propertiesMap,
            vasRights = vasRights, deviceUsername = deviceUsername, devicePassword = devicePassword, channelList = ArrayList<BasicChannelInfo>(
            ).apply { addAll(channelList) }, apList = ArrayList<BasicApInfo>().apply { addAll(apList) }).apply { groupControlFlag = this@BasicDeviceInfo.groupControlFlag }
    }
}

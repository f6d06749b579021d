/*
 * Serializable channel record that keeps its raw product id, refs and properties JSON private and
 * exposes views derived from them. Each lazy view is computed on its first read and reused
 * afterwards; clone passes the raw values, so a clone derives its own views again.
 */
package com.lc.device.model

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.lc.device.vas.Vas
import com.lc.device.vas.VasRights
import com.lc.lib.iot.ThingManager
import java.io.Serializable
import java.util.HashMap

data class BasicChannelInfo(
    private val _productId: String?,
    val deviceId: String,
    val channelId: String,
    var channelName: String,
    var status: String,
    val lastOffLineTime: String?,
    val rules: String?,
    var picUrl: String?,
    var picType: String?,
    val role: String,
    var canBeUpgrade: Boolean = false,
    private val refs: String?,
    private val propertiesMap: String?,
    val vas: List<Vas>?,
    val vasRights: VasRights? //设备权益状态
) : Serializable {
    //为空时返回空字符串
    val productId: String
        get() = _productId ?: ""

    /**
     * 由refs转换得到的标识符定义
     */
    val channelRefs: String by lazy {
        // Uses productId, so a null _productId reaches ThingManager as an empty string.
        ThingManager.getInstance().refsToIdentifiers(productId, refs)
    }

    /**
     * 子设备属性的标识符值map
     */
    val channelProperties: MutableMap<String, Any?> by lazy {
        // fastjson returns null for a null or empty string, and that null goes to toIdentifierMap
        // unchanged.
        val refsMap = JSON.parseObject(this.propertiesMap, object : TypeReference<Map<String, Any?>>() {})
        return@lazy ThingManager.getInstance().toIdentifierMap(productId, refsMap)
    }
    /**
     * 以原始键解析的子设备属性值map
     */
    val channelPropertiesRefs: HashMap<String, Any?> by lazy {
        val refsMap = JSON.parseObject(this.propertiesMap, object : TypeReference<HashMap<String, Any?>>() {})
        // A missing or empty JSON string gives an empty map here instead of null.
        return@lazy refsMap ?: HashMap()
    }

    /**
     * 克隆一个新的[BasicChannelInfo]
     * kotlin方法
     */
    fun clone(): BasicChannelInfo {
        // vas and vasRights are passed by reference, so the clone and the original share them.
        return BasicChannelInfo(
            _productId,
            deviceId,
            channelId,
            channelName,
            status,
            lastOffLineTime,
            rules,
            picUrl,
            picType,
            role,
            canBeUpgrade,
            refs,
            propertiesMap,
            vas,
            vasRights
        )
    }
}

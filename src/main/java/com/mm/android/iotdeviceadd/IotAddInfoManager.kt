/*
 * Works out which network-configuration steps to show while adding an IoT device, from the device
 * info and network introduction it holds. Each step getter goes through findConfigItem to match
 * the current config mode to a network item, then picks a unit of that item by numeric type and
 * returns its steps. createDeviceInfo and createNetWorkInfo must both run before any getter,
 * because deviceInfo and netWorkInfo are lateinit and reading them earlier throws.
 */
package com.mm.android.iotdeviceadd

import com.mm.android.iotdeviceadd.entity.BindIotResponse
import com.mm.android.iotdeviceadd.entity.QueryNetworkIntroduction
import com.mm.android.iotdeviceadd.entity.QueryNetworkItem
import com.mm.android.iotdeviceadd.entity.QueryNetworkSteps
import com.mm.android.iotdeviceadd.helper.isNotNull
import java.io.Serializable
import java.util.Locale

class IotAddInfoManager : Serializable {

    lateinit var deviceInfo: IotDeviceAddInfo

    lateinit var netWorkInfo: QueryNetworkIntroduction

    var addReport: IotDeviceAddReport = IotDeviceAddReport()

    lateinit var bindIotResponse: BindIotResponse

    var canBeUpgrade: Boolean = false

    fun createDeviceInfo() {
        // Takes the device info handed over through IotDeviceAddCallbacks and then clears it
        // there, so a second call without a new setDeviceInfo throws on the !! assertion.
        this.deviceInfo = IotDeviceAddCallbacks.getDeviceInfo()!!
        IotDeviceAddCallbacks.setDeviceInfo(null)
    }

    fun createNetWorkInfo(netWorkInfo: QueryNetworkIntroduction) {
        this.netWorkInfo = netWorkInfo
    }

    private fun findConfigItem(): QueryNetworkItem? {
        // Picks the network item whose lowercased communicate value equals the current config
        // mode's value, else the first whose value is a substring of it; null when none matches.
        val defaultItem = netWorkInfo.item.find {
            deviceInfo.curConfigMode.value == it.communicate.lowercase(Locale.ROOT)
        } ?: netWorkInfo.item.find {
            deviceInfo.curConfigMode.value
                .contains(it.communicate.lowercase(Locale.ROOT))
        }
        return defaultItem
    }

    /**
     * 根据type寻找对应配网步骤
     * @param type 0-指南，1-配网，3-业务完成
     */
    private fun findSteps(type: Int): List<QueryNetworkSteps>? {
        val defaultItem = findConfigItem()
        // Returns the steps of the first unit whose type equals the argument; null when no item
        // matches, the item has no units, or no unit has that type.
        val steps =
            defaultItem?.units?.takeIf { !it.isNullOrEmpty() }?.find { it.type == type }?.steps
        return steps
    }

    /**
     * 获取业务完成失败页面步骤
     */
    fun getFailedStep(): QueryNetworkSteps? = getCompleteSteps()?.firstOrNull { it.isFallback == "0" }

    /**
     * 获取业务完成成功页面步骤
     */
    fun getSuccessStep(): QueryNetworkSteps? = getCompleteSteps()?.firstOrNull { it.isFallback == "1" }

    /**
     * 获取业务完成页面步骤
     */
    private fun getCompleteSteps(): List<QueryNetworkSteps>? = findSteps(3)

    /**
     * 向下兼容的配网步骤
     */
    private fun guideSteps(): List<QueryNetworkSteps>? = findSteps(0)

    /**
     * 获取新的配网步骤
     */
    fun getNewGuideSteps(): List<QueryNetworkSteps>? = findSteps(4)

    /**
     * 获取步骤对应子设备的添加步骤
     */
    fun getConfigSteps(): List<QueryNetworkSteps>? = findSteps(1)

    /**
     * 根据协议版本和配网方式获取对应的一次性添加的步骤
     */
    fun getOneConfigStep(): QueryNetworkSteps? {
        // Only "v1" and "v2" are handled: v1 takes the first type-0 step, v2 the first type-1
        // step, and any other version gives null.
        return when (netWorkInfo.version) {
            "v1" -> {
                guideSteps()?.firstOrNull()
            }
            "v2" -> {
                getConfigSteps()?.first()
            }
            else -> null
        }
    }

    fun initGuideSteps(steps: MutableList<QueryNetworkSteps>) {
        guideSteps()?.let {
            steps.addAll(it)
            // addAll appends, so removeLast drops the last guide step just added; for example,
            // three guide steps under v1 with IotWifi leave two in the caller's list, and entries
            // already there stay.
            if (deviceInfo.curConfigMode == ConfigMode.IotWifi &&
                netWorkInfo.version == "v1" &&
                it.size > 1
            ) {
                steps.removeLast()
            }
        }
    }

    fun isRoute(): Boolean{
        val defaultItem = findConfigItem()
        // True when the matched item has any unit whose name contains "router" (case-sensitive);
        // false when no item matches or no unit name contains it.
        val steps = defaultItem?.units?.firstOrNull { it.name?.contains("router") == true}
        return steps.isNotNull()
    }

    /**
     * 获取批量添加成功页步骤
     */
    fun getBatchSuccessStep(): QueryNetworkSteps? = getBatchCompleteSteps()?.firstOrNull { it.isFallback == "1" }

    /**
     * 获取批量添加失败页步骤
     */
    fun getBatchFailedStep(): QueryNetworkSteps? = getBatchCompleteSteps()?.firstOrNull { it.isFallback == "0" }

    /**
     * 获取批量添加业务完成页面步骤
     */
    private fun getBatchCompleteSteps(): List<QueryNetworkSteps>? {
        val defaultItem = findConfigItem()
        // Unlike findSteps(3), the unit must also have addType "batch".
        val steps = defaultItem?.units?.takeIf { !it.isNullOrEmpty() }?.find { it.type == 3 && it.addType == "batch" }?.steps
        return steps
    }

    var hasFreeStrategyReceive = false
}

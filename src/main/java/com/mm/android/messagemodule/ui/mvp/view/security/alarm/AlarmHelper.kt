/*
 * Turns an alarm statistics response into per-type color and count maps for a chart, makes the
 * matching date labels, and builds channel entries from device list elements. Ability strings are
 * comma-separated tokens. hasAbility goes through storeAbilities, so every check replaces the list
 * held in the shared abilities field, including the checks made while building channel items.
 * Catalog and model-name checks decide whether a channel keeps its own name or takes the device
 * name.
 */
package com.mm.android.messagemodule.ui.mvp.view.security.alarm

import android.os.Build
import android.text.TextUtils
import androidx.annotation.RequiresApi
import com.telberen.client.api.cloud.message.GetDeviceAlarmMessageStatistics
import com.telberen.client.api.device.list.DeviceBasicListPageGetByCondition.ResponseData.DeviceListElement
import com.lc.device.model.BasicDeviceInfo
import com.mm.android.messagemodule.ui.mvp.view.security.channelinfo.ChannelInfo
import com.mm.android.mobilecommon.entity.device.DHDevice
import java.util.Calendar
import kotlin.math.pow

object AlarmHelper {

    /**
     * Holds the last list split by storeAbilities. Every hasAbility call with a non-empty string
     * overwrites it.
     */
    private var abilities: List<String>? = null

    /**
     * getAlarmTypes returns this same array instance, so a caller that changes its elements
     * changes it here too.
     */
    private val alarmTypes = arrayOf("humanAlarm", "motionAlarm", "packageAlarm", "carAlarm", "petAlarm", "abSoundAlarm", "other")

    /**
     * Splits on every comma without trimming, so "a, b" yields "a" and " b", and "a,,b" yields an
     * empty middle token. Empty input yields an empty list.
     */
    private fun splitAbilities(abilities: String): MutableList<String>{
        val list: MutableList<String> = ArrayList()

        if (TextUtils.isEmpty(abilities)) return list

        val split = abilities.split(",".toRegex()).toTypedArray()

        split.apply {
            list.addAll(this)
        }

        return list
    }

    /**
     * Appends an underscore after every key, including the last one. For example, joinKeys("a",
     * "b") gives "a_b_", and no keys give an empty string.
     */
    fun joinKeys(vararg keys: String): String {
        val sb = StringBuilder()
        for (key in keys) {
            sb.append(key).append("_")
        }

        return sb.toString()
    }

    /**
     * Maps each recognised alarm type to its color, in order of first appearance. When a type
     * recurs across statistics elements, the later color overwrites the earlier one. Unrecognised
     * types are dropped.
     */
    fun getAlarmColors(response: GetDeviceAlarmMessageStatistics.Response): LinkedHashMap<String, String> {
        val result = LinkedHashMap<String, String>()
        val statistics: List<GetDeviceAlarmMessageStatistics.ResponseData.StatisticsElement> = response.data.statistics

        for (item in statistics) {
            for (alarmCount in item.alarms) {
                when (alarmCount.type) {
                    "humanAlarm" -> result["humanAlarm"] = alarmCount.color
                    "motionAlarm" -> result["motionAlarm"] = alarmCount.color
                    "packageAlarm" -> result["packageAlarm"] = alarmCount.color
                    "petAlarm" -> result["petAlarm"] = alarmCount.color
                    "callAlarm" -> result["callAlarm"] = alarmCount.color
                    "carAlarm" -> result["carAlarm"] = alarmCount.color
                    "abSoundAlarm" -> result["abSoundAlarm"] = alarmCount.color
                    "other" -> result["other"] = alarmCount.color
                }
            }
        }
        return result
    }

    /**
     * Collects each recognised type's counts in statistics order, one value per element that
     * reports the type. It then adds a "max" entry holding the largest count seen.
     */
    fun getAlarmCounts(response: GetDeviceAlarmMessageStatistics.Response): LinkedHashMap<String, List<Int>> {
        val result = LinkedHashMap<String, List<Int>>()
        // This is only the initial capacity. A response with more elements still grows the lists.
        val daysCount = 8
        val humanList = ArrayList<Int>(daysCount)
        val motionList = ArrayList<Int>(daysCount)
        val packageList = ArrayList<Int>(daysCount)
        val petList = ArrayList<Int>(daysCount)
        val carList = ArrayList<Int>(daysCount)
        val abSoundList = ArrayList<Int>(daysCount)
        val otherList = ArrayList<Int>(daysCount)
        val callList = ArrayList<Int>(daysCount)
        val maxList = ArrayList<Int>(1)
        // Because max starts at zero, an empty response or all-negative counts give a max of 0.
        var max = 0

        val statistics: List<GetDeviceAlarmMessageStatistics.ResponseData.StatisticsElement> = response.data.statistics

        for (item in statistics) {
            for (alarmCount in item.alarms) {
                val curCount = alarmCount.count
                // This check runs before the type switch, so counts of unrecognised types can
                // still raise the max.
                if (curCount > max) {
                    max = curCount
                }

                when (alarmCount.type) {
                    "humanAlarm" -> {
                        humanList.add(alarmCount.count)
                        // Putting the same list again keeps the key at its first insertion
                        // position in the LinkedHashMap.
                        result["humanAlarm"] = humanList
                    }
                    "motionAlarm" -> {
                        motionList.add(alarmCount.count)
                        result["motionAlarm"] = motionList
                    }
                    "packageAlarm" -> {
                        packageList.add(alarmCount.count)
                        result["packageAlarm"] = packageList
                    }
                    "petAlarm" -> {
                        petList.add(alarmCount.count)
                        result["petAlarm"] = petList
                    }
                    "callAlarm" -> {
                        callList.add(alarmCount.count)
                        result["callAlarm"] = callList
                    }
                    "carAlarm" -> {
                        carList.add(alarmCount.count)
                        result["carAlarm"] = carList
                    }
                    "abSoundAlarm" -> {
                        abSoundList.add(alarmCount.count)
                        result["abSoundAlarm"] = abSoundList
                    }
                    "other" -> {
                        otherList.add(alarmCount.count)
                        result["other"] = otherList
                    }
                }
            }
        }
        maxList.add(max)

        // "max" is put after every type key, so it is always the last entry.
        result["max"] = maxList

        return result
    }

    /**
     * Returns eight "month-day" labels without zero padding. The offset 1 - i runs from -6 at i =
     * 7 to +1 at i = 0. On 10 March the labels run from "3-4" through "3-11".
     */
    fun getRecentDates(): List<String> {
        val result = ArrayList<String>()

        val day = 7
        for (i in day downTo 0) {
            val calendar = Calendar.getInstance()
            calendar.add(Calendar.DATE, -(i - 1))
            // Calendar.MONTH counts from zero, hence the + 1.
            val month = calendar.get(Calendar.MONTH) + 1 as Int

            result.add("$month-${calendar.get(Calendar.DAY_OF_MONTH)}")
        }

        return result
    }

    /**
     * Replaces the shared list and returns that same instance.
     */
    fun storeAbilities(abilities: String): List<String>{
        this.abilities = splitAbilities(abilities)

        return this.abilities!!
    }

    fun getAlarmTypes(): Array<String> {
        return alarmTypes
    }

    /**
     * Tokens must match exactly, so a space after a comma makes that token miss. A null or empty
     * string returns false without touching the stored list.
     */
    fun hasAbility(abilities: String?, ability: String): Boolean {
        if (TextUtils.isEmpty(abilities)) return false

        val abilityList = storeAbilities(abilities!!)

        if (abilityList.contains(ability)) {
            return true
        }
        return false
    }

    // Converts upper-case hex digits that follow a two-character prefix
    fun hexToInt(hex: String): Int {
        // Weight of the first digit after the prefix. For "0x1A" it is 1, giving 1*16 + 10*1 = 26.
        var exponent = hex.length - 3
        var decValue = 0

        for (i in 2 until hex.length) {
            val base = 16.0.pow(exponent.toDouble()).toInt()
            // Any character other than 'A' to 'F' is valued by its distance from '0'.
            decValue += when (hex[i]) {
                        'A' -> 10 * base
                        'B' -> 11 * base
                        'C' -> 12 * base
                        'D' -> 13 * base
                        'E' -> 14 * base
                        'F' -> 15 * base
                        else -> (hex[i] - '0') * base
            }
            --exponent
        }

        return decValue
    }

    /**
     * True for the TS catalog, or for either base station model name compared ignoring case.
     */
    fun isBaseStation(item: DeviceListElement?): Boolean {
        return item != null && (
                DHDevice.DeviceCatalog.TS.name == item.catalog ||
                        "Base Station".equals(item.deviceModelName, true) ||
                        "Base Station Pro".equals(item.deviceModelName, true))
    }

    /**
     * NVR, DVR and HCVR catalogs count as multi-channel outright. Any other device needs one of
     * these: more than one listed channel, a channelNum above 1 (null or unparseable counts as 0),
     * the TS catalog, or a base station model name. A null item returns false.
     */
    fun isMultiChannelDevice(item: DeviceListElement?): Boolean {
        if (item == null) {
            return false
        } else {
            if (DHDevice.DeviceCatalog.NVR.name != item.catalog && DHDevice.DeviceCatalog.DVR.name != item.catalog && DHDevice.DeviceCatalog.HCVR.name != item.catalog) {
                val channelList = item.channelList
                val multiChannel: Int
                if (channelList != null && channelList.size > 1) {
                    multiChannel = 1
                } else if ((item.channelNum?.toIntOrNull() ?: 0) > 1) {
                    multiChannel = 1
                } else {
                    multiChannel = if (DHDevice.DeviceCatalog.TS.name == item.catalog) 1 else 0
                }

                val showChannels: Boolean
                if (multiChannel != 0) {
                    showChannels = true
                } else {
                    showChannels = "Base Station".equals(item.deviceModelName, true) || "Base Station Pro".equals(item.deviceModelName, true)
                }

                if (!showChannels) {
                    return false
                }
            }

            return true
        }
    }

    /**
     * Emits one ChannelInfo per channel of each device. Each channel's timing support comes from
     * the "TimingGraphics" ability, and human detection holds when its strategy status is "using".
     */
    @RequiresApi(Build.VERSION_CODES.N)
    fun buildChannelItems(listElement: List<DeviceListElement>, deviceInfos: List<BasicDeviceInfo>): ArrayList<ChannelInfo> {
        val result = ArrayList<ChannelInfo>()
        val devIds = ArrayList<String>()
        // With online info and at most 16 devices, online devices come first in deviceInfos order.
        // The trailing loop then adds the remaining devices in listElement order. Otherwise every
        // device is emitted in list order.
        if (deviceInfos.size > 0 && listElement.size <= 16) {
            for (element in listElement) {
                devIds.add(element.deviceId)
            }
            for (onlineDevice in deviceInfos) {
                for (d in listElement) {
                    // An id repeated in deviceInfos emits its channels again, because this match
                    // does not check devIds.
                    if (d.deviceId.equals(onlineDevice.deviceId)) {
                        devIds.remove(d.deviceId)

                        val channelList = d.channelList
                        for (channelMapping in channelList) {
                            // Each call also replaces the shared abilities list.
                            val timingSupport = hasAbility(d.ability, "TimingGraphics")
                            val humanDetect = "using" == channelMapping.humanStrategyStatus
                            var channelName = if (TextUtils.isEmpty(channelMapping.channelName)) "" else channelMapping.channelName
                            // Single-channel devices are labelled with the device name instead of
                            // the channel name.
                            if (!isMultiChannelDevice(d)) {
                                channelName = d.deviceName
                            }
                            // Expects cloudCapacity to have a numeric first element. An empty list
                            // or a non-number makes this line throw.
                            result.add(ChannelInfo(channelMapping.channelId, channelName, d.deviceId, timingSupport, humanDetect, d.ability, (d.cloudCapacity[0] as Number).toLong(), channelMapping.vasRights, d.productId ?: ""))
                        }
                    }
                }
            }
        } else {
            for (d in listElement) {
                // devIds is still empty on this branch, so nothing is removed here and the
                // trailing loop adds nothing.
                if (devIds.contains(d.deviceId)) {
                    devIds.remove(d.deviceId)
                }

                val channelList = d.channelList
                for (channelMapping in channelList) {
                    val timingSupport = hasAbility(d.ability, "TimingGraphics")
                    val humanDetect = "using" == channelMapping.humanStrategyStatus
                    var channelName = if (!TextUtils.isEmpty(channelMapping.channelName)) channelMapping.channelName else ""
                    if (!isMultiChannelDevice(d)) {
                        channelName = d.deviceName
                    }
                    result.add(ChannelInfo(channelMapping.channelId, channelName, d.deviceId, timingSupport, humanDetect, d.ability, (d.cloudCapacity[0] as Number).toLong(), channelMapping.vasRights, d.productId ?: ""))
                }
            }
        }
        // Only non-empty after the first branch. It holds listed devices that had no online entry.
        for (devId in devIds) {
            for (d in listElement) {
                if (d.deviceId == devId) {
                    val channelList = d.channelList
                    for (channelMapping in channelList) {
                        val timingSupport = hasAbility(d.ability, "TimingGraphics")
                        val humanDetect = "using" == channelMapping.humanStrategyStatus
                        var channelName = if (!TextUtils.isEmpty(channelMapping.channelName)) channelMapping.channelName else ""
                        if (!isMultiChannelDevice(d)) {
                            channelName = d.deviceName
                        }
                        result.add(ChannelInfo(channelMapping.channelId, channelName, d.deviceId, timingSupport, humanDetect, d.ability, (d.cloudCapacity[0] as Number).toLong(), channelMapping.vasRights, d.productId))
                    }
                }
            }
        }
        return result
    }
}

/*
 * Holds the alarm-statistics state for one screen (a yyyyMMdd date, a timestamp, page and count)
 * and sends requests through a SecurityStatisticsView. bindDevice stores that view as the source
 * and asks it for statistics with a fixed list of types. The fetch methods then read results back
 * from the same source, so they return null until bindDevice has run. loadAlarmTypes rebuilds a
 * fixed, ordered list of alarm type keys on each call.
 */
package com.mm.android.messagemodule.ui.mvp.view.security

import com.telberen.client.api.cloud.message.GetDeviceAlarmMessageStatistics
import com.mm.android.messagemodule.ui.mvp.contract.SecurityStatisticsView
import com.mm.android.messagemodule.entity.DeviceAiAlarmMixDailyReportInfo
import com.mm.android.messagemodule.ui.mvp.view.security.channelinfo.ChannelInfo
import com.mm.android.mobilecommon.utils.DateUtils
import java.util.ArrayList
import java.util.LinkedHashMap

class AlarmMessageState {
    /**
     * Both defaults are taken when the object is created, so they hold the creation time, not the
     * time of later queries.
     */
    var date : String? = DateUtils.formatMillis(System.currentTimeMillis(), "yyyyMMdd")
    var timestamp = System.currentTimeMillis()
    var page = 0
    var count = 0

    var summaryMap = LinkedHashMap<String, String>()
        private set

    private var source : SecurityStatisticsView? = null

    /**
     * 绑定告警数据
     */
    fun bindDevice(
        p: SecurityStatisticsView,
        productId: String,
        deviceId: String,
        channelId: String
    ) {
        // Saved so that the fetch methods below read from the same view that was queried.
        source = p
        val types = arrayListOf<String>()
        types.add("alarmMsg")
        types.add("ability")
        types.add("humanStrategy");
        types.add("vipStrategy");
        p.queryAlarmStatistics(0L, 128, types, "bind", "false", productId, deviceId, channelId)
    }

    /**
     * 加载告警类型
     * 区别于view summaryMap
     */
    private var alarmTypes = ArrayList<String>()
    /**
     * Clears and refills one shared list instance, so a list returned earlier changes too.
     * deviceId and channelId are not read, so every device gets the same eight keys.
     */
    fun loadAlarmTypes(deviceId: String, channelId: String) : ArrayList<String>{
        alarmTypes.clear()
        alarmTypes.add("humanAlarm");
        alarmTypes.add("carAlarm");
        alarmTypes.add("petAlarm");
        alarmTypes.add("motionAlarm");
        alarmTypes.add("packageAlarm");
        alarmTypes.add("abSoundAlarm");
        alarmTypes.add("callAlarm");
        alarmTypes.add("other");
        return alarmTypes
    }

    /**
     * Null while no view is bound; after that, whatever the bound view holds at the moment of the
     * call.
     */
    fun fetchStatistics(): Map<String, GetDeviceAlarmMessageStatistics.Response>? =  source?.statistics

    fun fetchDailyReports(): Map<String, DeviceAiAlarmMixDailyReportInfo>? = source?.dailyReports

    fun fetchAlarmItems(): ArrayList<ChannelInfo>? = source?.securityItems

    /**
     * Unlike bindDevice, this and attachToWithFlag pass the state to the view without changing
     * source.
     */
    fun attachTo(p: SecurityStatisticsView) {
        p.setSecurityView(this)
    }

    fun attachToWithFlag(p: SecurityStatisticsView, z: Boolean) {
        p.showSecurityView(this, z)
    }

}

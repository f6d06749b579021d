/*
 * Gson target for the daily report reply: device identifiers plus per-day entries, which may be
 * null.
 */
package com.mm.android.messagemodule.entity

import com.lc.btl.lf.bean.DataInfo

class DeviceAiAlarmMixDailyReportInfo : DataInfo() {

    var productId: String = ""
    var deviceId: String? = ""
    var channelId: String? = ""

    /**
     * 日报数据
     */
    var dailyReports: ArrayList<DailyReportInfo?>? = null
}

/*
 * Fills an AndroidTIOUIData from a media channel and reports it in one chain. UI cost is the
 * shared end time minus the start time, so a start of 1000 and an end of 1400 give 400.
 */
package com.mm.android.iot_play_module.triple.report

import com.mm.android.iot_play_module.utils.PlayEventLogger
import com.mm.android.mobilecommon.utils.NetworkUtils
import com.mm.base.play_commponent.cache.LCMediaChannel

// 拓展扩展函数
fun AndroidTIOUIData.fillReportData(device:LCMediaChannel?, isScreenShot:Boolean){
    // A null channel reports nothing.
    device?:return
    // Play cost is measured up to now only for screenshots; otherwise it is 0.
    this.setScId("scReal")
    this.setEvId("a_three_in_one_render")
        .setDid(device.did)
        .setPid(device.pid)
        .setCid(device.channelNo.toString())
        .setNet(PlayEventLogger.networkTypeName(NetworkUtils.getNetworkType()))
        .setPlayCost(if (isScreenShot) ( System.currentTimeMillis()-AndroidTIOUIData.getTIOUIStartTime()) else 0)
        .setUICost(AndroidTIOUIData.getTIOUIEndTime() - AndroidTIOUIData.getTIOUIStartTime())
        .report()
}

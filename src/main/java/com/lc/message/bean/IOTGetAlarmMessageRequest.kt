/*
 * Input of the GetAlarmMessage service; fetchAlarmMessages fills the first five fields and leaves
 * the rest empty.
 */
package com.lc.message.bean

import java.io.Serializable

data class IOTGetAlarmMessageRequest(
    val BeginTime: String,
    val EndTime: String,
    val BeginAlarmId: Long,
    val EndAlarmId: Long,
    val count: Int,
    val BeginAlarmIdStr: String = "",
    val endAlarmIdStr: String = "",
    val AlarmType: String = ""
) : Serializable

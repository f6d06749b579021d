/*
 * Serializable alarm-message query with time and alarm-ID bounds and a count; the three string
 * fields may be left out.
 */
package com.iot.message_play.iot_entity

import java.io.Serializable

data class IOTGetAlarmMessageRequest(
        val BeginTime: String,
        val EndTime: String,
        val BeginAlarmId: Long,
        val EndAlarmId: Long,
        val count: Int,
        val BeginAlarmIdStr:String="",
        val endAlarmIdStr:String="",
        val AlarmType:String="",

): Serializable {

}

/*
 * Serializable alarm query where the time bounds, Long id bounds and count are required, while the
 * string id bounds and AlarmType default to empty.
 */
package com.mm.android.iot_play_module.entity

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

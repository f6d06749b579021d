/*
 * Request body naming the begin and end time of alarms to delete.
 */
package com.lc.message.bean

import java.io.Serializable

data class IOTDeleteAlarmMessageByTimeRequest(
    val BeginTime: String,
    val EndTime: String
) : Serializable

/*
 * Request body listing the alarm ids, as strings, to delete.
 */
package com.lc.message.bean

import java.io.Serializable

data class IOTDeleteAlarmMessageRequest(
    val AlarmIds: ArrayList<String>
) : Serializable

/*
 * Serializable request carrying a mutable ArrayList of alarm id strings.
 */
package com.mm.android.iot_play_module.entity

import java.io.Serializable

data class IOTDeleteAlarmMessageRequest(
    val AlarmIds: ArrayList<String>
) : Serializable

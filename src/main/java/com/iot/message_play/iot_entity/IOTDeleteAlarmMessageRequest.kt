/*
 * Serializable request holding the alarm IDs to delete, given as strings.
 */
package com.iot.message_play.iot_entity

import java.io.Serializable
import java.util.ArrayList

data class IOTDeleteAlarmMessageRequest(
        val AlarmIds: ArrayList<String>
): Serializable {

}

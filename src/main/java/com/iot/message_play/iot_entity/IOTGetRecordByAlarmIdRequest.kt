/*
 * Serializable request pairing a Token string with an integer VideoType code.
 */
package com.iot.message_play.iot_entity

import java.io.Serializable

data class IOTGetRecordByAlarmIdRequest(
        val Token:String,
        val VideoType:Int
):Serializable {
}

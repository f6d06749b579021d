/*
 * Serializable request of an integer Type plus a ZoomFocus value that can be reassigned.
 */
package com.iot.message_play.iot_entity

import java.io.Serializable

 data class IOTSetZoomFocusRequest(
        val Type:Int,
        var ZoomFocus:Double
 ):Serializable{

}

/*
 * Serializable filter holding MAC list, serial number and pid, all nullable.
 */
package com.iot.message_play.bean

import java.io.Serializable

data class Filter(val mac: List<String?>?, val sn: String?, val pid: String?): Serializable

/*
 * Siren start request; callers must give clientLocalTime, while type defaults to 1 and multiChn to
 * false.
 */
package com.iot.message_play.iot_entity

import java.io.Serializable

data class IOTStartSirenRequest(                         //开始报警 请求参数
            val clientLocalTime:String,
            val type: Int = 1,
            val multiChn :Boolean = false
      )
      : Serializable {
}

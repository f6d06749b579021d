/*
 * Serializable request tying a collectId to a nullable deviceId and encryptSecret.
 */
package com.iot.message_play.iot_entity

import java.io.Serializable

data class IOTUpdateEncryptSecretRequest(
    val deviceId:String?,
    val collectId:Long,
    val encryptSecret:String?
):Serializable {
}

/*
 * Serializable request carrying record Ids plus integer CollectType and OperateType codes.
 */
package com.iot.message_play.iot_entity

import java.io.Serializable

data class IOTCloudSpaceRecordFileOperateRequest(
    val CollectType: Int,
    val Ids: List<Long>,
    val OperateType: Int
) : Serializable{}

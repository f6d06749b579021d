/*
 * Serializable request applying an operate type and collect type to record ids.
 */
package com.mm.android.iot_play_module.entity

import java.io.Serializable

data class IOTCloudSpaceRecordFileOperateRequest(
    val CollectType: Int,
    val Ids: List<Long>,
    val OperateType: Int,
) : Serializable

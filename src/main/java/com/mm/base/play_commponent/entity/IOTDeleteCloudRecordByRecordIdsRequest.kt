/*
 * Serializable request that deletes the listed record elements, with a type defaulting to zero.
 */
package com.mm.base.play_commponent.entity

import java.io.Serializable

data class IOTDeleteCloudRecordByRecordIdsRequest(
    val records: List<RecordsElement>,
    val type: Int = 0,
) : Serializable

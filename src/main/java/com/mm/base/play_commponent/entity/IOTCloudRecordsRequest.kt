/*
 * Serializable cloud-record query between two local time strings, with a count, a video type and a
 * record id that defaults to empty.
 */
package com.mm.base.play_commponent.entity

import java.io.Serializable

data class IOTCloudRecordsRequest(
    val LocalBeginTime: String,
    val LocalEndTime: String,
    val count: Int,
    val VideoType: Int,
    val RecordId: String = "",
) : Serializable

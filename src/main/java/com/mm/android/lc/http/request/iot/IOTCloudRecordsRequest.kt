/*
 * Parameters for a cloud record query: a local time window, a count, a video type and an optional
 * record id.
 */
package com.mm.android.lc.http.request.iot

import java.io.Serializable

data class IOTCloudRecordsRequest(
    val LocalBeginTime: String,
    val LocalEndTime: String,
    val count: Int,
    val VideoType: Int,
    val RecordId: String = ""
) : Serializable

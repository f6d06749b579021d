/*
 * A serializable request listing records to upload, each with a collect type, an optional cloud
 * record id, begin and end times, a file length and an optional file name.
 */
package com.mm.android.iot_play_module.entity

import java.io.Serializable

data class IOTUploadVideosRequest(
    val Records: List<UploadVideoRecord>,
    val Version: String = ""
) : Serializable {
    data class UploadVideoRecord(
        val CollectType: Int,
        val CloudRecordId: String?,
        val BeginTime: String,
        val EndTime: String,
        val FileLength: Long,
        val FileName: String?
    ) : Serializable
}

/*
 * Request body that lists videos to upload and carries Version "2". Each UploadVideoRecord is
 * Serializable and holds begin and end times as strings, a file length, an optional record id and
 * file name, and a mutable EncryptSecret.
 */
package com.mm.android.lc.http.request

import com.mm.android.lc.base.BaseRequest

import java.io.Serializable

class CloudSpaceUploadVideosRequest : BaseRequest() {
    var Version = "2"
    var Records: List<UploadVideoRecord>? = null

    data class UploadVideoRecord(val CollectType: Int,
                                 val CloudRecordId: String?,
                                 val BeginTime: String,
                                 val EndTime: String,
                                 val FileLength: Long,
                                 val FileName: String?,
                                 var EncryptSecret: String? = null) : Serializable
}

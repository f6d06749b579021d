/*
 * Serializable request body for reporting cloud records, defaulting Version to "2".
 */
package com.iot.message_play.iot_entity

import java.io.Serializable

/**
 * Bean:上报CloudRecord请求体
 */
data class IOTUploadVideosRequest(val Records: List<UploadVideoRecord>, val Version: String = "2") :
    Serializable {

    /**
     * One reported record; EncryptSecret is mutable and null unless set.
     */
    data class UploadVideoRecord(
        val CollectType: Int,
        val CloudRecordId: String?,
        val BeginTime: String,
        val EndTime: String,
        val FileLength: Long,
        val FileName: String?,
        var EncryptSecret: String? = null
    ) : Serializable
}

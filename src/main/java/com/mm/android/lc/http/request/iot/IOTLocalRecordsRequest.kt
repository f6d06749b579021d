/*
 * Parameters for a local records query; the begin time, limit and session id stay mutable.
 */
package com.mm.android.lc.http.request.iot

import java.io.Serializable

data class IOTLocalRecordsRequest(
    val Type: Int,
    var BeginTime: String,
    val EndTime: String,
    var Limit: Int,
    var SessionId: String = ""
) : Serializable

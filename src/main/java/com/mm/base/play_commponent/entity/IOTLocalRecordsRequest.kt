/*
 * Serializable query for local records: a type, a begin and end time, a page limit and an optional
 * session id.
 */
package com.mm.base.play_commponent.entity

import java.io.Serializable

data class IOTLocalRecordsRequest(
        val Type: Int,
        var BeginTime: String,
        val EndTime: String,
        var Limit: Int,
        var SessionId: String = "",
) : Serializable

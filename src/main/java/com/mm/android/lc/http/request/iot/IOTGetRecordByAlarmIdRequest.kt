/*
 * Parameters for looking up a record by alarm token and video type.
 */
package com.mm.android.lc.http.request.iot

import java.io.Serializable

data class IOTGetRecordByAlarmIdRequest(
    val Token: String,
    val VideoType: Int
) : Serializable

/*
 * Result of a record query: local or cloud record lists, clip segments and a time range.
 * hasNextQuery and sessionId support paging, with defaults for omitted values.
 */
package com.iot.message_play.bean

import com.mm.android.mobilecommon.entity.RecordInfo
import com.mm.base.play_commponent.entity.RecordSegment

data class RecordResponse(
    val recordInfos: ArrayList<RecordInfo>,
    val clouldRecordNewInfos: ArrayList<ClouldRecordNewInfo>? = null,
    var clipRects: ArrayList<RecordSegment> = ArrayList(),
    val isCloud:Boolean,
    val startTime:Long,
    val beginTime: Long = 0,
    val endTime: Long = 0,
    val hasNextQuery: Boolean = false,
    val sessionId:String? = ""
)

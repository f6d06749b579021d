/*
 * Bundles the record info entries and clip segments from one record query with its cloud flag,
 * times, paging flag and session id. equals and hashCode cover all eight properties in the same
 * order, so equal objects always hash alike, and toString prints them.
 */
package com.mm.android.iot_play_module.entity

import com.mm.android.mobilecommon.entity.RecordInfo
import com.mm.base.play_commponent.entity.RecordSegment
import java.util.ArrayList

class RecordResponse(
    val recordInfos: ArrayList<RecordInfo>,
    var clipRects: ArrayList<RecordSegment>,
    val cloud: Boolean,
    val startTime: Long,
    val beginTime: Long = 0,
    val endTime: Long = 0,
    val hasNextQuery: Boolean = false,
    val sessionId: String? = ""
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RecordResponse) return false

        // List equality needs equal elements in the same order. clipRects is a var, so reassigning
        // it changes both equality and the hash.
        if (recordInfos != other.recordInfos) return false
        if (clipRects != other.clipRects) return false
        if (cloud != other.cloud) return false
        if (startTime != other.startTime) return false
        if (beginTime != other.beginTime) return false
        if (endTime != other.endTime) return false
        if (hasNextQuery != other.hasNextQuery) return false
        if (sessionId != other.sessionId) return false

        return true
    }

    // booleans hash as 1 / 0
    override fun hashCode(): Int {
        var result = recordInfos.hashCode()
        result = 31 * result + clipRects.hashCode()
        result = 31 * result + (if (cloud) 1 else 0)
        // Long.hashCode folds the 64 bits into an Int. When beginTime and endTime keep their
        // default of 0, their terms add 0.
        result = 31 * result + startTime.hashCode()
        result = 31 * result + beginTime.hashCode()
        result = 31 * result + endTime.hashCode()
        result = 31 * result + (if (hasNextQuery) 1 else 0)
        result = 31 * result + (sessionId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // The cloud property is printed under the label isCloud.
        return "RecordResponse(recordInfos=$recordInfos, clipRects=$clipRects, isCloud=$cloud, startTime=$startTime, beginTime=$beginTime, endTime=$endTime, hasNextQuery=$hasNextQuery, sessionId=$sessionId)"
    }

}

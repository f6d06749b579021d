/*
 * Converts absolute millisecond record intervals into second offsets from a base time. It produces
 * one segment per record, in input order, and leaves the input list unchanged.
 */
package com.iot.message_play.utils

import com.mm.android.mobilecommon.entity.RecordInfo
import com.mm.base.play_commponent.entity.RecordSegment
import java.util.ArrayList

/**
 * 录像相对时间转换器
 */
object RecordTimeConverter {

    /**
     * 将绝对时间的录像列表转换为相对于 baseTimeMillis 的时间段列表
     *
     * @param recordList        原始录像列表（绝对时间戳，毫秒）
     * @param baseTimeMillis    参考时间（毫秒）
     * @return                  转换后的相对时间段列表（单位：秒）
     */
    fun toTimeSegments(
        recordList: ArrayList<RecordInfo>,
        baseTimeMillis: Long
    ): ArrayList<RecordSegment> {
        val result = ArrayList<RecordSegment>()
        for (record in recordList) {
            // Integer division truncates toward zero, so base+1500 ms gives 1 and base-1500 ms
            // gives -1. Records that start before the base time give negative offsets.
            val startTime = (record.startTime - baseTimeMillis) / 1000  // 转为秒
            val endTime = (record.endTime - baseTimeMillis) / 1000
            // The record's level is passed through, and the fourth argument is always -1.
            result.add(RecordSegment(startTime, endTime,record.level, -1))
        }
        return result
    }
}

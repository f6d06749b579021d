/*
 * Builds a query for cloud records over a time range, with a count, a video type and a record id.
 * The Builder takes either a whole local day through setDayAndCount or explicit values through
 * setQueryParams. build copies the values into a fresh request, adds both bounds formatted by
 * TimeUtils.toRequestTime, and returns the result of buildRequest.
 */
package com.mm.android.lc.http.request

import app.base.TimeUtils
import com.mm.android.lc.base.BaseRequest
import com.mm.android.lc.base.RequestProvider

import java.util.Calendar

class CloudRecordsRequest : BaseRequest() {
    var startTime: Long = 0
    var endTime: Long = 0
    var LocalBeginTime = ""
    var LocalEndTime = ""
    var count = 30
    var VideoType = 0
    var RecordId = "-1"

    class Builder(did: String, channelId: Int, pid: String) : RequestProvider<CloudRecordsRequest>(did, channelId, pid) {
        private var startTime: Long = 0
        private var endTime: Long = 0
        /**
         * The defaults of 30 records and record id "-1" stay unless setQueryParams replaces them.
         * setDayAndCount changes only the range and the count.
         */
        private var count = 30
        private var videoType = 0
        private var recordId = "-1"
        private var request = CloudRecordsRequest()

        override fun createRequest(): CloudRecordsRequest {
            return request
        }

        fun setDayAndCount(timeStamp: Long, count: Int): Builder {
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = timeStamp
            // Clearing the time fields gives local midnight: a timestamp at 14:30 becomes
            // 00:00:00.000 of the same day.
            calendar[Calendar.HOUR_OF_DAY] = 0
            calendar[Calendar.MINUTE] = 0
            calendar[Calendar.SECOND] = 0
            calendar[Calendar.MILLISECOND] = 0
            startTime = calendar.timeInMillis
            // Reuses the same calendar, so the end is 23:59:59.000 of that same local day.
            calendar[Calendar.HOUR_OF_DAY] = 23
            calendar[Calendar.MINUTE] = 59
            calendar[Calendar.SECOND] = 59
            calendar[Calendar.MILLISECOND] = 0
            endTime = calendar.timeInMillis
            this.count = count
            return this
        }

        fun setQueryParams(startTime: Long, endTime: Long, count: Int, videoType: Int, recordId: String): Builder {
            this.startTime = startTime
            this.endTime = endTime
            this.count = count
            this.videoType = videoType
            this.recordId = recordId
            return this
        }

        fun build(): CloudRecordsRequest {
            // Setter values stay in the builder, so build can run again and each call gets its own
            // request.
            request = CloudRecordsRequest()
            createRequest().startTime = startTime
            createRequest().LocalBeginTime = TimeUtils.toRequestTime(startTime)
            createRequest().endTime = endTime
            createRequest().LocalEndTime = TimeUtils.toRequestTime(endTime)
            createRequest().count = count
            createRequest().VideoType = videoType
            createRequest().RecordId = recordId
            return buildRequest()
        }
    }
}

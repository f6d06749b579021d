/*
 * Builds a request that carries a year, a one-based month and a video type taken from a timestamp.
 * The Builder stores these values through setDateAndType. Then build makes a fresh request, copies
 * the values into it and returns the result of buildRequest from RequestProvider.
 */
package com.mm.android.lc.http.request

import com.mm.android.lc.base.BaseRequest
import com.mm.android.lc.base.RequestProvider

import java.util.Calendar

class CloudRecordMaskRequest : BaseRequest() {
    var Year = 0
    var Month = 0
    var VideoType = 0

    class Builder(did: String, channelId: Int, pid: String) : RequestProvider<CloudRecordMaskRequest>(did, channelId, pid) {
        private var year = 0
        private var month = 0
        private var videoType = 0
        private var request = CloudRecordMaskRequest()

        override fun createRequest(): CloudRecordMaskRequest {
            return request
        }

        fun setDateAndType(timeStamp: Long, videoType: Int): Builder {
            // Uses the default time zone, so the year and month follow local time.
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = timeStamp
            year = calendar[Calendar.YEAR]
            // Calendar months start at zero, so a January timestamp gives month 1, not 0.
            month = calendar[Calendar.MONTH] + 1
            this.videoType = videoType
            return this
        }

        fun build(): CloudRecordMaskRequest {
            // createRequest returns this field, so the writes below go into the new instance.
            request = CloudRecordMaskRequest()
            createRequest().Year = year
            createRequest().Month = month
            createRequest().VideoType = videoType
            return buildRequest()
        }
    }
}

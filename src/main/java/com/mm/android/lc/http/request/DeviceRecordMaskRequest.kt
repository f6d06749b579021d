/*
 * Describes a request for one month's record mask of a device channel, carrying Year, Month (1 to
 * 12) and VideoType. The nested builder collects these values through withDate or withTimeAndType,
 * and build copies them onto a new request.
 */
package com.mm.android.lc.http.request

import com.mm.android.lc.base.BaseRequest
import com.mm.android.lc.base.RequestProvider
import java.util.Calendar

class DeviceRecordMaskRequest : BaseRequest() {
    //月份 1-12月
    var Month: Int = 0
    //年份
    var Year: Int = 0
    //视频类型
    var VideoType: Int = 0


    /**
     * 传日期，构建request
     */
    class DeviceRecordMaskRequestBuilder(did: String, cid: Int, pid: String) :
        RequestProvider<DeviceRecordMaskRequest>(did, cid, pid) {
        //月份 1-12月
        private var month: Int = 0
        //年份
        private var year: Int = 0
        //视频类型
        private var videoType: Int = 0
        private var request: DeviceRecordMaskRequest = DeviceRecordMaskRequest()


        /**
         * Returns whichever instance setRequest stored last; build relies on this when it writes
         * the fields through createRequest.
         */
        override fun createRequest(): DeviceRecordMaskRequest {
            return request
        }

        fun setRequest(request: DeviceRecordMaskRequest) {
            this.request = request
        }

        /**
         * Stores a new request before setting fields, so requests returned by earlier builds keep
         * their values; buildRequest runs only after all three fields are set.
         */
        fun build(): DeviceRecordMaskRequest {
            val value = DeviceRecordMaskRequest()
            setRequest(value)
            createRequest().Year = year
            createRequest().Month = month
            createRequest().VideoType = videoType
            return buildRequest()

        }

        /**
         * 传时间戳构建request
         */
        fun withTimeAndType(time: Long, type: Int = 0): DeviceRecordMaskRequestBuilder {
            var cal: Calendar = Calendar.getInstance()
            // Calendar.getInstance uses the default time zone, so the year and month follow local
            // time.
            cal.timeInMillis = time
            this.year = cal.get(Calendar.YEAR)
            // A MONTH value of 0 becomes Month 1 and 11 becomes 12.
            this.month = cal.get(Calendar.MONTH) + 1//因为月份范围是0-11
            this.videoType = type
            return this
        }

        fun withDate(year: Int, month: Int, videoType: Int): DeviceRecordMaskRequestBuilder {
            this.year = year
            this.month = month
            this.videoType = videoType
            return this
        }


    }
}

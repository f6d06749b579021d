/*
 * Describes a query for device records within a time range, carrying both millisecond timestamps
 * and their request-time strings, plus limit, type, session, order and reverse flags. The nested
 * builder gathers values through withQuery and withListOrder. build copies them onto a new request
 * and converts the timestamps with TimeUtils.toRequestTime.
 */
package com.mm.android.lc.http.request

import app.base.TimeUtils
import com.mm.android.lc.base.BaseRequest
import com.mm.android.lc.base.RequestProvider

class DeviceRecordsRequest : BaseRequest() {
    /**
     * Stays uninitialized until build sets it, so reading it on a request that did not come from
     * build throws UninitializedPropertyAccessException.
     */
    lateinit var BeginTime: String     //时间段起始时间

    lateinit var EndTime: String     //时间段结束时间
    var Limit: Int = 0
    var Type: Int = 0

    var beginTime: Long = 0  //开始时间（时间戳）
    var endTime: Long = 0    //结束时间(时间戳)
    var needReverseOrder: Boolean = false    //是否需要反转倒叙（默认为false）
    var time: Long = 0
    var SessionId: String = ""

    var listOrder: Boolean = true    //升序降序


    class DeviceRecordsRequestBuilder(did: String, cid: Int, pid: String) :
        RequestProvider<DeviceRecordsRequest>(did, cid, pid) {
        private var limit: Int = 0
        private var type: Int = 0
        private var needReverseOrder: Boolean = false
        private var time: Long = 0
        private var beginTime: Long = 0
        private var endTime: Long = 0
        private var sessionId: String = ""
        private var listOrder: Boolean = true
        private var request: DeviceRecordsRequest = DeviceRecordsRequest()

        override fun createRequest(): DeviceRecordsRequest {
            return request
        }

        fun setRequest(request: DeviceRecordsRequest) {
            this.request = request
        }

        /**
         * Stores a new request first, so each call yields a separate object and earlier results
         * are untouched. The string times come from the same timestamps as beginTime and endTime,
         * and buildRequest runs last.
         */
        fun build(): DeviceRecordsRequest {
            val request = DeviceRecordsRequest()
            setRequest(request)
            createRequest().beginTime = beginTime
            createRequest().endTime = endTime
            //将timestamp转换为时间
            createRequest().BeginTime = TimeUtils.toRequestTime(beginTime)
            createRequest().EndTime = TimeUtils.toRequestTime(endTime)

            createRequest().Limit = limit
            createRequest().Type = type
            createRequest().SessionId = sessionId
            createRequest().needReverseOrder = needReverseOrder
            createRequest().time = time
            createRequest().listOrder = listOrder
            return buildRequest()

        }


        fun withListOrder(listOrder: Boolean): DeviceRecordsRequestBuilder {
            this.listOrder = listOrder
            return this
        }

        /**
         * Only beginTime, endTime and limit lack defaults. Omitting the other arguments resets
         * them to 0, empty or false, which overwrites values from an earlier withQuery call.
         */
        fun withQuery(
            beginTime: Long,
            endTime: Long,
            time: Long = 0,
            limit: Int,
            type: Int = 0,
            sessionId: String = "",
            needReverseOrder: Boolean = false
        ): DeviceRecordsRequestBuilder {
            this.beginTime = beginTime
            this.endTime = endTime
            this.time = time
            this.limit = limit
            this.type = type
            this.sessionId = sessionId
            this.needReverseOrder = needReverseOrder

            return this
        }


    }
}

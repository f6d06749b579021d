/*
 * Request to delete cloud records between two local time strings, with a type code. The Builder
 * collects the values through setParams. build copies them into a fresh request and returns the
 * result of buildRequest.
 */
package com.mm.android.lc.http.request

import com.mm.android.lc.base.BaseRequest
import com.mm.android.lc.base.RequestProvider

import java.io.Serializable

class DeleteCloudRecordByTimeRequest : BaseRequest() {
    lateinit var localBeginTime: String
    lateinit var localEndTime: String
    var type = 0

    class RecordsElement(val recordId: String, val region: String) : Serializable

    class Builder(did: String, channelId: Int, pid: String) : RequestProvider<DeleteCloudRecordByTimeRequest>(did, channelId, pid) {
        /**
         * These are public lateinit fields, so calling build before setParams throws
         * UninitializedPropertyAccessException when they are read.
         */
        lateinit var localBeginTime: String
        lateinit var localEndTime: String
        private var type = 0
        private var request = DeleteCloudRecordByTimeRequest()

        override fun createRequest(): DeleteCloudRecordByTimeRequest {
            return request
        }

        fun setParams(localBeginTime: String, localEndTime: String, type: Int): Builder {
            this.localBeginTime = localBeginTime
            this.localEndTime = localEndTime
            this.type = type
            return this
        }

        fun build(): DeleteCloudRecordByTimeRequest {
            // A new instance for each build, so requests returned by earlier calls keep their
            // values.
            request = DeleteCloudRecordByTimeRequest()
            createRequest().localBeginTime = localBeginTime
            createRequest().localEndTime = localEndTime
            createRequest().type = type
            return buildRequest()
        }
    }
}

/*
 * Request to delete cloud records by id. The Builder stores a list through setRecords2. build puts
 * that list on a fresh request and returns the result of buildRequest.
 */
package com.mm.android.lc.http.request

import com.mm.android.lc.base.BaseRequest
import com.mm.android.lc.base.RequestProvider

import java.io.Serializable

/**
 * @property records 本次请求删除指定的云录像记录，其中recordId为标识符，region为录像所在区域
 */
class DeleteCloudRecordByIdRequest : BaseRequest() {
    /**
     * The elements are nullable here, but the Builder accepts only a list of non-null elements.
     * The field stays null if setRecords2 is never called before build.
     */
    var records: List<RecordsElement?>? = null

    class RecordsElement(val recordId: String, val region: String) : Serializable

    class Builder(did: String, channelId: Int, pid: String) : RequestProvider<DeleteCloudRecordByIdRequest>(did, channelId, pid) {
        private var records: List<RecordsElement>? = null
        private var request = DeleteCloudRecordByIdRequest()

        override fun createRequest(): DeleteCloudRecordByIdRequest {
            return request
        }

        fun setRecords2(records: List<RecordsElement>): Builder {
            this.records = records
            return this
        }

        fun build(): DeleteCloudRecordByIdRequest {
            // A new instance for each build, so requests returned earlier are not changed.
            request = DeleteCloudRecordByIdRequest()
            createRequest().records = records
            return buildRequest()
        }
    }
}

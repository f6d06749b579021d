/*
 * Describes a request to stop a panoramic scan; like the other scan requests, it carries no fields
 * beyond the base request.
 */
package com.mm.android.lc.http.request

import com.mm.android.lc.base.BaseRequest
import com.mm.android.lc.base.RequestProvider

class StopPanoScanRequest : BaseRequest() {

    class StopPanoScanRequestBuilder(did: String, cid: Int, pid: String) :
        RequestProvider<StopPanoScanRequest>(did, cid, pid) {
        private var request: StopPanoScanRequest = StopPanoScanRequest()

        override fun createRequest(): StopPanoScanRequest {
            return request
        }

        fun setRequest(request: StopPanoScanRequest) {
            this.request = request
        }

        /**
         * Swaps in a new request before buildRequest, so each build begins from its own new
         * instance.
         */
        fun build(): StopPanoScanRequest {
            val request = StopPanoScanRequest()
            setRequest(request)
            return buildRequest()
        }
    }

}

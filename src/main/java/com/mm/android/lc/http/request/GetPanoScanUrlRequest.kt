/*
 * Describes a request for the panoramic scan URL; it adds no fields to the base request.
 */
package com.mm.android.lc.http.request

import com.mm.android.lc.base.BaseRequest
import com.mm.android.lc.base.RequestProvider

class GetPanoScanUrlRequest : BaseRequest() {

    class GetPanoScanUrlRequestBuilder(did: String, cid: Int, pid: String) :
        RequestProvider<GetPanoScanUrlRequest>(did, cid, pid) {
        private var request: GetPanoScanUrlRequest = GetPanoScanUrlRequest()

        override fun createRequest(): GetPanoScanUrlRequest {
            return request
        }

        fun setRequest(request: GetPanoScanUrlRequest) {
            this.request = request
        }

        /**
         * A new request is stored on each call, so buildRequest never sees one left over from an
         * earlier build.
         */
        fun build(): GetPanoScanUrlRequest {
            val request = GetPanoScanUrlRequest()
            setRequest(request)
            return buildRequest()
        }
    }

}

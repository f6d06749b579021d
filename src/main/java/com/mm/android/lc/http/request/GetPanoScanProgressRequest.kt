/*
 * Describes a request for the progress of a panoramic scan, with no fields beyond those of the
 * base request.
 */
package com.mm.android.lc.http.request

import com.mm.android.lc.base.BaseRequest
import com.mm.android.lc.base.RequestProvider

class GetPanoScanProgressRequest : BaseRequest() {

    class GetPanoScanProgressRequestBuilder(did: String, cid: Int, pid: String) :
        RequestProvider<GetPanoScanProgressRequest>(did, cid, pid) {
        private var request: GetPanoScanProgressRequest = GetPanoScanProgressRequest()

        override fun createRequest(): GetPanoScanProgressRequest {
            return request
        }

        fun setRequest(request: GetPanoScanProgressRequest) {
            this.request = request
        }

        /**
         * Replaces the stored request with a new one before calling buildRequest, so every build
         * starts from an empty request.
         */
        fun build(): GetPanoScanProgressRequest {
            val request = GetPanoScanProgressRequest()
            setRequest(request)
            return buildRequest()
        }
    }

}

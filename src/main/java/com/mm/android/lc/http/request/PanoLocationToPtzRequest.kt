/*
 * Describes a request carrying a panorama coordinate pair, PanoX and PanoY. The nested builder
 * takes the coordinates in withPano and copies them onto a new request in build. Both stay 0 if
 * withPano is never called.
 */
package com.mm.android.lc.http.request

import com.mm.android.lc.base.BaseRequest
import com.mm.android.lc.base.RequestProvider

class PanoLocationToPtzRequest : BaseRequest() {
    //全景坐标X
    var PanoX: Int = 0
    //全景坐标Y
    var PanoY: Int = 0


    class PanoLocationToPtzRequestBuilder(did: String, cid: Int, pid: String) :
        RequestProvider<PanoLocationToPtzRequest>(did, cid, pid) {
        //全景坐标X
        private var panoX: Int = 0
        //全景坐标Y
        private var panoY: Int = 0
        private var request: PanoLocationToPtzRequest = PanoLocationToPtzRequest()

        override fun createRequest(): PanoLocationToPtzRequest {
            return request
        }

        fun setRequest(request: PanoLocationToPtzRequest) {
            this.request = request
        }

        fun withPano(panoX: Int, panoY: Int): PanoLocationToPtzRequestBuilder {
            this.panoX = panoX
            this.panoY = panoY
            return this
        }

        /**
         * The coordinates are written to the instance that createRequest returns, which setRequest
         * has just replaced, before buildRequest runs.
         */
        fun build(): PanoLocationToPtzRequest {
            val request = PanoLocationToPtzRequest()
            setRequest(request)
            createRequest().PanoX = panoX
            createRequest().PanoY = panoY
            return buildRequest()
        }
    }

}

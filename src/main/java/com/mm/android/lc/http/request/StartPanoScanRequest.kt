/*
 * Describes a request to start a panoramic scan with an optional SecretKey. The nested builder
 * keeps the key from withSecretKey and copies it onto a new request in build. Without that call,
 * SecretKey stays null.
 */
package com.mm.android.lc.http.request

import com.mm.android.lc.base.BaseRequest
import com.mm.android.lc.base.RequestProvider

class StartPanoScanRequest : BaseRequest() {
    //非必填值
    var SecretKey: String? = null


    class StartPanoScanRequestBuilder(did: String, cid: Int, pid: String) :
        RequestProvider<StartPanoScanRequest>(did, cid, pid) {
        //非必填值
        private var secretKey: String? = null
        private var request: StartPanoScanRequest = StartPanoScanRequest()

        override fun createRequest(): StartPanoScanRequest {
            return request
        }

        fun setRequest(request: StartPanoScanRequest) {
            this.request = request
        }

        fun withSecretKey(SecretKey: String): StartPanoScanRequestBuilder {
            this.secretKey = SecretKey
            return this
        }

        /**
         * Sets SecretKey on the newly stored request, so a null key is carried through unchanged.
         */
        fun build(): StartPanoScanRequest {
            val request = StartPanoScanRequest()
            setRequest(request)
            createRequest().SecretKey = secretKey
            return buildRequest()

        }
    }

}

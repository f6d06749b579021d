/*
 * Adapts a BaseRequest to the host's SaasApiRequest: build serialises the whole request object to
 * JSON under its uri, and no typed response object is created.
 */
package com.mm.android.iotdeviceadd.base

import com.telberen.client.TelberenResponse
import com.telberen.client.SaasApiRequest

class BaseSaasApiRequest(private val request: BaseRequest) : SaasApiRequest() {
    override fun build(): Boolean {
        return buildSaasApi(
            request.uri,
            request.toJson2(),
            "3421"
        )
    }

    override fun createResponse(): TelberenResponse? {
        return null
    }
}

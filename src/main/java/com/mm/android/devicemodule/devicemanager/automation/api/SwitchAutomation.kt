/*
 * Switches one automation of a family on or off. Callers fill the RequestData returned by
 * getRequestData, then build serializes it with Gson as the body of the iot.smart.SwitchAutomation
 * call, and ParsedResponse reads the reply into a ResponseData.
 */
package com.mm.android.devicemodule.devicemanager.automation.api

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.telberen.client.SaasApiRequest
import com.telberen.client.SaasApiResponse
import org.json.JSONObject
import java.io.Serializable

class SwitchAutomation : SaasApiRequest() {
    private var requestData = RequestData()

    /**
     * Returns the live object, so the fields set on it before build are what gets sent.
     */
    fun getRequestData(): RequestData = this.requestData

    override fun build(): Boolean {
        return this.buildSaasApi("iot.smart.SwitchAutomation", Gson().toJson(requestData), "")
    }

    override fun createResponse() = ParsedResponse()

    class RequestData : Serializable {
        var familyId: String? = null
        var automationId: Long = 0
        var enable: Boolean = false
    }

    class ResponseData : Serializable {
        var result: String? = null
    }

    class ParsedResponse : SaasApiResponse() {
        private var responseData: ResponseData? = null

        override fun parseData(json: JSONObject) {
            try {
                // On a JsonParseException the trace is printed and responseData stays null.
                responseData = Gson().fromJson(json.toString(), ResponseData::class.java) as ResponseData
            } catch (e: JsonParseException) {
                e.printStackTrace()
            }
        }

    }
}

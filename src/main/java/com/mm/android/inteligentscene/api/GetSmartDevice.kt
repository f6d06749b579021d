/*
 * Requests a family's smart devices through device.list.SmartDevice: build serializes requestData
 * with Gson, and the response exposes the parsed SmartDeviceInfo for callers to read.
 */
package com.mm.android.inteligentscene.api

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.telberen.client.TelberenResponse
import com.telberen.client.SaasApiRequest
import com.telberen.client.SaasApiResponse
import com.lc.btl.lf.bean.DataInfo
import org.json.JSONObject

class GetSmartDevice : SaasApiRequest() {

    val requestData = RequestData()

    override fun build() = buildSaasApi("device.list.SmartDevice", Gson().toJson(requestData), "")

    override fun createResponse(): TelberenResponse = GetSmartDeviceResponse()

    class GetSmartDeviceResponse: SaasApiResponse() {

        // Null until parseData succeeds; only the response itself can assign it.
        var smartDeviceInfo: SmartDeviceInfo? = null
            private set

        override fun parseData(json: JSONObject) {
            val gson = Gson()
            try {
                smartDeviceInfo = gson.fromJson(json.toString(), SmartDeviceInfo::class.java) as SmartDeviceInfo
            } catch (e: JsonParseException) {
                e.printStackTrace()
            }

        }
    }

    class RequestData: DataInfo() {
        var familyId: String? = null
        /**
         * Null by default, so Gson omits smartType from the request unless a value is set.
         */
        var smartType: Int? = null
    }
}

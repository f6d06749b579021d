/*
 * Runs one automation: build sends familyId and sceneId as JSON, and parseData binds the reply as
 * a list of per-device results, each holding that device's command outcomes.
 */
package com.mm.android.inteligentscene.api

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.telberen.client.TelberenResponse
import com.telberen.client.SaasApiRequest
import com.telberen.client.SaasApiResponse
import org.json.JSONObject
import java.io.Serializable
import java.util.LinkedHashMap

class TriggerAutomation : SaasApiRequest() {

    val requestData = RequestData()

    override fun build() = buildSaasApi("iot.smart.TriggerAutomation", Gson().toJson(requestData), "")

    class RequestData : Serializable {
        var familyId: String? = null
        // Defaults to 0, which is still sent because a Long field here is never null.
        var sceneId: Long = 0
    }

    override fun createResponse(): TelberenResponse = TriggerAutomationResponse()

    class TriggerAutomationResponse: SaasApiResponse() {

        private var responseData: ResponseData? = null

        override fun parseData(json: JSONObject) {
            val gson = Gson()
            try {
                responseData = gson.fromJson(json.toString(), ResponseData::class.java) as ResponseData
            } catch (e: JsonParseException) {
                e.printStackTrace()
            }

        }
    }

    class ResponseData: Serializable {

        /**
         * Null when the reply has no resultList.
         */
        var resultList: List<ResultData>? = null

        class ResultData: Serializable {

            var deviceCode: String? = null

            var cmdList: List<CmdData>? = null

            class CmdData: Serializable {
                /**
                 * False when the reply omits success.
                 */
                var success: Boolean = false
                var errorCode: String? = null
                /**
                 * Entries keep the order they had in the JSON; numeric or boolean values arrive as
                 * their text.
                 */
                var properties: LinkedHashMap<String, String> = LinkedHashMap()
            }
        }
    }
}

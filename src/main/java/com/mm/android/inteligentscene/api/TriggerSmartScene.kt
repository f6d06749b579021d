/*
 * Request for the remote call that triggers one smart scene. build serializes requestData with
 * Gson into the call's body, and createResponse supplies the parser that reads the reply into
 * per-device command results. Callers fill familyId and sceneId before the request is built.
 */
package com.mm.android.inteligentscene.api

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.telberen.client.TelberenResponse
import com.telberen.client.SaasApiRequest
import com.telberen.client.SaasApiResponse
import org.json.JSONObject
import java.io.Serializable

class TriggerSmartScene : SaasApiRequest() {
    val requestData = RequestData()

    class RequestData : Serializable {
        var familyId: String? = null
        var sceneId: Long = 0
    }

    override fun build(): Boolean {
        // Gson leaves out null fields by default, so an unset familyId is missing from the body,
        // while sceneId is always sent, as 0 when unset.
        return buildSaasApi(
            "iot.smart.TriggerSmartScene",
            Gson().toJson(requestData),
            ""
        )
    }

    override fun createResponse(): TelberenResponse {
        return TriggerSmartSceneResponse()
    }

    class TriggerSmartSceneResponse: SaasApiResponse() {
        private var responseData: ResponseData? = null

        override fun parseData(json: JSONObject) {
            val gson = Gson()
            // A malformed reply is only printed; responseData then stays null and no error reaches
            // the caller from here.
            try {
                responseData = gson.fromJson(json.toString(), ResponseData::class.java) as ResponseData
            } catch (e: JsonParseException) {
                e.printStackTrace()
            }
        }
    }

    class ResponseData: Serializable {
        var resultList: MutableList<ResultData>? = null
        class ResultData: Serializable{
            var deviceCode: String? = null
            var cmdList :MutableList<CmdData>? = null
            class CmdData: Serializable{
                var properties: LinkedHashMap<String,String> =  LinkedHashMap()
                var errorCode: String? = null
                var success: Boolean = false
            }
        }
    }
}

/*
 * Pages through a family's scene execution log: build serializes offset, limit and familyId to
 * JSON, and parseData binds the reply's executeLogs to ExecuteLogInfo entries.
 */
package com.mm.android.inteligentscene.api

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.telberen.client.TelberenResponse
import com.telberen.client.SaasApiRequest
import com.telberen.client.SaasApiResponse
import org.json.JSONObject
import java.io.Serializable

class GetSmartSceneLog: SaasApiRequest() {

    val requestData = RequestData()

    override fun build() = buildSaasApi("iot.smart.GetSmartSceneLog", Gson().toJson(requestData), "")

    /**
     * Constructor defaults give offset 0, limit 30 and an empty familyId; all three are non-null,
     * so each is always sent.
     */
    class RequestData(
        var offset: Long = 0L,
        var limit: Long = 30L,
        var familyId: String = ""
    ): Serializable

    override fun createResponse(): TelberenResponse = GetSmartSceneLogResponse()

    class GetSmartSceneLogResponse: SaasApiResponse() {

        private var responseData: ResponseData? = null

        override fun parseData(json: JSONObject?) {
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
         * Declared nullable: a JSON null here replaces the empty default.
         */
        var executeLogs: List<ExecuteLogInfo>? = ArrayList()
    }
}

/*
 * Fetches a family's automations page by page: build turns requestData's familyId, offset and
 * limit into the JSON body, and parseData binds the reply's result.list to SceneInfo entries.
 */
package com.mm.android.inteligentscene.api

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.telberen.client.TelberenResponse
import com.telberen.client.SaasApiRequest
import com.telberen.client.SaasApiResponse
import com.mm.android.mobilecommon.entity.inteligentscene.SceneInfo
import org.json.JSONObject
import java.io.Serializable

class GetAutomationList : SaasApiRequest() {

    val requestData = RequestData()

    override fun build() = buildSaasApi("iot.smart.GetAutomationList", Gson().toJson(requestData), "")

    class RequestData : Serializable {
        var familyId: String? = null
        // With the defaults the request asks for offset 0 and limit 30; both are sent even when
        // untouched, being non-null longs.
        var offset = 0L
        var limit = 30L
    }

    override fun createResponse(): TelberenResponse = GetAutomationListResponse()

    class GetAutomationListResponse: SaasApiResponse() {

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
         * Stays null when the reply has no result object.
         */
        var result: Result? = null
            private set

        class Result: Serializable {
            /**
             * Gson overwrites this val by reflection; a missing list key keeps the empty default.
             */
            val list: List<SceneInfo> = ArrayList()
        }
    }
}

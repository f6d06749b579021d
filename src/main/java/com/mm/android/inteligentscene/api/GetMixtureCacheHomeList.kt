/*
 * Loads a family's home list of SceneInfo entries: build sends familyId and geoFenceSwitch as
 * JSON, and parseData binds the reply's homeList.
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

class GetMixtureCacheHomeList : SaasApiRequest() {
    val requestData = RequestData()

    override fun build() = buildSaasApi("iot.smart.GetMixtureCacheHomeList", Gson().toJson(requestData), "")

    class RequestData : Serializable {
        var familyId: String? = null
        // Sent as "on" unless the caller sets another value before build; being a non-null String,
        // it is always in the body.
        var geoFenceSwitch = "on"
    }

    override fun createResponse(): TelberenResponse = GetMixtureCacheHomeListResponse()

    class GetMixtureCacheHomeListResponse: SaasApiResponse() {

        private var responseData: ResponseData? = null

        override fun parseData(json: JSONObject) {
            val gson = Gson()
            try {
                // Malformed JSON is printed and otherwise ignored.
                responseData = gson.fromJson(json.toString(), ResponseData::class.java) as ResponseData
            } catch (e: JsonParseException) {
                e.printStackTrace()
            }
        }
    }

    class ResponseData : Serializable {
        /**
         * Gson fills this val by reflection; a reply without homeList leaves it empty.
         */
        val homeList: ArrayList<SceneInfo> = ArrayList()
    }
}

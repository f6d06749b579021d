/*
 * Asks for the products that can join a group control in one family: build sends familyId through
 * Gson, and parseData maps productList entries, each with id, model and icon strings.
 */
package com.mm.android.inteligentscene.api

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.telberen.client.TelberenResponse
import com.telberen.client.SaasApiRequest
import com.telberen.client.SaasApiResponse
import org.json.JSONObject
import java.io.Serializable

class GetGroupControlSupPidList : SaasApiRequest() {

    val requestData = RequestData()

    override fun build() = buildSaasApi("iot.smart.getGroupControlSupPidList", Gson().toJson(requestData), "")

    class RequestData : Serializable {
        // Left null, Gson drops the key from the JSON body, since it skips null fields by default.
        var familyId: String? = null
    }

    override fun createResponse(): TelberenResponse = GetGroupControlSupPidListResponse()

    class GetGroupControlSupPidListResponse: SaasApiResponse() {

        private var responseData: ResponseData? = null

        override fun parseData(json: JSONObject) {
            val gson = Gson()
            try {
                // Goes through the JSONObject's string form because Gson parses text; a
                // JsonParseException is printed and swallowed.
                responseData = gson.fromJson(json.toString(), ResponseData::class.java) as ResponseData
            } catch (e: JsonParseException) {
                e.printStackTrace()
            }

        }
    }

    class ResponseData: Serializable {
        val productList: List<Product> = ArrayList()

        class Product: Serializable {
            var productId: String? = null
            var productModel: String? = null
            var productIcon: String? = null
        }
    }
}

/*
 * Request for the remote call that updates a group control's name, product and device list within
 * a family. It follows the same cycle as the other SaaS requests: build turns requestData into
 * JSON, and the reply is parsed into ResponseData.
 */
package com.mm.android.inteligentscene.api

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.telberen.client.TelberenResponse
import com.telberen.client.SaasApiRequest
import com.telberen.client.SaasApiResponse
import org.json.JSONObject
import java.io.Serializable

class UpdateGroupControl : SaasApiRequest() {
    val requestData = RequestData()

    class RequestData : Serializable {
        var familyId: String? = null
        var groupControlId: Long? = null
        var name: String? = null
        var productId: String? = null
        // deviceList starts empty, so it is sent as an empty array when not filled, while the
        // nullable fields are left out by Gson when null.
        var deviceList: ArrayList<String> = ArrayList()
    }

    override fun build(): Boolean {
        return buildSaasApi(
            "iot.smart.updateGroupControl",
            Gson().toJson(requestData),
            ""
        )
    }

    override fun createResponse(): TelberenResponse {
        return UpdateGroupControlResponse()
    }

    class UpdateGroupControlResponse : SaasApiResponse() {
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

    /**
     * No fields are declared, so parsing keeps nothing from the reply.
     */
    class ResponseData : Serializable {
    }

}

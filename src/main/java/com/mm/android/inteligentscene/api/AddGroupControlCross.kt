/*
 * Sends the iot.smart.addGroupControlCross call: build serializes requestData to JSON with Gson,
 * so its fields must be filled before build runs, and the response made by createResponse binds
 * the returned JSON to ResponseData.
 */
package com.mm.android.inteligentscene.api

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.telberen.client.TelberenResponse
import com.telberen.client.SaasApiRequest
import com.telberen.client.SaasApiResponse
import org.json.JSONObject
import java.io.Serializable

class AddGroupControlCross : SaasApiRequest() {
    val requestData = RequestData()

    override fun build() = buildSaasApi("iot.smart.addGroupControlCross", Gson().toJson(requestData), "")

    class RequestData : Serializable {
        var familyId: String? = null
        var productId: String? = null
        var name: String? = null
        // Devices are sent as DeviceInfo objects here, not the plain ID strings of
        // AddGroupControl.
        var deviceList: ArrayList<DeviceInfo> = ArrayList<DeviceInfo>()
    }

    override fun createResponse(): TelberenResponse = AddGroupControlCrossResponse()

    class AddGroupControlCrossResponse: SaasApiResponse() {

        private var responseData: ResponseData? = null

        override fun parseData(json: JSONObject) {
            val gson = Gson()
            try {
                // Malformed JSON is only printed, leaving responseData null on a first parse.
                responseData = gson.fromJson(json.toString(), ResponseData::class.java) as ResponseData
            } catch (e: JsonParseException) {
                e.printStackTrace()
            }

        }
    }

    class ResponseData : Serializable {
        var id: Long = 0L
            private set
        var productId: String? = ""
    }
}

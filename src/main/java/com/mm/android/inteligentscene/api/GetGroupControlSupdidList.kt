/*
 * Lists the devices in a family that can join a group control: familyId becomes the JSON body in
 * build, and the reply's deviceList is bound to IotGroupDeviceInfo objects.
 */
package com.mm.android.inteligentscene.api

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.telberen.client.TelberenResponse
import com.telberen.client.SaasApiRequest
import com.telberen.client.SaasApiResponse
import com.mm.android.mobilecommon.entity.inteligentscene.IotGroupDeviceInfo
import org.json.JSONObject
import java.io.Serializable

class GetGroupControlSupdidList : SaasApiRequest() {

    val requestData = RequestData()

    override fun build() = buildSaasApi("iot.smart.getGroupControlSupdidList", Gson().toJson(requestData), "")

    class RequestData : Serializable {
        var familyId: String? = null
    }

    override fun createResponse(): TelberenResponse = GetGroupControlSupdidListResponse()

    class GetGroupControlSupdidListResponse: SaasApiResponse() {

        private var responseData: ResponseData? = null

        override fun parseData(json: JSONObject) {
            val gson = Gson()
            try {
                // On a parse error only the stack trace is printed, so responseData keeps its
                // earlier value.
                responseData = gson.fromJson(json.toString(), ResponseData::class.java) as ResponseData
            } catch (e: JsonParseException) {
                e.printStackTrace()
            }

        }
    }

    class ResponseData : Serializable {
        /**
         * Empty unless the reply carries deviceList; an explicit JSON null would replace it with
         * null.
         */
        var deviceList: ArrayList<IotGroupDeviceInfo> = ArrayList()
    }
}

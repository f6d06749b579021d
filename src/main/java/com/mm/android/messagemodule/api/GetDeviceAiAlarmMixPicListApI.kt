/*
 * Requests the mixed AI-alarm picture list for a device channel and parses the reply. data is
 * serialized with Gson when build() runs, so all fields must be set before that call.
 * Response.parseData converts the reply JSON into DeviceAiAlarmMixPicListInfo and leaves data null
 * when Gson rejects it.
 */
package com.mm.android.messagemodule.api

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.telberen.client.SaasApiRequest
import com.telberen.client.SaasApiResponse
import com.lc.btl.lf.bean.DataInfo
import com.mm.android.messagemodule.entity.DeviceAiAlarmMixPicListInfo
import org.json.JSONObject

class GetDeviceAiAlarmMixPicListApI : SaasApiRequest() {

    var data = RequestData()
    override fun build(): Boolean {
        return buildSaasApi("cloud.message.GetDeviceAiAlarmMixPicList", Gson().toJson(data),"1")
    }

    override fun createResponse(): SaasApiResponse {
        return Response()
    }

    class Response : SaasApiResponse() {

        var data: DeviceAiAlarmMixPicListInfo? = null
        override fun parseData(json: JSONObject) {
            val gson = Gson()
            try {
                data = gson.fromJson(json.toString(),DeviceAiAlarmMixPicListInfo::class.java)
            }catch (e: JsonParseException){
                e.printStackTrace()
            }
        }
    }

    class RequestData: DataInfo(){
        var productId: String? = ""
        var deviceId: String? = ""
        var channelId: String? = ""
        /**
         * Null by default, so Gson leaves the field out of the body unless a caller sets a list.
         */
        var labelTypes: ArrayList<String>? = null
        var beginTime: String? = ""
        var endTime: String? = ""
        var sort: String? = ""
        var offset: Int? = 0
        /**
         * Copies offset's value when the object is built, so count starts at 0, and setting offset
         * later does not change it.
         */
        var count: Int? = offset

    }
}

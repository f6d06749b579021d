/*
 * Builds the daily AI-alarm mix report request and parses its reply. The caller fills data before
 * build(), which serializes it with Gson as the body of the named cloud method. The framework then
 * gets a Response from createResponse(), and its parseData maps the reply JSON into
 * DeviceAiAlarmMixDailyReportInfo.
 */
package com.mm.android.messagemodule.api

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.telberen.client.SaasApiRequest
import com.telberen.client.SaasApiResponse
import com.lc.btl.lf.bean.DataInfo
import com.mm.android.messagemodule.entity.DeviceAiAlarmMixDailyReportInfo
import org.json.JSONObject

class GetDeviceAiAlarmMixDailyReportApI : SaasApiRequest() {

    var data = RequestData()
    override fun build(): Boolean {
        return buildSaasApi("cloud.message.GetDeviceAiAlarmMixDailyReport",
            Gson().toJson(data),"1")
    }

    override fun createResponse(): SaasApiResponse {
        return Response()
    }

    class Response : SaasApiResponse() {

        var data: DeviceAiAlarmMixDailyReportInfo? = null
        override fun parseData(json: JSONObject) {
            val gson = Gson()
            try {
                // Only JsonParseException and its subclasses are caught, so a malformed reply
                // leaves data null and any other exception still propagates.
                data = gson.fromJson(json.toString(),DeviceAiAlarmMixDailyReportInfo::class.java)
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
         * Starts as an empty list, so it is sent as [] unless a caller sets it to null, which Gson
         * omits by default.
         */
        var labelTypes: ArrayList<String>? = ArrayList()
        var startDay: String? = ""
        var endDay: String? = ""
    }
}

/*
 * Asks the SaaS API for a device automation linkage limit. The fields of data are serialized by
 * Gson as the body of the iot.smart.GetDeviceAutomationLinkageLimit call, and the reply is parsed
 * into Response.data. Fill data before calling build, because build serializes it at that moment.
 */
package com.mm.android.mobilecommon.entity.api

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.telberen.client.TelberenResponse
import com.telberen.client.SaasApiRequest
import com.telberen.client.SaasApiResponse
import com.lc.btl.lf.bean.DataInfo
import com.mm.android.mobilecommon.entity.inteligentscene.DeviceAutomationLinkageLimitInfo
import org.json.JSONObject

class GetDeviceAutomationLinkageLimit : SaasApiRequest() {


    class RequestData : DataInfo() {
        var sceneId: Int = 0
        var deviceList: List<deviceInfo> = mutableListOf<deviceInfo>()
        var type: Int = 0
    }

    /**
     * By default Gson leaves out null fields, so a deviceInfo with unset ids is sent without them.
     */
    class deviceInfo {
        var channelId: String? = null
        var deviceId: String? = null
        var productId: String? = null
    }

    val data: RequestData = RequestData()

    override fun build(): Boolean {
        return buildSaasApi("iot.smart.GetDeviceAutomationLinkageLimit", Gson().toJson(data), "")
    }

    override fun createResponse(): TelberenResponse {
        return Response()
    }

    fun GetDeviceAutomationLinkageLimit() {
    }

    class Response : SaasApiResponse() {

        var data: DeviceAutomationLinkageLimitInfo? = null

        override fun parseData(json: JSONObject) {
            val gson = Gson()
            try {
                data =
                    gson.fromJson(json.toString(), DeviceAutomationLinkageLimitInfo::class.java)
             } catch (e: JsonParseException) {
                e.printStackTrace();
            }
        }
    }
}

/*
 * Asks the SaaS API for a family's weather under the method family.manager.FamilyWeatherGet. build
 * turns requestData into JSON at the moment it is called, so familyId and timezoneOffset must be
 * set before that. createResponse supplies a FamilyWeatherResponse, which maps the returned JSON
 * onto FamilyWeatherInfo.
 */
package com.mm.android.devicehomemodule.api

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.telberen.client.SaasApiRequest
import com.telberen.client.SaasApiResponse
import com.lc.btl.lf.bean.DataInfo
import com.mm.android.devicehomemodule.entity.FamilyWeatherInfo
import org.json.JSONObject

/**
 * 获取家庭天气信息
 *
 */
class FamilyWeatherGetApI : SaasApiRequest() {

    val requestData = RequestData()

    override fun build(): Boolean {
        return buildSaasApi("family.manager.FamilyWeatherGet", Gson().toJson(requestData),"1")
    }

    override fun createResponse(): SaasApiResponse {
        return FamilyWeatherResponse()
    }

    class RequestData : DataInfo() {
        var familyId: String? = null
        var timezoneOffset: String? = null
    }

    class FamilyWeatherResponse : SaasApiResponse() {
        private var weatherInfo: FamilyWeatherInfo? = null

        override fun parseData(json: JSONObject) {
            val gson = Gson()
            try {
                weatherInfo = gson.fromJson(json.toString(), FamilyWeatherInfo::class.java)
            } catch (e: JsonParseException) {
                // A JSON parse failure is only printed, and weatherInfo stays null.
                e.printStackTrace()
            }
        }
    }
}

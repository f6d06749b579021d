/*
 * Handles a video montage result: parses the JSON response, logs its fields, overrides sourceFrom
 * and builds a deep link carrying sourceFrom, filePath and duration.
 */
package com.iot.message_play.plugin

import com.iot.message_play.bean.OpenVideoMontageResult
import com.lc.lib.dispatch.callback.Callback
import com.mm.android.mobilecommon.utils.JsonUtils
import com.mm.android.mobilecommon.utils.LogUtils

internal class PlaybackVideoMontageCallback : Callback<String> {

    override fun onSuccess(response: String?) {
        LogUtils.log("onSuccess--->", response)
        val result = JsonUtils.fromJson(response, OpenVideoMontageResult::class.java)
        LogUtils.log(
            "onSuccess--->",
            "${result.userEvent}---${result.sourceFrom}---${result.duration}---${result.filePath}"
        )
        // Overwritten after logging, so the log shows the incoming sourceFrom, not this value.
        result.sourceFrom = "cloudRecord_VideoMontage"
        // Each value is quoted inside extendParam, so duration is passed as a string.
        val deepLink =
            "lc://common/startModule?moduleKey=discovery-unpack&moduleName=videoSourceLoad&extendParam={\"sourceFrom\":\"" + result.sourceFrom + "\", " +
                    "\"filePath\":\"" + result.filePath + "\", " +
                    "\"duration\":\"" + result.duration + "\"}"
        if (result.userEvent == "exportDone") {
        }
    }

    override fun onFail(code: String, message: String) {
    }
}

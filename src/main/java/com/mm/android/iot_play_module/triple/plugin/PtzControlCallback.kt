/*
 * Interceptor for a pan-tilt control request. It logs the outcome and, on success, reports an
 * event with the channel, account name and elapsed time.
 */
package com.mm.android.iot_play_module.triple.plugin

import com.lc.base.callback.TaskErrorInterceptor
import com.lc.stl.http.ApiResult
import com.mm.android.iot_play_module.utils.PlayEventLogger
import com.mm.android.mobilecommon.utils.LogUtils
import com.mm.android.unifiedapimodule.ProviderRouter
import com.mm.base.play_commponent.cache.LCMediaChannel

internal class PtzControlCallback(
   private val channel: LCMediaChannel,
   private val startTime: Long
) : TaskErrorInterceptor<Void>() {

    override fun onFailure(result: ApiResult<out Any?>?): Boolean {
        LogUtils.log("PanoramaView", "controlPtzAsync onFailure")
        // Failure adds only a log line and returns the base class's decision unchanged.
        return super.onFailure(result)
    }

    override fun onSuccess(result: ApiResult<Void>?) {
        super.onSuccess(result)
        LogUtils.log("PanoramaView", "controlPtzAsync onSuccess")
        // Elapsed time is the current time minus startTime, in milliseconds, sent as text; a start
        // 250 ms earlier reports "250".
        PlayEventLogger.reportPtzControl("success", channel, "scReal", "ptzControl", "videoLog", ProviderRouter.getUserProvider().getAccountName(), (System.currentTimeMillis() - startTime).toString())
    }
}

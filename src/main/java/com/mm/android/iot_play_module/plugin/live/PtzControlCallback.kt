/*
 * Handles the result of an asynchronous PTZ control request. On success it logs and reports a
 * ptzControl event with the channel, the current user id and the milliseconds elapsed since
 * startTime. On failure it only logs and then leaves the outcome to the base interceptor.
 */
package com.mm.android.iot_play_module.plugin.live

import com.lc.base.callback.TaskErrorInterceptor
import com.lc.stl.http.ApiResult
import com.mm.android.iot_play_module.utils.PlayEventLogger
import com.mm.android.mobilecommon.utils.LogUtils
import com.mm.android.unifiedapimodule.ProviderRouter
import com.mm.base.play_commponent.cache.LCMediaChannel

/**
 * Handler for PTZ control results.
 */
internal class PtzControlCallback(
    private val channel: LCMediaChannel,
    private val startTime: Long
) : TaskErrorInterceptor<Void>() {
    override fun onSuccess(result: ApiResult<Void>) {
        super.onSuccess(result)
        LogUtils.info("PanoramaView", "controlPtzAsync onSuccess")
        // The duration is wall-clock time, so startTime must come from System.currentTimeMillis; a
        // start of 1000 and a finish at 1250 reports "250".
        PlayEventLogger.reportPtzControl(
            "success",
            channel,
            "scReal",
            "ptzControl",
            "videoLog",
            ProviderRouter.getUserProvider().getUserId(),
            (System.currentTimeMillis() - startTime).toString()
        )
    }

    override fun onFailure(result: ApiResult<*>): Boolean {
        LogUtils.info("PanoramaView", "controlPtzAsync onFailure")
        // The base interceptor's return value is passed through, so failure handling matches the
        // base class apart from the log line.
        return super.onFailure(result)
    }
}

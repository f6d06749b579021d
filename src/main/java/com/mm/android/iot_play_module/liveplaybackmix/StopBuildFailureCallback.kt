package com.mm.android.iot_play_module.liveplaybackmix

import com.lc.stl.http.ApiResult

/**
 * Failure is ignored; no message is shown.
 */
internal object StopBuildFailureCallback : (ApiResult<*>?) -> Unit{
    override fun invoke(result: ApiResult<*>?) {

    }
}

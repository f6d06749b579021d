package com.mm.android.iot_play_module.liveplaybackmix

import com.lc.stl.http.ApiResult

/**
 * Result is ignored on success.
 */
internal object StopBuildSuccessCallback : (ApiResult<Unit>?) -> Unit {
    override fun invoke(result: ApiResult<Unit>?) {

    }
}

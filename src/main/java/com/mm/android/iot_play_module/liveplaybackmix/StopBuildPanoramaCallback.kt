package com.mm.android.iot_play_module.liveplaybackmix

import com.lc.stl.http.ApiResult

/**
 * Result is ignored.
 */
internal object StopBuildPanoramaCallback : (ApiResult<*>?) -> Unit {
    override fun invoke(result: ApiResult<*>?) {

    }
}

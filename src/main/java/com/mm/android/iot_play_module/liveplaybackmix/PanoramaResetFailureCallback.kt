/*
 * Receives an API result and ignores it; invoking it does nothing.
 */
package com.mm.android.iot_play_module.liveplaybackmix

import com.lc.stl.http.ApiResult

internal object PanoramaResetFailureCallback : (ApiResult<*>?) -> Unit {
    override fun invoke(result: ApiResult<*>?) {
    }
}

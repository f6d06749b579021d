/*
 * Callback for the panorama reset request that ignores its result.
 */
package com.mm.android.iot_play_module.triple.plugin

import com.lc.stl.http.ApiResult

internal object PanoramaResetIgnoreCallback : (ApiResult<*>?) -> Unit {
    override fun invoke(result: ApiResult<*>?) {}
}

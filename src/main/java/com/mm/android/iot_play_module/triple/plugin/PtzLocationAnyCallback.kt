/*
 * Callback for a PTZ location request that accepts any result type and ignores it.
 */
package com.mm.android.iot_play_module.triple.plugin

import com.lc.stl.http.ApiResult

internal object PtzLocationAnyCallback : (ApiResult<*>?) -> Unit {
    override fun invoke(result: ApiResult<*>?) {}
}

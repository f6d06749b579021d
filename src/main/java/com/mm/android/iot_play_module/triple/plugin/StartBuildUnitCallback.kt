/*
 * Callback for a start-build request with a Unit result that discards the result.
 */
package com.mm.android.iot_play_module.triple.plugin

import com.lc.stl.http.ApiResult

internal object StartBuildUnitCallback : (ApiResult<Unit>?) -> Unit {
    override fun invoke(result: ApiResult<Unit>?) {}
}

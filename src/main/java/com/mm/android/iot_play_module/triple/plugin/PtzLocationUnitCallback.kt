/*
 * Callback for a PTZ location request with a Unit result that does nothing with it.
 */
package com.mm.android.iot_play_module.triple.plugin

import com.lc.stl.http.ApiResult

internal object PtzLocationUnitCallback : (ApiResult<Unit>?) -> Unit {
    override fun invoke(result: ApiResult<Unit>?) {}
}

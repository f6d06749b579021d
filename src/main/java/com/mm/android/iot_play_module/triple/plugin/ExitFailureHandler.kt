/*
 * Ignores any failure result of an exit call, null included.
 */
package com.mm.android.iot_play_module.triple.plugin

import com.lc.stl.http.ApiResult

internal object ExitFailureHandler: (ApiResult<*>?) -> Unit {
    override fun invoke(result: ApiResult<*>?) {
        //no-op
    }
}

/*
 * Accepts any failure result, null included, and does nothing with it.
 */
package com.mm.android.iot_play_module.triple.plugin

import com.lc.stl.http.ApiResult

internal object StopBuildInnerFailureHandler: (ApiResult<*>?) -> Unit {
    override fun invoke(result: ApiResult<*>?) {
        //NOOP
    }
}

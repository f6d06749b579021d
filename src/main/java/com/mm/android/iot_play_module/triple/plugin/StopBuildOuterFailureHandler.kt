/*
 * Ignores any failure result it receives, null included, with no side effects.
 */
package com.mm.android.iot_play_module.triple.plugin

import com.lc.stl.http.ApiResult

internal object StopBuildOuterFailureHandler: (ApiResult<*>?) -> Unit {
    override fun invoke(result: ApiResult<*>?) {
        //NOOP
    }
}

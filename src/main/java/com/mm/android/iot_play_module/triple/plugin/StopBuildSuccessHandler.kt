/*
 * Receives a Unit-typed success result and ignores it; nothing is stored.
 */
package com.mm.android.iot_play_module.triple.plugin

import com.lc.stl.http.ApiResult

internal object StopBuildSuccessHandler: (ApiResult<Unit?>) -> Unit {
    override fun invoke(result: ApiResult<Unit?>) {
        //NOOP
    }
}

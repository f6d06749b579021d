/*
 * Receives the Unit-typed success result and ignores it completely.
 */
package com.mm.android.iot_play_module.triple.plugin

import com.lc.stl.http.ApiResult

internal object ExitSuccessHandler: (ApiResult<Unit?>) -> Unit {
    override fun invoke(result: ApiResult<Unit?>) {
        //no-op
    }
}

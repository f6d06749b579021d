/*
 * Handles a failed panorama URL load, where isInit chooses which view handler runs and whether the
 * error toast appears.
 */
package com.mm.android.iot_play_module.triple.plugin

import android.widget.Toast
import com.lc.stl.http.ApiResult
import com.mm.android.mobilecommon.errors.ErrorMessages

internal class PanoramaUrlLoadErrorHandler(
    private val isInit: Boolean,
    private val view: PanoramaView,
    private val winId: Int
) : (ApiResult<*>?) -> Unit {

    override fun invoke(result: ApiResult<*>?) {
        if (isInit) {
            // During the initial load the flag is false only for code 16004. For example, a null
            // result passes true, because null differs from 16004.
            view.processBuildStoppedOf(winId, result?.code != 16004)
        } else {
            // Outside the initial load, the failure instead carries whether the window already has
            // a panorama.
            view.processBuildFailedOf(winId, view.hasPanorama(winId))
        }
        // during the initial load, error 16004 is not shown to the user
        if (!isInit || result?.code != 16004) {
            view.getActivity()?.let {
                Toast.makeText(it, ErrorMessages.getErrorTip(result?.code ?: 0, view.getActivity()), Toast.LENGTH_LONG).show()
            }
        }
    }
}

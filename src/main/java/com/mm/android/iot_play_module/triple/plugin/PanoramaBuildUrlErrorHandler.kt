/*
 * Handles a failed panorama URL request. It passes the failure to the view along with whether the
 * window already has a URL, then toasts the message mapped from the result code, using 0 when the
 * result is null.
 */
package com.mm.android.iot_play_module.triple.plugin

import android.widget.Toast
import com.lc.stl.http.ApiResult
import com.mm.android.mobilecommon.errors.ErrorMessages

internal class PanoramaBuildUrlErrorHandler(
    private val view: PanoramaView,
    private val winId: Int
) : (ApiResult<*>?) -> Unit {

    override fun invoke(result: ApiResult<*>?) {
        view.processBuildPanoramaFailed(winId, view.hasPanoramaUrl(winId))
        view.getOwnerActivity()?.let {
            Toast.makeText(it, ErrorMessages.getErrorMessage(result?.code ?: 0, view.getOwnerActivity()), Toast.LENGTH_LONG).show()
        }
    }
}

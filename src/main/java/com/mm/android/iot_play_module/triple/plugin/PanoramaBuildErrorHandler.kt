/*
 * Handles a failed panorama build for one window. It marks the build Stopped in the shared
 * real-time cache and refreshes that window through the adapter. It then shows a long failure
 * toast if the view has an owner activity.
 */
package com.mm.android.iot_play_module.triple.plugin

import android.widget.Toast
import com.lc.stl.http.ApiResult
import com.mm.android.iot_play_module.R
import com.mm.base.play_commponent.utils.MediaPlayPropertyKey

internal class PanoramaBuildErrorHandler(
    private val view: PanoramaView,
    private val winId: Int
) : (ApiResult<*>?) -> Unit {

    override fun invoke(result: ApiResult<*>?) {
        view.realTimeCache.setBuildPanoramaState(winId, MediaPlayPropertyKey.BuildPanoramaState.Stopped)
        view.mSampleAdapter?.onSpeedChanged(winId)
        view.getOwnerActivity()?.let {
            Toast.makeText(it, R.string.play_module_media_play_image_build_failed, Toast.LENGTH_LONG).show()
        }
    }
}

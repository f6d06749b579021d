/*
 * Handles a build result for a window by picking a message from the result code. Afterwards it
 * always marks the build Stopped and refreshes the window through the adapter.
 */
package com.mm.android.iot_play_module.triple.plugin

import android.widget.Toast
import com.lc.stl.http.ApiResult
import com.mm.android.iot_play_module.R
import com.mm.base.play_commponent.utils.MediaPlayPropertyKey

internal class PanoramaBuildResultHandler(
    private val view: PanoramaView,
    private val winId: Int,
    private val adapter: PanoramaView.SampleAdapter
) : (ApiResult<*>?) -> Unit {

    override fun invoke(result: ApiResult<*>?) {
        // error 3020 asks for the stream key, unless the channel uses TCM
        if (result != null && 3020 == result.code) {
            val useTcm = view.getChannel(winId)?.mediaConfig?.isSupportTCM() == true
            // With code 3020, a TCM channel gets a key-generation error toast, while any other
            // channel opens the password dialog for that window.
            if (useTcm) {
                view.getOwnerActivity()?.let {
                    Toast.makeText(it, R.string.play_module_media_play_generate_key_error, Toast.LENGTH_LONG).show()
                }
            } else {
                adapter.showPasswordInputDialog(winId)
            }
        } else {
            view.getOwnerActivity()?.let {
                Toast.makeText(it, R.string.play_module_media_play_image_build_failed, Toast.LENGTH_LONG).show()
            }
        }
        // These run after the message on every path, so each outcome leaves the build state
        // Stopped.
        view.realTimeCache.setBuildPanoramaState(winId, MediaPlayPropertyKey.BuildPanoramaState.Stopped)
        adapter.onSpeedChanged(winId)
    }
}

/*
 * Shows a two-way audio tip when the query succeeds with data false and the fragment is still
 * added. A null result or true data shows nothing.
 */
package com.mm.android.iot_play_module.plugin.live

import com.lc.base.callback.TaskErrorInterceptor
import com.lc.stl.http.ApiResult
import com.mm.android.iot_play_module.R

internal class TwoWayAudioCallback(private val plugin: LivePreviewPlugin) : TaskErrorInterceptor<Boolean>() {
    override fun onSuccess(result: ApiResult<Boolean>?) {
        super.onSuccess(result)
        if (plugin.fragment.isAdded && result?.data == false) {
            plugin.showAudioTipByResId(R.string.device_manager_turn_on_the_two_way_audio_tip)
        }
    }
}

/*
 * Applies the reply to a zoom focus set request for one channel, caching the returned value per
 * device and channel. The zoom seek bar moves only if the fragment's selected window still shows
 * that device and channel. A failed request makes the fragment resync its zoom progress.
 */
package com.mm.android.iot_play_module.liveplaybackmix

import android.text.TextUtils
import com.lc.base.callback.TaskErrorInterceptor
import com.lc.lib.http.bean.IOTServiceParam
import com.lc.stl.http.ApiResult
import com.mm.android.iot_play_module.entity.response.IOTZoomFocusResponse
import com.mm.base.play_commponent.cache.LCMediaChannel
import com.mm.base.play_commponent.utils.PlayUtils

class ZoomFocusSetCallback(
    private val channel: LCMediaChannel,
    private val fragment: LCPanoramaViewFragment,
    private val param: IOTServiceParam
) : TaskErrorInterceptor<IOTZoomFocusResponse>() {

    override fun onFailure(result: ApiResult<*>?): Boolean {
        fragment.syncZoomProgress()
        return true
    }

    override fun onSuccess(result: ApiResult<IOTZoomFocusResponse>?) {
        super.onSuccess(result)
        val response = result?.data
        if (response != null) {
            // Caching happens before the window check, so it occurs whether or not the bar is
            // updated.
            PlayUtils.saveChannelZoomFocus(channel.did, channel.channelNo, response.ZoomFocus.toFloat())
            val did = fragment.getChannelForWin(fragment.selectedWinId)?.did
            val selectedChannel = fragment.getChannelForWin(fragment.selectedWinId)
            // The device ID must be non-empty and match ignoring case, and the channel number must
            // match as text.
            if (fragment.adapter != null && !TextUtils.isEmpty(did) && selectedChannel != null && param.deviceId.equals(
                    did,
                    ignoreCase = true
                ) && param.channelId == selectedChannel.channelNo.toString()
            ) {
                // ZoomFocus is scaled by 100 and truncated, so 0.567 becomes progress 56.
                fragment.adapter?.getZoomSeekBar()?.progress = (response.ZoomFocus * 100).toInt()
            }
        }
    }
}

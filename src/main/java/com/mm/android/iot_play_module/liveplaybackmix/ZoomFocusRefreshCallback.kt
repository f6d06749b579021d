/*
 * Handles the response to a zoom focus query for one channel. On success the value is cached per
 * device and channel, and it is shown on the zoom seek bar only when the request still matches the
 * fragment's selected window. On failure the fragment resyncs its zoom progress instead.
 */
package com.mm.android.iot_play_module.liveplaybackmix

import android.text.TextUtils
import com.lc.base.callback.TaskErrorInterceptor
import com.lc.lib.http.bean.IOTServiceParam
import com.lc.stl.http.ApiResult
import com.mm.android.iot_play_module.entity.response.IOTZoomFocusResponse
import com.mm.base.play_commponent.cache.LCMediaChannel
import com.mm.base.play_commponent.utils.PlayUtils

class ZoomFocusRefreshCallback(private val channel: LCMediaChannel, private val fragment: LCPanoramaViewFragment, private val param: IOTServiceParam) : TaskErrorInterceptor<IOTZoomFocusResponse>() {
    override fun onFailure(result: ApiResult<*>?): Boolean {
        fragment.syncZoomProgress()
        return true
    }

    override fun onSuccess(result: ApiResult<IOTZoomFocusResponse>?) {
        super.onSuccess(result)
        val response = result?.data
        if (response != null) {
            // The value is cached even when the seek bar is left unchanged below.
            PlayUtils.saveChannelZoomFocus(channel.did, channel.channelNo, response.ZoomFocus.toFloat())
            val did = fragment.getChannelForWin(fragment.selectedWinId)?.did
            val selectedChannel = fragment.getChannelForWin(fragment.selectedWinId)
            // Device IDs compare ignoring case, and the channel number is compared as a string, so
            // a reply for a window the user switched away from leaves the bar alone.
            if (fragment.adapter != null && !TextUtils.isEmpty(did) && selectedChannel != null && param.deviceId.equals(
                    did,
                    ignoreCase = true
                ) && param.channelId == selectedChannel.channelNo.toString()
            ) {
                // Progress is ZoomFocus times 100, truncated: 0.35 gives 35.
                fragment.adapter?.getZoomSeekBar()?.progress = (response.ZoomFocus * 100).toInt()
            }
        }

    }
}

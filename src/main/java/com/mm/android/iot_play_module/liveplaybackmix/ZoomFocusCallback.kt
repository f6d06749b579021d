/*
 * Handles a zoom-focus reply for a channel. On failure it has the fragment refresh the zoom seek
 * bar and returns true without calling the superclass handler. On success it saves the returned
 * focus for that device and channel. It then moves the seek bar only when the request's device and
 * channel match the channel in the selected window.
 */
package com.mm.android.iot_play_module.liveplaybackmix

import android.text.TextUtils
import com.lc.base.callback.TaskErrorInterceptor
import com.lc.lib.http.bean.IOTServiceParam
import com.lc.stl.http.ApiResult
import com.mm.android.iot_play_module.entity.response.IOTZoomFocusResponse
import com.mm.base.play_commponent.cache.LCMediaChannel
import com.mm.base.play_commponent.utils.PlayUtils

class ZoomFocusCallback(
    private val channel: LCMediaChannel,
    private val fragment: LCPanoramaSingleViewFragment,
    private val param: IOTServiceParam
) : TaskErrorInterceptor<IOTZoomFocusResponse>() {

    override fun onFailure(result: ApiResult<*>?): Boolean {
        fragment.refreshZoomSeekBar()
        return true
    }

    override fun onSuccess(result: ApiResult<IOTZoomFocusResponse>?) {
        super.onSuccess(result)
        // A missing result or missing data skips both the save and the seek bar update.
        val data = result?.data ?: return
        PlayUtils.saveChannelZoomFocus(channel.did,
            channel.channelNo, data.ZoomFocus.toFloat())
        var did = fragment.getChannelFor(fragment.selectedWinId)?.did
        val channelCache = fragment.getChannelFor(fragment.selectedWinId)
        // The device id is compared ignoring case, while the channel is compared as the string
        // form of its number.
        if (fragment.pagerAdapter != null && !TextUtils.isEmpty(did) && channelCache != null && param.deviceId.equals(did, true) &&
            (param.channelId == channelCache.channelNo.toString())
        ) {
            val bar = fragment.pagerAdapter?.zoomSeekBar
            // Focus is scaled to the bar's range by truncation, so a focus of 0.357 gives a
            // progress of 35.
            bar?.setProgress((data.ZoomFocus * 100).toInt())
        }
    }

}

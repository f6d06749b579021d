/*
 * Applies the zoom focus returned after an update request. A failure refreshes the fragment's zoom
 * seek bar and returns true, skipping the superclass handler. A success saves the focus for the
 * channel. It moves the seek bar only when the request's device and channel are the ones shown in
 * the selected window.
 */
package com.mm.android.iot_play_module.liveplaybackmix

import android.text.TextUtils
import com.lc.base.callback.TaskErrorInterceptor
import com.lc.lib.http.bean.IOTServiceParam
import com.lc.stl.http.ApiResult
import com.mm.android.iot_play_module.entity.response.IOTZoomFocusResponse
import com.mm.base.play_commponent.cache.LCMediaChannel
import com.mm.base.play_commponent.utils.PlayUtils

class ZoomFocusUpdateCallback(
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
        // With no result or no data, nothing is saved and the bar is left as it was.
        val data = result?.data ?: return
        PlayUtils.saveChannelZoomFocus(channel.did,
            channel.channelNo, data.ZoomFocus.toFloat())
        var did = fragment.getChannelFor(fragment.selectedWinId)?.did
        val channelCache = fragment.getChannelFor(fragment.selectedWinId)
        // The device id match ignores case. The channel id must equal the selected channel number
        // written as a string, for example "1".
        if (fragment.pagerAdapter != null && !TextUtils.isEmpty(did) && channelCache != null && param.deviceId.equals(did, true) &&
            (param.channelId == channelCache.channelNo.toString())
        ) {
            val bar = fragment.pagerAdapter?.zoomSeekBar
            // Focus times 100 is truncated to an integer, so 0.999 becomes 99.
            bar?.setProgress((data.ZoomFocus * 100).toInt())
        }
    }
}

/*
 * Handles a zoom-focus reply for one channel. On success it caches the returned value for that
 * channel and moves the zoom seek bar only if the request still matches the selected window's
 * channel. On failure it asks the view to refresh its PTZ seek bar.
 */
package com.mm.android.iot_play_module.triple.plugin

import android.text.TextUtils
import com.lc.base.callback.TaskErrorInterceptor
import com.lc.lib.http.bean.IOTServiceParam
import com.lc.stl.http.ApiResult
import com.mm.android.iot_play_module.entity.response.IOTZoomFocusResponse
import com.mm.base.play_commponent.cache.LCMediaChannel
import com.mm.base.play_commponent.utils.PlayUtils

class ZoomFocusCallback(private val channel: LCMediaChannel, private val view: PanoramaView, private val param: IOTServiceParam): TaskErrorInterceptor<IOTZoomFocusResponse>() {
    override fun onSuccess(result: ApiResult<IOTZoomFocusResponse>?) {
        super.onSuccess(result)
        result?.data?.let {
            // The value is cached before the window check, so it is kept even when another window
            // is now selected.
            PlayUtils.saveChannelZoomFocus(channel.did, channel.channelNo, it.ZoomFocus.toFloat())
            val playWindowId = view.getSelectedWinId()
            val windowChannel = view.getChannelOf(playWindowId)
            val did = windowChannel?.did
            val playChannel = view.getChannelOf(view.getSelectedWinId())
            // Only update the seek bar when the response belongs to the currently selected window's channel
            if (view.getSampleAdapter() != null && !TextUtils.isEmpty(did) && playChannel != null && param.deviceId.equals(did, ignoreCase = true) && param.channelId == playChannel.channelNo.toString()) {
                // A ZoomFocus of 0.5 gives progress 50, while 0.759 gives 75 because toInt
                // truncates.
                view.getSampleAdapter()?.zoomSeekBar?.progress = (it.ZoomFocus * 100).toInt()
            }
        }
    }

    override fun onFailure(result: ApiResult<*>?): Boolean {
        view.updatePtzSeekBarOf()
        return true
    }
}

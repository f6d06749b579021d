/*
 * Has the same body as ZoomFocusCallback. A successful reply caches the channel's zoom focus and
 * updates the zoom seek bar only while the request's device and channel match the selected window.
 * A failure triggers a PTZ seek bar refresh.
 */
package com.mm.android.iot_play_module.triple.plugin

import android.text.TextUtils
import com.lc.base.callback.TaskErrorInterceptor
import com.lc.lib.http.bean.IOTServiceParam
import com.lc.stl.http.ApiResult
import com.mm.android.iot_play_module.entity.response.IOTZoomFocusResponse
import com.mm.base.play_commponent.cache.LCMediaChannel
import com.mm.base.play_commponent.utils.PlayUtils

class ZoomFocusSyncCallback(private val channel: LCMediaChannel, private val view: PanoramaView, private val param: IOTServiceParam) : TaskErrorInterceptor<IOTZoomFocusResponse>() {
    override fun onSuccess(result: ApiResult<IOTZoomFocusResponse>?) {
        super.onSuccess(result)
        result?.data?.let {
            // Saving happens first, so the cache is updated even when the seek bar check below
            // fails.
            PlayUtils.saveChannelZoomFocus(channel.did, channel.channelNo, it.ZoomFocus.toFloat())
            val playWindowId = view.getSelectedWinId()
            val windowChannel = view.getChannelOf(playWindowId)
            val did = windowChannel?.did
            val playChannel = view.getChannelOf(view.getSelectedWinId())
            // Only update the seek bar when the response belongs to the currently selected window's channel
            if (view.getSampleAdapter() != null && !TextUtils.isEmpty(did) && playChannel != null && param.deviceId.equals(did, ignoreCase = true) && param.channelId == playChannel.channelNo.toString()) {
                // Scales the value by 100, so 0.25 becomes progress 25.
                view.getSampleAdapter()?.zoomSeekBar?.progress = (it.ZoomFocus * 100).toInt()
            }
        }
    }

    override fun onFailure(result: ApiResult<*>?): Boolean {
        view.updatePtzSeekBarOf()
        return true
    }
}

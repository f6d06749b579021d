package com.mm.android.iot_play_module.plugin

import android.text.TextUtils
import com.lc.base.callback.TaskErrorInterceptor
import com.lc.lib.http.bean.IOTServiceParam
import com.lc.stl.http.ApiResult
import com.mm.android.iot_play_module.entity.response.IOTZoomFocusResponse
import com.mm.android.mobilecommon.widget.VerticalSeekBar
import com.mm.base.play_commponent.cache.LCMediaChannel
import com.mm.base.play_commponent.utils.PlayUtils

/**
 * 变焦值请求回调：成功时保存变焦值，若仍是当前通道则同步变焦 SeekBar；失败时刷新 SeekBar。
 */
internal class ZoomFocusSyncCallback(
    private val channel: LCMediaChannel,
    private val view: PanoramaSinglePlayView,
    private val param: IOTServiceParam
) : TaskErrorInterceptor<IOTZoomFocusResponse>() {
    override fun onSuccess(result: ApiResult<IOTZoomFocusResponse>?) {
        super.onSuccess(result)
        if (result != null) {
            val data = result.data
            if (data != null) {
                // The value is cached for the request's channel even when the user has moved to
                // another one.
                PlayUtils.saveChannelZoomFocus(channel.did, channel.channelNo, data.ZoomFocus.toFloat())
                val currentChannel = view.currentChannel
                val currentDid = currentChannel?.did
                val checkChannel = view.currentChannel
                if (view.adapter != null && !TextUtils.isEmpty(currentDid) && checkChannel != null) {
                    // The SeekBar is only moved if the reply matches the channel now shown, with
                    // the device id compared case-insensitively, so a late reply cannot overwrite
                    // another channel's bar.
                    if (param.deviceId.equals(currentDid, ignoreCase = true) && param.channelId == checkChannel.channelNo.toString()) {
                        val adapter = view.adapter
                        var updateZoomFocus: VerticalSeekBar? = null
                        if (adapter != null) {
                            updateZoomFocus = adapter.zoomSeekBar
                        }
                        // Zoom 0.0..1.0 maps to progress 0..100; 0.45 gives 45.
                        updateZoomFocus?.progress = (data.ZoomFocus * 100).toInt()
                    }
                }
            }
        }
    }

    override fun onFailure(error: ApiResult<*>?): Boolean {
        // On failure the SeekBar is redrawn from the view's own state.
        view.updateZoomSeekBarFor()
        return true
    }
}

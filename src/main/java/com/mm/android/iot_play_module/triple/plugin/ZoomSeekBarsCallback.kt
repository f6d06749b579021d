/*
 * Handles the response to a zoom-focus request. The returned ZoomFocus value is cached for the
 * requesting channel. If the request still targets the channel currently shown, both the talk
 * view's vertical zoom bar and the talk holder's zoom bar are moved to that value. The device id
 * is matched case-insensitively, while the channel id must equal channelNo as text; for example,
 * channel 0 matches "0" but not "00". On failure it refreshes the plugin state.
 */
package com.mm.android.iot_play_module.triple.plugin

import android.text.TextUtils
import com.lc.base.callback.TaskErrorInterceptor
import com.lc.lib.http.bean.IOTServiceParam
import com.lc.stl.http.ApiResult
import com.mm.android.iot_play_module.R
import com.mm.android.iot_play_module.entity.response.IOTZoomFocusResponse
import com.mm.android.mobilecommon.widget.VerticalSeekBar
import com.mm.base.play_commponent.cache.LCMediaChannel
import com.mm.base.play_commponent.utils.PlayUtils

class ZoomSeekBarsCallback(
    private val channel: LCMediaChannel,
    private val plugin: LivePreviewPlugin,
    private val param: IOTServiceParam,
) : TaskErrorInterceptor<IOTZoomFocusResponse>() {

    override fun onSuccess(response: ApiResult<IOTZoomFocusResponse>?) {
        super.onSuccess(response)
        // With no response data the callback returns before caching or touching the UI.
        val data = response?.data ?: return
        PlayUtils.saveChannelZoomFocus(channel.did, channel.channelNo, data.ZoomFocus.toFloat())
        val currentChannel = plugin.playController.getChannel()
        // Only update the UI when the response belongs to the channel currently shown
        if (!TextUtils.isEmpty(currentChannel?.did) && currentChannel != null &&
            param.deviceId.equals(currentChannel.did, ignoreCase = true) &&
            param.channelId == currentChannel.channelNo.toString()
        ) {
            val verticalSeekBar = LivePreviewPlugin.getTalkViewHolder(plugin)?.rootView
                ?.findViewById<VerticalSeekBar>(R.id.zoom_seek_bar_vertical)
            // Both bars get the same progress, ZoomFocus times 100 truncated, so 0.5 gives 50 and
            // 0.999 gives 99.
            verticalSeekBar?.progress = (data.ZoomFocus * 100).toInt()
            val talkSeekBar = LivePreviewPlugin.getTalkHolder(plugin)?.rootView
                ?.findViewById<VerticalSeekBar>(R.id.zoom_seek_bar)
            talkSeekBar?.progress = (data.ZoomFocus * 100).toInt()
        }
    }

    override fun onFailure(response: ApiResult<*>?): Boolean {
        // Any failure refreshes the plugin state and returns true to the interceptor.
        LivePreviewPlugin.refreshState(plugin)
        return true
    }
}

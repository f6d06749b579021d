/*
 * Handles the response to a zoom-focus request for one channel. The returned ZoomFocus value is
 * cached for the requesting channel's did and channel number. The vertical zoom seek bar in the
 * talk view is updated only if the request's device and channel still match the channel currently
 * shown. Unlike the two seek-bar sync callbacks below, it does not touch the talk holder's bar. On
 * failure it refreshes the plugin state.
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

class ZoomFocusSeekCallback(
    private val channel: LCMediaChannel,
    private val plugin: LivePreviewPlugin,
    private val param: IOTServiceParam,
) : TaskErrorInterceptor<IOTZoomFocusResponse>() {

    override fun onSuccess(response: ApiResult<IOTZoomFocusResponse>?) {
        super.onSuccess(response)
        // A null response or null data ends the callback, leaving both the cache and the UI
        // unchanged.
        val data = response?.data ?: return
        // Caching happens before the channel check, so a response for a channel that is no longer
        // shown still updates the cache.
        PlayUtils.saveChannelZoomFocus(channel.did, channel.channelNo, data.ZoomFocus.toFloat())
        val currentChannel = plugin.playController.getChannel()
        // Only update the UI when the response belongs to the channel currently shown
        if (!TextUtils.isEmpty(currentChannel?.did) && currentChannel != null &&
            param.deviceId.equals(currentChannel.did, ignoreCase = true) &&
            param.channelId == currentChannel.channelNo.toString()
        ) {
            val verticalSeekBar = LivePreviewPlugin.getTalkViewHolder(plugin)?.rootView
                ?.findViewById<VerticalSeekBar>(R.id.zoom_seek_bar_vertical)
            // Progress is ZoomFocus scaled by 100 and truncated: 0.375 gives 37.5, which becomes
            // 37.
            verticalSeekBar?.progress = (data.ZoomFocus * 100).toInt()
        }
    }

    override fun onFailure(response: ApiResult<*>?): Boolean {
        // Any failure refreshes the plugin state and returns true to the interceptor.
        LivePreviewPlugin.refreshState(plugin)
        return true
    }
}

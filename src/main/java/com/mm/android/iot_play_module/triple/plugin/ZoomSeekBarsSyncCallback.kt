/*
 * Keeps the cached zoom focus and the zoom seek bars in step with a zoom-focus response. The value
 * is first saved for the requesting channel's did and channel number, whichever channel is
 * currently shown. Then, only if the request's device id (ignoring case) and channel id text match
 * the current channel, the talk view's vertical bar and the talk holder's bar are both set from
 * it. A missing response or missing data stops the callback early. Failures refresh the plugin
 * state.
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

class ZoomSeekBarsSyncCallback(
    private val channel: LCMediaChannel,
    private val plugin: LivePreviewPlugin,
    private val param: IOTServiceParam,
) : TaskErrorInterceptor<IOTZoomFocusResponse>() {

    override fun onSuccess(response: ApiResult<IOTZoomFocusResponse>?) {
        super.onSuccess(response)
        val data = response?.data ?: return
        // Saved as a float before the channel check, so the cache is updated even after the user
        // has switched to another channel.
        PlayUtils.saveChannelZoomFocus(channel.did, channel.channelNo, data.ZoomFocus.toFloat())
        val currentChannel = plugin.playController.getChannel()
        // Only update the UI when the response belongs to the channel currently shown
        if (!TextUtils.isEmpty(currentChannel?.did) && currentChannel != null &&
            param.deviceId.equals(currentChannel.did, ignoreCase = true) &&
            param.channelId == currentChannel.channelNo.toString()
        ) {
            val verticalZoomSeekBar = LivePreviewPlugin.getTalkViewHolder(plugin)?.rootView
                ?.findViewById<VerticalSeekBar>(R.id.zoom_seek_bar_vertical)
            // Progress is ZoomFocus times 100 truncated to an integer: 0.42 gives 42, and a value
            // of 1 gives 100.
            verticalZoomSeekBar?.progress = (data.ZoomFocus * 100).toInt()
            val talkingZoomSeekBar = LivePreviewPlugin.getTalkHolder(plugin)?.rootView
                ?.findViewById<VerticalSeekBar>(R.id.zoom_seek_bar)
            // Either bar may be absent if its holder or view is missing, in which case only the
            // other bar is updated.
            talkingZoomSeekBar?.progress = (data.ZoomFocus * 100).toInt()
        }
    }

    override fun onFailure(response: ApiResult<*>?): Boolean {
        // Any failure refreshes the plugin state and returns true to the interceptor.
        LivePreviewPlugin.refreshState(plugin)
        return true
    }
}

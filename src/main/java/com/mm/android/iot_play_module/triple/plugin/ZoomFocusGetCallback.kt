/*
 * Handles the reply to a GetZoomFocus query sent for one channel. On success the value is saved in
 * the PlayUtils zoom cache for that channel. It is shown on the seek bar only if the popup's
 * selected window still holds the channel the request named, matched by device id ignoring case
 * and by channel number. On failure the bar is reset from the cache.
 */
package com.mm.android.iot_play_module.triple.plugin

import android.text.TextUtils
import androidx.appcompat.widget.AppCompatSeekBar
import com.lc.base.callback.TaskErrorInterceptor
import com.lc.lib.http.bean.IOTServiceParam
import com.lc.stl.http.ApiResult
import com.mm.android.iot_play_module.R
import com.mm.android.iot_play_module.entity.response.IOTZoomFocusResponse
import com.mm.base.play_commponent.cache.LCMediaChannel
import com.mm.base.play_commponent.utils.PlayUtils

class ZoomFocusGetCallback(
    private val channel: LCMediaChannel,
    private val popup: PanoramaFocusView,
    private val param: IOTServiceParam
) :
    TaskErrorInterceptor<IOTZoomFocusResponse>() {

    override fun onFailure(result: ApiResult<*>?): Boolean {
        popup.updateSeekBarProgress()
        return true
    }

    override fun onSuccess(result: ApiResult<IOTZoomFocusResponse>?) {
        super.onSuccess(result)
        result?.data?.let { response ->
            PlayUtils.saveChannelZoomFocus(channel.did,channel.channelNo,response.ZoomFocus.toFloat())
            // The selected window is read again because it may have changed while the request was
            // in flight; e.g. a reply for channel 1 leaves the bar alone once that window holds
            // channel 2.
            val did = popup.getChannel(popup.selectedWinId)?.did;
            val channel = popup.getChannel(popup.selectedWinId)
            if (!TextUtils.isEmpty(did) && channel != null && param.deviceId.equals(
                    did, true
                )
                && param.channelId==channel.channelNo.toString()
            ) {
                val zoomProgress =
                    popup.focusView.findViewById<AppCompatSeekBar>(R.id.zoom_seek_bar_focus)
                zoomProgress?.let {
                    // Converts the fraction to a percent; e.g. 0.6 becomes 60.
                    zoomProgress.progress = (response.ZoomFocus * 100).toInt()
                };
            }
        }
    }
}

/*
 * Handles the reply to a SetZoomFocus request in the same way as ZoomFocusGetCallback. The zoom
 * value in the response is saved to the PlayUtils cache for the requested channel. It is applied
 * to the seek bar only while the selected window still holds that channel. On failure the bar
 * returns to the cached value, so a failed drag snaps back.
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

class ZoomFocusSetCallback(val channel: LCMediaChannel, private val popup: PanoramaFocusView,private val param: IOTServiceParam) :
    TaskErrorInterceptor<IOTZoomFocusResponse>() {

    override fun onFailure(result: ApiResult<*>?): Boolean {
        popup.updateSeekBarProgress()
        return true
    }

    override fun onSuccess(result: ApiResult<IOTZoomFocusResponse>?) {

        super.onSuccess(result)
        result?.data?.let { response ->
            PlayUtils.saveChannelZoomFocus(channel.did,channel.channelNo,response.ZoomFocus.toFloat())

            // Both checks use the popup's current selection, not the channel captured when the
            // request was sent. The local channel below is that current one and shadows the
            // constructor property.
            val did = popup.getChannel(popup.selectedWinId)?.did;
            val channel = popup.getChannel(popup.selectedWinId)
            if (!TextUtils.isEmpty(did)
                && channel != null
                && param.deviceId.equals(did, true)
                && param.channelId==channel.channelNo.toString()
            ) {

                val zoomProgress =
                    popup.focusView.findViewById<AppCompatSeekBar>(R.id.zoom_seek_bar_focus)
                zoomProgress?.let {
                    // For example, a reply of 0.45 sets progress 45.
                    zoomProgress.progress = (response.ZoomFocus * 100).toInt()
                };
            }
        }

    }
}

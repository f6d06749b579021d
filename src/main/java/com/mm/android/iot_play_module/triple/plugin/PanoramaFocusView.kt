/*
 * Drives a zoom-focus panel for the selected play window. A seek bar and two step buttons send
 * SetZoomFocus requests through IotServiceController, and GetZoomFocus queries read the current
 * value back. Both kinds of request target the channel that getChannel(selectedWinId) finds. Their
 * callbacks save the returned value in the PlayUtils zoom cache, and they move the seek bar only
 * if the selected window still holds that channel. restoreState must run first to set
 * selectedWinId; until then it stays -1 and every lookup asks about window -1.
 */
package com.mm.android.iot_play_module.triple.plugin

import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.SeekBar
import androidx.appcompat.widget.AppCompatSeekBar
import com.iot.message_play.iot_entity.IOTSetZoomFocusRequest
import com.lc.lib.http.bean.IOTServiceParam
import com.lc.media.components.live.LCMulLivePlugin
import com.mm.android.iot_play_module.R
import com.mm.android.iot_play_module.model.IotServiceController
import com.mm.android.mobilecommon.utils.LogUtils
import com.mm.base.play_commponent.ChannelCache
import com.mm.base.play_commponent.base.BasePlayPlugin
import com.mm.base.play_commponent.cache.LCMediaChannel
import com.mm.base.play_commponent.helper.UuidUtils
import com.mm.base.play_commponent.utils.PlayUtils

class PanoramaFocusView(
    private val basePlugin: BasePlayPlugin<*, *>,
    private val videoView: LCMulLivePlugin
) : RightOutBasePopup(basePlugin, R.layout.triple_play_focus_panorama_view_layout) {


    companion object {
        private const val TAG = "PanoramaFocusView"
    }


    val focusView = contentView

    /**
     * Window whose channel every request targets. It is -1 until restoreState reads
     * SELECTED_WINID, and only this class can write it while the callbacks read it.
     */
    internal var selectedWinId = -1
        private set
    private var requestClient = IotServiceController(
        TAG
    )

    init {
        focusView.isClickable = true
        focusView.findViewById<AppCompatSeekBar>(R.id.zoom_seek_bar_focus)
            ?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) = Unit

                override fun onStartTrackingTouch(seekBar: SeekBar?) = Unit

                // Only the final position is sent, on release, so one drag produces one request;
                // e.g. progress 45 is sent as type 3 with 0.45.
                override fun onStopTrackingTouch(seekBar: SeekBar?) {
                    seekBar?.progress?.let {

                        LogUtils.info(TAG, "seekBar.progress == $it")
                        sendZoomFocus(3, it.toDouble() / 100)
                    }
                }
            })
        focusView.findViewById<ImageButton>(R.id.zoom_add_focus)?.setOnClickListener {
            zoomStep(true)
        }
        focusView.findViewById<ImageButton>(R.id.zoom_reduce_focus)?.setOnClickListener {
            zoomStep(false)
        }

    }

    private fun isPlaying(): Boolean {
        // Checks the player's current window, not selectedWinId, against the literal state
        // PLAYING.
        return videoView.getPlayState(videoView.getCurrentWindow()) == "PLAYING"
    }

    /**
     * Shows the cached zoom value of the selected channel, scaled by 100; e.g. a cached 0.37 sets
     * progress 37. Nothing changes when the window has no cached channel. Both callbacks call this
     * on failure to put the bar back to the last saved value.
     */
    internal fun updateSeekBarProgress() {
        val channel = getChannel(selectedWinId)
        if (channel != null) {
            val value = PlayUtils.getChannelZoomFocus(channel.did, channel.channelNo)
            focusView.findViewById<AppCompatSeekBar>(R.id.zoom_seek_bar_focus)
                ?.setProgress((value * 100).toInt())
        }
    }

    private fun refreshState() {
        // The cached value comes first so the bar is filled at once, and then the network query
        // may overwrite it.
        updateSeekBarProgress()
        requestZoomFocus();
    }

    /**
     * Finds the channel through a uuid built from the window's play source did, cid and pid.
     * Returns null when the window has no source or the cache holds no such channel.
     */
    internal fun getChannel(winId: Int): LCMediaChannel? {
        val remoteSource = videoView.getPlaySource(winId)
        if (remoteSource != null) {
            val uuid = UuidUtils.buildUuid(
                remoteSource.did,
                remoteSource.cid.toString(),
                remoteSource.pid
            )
            ChannelCache.getChannel(uuid)?.let {
                return it
            }
        }
        return null
    }

    fun zoomStep(addStep: Boolean) {
        // Each press sends a fixed 0.1, with type 1 for the add button and type 2 for the reduce
        // button.
        var step = if (addStep) 1 else 2
        sendZoomFocus(step, 0.1)
    }

    private fun sendZoomFocus(type: Int, number: Double) {
        val channel = getChannel(selectedWinId)

        // With no channel for selectedWinId, nothing is sent.
        channel?.let {
            val iotZoomFocusRequest = IOTSetZoomFocusRequest(type, number)
            //调用接口
            val param = IOTServiceParam.Builder(it.did, it.pid)
                .channelId(it.channelNo.toString())
                .inputData(iotZoomFocusRequest)
                .service("SetZoomFocus").builder()
            requestClient.doZoomFocus(
                param,
                ZoomFocusSetCallback(it, this@PanoramaFocusView, param)
            )

        }
    }


    @Synchronized
    private fun requestZoomFocus() {
        val currentWindowChannel = getChannel(videoView.currentWindow)
        //当前窗口的通道支持变焦时才查询
        if (currentWindowChannel?.channelRefs?.supportsZoomFocus() == true) {
            // The support check uses the current window's channel, but the query goes to the
            // selected window's channel.
            getChannel(selectedWinId)?.apply {
                val param = IOTServiceParam.Builder(did, pid)
                    .channelId(channelNo.toString()).service("GetZoomFocus").builder()
                requestClient.doZoomFocusRequest(
                    param,
                    ZoomFocusGetCallback(this, this@PanoramaFocusView, param)
                )
            }
        }
    }


    override val titleRes: Int
        get() = R.string.play_multiple_views_zoom_icon

    override fun onClick(v: View?) {
        when (v?.id) {
        }
    }

    fun restoreState(bundle: Bundle) {
        bundle.apply {
            // The key is optional; without it the earlier selectedWinId is kept before refreshing.
            if (containsKey("SELECTED_WINID")) {
                selectedWinId = getInt("SELECTED_WINID")
                LogUtils.info(
                    TAG,"initPanoramaFocusView,mSelectWinID == $selectedWinId"
                )
            }
        }
        refreshState()
    }

    fun onVisibilityChanged(changed: Boolean) {

    }

    fun updateButtons() {
        // One play-state check drives all three controls, so they are enabled or disabled
        // together.
        val play = isPlaying()
        focusView.findViewById<AppCompatSeekBar>(R.id.zoom_seek_bar_focus)
            .isEnabled = play
        focusView.findViewById<ImageButton>(R.id.zoom_reduce_focus).isEnabled = play
        focusView.findViewById<ImageButton>(R.id.zoom_add_focus).isEnabled = play
    }


}

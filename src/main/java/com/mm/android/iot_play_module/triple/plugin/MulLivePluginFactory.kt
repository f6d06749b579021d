/*
 * Builds a multi-window live player and connects its callbacks to the LivePreviewPlugin it was
 * given, so player events update the preview's message bridge, PTZ view, play controller and
 * report data. The factory is itself a zero-argument function. Each invoke creates a fresh
 * LCMulLivePlugin and attaches two observers: a LiveObserverBase for per-window playback events
 * and a PageObserver for paging, layout and scale events. It then returns the plugin. The
 * observers read and write state owned by the preview, such as the selected window, the UI data
 * and the recording flag. Some of them also query the new plugin itself.
 */
package com.mm.android.iot_play_module.triple.plugin

import android.util.Log
import androidx.fragment.app.Fragment
import com.lc.btl.util.JsonHelper
import com.lc.media.components.live.LCMulLivePlugin
import com.lc.media.components.live.observer.PageObserver
import com.lc.media.components.live.source.LCLiveSource
import com.mm.android.iot_play_module.R
import com.mm.android.iot_play_module.triple.report.AndroidTIOUIData
import com.mm.android.iot_play_module.triple.report.fillReportData
import com.mm.android.iot_play_module.utils.PlayEventLogger
import com.mm.android.mobilecommon.entity.play.LiveErrorInfo
import com.mm.android.mobilecommon.utils.LogUtils
import com.mm.android.mobilecommon.utils.NetworkUtils
import com.mm.base.play_commponent.helper.FlipScreenHelper
import com.mm.base.play_commponent.report.LiveObserverBase

/**
 * Holds the fragment that supplies the context, the preview whose state the callbacks change, and
 * the flip-screen helper, which is read only for the landscape check in onProgress.
 */
internal class MulLivePluginFactory(
    private val fragment: Fragment,
    private val preview: LivePreviewPlugin,
    private val flipScreenHelper: FlipScreenHelper
) : () -> LCMulLivePlugin {

    override fun invoke(): LCMulLivePlugin {
        // requireContext throws when the fragment is not attached, so invoke must run while it is
        // attached.
        val context = fragment.requireContext()
        val mulPlugin = LCMulLivePlugin(context)
        mulPlugin.setPlayStateObserver(object : LiveObserverBase() {
            override fun onRecordFinished(window: Int, code: Int) {
                super.onRecordFinished(window, code)
                // Returns early unless the controller reports the window as exactly PLAYING, so
                // the PTZ limit is shown only on a playing window.
                if (preview.playController.getPlayStatus(window) != "PLAYING") {
                    return
                }
                preview.playController.liveAdapter.showPtzLimit(window, code)
            }


            override fun onFileSaved(window: Int, code: Int, info: String?) {
                super.onFileSaved(window, code, info)
                LogUtils.d(
                    "LivePreviewPlugin",
                    "onPlayFailure:$window  code:$code  info:$info"
                )
                // The bridge hears of the failure first, before any report or selection state is
                // touched.
                preview.getMessageBridge().onPlayFailed(window, code, info)
                // The report is filled with the channel and a false flag only when the controller
                // knows a channel for this window.
                preview.playController.getChannel(window)?.let {
                    preview.getReportData()?.fillReportData(it, false)
                    preview.setUiData(null)
                }
                // The comment popup is hidden and the selection reset to 0 only when the affected
                // window is the current one. Other windows leave the PTZ view alone.
                if (window == preview.livePlugin.getCurrentWindow()) {
                    preview.getPtzView()?.setCommentVisible(false)
                    preview.setSelectedWindow(0)
                }
                // Clears the UI data again whether or not a channel was found, so it ends up null
                // on every path.
                preview.setUiData(null)
            }

            override fun onPlayStarted(window: Int) {
                super.onPlayStarted(window)
                preview.getMessageBridge().onPlayStarted(window)
            }

            override fun onPlayPaused(window: Int) {
                super.onPlayPaused(window)
                preview.getMessageBridge().onPlayPaused(window)
            }

            override fun onPlayStopped(window: Int) {
                super.onPlayStopped(window)
                // Shows the window's volume value as the PTZ scale text.
                val volume = preview.livePlugin.getWindowVolume(window)
                preview.getPtzView()?.setScaleText(volume)
                preview.getMessageBridge().onVideoRender(window)
                preview.setScreenFlipped(false)
                // Marks the window as playable again in the real-time cache.
                preview.playController.realTimeCache.setPropertyCanPlay(window, true)
                // With a known channel and report data, the report gets the channel's identifiers,
                // the current network type and two costs. The play cost runs from the TIOUI start
                // time to now, and the UI cost runs from the start time to the end time. For
                // example, start 1000, end 1300 and now 1800 give a play cost of 800 and a UI cost
                // of 300.
                preview.playController.getChannel(window)?.let { channel ->
                    preview.getReportData()?.run {
                        setScId("scReal")
                            .setEvId("a_three_in_one_render")
                            .setDid(channel.did)
                            .setPid(channel.pid)
                            .setCid(channel.channelNo.toString())
                            .setNet(PlayEventLogger.networkTypeName(NetworkUtils.getNetworkType()))
                            .setPlayCost(System.currentTimeMillis() - AndroidTIOUIData.getTIOUIStartTime())
                            .setUICost(AndroidTIOUIData.getTIOUIEndTime() - AndroidTIOUIData.getTIOUIStartTime())
                            .report()
                    }
                    // UI data is cleared here only on the path where a channel was found.
                    preview.setUiData(null)
                }
            }

            override fun onSeekFinished(window: Int) {
                super.onSeekFinished(window)
                preview.getMessageBridge().showLoading(window)
                Log.e("LivePreviewPlugin", "onPrepareSuccess:$window")
            }

            override fun onVideoInfoChanged(window: Int, width: Int, height: Int) {
                super.onVideoInfoChanged(window, width, height)
                // Only width and height reach the bridge. The window index is not passed on.
                preview.getMessageBridge().onSizeChanged(width, height)
            }

            override fun onTranslateEnd(window: Int) {
                super.onTranslateEnd(window)
                preview.getMessageBridge().onTranslateEnd(window)
                // Translate-end and cover-saved both apply the state (true, false) and hide the
                // recording timer. Buffering-started below applies (true, true) and shows the
                // timer instead.
                preview.applyPlayState(window, true, false)
                preview.playController.liveAdapter
                    .hideRecordingTime(window)
            }

            override fun onCoverSaved(window: Int, coverPath: String, type: Int) {
                super.onCoverSaved(window, coverPath, type)
                preview.getMessageBridge().onCoverSaved(window, coverPath, type)
                preview.applyPlayState(window, true, false)
                preview.playController.liveAdapter
                    .hideRecordingTime(window)
            }

            override fun onBufferingStarted(window: Int) {
                super.onBufferingStarted(window)
                preview.getMessageBridge().onBufferingStarted(window)
                preview.applyPlayState(window, isBuffering = true, isRecording = true)
                preview.playController.liveAdapter
                    .showRecordingTime(window)
            }

            override fun onFrameRendered(window: Int) {
                super.onFrameRendered(window)
                preview.getMessageBridge().onFrameRendered(window)
            }

            override fun onSnapshotSaved(window: Int, filePath: String) {
                super.onSnapshotSaved(window, filePath)
                preview.getMessageBridge().onSnapshotSaved(window, filePath)
            }

            override fun onAudioStateChanged(window: Int, enabled: Boolean) {
                super.onAudioStateChanged(window, enabled)
                // The cache is updated before the bridge is notified.
                preview.playController.realTimeCache.setSoundStatus(window, enabled)
                preview.getMessageBridge().onAudioStateChanged(window, enabled)
            }

            override fun onMediaFileChanged(window: Int, code: Int, info: String?) {
                super.onMediaFileChanged(window, code, info)
                LogUtils.d(
                    "LivePreviewPlugin",
                    "onStreamInfo:$window  code:$code  info:$info"
                )
                // Only code 3028 with a non-null info string starts the sleep countdown. Every
                // other code is only logged.
                if (code == 3028 && info != null) {
                    preview.apply {
                        try {
                            // The current window gets the sleep popup and selection 2. Other
                            // windows get the comment hidden and selection 0.
                            if (window == livePlugin.getCurrentWindow()) {
                                getPtzView()?.updateCommentPopup(
                                    visible = true,
                                    part1 = R.string.play_camera_will_sleep_in,
                                    part2 = R.string.play_live_view,
                                    cancelVisible = false
                                )
                                setSelectedWindow(2)
                            } else {
                                getPtzView()?.setCommentVisible(false)
                                setSelectedWindow(0)
                            }
                            // Parses info as LiveErrorInfo. If the result or its countDownTime is
                            // null, the countdown starts from 0.
                            val errorInfo: LiveErrorInfo? = JsonHelper.fromJson(info, LiveErrorInfo::class.java)
                            // Takes a per-tick callback and a finish callback. The tick callback
                            // checks again whether its window is current, so the popup follows
                            // whichever window is selected at that tick.
                            playController.liveAdapter.startCountDown(
                                window,
                                errorInfo?.countDownTime?.toLong() ?: 0L,
                                { w, countDown ->
                                    if (w == livePlugin.getCurrentWindow()) {
                                        setSelectedWindow(2)
                                        getPtzView()?.setCommentVisible(true)
                                        // The text is the sleep string followed by the remaining
                                        // time divided by 1000, so a tick of 5000 shows 5s.
                                        getPtzView()?.setCommentText(
                                            getFragment().getString(R.string.play_camera_will_sleep_in)
                                                        + "    "
                                                        + countDown / 1000
                                                        + "s     "
                                        )
                                    } else {
                                        getPtzView()?.setCommentVisible(false)
                                        setSelectedWindow(0)
                                    }

                                },
                                { w ->
                                    getPtzView()?.setCommentVisible(false)
                                    // The finish callback runs its steps for the window it is
                                    // given, whether or not that window is current. It starts
                                    // talk, sets zoom level 3026, reports error 3026 and turns off
                                    // definition and sound-alarm controls.
                                    setSelectedWindow(0)
                                    playController.startTalk(w)
                                    setZoomLevel(3026)
                                    getMessageBridge().onWindowPlayed(w, getTalkState())
                                    playController.liveAdapter
                                        .onPlayError(w, 3026)
                                    getPreviewHolder()?.setDefinitionEnabled(false)
                                    getTalkViewHolder()?.setDefinitionVisible(false)
                                    getTalkViewHolder()?.setSoundAlarmEnabled(false)
                                    val channel = playController.getChannel(w)
                                    // The stint layout and the online callback happen only when
                                    // isDevStateOneOrTwo is set and devState is non-null. A null
                                    // playStateCallback means no online notice is sent.
                                    if (channel != null && channel.isDevStateOneOrTwo) {
                                        channel.devState?.let {
                                            playController.liveAdapter
                                                .showStintLayout(w, it)
                                            playController.playStateCallback
                                                ?.onChannelOnline()
                                        }
                                    }
                                })
                        } catch (e: Exception) {
                            // Any exception from parsing or the UI updates is only logged, and the
                            // steps after the throwing call are skipped.
                            LogUtils.d("LivePreviewPlugin", "onPlayError -catch:$e")
                        }


                    }

                }
            }

            override fun getSource(window: Int): LCLiveSource? {
                // Resolves a window's source from the preview's live plugin, not from the new
                // multi-window plugin.
                return preview.livePlugin.getPlaySource(window)
            }

            fun setRequestId(window: Int, requestId: String) {
                // Passes the request id for a window on to the preview's live plugin.
                preview.livePlugin.setRequestId(window, requestId)
            }
        })
        mulPlugin.setWindowObserver(object : PageObserver() {
            override fun onBuffering(serverIndex: Int) {
                super.onBuffering(serverIndex)
                preview.getMessageBridge().onBuffering(serverIndex)
                // Stops the window with playStop(false), then refreshes the controls after the
                // stop.
                preview.livePlugin.playStop(serverIndex, false)
                preview.getMessageBridge().refreshControls(serverIndex)
            }

            override fun onPageScrolled(window: Int, ratio: Float) {
                super.onPageScrolled(window, ratio)
                LogUtils.d("111111111", "PLAYER_SACLE_CHANGED:ratio-$ratio")
                // Shows the scroll ratio directly as the PTZ scale text.
                preview.getPtzView()?.setScaleText(ratio)
            }

            override fun onZoom(window: Int, zoomFocus: String) {
                super.onZoom(window, zoomFocus)
                Log.e("LivePreviewPlugin", "onPTZZoomEndEvent:$window $zoomFocus")
                preview.getMessageBridge().onZoomFocus(window, zoomFocus)
            }

            override fun onTimeUpdate(window: Int, layout: Int) {
                super.onTimeUpdate(window, layout)
                preview.applyLayoutChange(window, layout)
                preview.resetSoundState()

                mulPlugin.apply {
                    // Hides the replay layout only when the new plugin's current window has a play
                    // source.
                    if (getPlaySource(getCurrentWindow()) != null) {
                        preview.playController.liveAdapter
                            .hideReplayLayout(getCurrentWindow())
                    }
                }
            }

            override fun onSeek(
                window: Int,
                playType: Int
            ) {
                super.onSeek(window, playType)
                // The window is selected first. Loading is shown only when its status is not
                // PLAYING.
                preview.livePlugin.selectWindow(window)
                val state = preview.playController.getPlayStatus(window)
                if (state != "PLAYING") {
                    preview.getMessageBridge().showLoading(window)
                }
            }

            override fun onPlayStateChanged(window: Int) {
                super.onPlayStateChanged(window)
                preview.getPanoramaView()?.dismiss()
                preview.getMessageBridge().refreshControls(window)
            }

            override fun onProgress(window: Int, layout: Int, scale: Int) {
                super.onProgress(window, layout, scale)
                //缩放保持为1.0f
                val volume = mulPlugin.getWindowVolume(window)
                // Any volume other than exactly 1f restarts the window through startWindow and
                // sets the scale text back to 1.
                if (volume != 1f) {
                    mulPlugin.startWindow(window)
                    preview.getPtzView()?.setScaleText(1f)
                }
                val count = preview.livePlugin.getFrameCount()
                // A scale other than 1 turns recording on and shows loading on every other window.
                // A scale of 1 turns recording off and pauses, through the bridge, each other
                // window whose state is LOADING or PLAYING. With 4 frames and window 1, the loop
                // visits windows 0, 2 and 3.
                if (1 != scale) {
                    preview.setRecording(true)
                    for (w in 0 until count) {
                        if (window == w) continue
                        preview.getMessageBridge().showLoading(w)
                    }
                } else {
                    preview.setRecording(false)
                    for (w in 0 until count) {
                        if (window == w) continue
                        if (preview.livePlugin.getPlayState(w) == "LOADING"
                            || preview.livePlugin.getPlayState(w)
                            == "PLAYING"
                        ) {
                            preview.getMessageBridge().onPlayPaused(w)
                        }
                    }
                }
                // The top-right control is shown only when the scale is 1, the window is PLAYING
                // and the relevant bar is visible. In landscape that bar is the talk view toolbar,
                // otherwise the PTZ page. A missing holder or view counts as false.
                preview.playController.liveAdapter
                    .setRightTopVisible(
                        window,
                        1 == scale && preview.playController
                            .getPlayStatus(window) == "PLAYING"
                                && if (flipScreenHelper.isLandscape()) preview.getTalkViewHolder()
                            ?.isToolbarVisible()
                            ?: false else preview.getPtzView()?.isPageVisible()
                            ?: false
                    )
            }

            override fun onVolumeChanged(window: Int) {
                super.onVolumeChanged(window)
                preview.getMessageBridge().onVolumeChanged(window)
            }
        })
        // The observers capture mulPlugin, so their queries act on this same returned instance.
        return mulPlugin
    }
}

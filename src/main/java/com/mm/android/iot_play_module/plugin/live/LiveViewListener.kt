/*
 * Relays each window's stream and playback events from LiveObserverBase, tagged "liveView", to the
 * LivePreviewPlugin's control bar, toolbars, controllers and video view. Each handler calls the
 * superclass first and then forwards the window index. The record selection on the toolbar and the
 * horizontal panel is set to selected in onBufferingStarted and cleared in onCoverSaved and
 * onTranslateEnd, so these three handlers must stay consistent. onMediaFileChanged is the only
 * path that parses JSON and starts the plugin's sleep countdown.
 */
package com.mm.android.iot_play_module.plugin.live

import com.lc.btl.util.JsonHelper
import com.mm.android.iot_play_module.R
import com.mm.android.mobilecommon.entity.play.LiveErrorInfo
import com.mm.android.mobilecommon.utils.LogUtils
import com.mm.base.play_commponent.report.LiveObserverBase

/**
 * 监听视频窗口流变化相关事件
 */
internal class LiveViewListener(
    private val plugin: LivePreviewPlugin
) : LiveObserverBase("liveView") {

    override fun onCoverSaved(index: Int, coverPath: String, businessType: Int) {
        super.onCoverSaved(index, coverPath, businessType)

        plugin.controlBar.notifyCoverChanged(index, coverPath, businessType)

        // Clears both record selections and sets the horizontal record state to 0, undoing the
        // set-to-1 in onBufferingStarted.
        plugin.toolBarLayout?.recordView?.isSelected = false
        plugin.toolBarLayout?.recordIcon?.isSelected = false
        plugin.horizontalPanel?.bottomToolBar?.setRecord(0)
    }

    override fun onAudioStateChanged(index: Int, isAudioOn: Boolean) {
        super.onAudioStateChanged(index, isAudioOn)
        // The sound icons follow only the current window, but the audio controller below is
        // updated for every index, so off-screen windows keep their audio state.
        val isCurrentIndex = plugin.mulLivePlugin.getCurrentWindow() == index
        if (isCurrentIndex) {
            plugin.verticalPanel?.let {
                it.toolBar?.setSound(if (isAudioOn) 1 else 0)
            }
            plugin.horizontalPanel?.let {
                it.bottomToolBar?.setSound(if (isAudioOn) 1 else 0)
            }
        }
        plugin.livePlayController.getAudioController().setAudioState(index, isAudioOn)
    }

    override fun onSnapshotSaved(index: Int, filePath: String) {
        super.onSnapshotSaved(index, filePath)
        plugin.controlBar.notifyFileChanged(index, filePath)
    }

    override fun onFileSaved(index: Int, type: Int, filePath: String?) {
        super.onFileSaved(index, type, filePath)
        plugin.controlBar.onPlayStatusChanged(index, type)
    }

    override fun onFrameRendered(index: Int) {
        super.onFrameRendered(index)
        plugin.controlBar.notifyIndexChanged(index)
    }
    
    /**
     * Delegates the lookup of the play source for an index to mulLivePlugin.
     */
    override fun getPlaySource(index: Int) = plugin.mulLivePlugin.getPlaySource(index)

    override fun setRequestId(index: Int, requestId: String) {
        super.setRequestId(index, requestId)
        // Passes the request id to mulLivePlugin after the base class has handled it.
        plugin.mulLivePlugin.setRequestId(index, requestId)
    }

    override fun onBufferingStarted(index: Int) {
        super.onBufferingStarted(index)

        plugin.controlBar.notifyPlayStopped(index)

        // Marks recording as selected; onCoverSaved and onTranslateEnd reset this to 0.
        plugin.toolBarLayout?.recordView?.isSelected = true
        plugin.toolBarLayout?.recordIcon?.isSelected = true
        plugin.horizontalPanel?.bottomToolBar?.setRecord(1)
    }

    override fun onSeekFinished(index: Int) {
        super.onSeekFinished(index)
        plugin.controlBar.onChannelPlay(index)
    }

    override fun onPlayStarted(index: Int) {
        super.onPlayStarted(index)
        plugin.controlBar.onStopPlay(index)
    }

    override fun onPlayPaused(index: Int) {
        super.onPlayPaused(index)
        plugin.controlBar.onChannelReset(index)
    }

    override fun onPlayStopped(index: Int) {
        super.onPlayStopped(index)
        plugin.controlBar.onCellPlay(index)
    }

    override fun onRecordFinished(index: Int, type: Int) {
        super.onRecordFinished(index, type)
        // The check compares against the literal "PLAYING", so any other state, including LOADING,
        // returns early.
        if (plugin.livePlayController.getPlayState(index) != "PLAYING") {
            // 仅在窗口播放中时更新录像状态
            return
        }
        plugin.livePlayController.getVideoView().setVideoStatus(index, type)
    }

    override fun onTranslateEnd(index: Int) {
        super.onTranslateEnd(index)

        plugin.controlBar.onStreamPlaying(index)

        plugin.toolBarLayout?.recordView?.isSelected = false
        plugin.toolBarLayout?.recordIcon?.isSelected = false
        plugin.horizontalPanel?.bottomToolBar?.setRecord(0)
    }

    override fun onSizeChanged(width: Int, height: Int) {
        super.onSizeChanged(width, height)
        plugin.livePlayController.getVideoView().setVideoSize(width, height)
    }

    override fun onMediaFileChanged(index: Int, code: Int, info: String?) {
        super.onMediaFileChanged(index, code, info)
        // Every code is logged before any filtering, so unhandled codes still show up in the debug
        // output.
        LogUtils.debug("LivePreviewPlugin", "onStreamInfo:$index  code:$code  info:$info")
        // 3028：设备即将休眠，显示休眠倒计时
        if (code == 3028) {
            // Without info there is no countdown time to parse, so a 3028 with null info is
            // ignored.
            if (info == null) {
                return
            }
            // Parse failures are caught and logged, so a malformed payload leaves the panel text
            // and the countdown unchanged.
            try {
                val errorInfo = JsonHelper.fromJson(info, LiveErrorInfo::class.java)
                plugin.portraitPanel?.setCommentContent(
                    true,
                    R.string.play_camera_will_sleep_in, R.string.play_live_view, false
                )
                // The mode is set before the countdown starts. errorInfo or its countDownTime may
                // be null and is passed on unchanged.
                plugin.sleepCountdownMode = 2
                plugin.startSleepCountdownWith(index, errorInfo?.countDownTime)
            } catch (e: Exception) {
                LogUtils.debug("LivePreviewPlugin", "onPlayError -catch:$e")
            }
        }
    }
}

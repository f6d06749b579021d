package com.mm.android.iot_play_module.plugin.playback

import androidx.fragment.app.Fragment
import com.lc.btl.util.JsonHelper
import com.lc.media.components.cloud.LCCloudSource
import com.lc.media.components.compose.LCComposePlugin
import com.lc.media.components.dev.source.LCFileDevSource
import com.lc.media.components.dev.source.LCTimeDevSource
import com.lc.media.components.source.RecordRemoteSource
import com.lc.media.components.ui.observer.UiEventObserver
import com.mm.android.iot_play_module.R
import com.mm.android.mobilecommon.entity.play.LiveErrorInfo
import com.mm.android.mobilecommon.utils.LogUtils
import com.mm.base.play_commponent.report.LCComReportObserver

/**
 * Each call builds a fresh compose plugin and wires its callbacks to playbackPlugin's controller,
 * holders and listener.
 */
class ComposePluginProvider constructor(
    private val fragment: Fragment,
    private val playbackPlugin: PlaybackPlugin,
) : () -> LCComposePlugin {

    companion object {
        private const val TAG = "PlaybackPlugin"
    }

    override fun invoke(): LCComposePlugin {
        // Throws if the fragment is not attached.
        val context = fragment.requireContext()
        val plugin = LCComposePlugin(context)

        // Each override calls super first so the base reporting still runs, then forwards the
        // event.
        plugin.addObserver(object : LCComReportObserver() {
            // winId is ignored, and the source always comes from playbackPlugin's compose plugin.
            override fun getSource(winId: Int): RecordRemoteSource? {
                return getComposePluginOf(playbackPlugin).source
            }

            override fun putRequestId(winId: Int, requestId: String) {
                super.putRequestId(winId, requestId)
                getComposePluginOf(playbackPlugin).setRequestId(requestId)
            }

            override fun onError(winId: Int, error: Int, msg: String?) {
                super.onError(winId, error, msg)
                getPlaybackListener(playbackPlugin).onErrorCode(error)
            }

            override fun onPlayStart(winId: Int) {
                super.onPlayStart(winId)
                getPlaybackListener(playbackPlugin).onPlayStart()
            }

            override fun onPlayStop(winId: Int) {
                super.onPlayStop(winId)
                getPlaybackListener(playbackPlugin).onPlayStop()
            }

            override fun onPlayPause(winId: Int) {
                super.onPlayPause(winId)
                getPlaybackListener(playbackPlugin).onPlayPause()
            }

            override fun onResolutionChanged(winId: Int, value: Int) {
                super.onResolutionChanged(winId, value)
                // 更新用户选择的码流
                getController(playbackPlugin).resolutionHolder.setResolution(winId, value)
            }

            override fun onStreamStop(winId: Int) {
                super.onStreamStop(winId)
                getPlaybackListener(playbackPlugin).onStreamStop(winId)
            }

            override fun onSnapshot(winId: Int, coverPath: String, type: Int) {
                super.onSnapshot(winId, coverPath, type)
                getPlaybackListener(playbackPlugin).onSnapshot(winId, coverPath, type)
            }

            override fun onRecordStop(winId: Int) {
                super.onRecordStop(winId)
                getPlaybackListener(playbackPlugin).onRecordStop(winId)
            }

            override fun onRecordStart(winId: Int) {
                super.onRecordStart(winId)
                getPlaybackListener(playbackPlugin).onRecordStart(winId)
            }

            override fun onSaveFile(winId: Int, filePath: String) {
                super.onSaveFile(winId, filePath)
                getPlaybackListener(playbackPlugin).onSaveFile(winId, filePath)
            }

            override fun onSoundChanged(winId: Int, isMute: Boolean) {
                super.onSoundChanged(winId, isMute)
                // 1 means muted and 0 means sound on.
                getVerticalHolder(playbackPlugin)?.toolBar?.setSound(if (isMute) 1 else 0)
                getLandHolder(playbackPlugin)?.bottomToolBar?.setSound(if (isMute) 1 else 0)
            }

            override fun onStreamInfo(winId: Int, cmd: Int, msg: String?) {
                super.onStreamInfo(winId, cmd, msg)
                LogUtils.info(TAG, "onStreamInfo winId: $winId  code:$cmd  info:$msg")
                // Code 3028 with a JSON body starts the sleep countdown. A parse or UI failure is
                // only logged, so the callback never throws.
                if (cmd == 3028 && msg != null) {
                    try {
                        val liveErrorInfo =
                            JsonHelper.fromJson(msg, LiveErrorInfo::class.java)
                        getSleepHolder(playbackPlugin)?.updateCommentView(
                            true,
                            R.string.play_camera_will_sleep_in,
                            R.string.play_live_view,
                            false
                        )
                        setCountdownState(playbackPlugin, 2)
                        // countDownTime may be null and is passed through unchanged.
                        startCountdownOf(playbackPlugin, winId, liveErrorInfo?.countDownTime)
                    } catch (t: Exception) {
                        LogUtils.info(TAG, "onPlayError -catch:$t")
                    }
                }
            }

            override fun onTalkStart(winId: Int) {
                super.onTalkStart(winId)
                getPlaybackListener(playbackPlugin).onTalkStart()
            }

            override fun onTalkStop(winId: Int) {
                super.onTalkStop(winId)
                getPlaybackListener(playbackPlugin).onTalkStop()
            }

            override fun onPlayTimeChanged(winId: Int, millis: Long) {
                super.onPlayTimeChanged(winId, millis)
                // Without a source there is nothing to sync, and the progress is left untouched.
                val source = plugin.source ?: return

                var shouldUpdateUI = true
                if (source is LCCloudSource) {
                    // startTime is in millis*1000 units. For example, millis 100 with startTime
                    // 90,000 gives (100,000 − 90,000)/1000 = 10 s. The difference is cut to Int
                    // before dividing, so it is exact only within Int range.
                    val offsetSec = ((millis * 1000 - source.startTime).toInt() / 1000)
                    source.offsetTime = offsetSec

                    // Cloud progress reaches the UI only when the cloud tab is selected. A missing
                    // holder counts as not selected.
                    shouldUpdateUI = getBusinessHolder(playbackPlugin)?.isCloudSelected ?: false
                } else if (source is LCFileDevSource) {
                    // Requires a current record; otherwise the !! throws.
                    val offsetSec = ((millis * 1000 - getController(playbackPlugin).currentRecord?.startTime!!).toInt() / 1000)
                    source.setOffsetTime(offsetSec)

                    // A missing holder gives null == false, which is false, so the UI is not
                    // updated.
                    shouldUpdateUI = getBusinessHolder(playbackPlugin)?.isCloudSelected == false
                } else if (source is LCTimeDevSource) {
                    // Stores the absolute time, scaled by 1000, instead of an offset.
                    source.startPlayTime = millis * 1000

                    shouldUpdateUI = getBusinessHolder(playbackPlugin)?.isCloudSelected == false
                } else shouldUpdateUI = false

                if (shouldUpdateUI) {
                    getBusinessHolder(playbackPlugin)?.setProgressTime(millis)
                    getLandHolder(playbackPlugin)?.updateProgress(millis)
                }
            }

            override fun onSpeedChanged(winId: Int, value1: Float, value2: Float) {
                super.onSpeedChanged(winId, value1, value2)
                // 更新倍速显示状态
                getController(playbackPlugin).speed = value2
                getVerticalHolder(playbackPlugin)?.toolBar?.setPlaySpeed(value2)
                getLandHolder(playbackPlugin)?.speedButton?.setImageLevel(value2)

                getController(playbackPlugin).refreshSpeed()

                // Sound can be toggled only at exactly 1.0x.
                val isSpeedNormal = 1.0f == value2
                getVerticalHolder(playbackPlugin)?.toolBar?.setSoundEnabled(isSpeedNormal)
                getLandHolder(playbackPlugin)?.bottomToolBar?.setSoundEnabled(isSpeedNormal)

                val isPlaying = plugin.playState == "PLAYING"
                // Record and capture are enabled only while playing at normal speed. In every
                // other state they stay disabled.
                if (isPlaying) {
                    getLandHolder(playbackPlugin)?.bottomToolBar?.setRecordPlayEnabled(isSpeedNormal)
                    getBusinessHolder(playbackPlugin)?.captureButtonForRecord?.isEnabled =
                        isSpeedNormal
                } else {
                    getLandHolder(playbackPlugin)?.bottomToolBar?.setRecordPlayEnabled(false)
                    getBusinessHolder(playbackPlugin)?.captureButtonForRecord?.isEnabled = false
                }
            }
        })

        plugin.addUiObserver(object : UiEventObserver() {
            override fun onQualityChanged(winId: Int) {
                super.onQualityChanged(winId)
                // 横屏提示分辨率的变化
                if (playbackPlugin.isFullScreen) {
                    getLandHolder(playbackPlugin)?.refreshQuality()
                }
            }
        })

        return plugin
    }
}

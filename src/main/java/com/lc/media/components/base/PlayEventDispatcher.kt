/*
 * Turns events delivered to an LCObserver into calls on overridable no-op hooks, so a subclass
 * overrides only the hooks it needs. onChanged matches the event argument by runtime type and
 * forwards its fields to exactly one hook per event type. Which event reaches a hook is fixed only
 * by that mapping, not by the hook's name. For instance, PlayBeganEvent arrives at onPlayStopped
 * and PlayLoadingEvent at onPlayStarted.
 */
package com.lc.media.components.base

import com.lc.media.components.base.event.DataAnalysisEvent
import com.lc.media.components.base.event.FileSavedEvent
import com.lc.media.components.base.event.IVSInfoEvent
import com.lc.media.components.base.event.IVSRawInfoEvent
import com.lc.media.components.base.event.NetworkDisconnectedEvent
import com.lc.media.components.base.event.PlayBeganEvent
import com.lc.media.components.base.event.PlayLoadingEvent
import com.lc.media.components.base.event.PlayPausedEvent
import com.lc.media.components.base.event.PrepareSuccessEvent
import com.lc.media.components.base.event.ProgressStatusEvent
import com.lc.media.components.base.event.PtzAngleChangedEvent
import com.lc.media.components.base.event.ReceiveDataEvent
import com.lc.media.components.base.event.RecordFailEvent
import com.lc.media.components.base.event.RecordFinishEvent
import com.lc.media.components.base.event.RecordSuccessEvent
import com.lc.media.components.base.event.ResolutionChangedEvent
import com.lc.media.components.base.event.SnapPicFailEvent
import com.lc.media.components.base.event.SnapPicSuccessEvent
import com.lc.media.components.base.event.SoundChangedEvent
import com.lc.media.components.base.event.StreamInfoEvent
import com.lc.media.components.base.event.StreamLogInfoEvent
import com.lc.media.components.utils.LCObservable
import com.lc.media.components.utils.LCObserver

/**
 * 数据流事件的观察者简单实现。通过该类继承，只需要处理关心的事件。
 *
 */
open class PlayEventDispatcher : LCObserver {
    /**
     * A null argument and any type not listed below are ignored, so unrelated notifications from
     * the same observable do nothing.
     */
    override fun onChanged(o: LCObservable, arg: Any?) {
        if (arg == null) {
            return
        }

        // Each branch is keyed on the event class. For example, ReceiveDataEvent goes to
        // onSizeChanged with its len, DataAnalysisEvent to onPlayFailed with its data, and
        // NetworkDisconnectedEvent to onSpeedChanged with only the window id.
        when (arg) {
            is PlayBeganEvent -> onPlayStopped(arg.winId)
            is FileSavedEvent -> onFileSaved(arg.winId, arg.fileType, arg.filePath)
            is PlayLoadingEvent -> onPlayStarted(arg.winId)
            is ReceiveDataEvent -> onSizeChanged(arg.winId, arg.len)
            is ResolutionChangedEvent -> onVideoInfoChanged(arg.winId, arg.width, arg.height)
            is DataAnalysisEvent -> onPlayFailed(arg.winId, arg.data)
            is ProgressStatusEvent -> onCoverChanged(arg.winId, arg.logMessage)
            is StreamLogInfoEvent -> onErrorReported(arg.winId, arg.logMessage)
            is IVSRawInfoEvent -> {
                // The IVSRawInfoEvent fields are renamed here: pBuf becomes buffer, lType becomes
                // type, lLen becomes length and lReallen becomes realLength.
                onRecordProgress(
                    winId = arg.winId,
                    buffer = arg.pBuf,
                    type = arg.lType,
                    length = arg.lLen,
                    realLength = arg.lReallen
                )
            }

            is IVSInfoEvent -> onRecordFinished(arg.winId, arg.ivsDirection)
            is NetworkDisconnectedEvent -> onSpeedChanged(arg.winId)
            is SnapPicSuccessEvent -> onSnapshotSaved(arg.winId, arg.filePath)
            is SnapPicFailEvent -> onFrameRendered(arg.winId)
            is RecordSuccessEvent -> onBufferingStarted(arg.winId)
            is RecordFailEvent -> onTranslateEnd(arg.winId)
            is RecordFinishEvent -> {
                // RecordFinishEvent's coverPath and duration are passed on unchanged.
                onCoverSaved(
                    arg.winId,
                    arg.coverPath,
                    arg.duration
                )
            }

            is PlayPausedEvent -> onPlayPaused(arg.winId)
            is SoundChangedEvent -> onAudioStateChanged(arg.winId, arg.isAudioOpen)
            is PrepareSuccessEvent -> onSeekFinished(arg.winId)
            is StreamInfoEvent -> onMediaFileChanged(arg.winId, arg.code, arg.info)
            is PtzAngleChangedEvent -> {
                // PtzAngleChangedEvent's typeofRotation reaches the hook as rotationType, with the
                // horizontal and vertical angles unchanged.
                onZoomChanged(
                    arg.winId,
                    arg.typeofRotation,
                    arg.horizontalAngle,
                    arg.verticalAngle
                )
            }
        }
    }

    /**
     * 播放停止
     *
     * @param winId 播放窗口id
     */
    open fun onPlayStopped(winId: Int) {
    }

    /**
     * 文件保存成功回调
     *
     * @param winId    播放窗口id
     * @param fileType 文件的类型
     * @param filePath 文件本地保存路径
     */
    open fun onFileSaved(winId: Int, fileType: Int, filePath: String?) {
    }

    /**
     * 播放开始
     *
     * @param winId 播放窗口id
     */
    open fun onPlayStarted(winId: Int) {
    }

    /**
     * 播放宽高通知
     *
     * @param winId 播放窗口id
     * @param width  视频宽度
     * @param height 视频高度
     */
    open fun onVideoInfoChanged(winId: Int, width: Int, height: Int) {
    }

    /**
     * 错误信息回调
     *
     * @param winId      播放窗口id
     * @param logMessage 具体错误内容
     */
    open fun onErrorReported(winId: Int, logMessage: String?) {
    }

    /**
     * 当前网络码流发生变化
     *
     * @param winId 播放窗口id
     */
    open fun onSpeedChanged(winId: Int) {
    }

    /**
     * 录像进度
     *
     * @param winId 播放窗口id
     */
    open fun onRecordProgress(winId: Int, buffer: String?, type: Long, length: Long, realLength: Long) {
    }

    /**
     * 录像结束
     *
     * @param winId 播放窗口id
     */
    open fun onRecordFinished(winId: Int, ivsDirection: Int) {
    }

    /**
     * 播放故障
     *
     * @param winId 播放窗口id
     */
    open fun onPlayFailed(winId: Int, data: String?) {
    }

    /**
     * 收到数据通知
     *
     * @param winId 播放窗口id
     */
    open fun onSizeChanged(winId: Int, len: Int) {
    }

    /**
     * @param winId 播放窗口id
     */
    open fun onCoverChanged(winId: Int, logMessage: String?) {
    }

    /**
     * 播放暂停
     *
     */
    open fun onPlayPaused(winId: Int) {
    }

    /**
     * Seek完成
     * winId 播放窗口id
     */
    open fun onSeekFinished(winId: Int) {
    }

    /**
     * 声音是否开启
     *
     * @param audioOpen true打开，false关闭
     */
    open fun onAudioStateChanged(winId: Int, audioOpen: Boolean) {
    }

    /**
     * Called for RecordFailEvent; the default does nothing.
     */
    open fun onTranslateEnd(winId: Int) {
    }

    /**
     * Called for RecordSuccessEvent; the default does nothing.
     */
    open fun onBufferingStarted(winId: Int) {
    }

    /**
     * @param winId          播放窗口id
     * @param rotationType   设备运动方向
     * @param horizontalAngle 设备水平方向角度，单位 °
     * @param verticalAngle  设备垂直方向角度，单位 °
     */
    open fun onZoomChanged(
        winId: Int,
        rotationType: Int,
        horizontalAngle: Double,
        verticalAngle: Double
    ) {
    }

    /**
     * @param winId 播放窗口id
     */
    open fun onMediaFileChanged(
        winId: Int,
        code: Int,
        info: String?
    ) {
    }

    /**
     * Called for SnapPicSuccessEvent with the saved file path.
     */
    open fun onSnapshotSaved(winId: Int, filePath: String) {
    }

    /**
     * Called for SnapPicFailEvent, which passes only the window id.
     */
    open fun onFrameRendered(winId: Int) {
    }

    /**
     * Called for RecordFinishEvent with its cover path and duration.
     */
    open fun onCoverSaved(winId: Int, coverPath: String, duration: Int) {
    }
}

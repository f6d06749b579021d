/*
 * Plays recorded video, either alarm-message clips or record files, in one window (winId) of an
 * LCComposePlugin, and drives that window's cover through LCComposeCoverAdapter. playMessageInfo
 * and playRecordInfo pick a cloud, file or time source and hand it to playRemoteSource.
 * playRemoteSource either starts the stream after the cellular-network check or parks the source
 * in remoteSource and opens the encrypt dialog. onPasswordConfirm then applies the entered
 * password to the parked source and calls playRemoteSource again. Cover events come back through
 * PlayerEventListenerImpl. While alarmMode and pendingNotify are both set, those events become
 * observer notifications; otherwise they go to the listeners or to togglePlay.
 */
package com.iot.message_play.plugin.controller

import android.content.res.Configuration
import android.text.TextUtils
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import app.ellalia.EllaLiaManager
import com.iot.message_play.R
import com.iot.message_play.bean.PlayConstants
import com.iot.message_play.plugin.adapter.LCComposeCoverAdapter
import com.iot.message_play.utils.PlayerEventListener
import com.lc.base.callback.TaskErrorInterceptor
import com.lc.media.components.cloud.LCCloudSource
import com.lc.media.components.compose.LCComposePlugin
import com.lc.media.components.compose.events.ComposeEventObserver
import com.lc.media.components.dev.source.BaseDevSource
import com.lc.media.components.source.RecordRemoteSource
import com.lc.media.components.ui.observer.UiEventObserver
import com.lc.message.bean.UniAlarmMessageInfo
import com.lc.stl.http.ApiResult
import com.mm.android.mobilecommon.entity.RecordInfo
import com.mm.android.mobilecommon.entity.RecordInfo.RecordEventType
import com.mm.android.mobilecommon.entity.RecordInfo.RecordType
import com.mm.android.mobilecommon.errors.ErrorMessages
import com.mm.android.mobilecommon.eventbus.event.EventFlags
import com.mm.android.mobilecommon.eventbus.event.payload.PayloadEvent
import com.mm.android.mobilecommon.utils.StorageUtils
import com.mm.android.unifiedapimodule.ProviderRouter
import com.mm.base.play_commponent.ChannelCache
import com.mm.base.play_commponent.base.PlayPermissionListener
import com.mm.base.play_commponent.cache.LCMediaChannel
import com.mm.base.play_commponent.dialog.VideoEncryptInputDialog
import com.mm.base.play_commponent.helper.UuidUtils
import com.mm.base.play_commponent.helper.DeviceImageDecoder
import com.mm.base.play_commponent.helper.EncryptedImageDecoder
import com.mm.base.play_commponent.helper.FlipScreenHelper
import com.mm.base.play_commponent.d.PasswordVerifier
import com.mm.base.play_commponent.utils.MediaPlayFuncSupportUtils
import com.mm.base.play_commponent.utils.PlayUtils
import com.mm.base.play_commponent.utils.SourceBuilder
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener
import kotlinx.coroutines.Job
import com.example.kotlinlib.base_presenter.Callback
import com.lc.stl.exception.BusinessException
import com.mm.android.mobilecommon.utils.ErrorUtils
import com.mm.android.mobilecommon.utils.EventPoster
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import java.util.HashMap

/**
 * landscapeEnabled and coverScale are only handed to the cover adapter. flipHelper may be null,
 * and every orientation call on it is skipped in that case.
 */
class PlaybackControllerImpl(
    private val composePlugin: LCComposePlugin,
    private val flipHelper: FlipScreenHelper?,
    private val landscapeEnabled: Boolean = false,
    private val coverScale: Float = 0f
) : AbstractPlayController(), VideoEncryptInputDialog.DialogCallback {
    companion object

    /**
     * While true, togglePlay returns at once; only setStopped changes it.
     */
    private var isStop: Boolean = false

    /**
     * Set by updateSeeking and cleared by playRecordInfo.
     */
    private var seeking = false
    private var recordInfo: RecordInfo? = null
    private var coverChangeListener: CoverChangeListener? = null

    /**
     * Set to true by playMessageInfo and to false by playRecordInfo. Together with pendingNotify
     * it decides how PlayerEventListenerImpl routes cover events.
     */
    private var alarmMode = false
    private var pendingNotify = false
    private var muted = false
    /**
     * playRemoteSource stores the type it is given here when it starts a stream. onPasswordConfirm
     * decodes the cover for 101 and replays the stream for 102.
     */
    private var playType: Int = 102
    private var playState: String = "idle"
    /**
     * Set from composePlugin.speed in init. Every source built by playMessageInfo and
     * playRecordInfo is given this speed before it starts.
     */
    private var playSpeed: Float
    /**
     * showPlayDialog overwrites this on every call, and the dialog paths reuse it. 4012 is one of
     * the three codes that showPlayDialog sends to the code-specific encrypt dialog.
     */
    private var errorCode = 4012
    /**
     * Holds the source while the password dialog is open, so that onPasswordConfirm can put the
     * password on it and replay it.
     */
    private var remoteSource: RecordRemoteSource? = null
    /**
     * The last speed sent to the plugin by setSpeedIfPlaying.
     */
    private var pendingSpeed: Float? = 1.0f
    private var showControls: Boolean = true
    private var paused = true
    /**
     * Checks an encrypted password against the device before onPasswordConfirm replays the stream.
     */
    private val requestHelper = PasswordVerifier("PlaybackControllerImpl")
    /**
     * Created on first access, which is the setCoverAdapter call in init. The listener it receives
     * routes cover events back into this controller.
     */
    val composeAdapter: LCComposeCoverAdapter by lazy {
        LCComposeCoverAdapter(
            PlayerEventListenerImpl(),
            landscapeEnabled,
            coverScale
        )
    }
    /**
     * Passed to showCoverUrl so that each decoded cover is reported to ViewUtils2.
     */
    private val imageListener: SimpleImageLoadingListener = CoverImageLoadingListener()
    private val jobs2: HashMap<String, Job> = HashMap()

    /**
     * The adapter must be installed before onPlayStopped(winId) so that the window starts with the
     * stopped cover. The plugin starts muted, and the muted flag is set to true to match.
     */
    init {
        playSpeed = composePlugin.speed
        composePlugin.setCoverAdapter(composeAdapter)
        composeAdapter.onPlayStopped(composePlugin.winId)
        composePlugin.setMuted(true)
        setLoopEnabled(true)
    }

    interface CoverChangeListener {
        fun onCoverReset()
        fun onPlayStopped()
        fun onPlayPaused()
        fun onSeekStarted()
        fun onSeekFinished()
        fun onCoverHidden()
        fun onRewindPressed()
    }

    /**
     * Turns cover UI events into controller actions. When alarmMode and pendingNotify are both
     * true, start, pause and stop all collapse into one observer notification carrying a
     * PlayConstants payload and nothing else happens.
     */
    inner class PlayerEventListenerImpl : PlayerEventListener {
        override fun onPositionChanged(channelId: Int) {
            // Opens the password dialog with the stored errorCode. Its playing flag is true only
            // when PlayUtils classes that code as an encrypt error.
            showPlayDialog(channelId, PlayUtils.isEncryptErrorCode(getErrorCode().toString()), getErrorCode())
        }

        override fun onPlayStart(channelId: Int) {
            if (alarmMode && pendingNotify){
                setChanged()
                notifyObservers(PlayConstants())
            }else{
                // Outside the notify case, alarm playback reports onPlayPaused to the cover
                // listener, and record playback reports onCoverClick to the record listener.
                if (alarmMode){
                    coverChangeListener?.onPlayPaused()
                }else{
                    coverRecordChangeListener?.onCoverClick()
                }
            }
        }

        override fun onPlayPause(channelId: Int) {
            if (alarmMode && pendingNotify){
                setChanged()
                notifyObservers(PlayConstants())
            }else{
                togglePlay()
            }
        }

        override fun onPlayStop(channelId: Int) {
            if (alarmMode && pendingNotify){
                setChanged()
                notifyObservers(PlayConstants())
            }else{
                // Always uses channel 0 and playing = false, whatever channelId the event carried.
                showPlayDialog(0, false, getErrorCode())
            }
        }

        override fun onSeek(channelId: Int) {
            coverChangeListener?.onSeekStarted()
        }

        override fun onSpeedChange(channelId: Int) {
            coverChangeListener?.onRewindPressed()
        }
    }

    // region UI helpers
    private fun findActivity(): FragmentActivity? =
        (composeAdapter.holders[composePlugin.winId] as LCComposeCoverAdapter.CoverViewHolder?)?.itemView?.context as? FragmentActivity

    fun hasSource(): Boolean = composePlugin.source != null

    /**
     * A null source is ignored. The plugin receives the source before the password check, so
     * hasSource is true even when the dialog is shown instead of playback.
     */
    private fun playRemoteSource(type: Int, source: RecordRemoteSource?) {
        if (findActivity() == null) return
        if (source != null) {
            // The cache key is built from the source's did, cid and pid, the same key that
            // showPlayDialog and onPasswordConfirm use.
            val channel = ChannelCache.getChannel(
                UuidUtils.buildUuid(source.did, source.cid.toString(), source.pid)
            )
            composePlugin.source = source
            // When the source key equals the cached one, the password dialog is shown instead of playing
            val needPassword = if (source is LCCloudSource) {
                // A cloud source needs the password only when encryptMode is 2 and its psk still
                // equals the cached channel's did. For example, encryptMode 2 with psk equal to
                // did opens the dialog, while encryptMode 1 plays.
                source.encryptMode == 2 && source.psk == channel?.did
            } else if (source.psk == channel?.did) {
                // Reaching this line with a null channel throws, because null psk == null did
                // also counts as equal.
                channel!!.mediaConfig?.isSupportCustom() == true && !source.isAnHeng
            } else {
                false
            }
            if (!needPassword) {
                playType = type
                // Of the permission callbacks, only onCellularConfirmed, onWifiConnected and
                // onCellularAllowed start the stream. The dialog callbacks only turn the
                // orientation listener off and back on.
                checkCellularAndPlay(findActivity()!!, object : PlayPermissionListener {
                    override fun onCellularConfirmed() {
                        composePlugin.playRecordStream(source)
                        flipHelper?.enableOrientationListener()
                        EventFlags.disabledByDefault = false
                    }

                    override fun onCellularDialogDismissed() {
                        flipHelper?.enableOrientationListener()
                    }

                    // With no network, the window shows the error cover, both listeners are told,
                    // and a long toast is shown if an activity is still attached.
                    override fun onNoNetwork() {
                        composeAdapter.onPlayError(composePlugin.winId, 0)
                        coverChangeListener?.onPlayStopped()
                        coverRecordChangeListener?.onCoverLoad()
                        findActivity()?.let {
                            Toast.makeText(
                                it,
                                R.string.mobile_common_bec_common_network_unusual,
                                Toast.LENGTH_LONG
                            ).show()
                        }
                    }

                    override fun onCellularDialogShown() {
                        flipHelper?.disableOrientationListener()
                    }

                    override fun onWifiConnected() {
                        composePlugin.playRecordStream(source)
                    }

                    override fun onCellularAllowed() {
                        composePlugin.playRecordStream(source)
                        findActivity()?.let {
                            Toast.makeText(
                                it,
                                R.string.mobile_common_media_play_mobile_network_tip_title,
                                Toast.LENGTH_LONG
                            ).show()
                        }
                    }

                    override fun onShowCellularDialog() {}
                })
            } else {
                // The stream is not started. The loading spinner is stopped and the dialog opens
                // with the current errorCode, leaving onPasswordConfirm to resume playback from
                // remoteSource.
                remoteSource = source
                composeAdapter.holders[composePlugin.winId]?.stopWaiting()
                showPlayDialog(composePlugin.winId, false, errorCode)
                coverChangeListener?.onCoverHidden()
            }
        }
    }

    /**
     * Free space is checked before the mount state. Each failure shows a toast when an activity is
     * available and returns false, and callers then abort.
     */
    private fun checkSdcard(): Boolean {
        if (!StorageUtils.hasEnoughSpace()) {
            val sdCardFullMsg =
                findActivity()?.resources?.getString(R.string.play_module_media_play_record_sdcard_full)
            if (sdCardFullMsg != null) {
                findActivity()?.let {
                    Toast.makeText(
                        it,
                        sdCardFullMsg,
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
            return false
        }
        if (!StorageUtils.isSdCardMounted()) {
            val noSdCardMsg =
                findActivity()?.resources?.getString(R.string.play_module_media_play_record_no_sdcard)
            if (noSdCardMsg != null) {
                findActivity()?.let {
                    Toast.makeText(
                        it,
                        noSdCardMsg,
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
            return false
        }
        return true
    }
    // endregion

    // region Public controls
    override fun stopPlay(clearCover: Boolean) {
        if (isPlaying()) {
            stopRecord()
        }
        if (clearCover) composeAdapter.onPlayStopped(composePlugin.winId)
        composePlugin.setVideoEnabled(false)
    }

    /**
     * Releases the plugin exactly as release() does.
     */
    fun stopPlay2() {
        composePlugin.release()
    }

    /**
     * Returns without doing anything when the plugin has no source. When not playing and storage
     * passes checkSdcard, the two paths from getRecordPaths (index 1, then index 0) are passed to
     * setCover. When playing, it calls stopRecord instead.
     */
    override fun startRecord(turning: Boolean) {
        val serverMap = ProviderRouter.getAppProvider().getRecordPaths(
            composePlugin.source?.did ?: return
        )
        if (!isPlaying()) {
            if (checkSdcard()) {
                composePlugin.setCover(
                    serverMap[1],
                    serverMap[0]
                )
            }
        } else {
            stopRecord()
        }
    }

    fun stopRecord() {
        if (isPlaying()) {
            composePlugin.stop()
        }
    }

    fun isPlaying(): Boolean = composePlugin.isPlaying

    /**
     * Needs both storage and a recordInfo. The save path is derived from the device serial in
     * recordInfo.
     */
    override fun snapShot(turning: Boolean) {
        if (!checkSdcard()) return
        recordInfo?.let {
            val sd = ProviderRouter.getAppProvider().getSnapshotPath(it.deviceSnCode)
            composePlugin.saveFile(sd)
        }
    }

    /**
     * The muted flag becomes true only when composePlugin.snapshot() returns true.
     */
    fun mute() {
        if (composePlugin.snapshot()) {
            setLoopEnabled(true)
        }
    }

    /**
     * The muted flag becomes false only when composePlugin.play() returns true.
     */
    fun unmute() {
        if (composePlugin.play()) {
            setLoopEnabled(false)
        }
    }

    fun release() {
        composePlugin.release()
    }

    /**
     * A PLAYING stream is reset to speed 1 and then paused. A PAUSE stream steps forward. Any
     * other state replays the current source through playRemoteSource, which repeats the password
     * and network checks. Without a source, the window only shows the stopped cover.
     */
    fun togglePlay() {
        if (isStop) return
        if (hasSource()) {
            if (composePlugin.playState == "PLAYING") {
                composePlugin.setSpeed(1.0f)
                composePlugin.pause()
            } else if (composePlugin.playState == "PAUSE") {
                composePlugin.stepForward()
            } else {
                // 停止/空闲 -> 重播当前源
                playRemoteSource(102, composePlugin.source)
            }
        } else {
            composeAdapter.onPlayStopped(composePlugin.winId)
        }
    }

    /**
     * Only stores the speed, which applies to the next source that playMessageInfo or
     * playRecordInfo builds. A running stream changes speed only through setSpeedIfPlaying.
     */
    fun setPlaySpeed(speed: Float) {
        playSpeed = speed
    }

    /**
     * Gates togglePlay; true makes it a no-op.
     */
    fun setStopped(stopped: Boolean) {
        this.isStop = stopped
    }

    /** Tells the observers that the play state changed, so the playback controls are drawn again. */
    fun refreshControls() {
        setChanged()
        notifyObservers()
    }
    // endregion

    // region Message & Record playback
    override fun playMessageInfo(
        message: UniAlarmMessageInfo,
        recordInfo: RecordInfo,
        mediaChannel: LCMediaChannel,
        startTime: Long,
        progressTime: Long,
        localPlayMaxTime: Long
    ) {
        var startTime = startTime
        // Keeps at least two seconds to play. With endTime 100000 and startTime 99000, the gap is
        // 1000, so startTime becomes 98000. A startTime of 0 leaves a large gap and is left
        // unchanged here.
        if (recordInfo.endTime - startTime < 2000) {
            startTime = recordInfo.endTime - 2000
        }
        // The base class receives the clamped start before any local state is changed.
        super.playMessageInfo(
            message,
            recordInfo,
            mediaChannel,
            startTime,
            progressTime,
            localPlayMaxTime
        )
        // Without a media config the method returns right after the super call, and alarm mode and
        // recordInfo are left as they were.
        val mediaConfig = mediaChannel.mediaConfig ?: return
        // Alarm mode with pendingNotify false sends cover events to the listeners until
        // setPendingNotify(true) is called.
        setPlayingState(true) // alarm mode
        setPendingNotify(false)
        this.recordInfo = recordInfo
        if (recordInfo.endTime - startTime < 2000) {
            startTime = recordInfo.endTime - 2000
        }
        composeAdapter.onLoading(composePlugin.winId)
        composePlugin.setVideoEnabled(false)
        // A startTime of 0 means "start at the computed alarm start".
        val start = computeStartTime(message.time, recordInfo)
        if (startTime == 0L) startTime = start
        // Cloud records get a cloud source that also carries progressTime and localPlayMaxTime. A
        // device record gets a file source when it has a fileName, is not DeviceManual and the
        // channel cannot play DeviceLocal records. Every other device record gets a time source
        // that ends at computeEndTime.
        val source: RecordRemoteSource? = if (recordInfo.isCloud) {
            SourceBuilder.createCloudSource(
                mediaConfig,
                mediaChannel.channelKey,
                recordInfo,
                start,
                startTime,
                progressTime,
                localPlayMaxTime
            )
        } else {
            val e = computeEndTime(message.time, message.lrecordStopTime, recordInfo)
            if (!TextUtils.isEmpty(recordInfo.fileName) &&
                recordInfo.eventType.description != RecordEventType.DeviceManual.description &&
                !MediaPlayFuncSupportUtils.canPlaybackRecord(mediaChannel, RecordType.DeviceLocal)
            ) {
                SourceBuilder.createFileSource(
                    recordInfo, start, if (startTime == 0L) start else startTime,
                    mediaChannel.channelKey, mediaConfig
                )
            } else {
                SourceBuilder.createTimeSource(
                    recordInfo, start, if (startTime == 0L) start else startTime,
                    e, mediaChannel.channelKey, mediaConfig
                )
            }
        }
        // The speed stored in playSpeed is applied before playback; a null source skips this step
        // and is then ignored by playRemoteSource.
        source?.setSpeed(playSpeed)
        playRemoteSource(102, source)
    }

    private fun computeStartTime(time: Long, info: RecordInfo): Long {
        // 告警播放需要-10秒时间; 如果开始时间和结束时间不是同一个录像文件，那么就使用文件的开始时间
        var start = time - 10000
        // Example: alarm at 1,035,000 in a file spanning 980,000 to 1,030,000 gives 1,025,000,
        // which lies inside the file. Only 5,000 remains before endTime and the file is longer
        // than 10,000, so start moves to 1,020,000. A computed start outside the file falls back
        // to info.startTime.
        if (start < info.startTime || start > info.endTime) {
            start = info.startTime
        }
        if (info.endTime - start < 10000 && info.endTime - info.startTime > 10000) {
            start = info.endTime - 10000
        }
        return start
    }

    /**
     * For DeviceManual and DeviceNormal records, the end is the alarm time plus lrecordStopTime
     * seconds, which must parse as an integer and defaults to 50. For example, 1,000,000 with "30"
     * gives 1,030,000, and an empty value gives 1,050,000. Every other event type ends at the
     * file's endTime.
     */
    private fun computeEndTime(time: Long, lrecordStopTime: String?, info: RecordInfo): Long {
        return when {
            info.eventType === RecordEventType.DeviceManual || info.eventType === RecordEventType.DeviceNormal -> {
                val after = if (TextUtils.isEmpty(lrecordStopTime)) 50 else lrecordStopTime!!.toInt()
                time + after * 1000
            }

            else -> {
                info.endTime
            }
        }
    }

    override fun playRecordInfo(
        mediaChannel: LCMediaChannel,
        recordInfo: RecordInfo,
        startTime: Long,
        endTime: Long,
        reflush: Boolean
    ) {
        // Runs the base handling first, then returns if the channel has no media config.
        super.playRecordInfo(mediaChannel, recordInfo, startTime, endTime, reflush)
        val config = mediaChannel.mediaConfig ?: return
        this.recordInfo = recordInfo
        // Record playback leaves alarm mode and ends any seek, and the cover listener is told the
        // seek finished.
        setPlayingState(false)
        seeking = false
        coverChangeListener?.onSeekFinished()

        // The loading spinner is shown only when reflush is true, while video is turned off in
        // every case.
        if (reflush) composeAdapter.onLoading(composePlugin.winId)
        composePlugin.setVideoEnabled(false)
        var source: RecordRemoteSource? = null
        // Sources are chosen in order: cloud, then the channel's SDplayByTime property, then a
        // file source, then a time source. Only the SDplayByTime branch uses the caller's endTime;
        // the last branch uses the file's own endTime.
        if (recordInfo.isCloud) {
            source = SourceBuilder.createCloudSource(
                config, mediaChannel.channelKey, recordInfo, recordInfo.startTime, startTime
            )
        } else if (mediaChannel.channelRefs.hasProperty("SDplayByTime")) {
            source = SourceBuilder.createTimeSource(
                recordInfo, recordInfo.startTime, startTime, endTime, mediaChannel.channelKey, config
            )
        } else if (!TextUtils.isEmpty(recordInfo.fileName) &&
            !MediaPlayFuncSupportUtils.canPlaybackRecord(
                mediaChannel,
                RecordType.DeviceLocal
            )
        ) {
            source = SourceBuilder.createFileSource(
                recordInfo, recordInfo.startTime, startTime, mediaChannel.channelKey, config
            )
        } else {
            source = SourceBuilder.createTimeSource(
                recordInfo, recordInfo.startTime, startTime, recordInfo.endTime, mediaChannel.channelKey, config
            )
        }
        source?.setSpeed(playSpeed)
        playRemoteSource(102, source)
    }
    // endregion

    // region Encrypt dialog callback
    fun showPlayDialog(channelId: Int, playing: Boolean, code: Int) {
        // The code is stored before the activity check, so it is kept even when no dialog can be
        // shown.
        errorCode = code
        val mediaChannel = ChannelCache.getChannel(
            UuidUtils.buildUuid(
                composePlugin.source?.did ?: "",
                (composePlugin.source?.cid.toString() + ""),
                composePlugin.source?.pid
            )
        )
        val activity = findActivity() ?: return

        // Codes 4009, 4011 and 4012 get the code-specific dialog. Any other code gets the generic
        // dialog, which is told whether the cached channel supports TCM (false when unknown).
        if (code == 4009
            || code == 4011
            || code == 4012
        ) {
            PlayUtils.showVideoEncryptDialogByCode(
                activity, this, composePlugin.winId, playing, code.toString()
            )
        } else
            PlayUtils.showVideoEncryptDialog(
                activity,
                this,
                composePlugin.winId,
                mediaChannel?.mediaConfig?.isSupportTCM() ?: false,
                playing
            )
    }

    override fun onPasswordConfirm(
        channelId: Int,
        password: String?,
        isEncryptPassword: Boolean
    ) {

        // The plugin's current source takes precedence over the one parked by playRemoteSource.
        if (this.composePlugin.source != null) {
            this.remoteSource = this.composePlugin.source
        }
        if (findActivity() != null && remoteSource != null) {
            if (playType == 101) {
                showCover(recordInfo?.backgroudThumbUrl, password)
            } else if (playType == 102) {
                // When the channel is not cached, a new LCMediaChannel is built from the source
                // ids. Its mediaConfig may then be absent, which makes isSupportTCM false.
                val mediaChannel = ChannelCache.getChannel(
                    UuidUtils.buildUuid(
                        remoteSource!!.did,
                        remoteSource!!.cid.toString(),
                        remoteSource!!.pid
                    )
                ) ?: LCMediaChannel(
                    remoteSource?.did ?: "",
                    remoteSource?.cid ?: 0,
                    remoteSource?.pid ?: ""
                )


                val isSupportTCM =
                    mediaChannel.mediaConfig?.isSupportTCM() ?: false
                // An encrypted password is converted with getRtspAuthPassword and verified first.
                // On success it is set on the source, posted on the EventBus, the stream is
                // replayed, and the converted value is stored in both the device manager and the
                // password manager.
                if (isEncryptPassword) {
                    val psw = PlayUtils.getRtspAuthPassword(
                        password, mediaChannel.did
                    )
                    requestHelper.verifyPassword(
                        mediaChannel, mediaChannel.mediaConfig?.deviceAccount
                            ?: "", psw, object :
                            TaskErrorInterceptor<Void?>() {
                            override fun onSuccess(result: ApiResult<Void?>?) {
                                super.onSuccess(result)
                                (remoteSource as? BaseDevSource)?.setAuthPassword(password)
                                remoteSource?.enablePwd = password
                                if (isSupportTCM) {
                                    remoteSource?.psk = password!!
                                }
                                EventBus.getDefault()
                                    .post(PayloadEvent("RECORD_INFO_UPDATE_DEVICE_PASSWORD", password))
                                playRemoteSource(102, remoteSource)
                                ProviderRouter.getDeviceManagerApi().updateDevicePassword(mediaChannel.did, psw)
                                EllaLiaManager.getPwdManager().savePwd(mediaChannel.did, psw)
                            }

                            override fun onFailure(reason: ApiResult<*>?): Boolean {
                                // Code 3036 puts the dialog into its password-error state, and any
                                // other code shows its mapped message. Returning true marks the
                                // failure as handled.
                                if (reason?.code == 3036) {
                                    PlayUtils.updateEncryptDialogPasswordError(
                                        findActivity(), composePlugin.winId, isSupportTCM, true
                                    )
                                } else
                                    PlayUtils.updateEncryptDialog(
                                        findActivity(), composePlugin.winId,
                                        ErrorMessages.getErrorResId(reason?.code ?: -1000),
                                        isSupportTCM, true
                                    )
                                return true
                            }
                        })
                } else {
                    // A plain password skips verification. Cloud sources get it as psk, and device
                    // sources get it as enablePwd and psk, plus the auth password when TCM is
                    // supported. Other source types are replayed unchanged.
                    if (remoteSource is LCCloudSource) {
                        (remoteSource as LCCloudSource).psk = password!!
                    } else if (remoteSource is BaseDevSource) {
                        (remoteSource as BaseDevSource).enablePwd = password
                        remoteSource?.psk = password!!
                        if (isSupportTCM) {
                            (remoteSource as? BaseDevSource)?.setAuthPassword(password)
                        }
                    }
                    composeAdapter.onLoading(composePlugin.winId)
                    playRemoteSource(102, remoteSource)
                }
            }
        }
    }

    /**
     * Closes the encrypt dialog if an activity is still attached.
     */
    override fun cancel() {
        findActivity()?.let {
            PlayUtils.dismissEncryptDialog(it)
        }
    }
    // endregion

    // region Cover helpers
    fun showCover(coverUrl: String?, password: String?) {
        // The cover URL is chosen in order: the given URL, then recordInfo.backgroudThumbUrl, then
        // the default drawable.
        val activity = findActivity() ?: return
        val backup: String? =
            recordInfo?.backgroudThumbUrl
        val finalUrl: String? =
            if (coverUrl.isNullOrEmpty()) backup else coverUrl

        if (finalUrl.isNullOrEmpty()) {
            composeAdapter.showCover(
                composePlugin.winId,
                R.drawable.play_module_common_defaultcover_big
            )
            return
        }

        // The password is the decode key. When the key that worked differs from the device serial,
        // it is saved under that serial, and the finishing steps then run on the UI thread. On a
        // decode error nothing happens, so the spinner and dialog stay as they are.
        composeAdapter.showCoverUrl(
            composePlugin.winId,
            finalUrl,
            DeviceImageDecoder(
                EncryptedImageDecoder.identity(password),
                recordInfo?.deviceSnCode,
                object : EncryptedImageDecoder.DecodeCallback {
                    override fun onSuccess(successKey: String) {
                        val deviceSnCode = getRecordInfo()?.deviceSnCode
                        if (!TextUtils.equals(successKey, deviceSnCode)) {
                            EllaLiaManager.getPwdManager()
                                .savePwd(deviceSnCode, successKey)
                        }
                        activity.runOnUiThread {
                            decodeFinished(
                                activity
                            )
                        }
                    }

                    override fun onError(status: Int) {}
                }
            ),
            imageListener
        )
    }

    /**
     * Stops the spinner and shows the stopped cover. A visible encrypt dialog has its keyboard
     * hidden, shows its error view and is then dismissed.
     */
    private fun decodeFinished(activity: FragmentActivity) {
        composeAdapter.holders[composePlugin.winId]?.stopWaiting()
        composeAdapter.onPlayStopped(composePlugin.winId)

        val dialog: VideoEncryptInputDialog? = PlayUtils.findEncryptDialog(activity)
        if (dialog != null && dialog.isVisible) {
            dialog.hideKeyboard()
            dialog.showErrorView()
            dialog.dismiss()
        }
    }
    // endregion

    fun nextSpeed(): Boolean {
        // Reads the plugin's current speed, not playSpeed. Any non-cloud source uses the device
        // cycle. Device at 8 goes to 1 and cloud at 8 goes to 16. Any speed not listed, such as
        // 0.5, returns to 1. The result is false when the stream is not PLAYING.
        val next = computeNextSpeed(composePlugin.speed, !(composePlugin.source is LCCloudSource))
        return setSpeedIfPlaying(next)
    }

    private fun computeNextSpeed(curSpeed: Float, isDevice: Boolean): Float {
        return if (isDevice) { // 设备端 1->2->4->8->1
            when {
                curSpeed == 1f -> 2f
                curSpeed == 2f -> 4f
                curSpeed == 4f -> 8f
                else -> 1f
            }
        } else { // 云端 1->2->4->8->16->32->1
            when {
                curSpeed == 1f -> 2f
                curSpeed == 2f -> 4f
                curSpeed == 4f -> 8f
                curSpeed == 8f -> 16f
                curSpeed == 16f -> 32f
                else -> 1f
            }
        }
    }

    /**
     * Applies the speed only while PLAYING and leaves playSpeed unchanged, so the next source
     * built still uses the stored speed.
     */
    fun setSpeedIfPlaying(targetSpeed: Float): Boolean {
        if (getPlayState() == "PLAYING") {
            pendingSpeed = targetSpeed
            composePlugin.setSpeed(targetSpeed)
            return true
        }
        return false
    }

    /**
     * Resets both the stored speed and the running stream, whereas resetSpeedAndApply resets only
     * the stored speed.
     */
    fun resetPlaySpeed() {
        playSpeed = 1.0f
        setSpeedIfPlaying(1.0f)
    }

    fun resetSpeedAndApply() {
        playSpeed = 1f
    }

    fun getErrorCode(): Int = this.errorCode
    fun getRemoteSource(): RecordRemoteSource? = this.remoteSource
    fun getCoverChangeListenerValue(): CoverChangeListener? = this.coverChangeListener
    fun getCoverRecordChangeListenerValue(): CoverRecordChangeListener? =
        this.coverRecordChangeListener
    fun getCurrentSource(): RecordRemoteSource? = this.composePlugin.source
    fun getPlayState(): String = this.composePlugin.playState
    fun getRecordInfo(): RecordInfo? = this.recordInfo
    fun setRecordInfo(recordInfo: RecordInfo?) {
        this.recordInfo = recordInfo
    }
    fun isStopped(): Boolean = this.isStop
    fun isAlarmMode(): Boolean = this.alarmMode
    /**
     * Writes alarmMode, which PlayerEventListenerImpl reads to route cover events.
     */
    fun setPlayingState(alarmMode: Boolean) {
        this.alarmMode = alarmMode
    }
    fun isPendingNotify(): Boolean = this.pendingNotify
    fun setPendingNotify(pendingNotify: Boolean) {
        this.pendingNotify = pendingNotify
    }
    fun isMuted(): Boolean = this.muted
    /**
     * Only writes the muted flag; plugin audio is changed through setSoundOn.
     */
    fun setLoopEnabled(muted: Boolean) {
        this.muted = muted
    }
    fun getPlaySpeed(): Float = this.playSpeed
    fun isShowControls(): Boolean = this.showControls
    fun setShowControls(showControls: Boolean) {
        this.showControls = showControls
    }

    fun setPaused(paused: Boolean) {
        this.paused = paused
    }

    fun updateSeeking(seeking: Boolean) {
        this.seeking = seeking
    }

    fun setSeekingState(seeking: Boolean) {
        // setSeekingState and setSeeking both show the spinner for true and stop it for false.
        if (seeking) composeAdapter.onLoading(composePlugin.winId) else composeAdapter.holders[composePlugin.winId]?.stopWaiting()
    }

    fun setSeeking(seeking: Boolean) {
        if (seeking) composeAdapter.onLoading(composePlugin.winId) else composeAdapter.holders[composePlugin.winId]?.stopWaiting()
    }

    fun setRecordState(recording: Boolean) {
        // Shows or hides the recording indicator on the current window.
        if (recording) composeAdapter.showRecording(composePlugin.winId) else composeAdapter.hideRecording(composePlugin.winId)
    }

    fun clearSource() {
        // With no source, hasSource is false and togglePlay only shows the stopped cover.
        composePlugin.source = null
    }

    fun onConfigurationChanged(configuration: Configuration?) {
        composeAdapter.onConfigurationChanged(composePlugin.winId, configuration)
    }

    fun getSourceName(): String? {
        return composePlugin.source?.did
    }

    fun setCoverChangeListener(coverChangeListener: CoverChangeListener) {
        this.coverChangeListener = coverChangeListener
    }

    /**
     * Receives onCoverClick from play-start events outside alarm mode, and onCoverLoad when there
     * is no network.
     */
    private var coverRecordChangeListener: CoverRecordChangeListener? = null

    interface CoverRecordChangeListener {
        /**
         * Has an empty default, so implementers may leave it out.
         */
        fun onCoverReady() {}
        fun onCoverLoad()
        fun onCoverClick()
    }

    fun setCoverRecordChangeListener(coverRecordChangeListener: CoverRecordChangeListener){
        this.coverRecordChangeListener = coverRecordChangeListener
    }

    fun setSoundOn(isOn:Boolean){
        // Changes plugin audio directly and leaves the muted flag as it is.
        composePlugin.setAudioEnabled(isOn)
    }

    fun hideCover(){
        composeAdapter.holders[composePlugin.winId]?.hideCoverImage()
    }

    fun togglePause() {
        // A PLAYING stream is paused, and any state other than PAUSE turns video back on. In PAUSE
        // only the paused flag is cleared, and the plugin is not called.
        if (composePlugin.playState != "PAUSE") {
            if (composePlugin.playState == "PLAYING") {
                composePlugin.pause()
            } else {
                composePlugin.setVideoEnabled(true)
            }
        } else {

            paused = false
        }

    }

    fun addPlayerListener(listener: ComposeEventObserver){
        // Registers the observer with the plugin; this controller does not hold it.
        composePlugin.addObserver(listener)
    }

    fun addStateListener(listener: UiEventObserver){
        composePlugin.addUiObserver(listener)
    }

    /**
     * Runs func on the IO dispatcher and delivers the result on the caller's context. A
     * BusinessException with a common error code becomes a toast and skips the callback. Any other
     * exception has its stack trace printed and goes to onFailure.
     */
    private suspend fun <T> asynch(callback: Callback<T>?, func: () -> T) {
        try {
            val result: T = withContext(Dispatchers.IO) { func() }
            callback?.onSuccess(result)
        } catch (e: BusinessException) {
            val em = e.errorCode
            if (ErrorUtils.isCommonError(em))
                EventPoster.postToast(em)
            else
                callback?.onFailure(e)
        }catch (e: Exception) {
            e.printStackTrace()
            callback?.onFailure(e)
        }
    }
}

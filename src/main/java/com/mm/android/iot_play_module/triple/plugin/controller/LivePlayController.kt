/*
 * Runs a multi-window live preview on top of the live plugin, with cover views drawn by
 * liveAdapter. Every user-started play request passes a cellular-network permission check. After
 * that, requestPlay either shows a restricted layout for a channel in device state one or two, or
 * applies the stored decode preference and runs an action code. Passwords entered in the encrypt
 * dialog come back through onPasswordConfirm. For an RTSP password it first verifies with the
 * server, then writes the password into the matching sources and resumes them. Per-window flags
 * live in realTimeCache, keyed by window index, and channels are found through ChannelCache from a
 * window's source ids. The inner ChannelEventListener handles cover-button events: it selects the
 * window, then replays, opens a help page or closes the camera.
 */
package com.mm.android.iot_play_module.triple.plugin.controller

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.text.TextUtils
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import app.ellalia.EllaLiaManager
import com.lc.base.callback.TaskErrorInterceptor
import com.lc.device.manager.BasicInfoCacheManager
import com.lc.media.components.live.LCMulLivePlugin
import com.lc.media.components.live.source.LCLiveSource
import com.lc.media.components.talk.LCTalkPlugin
import com.lc.media.components.talk.observer.TalkObserver
import com.lc.stl.http.ApiResult
import com.lorreno.lcsdk.LCSDK_Talk
import com.mm.android.iot_play_module.R
import com.mm.android.iot_play_module.model.IotServiceController
import com.mm.android.iot_play_module.triple.adapter.LCRealLiveAdapter
import com.mm.android.iot_play_module.triple.utils.PlayFunctionCache
import com.mm.android.iot_play_module.utils.WindowStateStore
import com.mm.android.mobilecommon.entity.PtzReqParams
import com.mm.android.mobilecommon.errors.ErrorMessages
import com.mm.android.mobilecommon.eventbus.event.EventFlags
import com.mm.android.mobilecommon.utils.DataStore
import com.mm.android.mobilecommon.utils.LogUtils
import com.mm.android.mobilecommon.utils.StorageUtils
import com.mm.android.unifiedapimodule.ProviderRouter
import com.mm.base.play_commponent.ChannelCache
import com.mm.base.play_commponent.base.PlayPermissionListener
import com.mm.base.play_commponent.cache.LCMediaChannel
import com.mm.base.play_commponent.cache.MediaConfig
import com.mm.base.play_commponent.b.ExtendedPlaybackControl
import com.mm.base.play_commponent.dialog.VideoEncryptInputDialog
import com.mm.base.play_commponent.helper.FlipScreenHelper
import com.mm.base.play_commponent.helper.UuidUtils
import com.mm.base.play_commponent.utils.PlayUtils
import com.mm.base.play_commponent.utils.SourceBuilder

/**
 * The init block wires the optional talk observer and the cover adapter, so covers exist before
 * any play request. windowSelectListener is only notified from onChannelDisconnected.
 */
class LivePlayController(
    private val context: Context, private val livePlugin: LCMulLivePlugin,
    private val flipScreenHelper: FlipScreenHelper?,
    private var windowSelectListener: WindowSelectListener?,
    talkObserver: TalkObserver?
) : CellularPlayController(), VideoEncryptInputDialog.DialogCallback {
    /**
     * The ChannelEventListener passed here is an inner class, so cover-button events reach this
     * controller's plugin and caches. The init block forces this lazy value on construction.
     */
    val liveAdapter by lazy { LCRealLiveAdapter(ChannelEventListener(), coverMarginDp = 10f) }
    /**
     * Holds per-window flags by index: sound status, RTSP auth failed, can-play, stop-by-user,
     * camera close and talking. These decide what startPlayback, reopenChannels and toggleStream
     * do.
     */
    val realTimeCache by lazy { WindowStateStore() }
    val realStringKeyTimeCache by lazy { PlayFunctionCache() }

    /**
     * A single talk plugin serves every window. isTalking asks it for a state per device, channel
     * and pid, while isTalkPluginActive asks it for one plugin-wide answer.
     */
    val talkPlugin by lazy { LCTalkPlugin() }
    /**
     * Makes the remote calls (verifyPassword, closeCamera). stopTalk cancels everything still
     * pending on it, including an in-flight password check.
     */
    val mModel by lazy { IotServiceController("LivePlayController") }
    /**
     * Optional. Every use checks it for null first, so leaving it unset just skips the
     * notifications.
     */
    var playStateCallback: PlayStateCallback? = null


    /**
     * The observer is swapped in before any talk can start, audio is unmuted, and then the adapter
     * is attached to the plugin.
     */
    init {
        talkObserver?.let {
            talkPlugin.replaceObserver(it)
        }
        livePlugin.setMuted(false)
        livePlugin.setCoverAdapter(liveAdapter)
    }

    /**
     * onChannelOnline fires from requestPlay when a restricted channel is shown instead of played.
     * onWindowChanged fires from the cover's setDefinition event.
     */
    interface PlayStateCallback {
        fun onChannelOnline()
        fun onWindowChanged(w: Int)
    }

    /**
     * requestPlay runs in three cases: on Wi-Fi, when cellular use is already allowed (after a
     * toast), and when the user confirms the cellular dialog. No-network and dialog dismissal
     * never play. The orientation listener is off while the cellular dialog shows and is turned
     * back on when it is dismissed.
     */
    override fun playByType(type: Int, w: Int, b: Boolean) {
        checkCellularPermission(context, object : PlayPermissionListener {
            override fun onCellularConfirmed() {
                requestPlay(type, w)
                // Cleared only on the confirm path, after the play request has been issued.
                EventFlags.disabledByDefault = false
            }

            override fun onCellularDialogDismissed() {
                flipScreenHelper?.enableOrientationListener()
            }

            override fun onNoNetwork() {
                Toast.makeText(
                    context,
                    R.string.mobile_common_bec_common_network_unusual,
                    Toast.LENGTH_LONG
                ).show()
            }

            override fun onCellularDialogShown() {
                flipScreenHelper?.disableOrientationListener()
            }

            override fun onWifiConnected() {
                requestPlay(type, w)
            }

            override fun onCellularAllowed() {
                Toast.makeText(
                    context,
                    R.string.mobile_common_media_play_mobile_network_tip_title,
                    Toast.LENGTH_LONG
                ).show()
                requestPlay(type, w)
            }

            override fun onShowCellularDialog() {
            }
        })
    }

    /**
     * Example: window 2 has no source, or its channel is not cached, and action is 259. The
     * channel is null, so performAction(259, 2) resumes window 2. The same call with a channel in
     * device state one or two plays nothing. It shows the restricted layout with that state and
     * fires onChannelOnline instead. Callers inside this class (applyPassword, restartIfActive)
     * call it directly and skip the cellular check.
     */
    private fun requestPlay(action: Int, w: Int) {
        val channel: LCMediaChannel? = getChannel(w)
        val b =
            channel != null && channel.isDevStateOneOrTwo
        if (b) {
            LogUtils.info("isStintStatus", "isChannelOffline : Sint ,ONLINE !!!")
            val devState = channel?.devState
            if (devState != null) {
                liveAdapter.showStintLayout(w, devState)
            }
            if (playStateCallback != null) {
                playStateCallback!!.onChannelOnline()
            }
        } else {
            performAction(action, w)
        }
    }

    /**
     * The decode flag is written to every window's source before the action runs, so one request
     * re-applies the preference everywhere. An unknown action code still updates the flag but
     * starts nothing.
     */
    private fun performAction(action: Int, winId: Int) {
        val winCount = livePlugin.getFrameCount()
        // When no value is stored, the default makes b true.
        val hardDecode: String = DataStore.getInstance(context)
            .getStringWithDefault("decode_type", "hard_decode")
        val b = "hard_decode" == hardDecode
        // Every window's source follows the stored "decode_type" preference; hard decoding is
        // used when it is "hard_decode".
        for (i in 0 until winCount) {
            val source = livePlugin.getPlaySource(i)
            source?.setSupportHardDecoding(b)
        }
        // 258: start preview, 259: resume window, 260: password dialog, 261: RTSP auth dialog
        when (action) {
            // This call takes no window, so winId is ignored for action 258.
            258 -> livePlugin.playCurrentIfIdle()
            259 -> {
                LogUtils.debug("test_play_zp", "winID == $winId")
                livePlugin.resumeWindow(winId)
            }

            // Both dialog actions pass 0 as the extra value. They differ only in whether the
            // dialog opens in RTSP-auth mode.
            260 -> showEncryptDialog(winId, 0, false)
            261 -> showEncryptDialog(
                winId,
                0,
                true
            )
        }
    }


    /**
     * Returns the plugin's state string. Callers compare it with "PLAYING", "LOADING", "STOPPED"
     * and "PLAY_ERROR".
     */
    fun getPlayStatus(w: Int): String {
        return livePlugin.getPlayState(w)
    }

    /**
     * Dismisses the encrypt dialog for window w. It does nothing when context is not a
     * FragmentActivity. cancel calls it with -1.
     */
    fun showDialog(w: Int) {
        val activity: FragmentActivity? = if (context is FragmentActivity) context else null
        if (activity != null) {
            PlayUtils.dismissEncryptDialog(activity, w, false)
        }
    }

    /**
     * Reads the cached sound flag, the same flag toggleStream uses to choose between stopping and
     * playing audio.
     */
    fun isRealTimeEnabled(w: Int): Boolean {
        return realTimeCache.isSoundStatus(w)
    }

    fun isPlayingWindow(w: Int): Boolean {
        return livePlugin.isWindowPlaying(w)
    }

    /**
     * With no source, the talk plugin is still queried, with a null device id, cid 0 and an empty
     * pid. Only the exact state "TALKING" counts as talking.
     */
    fun isTalking(w: Int): Boolean {
        val source = livePlugin.getPlaySource(w)
        val did = source?.did
        val cid = source?.cid ?: 0
        val pid = source?.pid ?: ""
        return talkPlugin.getState(did, cid, pid) == "TALKING"
    }

    /**
     * Works on the current window and its channel, not on w. Nothing happens when the channel or
     * its media config is missing. An RTSP password is first turned into p2pPsd and checked with
     * the server. Only on success is the typed password applied as the auth password, and the
     * derived value stored in both password stores. A non-RTSP password is applied right away as
     * the psk.
     */
    override fun onPasswordConfirm(
        w: Int,
        password: String,
        isRTSPAuthFailed: Boolean
    ) {
        // Captured before the async verify call, so the callbacks act on the window that was
        // current when the password was confirmed.
        val currentWindow = livePlugin.getCurrentWindow()
        val channelInfo: LCMediaChannel? = getChannel()
        LogUtils.debug("110664----11", "isRTSPAuthFailed:$isRTSPAuthFailed")
        if (channelInfo != null) {
            val mediaConfig = channelInfo.mediaConfig
            if (mediaConfig != null) {
                // Read now so the failure branch can refresh the dialog in the same mode.
                val isSupportTCM: Boolean = mediaConfig.isSupportTCM()
                if (isRTSPAuthFailed) {
                    val p2pPsd: String? =
                        PlayUtils.getRtspAuthPassword(password, channelInfo.did)
                    val deviceAccount: String? = mediaConfig.deviceAccount
                    LogUtils.debug(
                        "110664----11",
                        "psw:***  username:" + deviceAccount + " channelInfo.deviceId:" + channelInfo.did
                    )
                    mModel.verifyPassword(
                        channelInfo,
                        deviceAccount,
                        p2pPsd,
                        object :
                            TaskErrorInterceptor<Void>() {
                            public override fun onSuccess(voidApiResult: ApiResult<Void>) {
                                super.onSuccess(voidApiResult)
                                // Clearing the flag means the next startPlayback picks action 259
                                // or 260 instead of reopening the RTSP dialog.
                                realTimeCache.setPropertyRtspAuthFailed(currentWindow, false)
                                applyPassword(
                                    livePlugin,
                                    currentWindow,
                                    channelInfo,
                                    password,
                                    true
                                )
                                ProviderRouter.getDeviceManagerApi()
                                    .updateDevicePassword(channelInfo.did, p2pPsd)
                                EllaLiaManager.getPwdManager()
                                    .savePwd(channelInfo.did, p2pPsd)
                            }

                            public override fun onFailure(errorInfo: ApiResult<*>?): Boolean {
                                val activity: FragmentActivity? =
                                    if (context is FragmentActivity) context else null
                                // Error 3036 shows the password-error text. Any other error is
                                // mapped by code, and a null result uses -1000. The dialog stays
                                // in RTSP mode in both cases.
                                if (errorInfo != null && errorInfo.code == 3036) {
                                    PlayUtils.updateEncryptDialog(
                                        activity,
                                        currentWindow,
                                        R.string.device_manager_password_error,
                                        isSupportTCM,
                                        true
                                    )
                                } else {
                                    PlayUtils.updateEncryptDialog(
                                        activity,
                                        currentWindow,
                                        ErrorMessages.getErrorResId(if (errorInfo != null) errorInfo.code else -1000),
                                        isSupportTCM,
                                        true
                                    )
                                }
                                return true
                            }
                        })
                } else {
                    applyPassword(livePlugin, currentWindow, channelInfo, password, false)
                }
            }
        }
    }

    /**
     * Example: a multi-channel device shown in windows 0 and 2, with w = 2 in loop mode. Both
     * sources get the password, but only window 2 is resumed. Without loop mode both are resumed.
     * For a single channel, only window w is touched. The password is stored and the window
     * resumed only when its state is STOPPED or PLAY_ERROR, otherwise nothing changes. Sources
     * supporting TCM get the password in both fields, whatever isRtspAuthPassword says.
     */
    fun applyPassword(
        videoView: LCMulLivePlugin,
        w: Int,
        mediaChannel: LCMediaChannel,
        password: String,
        isRtspAuthPassword: Boolean
    ) {
        if (mediaChannel.isMultiChannel) {
            val winCount = videoView.getFrameCount()
            for (i in 0 until winCount) {
                val source = videoView.getPlaySource(i)
                if (source?.did == mediaChannel.did) {
                    if (isRtspAuthPassword) source!!.authPassword = password else source!!.psk = password
                    val mediaConfig = mediaChannel.mediaConfig
                    if (mediaConfig != null && mediaConfig.isSupportTCM()) {
                        source.authPassword = password
                        source.psk = password
                    }
                    if (videoView.isLoopMode()) {
                        if (i == w) {
                            requestPlay(259, i)
                        }
                    } else {
                        requestPlay(259, i)
                    }
                }
            }
        } else {
            val source = videoView.getPlaySource(w)
            if (source != null) {
                val state = videoView.getPlayState(w)
                LogUtils.debug(
                    "110664----11",
                    "state:" + state + " isRtspAuthPassword:" + isRtspAuthPassword + " LCLivePreviewAction:259"
                )
                if (state == "STOPPED" || state == "PLAY_ERROR") {
                    if (isRtspAuthPassword) source.authPassword = password else source.psk = password
                    val mediaConfig = mediaChannel.mediaConfig
                    if (mediaConfig != null && mediaConfig.isSupportTCM()) {
                        source.authPassword = password
                        source.psk = password
                    }
                    requestPlay(259, w)
                }
            }
        }
    }

    /**
     * Plugin-wide, unlike isTalking(w), which checks one window's source.
     */
    fun isTalkPluginActive(): Boolean {
        return talkPlugin.isTalking()
    }

    /**
     * Only the current window's cover receives the configuration change.
     */
    fun applyConfiguration(config: Configuration) {
        liveAdapter.onConfigurationChanged(livePlugin.getCurrentWindow(), config)
    }

    /**
     * Stops talk through the SDK directly, not through talkPlugin. It also cancels every pending
     * request on mModel.
     */
    fun stopTalk() {
        LCSDK_Talk.stopTalk()
        mModel.cancelAll()
    }

    /**
     * Uses playByType, so each reopen goes through the cellular check. Windows with no source, or
     * not flagged can-play, are skipped. In loop mode only the current window is reopened.
     */
    fun reopenChannels() {
        // 重新打开实时预览
        val winCount = livePlugin.getFrameCount()
        for (i in 0 until winCount) {
            val source = livePlugin.getPlaySource(i)
            if (source != null) {
                if (realTimeCache.isPropertyCanPlay(i)) {
                    if (livePlugin.isLoopMode()) {
                        if (livePlugin.getCurrentWindow() == i) {
                            playByType(259, i)
                        }
                    } else {
                        playByType(259, i)
                    }
                }
            }
        }
    }

    /**
     * disableTalk turns the same two switches off.
     */
    fun enableTalkAudio() {
        talkPlugin.isInputActive(true)
        talkPlugin.isOutputActive(true)
    }

    /**
     * Matching compares string concatenations. Example: deviceId "d1" with channelNo 2 gives
     * "d12", which must equal the channel's did plus channelNo. On a match the camera-close cover
     * is hidden, its flag is cleared, and the listener gets w.
     */
    fun onChannelDisconnected(w: Int, deviceId: String, channelNo: Int) {
        val channel: LCMediaChannel? = getChannel(w)
        if (channel == null) return
        if (!TextUtils.equals(
                deviceId + channelNo,
                channel.did + channel.channelNo
            )
        ) return

        liveAdapter.hideCameraClose(w)
        realTimeCache.setPropertyChannelCameraClose(w, false)
        if (windowSelectListener != null) {
            windowSelectListener!!.onWindowSelected(w)
        }
    }

    /**
     * When isPlaying is false, every window gets showPlayButton(i, false). When it is true, only
     * windows already in PLAYING get onPlayStart.
     */
    fun updatePlaying(isPlaying: Boolean) {
        val winCount = livePlugin.getFrameCount()
        for (i in 0 until winCount) {
            val state = livePlugin.getPlayState(i)
            val isCurrentPlaying = state == "PLAYING" && isPlaying
            if (isCurrentPlaying) liveAdapter.onPlayStart(i) else liveAdapter.showPlayButton(i, false)
        }
    }

    /**
     * Only the four listed states trigger a restart. The window is marked stopped-by-user before
     * the stop call, then resumed with 259 directly through requestPlay, without the cellular
     * check.
     */
    fun restartIfActive() {
        if (getPlayStatus(livePlugin.getCurrentWindow()) == "PLAYING" || getPlayStatus(
                livePlugin.getCurrentWindow()
            ) == "LOADING" || getPlayStatus(livePlugin.getCurrentWindow()) == "STOPPED" || getPlayStatus(
                livePlugin.getCurrentWindow()
            ) == "PLAY_ERROR"
        ) {
            realTimeCache.setPropertyStopByUser(livePlugin.getCurrentWindow(), true)
            livePlugin.playStop(livePlugin.getCurrentWindow(), true)
            requestPlay(259, livePlugin.getCurrentWindow())
        }
    }


    /**
     * Chooses from the cached sound flag rather than from the plugin, so the cache must be kept in
     * step for the toggle to flip correctly.
     */
    fun toggleStream(w: Int) {
        if (realTimeCache.isSoundStatus(w)) {
            livePlugin.stopAudio(w, true)
        } else {
            livePlugin.playAudio(w, true)
        }
    }


    /**
     * Both the account and the password are decoded with the device id as the second input.
     * Nothing is set when either argument is null.
     */
    fun applyAuthInfo(source: LCLiveSource?, channel: LCMediaChannel?) {
        if (source != null && channel != null) {
            val did = channel.did
            val config = channel.mediaConfig
            source.authName = PlayUtils.decodeRtspAuthPassword(config?.deviceAccount, did)
            source.authPassword = PlayUtils.decodeRtspAuthPassword(config?.devicePassword, did)
        }
    }

    /**
     * Storage is checked first. The snapshot path comes from the app provider per device, and the
     * current window is captured with false as the last flag.
     */
    fun capturePicture() {
        if (checkStorageAvailable()) {
            val channel = getChannel()
            if (channel != null) {
                val captureFilePath = ProviderRouter.getAppProvider().getSnapshotPath(channel.did)
                livePlugin.snapPic(captureFilePath, livePlugin.getCurrentWindow(), false)
            }
        }
    }

    /**
     * Picks the action for the current window. The RTSP-auth-failed flag gives 261. Otherwise an
     * empty psk gives 260 when the channel has no media config or the stream is encrypted, and 259
     * when it does not. A non-empty psk gives 259. Example: empty psk with an unencrypted stream
     * gives 259. Nothing happens when the window has no source.
     */
    fun startPlayback() {
        val source = livePlugin.getPlaySource(livePlugin.getCurrentWindow())
        if (source != null) {
            var type: Int
            val psk = source.psk
            val isRTSPAuthFailedPlay: Boolean =
                realTimeCache.isPropertyRtspAuthFailed(livePlugin.getCurrentWindow())
            type = if (isRTSPAuthFailedPlay) {
                261
            } else {
                if (TextUtils.isEmpty(psk)) {
                    val mediaConfig = getChannel()?.mediaConfig
                    if (mediaConfig == null || mediaConfig.isStreamEncrypt()) {
                        260
                    } else 259
                } else {
                    259
                }
            }
            playByType(type, livePlugin.getCurrentWindow(), false)
        }
    }

    /**
     * Storage is checked only when a recording starts, not when one ends.
     */
    fun startRecording() {
        val channel = getChannel()
        if (channel != null) {
            val path =
                ProviderRouter.getAppProvider().getRecordPaths(channel.did)
            // A window that is not recording starts recording at path[1] and path[0], in that order.
            // A recording window is sent to resumeChannel instead, which stops the recording.
            if (!livePlugin.isWindowRecording(livePlugin.getCurrentWindow())) {
                if (checkStorageAvailable()) {
                    livePlugin.startRecord(
                        path[1],
                        path[0],
                        livePlugin.getCurrentWindow()
                    )
                }
            } else {
                resumeChannel(livePlugin.getCurrentWindow())
            }
        }
    }

    /**
     * openSound is the counterpart. Both act on the current window and forward flag unchanged.
     */
    override fun closeSound(flag: Boolean) {
        livePlugin.stopAudio(livePlugin.getCurrentWindow(), flag)
    }

    /**
     * The talk plugin is reset first. For a shared-link source in STOPPED or PLAY_ERROR, the
     * window is only marked not talking and no talk starts. In every other case it is marked
     * talking before the channel lookup, then talk starts when a channel and media config exist. b
     * becomes the third argument to createTalkConfig.
     */
    fun restartStream(a: Boolean, b: Boolean) {
        talkPlugin.reset()
        val source = livePlugin.getPlaySource(livePlugin.getCurrentWindow())
        if (source != null && source.isSharedLinkMode) {
            if ("STOPPED" == getPlayStatus(livePlugin.getCurrentWindow()) || "PLAY_ERROR" == getPlayStatus(
                    livePlugin.getCurrentWindow()
                )
            ) {
                realTimeCache.setPropertyChannelIsTalking(livePlugin.getCurrentWindow(), false)
            } else {
                realTimeCache.setPropertyChannelIsTalking(livePlugin.getCurrentWindow(), true)
                val channel: LCMediaChannel? = getChannel()
                if (channel != null) {
                    val mediaConfig: MediaConfig? =
                        channel.mediaConfig
                    if (mediaConfig != null) {
                        val talkConfig = SourceBuilder.createTalkConfig(
                            channel,
                            mediaConfig,
                            b,
                            false
                        )
                        talkPlugin.startTalk(talkConfig)
                    }
                }
            }
        } else {
            realTimeCache.setPropertyChannelIsTalking(livePlugin.getCurrentWindow(), true)
            val channel: LCMediaChannel? = getChannel()
            if (channel != null) {
                val mediaConfig: MediaConfig? = channel.mediaConfig
                if (mediaConfig != null) {
                    val talkConfig = SourceBuilder.createTalkConfig(
                        channel,
                        mediaConfig,
                        b,
                        false
                    )
                    talkPlugin.startTalk(talkConfig)
                }
            }
        }
    }

    /**
     * muteAudio makes the same call with true instead of false.
     */
    fun stopPlayback() {
        livePlugin.playStopAll(false)
    }

    fun muteAudio() {
        livePlugin.playStopAll(true)
    }

    /**
     * Dialog-cancel callback. It dismisses with window -1 instead of a real window index.
     */
    override fun cancel() {
        showDialog(-1)
    }

    /**
     * Stops the current window with true, the same call restartIfActive makes before replaying.
     */
    fun enableAudio() {
        livePlugin.playStop(livePlugin.getCurrentWindow(), true)
    }

    fun startTalk(w: Int) {
        livePlugin.startWindow(w)
    }

    override fun openSound(flag: Boolean) {
        livePlugin.playAudio(livePlugin.getCurrentWindow(), flag)
    }

    /**
     * Destroys the window only when it is playing. Otherwise this is a no-op.
     */
    fun resumeChannel(w: Int) {
        if (livePlugin.isWindowPlaying(w)) {
            livePlugin.destroyWindow(w)
        }
    }

    fun disableTalk() {
        talkPlugin.isInputActive(false)
        talkPlugin.isOutputActive(false)
    }

    /**
     * A talking window gets its audio toggled from the cached sound flag. The talk plugin is reset
     * either way, and the return value is the talking state seen before the reset.
     */
    fun tryTalkOnWindow(w: Int): Boolean {
        val b = isTalking(w)
        if (b) {
            toggleStream(w)
        }
        talkPlugin.reset()
        return b
    }

    /**
     * Clears the camera-close state first, and only if the ids match. Then it replays with 259
     * through the cellular check.
     */
    fun restartChannel(w: Int, deviceId: String, channelNo: Int) {
        onChannelDisconnected(w, deviceId, channelNo)
        playByType(259, w, false)
    }

    fun stopStream() {
        livePlugin.playStop(livePlugin.getCurrentWindow(), false)
    }

    /**
     * Changes only the cover: the duration overlay is hidden when stop is true, otherwise shown,
     * with the short style for Duration.Short. No PTZ command is sent here.
     */
    fun controlPtz(
        direction: PtzReqParams.Direction,
        duration: PtzReqParams.Duration,
        stop: Boolean
    ) {
        val currentWindow = livePlugin.getCurrentWindow()
        if (stop) {
            liveAdapter.hideDuration(currentWindow)
        } else {
            liveAdapter.showDuration(
                currentWindow,
                direction,
                duration == PtzReqParams.Duration.Short
            )
        }
    }

    /**
     * Both the lock button and the dialog need a FragmentActivity context. checkCode is false when
     * the channel or its media config is missing.
     */
    fun showEncryptDialog(w: Int, extra: Int, isRTSPAuthFailed: Boolean) {
        val activity: FragmentActivity? = if (context is FragmentActivity) context else null
        if (activity != null) {
            liveAdapter.showLockBtn(w, isRTSPAuthFailed)
            val channel: LCMediaChannel? = getChannel(w)
            var checkCode = false
            if (channel != null) {
                checkCode = channel.mediaConfig?.isSupportTCM() ?: false
            }
            PlayUtils.showVideoEncryptDialog(
                activity,
                this,
                w,
                checkCode,
                isRTSPAuthFailed
            )
        }
    }

    /**
     * Builds the cache key from the source's did, its cid as text and its pid. Returns null when
     * the window has no source or the cache has no entry. Defaults to the current window.
     */
    fun getChannel(w: Int = livePlugin.getCurrentWindow()): LCMediaChannel? {
        val source = livePlugin.getPlaySource(w)
        if (source != null) {
            val s = UuidUtils.buildUuid(source.did, source.cid.toString() + "", source.pid)
            val channel: LCMediaChannel? = ChannelCache.getChannel(s)
            if (channel != null) {
                return channel
            }
        }
        return null
    }

    /**
     * Free space is checked before mount state. The first failing check shows its toast and
     * returns false, so at most one toast appears.
     */
    private fun checkStorageAvailable(): Boolean {
        if (!StorageUtils.hasEnoughSpace()) {
            Toast.makeText(
                context,
                context.resources.getString(R.string.play_module_media_play_record_sdcard_full),
                Toast.LENGTH_LONG
            ).show()
            return false
        }

        if (!StorageUtils.isSdCardMounted()) {
            Toast.makeText(
                context,
                context.resources.getString(R.string.play_module_media_play_record_no_sdcard),
                Toast.LENGTH_LONG
            ).show()
            return false
        }

        return true
    }

    /**
     * Every handler selects the window before acting. setQuality, setDefinition and setProgress
     * select it without checking for a channel. The others do nothing when the window has no
     * cached channel.
     */
    inner class ChannelEventListener : ExtendedPlaybackControl {
        /**
         * Calls closeCamera with the progress hidden during the request and shown again on either
         * outcome. Success restarts the channel. A failure shows the mapped error toast first. If
         * the result still reports isSuccess, the channel restarts, otherwise a second
         * operate-failed toast follows.
         */
        override fun setAudioTrack(w: Int) {
            val channel: LCMediaChannel? = getChannel(w)
            if (channel != null) {
                livePlugin.selectWindow(w)
                liveAdapter.setCameraCloseProgressVisible(w, false)
                mModel.closeCamera(
                    channel,
                    object : TaskErrorInterceptor<Void>() {
                        override fun onSuccess(voidApiResult: ApiResult<Void>) {
                            super.onSuccess(voidApiResult)
                            liveAdapter.setCameraCloseProgressVisible(w, true)
                            restartChannel(w, channel.did, channel.channelNo)
                        }

                        override fun onFailure(errorInfo: ApiResult<*>?): Boolean {
                            liveAdapter.setCameraCloseProgressVisible(w, true)
                            Toast.makeText(
                                context,
                                ErrorMessages.getErrorResId(if (errorInfo != null) errorInfo.code else -1000),
                                Toast.LENGTH_LONG
                            ).show()
                            if (errorInfo != null && errorInfo.isSuccess) {
                                restartChannel(w, channel.did, channel.channelNo)
                            } else {
                                Toast.makeText(
                                    context,
                                    R.string.mobile_common_bec_operate_fail,
                                    Toast.LENGTH_LONG
                                ).show()
                            }
                            return true
                        }
                    })
            }
        }

        /**
         * Opens the password dialog through action 260, after the cellular check.
         */
        override fun setQuality(w: Int) {
            livePlugin.selectWindow(w)
            playByType(260, w)
        }

        /**
         * The language parameter is appended only when the help document URL is non-empty. Only
         * helpDoc and the title read back from the bundle reach openWebPage.
         */
        override fun setStreamType(w: Int) {
            val activity: Activity? = if (context is FragmentActivity) context else null
            if (activity != null) {
                val channel: LCMediaChannel? = getChannel(w)
                if (channel != null) {
                    livePlugin.selectWindow(w)
                    val data = Bundle()
                    val basicDevice = BasicInfoCacheManager.getBasicDevice(
                        channel.pid,
                        channel.did
                    )
                    var helpDoc = basicDevice?.helpDoc ?: ""
                    if (!TextUtils.isEmpty(helpDoc)) {
                        helpDoc += "&lan=" + ProviderRouter.getAppProvider().getLanguageCode()
                    }
                    data.putString("url", helpDoc)
                    data.putString("title", activity.getString(R.string.mobile_common_bec_device_offline))
                    data.putString("DEVICE_SNCODE", channel.did)
                    data.putString("CHANNEL_INDEX", channel.channelNo.toString())
                    ProviderRouter.getAppProvider().openWebPage(helpDoc, data.getString("title"), activity)
                }
            }
        }

        /**
         * Clears stop-by-user before replaying, undoing the mark restartIfActive sets.
         */
        override fun setVolume(w: Int) {
            val channel: LCMediaChannel? = getChannel(w)
            if (channel != null) {
                livePlugin.selectWindow(w)
                realTimeCache.setPropertyStopByUser(w, false)
                playByType(259, w)
            }
        }

        override fun setDefinition(w: Int) {
            livePlugin.selectWindow(w)
            if (playStateCallback != null) {
                playStateCallback!!.onWindowChanged(w)
            }
        }

        /**
         * Opens the RTSP-auth password dialog through action 261.
         */
        override fun setProgress(w: Int) {
            livePlugin.selectWindow(w)
            playByType(261, w)
        }

        /**
         * Same as setVolume, but without clearing stop-by-user.
         */
        override fun setPlayRate(w: Int) {
            val channel: LCMediaChannel? = getChannel(w)
            if (channel != null) {
                livePlugin.selectWindow(w)
                playByType(259, w)
            }
        }
    }

    /**
     * Declared as a fun interface, so callers can pass a lambda. It receives the window index from
     * onChannelDisconnected.
     */
    fun interface WindowSelectListener {
        fun onWindowSelected(previousWindow: Int)
    }
}

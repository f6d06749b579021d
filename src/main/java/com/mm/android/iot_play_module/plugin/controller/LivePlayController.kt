/*
 * Runs live video in a multi-window plugin. Each request becomes an action code: 258 plays all
 * windows, 259 plays one window, 260 asks for the stream key and 261 asks for the device password.
 * A request goes from playByType through a mobile-network check, then handleChannelStatus, then
 * dispatchPlayAction, which either plays or opens the encryption dialog. Passwords confirmed in
 * that dialog come back through onPasswordConfirm into the window's play source, and the window is
 * replayed. Per-window flags in realTimeCache (locked, stop-by-user, auth failed, shared link,
 * sound) steer which action is chosen next. Channel data is looked up from the window's play
 * source, so most methods do nothing when a window has no source.
 */
package com.mm.android.iot_play_module.plugin.controller

import android.content.Context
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
import com.mm.android.iot_play_module.adapter.LCRealLiveAdapter
import com.mm.android.iot_play_module.model.IotServiceController
import com.mm.android.iot_play_module.utils.WindowStateStore
import com.mm.android.mobilecommon.errors.ErrorMessages
import com.mm.android.mobilecommon.eventbus.event.EventFlags
import com.mm.android.mobilecommon.utils.DataStore
import com.mm.android.mobilecommon.utils.LogUtils
import com.mm.android.mobilecommon.utils.StorageUtils
import com.mm.android.mobilecommon.utils.StringUtils
import com.mm.android.oemconfigmodule.server.ServerConfigManager
import com.mm.android.unifiedapimodule.ProviderRouter
import com.mm.base.play_commponent.ChannelCache
import com.mm.base.play_commponent.base.PlayPermissionListener
import com.mm.base.play_commponent.b.ExtendedPlaybackControl
import com.mm.base.play_commponent.cache.LCMediaChannel
import com.mm.base.play_commponent.dialog.VideoEncryptInputDialog
import com.mm.base.play_commponent.helper.FlipScreenHelper
import com.mm.base.play_commponent.helper.UuidUtils
import com.mm.base.play_commponent.utils.PlayUtils
import com.mm.base.play_commponent.utils.SourceBuilder

/**
 * Dialogs and the help page need the context to be a FragmentActivity; with any other context
 * those methods return without showing anything.
 */
class LivePlayController(
    private val context: Context,
    videoView: LCMulLivePlugin,
    val flipHelper: FlipScreenHelper?,
    private var channelListener: ChannelListener?,
    talkObserver: TalkObserver?
) : SoundPlayController(), VideoEncryptInputDialog.DialogCallback {

    /**
     * Called with a window index, only after refreshDeviceChannel confirms that the window still
     * shows the same device and channel.
     */
    interface ChannelListener {
        fun onChannelChanged(channelIndex: Int)
    }

    /**
     * onPlayStopped fires when a window is masked instead of played, onPlayRetry fires just before
     * a replay the user asked for, and onPlayFailed is forwarded from the adapter's setDefinition
     * event.
     */
    interface PlayCallback {
        fun onPlayFailed(channelIndex: Int)
        fun onPlayRetry(channelIndex: Int)
        fun onPlayStopped()
    }

    private val videoPlugin: LCMulLivePlugin = videoView

    var listener: PlayCallback? = null

    /**
     * PlayerEventListener is an inner class, so adapter events call back into this controller; the
     * init block installs the adapter, so it is created during construction.
     */
    val liveAdapter: LCRealLiveAdapter by lazy { LCRealLiveAdapter(PlayerEventListener()) }
    /**
     * Holds flags keyed by window index, which are read later to choose play actions and audio
     * toggles.
     */
    val realTimeCache: WindowStateStore by lazy { WindowStateStore() }
    val talkPlugin: LCTalkPlugin by lazy { LCTalkPlugin() }

    init {
        // The plugin's own observer is replaced only when the caller supplies one.
        talkObserver?.let { talkPlugin.replaceObserver(it) }
        videoPlugin.isMuted = false
        videoPlugin.coverAdapter = liveAdapter
    }

    /**
     * The talk plugin is reset on every call, so any earlier session ends before the new state is
     * decided.
     */
    fun updateTalkState(isStop: Boolean, isTalkOpen: Boolean) {
        talkPlugin.reset()

        val psk = videoPlugin.currentSource
        // A shared-link source whose window is stopped or in error is only flagged and gets no
        // talk session; every other case clears the flag first.
        if (psk?.isSharedLinkMode == true &&
            ("STOPPED" == getPlayState(videoPlugin.currentWindow) ||
                    "PLAY_ERROR" == getPlayState(videoPlugin.currentWindow))
        ) {
            realTimeCache.setSharedLinkMode(videoPlugin.currentWindow, true)
            return
        }

        realTimeCache.setSharedLinkMode(videoPlugin.currentWindow, false)
        // With no channel or no media config, the method returns here and talk stays reset.
        val channel = getChannel() ?: return
        val mediaConfig = channel.mediaConfig ?: return

        val talkConfig = SourceBuilder.createTalkConfig(channel, mediaConfig, isTalkOpen, false)
        talkPlugin.startTalk(talkConfig)
    }

    fun startRecording(windowIndex: Int) {
        videoPlugin.selectWindow(windowIndex)
    }

    fun releaseVideo() {
        videoPlugin.resetWindow(videoPlugin.currentWindow)
    }

    fun showTalkDialog(status: Int) {
        val activity = context as? FragmentActivity ?: return
        PlayUtils.dismissEncryptDialog(activity, status, false)
    }

    /**
     * In loop mode only the selected window is replayed: with four windows and current window 2,
     * only window 2 gets action 259. Otherwise every window whose flag allows play is replayed.
     */
    fun restartLiveChannels() {
        val windowCount = videoPlugin.windowCount
        for (i in 0 until windowCount) {
            if (realTimeCache.isPropertyCanPlay(i)) {
                if (videoPlugin.isLoopMode()) {
                    if (videoPlugin.currentWindow == i) {
                        playByType(259, i)
                    }
                } else {
                    playByType(259, i)
                }
            }
        }
    }

    /**
     * If the current window is not playing, storage is checked and startRecord gets element 1 of
     * the path array, then element 0; if it is playing, startTalking runs, which destroys that
     * window.
     */
    fun playOrTalk() {
        val channelInfo = getChannel() ?: return
        val defInfo = ProviderRouter.getAppProvider().getRecordFilePaths(channelInfo.did)

        if (!isChannelPlaying(videoPlugin.currentWindow)) {
            if (!checkRecordStorage()) return
            videoPlugin.startRecord(defInfo[1], defInfo[0])
        } else {
            startTalking(videoPlugin.currentWindow)
        }
    }

    override fun closeSound(flag: Boolean) {
        videoPlugin.stopAudio(videoPlugin.currentWindow, flag)
    }

    /**
     * The action and window index are captured in the permission callbacks. The play goes on only
     * through setOffSound, setStylusHandler or setStylusClickHandler. setOffSound also clears
     * EventFlags.disabledByDefault, and setStylusClickHandler first shows a mobile-network toast.
     * The other callbacks only toggle the orientation listener, show a network-error toast or do
     * nothing.
     */
    override fun playByType(action: Int, channelIndex: Int, forceFree: Boolean) {
        val iPlugin: PlayPermissionListener = object : PlayPermissionListener {
            override fun setOnCommplexWiredCallback() {
                flipHelper?.disableOrientationListener()
            }

            override fun setChargingLayoutFree() {
                Toast.makeText(context,
                    R.string.mobile_common_bec_common_network_unusual,
                    Toast.LENGTH_LONG).show()
            }

            override fun setOffSound() {
                handleChannelStatus(action, channelIndex)
                EventFlags.disabledByDefault = false
            }

            override fun setOutputController() {
                flipHelper?.enableOrientationListener()
            }

            override fun setStylusHandler() {
                handleChannelStatus(action, channelIndex)
            }

            override fun setPenPressedListener() {
            }

            override fun setStylusClickHandler() {
                Toast.makeText(context,
                    R.string.mobile_common_media_play_mobile_network_tip_title,
                    Toast.LENGTH_LONG).show()
                handleChannelStatus(action, channelIndex)
            }
        }

        checkMobileNetWork(context, iPlugin)
    }

    /**
     * Cancelling the encryption dialog dismisses it with status -1.
     */
    override fun cancel() {
        showTalkDialog(-1)
    }

    /**
     * The adapter marks the window locked before the dialog opens. The TCM option is on only when
     * the channel and its media config both exist and the config supports TCM.
     */
    fun showMediaDialog(index: Int, isAuthPassword: Boolean) {
        val activity = context as? FragmentActivity ?: return
        liveAdapter.setLocked(index, isAuthPassword)

        val channel = getChannel(index)
        val sn = channel?.did ?: ""
        val mediaConfig = channel?.mediaConfig

        val subscribeTCM = channel != null && mediaConfig != null && mediaConfig.isSupportTCM()
        PlayUtils.showVideoEncryptDialog(activity, this, index, subscribeTCM, isAuthPassword)
    }

    /**
     * A channel whose device state matches isDevStateOneOrTwo is masked and the listener told play
     * stopped. Any other case, including no channel at all, goes on to dispatch.
     */
    private fun handleChannelStatus(action: Int, channelIndex: Int) {
        val channel = getChannel(channelIndex)
        if (channel != null && channel.isDevStateOneOrTwo) {
            LogUtils.info("isStintStatus", "isChannelOffline : Sint ,ONLINE !!!")
            liveAdapter.showMaskView(channelIndex)
            listener?.onPlayStopped()
        } else {
            dispatchPlayAction(action, channelIndex)
        }
    }

    private fun dispatchPlayAction(action: Int, channelIndex: Int) {
        val windowCount = videoPlugin.windowCount
        // Hard decoding is on unless the stored decode_type differs from "hard_decode". It is
        // applied to the source of every window, even for a single-window action, before the
        // action runs.
        val hardDecode = DataStore.getInstance(context).getString("decode_type", "hard_decode") == "hard_decode"
        for (i in 0 until windowCount) {
            videoPlugin.getPlaySource(i)?.setSupportHardDecoding(hardDecode)
        }
        // Any code other than 258 to 261 does nothing.
        when (action) {
            258 -> videoPlugin.playAllWindows()
            259 -> videoPlugin.playWindow(channelIndex)
            // 260 asks for the stream key, 261 for the device password
            260 -> showMediaDialog(channelIndex, false)
            261 -> showMediaDialog(channelIndex, true)
        }
    }

    override fun onPasswordConfirm(index: Int, password: String, isSubscribe: Boolean) {
        // The requesting window is captured now, so the async callbacks act on this window even if
        // the selection changes while the request runs.
        val windowInfo = index
        val channelInfo = getChannel(windowInfo) ?: return
        val options = channelInfo.mediaConfig ?: return
        val isSupportTCM = options.isSupportTCM()

        // The subscribe path checks the password on the server before playing. The other path
        // passes the raw password straight on as the stream key or auth password.
        if (isSubscribe) {
            // The password is encrypted with the server-config IV and the device id; the encrypted
            // form is what gets verified and stored.
            val encryPwd = StringUtils.encryptPassword(ServerConfigManager.getInstance().getEncryptIv(),
                password,
                channelInfo.did)
            val username = options.deviceAccount

            LogUtils.debug("110664----11",
                "username:$username channelInfo.deviceId:${channelInfo.did}")

            mModel.verifyPassword(channelInfo, username, encryPwd, object : TaskErrorInterceptor<Void?>() {
                // The raw password goes to playChannel marked as encrypted, so it is set as the
                // auth password. Only the encrypted form is saved to the device manager and the
                // password manager.
                override fun onSuccess(result: ApiResult<Void?>) {
                    super.onSuccess(result)
                    realTimeCache.setPropertyRtspAuthFailed(windowInfo, false)
                    playChannel(videoPlugin, windowInfo, channelInfo, password, true)
                    ProviderRouter.getDeviceManagerApi().setDevicePassword(channelInfo.did, encryPwd)
                    EllaLiaManager.getPwdManager().savePassword(channelInfo.did, encryPwd)
                }

                // Code 3036 shows the password-error text in the open dialog. Any other code, or a
                // null result (mapped to -1000), shows that code's mapped message. Both branches
                // return true.
                override fun onFailure(result: ApiResult<*>?): Boolean {
                    if ((result?.code ?: -1000) == 3036) {
                        PlayUtils.updateEncryptDialog(context as? FragmentActivity,
                            windowInfo,
                            R.string.device_manager_password_error,
                            isSupportTCM,
                            true)
                    } else {
                        PlayUtils.updateEncryptDialog(context as? FragmentActivity,
                            windowInfo,
                            ErrorMessages.getErrorResId(result?.code ?: -1000),
                            isSupportTCM,
                            true)
                    }
                    return true
                }
            })
        } else {
            playChannel(videoPlugin, windowInfo, channelInfo, password, false)
        }
    }

    /**
     * Reads the window's sound-status flag, the same flag toggleRecord uses.
     */
    fun isRealTimeCacheActive(index: Int) = realTimeCache.isSoundStatus(index)

    /**
     * Space is checked before the card mount, so when both checks fail only the full-card toast
     * appears.
     */
    private fun checkRecordStorage(): Boolean {
        if (!StorageUtils.hasEnoughSpace()) {
            Toast.makeText(context,
                context.resources.getString(R.string.play_module_media_play_record_sdcard_full),
                Toast.LENGTH_LONG).show()
            return false
        }
        if (!StorageUtils.isSdCardMounted()) {
            Toast.makeText(context,
                context.resources.getString(R.string.play_module_media_play_record_no_sdcard),
                Toast.LENGTH_LONG).show()
            return false
        }
        return true
    }

    fun isChannelPlaying(index: Int) = videoPlugin.isWindowPlaying(index)

    /**
     * With no play source, the talk state is looked up with a null device id, cid 0 and an empty
     * pid.
     */
    fun isTalking(index: Int): Boolean {
        val playSource = videoPlugin.getPlaySource(index)
        val talkState = talkPlugin.getState(playSource?.did, playSource?.cid ?: 0, playSource?.pid ?: "")
        return "TALKING" == talkState
    }

    fun isTalkActive() = talkPlugin.isTalking()

    /**
     * For a multi-channel device, every window showing the same device id gets the password.
     * Windows are replayed only when locked, and in loop mode only if the window is the requested
     * one. A single channel is updated and replayed only when its window is STOPPED or PLAY_ERROR;
     * otherwise nothing changes.
     */
    fun playChannel(videoView: LCMulLivePlugin, index: Int, mediaChannel: LCMediaChannel,
                    password: String, isEncrypted: Boolean) {
        if (mediaChannel.isMultiChannel) {
            val windowCount = videoView.windowCount
            for (i in 0 until windowCount) {
                val psk = videoView.getPlaySource(i)
                if (psk?.did == mediaChannel.did) {
                    if (isEncrypted) {
                        psk!!.authPassword = password
                    } else {
                        psk!!.psk = password
                    }

                    // With TCM support, both the auth password and the stream key take the
                    // password, whatever isEncrypted said.
                    val mediaConfig = mediaChannel.mediaConfig
                    if (mediaConfig?.isSupportTCM() == true) {
                        psk.authPassword = password
                        psk.psk = password
                    }

                    if (videoView.isLoopMode()) {
                        if (i == index && realTimeCache.isPropertyLocked(i)) {
                            handleChannelStatus(259, i)
                        }
                    } else if (realTimeCache.isPropertyLocked(i)) {
                        handleChannelStatus(259, i)
                    }
                }
            }
        } else {
            val psk = videoView.getPlaySource(index)
            if (psk != null) {
                val playState = videoView.getPlayState(index)
                if ("STOPPED" == playState || "PLAY_ERROR" == playState) {
                    if (isEncrypted) {
                        psk.authPassword = password
                    } else {
                        psk.psk = password
                    }

                    val mediaConfig = mediaChannel.mediaConfig
                    if (mediaConfig?.isSupportTCM() == true) {
                        psk.authPassword = password
                        psk.psk = password
                    }

                    handleChannelStatus(259, index)
                }
            }
        }
    }

    /**
     * If the window is talking, its audio is toggled through toggleRecord. The talk plugin is
     * always reset, and the return value tells whether it was talking beforehand.
     */
    fun playIfOnline(channelIndex: Int): Boolean {
        val talking = isTalking(channelIndex)
        if (talking) {
            toggleRecord(channelIndex)
        }
        talkPlugin.reset()
        return talking
    }

    /**
     * A playing or loading window is first marked stopped by the user and then stopped. Action 259
     * is always requested afterwards, so this ends as a restart of the current window.
     */
    fun resumePlay() {
        val state = getPlayState(videoPlugin.currentWindow)
        if (state == "PLAYING" || state == "LOADING") {
            realTimeCache.setPropertyStopByUser(videoPlugin.currentWindow, true)
            videoPlugin.playStop(videoPlugin.currentWindow, false)
        }
        handleChannelStatus(259, videoPlugin.currentWindow)
    }

    /**
     * When the sound flag is set, audio is closed; otherwise it is opened.
     */
    fun toggleRecord(index: Int) {
        if (realTimeCache.isSoundStatus(index)) {
            videoPlugin.closeAudio()
        } else {
            videoPlugin.playAudio()
        }
    }

    /**
     * Besides stopping the SDK talk, this cancels every pending model request, including password
     * checks and camera requests still in flight.
     */
    fun stopTalking() {
        LCSDK_Talk.stopTalk()
        mModel.cancelAll()
    }

    /**
     * Returns before touching the channel when storage is full or no card is mounted.
     */
    fun captureSnapshot() {
        if (!checkRecordStorage()) return
        val channelInfo = getChannel() ?: return
        val captureFilePath = ProviderRouter.getAppProvider().getCaptureFilePath(channelInfo.did)
        videoPlugin.snapshot(captureFilePath)
    }

    fun disableTalk() {
        talkPlugin.isInputActive = false
        talkPlugin.isOutputActive = false
    }

    override fun openSound(flag: Boolean) {
        videoPlugin.playAudio(videoPlugin.currentWindow, flag)
    }

    /**
     * Only a playing window is destroyed; a stopped one is left as it is.
     */
    fun startTalking(index: Int) {
        if (videoPlugin.isWindowPlaying(index)) {
            videoPlugin.destroyWindow(index)
        }
    }

    fun getPlayState(windowIndex: Int) = videoPlugin.getPlayState(windowIndex)

    /**
     * Created on first use by onPasswordConfirm, stopTalking or the camera event.
     */
    val mModel: IotServiceController by lazy {
        IotServiceController("javaClass")
    }

    /**
     * Replays the window with action 259 even when refreshDeviceChannel returned early because the
     * channel did not match.
     */
    private fun onDeviceReady(windowIndex: Int, sn: String, channel: Int) {
        refreshDeviceChannel(windowIndex, sn, channel)
        playByType(259, windowIndex, false)
    }

    /**
     * Does nothing unless the source, the channel and its media config are all present. Account
     * and password are decoded with the device id, and the stream key comes from the password
     * manager, based on the encryption model and device password.
     */
    fun configureSource(source: LCLiveSource?, channel: LCMediaChannel?) {
        if (source != null && channel != null) {
            val mediaConfig = channel.mediaConfig ?: return

            val sn = channel.did

            source.authName =
                PlayUtils.decodeRtspAuthPassword(mediaConfig.deviceAccount, sn)
            source.authPassword =
                PlayUtils.decodeRtspAuthPassword(mediaConfig.devicePassword, sn)
            source.psk = EllaLiaManager.getPwdManager().getPsk(sn, mediaConfig.streamEncryModel, mediaConfig.devicePassword)
            source.encryptMode = mediaConfig.streamEncryModel
            source.setTls(mediaConfig.tls)
        }
    }

    fun enableTalk() {
        talkPlugin.isInputActive = true
        talkPlugin.isOutputActive = true
    }

    fun refreshDeviceChannel(windowIndex: Int, deviceSn: String, channel: Int) {
        val channelInfo = getChannel(windowIndex) ?: return
        // Matches by joined strings: device "SN" with channel 1 gives "SN1", which must equal the
        // window's device id joined with its channel number.
        if (!TextUtils.equals(deviceSn + channel, channelInfo.did + channelInfo.channelNo)) {
            return
        }

        liveAdapter.hideCameraClose(windowIndex)
        realTimeCache.setPropertyChannelCameraClose(windowIndex, false)
        channelListener?.onChannelChanged(windowIndex)
    }

    /**
     * The cache key is built from the window source's device id, cid as text and pid; a window
     * without a source yields null.
     */
    fun getChannel(index: Int = videoPlugin.currentWindow): LCMediaChannel? {
        val playSource = videoPlugin.getPlaySource(index)
        return if (playSource != null) {
            val key = UuidUtils.buildUuid(
                playSource.did,
                playSource.cid.toString(),
                playSource.pid)

            ChannelCache.getChannel(key)
        } else {
            null
        }
    }

    fun stopPlayback() {
        videoPlugin.stopAll()
    }

    /**
     * A window flagged for auth failure gets 261. An empty stream key gets 260 when the channel or
     * its config is missing or the stream is encrypted, and 259 otherwise; a set key gets 259. For
     * example, an empty key with a non-encrypted config yields 259.
     */
    fun startPlayback() {
        val playSource = videoPlugin.currentSource
        if (playSource != null) {
            val psk = playSource.psk

            val playAction = if (realTimeCache.isPropertyRtspAuthFailed(videoPlugin.currentWindow)) {
                261
            } else {
                if (TextUtils.isEmpty(psk)) {
                    val channelInfo = getChannel()
                    val mediaConfig = channelInfo?.mediaConfig

                    if (channelInfo == null ||
                        mediaConfig == null ||
                        mediaConfig.isStreamEncrypt()) {
                        260}
                    else {259}
                } else {
                    259
                }
            }
            playByType(playAction, videoPlugin.currentWindow, false)
        }
    }

    /**
     * Stops only the current window; stopPlayback above stops every window.
     */
    fun stopChannel() {
        videoPlugin.playStop(videoPlugin.currentWindow, false)
    }

    /**
     * Maps cover-adapter events to actions: setProgress asks for the stream key (260), setPlayRate
     * replays (259) and setQuality asks for the device password (261).
     */
    inner class PlayerEventListener : ExtendedPlaybackControl {

        override fun setProgress(channelIndex: Int) {
            playByType(260, channelIndex)
        }

        override fun setPlayRate(channelIndex: Int) {
            playByType(259, channelIndex)
        }

        override fun setDefinition(channelIndex: Int) {
            listener?.onPlayFailed(channelIndex)
        }

        /**
         * The camera-close progress is hidden before the request, and ChannelOpenCallback shows it
         * again on either result.
         */
        override fun setAudioTrack(index: Int) {

            val channel = getChannel(index)
            if (channel != null) {
                liveAdapter.setCameraCloseProgressVisible(index, false)
                mModel.closeCamera(channel,
                    ChannelOpenCallback(this@LivePlayController, index, channel))
            }
        }

        /**
         * The stop-by-user flag is cleared before the retry so that this window counts as a normal
         * play again.
         */
        override fun setVolume(channelIndex: Int) {
            realTimeCache.setPropertyStopByUser(channelIndex, false)
            listener?.onPlayRetry(channelIndex)
            playByType(259, channelIndex)
        }

        /**
         * Opens a web page with the device's help document. The language parameter is appended
         * only when a URL exists, so a device with no help doc gets an empty URL.
         */
        override fun setStreamType(channelIndex: Int) {
            val activity = context as? FragmentActivity ?: return
            val channel = getChannel(channelIndex)
            if (channel != null) {
                val params = Bundle()
                val device = BasicInfoCacheManager.getBasicDevice(channel.productId, channel.did)
                var url = device?.helpDoc ?: ""
                if (!TextUtils.isEmpty(url))
                    url = url + "&lan=" + ProviderRouter.getAppProvider().language
                params.putString("url", url)
                params.putString("title", activity.getString(R.string.mobile_common_bec_device_offline))
                params.putString("DEVICE_SNCODE", channel.did)
                params.putString("CHANNEL_INDEX", channel.channelNo.toString())
                ProviderRouter.getActivityNavigationApi().startWebActivity(activity, params)
            }
        }

        override fun setQuality(channelIndex: Int) {
            playByType(261, channelIndex)
        }

        /**
         * Holds the controller, window and channel captured at request time, so the result acts on
         * that window even if the selection has since changed.
         */
        inner class ChannelOpenCallback internal constructor(private val controller: LivePlayController, private val windowIndex: Int, private val mediaChannel: LCMediaChannel) : TaskErrorInterceptor<Void?>() {
            /**
             * A mapped error toast always shows. If the result still reports success, the flow
             * goes on as in onSuccess; otherwise an extra failure toast follows. Returns true in
             * both cases.
             */
            override fun onFailure(result: ApiResult<*>?): Boolean {
                controller.liveAdapter.setCameraCloseProgressVisible(windowIndex, true)
                Toast.makeText(controller.context,
                    ErrorMessages.getErrorResId(result?.code ?: -1000),
                    Toast.LENGTH_LONG).show()
                if (result?.isSuccess == true) {
                    controller.onDeviceReady(windowIndex, mediaChannel.did, mediaChannel.channelNo)
                } else {
                    Toast.makeText(controller.context,
                        R.string.mobile_common_bec_operate_fail,
                        Toast.LENGTH_LONG).show()
                }
                return true
            }

            /**
             * Shows the progress again, then refreshes the channel and replays the window.
             */
            override fun onSuccess(result: ApiResult<Void?>) {
                super.onSuccess(result)
                controller.liveAdapter.setCameraCloseProgressVisible(windowIndex, true)
                controller.onDeviceReady(windowIndex, mediaChannel.did, mediaChannel.channelNo)
            }
        }

    }
}

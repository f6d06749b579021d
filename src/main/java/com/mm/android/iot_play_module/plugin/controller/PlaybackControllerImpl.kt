/*
 * Drives one playback window of an LCComposePlugin for recorded video. notifyRecordInfo turns a
 * RecordInfo into a cloud, time or file source. playWithSource then decides whether that source
 * first needs a password, and a cellular-permission callback finally calls playRecordStream. When
 * a password is needed, the source is parked in remoteSource and an encrypt dialog opens;
 * onPasswordConfirm takes the entry and either reloads an encrypted cover (mode 101) or patches
 * the source's keys and retries playWithSource (mode 102). UI state lives in composeAdapter, keyed
 * by the plugin's winId, and the Activity is found through that window's view holder, so most
 * actions do nothing until the holder exists.
 */
package com.mm.android.iot_play_module.plugin.controller

import android.graphics.Bitmap
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import app.ellalia.EllaLiaManager
import com.lc.base.callback.TaskErrorInterceptor
import com.lc.media.components.cloud.LCCloudSource
import com.lc.media.components.compose.LCComposePlugin
import com.lc.media.components.dev.source.BaseDevSource
import com.lc.media.components.source.RecordRemoteSource
import com.lc.stl.http.ApiResult
import com.mm.android.iot_play_module.R
import com.mm.android.iot_play_module.liveplaybackmix.adapter.LCComposeCoverAdapter
import com.mm.android.iot_play_module.liveplaybackmix.adapter.LCComposeCoverAdapter.CoverViewHolder
import com.mm.android.iot_play_module.model.IotServiceController
import com.mm.android.iot_play_module.utils.PlayerCallback
import com.mm.android.mobilecommon.entity.RecordInfo
import com.mm.android.mobilecommon.errors.ErrorMessages
import com.mm.android.mobilecommon.eventbus.event.EventFlags
import com.mm.android.mobilecommon.eventbus.event.payload.PayloadEvent
import com.mm.android.mobilecommon.utils.LogUtils
import com.mm.android.mobilecommon.utils.StorageUtils
import com.mm.android.mobilecommon.utils.StringUtils
import com.mm.android.mobilecommon.utils.ViewUtils2
import com.mm.android.oemconfigmodule.server.ServerConfigManager
import com.mm.android.unifiedapimodule.ProviderRouter
import com.mm.base.play_commponent.ChannelCache
import com.mm.base.play_commponent.base.PlayPermissionListener
import com.mm.base.play_commponent.cache.LCMediaChannel
import com.mm.base.play_commponent.dialog.VideoEncryptInputDialog
import com.mm.base.play_commponent.helper.DeviceImageDecoder
import com.mm.base.play_commponent.helper.EncryptedImageDecoder
import com.mm.base.play_commponent.helper.FlipScreenHelper
import com.mm.base.play_commponent.helper.UuidUtils
import com.mm.base.play_commponent.utils.MediaPlayFuncSupportUtils
import com.mm.base.play_commponent.utils.PlayUtils
import com.mm.base.play_commponent.utils.SourceBuilder
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener
import org.greenrobot.eventbus.EventBus

/**
 * Controller for one compose window. The plugin supplies the window id, play state and current
 * source, and the optional flip-screen helper is touched only by PlaybackCallback around the
 * cellular dialog.
 */
class PlaybackControllerImpl(
    private val composePlugin: LCComposePlugin,
    private val flipScreenHelper: FlipScreenHelper?
) :
    RecordController(), VideoEncryptInputDialog.DialogCallback {
    /**
     * Holds the last code passed to showCheckPasswordDialog. The lock and auth-failure buttons
     * reopen the dialog with it, and so does playWithSource, so a dialog opened before any code
     * arrives uses 4012 and takes the by-code branch.
     */
    var errorCode = 4012
        private set
    /**
     * Copied from the plugin once, at construction. notifyRecordInfo applies this value to every
     * new source it builds, so later speed changes on the plugin, such as the reset in
     * togglePlayback, do not alter it.
     */
    var speed: Float = composePlugin.speed
    /**
     * Holds the last step chosen by updateFastSpeed. The next step is always computed from the
     * plugin's speed, never from this field.
     */
    private var fastSpeed = 1f
    // 101: cover loading, 102: record playback
    private var mode = 102
    /**
     * Used for TCM password verification in onPasswordConfirm; stopPlayback cancels its pending
     * requests.
     */
    val playbackApi = IotServiceController("javaClass")
    /**
     * Lazy, but the init block forces its creation during construction. The listener is an inner
     * class, so its clicks call straight back into this controller.
     */
    val composeAdapter by lazy {
        LCComposeCoverAdapter(PlaybackListener())
    }
    /**
     * Set only by notifyRecordInfo, and only when the channel has a media config. Cover loading,
     * snapshots and the TCM lookup read the serial code, channel index and pid from it.
     */
    var recordInfo: RecordInfo? = null
        private set
    var enabled = true
    /**
     * Source waiting for a password. It is set when playWithSource diverts to the dialog, and
     * onPasswordConfirm overwrites it with the plugin's current source when one exists.
     */
    var remoteSource: RecordRemoteSource? = null
        private set
    /**
     * Changed only by pausePlayback and clearPaused, and only when the plugin call they make
     * returns true.
     */
    var isPaused = false
        private set
    /**
     * One listener instance is shared by every cover load.
     */
    private val imageLoadingListener: SimpleImageLoadingListener = CoverLoadingListener()
    /**
     * Read live from the plugin, so it reflects stops made anywhere else.
     */
    val isPlaying: Boolean
        get() = composePlugin.isPlaying

    /**
     * Registers the adapter with the plugin and puts the window in its start state before any
     * source exists.
     */
    init {
        composePlugin.setCoverAdapter(composeAdapter)
        composeAdapter.onPlayStart(composePlugin.winId, true)
    }

    /**
     * Gate before streaming: a source whose key still equals the device id goes to the password
     * dialog, and any other source goes through the cellular permission check. Example: a cloud
     * source with encryptMode 2 and psk equal to the channel did is parked and the lock dialog
     * opens. Once onPasswordConfirm writes the typed password into psk, the same check no longer
     * matches and playback proceeds. Returns quietly when there is no Activity or no source.
     */
    private fun playWithSource(playMode: Int, source: RecordRemoteSource?, res: Boolean) {
        if (findActivity() == null) {
            return
        }
        if (source == null) {
            return
        }
        var enablePwd = false
        // The channel is looked up by the uuid built from did, cid and pid. When it is not cached,
        // channel?.did is null and psk is compared against null.
        val channel =
            ChannelCache.getChannel(UuidUtils.buildUuid(source.did, source.cid.toString(), source.pid))
        // Cloud sources need only encrypt mode 2. Device sources also need a media config that
        // supports custom encryption, and they must not be isAnHeng.
        if (source is LCCloudSource) {
            if (source.encryptMode == 2 && source.psk == channel?.did) {
                enablePwd = true
            }
        } else {
            if (source.psk == channel?.did) {
                val config = channel?.mediaConfig
                if (channel?.mediaConfig != null && config!!.isSupportCustom()) {
                    if (!source.isAnHeng) {
                        enablePwd = true
                    }
                }
            }
        }
        // mode is updated only on the streaming path, so the password path keeps whichever mode
        // was set before.
        if (!enablePwd) {
            mode = playMode
            val activity = findActivity()!!
            // res becomes the callback's showLoadingFirst, so only togglePlayback's restart (true)
            // shows loading before the stream starts on Wi-Fi or allowed cellular.
            checkCellularPermission(activity, PlaybackCallback(res, this, source))
        } else {
            // Saved so onPasswordConfirm can patch this source when the plugin has none yet.
            remoteSource = source
            composeAdapter.showLockButton(composePlugin.winId, false)
            showCheckPasswordDialog(false, errorCode)
        }
    }

    /**
     * Checks free space first and mount state second, and shows a long toast for the first failure
     * found. When no Activity is attached, the toast is skipped but false is still returned.
     */
    private fun checkStorageAvailable(): Boolean {
        if (!StorageUtils.hasEnoughSpace()) {
            val text =
                findActivity()?.resources?.getString(R.string.play_module_media_play_record_sdcard_full)
            text?.let {
                val activity = findActivity()
                if (activity != null) {
                    Toast.makeText(activity, text, Toast.LENGTH_LONG).show()
                }
            }
            return false
        } else if (!StorageUtils.isSdCardMounted()) {
            val text =
                findActivity()?.resources?.getString(R.string.play_module_media_play_record_no_sdcard)
            text?.let {
                val activity = findActivity()
                if (activity != null) {
                    Toast.makeText(activity, text, Toast.LENGTH_LONG).show()
                }
            }
            return false
        }
        return true
    }

    /**
     * Logs the step and applies it to the plugin immediately.
     */
    private fun setFastSpeed(fastSpeed: Float) {
        LogUtils.debug("fast_speed", fastSpeed.toString())
        this.fastSpeed = fastSpeed
        this.composePlugin.setSpeed(this.fastSpeed)
    }

    /**
     * Returns null when the window has no holder yet or the holder's context is not a
     * FragmentActivity. Callers treat null as "not attached" and return.
     */
    private fun findActivity(): FragmentActivity? {
        val viewHold = composeAdapter.holders[composePlugin.winId] as CoverViewHolder?
        return viewHold?.itemView?.context as? FragmentActivity
    }

    fun setPaused(paused: Boolean) {
        isPaused = paused
    }

    /**
     * Dialog callback. It prefers the plugin's current source over the parked one, then needs both
     * an Activity and a source. In mode 101 the password becomes the cover decryption key. In mode
     * 102 it is applied to the source and playback is retried, after a server check when isTCM is
     * set.
     */
    override fun onPasswordConfirm(type: Int, password: String?, isTCM: Boolean) {
        if (composePlugin.source != null) {
            remoteSource = composePlugin.source
        }
        val activity = findActivity()
        if (activity != null && remoteSource != null) {
            if (mode == 101) {
                loadCover(recordInfo?.backgroudThumbUrl, password)

            } else if (mode == 102) {
                var channel = ChannelCache.getChannel(
                    UuidUtils.buildUuid(
                        remoteSource!!.did,
                        remoteSource!!.cid.toString(),
                        remoteSource!!.pid
                    )
                )
                // If the channel is not cached, a bare channel is built from the source, using "",
                // 0 and "" for missing fields.
                if (channel == null) {
                    channel = LCMediaChannel(remoteSource?.did ?: "", remoteSource?.cid ?: 0, remoteSource?.pid ?: "")
                }
                // TCM support and, below, the device account fall back to false and "" whenever
                // the channel has no media config.
                var isSupportTcm: Boolean
                if (channel.mediaConfig != null) {
                    isSupportTcm = channel.mediaConfig!!.isSupportTCM()
                } else {
                    isSupportTcm = false
                }
                // The typed password is encrypted with the server IV and the channel did. That
                // encrypted value is what the server verifies and what is persisted after success.
                if (isTCM) {
                    //tcm modify enablePwd when verify password successful
                    val psk =
                        StringUtils.encrypt(ServerConfigManager.getInstance().encryptIv, password, channel.did)
                    var deviceAccount = ""
                    if (channel.mediaConfig != null) {
                        deviceAccount = channel.mediaConfig!!.deviceAccount ?: ""
                    }
                    playbackApi.verifyPassword(channel, deviceAccount, psk,
                        object : TaskErrorInterceptor<Void>() {
                            // On success the plain password goes into the source: authPassword for
                            // device sources, enablePwd always, and psk only when TCM is
                            // supported. An event then broadcasts the password, playback is
                            // retried, and only after that is the encrypted form saved to the
                            // device manager and the password store.
                            override fun onSuccess(response: ApiResult<Void>?) {
                                super.onSuccess(response)
                                if (remoteSource is BaseDevSource) {
                                    (remoteSource as BaseDevSource?)!!.authPassword = password
                                }
                                remoteSource?.enablePwd = password
                                if (isSupportTcm) {
                                    //tcm replace psk with password
                                    remoteSource?.psk = password!!
                                }
                                EventBus.getDefault().post(
                                    PayloadEvent(
                                        "RECORD_INFO_UPDATE_DEVICE_PASSWORD",
                                        password
                                    )
                                )
                                playWithSource(102, remoteSource, false)
                                ProviderRouter.getDeviceManagerApi().updateDevicePassword(channel.did, psk)
                                EllaLiaManager.getPwdManager().savePwd(
                                    channel.did,
                                    psk
                                )
                            }

                            // Code 3036 goes to the password-error update of the dialog. Any other
                            // code, or -1000 when the response is null, is mapped to a message
                            // through ErrorMessages. Both branches update the dialog for window
                            // winId and return true.
                            override fun onFailure(response: ApiResult<*>?): Boolean {
                                if (response!=null && response.code == 3036) {
                                    PlayUtils.updateEncryptDialogPasswordError(
                                        findActivity(),
                                        composePlugin.winId,
                                        isSupportTcm, true
                                    )
                                } else {
                                    PlayUtils.updateEncryptDialog(
                                        findActivity(),
                                        composePlugin.winId,
                                        ErrorMessages.getErrorResId(response?.code ?: -1000),
                                        isSupportTcm, true
                                    )
                                }
                                return true
                            }
                        })
                } else {
                    // Non-TCM path: the password becomes psk directly, so the did comparison in
                    // playWithSource stops matching. Sources that are neither cloud nor device
                    // sources are retried unchanged.
                    if (remoteSource is LCCloudSource) {
                        remoteSource?.psk = password!!
                    } else if (remoteSource is BaseDevSource) {
                        (remoteSource as BaseDevSource?)!!.enablePwd = password
                        remoteSource?.psk = password!!
                        // Device sources also get authPassword, but only when the channel supports
                        // TCM.
                        if (isSupportTcm && remoteSource is BaseDevSource) {
                            (remoteSource as BaseDevSource?)!!.authPassword = password
                        }
                    }
                    // Loading is shown here because the retry passes res = false, so the callback
                    // will not show it.
                    composeAdapter.showLoading(composePlugin.winId)
                    playWithSource(102, remoteSource, false)
                }
            }
        }
    }

    /**
     * Shows the window's cover. An empty url falls back to the record's background thumbnail, and
     * with no image at all the default drawable is shown. The image passes through a decoder built
     * from key and the device serial code; when decoding succeeds, the lock is removed and any
     * open encrypt dialog closes.
     */
    fun loadCover(url: String?, key: String?) {
        val activity = findActivity()
        if (activity == null) {
            return
        }
        var imageUri = url
        if (TextUtils.isEmpty(imageUri)) {
            imageUri = recordInfo?.backgroudThumbUrl
        }
        if (!TextUtils.isEmpty(imageUri)) {
            this.composeAdapter.showCoverImage(
                this.composePlugin.winId,
                imageUri,
                DeviceImageDecoder(
                    EncryptedImageDecoder.identity(key),
                    recordInfo?.deviceSnCode,
                    object : EncryptedImageDecoder.DecodeCallback {
                        // A working key that differs from the serial code is saved for that
                        // device; a key equal to the serial code is not stored.
                        override fun onSuccess(key: String) {
                            if (!TextUtils.equals(key, recordInfo?.deviceSnCode)) {
                                EllaLiaManager.getPwdManager().savePwd(
                                    recordInfo?.deviceSnCode,
                                    key
                                )
                            }

                            // The decode callback is not assumed to run on the main thread, so all
                            // view work is posted to it.
                            activity.runOnUiThread {
                                this@PlaybackControllerImpl.composeAdapter.hideLockedButton(
                                    this@PlaybackControllerImpl.composePlugin
                                        .winId
                                )
                                this@PlaybackControllerImpl.composeAdapter.onPlayStart(
                                    this@PlaybackControllerImpl.composePlugin
                                        .winId, false
                                )
                                // The dialog is closed only if it is visible, and its keyboard is
                                // hidden first.
                                val encryptDialog = PlayUtils.findEncryptDialog(activity)
                                if (encryptDialog != null && encryptDialog.isVisible) {
                                    encryptDialog.hideKeyboard()
                                    encryptDialog.showErrorView()
                                    encryptDialog.dismiss()
                                }
                            }
                        }

                        // Decode errors are ignored, so the lock and the dialog stay as they are.
                        override fun onError(error: Int) {}
                    },
                ),
                this.imageLoadingListener
            )
        } else {
            // Reached only when neither url nor the record has a thumbnail.
            this.composeAdapter.showCover(
                this.composePlugin.winId, R.drawable
                    .play_module_common_defaultcover_big
            )
        }
    }

    /**
     * Play/pause toggle for the cover button. Without a source it only resets the start view.
     * PLAYING drops the speed to 1 before pausing, and PAUSE advances with stepForward. Any other
     * state restarts the plugin's source with loading shown first, which can still route to the
     * password dialog.
     */
    fun togglePlayback() {
        if (composePlugin.source == null) {
            composeAdapter.onPlayStart(composePlugin.winId, true)
        } else {
            val currentState = composePlugin.playState
            if ("PLAYING" == currentState) {
                composePlugin.setSpeed(1f)
                composePlugin.pause()
            } else if ("PAUSE" == currentState) {
                composePlugin.stepForward()
            } else {
                playWithSource(
                    102,
                    composePlugin.source, true
                )
            }
        }
    }

    /**
     * Stops only when the plugin reports that it is playing.
     */
    fun stopIfPlaying() {
        if (isPlaying) {
            composePlugin.stop()
        }
    }

    /**
     * Dialog cancel only closes the encrypt dialog; remoteSource and mode keep their values.
     */
    override fun cancel() {
        val activity = findActivity()
        if (activity != null) {
            PlayUtils.dismissEncryptDialog(activity)
        }
    }

    /**
     * Entry point for a selected record. super runs first. Without a media config nothing else
     * happens, and recordInfo keeps its previous value. Otherwise the record is stored, audio is
     * muted, and one of four sources is built with the speed field and started through
     * playWithSource.
     */
    override fun notifyRecordInfo(
        channel: LCMediaChannel,
        recordInfo: RecordInfo,
        toSecond: Long,
        toInclusive: Long,
        showLoading: Boolean
    ) {
        super.notifyRecordInfo(
            channel,
            recordInfo,
            toSecond,
            toInclusive,
            showLoading
        )
        val config = channel.mediaConfig ?: return
        this.recordInfo = recordInfo
        composePlugin.setAudioEnabled(false)
        if (showLoading) {
            composeAdapter.showLoading(composePlugin.winId)
        }
        // Cloud records get a cloud source running from startTime to toSecond.
        if (recordInfo.isCloud) {
            val source = SourceBuilder.createCloudSource(
                config,
                channel.pid,
                recordInfo,
                recordInfo.startTime,
                toSecond
            )
            source?.setSpeed(speed)
            playWithSource(
                102,
                source, false
            )
        } else if (channel.channelRefs.hasProperty("SDplayByTime")) {
            // Channels with the SDplayByTime property get a time source that ends at toInclusive.
            val source = SourceBuilder.createTimeSource(
                recordInfo,
                recordInfo.startTime,
                toSecond,
                toInclusive,
                channel.pid,
                config
            )
            source?.setSpeed(speed)
            playWithSource(
                102,
                source, false
            )
        } else if (!TextUtils.isEmpty(recordInfo.fileName) &&
            !MediaPlayFuncSupportUtils.canPlaybackRecord(
                channel,
                RecordInfo.RecordType.DeviceLocal
            )
        ) {
            // A named file plays as a file source only when the channel cannot play DeviceLocal
            // records. For example, a record with a fileName on a channel that can play them falls
            // through to the time source below.
            val source = SourceBuilder.createFileSource(
                recordInfo,
                recordInfo.startTime,
                toSecond,
                channel.pid,
                config
            )
            source?.setSpeed(speed)
            playWithSource(
                102,
                source, false
            )
        } else {
            // This fallback time source ends at the record's own endTime, not at toInclusive.
            val source = SourceBuilder.createTimeSource(
                recordInfo,
                recordInfo.startTime,
                toSecond,
                recordInfo.endTime,
                channel.pid,
                config
            )
            source?.setSpeed(speed)
            playWithSource(
                102,
                source, false
            )
        }
    }

    /**
     * Saves a frame to the snapshot path for the record's serial code. Nothing is saved when the
     * storage check fails or no record has been set.
     */
    override fun snapShot(toUser: Boolean) {
        if (checkStorageAvailable() == false) {
            return
        }
        if (this.recordInfo != null) {
            val snapshotFile = ProviderRouter.getAppProvider().getSnapshotPath(
                recordInfo!!
                    .deviceSnCode
            )
            this.composePlugin.saveFile(snapshotFile)
        }
    }

    /**
     * Needs a plugin source with a did. If playing, it only stops. Otherwise, when storage is
     * available, setCover receives the second and then the first of the record paths for that did,
     * so getRecordPaths must return at least two entries.
     */
    override fun startRecord(toUser: Boolean) {
        val source = composePlugin.source
        val did: String = source?.did ?: return
        val savePaths = ProviderRouter.getAppProvider().getRecordPaths(did)
        if (isPlaying) {
            stopIfPlaying()
        } else {
            if (checkStorageAvailable()) {
                this.composePlugin.setCover(savePaths[1], savePaths[0])
            }
        }
    }

    /**
     * Unlike stopIfPlaying, this also mutes audio and can reset the start icon.
     */
    override fun stopPlay(resetIcon: Boolean) {
        if (isPlaying) {
            stopIfPlaying()
        }
        if (resetIcon) {
            this.composeAdapter.onPlayStart(this.composePlugin.winId, false)
        }
        this.composePlugin.setAudioEnabled(false)
    }

    /**
     * isPaused becomes true only when the plugin's snapshot() returns true.
     */
    fun pausePlayback() {
        if (this.composePlugin.snapshot()) {
            this.setPaused(true)
        }
    }

    /**
     * Cancels only the pending playbackApi requests; the plugin's playback state is left as it is.
     */
    fun stopPlayback() {
        playbackApi.cancelAll()
    }

    /**
     * isPaused is cleared only when play() returns true.
     */
    fun clearPaused() {
        if (this.composePlugin.play()) {
            this.setPaused(false)
        }
    }

    /**
     * Opens the encrypt dialog for window winId. The code is stored first, so later lock or
     * auth-failure clicks reopen the same kind of dialog. Codes 4009, 4011 and 4012 use the
     * by-code dialog and ignore TCM support. Any other code uses the generic dialog, with TCM
     * support looked up from the record's serial code, channel index and pid. Nothing is shown
     * without an Activity.
     */
    fun showCheckPasswordDialog(isRTSPAuthFailed: Boolean, code: Int) {
        LogUtils.debug(
            "PlaybackControllerImpl",
            "displayCheckPasswordDialog , isRTSPAuthFailed == $isRTSPAuthFailed , code == $code"
        )
        errorCode = code
        val activity = findActivity()
        activity?.let {
            val isTCMSupport = PlayUtils.isSupportTcm(
                recordInfo?.deviceSnCode,
                recordInfo?.channelIndex,
                recordInfo?.pid
            )
            if (code == 4009 || code == 4011 || code == 4012) {
                PlayUtils.showVideoEncryptDialogByCode(
                    it,
                    this,
                    composePlugin.winId,
                    isRTSPAuthFailed,
                    code.toString()
                )
            } else {
                PlayUtils.showVideoEncryptDialog(
                    it,
                    this,
                    composePlugin.winId,
                    isTCMSupport,
                    isRTSPAuthFailed
                )
            }
        }
    }

    /**
     * Moves to the next step from the plugin's current speed. A missing source counts as a device
     * source, since it is not an LCCloudSource.
     */
    fun updateFastSpeed() {
        val b = computeSpeed(
            composePlugin.speed,
            composePlugin.source !is LCCloudSource
        )
        setFastSpeed(b)
    }

    /**
     * Cycles speed steps: device sources go 1, 2, 4, 8, then back to 1, and cloud sources go 1, 2,
     * 4, 8, 16, 32, then back to 1. Any value outside the ladder, such as 0.5, restarts at 1.
     * Example: a cloud source at 8 goes to 16, while a device source at 8 wraps to 1.
     */
    private fun computeSpeed(speed: Float, isDeviceSource: Boolean): Float {
        return if (isDeviceSource) {
            if (speed == 1f) {
                2f
            } else if (speed == 2f) {
                4f
            } else if (speed == 4f) {
                8f
            } else {
                1f
            }
        } else {
            if (speed == 1f) {
                2f
            } else if (speed == 2f) {
                4f
            } else if (speed == 4f) {
                8f
            } else if (speed == 8f) {
                16f
            } else if (speed == 16f) {
                32f
            } else {
                1f
            }
        }
    }

    /**
     * Hands the loaded image to ViewUtils2 before the default handling. The view is cast directly,
     * so it must be an ImageView.
     */
    class CoverLoadingListener : SimpleImageLoadingListener() {
        override fun onLoadingComplete(imageUri: String?, view: View?, loadedImage: Bitmap?) {
            ViewUtils2.onImageLoaded(imageUri, view as ImageView)
            super.onLoadingComplete(imageUri, view, loadedImage)
        }
    }

    /**
     * These callbacks address window 0 directly, except onNoNetwork, which uses the plugin's window
     * id.
     */
    class PlaybackCallback(
        private val showLoadingFirst: Boolean,
        private val impl: PlaybackControllerImpl,
        private val source: RecordRemoteSource
    ) : PlayPermissionListener {
        /**
         * Nothing happens when the dialog appears; onShowCellularDialog does the preparation.
         */
        override fun onCellularDialogShown() {}
        /**
         * onWifiConnected, onCellularAllowed and onCellularConfirmed all start the stream; onCellularConfirmed always
         * shows loading, while the other two show it only when showLoadingFirst is set.
         */
        override fun onWifiConnected() {
            if (showLoadingFirst) {
                impl.composeAdapter.showLoading(0)
            }
            impl.composePlugin.playRecordStream(source)
        }

        /**
         * Resets window 0 to its start view and stops orientation changes while the cellular
         * dialog is pending. onCellularConfirmed and onCellularDialogDismissed turn them back on.
         */
        override fun onShowCellularDialog() {
            impl.composeAdapter.onPlayStart(0, false)
            val flipScreenHelper = impl.flipScreenHelper
            flipScreenHelper?.disableOrientationListener()
        }

        /**
         * When an Activity is attached, this also shows the mobile network tip as a long toast.
         */
        override fun onCellularAllowed() {
            if (showLoadingFirst) {
                impl.composeAdapter.showLoading(0)
            }
            impl.composePlugin.playRecordStream(source)
            val activity = impl.findActivity()
            if (activity != null) {
                Toast.makeText(
                    activity,
                    R.string.mobile_common_media_play_mobile_network_tip_title,
                    Toast.LENGTH_LONG
                )
                    .show()
            }
        }

        override fun onCellularConfirmed() {
            impl.composeAdapter.showLoading(0)
            impl.composePlugin.playRecordStream(source)
            val flipScreenHelper = impl.flipScreenHelper
            flipScreenHelper?.enableOrientationListener()
            // Clears the global EventFlags.disabledByDefault flag once the user confirms.
            EventFlags.disabledByDefault = false
        }

        /**
         * Sets the status of the plugin's window to 0 and, when an Activity is attached, shows a
         * network-error toast.
         */
        override fun onNoNetwork() {
            impl.composeAdapter.updateStatus(impl.composePlugin.winId, 0)
            val activity = impl.findActivity()
            if (activity != null) {
                Toast.makeText(
                    activity,
                    R.string.mobile_common_bec_common_network_unusual,
                    Toast.LENGTH_LONG
                ).show()
            }
        }

        override fun onCellularDialogDismissed() {
            val flipScreenHelper = impl.flipScreenHelper
            flipScreenHelper?.enableOrientationListener()
        }
    }

    /**
     * An inner class, so clicks reach showCheckPasswordDialog and togglePlayback directly. Every
     * handler ignores the window index i, and the remaining handlers are empty.
     */
    inner class PlaybackListener : PlayerCallback {
        /**
         * An auth failure reopens the dialog flagged as an RTSP auth failure, and a locked replay
         * reopens it without that flag; both use the stored errorCode.
         */
        override fun onAuthFailedClick(i: Int) {
            showCheckPasswordDialog(true, errorCode)
        }

        override fun onCheckPreviewClick(i: Int) {

        }

        override fun onIdleReplayClick(i: Int) {

        }

        override fun onLockedReplayClick(i: Int) {
            showCheckPasswordDialog(false, errorCode)
        }

        /**
         * Play and replay both go through the same toggle.
         */
        override fun onPlayClick(i: Int) {
            togglePlayback()
        }

        override fun onKnowMoreClick(i: Int) {

        }

        override fun onReplayClick(i: Int) {
            togglePlayback()
        }

        override fun onDeviceRecordClick(i: Int) {

        }

        override fun onPreviousClick(i: Int) {

        }

        override fun onNextClick(i: Int) {

        }

        override fun onRootClick(i: Int) {

        }

        override fun onImageCheckClick(i: Int) {

        }

        override fun onCommentPopClick(i: Int) {

        }
    }
}

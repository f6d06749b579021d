/*
 * Manages one live-preview play window by attaching a LiveObserver, a WindowObserver and a cover
 * adapter to a LCLivePlugin, and by turning UI actions into numeric play commands. A play request
 * usually goes through checkNetworkAndPlay, then startPlayChannel, which applies the channel-state
 * check, then handlePlayCommand. handlePlayCommand either replays the window's source or opens the
 * video-encryption password dialog. Per-window flags live in realTimeCache, while the cellular
 * prompt flags in the companion object are shared by every instance. Player and window events are
 * passed to the ItemDragAdapter.LiveEventListener given at construction, and recording, snapshots,
 * talk and camera-close requests use the same window and its current cached channel.
 */
package com.mm.android.iot_play_module.plugin.controller

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import app.base.common.context.AppContextHolder
import com.lc.base.callback.TaskErrorInterceptor
import com.lc.device.manager.BasicInfoCacheManager
import com.lc.media.components.live.LCLivePlugin
import com.lc.media.components.live.source.LCLiveSource
import com.lc.media.components.talk.LCTalkPlugin
import com.lc.media.components.talk.observer.TalkObserver
import com.lc.media.components.ui.observer.UiEventObserver
import com.lc.stl.http.ApiResult
import com.mm.android.iot_play_module.R
import com.mm.android.iot_play_module.adapter.ItemDragAdapter
import com.mm.android.iot_play_module.adapter.LCRealLiveAdapter
import com.mm.android.iot_play_module.entity.PlayChannelState
import com.mm.android.iot_play_module.model.IotServiceController
import com.mm.android.iot_play_module.utils.WindowStateStore
import com.mm.android.mobilecommon.dialog.TipDialog
import com.mm.android.mobilecommon.entity.PtzReqParams
import com.mm.android.mobilecommon.entity.device.DHDevice
import com.mm.android.mobilecommon.errors.ErrorMessages
import com.mm.android.mobilecommon.utils.DataStore
import com.mm.android.mobilecommon.utils.FileUtils2
import com.mm.android.mobilecommon.utils.LogUtils
import com.mm.android.mobilecommon.utils.NetworkUtils
import com.mm.android.mobilecommon.utils.StorageUtils
import com.mm.android.mobilecommon.utils.StringUtils
import com.mm.android.oemconfigmodule.server.ServerConfigManager
import com.mm.android.unifiedapimodule.ProviderRouter
import com.mm.base.play_commponent.ChannelCache
import com.mm.base.play_commponent.b.ExtendedPlaybackControl
import com.mm.base.play_commponent.base.PlayPermissionListener
import com.mm.base.play_commponent.cache.LCMediaChannel
import com.mm.base.play_commponent.dialog.VideoEncryptInputDialog
import com.mm.base.play_commponent.helper.UuidUtils
import com.mm.base.play_commponent.report.LiveObserverBase
import com.mm.base.play_commponent.utils.PlayUtils
import com.mm.base.play_commponent.utils.RecordFileUtils
import com.mm.base.play_commponent.utils.SourceBuilder

/**
 * 实况预览列表媒体管理器
 */
class LivePreListPlayMediaManager constructor(
    context: Context,
    playWindow: LCLivePlugin,
    playListener: ItemDragAdapter.LiveEventListener,
    talkObserver: TalkObserver?,
) : VideoEncryptInputDialog.DialogCallback {

    /**
     * 实况预览视频覆盖适配器
     */
    val liveAdapter by lazy {
        // Built with a PlayActionHandler, whose callbacks map cover-view buttons to play commands.
        // The init block forces creation of this adapter when it installs it as the window's cover
        // view adapter.
        LCRealLiveAdapter(PlayActionHandler())
    }

    /**
     * 窗口状态缓存器
     */
    val realTimeCache: WindowStateStore by lazy {
        // Holds per-window flags that are written and read by index, such as stop-by-user, RTSP
        // auth failure, camera close, talking, can-play and the isChannelDevsha check. Most
        // callers in this class use index 0.
        WindowStateStore()
    }

    /**
     * Kept so that dialogs and navigation can cast it to FragmentActivity. When it is not one, the
     * password dialog, its dismissal and the help page do nothing, startPlayWithListener gets no
     * network callback, and showTipDialog fails on its !! operator.
     */
    private val context: Context

    /**
     * 对讲插件
     */
    val talkPlugin: LCTalkPlugin by lazy {
        LCTalkPlugin()
    }

    /**
     * Used here only to send the close-camera request from PlayActionHandler.setAudioTrack.
     */
    val model: IotServiceController by lazy {
        IotServiceController("javaClass")
    }

    val playWindow: LCLivePlugin

    private var keepPlaying = false

    /**
     * Set once in init. Every call on it goes through ?., so a null listener silently drops the
     * forwarded events.
     */
    var playListener: ItemDragAdapter.LiveEventListener?
        private set
    private var stopType: String = "STOP_TYPE"
    /**
     * Holds the last dialog built by showTipDialog. Each call replaces it, and it stays null if
     * the builder returns null.
     */
    var tipDialog: TipDialog? = null
        private set

    init {
        this.context = context
        this.playWindow = playWindow
        this.playListener = playListener
        // A supplied TalkObserver replaces the talk plugin's observer, which also creates the lazy
        // talkPlugin at this point.
        talkObserver?.let { talkPlugin.replaceObserver(it) }
        playWindow?.let {
            // LiveObserver and WindowObserver are inner classes, so they read this manager's
            // playWindow and playListener at the moment each event arrives.
            it.addObserver(LiveObserver())
            it.addWindowObserver(WindowObserver())
            it.setCoverViewAdapter(liveAdapter)
        }
    }

    /**
     * 显示视频加密弹窗
     */
    fun showPasswordDialog(windowIndex: Int, isReconnect: Boolean) {
        // Needs a FragmentActivity context to host the dialog. Without a current channel, sn and
        // productId fall back to empty strings, and channelNo becomes the text "null" because
        // toString is called on a null value. The manager itself is the dialog callback, so the
        // result comes back through cancel and onPasswordConfirm.
        val activity = context as? FragmentActivity ?: return
        val channel = getCurrentChannel()
        val sn = channel?.did ?: ""
        val channelNo = channel?.channelNo.toString()
        val productId = channel?.pid ?: ""
        // 是否支持TCM
        val isSupportTCM =
            PlayUtils.isSupportTcm(sn, channelNo, productId)
        PlayUtils.showVideoEncryptDialog(
            activity,
            this, windowIndex, isSupportTCM, isReconnect
        )
    }

    /**
     * 检查网络状态，移动网络下按需弹出提示后再播放
     */
    fun checkNetworkAndPlay(context: Context, listener: PlayPermissionListener) {
        // Acts only when the passed context is a FragmentActivity. Any other context makes the
        // call a no-op, and the listener gets no callback at all. On Wi-Fi, play starts at once;
        // with no network, onNoNetwork is reported; on a cellular connection, the shared companion
        // flags decide.
        if (context is FragmentActivity) {
            if (NetworkUtils.isNetworkAvailable(context)) {
                if (NetworkUtils.isWifiConnected(context)) {
                    listener.onWifiConnected()
                } else {
                    // wifiPromptShown lives in the companion object, so the prompt appears once
                    // for all managers until setWifiPromptShown(true) resets it. The allow
                    // listener goes on the negative button, which carries the live-view label, and
                    // the deny listener goes on the positive button, which carries the cancel
                    // label.
                    if (wifiPromptShown) {
                        listener.onShowCellularDialog()
                        val content =
                            this.context.getString(R.string.play_multiple_views_disconnect_wifi_popup)
                        showTipDialog(
                            content,
                            R.string.play_multiple_views_live_view,
                            R.string.common_cancel,
                            WifiPromptAllowListener(context, listener),
                            WifiPromptDenyListener(context, listener)
                        )
                        wifiPromptShown = false
                        // onCellularDialogShown is called right after show, before the user has
                        // answered; the real answer arrives later through the allow or deny
                        // listener.
                        listener.onCellularDialogShown()
                    } else {
                        // Once the prompt has been answered, netAllowed decides. It is true only
                        // after the allow listener ran, which leads to onCellularAllowed. It is
                        // false after the deny listener or when never changed, and then the window
                        // is stopped through showLoading.
                        if (netAllowed) {
                            listener.onCellularAllowed()
                        } else {
                            showLoading()
                        }
                    }
                }
            } else {
                listener.onNoNetwork()
            }
        }
    }

    /**
     * Dispatches a play command. Commands 258 and 259 both replay the window's current source, 260
     * opens the password dialog as a first entry, and 261 opens it with isReconnect true. Any
     * other value does nothing. For example, startPlay sends 261 after an RTSP auth failure, so
     * the user is asked for the password again.
     */
    private fun handlePlayCommand(command: Int, windowIndex: Int) {
        when (command) {
            258 -> {
                playWindow.playDeviceRTStream(playWindow.source)
            }

            259 -> playWindow.playDeviceRTStream(playWindow.source)
            260 -> showPasswordDialog(windowIndex, false)
            261 -> showPasswordDialog(windowIndex, true)
        }
    }

    /** 视频录像重命名 */
    private fun renameRecordFile(recordTime: Int, originalPath: String): Array<String> {
        // Gives the finished recording its indexed name and moves the cover image with it. The
        // cover path is derived by replacing ".mp4" with ".jpg" in both the old and the new name.
        // For example, dir/a.mp4 moves to the path returned by setRecordIndex, and dir/a.jpg moves
        // to that path's .jpg twin. The cover is renamed first. The returned array holds the new
        // video path at index 0 and the new cover path at index 1.
        LogUtils.debug("recordTime", "renameRecordFile: $recordTime")
        val newVideoPath: String =
            RecordFileUtils.setRecordIndex(originalPath, recordTime)
        val newCoverPath = newVideoPath.replace(".mp4", ".jpg")

        val coverIndex = originalPath.replace(".mp4", ".jpg")
        FileUtils2.renameFile(coverIndex, newCoverPath)

        FileUtils2.renameFile(originalPath, newVideoPath)
        return arrayOf<String>(newVideoPath, newCoverPath)
    }

    fun checkStorageAvailable(): Boolean {
        // Free space is checked before the SD card mount, so a full card shows only the space
        // toast. Either failure returns false, and the caller then skips the snapshot or the
        // recording.
        if (!StorageUtils.hasEnoughSpace()) {
            Toast.makeText(
                AppContextHolder.getContext(),
                AppContextHolder.getContext().resources.getString(R.string.play_module_media_play_record_sdcard_full),
                Toast.LENGTH_LONG
            ).show()
            return false
        } else if (!StorageUtils.isSdCardMounted()) {
            Toast.makeText(
                AppContextHolder.getContext(),
                AppContextHolder.getContext().resources.getString(R.string.play_module_media_play_record_no_sdcard),
                Toast.LENGTH_LONG
            ).show()
            return false
        }
        return true
    }

    /**
     * 重置对讲
     */
    fun resetTalk() {
        talkPlugin.isInputActive(true)
        talkPlugin.isOutputActive(true)
    }

    /** 刷新通道并重新播放 */
    private fun refreshAndPlayChannel(windowIndex: Int, deviceSn: String, channelId: Int) {
        // Clears the camera-close mark when the ids match the current channel, then requests
        // command 259 through the network check. The play itself targets window 0 inside
        // startPlayWithListener's listener.
        refreshChannel(windowIndex, deviceSn, channelId)
        startPlayWithListener(259, windowIndex, false)
    }

    /**
     * Compares the joined text of deviceId and channelId with the current channel's did joined to
     * its channelNo; for example, "D1" and 2 give "D12" on both sides. Only on a match are the
     * camera-close cover hidden and the cache flag cleared for the given index. Without a source
     * or a cached channel, nothing changes.
     */
    fun refreshChannel(index: Int, deviceId: String, channelId: Int) {
        // 检查当前播放窗口的通道信息
        val info = getCurrentChannel() ?: return

        // 验证通道ID是否匹配
        if (TextUtils.equals(
                deviceId + channelId,
                info.did + info.channelNo
            )
        ) {
            liveAdapter.hideCameraClose(index)
            realTimeCache.setPropertyChannelCameraClose(index, false)
        }
    }

    /**
     * 停止后重新播放当前窗口
     */
    fun restartPlay() {
        // Restarts only a window that is playing, loading, stopped or in error; any other state
        // returns early. It marks window 0 as stopped by the user, stops it through showLoading,
        // then sends command 259 to startPlayChannel, which skips the network check.
        val state = playWindow.getPlayState()
        if (state != "PLAYING" && state != "LOADING" && state != "STOPPED" && state != "PLAY_ERROR") {
            return
        }
        realTimeCache.setPropertyStopByUser(0, true)
        showLoading()
        startPlayChannel(259, 0)
    }

    /**
     * 根据缓存状态恢复或停止播放
     */
    fun updateSoundState(position: Int) {
        // isPropertyCanPlay chooses between playDeviceRTStream with a null source and an
        // asynchronous stop with false. tryApplySound calls this method while talking.
        if (realTimeCache.isPropertyCanPlay(position)) {
            playWindow.playDeviceRTStream(null)
        } else {
            playWindow.stopPlayAsync(false)
        }
    }

    /**
     * 判断播放窗口是否在录像
     */
    fun isPlayWindowTalking(): Boolean {
        // Reports the window's recording state. playLocalRecord uses it to choose between starting
        // and stopping a recording.
        if (playWindow.isRecording) {
            return true
        }
        return false
    }

    /**
     * 设置设备认证信息
     */
    fun setAuthInfo(source: LCLiveSource?, channel: LCMediaChannel?) {
        // Both arguments are needed; if either is null, the source keeps its current credentials.
        // The device account and password from the channel's media config are each decoded with
        // the server's encryptIv and the channel's did.
        if (source != null && channel != null) {
            val sn = channel.did
            source.authName =
                StringUtils.decodeRTSPAuthString(
                    ServerConfigManager.getInstance().encryptIv,
                    channel.mediaConfig?.deviceAccount,
                    sn
                )
            source.authPassword =
                StringUtils.decodeRTSPAuthString(
                    ServerConfigManager.getInstance().encryptIv,
                    channel.mediaConfig?.devicePassword,
                    sn
                )
        }
    }

    /**
     * 停止播放
     */
    fun clearLoading() {
        // Passes false to stopPlayAsync, the same call as stopPlay.
        playWindow.stopPlayAsync(false)
    }

    /**
     * 停止播放
     */
    fun showLoading() {
        // Passes true to stopPlayAsync. checkNetworkAndPlay calls this when cellular play is not
        // allowed, and restartPlay calls it before replaying.
        playWindow.stopPlayAsync(true)
    }

    /**
     * 停止录像
     */
    fun resumeStream() {
        if (playWindow.isRecording) playWindow.stopRecord()
    }

    /**
     * 拍摄图片逻辑
     */
    fun snapPicture() {
        // A failed storage check has already shown a toast. Without a current channel, no snapshot
        // is taken. The file path comes from the app provider for the channel's did, and
        // LiveObserver.onSnapshotSaved later forwards the saved path.
        val isStorageAvailable: Boolean = checkStorageAvailable()
        if (!isStorageAvailable) return
        val channelInfo = getCurrentChannel()
        if (channelInfo != null) {
            val captureFilePath = ProviderRouter.getAppProvider()
                .getSnapshotPath(channelInfo.did)
            playWindow.snapPicture(captureFilePath, false)
        }
    }

    /**
     * 停止播放
     */
    fun stopPlay() {
        playWindow.stopPlayAsync(false)
    }

    /**
     * 恢复播放
     */
    fun resumePlay() {
        playWindow.playDeviceRTStream(null)
    }

    /**
     * 开始播放
     */
    fun startPlay() {
        // Does nothing without a source. The source is cast to LCLiveSource so that its salt and
        // psk can be read.
        val realSrc = playWindow.source ?: return
        LogUtils.debug("zp_test_wssekey", "startPlay ，salt == " + (realSrc as LCLiveSource).salt)
        val pskSalt = realSrc.psk
        // Chooses the command. An RTSP auth failure on window 0 gives 261. An empty psk gives 259
        // only when the cached channel has a media config whose isStreamEncrypt is false, and
        // gives 260 otherwise, including when the channel or the config is missing. A non-empty
        // psk gives 259. The result goes through startPlayWithListener, so the network check runs
        // first.
        val command =
            if (realTimeCache.isPropertyRtspAuthFailed(0)) 261
            else if (TextUtils.isEmpty(pskSalt)) { // psk 为空时，码流未加密则直接播放，否则需输入密码
                val current = getCurrentChannel()
                val mediaConfig = current?.mediaConfig
                val isEncrypt =
                    current != null && mediaConfig != null && !mediaConfig.isStreamEncrypt()
                if (isEncrypt) 259 else 260
            }
            else 259
        startPlayWithListener(command, 0, false)
    }

    /**
     * 拍摄视频逻辑
     */
    fun playLocalRecord() {
        // Toggles recording, and does nothing without a current channel. getRecordPaths must
        // return at least two entries, since index 1 and then index 0 are passed to
        // recordWithCover. A running recording is stopped through resumeStream with no storage
        // check.
        val info = getCurrentChannel()
        if (info != null) {
            val storagePaths =
                ProviderRouter.getAppProvider()
                    .getRecordPaths(info.did)
            if (!isPlayWindowTalking()) { // 开始录像
                val storageAvailable: Boolean = checkStorageAvailable()
                if (!storageAvailable) return
                playWindow.recordWithCover(storagePaths[1], storagePaths[0])
            } else {
                resumeStream()
            }
        }
    }

    /**
     * 使用输入的密码播放
     */
    fun playWithPassword(
        videoView: LCLivePlugin,
        windowIndex: Int,
        mediaChannel: LCMediaChannel,
        password: String,
        isAuthPassword: Boolean
    ) {
        // When the view has no source, one is built from the channel. This requires a non-null
        // mediaConfig because of the !! operator.
        if (videoView.source == null) {
            videoView.source = SourceBuilder.createLiveSource(mediaChannel, mediaChannel.mediaConfig!!)
        }
        val source = videoView.source
        if (source != null) {
            val state = videoView.getPlayState()
            // The password is applied only while the view is stopped or in error; in any other
            // state, the call does nothing. isAuthPassword chooses between the RTSP auth password
            // and the psk, and TCM support then sets both. The replay goes through
            // startPlayChannel, which acts on this manager's playWindow.
            if (state == "STOPPED" || state == "PLAY_ERROR") {
                if (isAuthPassword) {
                    source.authPassword = password
                } else {
                    source.psk = password
                }
                // 支持TCM时认证密码与psk都使用输入的密码
                if (mediaChannel.mediaConfig?.isSupportTCM() == true) {
                    source.authPassword = password
                    source.psk = password
                }
                startPlayChannel(259, windowIndex)
            }
        }
    }

    /**
     * 判断当前窗口是否正在对讲
     * @param position 通道索引
     */
    fun isTalking(position: Int): Boolean {
        // Asks the talk plugin for the state of the window source's did, cid and pid. When there
        // is no source, it uses 0 and an empty string. Only the exact state "TALKING" counts.
        val source = playWindow.source
        return talkPlugin.getState(source?.did, source?.cid ?: 0, source?.pid ?: "") == "TALKING"
    }

    fun isFirstWindowActive(): Boolean {
        // Returns window 0's RTSP auth failure flag, the same flag startPlay checks before sending
        // command 261.
        return realTimeCache.isPropertyRtspAuthFailed(0)
    }

    /**
     * 重连对讲
     * @param isLightFromBg 是否从后台切前台
     */
    fun reconnectLive(isLightFromBg: Boolean, isAutoReconnect: Boolean) {
        // The talk plugin is reset first in every case. A shared-link source that is stopped or in
        // error only clears window 0's talking flag. Otherwise the flag is set, and talk starts
        // from the current channel's media config, with isAutoReconnect passed into the talk
        // config. With no channel or no config, the flag stays set but no talk starts.
        talkPlugin.reset()
        val source: LCLiveSource? = playWindow.source as? LCLiveSource
        if (source != null && source.isSharedLinkMode && (playWindow.getPlayState() == "STOPPED" || playWindow.getPlayState() == "PLAY_ERROR")) {
            realTimeCache.setPropertyChannelIsTalking(0, false)
        } else {
            realTimeCache.setPropertyChannelIsTalking(0, true)
            val info = getCurrentChannel()
            if (info != null) {
                val mediaConfig = info.mediaConfig
                if (mediaConfig != null) {
                    talkPlugin.startTalk(
                        SourceBuilder.createTalkConfig(
                            info,
                            mediaConfig, isAutoReconnect, false
                        )
                    )
                }
            }
        }
    }

    /**
     * 正在对讲时恢复窗口播放状态
     */
    fun tryApplySound(index: Int): Boolean {
        // Returns true when the window was talking, after updateSoundState has replayed or stopped
        // it. The talk plugin is reset in both cases.
        var isSingleWindow = false
        if (isTalking(index)) {
            isSingleWindow = true
            updateSoundState(index)
        }
        talkPlugin.reset()
        return isSingleWindow
    }

    fun startPlayWithListener(command: Int, windowIndex: Int, isAuto: Boolean) {
        // Wraps the command in a PlayPermissionListener and hands it to checkNetworkAndPlay. On
        // Wi-Fi, or on a cellular network that is already allowed, the channel starts at once on
        // window 0, and onCellularAllowed also reports onTalkStarted(0). Confirming the cellular
        // prompt only calls onPlayPrepared. Refusing it shows a toast and calls onPlayRetry.
        val listener = object : PlayPermissionListener {
            override fun onCellularConfirmed() {
                playListener?.onPlayPrepared()
            }

            override fun onCellularDialogDismissed() {
                Toast.makeText(
                    AppContextHolder.getContext(),
                    R.string.mobile_common_media_play_mobile_network_tip_title,
                    Toast.LENGTH_LONG
                ).show()
                playListener?.onPlayRetry()
            }

            override fun onNoNetwork() {
                Toast.makeText(
                    AppContextHolder.getContext(),
                    R.string.mobile_common_bec_common_network_unusual,
                    Toast.LENGTH_LONG
                ).show()
            }

            override fun onShowCellularDialog() {
            }

            override fun onCellularDialogShown() {
            }

            override fun onWifiConnected() {
                startPlayChannel(command, 0)
            }

            override fun onCellularAllowed() {
                playListener?.onTalkStarted(0)
                startPlayChannel(command, 0)
            }
        }
        checkNetworkAndPlay(context, listener)
    }

    fun startPlayChannel(command: Int, windowIndex: Int) {
        // A channel whose channelRefs report hasDevSha as true plays only when channelState is
        // neither 3 nor 4 and isChannelDevsha holds for the window; for example, state 4 never
        // plays. A missing channel or missing refs yields null, which takes the else branch and
        // plays without the check.
        val channel = this.getCurrentChannel()
        // 共享设备需校验共享状态
        val isSelfAccount: Boolean? = channel?.channelRefs?.hasDevSha()
        if (isSelfAccount == true) {
            val source = channel?.channelState
            // 共享状态为3或4时不播放
            if (!(source == 4 || source == 3) && this.realTimeCache.isChannelDevsha(windowIndex)) {
                this.handlePlayCommand(command, windowIndex)
            }
        } else {
            this.handlePlayCommand(command, windowIndex)
        }
    }

    /** 获取当前播放源对应的通道信息 */
    fun getCurrentChannel() = playWindow.source?.let { src ->
        ChannelCache.getChannel(
            UuidUtils.buildUuid(
                src.did,
                src.cid.toString(),
                src.pid
            )
        )
    }

    fun setStopType(type: String) {
        this.stopType = type
    }

    /**
     * 加密弹窗取消
     */
    override fun cancel() {
        LogUtils.debug("LivePreListPlayMediaManager", "displayCheckPasswordDialog  -->   cancel")
        // Passes -1 to PlayUtils.dismissEncryptDialog to report a cancelled dialog.
        notifyPasswordResult(-1)
    }

    /**
     * 加密弹窗确认回调
     */
    override fun onPasswordConfirm(windowIndex: Int, pwd: String?, isClearPwd: Boolean) {
        LogUtils.debug("LivePreListPlayMediaManager", "displayCheckPasswordDialog  -->   confirm")
        // The password is not applied here. It is handed to the listener's startPlay together with
        // the window index and the clear flag.
        playListener?.startPlay(windowIndex, pwd, isClearPwd)
    }

    /** 发送加密结果 */
    fun notifyPasswordResult(result: Int) {
        // Needs a FragmentActivity context; otherwise the dialog is not dismissed.
        val activity = context as? FragmentActivity ?: return
        PlayUtils.dismissEncryptDialog(activity, result, false)
    }

    /**
     * 播放操作处理
     */
    inner class PlayActionHandler : ExtendedPlaybackControl {

        /** 需要输入密码后播放 */
        override fun setQuality(windowIndex: Int) {
            // Each handler method takes a cover-view callback with a window index and calls
            // startPlayChannel directly, with no network check. This one asks for a password with
            // command 260.
            startPlayChannel(260, windowIndex)
        }

        /** 清除用户停止标记后播放 */
        override fun setVolume(windowIndex: Int) {
            // Clears the stop-by-user flag that restartPlay sets, then replays with command 259.
            realTimeCache.setPropertyStopByUser(windowIndex, false)
            startPlayChannel(259, windowIndex)
        }

        /** 播放 */
        override fun setPlayRate(windowIndex: Int) {
            startPlayChannel(259, windowIndex)
        }

        /** 重新输入密码后播放 */
        override fun setProgress(windowIndex: Int) {
            startPlayChannel(261, windowIndex)
        }

        /** 打开设备离线帮助页 */
        override fun setStreamType(windowIndex: Int) {
            // Opens a help page for the current channel's device. A non-empty help document link
            // gets "&lan=" and the app language code appended, while an empty link stays empty.
            // The did and the channel number go in the same bundle.
            val activity = context as? FragmentActivity
            activity?.let { act ->
                val mediaChannel = getCurrentChannel()
                mediaChannel?.let {
                    val bundle = Bundle()
                    val info = BasicInfoCacheManager.getBasicDevice(mediaChannel.pid, mediaChannel.did)
                    var offlinePage: String = info?.helpDoc ?: ""
                    if (!TextUtils.isEmpty(offlinePage)) {
                        offlinePage += "&lan=" + ProviderRouter.getAppProvider().languageCode
                    }
                    bundle.putString("url", offlinePage)
                    bundle.putString("title", act.getString(R.string.mobile_common_bec_device_offline))
                    bundle.putString("DEVICE_SNCODE", mediaChannel.did)
                    bundle.putString(
                        "CHANNEL_INDEX",
                        mediaChannel.channelNo.toString()
                    )
                    ProviderRouter.getActivityNavigationApi().openContext(act, bundle)
                }
            }
        }

        override fun setDefinition(index: Int) {}

        /** 关闭摄像头 */
        override fun setAudioTrack(index: Int) {
            // Sets the close-progress flag to false before the request and back to true in both
            // callback branches. No request is sent without a current channel.
            val mediaChannel : LCMediaChannel? = getCurrentChannel()
            if (mediaChannel != null) {
                liveAdapter.setCameraCloseProgressVisible(index, false)
                val callback = ChannelRequestCallback(this@LivePreListPlayMediaManager, index, mediaChannel)
                model.closeCamera(
                    mediaChannel,
                    callback)
            }
        }

        // 关闭摄像头请求的回调
        inner class ChannelRequestCallback(
            private val manager: LivePreListPlayMediaManager,
            private val index: Int,
            private val mediaChannel: LCMediaChannel
        ) : TaskErrorInterceptor<Void>() {
            /**
             * A successful close clears the camera-close mark for this index when the ids still
             * match the window's channel, then replays it.
             */
            override fun onSuccess(data: ApiResult<Void>?) {
                super.onSuccess(data)
                manager.liveAdapter.setCameraCloseProgressVisible(index, true)
                manager.refreshAndPlayChannel(index, mediaChannel.did, mediaChannel.channelNo)
            }

            override fun onFailure(e: ApiResult<*>?): Boolean {
                manager.liveAdapter.setCameraCloseProgressVisible(index, true)
                // The error toast uses code -1000 when no result came back. A result that still
                // reports isSuccess is handled like a success and replays the channel; any other
                // result adds a second, generic failure toast.
                Toast.makeText(manager.context, ErrorMessages.getErrorResId(if (e != null) e.getCode() else -1000), Toast.LENGTH_LONG).show()
                if (e != null && e.isSuccess()) {
                    manager.refreshAndPlayChannel(index, mediaChannel.did, mediaChannel.channelNo)
                } else {
                    Toast.makeText(manager.context, R.string.mobile_common_bec_operate_fail, Toast.LENGTH_LONG).show()
                }
                return true
            }
        }
    }

    /** 播放状态监听器 */
    inner class LiveObserver : LiveObserverBase("multichannelView") {

        override fun getSource(windowIndex: Int): LCLiveSource? {
            // Every window index maps to the single play window's source.
            return playWindow.source as? LCLiveSource
        }

        /**
         * Most overrides call the base class, log, then forward to a listener method whose name
         * does not always match the event. For example, onPlayStarted is forwarded as
         * onPlayPaused, and onPlayStopped as onPlaySuccess.
         */
        override fun onPlayStarted(windowIndex: Int) {
            super.onPlayStarted(windowIndex)
            LogUtils.debug("LivePreListPlayMediaManager", "LiveObserver  -->   onPlayLoading")
            playListener?.onPlayPaused(windowIndex)
        }

        override fun onPlayStopped(windowIndex: Int) {
            super.onPlayStopped(windowIndex)
            LogUtils.debug("LivePreListPlayMediaManager", "LiveObserver  -->   onPlaySuccess")
            playListener?.onPlaySuccess(windowIndex)
        }

        override fun onPlayPaused(windowIndex: Int) {
            super.onPlayPaused(windowIndex)
            LogUtils.debug("LivePreListPlayMediaManager", "LiveObserver  -->   onPlayStop")
            playListener?.onStreamStopped(windowIndex)
        }

        override fun onPlayFailed(windowIndex: Int, data: String?) {
            super.onPlayFailed(windowIndex, data)
            LogUtils.debug("LivePreListPlayMediaManager", "LiveObserver  -->   onDataAnalysis")
            playListener?.onDataAnalysis(windowIndex, data)
        }

        override fun onSeekFinished(windowIndex: Int) {
            super.onSeekFinished(windowIndex)
            LogUtils.debug("LivePreListPlayMediaManager", "LiveObserver  -->   onPrepareSuccess")
            playListener?.onPlayStarted(windowIndex)
        }

        override fun onVideoInfoChanged(windowIndex: Int, width: Int, height: Int) {
            super.onVideoInfoChanged(windowIndex, width, height)
            LogUtils.debug("LivePreListPlayMediaManager", "LiveObserver  -->   onResolutionChanged")
            playListener?.onResolutionChanged(windowIndex, width, height)
        }

        override fun onBufferingStarted(windowIndex: Int) {
            super.onBufferingStarted(windowIndex)
            LogUtils.debug("LivePreListPlayMediaManager", "LiveObserver  -->   onRecordSuccess")
            playListener?.onPlayCompleted(windowIndex)
        }

        override fun onFrameRendered(windowIndex: Int) {
            super.onFrameRendered(windowIndex)
            LogUtils.debug("LivePreListPlayMediaManager", "LiveObserver  -->   onSnapPicFail")
            playListener?.onPlayStopped(windowIndex)
        }

        override fun onSnapshotSaved(windowIndex: Int, filePath: String) {
            super.onSnapshotSaved(windowIndex, filePath)
            LogUtils.debug("LivePreListPlayMediaManager", "LiveObserver  -->   onSnapPicSuccess")
            playListener?.onPlayFileReady(windowIndex, filePath)
        }

        override fun onCoverSaved(windowIndex: Int, coverPath: String, recordTime: Int) {
            // Renames the finished files before notifying, so the listener receives the new cover
            // path (index 1 of the rename result) instead of the path the player reported.
            super.onCoverSaved(windowIndex, coverPath, recordTime)
            LogUtils.debug("LivePreListPlayMediaManager", "LiveObserver  -->   onRecordFinish,coverPath == $coverPath")
            val newPath = renameRecordFile(recordTime, coverPath)
            playListener?.onCoverReady(windowIndex, newPath[1], recordTime)
        }

        override fun onTranslateEnd(windowIndex: Int) {
            super.onTranslateEnd(windowIndex)
            LogUtils.debug("LivePreListPlayMediaManager", "LiveObserver  -->   onRecordFail")
            playListener?.onNetworkLost(windowIndex)
        }

        override fun onFileSaved(windowIndex: Int, errorCode: Int, filePath: String?) {
            super.onFileSaved(windowIndex, errorCode, filePath)
            LogUtils.debug("LivePreListPlayMediaManager", "LiveObserver  -->   onPlayFailure, winId == $windowIndex , code == $errorCode")
            playListener?.onPlayFailed(windowIndex, errorCode)
        }

        override fun onSpeedChanged(windowIndex: Int) {
            super.onSpeedChanged(windowIndex)
            LogUtils.debug("LivePreListPlayMediaManager", "LiveObserver  -->   onNetworkDisconnected")
            playListener?.onNetworkDisconnected(windowIndex)
        }

        override fun onSizeChanged(windowIndex: Int, width: Int) {
            super.onSizeChanged(windowIndex, width)
            playListener?.onReceiveData(windowIndex, width)
        }

        override fun onCoverChanged(windowIndex: Int, param: String?) {
            super.onCoverChanged(windowIndex, param)
            LogUtils.debug("LivePreListPlayMediaManager", "LiveObserver  -->   onProgressStatus")
            playListener?.onProgressStatus(windowIndex, param)
        }

        override fun onAudioStateChanged(windowIndex: Int, isMuted: Boolean) {
            super.onAudioStateChanged(windowIndex, isMuted)
            LogUtils.debug("LivePreListPlayMediaManager", "LiveObserver  -->   onSoundChanged")
            playListener?.onRecordChanged(windowIndex, isMuted)
        }

        override fun onErrorReported(windowIndex: Int, info: String?) {
            super.onErrorReported(windowIndex, info)
            LogUtils.debug("LivePreListPlayMediaManager", "LiveObserver  -->   onStreamLogInfo")
            playListener?.onStreamLogInfo(windowIndex, info)
        }

        override fun onRecordFinished(windowIndex: Int, type: Int) {
            super.onRecordFinished(windowIndex, type)
            LogUtils.debug("LivePreListPlayMediaManager", "LiveObserver  -->   onIVSInfo")
            playListener?.onStatusReport(windowIndex, type)
        }

        override fun onRecordProgress(windowIndex: Int, data: String?, start: Long, end: Long, length: Long) {
            // Only logs after the base call; nothing reaches the listener for this event.
            super.onRecordProgress(windowIndex, data, start, end, length)
            LogUtils.debug("LivePreListPlayMediaManager", "LiveObserver  -->   onIVSRawInfo")
        }

        override fun putRequestId(windowIndex: Int, requestId: String) {
            super.putRequestId(windowIndex, requestId)
            // Also copies the request id given to the base observer onto the play window.
            playWindow.setRequestId(requestId)
        }
    }

    /**
     * 窗口事件监听器
     */
    inner class WindowObserver : UiEventObserver() {

        override fun onQualityChanged(windowIndex: Int) {
            // Only this event and onRateChanged reach the listener. The other overrides only call
            // the base class and log.
            super.onQualityChanged(windowIndex)
            LogUtils.debug("LivePreListPlayMediaManager", "WindowObserver  -->   onWindowSelected")
            playListener?.onSleepModeChanged(windowIndex)
        }

        override fun onBufferChanged(windowIndex: Int) {
            super.onBufferChanged(windowIndex)
            LogUtils.debug("LivePreListPlayMediaManager", "WindowObserver  -->   onSlideNextPage")
        }

        override fun onVolumeChanged(windowIndex: Int) {
            super.onVolumeChanged(windowIndex)
            LogUtils.debug("LivePreListPlayMediaManager", "WindowObserver  -->   onSlideLastPage")
        }

        override fun onZoom(windowIndex: Int, zoomFocusType: String) {
            super.onZoom(windowIndex, zoomFocusType)
            LogUtils.debug("LivePreListPlayMediaManager", "WindowObserver  -->   onPTZZoomEndEvent")
        }

        override fun onPositionChanged(windowIndex: Int) {
            super.onPositionChanged(windowIndex)
            LogUtils.debug("LivePreListPlayMediaManager", "WindowObserver  -->   onLongClick")
        }

        override fun onRateChanged(windowIndex: Int) {
            super.onRateChanged(windowIndex)
            playListener?.onVideoError(windowIndex)
            LogUtils.debug("LivePreListPlayMediaManager", "WindowObserver  -->   onDoubleClick")
        }
    }

    private class WifiPromptAllowListener constructor(
        private val ctx: Context,
        private val listener: PlayPermissionListener?
    ) : TipDialog.OnButtonClickListener {

        override fun onButtonClick(dialog: TipDialog, buttonId: Int, isButton: Boolean) {
            // Stores false under NET_ALLOW_KEY and sets the shared netAllowed to true. Later
            // cellular checks, once the prompt flag is off, then play through onCellularAllowed.
            DataStore.getInstance(ctx).putBoolean("NET_ALLOW_KEY", false)
            setNetAllowed(true)
            // This goes through onCellularConfirmed, which only calls onPlayPrepared; it does not start the
            // channel itself.
            listener?.onCellularConfirmed()
        }
    }

    private class WifiPromptDenyListener constructor(
        private val ctx: Context,
        private val listener: PlayPermissionListener?
    ) : TipDialog.OnButtonClickListener {

        override fun onButtonClick(dialog: TipDialog, buttonId: Int, isButton: Boolean) {
            // Stores true under NET_ALLOW_KEY and clears netAllowed. Later cellular checks then
            // stop the window through showLoading until the prompt flag is set again.
            DataStore.getInstance(ctx).putBoolean("NET_ALLOW_KEY", true)
            setNetAllowed(false)
            listener?.onCellularDialogDismissed()
        }
    }

    fun setKeepPlaying(keepPlaying: Boolean) {
        this.keepPlaying = keepPlaying
    }

    fun isKeepPlaying(): Boolean {
        return keepPlaying
    }

    fun controlPtz(
        direction: PtzReqParams.Direction,
        duration: PtzReqParams.Duration,
        leftRightGT: Boolean,
    ) {
        // Only window 0's overlay is changed. leftRightGT true hides it; otherwise it shows the
        // direction, with a flag that is true only for the Short duration.
        if (leftRightGT) {
            liveAdapter.hideDuration(0)
        } else {
            liveAdapter.showDuration(
                0,
                direction,
                duration == PtzReqParams.Duration.Short
            )
        }
    }

    fun showTipDialog(
        message: String?,
        firstBtnRes: Int,
        secondBtnRes: Int,
        cancelListener: TipDialog.OnButtonClickListener?,
        confirmListener: TipDialog.OnButtonClickListener?
    ) {
        // The dialog is built with the application context but shown through the activity's
        // fragment manager, so this manager's context must be a FragmentActivity or the !! throws.
        // The dialog is marked cancelable but does not close on an outside touch.
        val app = AppContextHolder.getContext()
        val builder = TipDialog.Builder(app).apply {
            setTitle(R.string.common_hint)
            setCancelable(true)
            setMessage(message)
            setNegativeButton(firstBtnRes, cancelListener)
            setPositiveButton(secondBtnRes, confirmListener)
            setShowNeverRemind(false)
        }

        tipDialog = builder.build()?.apply {
            setCanceledOnTouchOutside(false)
        }

        tipDialog?.let {
            val activity = context as? FragmentActivity
            val fragmentManager = activity?.supportFragmentManager
            it.show(fragmentManager!!, null)
        }
    }

    companion object {
        /**
         * Shared by every manager: set by the prompt listeners through setNetAllowed, and read
         * only after the prompt has been shown.
         */
        private var netAllowed: Boolean = false

        /**
         * 移动网络下是否需要弹出播放提示
         */
        private var wifiPromptShown = true

        fun setNetAllowed(netAllowed: Boolean) {
            this.netAllowed = netAllowed
        }

        fun setWifiPromptShown(wifiPromptShown: Boolean) {
            this.wifiPromptShown = wifiPromptShown
        }

        /**
         * 视频通道列表
         */
        private var mediaChannels: ArrayList<LCMediaChannel> = ArrayList()

        fun buildPreviewList(originList: List<LCMediaChannel>): List<PlayChannelState> {
            // Every entry gets the same stream type: 1 when PREVIEW_LIST_MODE is stored as true,
            // and 2 when it is false or was never stored. The output keeps the input order, and an
            // empty list gives an empty list.
            val dataStore = DataStore.getInstance(
                AppContextHolder.getContext()
            )
            val isPreviewMode = dataStore.getBooleanWithDefault(
                "PREVIEW_LIST_MODE",
                false
            )
            val mode = if (isPreviewMode) {
                1
            } else {
                2
            }

            val previewList: ArrayList<PlayChannelState> = ArrayList<PlayChannelState>()
            originList.forEach { channel ->
                val playState = PlayChannelState().apply {
                    setChannel(channel)
                    setStreamType(mode)
                }
                previewList.add(playState)
            }
            return previewList
        }

        fun loadDeviceChannels(protocol: Long): List<LCMediaChannel> {
            val channels = mutableListOf<LCMediaChannel>()
            // Each entry must split on a literal dollar sign into exactly two parts, which become
            // the first and second arguments of getBasicDevice; for example, "P$D" gives P and D.
            // An entry with any other part count, an unknown device, or a device with no channels
            // is skipped. Each channel of the device is then looked up in ChannelCache, and
            // missing or SmartLock channels are left out.
            val stringList = ProviderRouter.getCloudStorageApi().listCloudEvents(protocol)
            for (deviceInfo in stringList) {
                val parts = deviceInfo.split("\\$".toRegex()).toTypedArray()
                if (parts.size != 2) continue

                val basicDevice =
                    BasicInfoCacheManager.getBasicDevice(parts[0], parts[1])
                if (basicDevice == null || basicDevice.channelList.size == 0) continue

                for (channelInfo in basicDevice.channelList) {
                    val channelUid = UuidUtils.buildUuid(
                        channelInfo.deviceId,
                        channelInfo.channelId,
                        channelInfo.productId
                    )
                    val channel = ChannelCache.getChannel(channelUid)
                    if (channel != null && channel.catalog != DHDevice.DeviceCatalog.SmartLock.name) {
                        channels.add(channel)
                    }
                }
            }
            return channels
        }

        fun loadChannelsFromList(
            stringList: List<String>,
            protocol: Long
        ): List<LCMediaChannel> {
            val channels = mutableListOf<LCMediaChannel>()
            for (deviceInfo in stringList) {
                // Entries are read as productId$deviceId$channelId with no size check, so an entry
                // with fewer than three parts throws, and extra parts are ignored. buildUuid takes
                // device, channel, then product, an order that differs from the entry's order.
                // Missing and SmartLock channels are left out.
                val parts = deviceInfo.split("\\$".toRegex()).toTypedArray()
                val productId = parts[0]
                val deviceId = parts[1]
                val channelId = parts[2]
                val channelUid = UuidUtils.buildUuid(deviceId, channelId, productId)
                val channel = ChannelCache.getChannel(channelUid)
                if (channel != null && channel.catalog != DHDevice.DeviceCatalog.SmartLock.name) {
                    channels.add(channel)
                }
            }
            return channels
        }
    }
}

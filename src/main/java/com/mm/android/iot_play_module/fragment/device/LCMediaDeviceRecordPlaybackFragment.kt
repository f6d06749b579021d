/*
 * Plays back one recording from a device channel, with portrait and landscape controls, snapshot,
 * local recording, speed change, seeking, download and password entry. initData reads the record,
 * an optional neighbour list position and the channel from the arguments. bindView wires both
 * toolbars and puts the player and snapshot views into the video frame. onActivityCreated then
 * builds a time-based or file-based source from the record and starts play through a network
 * check. LCDevPlugin drives the stream, and its observers (PlayCallback, ReportCallback,
 * ControlPluginListener) turn play events into enabled, selected and visible states on the
 * toolbars, menu items and cover adapter. devSource, recordInfo, seeking and
 * verticalToolBar.playSpeed are shared state: seeks, play-time ticks and finish events rewrite the
 * source's start time or offset, so the next checkNetworkAndPlay starts from there.
 */
package com.mm.android.iot_play_module.fragment.device

import android.Manifest
import android.content.res.Configuration
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import app.ellalia.EllaLiaManager
import com.lc.base.callback.TaskErrorInterceptor
import com.lc.btl.util.JsonHelper
import com.lc.stl.http.ApiResult
import com.lc.media.components.dev.LCDevPlugin
import com.lc.media.components.dev.source.BaseDevSource
import com.lc.media.components.dev.source.LCFileDevSource
import com.lc.media.components.dev.source.LCTimeDevSource
import com.lc.media.components.source.RecordRemoteSource
import com.lc.media.components.source.RemoteSource
import com.lc.media.components.ui.observer.UiEventObserver
import com.iot.message_play.utils.RecordListHolder
import com.mm.android.iot_play_module.R
import com.mm.android.iot_play_module.adapter.LCPlaybackCoverAdapter
import com.mm.android.iot_play_module.component.PlayModuleComponent
import com.mm.android.iot_play_module.fragment.RecordDownloadManager
import com.mm.android.iot_play_module.model.IotServiceController
import com.mm.android.iot_play_module.ui.HorizontalPlaybackToolBar
import com.mm.android.iot_play_module.ui.ImageViewWithTextLabelLayout
import com.mm.android.iot_play_module.ui.RecordProgressBar
import com.mm.android.iot_play_module.ui.RecordProgressOwner
import com.mm.android.iot_play_module.ui.ToolBarListener
import com.mm.android.iot_play_module.ui.VerticalPlaybackToolBar
import com.mm.android.iot_play_module.utils.PlayerCallback
import com.mm.android.mobilecommon.base.BaseListener
import com.mm.android.mobilecommon.common.PermissionHelper
import com.mm.android.mobilecommon.eventbus.event.BundleEvent
import com.mm.android.mobilecommon.eventbus.event.EventFlags
import com.mm.android.mobilecommon.eventbus.event.StringEvent
import com.mm.android.mobilecommon.eventbus.event.StringListEvent
import com.mm.android.mobilecommon.eventbus.event.payload.PayloadEvent
import com.mm.android.mobilecommon.entity.RecordInfo
import com.mm.android.mobilecommon.entity.play.LiveErrorInfo
import com.mm.android.mobilecommon.errors.ErrorMessages
import com.mm.android.mobilecommon.dialog2.AutoHideTimer
import com.mm.android.mobilecommon.utils.LogUtils
import com.mm.android.mobilecommon.utils.NetworkUtils
import com.mm.android.mobilecommon.utils.UIUtils
import com.mm.android.mobilecommon.utils.ViewUtils2
import com.mm.android.mobilecommon.widget.CommonTitle
import com.mm.android.oemconfigmodule.app.AppConfigProvider
import com.mm.android.unifiedapimodule.ProviderRouter
import com.mm.base.play_commponent.ChannelCache
import com.mm.base.play_commponent.base_play.BasePlayFragment
import com.mm.base.play_commponent.cache.LCMediaChannel
import com.mm.base.play_commponent.dialog.VideoEncryptInputDialog
import com.mm.base.play_commponent.helper.ErrorCodeMapper
import com.mm.base.play_commponent.helper.UuidUtils
import com.mm.base.play_commponent.observer.PlayObserverAdapter
import com.mm.base.play_commponent.report.LCDevReportObserver
import com.mm.base.play_commponent.ui.SpeedImageView
import com.mm.base.play_commponent.utils.MediaPlayFuncSupportUtils
import com.mm.base.play_commponent.utils.PlayUtils
import com.mm.base.play_commponent.utils.RecordFileUtils
import com.mm.base.play_commponent.utils.SourceBuilder
import com.mm.download.weight.DownloadProgressBar
import com.mm.snap_record.plugin.SnapRecordPluginEx
import app.base.common.context.AppContextHolder
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Owns a single player window, addressed everywhere as devPlugin.getWinId(). It is also the
 * title-bar click listener and the encrypt dialog callback, so onTitleClick, onPasswordConfirm and
 * cancel are invoked by those widgets rather than by this class.
 */
class LCMediaDeviceRecordPlaybackFragment : BasePlayFragment(), CommonTitle.OnTitleClickListener, VideoEncryptInputDialog.DialogCallback {
    /**
     * Built on first use, which is the first snapshot or record click, so activity is already
     * attached by then.
     */
    private val permissionHelper: PermissionHelper by lazy {
        PermissionHelper(activity)
    }

    /**
     * Created eagerly with an inner PlayerCallbackImpl, which receives the cover's play, replay,
     * next/previous, sleep-popup and password clicks; devPlugin installs this adapter as its cover
     * view adapter.
     */
    private val coverAdapter: LCPlaybackCoverAdapter = LCPlaybackCoverAdapter(PlayerCallbackImpl())

    // 录像回放信息
    private var recordInfo: RecordInfo? = null
    /**
     * Taken from the RecordListHolder singleton rather than from the bundle, and only when the
     * position key is present.
     */
    private var recordList: ArrayList<RecordInfo>? = null // 相邻录像列表
    /**
     * Index of recordInfo inside recordList; onNextClick and onPreviousClick move it, and
     * refreshPlaybackInfo derives the prev/next arrows from it.
     */
    private var recordPosition = 0 // 当前录像位置

    private lateinit var commonTitle: CommonTitle
    private lateinit var verticalToolBar: VerticalPlaybackToolBar
    private lateinit var lockScreenIv: ImageView
    private lateinit var horizontalToolBar: HorizontalPlaybackToolBar

    private lateinit var landscapeTopToolbar: RelativeLayout
    private lateinit var landscapeLeftToolbar: RelativeLayout
    private lateinit var landscapeRightToolbar: LinearLayout
    private lateinit var captureMenuItem: ImageViewWithTextLabelLayout
    private lateinit var recordMenuItem: ImageViewWithTextLabelLayout
    private lateinit var downloadMenuItem: DownloadProgressBar
    private lateinit var videoView: FrameLayout
    private lateinit var speedImageView: SpeedImageView
    private lateinit var mediaPlaybackControlLayout: RelativeLayout
    private lateinit var landscapeTitle: TextView
    /**
     * Looked up from ChannelCache by the bundle's uuid; the device-message and cloud-storage
     * events replace it with a fresh cache entry, which may be null.
     */
    private var mediaChannel: LCMediaChannel? = null
    private var channelUuid: String? = null
    private var autoHideTimer: AutoHideTimer? = null
    /**
     * Source for the current record, rebuilt by refreshPlaybackInfo; seek, play-time and finish
     * callbacks move its start time or offset so the next play starts there.
     */
    private var devSource: BaseDevSource? = null

    /**
     * True after the user pauses (toolbar play or idle replay). onResume then does not
     * auto-resume, and onPlayPaused resets the speed to 1x; onPause clears it when it pauses a
     * playing stream itself.
     */
    private var seeking = false

    /**
     * Length of recordInfo in whole seconds, used only by clampProgress to keep seeks away from
     * the end.
     */
    private var totalSeconds = 0

    // 下载
    private var downloadManager: RecordDownloadManager? = null

    private val snapPlugin: SnapRecordPluginEx by lazy {
        SnapRecordPluginEx(this)
    }


    private val progressBarListener: ProgressBarListener by lazy {
        ProgressBarListener()
    }

    private val toolBarListener: ToolBarListenerImpl by lazy {
        ToolBarListenerImpl()
    }

    /**
     * First touched in bindView through createView; the cover adapter and the three observers are
     * attached once, when the plugin is built.
     */
    private val devPlugin: LCDevPlugin by lazy {
        LCDevPlugin(requireContext()).apply {
            setCoverViewAdapter(coverAdapter)
            addObserver(ReportCallback())
            addSimpleObserver(PlayCallback())
            addWindowObserver(ControlPluginListener())
        }
    }

    /**
     * Written to 2 when the sleep warning arrives and back to 0 when the countdown ends or is
     * cancelled.
     */
    private var playState = 0 // 播放状态，0 正常，2 休眠倒计时
    /**
     * Replaced by every startSleepCountdown call and nulled by cancelCountdown.
     */
    private var countDownTimer: CountDownTimer? = null // 保存休眠计时器


    /**
     * Each key is optional; a missing key leaves the matching field null, and later methods treat
     * null record or channel as nothing to play.
     */
    override fun initData(bundle: Bundle?) {
        bundle?.let {
            if (it.containsKey("MediaPlayBackRecordItem")) {
                recordInfo = it.getSerializable("MediaPlayBackRecordItem") as RecordInfo?
            }
            if (it.containsKey("MediaPlayBackRecordPosition")) {
                recordList = RecordListHolder.getInstance().getRecordList()
                if (recordList != null) {
                    // Read only when the holder has a list, so recordPosition stays 0 otherwise.
                    recordPosition = it.getInt("MediaPlayBackRecordPosition", -1)
                }
            }

            if (it.containsKey("CHANNEL_UUID")) {
                channelUuid = it.getString("CHANNEL_UUID")
                // mediaChannel stays null when the uuid is not cached; initDownloadMenu,
                // refreshPlaybackInfo and showEncryptInputDialog then skip their channel work.
                channelUuid?.let {uuid ->
                    mediaChannel = ChannelCache.getChannel(uuid)
                }

            }
        }
    }

    /**
     * Runs before onActivityCreated, so every lateinit view and the autoHideTimer exist by the
     * time refreshPlaybackInfo and the play callbacks touch them.
     */
    override fun bindView(view: View?) {
        view?.let {
            commonTitle = it.findViewById(R.id.common_title)
            commonTitle.setOnTitleClickListener(this)
            commonTitle.setVisibleBottom(View.GONE)
            commonTitle.setIconLeft(R.drawable.common_image_nav_back)
            commonTitle.setTitleGravity(Gravity.START)
            commonTitle.setTitleRight(R.drawable.play_module_common_title_share_selector)

            landscapeTitle = it.findViewById(R.id.tv_landscape_title)
            it.findViewById<ImageView>(R.id.iv_landscape_preview_share).visibility = View.GONE


            verticalToolBar = it.findViewById(R.id.vertical_tool_bar)
            verticalToolBar.setToolBarListener(toolBarListener)
            verticalToolBar.setRecordProgressBarListener(progressBarListener)
            verticalToolBar.setPlayEnabled(true)
            verticalToolBar.setSpeedChangeEnabled(false)
            // Sound state starts at 0; toolbar type 3 reads verticalToolBar.soundState to choose
            // between stopAudio and startAudio, and onSoundChanged writes both toolbars.
            verticalToolBar.setSound(0)
            // verticalToolBar.playSpeed is the single stored speed: getPlaySpeedValue steps from
            // it, onPlaySuccess and the record menu compare it with 1x, and refreshPlaybackInfo
            // copies it into each new source.
            verticalToolBar.playSpeed = 1f

            it.findViewById<ImageView>(R.id.iv_landscape_preview_back).setOnClickListener(this) // 全屏返回键
            lockScreenIv = it.findViewById(R.id.iv_landscape_lock) // 全屏锁定
            lockScreenIv.setOnClickListener(this)

            // 底部横屏工具栏
            horizontalToolBar = it.findViewById(R.id.play_back_landscape_bottom_toolbar_layout)
            horizontalToolBar.setToolBarListener(toolBarListener)
            horizontalToolBar.setRecordProgressBarListener(progressBarListener)
            horizontalToolBar.setPlayEnabled(true)
            // Landscape record and picture buttons stay off until onPlaySuccess turns them on.
            horizontalToolBar.setRecordEnabled(false)
            horizontalToolBar.setPictureEnabled(false)
            horizontalToolBar.setSound(0)

            // 截图按钮
            captureMenuItem = it.findViewById(R.id.iv_first_icon)
            captureMenuItem.setOnClickListener(this)
            // The Int tag, not the view id, routes this item to the capture branch of onClick;
            // TAG_RECORD does the same for the record item.
            captureMenuItem.tag = TAG_CAPTURE
            // Capture and record stay disabled until the first onPlaySuccess.
            captureMenuItem.isEnabled = false
            captureMenuItem.setImageAndLabelVisibility(R.drawable.play_module_livepreview_icon_screenshot_selector, false)
            captureMenuItem.setText(R.string.play_module_btn_snapshot_tip)

            // 录制按钮
            recordMenuItem = it.findViewById(R.id.iv_second_icon)
            recordMenuItem.setOnClickListener(this)
            recordMenuItem.tag = TAG_RECORD
            recordMenuItem.isEnabled = false
            recordMenuItem.setImageAndLabelVisibility(R.drawable.play_module_livepreview_icon_video_selector, false)
            recordMenuItem.setText(R.string.play_module_btn_record_tip)

            // 倍速
            speedImageView = it.findViewById(R.id.iv_landscape_speed_change)
            speedImageView.setOnClickListener(this)
            speedImageView.setImageLevel(1f)
            // Speed change is disabled until a play success, pause or 1x speed change enables it.
            speedImageView.isEnabled = false

            landscapeTopToolbar = it.findViewById(R.id.play_back_landscape_top_toolbar_layout)
            landscapeLeftToolbar = it.findViewById(R.id.play_back_landscape_left_toolbar_layout)
            landscapeRightToolbar = it.findViewById(R.id.play_back_landscape_right_toolbar_layout)

            downloadMenuItem = it.findViewById(R.id.download_progress_bar)

            videoView = it.findViewById(R.id.video_view)
            // The player view is added before the snapshot/record view, so the FrameLayout draws
            // the record view above the video.
            videoView.addView(devPlugin.createView(layoutInflater, videoView, 0))
            videoView.addView(snapPlugin.createRecordView(layoutInflater, videoView))

            videoView.layoutParams.apply {
                // Portrait height follows screen width: a 1080 px wide screen gives 1080 * 0.5625
                // = 607.5, truncated to 607 px. onConfigurationChanged repeats this when returning
                // to portrait.
                height = (requireActivity().resources.displayMetrics.widthPixels * 0.5625).toInt()

            }.also {
                videoView.layoutParams = it
            }

            // Until a stream starts the window shows the default cover with a play button; a click
            // there goes to PlayerCallbackImpl.onPlayClick.
            coverAdapter.setCoverDrawable(devPlugin.getWinId(), R.drawable.play_module_common_defaultcover_big)
            coverAdapter.showPlayButton(devPlugin.getWinId())

            mediaPlaybackControlLayout = it.findViewById(R.id.media_playback_controller)

            mediaChannel?.let {
                val videoChannelName = it.channelName
                commonTitle.setTitleTextCenter(videoChannelName)
                landscapeTitle.text = videoChannelName
            }

            // After 3000 ms without restart the timer calls onFinish; onStart runs on every start
            // and toggles the landscape bars.
            autoHideTimer = AutoHideTimer(3000L, object : AutoHideTimer.AutoHideListener {
                override fun onStart() {
                    // Stays null in portrait, so setReplayVisible below receives null when the
                    // phone is upright.
                    var isHide: Boolean? = null
                    if (flipScreenHelper.isLandscape()) {
                        // True when the bars are currently hidden, in which case they are all made
                        // visible; when shown they are all made invisible, so each start flips
                        // them.
                        isHide = horizontalToolBar.visibility != View.VISIBLE
                        // 控制播放控件显隐
                        landscapeTopToolbar.visibility = if (isHide) View.VISIBLE else View.INVISIBLE
                        horizontalToolBar.visibility = if (isHide) View.VISIBLE else View.INVISIBLE
                        landscapeLeftToolbar.visibility = if (isHide) View.VISIBLE else View.INVISIBLE
                        landscapeRightToolbar.visibility = if (isHide) View.VISIBLE else View.INVISIBLE
                    }

                    // 正在播放
                    val playStatus = devPlugin.getPlayState()
                    // The replay overlay on the cover is only toggled while the stream is playing;
                    // in any other state the cover keeps what the play callbacks set.
                    if (playStatus != "PLAYING") {
                        return
                    }
                    // 覆盖图
                    coverAdapter.setReplayVisible(devPlugin.getWinId(), isHide)
                }

                override fun onFinish() {
                    landscapeTopToolbar.visibility = View.INVISIBLE
                    horizontalToolBar.visibility = View.INVISIBLE
                    landscapeLeftToolbar.visibility = View.INVISIBLE
                    landscapeRightToolbar.visibility = View.INVISIBLE

                    // 正在播放
                    val playStatus = devPlugin.getPlayState()
                    if (playStatus != "PLAYING") {
                        return
                    }
                    // 覆盖图
                    coverAdapter.setReplayVisible(devPlugin.getWinId(), false)
                }
            })
        }
    }

    /**
     * Switches between full-screen video (title and controls hidden, navigation bar hidden, video
     * matching parent) and the portrait layout. Both branches end with the landscape bars GONE. In
     * landscape the autoHideTimer start then sees horizontalToolBar not VISIBLE, so isHide is true
     * and the bars appear until onFinish hides them.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val isFullScreen = flipScreenHelper.isLandscape()
        if (isFullScreen) {
            commonTitle.visibility = View.GONE
            mediaPlaybackControlLayout.visibility = View.GONE
            activity?.let { UIUtils.hideNavigationBar(it) }
            videoView.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            videoView.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            autoHideTimer?.start()
        } else {
            mediaPlaybackControlLayout.visibility = View.VISIBLE
            commonTitle.visibility = View.VISIBLE
            activity?.let { UIUtils.showSystemBars(it) }

            videoView.layoutParams.apply {
                height = (requireActivity().resources.displayMetrics.widthPixels * 0.5625).toInt()
            }.also {
                videoView.layoutParams = it
            }
            // Only the lock icon is cleared here; flipScreenHelper's own lock is left as is.
            lockScreenIv.isSelected = false
        }
        landscapeTopToolbar.visibility = View.GONE
        landscapeRightToolbar.visibility = View.GONE
        landscapeLeftToolbar.visibility = View.GONE

        horizontalToolBar.visibility = View.GONE
        snapPlugin.onConfigurationChanged(newConfig)
    }


    override fun getRootLayoutId(): Int {
        return R.layout.iot_play_module_device_play_back_layout
    }

    /**
     * initDownloadMenu must run before refreshPlaybackInfo, because the refresh reads
     * downloadManager to decide whether to start play.
     */
    override fun onActivityCreated(bundle: Bundle?) {
        super.onActivityCreated(bundle)
        flipScreenHelper.enableOrientationListener()
        initDownloadMenu()
        refreshPlaybackInfo()
    }

    /**
     * 初始化下载菜单
     */
    private fun initDownloadMenu() {
        // Without a channel the download item keeps its layout visibility and no manager is
        // created.
        val channel = mediaChannel ?: return
        if (MediaPlayFuncSupportUtils.canDownloadLocalRecord(channel)) {
            downloadManager = RecordDownloadManager(this, downloadMenuItem)
            // The download icon comes from the channel's value-added right named
            // localRecordDownload, when that right exists.
            val vasSupportRights = channel.vasRights.findRight("localRecordDownload")
            vasSupportRights?.let {
                downloadMenuItem.loadRightImage(it.rightPic)
            }
        } else {
            // Channels that cannot download also lose the title's right icon, which bindView set
            // to the share selector.
            downloadMenuItem.visibility = View.GONE
            commonTitle.setVisibleRight(View.GONE)
        }
    }

    /**
     * 刷新回放信息
     */
    private fun refreshPlaybackInfo() {
        // Does nothing without recordInfo; runs at start and again whenever next or previous picks
        // another record from recordList.
        recordInfo?.let {
            // Times are milliseconds: start 1000000 and end 1065000 give 65000 / 1000 = 65
            // seconds.
            totalSeconds = ((it.endTime - it.startTime) / 1000).toInt()
            verticalToolBar.setAbsoluteStartTime(it.startTime)
            verticalToolBar.setAbsoluteEndTime(it.endTime)
            horizontalToolBar.setAbsoluteStartTime(it.startTime)
            horizontalToolBar.setAbsoluteEndTime(it.endTime)

            downloadMenuItem.setCutViewVisibility(AppConfigProvider.getInstance().isBaseType())

            mediaChannel?.let { channel ->
                val isSupportSpeed = MediaPlayFuncSupportUtils.hasCapability(channel, "LocalRecordReplayForward")
                verticalToolBar.setSpeedVisible(isSupportSpeed)
                speedImageView.visibility = if (isSupportSpeed) View.VISIBLE else View.GONE

                // 设备配置
                channel.mediaConfig?.let { mediaConfig ->
                    devSource = if (TextUtils.isEmpty(it.fileName)) {
                        SourceBuilder.createTimeSource(it, 0L, 0L, 0L, channel.pid, mediaConfig)
                    } else {
                        SourceBuilder.createFileSource(it, 0L, 0L, channel.pid, mediaConfig)
                    }
                    // Carries the current toolbar speed into the new source, so a record switch
                    // keeps the chosen speed.
                    devSource?.setSpeed(verticalToolBar.playSpeed)
                }
            }

            // 覆盖图
            recordList?.let { list ->
                val prevVisible = recordPosition > 0
                // Prev shows when not at index 0 and next when not at the last index: with 3
                // records at position 2, prev is true and next is false.
                val nextVisible = list.isNotEmpty() && recordPosition < list.size - 1
                coverAdapter.setPrevNextVisible(devPlugin.getWinId(), prevVisible, nextVisible)
            }

            // 录像下载检测
            downloadManager?.let { manager ->
                val isLocalRecord = RecordFileUtils.isRecordSaved(it)
                // A record already saved locally shows the idle download state and returns, so
                // play is not started here; the cover keeps the play button from bindView.
                if (isLocalRecord) {
                    downloadMenuItem.showIdle()
                    manager.loadRecord(it)
                    return
                }
                manager.loadRecord(it)
            }
            // 设置回放资源
            checkNetworkAndPlay(devSource)
        }
    }

    /**
     * 检测网络
     * @param devSource
     */
    private fun checkNetworkAndPlay(devSource: BaseDevSource? = null) {
        // Returns without playing when the fragment has no activity.
        PlayUtils.checkPlayNetwork(activity ?: return, object : PlayModuleComponent() {
            // Play after the user accepts cellular use; the orientation listener turned off in
            // onShowCellularDialog is turned back on.
            override fun onCellularConfirmed() {
                devPlugin.playDeviceRecordStream(devSource)
                flipScreenHelper.enableOrientationListener()
                EventFlags.disabledByDefault = false
            }

            override fun onCellularDialogDismissed() {
                // Dismissing the dialog without confirming restores rotation but starts no play.
                flipScreenHelper.enableOrientationListener()
            }

            override fun onNoNetwork() {
                activity?.let {
                    Toast.makeText(it, R.string.mobile_common_bec_common_network_unusual, Toast.LENGTH_LONG).show()
                }
            }

            override fun onShowCellularDialog() {
                // Rotation is held while the cellular dialog is on screen.
                flipScreenHelper.disableOrientationListener()
            }

            override fun onCellularDialogShown() {

            }

            override fun onWifiConnected() {
                devPlugin.playDeviceRecordStream(devSource)
            }

            // Cellular use already allowed: play at once and show the mobile-network toast.
            override fun onCellularAllowed() {
                devPlugin.playDeviceRecordStream(devSource)
                activity?.let {
                    Toast.makeText(it, R.string.mobile_common_media_play_mobile_network_tip_title, Toast.LENGTH_LONG).show()
                }
            }
        })
    }


    /**
     * With flag true the device first verifies the encrypted password, and it is applied only on
     * success. With flag false it is applied to the source at once and play is retried. The dialog
     * is dismissed at the end only when record, channel or mediaConfig is missing; otherwise
     * onPlaySuccess or the failure handler updates it.
     */
    override fun onPasswordConfirm(channelIndex: Int, password: String?, flag: Boolean) {
        recordInfo?.let {
            if (mediaChannel != null && mediaChannel?.mediaConfig != null) {
                val devSn = it.deviceSnCode

                val isSupportTCM = mediaChannel!!.mediaConfig!!.isSupportTCM()
                if (flag) {
                    // The password is encrypted together with the record's device serial before it
                    // is sent or stored.
                    val encryptPwd = PlayUtils.getRtspAuthPassword(password, devSn)
                    val deviceAccount = mediaChannel!!.mediaConfig!!.deviceAccount
                    // The device checks the password through its VerifyPassword service.
                    IotServiceController("LCMediaDeviceRecordPlaybackFragment").verifyPassword(mediaChannel!!, deviceAccount, encryptPwd, object : TaskErrorInterceptor<Void>() {
                        override fun onSuccess(result: ApiResult<Void>?) {
                            super.onSuccess(result)
                            // Sets the auth password on the source, and for TCM devices also its
                            // psk, before play is retried.
                            val videoEncryptHelper: BaseDevSource? = devPlugin.devSource
                            videoEncryptHelper?.setAuthPassword(password)

                            // TCM设备
                            if (isSupportTCM) {
                                val videoTCMEncryptHelper: RemoteSource? = devPlugin.devSource
                                videoTCMEncryptHelper?.psk = password!!
                            }

                            // Other listeners receive the plain password, while the device manager
                            // and the password manager below receive the encrypted form.
                            EventBus.getDefault().post(PayloadEvent("RECORD_INFO_UPDATE_DEVICE_PASSWORD", password))
                            checkNetworkAndPlay()
                            // The encrypted form of the password is saved only after the
                            // device accepts it.
                            ProviderRouter.getDeviceManagerApi().updateDevicePassword(devSn, encryptPwd)
                            EllaLiaManager.getPwdManager().savePwd(devSn, encryptPwd)
                        }

                        override fun onFailure(result: ApiResult<*>?): Boolean {
                            // 3036 is a wrong password; any other code is shown as a general error.
                            val code = result?.code ?: -1000
                            if (code == 3036) {
                                PlayUtils.updateEncryptDialogPasswordError(activity, devPlugin.getWinId(), isSupportTCM, true)
                            } else {
                                PlayUtils.updateEncryptDialog(activity, devPlugin.getWinId(), ErrorMessages.getErrorResId(code), isSupportTCM, true)
                            }
                            return true
                        }
                    })
                } else {
                    // Without verification the psk is set first, and TCM devices also get the auth
                    // password, before the cover is reset and play retried.
                    val videoEncryptHelper: RemoteSource? = devPlugin.devSource
                    videoEncryptHelper?.psk = password!!

                    if (isSupportTCM) {
                        val videoTCMEncryptHelper: BaseDevSource? = devPlugin.devSource
                        videoTCMEncryptHelper?.setAuthPassword(password)
                    }
                    coverAdapter.showCoverOnly(devPlugin.getWinId())
                    checkNetworkAndPlay()
                }
                return
            }
        }
        PlayUtils.dismissEncryptDialog(activity)
    }

    /**
     * Handles back in order: an open encrypt dialog closes first, then landscape returns to
     * portrait; only otherwise does the base class handle it.
     */
    override fun onBackPressed(): Boolean {
        // 加密弹框显示时先关闭弹框
        if (PlayUtils.isEncryptDialogVisible(activity)) {
            PlayUtils.dismissEncryptDialog(activity)
            return true
        }
        if (flipScreenHelper.isLandscape()) {
            // Clears the lock set by toggleLandscapeLock before switching to portrait.
            flipScreenHelper.setLocked(false)
            flipScreenHelper.setPortrait()
            activity?.let { UIUtils.showSystemBars(it) }
            return true
        }

        return super.onBackPressed()
    }

    /**
     * Releases the player, the snapshot plugin, the auto-hide timer and the download manager; the
     * sleep countdown is not touched here.
     */
    override fun onDestroy() {
        super.onDestroy()
        PlayUtils.dismissEncryptDialog(activity)
        devPlugin.release()
        snapPlugin.onDestroy()
        autoHideTimer?.cancel()
        downloadManager?.let { it.release() }
    }


    /**
     * Resumes only a pause made by onPause; a user pause leaves seeking true and stays paused.
     */
    override fun onResume() {
        super.onResume()
        val playStatus = devPlugin.getPlayState()
        if (playStatus == "PAUSE" && !seeking) {
            devPlugin.resume()
        }
    }

    /**
     * A playing stream is paused with seeking cleared, so onResume resumes it. Error, loading and
     * stopped states are stopped instead, and any other state is left alone.
     */
    override fun onPause() {
        super.onPause()
        val playStatus = devPlugin.getPlayState()
        if (playStatus == "PLAYING") {
            seeking = false
            devPlugin.pauseAsync()
        } else if (playStatus == "PLAY_ERROR" ||
                playStatus == "LOADING") {
            devPlugin.stopPlay(false)
        } else if (playStatus == "STOPPED") {
            devPlugin.stopPlay(false)
        }
    }

    /**
     * Fast repeat clicks are dropped; id 0 finishes the activity, id 2 starts a download, and
     * other ids are ignored.
     */
    override fun onTitleClick(id: Int) {
        if (ViewUtils2.isFastClick()) {
            return
        }
        when (id) {
            0 -> activity?.finish()
            2 -> downloadRecordIfNeeded()
        }
    }

    /**
     * 下载录像
     */
    private fun downloadRecordIfNeeded() {
        // Does nothing when the fragment is not added, there is no record, or no download manager
        // was created because the channel lacks support.
        if (!isAdded) {
            return
        }
        if (ViewUtils2.isFastClick()) {
            return
        }
        if (recordInfo == null) {
            return
        }
        downloadManager?.doRecordDownload()
    }

    /**
     * 启动休眠倒计时
     * @param countDownTime 倒计时，单位为s
     */
    private fun startSleepCountdown(countDownTime: Long?, channelIndex: Int) {
        // 开启计时
        countDownTime?.let {
            // 休眠倒计时，单位ms
            val millisInFuture: Long = it * 1000

            countDownTimer = object : CountDownTimer(millisInFuture, 1000) {

                override fun onTick(millisUntilFinished: Long) {
                    // Ticks and finish can arrive after the fragment is detached, so both return
                    // without touching views in that case.
                    if (!isActive || isDetached || !isAdded) {
                        return
                    }
                    // 更新按钮文本
                    coverAdapter.setPopCommentPart1(channelIndex, getString(R.string.play_camera_will_sleep_in) + "    " + (millisUntilFinished / 1000) + "s" + "     ")
                }

                // On expiry the popup is hidden, any recording is stopped, menus are reset and
                // play is stopped, and the cover shows error code 3026.
                override fun onFinish() {
                    if (!isActive || isDetached || !isAdded) {
                        return
                    }
                    // 恢复按钮文本
                    coverAdapter.setCommentPopVisible(channelIndex, false)
                    playState = 0 // 恢复正常播放
                    if (devPlugin.isRecording) {
                        devPlugin.stopRecord()
                    }
                    updateMenuState()
                    devPlugin.stopPlay(true)
                    coverAdapter.showError(channelIndex, 3026)
                }
            }
            countDownTimer?.start() // 开始计时
        }
    }


    // 是否正在录制，点击停止录制，否则开启录制
    private fun toggleRecord(deviceId: String) {
        // Neither starting nor stopping happens when storage is not available.
        if (!snapPlugin.checkStorageAvailable()) {
            return
        }
        // 录制中
        if (devPlugin.isRecording) {
            // 执行停止录制
            devPlugin.stopRecord()
        } else {
            // getRecordPaths must return at least two entries; entry 1 is passed first and entry 0
            // second. The menu's selected state changes later in onRecordStart.
            val strings: Array<String> = ProviderRouter.getAppProvider().getRecordPaths(deviceId)
            devPlugin.recordWithCover(strings[1], strings[0])
            snapPlugin.onRecordStarted()
        }
    }

    // 设备截图保存
    private fun takeSnapshot(deviceId: String) {
        // The result arrives through onSnapshotSuccess or onSnapshotFailed in PlayCallback.
        if (snapPlugin.checkStorageAvailable()) {
            // 调用统一接口执行保存图片
            val filePath: String = ProviderRouter.getAppProvider().getSnapshotPath(deviceId)
            devPlugin.snapPicture(filePath, true)

        }
    }

    /**
     * 取消播放器休眠倒计时
     */
    private fun cancelCountdown(channelIndex: Int) {
        // 取消计时
        countDownTimer?.cancel()
        // 释放资源
        countDownTimer = null
        // Hides the sleep popup; PlayerCallbackImpl.onCommentPopClick calls this before
        // resumeOrPlay.
        coverAdapter.setCommentPopVisible(channelIndex, false)
        playState = 0 // 恢复正常播放
    }

    /**
     * Dialog cancel only closes the dialog; play is not retried.
     */
    override fun cancel() {
        PlayUtils.dismissEncryptDialog(activity)
    }

    /**
     * 重置菜单状态
     */
    fun updateMenuState() {
        // 菜单（录像和截图）
        captureMenuItem.isEnabled = false
        recordMenuItem.isEnabled = false

        // 底部工具栏
        verticalToolBar.setPlay(false)
        horizontalToolBar.setPlay(false)
        horizontalToolBar.setRecordEnabled(false)
        horizontalToolBar.setPictureEnabled(false)
    }

    /**
     * 处理网络改变
     */
    private fun resetAfterNetworkError() {
        // Recording is stopped before the stream, and the cover shows error -1 before play stops.
        if (devPlugin.isRecording) {
            devPlugin.stopRecord()
        }
        coverAdapter.showError(devPlugin.getWinId(), -1)
        updateMenuState()
        devPlugin.stopPlay(true)
    }

    /**
     * Only BundleEvents whose msgDeviceId matches the channel's device id, ignoring case, are
     * handled. The channel is re-read from the cache under a uuid rebuilt from did, channel number
     * and pid, then play stops. A cloudStorage value of 2 shows the VIP replay hint; any other
     * value, including a missing channel, shows the play button.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onMessageEvent(event: StringEvent?) {
        if (event is BundleEvent) {
            val deviceId = event.extras.getString("msgDeviceId")
            mediaChannel?.let {
                if (it.did.equals(deviceId, ignoreCase = true)) {
                    // 更新VideoChannel
                    val videoChannelCode = UuidUtils.buildUuid(it.did, it.channelNo.toString(), it.pid)
                    mediaChannel = ChannelCache.getChannel(videoChannelCode)

                    // A device message for this channel refreshes the cached channel and stops
                    // play. The cloud state check reads the refreshed channel.
                    devPlugin.stopPlay(false)

                    if (mediaChannel?.cloudStorage == 2) {
                        coverAdapter.showVipReplayHint(devPlugin.getWinId(), true)
                    } else {
                        coverAdapter.showPlayButton(devPlugin.getWinId())
                    }
                }
            }
        }
    }

    /**
     * 云存储状态有所变化(订阅，过期)
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCloudStorageChangeEvent(event: StringListEvent?) {
        mediaChannel?.let {
            val videoChannelCode = UuidUtils.buildUuid(it.did, it.channelNo.toString(), it.pid)
            mediaChannel = ChannelCache.getChannel(videoChannelCode)
        }
    }

    /**
     * 网络改变
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNetWorkChangeEvent(eventBusCustom: EventFlags) {
        // 不可见
        if (!getHostFragment().isAdded || !getHostFragment().isVisible) {
            return
        }
        if (eventBusCustom.isEnabled) {
            // 网络可用
            if (!NetworkUtils.isNetworkAvailable(AppContextHolder.getContext())) {
                return
            }
            resetAfterNetworkError()
            checkNetworkAndPlay()
        } else {
            activity?.let {
                Toast.makeText(it, R.string.no_available_network, Toast.LENGTH_LONG).show()
            }
            resetAfterNetworkError()
        }
    }

    /**
     * 加密弹框
     * @param bool 是否密码错误
     */
    private fun showEncryptInputDialog(channelIndex: Int, bool: Boolean) {
        if (mediaChannel == null) {
            return
        }
        PlayUtils.showVideoEncryptDialog(
            activity, this, channelIndex,
            mediaChannel?.mediaConfig?.isSupportTCM() ?: false,
            bool)
    }

    /**
     * 锁定屏幕
     */
    private fun toggleLandscapeLock() {
        val isLand = flipScreenHelper.isLocked()
        lockScreenIv.isSelected = !isLand
        flipScreenHelper.setLocked(!isLand)
    }

    /**
     * A quality change restarts the auto-hide timer, which toggles the landscape bars again.
     */
    inner class ControlPluginListener : UiEventObserver() {
        override fun onQualityChanged(winId: Int) {
            super.onQualityChanged(winId)
            autoHideTimer?.start()
        }
    }

    /**
     * Cover click handler; callbacks left empty are cover actions that do nothing on this screen.
     */
    inner class PlayerCallbackImpl : PlayerCallback {

        override fun onRootClick(channel: Int) {
        }

        override fun onImageCheckClick(channel: Int) {
        }

        override fun onKnowMoreClick(channel: Int) {
        }

        /**
         * Cancels the sleep countdown first, so it cannot stop play after the user chose to keep
         * watching.
         */
        override fun onCommentPopClick(channel: Int) {
            cancelCountdown(channel)
            devPlugin.resumeOrPlay()
        }

        /**
         * Pausing from here counts as a user pause, so onResume will not resume it and
         * onPlayPaused resets speed.
         */
        override fun onIdleReplayClick(channel: Int) {
            val state = devPlugin.getPlayState()
            if (state == "PLAYING") {
                seeking = true
                devPlugin.pauseAsync()
            }
        }

        override fun onCheckPreviewClick(channel: Int) {
        }

        override fun onDeviceRecordClick(channel: Int) {

        }

        /**
         * Resumes a pause; from any other state it replays with no source argument.
         */
        override fun onReplayClick(channel: Int) {
            val playStatus = devPlugin.getPlayState()
            if (playStatus == "PAUSE") {
                devPlugin.resume()
            } else {
                checkNetworkAndPlay()
            }
        }

        /**
         * Resumes a pause; otherwise plays devSource, and does nothing when no source was built.
         */
        override fun onPlayClick(channel: Int) {
            val playStatus = devPlugin.getPlayState()
            if (playStatus == "PAUSE") {
                devPlugin.resume()
            } else {
                devSource?.let {
                    checkNetworkAndPlay(it)
                }
            }
        }

        /**
         * Both the locked and the auth-failed cover open the password dialog without the error
         * flag.
         */
        override fun onLockedReplayClick(channel: Int) {
            showEncryptInputDialog(channel, false)
        }

        override fun onAuthFailedClick(channel: Int) {
            showEncryptInputDialog(channel, false)
        }

        /**
         * The position is moved first and the record is refreshed only when the new index is
         * within the list; with 3 records, moving from 1 to 2 loads the last one.
         */
        override fun onNextClick(channel: Int) {
            recordList?.let {
                recordPosition++
                if (recordPosition >= 0 && recordPosition < it.size) {
                    recordInfo = it[recordPosition]
                    refreshPlaybackInfo()
                }
            }
        }

        override fun onPreviousClick(channel: Int) {
            recordList?.let {
                recordPosition--
                if (recordPosition >= 0 && recordPosition < it.size) {
                    recordInfo = it[recordPosition]
                    refreshPlaybackInfo()
                }
            }
        }
    }

    /**
     * One instance serves both toolbars, so vertical and horizontal buttons share the same types
     * and behaviour.
     */
    inner class ToolBarListenerImpl : ToolBarListener {

        override fun onToolBarClick(view: View?, type: Int) {
            when (type) {
                // Only switches when not already landscape; onConfigurationChanged then rearranges
                // the layout.
                2 -> { // 横屏
                    if (flipScreenHelper.isLandscape()) {
                        return
                    }
                    flipScreenHelper.setLandscape()
                }

                // Reads the vertical toolbar's sound state for both toolbars; onSoundChanged keeps
                // the two in step.
                3 -> // 静音
                    if (verticalToolBar.soundState == 1) {
                        devPlugin.stopAudio(true)
                    } else {
                        devPlugin.startAudio(true)
                    }

                // Toggles pause and resume. A pause here marks seeking; from any state other than
                // paused or playing it plays devSource.
                9 -> { // 播放
                    val playStatus = devPlugin.getPlayState()
                    if (playStatus == "PAUSE") {
                        devPlugin.resume()
                    } else if (playStatus == "PLAYING") {
                        seeking = true
                        devPlugin.pauseAsync()
                    } else {
                        devSource?.let {
                            checkNetworkAndPlay(it)
                        }
                    }
                }

                7 -> // 截图
                    recordInfo?.let {
                        takeSnapshot(it.deviceSnCode)
                    }

                6 -> // 录制
                    recordInfo?.let {
                        toggleRecord(it.deviceSnCode)
                    }

                // Next speed in the 1, 2, 4, 8 cycle. When paused it is stored on the toolbar and
                // source so it takes effect on resume; when playing the plugin changes it and
                // onSpeedChanged updates the UI; other states ignore it.
                13 -> {
                    // 播放速度
                    val speed = getPlaySpeedValue()
                    val playStatus = devPlugin.getPlayState()
                    if (playStatus == "PAUSE") {
                        verticalToolBar.playSpeed = speed
                        speedImageView.setImageLevel(speed)
                        val videoPlayBackEncryptHelper: RecordRemoteSource? = devPlugin.devSource
                        videoPlayBackEncryptHelper?.setSpeed(speed)
                    } else if (playStatus == "PLAYING") {
                        devPlugin.setPlaySpeed(speed)
                    }
                }
            }

        }
    }

    /**
     * Player event handler; every branch rewrites the control states, so the UI follows the last
     * event received.
     */
    inner class PlayCallback : PlayObserverAdapter() {

        override fun onPlayFailure(channel: Int, errorCode: Int, info: String?) {
            super.onPlayFailure(channel, errorCode, info)
            LogUtils.debug("29217", "onPlayFailure(LCMediaDeviceRecordPlaybackFragment.kt:711)------->>${errorCode}")

            // When either mapper check holds, the cover is locked and password entry is offered;
            // the device-offline check alone decides the locked and error flags. All other codes
            // close the dialog and show the code on the cover.
            val needShowEncryptInputDialog = ErrorCodeMapper.INSTANCE.isNetworkError(errorCode) || ErrorCodeMapper.INSTANCE.isDeviceOfflineError(errorCode)
            if (needShowEncryptInputDialog) {
                // 加密
                coverAdapter.setLocked(channel, ErrorCodeMapper.INSTANCE.isDeviceOfflineError(errorCode))

                /**
                 * 重复弹窗处理
                 */
                val dialog = PlayUtils.findEncryptDialog(activity)
                // An already visible dialog gets an error message instead of a second dialog.
                if (dialog != null && dialog.isVisible) {
                    dialog.showErrorMessage(R.string.device_manager_password_error)
                } else {
                    // 加密弹框
                    showEncryptInputDialog(channel, ErrorCodeMapper.INSTANCE.isDeviceOfflineError(errorCode))
                }
            } else {
                PlayUtils.dismissEncryptDialog(activity)
                // 响应错误码处理
                coverAdapter.showError(devPlugin.getWinId(), errorCode)
            }

            // 菜单（录像和截图）
            captureMenuItem.isEnabled = false
            recordMenuItem.isEnabled = false
            horizontalToolBar.setPictureEnabled(false)
            horizontalToolBar.setRecordEnabled(false)

            // 底部工具栏
            verticalToolBar.setSpeedChangeEnabled(false)
            verticalToolBar.setPlay(false)
            verticalToolBar.setPlayEnabled(true)
            verticalToolBar.setRecordProgressBarTouchable(false)

            horizontalToolBar.setRecordProgressBarTouchable(false)
            horizontalToolBar.setPlay(false)
            horizontalToolBar.setPlayEnabled(true)
            speedImageView.isEnabled = (false)
            horizontalToolBar.setPictureEnabled(false)
        }

        /**
         * While loading every control, including play, is disabled, so no second play request can
         * be issued.
         */
        override fun onPlayLoading(channel: Int) {
            super.onPlayLoading(channel)
            // 通用提示
            coverAdapter.showCoverOnly(devPlugin.getWinId())
            // 菜单（录像和截图）
            captureMenuItem.isEnabled = false
            recordMenuItem.isEnabled = false
            horizontalToolBar.setPictureEnabled(false)
            horizontalToolBar.setRecordEnabled(false)

            // 底部工具栏
            horizontalToolBar.setPlayEnabled(false)
            verticalToolBar.setSpeedChangeEnabled(false)
            verticalToolBar.setPlay(false)
            verticalToolBar.setPlayEnabled(false)
            verticalToolBar.setRecordProgressBarTouchable(false)

            horizontalToolBar.setRecordProgressBarTouchable(false)
            horizontalToolBar.setPlay(false)
            speedImageView.isEnabled = (false)
            horizontalToolBar.setPictureEnabled(false)
        }

        override fun onPlaySuccess(channel: Int) {
            super.onPlaySuccess(channel)
            coverAdapter.showDebugInfo(channel, devPlugin.getDebugInfo())

            // 开启切流
            val canResetStream = verticalToolBar.playSpeed == 1f && MediaPlayFuncSupportUtils.hasCapability(mediaChannel, "LocalRecordReplayForward")

            // Sound state 1 turns audio on once play succeeds.
            if (verticalToolBar.soundState == 1) {
                devPlugin.startAudio(false)
            }
            // 开始播放
            captureMenuItem.isEnabled = true
            // The capture menu and landscape picture follow success, while the menu record item
            // also needs 1x speed.
            recordMenuItem.isEnabled = verticalToolBar.playSpeed == 1f
            horizontalToolBar.setPictureEnabled(true)
            horizontalToolBar.setRecordEnabled(true)

            // 底部工具栏
            verticalToolBar.setSpeedChangeEnabled(canResetStream)
            verticalToolBar.setPlayEnabled(true)
            verticalToolBar.setPlay(true)
            verticalToolBar.setRecordProgressBarTouchable(true)

            horizontalToolBar.setRecordProgressBarTouchable(true)
            horizontalToolBar.setPlay(true)
            horizontalToolBar.setPlayEnabled(true)
            speedImageView.isEnabled = (canResetStream)
            horizontalToolBar.setPictureEnabled(true)

            // A non-empty psk that led to a successful play is saved under the source's device id,
            // and the dialog for this channel is closed.
            val videoEncryptHelper: RemoteSource? = devPlugin.devSource
            videoEncryptHelper?.let {
                if (!TextUtils.isEmpty(it.psk)) { // 录像加密记录
                    EllaLiaManager.getPwdManager().savePwd(it.did, it.psk)
                }
            }
            PlayUtils.dismissEncryptDialog(activity, channel)
        }

        override fun onStreamSpeed(channel: Int, volume: Int) {
            super.onStreamSpeed(channel, volume)
            // Forwards the reported byte count to the cover.
            coverAdapter.addBytes(channel, volume)
        }

        /**
         * Failure and success both restore the record controls and let the user drag the progress
         * bars again.
         */
        override fun onRecordFailed(channel: Int) {
            super.onRecordFailed(channel)
            snapPlugin.onRecordFailed()
            // 结束录制
            recordMenuItem.isSelected = false
            horizontalToolBar.setRecord(0)
            coverAdapter.stopRecording(channel)
            horizontalToolBar.setRecordProgressBarTouchable(true)
            verticalToolBar.setRecordProgressBarTouchable(true)
        }

        override fun onRecordSuccess(channel: Int, filePath: String, recordWayType: Int) {
            super.onRecordSuccess(channel, filePath, recordWayType)
            snapPlugin.onRecordFinished(filePath, recordWayType)
            // 结束录制
            recordMenuItem.isSelected = false
            horizontalToolBar.setRecord(0)
            coverAdapter.stopRecording(channel)
            horizontalToolBar.setRecordProgressBarTouchable(true)
            verticalToolBar.setRecordProgressBarTouchable(true)
        }

        /**
         * Dragging the progress bars is blocked while recording; onRecordFailed or onRecordSuccess
         * turns it back on.
         */
        override fun onRecordStart(channel: Int) {
            super.onRecordStart(channel)
            // 开始录制
            recordMenuItem.isSelected = true
            horizontalToolBar.setRecord(1)
            coverAdapter.startRecording(channel)
            horizontalToolBar.setRecordProgressBarTouchable(false)
            verticalToolBar.setRecordProgressBarTouchable(false)
        }

        override fun onSnapshotFailed(channel: Int) {
            super.onSnapshotFailed(channel)
            snapPlugin.onCaptureFailed()
        }

        override fun onSnapshotSuccess(channel: Int, filePath: String) {
            super.onSnapshotSuccess(channel, filePath)
            snapPlugin.displayRecordedFile(filePath, true)
        }

        override fun onSoundChanged(channel: Int, mute: Boolean) {
            // 静音
            verticalToolBar.setSound(if (mute) 1 else 0)
            horizontalToolBar.setSound(if (mute) 1 else 0)
        }

        /**
         * Rewinds the source to the record start, so the next play begins from the start: offset 0
         * for a file source, or the record's start time for a time source.
         */
        override fun onPlayFinished(channel: Int) {
            // 停止录制
            devPlugin.stopRecord()
            coverAdapter.showRefreshReplay(devPlugin.getWinId())
            verticalToolBar.resetProgress()
            horizontalToolBar.resetProgressBar()
            if (devSource is LCFileDevSource) {
                (devSource as LCFileDevSource).setOffsetTime(0)
            } else {
                recordInfo?.let { recordInfo ->
                    (devSource as LCTimeDevSource).setStartPlayTime(recordInfo.startTime)
                }
            }
            updateMenuState()
        }

        /**
         * Recording always stops on pause, and a user pause also drops speed back to 1x on the
         * source and the controls. Speed change is then enabled so the next speed can be set while
         * paused.
         */
        override fun onPlayPaused(channel: Int) {
            devPlugin.stopRecord()
            coverAdapter.showPlayButton(devPlugin.getWinId())

            // 恢复速度处理
            if (seeking) {
                // 倍速状态，重置为1 x
                val source: RecordRemoteSource? = devPlugin.devSource
                source?.setSpeed(1.0f)
                verticalToolBar.playSpeed = 1.0f
                speedImageView.setImageLevel(1f)
            }

            verticalToolBar.setSpeedChangeEnabled(true)
            speedImageView.isEnabled = (true)

            updateMenuState()
        }

        /**
         * time is in seconds, since it is multiplied by 1000 against millisecond record times. For
         * a file source with startTime 5000000 and time 5030, (5030000 − 5000000) / 1000 gives an
         * offset of 30. A time source gets 5030000 as its start time, so a restart resumes there.
         */
        override fun onPlayTime(channel: Int, time: Long) {
            verticalToolBar.setCurrentTime(time)
            horizontalToolBar.setCurrentTime(time)

            val helper: BaseDevSource? = devPlugin.devSource
            helper?.let {
                if (it is LCFileDevSource) {
                    recordInfo?.let { recordInfo ->
                        (it as LCFileDevSource).setOffsetTime((time * 1000 - recordInfo.startTime).toInt() / 1000)
                    }
                } else if (it is LCTimeDevSource) {
                    (it as LCTimeDevSource).setStartPlayTime(time * 1000)
                }
            }
        }

        /**
         * Any speed change stops recording. Speed control stays enabled only when paused or
         * playing at 1x with the capability, and recording only when playing at 1x.
         */
        override fun onSpeedChanged(channel: Int, speedLevel: Float, realSpeed: Float) {
            super.onSpeedChanged(channel, speedLevel, realSpeed)
            // 倍速中处理
            if (devPlugin.isRecording) {
                devPlugin.stopRecord()
            }

            verticalToolBar.playSpeed = realSpeed
            speedImageView.setImageLevel(realSpeed)
            val playStatus = devPlugin.getPlayState()
            val resetSession = (playStatus == "PLAYING"
                    || playStatus == "PAUSE")
                    && realSpeed == 1f
                    && MediaPlayFuncSupportUtils.hasCapability(mediaChannel, "LocalRecordReplayForward")
            val canShot = playStatus == "PLAYING" && realSpeed == 1f
            verticalToolBar.setSpeedChangeEnabled(resetSession)
            speedImageView.isEnabled = (resetSession)
            recordMenuItem.isEnabled = canShot
            horizontalToolBar.setRecordEnabled(canShot)
        }
    }

    /**
     * Gives the reporting layer the plugin's current source and hands each new request id back to
     * the plugin.
     */
    inner class ReportCallback : LCDevReportObserver() {

        override fun getSource(sharedId: Int): BaseDevSource? {
            return devPlugin.devSource
        }

        override fun putRequestId(sharedId: Int, requestId: String) {
            super.putRequestId(sharedId, requestId)
            devPlugin.setRequestId(requestId)
        }

        /**
         * Code 3028 carries JSON whose countDownTime (seconds) drives the sleep countdown; other
         * codes are only logged. A parse error is logged, and no popup or countdown starts.
         */
        override fun onMediaFileChanged(winId: Int, errorCode: Int, tipInfo: String?) {
            super.onMediaFileChanged(winId, errorCode, tipInfo)
            LogUtils.debug("29217", "onStreamInfo: code:" + errorCode + "  info:" + tipInfo)
            when (errorCode) {
                // 设备即将休眠
                3028 -> {
                    tipInfo?.let {
                        try {
                            val errorInfo: LiveErrorInfo? = JsonHelper.fromJson(it, LiveErrorInfo::class.java)
                            coverAdapter.setPopComment(winId, true, R.string.play_camera_will_sleep_in, R.string.play_live_view, false)
                            playState = 2
                            // 开启定时器
                            startSleepCountdown(errorInfo?.countDownTime?.toLong(), winId)
                        } catch (e: Exception) {
                            LogUtils.debug("29217", "onStreamInfo -catch:" + e)
                        }
                    }
                }

            }
        }
    }

    /**
     * Seek times are seconds from the record start: a file source takes them as an offset, while a
     * time source adds them to startTime in milliseconds.
     */
    inner class ProgressBarListener : RecordProgressBar.RecordProgressBarListener {
        override fun onSeekProgress(bar: RecordProgressOwner?, time: Int) {
            recordInfo?.let {
                // Moves the source while dragging without restarting play; onSeekStop does the
                // restart.
                devSource?.let {
                    if (it is LCFileDevSource) {
                        (it as LCFileDevSource).setOffsetTime(time)
                    } else {
                        // startTime 5000000 and time 40 give 5040000.
                        val startPlayTime: Long = recordInfo!!.startTime + time * 1000
                        (it as LCTimeDevSource).setStartPlayTime(startPlayTime)
                    }
                }
            }
        }

        override fun onTouchDown(bar: RecordProgressOwner?) {

        }

        override fun onCurrentTimeChanged(bar: RecordProgressOwner?, tag: String?) {

        }

        override fun onEndTimeChanged(bar: RecordProgressOwner?, tag: String?) {

        }

        /**
         * Only warns while recording; the drag itself is not blocked here, and onRecordStart has
         * already made the bars untouchable.
         */
        override fun onSeekStart(bar: RecordProgressOwner?) {
            if (devPlugin.isRecording) {
                activity?.let {
                    Toast.makeText(it, R.string.play_record_no_drag_while_recordings, Toast.LENGTH_LONG).show()
                }
            }
        }

        /**
         * Stops play, moves the source and plays again from there, but only when both recordInfo
         * and devSource exist. A seek to 0 becomes 1, and any other value is clamped by
         * clampProgress.
         */
        override fun onSeekStop(bar: RecordProgressOwner?, time: Int) {
            var timeP = time
            if (timeP == 0) {
                timeP = 1
            } else {
                timeP = clampProgress(timeP)
            }
            devPlugin.stopPlay(false)
            recordInfo?.let {
                devSource?.let {
                    if (it is LCFileDevSource) {
                        (it as LCFileDevSource).setOffsetTime(timeP)
                    } else {
                        val startPlayTime: Long = recordInfo!!.startTime + timeP * 1000L
                        (it as LCTimeDevSource).setStartPlayTime(startPlayTime)
                    }
                    // 从新位置开始播放
                    checkNetworkAndPlay()
                }
            }
        }
    }

    /**
     * Values at or past three seconds before the end become totalSeconds − 3: with 65 seconds, 63
     * becomes 62 while 40 stays 40.
     */
    private fun clampProgress(timeP: Int): Int = clampProgress@ { if (timeP >= totalSeconds - 3) totalSeconds - 3 else timeP}()

    /**
     * 获取播放速度
     */
    private fun getPlaySpeedValue(): Float {
        var speed = 1f
        val currentSpeed = verticalToolBar.playSpeed
        if (currentSpeed == 1f) {
            speed = 2f
        } else if (currentSpeed == 2f) {
            speed = 4f
        } else if (currentSpeed == 4f) {
            speed = 8f
        }
        return speed
    }

    /**
     * Capture and record items are told apart by their Int tag; other views are told apart by id.
     * Without both storage permissions the request is made and the action continues in onGranted,
     * and this click returns.
     */
    override fun onClick(v: View?) {
        if (v?.tag != null && v.tag is Int) {
            val tag = v.tag as Int
            if (tag == TAG_CAPTURE) {
                if (ViewUtils2.isFastClick()) {
                    return
                }
                // 检测权限
                if (!permissionHelper.isPermissionGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        || !permissionHelper.isPermissionGranted(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    permissionHelper.requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE), object : BaseListener() {
                        override fun onGranted() {
                            // 继续原始操作
                            recordInfo?.let {
                                takeSnapshot(it.deviceSnCode)
                            }

                        }
                    })
                    return
                }
                // 设备截图保持
                recordInfo?.let {
                    takeSnapshot(it.deviceSnCode)
                }
            } else if (tag == TAG_RECORD) {
                if (ViewUtils2.isFastClick()) {
                    return
                }
                // 检测权限
                if (!permissionHelper.isPermissionGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        || !permissionHelper.isPermissionGranted(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    permissionHelper.requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE), object : BaseListener() {
                        override fun onGranted() {
                            // 继续原始操作
                            recordInfo?.let {
                                toggleRecord(it.deviceSnCode)
                            }

                        }
                    })
                    return
                }
                // 录制
                recordInfo?.let {
                    toggleRecord(it.deviceSnCode)
                }
            }
        } else {
            val id = v?.id
            // The replay views resume a paused stream or else play devSource.
            if (id == R.id.iv_replay || id == R.id.tv_replay_description) {
                val playStatus = devPlugin.getPlayState()
                if (playStatus == "PAUSE") {
                    devPlugin.resume()
                } else {
                    devSource?.let {
                        checkNetworkAndPlay(it)
                    }
                }
            } else if (id == R.id.iv_landscape_preview_back) {

                // The landscape back icon follows the same order as the system back key.
                onBackPressed()
            } else if (id == R.id.iv_landscape_speed_change) {
                // 播放速度
                val speed = getPlaySpeedValue()
                // Same speed step as toolbar type 13: paused stores it on the toolbar and source,
                // playing asks the plugin, and other states ignore the click.
                val playStatus = devPlugin.getPlayState()
                if (playStatus == "PAUSE") {
                    verticalToolBar.playSpeed = speed
                    speedImageView.setImageLevel(speed)
                    val videoPlayBackEncryptHelper: RecordRemoteSource? = devPlugin.devSource
                    videoPlayBackEncryptHelper?.setSpeed(speed)
                } else if (playStatus == "PLAYING") {
                    devPlugin.setPlaySpeed(speed)
                }
            } else if (id == R.id.iv_landscape_lock) {
                toggleLandscapeLock()
            }
        }
    }

    /**
     * Distinct Int tags let onClick tell the capture and record menu items apart.
     */
    companion object {
        private const val TAG_CAPTURE = 1
        private const val TAG_RECORD = 2
    }
}

/*
 * Plays one cloud-stored recording through an LCCloudPlugin and wraps it with portrait and
 * landscape controls for snapshot, local recording, speed cycling, seeking, download, delete and
 * password entry. initData reads the record and its cached channel from the arguments.
 * onActivityCreated then sets up downloads and calls applyRecordInfo, which builds the
 * LCCloudSource, sets up both toolbars and hands the source to startPlayback; startPlayback checks
 * the network before streaming. Player events reach PlayerStateListener, which enables or disables
 * controls for each state, and taps on the video cover reach CoverAdapterListener. The handlers
 * share recordInfo, recordIndex, cloudSource, recordDuration and seekResumePending, and
 * applyRecordInfo reads lateinit views, so it relies on bindView having run first.
 */
package com.mm.android.iot_play_module.fragment.cloud

import android.Manifest
import android.app.Activity
import android.content.res.Configuration
import android.os.Bundle
import android.os.Message
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import com.iot.message_play.utils.RecordListHolder
import app.base.common.context.AppContextHolder
import app.ellalia.EllaLiaManager
import com.lc.media.components.cloud.LCCloudPlugin
import com.lc.media.components.cloud.LCCloudSource
import com.lc.media.components.ui.observer.UiEventObserver
import com.mm.android.iot_play_module.R
import com.mm.android.easy4ip.appmanager.MediaFileHelper
import com.mm.android.iot_play_module.adapter.LCPlaybackCoverAdapter
import com.mm.android.iot_play_module.fragment.RecordDownloadManager
import com.mm.android.iot_play_module.model.IotServiceController
import com.mm.android.iot_play_module.popupwindow.CoverPreviewPopupWindow
import com.mm.android.iot_play_module.ui.HorizontalPlaybackToolBar
import com.mm.android.iot_play_module.ui.ImageViewWithTextLabelLayout
import com.mm.android.iot_play_module.ui.ToolBarListener
import com.mm.android.iot_play_module.ui.RecordProgressBar
import com.mm.android.iot_play_module.ui.RecordProgressOwner
import com.mm.android.iot_play_module.ui.VerticalPlaybackToolBar
import com.mm.android.iot_play_module.utils.PlayerCallback
import com.mm.android.lc.http.request.DeleteCloudRecordByIdRequest
import com.mm.android.lc.manager.RecordManager
import com.mm.android.mobilecommon.base.BaseDialogFragment
import com.mm.android.mobilecommon.base.BaseListener
import com.mm.android.mobilecommon.base.MessageHandler
import com.mm.android.mobilecommon.common.CommonConstants
import com.mm.android.mobilecommon.common.PermissionHelper
import com.mm.android.mobilecommon.dialog.LCAlertDialog
import com.mm.android.mobilecommon.entity.DeviceInfoParser
import com.mm.android.mobilecommon.entity.RecordInfo
import com.mm.android.mobilecommon.errorcode.BusinessErrorTip
import com.mm.android.mobilecommon.eventbus.event.EventFlags
import com.mm.android.mobilecommon.dialog2.AutoHideTimer
import com.mm.android.mobilecommon.utils.EventPoster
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
import com.mm.base.play_commponent.cache.RulesConfig
import com.mm.base.play_commponent.dialog.VideoEncryptInputDialog
import com.mm.base.play_commponent.helper.UuidUtils
import com.mm.base.play_commponent.helper.DeviceImageDecoder
import com.mm.base.play_commponent.helper.ErrorCodeMapper
import com.mm.base.play_commponent.helper.EncryptedImageDecoder
import com.mm.base.play_commponent.observer.PlayObserverAdapter
import com.mm.base.play_commponent.ui.SpeedImageView
import com.mm.base.play_commponent.utils.SourceBuilder
import com.mm.base.play_commponent.utils.MediaPlayFuncSupportUtils
import com.mm.base.play_commponent.utils.PlayUtils
import com.mm.base.play_commponent.base.PlayPermissionListener
import com.mm.base.play_commponent.utils.RecordFileUtils
import com.mm.download.logic.ProcessDownloadManager
import com.mm.download.weight.DownloadProgressBar
import com.mm.snap_record.plugin.SnapRecordPluginEx

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import java.util.Calendar

/**
 * A BasePlayFragment that also listens to the title bar, the video password dialog and the cover
 * preview window. Taps arrive through onClick, onTitleClick and the inner listener classes, and
 * every path that starts a stream goes through startPlayback.
 */
class LCMediaCloudRecordPlaybackFragment : BasePlayFragment(), CommonTitle.OnTitleClickListener,
    VideoEncryptInputDialog.DialogCallback, CoverPreviewPopupWindow.ResultCallback<Any> {

    private lateinit var commonTitle: CommonTitle
    private lateinit var verticalToolBar: VerticalPlaybackToolBar
    private lateinit var landscapeLockIv: ImageView
    private lateinit var horizontalToolBar: HorizontalPlaybackToolBar
    private lateinit var landscapeTopToolbar: RelativeLayout
    private lateinit var landscapeLeftToolbar: RelativeLayout
    private lateinit var landscapeRightToolbar: LinearLayout
    private lateinit var captureMenuItem: ImageViewWithTextLabelLayout
    private lateinit var recordMenuItem: ImageViewWithTextLabelLayout
    private lateinit var deleteMenuItem: ImageViewWithTextLabelLayout
    private lateinit var downloadMenuItem: DownloadProgressBar
    private lateinit var videoView: FrameLayout
    private lateinit var landscapeSpeedChangeIv: SpeedImageView
    private lateinit var mediaPlaybackControlLayout: RelativeLayout
    private lateinit var landscapeTitle: TextView
    /**
     * The record now shown. It is set once from the arguments and replaced by onNextClick and
     * onPreviousClick before applyRecordInfo runs again.
     */
    private var recordInfo: RecordInfo? = null
    /**
     * The list shared through RecordListHolder. It is only read when the position argument is
     * present; it stays null otherwise, and then there is no next or previous navigation.
     */
    private var recordList: java.util.ArrayList<RecordInfo>? = null
    /**
     * Position of recordInfo inside recordList. It is only meaningful while recordList is
     * non-null, and the next and previous handlers change it before they bounds-check it.
     */
    private var recordIndex = 0
    /**
     * Created in bindView with a 3000 ms delay; it toggles and then hides the landscape overlays.
     */
    private var hideControlsTimer: AutoHideTimer? = null
    /**
     * Built by applyRecordInfo, and null when the channel or its mediaConfig is missing. Seek and
     * progress handlers write its start and offset times, while other handlers work on
     * cloudPlugin.cloudSource instead.
     */
    private var cloudSource: LCCloudSource? = null
    // Set when the user paused playback, so onResume does not resume it again
    private var seekResumePending = false
    /**
     * Record length in whole seconds, set by applyRecordInfo. It is the end of the header-record
     * timeline and the upper bound that clampSeekTime uses.
     */
    private var recordDuration = 0
    /**
     * Passed to the password dialog. onPlayFailure overwrites it with the failing error code as a
     * string.
     */
    private var streamType: String = "15"
    /**
     * Stays null when initDownloadManager finds that downloads are not supported, and the download
     * steps in applyRecordInfo and pauseRecordDownload are then skipped.
     */
    private var downloadManager: RecordDownloadManager? = null
    /**
     * Looked up in ChannelCache by initData. The title text, the cloud source, the management rule
     * check and the delete request all depend on it.
     */
    private var mediaChannel: LCMediaChannel? = null
    private val recordManager by lazy {
        RecordManager()
    }
    private val permissionHelper by lazy {
        PermissionHelper(
            getActivity()
        )
    }
    /**
     * Created eagerly with the fragment, because cloudPlugin registers it as its cover view
     * adapter the first time the plugin is touched.
     */
    private val coverAdapter = LCPlaybackCoverAdapter(CoverAdapterListener())
    private val progressListener by lazy {
        ProgressBarListener()
    }
    private val toolBarListener by lazy {
        ToolBarListener()
    }
    private val snapRecordPlugin by lazy {
        SnapRecordPluginEx(this)
    }
    /**
     * Lazy because requireContext needs an attached fragment. The first access (in bindView)
     * registers the cover adapter and both observers exactly once.
     */
    private val cloudPlugin by lazy {
        LCCloudPlugin(requireContext()).apply {
            setCoverViewAdapter(coverAdapter)
            addSimpleObserver(PlayerStateListener())
            addWindowObserver(PlaybackStateAdapter())
        }
    }

    companion object {}

    /**
     * Layout inflated by BasePlayFragment; bindView looks up its views.
     */
    override fun getRootLayoutId(): Int {
        return R.layout.iot_play_module_cloud_play_back_layout
    }

    /**
     * initDownloadManager must run before applyRecordInfo, because applyRecordInfo hands the
     * record to downloadManager when there is one. Orientation sensing is turned on here, and
     * dialogs turn it off and on again.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        flipScreenHelper.enableOrientationListener()
        initDownloadManager()
        applyRecordInfo()
    }

    /**
     * Reads the record, its channel and the list position from the arguments. Without a record the
     * host activity is finished.
     */
    override fun initData(arguments: Bundle?) {
        arguments?.let { bundle ->
            if (bundle.containsKey("MediaPlayBackRecordItem")) {
                // A missing or non-RecordInfo value under this key leaves recordInfo null.
                val ref = bundle.getSerializable(
                    "MediaPlayBackRecordItem"
                ) as RecordInfo?
                this.recordInfo = ref
                ref?.let {
                    // The channel key is built from serial code, channel index and pid. A cache
                    // miss leaves mediaChannel null, so no cloud source is built and delete cannot
                    // run.
                    this.mediaChannel = ChannelCache.getChannel(
                        UuidUtils.buildUuid(
                            it.deviceSnCode,
                            it.channelIndex,
                            it.pid
                        )
                    )
                }
            }
            // The also block assigns recordList only when the position key exists, because &&
            // stops early. The index is read only when the holder returned a non-null list.
            if (bundle.containsKey("MediaPlayBackRecordPosition")
                && RecordListHolder.getInstance().getRecordList().also { recordList = it } != null
            ) {
                // The -1 default cannot apply here, because containsKey was already checked.
                recordIndex = bundle.getInt("MediaPlayBackRecordPosition", -1)
            }
        }
        // Finishing the activity does not stop this fragment's own setup, so later steps still
        // guard against a null recordInfo.
        if (recordInfo == null) {
            activity?.finish()
        }
    }

    /**
     * Runs once from onActivityCreated and again after each next or previous click. Each run
     * rebuilds cloudSource, resets the timeline and controls, and finally starts playback unless
     * the record is already saved locally.
     */
    private fun applyRecordInfo() {
        recordInfo?.let { recordInfo ->
            mediaChannel?.let { channel ->
                channel.mediaConfig?.let { config ->
                    cloudSource = SourceBuilder.createCloudSource(
                        config,
                        channel.pid,
                        recordInfo
                    )
                    // The new source takes the speed shown on the portrait toolbar, so a record
                    // reached by next or previous keeps the chosen speed.
                    cloudSource?.speed = verticalToolBar.getPlaySpeed()
                }
            }

            recordList?.let {
                // With 3 records and recordIndex 2, hasPrevious is true and hasNext is false, so
                // only the previous arrow shows on the cover.
                val hasPrevious = recordIndex > 0
                val hasNext = it.isNotEmpty() && recordIndex < it.size - 1
                coverAdapter.setPrevNextVisible(cloudPlugin.getWinId(), hasPrevious, hasNext)
            }

            // Video cut is offered by the base app type.
            downloadMenuItem.setCutViewVisibility(AppConfigProvider.getInstance().isBaseType())

            // Header records use a relative timeline from 0 to recordDuration and cannot change
            // speed. All other records show their absolute start and end times.
            if (recordInfo.eventType == RecordInfo.RecordEventType.CloudHeaderRecord) {
                // Each end is truncated to seconds before subtracting. For example, start 10900 ms
                // and end 11100 ms give 11 - 10 = 1 s here, but (11100 - 10900) / 1000 = 0 s on
                // the other branch.
                recordDuration =
                    ((recordInfo.endTime / 1000) - (recordInfo.startTime / 1000)).toInt()
                verticalToolBar.setHlsHeaderRecord(true)
                horizontalToolBar.setHlsHeaderRecord(true)
                verticalToolBar.setSpeedVisible(false)
                landscapeSpeedChangeIv.visibility = View.GONE
                verticalToolBar.setRelativeStartTime(0L)
                verticalToolBar.setRelativeEndTime(recordDuration.toLong())
                horizontalToolBar.setRelativeStartTime(0L)
                horizontalToolBar.setRelativeEndTime(recordDuration.toLong())
                commonTitle.setTitleTextCenter(mediaChannel?.channelName)
                landscapeTitle.text = mediaChannel?.channelName
                // Header records always get share, delete and download turned on, whatever the
                // channel's rules say.
                commonTitle.setEnableRight(true)
                deleteMenuItem.isEnabled = true
                downloadMenuItem.isEnabled = true
            } else {
                // The difference is taken in milliseconds and then truncated. For example, 10000
                // ms to 75500 ms gives 65 s.
                recordDuration = ((recordInfo.endTime - recordInfo.startTime) / 1000).toInt()
                verticalToolBar.setAbsoluteStartTime(recordInfo.startTime)
                verticalToolBar.setAbsoluteEndTime(recordInfo.endTime)
                horizontalToolBar.setAbsoluteStartTime(recordInfo.startTime)
                horizontalToolBar.setAbsoluteEndTime(recordInfo.endTime)
                verticalToolBar.setHlsHeaderRecord(false)
                horizontalToolBar.setHlsHeaderRecord(false)

                // When the channel lacks the cloud record management rule, the title's right
                // button, delete and download are disabled for this record.
                if (!MediaPlayFuncSupportUtils.checkRulesFunction(
                        mediaChannel,
                        RulesConfig.Function.cloudRecordManage
                    )
                ) {
                    commonTitle.setEnableRight(false)
                    deleteMenuItem.isEnabled = false
                    downloadMenuItem.isEnabled = false
                }
                verticalToolBar.setSpeedVisible(true)
                landscapeSpeedChangeIv.visibility = View.VISIBLE
            }

            // A source that carries a psk has its cover thumbnail decoded with that key.
            // showEncryptedCover ignores an empty key.
            cloudSource?.psk?.let { password ->
                showEncryptedCover(password)
            }

            // Both branches hand the record to the download manager. A record already saved
            // locally only shows the idle progress state and returns here, so it is not played
            // automatically.
            downloadManager?.let { manager ->
                if (RecordFileUtils.isRecordSaved(recordInfo)) {
                    manager.downloadProgressBar.showIdle()
                    manager.loadRecord(recordInfo)
                    return
                }
                manager.loadRecord(recordInfo)
            }

            // cloudSource may still be null here when the channel or its config was missing.
            startPlayback(cloudSource)
        }
    }

    /**
     * Reloads the cover thumbnail through decoders built from the given key and the device serial
     * code. It does nothing for an empty key or when no record is set.
     */
    fun showEncryptedCover(password: String) {
        if (TextUtils.isEmpty(password)) {
            return
        }
        val info = recordInfo ?: return
        val decrypted =
            EncryptedImageDecoder.identity(password)
        val channelId =
            DeviceImageDecoder(
                decrypted,
                info.deviceSnCode
            )
        coverAdapter.loadCover(
            cloudPlugin.getWinId(),
            info.backgroudThumbUrl,
            channelId
        )
    }

    /**
     * Creates the manager, which drives downloadMenuItem, only when the channel and record allow
     * downloading; otherwise the download control is hidden.
     */
    private fun initDownloadManager() {
        if (MediaPlayFuncSupportUtils.canDownloadRecord(mediaChannel, recordInfo)) {
            downloadManager =
                RecordDownloadManager(this, downloadMenuItem)
        } else {
            downloadMenuItem.visibility = View.GONE
        }
    }

    /**
     * Looks up every view, wires up listeners and tags, adds the player and record views to the
     * video frame, sizes it for portrait and creates the auto-hide timer. Every lateinit view used
     * elsewhere is assigned here.
     */
    override fun bindView(view: View?) {
        view?.let {
            commonTitle = it.findViewById(R.id.common_title)
            commonTitle.setOnTitleClickListener(this)
            commonTitle.setVisibleBottom(View.GONE)
            commonTitle.setIconLeft(R.drawable.common_image_nav_back)
            commonTitle.setTitleGravity(Gravity.START)
            // The right title button is hidden here; it is given the share icon, and
            // applyRecordInfo turns its enabled state on or off.
            commonTitle.setVisibleRight(View.GONE)
            commonTitle.setTitleRight(R.drawable.play_module_common_title_share_selector)
            landscapeTitle = it.findViewById(R.id.tv_landscape_title)
            it.findViewById<ImageView>(R.id.iv_landscape_preview_share).setOnClickListener(this)
            verticalToolBar = it.findViewById(R.id.vertical_tool_bar)
            verticalToolBar.setToolBarListener(toolBarListener)
            verticalToolBar.setRecordProgressBarListener(progressListener)
            verticalToolBar.setPlayEnabled(true)
            // Speed change stays off until onPlaySuccess checks isSpeedChangeAllowed.
            verticalToolBar.setSpeedChangeEnabled(false)
            verticalToolBar.setSound(0)
            verticalToolBar.setPlaySpeed(1.0f)
            it.findViewById<ImageView>(R.id.iv_landscape_preview_back).setOnClickListener(this)
            landscapeLockIv = it.findViewById(R.id.iv_landscape_lock)
            landscapeLockIv.setOnClickListener(this)
            horizontalToolBar = it.findViewById(R.id.play_back_landscape_bottom_toolbar_layout)
            horizontalToolBar.setToolBarListener(toolBarListener)
            horizontalToolBar.setRecordProgressBarListener(progressListener)
            horizontalToolBar.setPlayEnabled(true)
            horizontalToolBar.setRecordEnabled(false)
            horizontalToolBar.setPictureEnabled(false)
            horizontalToolBar.setSound(0)
            // The Int tags 1, 2 and 4 are what onClick dispatches on, meaning snapshot, record and
            // delete. Snapshot and record start disabled until onPlaySuccess.
            captureMenuItem = it.findViewById(R.id.iv_first_icon)
            captureMenuItem.setOnClickListener(this)
            captureMenuItem.setTag(1)
            captureMenuItem.isEnabled = false
            captureMenuItem.setImageAndLabelVisibility(
                R.drawable.play_module_livepreview_icon_screenshot_selector,
                false
            )
            captureMenuItem.setText(R.string.play_module_btn_snapshot_tip)
            recordMenuItem = it.findViewById(R.id.iv_second_icon)
            recordMenuItem.setOnClickListener(this)
            recordMenuItem.setTag(2)
            recordMenuItem.isEnabled = false
            recordMenuItem.setImageAndLabelVisibility(
                R.drawable.play_module_livepreview_icon_video_selector,
                false
            )
            recordMenuItem.setText(R.string.play_module_btn_record_tip)
            deleteMenuItem = it.findViewById(R.id.iv_third_icon)
            deleteMenuItem.setOnClickListener(this)
            deleteMenuItem.setTag(4)
            deleteMenuItem.setImageAndLabelVisibility(
                R.drawable.play_module_playback_vertical_icon_delete_selector,
                false
            )
            deleteMenuItem.setText(R.string.common_delete)
            // The landscape speed button starts at the 1x image and disabled, like the portrait
            // speed control.
            landscapeSpeedChangeIv = it.findViewById(R.id.iv_landscape_speed_change)
            landscapeSpeedChangeIv.setOnClickListener(this)
            landscapeSpeedChangeIv.setImageLevel(1.0f)
            landscapeSpeedChangeIv.isEnabled = false
            landscapeTopToolbar = it.findViewById(R.id.play_back_landscape_top_toolbar_layout)
            landscapeLeftToolbar = it.findViewById(R.id.play_back_landscape_left_toolbar_layout)
            landscapeRightToolbar = it.findViewById(R.id.play_back_landscape_right_toolbar_layout)
            downloadMenuItem = it.findViewById(R.id.download_progress_bar)
            videoView = it.findViewById(R.id.video_view)
            // The player view is added first, so the snapshot and record view added next draws
            // above it in the FrameLayout.
            videoView.addView(cloudPlugin.createView(layoutInflater, videoView, 0))
            videoView.addView(snapRecordPlugin.createRecordView(layoutInflater, videoView))

            // Portrait player keeps a 16:9 ratio
            val width = requireActivity().resources.displayMetrics.widthPixels
            // 0.5625 is 9/16, so a 1080 px wide screen gives a 607 px tall player.
            val height = 0.5625.times(width).toInt()
            val params = videoView.layoutParams
            params.height = height
            videoView.layoutParams = params

            // Shows the record thumbnail and a play button before any stream starts.
            updateCoverImage()
            coverAdapter.showPlayButton(cloudPlugin.getWinId())

            mediaPlaybackControlLayout = it.findViewById(R.id.media_playback_controller)

            mediaChannel?.let { channel ->
                channel.channelName?.let { title ->
                    commonTitle.setTitleTextCenter(title)
                    landscapeTitle.text = title
                }
            }

            // The video window's UI events restart this timer through PlaybackStateAdapter.
            // Landscape rotation also starts it.
            hideControlsTimer = AutoHideTimer(
                3000L,
                object : AutoHideTimer.AutoHideListener {
                    override fun onStart() {
                        // Stays null in portrait, so setReplayVisible is then called with null
                        // rather than a Boolean.
                        var showControls: Boolean? = null
                        // In landscape, each run flips all four overlay bars together. It treats
                        // INVISIBLE and GONE alike as hidden and makes them visible.
                        if (flipScreenHelper.isLandscape()) {
                            val isVisible = horizontalToolBar.visibility == View.VISIBLE
                            showControls = !isVisible
                            landscapeTopToolbar.visibility = if (isVisible) View.INVISIBLE else View.VISIBLE
                            horizontalToolBar.visibility = if (isVisible) View.INVISIBLE else View.VISIBLE
                            landscapeLeftToolbar.visibility = if (isVisible) View.INVISIBLE else View.VISIBLE
                            landscapeRightToolbar.visibility = if (isVisible) View.INVISIBLE else View.VISIBLE
                        }
                        // The replay button follows the overlays only while playing. In other
                        // states the cover keeps whatever it shows.
                        if (cloudPlugin.getPlayState() != "PLAYING") {
                            return
                        }
                        coverAdapter.setReplayVisible(
                            cloudPlugin.getWinId(),
                            showControls
                        )
                    }

                    // When the timer runs out, every landscape overlay is hidden, and so is the
                    // replay button while playing.
                    override fun onFinish() {
                        landscapeTopToolbar.visibility = View.INVISIBLE
                        horizontalToolBar.visibility = View.INVISIBLE
                        landscapeLeftToolbar.visibility = View.INVISIBLE
                        landscapeRightToolbar.visibility = View.INVISIBLE
                        if (cloudPlugin.getPlayState() == "PLAYING") {
                            coverAdapter.setReplayVisible(
                                cloudPlugin.getWinId(),
                                false
                            )
                        }
                    }
                }
            )
        }
    }

    /**
     * Switches between full-screen landscape, with no title or control panel, and the 16:9
     * portrait layout. Either way it then hides the landscape bars and passes the change to the
     * snapshot plugin.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (flipScreenHelper.isLandscape()) {
            commonTitle.setVisibility(View.GONE)
            mediaPlaybackControlLayout.setVisibility(View.GONE)
            activity?.let { UIUtils.hideNavigationBar(it) }
            // -1 is MATCH_PARENT, so the video fills the screen in landscape.
            videoView.layoutParams.width = -1
            videoView.layoutParams.height = -1
            hideControlsTimer?.start()
            coverAdapter.setReplayVisible(
                cloudPlugin.getWinId(),
                false
            )
        } else {
            mediaPlaybackControlLayout.setVisibility(View.VISIBLE)
            commonTitle.setVisibility(View.VISIBLE)
            activity?.let { UIUtils.showSystemBars(it) }
            val width = requireActivity().resources.displayMetrics.widthPixels
            val height = (0.5625 * width).toInt()
            val layoutParams = videoView.layoutParams
            layoutParams.height = height
            videoView.layoutParams = layoutParams

            // In portrait the replay button is shown only while paused.
            coverAdapter.setReplayVisible(
                cloudPlugin.getWinId(),
                cloudPlugin.getPlayState() == "PAUSE"
            )
            landscapeLockIv.isSelected = false
        }

        // Both branches leave the landscape bars GONE. In landscape the timer's onStart treats
        // GONE as hidden, so its next run shows them.
        landscapeTopToolbar.visibility = View.GONE
        landscapeRightToolbar.visibility = View.GONE
        landscapeLeftToolbar.visibility = View.GONE
        horizontalToolBar.visibility = View.GONE
        snapRecordPlugin.onConfigurationChanged(newConfig)
    }

    /**
     * A stream that is playing is paused, and seekResumePending is cleared so that onResume
     * resumes it. Loading, stopped and failed streams are stopped; a stream the user already
     * paused is left as it is.
     */
    override fun onPause() {
        super.onPause()
        when (cloudPlugin.getPlayState()) {
            "PLAYING" -> {
                seekResumePending = false
                cloudPlugin.pauseAsync()
            }
            "LOADING", "STOPPED", "PLAY_ERROR" -> {
                cloudPlugin.stopPlay(false)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // seekResumePending is true only after a user pause (the idle replay tap or toolbar action
        // 9), so only pauses made by onPause resume here.
        if (cloudPlugin.getPlayState() == "PAUSE" && !seekResumePending) {
            cloudPlugin.resume()
        }
    }

    /**
     * Views with an Int tag are the portrait menu items. All other clicks are matched by view id.
     */
    override fun onClick(view: View?) {
        val tag = view?.getTag()
        if (tag != null && view.getTag() is Int) {
            when (view.getTag()) {
                1 -> {
                    if (ViewUtils2.isFastClick()) return
                    // Both storage permissions are needed. After a later grant, recordInfo is
                    // checked again, because the record may have changed meanwhile.
                    if (permissionHelper.isPermissionGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        && permissionHelper.isPermissionGranted(Manifest.permission.READ_EXTERNAL_STORAGE)
                    ) {
                        if (recordInfo != null) takeSnapshot()
                    } else {
                        permissionHelper.requestPermissions(
                            arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE),
                            object : BaseListener() {
                                override fun onGranted() {
                                    if (recordInfo != null) takeSnapshot()
                                }
                            }
                        )
                    }
                }
                2 -> {
                    if (ViewUtils2.isFastClick()) return
                    if (permissionHelper.isPermissionGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        && permissionHelper.isPermissionGranted(Manifest.permission.READ_EXTERNAL_STORAGE)
                    ) {
                        if (recordInfo != null) toggleRecording()
                    } else {
                        permissionHelper.requestPermissions(
                            arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE),
                            object : BaseListener() {
                                override fun onGranted() {
                                    if (recordInfo != null) toggleRecording()
                                }
                            }
                        )
                    }
                }
                4 -> {
                    if (ViewUtils2.isFastClick()) return
                    onDeleteClicked()
                }
            }
        } else {
            val id = view?.id
            // Resumes a paused stream. Otherwise it restarts with the current cloudSource, and
            // does nothing when that is null.
            if (id == R.id.iv_replay || id == R.id.tv_replay_description) {
                if (cloudPlugin.getPlayState() == "PAUSE") {
                    cloudPlugin.resume()
                } else {
                    cloudSource?.let { startPlayback(it) }
                }
            } else if (id == R.id.iv_landscape_preview_back) {
                onBackPressed()
            } else if (id == R.id.iv_landscape_preview_share) {
                // The landscape share button starts the record download.
                pauseRecordDownload()
            } else if (id == R.id.iv_landscape_speed_change) {
                // While paused, the next speed is only stored in the toolbar, icon and plugin
                // source, to take effect on resume. While playing, the plugin changes it, and
                // onSpeedChanged updates the UI.
                val playSpeed = getPlaySpeedMultiplier()
                val state = cloudPlugin.getPlayState()
                when (state) {
                    "PAUSE" -> {
                        verticalToolBar.setPlaySpeed(playSpeed)
                        landscapeSpeedChangeIv.setImageLevel(playSpeed)
                        cloudPlugin.cloudSource?.speed = playSpeed
                    }
                    "PLAYING" -> {
                        cloudPlugin.setPlaySpeed(playSpeed)
                    }
                }
            } else if (id == R.id.iv_landscape_lock) {
                toggleLandscapeLock()
            }
        }
    }

    /**
     * The lock button's selected state always matches the lock value just set on flipScreenHelper.
     */
    private fun toggleLandscapeLock() {
        val isManual = !flipScreenHelper.isLocked()
        landscapeLockIv.isSelected = isManual
        flipScreenHelper.setLocked(isManual)
    }

    /**
     * Ignored when detached, on rapid repeat taps, with no record, or when downloads are
     * unsupported.
     */
    private fun pauseRecordDownload() {
        if (!isAdded) return
        if (ViewUtils2.isFastClick()) return
        if (recordInfo == null) return
        downloadManager?.doRecordDownload()
    }

    /**
     * A record that still has a download task by its recordId gets the dialog that also removes
     * the download.
     */
    private fun onDeleteClicked() {
        if (recordInfo == null) return
        val manager = ProcessDownloadManager.instance
        if (manager.hasTaskById(recordInfo!!.recordId)) {
            showDeleteDownloadingDialog()
        } else {
            showDeleteDialog()
        }
    }

    /**
     * Orientation sensing is off while the dialog is open, and either button turns it back on
     * before anything else runs.
     */
    private fun showDeleteDialog() {
        flipScreenHelper.disableOrientationListener()
        val dialog: BaseDialogFragment = LCAlertDialog.Builder(activity)
            .setTitle(R.string.play_file_is_delete_the_file)
            .setLeftButton(R.string.common_cancel) { _, _, _ ->
                flipScreenHelper.enableOrientationListener()
            }
            .setRightButton(R.string.common_delete) { _, _, _ ->
                flipScreenHelper.enableOrientationListener()
                doDeleteCloudRecord()
            }
            .build()
        dialog.show(childFragmentManager, dialog.javaClass.name)
    }

    /**
     * The lookup can still return nothing even though hasTaskById said yes. In that case the plain
     * delete dialog is shown instead.
     */
    private fun showDeleteDownloadingDialog() {
        val recordIds = ArrayList<String>()
        recordIds.add(recordInfo!!.recordId)
        val downloadTasks = ProcessDownloadManager.instance.findTasksByIds(recordIds)
        if (downloadTasks.isNotEmpty()) {
            flipScreenHelper.disableOrientationListener()
            val dialog: BaseDialogFragment = LCAlertDialog.Builder(activity)
                .setTitle(downloadTasks[0].getmFileName())
                .setMessage(R.string.common_download_is_delete_downloading_file)
                .setLeftButton(R.string.common_cancel) { _, _, _ ->
                    flipScreenHelper.enableOrientationListener()
                }
                .setRightButton(R.string.common_delete) { _, _, _ ->
                    flipScreenHelper.enableOrientationListener()
                    // The local download task is removed before the cloud record delete is sent.
                    ProcessDownloadManager.instance.deleteTask(downloadTasks[0])
                    doDeleteCloudRecord()
                }
                .build()
            dialog.show(childFragmentManager, dialog.javaClass.name)
        } else {
            showDeleteDialog()
        }
    }

    /**
     * Header records are deleted through IotServiceController, and other records are deleted by id
     * and region. On success a change event is posted, the result is set to RESULT_OK, and the
     * activity closes.
     */
    private fun doDeleteCloudRecord() {
        // The progress dialog shown here is dismissed by the handler or the callbacks below.
        if (recordInfo == null) return
        showProgressDialog(R.layout.iot_play_module_common_progressdialog_layout)
        val records = listOf(recordInfo!!)
        // A message with what 1 carries the Boolean result in obj. Any other what value counts as
        // failure, and arg1 is then the error code shown.
        val handler = object : MessageHandler() {
            override fun onMessage(msg: Message) {
                dismissProgressDialog()
                val isSuccess = if (msg.what == 1) msg.obj as Boolean else false
                if (isSuccess) {
                    // With no arguments the current time is posted. With arguments, the Calendar
                    // under REMOVE_PUBLIC_RECORD_CALENDAR is used, and it is null when that key is
                    // absent.
                    val calendar = if (arguments == null) {
                        Calendar.getInstance()
                    } else {
                        arguments!!.getSerializable("REMOVE_PUBLIC_RECORD_CALENDAR") as Calendar?
                    }
                    // This path also posts the record's id with the time. The by-id path at the
                    // end posts only the time.
                    EventPoster.postTimeWithOffset(calendar, recordInfo!!.id)
                    activity?.let { Toast.makeText(it, R.string.common_delete_success, Toast.LENGTH_LONG).show() }
                    // After a successful delete the activity returns RESULT_OK and closes, but
                    // only while the fragment still has its activity.
                    if (activity == null) return
                    activity!!.setResult(Activity.RESULT_OK)
                    activity!!.finish()
                } else {
                    activity?.let { Toast.makeText(it, BusinessErrorTip.getErrorTip(msg.arg1), Toast.LENGTH_LONG).show() }
                }
            }
        }
        // Both delete paths dereference mediaChannel with !!, so a record whose channel was not
        // cached cannot be deleted here.
        if (recordInfo!!.eventType == RecordInfo.RecordEventType.CloudHeaderRecord) {
            // Header records are condensed records; queryRecordInfo deletes them and posts what 1
            // with the Boolean result.
            IotServiceController("LCMediaCloudRecordPlaybackFragment").queryRecordInfo(
                recordInfo!!.deviceSnCode,
                recordInfo!!.channelIndex,
                mediaChannel!!.pid,
                records,
                handler
            )
        } else {
            val deviceId = mediaChannel!!.did
            // channelNo goes through a string and back to Int. A value that does not parse is sent
            // as channel 0.
            val channelId = mediaChannel!!.channelNo.toString()
            val productId = mediaChannel!!.pid
            val elements = ArrayList<DeleteCloudRecordByIdRequest.RecordsElement>()
            // A null recordId or region is sent as an empty string.
            for (info in records) {
                elements.add(
                    DeleteCloudRecordByIdRequest.RecordsElement(
                        info?.recordId ?: "",
                        info?.region ?: ""
                    )
                )
            }
            val request = DeleteCloudRecordByIdRequest.Builder(deviceId, channelId.toIntOrNull() ?: 0, productId)
                .setRecords2(elements)
                .build()
            // The success callback mirrors the handler's success path. On failure the error tip
            // uses result.code, or -1000 when there is no result.
            recordManager.deleteCloudRecordById(
                request,
                {
                    val calendar = if (arguments == null) {
                        Calendar.getInstance()
                    } else {
                        requireArguments().getSerializable("REMOVE_PUBLIC_RECORD_CALENDAR") as Calendar?
                    }
                    EventPoster.postTime(calendar)
                    activity?.let { Toast.makeText(it, R.string.common_delete_success, Toast.LENGTH_LONG).show() }
                    if (activity != null) {
                        requireActivity().setResult(Activity.RESULT_OK)
                        requireActivity().finish()
                    }
                },
                { result ->
                    val code = result?.code ?: -1000
                    activity?.let { Toast.makeText(it, BusinessErrorTip.getErrorTip(code), Toast.LENGTH_LONG).show() }
                }
            ).execute(2)
        }
    }

    /**
     * Returns quietly when detached. Otherwise it streams right away on Wi-Fi or allowed mobile
     * data, or only after the user confirms the mobile data dialog. Several retry paths pass null
     * instead of a source.
     */
    private fun startPlayback(source: LCCloudSource?) {
        val host = activity ?: return
        // The check remembers a "don't remind again" choice for mobile data itself.
        PlayUtils.checkPlayNetwork(
            host,
            object : PlayPermissionListener {
                // Orientation sensing was turned off while the mobile data dialog was open, so
                // both the confirm and dismiss callbacks turn it back on.
                override fun onCellularConfirmed() {
                    cloudPlugin.playCloudRecordStream(source)
                    flipScreenHelper.enableOrientationListener()
                }

                override fun onCellularDialogDismissed() {
                    flipScreenHelper.enableOrientationListener()
                }

                // With no network nothing plays; the user only sees a toast.
                override fun onNoNetwork() {
                    activity?.let { Toast.makeText(it, R.string.mobile_common_bec_common_network_unusual, Toast.LENGTH_LONG).show() }
                }

                override fun onShowCellularDialog() {
                    flipScreenHelper.disableOrientationListener()
                }

                override fun onCellularDialogShown() {}

                override fun onWifiConnected() {
                    cloudPlugin.playCloudRecordStream(source)
                }

                override fun onCellularAllowed() {
                    cloudPlugin.playCloudRecordStream(source)
                    // Mobile data that was already allowed still plays, but with a toast reminding
                    // the user of the network type.
                    activity?.let { Toast.makeText(it, R.string.mobile_common_media_play_mobile_network_tip_title, Toast.LENGTH_LONG).show() }
                }
            }
        )
    }

    /**
     * Does nothing when snapRecordPlugin reports no usable storage. A successful snapshot arrives
     * later in onSnapshotSuccess.
     */
    private fun takeSnapshot() {
        val plugin = if (snapRecordPlugin.checkStorageAvailable()) snapRecordPlugin else null
        if (plugin != null) {
            // Snapshots go to the capture folder, named by the current time.
            val path = MediaFileHelper.createSnapshotName()
            cloudPlugin.snapPicture(path, true)
        }
    }

    /**
     * Stops a running recording, or starts one when storage is available. onRecordStart and
     * onRecordSuccess then update the menu item and the seek bars.
     */
    private fun toggleRecording() {
        val plugin = if (snapRecordPlugin.checkStorageAvailable()) snapRecordPlugin else null
        if (plugin != null) {
            if (cloudPlugin.isRecording) {
                cloudPlugin.stopRecord()
            } else {
                // Record and cover paths are named after the record being played: [video, cover].
                val parts = PlayUtils.getRecordUrlParams(recordInfo, false)
                // Index 1 (the cover path) is passed first and index 0 (the file path) second. The order follows recordWithCover's
                // parameter list.
                cloudPlugin.recordWithCover(parts[1], parts[0])
                // Tells the snapshot and record overlay that recording began, right after the
                // plugin was asked to record.
                plugin.onRecordStarted()
            }
        }
    }

    /**
     * Shows the plain cover unless the stream is paused or playing. In those two states it resets
     * the replay overlay and shows the play button instead.
     */
    private fun refreshCoverState() {
        val state = cloudPlugin.getPlayState()
        if (state != "PAUSE" && state != "PLAYING") {
            coverAdapter.showCover(cloudPlugin.getWinId(), null)
        } else {
            coverAdapter.resetReplayState(cloudPlugin.getWinId())
            coverAdapter.showPlayButton(cloudPlugin.getWinId())
        }
    }

    /**
     * Opens the password dialog, which calls onPasswordConfirm or cancel. showHint and the stored
     * streamType go with it.
     */
    fun showPasswordDialog(channel: Int, showHint: Boolean) {
        PlayUtils.showVideoEncryptDialogByCode(
            activity,
            this,
            channel,
            showHint,
            streamType
        )
    }

    /**
     * Index 0 is the back icon and 2 the right share icon; other indices are ignored.
     */
    override fun onTitleClick(channel: Int) {
        if (ViewUtils2.isFastClick()) return
        when (channel) {
            0 -> {
                activity?.finish()
            }
            2 -> {
                pauseRecordDownload()
            }
        }
    }

    /**
     * Opens the full-screen cover preview. It pauses or stops playback while the preview shows,
     * and afterwards restores playback and orientation sensing in onResult.
     */
    private fun showCoverPreview() {
        if (recordInfo == null) return
        activity?.let { context ->
            flipScreenHelper.disableOrientationListener()
            val popupWindow = CoverPreviewPopupWindow(
                context,
                -1,
                -1,
                object : CoverPreviewPopupWindow.DefinitionListener {
                    override fun onResult(isToast: Boolean) {
                        if (isToast) {
                            // Paused streams resume, stopped or failed ones stay as they are, and
                            // any other state restarts through startPlayback(null).
                            when (cloudPlugin.getPlayState()) {
                                "PAUSE" -> cloudPlugin.resume()
                                "STOPPED", "PLAY_ERROR" -> {}
                                else -> startPlayback(null)
                            }
                        }
                        flipScreenHelper.enableOrientationListener()
                    }

                    override fun onShown() {
                        when (cloudPlugin.getPlayState()) {
                            "PAUSE" -> {}
                            "PLAYING" -> cloudPlugin.pauseAsync()
                            else -> cloudPlugin.stopPlay(false)
                        }
                    }
                }
            )
            popupWindow.attachActivity(requireActivity().supportFragmentManager, getActivity())
            recordInfo?.let { info ->
                var deviceSnCode = info.deviceSnCode
                val pwdManager = EllaLiaManager.getPwdManager()
                val encryptMode = recordInfo?.encryptMode
                val secret = recordInfo?.encryptSecret
                val devicePwd = mediaChannel?.mediaConfig?.devicePassword
                val mediaConfig = mediaChannel?.mediaConfig
                // The preview's key is this computed psk when it is non-empty, and the plain
                // device serial code otherwise.
                val psk = pwdManager.encryptPwd(deviceSnCode, encryptMode, secret, devicePwd, mediaConfig?.isSupportTCM())
                if (!TextUtils.isEmpty(psk)) {
                    deviceSnCode = psk
                }
                popupWindow.setCryptKey(deviceSnCode)
            }
            recordInfo?.let { info ->
                if (TextUtils.isEmpty(info.backgroudThumbUrl)) {
                    // A record with no thumbnail URL passes an empty URL to the preview.
                    recordInfo?.let { popupWindow.show("", it.deviceSnCode) }
                } else {
                    recordInfo?.let { popupWindow.show(info.backgroudThumbUrl, it.deviceSnCode) }
                }
            }
            popupWindow.setCallback(this)
            popupWindow.setFlag(true)
            // The -1, -1 size makes the window fill the screen, anchored at the play root view.
            popupWindow.showAtLocation(getPlayRootView(), 8388691, 0, 0)
        }
    }

    /**
     * Redraws the cover from the record's thumbnail. Unlike showEncryptedCover, it always wraps
     * the computed psk in the decoder, even when the psk is empty.
     */
    fun updateCoverImage() {
        recordInfo?.let { info ->
            val deviceSnCode = info.deviceSnCode
            val pwdManager = EllaLiaManager.getPwdManager()
            val encryptMode = info.encryptMode
            val secret = info.encryptSecret
            val devicePwd = mediaChannel?.mediaConfig?.devicePassword
            val mediaConfig = mediaChannel?.mediaConfig
            val psk = pwdManager.encryptPwd(deviceSnCode, encryptMode, secret, devicePwd, mediaConfig?.isSupportTCM())
            coverAdapter.showCover(
                cloudPlugin.getWinId(),
                info.backgroudThumbUrl,
                DeviceImageDecoder(
                    EncryptedImageDecoder.identity(psk),
                    info.deviceSnCode
                )
            )
        }
    }

    /**
     * Turns off snapshot, recording and the play state on both toolbars. It does not touch speed
     * or seek controls.
     */
    fun disablePlaybackControls() {
        captureMenuItem.setEnabled(false)
        recordMenuItem.setEnabled(false)
        verticalToolBar.setPlay(false)
        horizontalToolBar.setPlay(false)
        horizontalToolBar.setRecordEnabled(false)
        horizontalToolBar.setPictureEnabled(false)
    }

    /**
     * Stops any recording, shows the error cover, disables controls and stops the stream, in that
     * order. onNetWorkChangeEvent calls it both when the network is lost and when it comes back.
     */
    private fun resetOnNetworkChange() {
        if (cloudPlugin.isRecording) {
            cloudPlugin.stopRecord()
        }
        coverAdapter.showError(cloudPlugin.getWinId(), -1)
        disablePlaybackControls()
        cloudPlugin.stopPlay(true)
    }

    // Next speed in the 1x -> 2x -> 4x -> 8x -> 16x -> 32x cycle; anything else goes back to 1x
    private fun getPlaySpeedMultiplier(): Float {
        // The cycle reads only the portrait toolbar, which onSpeedChanged and the paused-speed
        // paths keep in step with the landscape icon.
        val current = verticalToolBar.getPlaySpeed()
        var result = 1.0f
        when (current) {
            1.0f -> result = 2.0f
            2.0f -> result = 4.0f
            4.0f -> result = 8.0f
            8.0f -> result = 16.0f
            16.0f -> result = 32.0f
        }
        return result
    }

    /**
     * Caps a seek at 3 s before the end. With recordDuration 65, 63 becomes 62 and 40 stays 40. A
     * record shorter than 3 s gets a cap of zero or below.
     */
    private fun clampSeekTime(millis: Int): Int {
        return if (millis >= recordDuration - 3) recordDuration - 3 else millis
    }

    /**
     * Speed change is never allowed for header records. Otherwise it needs the current speed to be
     * 1x, a PLAYING or PAUSE state, and a known channel (cloud records always support speed change).
     */
    private fun isSpeedChangeAllowed(): Boolean {
        // Called after each play, pause or speed event to enable the portrait and landscape speed
        // controls together.
        val isHlsRecord = recordInfo?.eventType == RecordInfo.RecordEventType.CloudHeaderRecord
        val playState = cloudPlugin.getPlayState()
        return if (isHlsRecord) false
        else verticalToolBar.getPlaySpeed() == 1.0f && (playState == "PLAYING" || playState == "PAUSE") && mediaChannel != null
    }

    /**
     * Called when the cover preview closes, with whether loading failed and the key that decrypted
     * it (empty when none did).
     */
    override fun onResult(result: Any?, loadFailed: Boolean, psk: String?) {
        // Only a stream that is not paused, stopped or failed has its cover refreshed. A failed
        // load falls back to the play button.
        val success = !loadFailed
        val state = cloudPlugin.getPlayState()
        if (state != "PAUSE" && state != "STOPPED" && state != "PLAY_ERROR") {
            if (success) {
                refreshCoverState()
            } else {
                coverAdapter.resetReplayState(cloudPlugin.getWinId())
                coverAdapter.showPlayButton(cloudPlugin.getWinId())
            }
        }
        // A key from the preview becomes the source's psk only when it matches the password stored
        // for this record's device and encryption settings.
        if (!TextUtils.isEmpty(psk) && cloudPlugin.cloudSource != null) {
            val pwdManager = EllaLiaManager.getPwdManager()
            val expectedPsk = pwdManager.queryPwd(recordInfo?.deviceSnCode, recordInfo?.encryptMode, recordInfo?.encryptSecret)
            if (psk == expectedPsk) {
                cloudPlugin.cloudSource?.psk = psk!!
            }
        }
    }

    /**
     * Sets the entered password on the plugin's source when there is one, clears the cover to its
     * image, and restarts the stream, which reports back through onPlaySuccess or onPlayFailure.
     */
    override fun onPasswordConfirm(channel: Int, password: String?, showError: Boolean) {
        if (cloudPlugin.cloudSource != null) {
            password?.let { cloudPlugin.cloudSource?.psk = it }
        }
        coverAdapter.showCoverOnly(cloudPlugin.getWinId())
        startPlayback(null)
    }

    override fun cancel() {
        PlayUtils.dismissEncryptDialog(activity)
    }

    /**
     * Releases the player, the snapshot plugin, the hide timer and the download manager once the
     * fragment is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        PlayUtils.dismissEncryptDialog(activity)
        cloudPlugin.release()
        snapRecordPlugin.onDestroy()
        hideControlsTimer?.cancel()
        downloadManager?.release()
    }

    /**
     * Ignored unless the host fragment is added and visible. When the network is back but no
     * network is actually available, nothing is done.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNetWorkChangeEvent(event: EventFlags) {
        if (getHostFragment().isAdded && getHostFragment().isVisible) {
            if (event.isEnabled) {
                if (!NetworkUtils.isNetworkAvailable(AppContextHolder.getContext())) return
                // The stream is torn down and then started again, so playback restarts fresh on
                // the new network.
                resetOnNetworkChange()
                startPlayback(null)
            } else {
                activity?.let { Toast.makeText(it, R.string.no_available_network, Toast.LENGTH_LONG).show() }
                resetOnNetworkChange()
            }
        }
    }

    /**
     * The back press is handled in order: the password dialog closes first, then landscape returns
     * to portrait. Only in portrait does the base class handle it.
     */
    override fun onBackPressed(): Boolean {
        if (PlayUtils.isEncryptDialogVisible(activity)) {
            PlayUtils.dismissEncryptDialog(activity)
            return true
        } else if (flipScreenHelper.isLandscape()) {
            // Returning from landscape locks orientation and forces portrait. Returning true
            // consumes the back press.
            flipScreenHelper.setLocked(true)
            flipScreenHelper.setPortrait()
            activity?.let { UIUtils.showSystemBars(it) }
            return true
        } else {
            return super.onBackPressed()
        }
    }

    /**
     * Receives taps on the buttons drawn over the video by coverAdapter.
     */
    inner class CoverAdapterListener : PlayerCallback {

        override fun onRootClick(channel: Int) {}

        override fun onCheckPreviewClick(channel: Int) {
            if (ViewUtils2.isFastClick()) return
            showCoverPreview()
        }

        override fun onReplayClick(channel: Int) {
            if (cloudPlugin.getPlayState() == "PAUSE") {
                cloudPlugin.resume()
            } else {
                startPlayback(null)
            }
        }

        /**
         * Resumes a paused stream. Otherwise it restarts with the current cloudSource, and does
         * nothing when that is null.
         */
        override fun onPlayClick(channel: Int) {
            if (cloudPlugin.getPlayState() == "PAUSE") {
                cloudPlugin.resume()
            } else {
                cloudSource?.let { startPlayback(it) }
            }
        }

        // The lock cover (no password yet) and the wrong-password cover both open the password
        // dialog.
        override fun onLockedReplayClick(channel: Int) {
            showPasswordDialog(channel, false)
        }

        override fun onAuthFailedClick(channel: Int) {
            showPasswordDialog(channel, false)
        }

        /**
         * The index is increased before the bounds check and stays increased when the check fails.
         * For example, with 3 records at index 2 it becomes 3, recordInfo is unchanged, and a
         * later previous click goes back to index 2.
         */
        override fun onNextClick(channel: Int) {
            recordList?.let { list ->
                recordIndex++
                if (recordIndex >= 0 && recordIndex < list.size) {
                    recordInfo = list[recordIndex]
                    // A playing stream is paused before applyRecordInfo builds and starts the next
                    // record's source.
                    if (cloudPlugin.getPlayState() == "PLAYING") {
                        cloudPlugin.pauseAsync()
                    }
                    applyRecordInfo()
                }
            }
        }

        /**
         * Mirror of onNextClick. From index 0 the index becomes -1 and the record stays unchanged.
         */
        override fun onPreviousClick(channel: Int) {
            recordList?.let { list ->
                recordIndex--
                if (recordIndex >= 0 && recordIndex < list.size) {
                    recordInfo = list[recordIndex]
                    if (cloudPlugin.getPlayState() == "PLAYING") {
                        cloudPlugin.pauseAsync()
                    }
                    applyRecordInfo()
                }
            }
        }

        override fun onKnowMoreClick(channel: Int) {
            // "Know more" on the expired cover leads to the device's cloud storage page.
            val productId = DeviceInfoParser.getProductId(mediaChannel?.deviceInfo)
            val iotId = DeviceInfoParser.getIotId(mediaChannel?.deviceInfo)
            ProviderRouter.getActivityNavigationApi().openDeviceVideo(
                activity,
                productId, iotId, recordInfo?.channelIndex, 0xD6, CommonConstants.cloudRecordPlay
            )
        }

        override fun onDeviceRecordClick(channel: Int) {}

        override fun onImageCheckClick(channel: Int) {}

        override fun onCommentPopClick(channel: Int) {}

        // While playing, the cover's centre button is in its initial state and a tap on it pauses.
        override fun onIdleReplayClick(channel: Int) {
            // A tap while playing is a user pause, so seekResumePending keeps onResume from
            // resuming. onPlayPaused then resets the speed to 1x.
            if (cloudPlugin.getPlayState() == "PLAYING") {
                seekResumePending = true
                cloudPlugin.pauseAsync()
            }
        }
    }

    /**
     * Handles the portrait and landscape toolbars, which share this single listener instance.
     */
    inner class ToolBarListener : com.mm.android.iot_play_module.ui.ToolBarListener {
        override fun onToolBarClick(view: View?, action: Int) {
            when (action) {
                // Action 2 switches to landscape from portrait only.
                2 -> {
                    if (!flipScreenHelper.isLandscape()) {
                        flipScreenHelper.setLandscape()
                    }
                }
                3 -> {
                    // Sound state 1 means audio is on, the same value onSoundChanged sets.
                    if (verticalToolBar.getSoundState() == 1) {
                        cloudPlugin.stopAudio(true)
                    } else {
                        cloudPlugin.startAudio(true)
                    }
                }
                6 -> {
                    if (recordInfo != null) toggleRecording()
                }
                7 -> {
                    if (recordInfo != null) takeSnapshot()
                }
                // Action 9 is play or pause. A pause from here is a user pause, just like
                // onIdleReplayClick, and a stopped stream restarts with cloudSource.
                9 -> {
                    when (cloudPlugin.getPlayState()) {
                        "PAUSE" -> cloudPlugin.resume()
                        "PLAYING" -> {
                            seekResumePending = true
                            cloudPlugin.pauseAsync()
                        }
                        else -> {
                            cloudSource?.let { startPlayback(it) }
                        }
                    }
                }
                // Same speed logic as the landscape speed button in onClick.
                13 -> {
                    val playSpeed = getPlaySpeedMultiplier()
                    val state = cloudPlugin.getPlayState()
                    when (state) {
                        "PAUSE" -> {
                            verticalToolBar.setPlaySpeed(playSpeed)
                            landscapeSpeedChangeIv.setImageLevel(playSpeed)
                            cloudPlugin.cloudSource?.speed = playSpeed
                        }
                        "PLAYING" -> cloudPlugin.setPlaySpeed(playSpeed)
                    }
                }
            }
        }
    }

    inner class PlaybackStateAdapter : UiEventObserver() {
        // A touch on the video window selects it.
        override fun onQualityChanged(orientation: Int) {
            super.onQualityChanged(orientation)
            // Each UI event on the video window restarts the auto-hide countdown.
            hideControlsTimer?.start()
        }
    }

    /**
     * Connects seek gestures on both toolbars' progress bars to the cloud source.
     */
    inner class ProgressBarListener : RecordProgressBar.RecordProgressBarListener {
        override fun onSeekProgress(bar: RecordProgressOwner?, progress: Int) {
            // progress is in seconds from the record start. For example, a start of 10000 ms and
            // progress 5 set a start time of 15000 ms.
            val targetTime = if (recordInfo != null && cloudSource != null) recordInfo?.startTime?.plus(progress * 1000) else null
            targetTime?.let { cloudSource?.setStartTime(it) }
        }

        override fun onTouchDown(bar: RecordProgressOwner?) {}

        override fun onCurrentTimeChanged(bar: RecordProgressOwner?, timeRange: String?) {}

        override fun onEndTimeChanged(bar: RecordProgressOwner?, timeStr: String?) {}

        /**
         * Only warns while recording; the seek itself still goes ahead.
         */
        override fun onSeekStart(bar: RecordProgressOwner?) {
            if (cloudPlugin.isRecording) {
                activity?.let { Toast.makeText(it, R.string.play_record_no_drag_while_recordings, Toast.LENGTH_LONG).show() }
            }
        }

        override fun onSeekStop(bar: RecordProgressOwner?, position: Int) {
            // Position 0 is sent as 1 s, and others are capped by clampSeekTime. With
            // recordDuration 65, position 64 seeks to 62 s.
            val seekSeconds = if (position == 0) 1.toLong() else clampSeekTime(position).toLong()
            // The stream is stopped first, then the offset is stored and playback restarts from
            // it.
            cloudPlugin.stopPlay(false)
            if (recordInfo != null && cloudSource != null) {
                cloudSource?.offsetTime = seekSeconds.toInt()
                startPlayback(null)
            }
        }
    }

    /**
     * Maps every player event to the cover, toolbar and menu states.
     */
    inner class PlayerStateListener : PlayObserverAdapter() {
        override fun onPlayFailure(channel: Int, error: Int, path: String?) {
            super.onPlayFailure(channel, error, path)
            LogUtils.debug("29217", "onPlayFailure(LCMediaDeviceRecordPlaybackFragment.kt:711)------->>$error")
            // Errors that ErrorCodeMapper classes as device-offline or network are handled as
            // password problems. The cover is locked unless it was a network error, and the dialog
            // opens with its hint only for a network error.
            val needPassword = ErrorCodeMapper.INSTANCE.isDeviceOfflineError(error) || ErrorCodeMapper.INSTANCE.isNetworkError(error)
            if (needPassword) {
                streamType = error.toString()
                val isPskEmpty = ErrorCodeMapper.INSTANCE.isNetworkError(error)
                coverAdapter.setLocked(channel, !ErrorCodeMapper.INSTANCE.isNetworkError(error))
                val dialog = PlayUtils.findEncryptDialog(activity)
                // When the password dialog is already open, it shows a wrong-password message
                // instead of opening a second dialog.
                if (dialog != null && dialog.isVisible) {
                    dialog.showErrorMessage(R.string.device_manager_password_error)
                } else {
                    showPasswordDialog(channel, isPskEmpty)
                }
            } else {
                coverAdapter.showError(cloudPlugin.getWinId(), error)
            }
            // After any failure, recording stops and snapshot, record, speed and seeking are
            // disabled. Play stays enabled on both toolbars so the user can retry.
            cloudPlugin.stopRecord()
            captureMenuItem.setEnabled(false)
            recordMenuItem.setEnabled(false)
            horizontalToolBar.setPictureEnabled(false)
            horizontalToolBar.setRecordEnabled(false)
            verticalToolBar.setSpeedChangeEnabled(false)
            verticalToolBar.setPlay(false)
            verticalToolBar.setPlayEnabled(true)
            verticalToolBar.setRecordProgressBarTouchable(false)
            horizontalToolBar.setRecordProgressBarTouchable(false)
            horizontalToolBar.setPlay(false)
            horizontalToolBar.setPlayEnabled(true)
            landscapeSpeedChangeIv.isEnabled = false
            horizontalToolBar.setPictureEnabled(false)
        }

        /**
         * While loading, every control is disabled, play included, until success or failure
         * arrives.
         */
        override fun onPlayLoading(channel: Int) {
            super.onPlayLoading(channel)
            coverAdapter.showCoverOnly(cloudPlugin.getWinId())
            captureMenuItem.setEnabled(false)
            recordMenuItem.setEnabled(false)
            horizontalToolBar.setPictureEnabled(false)
            horizontalToolBar.setRecordEnabled(false)
            horizontalToolBar.setPlayEnabled(false)
            verticalToolBar.setSpeedChangeEnabled(false)
            verticalToolBar.setPlay(false)
            verticalToolBar.setPlayEnabled(false)
            verticalToolBar.setRecordProgressBarTouchable(false)
            horizontalToolBar.setRecordProgressBarTouchable(false)
            horizontalToolBar.setPlay(false)
            landscapeSpeedChangeIv.isEnabled = false
            horizontalToolBar.setPictureEnabled(false)
        }

        override fun onPlaySuccess(channel: Int) {
            super.onPlaySuccess(channel)
            // The debug overlay is filled from the plugin once the stream starts.
            coverAdapter.showDebugInfo(channel, cloudPlugin.getDebugInfo())
            // Audio is restarted only when the toolbar already showed sound as on.
            val plugin = if (verticalToolBar.getSoundState() == 1) cloudPlugin else null
            plugin?.let { it.startAudio(false) }
            captureMenuItem.setEnabled(true)
            // Local recording is offered only at 1x speed.
            recordMenuItem.setEnabled(verticalToolBar.getPlaySpeed() == 1.0f)
            horizontalToolBar.setPictureEnabled(true)
            horizontalToolBar.setRecordEnabled(true)
            verticalToolBar.setSpeedChangeEnabled(isSpeedChangeAllowed())
            verticalToolBar.setPlayEnabled(true)
            verticalToolBar.setPlay(true)
            verticalToolBar.setRecordProgressBarTouchable(true)
            horizontalToolBar.setRecordProgressBarTouchable(true)
            horizontalToolBar.setPlay(true)
            horizontalToolBar.setPlayEnabled(true)
            landscapeSpeedChangeIv.isEnabled = isSpeedChangeAllowed()
            horizontalToolBar.setPictureEnabled(true)
            // A psk that let the stream play is saved for the source's device id and used to
            // decode the cover.
            cloudPlugin.cloudSource?.let { source ->
                if (!TextUtils.isEmpty(source.psk)) {
                    EllaLiaManager.getPwdManager().savePwd(source.did, source.psk)
                    showEncryptedCover(source.psk)
                }
            }
            PlayUtils.dismissEncryptDialog(activity, channel)
        }

        override fun onStreamSpeed(channel: Int, volume: Int) {
            super.onStreamSpeed(channel, volume)
            coverAdapter.addBytes(channel, volume)
        }

        /**
         * When recording fails or ends, the record button is cleared and seeking is allowed again.
         */
        override fun onRecordFailed(channel: Int) {
            super.onRecordFailed(channel)
            snapRecordPlugin.onRecordFailed()
            recordMenuItem.setSelected(false)
            horizontalToolBar.setRecord(0)
            coverAdapter.stopRecording(channel)
            horizontalToolBar.setRecordProgressBarTouchable(true)
            verticalToolBar.setRecordProgressBarTouchable(true)
        }

        override fun onRecordSuccess(channel: Int, filePath: String, code: Int) {
            super.onRecordSuccess(channel, filePath, code)
            snapRecordPlugin.onRecordFinished(filePath, code)
            recordMenuItem.setSelected(false)
            horizontalToolBar.setRecord(0)
            coverAdapter.stopRecording(channel)
            horizontalToolBar.setRecordProgressBarTouchable(true)
            verticalToolBar.setRecordProgressBarTouchable(true)
        }

        /**
         * Seeking is blocked on both bars while a recording runs, and onRecordFailed or
         * onRecordSuccess lifts the block.
         */
        override fun onRecordStart(channel: Int) {
            super.onRecordStart(channel)
            recordMenuItem.setSelected(true)
            horizontalToolBar.setRecord(1)
            coverAdapter.startRecording(channel)
            horizontalToolBar.setRecordProgressBarTouchable(false)
            verticalToolBar.setRecordProgressBarTouchable(false)
        }

        override fun onSnapshotFailed(channel: Int) {
            super.onSnapshotFailed(channel)
            snapRecordPlugin.onCaptureFailed()
        }

        override fun onSnapshotSuccess(channel: Int, path: String) {
            super.onSnapshotSuccess(channel, path)
            snapRecordPlugin.displayRecordedFile(path, true)
        }

        override fun onSoundChanged(channel: Int, isOpen: Boolean) {
            val sound = if (isOpen) 1 else 0
            verticalToolBar.setSound(sound)
            horizontalToolBar.setSound(sound)
        }

        /**
         * At the end of the stream, recording stops, the refresh replay cover is shown, both
         * timelines reset and the controls are disabled.
         */
        override fun onPlayFinished(channel: Int) {
            cloudPlugin.stopRecord()
            coverAdapter.showRefreshReplay(cloudPlugin.getWinId())
            mediaChannel?.let {
                val vasRight = it.vasRights.vasRights
                val isTslRecord = "3" == vasRight?.vasCurrentStrategyType
                val isRecordDeleted = "3" == recordInfo?.strategyType
                // The VIP replay hint appears only when the record's strategyType is "3", the
                // channel's strategy type is "3" or cloudStorage is 0 or 3, and the channel is not
                // shared.
                if (isRecordDeleted) {
                    if (isTslRecord || it.cloudStorage == 0 || it.cloudStorage == 3) {
                        if (!it.rulesConfig.isShare()) {
                            coverAdapter.showVipReplayHint(cloudPlugin.getWinId(), false)
                        }
                    }
                }
            }
            verticalToolBar.resetPlayback()
            horizontalToolBar.reset()
            // The offset is cleared, so the next start plays from the beginning.
            cloudSource?.offsetTime = 0
            disablePlaybackControls()
        }

        /**
         * Any pause stops recording and shows the play button. The replay overlay appears only in
         * portrait.
         */
        override fun onPlayPaused(channel: Int) {
            cloudPlugin.stopRecord()
            coverAdapter.showPlayButton(cloudPlugin.getWinId())
            coverAdapter.setReplayVisible(channel, !flipScreenHelper.isLandscape())
            // After a user pause, the speed goes back to 1x on the source, the toolbar and the
            // landscape icon.
            if (seekResumePending) {
                cloudPlugin.cloudSource?.speed = 1.0f
                verticalToolBar.setPlaySpeed(1.0f)
                landscapeSpeedChangeIv.setImageLevel(1.0f)
            }
            verticalToolBar.setSpeedChangeEnabled(isSpeedChangeAllowed())
            landscapeSpeedChangeIv.isEnabled = isSpeedChangeAllowed()
            disablePlaybackControls()
        }

        /**
         * timestamp is in seconds and startTime in milliseconds. For example, a timestamp of 25
         * with a start of 10000 ms stores an offset of 15 s.
         */
        override fun onPlayTime(channel: Int, timestamp: Long) {
            verticalToolBar.setCurrentTime(timestamp)
            horizontalToolBar.setCurrentTime(timestamp)
            if (cloudPlugin.cloudSource != null) {
                cloudPlugin.cloudSource?.offsetTime = ((timestamp * 1000) - recordInfo!!.startTime).toInt() / 1000
            }
        }

        /**
         * A speed change stops any recording. The record controls turn on only while playing at
         * 1x.
         */
        override fun onSpeedChanged(channel: Int, fromSpeed: Float, toSpeed: Float) {
            super.onSpeedChanged(channel, fromSpeed, toSpeed)
            if (cloudPlugin.isRecording) {
                cloudPlugin.stopRecord()
            }
            verticalToolBar.setPlaySpeed(toSpeed)
            landscapeSpeedChangeIv.setImageLevel(toSpeed)
            val isSlowSpeed = cloudPlugin.getPlayState() == "PLAYING" && toSpeed == 1.0f
            verticalToolBar.setSpeedChangeEnabled(isSpeedChangeAllowed())
            landscapeSpeedChangeIv.isEnabled = isSpeedChangeAllowed()
            recordMenuItem.setEnabled(isSlowSpeed)
            horizontalToolBar.setRecordEnabled(isSlowSpeed)
            horizontalToolBar.setRecordProgressBarTouchable(true)
            verticalToolBar.setRecordProgressBarTouchable(true)
        }
    }
}

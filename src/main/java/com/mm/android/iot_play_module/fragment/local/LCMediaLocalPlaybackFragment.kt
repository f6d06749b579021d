/*
 * Plays a single local recording file, with portrait and landscape controls for snapshot, sound,
 * seek, share, delete, rename, export and hand-off to a video editor. The file path is read in
 * initData and feeds a lazily built LCLocalSource and LCLocalPlugin; bindView then wires the views
 * and both toolbars, whose button and seek callbacks call back into the plugin. The plugin reports
 * through PlayerCallback, which turns the snapshot, sound, play and seek controls on or off and
 * updates the cover and time labels. Rename results arrive as EventBus events only while the
 * fragment is resumed, export results come through the ExportListener methods, and
 * onPause/onResume pause and resume playback unless the user paused it.
 */
package com.mm.android.iot_play_module.fragment.local

import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import com.lc.media.components.local_play.LCLocalPlugin
import com.lc.media.components.local_play.LCLocalSource
import com.lc.media.components.local_play.observer.LocalPlayObserver
import com.lc.media.components.ui.observer.UiEventObserver
import com.lc.video.videolib.ui.WelcomeActivity
import com.lc.video.videolib.utils.VideoLibInitializer
import com.mm.android.iot_play_module.R
import com.mm.android.iot_play_module.export.ExportTask
import com.mm.android.iot_play_module.ui.HorizontalPlaybackToolBar
import com.mm.android.iot_play_module.ui.ImageViewWithTextLabelLayout
import com.mm.android.iot_play_module.ui.RecordProgressBar
import com.mm.android.iot_play_module.ui.RecordProgressOwner
import com.mm.android.iot_play_module.ui.VerticalPlaybackToolBar
import com.mm.android.mobilecommon.dialog.LCAlertDialog
import com.mm.android.mobilecommon.dialog.LocalFileRenameDialog
import com.mm.android.mobilecommon.eventbus.event.Event
import com.mm.android.mobilecommon.eventbus.event.StringEvent
import com.mm.android.mobilecommon.eventbus.event.payload.PayloadEvent
import com.mm.android.mobilecommon.utils.FileUtils2
import com.mm.android.mobilecommon.dialog2.AutoHideTimer
import com.mm.android.mobilecommon.takephoto.uitl.TUriParse
import com.mm.android.mobilecommon.utils.LogUtils
import com.mm.android.mobilecommon.utils.UIUtils
import com.mm.android.mobilecommon.utils.ViewUtils2
import com.mm.android.mobilecommon.widget.CommonTitle
import com.mm.android.oemconfigmodule.app.AppConfigProvider
import com.mm.android.unifiedapimodule.ProviderRouter
import com.mm.base.play_commponent.base_play.BasePlayFragment
import com.mm.base.play_commponent.utils.RecordFileUtils
import com.mm.download.bean.DownloadTask
import com.mm.download.database.DownloadManager2
import com.mm.snap_record.plugin.SnapRecordPluginEx
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.File

/**
 * Views wired in bindView register this fragment as their click listener, so onClick dispatches
 * them, while the title bar and ExportTask call back through the two implemented interfaces.
 */
class LCMediaLocalPlaybackFragment : BasePlayFragment(), CommonTitle.OnTitleClickListener,
    ExportTask.ExportListener {

    companion object {
        /**
         * Used only as the request code of the share chooser on API levels above 29.
         */
        private const val EXPORT_REQUEST_CODE = 113
    }

    /**
     * Path of the played file; bindView and most handlers dereference it with !!, so it must be
     * set before the view is bound, and a successful rename replaces it.
     */
    private var filePath: String? = null
    /**
     * Set to true by startExport and back to false on export result 2 or after showConvertResult
     * runs.
     */
    private var exporting: Boolean = false
    /**
     * Created in bindView with a 3000 ms delay and restarted on entering landscape and on quality
     * changes.
     */
    private var autoHideTimer: AutoHideTimer? = null
    private var playDuration: Int = 0
    /**
     * Set to true when the toolbar play button pauses and to false when onPause pauses, so
     * onResume resumes only pauses that the lifecycle caused.
     */
    private var pausedByUser: Boolean = false
    private lateinit var videoContainer: ViewGroup
    private var exportTask: ExportTask? = null

    private lateinit var titleBar: CommonTitle
    private lateinit var landscapeTopToolbar: RelativeLayout
    private lateinit var landscapeTitle: TextView
    private lateinit var landscapeLockButton: ImageView
    private lateinit var landscapeRightToolbar: LinearLayout
    private lateinit var exportButton: ImageView
    private lateinit var cutButton: ImageView
    private lateinit var mediaControlLayout: RelativeLayout
    private lateinit var videoCutLayout: LinearLayout
    private lateinit var landscapeBackButton: ImageView
    private lateinit var verticalToolBar: VerticalPlaybackToolBar
    private lateinit var horizontalToolBar: HorizontalPlaybackToolBar

    private lateinit var captureOption: ImageViewWithTextLabelLayout
    private lateinit var deleteOption: ImageViewWithTextLabelLayout
    private lateinit var renameOption: ImageViewWithTextLabelLayout

    /**
     * Download record whose file path equals filePath, found in initData; rename updates it and
     * delete removes it.
     */
    private var downloadTask: DownloadTask? = null
    /**
     * Changes only when startAudio or stopAudio returns true, so it follows the real audio state;
     * onPlayStopped restarts audio when it is true.
     */
    private var soundEnabled: Boolean = false

    private val snapRecordPlugin by lazy { SnapRecordPluginEx(this@LCMediaLocalPlaybackFragment) }
    /**
     * Receives this fragment, and is the adapter that shows the cover, waiting, play and replay
     * states for the plugin's window id.
     */
    private val coverAdapter = LCLocalCoverAdapter(this@LCMediaLocalPlaybackFragment)
    /**
     * Posts the delayed export-result toast; onDestroyView clears all its callbacks so no toast
     * fires after the view is gone.
     */
    private val handler = Handler()

    private val progressBarListener by lazy {
        object : RecordProgressBar.RecordProgressBarListener {
            override fun onTouchDown(owner: RecordProgressOwner?) {
                // The toast only warns; dragging is not blocked here.
                if (localPlugin.isRecording) {
                    activity?.let { Toast.makeText(it, R.string.play_record_no_drag_while_recordings, 1).show() }
                }
            }

            /**
             * Seeks only while a file is loaded (paused or playing); in any other state the offset
             * is dropped and playback starts over from localSource.
             */
            override fun onSeekStop(owner: RecordProgressOwner?, offset: Int) {
                val state = localPlugin.getPlayState()
                when {
                    state == "PAUSE" || state == "PLAYING" -> {
                        // Offset 0 is sent as 1, and other offsets go through adjustSeekPosition,
                        // so with playDuration 20 a release at 19 seeks to 16.
                        localPlugin.seek(if (offset == 0) 1L else adjustSeekPosition(offset).toLong())
                    }
                    else -> localPlugin.playLocalFile(localSource)
                }
            }

            override fun onCurrentTimeChanged(owner: RecordProgressOwner?, newTime: String?) {}
            override fun onSeekProgress(owner: RecordProgressOwner?, offset: Int) {}
            override fun onSeekStart(owner: RecordProgressOwner?) {}
            override fun onEndTimeChanged(owner: RecordProgressOwner?, endTime: String?) {}
        }
    }

    private val toolBarListener by lazy {
        object : com.mm.android.iot_play_module.ui.ToolBarListener {
            /**
             * Both toolbars share this listener, so one button code behaves the same in portrait
             * and landscape.
             */
            override fun onToolBarClick(view: View?, button: Int) {
                when (button) {
                    // Button 7 takes a snapshot stored under the device id read from the file
                    // path.
                    7 -> captureSnapshot(
                        RecordFileUtils.getDeviceIdFromPath(filePath!!)
                    )

                    // Button 9 toggles play: resume when paused, pause and mark pausedByUser when
                    // playing, else start the file from scratch.
                    9 -> when (localPlugin.getPlayState()) {
                        "PAUSE" -> localPlugin.resumeIfPaused()
                        "PLAYING" -> {
                            pausedByUser = true
                            localPlugin.pauseIfPlaying()
                        }
                        else -> localPlugin.playLocalFile(localSource)
                    }

                    // Button 3 toggles sound; both toolbars get 1 after audio starts and 0 after
                    // it stops, and nothing changes if the plugin call returns false.
                    3 -> {
                        if (soundEnabled) {
                            if (localPlugin.stopAudio(true)) {
                                soundEnabled = false
                                verticalToolBar.setSound(0)
                                horizontalToolBar.setSound(0)
                            }
                        } else {
                            if (localPlugin.startAudio(true)) {
                                soundEnabled = true
                                verticalToolBar.setSound(1)
                                horizontalToolBar.setSound(1)
                            }
                        }
                    }

                    // Button 2 only switches to landscape; returning to portrait goes through
                    // onBackPressed.
                    2 -> if (!flipScreenHelper.isLandscape()) {
                        flipScreenHelper.setLandscape()
                    }
                }
            }
        }
    }

    /**
     * Built on first use with the filePath at that moment; later renames update the plugin's own
     * source rather than this object.
     */
    private val localSource by lazy {
        val source = LCLocalSource()
        source.filePath = filePath
        source
    }

    /**
     * First touched in bindView, so requireContext needs the fragment attached; the observers
     * added here are what drive PlayerCallback and PlaybackUiCallback, and they touch lateinit
     * views that bindView assigns.
     */
    private val localPlugin by lazy {
        val plugin = LCLocalPlugin(requireContext())
        plugin.setCoverViewAdapter(coverAdapter)
        plugin.addObserver(PlayerCallback())
        plugin.addWindowObserver(PlaybackUiCallback())
        plugin
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // filePath is restored only when the saved bundle has the "file_path" key; otherwise it
        // keeps its current value.
        if (savedInstanceState != null && savedInstanceState.containsKey("file_path")) {
            filePath = savedInstanceState.getString("file_path")
            // The first task whose path equals filePath wins; with no match downloadTask stays
            // null and rename and delete skip the download database.
            for (task in DownloadManager2.getInstance().allTasks) {
                if (task.getmFilePath() == filePath) {
                    downloadTask = task
                    break
                }
            }
        }
    }

    override fun bindView(rootView: View?) {
        rootView ?: return
        videoContainer = rootView.findViewById(R.id.video_view)
        // The player view is added before the record overlay, so the overlay is drawn on top of
        // the video.
        videoContainer.addView(localPlugin.createView(layoutInflater, videoContainer, 0))
        videoContainer.addView(snapRecordPlugin.createRecordView(layoutInflater, videoContainer))

        // 0.5625 gives a 16:9 box in portrait; a 1080-pixel-wide screen gets a height of 607.
        val aspectRatio = 0.5625
        val screenWidth = requireActivity().resources.displayMetrics.widthPixels
        val params = videoContainer.layoutParams
        params.height = (screenWidth * aspectRatio).toInt()
        videoContainer.layoutParams = params

        captureOption = rootView.findViewById(R.id.iv_first_icon)
        captureOption.setOnClickListener(this)

        deleteOption = rootView.findViewById(R.id.iv_second_icon)
        deleteOption.setOnClickListener(this)

        renameOption = rootView.findViewById(R.id.iv_third_icon)
        renameOption.setOnClickListener(this)

        landscapeLockButton = rootView.findViewById(R.id.iv_landscape_lock)
        landscapeLockButton.setOnClickListener(this)

        // These Int tags are what onClick dispatches on: 1 is snapshot, 4 is delete, 8 is rename.
        captureOption.tag = 1
        deleteOption.tag = 4
        renameOption.tag = 8

        // Snapshot stays disabled until a PlayerCallback handler turns it on.
        captureOption.setEnabled(false)
        captureOption.setImageAndLabelVisibility(R.drawable.play_module_livepreview_icon_screenshot_selector, false)
        captureOption.setText(R.string.play_module_btn_snapshot_tip)

        deleteOption.setImageAndLabelVisibility(R.drawable.play_module_playback_vertical_icon_delete_selector, false)
        deleteOption.setText(R.string.common_delete)

        renameOption.setImageAndLabelVisibility(R.drawable.play_module_playback_vertical_icon_rename_selector, false)
        renameOption.setText(R.string.common_rename)

        // The cover image is the recording's thumbnail path, loaded as a file URI until playback
        // replaces it.
        val thumbnailPath = RecordFileUtils.toThumbnailPath(filePath!!)
        coverAdapter.loadCover(localPlugin.getWinId(), "file://$thumbnailPath")

        // The value from getRecordIndexFromPath is the initial end time of both toolbars until
        // onProgress replaces it.
        val duration = RecordFileUtils.getRecordIndexFromPath(filePath!!)

        verticalToolBar = rootView.findViewById(R.id.vertical_tool_bar)
        verticalToolBar.setRelativeStartTime(0L)
        verticalToolBar.setRelativeEndTime(duration.toLong())

        horizontalToolBar = rootView.findViewById(R.id.play_back_landscape_bottom_toolbar_layout)
        horizontalToolBar.setRelativeStartTime(0L)
        horizontalToolBar.setRelativeEndTime(duration.toLong())

        coverAdapter.showPlayIcon(localPlugin.getWinId())
        horizontalToolBar.resetTimeTexts()
        horizontalToolBar.setRecordProgressBarListener(progressBarListener)
        horizontalToolBar.setToolBarListener(toolBarListener)
        verticalToolBar.setRecordProgressBarListener(progressBarListener)
        verticalToolBar.setToolBarListener(toolBarListener)
        verticalToolBar.resetPlayback()
        // Seeking and play are locked until the plugin reports a state that allows them.
        verticalToolBar.setRecordProgressBarTouchable(false)
        horizontalToolBar.setRecordProgressBarTouchable(false)
        horizontalToolBar.setPlayEnabled(false)
        horizontalToolBar.setViewVisible(6, false)

        landscapeBackButton = rootView.findViewById(R.id.iv_landscape_preview_back)
        landscapeBackButton.setOnClickListener(this)

        rootView.findViewById<ImageView>(R.id.iv_landscape_preview_share)
            .setOnClickListener(this)

        titleBar = rootView.findViewById(R.id.common_title)
        titleBar.setOnTitleClickListener(this)
        titleBar.setVisibleBottom(8)
        titleBar.setIconLeft(R.drawable.common_image_nav_back)
        titleBar.setTitleGravity(Gravity.START)
        titleBar.setTitleRight(R.drawable.play_module_common_title_share_selector)
        val title = RecordFileUtils.getTitleFromPath(filePath!!)
        titleBar.setTitleTextCenter(title)

        landscapeTitle = rootView.findViewById(R.id.tv_landscape_title)
        landscapeTitle.text = title

        landscapeTopToolbar = rootView.findViewById(R.id.play_back_landscape_top_toolbar_layout)
        landscapeRightToolbar = rootView.findViewById(R.id.play_back_landscape_right_toolbar_layout)
        mediaControlLayout = rootView.findViewById(R.id.media_playback_controller)

        // In landscape, onStart flips the three landscape bars between visible and invisible, and
        // onFinish hides all three once the timer runs out.
        autoHideTimer = AutoHideTimer(3000L, object : AutoHideTimer.AutoHideListener {
            override fun onStart() {
                if (flipScreenHelper.isLandscape()) {
                    if (landscapeTopToolbar.visibility == View.VISIBLE) {
                        landscapeTopToolbar.visibility = View.INVISIBLE
                        horizontalToolBar.visibility = View.INVISIBLE
                        landscapeRightToolbar.visibility = View.INVISIBLE
                    } else {
                        landscapeTopToolbar.visibility = View.VISIBLE
                        horizontalToolBar.visibility = View.VISIBLE
                        landscapeRightToolbar.visibility = View.VISIBLE
                    }
                }
            }

            override fun onFinish() {
                landscapeTopToolbar.visibility = View.INVISIBLE
                horizontalToolBar.visibility = View.INVISIBLE
                landscapeRightToolbar.visibility = View.INVISIBLE
            }
        })
        autoHideTimer!!.start()

        exportButton = rootView.findViewById(R.id.audio_file_explort)
        cutButton = rootView.findViewById(R.id.audio_file_cut)

        exportButton.setOnClickListener(this)
        cutButton.setOnClickListener(this)
        // Export is offered only on API level 29 and above.
        exportButton.visibility = if (Build.VERSION.SDK_INT >= 29) View.VISIBLE else View.GONE

        videoCutLayout = rootView.findViewById(R.id.video_cut_layout)
        // The cut entry is shown only when the app config reports the base type.
        if (AppConfigProvider.getInstance().isBaseType()) {
            videoCutLayout.visibility = View.VISIBLE
        } else {
            videoCutLayout.visibility = View.GONE
        }
    }

    override fun getRootLayoutId(): Int = R.layout.iot_play_module_fragment_local_play_back_layout

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Lets flipScreenHelper follow device rotation; the delete dialog turns this off while it
        // is open.
        flipScreenHelper.enableOrientationListener()
    }

    /**
     * In landscape, Back unlocks, rotates to portrait, restores the system bars and is consumed;
     * in portrait it goes to the base class.
     */
    override fun onBackPressed(): Boolean {
        if (flipScreenHelper.isLandscape()) {
            flipScreenHelper.setLocked(false)
            flipScreenHelper.setPortrait()
            activity?.let { UIUtils.showSystemBars(it) }
            return true
        }
        return super.onBackPressed()
    }

    /**
     * Views with an Int tag are handled first and return early; all other views are matched by id.
     */
    override fun onClick(view: View?) {
        val tag = view?.tag
        if (tag is Int) {
            when (tag) {
                1 -> {
                    // The fast-click guard drops repeated taps so one tap makes one snapshot.
                    if (ViewUtils2.isFastClick()) return
                    val deviceId = RecordFileUtils.getDeviceIdFromPath(filePath!!)
                    captureSnapshot(deviceId)
                }

                4 -> {
                    // Rotation is held off while the dialog is open; cancel turns it back on, and
                    // confirm finishes the activity instead.
                    flipScreenHelper.disableOrientationListener()
                    val context = activity ?: return
                    val dialog = LCAlertDialog.Builder(context)
                    dialog.setTitle(R.string.play_file_is_delete_the_file)
                    dialog.setLeftButton(R.string.common_cancel) { d, which, checked ->
                        onDeleteCancelled(d, which, checked)
                    }
                    dialog.setRightButton(R.string.common_delete) { d, which, checked ->
                        onDeleteConfirmed(d, which, checked)
                    }
                    dialog.build().show(requireActivity().supportFragmentManager, "LCAlertDialog")
                }

                // The dialog's result comes back as a PayloadEvent that onMessageEvent handles.
                8 -> {
                    if (filePath == null) return
                    if (activity == null) return
                    val title = RecordFileUtils.getTitleFromPath(filePath!!)
                    LocalFileRenameDialog.newInstance(
                        title,
                        R.string.play_file_rename,
                        R.string.play_module_common_cancel_formatted,
                        R.string.play_module_common_confirm_formatted
                    ).show(
                        requireActivity().supportFragmentManager,
                        LCMediaLocalPlaybackFragment::class.java.name
                    )
                }
            }
            // Stops tagged views from also reaching the id branch below.
            return
        }

        when (view?.id) {
            // Replay resumes a paused file; in every other state it starts the file again from
            // localSource.
            R.id.iv_replay, R.id.tv_replay_description -> {
                if (localPlugin.getPlayState() == "PAUSE") {
                    localPlugin.resumeIfPaused()
                } else {
                    localPlugin.playLocalFile(localSource)
                }
            }

            R.id.iv_landscape_preview_back -> onBackPressed()
            R.id.iv_landscape_preview_share -> shareVideo()
            R.id.iv_landscape_lock -> toggleLandscapeLock()
            R.id.audio_file_explort -> startExport()
            R.id.audio_file_cut -> {
                if (ViewUtils2.isFastClick()) return
                openVideoEditor()
            }
        }
    }

    /**
     * Landscape fills the screen with the video and swaps to the landscape bars; portrait restores
     * the 16:9 height and the portrait controls.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (flipScreenHelper.isLandscape()) {
            activity?.let { UIUtils.hideNavigationBar(it) }
            // -1 is MATCH_PARENT for both dimensions.
            videoContainer.layoutParams.width = -1
            videoContainer.layoutParams.height = -1
            autoHideTimer?.start()
            titleBar.visibility = View.GONE
            mediaControlLayout.visibility = View.GONE
            verticalToolBar.visibility = View.GONE
            landscapeTopToolbar.visibility = View.VISIBLE
            horizontalToolBar.visibility = View.VISIBLE
            landscapeRightToolbar.visibility = View.VISIBLE
        } else {
            // Returning to portrait clears an active lock through toggleLandscapeLock, which also
            // updates the button; otherwise the button just mirrors the lock state.
            if (flipScreenHelper.isLocked()) {
                toggleLandscapeLock()
            } else {
                landscapeLockButton.isSelected = flipScreenHelper.isLocked()
            }
            activity?.let { UIUtils.showSystemBars(it) }
            val aspectRatio = 0.5625
            val screenWidth = requireActivity().resources.displayMetrics.widthPixels
            val params = videoContainer.layoutParams
            params.height = (screenWidth * aspectRatio).toInt()
            videoContainer.layoutParams = params
            titleBar.visibility = View.VISIBLE
            mediaControlLayout.visibility = View.VISIBLE
            verticalToolBar.visibility = View.VISIBLE
            landscapeTopToolbar.visibility = View.GONE
            horizontalToolBar.visibility = View.GONE
            landscapeRightToolbar.visibility = View.GONE
        }
        // The snapshot and record overlay is told about every change, after this fragment's own
        // layout.
        snapRecordPlugin.onConfigurationChanged(newConfig)
    }

    /**
     * The timer stops and pending export toasts are dropped before the plugin is released, so no
     * callback touches a released player.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        autoHideTimer?.stop()
        handler.removeCallbacksAndMessages(null)
        localPlugin.release()
    }

    override fun onDestroy() {
        super.onDestroy()
        snapRecordPlugin.onDestroy()
    }

    override fun onExportProgress(progress: Float) {}

    /**
     * When the activity is gone or finishing, only the progress view is dismissed and exporting is
     * left as it was.
     */
    override fun onExportResult(result: Int, totalCount: Int, remaining: Int) {
        if (activity != null && !requireActivity().isFinishing) {
            // Result 2 only clears the exporting flag and the progress view. Any other result is
            // reported after 2000 ms.
            if (result == 2) {
                exporting = false
                dismissProgress()
                return
            }
            // $1$ takes totalCount and $2$ takes totalCount minus remaining; with 3 files and 1
            // remaining they become 3 and 2.
            val template = getString(R.string.me_localfile_mp4_convert_result)
            val message = StringBuffer(
                template.replace("$1$", "" + totalCount).replace("$2$", "" + (totalCount - remaining))
            )
            // The toast runs on the main thread through handler, and onDestroyView cancels it if
            // the view goes first.
            handler.postDelayed({ showConvertResult(result, message) }, 2000L)
            return
        }
        dismissProgress()
    }

    /**
     * Delivered on the main thread and only while registered, which onResume and onPause limit to
     * the resumed state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onMessageEvent(event: StringEvent) {
        if (event is PayloadEvent && "event_message_rename_success" == event.getMessage()) {
            val newName = event.getPayload() as String
            // substring assumes filePath starts with the record directory, so its length is at
            // least the directory's.
            val videoDirLen = ProviderRouter.getAppProvider().getRecordDirectory().length
            val replaced = filePath!!
                .substring(videoDirLen)
                .split("_".toRegex())
                .toTypedArray()
            // The part after the directory is split on underscores; for example "a_b_c.mp4" gives
            // 3 parts and takes renameRecordPath, while four or more parts take
            // replaceRecordTitle.
            val newPath = if (replaced.size < 4) {
                RecordFileUtils.renameRecordPath(filePath!!, newName)
            } else {
                RecordFileUtils.replaceRecordTitle(filePath!!, newName)
            }
            // The thumbnail is renamed first and the video rename goes ahead even when no thumbnail
            // exists; a moved thumbnail is moved back if the video rename fails.
            val thumbRenamed = FileUtils2.renameFile(
                filePath!!.replace(".mp4", ".jpg"),
                newPath.replace(".mp4", ".jpg")
            )
            // Only a successful video rename changes filePath, the titles, the plugin source and
            // the download record.
            if (FileUtils2.renameFile(filePath!!, newPath)) {
                val context = getActivity()
                if (context != null) {
                    Toast.makeText(context, R.string.play_file_rename_success, 1).show()
                }
                filePath = newPath
                // The plugin's source gets the new path so the next playback opens the renamed
                // file.
                localPlugin.localSource?.setFilePath(filePath)
                val displayTitle = RecordFileUtils.getTitleFromPath(filePath!!)
                titleBar.setTitleTextCenter(displayTitle)
                landscapeTitle.text = displayTitle
                // The stored download task gets the new path and name so the download list matches
                // the file on disk.
                val task = downloadTask
                if (task != null) {
                    task.setmFilePath(filePath)
                    task.setmFileName(newName)
                    DownloadManager2.getInstance().updateTask(task)
                }
                // Tells other screens that a file was renamed.
                EventBus.getDefault().post(Event(R.id.mobile_common_rename_file_success))
            } else {
                if (thumbRenamed) {
                    FileUtils2.renameFile(
                        newPath.replace(".mp4", ".jpg"),
                        filePath!!.replace(".mp4", ".jpg")
                    )
                }
                val context = getActivity()
                if (context != null) {
                    Toast.makeText(context, R.string.play_file_rename_fail, 1).show()
                }
            }
        }
    }

    /**
     * Unregistering here means rename events that arrive while in the background are not received.
     */
    override fun onPause() {
        super.onPause()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        // A playing file is paused with pausedByUser false so onResume resumes it; stopped, failed
        // or loading playback is stopped instead.
        when (localPlugin.getPlayState()) {
            "PLAYING" -> {
                pausedByUser = false
                localPlugin.pauseIfPlaying()
            }
            "STOPPED", "PLAY_ERROR", "LOADING" -> {
                localPlugin.stopPlayAsync(false)
            }
        }
    }

    /**
     * Registers again for rename events, since onPause unregisters.
     */
    override fun onResume() {
        super.onResume()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // Resumes only a pause that onPause caused; a pause from the play button stays paused.
        if (localPlugin.getPlayState() == "PAUSE" && !pausedByUser) {
            localPlugin.resumeIfPaused()
        }
    }

    /**
     * Index 0 finishes the activity and index 2 shares; other indexes are ignored.
     */
    override fun onTitleClick(buttonIndex: Int) {
        if (ViewUtils2.isFastClick()) return
        if (buttonIndex == 0) {
            activity?.finish()
        } else if (buttonIndex == 2) {
            shareVideo()
        }
    }

    // Seeks within the last three units of the file are moved back by three
    private fun adjustSeekPosition(offset: Int): Int {
        // playDuration holds the file length from the last onProgress. For example, with
        // playDuration 20, offset 18 becomes 15 and offset 10 is left as it is.
        return if (offset >= playDuration - 3) offset - 3 else offset
    }

    /**
     * Result 1 and result 3 each add a second line to the message; other results show it as built;
     * the progress view is dismissed and exporting is cleared in every case.
     */
    private fun showConvertResult(result: Int, message: StringBuffer) {
        if (result == 1) {
            message.append("\r\n")
            message.append(getString(R.string.common_msg_sdcard_full))
        } else if (result == 3) {
            message.append("\r\n")
            message.append(getString(R.string.me_localfile_mp4_msg_error))
        }
        VideoLibInitializer.showToast(message.toString())
        dismissProgress()
        exporting = false
    }

    /**
     * Flips the lock and keeps the button's selected state equal to the new lock value.
     */
    private fun toggleLandscapeLock() {
        val locked = flipScreenHelper.isLocked()
        landscapeLockButton.isSelected = !locked
        flipScreenHelper.setLocked(!locked)
    }

    /**
     * Does nothing when the fragment is detached or no path is set.
     */
    private fun shareVideo() {
        if (!isAdded || TextUtils.isEmpty(filePath)) return

        // Above API 29 the URI comes from TUriParse and the chooser starts for a result; API 29
        // and below use FileUtils2 and a plain startActivity.
        if (Build.VERSION.SDK_INT > 29) {
            val file = File(filePath)
            val uri = TUriParse.getUriForFile(context, file)
            val shareIntent = Intent("android.intent.action.SEND").apply {
                putExtra("android.intent.extra.STREAM", uri)
                type = "video/*"
            }
            startActivityForResult(
                Intent.createChooser(shareIntent, getString(R.string.common_share)),
                EXPORT_REQUEST_CODE
            )
        } else {
            val shareIntent = Intent("android.intent.action.SEND").apply {
                putExtra(
                    "android.intent.extra.STREAM",
                    FileUtils2.getFileUri(activity, File(filePath))
                )
                type = "video/*"
            }
            startActivity(Intent.createChooser(shareIntent, getString(R.string.common_share)))
        }
    }

    /**
     * Skipped when storage is not available; the saved picture is shown by onSnapshotSaved.
     */
    private fun captureSnapshot(deviceId: String) {
        val plugin = snapRecordPlugin
        if (plugin.checkStorageAvailable()) {
            val captureFilePath = ProviderRouter.getAppProvider().getSnapshotPath(deviceId)
            localPlugin.snapPicture(captureFilePath, true)
        }
    }

    /**
     * Hands the current path to WelcomeActivity under "extra_video_path".
     */
    private fun openVideoEditor() {
        val intent = Intent().apply {
            setClass(requireActivity(), WelcomeActivity::class.java)
            putExtra("extra_video_path", filePath)
        }
        startActivity(intent)
    }

    /**
     * Exports the current file as a one-item list, shows a progress view and waits for
     * onExportResult.
     */
    fun startExport() {
        if (TextUtils.isEmpty(filePath)) return

        exportTask = null
        ProviderRouter.getAppProvider().getRecordDirectory()
        val list = ArrayList<String>()
        filePath?.let { list.add(it) }

        exportTask = ExportTask(list, context, filePath, this)
        exportTask!!.execute()
        exporting = true
        showProgressView(com.mm.android.mobilecommon.R.layout.mobile_common_progressdialog_layout)
    }

    private fun onDeleteCancelled(dialog: LCAlertDialog?, which: Int, checked: Boolean) {
        flipScreenHelper.enableOrientationListener()
    }

    /**
     * The file is deleted first; the download task is removed and the delete event posted only
     * when the task matches filePath.
     */
    private fun onDeleteConfirmed(dialog: LCAlertDialog?, which: Int, checked: Boolean) {
        ProviderRouter.getAppProvider().deleteFile(filePath)
        val task = downloadTask
        if (task != null && task.getmFilePath() == filePath) {
            DownloadManager2.getInstance().deleteTask(task)
            EventBus.getDefault().post(Event(R.id.mobile_common_file_delete_success))
        }
        // Finishing the activity means orientation listening is not turned back on here.
        activity?.finish()
    }

    /**
     * Each handler sets the cover state and the same set of toolbar and snapshot controls, so
     * which controls are usable depends only on the last event received.
     */
    inner class PlayerCallback : LocalPlayObserver() {
        /**
         * Shows the waiting cover and disables every control.
         */
        override fun onPlayStarted(errorCode: Int) {
            super.onPlayStarted(errorCode)
            LogUtils.info("LCMediaLocalPlaybackFragment", "onPlayLoading:$errorCode")
            coverAdapter.showWaiting(localPlugin.getWinId())
            captureOption.isEnabled = false
            verticalToolBar.setSoundEnabled(false)
            verticalToolBar.setPlay(false)
            verticalToolBar.setRecordProgressBarTouchable(false)
            horizontalToolBar.setRecordProgressBarTouchable(false)
            horizontalToolBar.setPlay(false)
            horizontalToolBar.setSoundEnabled(false)
            horizontalToolBar.setPlayEnabled(false)
        }

        /**
         * Hides the cover, re-enables all controls and restarts audio when sound was on.
         */
        override fun onPlayStopped(errorCode: Int) {
            super.onPlayStopped(errorCode)
            LogUtils.info("LCMediaLocalPlaybackFragment", "onPlaySuccess:$errorCode")
            coverAdapter.hideAll(localPlugin.getWinId())
            if (soundEnabled) {
                localPlugin.startAudio(true)
            }
            captureOption.isEnabled = true
            verticalToolBar.setSoundEnabled(true)
            verticalToolBar.setPlay(true)
            verticalToolBar.setRecordProgressBarTouchable(true)
            horizontalToolBar.setRecordProgressBarTouchable(true)
            horizontalToolBar.setPlay(true)
            horizontalToolBar.setSoundEnabled(true)
            horizontalToolBar.setPlayEnabled(true)
        }

        /**
         * Moves both toolbars' start and end times to the values reported by the plugin.
         */
        override fun onProgress(offset: Int, currentTime: Long, totalTime: Long) {
            super.onProgress(offset, currentTime, totalTime)
            LogUtils.info("LCMediaLocalPlaybackFragment", "onLocalFileTime:$currentTime  $totalTime")
            verticalToolBar.setRelativeStartTime(currentTime)
            verticalToolBar.setRelativeEndTime(totalTime)
            horizontalToolBar.setRelativeStartTime(currentTime)
            horizontalToolBar.setRelativeEndTime(totalTime)
            // onProgress carries the file's begin and end times (FileTimeEvent), so this is the file
            // length. For example, 0 and 60 give 60, which adjustSeekPosition uses as its threshold.
            playDuration = (totalTime - currentTime).toInt()
        }

        /**
         * The second argument is passed to both toolbars as the current time.
         */
        override fun onSpeedChanged(offset: Int, bitrate: Long) {
            super.onSpeedChanged(offset, bitrate)
            LogUtils.info("LCMediaLocalPlaybackFragment", "onLocalPlayerTime:$offset  $bitrate")
            verticalToolBar.setCurrentTime(bitrate)
            horizontalToolBar.setCurrentTime(bitrate)
        }

        /**
         * Shows the replay-refresh cover and disables every control.
         */
        override fun onFileSaved(errorCode: Int, offset: Int, filePath: String?) {
            super.onFileSaved(errorCode, offset, filePath)
            LogUtils.info("LCMediaLocalPlaybackFragment", "onPlayFailure:$errorCode  $offset")
            coverAdapter.showReplayRefresh(localPlugin.getWinId())
            captureOption.isEnabled = false
            verticalToolBar.setSoundEnabled(false)
            verticalToolBar.setPlay(false)
            verticalToolBar.setRecordProgressBarTouchable(false)
            horizontalToolBar.setRecordProgressBarTouchable(false)
            horizontalToolBar.setPlay(false)
            horizontalToolBar.setSoundEnabled(false)
            horizontalToolBar.setPlayEnabled(false)
        }

        /**
         * Forwards the event to the snapshot plugin as a capture failure.
         */
        override fun onFrameRendered(errorCode: Int) {
            super.onFrameRendered(errorCode)
            snapRecordPlugin.onCaptureFailed()
        }

        /**
         * Shows the saved picture in the snapshot overlay.
         */
        override fun onSnapshotSaved(errorCode: Int, filePath: String) {
            super.onSnapshotSaved(errorCode, filePath)
            snapRecordPlugin.displayRecordedFile(filePath, true)
        }

        /**
         * Shows the replay cover, disables every control and resets both progress bars to the
         * start.
         */
        override fun onPlayStateChanged(errorCode: Int) {
            super.onPlayStateChanged(errorCode)
            LogUtils.info("LCMediaLocalPlaybackFragment", "onLocalPlayFinished:$errorCode")
            coverAdapter.showReplay(localPlugin.getWinId())
            captureOption.isEnabled = false
            verticalToolBar.setSoundEnabled(false)
            verticalToolBar.setPlay(false)
            verticalToolBar.setRecordProgressBarTouchable(false)
            horizontalToolBar.setRecordProgressBarTouchable(false)
            horizontalToolBar.setPlay(false)
            horizontalToolBar.setSoundEnabled(false)
            horizontalToolBar.setPlayEnabled(false)
            verticalToolBar.resetProgress()
            horizontalToolBar.resetProgressBar()
        }

        /**
         * Keeps snapshot, seeking and the play button usable while paused, but turns sound off on
         * both toolbars.
         */
        override fun onPlayPaused(errorCode: Int) {
            super.onPlayPaused(errorCode)
            LogUtils.info("LCMediaLocalPlaybackFragment", "onLocalPlayPuase:$errorCode")
            coverAdapter.showPlayIcon(localPlugin.getWinId())
            captureOption.isEnabled = true
            verticalToolBar.setSoundEnabled(false)
            verticalToolBar.setPlay(false)
            verticalToolBar.setRecordProgressBarTouchable(true)
            horizontalToolBar.setRecordProgressBarTouchable(true)
            horizontalToolBar.setPlay(false)
            horizontalToolBar.setSoundEnabled(false)
            horizontalToolBar.setPlayEnabled(true)
        }
    }

    /**
     * A quality change restarts the auto-hide timer so the landscape bars follow its cycle again.
     */
    inner class PlaybackUiCallback : UiEventObserver() {
        override fun onQualityChanged(quality: Int) {
            super.onQualityChanged(quality)
            autoHideTimer?.start()
        }
    }
}

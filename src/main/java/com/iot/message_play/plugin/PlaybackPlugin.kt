/*
 * Hosts recorded-video and alarm-message playback inside a fragment. It builds a portrait holder
 * and a landscape holder around one compose player view and drives playback through a
 * PlaybackControllerImpl, while a message sub-plugin and a record sub-plugin handle lists, tabs
 * and per-mode UI. Clicks, bottom-navigation page changes, compose player events and EventBus
 * events all lead into those three objects. The previewMode flag moves the screen between a hidden
 * state (notifyWindowIndex) and a visible playing state (notifyPlayIndex). Share, clip and save
 * downloads coordinate with DownloadCallback through sharePending, localSavePending and
 * pendingDownloadStart. createPlayView must run before createControlView, which dereferences
 * recordPlugin with !!.
 */
package com.iot.message_play.plugin

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.launcher.ARouter
import com.iot.message_play.R
import com.iot.message_play.bean.PlaybackTypeBean
import com.iot.message_play.events.CommandObservable
import com.iot.message_play.events.observer.PlayEventObserver
import com.iot.message_play.plugin.controller.PlaybackControllerImpl
import com.iot.message_play.plugin.listener.MessagePlayListener
import com.iot.message_play.plugin.observer.DefaultPanoramaListener
import com.iot.message_play.plugin.sub_plugin.PlayMessagePlugin
import com.iot.message_play.plugin.sub_plugin.PlayRecordVideoPlugin
import com.iot.message_play.plugin.view_holder.LandscapePlaybackHolder
import com.iot.message_play.plugin.view_holder.VideoPlaybackHolder
import com.iot.message_play.ui.ShareMenu
import com.iot.message_play.ui.SpeedDialog
import com.iot.message_play.utils.DownloadListener2
import com.iot.message_play.utils.FileSizeFormatter
import com.iot.message_play.utils.LocalDownloadUtils
import com.iot.message_play.utils.NoticeDialogHelper
import com.iot.message_play.utils.RecordDownloader
import com.lc.base.util.ToastUtil
import com.lc.lib.dispatch.callback.Callback
import com.lc.lib.dispatch.util.ActionHelper
import com.lc.lib.dispatch.util.FormatUtils
import com.lc.media.components.cloud.LCCloudSource
import com.lc.media.components.compose.LCComposePlugin
import com.lc.media.components.compose.events.ComposeEventObserver
import com.lc.media.components.dev.source.BaseDevSource
import com.lc.message.bean.UniAlarmMessageInfo
import com.mm.android.mobilecommon.common.Constants
import com.mm.android.mobilecommon.dialog.DownLoadProgressDialog
import com.mm.android.mobilecommon.base.BaseListener
import com.mm.android.mobilecommon.dialog.TipDialog
import com.mm.android.mobilecommon.entity.RecordInfo
import com.mm.android.mobilecommon.entity.rn.StartRNExtendParam
import com.mm.android.mobilecommon.entity.rn.StartRNSettingModule
import com.mm.android.mobilecommon.errors.ErrorMessages
import com.mm.android.mobilecommon.eventbus.event.EventFlags
import com.mm.android.mobilecommon.eventbus.event.StringListEvent
import com.mm.android.mobilecommon.permission.PermissionCallback
import com.mm.android.mobilecommon.takephoto.uitl.TUriParse
import com.mm.android.mobilecommon.utils.FileUtils2
import com.mm.android.mobilecommon.utils.LogUtils
import com.mm.android.mobilecommon.utils.NetworkUtils
import com.mm.android.unifiedapimodule.ProviderRouter
import com.mm.base.play_commponent.ChannelCache
import com.mm.base.play_commponent.base.BasePlayPlugin
import com.mm.base.play_commponent.base.BasePresenter
import com.mm.base.play_commponent.base.PlayView
import com.mm.base.play_commponent.base.PlayerEvents
import com.mm.base.play_commponent.cache.LCMediaChannel
import com.mm.base.play_commponent.dialog.VideoEncryptInputDialog
import com.mm.base.play_commponent.helper.FlipScreenHelper
import com.mm.base.play_commponent.helper.UuidUtils
import com.mm.base.play_commponent.d.PasswordVerifier
import com.mm.base.play_commponent.utils.MediaPlayFuncSupportUtils
import com.mm.base.play_commponent.utils.PlayUtils
import com.mm.base.play_commponent.utils.RecordFileUtils
import com.mm.download.bean.DownloadTask
import com.mm.download.database.DownloadManager2
import com.mm.download.logic.ProcessDownloadManager
import com.mm.download.wrapper.TaskRef
import app.base.common.context.AppContextHolder
import app.ellalia.EllaLiaManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.File
import java.util.Observable
import java.util.Observer

/**
 * Serves as the fragment's play plugin and also as the PlayerEvents, MessagePlayListener and
 * PlayView target that sub-plugins and view holders call back into. Every view, controller and
 * sub-plugin field stays null until createPlayView runs, which is why most calls use safe calls.
 */
class PlaybackPlugin(fragment: Fragment, flipScreenHelper: FlipScreenHelper) :
    BasePlayPlugin<PlayerEvents, BasePresenter<PlayerEvents>>(fragment, flipScreenHelper),
    PlayerEvents, MessagePlayListener, PlayView {
    /**
     * Set when a clip is requested. DownloadCallback.onDownloadFinish reads it through
     * isSharePending and opens the montage editor once the file exists. The fail and delete
     * callbacks clear it, and so does onError for every code except 14.
     */
    private var sharePending = false
    /**
     * True only when saveLocal was reached from shareRecord. On download finish it makes the
     * callback open a share chooser for the saved file instead of showing the success message.
     */
    private var localSavePending = false
    /**
     * Holds the latest task delivered by a TaskRef event. The progress dialog's cancel action
     * cancels this task when it is set.
     */
    private var downloadTask: DownloadTask? = null
    private var downloadProgressDialog: DownLoadProgressDialog? = null
    /**
     * Password dialog opened from DownloadCallback.onError. Any earlier instance is dismissed
     * before a new one replaces it, so at most one is tracked.
     */
    private var encryptDialog: VideoEncryptInputDialog? = null
    private var mainViewHolder: VideoPlaybackHolder? = null
    private var bottomViewHolder: LandscapePlaybackHolder? = null
    /**
     * Created on first access by the factory, which receives this plugin. createPlayView,
     * showSpeedDialog, onResume and the compose listener all read it, so its view, speed, source
     * and window id are shared state.
     */
    val composePlugin by lazy(ComposePluginFactory(getFragment(), this))
    /**
     * streamHandle and playPort are filled together in onRestoreState, and only when the arguments
     * contain STREAM_HANDLER. Otherwise both stay 0.
     */
    private var streamHandle: Long = 0L
    private var playPort: Long = 0L
    /**
     * Built in createPlayView. Callers outside this class can read it, but only this class assigns
     * it.
     */
    var controller: PlaybackControllerImpl? = null
        private set
    private var messagePlugin: PlayMessagePlugin? = null
    private var recordPlugin: PlayRecordVideoPlugin? = null
    /**
     * Channel currently shown, always taken from ChannelCache. setChannel, switchChannel,
     * onActivityResult and onCloudOpenedEvent replace it, and it is handed to the sub-plugins and
     * to the share menus.
     */
    var mediaChannel: LCMediaChannel? = null
        private set
    private var bottomNavPlugin: BottomBusNavPlugin? = null
    private var shareMenu: ShareMenu? = null
    private var speedDialog: SpeedDialog? = null
    /**
     * onRestoreState sets this to true and the first record-page visit clears it. As a result,
     * queryRecordsByType receives firstEnter = true once per restore.
     */
    private var recordMode = false
    /**
     * True while the playback views are hidden. notifyWindowIndex sets it and notifyPlayIndex
     * clears it. onResume restarts play only when it is false, and the controller's show-controls
     * flag is always set from it.
     */
    private var previewMode = true
    /**
     * Starts as the message type. onRestoreState overwrites it whenever arguments exist, falling
     * back to the preview type when the LC_MEDIA_TYPE key is missing.
     */
    private var mediaPlayType: String = "LC_MEDIA_TYPE_MESSAGE"
    private val playbackListener by lazy { PlaybackListener() }
    /**
     * Password-check helper. onSeekFinished asks it to check device sources, and onDestroy cancels
     * its pending requests.
     */
    private val model by lazy { PasswordVerifier("PlaybackPlugin") }
    private val downloadCallback = DownloadCallback()
    /**
     * Maps the share menu's action keys to operations. save_local passes false, so a finished
     * download shows the success message instead of a share chooser. Keys not listed here are
     * ignored.
     */
    private val shareMenuListener = ShareMenu.MenuListener { action ->
        when (action) {
            "clip" -> clipRecord()
            "save_local" -> saveLocal(false)
            "third" -> shareRecord()
        }
    }

    override fun createPresenter() = BasePresenter<PlayerEvents>()
    /**
     * Gives the base class liveListener. Play-file, record and window events from the play-event
     * side therefore reach switchChannel or stop playback.
     */
    override fun getObserver(): Observer {
        return liveListener
    }

    /**
     * Reads the launch arguments before any views exist. Example: LC_MEDIA_TYPE =
     * LC_MEDIA_TYPE_PREVIEW gives previewMode = true, a missing key gives the same result, and any
     * other value gives false. When both CHANNEL_UUID and CHANNEL_UUID_ARRAY are present, the
     * array's first entry wins because it is applied last.
     */
    override fun onRestoreState(savedState: Bundle?, arguments: Bundle?) {
        super.onRestoreState(savedState, arguments)
        // The guard stops repeated restores from registering twice; greenrobot EventBus throws
        // when one subscriber is registered a second time.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        recordMode = true
        if (null != arguments) {
            mediaPlayType =
                arguments.getString("LC_MEDIA_TYPE", "LC_MEDIA_TYPE_PREVIEW")
            previewMode = mediaPlayType == "LC_MEDIA_TYPE_PREVIEW"
            // If createPlayView has not run yet, controller is null here, and createPlayView
            // applies previewMode itself when it builds the controller.
            controller?.setShowControls(previewMode)
            if (arguments.containsKey("STREAM_HANDLER")) {
                streamHandle = arguments.getLong("STREAM_HANDLER")
                playPort = arguments.getLong("PLAY_PORT")
            }
            // The UUID is split into device id, channel index and serial code, and setChannel
            // rebuilds the cache key from those three parts.
            arguments.getString("CHANNEL_UUID")?.let {
                val deviceId = UuidUtils.getDeviceId(it)
                val channelId = UuidUtils.getChannelIndex(it)
                val pid = UuidUtils.getSnCode(it)
                LogUtils.debug(
                    "PlaybackPlugin",
                    "onCreate , ARRAY CHANNEL_UUID :{ deviceId == $deviceId ,channelId == $channelId }"
                )
                setChannel(deviceId, channelId, pid)
            }

            // Only the first UUID in the list selects the channel; the rest of the list is not
            // read here.
            arguments.getStringArrayList("CHANNEL_UUID_ARRAY")?.let {
                val deviceId = UuidUtils.getDeviceId(it[0])
                val channelId = UuidUtils.getChannelIndex(it[0])
                val pid = UuidUtils.getSnCode(it[0])
                LogUtils.debug(
                    "PlaybackPlugin",
                    "onCreate , ARRAY CHANNEL_UUID :{ deviceId == $deviceId ,channelId == $channelId }"
                )
                setChannel(deviceId, channelId, pid)
            }

        }
    }

    @SuppressLint("StringFormatMatches")
    private fun showSpeedDialog() {
        speedDialog?.dismiss()
        speedDialog = null
        speedDialog = SpeedDialog(
            getFragment().requireActivity(),
            controller?.getRecordInfo()?.isCloud ?: true,
            composePlugin.speed
        ) { speed -> applySpeed(speed) }
        speedDialog!!.show(getFragment().view)
    }

    /** The chosen speed plays (only while playing) and shows on the players' speed buttons. */
    fun applySpeed(speed: Float) {
        if (controller?.setSpeedIfPlaying(speed) == true) {
            messagePlugin?.setSpeedLevel(speed)
            recordPlugin?.setSpeedLevel(speed)
            showToast(getFragment().resources.getString(R.string.play_message_speed_play_suc_toast, speed))
        }
    }

    /**
     * Build order matters. The holder comes first so the compose view can go into its video
     * container. The controller is built next over composePlugin, then both sub-plugins, which
     * take that controller. Each sub-plugin view is registered under its PLAYBACK_*_TYPE key so
     * that showPlayback can select one later.
     */
    override fun createPlayView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View? {
        LogUtils.debug("PlaybackPlugin", "onCreatePlayView")
        mainViewHolder = VideoPlaybackHolder(this, inflater, container)
        val vPlayView = composePlugin.createView(inflater, mainViewHolder!!.getVideoView())
        vPlayView?.let {
            mainViewHolder!!.getVideoView().addView(vPlayView)
            LogUtils.debug("LCSurfaceTexture playb", "onCreatePlayView")
        }
        controller = PlaybackControllerImpl(composePlugin, getFlipScreenHelper(), coverScale = 10.0f)
        // The bottom nav receives the controller only if attachPlugin has already supplied the nav
        // plugin; attaching later does not repeat this assignment.
        bottomNavPlugin?.controller = controller

        controller!!.setShowControls(previewMode)
        // This observer switches both holders to the reported playback type and moves the plugin
        // into the playing state.
        controller!!.addObserver(PlaybackControllerObserver())

        messagePlugin = PlayMessagePlugin(this, controller!!, getSavedState())
        messagePlugin!!.setMessageEventListener(MessageStateListener())
        recordPlugin = PlayRecordVideoPlugin(this, controller!!, getSavedState())
        val vMessagePlayView = messagePlugin!!.createPlayView(inflater, container)
        vMessagePlayView?.let {
            mainViewHolder!!.addPlaybackView(vMessagePlayView, PLAYBACK_MESSAGE_TYPE)
        }
        val vRecordPlayView = recordPlugin!!.createPlayView(inflater, container)
        vRecordPlayView?.let {
            mainViewHolder!!.addPlaybackView(vRecordPlayView, PLAYBACK_RECORD_TYPE)
        }
        mainViewHolder!!.setTitle(channelTitle(mediaChannel))
        return mainViewHolder!!.getHostView()
    }

    /**
     * Keeps only a BottomBusNavPlugin. navListener is added to the held nav plugin on every call,
     * whatever plugin type is passed.
     */
    override fun attachPlugin(plugin: PlayView) {
        if (plugin is BottomBusNavPlugin) {
            bottomNavPlugin = plugin
        }
        bottomNavPlugin?.addNavObserver(navListener)
    }

    /**
     * Outside observers subscribe to playbackListener, so they receive the window, play, save and
     * cover notifications forwarded from this class. A null observer is ignored.
     */
    override fun addObserver2(observer: Observer?) {
        observer?.let {
            playbackListener.addObserver(it)
        }
    }

    /**
     * This plugin contributes no toolbar; the loading and sub-view factories below are empty as
     * well.
     */
    override fun createToolbarView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View? {
        return null
    }

    override fun createLoadingView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View? {
        return null
    }

    override fun createSubViews(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): Array<View> {
        return arrayOf()
    }

    /**
     * Builds the landscape holder and fills it with each sub-plugin's control view, using the same
     * type keys as createPlayView. recordPlugin is dereferenced with !!, so this method must run
     * after createPlayView.
     */
    override fun createControlView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View? {
        bottomViewHolder = LandscapePlaybackHolder(this, inflater, container)
        val vMessagePlayView = messagePlugin?.createControlView(inflater, container)
        vMessagePlayView?.let {
            bottomViewHolder!!.addPlaybackView(vMessagePlayView, PLAYBACK_MESSAGE_TYPE)
        }
        val vRecordPlayView = recordPlugin!!.createControlView(inflater, container)
        vRecordPlayView?.let {
            bottomViewHolder!!.addPlaybackView(vRecordPlayView, PLAYBACK_RECORD_TYPE)
        }
        return bottomViewHolder!!.getHostView()
    }

    /**
     * Adds the sub-plugins' menu views directly to the bottom nav's view list and returns null, so
     * the caller attaches nothing. Without a nav plugin, these views are not added anywhere.
     */
    override fun createMenuView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View? {
        val vMessagePlayView = messagePlugin?.createMenuView(inflater, container)
        vMessagePlayView?.let {
            bottomNavPlugin?.views
                ?.add(vMessagePlayView)
        }
        val vRecordPlayView = recordPlugin?.createRecordBusHolder(inflater, container)
        vRecordPlayView?.let {
            bottomNavPlugin?.views
                ?.add(vRecordPlayView.getRootView())
        }
        return null
    }

    /**
     * Runs after the views exist. Preview mode hides every playback view until notifyPlayIndex
     * shows them. For LC_MEDIA_TYPE_ALL_RECORD, cloud support decides the record tab, records load
     * before messages, and looping is turned off. Any other type only loads messages and turns
     * looping on.
     */
    override fun onViewCreated3(
        parentView: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated3(parentView, savedInstanceState)
        LogUtils.debug("PlaybackPlugin", "onViewCreated")
        recordPlugin?.prepareRecordList()
        recordPlugin?.selectCloudTab()

        if (previewMode) {
            mainViewHolder?.getHostView()?.visibility = View.GONE
            bottomViewHolder?.getHostView()?.visibility = View.GONE
            messagePlugin?.setMessageViewVisibility(View.GONE)
            recordPlugin?.setRecordViewVisibility(View.GONE)
        }
        if (mediaPlayType == "LC_MEDIA_TYPE_ALL_RECORD") {
            recordPlugin?.apply {
                // Inside apply, isCloudRecordSupported is called on recordPlugin itself, and the
                // chosen tab always matches the local-mode flag set next to it.
                if (isCloudRecordSupported()) {
                    recordPlugin?.selectCloudTab()
                    recordPlugin?.setLocalMode(false)
                } else {
                    recordPlugin?.selectLocalTab()
                    recordPlugin?.setLocalMode(true)
                }
            }
            recordPlugin?.loadRecords(true)
            messagePlugin?.loadMessages(getSavedState())
            controller?.setLoopEnabled(false)
        } else {
            messagePlugin?.loadMessages(getSavedState())
            controller?.setLoopEnabled(true)
        }
    }

    /**
     * 513 is the request code that onClick passes into the device-settings bundle. On that result
     * the channel is read again from ChannelCache with its own did, channelNo and pid, and the
     * title is refreshed in both sub-plugins and the main holder.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        LogUtils.debug("PlaybackPlugin", "onActivityResult requestCode:$requestCode resultCode:$resultCode")
        if (requestCode == 513) {
            mediaChannel?.let {
                mediaChannel = ChannelCache.getChannel(
                    UuidUtils.buildUuid(
                        it.did,
                        it.channelNo.toString(),
                        it.pid
                    )
                )
                messagePlugin?.updateTitle(channelTitle(mediaChannel))
                recordPlugin?.updateTitle(channelTitle(mediaChannel))
                mainViewHolder?.setTitle(channelTitle(mediaChannel))
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle?) {
        super.onSaveInstanceState(outState)
        LogUtils.debug("PlaybackPlugin", "onActivityCreated")
    }

    /**
     * The message plugin gets the first chance. Because || short-circuits, the record plugin is
     * asked only when the message plugin does not consume the press.
     */
    override fun onBackPressed(): Boolean {
        return messagePlugin?.onBackPressed() == true || recordPlugin?.onBackPressed() == true
    }

    /**
     * Central click handler, keyed by view id, for views from both holders and both sub-plugins.
     * Ids not listed here get only the base class handling.
     */
    override fun onClick(v: View) {
        super.onClick(v)
        when (v?.id) {
            R.id.iv_back -> getFragment().activity?.onBackPressed()
            R.id.iv_speed -> showSpeedDialog()
            R.id.iv_playback -> controller?.togglePlay()
            R.id.iv_pic -> controller?.snapShot()
            R.id.iv_record -> {
                // startRecord stops a running recording; the players' record buttons follow
                controller?.startRecord()
                val recording = controller?.isPlaying() == true
                messagePlugin?.setRecording(recording)
                recordPlugin?.setRecording(recording)
            }
            R.id.iv_sound -> {
                // The new state is the opposite of the clicked view's selected flag. This method
                // does not toggle the view; the controller and both sub-plugins receive the new
                // value instead.
                val soundOn = !v.isSelected
                controller?.setSoundOn(soundOn)
                messagePlugin?.setSoundSelected(soundOn)
                recordPlugin?.setSoundSelected(soundOn)
            }
            R.id.iv_full_screen -> getFlipScreenHelper()?.setLandscape()
            R.id.iv_landscape_speed -> {
                // nextSpeed reports whether a step was applied. Only then does the toast show
                // composePlugin.speed, which is read after the step.
                if (controller?.nextSpeed() == true) {
                    composePlugin.speed.let {
                        showToast(getFragment().resources.getString(R.string.play_message_speed_play_suc_toast, it))
                    }

                }
            }

            R.id.record_edit_iv -> {
                // The view's tag carries a Boolean loading flag, and tags of other types are
                // ignored. Example: tag = true notifies loading and disables sharing; false
                // enables it.
                val tag = v?.tag
                if (tag is Boolean) {
                    playbackListener.notifyLoadingState(tag)
                    mainViewHolder?.setShareEnabled(!tag)
                }
            }

            R.id.iv_landscape_lock -> toggleFullScreen()
            R.id.iv_device_share -> showThirdPartyMenu()
            R.id.iv_more -> showShareMenu()
            R.id.tv_messages_land_R -> {
                // The messages tab stops playback, selects message 0 with auto play, shows the
                // message list and hides the record list. Nav tab 1 matches NAV_PAGE_CODE_MESSAGE.
                controller?.stopPlay()
                applyMessageIndex(0)
                messagePlugin?.setTabSelected(true)
                messagePlugin?.setListVisible(true)
                recordPlugin?.setTabSelected(false)
                recordPlugin?.setListVisible(false)
                bottomNavPlugin?.apply {
                    selectTab(1)
                }
            }

            R.id.tv_local_records_land -> {
                // The local and cloud record tabs differ only in the flag passed to
                // setCloudRecordMode. Both end the current record play, reload with both flags
                // true, and select nav tab 2.
                controller?.setPlayingState(false)
                recordPlugin?.resetRecordPlay()
                recordPlugin?.setCloudRecordMode(false)
                recordPlugin?.loadRecords(true, true)
                messagePlugin?.setTabSelected(false)
                messagePlugin?.setListVisible(false)
                recordPlugin?.setTabSelected(true)
                recordPlugin?.setListVisible(true)
                recordPlugin?.setRecordPanelVisible(true)
                bottomNavPlugin?.selectTab(2)
            }

            R.id.tv_cloud_records_land -> {
                controller?.setPlayingState(false)
                recordPlugin?.resetRecordPlay()
                recordPlugin?.setCloudRecordMode(true)
                recordPlugin?.loadRecords(true, true)
                messagePlugin?.setTabSelected(false)
                messagePlugin?.setListVisible(false)
                recordPlugin?.setTabSelected(true)
                recordPlugin?.setListVisible(true)
                recordPlugin?.setRecordPanelVisible(true)
                bottomNavPlugin?.selectTab(2)
            }

            R.id.back_to_the_live -> {
                // Clears the stopped flag first; notifyWindowIndex then sets it again while hiding
                // the playback views and returning to the live window.
                controller?.setStopped(false)
                playbackListener.notifyWindowIndex(composePlugin.winId)
            }

            R.id.iv_device_settings -> {
                // Flips pause: a player not in PAUSE state is paused, and a paused one resumes.
                controller?.let {
                    it.setPaused(it.getPlayState() != "PAUSE")
                }
                mediaChannel?.let { channel ->
                    if (TextUtils.isEmpty(channel.pid)) {
                        val bundle = PlayUtils.buildDeviceSettingBundle(
                            Constants.ChildType.CHANNEL,
                            channel.did,
                            channel.channelNo.toString(),
                            Constants.DeviceSettingType.DEV_SETTING, 513,
                            false
                        )

                        // Navigation uses the bundle's request_code entry as the request code;
                        // onActivityResult only acts on 513.
                        ARouter.getInstance()
                            .build("/DHDeviceModule/activity/DeviceSettingActivity")
                            .with(bundle).navigation(
                                getFragment().activity, bundle.getInt(
                                    "request_code"
                                )
                            )
                    } else {
                        val startRNSettingModule =
                            StartRNSettingModule<Any>()
                        startRNSettingModule.moduleKey = channel.pid
                        startRNSettingModule.productId = channel.pid
                        startRNSettingModule.setUnpack(true)
                        startRNSettingModule.setDebug(false)
                        val startRNExtendParam =
                            StartRNExtendParam()
                        startRNExtendParam.deviceId = channel.did
                        startRNExtendParam.productId = channel.pid
                        startRNExtendParam.channelId = channel.channelNo.toString()
                        startRNExtendParam.language =
                            ProviderRouter.getAppProvider().getLanguageCode()
                        startRNExtendParam.shareStatus = channel.rulesConfig.role
                        startRNExtendParam.account =
                            ProviderRouter.getUserProvider().getAccountName()
                        startRNSettingModule.extendParam =
                            startRNExtendParam
                        showLoadingView(R.layout.common_progressdialog_layout)
                        ActionHelper.doAction(
                            getFragment().activity,
                            startRNSettingModule.url,
                            object : Callback<Any?> {
                                override fun onFail(
                                    code: String,
                                    message: String
                                ) {
                                    onPlayEnd()
                                    setPlayState(R.string.device_manager_load_failed)
                                    LogUtils.debug(
                                        "28140",
                                        "onFail(DeviceGroupContentFragment.java:1168)------->>code=" + code + "     message=" + message
                                    )
                                }

                                override fun onSuccess(o: Any?) {
                                    onPlayEnd()
                                    LogUtils.debug(
                                        "28140",
                                        "onSuccess(DeviceGroupContentFragment.java:1162)------->>"
                                    )
                                }
                            })
                    }
                }
            }

            R.id.tv_message_title -> {
                // Stops record playback before the message plays. The message list is refreshed
                // only when the controller is not in alarm mode.
                recordPlugin?.stopRecordPlay()
                messagePlugin?.playMessage()
                if (controller?.isAlarmMode() != true) {
                    messagePlugin?.refreshMessages()
                }
            }

            R.id.tv_cloud_record_title -> {
                // Tells the record plugin, through isAlarmMode, whether a message is playing
                // before it queries records of the chosen kind; the local title below differs only
                // in the cloud flag.
                recordPlugin?.prepareRecordList()
                controller?.let {
                    LogUtils.debug("PlaybackPlugin", "onClick, isCloudRecordPlay == ${it.isAlarmMode()}")
                    recordPlugin?.setMessagePlaying(it.isAlarmMode())
                }
                recordPlugin?.setCloudRecordMode(true)
                recordPlugin?.queryRecordsByType()
            }

            R.id.tv_local_record_title -> {
                recordPlugin?.prepareRecordList()
                controller?.let {
                    LogUtils.debug("PlaybackPlugin", "onClick, isLocalRecordPlay == ${it.isAlarmMode()}")
                    recordPlugin?.setMessagePlaying(it.isAlarmMode())
                }
                recordPlugin?.setCloudRecordMode(false)
                recordPlugin?.queryRecordsByType()
            }
        }
    }

    /**
     * Any StringListEvent triggers this method, whatever its content. The channel is reloaded from
     * ChannelCache and passed to both sub-plugins. Exceptions are printed and swallowed, so a
     * failure here does not escape the main-thread delivery.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCloudOpenedEvent(event: StringListEvent) {
        try {
            mediaChannel?.let {
                mediaChannel = ChannelCache.getChannel(
                    UuidUtils.buildUuid(
                        it.did,
                        it.channelNo.toString(),
                        it.pid
                    )
                )
                messagePlugin?.updateChannel(mediaChannel)
                recordPlugin?.updateChannel(mediaChannel)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Portrait shows the portrait title bar and hides the landscape video layout; landscape does
     * the reverse. On return to portrait, a locked screen is unlocked through toggleFullScreen.
     * Otherwise the sub-plugins are told that the lock is off.
     */
    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        mainViewHolder?.onConfigurationChanged(newConfig)
        controller?.onConfigurationChanged(newConfig)
        if (newConfig?.orientation == Configuration.ORIENTATION_PORTRAIT) {
            mainViewHolder?.getHostView()?.findViewById<View>(R.id.portait_live_title_layout)?.visibility = View.VISIBLE
            bottomViewHolder?.getVideoViewLayout()?.visibility = View.GONE
            if (getFlipScreenHelper()?.isLocked() == true) {
                toggleFullScreen()
            } else {
                messagePlugin?.setScreenLocked(getFlipScreenHelper()?.isLocked() ?: false)
                recordPlugin?.setScreenLocked(getFlipScreenHelper()?.isLocked() ?: false)
            }
        } else {
            mainViewHolder?.getHostView()?.findViewById<View>(R.id.portait_live_title_layout)?.visibility = View.GONE
            bottomViewHolder?.getVideoViewLayout()?.visibility = View.VISIBLE
        }
        recordPlugin?.handleConfigurationChanged(newConfig)
        messagePlugin?.handleConfigurationChanged(newConfig)
    }

    /**
     * EventBus is unregistered first, so no further events reach the plugins released below. Then
     * come the password requests, playback, both holders' dialogs, and finally the two
     * sub-plugins.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        model.cancelRequests()
        controller?.stopPlay()
        bottomViewHolder?.dismissAll()
        mainViewHolder?.dismissAll()
        messagePlugin?.release()
        recordPlugin?.release()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        controller?.stopPlay()
    }

    /**
     * Outside preview mode, a source that exists is toggled back to playing. A cloud source is
     * toggled only when its handle is 0L, and other sources are always toggled. setPaused(false)
     * then clears the paused flag in every mode.
     */
    override fun onResume() {
        super.onResume()
        LogUtils.debug("PlaybackPlugin", "onResume")
        if (!previewMode && composePlugin.source != null) {
            if (composePlugin.source is LCCloudSource) {
                val cloudSource = composePlugin.source as LCCloudSource
                if (cloudSource.handle == 0L) {
                    controller?.togglePlay()
                }
            } else {
                controller?.togglePlay()
            }
        }
        controller?.setPaused(false)
    }

    /**
     * togglePause here pairs with setPaused(false) in onResume.
     */
    override fun onPause() {
        super.onPause()
        LogUtils.debug("PlaybackPlugin", "onPause")
        controller?.togglePause()
    }

    override fun onPictureInPictureModeChanged(pictureInPictureMode: Boolean) {
        LogUtils.debug("PlaybackPlugin", "onPictureInPictureModeChanged")
    }

    /**
     * Looks up the channel in ChannelCache by the UUID built from the three parts. A miss stores
     * null, and channelTitle then yields an empty title.
     */
    fun setChannel(deviceId: String, channelId: String, pid: String) {
        val channel =
            ChannelCache.getChannel(UuidUtils.buildUuid(deviceId, channelId, pid))
        mediaChannel = channel
        mainViewHolder?.setTitle(channelTitle(channel))
    }

    fun isSharePending(): Boolean {
        return sharePending
    }

    /**
     * Example: isMultiChannel = false returns deviceName. true returns channelName, or "" when
     * that is null. A null channel returns "".
     */
    fun channelTitle(channel: LCMediaChannel?): String? {
        if (channel?.isMultiChannel == false) {
            return channel.deviceName
        }
        return channel?.channelName ?: ""
    }

    /**
     * Both holders and the landscape video layout follow the flag. The message panel becomes
     * active when visible, the record panel gets the opposite, and nav tab 1 is selected.
     * MessageStateListener calls this with true when the message view closes.
     */
    fun setPlaybackVisible(visible: Boolean) {
        mainViewHolder?.getHostView()?.visibility = if (visible) View.VISIBLE else View.GONE
        bottomViewHolder?.getHostView()?.visibility = if (visible) View.VISIBLE else View.GONE
        bottomViewHolder?.getVideoViewLayout()?.visibility = if (visible) View.VISIBLE else View.GONE
        messagePlugin?.setPanelActive(visible)
        recordPlugin?.setPanelActive(!visible)
        bottomNavPlugin?.selectTab(1)
    }

    /**
     * Counterpart of setPlaybackVisible for records. The record panel and its visibility follow
     * the flag, messages get the opposite, and nav tab 2 is selected.
     */
    fun setLiveView(visible: Boolean) {
        mainViewHolder?.getHostView()?.visibility = if (visible) View.VISIBLE else View.GONE
        bottomViewHolder?.getHostView()?.visibility = if (visible) View.VISIBLE else View.GONE
        bottomViewHolder?.getVideoViewLayout()?.visibility = if (visible) View.VISIBLE else View.GONE
        recordPlugin?.setPanelActive(visible)
        recordPlugin?.setRecordPanelVisible(visible)
        messagePlugin?.setPanelActive(!visible)
        bottomNavPlugin?.selectTab(2)
    }

    /**
     * Selects the message at the given list index and turns on auto play, so the sub-plugin can
     * play it without another tap.
     */
    fun applyMessageIndex(index: Int){
        messagePlugin?.setSelectedIndex(index)
        messagePlugin?.setAutoPlay(true)
    }
    /**
     * Turns looping off before reloading records. forceMode decides cloud mode, while showCloud is
     * passed as loadRecords' first argument.
     */
    fun switchToRecordPlayback(showCloud: Boolean, forceMode: Boolean) {
        controller?.setLoopEnabled(false)
        recordPlugin?.resetRecordPlay()
        recordPlugin?.setCloudRecordMode(forceMode)
        recordPlugin?.loadRecords(showCloud, true)
    }

    /**
     * Handles the nav page codes from the companion object (0 live, 1 message, 2 record); any
     * other code only reaches the base listener.
     */
    private val navListener = object : DefaultPanoramaListener() {
        override fun onPageCodeChanged(code: Int) {
            super.onPageCodeChanged(code)
            LogUtils.debug("Nav_change", "PlaybackPlugin , pageCode == $code")
            when (code) {
                NAV_PAGE_CODE_LIVE -> {
                    controller?.let {
                        // setShowControls always receives previewMode in this class, so false
                        // means playback is visible. Leaving for the live page then returns to the
                        // hidden preview state.
                        if (!it.isShowControls()) {
                            playbackListener.notifyWindowIndex(composePlugin.winId)
                        }
                    }
                }

                NAV_PAGE_CODE_MESSAGE -> {
                    LogUtils.debug(
                        "PlaybackPlugin",
                        "onNavPageChanged , mediaPlayType == $mediaPlayType , playMessagePlugin?.isLoadMessage == ${messagePlugin?.isLoadMessage()} "
                    )
                    // Preview and all-record launches play the saved message only while nothing is
                    // loaded, using MESSAGE_INFO and MediaPlayBackRecordItem from the saved state.
                    // A missing entry is passed as null, and the last argument is true.
                    if (mediaPlayType == "LC_MEDIA_TYPE_PREVIEW" || mediaPlayType == "LC_MEDIA_TYPE_ALL_RECORD") {
                        if (messagePlugin?.isLoadMessage() == false){
                            getSavedState()?.let {
                                messagePlugin?.playMessage(it.getSerializable("MESSAGE_INFO") as UniAlarmMessageInfo?,
                                    it.getSerializable("MediaPlayBackRecordItem") as RecordInfo?,true)
                            }
                        }
                    }

                }

                NAV_PAGE_CODE_RECORD -> {
                    recordPlugin?.prepareRecordList()
                    controller?.let {
                        LogUtils.debug(
                            "PlaybackPlugin",
                            "onClick, isLocalRecordPlay == ${it.isAlarmMode()}"
                        )
                        recordPlugin?.setMessagePlaying(it.isAlarmMode())
                    }

                    // This is false only for an all-record launch on its first record-page visit.
                    // Example: ALL_RECORD with recordMode = true gives false, and recordMode then
                    // drops to false, so later visits pass true.
                    val localRecordPaly =
                        mediaPlayType != "LC_MEDIA_TYPE_ALL_RECORD" || !recordMode
                    recordPlugin?.queryRecordsByType(firstEnter = recordMode, showLocal = localRecordPaly)
                    if (recordMode) {
                        recordMode = !recordMode
                    }
                }
            }
        }
    }

    /**
     * File changes and record changes both switch the channel. A window reset stops playback and
     * puts the controller in the seeking state.
     */
    private val liveListener = object : PlayEventObserver() {
        override fun onPlayFileChanged(deviceId: String, channelId: Int, pid: String) {
            LogUtils.debug("PlaybackPlugin", "onLiveCameraSuccess")
            switchChannel(deviceId, channelId, pid)
        }

        override fun onWindowReset(windowIndex: Int) {
            LogUtils.debug("PlaybackPlugin", "onLiveLoading")
            controller?.stopPlay()
            controller?.setSeekingState(true)
        }

        override fun onRecordChanged(deviceId: String, channelId: Int, pid: String) {
            LogUtils.debug("PlaybackPlugin", "onLiveWindowSelected")
            switchChannel(deviceId, channelId, pid)
        }

        override fun onEmptyCellView(windowIndex: Int) {
            LogUtils.debug("PlaybackPlugin", "showLiveEmptyCellView")

        }
    }

    /**
     * Writes sharePending, the flag that isSharePending reads and the download callbacks clear.
     */
    fun setDownloadPending(b: Boolean) {
        sharePending = b
    }

    /**
     * The flag is passed unchanged as the share-enabled state of the main holder.
     */
    fun setMainLoading(loading: Boolean) {
        mainViewHolder?.setShareEnabled(loading)
    }

    /**
     * Starting point for every download. It needs a network connection and then write-storage
     * permission; when the permission is missing, it is requested and this call returns. Cloud
     * records download through startCloudDownload. Device records go through device discovery
     * first, which shows and ends a loading view and then downloads the first record it returns.
     */
    private fun saveLocal(fromShare: Boolean){
        // Stored before the checks, so it keeps the new value even when the network or permission
        // check returns early.
        localSavePending = fromShare
        if (!NetworkUtils.isNetworkAvailable(AppContextHolder.getContext())) {
            Toast.makeText(
                AppContextHolder.getContext(),
                R.string.play_edit_video_download_fail_toast,
                Toast.LENGTH_LONG
            ).show()
            return
        }
        if (!getPermissionHelper().isPermissionGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, object :
                PermissionCallback {
                override fun onRequestPermissionResult(
                    requestCode: String,
                    isAllGranted: Boolean,
                    requestList: Array<String?>
                ) {
                }
            })
            return
        }
        controller?.getRecordInfo()?.let { recordInfo ->
            if (recordInfo.isCloud) {
                startCloudDownload(recordInfo)
            } else {
                val recordList = arrayListOf<RecordInfo>()
                recordList.add(recordInfo)
                // Device-record downloads require a current channel, which is dereferenced with
                // !!.
                LocalDownloadUtils.doDiscoverDeviceAndDownLoad(getFragment().requireActivity(),
                    this.mediaChannel!!,
                    recordList,
                    { showLoadingView(R.layout.common_progressdialog_layout) },
                    { onPlayEnd() },
                    { records -> if (records.isNotEmpty()) downloadRecord(records[0]) })
            }
        }
    }

    /**
     * Opens the editor only when the controller has a current record; otherwise nothing happens.
     */
    private fun montageCurrentRecord() {
        val info = controller?.getRecordInfo()
        if (null != info) {
            openCloudMontage(info)
        }
    }

    /**
     * Offers the third-party share entry only for cloud records. For device records the menu opens
     * with an empty third-party list. Any earlier menu is dismissed first.
     */
    private fun showThirdPartyMenu() {
        if (shareMenu != null) {
            shareMenu!!.dismiss()
            shareMenu = null
        }
        val items = mutableListOf<String>()
        val info = controller?.getRecordInfo()
        if (info?.isCloud == true) {
            items.add("third")
        }
        shareMenu = ShareMenu(getFragment().requireActivity())
        shareMenu!!.setThirdPartyItems(items)
        shareMenu!!.setChannel(mediaChannel)
        shareMenu!!.setRecordInfo(controller?.getRecordInfo())
        shareMenu!!.setListener(shareMenuListener)
        shareMenu!!.show(getFragment().view)
    }

    private fun showShareMenu() {
        // Clip and save are offered for cloud records, or for device records when
        // MediaPlayFuncSupportUtils allows local download for the channel. Otherwise the item list
        // is empty.
        val items = mutableListOf<String>()
        val info = controller?.getRecordInfo()
        if (info?.isCloud == true) {
            items.add("clip")
            items.add("save_local")
        } else if (mediaChannel?.let { MediaPlayFuncSupportUtils.canDownloadLocalRecord(it) } == true) {
            items.add("clip")
            items.add("save_local")
        }
        if (shareMenu != null) {
            shareMenu!!.dismiss()
            shareMenu = null
        }
        shareMenu = ShareMenu(getFragment().requireActivity())
        shareMenu!!.setItems(items)
        shareMenu!!.setChannel(mediaChannel)
        shareMenu!!.setRecordInfo(controller?.getRecordInfo())
        shareMenu!!.setListener(shareMenuListener)
        shareMenu!!.show(getFragment().view)
    }

    /**
     * EventBus delivers this on a background thread, so the handling is posted to the UI thread.
     * When the fragment has no activity, the event is dropped.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onRecordDownloadStarted(event: TaskRef) {
        getFragment().activity?.runOnUiThread(Runnable {
            handleDownloadStarted(event)
        })
    }
    /**
     * Set when a new download is requested. The next TaskRef event starts that task with
     * downloadCallback and clears the flag, so later TaskRef events do not start tasks again.
     */
    private var pendingDownloadStart = false
    /**
     * Shows progress and stops all other downloads. With no task for the record id, it creates a
     * download that handleDownloadStarted starts later. With an existing task, it restarts that
     * task and starts it directly. The device password and TCM support come from the current
     * channel's media config.
     */
    private fun startCloudDownload(recordInfo: RecordInfo) {
        showProgressDialog()
        val existDownloadTask = DownloadManager2.getInstance().getTask(recordInfo.recordId)
        if (existDownloadTask == null) {
            pendingDownloadStart = true
            LogUtils.debug("DownloadTask", "click_startDownLoad,existDownloadTask == null")
            RecordDownloader.stopAllDownloads()
            RecordDownloader.downloadRecord(
                recordInfo, recordInfo.deviceSnCode,
                mediaChannel?.mediaConfig?.devicePassword,
                mediaChannel?.mediaConfig?.isSupportTCM() == true,
                downloadCallback)
        } else {
            LogUtils.debug("DownloadTask", "click_startDownLoad,existDownloadTask != null")
            RecordDownloader.stopAllDownloads()
            ProcessDownloadManager.instance.restartTask(existDownloadTask)
            RecordDownloader.startTask(existDownloadTask, downloadCallback)
        }
    }

    /**
     * Continue starts the download. The cancel listener has an empty body, so nothing beyond the
     * dialog's own handling happens.
     */
    private fun confirmMobileDownload(recordInfo: RecordInfo) {
        NoticeDialogHelper.showNoticeDialog(getFragment().requireActivity(),
            getFragment().getString(R.string.mobile_common_download_manager_use_mobile_msg),
            R.string.mobile_common_go_on,
            R.string.sweeper_common_cancel,
            object : TipDialog.OnButtonClickListener {
                override fun onButtonClick(
                    dlg: TipDialog,
                    id: Int,
                    checked: Boolean
                ) {
                    startDownloadRecord(recordInfo)
                }
            }, object : TipDialog.OnButtonClickListener {
                override fun onButtonClick(
                    dlg: TipDialog,
                    id: Int,
                    checked: Boolean
                ) {
                }
            })
    }

    /**
     * Keeps the event's task for the progress dialog's cancel action, and starts it only when a
     * new download is pending.
     */
    private fun handleDownloadStarted(event: TaskRef) {
        downloadTask = event.getTask()
        if (null != downloadTask) {
            if (pendingDownloadStart) {
                RecordDownloader.startTask(downloadTask!!, downloadCallback)
                pendingDownloadStart = false
            }
        }
    }

    /**
     * Channels not in the cache are ignored. A channel equal to the current one by did, channelNo
     * and pid is a no-op, so repeated events do not reload the sub-plugins. Otherwise both
     * sub-plugins switch and the title updates.
     */
    private fun switchChannel(deviceId: String, channelId: Int, pid: String) {
        val channel = ChannelCache.getChannel(
            UuidUtils.buildUuid(
                deviceId,
                channelId.toString(),
                pid
            )
        )
        if (channel != null) {
            if (channel.did == mediaChannel?.did &&
                channel.channelNo == mediaChannel?.channelNo &&
                channel.pid == mediaChannel?.pid
            ) return
            mediaChannel = channel
            messagePlugin?.switchChannel(channel.did, channel.channelNo.toString(), channel.pid, true)
            recordPlugin?.switchChannel(channel.did, channel.channelNo.toString(), channel.pid, false, true)
            mainViewHolder?.setTitle(channelTitle(channel))
        }
    }

    /**
     * Changes the first nav item's icon and redraws all items with offset 0.0. The argument list,
     * including its !!, is evaluated only when the nav plugin and its holder both exist.
     */
    fun setBottomTab(iconRes: Int) {
        bottomNavPlugin?.navItems?.get(0)?.iconRes = iconRes
        bottomNavPlugin?.holder?.updateItems(bottomNavPlugin?.views!!, bottomNavPlugin?.navItems!!, 0.0)
    }

    /**
     * Creates the dialog once; its cancel action cancels downloadTask when set and then dismisses.
     * Every call dismisses before showing, so one instance is reused for each download.
     */
    private fun showProgressDialog() {
        if (downloadProgressDialog == null) {
            downloadProgressDialog = DownLoadProgressDialog {
                if (null != downloadTask) {
                    ProcessDownloadManager.instance.cancelDownload(downloadTask!!)
                }
                downloadProgressDialog?.dismiss()
            }
        }
        downloadProgressDialog?.dismiss()
        downloadProgressDialog?.show(getFragment().requireActivity().supportFragmentManager, null)
    }

    /**
     * The title of the record's first URL parameter is checked against the local .mp4 titles. When
     * it is absent, the record is downloaded first. When present, or when the title list is null,
     * the editor opens on the file found for that title.
     */
    private fun openCloudMontage(recordInfo: RecordInfo) {
        val params = PlayUtils.getRecordUrlParams(recordInfo, false)
        val titles =
            RecordFileUtils.listFileTitles(RecordFileUtils.getRecordDir(), ".mp4")
        val fileTitle = RecordFileUtils.getTitleFromPath(params[0])
        val localPath = RecordFileUtils.findVideoFileByKey(fileTitle)
        if (titles!= null && !titles.contains(fileTitle)) {
            saveLocal(false)
            showProgressDialog()
        } else {
            openVideoMontage(getFragment().requireActivity(),
                "cloudRecord_VideoMontage",
                localPath)
        }
    }

    /**
     * Same check as openCloudMontage, but the title comes from the finished task's file path.
     * DownloadCallback calls this after a clip download.
     */
    private fun openLocalMontage(task: DownloadTask) {
        val mediaPath = task.getmFilePath()
        val titles =
            RecordFileUtils.listFileTitles(RecordFileUtils.getRecordDir(), ".mp4")
        val fileTitle = RecordFileUtils.getTitleFromPath(mediaPath)
        val localPath = RecordFileUtils.findVideoFileByKey(fileTitle)
        if (titles!= null && !titles.contains(fileTitle)) {
            saveLocal(false)
            showProgressDialog()
        } else {
            openVideoMontage(getFragment().requireActivity(), "cloudRecord_VideoMontage", localPath)
        }
    }

    private fun openVideoMontage(
        activity: Activity,
        sourceFrom: String,
        filePath: String?
    ) {
        val url = FormatUtils.format(
            "lc://media/openVideoMontage?sourceFrom=%s&filePath=%s",
            sourceFrom, filePath
        )
        ActionHelper.doAction(
            activity,
            url,
            object : Callback<Any?> {
                override fun onFail(code: String, message: String) {
                }

                override fun onSuccess(o: Any?) {
                }
            }
        )
    }

    /**
     * Sets sharePending so that the finish callback opens the editor. If a task for the record id
     * is still running, only a downloading message shows. Device records build names from stream
     * flag "1" for main (case-insensitive, else "0") and the event-type ordinal (DeviceNormal when
     * null). Cloud records use "T" for CloudHeaderRecord and "C" otherwise. A missing file is
     * downloaded; an existing file opens the editor and clears the flag.
     */
    private fun clipRecord() {
        sharePending = true
        val recordInfo = controller?.getRecordInfo()
        if (null != recordInfo) {
            val existsDownloadTask =
                ProcessDownloadManager.instance.findTaskById(recordInfo.recordId)
            if (null != existsDownloadTask) {
                setPlayState(R.string.play_module_downloading_record)
                return
            }
            val params =
                if (!recordInfo.isCloud) RecordFileUtils.createRecordFileNames(
                    recordInfo.deviceSnCode,
                    recordInfo.channelIndex,
                    if ("main".equals(recordInfo.streamType, ignoreCase = true)) "1" else "0",
                    ( if(recordInfo.eventType != null) recordInfo.eventType.ordinal else RecordInfo.RecordEventType.DeviceNormal.ordinal).toString() + "",
                    recordInfo.startTime
                ) else RecordFileUtils.generateRecordPaths(
                    recordInfo.deviceSnCode,
                    if (RecordInfo.RecordEventType.CloudHeaderRecord == recordInfo.eventType) "T" else "C",
                    recordInfo.startTime
                )
            val titles =
                RecordFileUtils.listFileTitles(RecordFileUtils.getRecordDir(), ".mp4")
            val fileTitle = RecordFileUtils.getTitleFromPath(params[0])
            if (titles!= null && !titles.contains(fileTitle)) {
                saveLocal(false)
                return
            }
            montageCurrentRecord()
            sharePending = false
        }
    }

    private fun shareRecord() {
        val recordInfo = controller?.getRecordInfo()
        if (recordInfo != null) {
            val existsDownloadTask =
                ProcessDownloadManager.instance.findTaskById(recordInfo.recordId)
            if (null != existsDownloadTask) {
                setPlayState(R.string.play_module_downloading_record)
                return
            }
            val params =
                RecordFileUtils.generateRecordPaths(
                    recordInfo.deviceSnCode,
                    if (RecordInfo.RecordEventType.CloudHeaderRecord == recordInfo.eventType) "T" else "C",
                    recordInfo.startTime
                )
            val titles =
                RecordFileUtils.listFileTitles(RecordFileUtils.getRecordDir(), ".mp4")
            val fileTitle = RecordFileUtils.getTitleFromPath(params[0])
            val localPath = RecordFileUtils.findVideoFileByKey(fileTitle)
            if (titles!= null && !titles.contains(fileTitle)) {
                saveLocal(true)
            } else {
                // On API levels above 29, TUriParse supplies the URI and the chooser is started
                // for a result with code 113. Otherwise FileUtils2 supplies the URI and the
                // chooser starts without a result.
                if (Build.VERSION.SDK_INT > 29) {
                    val file = File(localPath)
                    val uri = TUriParse.getUriForFile(getFragment().requireActivity(), file)
                    val intent = Intent("android.intent.action.SEND")
                    intent.putExtra("android.intent.extra.STREAM", uri)
                    intent.setType("video/*")
                    getFragment().requireActivity().startActivityForResult(
                        Intent.createChooser(
                            intent,
                            getFragment().requireActivity().getString(R.string.common_share)
                        ),
                        113
                    )
                } else {
                    val intent = Intent("android.intent.action.SEND")
                    val file = File(localPath)
                    val uri = FileUtils2.getFileUri(getFragment().requireActivity(), file)
                    intent.putExtra("android.intent.extra.STREAM", uri)
                    intent.setType("video/*")
                    getFragment().requireActivity().startActivity(
                        Intent.createChooser(
                            intent,
                            getFragment().requireActivity().getString(R.string.common_share)
                        )
                    )
                }

            }
        }
    }

    /**
     * Same flow as startCloudDownload, but new tasks are created with downloadLocalRecord and no
     * password arguments.
     */
    private fun startDownloadRecord(recordInfo: RecordInfo) {
        showProgressDialog()
        val existDownloadTask = DownloadManager2.getInstance().getTask(recordInfo.recordId)
        if (null == existDownloadTask) {
            pendingDownloadStart = true
            LogUtils.debug("DownloadTask", "click_startDownLoad,existDownloadTask == null")
            RecordDownloader.stopAllDownloads()
            RecordDownloader.downloadLocalRecord(recordInfo, downloadCallback)
        } else {
            LogUtils.debug("DownloadTask", "click_startDownLoad,existDownloadTask != null")
            RecordDownloader.stopAllDownloads()
            ProcessDownloadManager.instance.restartTask(existDownloadTask)
            RecordDownloader.startTask(existDownloadTask, downloadCallback)
        }
    }

    /**
     * Flips the lock and tells both sub-plugins the new value before applying it to
     * FlipScreenHelper. With no helper the screen counts as unlocked, so the plugins are told it
     * is now locked.
     */
    private fun toggleFullScreen() {
        val locker = getFlipScreenHelper()
        val isLock = locker?.isLocked()?:false
        messagePlugin?.setScreenLocked(!isLock)
        recordPlugin?.setScreenLocked(!isLock)
        getFlipScreenHelper()?.setLocked(!isLock)
    }

    /**
     * A single instance serves every download started here; task comes from DownloadListener2.
     * Most callbacks compare task's record id with the controller's current record, so state
     * changes affect only the record on screen.
     */
    private inner class DownloadCallback : DownloadListener2() {
        override fun onDownloadStart() {

        }

        /**
         * State 1 is set only on the current record's task. Then share-pending opens the editor,
         * local-save-pending opens a share chooser, and otherwise the success message shows. The
         * dialog is always dismissed.
         */
        override fun onDownloadFinish() {
            LogUtils.debug("DownloadTask==", "onDownloadFinish")
            val activity = getFragment().activity
            if (activity != null) {
                activity.runOnUiThread(Runnable {
                    val taskRecordId = task?.getRecordId()
                    val currentRecordInfoId = controller?.getRecordInfo()?.recordId
                    if (taskRecordId == currentRecordInfoId) {
                        task?.setState(1)
                    }
                    downloadProgressDialog?.dismiss()
                    if (isSharePending()) {
                        task?.let {
                            openLocalMontage(it)
                        }
                        setDownloadPending(false)
                    } else if (localSavePending) {
                        val currentRecordInfo = controller?.getRecordInfo()
                        if (currentRecordInfo != null) {
                            val params = RecordFileUtils.generateRecordPaths(
                                currentRecordInfo.deviceSnCode,
                                if (RecordInfo.RecordEventType.CloudHeaderRecord == currentRecordInfo.eventType) "T" else "C",
                                currentRecordInfo.startTime
                            )
                            val titles = RecordFileUtils.listFileTitles(
                                RecordFileUtils.getRecordDir(),
                                ".mp4"
                            )
                            val fileTitle = RecordFileUtils.getTitleFromPath(params[0])
                            val localPath = RecordFileUtils.findVideoFileByKey(fileTitle)
                            // Here both a null title list and a found title lead to sharing, with
                            // the same chooser logic as shareRecord. A title still missing opens
                            // no chooser.
                            if (titles == null || titles.contains(fileTitle) ) {
                                if (Build.VERSION.SDK_INT > 29) {
                                    val file = File(localPath)
                                    val uri = TUriParse.getUriForFile(getFragment().requireActivity(), file)
                                    val intent = Intent("android.intent.action.SEND")
                                    intent.putExtra("android.intent.extra.STREAM", uri)
                                    intent.setType("video/*")
                                    getFragment().requireActivity().startActivityForResult(
                                        Intent.createChooser(
                                            intent,
                                            getFragment().requireActivity().getString(R.string.common_share)
                                        ),
                                        113
                                    )
                                } else {
                                    val intent = Intent("android.intent.action.SEND")
                                    val file = File(localPath)
                                    val uri = FileUtils2.getFileUri(getFragment().requireActivity(), file)
                                    intent.putExtra("android.intent.extra.STREAM", uri)
                                    intent.setType("video/*")
                                    getFragment().requireActivity().startActivity(
                                        Intent.createChooser(
                                            intent,
                                            getFragment().requireActivity().getString(R.string.common_share)
                                        )
                                    )
                                }
                            }
                        }
                        localSavePending = false
                    } else {
                        setPlayState(R.string.me_tools_download_successfully)
                    }
                })
            }
        }

        /**
         * The dialog is dismissed and state 3 is set only when the task is the current record.
         * Both pending flags are cleared at once, before the posted UI work runs.
         */
        override fun onDownloadFail() {
            LogUtils.debug("DownloadTask==", "onDownloadFail")
            val activity = getFragment().activity
            if (activity != null) {
                activity.runOnUiThread(Runnable {
                    val taskRecordId = task?.getRecordId()
                    val currentRecordInfoId = controller?.getRecordInfo()?.recordId
                    if (taskRecordId == currentRecordInfoId) {
                        task?.setState(3)
                        downloadProgressDialog?.dismiss()
                    }
                })
            }
            setDownloadPending(false)
            localSavePending = false
        }

        /**
         * A deleted task clears both pending flags, so the next finish does not open the editor or
         * a chooser.
         */
        override fun onDownloadDelete() {
            LogUtils.debug("DownloadTask==", "onDownloadDelete")
            setDownloadPending(false)
            localSavePending = false
        }

        /**
         * Acts only for the current record. 5001 shows the mapped error text. The listed codes
         * open a password dialog and store the code on the task. sharePending is cleared for every
         * code except 14, and localSavePending is always cleared.
         */
        override fun onError(errorCode: Int) {
            val activity = getFragment().activity
            if (activity != null) {
                activity.runOnUiThread(Runnable {
                    val taskRecordId = task?.getRecordId()
                    val currentRecordInfoId = controller?.getRecordInfo()?.recordId
                    if (taskRecordId == currentRecordInfoId) {
                        LogUtils.debug("DownloadTask==", "onDownloadError:$errorCode")
                        downloadProgressDialog?.dismiss()
                        if (errorCode == 5001) {
                            val errorTip = ErrorMessages.getErrorMessage(errorCode, getFragment().context)
                            getFragment().context?.let {
                                Toast.makeText(it, errorTip, Toast.LENGTH_LONG).show()
                            }
                        } else if (errorCode.toString()
                                .equals("14") || errorCode.toString().equals("15") ||
                            errorCode.toString().equals("7") || errorCode.toString()
                                .equals("3") || errorCode.toString()
                                .equals("1000005")|| errorCode.toString().equals("401000") || errorCode.toString().equals("11")) {
                            if (getFragment().activity != null) {
                                val currentController = controller
                                // The password dialog needs both the controller and its current record
                                if (currentController != null && currentController.getRecordInfo() != null) {
                                    // Code 14 picks the RTSP auth strings; the other listed codes
                                    // pick the video-encryption strings.
                                    val isAuthError = errorCode == 14
                                    val title =
                                        if (isAuthError) R.string.play_module_dev_rtsp_auth_password_title else R.string.mobile_common_custom_video_encryption
                                    val content =
                                        if (isAuthError) R.string.play_module_dev_rtsp_auth_password_content else R.string.mobile_common_input_video_password_tip
                                    if(null != encryptDialog) {
                                        encryptDialog!!.dismiss()
                                    }
                                    encryptDialog = null
                                    encryptDialog = VideoEncryptInputDialog(
                                        object : VideoEncryptInputDialog.DialogCallback {
                                            // Retries with the entered password as the second
                                            // argument and the channel's device password, or ""
                                            // when there is none. pendingDownloadStart makes the
                                            // next TaskRef event start the new task.
                                            override fun onPasswordConfirm(
                                                mediaEncryptMode: Int,
                                                password: String,
                                                alwaysConfirm: Boolean
                                            ) {
                                                encryptDialog?.dismiss()
                                                showProgressDialog()
                                                pendingDownloadStart = true
                                                RecordDownloader.downloadRecord(
                                                    controller?.getRecordInfo()!!, password,
                                                    mediaChannel?.mediaConfig?.devicePassword ?: "",
                                                    mediaChannel?.mediaConfig?.isSupportTCM() == true,
                                                    downloadCallback
                                                )
                                            }

                                            override fun cancel() {
                                                encryptDialog?.dismiss()
                                            }
                                        },
                                        title,
                                        content,
                                        0
                                    )
                                    encryptDialog!!.setLongPassword(false)
                                    encryptDialog!!.setTitle(title)
                                    encryptDialog!!.setSubtitle(content)
                                    encryptDialog!!.show(
                                        getFragment().requireActivity().supportFragmentManager,
                                        ""
                                    )
                                }
                            }
                            task?.setErrorCode(errorCode)
                        }
                    }
                })
            }
            // Code 14 leaves sharePending as it was, so a finish after the password retry still
            // opens the editor.
            if (!TextUtils.equals(errorCode.toString(), "14")) {
                setDownloadPending(false)
            }
            localSavePending = false
        }

        /**
         * Logs on the calling thread and posts the formatted total and finished sizes to the
         * dialog. The third value is always passed as 0.0f.
         */
        override fun onProgress(
            finishedSize: Long,
            totalSize: Long,
            speed: Int
        ) {
            LogUtils.debug(
                "DownloadTask==",
                "onDownloadProgress finishedSize = $finishedSize totalSize = $totalSize recordId = ${task?.getRecordId()} recordInfo.id = ${controller?.getRecordInfo()?.recordId}"
            )
            val activity = getFragment().activity
            if (activity != null) {
                activity.runOnUiThread(Runnable {
                    downloadProgressDialog?.updateProgress(
                        FileSizeFormatter.formatFileSize(totalSize),
                        FileSizeFormatter.formatFileSize(finishedSize),
                        0.0f
                    )
                })
            }
        }
    }

    /**
     * Stops when there is no network. On a non-Wi-Fi connection it asks first when
     * EventFlags.enabledByDefaultSecond is set. Otherwise it downloads at once.
     */
    private fun downloadRecord(recordInfo: RecordInfo) {
        if (!NetworkUtils.isNetworkAvailable(getFragment().context)) {
            ToastUtil.showToast(R.string.mobile_common_bec_common_network_unusual)
            return
        }
        if (!NetworkUtils.isWifiConnected(getFragment().context)) {
            if(EventFlags.enabledByDefaultSecond) {
                confirmMobileDownload(recordInfo)
                return
            }
        }

        startDownloadRecord(recordInfo)
    }

    inner class PlaybackControllerObserver : Observer {
        override fun update(observable: Observable?, data: Any?) {
            if (observable is PlaybackControllerImpl) {
                // Data that is not a PlaybackTypeBean is ignored. A bean shows its playback type
                // in both holders and enters the playing state with index 0.
                val playbackTypeBean = data as? PlaybackTypeBean
                playbackTypeBean?.let {
                    bottomViewHolder?.showPlayback(it.playbackType)
                    mainViewHolder?.showPlayback(it.playbackType)
                    playbackListener.notifyPlayIndex(0)
                }
            }
        }
    }

    /**
     * Observers added through addObserver2 still get the base CommandObservable notifications.
     * These overrides also move this plugin between the hidden preview state and the visible
     * playing state.
     */
    inner class PlaybackListener : CommandObservable() {
        /**
         * Returns to the live window: sets previewMode, stops and hides playback, resets the
         * message, and puts back the live tab icon.
         */
        override fun notifyWindowIndex(windowIndex: Int) {
            LogUtils.debug("PlaybackPlugin", "backToTheLive")
            super.notifyWindowIndex(windowIndex)
            previewMode = true
            controller?.setStopped(true)
            controller?.stopPlay()
            controller?.setShowControls(previewMode)
            mainViewHolder?.getHostView()?.visibility = View.GONE
            bottomViewHolder?.getHostView()?.visibility = View.GONE
            messagePlugin?.setMessageViewVisibility(View.GONE)
            messagePlugin?.resetMessage()
            recordPlugin?.setRecordViewVisibility(View.GONE)
            setBottomTab(R.drawable.selector_triple_play_tabicon_live)
        }

        /**
         * Shows both holders and disables sharing until onSeekFinished evaluates it again. In
         * alarm mode the message view is shown, otherwise the record view. Both sub-plugins
         * receive the window index.
         */
        override fun notifyPlayIndex(windowIndex: Int) {
            super.notifyPlayIndex(windowIndex)
            LogUtils.debug("PlaybackPlugin", "onLoading")
            previewMode = false
            controller?.setStopped(false)
            controller?.setShowControls(previewMode)
            mainViewHolder?.getHostView()?.visibility = View.VISIBLE
            mainViewHolder?.setShareEnabled(false)
            bottomViewHolder?.getHostView()?.visibility = View.VISIBLE
            if (controller?.isAlarmMode() == true) {
                messagePlugin?.setMessageViewVisibility(View.VISIBLE)
            } else {
                recordPlugin?.setRecordViewVisibility(View.VISIBLE)
            }
            setBottomTab(R.drawable.selector_triple_play_tabicon_live)
            recordPlugin?.updatePlayMode(windowIndex)
            messagePlugin?.updatePlayMode(windowIndex)
        }
    }

    /**
     * Maps compose player events to this plugin and playbackListener. Saving, start, pause and
     * index change disable sharing. Only onSeekFinished enables it again, when downloading is
     * supported.
     */
    inner class ComposeListener : ComposeEventObserver() {
        override fun onFileSaved(cellIndex: Int, errorCode: Int, channelId: String?) {
            super.onFileSaved(cellIndex, errorCode, channelId)
            mainViewHolder?.setShareEnabled(false)
            controller?.refreshControls()
        }

        override fun onPlayStarted(cellIndex: Int) {
            super.onPlayStarted(cellIndex)
            playbackListener.notifyPlayIndex(cellIndex)
            mainViewHolder?.setShareEnabled(false)
        }

        override fun onPlayPaused(cellIndex: Int) {
            super.onPlayPaused(cellIndex)
            mainViewHolder?.setShareEnabled(false)
            controller?.let {
                it.composeAdapter.onPlayStopped(cellIndex)
            }
        }

        override fun onPlayStopped(cellIndex: Int) {
            super.onPlayStopped(cellIndex)
            playbackListener.notifyWindowClosed(cellIndex)
        }

        /**
         * Tells the controller's adapter that play began at the current time. For cloud sources,
         * psk is saved under the device id unless the two strings match. Device sources get a
         * password check. Sharing is enabled when the channel and the current record allow
         * download.
         */
        override fun onSeekFinished(conf: Int) {
            super.onSeekFinished(conf)
            controller?.let {
                it.composeAdapter.onPlayBegin(conf, composePlugin.getPlayTime())
            }
            val source = controller?.getCurrentSource()
            if(source is LCCloudSource) {
                if (!TextUtils.equals(source.did, source.psk)) {
                    EllaLiaManager.getPwdManager().savePwd(source.did, source.psk)
                }
                messagePlugin?.onCloudSourceReady()
                recordPlugin?.onCloudSourceReady()
            } else if(source is BaseDevSource) {
                model.checkPassword(mediaChannel, source.enablePwd, false)
            }
            PlayUtils.showEncryptDialogIfNeeded(getFragment().activity)
            mainViewHolder?.let {
                it.setShareEnabled(MediaPlayFuncSupportUtils.canDownloadRecord(mediaChannel, controller?.getRecordInfo()))
            }
        }

        override fun onSnapshotSaved(id: Int, filePath: String) {
            super.onSnapshotSaved(id, filePath)
            playbackListener.notifyRecordSaved(id, filePath)
        }

        override fun onBufferingStarted(id: Int) {
            super.onBufferingStarted(id)
            playbackListener.notifyPlaybackStopped(id)
        }

        override fun onCoverSaved(id: Int, coverPath: String, fileType: Int) {
            super.onCoverSaved(id, coverPath, fileType)
            playbackListener.notifyCoverReady(id, coverPath, fileType)
        }

        override fun onTranslateEnd(id: Int) {
            super.onTranslateEnd(id)
            playbackListener.notifyFocusChanged(id)
        }

        override fun onIndexChanged(index: Int) {
            super.onIndexChanged(index)
            mainViewHolder?.setShareEnabled(false)
        }

        override fun onVolumeChanged(volume: Int) {
            super.onVolumeChanged(volume)
            controller?.refreshControls()
        }

        override fun onSpeedChanged(index: Int, speed: Float, initSpeed: Float) {
            super.onSpeedChanged(index, speed, initSpeed)
            controller?.refreshControls()
        }
    }

    /**
     * When the message view closes, the playback views become visible and the message panel
     * becomes active.
     */
    inner class MessageStateListener: PlayMessagePlugin.MessageEventListener {
        override fun onClose() {
            LogUtils.debug("PlaybackPlugin", "MessageStateChangeImpl_onMessagePushEvent")
            setPlaybackVisible(true)
        }
    }

    /**
     * The nav page codes match the branches in navListener and the tab indexes passed to
     * selectTab; the type keys tag sub-plugin views inside the holders.
     */
    companion object {
        private const val NAV_PAGE_CODE_LIVE = 0
        private const val NAV_PAGE_CODE_MESSAGE = 1
        private const val NAV_PAGE_CODE_RECORD = 2
        const val PLAYBACK_MESSAGE_TYPE = "PLAYBACK_MESSAGE_TYPE"
        const val PLAYBACK_RECORD_TYPE = "PLAYBACK_RECORD_TYPE"
    }

    private class PlaybackEmptyCallback : BaseListener() {

        fun onCallback() {
        }
    }
}

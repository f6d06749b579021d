/*
 * Runs the live part of a play page: it restores the channel ids, builds the video window, the
 * portrait operation bar, the landscape controls and the bottom-bar PTZ page, then starts playback
 * once the views exist. Taps on those views go through onClick to LivePlayController, the
 * presenter or the holders, and most of them act on the player's current window. Player events
 * come back through MessageBridge, which updates the window covers and the bars and passes events
 * to observers added by other plugins. Presenter answers arrive through the
 * SoundCameraFunctionsView overrides. onRestoreState must run before onViewCreated3, and
 * attachPlugin before createMenuView.
 */
package com.mm.android.iot_play_module.triple.plugin

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.fragment.app.Fragment
import com.iot.message_play.events.BackToTheLiveEvent
import com.iot.message_play.events.PlaybackObservable
import com.iot.message_play.events.observer.ProtectInfoObserver
import com.iot.message_play.iot_entity.IOTSetZoomFocusRequest
import com.iot.message_play.plugin.BottomBusNavPlugin
import com.iot.message_play.plugin.listener.MessagePlayListener
import com.iot.message_play.ui.Rudder
import com.lc.lib.http.bean.IOTServiceParam
import com.lc.media.components.live.LCMulLivePlugin
import com.lc.media.components.live.source.LCLiveSource
import com.lorreno.lcsdk.LCSDK_Talk
import com.mm.android.iot_play_module.R
import com.mm.android.iot_play_module.dialog.TalkGuideDialog
import com.mm.android.iot_play_module.fragment.TalkPopupHelper
import com.mm.android.iot_play_module.triple.plugin.controller.LivePlayController
import com.mm.android.iot_play_module.triple.plugin.presenter.LivePreviewPresenter
import com.mm.android.iot_play_module.triple.plugin.presenter.SoundCameraFunctionsView
import com.mm.android.iot_play_module.triple.plugin.view_holder.BusViewHolder
import com.mm.android.iot_play_module.triple.plugin.view_holder.LiveLandViewHolder
import com.mm.android.iot_play_module.triple.plugin.view_holder.LiveOperViewHolder
import com.mm.android.iot_play_module.triple.plugin.view_holder.LiveViewHolder
import com.mm.android.iot_play_module.triple.plugin.view_holder.PanoramaViewHolder
import com.mm.android.iot_play_module.triple.report.AndroidTIOUIData
import com.mm.android.iot_play_module.triple.ui.HorizontalDefinitionDialog
import com.mm.android.iot_play_module.triple.utils.DefinitionSelector
import com.mm.android.iot_play_module.triple.utils.IOTLivePlayStatusListener
import com.mm.android.mobilecommon.entity.PtzReqParams
import com.mm.android.mobilecommon.entity.SoundCameraStatusInfo
import com.mm.android.mobilecommon.utils.DateUtils
import com.mm.android.mobilecommon.utils.LogUtils
import com.mm.base.play_commponent.annotation.Direction
import com.mm.base.play_commponent.base.BasePlayPlugin
import com.mm.base.play_commponent.base.PlayView
import com.mm.base.play_commponent.cache.LCMediaChannel
import com.mm.base.play_commponent.cache.LCMediaFunctionsConfig
import com.mm.base.play_commponent.cache.StreamClarity
import com.mm.base.play_commponent.helper.FlipScreenHelper
import com.mm.base.play_commponent.utils.MediaPlayFuncSupportUtils
import com.mm.base.play_commponent.utils.PlayUtils
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import java.util.Observable
import java.util.Observer

/**
 * Live plugin of the three-in-one play page: plays the page's channels (CHANNEL_UUID_ARRAY, else
 * CHANNEL_UUID) in the multi-window live player, shows the live window, its operation bar, its
 * landscape tool bar and the live tab of the bottom bar (PTZ rudder; the function plugin adds its
 * grid), and tells the page's other plugins which channel plays through [getObserverField]'s
 * counterpart, the play events of [getMessageBridge].
 */
class LivePreviewPlugin(fragment: Fragment, private val flipScreenHelper: FlipScreenHelper) :
    BasePlayPlugin<SoundCameraFunctionsView, LivePreviewPresenter>(fragment, flipScreenHelper), PlayView,
    SoundCameraFunctionsView, MessagePlayListener {

    /** The page's live actions: show the message or the record playback, or close it. */
    interface LivePreviewListener {
        /**
         * Each action is called only from one landscape text button in onClick; with no listener
         * set, those taps do nothing.
         */
        fun onPrimaryAction()
        fun onSecondaryAction()
        fun onClose()
    }

    /**
     * Ids of the channels to play, filled only by onRestoreState; its size also sets the flag
     * createPlayView passes to the live player.
     */
    private val channelUuids = ArrayList<String>()

    /**
     * Created on first use by the factory; playController, definitionSelector and MessageBridge
     * all wrap this same player, so touching any of them creates it.
     */
    val livePlugin: LCMulLivePlugin by lazy(MulLivePluginFactory(fragment, this, flipScreenHelper))

    /**
     * Built on first use, and requireContext throws if the fragment is not attached at that
     * moment. Both callbacks get this plugin, so channel changes and talk results come back here.
     */
    val playController: LivePlayController by lazy {
        LivePlayController(
            fragment.requireContext(), livePlugin, flipScreenHelper,
            PlayChannelChangeCallback(this), LiveTalkCallback(this, flipScreenHelper)
        )
    }

    /**
     * Created on the first iv_vc_talk tap or on the first companion access, whichever comes first.
     */
    private val voiceChangeHelper: TalkPopupHelper by lazy(VcTalkManagerFactory(fragment))

    private val definitionSelector by lazy { DefinitionSelector(this, livePlugin, playController) }

    /**
     * Lazy because MessageBridge is an inner class whose PlaybackObservable base takes livePlugin;
     * observers passed to addObserver2 collect here.
     */
    private val bridge by lazy { MessageBridge() }
    /**
     * Started in onViewCreated3 and stopped in onDestroy.
     */
    private val statusListener by lazy { IOTLivePlayStatusListener(this) }

    /**
     * Set only by attachPlugin; createMenuView adds the bus view to its views, so the nav plugin
     * must be attached first or the bus is never added.
     */
    private var navPlugin: BottomBusNavPlugin? = null
    /**
     * The holders stay null until their create*View call, and every use goes through ?., so
     * earlier events are dropped rather than failing.
     */
    private var liveHolder: LiveViewHolder? = null
    private var operHolder: LiveOperViewHolder? = null
    private var landHolder: LiveLandViewHolder? = null
    private var panoramaHolder: PanoramaViewHolder? = null
    var busHolder: BusViewHolder? = null
        private set
    /**
     * Created by the first showPanorama and reused afterwards; onBackPressed and hideViews reach
     * it only once it exists.
     */
    private var panoramaView: PanoramaView? = null
    private var maskDialog: TalkGuideDialog? = null
    private var stateListener: LivePreviewListener? = null
    /**
     * Starts as a new report object; setUiData may replace it with null.
     */
    private var reportData: AndroidTIOUIData? = AndroidTIOUIData()
    private var selectedWindow = 0
    private var recording = false
    private var zoomLevel = 0

    /** Observer the service plugin adds to: the live bus shows the channel's protect service. */
    private val protectInfoObserver = ProtectInfoObserver()

    /** Observer of the playback plugin: back to the live view shows the live windows again. */
    private val playbackObserver = Observer { _: Observable?, arg: Any? ->
        if (arg is BackToTheLiveEvent) {
            showViews()
        }
    }

    override fun createPresenter(): LivePreviewPresenter = LivePreviewPresenter()

    override fun onRestoreState(savedInstanceState: Bundle?, viewSavedState: Bundle?) {
        super.onRestoreState(savedInstanceState, viewSavedState)
        // The presenter gets this view before any channel is played, so the calls made in
        // onViewCreated3 can report back.
        presenter.attachView(this)
        // Cleared first, so a second restore does not append the ids twice.
        channelUuids.clear()
        // The array key wins, and CHANNEL_UUID is then ignored. With neither key, or with a null
        // bundle, the list stays empty and nothing is played.
        val uuids = viewSavedState?.getStringArrayList("CHANNEL_UUID_ARRAY")
        if (uuids != null) {
            channelUuids.addAll(uuids)
        } else {
            viewSavedState?.getString("CHANNEL_UUID")?.let { channelUuids.add(it) }
        }
    }

    override fun createPlayView(inflater: LayoutInflater, container: ViewGroup?): View? {
        // Without a container, no live window and no player view are built.
        container ?: return null
        val holder = LiveViewHolder(this, inflater, container)
        liveHolder = holder
        // The third argument is true only with two or more restored ids; with one id it is false.
        holder.getVideoView().addView(livePlugin.onCreateView(inflater, holder.getVideoView(), channelUuids.size > 1))
        return holder.getHostView()
    }

    override fun createToolbarView(inflater: LayoutInflater, container: ViewGroup?): View? {
        // A null container is passed on to the holder unchanged.
        operHolder = LiveOperViewHolder(this, inflater, container)
        return operHolder?.getHostView()
    }

    override fun createControlView(inflater: LayoutInflater, container: ViewGroup?): View? {
        landHolder = LiveLandViewHolder(this, inflater, container)
        // The landscape rudder shares rudderListener with the PTZ page, so both drive the same
        // movePtz path.
        landHolder?.setRudderListener(rudderListener)
        // The vertical zoom bar is looked up in the holder's root view; if the bar is absent, no
        // listener is set.
        landHolder?.rootView?.findViewById<SeekBar>(R.id.zoom_seek_bar_vertical)?.setOnSeekBarChangeListener(ZoomSeekBarListener(this))
        return landHolder?.getHostView()
    }

    /** The live tab of the bottom bar: the bus with its PTZ page; it is the bar's first page. */
    override fun createMenuView(inflater: LayoutInflater, container: ViewGroup?): View? {
        // Both holders are kept, because refreshControls later drives the panorama holder's rudder
        // and views.
        val bus = BusViewHolder(this, inflater, container)
        busHolder = bus
        val panorama = PanoramaViewHolder(this, inflater, container)
        panoramaHolder = panorama
        panorama.setRudderListener(rudderListener)
        panorama.setSeekBarChangeListener(ZoomSeekBarListener(this))
        // Registered under RUDDER_TYPE, the same key used by selectDefaultTab in onViewCreated3
        // and by the ll_panorama tap to show this page.
        bus.addFunctionView(panorama.rootView, RUDDER_TYPE)
        navPlugin?.views?.add(bus.rootView)
        // Returns null because the bus goes into the nav plugin's view list rather than to the
        // caller.
        return null
    }

    /**
     * Only a BottomBusNavPlugin is kept; other plugins are ignored, and a later nav plugin
     * replaces an earlier one.
     */
    override fun attachPlugin(plugin: PlayView) {
        (plugin as? BottomBusNavPlugin)?.let { navPlugin = it }
    }

    override fun createLoadingView(inflater: LayoutInflater, container: ViewGroup?): View? = null

    override fun createSubViews(inflater: LayoutInflater, container: ViewGroup?): Array<View>? = null

    override fun onViewCreated3(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated3(view, savedInstanceState)
        // Playback starts here, after the views exist, with the restored ids; with an empty list
        // the first-channel block below does nothing.
        presenter.playChannels(livePlugin, channelUuids, 0L, 0L, 0, true)
        // Only the first media channel names both titles and has its functions loaded; that answer
        // arrives in onFunctionsConfigLoaded.
        presenter.mediaChannels.firstOrNull()?.let { channel ->
            liveHolder?.setLiveTitle(channel.channelName)
            landHolder?.setLiveTitle(channel.channelName)
            presenter.loadMediaFunctions(channel.did, channel.channelNo.toString(), channel.pid)
        }
        busHolder?.selectDefaultTab(true, RUDDER_TYPE)
        livePlugin.selectWindow(0)
        statusListener.start()
    }

    override fun onResume() {
        super.onResume()
        // Pairs with onPause, which stops every window; this is where play resumes.
        livePlugin.playCurrentIfIdle()
    }

    override fun onPause() {
        super.onPause()
        // Every window stops when the page pauses, not only the current one.
        livePlugin.playStopAll(false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The status listener and the presenter are detached first. The talk is then stopped
        // before livePlugin, which playController wraps, is released.
        statusListener.stop()
        presenter.detachView()
        playController.stopTalk()
        livePlugin.release()
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        liveHolder?.onConfigurationChanged(newConfig)
        landHolder?.onOrientationChanged(newConfig, livePlugin, playController)
        // Once the holders have adapted, the bars are refreshed for the current window, since
        // their enabled states depend on it.
        bridge.refreshControls(livePlugin.getCurrentWindow())
        // A null configuration returns here, so only the controller skips it; the holders above
        // still receive null.
        playController.applyConfiguration(newConfig ?: return)
    }

    /**
     * This observer reacts only to BackToTheLiveEvent and ignores every other argument.
     */
    override fun getObserver(): Observer = playbackObserver

    /**
     * A second observer handed out for the protect service; unlike getObserver, it is not an
     * override.
     */
    fun getObserverField(): Observer = protectInfoObserver

    override fun addObserver2(observer: Observer?) {
        // Other plugins' observers join the bridge, so its play events reach them; a null observer
        // is skipped.
        observer?.let { bridge.addObserver(it) }
    }

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean) {
        // The portrait tool bar hides in picture-in-picture mode and shows again on leaving it.
        liveHolder?.setToolBarVisible(!isInPictureInPictureMode)
    }

    /**
     * True only when a panorama view exists and its exit reports that it handled back; otherwise
     * the page's own back handling runs.
     */
    override fun onBackPressed(): Boolean = panoramaView?.exit() == true

    /**
     * Opens the PTZ, panorama and preset points page over the live page at the page of
     * [layoutId], for the selected window's channel.
     */
    fun showPanorama(layoutId: Int) {
        // Nothing opens while the controller has no current channel.
        val channel = playController.getChannel() ?: return
        // The first call builds the view over the fragment's root, which must be a ViewGroup;
        // later calls reuse it with a new bundle.
        val view = panoramaView ?: PanoramaView(this, getFragment().requireView() as ViewGroup, livePlugin, playController.realTimeCache)
        panoramaView = view
        val bundle = Bundle()
        bundle.putInt("SELECTED_WINID", livePlugin.getCurrentWindow())
        // The support flags are read from the channel on each call, so the page matches the
        // channel selected now.
        bundle.putBoolean("PANORAMA_SUPPORT", channel.channelRefs.supportsPanoScan())
        bundle.putBoolean("COLLECTION_POINT_SUPPORT", MediaPlayFuncSupportUtils.hasGetCollection(channel))
        bundle.putBoolean("TIMED_CRUISE_SUPPORT", MediaPlayFuncSupportUtils.hasCruise(channel))
        bundle.putInt("PANORAMA_VIEW_STATE", layoutId)
        view.initPanoramaView(bundle)
        // show gets the same layout id that the bundle carries as PANORAMA_VIEW_STATE.
        view.show(layoutId)
    }

    /**
     * Zooms the selected window's camera a step in (1) or out (2), or to [step] (3, a zoom bar's
     * drag); the zoom bars follow the answer.
     */
    internal fun setZoomFocus(type: Int, step: Double = 0.1) {
        // No channel means no request. For example, a zoom_add tap calls this with type 1 and the
        // default step 0.1.
        val channel = playController.getChannel() ?: return
        val param = IOTServiceParam.Builder(channel.did, channel.pid).channelId(channel.channelNo.toString())
            .inputData(IOTSetZoomFocusRequest(type, step)).service("SetZoomFocus").builder()
        playController.mModel.doZoomFocusRequest(param, ZoomSeekBarsCallback(channel, this, param))
    }

    /** Both rudders (the PTZ page's, the landscape one) turn the selected window's camera while held in a direction. */
    private val rudderListener = object : Rudder.RudderListener {
        // The last direction seen by onDirectionChanged; it is null before any change and after a
        // null report.
        private var direction: Direction? = null

        // Orientation following is off while the rudder is held and back on at release.
        override fun onRudderPressed() = flipScreenHelper.disableOrientationListener()

        override fun onRudderReleased() = flipScreenHelper.enableOrientationListener()

        // The first direction sends a short move but is not recorded, so the first
        // onDirectionChanged treats it as new.
        override fun onDirectionStart(dir: Direction?) = movePtz(dir, PtzReqParams.Duration.Short, false)

        // Trace: a start at UP sends a short move. A change to UP, with null stored, sends a long
        // move and stores UP. A second UP sends nothing. A change to null sends a short stop for
        // UP and clears the stored direction.
        override fun onDirectionChanged(dir: Direction?) {
            if (dir == null && direction != null) movePtz(direction, PtzReqParams.Duration.Short, true)
            else if (dir != direction) movePtz(dir, PtzReqParams.Duration.Long, false)
            direction = dir
        }
    }

    private fun movePtz(direction: Direction?, duration: PtzReqParams.Duration, stop: Boolean) {
        val channel = playController.getChannel() ?: return
        // convertDirection may return null; the controller is then not told, but the request below
        // is still sent.
        val ptzDirection = PlayUtils.convertDirection(direction)
        // stop selects the Stop operation, which the rudder sends with the last held direction.
        val params = PtzReqParams(if (stop) PtzReqParams.Operation.Stop else PtzReqParams.Operation.Move, ptzDirection)
        params.setDuration(duration)
        ptzDirection?.let { playController.controlPtz(it, duration, stop) }
        // The callback receives the channel and the send time in milliseconds.
        playController.mModel.sendPtzMove(channel, params, PtzControlCallback(channel, System.currentTimeMillis()))
    }

    @SensorsDataInstrumented
    override fun onClick(v: View) {
        // Read once before the switch, so every per-window action below targets the window that
        // was current at the tap.
        val window = livePlugin.getCurrentWindow()
        when (v.id) {
            // In landscape, back returns to portrait instead of leaving the page.
            R.id.iv_back -> if (flipScreenHelper.isLandscape()) flipScreenHelper.setPortrait() else getFragment().activity?.onBackPressed()
            R.id.iv_full_screen -> flipScreenHelper.setLandscape()
            R.id.ll_panorama -> busHolder?.showFunctionView(RUDDER_TYPE)
            R.id.ll_function -> busHolder?.showFunctionView(FunctionPlugin.FUNCTION_TYPE)
            R.id.panorama_collection_tv -> showPanorama(R.layout.triple_play_fav_point_layout)
            R.id.iv_landscape_lock -> {
                // The lock flips, and the button then shows the state read back from the helper.
                flipScreenHelper.setLocked(!flipScreenHelper.isLocked())
                landHolder?.setLandscapeLockSelected(flipScreenHelper.isLocked())
            }
            R.id.iv_device_settings -> playController.getChannel(window)?.let {
                presenter.openDeviceSettings(getFragment().requireActivity(), it)
            }
            R.id.iv_pic -> playController.capturePicture()
            R.id.iv_record -> playController.startRecording()
            // With a talk running, the tap resets the talk plugin, and the bridge passes the state
            // read after the reset to the talk buttons. Without a talk, the controller restarts
            // the stream.
            R.id.iv_talk -> if (getTalkState()) {
                playController.talkPlugin.reset()
                bridge.onWindowPlayed(window, getTalkState())
            } else playController.restartStream(true, true)
            R.id.iv_sound -> playController.toggleStream(window)
            R.id.iv_definition -> showClarities(window)
            R.id.iv_device_share -> playController.getChannel(window)?.let {
                definitionSelector.showSharePopup(!it.rulesConfig.isShare())
            }
            R.id.tv_messages_land_Live -> stateListener?.onPrimaryAction()
            R.id.tv_cloud_records_land_Live -> stateListener?.onSecondaryAction()
            R.id.tv_local_records_land_Live -> stateListener?.onClose()
            R.id.pop_cancel -> liveHolder?.setCommentVisible(false)
            R.id.iv_four_split -> {
                // In loop mode the tap switches to the multi-window layout, otherwise to a single
                // window; the button is then selected when loop mode is off.
                if (livePlugin.isLoopMode()) livePlugin.setMultiWindow(window) else livePlugin.setSingleWindow(window)
                landHolder?.setFourSplitSelected(!livePlugin.isLoopMode())
            }
            // The override passed in turns speech change on with the helper's current talk mode.
            R.id.iv_vc_talk -> voiceChangeHelper.showVcTalkPopupWithOverride(playController.getChannel(window), {
                LCSDK_Talk.setSpeechChange(true, voiceChangeHelper.talkMode, 0.0f)
            }, true)
            R.id.iv_ptz -> playController.getChannel(window)?.let {
                // The tap inverts the button's current selection. The rudder shows only when
                // turning on and the channel supports PTZ; the zoom bar shows only when turning on
                // and the channel has autoZoomFocus.
                val show = !v.isSelected
                landHolder?.setPtzSelected(show)
                landHolder?.setRudderVisibility(if (show && it.functionsConfig.supportPTZ()) View.VISIBLE else View.GONE)
                landHolder?.setZoomSeekBarVisible(show && it.channelRefs.hasProperty("autoZoomFocus"))
            }
            // Buttons on all three bars zoom in by the default step.
            R.id.zoom_add, R.id.zoom_add_vertical, R.id.landscape_zoom_add -> setZoomFocus(1)
            R.id.zoom_reduce, R.id.zoom_reduce_vertical, R.id.landscape_zoom_reduce -> setZoomFocus(2)
            R.id.iv_sound_alarm, R.id.iv_sound_alarm_count_text -> playController.getChannel(window)?.let {
                // Start and stop both carry the current time as a compact date, T, time string;
                // the button's selected state decides which one is sent.
                val time = DateUtils.formatNowWithPattern("%04d%02d%02dT%02d%02d%02d")
                if (landHolder?.isSoundAlarmSelected() == true) presenter.stopSirenAlarm(time, it) else presenter.startSirenAlarm(time, it)
            }
            R.id.iv_light_white, R.id.iv_light_white_count_text -> playController.getChannel(window)?.let {
                // The white light follows the same scheme as the siren, keyed on its own selected
                // state.
                val time = DateUtils.formatNowWithPattern("%04d%02d%02dT%02d%02d%02d")
                if (landHolder?.isWhiteLightSelected() == true) presenter.stopLightAlarm(time, it) else presenter.startLightAlarm(time, it)
            }
            R.id.pop_comment_part2 -> {
                // The window's count-down stops before the comment popup hides.
                playController.liveAdapter.stopCountDown(window)
                liveHolder?.setCommentVisible(false)
            }
        }
        // Runs after every branch, and also for ids not listed.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * Lists the window's clarities, the playing one selected: portrait in the resolution popup,
     * landscape in the definition dialog.
     */
    private fun showClarities(window: Int) {
        // Each lookup returns silently: no channel, no source, or a missing or empty clarity list
        // opens nothing.
        val channel = playController.getChannel(window) ?: return
        val source = livePlugin.getPlaySource(window) ?: return
        val clarities = channel.mediaConfig?.streamClarity?.takeIf { it.isNotEmpty() } ?: return
        // Picks the last clarity with the source's size and main or sub stream, else the first.
        // With [HD main, SD sub] and the source on SD sub, SD sub is picked; a source matching
        // neither gets HD main.
        val current = clarities.lastOrNull { it.imageSize == source.imageSize && it.isMainStream() == source.isMainStream }
            ?: clarities[0]
        if (flipScreenHelper.isLandscape()) {
            // Both pickers call applyClarity with the channel and source captured here.
            HorizontalDefinitionDialog(getFragment().requireActivity(), clarities.toMutableList(), current) {
                applyClarity(channel, source, it)
            }.showAt(getFragment().requireView())
        } else {
            definitionSelector.showResolutionPopup(clarities, current) { applyClarity(channel, source, it) }
        }
    }

    /** The chosen clarity: the buttons read it and the window plays again with its stream. */
    private fun applyClarity(channel: LCMediaChannel, source: LCLiveSource, clarity: StreamClarity) {
        // The choice is written into the window's play source, so the restart below plays the new
        // stream.
        source.imageSize = clarity.imageSize
        source.isMainStream = clarity.isMainStream()
        source.streamName = clarity.name
        operHolder?.setDefinitionText(clarity.name)
        landHolder?.setDefinitionText(clarity.name)
        landHolder?.setDefinitionSelected(clarity.isMainStream())
        // Only HD and 4K also set the device's main stream resolution, as "HD" and "FHD"; other
        // sizes change only the source.
        when (clarity.imageSize) {
            StreamClarity.IMAGE_SIZE_HD -> presenter.setVideoResolution(channel, "main", "HD")
            StreamClarity.IMAGE_SIZE_4K -> presenter.setVideoResolution(channel, "main", "FHD")
        }
        // The restart comes last, after the source and the buttons hold the new clarity.
        playController.restartIfActive()
    }

    fun setStateListener(listener: LivePreviewListener?) {
        stateListener = listener
    }

    /** Hides the live windows' overlays while a playback shows in their place. */
    fun hideViews() {
        // showViews shows the tool bar again but does not reopen the panorama, which stays
        // dismissed.
        liveHolder?.setToolBarVisible(false)
        liveHolder?.setCommentVisible(false)
        panoramaView?.dismiss()
    }

    private fun showViews() {
        liveHolder?.setToolBarVisible(true)
        // The channels are reopened after the playback has used the screen.
        playController.reopenChannels()
    }

    fun getMessageBridge(): MessageBridge = bridge

    fun getReportData(): AndroidTIOUIData? = reportData

    fun setUiData(data: AndroidTIOUIData?) {
        reportData = data
    }

    fun getPtzView(): LiveViewHolder? = liveHolder

    fun getPreviewHolder(): LiveOperViewHolder? = operHolder

    fun getTalkViewHolder(): LiveLandViewHolder? = landHolder

    fun getPanoramaView(): PanoramaView? = panoramaView

    fun setSelectedWindow(window: Int) {
        selectedWindow = window
    }

    /**
     * true stops orientation following, and false turns it back on.
     */
    fun setScreenFlipped(flipped: Boolean) {
        if (flipped) flipScreenHelper.disableOrientationListener() else flipScreenHelper.enableOrientationListener()
    }

    fun setRecording(recording: Boolean) {
        this.recording = recording
    }

    fun setZoomLevel(level: Int) {
        zoomLevel = level
    }

    /**
     * Read from the controller on each call, never stored.
     */
    fun getTalkState(): Boolean = playController.isTalkPluginActive()

    /** A window's buffering and recording: the operation bar's record button follows it. */
    fun applyPlayState(window: Int, isBuffering: Boolean, isRecording: Boolean) {
        // Events from windows other than the current one are ignored.
        if (window != livePlugin.getCurrentWindow()) return
        operHolder?.setRecordSelected(isRecording)
        landHolder?.setRecordSelected(isRecording)
        recording = isRecording && isBuffering
    }

    /** The page changed: the page text shows [window] (counted from 1) of [layout]. */
    fun applyLayoutChange(window: Int, layout: Int) {
        // For example, window 2 of layout 4 shows "2/4" on both holders.
        val text = "$window/$layout"
        liveHolder?.setPageText(text)
        landHolder?.setPageText(text)
    }

    fun resetSoundState() {
        operHolder?.setSoundSelected(false)
        landHolder?.setSoundSelected(false)
    }

    /** A device's camera was put to sleep or woken: its windows are stopped or played again. */
    fun handleDeviceNotify(action: String, did: String, closed: Boolean, refresh: Boolean) {
        LogUtils.debug(TAG, "handleDeviceNotify $action $did $closed")
        // Every window is checked, since one device's channels may play in several windows.
        for (w in 0 until livePlugin.getFrameCount()) {
            val channel = playController.getChannel(w) ?: continue
            if (channel.did != did) continue
            // closed wins: it shows the closed cover and stops the window even when refresh is
            // true. With both false, nothing changes.
            if (closed) {
                playController.liveAdapter.showCameraClose(w, true, true)
                livePlugin.playStop(w, false)
            } else if (refresh) {
                playController.restartChannel(w, did, channel.channelNo)
            }
        }
    }

    fun handleSoundCameraPush(did: String, cid: Int, pid: String, open: Boolean) {
        // Pushes for any channel other than the current window's are ignored.
        if (isCurrentChannel(did, cid, pid)) landHolder?.setSoundAlarmSelected(open)
    }

    fun handleWhiteLightPush(did: String, cid: Int, pid: String, open: Boolean) {
        if (isCurrentChannel(did, cid, pid)) landHolder?.setWhiteLightSelected(open)
    }

    fun updateChannelTls(did: String, cid: Int, pid: String, enabled: Boolean) {
        val channel = playController.getChannel(livePlugin.getCurrentWindow()) ?: return
        // The TLS flag is set only when the current window's channel matches did, channel number
        // and pid.
        if (isCurrentChannel(did, cid, pid)) channel.mediaConfig?.tls = enabled
    }

    private fun isCurrentChannel(did: String, cid: Int, pid: String): Boolean {
        val channel = playController.getChannel(livePlugin.getCurrentWindow()) ?: return false
        // All three values must match; with no channel in the current window the result is false.
        return channel.did == did && channel.channelNo == cid && channel.pid == pid
    }

    // SoundCameraFunctionsView: the presenter's answers.

    override fun onFunctionsConfigLoaded(config: LCMediaFunctionsConfig) {
        // The operation bar takes the abilities even without a channel; the landscape bar needs
        // the channel for its count-down and zoom flags.
        operHolder?.setDeviceAbility(config)
        val channel = playController.getChannel() ?: return
        landHolder?.applyFunctionsConfig(config, MediaPlayFuncSupportUtils.hasCountdownCapability(channel),
            channel.channelRefs.hasProperty("autoZoomFocus"))
    }

    override fun onSoundStateChanged(open: Boolean) {
        // Sets the white light button's selection from open.
        landHolder?.setWhiteLightSelected(open)
    }

    override fun onVolumeChanged(volume: Int) {
        // A volume above zero selects the siren and sets its progress; zero deselects it and
        // leaves the progress unchanged.
        landHolder?.setSoundAlarmSelected(volume > 0)
        if (volume > 0) landHolder?.setSoundAlarmProgress(volume)
    }

    override fun onStreamTypeChanged(streamType: Int) {
        // The same rule applies to the white light: 3 selects it with progress 3, and 0 deselects
        // it.
        landHolder?.setWhiteLightSelected(streamType > 0)
        if (streamType > 0) landHolder?.setWhiteLightProgress(streamType)
    }

    override fun onCameraStatusLoaded(soundCameraStatusInfo: SoundCameraStatusInfo) {
        // Both the loaded and the updated status set only the siren's selection.
        landHolder?.setSoundAlarmSelected(soundCameraStatusInfo.isEnable())
    }

    override fun onCameraStatusUpdated(soundCameraStatusInfo: SoundCameraStatusInfo) {
        landHolder?.setSoundAlarmSelected(soundCameraStatusInfo.isEnable())
    }

    override fun onRecordStateChanged() {
        // Deselects the siren and ends its count-down.
        landHolder?.setSoundAlarmSelected(false)
        landHolder?.onSoundAlarmCountdownComplete()
    }

    override fun onPlaybackStopped() {
        // Deselects the white light and ends its count-down.
        landHolder?.setWhiteLightSelected(false)
        landHolder?.onWhiteLightCountdownComplete()
    }

    /**
     * The live windows' play events as the page shows them: each updates the window's cover and
     * the operation bars, and the page's other plugins hear which channel plays (prepared,
     * selected, empty) and the snapshot and recording results.
     */
    inner class MessageBridge : PlaybackObservable(livePlugin) {

        fun onPlayFailed(window: Int, code: Int, info: String?) {
            LogUtils.debug(TAG, "onPlayFailed $window $code $info")
            // The error goes to the window's cover first; the refresh then disables the bars if
            // the window is current and no longer plays.
            playController.liveAdapter.onPlayError(window, code)
            refreshControls(window)
        }

        fun onPlayStarted(window: Int) = showLoading(window)

        fun onPlayPaused(window: Int) {
            // The cover shows the stopped state, and the bars follow the window's play state.
            playController.liveAdapter.onPlayStopped(window, false)
            refreshControls(window)
        }

        fun onVideoRender(window: Int) {
            // On the first rendered frame, the cover shows playing, then onPrepareSuccess from the
            // observable base runs, and the bars are enabled if this window is current.
            playController.liveAdapter.onPlayBegin(window, "", false, false)
            onPrepareSuccess(window)
            refreshControls(window)
        }

        fun onSizeChanged(width: Int, height: Int) {
            LogUtils.debug(TAG, "video size ${width}x$height")
        }

        /**
         * These one-line handlers forward player events to the base's notify methods, which reach
         * the observers added through addObserver2.
         */
        fun onTranslateEnd(window: Int) = notifyFocusChanged(window)

        fun onCoverSaved(window: Int, coverPath: String, type: Int) = notifyCoverReady(window, coverPath, type)

        fun onBufferingStarted(window: Int) = notifyPlaybackStopped(window)

        fun onFrameRendered(window: Int) = notifyWindowClosed(window)

        fun onSnapshotSaved(window: Int, filePath: String) = notifyRecordSaved(window, filePath)

        fun onAudioStateChanged(window: Int, enabled: Boolean) {
            // Only the current window's audio state shows on the sound buttons.
            if (window != livePlugin.getCurrentWindow()) return
            operHolder?.setSoundSelected(enabled)
            landHolder?.setSoundSelected(enabled)
        }

        fun showLoading(window: Int) = playController.liveAdapter.onLoading(window)

        fun onBuffering(window: Int) {
            // The window shows its empty cell before the selection is announced.
            playController.liveAdapter.showEmptyCellView(window)
            onWindowSelected(window)
        }

        /** The operation bars follow the selected window: usable only while it plays. */
        fun refreshControls(window: Int) {
            // Events from other windows leave the bars alone.
            if (window != livePlugin.getCurrentWindow()) return
            val playing = livePlugin.isWindowPlaying(window)
            // channel may be null; the support checks below receive it unchanged.
            val channel = playController.getChannel(window)
            operHolder?.setAllFunctionsEnabled(playing)
            operHolder?.setDefinitionEnabled(playing)
            landHolder?.setAllControlsEnabled(playing)
            operHolder?.setPtzEnabled(playing && MediaPlayFuncSupportUtils.isPtzSupported(channel))
            panoramaHolder?.setRudderEnable(playing && MediaPlayFuncSupportUtils.isPtzSupported(channel))
            // The panorama holder gets a fresh bundle on each call, holding only
            // COLLECTION_POINT_SUPPORT.
            val abilities = Bundle().apply { putBoolean("COLLECTION_POINT_SUPPORT", MediaPlayFuncSupportUtils.hasGetCollection(channel)) }
            panoramaHolder?.setPanoramaViewVisibility(abilities, channel)
        }

        fun onZoomFocus(window: Int, zoomFocus: String) {
            LogUtils.debug(TAG, "zoom focus $window $zoomFocus")
        }

        /**
         * A window was selected (a tap on the video): the others hear its channel, the title shows
         * it, and the tool bar (full screen's or the portrait one) shows or hides; the page's own
         * selection at its start (onViewCreated3, not yet resumed) leaves the portrait bar shown.
         */
        fun onVolumeChanged(window: Int) {
            // The selection is announced before the tool bars and titles change.
            onWindowSelected(window)
            if (flipScreenHelper.isLandscape()) landHolder?.toggleToolbar()
            else if (getFragment().isResumed) liveHolder?.toggleToolBar()
            playController.getChannel(window)?.let {
                liveHolder?.setLiveTitle(it.channelName)
                // The landscape title is built by the holder from the channel, while the portrait
                // one uses the plain channel name.
                landHolder?.setLiveTitle(landHolder?.getChannelTitle(it))
            }
            refreshControls(window)
        }

        fun onWindowPlayed(window: Int, talking: Boolean) {
            // The talk buttons on both bars follow talking, then the bars are refreshed for the
            // window.
            operHolder?.setTalkSelected(talking)
            landHolder?.setTalkSelected(talking)
            refreshControls(window)
        }
    }

    companion object {
        private const val TAG = "LivePreviewPlugin"
        /**
         * The one key shared by the bus's panorama page, the default tab selection and the
         * ll_panorama tap.
         */
        private const val RUDDER_TYPE = "RUDDER_TYPE"

        @JvmStatic
        fun getPtzView(plugin: LivePreviewPlugin): LiveViewHolder? = plugin.liveHolder

        @JvmStatic
        fun getPreviewHolder(plugin: LivePreviewPlugin): LiveOperViewHolder? = plugin.operHolder

        @JvmStatic
        fun getTalkViewHolder(plugin: LivePreviewPlugin): LiveLandViewHolder? = plugin.landHolder

        @JvmStatic
        fun getTalkHolder(plugin: LivePreviewPlugin): PanoramaViewHolder? = plugin.panoramaHolder

        @JvmStatic
        fun getVoiceChangeHelper(plugin: LivePreviewPlugin): TalkPopupHelper = plugin.voiceChangeHelper

        @JvmStatic
        fun getMaskDialog(plugin: LivePreviewPlugin): TalkGuideDialog? = plugin.maskDialog

        @JvmStatic
        fun setZoomDialog(plugin: LivePreviewPlugin, dialog: TalkGuideDialog?) {
            plugin.maskDialog = dialog
        }

        /** Siren and white light stay off while a talk runs on the channel. */
        @JvmStatic
        fun applyTalkState(plugin: LivePreviewPlugin, enabled: Boolean, channel: LCMediaChannel) {
            // For example, enabled false disables both buttons whatever the channel supports.
            plugin.landHolder?.setSoundAlarmEnabled(enabled && channel.functionsConfig.supportAlarmSound())
            plugin.landHolder?.setWhiteLightEnabled(enabled && channel.functionsConfig.supportWhiteLight())
        }

        /** A failed zoom request leaves the controls as the selected window's play state sets them. */
        @JvmStatic
        fun refreshState(plugin: LivePreviewPlugin) {
            // Re-applies the current window's play state to all bars.
            plugin.bridge.refreshControls(plugin.livePlugin.getCurrentWindow())
        }
    }
}

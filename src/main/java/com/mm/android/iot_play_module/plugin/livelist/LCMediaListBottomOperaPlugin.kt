/*
 * Runs the bottom control bar of a multi-window live preview list. It tracks the selected window,
 * drives that window's player through the view holder's playMediaManager and livePlugin, and sets
 * the control buttons from the window's play state and device abilities. A selection arrives
 * through the EventBus ActionEvent handler, which updates selectedPosition and currentHolder and
 * calls startLivePlay to load the channel's functions. Function configs delivered to the view
 * callback updateChannelConfig then choose the button state and start siren and white-light
 * polling. onClick dispatches the bar's buttons, and the rudder listeners send PTZ moves. The
 * channel edit menu keeps selectedStates and savedSelectedStates aligned by index with channels,
 * so the display and source lists must be set before createMenuView runs.
 */
package com.mm.android.iot_play_module.plugin.livelist

import android.animation.Animator
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.lc.media.components.live.source.LCLiveSource
import com.mm.android.iot_play_module.R
import com.mm.android.iot_play_module.adapter.ItemDragAdapter
import com.mm.android.iot_play_module.dialog.StreamClarityCallback
import com.mm.android.iot_play_module.dialog.LCHorizontalDefinitionDialog
import com.mm.android.iot_play_module.entity.ChannelEditEntity
import com.mm.android.iot_play_module.fragment.TalkPopupHelper
import com.mm.android.iot_play_module.fragment.livelist.LCMediaLivePreviewListFragment
import com.mm.android.iot_play_module.plugin.PanoramaSinglePlayView
import com.mm.android.iot_play_module.plugin.RudderPanel
import com.mm.android.iot_play_module.plugin.channel.ChannelEditView
import com.mm.android.iot_play_module.plugin.channel.PicRecordToolBarView
import com.mm.android.iot_play_module.plugin.channel.PreliveOperViewHolder
import com.mm.android.iot_play_module.plugin.live.LivePreviewPlugin
import com.mm.android.iot_play_module.plugin.presenter.LCRealLivePresenter
import com.mm.android.iot_play_module.plugin.view.LivePreviewView
import com.mm.android.iot_play_module.popupwindow.ResolutionPopupWindow
import com.iot.message_play.ui.Rudder
import com.mm.android.iot_play_module.utils.PreListLivePlayStatusListener
import com.mm.android.mobilecommon.animation.AnimationHelper
import com.mm.android.mobilecommon.animation.AnimatorCallbackListener
import com.mm.android.mobilecommon.base.PermissionListener
import com.mm.android.mobilecommon.common.CommonConstants
import com.mm.android.mobilecommon.dialog.LCAlertDialog
import com.mm.android.mobilecommon.entity.PtzReqParams
import com.mm.android.mobilecommon.entity.SoundCameraStatusInfo
import com.mm.android.mobilecommon.entity.device.DHChannel
import com.mm.android.mobilecommon.entity.device.DHDevice
import com.mm.android.mobilecommon.eventbus.event.ActionEvent
import com.mm.android.mobilecommon.eventbus.event.StringEvent
import com.mm.android.mobilecommon.utils.DataStore
import com.mm.android.mobilecommon.utils.DateUtils
import com.mm.android.mobilecommon.utils.LogUtils
import com.mm.android.unifiedapimodule.ProviderRouter
import com.mm.base.play_commponent.ChannelCache
import com.mm.base.play_commponent.annotation.Direction
import com.mm.base.play_commponent.base.BasePlayPlugin
import com.mm.base.play_commponent.base.PlayView
import com.mm.base.play_commponent.cache.LCMediaChannel
import com.mm.base.play_commponent.cache.LCMediaFunctionsConfig
import com.mm.base.play_commponent.cache.StreamClarity
import com.mm.base.play_commponent.helper.FlipScreenHelper
import com.mm.base.play_commponent.helper.UuidUtils
import com.mm.base.play_commponent.audio.SoundPlayer
import com.mm.base.play_commponent.utils.MediaPlayFuncSupportUtils
import com.mm.base.play_commponent.utils.PlayUtils
import com.mm.base.play_commponent.utils.SourceBuilder
import com.mm.snap_record.R as SnapR
import com.nostra13.universalimageloader.core.DisplayImageOptions
import com.nostra13.universalimageloader.core.ImageLoader
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import app.base.common.context.AppContextHolder
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Observer
import android.graphics.Bitmap
import com.lc.base.callback.TaskErrorInterceptor
import com.mm.android.iot_play_module.plugin.controller.LivePreListPlayMediaManager
import com.mm.android.mobilecommon.base.BaseListener
import com.nostra13.universalimageloader.core.assist.FailReason
import kotlin.jvm.internal.Ref

/**
 * 播放界面 底部操作按钮相关Plugin
 */
class LCMediaListBottomOperaPlugin(private val fragmentRoot: Fragment, flipScreenHelper: FlipScreenHelper) :
    BasePlayPlugin<LivePreviewView, LCRealLivePresenter>(fragmentRoot, flipScreenHelper), LivePreviewView, PlayView,
    Rudder.RudderListener {

    // true为录像，false为抓图
    private var recordMode = false
    /**
     * Channel found in ChannelCache by updateChannelConfig. showPlayingState checks its
     * videoMonitor function, and enables all buttons while this is null.
     */
    private var currentChannel: LCMediaChannel? = null
    /**
     * Last rudder direction sent as a move. It is shared by this class's own rudder callbacks and
     * RudderListenerImpl, so a release stops the direction that was last sent.
     */
    private var currentDirection: Direction? = null
    /**
     * Landscape clarity dialog; showDefinitionPicker keeps a reference to the last one shown.
     */
    private var definitionDialog: LCHorizontalDefinitionDialog? = null

    // 控制布局
    var controlView: PreliveOperViewHolder? = null
    /**
     * Panorama panel built in createSubViews. updatePanoramaState rebinds it to the current
     * holder's player and cache.
     */
    private var panoramaView: PanoramaSinglePlayView? = null

    // 云台控制
    private var ptzController: RudderPanel? = null
    /**
     * Channel edit menu; its rows are in the same order as channels and selectedStates.
     */
    private var channelListView: ChannelEditView? = null
    /**
     * Result toolbar for snapshots and recordings. The ConstraintLayout two parents above its host
     * view is the bottom panel that is slid in and hidden.
     */
    private var snapshotView: PicRecordToolBarView? = null

    /**
     * 布局显示的channel
     */
    private var channels: List<LCMediaChannel>? = null

    /**
     * 窗口播放的channel
     */
    private var sourceChannels: List<LCMediaChannel>? = null
    /**
     * View holder of the selected window, looked up again from the RecyclerView in onMessageEvent,
     * onClick and updateChannelConfig. It is null when no holder is laid out at that position, and
     * every use goes through ?.
     */
    private var currentHolder: ItemDragAdapter.DragViewHolder? = null

    // 清晰度切换popup
    private var resolutionPopup: ResolutionPopupWindow? = null

    // 本地图片展示参数
    private var options: DisplayImageOptions? = null
    /**
     * Receives the channels picked in the edit menu when btn_play_channels is tapped with at least
     * one row selected.
     */
    private var playChannelsListener: PlayChannelsListener? = null
    /**
     * Adapter position of the selected window. It is -1 until the first selection, and
     * stopTalkIfNeeded and restoreSoundState return early on -1.
     */
    private var selectedPosition = -1

    // 当前直播的radio的选中状态
    private var selectedStates: ArrayList<Boolean> = ArrayList()

    // 确认播放时保存的选中状态
    private var savedSelectedStates: ArrayList<Boolean> = ArrayList()

    // 缓存Position对应的StatusCode
    private var positionStatusCodes: LinkedHashMap<Int, Int>? = LinkedHashMap()

    // 101为抓图，100为录像
    private var pendingMediaType = 101
    private var next = true

    // 抓图提示音
    private val musicToolHolder = lazy { SoundPlayer(getFragment().context) }
    private val musicToolLazy by musicToolHolder

    // 语音对讲
    private val vcTalkManagerLazy by lazy { TalkPopupHelper(getFragmentRoot().requireActivity()) }

    // 直播状态监听回调
    private val statusListenerLazy by lazy { PreListLivePlayStatusListener(this) }

    /**
     * Registration happens at construction, before any view exists; onDestroy unregisters.
     */
    init {
        registerEventBus()
    }

    /*** -------------------------- ↓初始化相关操作↓ ---------------------------*/
    override fun createPresenter(): LCRealLivePresenter {
        return LCRealLivePresenter()
    }

    override fun onRestoreState(savedInstanceState: Bundle?, arguments: Bundle?) {
        super.onRestoreState(savedInstanceState, arguments)
        // subscribe3 is paired with unsubscribe in onDestroy. The capture sound is loaded here
        // under the same 0 that showSnapshotResult passes to play.
        statusListenerLazy.subscribe3()
        musicToolLazy.load(0, SnapR.raw.play_capture)
    }

    override fun onViewCreated3(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated3(view, savedInstanceState)
        // controlView is set by createToolbarView, so that method must run first or the !! throws.
        // The bar starts with its controls disabled.
        controlView!!.disableControls()
    }

    override fun createToolbarView(inflater: LayoutInflater, group: ViewGroup?): View? {
        // A null group throws at the !!.
        val view = PreliveOperViewHolder(this, inflater, group!!)
        controlView = view
        return view.getHostView()
    }

    /**
     * 抓图页面创建
     *
     * @param inflater 布局加载器
     * @param group 容器
     * @return 页面
     */
    fun createSnapshotView(inflater: LayoutInflater, group: ViewGroup?): View? {
        snapshotView = PicRecordToolBarView(this, inflater, group)
        return snapshotView?.getHostView()
    }

    override fun createSubViews(inflater: LayoutInflater, group: ViewGroup?): Array<View?> {
        val view = PanoramaSinglePlayView(this, group)
        panoramaView = view
        // These callbacks act on whichever holder is current when they fire, not the one that was
        // current when the panel was built.
        view.setListeners(object : PanoramaSinglePlayView.PlayPageListener {
            override fun onCloseRequested() {
                // Closing the panel re-enables the PTZ button and collapses the function layout.
                controlView?.setPtzEnabled(true)
                controlView?.setFunctionLayoutVisible(false)
            }

            override fun onPtzControl(direction: Direction?, duration: PtzReqParams.Duration, stop: Boolean) {
                // A direction that convertDirection cannot map comes back null, and then nothing
                // is sent.
                val ptzDirection = PlayUtils.convertDirection(direction)
                if (ptzDirection != null) {
                    getCurrentHolder()?.playMediaManager?.controlPtz(ptzDirection, duration, stop)
                }
            }

            override fun onPageSelected(page: Int) {
                // The page is stored for window 0 of the holder's cache, which updatePanoramaState
                // later reads back.
                getCurrentHolder()?.playMediaManager?.realTimeCache?.setPanoramaViewState(0, page)
            }

            override fun onBuildSuccess(winId: Int, password: String) {
                getCurrentHolder()?.playMediaManager?.getCurrentChannel()?.let { channel ->
                    getCurrentHolder()?.playMediaManager?.let { manager ->
                        val livePlugin = getCurrentHolder()?.livePlugin
                        // livePlugin is unwrapped with !!, so a holder without a plugin throws
                        // here.
                        manager.playWithPassword(livePlugin!!, winId, channel, password, false)
                    }
                }
            }
        })
        // 云台控制
        ptzController = RudderPanel(this, group)
        // This panel's moves go to panoramaView.controlPtz through RudderListenerImpl, not to
        // sendPtzCommand.
        ptzController?.setRudderListener(RudderListenerImpl())
        ptzController?.hide()

        // The panorama panel comes first in the returned views, then the rudder panel.
        return arrayOf(panoramaView?.rootView, ptzController?.rootView1)
    }

    override fun createMenuView(inflater: LayoutInflater, group: ViewGroup?): View? {
        channelListView = ChannelEditView(this, inflater, group)
        // Channels are split into pass channels (including ones with no mediaConfig) and
        // isNonePass channels, with the pass channels first. For example, [A pass, B nonePass, C
        // pass] becomes [A, C, separator, B].
        val paasList = ArrayList<LCMediaChannel>()
        val noPaasList = ArrayList<LCMediaChannel>()
        val combineList = ArrayList<LCMediaChannel>()
        channels?.let {
            for (channel in it) {
                if (channel.mediaConfig?.isNonePass == true) {
                    noPaasList.add(channel)
                    continue
                }
                paasList.add(channel)
            }
        }
        LogUtils.debug(
            "LCMediaListBottomOperaPlugin",
            "noPaasList.size == " + noPaasList.size + ", paasList.size == " + paasList.size
        )
        if (paasList.size > 0) {
            combineList.addAll(paasList)
        }
        // 非PaaS通道前插入分隔项
        if (noPaasList.size > 0) {
            // The placeholder has did "empty". refreshChannelList recognises it by that did and
            // renders it as a divider row.
            combineList.add(LCMediaChannel("empty", 0, "empty"))
            combineList.addAll(noPaasList)
        }
        LogUtils.debug("LCMediaListBottomOperaPlugin", "combinelist.size == " + combineList.size)
        // channels is replaced by the combined list, so every index used by selectedStates,
        // savedSelectedStates and the menu refers to this order.
        channels = combineList
        // The state lists are appended to and never cleared, so they line up with channels only
        // when this runs once, on empty lists.
        for (index in 0 until combineList.size) {
            // A row starts selected only when its channel is in sourceChannels and is not
            // isNonePass. sourceChannels must be set first, because the !! throws on null. For
            // example, A playing and pass gives true, and B playing but nonePass gives false.
            val isPlaying = sourceChannels?.contains(combineList[index])!!
            selectedStates.add(
                if (isPlaying) !(channels?.get(index)?.mediaConfig?.isNonePass ?: false) else false
            )
            val isSaved = sourceChannels?.contains(combineList[index])!!
            savedSelectedStates.add(
                if (isSaved) !(channels?.get(index)?.mediaConfig?.isNonePass ?: false) else false
            )
        }
        channelListView?.setChannelEditListener(object : ChannelEditView.ChannelEditListener {
            override fun onItemChecked(position: Int, selected: Boolean) {
                // After the tick is stored, select-all is recomputed. It stays checked only if
                // every entry that has a mediaConfig and is not isNonePass is selected.
                selectedStates[position] = selected
                val size = getDisplayChannels()?.size!!
                var allSelected = true
                for (index in 0 until size) {
                    if (getDisplayChannels()?.get(index)?.mediaConfig != null) {
                        val nonePass = getDisplayChannels()?.get(index)?.mediaConfig?.isNonePass ?: false
                        if (!nonePass && !selectedStates[index]) {
                            allSelected = false
                        }
                    }
                }
                channelListView?.setSelectAllState(allSelected)
            }

            override fun onSelectAllChanged(selectAll: Boolean) {
                updateSelectionState(selectAll)
            }
        })
        refreshChannelList()
        return channelListView?.getHostView()
    }

    /**
     * This plugin supplies no play, control or loading view; each of these three methods returns
     * null.
     */
    override fun createPlayView(inflater: LayoutInflater, group: ViewGroup?): View? {
        return null
    }

    override fun createControlView(inflater: LayoutInflater, group: ViewGroup?): View? {
        return null
    }

    override fun createLoadingView(inflater: LayoutInflater, group: ViewGroup?): View? {
        return null
    }

    /**
     * Any rotation collapses the function layout. Landscape then hides the panorama panel and
     * portrait hides the rudder panel.
     */
    override fun onConfigurationChanged(configuration: Configuration?) {
        super.onConfigurationChanged(configuration)
        controlView?.setFunctionLayoutVisible(false)
        if (configuration?.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            panoramaView?.hidePanorama()
        } else {
            ptzController?.hide()
        }
    }

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean) {
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterEventBus()
        statusListenerLazy.unsubscribe()
        if (musicToolHolder.isInitialized()) {
            musicToolLazy.release()
        }
    }

    fun registerEventBus() {
        // EventBus throws if the same subscriber registers twice, so registration is checked
        // first; unregisterEventBus checks in the same way.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    fun unregisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }
    /*** -------------------------- ↑初始化相关操作↑ ---------------------------*/


    /*** -------------------------- ↓事件响应↓ ---------------------------*/

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: StringEvent?) {
        // Runs on the main thread. Only an ActionEvent with the preview-list select action is
        // handled; other StringEvents are ignored.
        if (event is ActionEvent) {
            // 点击预览界面窗口
            if (ActionEvent.refreshPreviewListSingleDeviceSelectAction == event.getMessage()) {
                val bundle = event.getExtras()
                // This is null only when the event has no extras. Bundle.getInt gives 0 for a
                // missing key, and a null position is treated as 0 below.
                val position: Int? = bundle?.getInt(CommonConstants.previewListPosition)
                LogUtils.debug(
                    "LCMediaListBottomOperaPlugin",
                    "onMessageEvent , position == " + position.toString() + " ,isDeviceSelect == " + ItemDragAdapter.dragEnabled
                )
                val viewHolder = (getFragment() as? LCMediaLivePreviewListFragment)
                    ?.recyclerView
                    ?.findViewHolderForAdapterPosition(position ?: 0)
                // currentHolder becomes the tapped window's holder before any branch runs, so the
                // later calls in this method act on the new window.
                currentHolder = viewHolder as? ItemDragAdapter.DragViewHolder

                // A null position always counts as a different window.
                if (position == null || selectedPosition != position) {
                    // 1.点击与之前不同的窗口
                    ItemDragAdapter.dragEnabled = true
                    val bottomLayout = snapshotView?.getHostView()?.parent?.parent as? ConstraintLayout
                    if (bottomLayout != null) {
                        bottomLayout.visibility = View.GONE
                        snapshotView?.tasks?.get("PicRecordToolBar")?.cancel()
                    }
                    controlView?.getHostView()?.visibility = View.VISIBLE
                    currentHolder?.playMediaManager?.isTalking(0)

                    // 关闭上一个窗口的语音对讲
                    val lastHolder = (getFragment() as? LCMediaLivePreviewListFragment)
                        ?.recyclerView
                        ?.findViewHolderForAdapterPosition(selectedPosition) as? ItemDragAdapter.DragViewHolder
                    lastHolder?.playMediaManager?.let { manager ->
                        if (manager.isTalking(0)) {
                            getFragment().activity?.let {
                                Toast.makeText(it, R.string.play_module_video_close_talk, Toast.LENGTH_LONG).show()
                            }
                        }
                        // The talk plugin is reset whether or not a talk was running; the toast
                        // appears only when one was.
                        manager.talkPlugin?.reset()
                    }
                    val previousHolder = (getFragment() as? LCMediaLivePreviewListFragment)
                        ?.recyclerView
                        ?.findViewHolderForAdapterPosition(selectedPosition) as? ItemDragAdapter.DragViewHolder
                    // The audio of the previously selected window is stopped when the selection
                    // moves.
                    previousHolder?.playMediaManager?.playWindow?.stopAudio(false)
                    controlView?.setRecordSelected(false)

                    selectedPosition = position ?: 0
                } else if (ItemDragAdapter.dragEnabled) {
                    // 2.点击与之前相同的窗口
                    controlView?.getHostView()?.visibility = View.VISIBLE
                } else {
                    controlView?.getHostView()?.visibility = View.GONE
                }

                // The channel is reloaded on every tap, on the same window or a new one.
                // sourceChannels.get throws if the position is beyond the list.
                val channel = sourceChannels?.get(position ?: 0)
                if (channel != null) {
                    startLivePlay(channel.did, channel.channelNo.toString(), channel.pid)
                }

                // Any panorama, PTZ or function overlay is closed after each selection.
                panoramaView?.hidePanorama()
                hidePanoramaPopup()
                ptzController?.hide()
                controlView?.setFunctionLayoutVisible(false)
            }
        }
    }

    /**
     * 页面点击事件处理
     *
     * @param view 目标视图
     */
    @SensorsDataInstrumented
    override fun onClick(view: View) {
        super.onClick(view)
        // The holder is looked up again at selectedPosition on every click, so the buttons act on
        // the window now laid out there.
        val viewHolder = (getFragment() as? LCMediaLivePreviewListFragment)?.recyclerView
            ?.findViewHolderForAdapterPosition(selectedPosition)
        currentHolder = viewHolder as? ItemDragAdapter.DragViewHolder

        when (view?.id) {
            // 播放/暂停
            R.id.iv_live_play -> {
                LogUtils.debug("LCMediaListBottomOperaPlugin", "onClick , pos ==" + currentHolder?.adapterPosition)
                // The button toggles on the plugin's play state string: PLAYING stops play, and
                // any other state starts it again.
                if (currentHolder?.livePlugin?.getPlayState() == "PLAYING") {
                    currentHolder?.playMediaManager?.stopPlay()
                } else {
                    currentHolder?.playMediaManager?.startPlayChannel(259, 0)
                }
            }
            R.id.iv_stop_sound -> {
                currentHolder?.playMediaManager?.getCurrentChannel()
            }
            // 展开功能布局
            R.id.iv_ptz -> {
                handleFullscreenToggle()
            }
            // 开启警笛
            R.id.iv_sound_alarm -> {
                currentHolder?.playMediaManager?.getCurrentChannel()?.let {
                    toggleSiren(true, it)
                }
            }
            // 关闭警笛
            R.id.iv_sound_alarm_count_text -> {
                currentHolder?.playMediaManager?.getCurrentChannel()?.let {
                    toggleSiren(false, it)
                }
            }
            // 白光灯开关
            R.id.iv_light_white -> {
                val channel = currentHolder?.playMediaManager?.getCurrentChannel()
                // For channels without the white-light countdown the button is a toggle, and a
                // selected button stops the light. Countdown channels always send start, and they
                // are stopped through the count text button. trackViewOnClick is called before the
                // early return because that return skips the call at the end of onClick.
                if (channel != null && channel.functionsConfig != null) {
                    if (!MediaPlayFuncSupportUtils.hasWhiteLightCountdown(channel)) {
                        if (controlView!!.isWhiteLightSelected()) {
                            presenter.stopEnableWithLight(DateUtils.formatNowWithPattern("%04d%02d%02dT%02d%02d%02d"), channel)
                            SensorsDataAutoTrackHelper.trackViewOnClick(view)
                            return
                        }
                    }
                    presenter.startEnableWithLight(DateUtils.formatNowWithPattern("%04d%02d%02dT%02d%02d%02d"), channel)
                }
            }
            // 关闭白光灯
            R.id.iv_light_white_count_text -> {
                val channel = currentHolder?.playMediaManager?.getCurrentChannel()
                if (channel != null) {
                    presenter.stopEnableWithLight(DateUtils.formatNowWithPattern("%04d%02d%02dT%02d%02d%02d"), channel)
                }
            }
            // 打开/关闭声音
            R.id.iv_sound -> {
                toggleSoundMute()
            }
            // 语音对讲
            R.id.iv_talk -> {
                toggleTalk()
            }
            // 视频录制
            R.id.iv_record -> {
                // recordMode picks the tip text that showSnapshotResult shows later.
                recordMode = true
                toggleVideoRecord()
            }
            // 抓拍
            R.id.iv_pic -> {
                recordMode = false
                takeSnapshot()
            }
            R.id.iv_definition -> {
                (currentHolder?.livePlugin?.source as? LCLiveSource)?.let {
                    showDefinitionPicker(it)
                }
            }
            // 查看抓图/录像文件
            R.id.play_prelist_scan_pic -> {
                val bottomLayout = snapshotView?.getHostView()?.parent?.parent as? ConstraintLayout
                if (bottomLayout != null) {
                    bottomLayout.visibility = View.GONE
                    snapshotView?.tasks?.get("PicRecordToolBar")?.cancel()
                }
                // The status bar style comes from pendingMediaType. 101, set by takeSnapshot,
                // passes true; 100, set by toggleVideoRecord, passes false.
                ProviderRouter.getAppProvider().setStatusBarDark(getFragment()?.activity, 101 == pendingMediaType)
            }
            // 退出抓图编辑页面，返回到直播播放界面
            R.id.play_prelist_pic_record_exit -> {
                val bottomLayout = snapshotView?.getHostView()?.parent?.parent as? ConstraintLayout
                if (bottomLayout != null) {
                    bottomLayout.visibility = View.GONE
                    snapshotView?.tasks?.get("PicRecordToolBar")?.cancel()
                }
            }
            // 通道编辑页面取消，恢复之前的选中状态
            R.id.dialog_dismiss_layout -> {
                channelListView?.hide()
                // Cancel restores the states saved at the last confirm. clone gives selectedStates
                // its own list, so later ticks do not change the saved copy.
                selectedStates = savedSelectedStates.clone() as ArrayList<Boolean>
            }
            // 播放选中的通道
            R.id.btn_play_channels -> {
                val list = ArrayList<LCMediaChannel>()
                for (index in 0 until selectedStates.size) {
                    if (selectedStates[index]) {
                        list.add(channels!![index])
                    }
                    // The saved copy is taken on every confirm with a non-empty state list, even
                    // when nothing is selected and the menu stays open.
                    savedSelectedStates = selectedStates.clone() as ArrayList<Boolean>
                }
                // An empty pick neither plays anything nor closes the menu.
                if (list.size > 0) {
                    playChannelsListener?.onPlayChannels(list)
                    channelListView?.hide()
                }
            }
            R.id.iv_select_all -> {
                channelListView?.toggleSelectAll()
            }
            R.id.landscape_zoom_add -> {
                panoramaView?.adjustZoom(true)
            }
            R.id.landscape_zoom_reduce -> {
                panoramaView?.adjustZoom(false)
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    fun onPanoramaDismiss() {
        // Nothing happens without a current channel.
        if (currentHolder?.playMediaManager?.getCurrentChannel() != null) {
            hidePanoramaPopup()
            controlView?.setFunctionLayoutVisible(false)
        }
    }

    fun onPasswordEntered(winId: Int, password: String) {
        currentHolder?.playMediaManager?.getCurrentChannel()?.let { channel ->
            currentHolder?.playMediaManager?.let { manager ->
                val livePlugin = currentHolder?.livePlugin
                // This is the same password replay as the panorama listener's onBuildSuccess;
                // livePlugin!! throws for a holder without a plugin.
                manager.playWithPassword(livePlugin!!, winId, channel, password, false)
            }
        }
    }

    fun onPageSelected(page: Int) {
        currentHolder?.playMediaManager?.realTimeCache?.setPanoramaViewState(0, page)
    }

    override fun onRudderPressed() {
        // The screen-flip helper is locked while the rudder is pressed and unlocked on release.
        getFlipScreenHelper()?.setLocked(true)
    }

    override fun onRudderReleased() {
        getFlipScreenHelper()?.setLocked(false)
    }

    /**
     * A new press sends a short move.
     */
    override fun onDirectionStart(direction: Direction?) {
        sendPtzCommand(direction, PtzReqParams.Duration.Short, false)
    }

    override fun onDirectionChanged(direction: Direction?) {
        // A release (null) after a direction sends a Stop for that direction and clears it. A
        // changed direction sends a long move, and the same direction again sends nothing. For
        // example, UP, UP, LEFT, null sends Move UP, Move LEFT, Stop LEFT. A null with no previous
        // direction also sends nothing, since it equals currentDirection.
        if (direction == null) {
            val lastDirection = currentDirection
            if (lastDirection != null) {
                // 松开摇杆，停止转动
                sendPtzCommand(lastDirection, PtzReqParams.Duration.Short, true)
                currentDirection = null
                return
            }
        }
        if (direction != currentDirection) {
            currentDirection = direction
            sendPtzCommand(direction, PtzReqParams.Duration.Long, false)
        }
    }
    /*** -------------------------- ↑事件响应↑ ---------------------------*/


    /*** --------------------------↓View接口操作逻辑↓-----------------------*/

    override fun setAudioEnabled(isOn: Boolean) {
        // These view callbacks are mapped onto bar widgets as follows. setAudioEnabled sets the
        // white-light selected state, setStreamType and setWindowIndex start the siren and
        // white-light progress, and showLoading and hideLoading stop them.
        controlView?.setWhiteLightSelected(isOn)
    }

    override fun setStreamType(count: Int) {
        controlView?.startSirenProgress(count)
    }

    override fun setWindowIndex(count: Int) {
        controlView?.startWhiteLightProgress(count)
    }

    override fun showLoading() {
        controlView?.stopSirenProgress()
    }

    override fun hideLoading() {
        controlView?.stopWhiteLightProgress()
    }

    override fun updateChannelConfig(channel: LCMediaChannel?, functionsConfig: LCMediaFunctionsConfig) {
        // The method returns at once when there is no source list. Otherwise it reveals the
        // function layout, hides its loading state, and looks up the channel in ChannelCache by
        // the uuid built from did, channel number and pid. mediaChannel!! below throws if the
        // cache has no entry.
        val selectedChannel = sourceChannels?.get(selectedPosition) ?: return
        controlView?.setFunctionLayoutVisible(true)
        controlView?.setFunctionLoadingVisible(false)
        val mediaChannel = ChannelCache.getChannel(
            UuidUtils.buildUuid(selectedChannel.did, selectedChannel.channelNo.toString(), selectedChannel.pid)
        )
        // Kept for the permission checks in showPlayingState.
        currentChannel = mediaChannel
        controlView?.applyDeviceAbility(
            functionsConfig,
            MediaPlayFuncSupportUtils.hasWhiteLightCountdown(mediaChannel),
            mediaChannel?.channelRefs?.supportsZoomFocus() ?: false
        )
        val viewHolder = (getFragment() as? LCMediaLivePreviewListFragment)?.recyclerView
            ?.findViewHolderForAdapterPosition(selectedPosition)
        currentHolder = viewHolder as? ItemDragAdapter.DragViewHolder
        // A holder that is missing, or a source that is not an LCLiveSource, gives a null source.
        val source = currentHolder?.livePlugin?.source as? LCLiveSource
        val clarity = findMatchingClarity(source, mediaChannel!!)
        // supportsZoomFocus is unwrapped with !!, so a cached channel without features throws.
        val supportDigitalPtz: Boolean = mediaChannel.channelRefs?.supportsZoomFocus()!!
        val supportPTZ = functionsConfig.supportPTZ()
        // Shows the matched clarity name without a toast. With no match, the SourceBuilder default
        // is shown.
        onClarityChanged(clarity)
        updatePanoramaState()
        LogUtils.debug(
            "LCMediaListBottomOperaPlugin",
            "getFunctionSuccess , PlayState == " + currentHolder?.livePlugin?.getPlayState() +
                    " , mCurrentPos == " + selectedPosition +
                    " , holder?.adapterPosition == " + currentHolder?.adapterPosition +
                    " , is_offline == " + (currentHolder?.playMediaManager?.getCurrentChannel()?.isChannelOnline == false)
        )

        // 根据窗口状态设置控制按钮
        if (currentHolder?.adapterPosition == selectedPosition &&
            currentHolder?.playMediaManager?.getCurrentChannel()?.isChannelOnline == false
        ) {
            // The first matching branch wins, and every branch needs the holder to be at
            // selectedPosition; otherwise no state method runs. An offline channel disables all
            // controls.
            showDisabledControls(selectedPosition)
            controlView?.setFunctionLayoutVisible(false)
        } else if (currentHolder?.adapterPosition == selectedPosition &&
            positionStatusCodes?.containsKey(selectedPosition)!! &&
            (positionStatusCodes?.get(selectedPosition) == 19005 || positionStatusCodes?.get(selectedPosition) == 0)
        ) {
            // A cached status code of 19005 or 0 for this position shows the live controls;
            // showPlayingState removes that code.
            showLiveControls(selectedPosition)
            controlView?.setFunctionLayoutVisible(false)
        } else if (currentHolder?.adapterPosition == selectedPosition &&
            ((currentHolder?.playMediaManager?.realTimeCache?.isPropertyDeviceSuperPowerSavingMode(0) ?: false) ||
                    selectedChannel.isDevStateThree)
        ) {
            // Super power saving on window 0, or isDevStateThree on the channel, gives idle
            // controls.
            showIdleControls(selectedPosition)
        } else if (currentHolder?.adapterPosition == selectedPosition &&
            (currentHolder?.playMediaManager?.realTimeCache?.isPropertyChannelIsStint(0) ?: false)
        ) {
            // A stinted channel disables the controls.
            showDisabledControls(selectedPosition)
        } else if (currentHolder?.adapterPosition == selectedPosition &&
            currentHolder?.livePlugin?.getPlayState() == "LOADING"
        ) {
            // LOADING shows the live controls with the function layout collapsed.
            showLiveControls(selectedPosition)
            controlView?.setFunctionLayoutVisible(false)
        } else if (currentHolder?.adapterPosition == selectedPosition &&
            currentHolder?.livePlugin?.getPlayState() == "PLAYING"
        ) {
            // PLAYING enables the full set of buttons.
            showPlayingState(selectedPosition)
        } else if (currentHolder?.adapterPosition == selectedPosition &&
            (currentHolder?.livePlugin?.getPlayState() == "STOPPED" ||
                    currentHolder?.livePlugin?.getPlayState() == "PLAY_ERROR")
        ) {
            // STOPPED and PLAY_ERROR both show the stopped controls.
            showStoppedControls(selectedPosition)
        } else if (currentHolder?.adapterPosition == selectedPosition &&
            currentHolder?.livePlugin?.getPlayState() == "PAUSE"
        ) {
            // PAUSE touches only the play button; any other state leaves the buttons as they were.
            showPausedState(selectedPosition)
        }

        // Both are applied as not coming from a push, so any running siren or light countdown is
        // cleared and polling restarts for this channel.
        applySirenState(false)
        applyWhiteLightState(false)
        if (!supportPTZ && supportDigitalPtz) {
            if (mediaChannel.channelRefs?.supportsZoomFocus() != true) {
                controlView?.setPtzEnabled(mediaChannel.channelRefs?.supportsZoomFocus() == true)
            }
        } else if (!MediaPlayFuncSupportUtils.isPtzSupported(mediaChannel)) {
            // This branch is reached only when isPtzSupported is false, so it always disables the
            // PTZ button. When isPtzSupported is true, the button keeps the state set above.
            controlView?.setPtzEnabled(MediaPlayFuncSupportUtils.isPtzSupported(mediaChannel))
        }
    }

    override fun updateSoundCameraStatus(info: SoundCameraStatusInfo?) {
        if (info == null) {
            return
        }
        val channel = currentHolder?.playMediaManager?.getCurrentChannel()
        // Countdown-capable channels use the countdown; the other channels just mirror
        // info.isEnable into the white-light button.
        if (MediaPlayFuncSupportUtils.hasWhiteLightCountdown(channel)) {
            // 请求往返耗时的一半作为误差
            val consumeTime = (System.currentTimeMillis() - info.getClientLocalTime()).toInt() / 1000 / 2
            LogUtils.debug(
                "white_light",
                "System.currentTimeMillis -> " + System.currentTimeMillis() +
                        " || client time from server to mS -> " + info.getClientLocalTime() +
                        " || consume time -> " + consumeTime + ", info.countDownTime == " + info.getCountDownTime() +
                        " , key == " + channel?.uuid
            )
            // Example: a reply 3000 ms after the client time gives 3000 / 1000 / 2 = 1, so a 60 s
            // countdown shows 59. Integer division drops fractions, so a delay under 2 s subtracts
            // nothing.
            val whiteLightCountTime = info.getCountDownTime() - consumeTime
            LogUtils.debug("white_light", "handlePollingQueryResult mWhiteLightCountTime -> " + whiteLightCountTime)
            // A countdown of -1 clears a selected light. The selected state is never set to true
            // here, even while a countdown runs.
            if (controlView?.isWhiteLightSelected() == true && info.getCountDownTime() == -1) {
                controlView?.setWhiteLightSelected(false)
            }
            // Only a positive remainder starts the count text and progress; 0 or below leaves them
            // as they are.
            if (whiteLightCountTime > 0) {
                channel?.functionsConfig?.supportAlarmSound()
                controlView?.setWhiteLightCountText(whiteLightCountTime.toString())
                controlView?.startWhiteLightProgress(whiteLightCountTime)
            }
        } else {
            val enable = info.isEnable()
            if (controlView?.isWhiteLightSelected() != enable) {
                controlView?.setWhiteLightSelected(enable)
            }
        }
    }

    override fun onSoundCameraStatus(info: SoundCameraStatusInfo?) {
        if (info == null) {
            return
        }
        val channel = currentHolder?.playMediaManager?.getCurrentChannel()
        // 请求往返耗时的一半作为误差
        val consumeTime = (System.currentTimeMillis() - info.getClientLocalTime()).toInt() / 1000 / 2
        LogUtils.debug(
            "32752 sound camera",
            "System.currentTimeMillis -> " + System.currentTimeMillis() + " || client time from server to mS -> " +
                    info.getClientLocalTime() + " || consume time -> " + consumeTime
        )
        // This uses the same correction as the white-light path: countdown minus half the round
        // trip in whole seconds, for example 30 - 1 = 29.
        val sirenCountTime = info.getCountDownTime() - consumeTime
        LogUtils.debug("32752 sound camera", "handlePollingQueryResult mSirenCountTime -> " + sirenCountTime)
        // -1 deselects the siren, and a positive remainder selects it and starts the count. Any
        // other value changes nothing.
        if (info.getCountDownTime() == -1) {
            controlView?.setSirenSelected(false)
        }
        if (sirenCountTime > 0) {
            channel?.functionsConfig?.supportAlarmSound()
            controlView?.setSirenSelected(true)
            controlView?.setSirenCountText(sirenCountTime.toString())
            controlView?.startSirenProgress(sirenCountTime)
        }
    }

    override fun addObserver2(observer: Observer?) {
    }

    override fun getObserver(): Observer {
        TODO("Not yet implemented")
    }
    /*** --------------------------↑View接口操作逻辑↑-----------------------*/

    /*** --------------------------↓自定义接口↓-----------------------*/
    inner class RudderListenerImpl : Rudder.RudderListener {
        override fun onRudderPressed() {
            getFlipScreenHelper()?.setLocked(true)
        }

        override fun onRudderReleased() {
            getFlipScreenHelper()?.setLocked(false)
        }

        override fun onDirectionStart(direction: Direction) {
            getPanoramaView()?.controlPtz(direction, PtzReqParams.Duration.Short, false)
        }

        override fun onDirectionChanged(direction: Direction?) {
            // Example: LEFT followed by null sends a long LEFT move and then a short stop for
            // LEFT.
            if (direction == null && currentDirection != null) {
                getPanoramaView()?.controlPtz(currentDirection, PtzReqParams.Duration.Short, true)
                currentDirection = null
            } else if (direction != currentDirection) {
                currentDirection = direction
                getPanoramaView()?.controlPtz(currentDirection, PtzReqParams.Duration.Long, false)
            }
        }
    }

    interface PlayChannelsListener {
        fun onPlayChannels(channels: List<LCMediaChannel>)
    }
    /*** --------------------------↑自定义接口↑-----------------------*/


    /*** --------------------------Getters--------------------------- */
    fun getSourceChannels(): List<LCMediaChannel>? {
        return sourceChannels
    }

    fun getFragmentRoot(): Fragment {
        return fragmentRoot
    }

    fun getSelectedPosition(): Int {
        return this.selectedPosition
    }

    fun getDisplayChannels(): List<LCMediaChannel>? {
        return this.channels
    }

    fun getPanoramaView(): PanoramaSinglePlayView? {
        return panoramaView
    }

    fun getCurrentHolder(): ItemDragAdapter.DragViewHolder? {
        return currentHolder
    }

    /*** --------------------------Getters---------------------------*/


    /*** --------------------------Setters---------------------------*/
    fun setSourceChannels(channels: List<LCMediaChannel>?) {
        // The menu and the selection handlers index this list by selectedPosition, so it must be
        // set before a window is selected or the menu is built.
        this.sourceChannels = channels
    }

    fun setSelectedPosition(selectedPosition: Int) {
        this.selectedPosition = selectedPosition
    }

    fun setPlayChannelsListener(playChannelsListener: PlayChannelsListener) {
        this.playChannelsListener = playChannelsListener
    }

    fun setDisplayChannels(channels: List<LCMediaChannel>?) {
        // createMenuView swaps this list for its reordered copy with a separator and builds
        // selectedStates for it. A list set afterwards is still read against those same state
        // indexes by refreshChannelList and btn_play_channels.
        this.channels = channels
    }
    /*** --------------------------Setters---------------------------*/


    /*** --------------------------工具方法↓---------------------------*/

    /**
     * 刷新通道列表
     */
    fun refreshChannelList() {
        // Builds one row per display channel, plus the select-all state. Auto cover mode fetches
        // the picture URL from the app provider instead of picConfig. Select-all stays checked
        // only if no pass channel is unselected; isNonePass rows and the separator never clear it.
        val list = ArrayList<ChannelEditEntity>()
        val displayChannels = channels
        var allSelected = true
        if (displayChannels != null) {
            for (item in displayChannels) {
                var picUrl = item.picConfig?.picUrl ?: ""
                // picType is compared with the enum name, ignoring case.
                if (DHChannel.CoverMode.auto.name.equals(item.picConfig?.picType, true)) {
                    picUrl = ProviderRouter.getAppProvider().getChannelPicUrl(item.did, item.channelNo)
                }
                val entity: ChannelEditEntity
                if ("empty" == item.did) {
                    // 分隔项
                    entity = ChannelEditEntity("", "", true, "", true, true, 0, false)
                } else {
                    // indexOf returns the first equal channel, so equal entries at two positions
                    // both read the first one's state.
                    val selected: Boolean = selectedStates[displayChannels.indexOf(item)]
                    entity = ChannelEditEntity(
                        item.channelName, item.deviceName, !item.isChannelOnline, picUrl, item.isMultiChannel,
                        selected, 1, item.mediaConfig?.isNonePass ?: false
                    )
                    if (!selectedStates[displayChannels.indexOf(item)]) {
                        // A channel with no mediaConfig counts as a pass channel here.
                        if (item.mediaConfig?.isNonePass?.not() ?: true) {
                            allSelected = false
                        }
                    }
                }
                list.add(entity)
            }
        }
        // 设置全选状态
        channelListView?.setSelectAllState(allSelected)
        channelListView?.updateList(list)
    }

    fun showChannelEditView() {
        channelListView?.show()
    }

    fun hideControlView() {
        if (controlView?.getHostView()?.visibility == View.VISIBLE) {
            controlView?.getHostView()?.visibility = View.GONE
        }
    }

    /**
     * 视频录制
     */
    fun toggleVideoRecord() {
        // Needs WRITE_EXTERNAL_STORAGE. Without it, the permission is requested and the grant
        // callback is empty, so recording starts only on a later tap. With it, pendingMediaType
        // becomes 100, playLocalRecord is called and the record button's selected state flips.
        // isRecordSelected()!! throws if it returns null.
        if (getPermissionHelper().isPermissionGranted("android.permission.WRITE_EXTERNAL_STORAGE")) {
            pendingMediaType = 100
            currentHolder?.playMediaManager?.playLocalRecord()
            controlView?.let {
                it.setRecordSelected(!it.isRecordSelected()!!)
            }
        } else {
            requestPermission("android.permission.WRITE_EXTERNAL_STORAGE", object : PermissionListener {
                override fun onGranted() {
                }
            })
        }
    }

    /**
     * 开始录制提示
     */
    fun showRecordStartToast() {
        getFragment().activity?.let {
            Toast.makeText(it, SnapR.string.play_module_video_media_start_record, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * 抓拍
     */
    fun takeSnapshot() {
        // Follows the same permission rule as toggleVideoRecord. pendingMediaType becomes 101
        // before snapPicture is called.
        if (getPermissionHelper().isPermissionGranted("android.permission.WRITE_EXTERNAL_STORAGE")) {
            pendingMediaType = 101
            currentHolder?.playMediaManager?.snapPicture()
            currentHolder?.playMediaManager?.getCurrentChannel()
        } else {
            requestPermission("android.permission.WRITE_EXTERNAL_STORAGE", object : PermissionListener {
                override fun onGranted() {
                }
            })
        }
    }

    /**
     * 录像完成后的操作
     */
    fun showRecordResult(type: Int, filePath: String) {
        // 显示临时缩略图
        val imageView = snapshotView?.getHostView()?.findViewById<AppCompatImageView>(R.id.play_prelist_img)
        ImageLoader.getInstance().displayImage(
            "file://" + filePath,
            ImageViewAware(imageView),
            options,
            object : SimpleImageLoadingListener() {}
        )

        // 显示底部图片编辑界面
        val picBottomLayout = snapshotView?.getHostView()?.parent?.parent as? ConstraintLayout
        if (picBottomLayout != null) {
            // Posted, so bottom and height are read on a later main-thread pass. The panel slides
            // up from its bottom edge by its own height over 200 ms and becomes visible when the
            // animation starts. For example, bottom 1800 and height 300 animate from 1800 to 1500.
            picBottomLayout.post {
                AnimationHelper.animateYDefault(
                    picBottomLayout, picBottomLayout.bottom.toFloat(),
                    picBottomLayout.bottom.toFloat() - picBottomLayout.height, 200L,
                    object : AnimatorCallbackListener() {
                        override fun onAnimationCancel(animation: Animator) {
                            super.onAnimationCancel(animation)
                        }

                        override fun onAnimationEnd(animation: Animator) {
                            super.onAnimationEnd(animation)
                        }

                        override fun onAnimationRepeat(animation: Animator) {
                            super.onAnimationRepeat(animation)
                        }

                        override fun onAnimationStart(animation: Animator) {
                            super.onAnimationStart(animation)
                            picBottomLayout.visibility = View.VISIBLE
                        }
                    })
            }
        }

        snapshotView?.let { view ->
            // 设置tip
            view.setTip(getFragment()?.resources?.getString(R.string.record_sucess_tip)!!)
            // Cancel and then start, so a task that is already running is replaced by a new run.
            view.tasks["PicRecordToolBar"]?.cancel()
            view.tasks["PicRecordToolBar"]?.start()
        }
    }

    /**
     * 抓拍后的操作
     */
    fun showSnapshotResult(type: Int, filePath: String) {
        // Plays the capture sound loaded in onRestoreState before the result panel appears.
        musicToolLazy.play(0, 0)
        // 显示临时缩略图
        val imageView = snapshotView?.getHostView()?.findViewById<AppCompatImageView>(R.id.play_prelist_img)
        ImageLoader.getInstance().displayImage(
            "file://" + filePath,
            ImageViewAware(imageView),
            options,
            object : SimpleImageLoadingListener() {}
        )

        // 显示底部图片编辑界面
        val picBottomLayout = snapshotView?.getHostView()?.parent?.parent as? ConstraintLayout
        if (picBottomLayout != null) {
            picBottomLayout.post {
                AnimationHelper.animateYDefault(
                    picBottomLayout, picBottomLayout.bottom.toFloat(),
                    picBottomLayout.bottom.toFloat() - picBottomLayout.height, 200L,
                    object : AnimatorCallbackListener() {
                        override fun onAnimationCancel(animation: Animator) {
                            super.onAnimationCancel(animation)
                        }

                        override fun onAnimationEnd(animation: Animator) {
                            super.onAnimationEnd(animation)
                        }

                        override fun onAnimationRepeat(animation: Animator) {
                            super.onAnimationRepeat(animation)
                        }

                        override fun onAnimationStart(animation: Animator) {
                            super.onAnimationStart(animation)
                            picBottomLayout.visibility = View.VISIBLE
                        }
                    })
            }
        }

        snapshotView?.let { view ->
            // 设置tip
            if (recordMode) {
                view.setTip(getFragment()?.resources?.getString(R.string.record_sucess_tip)!!)
            } else {
                view.setTip(getFragment()?.resources?.getString(R.string.snapshot_sucess_tip)!!)
            }
            view.tasks["PicRecordToolBar"]?.cancel()
            view.tasks["PicRecordToolBar"]?.start()
        }
    }

    /**
     * 语音对讲
     */
    fun toggleTalk() {
        // The whole toggle runs only after RECORD_AUDIO is granted. The channel comes from
        // sourceChannels at selectedPosition, and the running state comes from the manager's
        // isTalking(0).
        getPermissionHelper().requestPermissions(arrayOf("android.permission.RECORD_AUDIO"), object : PermissionListener {
            override fun onGranted() {
                var channel: LCMediaChannel? = null
                getSourceChannels()?.get(getSelectedPosition())?.let {
                    channel = it
                }
                val isTalking = getCurrentHolder()?.playMediaManager?.isTalking(0) ?: false
                if (isTalking) {
                    // 关闭对讲
                    getCurrentHolder()?.playMediaManager?.talkPlugin?.reset()
                    getCurrentHolder()?.playMediaManager?.talkPlugin?.release()
                    if (channel?.channelRefs?.supportsVcTalk() == true) {
                        controlView?.setTalkEnabled(true)
                    }
                    controlView?.setTalkIdleIcon()
                    controlView?.stopTalkAnimation()
                    getFragment().activity?.let {
                        Toast.makeText(it, SnapR.string.play_module_video_close_talk, Toast.LENGTH_LONG).show()
                    }
                } else {
                    // The channel is handed to LivePreListPlayCallback inside a Ref.ObjectRef,
                    // which reads channel.element when a talk option is chosen.
                    val channelRef = Ref.ObjectRef<LCMediaChannel>()
                    channelRef.element = channel
                    vcTalkManagerLazy.showVcTalkPopup(channel, LivePreListPlayCallback(this@LCMediaListBottomOperaPlugin, channelRef))
                }
            }
        })
    }

    /**
     * 当前窗口正在对讲时关闭对讲
     */
    fun stopTalkIfNeeded() {
        // This is the same stop path as toggleTalk, without the toast, and it does nothing when no
        // window is selected.
        val position = selectedPosition
        if (position == -1) {
            return
        }
        val channel = sourceChannels?.get(position)
        val isTalking = currentHolder?.playMediaManager?.isTalking(0) ?: false
        if (isTalking) {
            currentHolder?.playMediaManager?.talkPlugin?.reset()
            currentHolder?.playMediaManager?.talkPlugin?.release()
            if (channel?.channelRefs?.supportsVcTalk() == true) {
                controlView?.setTalkEnabled(true)
            }
            controlView?.setTalkIdleIcon()
            controlView?.stopTalkAnimation()
        }
    }

    fun onTalkClosed() {
        // The talking flag is kept for window 0 of the holder's cache.
        currentHolder?.playMediaManager?.realTimeCache?.setPropertyChannelIsTalking(0, false)
        controlView?.setTalkIdleIcon()
        controlView?.stopTalkAnimation()
    }

    fun onTalkOpened() {
        // Called from LivePreListPlayCallback before the live stream reconnects. It marks the
        // channel as talking, disables the talk button and starts its animation.
        currentHolder?.playMediaManager?.realTimeCache?.setPropertyChannelIsTalking(0, true)
        controlView?.setTalkEnabled(false)
        controlView?.startTalkAnimation()
        getFragment().context?.let {
            Toast.makeText(
                it,
                getFragment().resources.getString(R.string.device_mid_open_talk_success),
                Toast.LENGTH_LONG
            ).show()
        }
    }

    /**
     * 开启或关闭音频
     */
    private fun toggleSoundMute() {
        // The stored flag means sound on, and it defaults to false, so the first tap on a channel
        // turns sound on. For example, a stored true under IS_OPEN_SOUND_D1_1 becomes false, the
        // audio stops and the button shows muted.
        if (currentHolder?.playMediaManager != null) {
            sourceChannels?.get(selectedPosition)?.let { channel ->
                val key = buildSoundKey(channel.did, channel.channelNo.toString())
                if (DataStore.getInstance(AppContextHolder.getContext()).getBooleanWithDefault(key, false)) {
                    // 原先为打开状态->关闭声音
                    DataStore.getInstance(AppContextHolder.getContext()).putBoolean(key, false)
                    currentHolder?.playMediaManager?.playWindow?.stopAudio(true)
                    controlView?.setSoundSelected(true)
                    controlView?.setSoundText(getFragment().resources.getString(R.string.device_manager_mute))
                } else {
                    // 开启声音
                    DataStore.getInstance(AppContextHolder.getContext()).putBoolean(key, true)
                    currentHolder?.playMediaManager?.playWindow?.startAudio(true)
                    controlView?.setSoundSelected(false)
                    controlView?.setSoundText(getFragment().resources.getString(R.string.play_multiple_views_unmute_icon))
                }
            }
        }
    }

    /**
     * 按保存的声音开关恢复音频状态
     */
    fun restoreSoundState() {
        // Applies the stored sound flag for the selected channel to the button and to the window's
        // audio. It needs a list, a selection and a holder, and list[position] throws if the
        // position is beyond the list.
        val list = sourceChannels ?: return
        val position = selectedPosition
        if (position == -1) {
            return
        }
        val channel = list[position]
        val isSoundOpen = DataStore.getInstance(AppContextHolder.getContext())
            .getBooleanWithDefault(buildSoundKey(channel.did, channel.channelNo.toString()), false)
        LogUtils.debug(
            "LCMediaListBottomOperaPlugin",
            "onResume, isSoundOpen == " + isSoundOpen + " , key == " +
                    buildSoundKey(channel.did, channel.channelNo.toString())
        )
        if (currentHolder != null) {
            if (isSoundOpen) {
                controlView?.setSoundSelected(false)
                controlView?.setSoundText(getFragment().resources.getString(R.string.play_multiple_views_unmute_icon))
                currentHolder?.playMediaManager?.playWindow?.startAudio(true)
            } else {
                controlView?.setSoundSelected(true)
                controlView?.setSoundText(getFragment().resources.getString(R.string.device_manager_mute))
                currentHolder?.playMediaManager?.playWindow?.stopAudio(true)
            }
        }
    }

    /**
     * 警笛开关
     *
     * @param start 是否开启
     * @param channel 当前通道
     */
    private fun toggleSiren(start: Boolean, channel: LCMediaChannel) {
        // Starting needs confirmation in a dialog that outside taps cannot dismiss; stopping is
        // sent at once.
        if (getFragment().activity == null) {
            return
        }
        if (start) {
            val builder = LCAlertDialog.Builder(getFragment().activity)
            builder.setTitle(R.string.common_hint)
                .setMessage(R.string.play_module_start_siren_tips)
                .setLeftButton(R.string.common_cancel, null)
                .setRightButton(R.string.common_confirm) { dialog, _, _ ->
                    presenter.startEnable(DateUtils.formatNowWithPattern("%04d%02d%02dT%02d%02d%02d"), channel)
                    dialog.dismiss()
                }
            val tipDialog: LCAlertDialog = builder.build()
            tipDialog.setCancelOnTouchOutside(false)
            tipDialog.show(getFragment().requireActivity().supportFragmentManager, "SirenTipDialog")
        } else {
            presenter.stopEnable(DateUtils.formatNowWithPattern("%04d%02d%02dT%02d%02d%02d"), channel)
        }
    }

    fun showDefinitionPopup(
        channelClarities: List<StreamClarity>?,
        current: StreamClarity?,
        listener: ResolutionPopupWindow.ResolutionSelectedListener?
    ) {
        // Each call makes a new popup, and its dismiss listener is empty.
        resolutionPopup = ResolutionPopupWindow(getFragment()?.activity, channelClarities, current, listener)
        resolutionPopup?.showAtBottom(getFragment()?.view)
        resolutionPopup?.setOnDismissListener { }
    }

    private fun handleFullscreenToggle() {
        val channel = currentHolder?.playMediaManager?.getCurrentChannel()
        val isSupportPtz = MediaPlayFuncSupportUtils.isPtzSupported(channel)
        val isSupportZoom = channel?.channelRefs?.supportsZoomFocus() == true
        // In landscape the button toggles the rudder panel, which opens with the channel's zoom
        // and PTZ support when the PTZ button is not selected and closes otherwise; the function
        // layout follows the same state. In portrait, zoom-only channels just toggle the function
        // layout, and all other channels toggle the panorama panel.
        if (getFlipScreenHelper()?.isLandscape() == true) {
            // 功能布局未展开时显示云台控制面板，否则隐藏
            val view = controlView
            if (view != null && !view.isPtzSelected()) {
                ptzController?.showRudderPanel(isSupportZoom, isSupportPtz)
            } else {
                ptzController?.hide()
            }
            controlView?.let {
                it.setFunctionLayoutVisible(!it.isPtzSelected())
            }
        } else if (!isSupportPtz && isSupportZoom) {
            toggleControlState()
        } else {
            togglePanoramaView()
        }
    }

    private fun toggleControlState() {
        controlView?.let {
            it.setFunctionLayoutVisible(!it.isPtzSelected())
        }
    }

    private fun togglePanoramaView() {
        updatePanoramaState()
        // A null selected state counts as selected and hides the panorama; otherwise the panel
        // opens at page 1.
        if (controlView?.isPtzSelected() ?: true) {
            panoramaView?.hidePanorama()
        } else {
            panoramaView?.showPanorama(1)
        }
        controlView?.let {
            it.setFunctionLayoutVisible(!it.isPtzSelected())
        }
    }

    /**
     * 更新全景状态
     */
    fun updatePanoramaState() {
        // The panel is rebound to the current holder's plugin and cache on each call, so it
        // follows the selected window.
        panoramaView?.livePlugin = currentHolder?.livePlugin
        panoramaView?.dataStore = currentHolder?.playMediaManager?.realTimeCache

        sourceChannels?.get(selectedPosition)?.let {
            val panoramaViewState = currentHolder?.playMediaManager?.realTimeCache?.getPanoramaViewState(0)

            // Panorama, collection-point and cruise support are always passed as false. Only the
            // saved view state comes from the cache (0 when there is none), and the window id is
            // fixed at 0.
            val playerState = Bundle()
            playerState.putBoolean("PANORAMA_SUPPORT", false)
            playerState.putBoolean("COLLECTION_POINT_SUPPORT", false)
            playerState.putBoolean("TIMED_CRUISE_SUPPORT", false)
            playerState.putInt("PANORAMA_VIEW_STATE", panoramaViewState ?: 0)
            playerState.putInt("SELECTED_WINID", 0)
            panoramaView?.restoreState(playerState)
        }
    }

    /**
     * 隐藏全景
     */
    fun hidePanoramaPopup() {
        // Turns off the plugin's UI state, clears the stint flag for window 0, and hides the
        // fragment's bottom popup layout.
        currentHolder?.livePlugin?.setUiState(false)
        currentHolder?.playMediaManager?.realTimeCache?.setPropertyChannelIsStint(0, false)

        (fragmentRoot as? LCMediaLivePreviewListFragment)?.rootView
            ?.findViewById<View>(R.id.preview_channel_bottom_popup_layout)?.visibility = View.GONE
    }

    /**
     * 开始播放
     *
     * @param did
     * @param cid
     * @param pid
     */
    fun startLivePlay(did: String, cid: String, pid: String?) {
        // The function layout stays hidden with its loading state shown until updateChannelConfig
        // reverses both. The presenter call is skipped if presenter is null.
        controlView?.setFunctionLayoutVisible(false)
        controlView?.setFunctionLoadingVisible(true)
        presenter?.loadMediaFunctions(did, cid, pid)
    }

    /**
     * 展示空闲状态的控制按钮
     * @param index
     */
    fun showIdleControls(index: Int) {
        // Each show* and update method below acts only when index is the selected position, so
        // calls for other windows are ignored. Idle disables every button and shows the muted
        // sound state.
        if (index == this.selectedPosition) {
            val controlView: PreliveOperViewHolder? = controlView
            if (controlView != null) {
                controlView.setLivePlayEnabled(false)
                controlView.setTalkEnabled(false)
                controlView.setSoundSelected(true)
                controlView.setSoundText(getFragment().resources.getString(R.string.device_manager_mute))
                controlView.setPtzEnabled(false)
                controlView.setSirenEnabled(false)
                controlView.setWhiteLightEnabled(false)
                controlView.setSnapEnabled(false)
                controlView.setRecordEnabled(false)
                controlView.setDefinitionEnabled(false)
                controlView.setStopSoundEnabled(false)
            }
        }
    }

    /**
     * 根据状态码更新控制按钮
     * @param status
     * @param index
     */
    fun updateControlsForStatus(status: Int, index: Int) {
        // 仅当前位置起作用
        if (index == this.selectedPosition) {
            val controlView: PreliveOperViewHolder? = controlView
            if (controlView != null) {
                // Enables play, siren, light, snapshot and stop-sound, and turns off talk, PTZ,
                // record and definition.
                controlView.setLivePlayEnabled(true)
                controlView.setTalkEnabled(false)
                controlView.setSoundSelected(true)
                controlView.setPtzEnabled(false)
                controlView.setSirenEnabled(true)
                controlView.setWhiteLightEnabled(true)
                controlView.setSnapEnabled(true)
                controlView.setRecordEnabled(false)
                controlView.setRecordSelected(false)
                controlView.setDefinitionEnabled(false)
                controlView.setStopSoundEnabled(true)
            }
            // Status 11011 then overrides the states above with showIdleControls.
            if (status == 11011) {
                showIdleControls(index)
            }
        }
    }

    fun showLiveControls(index: Int) {
        if (index == this.selectedPosition) {
            val controlView: PreliveOperViewHolder? = controlView
            if (controlView != null) {
                // In the live controls, play, talk, PTZ, record and definition are off, while
                // siren, light, snapshot and stop-sound stay on.
                controlView.setLivePlayEnabled(false)
                controlView.setTalkEnabled(false)
                controlView.setSoundSelected(true)
                controlView.setSoundText(getFragment().resources.getString(R.string.device_manager_mute))
                controlView.setPtzEnabled(false)
                controlView.setSirenEnabled(true)
                controlView.setWhiteLightEnabled(true)
                controlView.setSnapEnabled(true)
                controlView.setRecordEnabled(false)
                controlView.setDefinitionEnabled(false)
                controlView.setStopSoundEnabled(true)
            }
        }
    }

    fun showDisabledControls(index: Int) {
        if (index == this.selectedPosition) {
            val controlView: PreliveOperViewHolder? = controlView
            if (controlView != null) {
                // Sets the same button states as showIdleControls.
                controlView.setLivePlayEnabled(false)
                controlView.setTalkEnabled(false)
                controlView.setSoundSelected(true)
                controlView.setSoundText(getFragment().resources.getString(R.string.device_manager_mute))
                controlView.setPtzEnabled(false)
                controlView.setSirenEnabled(false)
                controlView.setWhiteLightEnabled(false)
                controlView.setSnapEnabled(false)
                controlView.setRecordEnabled(false)
                controlView.setDefinitionEnabled(false)
                controlView.setStopSoundEnabled(false)
            }
        }
    }

    fun showPausedState(index: Int) {
        if (index == this.selectedPosition) {
            // Only the play button is touched; the other buttons keep their last state.
            controlView?.setLivePlayEnabled(true)
        }
    }

    fun showStoppedControls(index: Int) {
        if (index == this.selectedPosition) {
            // The play button gets the play label and the selected state, and disableControls
            // turns the rest off.
            controlView?.setLivePlayEnabled(true)
            controlView?.setLivePlayText(getFragment().resources.getString(R.string.play_multiple_views_play_view))
            controlView?.setLivePlaySelected(true)
            controlView?.disableControls()
        }
    }

    /**
     * 展示播放中状态的控制按钮
     * @param index
     */
    fun showPlayingState(index: Int) {
        if (index == this.selectedPosition) {
            // With a cached channel, PTZ, siren, light and stop-sound follow its videoMonitor
            // permission; without one they are all enabled.
            val hasVideoMonitorPermission =
                MediaPlayFuncSupportUtils.checkDeviceFunction(currentChannel, DHDevice.Function.videoMonitor)
            MediaPlayFuncSupportUtils.checkDeviceFunction(currentChannel, DHDevice.Function.configure)
            // Dropping the cached status code keeps updateChannelConfig from choosing the
            // status-code branch for this position afterwards.
            positionStatusCodes?.remove(index)
            if (currentChannel != null) {
                controlView?.let {
                    it.setLivePlaySelected(false)
                    it.setLivePlayEnabled(true)
                    // The pause label needs the fragment's resources, so it is set only while the
                    // fragment is added and neither detached nor being removed.
                    if (getFragment() != null && getFragment().isAdded && !getFragment().isDetached && !getFragment().isRemoving) {
                        it.setLivePlayText(getFragment().resources.getString(R.string.device_manager_pause))
                    }
                    it.setTalkEnabled(true)
                    it.setPtzEnabled(hasVideoMonitorPermission)
                    it.setFunctionLayoutVisible(false)
                    it.setSirenEnabled(hasVideoMonitorPermission)
                    it.setWhiteLightEnabled(hasVideoMonitorPermission)
                    it.setSnapEnabled(true)
                    it.setRecordEnabled(true)
                    it.setDefinitionEnabled(true)
                    it.setStopSoundEnabled(hasVideoMonitorPermission)
                    // The sound state is restored last, from the stored per-channel flag.
                    restoreSoundState()
                }
            } else {
                controlView?.let {
                    it.setLivePlaySelected(false)
                    it.setLivePlayEnabled(true)
                    if (getFragment() != null && getFragment().isAdded && !getFragment().isDetached && !getFragment().isRemoving) {
                        it.setLivePlayText(getFragment().resources.getString(R.string.device_manager_pause))
                    }
                    it.setTalkEnabled(true)
                    it.setPtzEnabled(true)
                    it.setFunctionLayoutVisible(false)
                    it.setSirenEnabled(true)
                    it.setWhiteLightEnabled(true)
                    it.setSnapEnabled(true)
                    it.setRecordEnabled(true)
                    it.setDefinitionEnabled(true)
                    it.setStopSoundEnabled(true)
                    restoreSoundState()
                }
            }
        }
    }

    fun onStateChanged(state: Boolean) {
    }

    /**
     * Updates the definition label, and shows the switch-success toast only when showToast is
     * true, as applyClarity asks.
     */
    private fun onClarityChanged(clarity: StreamClarity, showToast: Boolean = false) {
        // 更新清晰度显示
        controlView?.setDefinitionTopText(clarity.name)

        // 清晰度切换成功提示
        if (showToast) {
            getFragment().activity?.let {
                Toast.makeText(
                    it,
                    fragmentRoot.getString(R.string.play_switch_resolution_suc, clarity.name),
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }

    private fun updateSelectionState(selectAll: Boolean) {
        // Sets each state to selectAll up to the first entry with no mediaConfig, stops there and
        // leaves the rest unchanged, then redraws the list.
        val length: Int = selectedStates.size
        for (index in 0 until length) {
            if (channels?.get(index)?.mediaConfig == null) {
                break
            }
            selectedStates[index] = selectAll
        }
        refreshChannelList()
    }

    /*** --------------------------工具方法↑---------------------------*/


    /*** --------------------------服务器消息交互方法↓---------------------------*/

    /**
     * 弹出清晰度选择弹框
     */
    private fun showDefinitionPicker(source: LCLiveSource) {
        var channel: LCMediaChannel? = null
        sourceChannels?.get(selectedPosition)?.let {
            channel = it
        }
        // No picker opens when the channel has no clarity list or an empty one.
        val clarityList = channel?.mediaConfig?.streamClarity
        if (clarityList != null && clarityList.size > 0) {
            // 当前清晰度两个参数必须同时满足
            var current: StreamClarity? = null
            // The loop does not break, so the last clarity matching both size and stream type is
            // taken. With no match, the first entry is used.
            for (clarity in clarityList) {
                if (clarity.imageSize == source.imageSize &&
                    clarity.isMainStream() == source.isMainStream
                ) {
                    current = clarity
                }
            }
            if (current == null) {
                current = clarityList[0]
            }

            // Landscape uses a dialog anchored to the fragment view, and portrait uses the bottom
            // popup. Both apply the choice through applyClarity, and both unwrap channel with !!.
            if (getFlipScreenHelper()?.isLandscape() == true) {
                // 横屏
                val activity = getFragment().requireActivity()
                val dialog = LCHorizontalDefinitionDialog(activity, clarityList, current!!,
                    object : StreamClarityCallback {
                        override fun onClarityChanged(resolutionsElement: StreamClarity) {
                            applyClarity(resolutionsElement, channel!!)
                        }
                    }
                )
                definitionDialog = dialog
                dialog.showAtAnchor(getFragment().requireView())
            } else {
                // 竖屏
                showDefinitionPopup(
                    clarityList,
                    current!!,
                    object : ResolutionPopupWindow.ResolutionSelectedListener {
                        override fun onClaritySelected(clarity: StreamClarity?) {
                            applyClarity(clarity!!, channel!!)
                        }
                    })
            }
        }
    }

    private fun applyClarity(targetClarity: StreamClarity, targetChannel: LCMediaChannel) {
        // Only an LCLiveSource is changed; otherwise nothing is touched, including the saved
        // value.
        val liveSource = currentHolder?.livePlugin?.source as? LCLiveSource
        if (liveSource != null) {
            // 修改清晰度
            liveSource.imageSize = targetClarity.imageSize
            liveSource.isMainStream = targetClarity.isMainStream()
            liveSource.streamName = targetClarity.name
            // The chosen clarity is saved per channel uuid through PlayUtils.saveEncryptedValue.
            PlayUtils.saveEncryptedValue("MEDIA_DEFINATION_G_TWO", targetChannel.uuid, targetClarity.toString())

            // 更新界面
            onClarityChanged(targetClarity, true)

            // 上报设备清晰度
            when (targetClarity.imageSize) {
                -2022 -> {
                    // Only image sizes -2022 and -2021 are reported to the device, as main-stream
                    // HD and FHD. Other sizes change only the local source before the restart.
                    presenter?.setVideoResolution(targetChannel, "main", "HD")
                }
                -2021 -> {
                    presenter?.setVideoResolution(targetChannel, "main", "FHD")
                }
            }

            // 清晰度切换之后，重启播放器
            currentHolder?.playMediaManager?.restartPlay()
        }
    }

    /**
     * 处理警笛推送消息
     */
    fun handleSoundCameraPush(did: String, cid: Int, pid: String, start: Boolean) {
        // Pushes for any channel other than the current one, matched by did, channel number and
        // pid, are ignored. A start push keeps the countdown and polls the state, while a stop
        // push ends the countdown.
        val channel: LCMediaChannel? = currentHolder?.playMediaManager?.getCurrentChannel()
        if (channel?.did == did && channel?.channelNo == cid && channel?.pid == pid) {
            if (start) {
                applySirenState(true)
            } else {
                LogUtils.debug(
                    "32752 sound camera",
                    "handleSoundCameraPushEvent recv stop and send SIREN_COUNT_DOWN_END"
                )
                onSirenCountDownEnd()
            }
        }
    }

    /**
     * 处理白光灯推送消息
     */
    fun handleWhiteLightPush(did: String, cid: Int, pid: String, start: Boolean) {
        // Uses the same channel matching as handleSoundCameraPush, applied to the white light.
        val channel: LCMediaChannel? = currentHolder?.playMediaManager?.getCurrentChannel()
        if (channel?.did == did && channel?.channelNo == cid && channel?.pid == pid) {
            if (start) {
                applyWhiteLightState(true)
            } else {
                LogUtils.debug(
                    "white_light",
                    "handleSoundCameraPushEvent recv stop and send WHITE_LIGHT_COUNT_DOWN_END"
                )
                onWhiteLightCountDownEnd()
            }
        }
    }

    /**
     * Returns the first clarity whose stream type and size match the source, or the SourceBuilder
     * default when the source is null or nothing matches.
     */
    private fun findMatchingClarity(source: LCLiveSource?, channel: LCMediaChannel): StreamClarity {
        val streamClarity = channel.mediaConfig?.streamClarity
        if (streamClarity != null) {
            for (clarity in streamClarity) {
                if (source != null && clarity.isMainStream() == source.isMainStream &&
                    clarity.imageSize == source.imageSize
                ) {
                    return clarity
                }
            }
        }
        return SourceBuilder.createDefaultClarity()
    }

    /**
     * 应用警笛状态
     *
     * @param fromPush 是否由推送触发
     */
    private fun applySirenState(fromPush: Boolean) {
        // Returns without a current channel or functionsConfig. The siren button is enabled only
        // when the channel is online, not stinted, has videoMonitor permission and is not
        // isDevStateThree.
        val channel = currentHolder?.playMediaManager?.getCurrentChannel() ?: return
        val functions = channel.functionsConfig ?: return
        val supportAlarmSound = functions.supportAlarmSound()
        val isOnline = channel.isChannelOnline
        val isStinted = currentHolder?.playMediaManager?.realTimeCache?.isPropertyChannelIsStint(0) ?: false
        val hasVideoMonitorPermission = MediaPlayFuncSupportUtils.checkDeviceFunction(channel, DHDevice.Function.videoMonitor)
        MediaPlayFuncSupportUtils.checkDeviceFunction(channel, DHDevice.Function.configure)
        val isShareCloudUser = channel.isDevStateThree
        val enabled = isOnline && !isStinted && hasVideoMonitorPermission && !isShareCloudUser

        controlView?.setSirenEnabled(enabled)

        // A call that does not come from a push first clears the countdown and cancels its query,
        // before any new query starts.
        if (!fromPush) {
            LogUtils.debug("32752 sound camera", "gotoPollingQuerySirenTask not from push invoke onSirenCountDownEnd")
            onSirenCountDownEnd()
        }
        // 支持警笛且在线时轮询警笛状态
        if (supportAlarmSound && isOnline) {
            LogUtils.debug(
                "32752 sound camera",
                "isSoundLightCamera && isOnline -> pollingQuerySirenTask : isFromPush->" + fromPush
            )
            // The count text is fully opaque when the siren is enabled; otherwise it uses the
            // dimension value, or 0 when there is no activity. queryEnableState then asks for the
            // current state.
            val alpha = getFragment().activity?.resources?.getDimension(R.dimen.play_module_siren_count_tv_alpha) ?: 0.0f
            controlView?.setSirenCountAlpha(if (enabled) 1.0f else alpha)
            presenter.queryEnableState(channel)
        }
    }

    /**
     * 应用白光状态
     *
     * @param fromPush 是否由推送触发
     */
    private fun applyWhiteLightState(fromPush: Boolean) {
        // Uses the same guards and enabled rule as applySirenState. Countdown-capable lights are
        // shown only while enabled; other lights are shown whenever the function config supports
        // white light.
        val channel = currentHolder?.playMediaManager?.getCurrentChannel() ?: return
        val functions = channel.functionsConfig ?: return
        val supportWhiteLight = functions.supportWhiteLight()
        val isSupportSoundLightV3 = MediaPlayFuncSupportUtils.hasWhiteLightCountdown(channel)
        val isOnline = channel.isChannelOnline
        val isStinted = currentHolder?.playMediaManager?.realTimeCache?.isPropertyChannelIsStint(0) ?: false
        val hasVideoMonitorPermission = MediaPlayFuncSupportUtils.checkDeviceFunction(channel, DHDevice.Function.videoMonitor)
        MediaPlayFuncSupportUtils.checkDeviceFunction(channel, DHDevice.Function.configure)
        val isShareCloudUser = channel.isDevStateThree
        val enabled = isOnline && !isStinted && hasVideoMonitorPermission && !isShareCloudUser

        if (isSupportSoundLightV3) {
            controlView?.setWhiteLightVisible(enabled)
            controlView?.setWhiteLightEnabled(enabled)
        } else {
            controlView?.setWhiteLightVisible(supportWhiteLight)
            controlView?.setWhiteLightEnabled(enabled)
        }

        if (!fromPush) {
            LogUtils.debug(
                "white_light",
                "gotoPollingQuerySirenTask not from push invoke onSirenCountDownEnd , key = " + channel.uuid +
                        " ,isSoundLightCamera == " + supportWhiteLight + " ,isSupportSoundLightV3 == " + isSupportSoundLightV3 + " "
            )
            onWhiteLightCountDownEnd()
        }
        // 支持白光灯且在线时轮询白光灯状态
        if ((supportWhiteLight || isSupportSoundLightV3) && isOnline) {
            LogUtils.debug(
                "white_light",
                "isSoundLightCamera && isOnline -> pollingQuerySirenTask : isFromPush->" + fromPush
            )
            val alpha = getFragment().activity?.resources?.getDimension(R.dimen.play_module_siren_count_tv_alpha) ?: 0.0f
            getFragment().activity?.resources?.getDimension(R.dimen.play_module_h_siren_count_tv_alpha)
            // The alpha is applied only to countdown-capable lights, but queryLightState runs for
            // any light support while the channel is online.
            if (isSupportSoundLightV3) {
                controlView?.setWhiteLightCountAlpha(if (enabled) 1.0f else alpha)
            }
            presenter.queryLightState(channel)
        }
    }

    /**
     * 警笛倒计时完成
     */
    private fun onSirenCountDownEnd() {
        // Stops the progress, deselects the siren, clears the count text and cancels the state
        // query.
        controlView?.stopSirenProgress()
        controlView?.setSirenSelected(false)
        LogUtils.debug("32752 sound camera", "onSirenCountDownEnd -> mCountDownSirenTv Gone")
        controlView?.setSirenCountText("")
        presenter.cancelEnableQuery(false)
    }

    /**
     * 白光倒计时完成
     */
    private fun onWhiteLightCountDownEnd() {
        // White-light counterpart of onSirenCountDownEnd.
        controlView?.stopWhiteLightProgress()
        controlView?.setWhiteLightSelected(false)
        LogUtils.debug("32752 sound camera", "onWhiteLightCountDownEnd -> mCountDownWhiteLightTv Gone")
        controlView?.setWhiteLightCountText("")
        presenter.cancelLightQuery(false)
    }

    private fun sendPtzCommand(direction: Direction?, duration: PtzReqParams.Duration, stop: Boolean) {
        // Does nothing without a current channel; the duration is set on both moves and stops.
        val channel = currentHolder?.playMediaManager?.getCurrentChannel() ?: return
        val operation = PtzReqParams.Operation.Move
        // A stop still carries the direction.
        val ptzReqParams = PtzReqParams(if (stop) PtzReqParams.Operation.Stop else operation, PlayUtils.convertDirection(direction))
        ptzReqParams.setDuration(duration)
        // The reply goes to an empty VoidAsyncTask, so only TaskErrorInterceptor's own handling
        // applies.
        currentHolder?.playMediaManager?.model?.sendPtzMove(channel, ptzReqParams, object : VoidAsyncTask() {})
    }

    /*** --------------------------服务器消息交互方法↑---------------------------*/

    open class VoidAsyncTask : TaskErrorInterceptor<Void>() {}

    class RetryTask : BaseListener() {
        override fun onGranted() {}
    }

    class DelayedTask : BaseListener() {
        override fun onGranted() {}
    }

    internal class CoverLoadingListener : SimpleImageLoadingListener() {
        override fun onLoadingCancelled(imageUri: String, view: View) {}

        override fun onLoadingComplete(imageUri: String, view: View, loadedImage: Bitmap) {}

        override fun onLoadingFailed(imageUri: String, view: View, failReason: FailReason) {}
    }

    internal class ThumbnailLoadingListener : SimpleImageLoadingListener() {
        override fun onLoadingCancelled(imageUri: String, view: View) {}

        override fun onLoadingComplete(imageUri: String, view: View, loadedImage: Bitmap) {}

        override fun onLoadingFailed(imageUri: String, view: View, failReason: FailReason) {}
    }


    /**
     * Talk popup callback. onSelected marks the talk as open, then passes hasAudioTalk's result
     * for the wrapped channel to reconnectLive. With no holder or manager it stops after
     * onTalkOpened.
     */
    class LivePreListPlayCallback(
        private val plugin: LCMediaListBottomOperaPlugin,
        private val channel: Ref.ObjectRef<LCMediaChannel>
    ) : TalkPopupHelper.TalkSelectionCallback {

        override fun onSelected() {
            plugin.onTalkOpened()
            val holder: ItemDragAdapter.DragViewHolder = plugin.currentHolder ?: return
            val playMediaManager: LivePreListPlayMediaManager = holder.playMediaManager ?: return
            val ifAudio = MediaPlayFuncSupportUtils.hasAudioTalk(channel.element)
            playMediaManager.reconnectLive(false, ifAudio)
        }
    }

    companion object {
        /**
         * 声音开关的存储key
         */
        fun buildSoundKey(did: String, cid: String): String {
            // Per-channel key for the stored sound flag; for example, did D1 and cid 2 give
            // IS_OPEN_SOUND_D1_2.
            return "IS_OPEN_SOUND_" + did + "_" + cid
        }
    }
}

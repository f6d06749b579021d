/*
 * Drives a record-playback screen for one device channel at a time. Holder objects supply the
 * title, video, landscape-control, menu and toolbar views, the presenter fetches device-local or
 * cloud records for the browsed day, and PlaybackControllerImpl plays a chosen record through an
 * LCComposePlugin. Three event paths meet here: windowObserver takes live-window notifications and
 * switches channel and mode; ComposeListener turns player callbacks into PlaybackListener calls
 * that update toolbars and controller state; click handlers and EventBus subscriptions change the
 * day, tab or channel credentials. Shared state is liveMode, channel, queryDate, the sleep
 * countdown and two per-day record caches, and EventBus registration runs from onRestoreState to
 * onDestroy.
 */
package com.mm.android.iot_play_module.plugin.playback

import android.Manifest
import android.content.res.Configuration
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import com.lc.base.callback.TaskErrorInterceptor
import com.lc.base.util.ActivityStack
import com.lc.btl.util.JsonHelper
import com.lc.lib.dispatch.util.ActionHelper
import com.lc.media.components.cloud.LCCloudSource
import com.lc.media.components.compose.LCComposePlugin
import com.lc.media.components.dev.source.LCFileDevSource
import com.lc.media.components.dev.source.LCTimeDevSource
import com.lc.media.components.source.RecordRemoteSource
import com.lc.stl.http.ApiResult
import com.mm.android.iot_play_module.R
import com.mm.android.iot_play_module.dialog.BottomShareDialog
import com.mm.android.iot_play_module.entity.RecordResponse
import com.mm.android.iot_play_module.liveplaybackmix.RecordCalendarFragment
import com.mm.android.iot_play_module.liveplaybackmix.eventbus.UpdateMediaChannelEvent
import com.mm.android.iot_play_module.plugin.view.PlaybackView
import com.mm.android.iot_play_module.plugin.controller.PlaybackControllerImpl
import com.mm.android.iot_play_module.plugin.live.events.LivePlayObserver
import com.mm.android.iot_play_module.plugin.live.events.LiveStateNotifier
import com.mm.android.iot_play_module.plugin.presenter.LCPlaybackPresenter
import com.mm.android.iot_play_module.plugin.view_holder.playback.PlaybackBusinessHolder
import com.mm.android.iot_play_module.plugin.view_holder.playback.PlaybackLandViewHolder
import com.mm.android.iot_play_module.plugin.view_holder.playback.PlaybackOperViewHolder
import com.mm.android.iot_play_module.plugin.view_holder.playback.PlaybackTitleViewHolder
import com.mm.android.iot_play_module.plugin.view_holder.playback.PlaybackViewHolder
import com.mm.android.iot_play_module.ui.ToolBarListener
import com.mm.android.iot_play_module.utils.DeviceAddNavigator
import com.mm.android.iot_play_module.utils.PlayEventLogger
import com.mm.android.mobilecommon.common.CommonConstants
import com.mm.android.mobilecommon.common.PermissionHelper
import com.mm.android.mobilecommon.dialog.LCAlertDialog
import com.mm.android.mobilecommon.entity.RecordInfo
import com.mm.android.mobilecommon.entity.device.VasRight
import com.mm.android.mobilecommon.entity.play.LiveErrorInfo
import com.mm.android.mobilecommon.eventbus.event.EventFlags
import com.mm.android.mobilecommon.utils.AlertDialogUtils
import com.mm.android.mobilecommon.utils.DateUtils
import com.mm.android.mobilecommon.utils.LogUtils
import com.mm.android.mobilecommon.utils.NetworkUtils
import com.mm.android.mobilecommon.widget.CommonTitle
import com.mm.android.oemconfigmodule.config.FunctionConfigProvider
import com.mm.android.unifiedapimodule.ProviderRouter
import com.mm.base.play_commponent.ChannelCache
import com.mm.base.play_commponent.base.BasePlayPlugin
import com.mm.base.play_commponent.base.PlayView
import com.mm.base.play_commponent.cache.LCMediaChannel
import com.mm.base.play_commponent.cache.RulesConfig
import com.mm.base.play_commponent.helper.ErrorCodeMapper
import com.mm.base.play_commponent.helper.FlipScreenHelper
import com.mm.base.play_commponent.helper.UuidUtils
import com.mm.base.play_commponent.report.LCComReportObserver
import com.mm.base.play_commponent.utils.MediaPlayFuncSupportUtils
import com.mm.base.play_commponent.utils.PlayUtils
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import app.base.common.context.AppContextHolder
import app.ellalia.EllaLiaManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.net.URLEncoder
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.Observer

/**
 * Implements PlayView, PlaybackView, the title and toolbar listeners and the share-dialog
 * listener, so every holder and dialog is given this plugin as its callback target, alongside the
 * view, presenter and observer hooks of BasePlayPlugin.
 */
class PlaybackPlugin(private val fragment: Fragment, private val flipScreenHelper: FlipScreenHelper) : BasePlayPlugin<PlaybackView, LCPlaybackPresenter>(fragment, flipScreenHelper), PlayView, CommonTitle.OnTitleClickListener, PlaybackView, ToolBarListener,
    BottomShareDialog.OnItemClickListener {

    companion object {
        private const val TAG = "PlaybackPlugin"
    }

    /**
     * The five holders are created by the create*View overrides and stay null before then, which
     * is why every use goes through a safe call; sleepHolder owns the video container and the
     * sleep-countdown banner.
     */
    private var titleHolder: PlaybackTitleViewHolder? = null
    private var verticalHolder: PlaybackOperViewHolder? = null
    private var sleepHolder: PlaybackViewHolder? = null
    private var businessHolder: PlaybackBusinessHolder? = null
    private var landHolder: PlaybackLandViewHolder? = null
    /**
     * Channel whose records are listed; set by switchChannel and reloaded in updateMediaChannel,
     * and while it is null the show*Records methods query nothing and playRecord shows the
     * no-record message.
     */
    private var channel: LCMediaChannel? = null

    /**
     * Only one share dialog is kept: an open one is dismissed before onTitleClick replaces it with
     * a new one.
     */
    private var optionDialog: BottomShareDialog? = null
    /**
     * 0 when no sleep countdown runs, 2 once a 3028 stream notice has started one; the
     * pop_comment_part2 click only cancels and refreshes in state 2.
     */
    private var countdownState = 0
    private var countDownTimer: CountDownTimer? = null
    /**
     * Per-day record caches keyed by queryDate formatted as yyyyMMdd, one for cloud and one for
     * device records; switchChannel clears both, and onRecordQueried prepends new cloud pages but
     * appends new device pages.
     */
    private val cacheCloudList: HashMap<String, RecordResponse> by lazy { HashMap<String, RecordResponse>() }
    private val cacheDeviceList: HashMap<String, RecordResponse> by lazy { HashMap<String, RecordResponse>() }
    /**
     * Milliseconds inside the day being browsed, starting at now; the day buttons move it by one
     * calendar day, the calendar picker replaces it, and every cache key and record query is
     * derived from it.
     */
    private var queryDate: Long = System.currentTimeMillis()

    private val playbackListener: PlaybackListener by lazy { PlaybackListener() }

    /**
     * True while the live view is in charge: onSourceStarted copies isLive into it,
     * PlaybackListener.notifyStopped sets it false and notifyReset sets it true; several click and
     * network paths branch on it.
     */
    private var liveMode = true

    /**
     * Created lazily on first use; building it also builds composePlugin, which calls
     * requireContext and so needs the fragment to be attached.
     */
    private val controller: PlaybackControllerImpl by lazy {
        PlaybackControllerImpl(
            composePlugin,
            flipScreenHelper
        )
    }

    /**
     * Reacts to the live page's window notifications: most callbacks mirror talk, capture and
     * record states into businessHolder, while onSourceStarted and onSourceChanged drive
     * switchChannel.
     */
    private val windowObserver: Observer = object : LivePlayObserver() {
        override fun onSourceRemoved() {
            super.onSourceRemoved()
            LogUtils.debug("PlaybackPlugin", "onEmptyCellView")
            // Hiding the menu here means later onSourceChanged calls skip switchChannel until
            // onSourceStarted shows it again.
            businessHolder?.isVisible = false
        }

        override fun onCoverChanged() {
            super.onCoverChanged()
            businessHolder?.setRecordSelected(false)
        }

        override fun onPlayStopped() {
            super.onPlayStopped()
            businessHolder?.let {
                it.setRecordSelected(true)
            }
        }

        // Only 0, 1 and 3 pick a talk image; any other value, such as 2, leaves the current image
        // unchanged.
        override fun onIndexChanged(voiceType: Int) {
            super.onIndexChanged(voiceType)
            when (voiceType) {
                0 -> businessHolder?.setVcTalkImage(R.drawable.switch_bar_voice_intercom_the_original)
                1 -> businessHolder?.setVcTalkImage(R.drawable.switch_bar_voice_intercom_uncle)
                3 -> businessHolder?.setVcTalkImage(R.drawable.switch_bar_voice_intercom_electronic)
            }
        }

        override fun onWindowStateChanged(talkEnabled: Boolean, talkSelected: Boolean) {
            super.onWindowStateChanged(talkEnabled, talkSelected)
            businessHolder?.let {
                it.setTalkSelected(talkSelected)
                it.setTalkEnabled(talkEnabled)
            }
            // Talk support needs both a selected talk button and a channel whose refs support it;
            // for example talkSelected false gives supportVCTalk false and keeps the current
            // image, while true on a supporting channel resets the image to the original voice.
            val supportsTalk = talkSelected && channel?.channelRefs?.supportsVcTalk() == true
            if (supportsTalk) {
                businessHolder?.setVcTalkImage(R.drawable.switch_bar_voice_intercom_the_original)
            }
            businessHolder?.let {
                it.supportVCTalk = supportsTalk
            }
        }

        override fun onSourceChanged(did: String, channelNo: Int, pid: String) {
            super.onSourceChanged(did, channelNo, pid)
            LogUtils.debug("PlaybackPlugin", "onWindowSelected")
            // A window selection reloads records only while the menu is shown, so a hidden menu
            // keeps its channel until the next source start.
            if (businessHolder?.isVisible == true) {
                switchChannel(did, channelNo, pid)
            }
        }

        override fun onSourceStarted(did: String, channelNo: Int, pid: String, isLive: Boolean) {
            super.onSourceStarted(did, channelNo, pid, isLive)
            LogUtils.debug("PlaybackPlugin", "openPlaybackBusiness")
            // Visibility is set before switchChannel so the holders are in their final state when
            // the record list loads; unlike applyLiveMode, businessHolder is shown here even for a
            // live source.
            liveMode = isLive
            titleHolder?.isVisible = !isLive
            sleepHolder?.setVisible(!isLive)
            verticalHolder?.isVisible = !isLive
            landHolder?.isVisible = !isLive
            if (!isLive) {
                // In playback mode window 0 gets a play-start report before any record has been
                // chosen.
                controller.composeAdapter.onPlayStart(0, true)
            }
            businessHolder?.isVisible = true
            switchChannel(did, channelNo, pid)
        }

        override fun onSoundChanged(visible: Boolean) {
            super.onSoundChanged(visible)
            if (visible) {
                businessHolder?.getTalkButton()?.visibility = View.VISIBLE
            } else {
                businessHolder?.getTalkButton()?.visibility = View.GONE
            }
        }

        override fun onRecordStateChanged() {
            super.onRecordStateChanged()
            // Pushes the channel's device id to businessHolder; nothing happens while no channel
            // is set.
            channel?.did?.let {
                businessHolder?.setDeviceSn(it)
            }
        }

        override fun onPreviewStateChanged(talkEnabled: Boolean, captureEnabled: Boolean, recordEnabled: Boolean) {
            super.onPreviewStateChanged(talkEnabled, captureEnabled, recordEnabled)
            businessHolder?.let {
                // The mapping is one to one: recordEnabled drives the record-capture button,
                // talkEnabled the talk button and captureEnabled the capture button.
                it.getCaptureButtonForRecord().isEnabled = recordEnabled
                it.getTalkButton().isEnabled = talkEnabled
                it.getCaptureButton().isEnabled = captureEnabled
            }
        }
    }

    /**
     * Created on first access, from createPlayView or the controller, with a ComposeListener
     * registered so every player callback is routed through this plugin.
     */
    private val composePlugin: LCComposePlugin by lazy {
        LCComposePlugin(fragment.requireContext()).also { it.addObserver(ComposeListener()) }
    }

    /**
     * Used once the views exist; when live it also hides businessHolder, whereas onSourceStarted
     * always shows it.
     */
    private fun applyLiveMode(isLive: Boolean) {
        titleHolder?.isVisible = !isLive
        sleepHolder?.setVisible(!isLive)
        verticalHolder?.isVisible = !isLive
        businessHolder?.isVisible = !isLive
        landHolder?.isVisible = !isLive
    }

    /**
     * Cancels and forgets the timer, hides the banner and returns countdownState to 0, so a later
     * pop_comment_part2 click is ignored.
     */
    private fun stopCountdown() {
        countDownTimer?.cancel()
        countDownTimer = null
        sleepHolder?.setCommentLayoutVisible(false)
        countdownState = 0
    }

    /**
     * Index 0 goes back, 2 opens device settings and 3 opens the share sheet; 2 and 3 do nothing
     * without a channel, and any other index is ignored.
     */
    override fun onTitleClick(index: Int) {
        when (index) {
            0 -> {
                val activity: ComponentActivity? = fragment.activity
                activity?.onBackPressed()
            }
            2 -> {
                val current: LCMediaChannel? = channel
                if (current != null) {
                    val state = composePlugin.playState
                    // Audio is turned off before leaving for settings; the last argument is true
                    // whenever playState is not the string PLAYING.
                    composePlugin.setAudioEnabled(false)
                    presenter.openDeviceSetting(fragment.requireActivity(), current, state != "PLAYING")
                }
            }
            3 -> {
                val current: LCMediaChannel? = channel
                if (current != null) {
                    optionDialog?.let {
                        it.dismiss()
                        optionDialog = null
                    }
                    optionDialog = BottomShareDialog(fragment.requireContext())
                    optionDialog?.setOnItemClickListener(this@PlaybackPlugin)
                    // The share entry is visible only for an offline, non-shared channel; an
                    // online or shared channel hides it.
                    optionDialog?.setDeviceShareVisible(!(current.isChannelOnline || current.rulesConfig.isShare()))
                    optionDialog?.show()
                }
            }
        }
    }

    /**
     * Loads the channel for a device id, channel number and product id and resets the record view
     * for it; calling it with the current channel returns at once, so repeated window
     * notifications do not reload anything.
     */
    private fun switchChannel(did: String, channelNo: Int, productId: String) {
        val current = this.channel
        val sameChannel = current != null && current.did == did && current.channelNo == channelNo && current.pid == productId
        if (sameChannel) {
            return
        }
        // The channel is looked up by a uuid built from the three parts; the old channel's cached
        // days are then dropped so its records never appear for the new one.
        val newChannel = ChannelCache.getChannel(UuidUtils.buildUuid(did, channelNo.toString(), productId))
        titleHolder?.let {
            it.setTitle(fragment.getString(R.string.p2p_play_back_title))
        }
        this.channel = newChannel
        cacheCloudList.clear()
        cacheDeviceList.clear()
        updateRecordButtons()

        // 不支持云存储或用户不可用时取消云录像选中
        if (!FunctionConfigProvider.getInstance().isCloudStorageEnable() || !ProviderRouter.getUserProvider().isAuthorized()) {
            businessHolder?.let {
                it.setCloudTabSelected(false)
            }
        }

        // Because the cloud tab was forced off just above, an unauthorized user or a build without
        // cloud storage always lands in the device list.
        if (businessHolder?.isCloudSelected() == true) {
            showCloudRecords(false)
        } else {
            showDeviceRecords(false)
        }

        businessHolder?.let {
            // Talk support is recomputed for the new channel from the talk button's selected
            // state.
            val supportsTalk = it.getTalkButton()?.isSelected == true && channel?.channelRefs?.supportsVcTalk() == true
            it.supportVCTalk = supportsTalk
        }
    }

    /**
     * True only when the record type is valid, the channel is not shared and the OEM feature flag
     * is on; it is passed to businessHolder.updateRecords with each list.
     */
    private fun isRecordAvailable(channel: LCMediaChannel): Boolean {
        MediaPlayFuncSupportUtils.isOemFeatureEnabled()
        val recordTypeValid = MediaPlayFuncSupportUtils.isRecordTypeValid(channel)
        val oemEnabled = MediaPlayFuncSupportUtils.isOemFeatureEnabled()
        val isShare = channel.rulesConfig.isShare()
        return recordTypeValid && !isShare && oemEnabled
    }

    /**
     * Inverts the lock and shows the new value on the landscape lock button;
     * onConfigurationChanged calls it to unlock when the screen returns to portrait.
     */
    private fun toggleFlipScreen() {
        val locked = flipScreenHelper?.isLocked() ?: false
        landHolder?.getLockButton()?.isSelected = !locked
        flipScreenHelper?.setLocked(!locked)
    }

    /**
     * A paused controller is only cleared; otherwise the controller is paused and, for channels
     * with audioEncodeControl or aecv2, the device's audio collection state is queried.
     */
    private fun toggleVolume() {
        if (controller.isPaused) {
            controller.clearPaused()
            return
        }
        channel?.let {
            controller.pausePlayback()
            // 仅支持音频采集开关的设备才查询采集状态
            val audioChannel = if (it.channelRefs.hasProperty("audioEncodeControl") || it.channelRefs.hasProperty("aecv2")) it else null
            audioChannel?.run {
                presenter.queryAudioCollectState(audioChannel, object : TaskErrorInterceptor<Boolean>() {
                    override fun onSuccess(result: ApiResult<Boolean>?) {
                        super.onSuccess(result)
                        // The tip appears only when the fragment is still added and the reply says
                        // collection is off; a null reply or null data shows nothing.
                        if (fragment.isAdded && result?.data == false) {
                            showAudioTipDialog(R.string.device_manager_turn_on_the_volume_audio_tip)
                        }
                    }
                })
            }
        }
    }

    /**
     * Plays one record between startTime and endTime; with both a record and a channel it hands
     * them to the controller, otherwise it shows the no-record message in the live or the playback
     * view.
     */
    fun playRecord(info: RecordInfo?, startTime: Long, endTime: Long, autoPlay: Boolean = true) {
        var played = false
        info?.let {
            channel?.run {
                val playingInfo = controller.recordInfo
                // Speed goes back to 1.0 and sound is re-enabled only when nothing played before
                // or the kind changes between cloud and device; for example a cloud record after a
                // cloud record keeps a 2.0 speed.
                if (playingInfo == null || playingInfo.isCloud != it.isCloud) {
                    controller.speed = 1.0f
                    verticalHolder?.toolBar?.setPlaySpeed(1.0f)
                    landHolder?.getSpeedButton()?.setImageLevel(1.0f)
                    verticalHolder?.toolBar?.setSoundEnabled(true)
                    landHolder?.getBottomToolBar()?.setSoundEnabled(true)
                }
                // onPlayStopped leaves live mode and disables the tools before the controller
                // starts the new record, so the controls come back only after onPlayReady.
                playbackListener.onPlayStopped()
                controller.notifyRecordInfo(this, it, startTime, endTime, autoPlay)
                played = true
            }
        }
        if (!played) {
            if (liveMode) {
                setPlayState(R.string.no_video_record)
            } else {
                controller.composeAdapter.showNoRecordInfo(0, R.string.no_video_record, true)
            }
        }
    }

    /**
     * Shows the cloud list for queryDate, using the cache when it holds at least one record for
     * that day and querying the presenter otherwise; a channel with neither the videoRecord nor
     * the cloudRecordManage rule gets the no-authority empty view.
     */
    private fun showCloudRecords(refresh: Boolean) {
        channel?.run {
            verticalHolder?.toolBar?.setPlaySpeedVisible(true)
            landHolder?.setSpeedButtonVisible(true)
            landHolder?.getRecordTabButton()?.isSelected = true
            if (MediaPlayFuncSupportUtils.checkRulesFunction(this, RulesConfig.Function.videoRecord) || MediaPlayFuncSupportUtils.checkRulesFunction(this, RulesConfig.Function.cloudRecordManage)) {
                val dateKey = DateUtils.formatMillis(queryDate, "yyyyMMdd")
                val recordResponse = cacheCloudList.get(dateKey)
                // An empty cached list counts as a miss, so a day that returned nothing is queried
                // again.
                if (recordResponse != null && recordResponse.recordInfos.size != 0) {
                    updateQueryDate()
                    // fromCache is true, so onRecordQueried renders the entry without merging it
                    // into itself.
                    onRecordQueried(queryDate, recordResponse, true, refresh, true, false)
                } else {
                    presenter.queryCloudRecords(this, queryDate, refresh)
                }
            } else {
                businessHolder?.showEmpty(
                    false,
                    fragment.requireContext().getString(R.string.common_no_authority),
                    mode = 4
                )
            }
        }
    }

    /**
     * Device counterpart of showCloudRecords: speed controls appear only when the channel has
     * LocalRecordReplayForward, and the localVideoRecord rule gates the whole list.
     */
    private fun showDeviceRecords(refresh: Boolean) {
        channel?.run {
            val hasProperty = channelRefs.hasProperty("LocalRecordReplayForward")
            verticalHolder?.toolBar?.setPlaySpeedVisible(hasProperty)
            landHolder?.setSpeedButtonVisible(hasProperty)
            landHolder?.getRecordTabButton()?.isSelected = false

            if (MediaPlayFuncSupportUtils.checkRulesFunction(this, RulesConfig.Function.localVideoRecord)) {
                // Local records are listed only when none of the offline, state three, or state
                // one-or-two conditions hold. In every one of those cases the empty view is shown
                // instead.
                if (!isChannelOnline && (!isMultiChannel || channelNo == 0)) {
                    // Reached for an offline single-channel device or for channel 0 of an offline
                    // multi-channel one; an offline multi-channel channel 1 skips this branch and
                    // is checked against the state flags instead.
                    businessHolder?.showEmpty(false)
                } else if (isDevStateThree) {
                    businessHolder?.showEmpty(false)
                } else if (isDevStateOneOrTwo) {
                    businessHolder?.showEmpty(false)
                } else {
                    val dateKey = DateUtils.formatMillis(queryDate, "yyyyMMdd")
                    val recordResponse = cacheDeviceList[dateKey]
                    if (recordResponse != null && recordResponse.recordInfos.size != 0) {
                        updateQueryDate()
                        onRecordQueried(queryDate, recordResponse, true, refresh, true, false)
                    } else {
                        presenter.queryRecordsOfDay(this, queryDate, refresh)
                    }
                }
            } else {
                businessHolder?.showEmpty(
                    false,
                    fragment.requireContext().getString(R.string.common_no_authority),
                    mode = 4
                )
            }
        }
    }

    /**
     * Sets three business buttons and three landscape controls from the same flags: captureEnabled
     * also drives landscape live play, talkEnabled the definition control and recordEnabled the
     * speed button.
     */
    private fun setToolbarEnabled(captureEnabled: Boolean, talkEnabled: Boolean, recordEnabled: Boolean) {
        businessHolder?.let {
            it.getCaptureButton().isEnabled = captureEnabled
            it.getTalkButton().isEnabled = talkEnabled
            it.getCaptureButtonForRecord().isEnabled = recordEnabled
        }
        landHolder?.getBottomToolBar()?.run {
            this.setLivePlayEnabled(captureEnabled)
            this.setDefinitionEnabled(talkEnabled)
            landHolder?.getSpeedButton()?.isEnabled = recordEnabled
        }
    }

    /**
     * The first flag, if given, enables or disables record play on both toolbars and the second
     * sets its play state; updateToolbarState(false) only disables it and leaves the play state as
     * it was.
     */
    private fun updateToolbarState(vararg states: Boolean) {
        states.takeIf { it.isNotEmpty() }?.let {
            val enabled = it[0]
            verticalHolder?.toolBar?.setRecordPlayEnabled(enabled)
            landHolder?.getBottomToolBar()?.setRecordPlayEnabled(enabled)
        }

        states.takeIf { it.size > 1 }?.let {
            val recordPlay = it[1]
            verticalHolder?.toolBar?.setRecordPlay(recordPlay)
            landHolder?.getBottomToolBar()?.setRecordPlay(recordPlay)
        }
    }

    /**
     * Opens the record calendar over android.R.id.content, or shows the one already there, and
     * routes the picked day to onDateSelected; nothing happens without a channel or an activity.
     */
    private fun showRecordCalendar() {
        channel?.let {
            fragment.activity?.let { activity ->
                var calendarFragment: RecordCalendarFragment? = null
                val supportFragmentManager = activity.supportFragmentManager
                // A calendar fragment already in the content container is reused; the bundle built
                // below is passed only to a newly created one.
                calendarFragment = supportFragmentManager.findFragmentById(android.R.id.content) as RecordCalendarFragment?
                val bundle = Bundle()
                val calendar = Calendar.getInstance()
                calendar.timeInMillis = queryDate
                bundle.putSerializable("calendar", calendar)
                // The TYPE argument follows the selected tab, so the calendar opens on cloud or on
                // device records.
                bundle.putSerializable("TYPE", if (businessHolder?.isCloudSelected() == true) RecordInfo.RecordType.PublicCloud else RecordInfo.RecordType.DeviceLocal)
                val supportsCloudStorage = it.channelRefs.supportsCloudStorage()
                // True when the channel supports cloud storage and its cloudStorage value is 0 or
                // 3; it is stored under cloud_storage_not_open.
                val hasCloudStorage = supportsCloudStorage && (it.cloudStorage == 0 || it.cloudStorage == 3)
                bundle.putString("DEVICE_SNCODE", it.did)
                bundle.putString("CHANNEL_INDEX", it.channelNo.toString())
                bundle.putString("productId", it.pid)
                bundle.putString("CHANNEL_UUID", it.uuid)
                bundle.putBoolean("issharefrom", it.rulesConfig.isShare())
                bundle.putBoolean("DEVICE_IS_SUPPORT_HUMAN_RECORD", it.channelRefs.hasProperty("HeaderDetect"))
                val localVideoRecord = MediaPlayFuncSupportUtils.checkRulesFunction(it, RulesConfig.Function.localVideoRecord)
                bundle.putBoolean("CHANNEL_HAS_LOCAL_VIDEO_RECORD_AUTHORITY", localVideoRecord)
                val config = it.mediaConfig
                // A nonePass media config clears both video-record and cloud-manage authority,
                // whatever the channel rules say.
                if (config?.isNonePass == true) {
                    bundle.putBoolean("CHANNEL_HAS_VIDEO_RECORD_AUTHORITY", false)
                    bundle.putBoolean("CHANNEL_HAS_CLOUD_RECORD_MANAGE_AUTHORITY", false)
                } else {
                    val videoRecord = MediaPlayFuncSupportUtils.checkRulesFunction(it, RulesConfig.Function.videoRecord)
                    bundle.putBoolean("CHANNEL_HAS_VIDEO_RECORD_AUTHORITY", videoRecord)
                    val cloudrecordmanage = MediaPlayFuncSupportUtils.checkRulesFunction(it, RulesConfig.Function.cloudRecordManage)
                    bundle.putBoolean("CHANNEL_HAS_CLOUD_RECORD_MANAGE_AUTHORITY", cloudrecordmanage)
                }
                bundle.putBoolean("cloud_storage_not_open", hasCloudStorage)
                calendarFragment?.run {
                    supportFragmentManager.beginTransaction().show(this).commitAllowingStateLoss()
                } ?: let {
                    calendarFragment = RecordCalendarFragment.newInstance(bundle)
                    supportFragmentManager.beginTransaction()
                        .setCustomAnimations(R.anim.play_module_popup_window_enter, R.anim.play_module_popup_window_exit)
                        .add(android.R.id.content, calendarFragment!!, RecordCalendarFragment::class.java.simpleName)
                        .addToBackStack(null)
                        .commitAllowingStateLoss()
                }
                // The listener is set on whichever fragment is in use, reused or new, so each pick
                // reaches onDateSelected.
                calendarFragment!!.setOnSelectDateListener { calendar: Calendar -> onDateSelected(calendar) }
            }
        }
    }

    /**
     * Leaves live mode, moves to the picked day, drops the current source so the old record stops,
     * and reloads the selected tab with refresh set.
     */
    private fun onDateSelected(calendar: Calendar) {
        playbackListener.notifyStopped()
        queryDate = calendar.timeInMillis
        businessHolder?.dateTv = DateUtils.formatMillisLocal(queryDate, "yyyy/MM/dd")
        composePlugin.source = null
        if (businessHolder?.isCloudSelected() == true) {
            showCloudRecords(true)
        } else {
            showDeviceRecords(true)
        }
    }

    /**
     * The right-hand title button appears only when humanStrategyStatus is 1 or 2, the channel is
     * unshared or has the videoRecord rule, it has the TimingGraphics property and the AI service
     * is enabled; for example a shared channel without videoRecord hides it.
     */
    private fun updateRecordButtons() {
        val status = channel?.humanStrategyStatus
        val visible = (status == 1 || status == 2) &&
            channel != null && (!channel!!.rulesConfig.isShare() || MediaPlayFuncSupportUtils.checkRulesFunction(channel, RulesConfig.Function.videoRecord)) &&
            channel!!.channelRefs.hasProperty("TimingGraphics") &&
            FunctionConfigProvider.getInstance().isAiServiceEnable()
        if (visible) titleHolder?.titleBar?.setVisibleRight3(View.VISIBLE) else titleHolder?.titleBar?.setVisibleRight3(View.GONE)
        channel?.let {
            // The landscape share text follows the share-dialog rule: visible only for an offline,
            // non-shared channel, and hidden when there is no channel.
            landHolder?.getShareTextView()?.visibility = if (it.isChannelOnline || it.rulesConfig.isShare()) View.GONE else View.VISIBLE
        } ?: let {
            landHolder?.getShareTextView()?.visibility = View.GONE
        }
    }

    /**
     * Shows a one-button hint that a touch outside cannot dismiss; nothing is shown once the
     * fragment has no activity.
     */
    private fun showAudioTipDialog(messageRes: Int) {
        fragment.activity?.let { activity ->
            val dialogBuilder = LCAlertDialog.Builder(activity)
            dialogBuilder.setTitle(activity.getString(R.string.common_hint))
                .setMessage(messageRes)
                .setRightButton(R.string.common_confirm) { dialog, which, checked -> dismissDialog(dialog, which, checked) }
            val dialog = dialogBuilder.build().apply { setCancelOnTouchOutside(false) }
            dialog.show(activity.supportFragmentManager, "deviceAudioTipDialog")
        }
    }

    private fun dismissDialog(dialog: LCAlertDialog, which: Int, checked: Boolean) {
        dialog.dismiss()
    }

    // 设备休眠倒计时，结束后按错误码 3026 提示
    private fun runCountdown(winIndex: Int, seconds: Long?) {
        // A null duration starts nothing and leaves any running timer alone; otherwise the old
        // timer is cancelled and a new one ticks every second for seconds × 1000 ms, for example
        // 30 gives 30000 ms.
        seconds?.let {
            countDownTimer?.cancel()
            countDownTimer = object : CountDownTimer(1000 * it, 1000) {
                override fun onFinish() {
                    sleepHolder?.setCommentLayoutVisible(false)
                    countdownState = 0
                    // At the end the controller is disabled and window winIndex is reported failed
                    // with code 3026.
                    controller.enabled = false
                    controller.composeAdapter.onPlayFailure(winIndex, 3026)
                }

                override fun onTick(millisUntilFinished: Long) {
                    // Shows the remaining whole seconds, so 4500 ms left reads 4s.
                    sleepHolder?.setFirstCommentText(fragment.getString(R.string.play_camera_will_sleep_in) + "    " + millisUntilFinished / 1000 + "s     ")
                }
            }.also { it.start() }
        }
    }

    /**
     * Accepts a page only if it still matches the selected tab and the shown date, so a reply that
     * arrives after the user switched tab or day is dropped; new pages are merged into the day's
     * cache, and the holders always get the whole cached day.
     */
    override fun onRecordQueried(
        queryTime: Long, recordResponse: RecordResponse, fromCache: Boolean, refresh: Boolean, updateList: Boolean, hasMore: Boolean
    ) {
        if (businessHolder?.isCloudSelected() != recordResponse.cloud) {
            return
        }

        val formattedDate = DateUtils.formatMillisLocal(queryTime, "yyyy/MM/dd")
        // The shown date and the query date are compared as yyyy/MM/dd strings, ignoring case.
        if (!formattedDate.equals(businessHolder?.dateTv, true)) {
            return
        }

        val dateKey = DateUtils.formatMillis(queryTime, "yyyyMMdd")

        // A cached response skips merging, since it is already the stored object.
        if (!fromCache) {
            val isCloud = recordResponse.cloud

            if (isCloud) {
                // 云录像列表
                val cachedCloudResponse = cacheCloudList[dateKey]
                if (cachedCloudResponse != null) {
                    // 缓存存在：新数据插入到头部
                    cachedCloudResponse.recordInfos.addAll(0, recordResponse.recordInfos)
                    cachedCloudResponse.clipRects.addAll(0, recordResponse.clipRects)
                } else {
                    // 缓存不存在：直接设置新的 recordResponse
                    cacheCloudList[dateKey] = recordResponse
                }
            } else {
                // 设备本地列表
                val cachedDeviceResponse = cacheDeviceList[dateKey]
                if (cachedDeviceResponse != null) {
                    // 缓存存在：新数据追加到尾部
                    cachedDeviceResponse.recordInfos.addAll(recordResponse.recordInfos)
                    cachedDeviceResponse.clipRects.addAll(recordResponse.clipRects)
                } else {
                    // 缓存不存在：直接设置新的 recordResponse
                    cacheDeviceList[dateKey] = recordResponse
                }
            }
        }

        // The holders get the merged cache entry rather than the page just received, so a second
        // cloud page is shown together with the first.
        channel?.let { current ->
            val cachedResponse = if (recordResponse.cloud) cacheCloudList[dateKey] else cacheDeviceList[dateKey]
            cachedResponse?.let {
                // The buy-cloud hint text depends on whether the channel's supported VAS type
                // matches the name of that VasRight.VasType constant, compared ignoring case.
                val textId = if (VasRight.VasType.imouProtect.name.equals(current.vasRights?.vasRights?.supportVasType, true))
                    R.string.play_history_video_cloud_buy_vip
                else
                    R.string.play_click_to_buy_cloud

                businessHolder?.updateRecords(updateList, it, refresh, isRecordAvailable(current), textId)
                landHolder?.setRecordResponse(updateList, it)
            }
        }
    }

    /**
     * Action codes from the toolbars: 2 rotates, 3 toggles volume, 6 records and 7 takes a
     * snapshot behind the storage permission, 9 toggles playback, 11 returns to live and 13 steps
     * the speed; other codes are ignored.
     */
    override fun onToolBarClick(view: View?, action: Int) {
        when (action) {
            2 -> {
                if (isLandscape()) {
                    flipScreenHelper?.setPortrait()
                } else {
                    flipScreenHelper?.setLandscape()
                }
            }
            3 -> {
                toggleVolume()
            }
            6 -> {
                // Without the permission, the request callback starts recording only on grant.
                if (getPermissionHelper().isPermissionGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    controller.startRecord()
                } else {
                    requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, grantedThen(this::onPermissionG))
                }
            }
            7 -> {
                if (getPermissionHelper().isPermissionGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    controller.snapShot()
                } else {
                    requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, grantedThen(this::onPermissionH))
                }
            }
            9 -> {
                controller.togglePlayback()
            }
            11 -> {
                businessHolder?.isVisible = false
                playbackListener.notifyReset()
            }
            13 -> {
                controller.updateFastSpeed()
            }
        }
    }

    override fun getObserver(): Observer {
        return windowObserver
    }

    override fun createPresenter(): LCPlaybackPresenter = LCPlaybackPresenter()

    /**
     * EventBus is registered once here, guarded because registering the same subscriber twice
     * throws; onDestroy unregisters it.
     */
    override fun onRestoreState(arguments: Bundle?, savedInstanceState: Bundle?) {
        super.onRestoreState(arguments, savedInstanceState)
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun createLoadingView(inflater: LayoutInflater, viewGroup: ViewGroup?): View? {
        titleHolder = PlaybackTitleViewHolder(this, inflater, viewGroup)
        return titleHolder?.getHostView()
    }

    override fun createSubViews(inflater: LayoutInflater, viewGroup: ViewGroup?): Array<View>? {
        return arrayOf()
    }

    /**
     * composePlugin is first accessed here: its video view is inserted into sleepHolder's
     * container, and the holder's root is returned as the play view.
     */
    override fun createPlayView(inflater: LayoutInflater, viewGroup: ViewGroup?): View? {
        sleepHolder = PlaybackViewHolder(this, inflater, viewGroup)
        val plugin = composePlugin
        val videoView = plugin.createView(inflater, sleepHolder!!.getVideoContainer())
        sleepHolder!!.getVideoContainer().addView(videoView)
        return sleepHolder?.getHostView()
    }

    /**
     * Observers added here are notified by playbackListener; null is ignored.
     */
    override fun addObserver2(observer: Observer?) {
        if (observer != null) {
            playbackListener.addObserver(observer)
        }
    }

    override fun createControlView(inflater: LayoutInflater, viewGroup: ViewGroup?): View? {
        landHolder = PlaybackLandViewHolder(this, inflater, viewGroup)
        return landHolder?.getHostView()
    }

    override fun createMenuView(inflater: LayoutInflater, viewGroup: ViewGroup?): View? {
        businessHolder = PlaybackBusinessHolder(this, inflater, viewGroup)
        // The date text starts from queryDate; onRecordQueried later compares replies against this
        // text.
        businessHolder?.dateTv = DateUtils.formatMillisLocal(queryDate, "yyyy/MM/dd")
        return businessHolder?.getHostView()
    }

    override fun createToolbarView(inflater: LayoutInflater, viewGroup: ViewGroup?): View? {
        verticalHolder = PlaybackOperViewHolder(this, inflater, viewGroup)
        return verticalHolder?.getHostView()
    }

    /**
     * Applies the current mode once all holders exist, so before any source starts the playback
     * holders are hidden.
     */
    override fun onViewCreated3(view: View, bundle: Bundle?) {
        super.onViewCreated3(view, bundle)
        applyLiveMode(liveMode)
    }

    /**
     * Click dispatch for every holder view; the click is reported for tracking after the when
     * block, whichever branch ran.
     */
    @SensorsDataInstrumented
    override fun onClick(v: View) {
        super.onClick(v)
        when (v?.id) {
            R.id.iv_record -> {
                run {
                    // In live mode the record and capture buttons only notify observers; in
                    // playback mode they act on the controller behind the storage permission.
                    if (liveMode) {
                        playbackListener.notifyRecordStopped()
                    } else if (getPermissionHelper().isPermissionGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        controller.startRecord()
                    } else {
                        requestPermission(
                            Manifest.permission.WRITE_EXTERNAL_STORAGE, grantedThen(this::onPermissionE)
                        )
                    }
                }
            }
            R.id.iv_capture -> {
                run {
                    if (liveMode) {
                        playbackListener.notifyRecordStarted()
                    } else if (getPermissionHelper().isPermissionGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        controller.snapShot()
                    } else {
                        requestPermission(
                            Manifest.permission.WRITE_EXTERNAL_STORAGE, grantedThen(this::onPermissionD)
                        )
                    }
                }
            }
            R.id.iv_back_to_live -> {
                businessHolder?.isVisible = false
                playbackListener.notifyReset()
            }
            R.id.tv_date -> {
                // The controller is disabled and the window gets a play-start report before the
                // calendar opens.
                controller.enabled = false
                controller.composeAdapter.onPlayStart(composePlugin.winId, true)
                showRecordCalendar()
            }
            R.id.iv_last_day_record_video -> {
                // Previous day: stop, drop the source, move queryDate back one calendar day (1
                // March goes to the last day of February) and reload the selected tab.
                playbackListener.notifyStopped()
                controller.enabled = false
                composePlugin.source = null
                controller.composeAdapter.onPlayStart(composePlugin.winId, true)

                val calendar = Calendar.getInstance()
                calendar.timeInMillis = queryDate
                calendar.add(Calendar.DATE, -1)
                queryDate = calendar.timeInMillis
                businessHolder?.dateTv = DateUtils.formatMillisLocal(queryDate, "yyyy/MM/dd")

                if (businessHolder?.isCloudSelected() == true) {
                    showCloudRecords(true)
                } else {
                    showDeviceRecords(true)
                }
            }
            // Next day, with the same steps one calendar day ahead; there is no upper bound, so
            // future days are queried too.
            R.id.iv_next_day_record_video -> {
                playbackListener.notifyStopped()
                controller.enabled = false
                composePlugin.source = null
                controller.composeAdapter.onPlayStart(composePlugin.winId, true)

                val calendar = Calendar.getInstance()
                calendar.timeInMillis = queryDate
                calendar.add(Calendar.DATE, 1)
                queryDate = calendar.timeInMillis
                businessHolder?.dateTv = DateUtils.formatMillisLocal(queryDate, "yyyy/MM/dd")

                if (businessHolder?.isCloudSelected() == true) {
                    showCloudRecords(true)
                } else {
                    showDeviceRecords(true)
                }
            }
            R.id.iv_go_to_alarm_record -> {
                run {
                    channel?.let { current ->
                        val activity = fragment.requireActivity()
                        val instance = Calendar.getInstance()
                        instance.timeInMillis = queryDate
                        // Opens the record manager on queryDate, on the cloud tab when
                        // businessHolder is missing, then logs the click event with the user id.
                        presenter.openRecordManager(activity, current, instance, businessHolder?.isCloudSelected() ?: true)

                        PlayEventLogger.reportAllRecord(current, "scReal", "clickAR", "videoLog",
                            ProviderRouter.getUserProvider().userId.toString(), "", fragment.requireContext())
                    }
                }
            }
            R.id.pop_comment_part2 -> {
                // Only a running sleep countdown (state 2) is cancelled, after which the player is
                // refreshed.
                if (countdownState == 2) {
                    stopCountdown()
                    composePlugin.refresh()
                }
            }
            R.id.rl_go_to_device_record -> {
                showDeviceRecords(false)
            }
            R.id.rl_go_to_cloud_record -> {
                showCloudRecords(false)
            }
            R.id.iv_landscape_speed_change -> {
                controller.updateFastSpeed()
            }
            R.id.iv_landscape_record_tab -> {
                // The button's selected state follows the cloud tab, since the show*Records
                // methods set it, so a selected button switches to device records and an
                // unselected one to cloud.
                if (v?.isSelected == true) {
                    businessHolder?.setCloudTabSelected(false)
                    showDeviceRecords(false)
                } else {
                    businessHolder?.setCloudTabSelected(true)
                    showCloudRecords(false)
                }
            }
            R.id.tv_landscape_preview_shortcut -> {
                // Builds a device-shortcut action from the channel: a multi-channel device uses
                // its channelName, or an empty name if it has none, and any other device uses its
                // deviceName.
                channel?.let { current: LCMediaChannel ->
                    var deviceIconPath: String
                    var deviceNameForShortcut = current.deviceName
                    var deviceIcon = ""
                    if (!TextUtils.isEmpty(current.channelName)) {
                        deviceIcon = current.channelName
                    }
                    if (current.isMultiChannel) {
                        deviceNameForShortcut = deviceIcon
                    }
                    if (TextUtils.isEmpty(current.deviceIcon)) {
                        deviceIconPath = ""
                    } else {
                        // The icon is URL-encoded because it is placed inside a query string, and
                        // so is the name; the other fields are not encoded.
                        deviceIconPath = URLEncoder.encode(current.deviceIcon)
                    }
                    ActionHelper.doAction(
                        ActivityStack.getTopActivity(), "imou://device/createDeviceShortcut?deviceId=" + current.did + "&deviceImageUrl=" + deviceIconPath + "&shortcutName=" + URLEncoder.encode(deviceNameForShortcut) + "&defaultDeviceImageRes=" + R.drawable.projection_homeiicon + "&channelId=" + current.channelNo + "&productId=" + current.pid
                    )
                }
            }
            R.id.iv_landscape_lock -> {
                toggleFlipScreen()
            }
            R.id.iv_landscape_preview_back -> {
                val activity = fragment.activity
                activity?.onBackPressed()
            }
            R.id.tv_landscape_preview_device_share -> {
                channel?.let { current ->
                    DeviceAddNavigator.openAddDevice(fragment.requireActivity(), current.pid, current.did, current.channelNo, 513)
                }
            }
            // Both talk buttons only notify observers of playbackListener: vc talk as paused, talk
            // as resumed.
            R.id.iv_vc_talk -> {
                playbackListener.notifyPlaybackPaused()
            }
            R.id.iv_talk -> {
                playbackListener.notifyPlayResumed()
            }
            // Opens the device video page for this channel in the cloud-record-play mode.
            R.id.cloud_record_null -> {
                channel?.let { current: LCMediaChannel ->
                    ProviderRouter.getActivityNavigationApi().openDeviceVideo(
                        fragment.activity,
                        current.pid, current.did, current.channelNo.toString(),
                        520, CommonConstants.cloudRecordPlay
                    )
                }
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * Returning to portrait with the lock on unlocks it through toggleFlipScreen; otherwise the
     * lock button just mirrors the helper. Any configuration change then closes an open record
     * calendar.
     */
    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        sleepHolder?.onConfigurationChanged(newConfig)
        newConfig?.let {
            if (it.orientation == Configuration.ORIENTATION_PORTRAIT) {
                if (flipScreenHelper?.isLocked() == true) {
                    toggleFlipScreen()
                } else {
                    landHolder?.getLockButton()?.isSelected = flipScreenHelper?.isLocked() ?: false
                }
            }
        }

        val fragmentById = fragment.activity?.supportFragmentManager?.findFragmentById(
            android.R.id.content
        ) as RecordCalendarFragment?
        fragmentById?.closeFragment()
    }

    /**
     * Teardown order: observers are dropped first so nothing gets late callbacks, and the timer is
     * cancelled so its onFinish cannot touch the released player; then the player is released, the
     * holders dismissed, playback stopped and EventBus unregistered.
     */
    override fun onDestroy() {
        super.onDestroy()
        playbackListener.deleteObservers()
        countDownTimer?.cancel()
        countDownTimer = null
        composePlugin.release()
        businessHolder?.dismissAll()
        verticalHolder?.dismissAll()
        titleHolder?.dismissAll()
        landHolder?.dismissAll()
        sleepHolder?.dismissAll()
        controller.stopPlayback()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /** Runs the action once the requested permission is granted. */
    private fun grantedThen(action: () -> Unit) = object : PermissionHelper.PermissionCallback {
        override fun onGranted() = action()
        // Denial and cancel run nothing, so the record or snapshot simply does not happen.
        override fun onDenied() = false
        override fun onCancel() {}
    }

    /**
     * onPermissionD and onPermissionH take a snapshot, onPermissionE and onPermissionG start
     * recording; each pair differs only in which click path hands it to grantedThen.
     */
    private fun onPermissionD() {
        controller.snapShot()
    }

    private fun onPermissionE() {
        controller.startRecord()
    }

    private fun onPermissionG() {
        controller.startRecord()
    }

    private fun onPermissionH() {
        controller.snapShot()
    }

    /**
     * Ignored unless the fragment is added and visible. Losing the network stops the stream;
     * regaining it stops the stream and, in playback mode, toggles playback again, unless no
     * network is actually available, in which case nothing more happens.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNetWorkChangeEvent(eventFlags: EventFlags) {
        if (fragment.isAdded && fragment.isVisible) {
            if (eventFlags.isEnabled) {
                // A WIFI event also shows the network switch dialog, before the availability
                // check.
                if (TextUtils.equals(eventFlags.name, "WIFI")) {
                    AlertDialogUtils.showNetworkSwitchDialog(fragment.activity)
                }
                if (!NetworkUtils.isNetworkAvailable(AppContextHolder.getContext())) {
                    return
                } else {
                    controller.stopPlay()
                    if (!liveMode) {
                        controller.togglePlayback()
                    }
                }
            } else {
                controller.stopPlay()
            }
        }
    }

    /**
     * Leaving the screen sets controller.enabled to true; onResume toggles playback only in
     * playback mode.
     */
    override fun onPause() {
        super.onPause()
        controller.enabled = true
    }

    override fun onResume() {
        super.onResume()
        if (!liveMode) {
            controller.togglePlayback()
        }
    }

    /**
     * Handles the share sheet: share opens add-device, and shortcut builds the same action as the
     * landscape button; any other view returns before the record tab mode is reset, as does a
     * missing channel.
     */
    override fun onItemClick(view: View?) {
        channel?.run {
            var shortcutName: String
            var encodedIcon: String
            var shortcutUri: String
            val switchId: Int? = view?.id
            if (switchId == R.id.tv_landscape_preview_device_share || switchId == R.id.tv_preview_device_share) {
                DeviceAddNavigator.openAddDevice(fragment.requireActivity(), pid, did, channelNo, 513)
            } else if (switchId == R.id.tv_landscape_preview_shortcut || switchId == R.id.tv_preview_shortcut) {
                var deviceName = this.deviceName
                var name = ""
                if (!TextUtils.isEmpty(channelName)) {
                    name = channelName
                }
                shortcutName = if (isMultiChannel) name else deviceName
                encodedIcon = if (TextUtils.isEmpty(deviceIcon)) "" else URLEncoder.encode(deviceIcon)
                shortcutUri = "imou://device/createDeviceShortcut?deviceId=" + did + "&deviceImageUrl=" + encodedIcon + "&shortcutName=" + URLEncoder.encode(shortcutName) + "&defaultDeviceImageRes=" + R.drawable.projection_homeiicon + "&channelId=" + channelNo + "&productId=" + pid
                ActionHelper.doAction(ActivityStack.getTopActivity(), shortcutUri)
            } else {
                return
            }
            landHolder?.setRecordTabMode(false)
        }
    }

    /**
     * Pushes queryDate to both holders; it is called before a cached list is served so their date
     * matches the list.
     */
    override fun updateQueryDate() {
        businessHolder?.setQueryStartDate(Date(queryDate))
        landHolder?.setQueryDate(Date(queryDate))
    }

    /**
     * Applies new credentials only when the event names the current channel, with cid compared to
     * channelNo as text; the channel is reloaded from ChannelCache and, when it has a media
     * config, the playing device source gets a new auth password, psk, encryption mode and TLS
     * flag.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateMediaChannel(event: UpdateMediaChannelEvent) {
        val current = channel
        if (current != null && current.pid == event.pid && current.did == event.did && current.channelNo.toString() == event.cid) {
            channel = ChannelCache.getChannel(
                UuidUtils.buildUuid(
                    event.did, event.cid, event.pid
                )
            )
            channel?.mediaConfig?.let { config ->
                val source = composePlugin.source
                source?.let {
                    // Only device time and file sources are updated; a cloud source, or no source,
                    // is left as it is.
                    when (it) {
                        is LCTimeDevSource -> {
                            // The auth password is decoded per device id, and the psk comes from
                            // the stored password for that device, encryption model and device
                            // password.
                            it.setAuthPassword(PlayUtils.decodeRtspAuthPassword(config.devicePassword, it.did))
                            it.psk =
                                EllaLiaManager.getPwdManager().queryPwd(it.did, config.streamEncryModel, config.devicePassword)

                            it.setEncryptMode(config.streamEncryModel)
                            it.setTls(config.tls)
                        }
                        is LCFileDevSource -> {
                            it.setAuthPassword(PlayUtils.decodeRtspAuthPassword(config.devicePassword, it.did))
                            it.psk =
                                EllaLiaManager.getPwdManager().queryPwd(it.did, config.streamEncryModel, config.devicePassword)

                            it.setEncryptMode(config.streamEncryModel)
                            it.setTls(config.tls)
                        }
                    }
                }
            }
        }
    }

    /**
     * Shows the empty view in the mode the caller gives, without the refresh flag.
     */
    override fun onEmptyStateChanged(type: Int) {
        businessHolder?.showEmpty(false, mode = type)
    }

    override fun onPictureInPictureModeChanged(z: Boolean) {}

    /**
     * Forwards the compose player's events to playbackListener, the controller and the holders.
     * Each override calls super first so the base reporting still runs.
     */
    inner class ComposeListener : LCComReportObserver() {
        // winId is ignored, and the source always comes from the compose player.
        override fun getSource(sharedId: Int): RecordRemoteSource? = composePlugin.source

        /**
         * The request id is also stored on the compose player after the base class records it.
         */
        override fun putRequestId(sharedId: Int, requestId: String) {
            super.putRequestId(sharedId, requestId)
            composePlugin.setRequestId(requestId)
        }

        // play failure, with its code
        override fun onFileSaved(sharedId: Int, code: Int, info: String?) {
            super.onFileSaved(sharedId, code, info)
            // Routed to PlaybackListener.onPlayError, which shows either a password prompt or the
            // failure view.
            playbackListener.onPlayError(code)
        }

        // the stream is loading: the toolbar waits for onPlayReady
        override fun onPlayStarted(sharedId: Int) {
            super.onPlayStarted(sharedId)
            // Through PlaybackListener.onPlayStopped this also leaves live mode if it is still on.
            playbackListener.onPlayStopped()
        }

        // the stream began to play
        override fun onPlayStopped(sharedId: Int) {
            super.onPlayStopped(sharedId)
            // onPlayReady restarts the compose player, checks the stream key and enables the
            // tools.
            playbackListener.onPlayReady()
        }

        // the stream stopped
        override fun onPlayPaused(winId: Int) {
            super.onPlayPaused(winId)
            // Disables record play, record capture and the speed button on both layouts.
            playbackListener.stopPlayback()
        }

        // the record played to its end
        override fun onIndexChanged(winId: Int) {
            super.onIndexChanged(winId)
            // seekToRecord tries the next record first and otherwise parks the current one at its
            // end.
            playbackListener.seekToRecord()
        }

        // the network went away
        override fun onSpeedChanged(winId: Int) {
            super.onSpeedChanged(winId)
            // Disables sound and every tool, leaving record play enabled but not playing.
            playbackListener.resetPlayback()
        }

        override fun onFrameRendered(winId: Int) {
            super.onFrameRendered(winId)
            playbackListener.notifyWindowSelected(winId)
        }

        override fun onCoverSaved(winId: Int, coverPath: String, duration: Int) {
            super.onCoverSaved(winId, coverPath, duration)
            // Through the PlaybackListener override this hides the recording indicator and
            // unselects the record buttons.
            playbackListener.notifyCoverChanged(winId, coverPath, duration)
        }

        override fun onTranslateEnd(winId: Int) {
            super.onTranslateEnd(winId)
            // Also turns the recording indicator off, as notifyCoverChanged does.
            playbackListener.notifyIndexSelected(winId)
        }

        override fun onBufferingStarted(winId: Int) {
            super.onBufferingStarted(winId)
            // Through notifyModeSelected this shows the recording indicator and selects the record
            // buttons.
            playbackListener.notifyModeSelected(winId)
        }

        override fun onSnapshotSaved(winId: Int, filePath: String) {
            super.onSnapshotSaved(winId, filePath)
            playbackListener.notifyFileSaved(winId, filePath)
        }

        override fun onAudioStateChanged(winId: Int, audioOpen: Boolean) {
            super.onAudioStateChanged(winId, audioOpen)
            // Sound state 1 means audio on and 0 means off, on both toolbars.
            verticalHolder?.toolBar?.setSound(if (audioOpen) 1 else 0)
            landHolder?.getBottomToolBar()?.setSound(if (audioOpen) 1 else 0)
        }

        override fun onMediaFileChanged(winId: Int, code: Int, info: String?) {
            super.onMediaFileChanged(winId, code, info)
            LogUtils.info(TAG, "onStreamInfo winId: $winId  code:$code  info:$info")
            // Code 3028 with a JSON body starts the sleep countdown from its countDownTime; if
            // that field is null the banner still shows and countdownState is 2, but no timer
            // runs. Parse errors are only logged.
            if (code == 3028 && info != null) {
                try {
                    val liveErrorInfo: LiveErrorInfo? = JsonHelper.fromJson(info, LiveErrorInfo::class.java)
                    sleepHolder?.updateCommentView(
                        true,
                        R.string.play_camera_will_sleep_in,
                        R.string.play_live_view,
                        false
                    )
                    countdownState = 2
                    runCountdown(winId, liveErrorInfo?.countDownTime?.toLong())
                } catch (t: Exception) {
                    LogUtils.info(TAG, "onPlayError -catch:$t")
                }
            }
        }

        /**
         * Keeps the source's offset in step with the player and moves the progress UI; position is
         * in seconds, while record start times are in milliseconds.
         */
        override fun onPositionChanged(winId: Int, position: Long) {
            super.onPositionChanged(winId, position)
            val source = composePlugin.source ?: return

            var shouldUpdateUI = true
            if (source is LCCloudSource) {
                // For example position 1000 with startTime 940000 ms gives (1000000 − 940000) /
                // 1000 = 60 s.
                val offsetSec = ((position * 1000 - source.startTime).toInt() / 1000)
                source.offsetTime = offsetSec

                // Progress is drawn only when the source kind matches the selected tab, so a cloud
                // source does not move the device list and the reverse; any other source type
                // draws nothing.
                shouldUpdateUI = businessHolder?.isCloudSelected() ?: false
            } else if (source is LCFileDevSource) {
                // controller.recordInfo must be set while a file source plays, since its start
                // time is read with !!.
                val offsetSec = ((position * 1000 - controller.recordInfo?.startTime!!).toInt() / 1000)
                source.setOffsetTime(offsetSec)

                shouldUpdateUI = businessHolder?.isCloudSelected() == false
            } else if (source is LCTimeDevSource) {
                // Time sources take an absolute start time in milliseconds rather than an offset.
                source.setStartPlayTime(position * 1000)

                shouldUpdateUI = businessHolder?.isCloudSelected() == false
            } else shouldUpdateUI = false

            if (shouldUpdateUI) {
                businessHolder?.setProgressTime(position)
                landHolder?.updateProgress(position)
            }
        }

        override fun onSpeedChanged(winId: Int, oldSpeed: Float, newSpeed: Float) {
            super.onSpeedChanged(winId, oldSpeed, newSpeed)
            // 更新倍速显示状态
            controller.speed = newSpeed
            verticalHolder?.toolBar?.setPlaySpeed(newSpeed)
            landHolder?.getSpeedButton()?.setImageLevel(newSpeed)

            // Sound is allowed only at 1.0; for example 2.0 disables sound on both toolbars.
            val isSpeedNormal = 1.0f == newSpeed
            verticalHolder?.toolBar?.setSoundEnabled(isSpeedNormal)
            landHolder?.getBottomToolBar()?.setSoundEnabled(isSpeedNormal)

            // Record controls follow the speed only while playing; otherwise they are disabled at
            // any speed.
            val isPlaying = composePlugin.playState == "PLAYING"
            if (isPlaying) {
                landHolder?.getBottomToolBar()?.setRecordPlayEnabled(isSpeedNormal)
                businessHolder?.getCaptureButtonForRecord()?.isEnabled = isSpeedNormal
            } else {
                landHolder?.getBottomToolBar()?.setRecordPlayEnabled(false)
                businessHolder?.getCaptureButtonForRecord()?.isEnabled = false
            }
        }
    }

    /**
     * Each notify override calls super first, then adjusts the local holders and the controller;
     * the other functions are called from ComposeListener and playRecord.
     */
    inner class PlaybackListener : LiveStateNotifier() {
        /**
         * Back to live: hides the playback holders, stops any playing record and disables the
         * controller; businessHolder is hidden by the callers, not here.
         */
        override fun notifyReset() {
            super.notifyReset()
            liveMode = true
            landHolder?.isVisible = false
            sleepHolder?.setVisible(false)
            verticalHolder?.isVisible = false
            titleHolder?.isVisible = false
            controller.stopIfPlaying()
            controller.enabled = false
        }

        override fun notifyStopped() {
            super.notifyStopped()
            // Only the switch from live to playback does any work; once liveMode is false, further
            // calls only run super.
            if (liveMode) {
                liveMode = false
                businessHolder?.setTalkEnabled(false)
                landHolder?.isVisible = true
                sleepHolder?.setVisible(true)
                verticalHolder?.isVisible = true
                titleHolder?.isVisible = true
                controller.composeAdapter.onPlayStart(0, true)
            }
        }

        override fun notifyIndexSelected(index: Int) {
            super.notifyIndexSelected(index)
            controller.composeAdapter.hideRecording(index)
            businessHolder?.getCaptureButtonForRecord()?.isSelected = false
            landHolder?.getBottomToolBar()?.setRecord(0)
        }

        override fun notifyCoverChanged(index: Int, coverPath: String, type: Int) {
            super.notifyCoverChanged(index, coverPath, type)
            controller.composeAdapter.hideRecording(index)
            businessHolder?.getCaptureButtonForRecord()?.isSelected = false
            landHolder?.getBottomToolBar()?.setRecord(0)
        }

        override fun notifyModeSelected(index: Int) {
            super.notifyModeSelected(index)
            controller.composeAdapter.showRecording(index)
            businessHolder?.getCaptureButtonForRecord()?.isSelected = true
            landHolder?.getBottomToolBar()?.setRecord(1)
        }

        /**
         * Offline and network errors show the default cover and then a password message or dialog;
         * every other code dismisses the encrypt dialog and shows the failure on window 0. In both
         * cases playback stops and every tool is disabled.
         */
        fun onPlayError(errorCode: Int) {
            var errorShown = false
            if (ErrorCodeMapper.INSTANCE.isDeviceOfflineError(errorCode) || ErrorCodeMapper.INSTANCE.isNetworkError(errorCode)) {
                controller.composeAdapter
                    .showCoverBackground(0, R.drawable.play_module_common_defaultcover_big)
                // The lock button is shown only for the offline case, not for a network error.
                controller.composeAdapter
                    .showLockButton(0, ErrorCodeMapper.INSTANCE.isDeviceOfflineError(errorCode))
                // 密码输入框已显示时只提示密码错误
                val dialog = PlayUtils.findEncryptDialog(fragment.requireActivity())
                if (dialog != null && dialog.isVisible) {
                    dialog.showErrorMessage(R.string.device_manager_password_error)
                } else {
                    controller.showCheckPasswordDialog(ErrorCodeMapper.INSTANCE.isDeviceOfflineError(errorCode), errorCode)
                }
                errorShown = true
            }
            if (!errorShown) {
                PlayUtils.dismissEncryptDialog(fragment.activity)
                controller.composeAdapter.onPlayFailure(0, errorCode)
            }
            controller.stopIfPlaying()
            verticalHolder?.toolBar?.setSoundEnabled(false)
            landHolder?.getBottomToolBar()?.setSoundEnabled(false)
            // Record play stays enabled but is marked not playing, so the user can start it again.
            updateToolbarState(true, false)
            setToolbarEnabled(false, false, false)
        }

        /**
         * Called when a record ends: stops playback and disables the tools, then lets
         * businessHolder move to the next record; if it cannot, the current record is parked at
         * its end and its source rewound.
         */
        fun seekToRecord() {
            updateToolbarState(true, false)
            controller.stopIfPlaying()
            setToolbarEnabled(false, false, false)

            businessHolder?.let {
                // true from playNextRecord means the next record took over, so nothing below runs;
                // a missing businessHolder skips this whole block.
                if (it.playNextRecord(controller.recordInfo)) {
                    return
                }

                val adapter = controller.composeAdapter
                adapter.holders[0]?.hideCover()

                val recordInfo = controller.recordInfo
                recordInfo?.let { record ->
                    val endTimeInSeconds = record.endTime / 1000
                    // The end time in milliseconds becomes progress in seconds, for example
                    // 3600500 ms shows 3600 s.
                    it.setProgressTime(endTimeInSeconds)
                    landHolder?.updateProgress(endTimeInSeconds)

                    val source = composePlugin.source
                    when (source) {
                        is LCCloudSource -> {
                            (composePlugin.source as LCCloudSource).apply {
                                this.offsetTime = 0
                                this.setSpeed(controller.speed)
                            }
                        }
                        is LCTimeDevSource -> {
                            (composePlugin.source as LCTimeDevSource).apply {
                                // The time source restarts from the record's start, or from the
                                // latest record when businessHolder finds one.
                                this.setStartPlayTime(record.startTime)

                                // 尝试查找最新录像并更新进度
                                it.findLatestRecord()?.let { latestRecord ->
                                    val latestEndTimeInSeconds = latestRecord.endTime / 1000
                                    it.setProgressTime(latestEndTimeInSeconds)
                                    landHolder?.updateProgress(latestEndTimeInSeconds)
                                    this.setStartPlayTime(latestRecord.startTime)
                                }

                                // The current speed is reapplied so the next play keeps it.
                                this.setSpeed(controller.speed)
                            }
                        }
                        is LCFileDevSource -> {
                            (composePlugin.source as LCFileDevSource).apply {
                                this.setOffsetTime(0)
                                this.setSpeed(controller.speed)
                            }
                        }
                    }
                }
            }
        }

        /**
         * Reports window 0 as not starting, stops playing and disables record play, record capture
         * and the speed button; sound is left as it is.
         */
        fun stopPlayback() {
            controller.composeAdapter.onPlayStart(0, false)
            controller.stopIfPlaying()
            verticalHolder?.toolBar?.run {
                this.setRecordPlay(false)
            }
            businessHolder?.getCaptureButtonForRecord()?.isEnabled = false
            landHolder?.getBottomToolBar()?.run {
                this.setRecordPlay(false)
                landHolder?.getSpeedButton()?.isEnabled = false
            }
        }

        /**
         * Same tool reset as the tail of onPlayError, without any error view.
         */
        fun resetPlayback() {
            controller.composeAdapter.onPlayStart(0, false)
            controller.stopIfPlaying()
            verticalHolder?.toolBar?.setSoundEnabled(false)
            landHolder?.getBottomToolBar()?.setSoundEnabled(false)
            updateToolbarState(true, false)
            setToolbarEnabled(false, false, false)
        }

        /**
         * Runs once the stream plays: restarts the compose player, reports the play time to window
         * 0 and closes any password dialog; the tool updates below need a current source.
         */
        fun onPlayReady() {
            composePlugin.restart()
            controller.composeAdapter.onPlayBegin(0, composePlugin.getPlayTime())
            PlayUtils.dismissEncryptDialog(fragment.activity)
            composePlugin.source?.let { source ->
                // 码流密钥与设备序列号不同时需要保存或校验
                if (source.psk.isNotEmpty() && source.psk != source.did) {
                    // A cloud source saves the key and pushes its device id to businessHolder; any
                    // other source has the key checked through playbackApi, which requires a
                    // channel to be set.
                    if (source is LCCloudSource) {
                        EllaLiaManager.getPwdManager().savePwd(source.did, source.psk)
                        businessHolder?.setDeviceSn(source.did)
                    } else {
                        controller.playbackApi.checkDevicePassword(channel!!, source.psk, false)
                    }
                }

                // A paused controller is paused again on the new stream, and the sound icon shows
                // 1 when paused and 0 otherwise.
                if (controller.isPaused) {
                    controller.pausePlayback()
                }

                val soundState = if (controller.isPaused) 1 else 0

                verticalHolder?.toolBar?.run {
                    this.setSound(soundState)
                    this.setSoundEnabled(controller.speed == 1.0f)
                    businessHolder?.getCaptureButtonForRecord()?.isEnabled = controller.speed == 1.0f
                }

                landHolder?.getBottomToolBar()?.run {
                    this.setSound(soundState)
                    this.setSoundEnabled(controller.speed == 1.0f)
                    landHolder?.getSpeedButton()?.isEnabled = controller.speed == 1.0f
                }

                // After ready, record play is enabled and marked playing; capture is enabled, talk
                // is disabled, and record only at speed 1.0.
                updateToolbarState(true, true)
                setToolbarEnabled(true, false, controller.speed == 1.0f)
            }
        }

        /**
         * Leaves live mode if needed, then disables sound and every tool;
         * updateToolbarState(false) disables record play but keeps its play state.
         */
        fun onPlayStopped() {
            notifyStopped()
            verticalHolder?.toolBar?.setSoundEnabled(false)
            landHolder?.getBottomToolBar()?.setSoundEnabled(false)
            updateToolbarState(false)
            setToolbarEnabled(false, false, false)
        }
    }

}

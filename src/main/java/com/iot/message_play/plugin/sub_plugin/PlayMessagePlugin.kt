package com.iot.message_play.plugin.sub_plugin

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.blankj.utilcode.util.Utils
import com.iot.message_play.bean.PlaybackTypeBean
import com.iot.message_play.plugin.PlaybackPlugin
import com.iot.message_play.R
import com.iot.message_play.plugin.controller.PlaybackControllerImpl
import com.iot.message_play.plugin.sub_plugin.sub_holder.MessageBusViewHolder
import com.iot.message_play.plugin.sub_plugin.sub_holder.MessageLandViewHolder
import com.iot.message_play.plugin.sub_plugin.sub_holder.MessagePlayViewHolder
import com.iot.message_play.plugin.sub_plugin.sub_presenter.AlarmMessageActionListener
import com.iot.message_play.plugin.sub_plugin.sub_presenter.AlarmMessagePlayView
import com.iot.message_play.plugin.sub_plugin.sub_presenter.PlayMessagePresenter
import com.iot.message_play.ui.MessageCalendarDialog
import com.iot.message_play.ui.MessageEditDelegate
import com.iot.message_play.ui.dialog.GridDialog
import com.iot.message_play.utils.AlarmLabels
import com.iot.message_play.utils.PlaybackControl
import com.lc.media.components.compose.events.ComposeEventObserver
import com.lc.media.components.ui.observer.UiEventObserver
import com.lc.media.components.utils.LCObservable
import com.lc.message.bean.UniAlarmMessageInfo
import com.mm.android.mobilecommon.base.BaseListener
import com.mm.android.mobilecommon.dialog.CommonData
import com.mm.android.mobilecommon.entity.RecordInfo
import com.mm.android.mobilecommon.utils.DateUtils
import com.mm.base.play_commponent.ChannelCache
import com.mm.base.play_commponent.cache.LCMediaChannel
import com.mm.base.play_commponent.helper.UuidUtils
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * The message half of [PlaybackPlugin]: the members that PlaybackPlugin calls, holding the state
 * they set. It loads the channel's alarm messages of the day through [PlayMessagePresenter] and
 * plays a chosen message's record through the controller. The bottom bar's message page is
 * [MessageBusViewHolder], which lists the messages and reports taps here (it is the page's
 * [AlarmMessageActionListener]). Its player page is [MessagePlayViewHolder], whose buttons report to
 * PlaybackPlugin (the speed button opens its speed choice); its progress bar spans the playing
 * record, follows the player's play time and reports drags here ([PlaybackControl]). In landscape
 * [MessageLandViewHolder] lists the same messages beside the player: its list, day and filter
 * report here, its player buttons go on to PlaybackPlugin.
 */
class PlayMessagePlugin(
    private val plugin: PlaybackPlugin,
    private val controller: PlaybackControllerImpl,
    private var savedState: Bundle?
) : AlarmMessagePlayView, AlarmMessageActionListener, PlaybackControl {
    interface MessageEventListener {
        fun onClose()
    }

    private val presenter = PlayMessagePresenter().also { it.attachView(this) }
    private var listener: MessageEventListener? = null
    private var channel: LCMediaChannel? = null
    private var loaded = false
    private var autoPlay = false
    private var selectedIndex = -1
    private var locked = false
    private var messages: List<UniAlarmMessageInfo> = ArrayList()
    /** The message whose record plays (the controller holds the record). */
    private var playing: UniAlarmMessageInfo? = null
    private var busHolder: MessageBusViewHolder? = null
    private var playHolder: MessagePlayViewHolder? = null
    private var landHolder: MessageLandViewHolder? = null
    private var editDelegate: MessageEditDelegate? = null

    /**
     * The player's cover in alarm playback: its play button plays the message again (or resumes
     * it), its next and previous play the message after or before it in the list.
     */
    init {
        controller.setCoverChangeListener(object : PlaybackControllerImpl.CoverChangeListener {
            override fun onPlayPaused() = controller.togglePlay()
            override fun onSeekStarted() = playAdjacent(1)
            override fun onRewindPressed() = playAdjacent(-1)
            override fun onCoverReset() {}
            override fun onPlayStopped() {}
            override fun onSeekFinished() {}
            override fun onCoverHidden() {}
        })
    }

    private fun playAdjacent(step: Int) {
        messages.getOrNull(maxOf(selectedIndex, 0) + step)?.let { busHolder?.handlePlayStatus(it, true) }
    }

    fun setMessageEventListener(listener: MessageEventListener) {
        this.listener = listener
    }

    fun createPlayView(inflater: LayoutInflater, container: ViewGroup?): View? {
        playHolder = MessagePlayViewHolder(plugin, inflater, container).also { it.playbackListener = this }
        // the player's play time (seconds) moves the bar while a message's record plays; the
        // play/pause buttons follow the play state
        controller.addPlayerListener(object : ComposeEventObserver() {
            override fun onChanged(o: LCObservable, any: Any?) {
                super.onChanged(o, any)
                val playing = controller.getPlayState() == "PLAYING"
                playHolder?.setPlaySelected(playing)
                landHolder?.setPlaybackSelected(playing)
            }

            override fun onPositionChanged(winId: Int, position: Long) {
                val record = controller.getRecordInfo() ?: return
                if (!controller.isAlarmMode()) return
                playHolder?.setPlaybackProgress(position, record.startTime)
                landHolder?.setPlaybackTime(position, record.startTime)
            }
        })
        // a tap on the video (its window selected) shows the message player's hidden tool bar, or hides it
        controller.addStateListener(object : UiEventObserver() {
            override fun onQualityChanged(winId: Int) {
                if (controller.isAlarmMode()) playHolder?.toggleToolBar()
            }
        })
        return playHolder!!.rootView
    }
    fun createControlView(inflater: LayoutInflater, container: ViewGroup?): View? {
        landHolder = MessageLandViewHolder(this, inflater, container).also { it.playbackControl = this }
        return landHolder!!.rootView
    }

    fun createMenuView(inflater: LayoutInflater, container: ViewGroup?): View? {
        busHolder = MessageBusViewHolder(this, inflater, container)
        // the report panel and the back-to-live button take turns: a closed report shows it again
        busHolder!!.setOnReportHideListener { busHolder?.setBackToLiveVisible(true) }
        return busHolder!!.rootView
    }

    fun loadMessages(state: Bundle?) {
        savedState = state
        // in the message mode the message the screen was opened with plays once the day is loaded
        if (!loaded) presenter.handlePlaySource(state?.getString("LC_MEDIA_TYPE") ?: "",
            state?.getSerializable("MESSAGE_INFO") as? UniAlarmMessageInfo)
        loaded = true
        val mediaChannel = channel ?: plugin.mediaChannel ?: return
        channel = mediaChannel
        val day = busHolder?.calendarDate ?: Date()
        busHolder?.updateViewState(AlarmLabels.hasAnyAiAlarm(mediaChannel), false, true, day)
        landHolder?.updateState(AlarmLabels.hasAnyAiAlarm(mediaChannel), false, true, day)
        presenter.updateChannel(mediaChannel, day)
        presenter.queryAlarmMessage(true, true)
    }

    fun isLoadMessage() = loaded
    fun getMessages(): List<UniAlarmMessageInfo> = messages
    fun refreshMessages() = loadMessages(savedState)

    /** Plays the chosen message (see [setSelectedIndex]), the first one when none is chosen. */
    fun playMessage() {
        messages.getOrNull(if (selectedIndex < 0) 0 else selectedIndex)?.let { playMessage(it, null, false) }
    }

    fun playMessage(message: UniAlarmMessageInfo?, record: RecordInfo?, fromState: Boolean) {
        message ?: return
        if (record != null) playRecord(record, message) else presenter.queryAlarmMessage(message)
    }

    fun resetMessage() {
        selectedIndex = -1
    }

    /** The player shows with its toolbar, which hides itself after a while. */
    fun setMessageViewVisibility(visibility: Int) {
        playHolder?.setRootVisible(visibility == View.VISIBLE)
        if (visibility == View.VISIBLE) playHolder?.refreshToolBar()
    }
    fun updateTitle(title: String?) {
        landHolder?.setLiveTitle(title)
    }
    fun onBackPressed(): Boolean {
        if (editDelegate?.isShowing != true) return false
        editDelegate?.dismiss()
        return true
    }
    /** The landscape tabs: the message tab is chosen and its list shows, or the records' are. */
    fun setTabSelected(selected: Boolean) {
        landHolder?.setMessagesSelected(selected)
    }

    fun setListVisible(visible: Boolean) {
        landHolder?.setMessageListVisible(visible)
    }
    fun updateChannel(channel: LCMediaChannel?) {
        this.channel = channel
    }

    fun switchChannel(did: String, channelId: String, pid: String?, reload: Boolean) {
        loaded = false
        channel = ChannelCache.getChannel(UuidUtils.buildUuid(did, channelId, pid ?: ""))
        if (reload) loadMessages(savedState)
    }

    fun setScreenLocked(locked: Boolean) {
        this.locked = locked
        landHolder?.setLandscapeLockSelected(locked)
    }

    fun handleConfigurationChanged(newConfig: Configuration?) {
        landHolder?.onConfigurationChanged(newConfig)
    }
    fun setPanelActive(active: Boolean) {}
    fun setSelectedIndex(index: Int) {
        selectedIndex = index
    }

    fun setAutoPlay(autoPlay: Boolean) {
        this.autoPlay = autoPlay
    }

    /** The speed that plays shows on the player's speed button. */
    fun setSpeedLevel(speed: Float) {
        playHolder?.setSpeedLevel(speed)
        landHolder?.setSpeedLevel(speed)
    }

    /** A recording runs or ends: the record buttons show it and the bar is locked while it runs. */
    fun setRecording(recording: Boolean) {
        playHolder?.setRecordSelected(recording)
        playHolder?.isRecording = recording
        landHolder?.setRecordSelected(recording)
        landHolder?.setRecording(recording)
    }

    fun setSoundSelected(soundOn: Boolean) {
        playHolder?.setSoundSelected(soundOn)
        landHolder?.setSoundSelected(soundOn)
    }

    /** Playback starts: the player's speed choice turns on (the controller applies it while playing). */
    fun updatePlayMode(windowIndex: Int) {
        playHolder?.setSpeedEnabled(true)
        landHolder?.setSpeedEnabled(true)
    }
    fun onCloudSourceReady() {}
    fun release() {
        presenter.detachView()
        listener = null
    }

    override fun showAlarmList(list: List<UniAlarmMessageInfo>) {
        messages = list
        busHolder?.bindMessages(list.toMutableList(), channel?.did ?: "", channel)
        landHolder?.updateMessageList(list, channel?.did ?: "", channel)
        if (list.isNotEmpty()) {
            busHolder?.showContent()
            landHolder?.onLoadComplete()
        }
        if (autoPlay) {
            autoPlay = false
            playMessage()
        }
    }

    override fun appendAlarmList(list: List<UniAlarmMessageInfo>) {}

    override fun playRecord(recordInfo: RecordInfo?, uniAlarmMessageInfo: UniAlarmMessageInfo) {
        val mediaChannel = channel ?: return
        recordInfo ?: return showToast(com.iot.message_play.R.string.play_module_video_no_records)
        playing = uniAlarmMessageInfo
        playHolder?.setAbsoluteTime(recordInfo.startTime, recordInfo.endTime)
        landHolder?.setTimeRange(recordInfo.startTime, recordInfo.endTime)
        controller.playMessageInfo(uniAlarmMessageInfo, recordInfo, mediaChannel, 0)
        // the message player (and the window's surface) shows before the stream starts
        controller.startQueryMessageInfo(PlaybackTypeBean(PlaybackPlugin.PLAYBACK_MESSAGE_TYPE))
    }

    // The player's progress bar (PlaybackControl): its progress counts seconds from the record's start

    /** A drag ends: the message's record plays again from the second the bar was let go at. */
    override fun onSeek(currentTime: Int) {
        val message = playing ?: return
        val record = controller.getRecordInfo() ?: return
        controller.playMessageInfo(message, record, channel ?: return, record.startTime + currentTime * 1000L)
    }

    /** While dragging the bar shows the time itself; the record plays on until the drag ends. */
    override fun onProgressChanged(progress: Int) {}

    override fun onStop() = controller.stopPlay(false)
    override fun onSpeedChange(speed: Int) = plugin.applySpeed(speed.toFloat())

    override fun showLoadError(e: Exception, uniAlarmMessageInfo: UniAlarmMessageInfo) {
        showToast(com.iot.message_play.R.string.play_module_video_no_records)
    }

    override fun removeMessageAt(index: Int) {
        messages = messages.filterIndexed { i, _ -> i != index }
        busHolder?.updateItem(index)
        landHolder?.setSelectedPosition(index)
    }

    override fun showToast(resId: Int) {
        Toast.makeText(Utils.getApp(), resId, Toast.LENGTH_SHORT).show()
    }

    override fun showLoading() {
        busHolder?.showLoading()
        landHolder?.showLoadingState()
    }

    override fun hideLoading() {}
    override fun showEmptyState() {
        busHolder?.showEmpty()
        landHolder?.showEmptyState()
    }

    override fun onRefreshComplete() {
        busHolder?.showContent()
        landHolder?.onLoadComplete()
    }

    override fun setLoadMoreEnabled(b: Boolean) {}
    override fun clearSelection() {
        busHolder?.clearSelection()
    }

    override fun scrollToPosition(index: Int) {
        busHolder?.scrollToPosition(index)
        landHolder?.setAdapterState(index)
    }
    /** A failed query (its error code): the error page, or a toast over a list that is kept. */
    override fun onPageSelected(index: Int) {
        busHolder?.showError()
        landHolder?.showErrorState()
    }
    override fun showErrorMessage(code: Int, message: String?) {}
    /** A pending jump's message (see loadMessages) plays; without one there is nothing to play. */
    override fun updateReadState(uniAlarmMessageInfo: UniAlarmMessageInfo?, read: Boolean) {
        if (read) playMessage(uniAlarmMessageInfo, null, false)
    }
    override fun showProgressDialog(layoutId: Int) {}
    override fun showLoadingDialog() {}
    override fun dismissProgressDialog() {}

    // The message page's actions (MessageBusViewHolder)

    /** A pull-down (or a retry) loads the day again. */
    override fun onBackClick() {
        presenter.queryAlarmMessage(true, false)
    }

    /** A tapped row: the message plays. */
    override fun onOpenAlarmDetail(uniAlarmMessageInfo: UniAlarmMessageInfo?, index: Int, list: List<UniAlarmMessageInfo>?) {
        selectedIndex = index
        landHolder?.handleMessageStatus(uniAlarmMessageInfo, false)
        playMessage(uniAlarmMessageInfo, null, false)
    }

    /** The day label opens the day picker; the chosen day's messages load. */
    override fun onSwitchList() {
        val holder = busHolder ?: return
        val daysBefore = TimeUnit.MILLISECONDS.toDays(DateUtils.getDayStartMillis(System.currentTimeMillis()) - DateUtils.getDayStartMillis(holder.calendarDate.time) + TimeUnit.HOURS.toMillis(1))
        val dialog = MessageCalendarDialog.newInstance(daysBefore.toInt())
        dialog.setOnDayChangeListener { _, day ->
            holder.updateDate(false, day)
            loadMessages(savedState)
        }
        dialog.show(plugin.getFragment().childFragmentManager, null)
    }
    /** The filter button: the channel's alarm types to choose from; the chosen ones narrow the list. */
    override fun onPlayNext() {
        val dialog = GridDialog.newInstance(Utils.getApp().getString(R.string.play_module_event_type),
            presenter.getCommonDataList() as List<CommonData<*>>) as GridDialog<Any>
        dialog.setOnSureListener { all, chosen ->
            busHolder?.setFilterSelected(chosen.none { it.getKey() == UniAlarmMessageInfo.LabelType.allAlarm.name })
            presenter.handleFilterMessageList(ArrayList<CommonData<*>>(all), ArrayList<CommonData<*>>(chosen))
        }
        dialog.show(plugin.getFragment().childFragmentManager, null)
    }
    override fun onPlayPrevious() {}

    /** A pull-up loads the messages after the last one shown. */
    override fun onShareAlarm(uniAlarmMessageInfo: UniAlarmMessageInfo?) {
        presenter.getMoreAlarmMessageFormNet(uniAlarmMessageInfo)
    }

    override fun onDeleteAlarm(uniAlarmMessageInfo: UniAlarmMessageInfo?, index: Int) {
        presenter.deleteMessage(uniAlarmMessageInfo ?: return, index)
    }

    /**
     * The day arrows (the landscape ones too) load the day before or after, back to seven days ago;
     * the landscape day label, filter and its alarm-type choice act as the message page's. The
     * landscape player buttons are PlaybackPlugin's.
     */
    override fun onClick(v: View) {
        val holder = busHolder ?: return
        val refused = when (v.id) {
            R.id.iot_message_date_pre -> holder.moveToPrevDay()
            R.id.iot_message_date_next -> holder.moveToNextDay()
            R.id.land_message_data_pre -> followLandDay(landHolder!!.moveToPreviousDay())
            R.id.land_message_data_next -> followLandDay(landHolder!!.moveToNextDay())
            R.id.icon_edit -> return showEditMode()
            R.id.tv_calendar -> return onSwitchList()
            R.id.message_list_type_filter -> return showLandFilter()
            R.id.land_message_alarm_back, R.id.land_message_alarm_close -> return landHolder!!.setLandAlarmVisible(false)
            R.id.land_message_alarm_sure_btn -> return applyLandFilter()
            else -> return plugin.onClick(v)
        }
        if (!refused) loadMessages(savedState)
    }

    /** The message page takes the day that the landscape arrows moved to. */
    private fun followLandDay(refused: Boolean): Boolean {
        if (!refused) busHolder?.updateDate(false, landHolder!!.calendarDate)
        return refused
    }

    /** The landscape filter: the channel's alarm types to choose one from. */
    private fun showLandFilter() {
        landHolder?.setData(presenter.getCommonDataList())
        landHolder?.setLandAlarmVisible(true)
    }

    /** The landscape choice's sure: the chosen type narrows the list, as the filter dialog's does. */
    private fun applyLandFilter() {
        val holder = landHolder ?: return
        holder.updateSelectedData()
        holder.setLandAlarmVisible(false)
        busHolder?.setFilterSelected(holder.selectedDataList.none { it.getKey() == UniAlarmMessageInfo.LabelType.allAlarm.name })
        presenter.handleFilterMessageList(ArrayList(holder.dataList), ArrayList(holder.selectedDataList))
    }

    /**
     * The edit button: the day's messages open in edit mode; its delete removes the chosen ones in
     * the cloud (all of the day's when all are chosen), its mark marks them read.
     */
    private fun showEditMode() {
        val delegate = editDelegate ?: MessageEditDelegate(plugin.getFragment().requireActivity()).also { editDelegate = it }
        delegate.setOnEditListener(object : MessageEditDelegate.MessageEditListener {
            override fun onDelete(messages: HashMap<Long, UniAlarmMessageInfo>?, isSelectAll: Boolean?) {
                delegate.dismiss()
                if (isSelectAll == true) presenter.deleteAllMessages()
                else presenter.deleteMessageList(messages?.values?.toMutableList() ?: return)
            }

            override fun onMark(messages: HashMap<Long, UniAlarmMessageInfo>?, isSelectAll: Boolean?) {
                delegate.dismiss()
                presenter.markMessageListReadStatus(messages?.values?.toList() ?: return)
            }

            override fun onDismiss() {}
        })
        delegate.showMessages(messages, channel?.did ?: "")
    }

    /**
     * 回调
     *
     * Dismissal is ignored; this callback does nothing on dismiss.
     */
    private class PlayMessageCallback : BaseListener() {
        fun onDismiss() {
        }
    }
}

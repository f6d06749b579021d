package com.iot.message_play.plugin.sub_plugin

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.iot.message_play.R
import com.iot.message_play.bean.PlaybackTypeBean
import com.iot.message_play.bean.RecordResponse
import com.iot.message_play.plugin.PlaybackPlugin
import com.iot.message_play.plugin.controller.PlaybackControllerImpl
import com.iot.message_play.plugin.sub_plugin.sub_holder.RecordBusViewHolder
import com.iot.message_play.plugin.sub_plugin.sub_holder.RecordBusViewHolder2
import com.iot.message_play.plugin.sub_plugin.sub_holder.RecordViewHolder
import com.iot.message_play.plugin.sub_plugin.sub_presenter.AlarmQueryView
import com.iot.message_play.plugin.sub_plugin.sub_presenter.PlayRecordPresenter
import com.iot.message_play.ui.CalendarDelegate
import com.iot.message_play.ui.LocalRecordEditDelegate
import com.iot.message_play.ui.calendarview.CalenderView
import com.mm.android.mobilecommon.base.BaseListener
import com.mm.android.mobilecommon.entity.RecordInfo
import com.mm.base.play_commponent.ChannelCache
import com.mm.base.play_commponent.cache.LCMediaChannel
import com.mm.base.play_commponent.helper.UuidUtils
import com.mm.base.play_commponent.utils.MediaPlayFuncSupportUtils
import com.iot.message_play.utils.PlaybackControl
import com.iot.message_play.utils.PlaybackListener
import com.lc.media.components.compose.events.ComposeEventObserver
import com.lc.media.components.ui.observer.UiEventObserver
import com.lc.media.components.utils.LCObservable
import java.util.Calendar
import java.util.Date

/**
 * The record half of [PlaybackPlugin]: the members that PlaybackPlugin calls, holding the state
 * they set. The bottom bar's record page is [RecordBusViewHolder2] (the cloud and SD-card tabs,
 * whose taps PlaybackPlugin handles) around [RecordBusViewHolder] (the day's records on the
 * timeline); [PlayRecordPresenter] queries the channel's records of the day shown, and a chosen
 * record plays through the controller. The edit button of the SD-card list opens
 * [LocalRecordEditDelegate], where chosen records download. The day label opens the calendar
 * ([CalendarDelegate]), whose days with records of the tab are marked; a picked day's records
 * load. Its player page is [RecordViewHolder], whose buttons report to PlaybackPlugin; its progress
 * bar spans the playing record, follows the player's play time and reports drags here
 * ([PlaybackControl]).
 */
class PlayRecordVideoPlugin(
    private val plugin: PlaybackPlugin,
    private val controller: PlaybackControllerImpl,
    private val savedState: Bundle?
) : AlarmQueryView, View.OnClickListener, PlaybackListener, PlaybackControl {
    private val presenter = PlayRecordPresenter().also { it.attachView(this) }
    private var channel: LCMediaChannel? = null
    private var playHolder: RecordViewHolder? = null
    private var cloudMode = true
    private var localMode = false
    private var messagePlaying = false
    private var locked = false
    private var tabHolder: RecordBusViewHolder2? = null
    private var busHolder: RecordBusViewHolder? = null
    private var editDelegate: LocalRecordEditDelegate? = null
    private var calendarDelegate: CalendarDelegate? = null

    /** The records of the day shown, gathered over the pages of one query. */
    private val records = ArrayList<RecordInfo>()

    /** The player's cover in record playback: its play button plays the record again (or resumes it). */
    init {
        controller.setCoverRecordChangeListener(object : PlaybackControllerImpl.CoverRecordChangeListener {
            override fun onCoverClick() = controller.togglePlay()
            override fun onCoverLoad() {}
        })
    }

    fun createPlayView(inflater: LayoutInflater, container: ViewGroup?): View? {
        playHolder = RecordViewHolder(plugin, inflater, container).also { it.playbackListener = this }
        // the player's play time (seconds) moves the bar while a record plays; its play/pause
        // button follows the play state
        controller.addPlayerListener(object : ComposeEventObserver() {
            override fun onChanged(o: LCObservable, any: Any?) {
                super.onChanged(o, any)
                playHolder?.setPlaybackSelected(controller.getPlayState() == "PLAYING")
            }

            override fun onPositionChanged(winId: Int, position: Long) {
                val record = controller.getRecordInfo() ?: return
                if (!controller.isAlarmMode()) playHolder?.updateProgress(position, record)
            }
        })
        // a tap on the video (its window selected) shows the record player's hidden tool bar, or hides it
        controller.addStateListener(object : UiEventObserver() {
            override fun onQualityChanged(winId: Int) {
                if (!controller.isAlarmMode()) playHolder?.toggleBottomLayout()
            }
        })
        return playHolder!!.getRootView()
    }
    fun createControlView(inflater: LayoutInflater, container: ViewGroup?): View? = null
    fun createRecordBusHolder(inflater: LayoutInflater, container: ViewGroup?): RecordBusViewHolder2? {
        tabHolder = RecordBusViewHolder2(plugin, inflater, container)
        busHolder = RecordBusViewHolder(this, inflater, container).also {
            it.setPlaybackListener(this)
            it.updateCalendarDate(false, it.getCalendarDate())
            tabHolder!!.addBusView(it.rootView)
        }
        return tabHolder
    }

    fun isCloudRecordSupported() = MediaPlayFuncSupportUtils.hasRecordFunction(channel ?: plugin.mediaChannel)
    fun prepareRecordList() {
        channel = channel ?: plugin.mediaChannel
    }

    fun selectCloudTab() {
        cloudMode = true
        tabHolder?.selectCloudTab()
    }

    fun selectLocalTab() {
        cloudMode = false
        tabHolder?.selectLocalTab()
    }

    fun setLocalMode(local: Boolean) {
        localMode = local
    }

    fun setCloudRecordMode(cloud: Boolean) {
        if (cloud) selectCloudTab() else selectLocalTab()
    }

    fun setMessagePlaying(playing: Boolean) {
        messagePlaying = playing
    }

    fun loadRecords(cloud: Boolean, reset: Boolean = false) = queryRecordsByType()

    /** Queries the records of the chosen tab (cloud or SD card) for the day the page shows. */
    fun queryRecordsByType(firstEnter: Boolean = false, showLocal: Boolean = false) {
        val mediaChannel = channel ?: plugin.mediaChannel ?: return
        val holder = busHolder ?: return
        channel = mediaChannel
        val day = holder.getCalendarDate().time
        if (cloudMode) {
            presenter.queryCloudRcordInfos(mediaChannel, day, "", false, firstEnter)
        } else {
            presenter.queryRecordsByDay(mediaChannel, day, false, firstEnter, false)
        }
    }

    fun resetRecordPlay() {}
    fun stopRecordPlay() {}
    /** The record player shows with its toolbar, which hides itself after a while. */
    fun setRecordViewVisibility(visibility: Int) {
        playHolder?.setRootVisible(visibility == View.VISIBLE)
        if (visibility == View.VISIBLE) playHolder?.refreshFloatToolBar()
    }
    fun setRecordPanelVisible(visible: Boolean) {}
    fun updateTitle(title: String?) {}
    fun onBackPressed() = false
    fun setTabSelected(selected: Boolean) {}
    fun setListVisible(visible: Boolean) {}
    fun updateChannel(channel: LCMediaChannel?) {
        this.channel = channel
        editDelegate = null
    }

    fun switchChannel(did: String, channelId: String, pid: String?, reload: Boolean, reset: Boolean) {
        channel = ChannelCache.getChannel(UuidUtils.buildUuid(did, channelId, pid ?: ""))
        editDelegate = null
        if (reload) queryRecordsByType()
    }

    fun setScreenLocked(locked: Boolean) {
        this.locked = locked
    }

    fun handleConfigurationChanged(newConfig: Configuration?) {}
    fun setPanelActive(active: Boolean) {}
    /** The speed that plays shows on the player's speed button. */
    fun setSpeedLevel(speed: Float) {
        playHolder?.setSpeedLevel(speed)
    }

    /** A recording runs or ends: the record button shows it and the bar is locked while it runs. */
    fun setRecording(recording: Boolean) {
        playHolder?.setRecordSelected(recording)
        playHolder?.recording = recording
    }

    fun setSoundSelected(soundOn: Boolean) {
        playHolder?.setSoundSelected(soundOn)
    }

    /** Playback starts: the player's speed choice turns on (the controller applies it while playing). */
    fun updatePlayMode(windowIndex: Int) {
        playHolder?.setSpeedEnabled(true)
    }
    fun onCloudSourceReady() {}
    fun release() {
        presenter.detachView()
        busHolder?.release()
    }

    fun getRecords(): List<RecordInfo> = records

    // The presenter's view (AlarmQueryView)

    /** A new query: the page shows its loading state until the records arrive. */
    override fun resetQueryState() {
        records.clear()
        busHolder?.showLoading()
    }

    /** A page of the day's records; the last page (complete) binds the day to the page. */
    override fun onQuerySuccess(
        recordResponse: RecordResponse, autoPlay: Boolean, b1: Boolean, complete: Boolean,
        isInit: Boolean, needReverseOrder: Boolean
    ) {
        records.addAll(recordResponse.recordInfos)
        if (!complete) return
        val day = recordResponse.copy(recordInfos = ArrayList(records))
        busHolder?.bindRecordResponse(
            true, day, Date(recordResponse.startTime), false, false, null, needReverseOrder, channel
        )
    }

    /** A failed record query: the page shows the error of its code. */
    override fun setItemChecked(index: Int, checked: Boolean) {
        busHolder?.showErrorByCode(index, channel)
    }

    /** A month's record days are queried: the calendar's marks are cleared until they come. */
    override fun showQueryEmpty() {
        calendarDelegate?.reset()
    }

    /** The month's record days (the first entry is the 1st) marked in the calendar. */
    override fun setCheckedStates(checkedStates: BooleanArray?) {
        calendarDelegate?.setMarks(checkedStates ?: return)
    }

    override fun removeItem(index: Int) {}

    // The record page's actions (RecordBusViewHolder)

    override fun onClick(v: View) {
        val holder = busHolder ?: return
        when (v.id) {
            R.id.iot_record_date_pre -> {
                holder.retreatCalendarDate()
                holder.updateCalendarDate(true, holder.getCalendarDate())
                queryRecordsByType()
            }

            R.id.iot_record_date_next -> if (!holder.advanceCalendarDate()) {
                holder.updateCalendarDate(true, holder.getCalendarDate())
                queryRecordsByType()
            }

            R.id.iot_tv_calendar_record, R.id.playback_calendar_tv -> showCalendar(holder)
            R.id.error_reason_tv -> queryRecordsByType()
            R.id.record_edit_iv -> if (!cloudMode && records.isNotEmpty()) {
                val mediaChannel = channel ?: return
                editDelegate = editDelegate ?: LocalRecordEditDelegate(plugin, mediaChannel)
                editDelegate!!.showCloudRecords(ArrayList(records))
            }

            else -> plugin.onClick(v)
        }
    }

    /** The calendar on the day shown; a picked day's records load on the page. */
    private fun showCalendar(holder: RecordBusViewHolder) {
        val delegate = calendarDelegate ?: CalendarDelegate(plugin.getFragment().requireActivity(),
            object : CalenderView.ClickListener {
                override fun onDateClick(day: Calendar) {
                    calendarDelegate?.dismiss()
                    holder.updateCalendarDate(true, day.time)
                    queryRecordsByType()
                }

                override fun onMonthChange(month: Calendar) = queryRecordMask(month.timeInMillis)
            }).also { calendarDelegate = it }
        val day = holder.getCalendarDate().time
        delegate.showForDate(day)
        queryRecordMask(day)
    }

    /** The record days of the month of the given time, on the tab shown (cloud or SD card). */
    private fun queryRecordMask(time: Long) {
        val mediaChannel = channel ?: plugin.mediaChannel ?: return
        if (cloudMode) presenter.queryCloudRecordMask(mediaChannel, time) else presenter.queryDeviceRecordMask(mediaChannel, time)
    }

    // Playing a chosen record (PlaybackListener of the record page)

    override fun playRecordInfo(recordInfo: RecordInfo, playTime: Long, isNeedPlay: Boolean, isShowTime: Boolean) {
        val mediaChannel = channel ?: return
        if (!isNeedPlay) return
        playHolder?.setRecordInfo(recordInfo)
        controller.playRecordInfo(mediaChannel, recordInfo, playTime, recordInfo.endTime, true)
        // the record player (and the window's surface) shows before the stream starts
        controller.startQueryMessageInfo(PlaybackTypeBean(PlaybackPlugin.PLAYBACK_RECORD_TYPE))
    }

    override fun stopPlayback() {
        controller.stopPlay(false)
    }

    // The player's progress bar (PlaybackControl): its progress counts seconds from the record's start

    /** A drag ends: the record plays again from the second the bar was let go at. */
    override fun onSeek(currentTime: Int) {
        val record = controller.getRecordInfo() ?: return
        playRecordInfo(record, record.startTime + currentTime * 1000L, true, false)
    }

    /** While dragging the bar shows the time itself; the record plays on until the drag ends. */
    override fun onProgressChanged(progress: Int) {}

    override fun onStop() = stopPlayback()
    override fun onSpeedChange(speed: Int) = plugin.applySpeed(speed.toFloat())

    /**
     * 回调
     *
     * Dismissal is ignored; this callback does nothing on dismiss.
     */
    private class PlayRecordCallback : BaseListener() {
        fun onDismiss() {
        }
    }
}

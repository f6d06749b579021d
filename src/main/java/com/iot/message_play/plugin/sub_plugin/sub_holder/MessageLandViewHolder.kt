/*
 * Drives the landscape message-playback screen: it inflates one layout, sends every control click
 * to the presenter and mirrors playback, recording, sound and speed state onto those controls. It
 * holds a pull-to-refresh list of alarm messages, a two-column grid of alarm-type options, a
 * vertical playback progress bar and a day picker limited by today's date. A timer stored in the
 * inherited tasks map shows the playback toolbar and hides it after three seconds; seeking and
 * togglePlaybackLayout pause or restart that timer. The list's loading, empty, error and
 * no-permission states go through a LoadService registered on the inner RecyclerView.
 * selectedMessageId must be set before the first updateMessageList call, because the adapter reads
 * it only when it is created.
 */
package com.iot.message_play.plugin.sub_plugin.sub_holder

import android.content.res.Configuration
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.Utils
import com.example.kotlinlib.base.FloatToolBarBase
import com.iot.message_play.R
import com.iot.message_play.plugin.adapter.AlarmChoseAdapter
import com.iot.message_play.plugin.sub_plugin.sub_adapter.PlayMessageListAdapter
import com.iot.message_play.plugin.sub_plugin.sub_presenter.AlarmMessageActionListener
import com.iot.message_play.ui.PlaybackProgressInfo
import com.iot.message_play.ui.PlaybackVerticalProgressBarNew as PlaybackVerticalProgressBar
import com.iot.message_play.ui.RecordProgressBar
import com.iot.message_play.ui.load.MessageEmptyCallback
import com.iot.message_play.ui.load.MessageErrorCallback
import com.iot.message_play.ui.load.MessageLoadingCallback
import com.iot.message_play.ui.load.MessageNoPermissionCallback
import com.iot.message_play.ui.swipe.util.Attributes
import com.iot.message_play.utils.PlaybackControl
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import com.lc.message.bean.UniAlarmMessageInfo
import com.lorreno.pulltorefreshlistview.Mode
import com.lorreno.pulltorefreshlistview.PullToRefreshBase
import com.mm.android.mobilecommon.dialog.CommonData
import com.mm.android.mobilecommon.dialog2.AutoHideTimer
import com.mm.android.mobilecommon.utils.DateUtils
import com.mm.android.mobilecommon.utils.LogUtils
import com.mm.android.mobilecommon.utils.ViewUtils2
import com.mm.android.mobilecommon.widget.PullToRefreshRecyclerView
import com.mm.android.mobilecommon.widget.SpacesItemDecoration
import com.mm.base.play_commponent.cache.LCMediaChannel
import com.mm.base.play_commponent.ui.SpeedImageView
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import java.util.Calendar
import java.util.Date

/**
 * The presenter gets every click, list item action and reload request. The layout is inflated with
 * group as parent but not attached to it, so the caller must add rootView itself.
 */
class MessageLandViewHolder constructor(
    private val presenter: AlarmMessageActionListener,
    inflater: LayoutInflater,
    group: ViewGroup?,
) : FloatToolBarBase(), PullToRefreshBase.OnRefreshListener2<RecyclerView>, PlayMessageListAdapter.ItemActionListener {
    companion object {
        /**
         * Key of the auto-hide timer in the inherited tasks map; init stores the timer under it,
         * and the seek listener and togglePlaybackLayout look it up by the same key.
         */
        private const val REFRESH_FLOAT_TOOLBAR_KEY = "RefreshFloatToolBar"
        const val TAG = "MessageLandViewHolder"
    }

    /**
     * Set from outside; seek and progress-change events from the vertical bar are dropped while it
     * is null.
     */
    var playbackControl: PlaybackControl? = null
    val rootView: View
    private lateinit var messageRecyclerView: RecyclerView
    private lateinit var alarmRecyclerView: RecyclerView

    /**
     * Stays -1 until setSelectedMessageId is called, and reaches the adapter only when
     * updateMessageList first creates it.
     */
    private var selectedMessageId: Long

    /**
     * 是否正在录像
     */
    private var isRecording = false

    /**
     * Latest list given to updateMessageList; detail opening, pull-up loading and the selected-row
     * lookup in handleMessageStatus all read it.
     */
    private var alarmMessages: List<UniAlarmMessageInfo> = ArrayList()

    private var messageAdapter: PlayMessageListAdapter? = null
    private var loadService: LoadService<*>? = null
    /**
     * Day whose messages are shown; setDate, moveToNextDay and moveToPreviousDay change it, and
     * only this class can write it.
     */
    var calendarDate: Date
        private set
    /**
     * Options of the alarm-type grid, filled by setData; selectedDataList is rebuilt from it only
     * when updateSelectedData runs, not on each grid click.
     */
    val dataList = ArrayList<CommonData<*>>()
    val selectedDataList = ArrayList<CommonData<*>>()
    private var alarmChoseAdapter: AlarmChoseAdapter? = null

    private var hasPermission = false
    private var isDescending = false
    init {
        rootView =
            inflater.inflate(R.layout.lc_message_play_plugin_message_land_viewholder, group, false)
        selectedMessageId = -1
        calendarDate = Date()
        // Speed starts at level 1.0 and stays disabled until setSpeedEnabled or setControlsEnabled
        // turns it on.
        setSpeedLevel(1.0f)
        setSpeedEnabled(false)

        // All these views share the presenter as their listener, so it must tell the clicks apart
        // by view id.
        rootView.findViewById<ImageView>(R.id.iv_back).setOnClickListener(presenter)
        rootView.findViewById<SpeedImageView>(R.id.iv_landscape_speed).setOnClickListener(presenter);
        rootView.findViewById<ImageView>(R.id.iv_playback).setOnClickListener(presenter)
        rootView.findViewById<ImageView>(R.id.iv_record).setOnClickListener(presenter)
        rootView.findViewById<ImageView>(R.id.iv_pic).setOnClickListener(presenter)
        rootView.findViewById<ImageView>(R.id.iv_sound).setOnClickListener(presenter)
        rootView.findViewById<TextView>(R.id.back_to_the_live).setOnClickListener(presenter)
        rootView.findViewById<ImageView>(R.id.iv_landscape_lock).setOnClickListener(presenter);
        rootView.findViewById<ImageView>(R.id.cloud_close_iv).setOnClickListener(presenter)
        rootView.findViewById<ImageView>(R.id.tv_messages_land).setOnClickListener(presenter)
        rootView.findViewById<ImageView>(R.id.tv_cloud_records_land).setOnClickListener(presenter)
        rootView.findViewById<ImageView>(R.id.tv_local_records_land).setOnClickListener(presenter)
        rootView.findViewById<ImageView>(R.id.message_list_type_filter).setOnClickListener(presenter)
        rootView.findViewById<ImageView>(R.id.land_message_alarm_back).setOnClickListener(presenter)
        rootView.findViewById<ImageView>(R.id.land_message_alarm_close).setOnClickListener(presenter)
        rootView.findViewById<Button>(R.id.land_message_alarm_sure_btn).setOnClickListener(presenter)
        rootView.findViewById<TextView>(R.id.tv_calendar).setOnClickListener(presenter)
        rootView.findViewById<ImageView>(R.id.land_message_data_next).setOnClickListener(presenter)
        rootView.findViewById<ImageView>(R.id.land_message_data_pre).setOnClickListener(presenter)
        // Toolbar timer with a 3000 ms period: onStart shows the playback layout and onFinish
        // hides it, and both report the new state to toolsVisibleChangeListener if one is set.
        tasks[REFRESH_FLOAT_TOOLBAR_KEY] = AutoHideTimer(3 * 1000, object : AutoHideTimer.AutoHideListener {
            override fun onStart() {
                rootView.findViewById<ConstraintLayout>(R.id.playback_message_land_layout)
                    .setVisibility(View.VISIBLE)
                toolsVisibleChangeListener?.notifyToolBarVisible(true)
            }

            override fun onFinish() {
                rootView.findViewById<ConstraintLayout>(R.id.playback_message_land_layout)
                    .setVisibility(View.GONE)
                toolsVisibleChangeListener?.notifyToolBarVisible(false)
            }
        })
        // Cancelling the timer when a drag starts keeps the toolbar on screen during the seek; the
        // timer is restarted when the drag ends, and the final progress is then forwarded.
        rootView.findViewById<PlaybackVerticalProgressBar>(R.id.vertical_tool_bar).setMProgressBarListener(object : RecordProgressBar.ProgressListener {
            override fun onSeekStarted(progressInfo: PlaybackProgressInfo) {
                (tasks[REFRESH_FLOAT_TOOLBAR_KEY] as AutoHideTimer?)?.cancel()
            }

            override fun onSeekFinished(progressInfo: PlaybackProgressInfo, progress: Int) {
                (tasks[REFRESH_FLOAT_TOOLBAR_KEY] as AutoHideTimer?)?.start()
                playbackControl?.onSeek(progress)
            }

            override fun onProgressChanged2(progressInfo: PlaybackProgressInfo, progress: Int) {
                playbackControl?.onProgressChanged(progress)
            }

            override fun onLockedTouch(progressInfo: PlaybackProgressInfo) {}

            override fun onStartTimeChanged(progressInfo: PlaybackProgressInfo, timeText: String) {}

            override fun onEndTimeChanged(progressInfo: PlaybackProgressInfo, timeText: String) {}
        })
        val openCloudTip =
            rootView.context.getString(R.string.play_video_vip_no_cloud_video_subscribe_tips)
        rootView.findViewById<TextView>(R.id.open_cloud_tip).setText(openCloudTip)
        rootView.findViewById<TextView>(R.id.open_cloud_btn).setOnClickListener(presenter)
        rootView.findViewById<PullToRefreshRecyclerView>(R.id.recycler_view)
            .setOnRefreshListener(this)

        // The list is the wrapper's inner RecyclerView; initLoadService registers on this view, so
        // this assignment must happen before it.
        messageRecyclerView =
            rootView.findViewById<PullToRefreshRecyclerView>(R.id.recycler_view).mRefreshableView
        messageRecyclerView.setLayoutManager(
            LinearLayoutManager(
                rootView.findViewById<PullToRefreshRecyclerView>(
                    R.id.recycler_view
                ).context
            )
        )
        // getLoadingLayoutProxy(true, false) sets the header labels for pulling down; the proxies
        // with (false, true) below set the footer labels for pulling up.
        rootView.findViewById<PullToRefreshRecyclerView>(R.id.recycler_view)
            .getLoadingLayoutProxy(true, false)
            .setPullLabel(rootView.context.getString(R.string.mobile_common_pull_down_to_refresh))
        rootView.findViewById<PullToRefreshRecyclerView>(R.id.recycler_view)
            .getLoadingLayoutProxy(true, false)
            .setRefreshingLabel(rootView.context.getString(R.string.mobile_common_data_loading))
        rootView.findViewById<PullToRefreshRecyclerView>(R.id.recycler_view)
            .getLoadingLayoutProxy(true, false)
            .setReleaseLabel(rootView.context.getString(R.string.mobile_common_pull_down_to_refresh))
        rootView.findViewById<PullToRefreshRecyclerView>(R.id.recycler_view)
            .getLoadingLayoutProxy(false, true)
            .setPullLabel(rootView.context.getString(R.string.mobile_common_release_to_load))
        rootView.findViewById<PullToRefreshRecyclerView>(R.id.recycler_view)
            .getLoadingLayoutProxy(false, true)
            .setReleaseLabel(rootView.context.getString(R.string.mobile_common_release_to_load))
        rootView.findViewById<PullToRefreshRecyclerView>(R.id.recycler_view)
            .getLoadingLayoutProxy(false, true)
            .setRefreshingLabel(rootView.context.getString(R.string.play_module_common_tip_loading))

        // Two-column grid with 10 dp spacing in both directions; its adapter is attached later, in
        // setData.
        alarmRecyclerView = rootView.findViewById(R.id.recycler_view_alarm)
        rootView.context.let {
            alarmRecyclerView.setLayoutManager(
                GridLayoutManager(
                    it,
                    2
                )
            )
        }
        alarmRecyclerView.setHasFixedSize(true)
        rootView.context.let {
            alarmRecyclerView.addItemDecoration(SpacesItemDecoration(ViewUtils2.dip2px(it, 10f), ViewUtils2.dip2px(it, 10f)))
        }

        alarmChoseAdapter =
            AlarmChoseAdapter(alarmRecyclerView, R.layout.triple_grid_dialog_choice_item)
        // Selecting a cell clears every other option first, so at most one option is selected;
        // then the whole grid is redrawn.
        alarmChoseAdapter?.setOnItemClickListener2 { parent, view, position ->
            val data = dataList[position]
            selectItem(position)
            alarmChoseAdapter?.notifyDataSetChanged()
        }
        // Tapping the new-message tip shows the refresh header and makes the same
        // presenter.onBackClick() call used by pull-down refresh and by the load-state reload.
        rootView.findViewById<TextView>(R.id.tv_refresh_message_tip_land)
            .setOnClickListener { v ->
                rootView.findViewById<PullToRefreshRecyclerView>(R.id.recycler_view).setRefreshing()
                presenter.onBackClick()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

        // The messages tab starts selected. initLoadService comes last because it needs
        // messageRecyclerView to be assigned.
        setMessagesSelected(true)
        initLoadService()
    }

    fun setLandAlarmVisible(visible: Boolean) {
        rootView.findViewById<ConstraintLayout>(R.id.land_message_alarm_rootview)
            .setVisibility(if (visible) View.VISIBLE else View.GONE)
    }

    /**
     * Removes the adapter row at the given position; this method selects nothing.
     */
    fun setSelectedPosition(selectedPosition: Int) {
        messageAdapter?.removeItem(selectedPosition)
    }

    fun setMessageListVisible(visible: Boolean) {
        rootView.findViewById<ConstraintLayout>(R.id.land_message_list_rootview)
            .setVisibility(if (visible) View.VISIBLE else View.GONE)
    }

    /**
     * Disabling turns off next-day, previous-day and filter. Enabling turns on only previous-day
     * and filter, so next-day keeps the state set by setDate or updateState.
     */
    fun setDataButtonsEnabled(enabled: Boolean) {
        if (!enabled) {
            rootView.findViewById<ImageView>(R.id.land_message_data_next).setEnabled(enabled);
        }
        rootView.findViewById<ImageView>(R.id.land_message_data_pre).setEnabled(enabled);
        rootView.findViewById<ImageView>(R.id.message_list_type_filter).setEnabled(enabled)
    }

    /**
     * Moves one day forward unless the new day would be later than this moment plus one day, and
     * returns true when the move was refused. With now at 10 June 15:00, a date of 10 June 09:00
     * becomes 11 June 09:00 and false is returned; from 11 June 09:00 the candidate 12 June 09:00
     * is refused and true is returned.
     */
    fun moveToNextDay(): Boolean {
        LogUtils.log(TAG, "onDataChangeNext,calendarDate == " + calendarDate)
        val cal = Calendar.getInstance()
        cal.time = calendarDate
        cal.add(Calendar.DATE, 1)

        val now = Calendar.getInstance()
        now.time = Date()
        now.add(Calendar.DATE, 1)
        if (!cal.time.after(now.time)) {
            calendarDate = cal.time
        }
        LogUtils.log(TAG, "onDataChangeNext,calendarDate + 1 == " + calendarDate)
        return cal.time.after(now.time)
    }

    /**
     * Moves one day back unless the new day is seven or more whole days before now; true means
     * refused. Integer division drops part days: with now at 10 June 12:00, a candidate of 3 June
     * 12:00 gives 7 and is refused, while 3 June 18:00 gives 6.75, counted as 6, and is accepted.
     */
    fun moveToPreviousDay(): Boolean {
        LogUtils.log(TAG, "onDataChangeNext,calendarDate == " + calendarDate)
        val cal = Calendar.getInstance()
        cal.time = calendarDate
        cal.add(Calendar.DATE, -1)

        val now = Calendar.getInstance()
        now.time = Date()
        if ((now.time.time - cal.time.time) / 86400000 >= 7) {
            LogUtils.log(TAG, "onDataChangeNext,day mins > = 7")
            return true
        }
        calendarDate = cal.time
        return false
    }

    /**
     * The refresh indicator is closed only while a refresh is running. The load state then
     * switches to content even if showEmptyState was called earlier.
     */
    fun onLoadComplete() {
        val refreshableView = rootView.findViewById<PullToRefreshRecyclerView>(R.id.recycler_view)
        if (refreshableView.isRefreshing()) {
            refreshableView.onRefreshComplete()
        }
        loadService?.showSuccess()
    }

    /**
     * The pending timer is cancelled first. A visible toolbar is hidden at once and listeners are
     * told; a hidden one is not shown here directly, since that is left to the timer started below
     * and the listener set up in init.
     */
    fun togglePlaybackLayout() {
        val autoHideTimer = tasks[REFRESH_FLOAT_TOOLBAR_KEY] as AutoHideTimer?
        autoHideTimer?.cancel()

        if (rootView.findViewById<ConstraintLayout>(R.id.playback_message_land_layout)
                .getVisibility() == View.VISIBLE
        ) {
            rootView.findViewById<ConstraintLayout>(R.id.playback_message_land_layout)
                .setVisibility(View.GONE)
            toolsVisibleChangeListener?.notifyToolBarVisible(false)
        } else {
            (tasks[REFRESH_FLOAT_TOOLBAR_KEY] as AutoHideTimer?)?.start()
        }
    }

    /**
     * Forwards the position to the adapter's selectItem.
     */
    fun setAdapterState(selectedPosition: Int) {
        messageAdapter?.selectItem(selectedPosition)
    }

    fun resetProgressBar() {
        rootView.findViewById<PlaybackVerticalProgressBar>(R.id.vertical_tool_bar).resetTimeTexts()
    }

    /**
     * Copies the entries into dataList, so later changes to the caller's list do not reach the
     * grid. The adapter is set on the grid again on each call.
     */
    fun setData(list: ArrayList<CommonData<*>>) {
        dataList.clear()
        list.forEach {
            dataList.add(it)
        }
        alarmChoseAdapter?.setData(dataList as List<CommonData<*>?>)
        if (alarmRecyclerView != null) {
            alarmRecyclerView.setAdapter(alarmChoseAdapter)
        }
    }

    /**
     * Shows the day as MM-dd and enables next-day by the same test moveToNextDay uses, so the
     * button is off when the next day would pass this moment plus one day.
     */
    fun setDate(isFirst: Boolean, calendarDate: Date) {
        this.calendarDate = calendarDate
        val text = DateUtils.formatDate(calendarDate, "MM-dd")
        DateUtils.formatDate(Date(), "MM-dd")
        rootView.findViewById<TextView>(R.id.tv_calendar).setText(text);

        val cal = Calendar.getInstance()
        cal.time = this.calendarDate
        cal.add(Calendar.DATE, 1)

        val now = Calendar.getInstance()
        now.time = Date()
        now.add(Calendar.DATE, 1)

        rootView.findViewById<ImageView>(R.id.land_message_data_next).setEnabled(!cal.time.after(now.time))
    }

    fun setOpenCloudLayoutVisible(visible: Boolean) {
        rootView.findViewById<ConstraintLayout>(R.id.open_cloud_layout)
            .setVisibility(if (visible) View.VISIBLE else View.GONE)
    }

    fun setCloudTip(openLayoutTip: CharSequence) {
        rootView.findViewById<TextView>(R.id.open_cloud_tip).setText(openLayoutTip)
    }

    fun setSelectedMessageId(selectedMessageId: Long) {
        this.selectedMessageId = selectedMessageId
    }

    fun setLandscapeLockSelected(selected: Boolean) {
        rootView.findViewById<ImageView>(R.id.iv_landscape_lock).setSelected(selected)
    }

    fun setMessagesSelected(selected: Boolean) {
        rootView.findViewById<ImageView>(R.id.tv_messages_land).setSelected(selected)
    }

    fun setPicEnabled(enabled: Boolean) {
        rootView.findViewById<ImageView>(R.id.iv_pic).setEnabled(enabled)
    }

    fun setPlaybackSelected(selected: Boolean) {
        rootView.findViewById<ImageView>(R.id.iv_playback).setSelected(selected)
    }

    fun setPlaybackEnabled(enabled: Boolean) {
        rootView.findViewById<ImageView>(R.id.iv_playback).setEnabled(enabled)
    }

    fun setSpeedLevel(level: Float) {
        rootView.findViewById<SpeedImageView>(R.id.iv_landscape_speed).setImageLevel(level)
    }

    fun setSpeedEnabled(enabled: Boolean) {
        rootView.findViewById<SpeedImageView>(R.id.iv_landscape_speed).setEnabled(enabled)
    }

    /**
     * Passes the whole current message list along with the tapped item and its position.
     */
    override fun onItemClick(message: UniAlarmMessageInfo?, position: Int) {
        LogUtils.log(TAG, "onMessageItemOnclick,position == $position")
        presenter.onOpenAlarmDetail(message, position, alarmMessages)
    }

    override fun onItemDelete(message: UniAlarmMessageInfo?, position: Int) {
        presenter.onDeleteAlarm(message, position)
    }

    fun setRecordEnabled(enabled: Boolean) {
        rootView.findViewById<ImageView>(R.id.iv_record).setEnabled(enabled)
    }

    fun setRecordSelected(selected: Boolean) {
        rootView.findViewById<ImageView>(R.id.iv_record).setSelected(selected)
    }

    /**
     * While recording, the progress bar stops taking touches, so seeking is blocked.
     */
    fun setRecording(recording: Boolean) {
        isRecording = recording
        val bar: PlaybackVerticalProgressBar? = rootView.findViewById(R.id.vertical_tool_bar)
        bar?.setTouchable(!recording)
        bar?.setRecording(recording)
    }

    /**
     * The scale is formatted with one decimal and an X, so 2.0f reads 2.0X; the label is hidden
     * only when the scale is exactly 1.
     */
    fun setScaleText(scale: Float) {
        val scaleText = String.format("%.1f", scale)
        rootView.findViewById<TextView>(R.id.tv_message_scale_size_land).setText("${scaleText}X")
        rootView.findViewById<TextView>(R.id.tv_message_scale_size_land)
            .setVisibility(if (scale == 1f) View.GONE else View.VISIBLE)
    }

    fun hideScaleText() {
        rootView.findViewById<TextView>(R.id.tv_message_scale_size_land)
            .setVisibility(View.GONE)
    }

    /**
     * A null configuration takes the else branch. Portrait only hides the playback layout and
     * skips the base handling; any other orientation shows the list, scrolls to the selected row
     * and then calls the base class.
     */
    override fun onConfigurationChanged(configuration: Configuration?) {
        if (configuration != null && configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            rootView.findViewById<ConstraintLayout>(R.id.playback_message_land_layout)
                .setVisibility(View.GONE)
        } else {
            setMessageListVisible(true)
            // Posted so the scroll runs after the list has been laid out for the new orientation;
            // nothing scrolls when no row is selected, which is an index below 0.
            messageRecyclerView.post(Runnable {
                val position = messageAdapter?.indexOfSelected()
                if (position != null && position >= 0) {
                    messageRecyclerView.smoothScrollToPosition(position)
                }
            })

            super.onConfigurationChanged(configuration)
        }
    }

    fun setSoundSelected(selected: Boolean) {
        rootView.findViewById<ImageView>(R.id.iv_sound).setSelected(selected)
    }

    override fun release() {
        super.release()
    }

    fun setSoundEnabled(enabled: Boolean) {
        rootView.findViewById<ImageView>(R.id.iv_sound).setEnabled(enabled)
    }

    /**
     * The base toolbar refresh is skipped while the message list panel is visible.
     */
    override fun refreshToolBar() {
        if (rootView.findViewById<ConstraintLayout>(R.id.land_message_list_rootview)
                .getVisibility() != View.VISIBLE
        ) {
            super.refreshToolBar()
        }
    }

    /**
     * Sets all five playback controls to the same state; each one can also be set by its own
     * setter.
     */
    fun setControlsEnabled(enabled: Boolean) {
        rootView.findViewById<ImageView>(R.id.iv_playback).setEnabled(enabled)
        rootView.findViewById<SpeedImageView>(R.id.iv_landscape_speed).setEnabled(enabled)
        rootView.findViewById<ImageView>(R.id.iv_sound).setEnabled(enabled)
        rootView.findViewById<ImageView>(R.id.iv_record).setEnabled(enabled)
        rootView.findViewById<ImageView>(R.id.iv_pic).setEnabled(enabled)
    }

    fun setLiveTitle(liveTitle: String?) {
        rootView.findViewById<TextView>(R.id.tv_live_title).setText(liveTitle)
    }

    /**
     * An empty list shows the empty state but still goes on to update the adapter. The first call
     * builds the adapter from a copy of the list, with selectedMessageId and single-item swipe
     * mode. Later calls hand the list to setMessages: a true result limits the list to
     * pull-from-start, and anything else allows pulling from both ends.
     */
    fun updateMessageList(
        alarmPageInfo: List<UniAlarmMessageInfo>,
        deviceSn: String,
        channel: LCMediaChannel?
    ) {
        alarmMessages = alarmPageInfo
        if (alarmMessages.isEmpty()) {
            showEmptyState()
        }
        if (messageAdapter == null) {
            messageAdapter = PlayMessageListAdapter(
                alarmMessages.toMutableList(), deviceSn, channel
            )
            messageAdapter?.setIsPortrait(false)
            messageAdapter?.selectedId = selectedMessageId
            messageAdapter?.isSwipeEnabled = !isDescending
            messageAdapter?.setMode(Attributes.Mode.Single)
            messageRecyclerView.setAdapter(messageAdapter)
            messageAdapter?.itemActionListener = this
        } else {
            val isNeedUpdateMode =
                messageAdapter?.setMessages(alarmMessages)
            rootView.findViewById<PullToRefreshRecyclerView>(R.id.recycler_view)
                .setMode(if (isNeedUpdateMode == true) Mode.PULL_FROM_START else Mode.BOTH)
        }

        // The adapter is non-null here because the branch above creates it when it is missing.
        messageAdapter!!.updateDeviceSn(deviceSn)
        messageAdapter!!.notifyDataSetChanged()
    }

    fun showEmptyState() {
        loadService?.showCallback(MessageEmptyCallback::class.java)
    }

    fun getBackVisibility(): Int? {
        return rootView?.findViewById<ImageView>(R.id.iv_back)?.getVisibility()
    }

    fun showErrorState() {
        loadService?.showCallback(MessageErrorCallback::class.java)
    }

    fun showLoadingState() {
        loadService?.showCallback(MessageLoadingCallback::class.java)
    }

    fun showNoPermissionState() {
        loadService?.showCallback(MessageNoPermissionCallback::class.java)
    }

    /**
     * Counts above 99 are shown as 99+, so 150 shows 99+ and 42 shows 42.
     */
    fun showNewMessageTip(count: Int) {
        val tipText = if (count > 99) "99+" else count.toString()
        rootView.findViewById<TextView>(R.id.tv_refresh_message_tip_land).setText(
            Utils.getApp().getResources()
                .getString(R.string.play_message_new_message_toast, tipText)
        )
        rootView.findViewById<TextView>(R.id.tv_refresh_message_tip_land)
            .setVisibility(View.VISIBLE)
    }

    fun updateSelectedData() {
        selectedDataList.clear()
        dataList.forEach {
            if (it.isSelect()) {
                selectedDataList.add(it)
            }
        }
    }

    /**
     * The argument is multiplied by 1000 before use, so it is read as seconds. Progress is the
     * whole number of seconds since startTimeInMillis; for example 1000 with a start of 990000
     * gives a span of 10000 ms and progress 10.
     */
    fun setPlaybackTime(milliSecond: Long, startTimeInMillis: Long) {
        rootView.findViewById<PlaybackVerticalProgressBar>(R.id.vertical_tool_bar)
            .setCurrentTimeText(DateUtils.formatMillis(milliSecond * 1000, "HH:mm:ss"))
        // 更新进度条
        val timeSpan = milliSecond * 1000 - startTimeInMillis
        rootView.findViewById<PlaybackVerticalProgressBar>(R.id.vertical_tool_bar)
            .setProgress((timeSpan / 1000).toInt())
    }

    /**
     * Marks the message as selected and redraws its row if it is in the current list. When it is
     * not listed, or info is null, and playback is running, the presenter is asked to play the
     * previous item.
     */
    fun handleMessageStatus(info: UniAlarmMessageInfo?, isPlaying: Boolean) {
        if (info != null) {
            messageAdapter?.selectedId = info.id
            val index = alarmMessages.indexOfFirst { it.id == messageAdapter?.selectedId }
            LogUtils.log("MessageBusViewHolder", "handleMessagePlayStatus,index == $index")
            if (index != -1) {
                messageAdapter?.notifyItemChanged(index)
            } else {
                if (isPlaying) {
                    presenter.onPlayPrevious()
                }
            }
        } else {
            if (isPlaying) {
                presenter.onPlayPrevious()
            }
        }
    }

    fun hideNewMessageTip() {
        rootView.findViewById<TextView>(R.id.tv_refresh_message_tip_land).setVisibility(View.GONE)
    }

    /**
     * Sets the end label and the absolute start and end times of the bar; setPlaybackTime measures
     * progress from the same start value.
     */
    fun setTimeRange(startTimeInMillis: Long, endTimeInMillis: Long) {
        rootView.findViewById<PlaybackVerticalProgressBar>(R.id.vertical_tool_bar)
            .setEndTimeText(DateUtils.formatMillis(endTimeInMillis, "HH:mm:ss"))
        rootView.findViewById<PlaybackVerticalProgressBar>(R.id.vertical_tool_bar)
            .setAbsoluteStartTime(startTimeInMillis)
        rootView.findViewById<PlaybackVerticalProgressBar>(R.id.vertical_tool_bar)
            .setAbsoluteEndTime(endTimeInMillis)
    }

    /**
     * setDate runs before the permission is applied, so the next-day state from setDate is then
     * overwritten by hasPermission. Without permission the list shows the no-permission state.
     */
    fun updateState(visible: Boolean, isGuidePage: Boolean, hasPermission: Boolean, date: Date) {
        hideNewMessageTip()
        setFilterVisible(visible)
        setDate(false, date)
        this.hasPermission = hasPermission

        messageAdapter?.isSwipeEnabled = !isDescending
        rootView.findViewById<ImageView>(R.id.land_message_data_next)?.setEnabled(hasPermission)
        if (!hasPermission) {
            loadService?.showCallback(MessageNoPermissionCallback::class.java)
        }
    }

    private fun setFilterVisible(visible: Boolean) {
        rootView.findViewById<ImageView>(R.id.message_list_type_filter)
            .setVisibility(if (visible) View.VISIBLE else View.GONE)
    }

    /**
     * Keeps a single selection; a position outside dataList throws IndexOutOfBoundsException.
     */
    private fun selectItem(position: Int) {
        dataList.forEach {
            it.setSelect(false)
        }
        dataList[position].setSelect(true)
    }

    /**
     * Registers loading, empty, error and no-permission callbacks on the inner list; the listener
     * passed to register calls presenter.onBackClick() to reload.
     */
    private fun initLoadService() {
        loadService = LoadSir.Builder()
            .addCallback(MessageLoadingCallback())
            .addCallback(MessageEmptyCallback())
            .addCallback(MessageErrorCallback())
            .addCallback(MessageNoPermissionCallback())
            .build()
            .register(
                messageRecyclerView,
                {
                    presenter.onBackClick()
                }
            )
    }


    /**
     * Open swiped rows are closed first, then the list is reloaded through
     * presenter.onBackClick().
     */
    override fun onPullDownToRefresh(refreshView: PullToRefreshBase<RecyclerView>?) {
        messageAdapter?.closeAllItems()
        presenter.onBackClick()
    }

    /**
     * Open swiped rows are closed, then the last loaded message is passed on, or null when the
     * list is empty.
     */
    override fun onPullUpToRefresh(refreshView: PullToRefreshBase<RecyclerView>?) {
        messageAdapter?.closeAllItems()

        val lastData = if (alarmMessages.isEmpty()) null else alarmMessages.last()
        presenter.onShareAlarm(lastData)
    }
}

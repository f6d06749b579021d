/*
 * Runs the playback control panel: it inflates a layout, sends most button clicks to the plugin,
 * and hosts a DateSeekBar showing one day of record clips above a horizontal list of alarm
 * pictures. The expected order is setQueryStartDate first, which fixes the day range and shows
 * loading, then updateRecords, which installs a RecordResponse, draws its clip rects, builds the
 * adapter and may start playback. Seeks on the bar (onDelayedSeek) and taps on list items then
 * resolve a RecordInfo and call plugin.playRecord. The shared state is recordResponse,
 * alarmAdapter and endTime. RecordInfo times are epoch milliseconds, while seek bar progress is in
 * seconds from the bar's start date.
 */
package com.mm.android.iot_play_module.plugin.view_holder.playback

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mm.android.iot_play_module.R
import com.mm.android.iot_play_module.entity.RecordResponse
import com.mm.android.iot_play_module.liveplaybackmix.DateSeekBar
import com.mm.android.iot_play_module.liveplaybackmix.adapter.LCAlarmPicRvAdapter
import com.mm.android.iot_play_module.plugin.playback.PlaybackPlugin
import com.mm.android.mobilecommon.entity.RecordInfo
import com.mm.android.mobilecommon.dialog2.ConfigurableView
import com.mm.android.mobilecommon.utils.DateUtils
import com.mm.android.mobilecommon.utils.LogUtils
import com.mm.android.oemconfigmodule.config.FunctionConfigProvider
import com.mm.android.unifiedapimodule.ProviderRouter
import com.mm.common_view.delegate.textDelegate
import com.mm.common_view.delegate.visibilityDelegate
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Acts both as the configurable host view and as the listener for its own DateSeekBar. It keeps
 * the record list it was last given so that seeks and taps can be mapped back to a record.
 */
class PlaybackBusinessHolder(
    private val plugin: PlaybackPlugin,
    private val inflater: LayoutInflater,
    group: ViewGroup?
) : ConfigurableView(), DateSeekBar.OnDateSeekListener {
    private val rootView = inflater.inflate(
        R.layout.iot_play_module_playback_business_holder,
        group,
        false
    )
    private val timeBarLayout =
        rootView.findViewById<ViewGroup>(R.id.ll_record_search_time_bar_layout)
    /**
     * The bar is made on first access, and only then is it added to timeBarLayout and wired to
     * this listener. The scale color masks c52 with 0x80ffffff, so an opaque c52 (alpha 0xFF) ends
     * up with alpha 0x80, about half transparent, and keeps its RGB.
     */
    val dateSeekBar: DateSeekBar by lazy {
        return@lazy DateSeekBar(inflater.context).apply {
            setThumbColor(inflater.context.resources.getColor(R.color.c10))
            setScaleTextColor(inflater.context.resources.getColor(R.color.c52))
            setScaleColor(0x80ffffff.toInt() and inflater.context.resources.getColor(R.color.c52))
            setFillColor(inflater.context.resources.getColor(R.color.c54))
            timeBarLayout.addView(this, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            setOnSeekBarChangeListener(this@PlaybackBusinessHolder)
        }
    }
    private val cloudRecordTab = rootView.findViewById<ViewGroup>(R.id.rl_go_to_cloud_record)
    private val deviceRecordTab = rootView.findViewById<ViewGroup>(R.id.rl_go_to_device_record)
    private val recordTabLayout = rootView.findViewById<ViewGroup>(R.id.record_tab_layout)
    private val loadingView = rootView.findViewById<View>(R.id.pb_alarm_loading)
    /**
     * Setting this shows or hides the loading spinner through the visibility delegate.
     */
    private var showLoading: Boolean by loadingView.visibilityDelegate(this, ::showLoading)
    private val playTimeView = rootView.findViewById<TextView>(R.id.tv_record_player_time)
    var playTime: String by playTimeView.textDelegate(this, ::playTime)
    private val alarmPicList = rootView.findViewById<RecyclerView>(R.id.rv_alarm_pic)
    private val lastDayButton = rootView.findViewById<ImageView>(R.id.iv_last_day_record_video)
    private val dateText = rootView.findViewById<TextView>(R.id.tv_date)
    private val nextDayButton = rootView.findViewById<ImageView>(R.id.iv_next_day_record_video)
    private val captureButton = rootView.findViewById<ImageView>(R.id.iv_capture)
    private val talkButton = rootView.findViewById<ImageView>(R.id.iv_talk)
    private val recordButton = rootView.findViewById<ImageView>(R.id.iv_record)
    private val vcTalkButton = rootView.findViewById<ImageView>(R.id.iv_vc_talk)
    /**
     * Shows or hides the VC talk button.
     */
    var supportVCTalk: Boolean by vcTalkButton.visibilityDelegate(this, ::supportVCTalk)
    private val emptyText = rootView.findViewById<TextView>(R.id.tv_list_empty)
    private val cloudRecordNull = rootView.findViewById<ViewGroup>(R.id.cloud_record_null)
    private val buyCloudText = rootView.findViewById<TextView>(R.id.click_buy)
    /**
     * Shows or hides the cloud_record_null group, which carries the buy-cloud text and click
     * target.
     */
    var isShowBuyCloud: Boolean by cloudRecordNull.visibilityDelegate(this, ::isShowBuyCloud)
    /**
     * Formats in the default locale and time zone, so labels show local wall-clock time.
     */
    private val dateFormat: SimpleDateFormat by lazy {
        SimpleDateFormat("HH:mm:ss", Locale.getDefault())
    }

    /**
     * Set by setQueryStartDate to 23:59:59.000 of the queried day in epoch milliseconds.
     * findRecordAt uses it as its first distance bound. While it is still 0, findRecordAt can't
     * pick a later record.
     */
    private var endTime: Long = 0
    /**
     * Holds the last value passed to setNoRightVisible.
     */
    private var recordNoRight = false
    /**
     * Starts true to match the init block. It changes only through setCloudTabSelected, and the
     * tab click handlers read it.
     */
    private var cloudSelected = true
    /**
     * Null whenever the empty state is shown, in which case seeks do nothing. updateRecords
     * compares it by identity to tell a refresh from a new list.
     */
    private var recordResponse: RecordResponse? = null
    private var alarmAdapter: LCAlarmPicRvAdapter? = null
    var dateTv: String by dateText.textDelegate(this, ::dateTv)
    var isVisible: Boolean by rootView.visibilityDelegate(this, ::isVisible)
    fun getCaptureButton() = captureButton
    fun getCaptureButtonForRecord() = recordButton
    fun getTalkButton() = talkButton
    fun getAlarmAdapter() = alarmAdapter
    fun isCloudSelected() = cloudSelected

    /**
     * Changes the caller's Date in place to local midnight. For example, 14:30 becomes
     * 00:00:00.000 of the same day, that value becomes the bar's start, and endTime becomes
     * 23:59:59.000 of that day. It then resets every result view to a loading state.
     */
    fun setQueryStartDate(queryStartTime: Date) {
        //设置日期范围
        //set date range
        val calendar = Calendar.getInstance()
        calendar.time = queryStartTime
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
        queryStartTime.time = calendar.timeInMillis
        dateSeekBar.setStartDate(queryStartTime)
        calendar[Calendar.HOUR_OF_DAY] = 23
        calendar[Calendar.MINUTE] = 59
        calendar[Calendar.SECOND] = 59
        calendar[Calendar.MILLISECOND] = 0
        endTime = calendar.timeInMillis

        //显示加载框
        //show loading
        showLoading = true
        //关闭报警图片列表
        //hide alarm pic list
        alarmPicList.visibility = View.GONE
        //清除时间轴上的录像片段
        //clear record clips on the time bar
        dateSeekBar.clearClipRects()
        setEmptyVisible(false)
        isShowBuyCloud = false
        setNoRightVisible(false)
        // The calendar still holds the queried day here, so only when it is today does the bar
        // jump to the current time, which is passed in seconds.
        if (DateUtils.isToday(calendar)) {
            setProgressTime(System.currentTimeMillis() / 1000)
        }
    }

    /**
     * Returns the record with the largest endTime, or null if there is no response or it is empty.
     * The search starts from the last element and replaces only on a strictly greater endTime. For
     * end times [5, 9, 9] it returns the last element, and for [9, 5] it returns the first.
     */
    fun findLatestRecord(): RecordInfo? {
        return recordResponse?.run {
            if (recordInfos.isNotEmpty()) {
                var record = recordInfos[recordInfos.size - 1]
                var endTime = recordInfos[recordInfos.size - 1].endTime
                recordInfos.forEach {
                    if (it.endTime > endTime) {
                        endTime = it.endTime
                        record = it
                    }
                }
                record
            } else {
                null
            }
        }
    }

    /**
     * formatTime treats progressTime as epoch milliseconds when it updates the time label.
     */
    override fun onProgressChanged(seekBar: DateSeekBar?, progressTime: Long, mScale: Float, scaleX: Float) {
        playTime = formatTime(progressTime)
    }

    override fun onScaleEnd(seekBar: DateSeekBar?, scaleFactor: Float) {

    }

    override fun onTouchStart(seekBar: DateSeekBar?, touchX: Float, touchY: Float) {

    }

    override fun onTouchEnd(seekBar: DateSeekBar?) {

    }

    /**
     * Does nothing when no records are loaded. playTimeLabel is a one-slot out parameter that
     * findRecordAt fills with the start position. It stays 0 when no position is set. The end time
     * passed on is the last list element's endTime, not the largest one.
     */
    override fun onDelayedSeek(seekBar: DateSeekBar?, progress: Long, seekTime: Int) {
        recordResponse?.apply {
            val playTimeLabel = LongArray(1)
            val seekRecord = findRecordAt(recordInfos, progress, playTimeLabel, dateSeekBar.startDate.time)
            val endTime = if (recordInfos.isNotEmpty())
                recordInfos[recordInfos.size - 1].endTime
            else
                0
            plugin.playRecord(seekRecord, playTimeLabel[0], endTime)
            scrollToRecord(recordInfos, seekRecord)
        }
    }

    /**
     * timeLong is in epoch seconds. With a start date of 86,400,000 ms and timeLong 90,000, the
     * progress is 90,000 − 86,400 = 3,600. The bar is not moved while pressed, so a drag in
     * progress is not overwritten. The label is updated either way.
     */
    fun setProgressTime(timeLong: Long) {
        playTime = formatTime(timeLong * 1000)
        if (!dateSeekBar.isPressed) {
            dateSeekBar.setProgress((timeLong - dateSeekBar.startDate.time / 1000.toLong()).toFloat())
        }
    }

    fun formatTime(timeLong: Long): String {
        return dateFormat.format(Date(timeLong))
    }
    /**
     * With an empty list, this clears the response and shows the empty view, with the buy prompt
     * only when forceEmpty is set and the data is cloud. The alarm list is shown only for cloud
     * data. When startToPlay is set, playback starts at the start of the last record. If the same
     * response object comes in again, only the adapter and clip rects are refreshed. Otherwise a
     * new adapter is built.
     */
    fun updateRecords(listNeedUpdate: Boolean, recordData: RecordResponse, startToPlay: Boolean, forceEmpty: Boolean, emptyIcon: Int) {
        if (listNeedUpdate) {
            showLoading = false
        }
        if (recordData.recordInfos.isEmpty()) {
            recordResponse = null
            showEmpty(forceEmpty && recordData.cloud, integer = emptyIcon)
            return
        }
        setEmptyVisible(false)
        alarmPicList.visibility =
            if (recordData.cloud) View.VISIBLE else View.GONE
        if (listNeedUpdate && startToPlay) {
            // This runs before the adapter is replaced below, so it selects index 0 on whatever
            // adapter is currently attached.
            setSelectedIndex(0)
            val endTime = if (recordData.recordInfos.isNotEmpty())
                recordData.recordInfos[recordData.recordInfos.size - 1].endTime
            else
                0
            val selectRecordInfo =
                recordData.recordInfos[recordData.recordInfos.size - 1]
            dateSeekBar.setProgress((selectRecordInfo.startTime / 1000.toLong() - dateSeekBar.startDate.time / 1000).toFloat())
            playTime = formatTime(selectRecordInfo.startTime)
            plugin.playRecord(recordData.recordInfos[recordData.recordInfos.size - 1], recordData.recordInfos[recordData.recordInfos.size - 1].startTime, endTime)
        }
        // Checks for the same instance, not an equal list, so a new RecordResponse with identical
        // contents still gets a new adapter.
        if (recordResponse === recordData) {
            alarmAdapter?.notifyDataSetChanged()
            dateSeekBar.clearClipRects()
            dateSeekBar.setClipRects(recordData.clipRects)
            return
        }
        dateSeekBar.clearClipRects()
        dateSeekBar.setClipRects(recordData.clipRects)
        recordResponse = recordData
        alarmAdapter = LCAlarmPicRvAdapter(recordData.recordInfos)
        alarmAdapter!!.setOnItemClickListener(itemClickListener)
        alarmPicList.adapter = alarmAdapter
    }

    /**
     * Forwards the click to the plugin only when the tab actually changes. Analytics tracking runs
     * on every click.
     */
    private fun onCloudTabClick(this_: PlaybackBusinessHolder, v: View) {
        if (!this_.cloudSelected) {
            this_.setCloudTabSelected(true)
            this_.plugin.onClick(v)
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * The device-tab counterpart of onCloudTabClick: it forwards only when switching away from
     * cloud, and it always tracks.
     */
    private fun onDeviceTabClick(this_: PlaybackBusinessHolder, v: View) {
        if (this_.cloudSelected) {
            this_.setCloudTabSelected(false)
            this_.plugin.onClick(v)
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * Child 1 of each tab is the underline whose color marks the selected tab. The tab views carry
     * their own lambdas because they must update cloudSelected before the plugin is told.
     */
    init {
        rootView.findViewById<ImageView>(R.id.iv_back_to_live).setOnClickListener(plugin)
        rootView.findViewById<ImageView>(R.id.iv_go_to_alarm_record).setOnClickListener(plugin)
        captureButton.setOnClickListener(plugin)
        talkButton.setOnClickListener(plugin)
        recordButton.setOnClickListener(plugin)
        cloudRecordNull.setOnClickListener(plugin)
        deviceRecordTab.getChildAt(1)
            .setBackgroundColor(inflater.context.resources.getColor(R.color.play_module_cloud_record_tab_bottom_line_bg_unselected))
        cloudRecordTab.setOnClickListener { v: View ->
            onCloudTabClick(this, v)
        }
        deviceRecordTab.setOnClickListener { v: View ->
            onDeviceTabClick(this, v)
        }
        lastDayButton.setOnClickListener(plugin)
        dateText.setOnClickListener(plugin)
        nextDayButton.setOnClickListener(plugin)
        // Lays the alarm pictures out in one horizontal row.
        val linearLayoutManager1 = LinearLayoutManager(alarmPicList.context.applicationContext)
        linearLayoutManager1.orientation = RecyclerView.HORIZONTAL
        alarmPicList.layoutManager = linearLayoutManager1
        vcTalkButton.setOnClickListener(plugin)
        // the record tabs and the alarm pic list are only shown when both cloud checks pass
        var visible = false
        // Both cloud storage in the function config and an authorized user are required.
        if (FunctionConfigProvider.getInstance().isCloudStorageEnable&&ProviderRouter.getUserProvider().isAuthorized()){
           visible = true
        }
        recordTabLayout.visibility =
            if (visible) View.VISIBLE else View.GONE
        alarmPicList.visibility = if (visible) View.VISIBLE else View.GONE
        setCloudTabSelected(true)
        captureButton.setImageResource(R.drawable.play_module_livepreview_mini_screenshot_selector)
        talkButton.setImageResource(R.drawable.play_module_livepreview_mini_speak_selector)
        recordButton.setImageResource(R.drawable.play_module_livepreview_mini_video_selector)
    }

    /**
     * Returns true when the time lies in the closed range [startTime, endTime] and false for a
     * null record. For a record spanning 100–200, the times 100 and 200 both count.
     */
    private fun containsTime(recordInfo: RecordInfo?, timeLong: Long): Boolean {
        return if (recordInfo == null) {
            false
        } else timeLong > recordInfo.startTime && timeLong < recordInfo.endTime || timeLong == recordInfo.startTime || timeLong == recordInfo.endTime
    }

    /**
     * Passing null for integer keeps the current buy text, and an empty text falls back to the
     * default no-records string. Only mode 4 turns the no-right view on. Other modes leave it as
     * it was.
     */
    fun showEmpty(showBuy: Boolean, text: String? = "", integer: Int? = R.string.play_click_to_buy_cloud, mode: Int? = -1) {
        showLoading = false
        setEmptyVisible(true)
        //隐藏报警列表
        //hide alarm pic list
        alarmPicList.visibility = View.GONE
        dateSeekBar.clearClipRects()
        integer?.apply {
            buyCloudText.text = inflater.context.getString(this)
        }
        isShowBuyCloud = showBuy
        emptyText.text =
            if (text.isNullOrEmpty()) inflater.context.getString(R.string.play_module_video_no_records) else text
        recordResponse = null
        // mode 4 shows the no-right view
        if (mode != null && mode == 4) {
            setNoRightVisible(true)
        }
    }

    private fun setEmptyVisible(visible: Boolean) {
        emptyText.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Passes the index to the adapter and redraws it. Callers pass −1 when no record matches.
     */
    private fun setSelectedIndex(index: Int) {
        alarmAdapter?.setSelectedPosition(index)
        alarmAdapter?.notifyDataSetChanged()
    }

    /**
     * First pass finds the earliest start and the latest end. Seek values −1 and −2 return the
     * earliest record, or null for an empty list, without writing playTime. seekPoint is in
     * seconds. Before the earliest start, the earliest record is returned and playTime is left
     * alone. After the latest end, the result is null. Example: with records 10:00–10:05 and
     * 10:20–10:30 and a seek to 10:10, no record contains the time, so the second is chosen
     * because its start is 10 minutes ahead, and playTime becomes 10:20.
     */
    private fun findRecordAt(recordInfos: List<RecordInfo>, seekPoint: Long, playTime: LongArray, startTime: Long): RecordInfo? {
        //查找录像顺序 完全包含时间点的录像->离时间点最近，且在其后的录像
        //find order, if a record completely contains the time point, select it, or select the one nearest after of that.
        var recordToDraw: RecordInfo? = null
        //记录离时间点最近的时间
        //record the minimal distance to time point
        var minDis = endTime

        var firstRecord: RecordInfo? = if (recordInfos.isNotEmpty()) recordInfos[0] else null
        var earliestTime = firstRecord?.startTime ?: endTime
        var latestTime = 0L
        recordInfos.forEach { record ->
            if (record.startTime < earliestTime) {
                firstRecord = record
                earliestTime = record.startTime
            }
            if (record.endTime > latestTime) {
                latestTime = record.endTime
            }
        }
        if (seekPoint == -2L || seekPoint == -1L) {
            // special seek values return the earliest record
            return firstRecord
        }
        if (recordInfos.isEmpty()) {
            return null
        }
        var lastRecord: RecordInfo? = null

        val seekTime = seekPoint * 1000
        if (seekTime < earliestTime) {
            return firstRecord
        } else if (seekTime > latestTime) {
            return lastRecord
        }

        for (r in recordInfos) {
            if (r.startTime - seekTime <= 0 && r.endTime - seekTime >= 0) {
                //点在录像段内
                //if in record fragment
                playTime[0] = seekTime
                return r
            } else {
                val max = r.startTime - seekTime
                // Counts only records that start at or after the seek time and are closer than the
                // best found so far.
                if (max in 0 until minDis) {
                    minDis = max
                    playTime[0] = r.startTime
                    recordToDraw = r
                }
            }
        }

        if (recordToDraw != null) {
            //点在录像段前
            //if before a record fragment
            lastRecord = if (recordToDraw.endTime < seekTime) {
                //找到的录像段在时间点之前结束,就忽略之
                //ignore this record if it ends before the time point
                null
            } else
                recordToDraw
        }
        return lastRecord
    }

    /**
     * Does nothing without an adapter. The chosen record is selected and scrolled to only if some
     * record's start falls inside it. A null record always ends with the selection cleared to −1.
     */
    private fun scrollToRecord(recordInfos: List<RecordInfo>, record: RecordInfo?) {
        alarmAdapter?.run {
            if (recordInfos.isEmpty()) {
                setSelectedIndex(-1)
            } else {
                run {
                    recordInfos.forEach {
                        if (containsTime(record, it.startTime)) {
                            val i = getAlarmPicPosition(record!!)
                            alarmPicList.scrollToPosition(i)
                            setSelectedIndex(i)
                            return@run
                        }
                    }
                    setSelectedIndex(-1)
                }
            }
        }
    }

    fun setTalkSelected(selected: Boolean) {
        talkButton.isSelected = selected
    }

    fun setTalkEnabled(enabled: Boolean) {
        talkButton.isEnabled = enabled
    }

    fun setRecordSelected(selected: Boolean) {
        recordButton.isSelected = selected
    }

    override fun getHostView(): View {
        return rootView
    }

    /**
     * Returns false when there is no adapter or record, when the record is not in the adapter,
     * when it is already the last item, or when the next item is a cloud entry with id −1. For
     * example, with 5 items a record at index 4 gives 4 ≥ 4, so the method returns false.
     * Otherwise the next item is played from its start, and the last item's endTime is passed as
     * the end.
     */
    fun playNextRecord(record: RecordInfo?): Boolean {
        if (alarmAdapter == null || record == null) {
            return false
        }
        val index = alarmAdapter!!.getAlarmPicPosition(record)
        LogUtils.debug("PlaybackBusnessHolder", "playNextRecordInfo:$index")
        if (index < 0 || index >= alarmAdapter!!.itemCount - 1) {
            return false
        }
        val recordInfo = alarmAdapter!!.getItem(index + 1)
        if (recordInfo != null && recordInfo.isCloud && recordInfo.id == -1L) {
            //下一项是id为-1的云录像
            //next item is a cloud entry with id -1
            return false
        }

        val endTime = alarmAdapter!!.getItem(alarmAdapter!!
            .itemCount - 1)?.endTime ?: 0
        if (recordInfo != null) {
            setSelectedIndex(index + 1)
        }
        plugin.playRecord(recordInfo, recordInfo?.startTime
            ?: 0, endTime, false)
        return true
    }

    fun setVcTalkImage(resourceId: Int) {
        vcTalkButton.setImageResource(resourceId)
    }

    /**
     * Gives the chosen tab's underline color c10 and the other tab the unselected color, and sets
     * isSelected so the selector drawables follow. It also records the choice that the tab click
     * handlers check.
     */
    fun setCloudTabSelected(selected: Boolean) {
        if (selected) {
            cloudRecordTab.getChildAt(1)
                .setBackgroundColor(inflater.context.resources.getColor(R.color.c10))
            deviceRecordTab.getChildAt(1)
                .setBackgroundColor(inflater.context.resources.getColor(R.color.play_module_cloud_record_tab_bottom_line_bg_unselected))
            cloudRecordTab.isSelected = true
            deviceRecordTab.isSelected = false
        } else {
            deviceRecordTab.getChildAt(1)
                .setBackgroundColor(inflater.context.resources.getColor(R.color.c10))
            cloudRecordTab.getChildAt(1)
                .setBackgroundColor(inflater.context.resources.getColor(R.color.play_module_cloud_record_tab_bottom_line_bg_unselected))
            cloudRecordTab.isSelected = false
            deviceRecordTab.isSelected = true
        }
        this.cloudSelected = selected
    }

    fun setDeviceSn(deviceSnCode: String) {
        alarmAdapter?.setDeviceSn(deviceSnCode)
        alarmAdapter?.notifyDataSetChanged()
    }

    /**
     * The no-right view and the date row are always shown opposite each other. Both views are
     * looked up again on every call.
     */
    fun setNoRightVisible(nightMode:Boolean){
        val noRight = rootView.findViewById<View>(R.id.record_no_right)
        noRight.visibility = if (nightMode) View.VISIBLE else View.GONE
        val dateLayout = rootView.findViewById<View>(R.id.ll_date_layout)
        dateLayout.visibility = if (nightMode) View.GONE else View.VISIBLE
        recordNoRight = nightMode
    }

    override fun onScaleChanging(seekBar: DateSeekBar?) {

    }

    /**
     * This property is initialized after the init block, so it can be used only once construction
     * is done, as updateRecords does. Out-of-range positions are ignored. A tapped item moves the
     * bar and the label to its start. When containsTime fails, playRecord gets a null record with
     * zero times and the selection is cleared.
     */
    private val itemClickListener: LCAlarmPicRvAdapter.OnItemClickListener = object : LCAlarmPicRvAdapter.OnItemClickListener {
        override fun onItemClick(itemView: View?, position: Int) {
            alarmAdapter?.run {
                if (itemCount == 0 || position >= itemCount || position < 0) {
                    return
                }

                // The end bound is the endTime of the last adapter item, or 0 if that item is
                // null.
                val endTime = getItem(itemCount - 1)?.endTime ?: 0

                val recordInfo = getItem(position)
                recordInfo?.apply {
                    dateSeekBar.setProgress((startTime / 1000 - dateSeekBar.startDate.time / 1000).toFloat())
                    playTime = formatTime(startTime)
                    if (containsTime(this, startTime)) {
                        plugin.playRecord(this, startTime, endTime)
                        alarmPicList.scrollToPosition(position)
                        setSelectedIndex(position)
                    } else {
                        plugin.playRecord(null, 0, 0)
                        setSelectedIndex(-1)
                    }
                }
            }
        }
    }
    companion object {

    }
}

/*
 * Builds the landscape playback overlay. It inflates the layout, sends button and toolbar taps to
 * PlaybackPlugin, and lazily creates a DateSeekBar inside the bottom toolbar. The plugin sets the
 * day with setQueryDate and then passes recordings to setRecordResponse, which draws their clip
 * rects and keeps the response. When the user seeks, onDelayedSeek picks a recording with
 * findRecordInfo and asks the plugin to play it. A record tab mode swaps the regular controls for
 * the right button layout. An auto-hide timer, kept in the inherited tasks map, shows the overlay
 * and hides it again unless that mode is on.
 */
package com.mm.android.iot_play_module.plugin.view_holder.playback

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.mm.android.iot_play_module.R
import com.mm.android.iot_play_module.entity.RecordResponse
import com.mm.android.iot_play_module.liveplaybackmix.DateSeekBar
import com.mm.android.iot_play_module.plugin.playback.PlaybackPlugin
import com.mm.android.iot_play_module.ui.HorizontalToolBar
import com.mm.android.mobilecommon.dialog2.AutoHideTimer
import com.mm.android.mobilecommon.dialog2.ConfigurableView
import com.mm.android.mobilecommon.entity.RecordInfo
import com.mm.android.mobilecommon.utils.DateUtils
import com.mm.android.oemconfigmodule.config.FunctionConfigProvider
import com.mm.android.unifiedapimodule.ProviderRouter
import com.mm.base.play_commponent.ui.SpeedImageView
import com.mm.common_view.delegate.textDelegate
import com.mm.common_view.delegate.visibilityDelegate
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import java.util.Calendar
import java.util.Date

/**
 * Implements OnDateSeekListener so the seek bar it creates reports back here; plugin must accept
 * view clicks, toolbar control and playRecord calls.
 */
class PlaybackLandViewHolder(
    private val plugin: PlaybackPlugin,
    private val inflater: LayoutInflater,
    group: ViewGroup?,
) :
    ConfigurableView(), DateSeekBar.OnDateSeekListener {
    private val rootView: View =
        inflater.inflate(
            R.layout.iot_play_module_playback_land_view_holder,
            group,
            false
        )

    private val lockButton: ImageView = rootView.findViewById(R.id.iv_landscape_lock)

    private val recordTabButton: ImageView = rootView.findViewById(R.id.iv_landscape_record_tab)

    private val speedButton: SpeedImageView = rootView.findViewById(R.id.iv_landscape_speed_change)

    private val bottomToolBar: HorizontalToolBar =
        rootView.findViewById(R.id.playback_land_bottom_toolbar)

    private val shareButton: ImageView = rootView.findViewById(R.id.iv_landscape_preview_share)

    private val rightButtonLayout: ViewGroup =
        rootView.findViewById(R.id.live_preview_landscape_right_button_layout)

    private val titleLayout: ViewGroup = rootView.findViewById(R.id.playback_landscape_title_layout)

    /**
     * isVisible is backed by a delegate built on rootView; the auto-hide timer and
     * refreshFloatToolBar both set it.
     */
    private val visibleDelegate = rootView.visibilityDelegate(this, ::isVisible)
    var isVisible: Boolean by visibleDelegate

    /**
     * Re-evaluated on every read, so the record tab button follows the current cloud storage
     * setting and authorization whenever the controls are restored.
     */
    private val recordTabEnabled: Boolean
        get() =
            FunctionConfigProvider.getInstance().isCloudStorageEnable() && ProviderRouter.getUserProvider().isAuthorized()

    private val titleDelegate =
        rootView.findViewById<TextView>(R.id.tv_landscape_title).textDelegate(this, ::titleName)
    var titleName: String by titleDelegate

    /**
     * True while record tab mode is on. It stops the timer from hiding the overlay and makes
     * refreshFloatToolBar close the mode instead of toggling visibility.
     */
    private var recordTabActive: Boolean = false

    /**
     * Sentinel seek times: for either one, findRecordInfo returns the earliest recording without
     * setting a start time.
     */
    private val unsetValue: Long = -2
    private val unknownValue: Long = -1

    /**
     * Epoch milliseconds of 23:59:59.000 on the queried day, set by setQueryDate and 0 before
     * that. findRecordInfo uses it as the bound when there are no recordings and as the starting
     * nearest-gap value.
     */
    private var queryEndTime: Long = 0

    /**
     * Last non-empty response; null before any or after an empty one, which makes onDelayedSeek do
     * nothing.
     */
    private var recordResponse: RecordResponse? = null


    /**
     * Created on first use by updateProgress, setQueryDate or setRecordResponse. On creation it
     * adds itself to the bottom toolbar's seek bar container and registers this holder as its
     * listener.
     */
    private val dateSeekBar: DateSeekBar by lazy {
        (DateSeekBar(inflater.context).apply {
            setThumbColor(inflater.context.resources.getColor(R.color.c10))
            setScaleTextColor(inflater.context.resources.getColor(R.color.c52))
            // ANDing with 0x80ffffff keeps the RGB bits and turns an opaque alpha of 0xFF into
            // 0x80, so the scale is drawn about half transparent.
            setScaleColor(inflater.context.resources.getColor(R.color.c52) and 0x80ffffff.toInt())
            setFillColor(inflater.context.resources.getColor(R.color.c54))
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
            ).apply {
                width = LinearLayout.LayoutParams.MATCH_PARENT
                height = LinearLayout.LayoutParams.MATCH_PARENT
            }
            bottomToolBar.dataSeekBar.addView(this)
            setOnSeekBarChangeListener(this@PlaybackLandViewHolder)
        })
    }

    private val shareTextView: TextView = rootView.findViewById(R.id.tv_landscape_preview_device_share)

    private val shortcutTextView: TextView = rootView.findViewById(R.id.tv_landscape_preview_shortcut)

    init {
        titleName = rootView.context.getString(R.string.p2p_play_back_title)

        rootView.findViewById<ImageView>(R.id.iv_landscape_preview_back)
            .setOnClickListener(plugin)

        lockButton.setOnClickListener(plugin)
        recordTabButton.setOnClickListener(plugin)
        speedButton.setOnClickListener(plugin)
        bottomToolBar.setToolBarControl(plugin)

        speedButton.setImageLevel(1f)

        bottomToolBar.setLive(false)
        bottomToolBar.setDefinitionVisible(false)
        // the landscape bar has no four-split or speed item: speed is speedButton here

        shareTextView.setOnClickListener { shareTextView ->
            setRecordTabMode(false)
            // Share and shortcut taps first leave record tab mode, so the regular controls are
            // back before the plugin handles the tap.
            plugin.onClick(shareTextView)
            SensorsDataAutoTrackHelper.trackViewOnClick(shareTextView)
        }
        shortcutTextView.setOnClickListener { shortcutTextView ->
            setRecordTabMode(false)
            plugin.onClick(shortcutTextView)
            SensorsDataAutoTrackHelper.trackViewOnClick(shortcutTextView)
        }

        shareButton.setOnClickListener { shareButton->
            setRecordTabMode(true)
            SensorsDataAutoTrackHelper.trackViewOnClick(shareButton)
        }

        // Stored under TIMER_REFRESH_TOOLBAR so refreshFloatToolBar can find it. onStart shows the
        // overlay and onFinish hides it, with 3000 as the duration given to AutoHideTimer.
        timers()[TIMER_REFRESH_TOOLBAR] =
            AutoHideTimer(3000, object : AutoHideTimer.AutoHideListener {
                override fun onStart() {
                    isVisible = true
                }

                override fun onFinish() {
                    // While record tab mode is on, the overlay stays up when the timer ends.
                    if (!recordTabActive) {
                        isVisible = false
                    }
                }
            })

        recordTabButton.visibility = if (recordTabEnabled) View.VISIBLE else View.GONE

    }

    fun getBottomToolBar() = bottomToolBar

    fun getShareTextView() = shareTextView

    fun getLockButton() = lockButton

    fun getRecordTabButton() = recordTabButton

    fun getSpeedButton() = speedButton


    override fun getHostView(): View {
        return rootView
    }

    /**
     * Alias for the tasks map inherited from ConfigurableView, where the auto-hide timer lives.
     */
    private fun timers() = tasks

    /**
     * time is in seconds, and progress is seconds past the bar's start date: with a midnight
     * start, midnight plus 3600 s gives 3600. The update is skipped while the bar is pressed so a
     * drag is not overwritten.
     */
    fun updateProgress(time: Long) {
        if (!dateSeekBar.isPressed) {
            dateSeekBar.setProgress((time - dateSeekBar.getStartDate().time / 1000).toFloat())
        }

    }

    /**
     * Changes the caller's Date in place to local midnight before handing it to the bar, then
     * keeps 23:59:59.000 of that day as queryEndTime. For today the thumb moves to now, so 14:30
     * gives progress 52200. Old clip rects are cleared until setRecordResponse brings new ones.
     */
    fun setQueryDate(startDate: Date) {
        val calendar = Calendar.getInstance()
        calendar.time = startDate
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0

        startDate.time = calendar.timeInMillis

        dateSeekBar.setStartDate(startDate)

        calendar[Calendar.HOUR_OF_DAY] = 23
        calendar[Calendar.MINUTE] = 59
        calendar[Calendar.SECOND] = 59
        calendar[Calendar.MILLISECOND] = 0

        queryEndTime = calendar.timeInMillis
        if (DateUtils.isToday(calendar)) {
            updateProgress(System.currentTimeMillis() / 1000)
        }

        dateSeekBar.clearClipRects()
    }

    /**
     * An empty list drops the stored response and leaves the bar blank. Otherwise the clip rects
     * are redrawn and the response becomes the one onDelayedSeek searches.
     */
    fun setRecordResponse(isAdd: Boolean, response: RecordResponse) {
        if (response.recordInfos.isEmpty()) {
            recordResponse = null
            dateSeekBar.clearClipRects()
        } else {
            if (recordResponse === response) {
                dateSeekBar.clearClipRects()
                dateSeekBar.setClipRects(response.clipRects)
            } else {
                dateSeekBar.clearClipRects()
                dateSeekBar.setClipRects(response.clipRects)
                recordResponse = response
            }
        }
    }

    /**
     * Picks the recording for seekTime, given in seconds, and writes the playback start in
     * milliseconds to startTime[0]; that slot is left untouched when the earliest recording or
     * null is returned. Sentinels and seeks before the earliest start return the earliest-starting
     * recording, and seeks past the latest end return null. A seek inside a recording returns it
     * with the seek time as start, and a seek in a gap returns the next recording with its start.
     * Example: recordings at 1000–2000 s and 3000–4000 s with seek 2500 return the second, with
     * startTime[0] = 3000000.
     */
    private fun findRecordInfo(
        recordInfos: MutableList<RecordInfo>,
        seekTime: Long,
        startTime: LongArray,
        currentTime: Long
    ): RecordInfo? {
        var record: RecordInfo? = null

        // 计算录像的最小值，最大值
        var maxTime = queryEndTime
        var minTime = queryEndTime
        // With no recordings both bounds stay at queryEndTime and record stays null.
        if (recordInfos.isNotEmpty()) {
            record = recordInfos[0]

            var temp = record.startTime
            for (r in recordInfos) {
                if (r.startTime < temp) {
                    record = r
                    temp = r.startTime
                }

            }

            minTime = temp

            // maxTime starts from the last entry's end and is raised by any later end, so the list
            // need not be sorted.
            temp = recordInfos[recordInfos.size - 1].endTime
            maxTime = temp
            for (recordInfo in recordInfos) {
                if (recordInfo.endTime > temp) {
                    temp = recordInfo.endTime
                    maxTime = temp
                }

            }
        }

        if (seekTime == unsetValue || seekTime == unknownValue) {
            return record
        }

        if (recordInfos.isNotEmpty()) {
            // seekTime is in seconds while recording times are in milliseconds.
            val realTime = seekTime * 1000
            if (realTime < minTime) {
                return record
            } else if (realTime > maxTime) {
                return null
            }

            // 根据选择的时间在录像list中找
            var startDiff = queryEndTime
            for (recordInfo in recordInfos) {
                // 相同直接返回
                if (recordInfo.startTime - realTime <= 0 && recordInfo.endTime - realTime >= 0) {
                    startTime[0] = realTime
                    return recordInfo
                }
                val curDiff = recordInfo.startTime - realTime

                // 找距离当前时间最近的录像
                if (curDiff in 0..<startDiff) {
                    startDiff = curDiff
                    startTime[0] = recordInfo.startTime
                    record = recordInfo
                }
            }
            // Drops the earliest-recording fallback when no later recording was found and it ended
            // before the seek.
            if (record != null) {
                if (record.endTime < realTime) {
                    record = null
                }

            }
        }



        return record
    }


    /**
     * Opening hides the title, bottom toolbar, lock and record tab button and shows the right
     * button layout. Closing reverses this, showing the record tab button only if recordTabEnabled
     * holds at that moment.
     */
    fun setRecordTabMode(isOpen: Boolean) {
        if (isOpen) {
            titleLayout.visibility = View.GONE
            bottomToolBar.visibility = View.GONE
            lockButton.visibility = View.GONE
            recordTabButton.visibility = View.GONE
            rightButtonLayout.visibility = View.VISIBLE
        } else {
            titleLayout.visibility = View.VISIBLE
            bottomToolBar.visibility = View.VISIBLE
            lockButton.visibility = View.VISIBLE
            recordTabButton.visibility = if (recordTabEnabled) View.VISIBLE else View.GONE
            rightButtonLayout.visibility = View.GONE
        }
        recordTabActive = isOpen
    }


    fun isRecordTabActive():Boolean{
        return recordTabActive
    }


    fun setSpeedButtonVisible(isVisible: Boolean) {
        this.speedButton.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * Only onDelayedSeek reacts to the seek bar; these callbacks do nothing.
     */
    override fun onScaleChanging(seekBar: DateSeekBar?) {

    }

    override fun onScaleEnd(seekBar: DateSeekBar?, scale: Float) {

    }

    override fun onProgressChanged(seekBar: DateSeekBar?, progress: Long, x: Float, y: Float) {

    }

    override fun onTouchStart(seekBar: DateSeekBar?, x: Float, y: Float) {

    }

    override fun onTouchEnd(seekBar: DateSeekBar) {

    }

    /**
     * Runs only while a response is stored. recordInfo may be null, and startTimeArray[0] stays 0
     * when findRecordInfo does not set it. endLimit is the end of the list's last entry, not
     * necessarily the latest end.
     */
    override fun onDelayedSeek(
        seekBar: DateSeekBar,
        seekTime: Long,
        state: Int
    ) {
        recordResponse?.run {
            val startTimeArray = LongArray(1)
            val recordInfo =
                findRecordInfo(recordInfos, seekTime, startTimeArray, dateSeekBar.startDate.time)
            val endLimit = if (recordInfos.isNotEmpty()) {
                this.recordInfos[this.recordInfos.size - 1].endTime
            } else {
                0L
            }

            plugin.playRecord(
                recordInfo,
                startTimeArray[0],
                endLimit
            )
        }

    }


    /**
     * With record tab mode on, a call only closes it. Otherwise the timer is stopped: a hidden
     * overlay gets a restarted timer, which shows it until the timer ends, and a visible overlay
     * is hidden at once.
     */
    override fun refreshFloatToolBar() {
        if (recordTabActive) {
            setRecordTabMode(false)
        }else{
            (timers()[TIMER_REFRESH_TOOLBAR] as? AutoHideTimer?)?.stop()
            if (!isVisible){
                (timers()[TIMER_REFRESH_TOOLBAR] as? AutoHideTimer?)?.start()
            }else{
                isVisible = false
            }
        }
    }


    companion object {
        const val TIMER_REFRESH_TOOLBAR = "RefreshFloatToolBar"
    }

}

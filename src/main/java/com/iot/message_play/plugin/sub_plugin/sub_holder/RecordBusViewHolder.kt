/*
 * Runs the recorded-video panel of a player. It inflates one layout and keeps three views in step:
 * a vertical time seek bar, a list of record segments positioned by a scroll helper, and a
 * three-column grid of records. A caller passes query results to bindRecordResponse, which builds
 * the adapters, sets the seek bar's start date and then positions everything through onPlayerTime.
 * Later player ticks call onPlayerTime again. Gestures on the seek bar, list or grid resolve a
 * time to a record through the list adapter, select it in both adapters and ask the
 * PlaybackListener to play or stop. The list or grid choice is stored in DataStore under
 * KEY_LIST_MODE (0 list, 1 grid), and the show methods swap between loading, error and content
 * layouts.
 */
package com.iot.message_play.plugin.sub_plugin.sub_holder

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.kotlinlib.base.FloatToolBarBase
import com.iot.message_play.R
import com.iot.message_play.bean.RecordResponse
import com.iot.message_play.plugin.adapter.LCRecordAdapter
import com.iot.message_play.plugin.adapter.LCRecordGridAdapter
import com.iot.message_play.plugin.listener.PlayStateListener
import com.iot.message_play.ui.DragConstraintLayout
import com.iot.message_play.ui.MoveConstrainLayout
import com.iot.message_play.ui.MoveRecyclerView
import com.iot.message_play.ui.TimelineController
import com.iot.message_play.ui.VerticalDateSeekBar
import com.iot.message_play.ui.holder.CloudRecordGridContentHolder
import com.iot.message_play.utils.PlaybackListener
import com.iot.message_play.utils.VericalRecyclerViewScrollHelper
import com.mm.android.mobilecommon.entity.RecordInfo
import com.mm.android.mobilecommon.utils.DataStore
import com.mm.android.mobilecommon.utils.DateUtils
import com.mm.android.mobilecommon.utils.LogUtils
import com.mm.android.mobilecommon.widget.roll.BaseViewHolder
import com.mm.android.mobilecommon.widget.roll.GridLayoutConfig
import com.mm.android.unifiedapimodule.ProviderRouter
import com.mm.base.play_commponent.cache.LCMediaChannel
import com.mm.base.play_commponent.entity.RecordSegment
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Most toolbar buttons send their clicks straight to plugin. This class handles only the
 * playback-type toggle, the list or grid switch and the two zoom buttons in its own onClick, and
 * grid taps arrive through onItemClick.
 */
class RecordBusViewHolder(plugin: View.OnClickListener, inflater: LayoutInflater, group: ViewGroup?) :
    FloatToolBarBase(),
    View.OnClickListener, BaseViewHolder.OnItemClickListener {

    /**
     * Kept so that showErrorByCode can make the error text clickable and onClick can forward the
     * playback-type toggle after changing its state.
     */
    private val pluginClickListener = plugin

    /**
     * Inflated without attaching to group, so the caller must add it to the hierarchy. Every view
     * in this class is looked up from this root with findViewById on each use.
     */
    val rootView: View = inflater.inflate(
        R.layout.lc_message_play_plugin_record_bus_viewholder, group,
        false
    )

    /**
     * One formatter is shared by every formatTime call and uses the device's default locale and
     * time zone.
     */
    private val mDateFormat = SimpleDateFormat("HH:mm:ss", Locale.getDefault())

    /**
     * One Date is reused by formatTime, so a new Date is not created on each time-label update.
     */
    private val mDateTvTime: Date = Date()

    /**
     * Writes the epoch milliseconds into the shared Date and formats only the local clock time. A
     * timestamp that falls at 14:05:09 local time gives "14:05:09", and the day is dropped.
     */
    private fun formatTime(timeMillis: Long): String {
        mDateTvTime.time = timeMillis
        return mDateFormat.format(mDateTvTime)
    }

    //录像
    private var calendarDate: Date = Date() //当前日期
    /**
     * Created only once, by initScrollHelper on the first bind that has records. It stays null
     * before then, so every use goes through a safe call and does nothing while it is null.
     */
    private var scrollHelper: VericalRecyclerViewScrollHelper? = null
    /**
     * All time-to-record lookups go through this adapter (findRecordAt, indexOfRecord,
     * getRecordInfo). Its positions are also passed to the grid adapter by setSelectedPosition.
     */
    private var recordAdapter: LCRecordAdapter? = null //recyclerview
    var gridAdapter: LCRecordGridAdapter? = null //九宫格mode
    /**
     * When the most recent record is a cloud record, bindRecordResponse uses this flag to enable
     * the edit icon.
     */
    private var hasCloudManager: Boolean = false
    /**
     * The record the player last reported. Each seek path first checks whether the target time
     * lies inside it, so it can skip the adapter lookup and the extra list scroll.
     */
    private var currentRecordInfo: RecordInfo? = null
    private var timelineController: TimelineController? = null
    private var currentTimeMillis: Long = System.currentTimeMillis()
    /**
     * Read by canToggleMode when its argument is false. It is changed only through
     * setPlaybackTypeSelected.
     */
    private var playbackTypeSelected: Boolean = false

    /**
     * Receives play and stop requests from the seek handlers and item taps. release clears it, and
     * after that those requests are silently dropped.
     */
    private var playbackListener: PlaybackListener? = null

    /**
     * Told whenever the timeline is shown or hidden because of user or live-state changes.
     */
    private var controlListener: PlayStateListener? = null

    /**
     * Compared by identity in bindRecordResponse. Passing the same instance again only refreshes
     * the adapters and does not rebuild them.
     */
    private var recordResponse: RecordResponse? = null

    private var configuration: Configuration? = null

    /**
     * Kept so that a later initGridRecyclerView call can remove the previous listener before
     * adding a new one.
     */
    private var scrollListener: RecyclerView.OnScrollListener? = null

    init {

        rootView.findViewById<Button>(R.id.open_cloud_button).setOnClickListener(plugin)
        // The initial thumb position of 84 matches the 84dp top offset that initScrollHelper gives
        // the list. onDragReleased later keeps both in step, with the thumb in dp and the list
        // offset in px.
        rootView.findViewById<VerticalDateSeekBar>(R.id.record_seekbar).thumbY = 84
        rootView.findViewById<TextView>(R.id.iot_tv_calendar_record).setOnClickListener(plugin)
        rootView.findViewById<TextView>(R.id.playback_calendar_tv).setOnClickListener(plugin)
        // The playback-type toggle, the list switch and the zoom buttons use this class as
        // listener. The other controls above and below go straight to plugin.
        rootView.findViewById<ImageView>(R.id.playback_type_selected).setOnClickListener(this)
        rootView.findViewById<TextView>(R.id.back_to_the_live).setOnClickListener(plugin)
        rootView.findViewById<ImageView>(R.id.record_edit_iv).setOnClickListener(plugin)
        rootView.findViewById<ImageView>(R.id.icon_filter).setOnClickListener(plugin)
        rootView.findViewById<TextView>(R.id.playback_time_text).setOnClickListener(plugin)
        rootView.findViewById<ImageView>(R.id.iot_record_date_pre)
            .setOnClickListener(plugin)
        rootView.findViewById<ImageView>(R.id.iot_record_date_next)
            .setOnClickListener(plugin)
        // Setting a listener makes the loading overlay clickable, so taps on it are consumed and
        // do not reach the views beneath. The handler only reports the click to analytics.
        rootView.findViewById<FrameLayout>(R.id.record_loading_bar_parant)
            .setOnClickListener { v ->
                trackClick(v)
            }
        rootView.findViewById<ImageView>(R.id.iv_switch_list)
            .setOnClickListener(this)
        rootView.findViewById<TextView>(R.id.tv_handle_add)
            .setOnClickListener(this)
        rootView.findViewById<TextView>(R.id.tv_handle_reduce)
            .setOnClickListener(this)
        rootView.findViewById<VerticalDateSeekBar>(R.id.record_seekbar).isZoomEnable = true

        rootView.findViewById<VerticalDateSeekBar>(R.id.record_seekbar).setOnSeekBarChangeListener(object :
            VerticalDateSeekBar.OnSeekBarChangeListener {
            // Keeps the zoom buttons in step with the seek bar's scale. The plus button turns off
            // at "LEVEL_4" and the minus button at "LEVEL_0", so for example a pinch to the
            // deepest level greys out only the plus button.
            override fun onScaling(seekBar: VerticalDateSeekBar) { //缩放
                LogUtils.debug("RecordBusViewHolder", "onStartZoom")
                rootView.findViewById<TextView>(R.id.tv_handle_add).apply {
                    isEnabled = rootView.findViewById<VerticalDateSeekBar>(
                        R.id.record_seekbar
                    ).getScaleLevel() != "LEVEL_4"
                }
                rootView.findViewById<TextView>(R.id.tv_handle_reduce).apply {
                    isEnabled = rootView.findViewById<VerticalDateSeekBar>(
                        R.id.record_seekbar
                    ).getScaleLevel() != "LEVEL_0"
                }
            }

            // l is in seconds. The handler either keeps playing inside currentRecordInfo or finds
            // the record under the thumb, scrolls the list to it, selects it and asks the listener
            // to play. When no record covers the time, it clears the selection and stops playback.
            override fun onThumbYChanged(
                seekBar: VerticalDateSeekBar,
                l: Long,
                i: Int,
                z: Boolean
            ) { //seekbar移动
                // Same-record shortcut: if the thumb is still inside the current record, there is
                // no lookup and no extra scroll.
                currentRecordInfo?.apply {
                    // 相同的录像片段，不用查找，不用scrollHelper滑动，
                    // 只需更新seekBar进度

                    val mills = l * 1000// 换算毫秒值
                    // Record bounds are in milliseconds. For example, l = 1,150 gives 1,150,000
                    // ms, which lies inside a record from 1,000,000 to 1,600,000.
                    if (mills in startTime..endTime) {
                        LogUtils.debug(
                            "zp_test_stoptracking",
                            "curRecordInfo_no_define,isChanged == $z"
                        )
                        // The player is moved only when z is true. Otherwise the return below
                        // still skips the lookup path.
                        if (z) {
                            recordAdapter?.apply {
                                handlePlayerTime(
                                    l,
                                    currentRecordInfo!!,
                                    indexOfRecord(currentRecordInfo!!), true
                                )
                                playbackListener?.apply {
                                    playRecordInfo(currentRecordInfo!!, mills, z, true)
                                }
                            }
                        }
                        return
                    }
                }
                // One-element out-parameter that findRecordAt fills. Its value is passed unchanged
                // to playRecordInfo as the start point.
                val timeOffest = LongArray(1)
                val record = recordAdapter
                    ?.findRecordAt(l, timeOffest, false)
                record?.apply {
                    recordAdapter?.apply {
                        // Fraction of the record already elapsed. With start 1,000,000 ms, end
                        // 1,600,000 ms and l = 1,150, the result is 150,000 / 600,000 = 0.25.
                        val timeRatio =
                            ((l * 1000) - record.startTime) * 1.0 / (record.endTime - record.startTime)
                        LogUtils.debug(
                            "RecordBusViewHolder",
                            "startTime:" + record.startTime + ",offset:" + timeRatio
                        )
                        val position = indexOfRecord(record)
                        // The scroll helper takes the remaining fraction, so 0.25 elapsed becomes
                        // an offset of 0.75. onItemClick uses 1.0 to mean the start of a record.
                        scrollHelper?.scrollToPositionWithOffset(
                            position,
                            1 - timeRatio, false
                        )
                        setSelectedPosition(position)

                        playbackListener?.playRecordInfo(record, timeOffest[0], z, true)
                    }

                } ?: run {
                    // No record covers this time: the highlight is removed from both adapters and
                    // playback is stopped.
                    if (recordAdapter != null) {
                        setSelectedPosition(-1)
                    }
                    playbackListener?.stopPlayback()
                }
            }


            // Shows the zoom buttons again, which onTimeChanged hides while the user moves the
            // bar.
            override fun onTouchUp(seekBar: VerticalDateSeekBar) { //手指离开
                LogUtils.debug("RecordBusViewHolder", "onStopTouch")

                rootView.findViewById<RelativeLayout>(R.id.rl_handle_add_reduce).apply {
                    rootView.findViewById<RelativeLayout>(R.id.rl_handle_add_reduce).visibility =
                        View.VISIBLE
                }
            }

            // Same resolution as onThumbYChanged, but it runs only when the release comes from the
            // user, that is when z is true. Programmatic releases are ignored entirely.
            override fun onDelayedRelease(
                seekBar: VerticalDateSeekBar,
                l: Long,
                i: Int,
                z: Boolean
            ) {

                if (!z) return
                // seekBar移动时间轴只是定位
                currentRecordInfo?.apply {
                    // 相同的录像片段，不用查找，不用scrollHelper滑动，
                    // 只需更新seekBar进度

                    val mills = l * 1000// 换算毫秒值
                    if (mills in startTime..endTime) {
                        LogUtils.debug(
                            "zp_test_stoptracking",
                            "curRecordInfo_no_define,isChanged == $z"
                        )
                        if (z) {
                            recordAdapter?.apply {
                                handlePlayerTime(
                                    l,
                                    currentRecordInfo!!,
                                    indexOfRecord(currentRecordInfo!!), true
                                )
                                playbackListener?.apply {
                                    playRecordInfo(currentRecordInfo!!, mills, z, true)
                                }
                            }
                        }
                        return
                    }
                }
                // The record is looked up by the time in seconds, exactly as in onThumbYChanged.
                val timeOffest = LongArray(1)
                val record = recordAdapter
                    ?.findRecordAt(l, timeOffest, false)
                record?.apply {
                    recordAdapter?.apply {
                        val timeRatio =
                            ((l * 1000) - record.startTime) * 1.0 / (record.endTime - record.startTime)
                        LogUtils.debug(
                            "RecordBusViewHolder",
                            "startTime:" + record.startTime + ",offset:" + timeRatio
                        )
                        val position = indexOfRecord(record)
                        scrollHelper?.scrollToPositionWithOffset(
                            position,
                            1 - timeRatio, false
                        )
                        setSelectedPosition(position)

                        // Passes the offset that findRecordAt filled, not the raw thumb time.
                        playbackListener?.playRecordInfo(record, timeOffest[0], z, true)
                    }

                } ?: run {
                    // As in the other seek paths, a time that no record covers clears the
                    // selection and stops playback.
                    if (recordAdapter != null) {
                        setSelectedPosition(-1)
                    }
                    playbackListener?.stopPlayback()
                }

            }

            // curMillSeconds is in milliseconds, unlike l in the handlers above. This path only
            // updates the time label, reveals the timeline when the user moved it, and scrolls the
            // list. It never starts or stops playback.
            override fun onTimeChanged(seekBar: VerticalDateSeekBar,
                                       curMillSeconds: Long,
                                       xPosition: Float,
                                       yPosition: Float,
                                       isChanged: Boolean) {
                LogUtils.debug(
                    "RecordBusViewHolder",
                    "onProgressChanged, curMillSeconds:$curMillSeconds ,xPosition:$xPosition, yPosition:$yPosition,isChanged:$isChanged"
                )
                // Refreshes the time label. updatePlaybackTime leaves the label alone while the
                // timeline is being dragged.
                updatePlaybackTime(curMillSeconds)
                if (isChanged) {
                    showTimeline()
                    controlListener?.onTimelineShow(true)
                }
                // Labelled block: return@timeLine leaves only this block, so the zoom-button
                // hiding below still runs for in-record times.
                run timeLine@{
                    currentRecordInfo?.apply {
                        // 先查看当前是不是在请求录像片段的开始和结束时间内
                        // 相同的录像片段，不用查找，不用scrollHelper滑动

                        if (curMillSeconds in startTime..endTime) {
                            LogUtils.debug(
                                "zp_test_stoptracking",
                                "curRecordInfo_no_define,isChanged == $isChanged"
                            )
                            if (isChanged) {
                                recordAdapter?.apply {
                                    // Converts back to seconds because handlePlayerTime takes
                                    // seconds and multiplies by 1000 itself.
                                    val position = indexOfRecord(currentRecordInfo!!)
                                    handlePlayerTime(
                                        curMillSeconds / 1000,
                                        currentRecordInfo!!,
                                        position, true
                                    )
                                }
                            }
                            return@timeLine
                        }
                    }

                    val timeOffest = LongArray(1)
                    // findRecordAt takes seconds, so the milliseconds are divided by 1000 first.
                    val record = recordAdapter
                        ?.findRecordAt(curMillSeconds / 1000, timeOffest, false)
                    record?.apply {
                        recordAdapter?.apply {
                            // Both values are already in milliseconds here, so no ×1000 is needed.
                            // For example, 1,300,000 in a 1,000,000 to 1,600,000 record gives 0.5.
                            val timeRatio =
                                (curMillSeconds - record.startTime) * 1.0 / (record.endTime - record.startTime)
                            LogUtils.debug(
                                "RecordBusViewHolder",
                                "startTime:" + record.startTime + ",offset:" + timeRatio
                            )
                            val position = indexOfRecord(record)
                            scrollHelper?.scrollToPositionWithOffset(
                                position,
                                1 - timeRatio, false
                            )
                        }
                    }
                }
                // Zoom buttons are hidden while the user moves the bar. onTouchUp and onDragEnded
                // bring them back.
                if (isChanged) {
                    rootView.findViewById<RelativeLayout>(R.id.rl_handle_add_reduce).apply {
                        rootView.findViewById<RelativeLayout>(R.id.rl_handle_add_reduce).visibility =
                            View.INVISIBLE
                    }
                }

            }

            override fun onTouchDown(
                seekBar: VerticalDateSeekBar,
                xPosition: Float,
                yPosition: Float
            ) { //手指点击
                // Only logs. Tracking state is read later from the seek bar's isPressed in
                // onPlayerTime.
                LogUtils.debug("RecordBusViewHolder", "onStartTrackingTouch")
            }

            // Applies the same zoom-button enabling as onScaling once the pinch ends.
            override fun onScaleEnd(seekBar: VerticalDateSeekBar, factor: Float) {
                LogUtils.debug("RecordBusViewHolder", "onStopZoom")
                rootView.findViewById<TextView>(R.id.tv_handle_add).apply {
                    isEnabled =
                        rootView.findViewById<VerticalDateSeekBar>(R.id.record_seekbar).getScaleLevel() != "LEVEL_4"
                }
                rootView.findViewById<TextView>(R.id.tv_handle_reduce).apply {
                    isEnabled =
                        rootView.findViewById<VerticalDateSeekBar>(R.id.record_seekbar).getScaleLevel() != "LEVEL_0"
                }
            }
        })
        // The timeline starts hidden. At this point controlListener is still null, so only the
        // view changes. Later changes reach the listener through updateLiveState and
        // updateTimelineVisibility.
        hideTimeline()
        controlListener?.onTimelineHide(true)
        // The draggable container that holds the timeline. Its height is used below to find its
        // vertical centre.
        val tag =
            rootView.findViewById<DragConstraintLayout>(R.id.dl_time_line)
        tag.setListener(object : DragConstraintLayout.DragListener {
            // While dragging, the timeline is widened to the parent's width less a 10dp end
            // margin. The short time line is swapped for the long one, and the zoom buttons are
            // hidden.
            override fun onDragStarted() {
                rootView.findViewById<RelativeLayout>(R.id.rl_handle_add_reduce).apply {
                    rootView.findViewById<RelativeLayout>(R.id.rl_handle_add_reduce).visibility =
                        View.INVISIBLE
                }
                // 将时间线/录播时轴缩小10dp（右侧减小10dp）
                val layoutParams = rootView.findViewById<DragConstraintLayout>(R.id.dl_time_line)?.layoutParams
                // The cast requires the container's parent to be a ConstraintLayout. Any other
                // parent, or missing layout params, throws here.
                val marginLayoutParams = layoutParams as ConstraintLayout.LayoutParams
                // Rounded by dpToPx: on a 2.75 density screen, 10dp is 10 × 2.75 + 0.5 = 28 px.
                marginLayoutParams.marginEnd = dpToPx(rootView.context, 10f)
                // 动态调整尺寸
                marginLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                rootView.findViewById<DragConstraintLayout>(R.id.dl_time_line)?.layoutParams =
                    marginLayoutParams
                rootView.findViewById<View>(R.id.time_line_view)?.visibility = View.GONE

                rootView.findViewById<LinearLayout>(R.id.ll_long_time_line)?.visibility = View.VISIBLE
            }

            // Undoes onDragStarted: fixed 141dp width, no end margin, short line visible, long
            // line gone, zoom buttons shown.
            override fun onDragEnded() {
                rootView.findViewById<RelativeLayout>(R.id.rl_handle_add_reduce).apply {
                    rootView.findViewById<RelativeLayout>(R.id.rl_handle_add_reduce).visibility =
                        View.VISIBLE
                }
                val layoutParams = rootView.findViewById<DragConstraintLayout>(R.id.dl_time_line)?.layoutParams
                val marginLayoutParams = layoutParams as ConstraintLayout.LayoutParams
                marginLayoutParams.marginEnd = dpToPx(rootView.context, 0f)
                // 动态调整尺寸
                marginLayoutParams.width = dpToPx(rootView.context, 141.0f)
                rootView.findViewById<DragConstraintLayout>(R.id.dl_time_line)?.layoutParams =
                    marginLayoutParams
                rootView.findViewById<View>(R.id.time_line_view)?.visibility = View.VISIBLE

                rootView.findViewById<LinearLayout>(R.id.ll_long_time_line)?.visibility = View.GONE
            }

            // Stores the container's centre as the new thumb position. For example, finalY = 400
            // and height = 100 give 450 px; at density 2 this is 225 dp for thumbY and 450 px for
            // the list's topOffset, so the list and the thumb stay aligned.
            override fun onDragReleased(finalY: Int) {
                val playerToolHeight = pxToDp(rootView.context,
                    (finalY + tag.height / 2).toFloat())
                scrollHelper?.topOffset = dpToPx(rootView.context, playerToolHeight.toFloat())
                rootView.findViewById<VerticalDateSeekBar>(R.id.record_seekbar).thumbY = playerToolHeight
            }

            // Converts the container's centre to a time in seconds through the seek bar, then
            // shows it as HH:mm:ss in both the small and the large label.
            override fun onDragMoved(y: Int) {
                // yToTime returns seconds, so formatTime receives the value ×1000.
                var timeValue =
                    rootView.findViewById<VerticalDateSeekBar>(R.id.record_seekbar).yToTime((y + tag.height / 2).toFloat())
                var finalTime = formatTime(timeValue * 1000)
                LogUtils.debug("RecordBusViewHolder", "onDragging:" + timeValue + "/" + finalTime)
                rootView.findViewById<TextView>(R.id.playback_time_text).text = finalTime
                rootView.findViewById<TextView>(R.id.tv_big_time_text).text = finalTime
            }
        })
        // The stored mode picks which button state to show. The tag set below is what onClick
        // reads to decide which way to switch.
        val mMode = DataStore.getInstance(rootView.context).getInt("KEY_LIST_MODE")
        // The switch button stays disabled until bindRecordResponse shows content, because the
        // grid layout manager that switchToGridMode casts does not exist yet.
        rootView.findViewById<ImageView>(R.id.iv_switch_list).isEnabled = false
        rootView.findViewById<ImageView>(R.id.iv_switch_list).isSelected = (mMode == 0)
        rootView.findViewById<ImageView>(R.id.iv_switch_list).tag = if (mMode == 0) "0" else "1"
        // Lets the ml_time container move the seek bar along with it.
        rootView.findViewById<MoveConstrainLayout>(R.id.ml_time).setMoveView(rootView.findViewById<VerticalDateSeekBar>(R.id.record_seekbar))
    }

    /**
     * Puts the drawable above the error text, with its intrinsic bounds and nothing on the other
     * sides.
     */
    private fun setErrorDrawable(resId: Int) {
        val drawable = rootView.context.resources.getDrawable(resId)
        rootView.findViewById<TextView>(R.id.error_reason_tv).setCompoundDrawablesWithIntrinsicBounds(
            null,
            drawable,
            null,
            null
        )
    }

    /**
     * Builds the three-column grid over the response's clouldRecordNewInfos. It reads
     * this.recordResponse, so bindRecordResponse assigns that field before calling it.
     */
    private fun initGridRecyclerView() {
        // 设置缓存池
        val mCloudRecordGridView = rootView.findViewById<RecyclerView>(R.id.rv_cloud_record_grid)
        // Keeps up to 20 recycled views of view type 1, so scrolling the grid reuses more views
        // before inflating new ones.
        mCloudRecordGridView.recycledViewPool.setMaxRecycledViews(1, 20)

        gridAdapter = LCRecordGridAdapter(rootView.context)
        gridAdapter?.setItems(recordResponse?.clouldRecordNewInfos)
        gridAdapter?.setItemClickListener(this)
        val setting =
            GridLayoutConfig.GridLayoutConfigBuilder(rootView.context)
                .setAdapter(gridAdapter)
                .setLayoutManager(null)
                .setSpanCount(3)
                .build()
        mCloudRecordGridView.layoutManager = setting.getLayoutManager()
        // Rebinding a new response calls this again. Removing the old listener keeps one listener
        // at most on the grid.
        if (scrollListener != null) {
            mCloudRecordGridView.removeOnScrollListener(scrollListener!!)
        }

        // shows the floating time once the grid is scrolled past its first item
        scrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The listener reads the layout manager from the config. Anything other than a
                // GridLayoutManager makes it return without changing the floating time.
                val layoutManager = setting.getLayoutManager() as? GridLayoutManager ?: return
                rootView.findViewById<TextView>(R.id.tv_float_time).visibility =
                    if (layoutManager.findFirstVisibleItemPosition() > 0) View.VISIBLE else View.GONE
            }
        }
        rootView.findViewById<RecyclerView>(R.id.rv_cloud_record_grid).addOnScrollListener(
            scrollListener!!
        )
        mCloudRecordGridView.adapter = gridAdapter
    }

    /**
     * Shows the grid in place of the list container and saves mode 1. The cast needs the layout
     * manager set by initGridRecyclerView, so this works only after the first bind with records.
     */
    private fun switchToGridMode() {
        rootView.findViewById<ConstraintLayout>(R.id.con_cloud_record).visibility = View.GONE
        rootView.findViewById<RecyclerView>(R.id.rv_cloud_record_grid).visibility = View.VISIBLE
        val mGridLayoutManager =
            rootView.findViewById<RecyclerView>(R.id.rv_cloud_record_grid).layoutManager as GridLayoutManager
        rootView.findViewById<TextView>(R.id.tv_float_time).visibility =
            if (mGridLayoutManager.findFirstVisibleItemPosition() > 0) View.VISIBLE else View.GONE
        rootView.findViewById<ImageView>(R.id.iv_switch_list).tag = "1"
        DataStore.getInstance(rootView.context).putInt("KEY_LIST_MODE", 1)
        rootView.findViewById<ImageView>(R.id.iv_switch_list).isSelected = false
        gridAdapter?.let {
            val selectedPosition = it.getSelectedPosition()
            // Position 0 and no selection (-1) do not scroll. A selected record further down is
            // smooth-scrolled into view.
            if (selectedPosition > 0) {
                rootView.findViewById<RecyclerView>(R.id.rv_cloud_record_grid)
                    .smoothScrollToPosition(selectedPosition)
            }
        }
    }

    /**
     * The helper is created only once. Later binds swap the adapter on the same RecyclerView and
     * keep the helper and its drag listener.
     */
    private fun initScrollHelper() {
        if (scrollHelper == null) {
            // The initial top offset is 84dp in pixels, matching the seek bar's initial thumbY of
            // 84 set in init.
            scrollHelper = VericalRecyclerViewScrollHelper(
                rootView.findViewById<MoveRecyclerView>(R.id.playback_record_recyclerview),
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    84f,
                    rootView.context.resources.displayMetrics
                )
                    .toInt()
            )
            scrollHelper?.setDragListener(object : VericalRecyclerViewScrollHelper.DragListener {
                // An offset of 1.0 means no part of the record has elapsed (1 - 0), so the list
                // lines up with the record's start.
                private fun scrollHelperToPosition(position: Int) {
                    scrollHelper?.scrollToPositionWithOffset(
                        position,
                        1.0, true
                    )
                }


                // A tap in the list moves the seek bar and time label to the record's start. It
                // then selects the record in both adapters and plays from the start.
                override fun onItemClick(recyclerView: RecyclerView, position: Int) {
                    LogUtils.debug("RecordBusViewHolder", "onItemClickListener, position == $position")
                    recordAdapter?.apply {

                        val info = getRecordInfo(position)
                        // startTime is in milliseconds, which is what scrollToTime expects.
                        scrollToTime(info.startTime) // playSeekBar 滑到视频开始的时间
                        updatePlaybackTime(info.startTime)
                        setSelectedPosition(position) // recyclerview 选中被点击的录像
                        playbackListener?.apply {
                            playRecordInfo(info, info.startTime, true, true)
                        }
                        // The scroll is posted to the list's message queue, so it runs after this
                        // tap handling and the adapter refresh started by setSelectedPosition.
                        recyclerView.post {
                            scrollHelperToPosition(position)
                        }
                    }

                }

                // Long presses in the list are ignored.
                override fun onLongPress() {
                }
            })
        }
    }

    /**
     * Shows the list container, hides the grid and its floating time, and saves mode 0. The tag
     * "0" makes the next tap on the switch go to grid mode.
     */
    private fun switchToListMode() {
        rootView.findViewById<ConstraintLayout>(R.id.con_cloud_record).visibility = View.VISIBLE
        rootView.findViewById<RecyclerView>(R.id.rv_cloud_record_grid).visibility = View.GONE
        rootView.findViewById<TextView>(R.id.tv_float_time).visibility = View.GONE
        rootView.findViewById<ImageView>(R.id.iv_switch_list).tag = "0"
        DataStore.getInstance(rootView.context).putInt("KEY_LIST_MODE", 0)
        rootView.findViewById<ImageView>(R.id.iv_switch_list).isSelected = true
    }

    /**
     * A grid tap does the same as a list tap. The grid position is also used as the list position
     * for selection and for the list's scroll helper.
     */
    override fun onItemClick(holder: BaseViewHolder<*, *>?) {
        // Any holder other than CloudRecordGridContentHolder makes this cast throw.
        holder as CloudRecordGridContentHolder
        val info = holder.getData().recordInfo
        val position = holder.getDataPosition()
        scrollToTime(info.startTime) // playSeekBar 滑到视频开始的时间
        updatePlaybackTime(info.startTime)
        setSelectedPosition(position) // recyclerview 选中被点击的录像
        playbackListener?.apply {
            playRecordInfo(info, info.startTime, true, true)
        }
        // Posted so the list scroll runs after the selection refresh. An offset of 1.0 lines up
        // with the record's start.
        rootView.findViewById<RecyclerView>(R.id.rv_cloud_record_grid).post {
            scrollHelper?.scrollToPositionWithOffset(position, 1.0, true)
        }
    }

    override fun onItemChecked(holder: BaseViewHolder<*, *>?, selected: Boolean) {
    }

    /**
     * With isList true, the answer comes from the playback-type button's current selected state.
     * Otherwise it comes from the playbackTypeSelected flag. Both give true when that state is
     * off.
     */
    fun canToggleMode(isList: Boolean = false): Boolean {
        return if (isList) {
            !rootView.findViewById<ImageView>(R.id.playback_type_selected).isSelected
        } else {
            !playbackTypeSelected
        }
    }

    // whether the record before the given one in the list exists
    fun hasNextRecordInfo(info: RecordInfo?): Boolean {
        var hasNext = false
        // Both the adapter and the record must be non-null, otherwise the answer is false.
        if (!arrayOf<Any?>(recordAdapter, info).any { it == null }) {
            val position = recordAdapter!!.indexOfRecord(info!!)
            LogUtils.debug("RecordBusViewHolder", "playNextRecordInfo:$position")
            // Only positions 1 to itemCount - 1 have an entry at position - 1. With 5 records,
            // positions 1 to 4 qualify, while 0 and any value outside the list give false.
            if (position > 0 && position <= recordAdapter!!.itemCount - 1) {
                recordAdapter!!.getRecordInfo(position - 1)
                hasNext = true
            }
        }
        return hasNext
    }

    /**
     * Plays the entry at position - 1 from its start and returns true. It returns false when the
     * adapter or record is missing or the record is first in the list. The last flag passed to the
     * listener is false here, unlike the seek and tap paths.
     */
    fun playNextRecordInfo(info: RecordInfo?): Boolean {
        var hasNext = false
        if (!arrayOf<Any?>(recordAdapter, info).any { it == null }) {
            val position = recordAdapter!!.indexOfRecord(info!!)
            LogUtils.debug("RecordBusViewHolder", "playNextRecordInfo:$position")
            if (position > 0 && position <= recordAdapter!!.itemCount - 1) {
                val nextInfo = recordAdapter!!.getRecordInfo(position - 1)
                playbackListener?.playRecordInfo(nextInfo, nextInfo.startTime, true, false)
                hasNext = true
            }
        }
        return hasNext
    }

    /**
     * Re-enables the date tools. The next-day arrow stays off when calendarDate has the same
     * month-day text as the moment 24 hours from now; the year is not compared.
     */
    fun setToolEnable() {
        rootView.findViewById<ConstraintLayout>(R.id.iot_record_show_tool).isEnabled = true
        rootView.findViewById<ImageView>(R.id.iot_record_date_pre).isEnabled = true
        rootView.findViewById<TextView>(R.id.iot_tv_calendar_record).isEnabled = true
        val nextlyDate = Date()
        // 86,400 seconds × 1000 is exactly 24 hours, computed in Int arithmetic.
        nextlyDate.time += 86400 * 1000
        val nextDate = DateUtils.formatDate(nextlyDate, "MM-dd")
        rootView.findViewById<ImageView>(R.id.iot_record_date_next).isEnabled =
            DateUtils.formatDate(calendarDate, "MM-dd") != nextDate
        rootView.findViewById<TextView>(R.id.playback_calendar_tv).isEnabled = true
    }

    fun checkTimelineController() {
        if (timelineController != null) {
            throw NullPointerException()
        }
    }

    /**
     * Switches to the permission error: tip and message text, the permission image, no click on
     * the message, content and loading hidden, the subscribe button hidden, and every date, edit,
     * filter and mode control disabled.
     */
    fun showNoPermission() {
        rootView.findViewById<LinearLayout>(R.id.record_query_error_layout).visibility = View.VISIBLE
        rootView.findViewById<TextView>(R.id.error_reason_tip_tv).visibility = View.VISIBLE
        rootView.findViewById<TextView>(R.id.error_reason_tip_tv)
            .setText(R.string.play_message_no_permission_yet_contact_owner)
        rootView.findViewById<TextView>(R.id.error_reason_tv)
            .setText(R.string.play_message_no_permission_yet)
        setErrorDrawable(R.drawable.null_img_nopermission_local_record)
        rootView.findViewById<TextView>(R.id.error_reason_tv).setOnClickListener(null)
        rootView.findViewById<ConstraintLayout>(R.id.record_content_layout).visibility = View.GONE
        rootView.findViewById<ProgressBar>(R.id.record_loading_bar).visibility = View.GONE
        rootView.findViewById<FrameLayout>(R.id.record_loading_bar_parant).visibility = View.GONE
        rootView.findViewById<Button>(R.id.open_cloud_button).visibility = View.GONE
        rootView.findViewById<ImageView>(R.id.record_edit_iv).isEnabled = false
        rootView.findViewById<ImageView>(R.id.icon_filter).isEnabled = false
        rootView.findViewById<ConstraintLayout>(R.id.iot_record_show_tool).isEnabled = false
        rootView.findViewById<ImageView>(R.id.iot_record_date_pre).isEnabled = false
        rootView.findViewById<TextView>(R.id.iot_tv_calendar_record).isEnabled = false
        rootView.findViewById<ImageView>(R.id.iot_record_date_next).isEnabled = false
        rootView.findViewById<TextView>(R.id.playback_calendar_tv).isEnabled = false
        rootView.findViewById<ImageView>(R.id.iv_switch_list).isEnabled = false
    }

    /**
     * Shows the empty-day message with its image. Loading, content, the tip and the subscribe
     * button are hidden, and edit, filter and the mode switch are disabled. Unlike
     * showNoPermission, the date controls keep their state.
     */
    fun showNoRecord() {
        rootView.findViewById<ProgressBar>(R.id.record_loading_bar).visibility = View.GONE
        rootView.findViewById<FrameLayout>(R.id.record_loading_bar_parant).visibility = View.GONE
        rootView.findViewById<TextView>(R.id.error_reason_tv).setOnClickListener(null)
        rootView.findViewById<LinearLayout>(R.id.record_query_error_layout).visibility = View.VISIBLE
        rootView.findViewById<ConstraintLayout>(R.id.record_content_layout).visibility = View.GONE
        rootView.findViewById<TextView>(R.id.error_reason_tip_tv).visibility = View.GONE
        rootView.findViewById<TextView>(R.id.error_reason_tv)
            .setText(com.iot.message_play.R.string.play_module_media_play_no_record_here)
        rootView.findViewById<ImageView>(R.id.record_edit_iv).isEnabled = false
        rootView.findViewById<ImageView>(R.id.icon_filter).isEnabled = false
        setErrorDrawable(R.drawable.null_img_novideo)
        rootView.findViewById<Button>(R.id.open_cloud_button).visibility = View.GONE
        rootView.findViewById<ImageView>(R.id.iv_switch_list).isEnabled = false
    }

    /**
     * Shows the cloud-subscription message with the subscribe button visible, over the same hidden
     * loading and content.
     */
    fun showCloudSubscribe() {
        rootView.findViewById<ProgressBar>(R.id.record_loading_bar).visibility = View.GONE
        rootView.findViewById<FrameLayout>(R.id.record_loading_bar_parant).visibility = View.GONE
        rootView.findViewById<TextView>(R.id.error_reason_tv).setOnClickListener(null)
        rootView.findViewById<LinearLayout>(R.id.record_query_error_layout).visibility = View.VISIBLE
        rootView.findViewById<ConstraintLayout>(R.id.record_content_layout).visibility = View.GONE
        rootView.findViewById<TextView>(R.id.error_reason_tip_tv).visibility = View.GONE
        rootView.findViewById<TextView>(R.id.error_reason_tv)
            .setText(com.iot.message_play.R.string.play_video_vip_no_cloud_video_subscribe_tips)
        setErrorDrawable(R.drawable.video_img_cloud)
        rootView.findViewById<Button>(R.id.open_cloud_button).visibility = View.VISIBLE
        rootView.findViewById<ImageView>(R.id.iv_switch_list).isEnabled = false
    }

    /**
     * Rounds to the nearest dp. At density 3.0, 300 px gives 100 + 0.5 = 100.5, which becomes 100.
     */
    fun pxToDp(context: Context, pxValue: Float): Int {
        val scale = context.resources.displayMetrics.density
        return (pxValue / scale + 0.5f).toInt()
    }

    /**
     * Rounds to the nearest px. At density 2.0, 141 dp gives 282 + 0.5, which becomes 282.
     */
    fun dpToPx(context: Context, dpValue: Float): Int {
        val scale = context.resources.displayMetrics.density
        return (dpValue * scale + 0.5f).toInt()
    }

    /**
     * Moves calendarDate forward one day, but only if the new instant is not later than exactly 24
     * hours from now. It returns true when the step was refused, so a caller can stop at tomorrow.
     */
    fun advanceCalendarDate(): Boolean {
        LogUtils.debug(
            "RecordBusViewHolder",
            "onDataChangeNext,calendarDate == $calendarDate"
        )
        val calendar = Calendar.getInstance()
        calendar.time = calendarDate
        calendar.add(Calendar.DAY_OF_MONTH, 1)
        val currentDate = Date()
        currentDate.time += 86400 * 1000
        // Compares whole instants, so the clock time of calendarDate matters. A date captured a
        // little earlier today can step to tomorrow; a second step is then beyond the limit and is
        // refused.
        if (!calendar.time.after(currentDate)) {
            calendarDate = calendar.time
        }
        LogUtils.debug(
            "RecordBusViewHolder",
            "onDataChangeNext,calendarDate + 1 == $calendarDate"
        )
        return calendar.time.after(currentDate)
    }

    /**
     * Steps calendarDate back one day with no lower limit.
     */
    fun retreatCalendarDate() {
        LogUtils.debug(
            "RecordBusViewHolder",
            "onDataChangeNext,calendarDate == $calendarDate"
        )
        val calendar = Calendar.getInstance()
        calendar.time = calendarDate
        calendar.add(Calendar.DAY_OF_MONTH, -1)
        calendarDate = calendar.time
        LogUtils.debug(
            "RecordBusViewHolder",
            "onDataChangeNext,calendarDate - 1 == $calendarDate"
        )
    }

    /**
     * Starts from a common error state: loading hidden, error layout shown, error text clickable
     * through the plugin listener, generic image, no tip or subscribe button, and the mode switch
     * disabled. Each code then sets its own text and image.
     */
    fun showErrorByCode(errCode: Int, deviceInfo: LCMediaChannel?) {
        rootView.findViewById<ProgressBar>(R.id.record_loading_bar).visibility = View.GONE
        rootView.findViewById<FrameLayout>(R.id.record_loading_bar_parant).visibility = View.GONE
        rootView.findViewById<LinearLayout>(R.id.record_query_error_layout).visibility = View.VISIBLE
        // Codes without a branch that clears this keep the error text clickable. Only the 14700
        // branch clears it.
        rootView.findViewById<TextView>(R.id.error_reason_tv).setOnClickListener(pluginClickListener)
        setErrorDrawable(R.drawable.null_img_novideo)
        rootView.findViewById<Button>(R.id.open_cloud_button).visibility = View.GONE
        rootView.findViewById<ConstraintLayout>(R.id.record_content_layout).visibility = View.GONE
        rootView.findViewById<TextView>(R.id.error_reason_tip_tv).visibility = View.GONE
        rootView.findViewById<ImageView>(R.id.iv_switch_list).isEnabled = false
        when (errCode) {
            // This branch depends on the device's storage state. When it equals 1, the no-record
            // screen is shown, which replaces the text and image set above.
            14700 -> {
                // A missing device, or a storage state other than 1, counts as having no SD card.
                val sdState: Boolean = deviceInfo?.storageState == 1
                if (sdState) {
                    showNoRecord()
                } else {
                    rootView.findViewById<TextView>(R.id.error_reason_tv)
                        .setText(com.iot.message_play.R.string.play_video_vip_no_sd_card)
                    // With a null device, the tip and the subscribe button stay hidden from the
                    // common setup above.
                    if (deviceInfo != null) {
                        when (deviceInfo.cloudStorage) {
                            // Cloud storage 0 or 3 shows the tip and the subscribe button. Value 1
                            // hides both, and any other value shows only the button.
                            0, 3 -> {
                                rootView.findViewById<TextView>(R.id.error_reason_tip_tv)
                                    .setText(com.iot.message_play.R.string.play_video_vip_no_sd_card)
                                rootView.findViewById<Button>(R.id.open_cloud_button).visibility = View.VISIBLE
                                rootView.findViewById<TextView>(R.id.error_reason_tip_tv).visibility = View.VISIBLE
                            }

                            1 -> {
                                rootView.findViewById<TextView>(R.id.error_reason_tip_tv).visibility = View.GONE
                                rootView.findViewById<Button>(R.id.open_cloud_button).visibility = View.GONE
                            }

                            else -> {
                                rootView.findViewById<TextView>(R.id.error_reason_tip_tv).visibility = View.GONE
                                rootView.findViewById<Button>(R.id.open_cloud_button).visibility = View.VISIBLE
                            }
                        }
                    }
                    setErrorDrawable(R.drawable.null_img_novideo_sdcard)
                    // The tag on the subscribe button is left for whichever click handler reads
                    // it.
                    rootView.findViewById<Button>(R.id.open_cloud_button).tag = "liveView_tabNoSDPurchase"
                    rootView.findViewById<TextView>(R.id.error_reason_tv).setOnClickListener(null)
                }
            }
            // Sets the offline text with the permission image. The retry click set above stays
            // active.
            3009 -> {
                rootView.findViewById<TextView>(R.id.error_reason_tv)
                    .setText(com.iot.message_play.R.string.mobile_common_bec_device_offline)
                setErrorDrawable(R.drawable.null_img_nopermission_local_record)
            }
            4 -> {
                setErrorDrawable(R.drawable.null_img_nopermission_local_record)
                rootView.findViewById<TextView>(R.id.error_reason_tv)
                    .setText(com.iot.message_play.R.string.play_message_no_permission_yet)
            }
            else -> {
                // Any other code shows the load-failure text and its image, and the error text
                // stays clickable.
                setErrorDrawable(R.drawable.null_img_fail)
                rootView.findViewById<TextView>(R.id.error_reason_tv)
                    .setText(com.iot.message_play.R.string.loaded_failure_and_retry)
            }
        }
    }

    /**
     * Shows the loading bar and its overlay. Errors and content are hidden, and the mode switch is
     * disabled until content is bound.
     */
    fun showLoading() {
        rootView.findViewById<ProgressBar>(R.id.record_loading_bar).visibility = View.VISIBLE
        rootView.findViewById<FrameLayout>(R.id.record_loading_bar_parant).visibility = View.VISIBLE
        rootView.findViewById<LinearLayout>(R.id.record_query_error_layout).visibility = View.GONE
        rootView.findViewById<ConstraintLayout>(R.id.record_content_layout).visibility = View.GONE
        rootView.findViewById<ImageView>(R.id.iv_switch_list).isEnabled = false
    }


    // 这里的curSeconds单位秒。
    fun onPlayerTime(
        curSeconds: Long,
        curRecordInfo: RecordInfo,
        move: Boolean = true,
        force: Boolean = false
    ) {
        // Convert once, because record bounds are in milliseconds.
        val curTimeMills = curSeconds * 1000
        LogUtils.debug(
            "RecordBusViewHolder",
            "onPlayerTime++++++:" + DateUtils.formatMillis(curTimeMills, "HH:mm:ss")
        )
        // Three outcomes. If the adapter exists and reports a different cloud type for the record,
        // the call returns at once. Otherwise, unless force is set, the update is skipped while
        // the user presses the seek bar or drags the list, so player ticks do not fight the user's
        // gesture.
        val isTracking = if (recordAdapter != null &&
            !recordAdapter!!.isSameCloudType(curRecordInfo)
        ) return else if (!force) {
            rootView.findViewById<VerticalDateSeekBar>(R.id.record_seekbar).isPressed ||
                    scrollHelper?.isDragging == true
        } else false

        if (!isTracking) {
            currentRecordInfo = curRecordInfo
            // Posted because the seek bar's startDate must be set first; bindRecordResponse sets
            // it just before calling this. Progress is in seconds from that start: a startDate of
            // S ms and curSeconds = S / 1000 + 3,600 give progress 3,600.
            rootView.findViewById<VerticalDateSeekBar>(R.id.record_seekbar).post {
                rootView.findViewById<VerticalDateSeekBar>(R.id.record_seekbar).progress =
                    curSeconds - rootView.findViewById<VerticalDateSeekBar>(
                        R.id.record_seekbar
                    ).startDate!!.time / 1000
                updatePlaybackTime(curSeconds * 1000)
            }
            recordAdapter?.apply {
                // The lower bound is startTime + 1 ms, so a time exactly at the record's start
                // takes the lookup path below instead.
                if (curTimeMills in (curRecordInfo.startTime + 1)..curRecordInfo.endTime) {
                    handlePlayerTime(
                        curSeconds,
                        curRecordInfo,
                        indexOfRecord(curRecordInfo), move
                    )
                } else {
                    // The time is outside the reported record, so whichever record covers it is
                    // highlighted and scrolled to. A time in a gap changes nothing in the list.
                    val timeOffest = LongArray(1)
                    findRecordAt(curSeconds, timeOffest, false)?.apply {
                        LogUtils.debug(
                            "RecordBusViewHolder",
                            "onPlayerTime++++++2:" + DateUtils.formatMillis(startTime, "HH:mm:ss")
                        )
                        handlePlayerTime(curSeconds, this, indexOfRecord(this), move)
                    }
                }
            }
        }
    }

    /**
     * Highlights the record only when the time lies inside it and the caller marked it as a seek
     * change. It then posts the list scroll to that record's remaining fraction.
     */
    private fun handlePlayerTime(
        curSeconds: Long,
        recordInfo: RecordInfo,
        position: Int,
        isSeekBarChanged: Boolean
    ) {
        val curTimeMills = curSeconds * 1000
        // Remaining fraction of the record. With start 1,000,000 ms, end 1,600,000 ms and
        // curSeconds 1,450, this is 1 - 450,000 / 600,000 = 0.25. With curSeconds 1,700 it is
        // about -0.17, outside 0 to 1.
        val timeRatio = 1 - (curTimeMills - recordInfo.startTime) * 1.0 /
                (recordInfo.endTime - recordInfo.startTime)
        // A record whose end equals its start gives a NaN or infinite ratio, which fails this
        // range test, so the selection is cleared.
        val isSelected = timeRatio in 0.0..1.0 && isSeekBarChanged
        LogUtils.debug(
            "RecordBusViewHolder",
            "onPlayerTime+++++ time:" + curTimeMills +
                    "  startTime:" + recordInfo.startTime +
                    "  endTime:" + recordInfo.endTime +
                    "  offset:" + (timeRatio) +
                    " isSelected:" + isSelected
        )
        if (isSelected) {
            // Skips the full adapter refresh when the position is already selected. A missing
            // adapter counts as -1.
            if (position != recordAdapter?.getSelectedItem() ?: -1) {
                setSelectedPosition(position)
            }
        } else {
            setSelectedPosition(-1)
        }
        // Posted so the scroll runs after any refresh that setSelectedPosition started.
        rootView.findViewById<MoveRecyclerView>(R.id.playback_record_recyclerview).post {
            scrollHelper?.scrollToPositionWithOffset(
                position,
                timeRatio, isSelected, isSelected
            )
        }
    }

    /**
     * Puts the first entry of recordInfos at its end time, without moving the list and with force
     * set, so the call also goes through while the user is touching the bar. An empty list or no
     * response does nothing.
     */
    fun playLatestRecord() {
        if (recordResponse != null) {
            val recordList = recordResponse!!.recordInfos
            if (recordList.size > 0) {
                recordList[0].let {
                    onPlayerTime(it.endTime / 1000, it, false, true)
                }
            }
        }
    }

    /**
     * Analytics reports every click at the end, whichever branch ran.
     */
    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        when {
            v?.id == R.id.playback_type_selected -> {
                rootView.findViewById<ImageView>(R.id.playback_type_selected)
                    .setImageResource(R.drawable.playback_module_record_type_selector)
                // Both branches flip the selected state and show the edit icon. The plugin
                // listener is called after the flip, so it sees the new state.
                if (v.isSelected) {
                    v.isSelected = false
                    rootView.findViewById<ImageView>(R.id.record_edit_iv).visibility = View.VISIBLE
                } else {
                    v.isSelected = true
                    rootView.findViewById<ImageView>(R.id.record_edit_iv).visibility = View.VISIBLE
                }
                pluginClickListener.onClick(v)
            }

            // The tag is "0" in list mode and "1" in grid mode, so each tap switches to the other
            // mode. Any other tag does nothing.
            v?.id == R.id.iv_switch_list -> {
                val dataTag = rootView.findViewById<ImageView>(R.id.iv_switch_list).tag
                if (dataTag == "0") {
                    switchToGridMode()
                } else if (dataTag == "1") {
                    switchToListMode()
                }
            }

            // After a zoom step the same level checks as onScaling refresh both buttons. For
            // example, zooming in to "LEVEL_4" disables the plus button.
            v?.id == R.id.tv_handle_add -> {
                rootView.findViewById<VerticalDateSeekBar>(R.id.record_seekbar).zoomIn()
                rootView.findViewById<TextView>(R.id.tv_handle_add).apply {
                    isEnabled =
                        rootView.findViewById<VerticalDateSeekBar>(R.id.record_seekbar).getScaleLevel() != "LEVEL_4"
                }
                rootView.findViewById<TextView>(R.id.tv_handle_reduce).apply {
                    isEnabled =
                        rootView.findViewById<VerticalDateSeekBar>(R.id.record_seekbar).getScaleLevel() != "LEVEL_0"
                }
            }

            v?.id == R.id.tv_handle_reduce -> {
                rootView.findViewById<VerticalDateSeekBar>(R.id.record_seekbar).zoomOut()
                rootView.findViewById<TextView>(R.id.tv_handle_add).apply {
                    isEnabled =
                        rootView.findViewById<VerticalDateSeekBar>(R.id.record_seekbar).getScaleLevel() != "LEVEL_4"
                }
                rootView.findViewById<TextView>(R.id.tv_handle_reduce).apply {
                    isEnabled =
                        rootView.findViewById<VerticalDateSeekBar>(R.id.record_seekbar).getScaleLevel() != "LEVEL_0"
                }
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * Redraws both adapters without changing the data behind them.
     */
    fun refreshRecords() {
        recordAdapter?.notifyDataSetChanged()
        gridAdapter?.notifyDataSetChanged()
    }

    /**
     * Removes records by id from the response, updates the list and grid, and rebuilds the seek
     * bar's clip segments from what is left. It returns true only when the list became empty,
     * after showing the no-record view, and false when there is no response.
     */
    fun removeRecords(list: List<Long>): Boolean {
        recordResponse?.let { response ->
            for (id in list) {
                for (i in 0 until response.recordInfos.size) {
                    val curRec = response.recordInfos[i]
                    if (curRec.id == id) {
                        response.recordInfos.remove(curRec)
                        recordAdapter?.notifyItemRemoved(i)
                        gridAdapter?.removeRecord(curRec)
                        // The break is needed because the index range was fixed before the
                        // removal. Continuing would shift later items and run past the shortened
                        // list.
                        break
                    }
                }
            }
            // Segments are in seconds from the response start. A record from 1,060,000 to
            // 1,120,000 ms in a response starting at 1,000,000 ms becomes 60 to 120. The third
            // value is 1 for any event type other than DeviceNormal and 0 for DeviceNormal.
            val clipRectList = ArrayList<RecordSegment>()
            for (curRec in response.recordInfos) {
                val isRemote = curRec.eventType != RecordInfo.RecordEventType.DeviceNormal
                clipRectList.add(
                    RecordSegment(
                        (curRec.startTime - response.startTime) / 1000,
                        (curRec.endTime - response.startTime) / 1000, if (isRemote) 1 else 0, -1
                    )
                )
            }
            response.clipRects = clipRectList
            // The old segments are cleared before the new ones are set, so removed records
            // disappear from the bar.
            rootView.findViewById<VerticalDateSeekBar>(R.id.record_seekbar).apply {
                rootView.findViewById<VerticalDateSeekBar>(R.id.record_seekbar).clearClipRects()
                rootView.findViewById<VerticalDateSeekBar>(R.id.record_seekbar).setClipRects(response.clipRects)
            }
            val isEmpty = response.recordInfos.size == 0
            if (isEmpty) {
                showNoRecord()
            }
            return isEmpty
        }
        return false
    }

    /**
     * Seeks to a calendar time. A time inside currentRecordInfo plays it from that time; otherwise
     * the covering record is found, scrolled to, selected and played. A time in a gap clears the
     * selection and stops playback.
     */
    fun seekToDateTime(
        year: Int,
        month: Int,
        day: Int,
        hour: Int,
        minute: Int,
        second: Int,
        isSelected: Boolean
    ) {
        // Milliseconds, so it is compared directly with record bounds and divided by 1000 where
        // seconds are expected.
        val timeS = toTimestamp(year, month, day, hour, minute, second)
        LogUtils.debug("RecordBusViewHolder", "timeS == $timeS")
        currentRecordInfo?.apply {
            if (timeS in startTime..endTime) {
                recordAdapter?.apply {
                    handlePlayerTime(
                        timeS / 1000,
                        currentRecordInfo!!,
                        indexOfRecord(currentRecordInfo!!), true
                    )
                    scrollToTime(timeS)
                    playbackListener?.apply {
                        playRecordInfo(currentRecordInfo!!, timeS, isSelected, true)
                    }
                }
                return
            }
        }

        val timeOffest = LongArray(1)
        // Unlike the seek-bar paths, this lookup passes true as its last argument.
        val record = recordAdapter?.findRecordAt(timeS / 1000, timeOffest, true)
        if (record != null) {
            recordAdapter?.apply {
                val timeRatio =
                    (timeS - record.startTime) * 1.0 / (record.endTime - record.startTime)
                LogUtils.debug(
                    "RecordBusViewHolder",
                    "startTime:" + record.startTime + ",offset:" + timeRatio
                )
                val position = indexOfRecord(record)
                scrollToTime(timeS)
                scrollHelper?.scrollToPositionWithOffset(
                    position,
                    1 - timeRatio, false
                )
                setSelectedPosition(position)

                // The second argument is the offset that findRecordAt wrote, not timeS.
                playbackListener?.playRecordInfo(record, timeOffest[0], isSelected, true)
            }
        } else {
            if (recordAdapter != null) {
                setSelectedPosition(-1)
            }
            playbackListener?.stopPlayback()
        }

    }

    fun setBackToLiveVisible(visible: Boolean) {
        rootView.findViewById<TextView>(R.id.back_to_the_live).visibility =
            if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Only the new configuration is kept here. bindRecordResponse reads its orientation.
     */
    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        configuration = newConfig
        when (newConfig?.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> {
                //横屏
                timelineController?.let {
                    throw NullPointerException()
                }
            }

            else -> {
                recordResponse?.let {
                    it.recordInfos.size
                }
            }
        }

    }

    /**
     * Detaches the seek-bar listener and the playback listener, so later gestures and player ticks
     * cannot start or stop playback.
     */
    override fun release() {
        super.release()
        rootView.findViewById<VerticalDateSeekBar>(R.id.record_seekbar).setOnSeekBarChangeListener(null)
        playbackListener = null
    }

    /**
     * timeS is in milliseconds, and progress is seconds since the seek bar's startDate, which must
     * already be set. For example, 5,400,000 ms after startDate gives progress 5,400.
     */
    fun scrollToTime(timeS: Long) {
        LogUtils.debug(
            "RecordBusViewHolder",
            "scrollToTime:$timeS"
        )
        rootView.findViewById<VerticalDateSeekBar>(R.id.record_seekbar).progress =
            (timeS - rootView.findViewById<VerticalDateSeekBar>(R.id.record_seekbar).startDate!!.time) / 1000
    }

    /**
     * Live hides the timeline. Otherwise the timeline is shown only while the back-to-live button
     * is visible, and in every other case nothing changes.
     */
    fun updateTimelineVisibility(liveStatus: Boolean) {
        if (liveStatus) {
            hideTimeline()
            controlListener?.onTimelineHide(true)
        } else if (rootView.findViewById<TextView>(R.id.back_to_the_live).visibility ==
            View.VISIBLE
        ) {
            showTimeline()
            controlListener?.onTimelineShow(true)
        }
    }

    /**
     * Always hides the back-to-live button. Status 0 shows the timeline; any other status hides it
     * and clears the record highlight.
     */
    fun updateLiveState(status: Int) {
        rootView.findViewById<TextView>(R.id.back_to_the_live).visibility = View.GONE
        if (status == 0) {
            showTimeline()
            controlListener?.onTimelineShow(true)
        } else {
            hideTimeline()
            controlListener?.onTimelineHide(true)
            setSelectedPosition(-1)
        }
    }

    fun setCalendarDate(time: Date) {
        calendarDate = time
    }

    /**
     * Sets the date and shows it as month-day in both labels. The next arrow stays off when that
     * text equals the month-day of 24 hours from now.
     */
    fun updateCalendarDate(isChanged: Boolean, date: Date) {
        calendarDate = date
        val currentDate = DateUtils.formatDate(date, "MM-dd")
        val nextlyDate = Date()
        nextlyDate.time += 86400 * 1000
        val nextDate = DateUtils.formatDate(nextlyDate, "MM-dd")
        // Edit and filter are disabled on every date change, until bindRecordResponse enables them
        // for a non-empty day.
        rootView.findViewById<ImageView>(R.id.record_edit_iv).isEnabled = false
        rootView.findViewById<ImageView>(R.id.icon_filter).isEnabled = false
        rootView.findViewById<TextView>(R.id.iot_tv_calendar_record).text = currentDate
        rootView.findViewById<ImageView>(R.id.iot_record_date_next).isEnabled =
            currentDate != nextDate
        rootView.findViewById<TextView>(R.id.playback_calendar_tv).text = currentDate
    }

    /**
     * The red-spot icon is shown only the first time this user selects the type; a per-user flag
     * in DataStore records that it was shown.
     */
    fun updatePlaybackTypeSelected(isSelected: Boolean) {
        rootView.findViewById<ImageView>(R.id.playback_type_selected).isSelected = isSelected
        // The user id prefixes the key, so each user has a separate flag.
        val insToken = ProviderRouter.getUserProvider().getUserId()
        if (!DataStore.getInstance(rootView.context)
                .getBooleanWithDefault("${insToken}PLAYBACK_CLOUD_RECORD_RED_KEY", false)
        ) {
            if (isSelected) {
                rootView.findViewById<ImageView>(R.id.playback_type_selected)
                    .setImageResource(R.drawable.video_btn_switch_sdcard_redspot)
                DataStore.getInstance(rootView.context).putBoolean("${insToken}PLAYBACK_CLOUD_RECORD_RED_KEY", true)
            }
        }
    }

    fun setHasCloudManager(hasCloudManager: Boolean) {
        this.hasCloudManager = hasCloudManager
    }

    /**
     * While the timeline is dragged, onDragMoved owns this label, so player updates would
     * overwrite the time under the finger.
     */
    fun updatePlaybackTime(timeStamp: Long) {
        if (!rootView.findViewById<DragConstraintLayout>(R.id.dl_time_line).isDragging()) {
            rootView.findViewById<TextView>(R.id.playback_time_text).text = formatTime(timeStamp)
        }
    }


    fun setFilterVisible(visible: Boolean) {
        rootView.findViewById<ImageView>(R.id.icon_filter).visibility =
            if (visible) View.VISIBLE else View.GONE
    }

    fun setFilterSelected(isSelected: Boolean) {
        rootView.findViewById<ImageView>(R.id.icon_filter).isSelected = isSelected

    }

    fun setPlaybackTypeVisible(visible: Boolean) {
        rootView.findViewById<ImageView>(R.id.playback_type_selected).apply {
            rootView.findViewById<ImageView>(R.id.playback_type_selected).visibility =
                if (visible) View.VISIBLE else View.GONE
        }
    }

    /**
     * The next-day arrow is decided from calendarDate, not from the text passed in, so
     * calendarDate should be set before this call.
     */
    fun setQueryDate(queryDateString: String) {
        rootView.findViewById<TextView>(R.id.iot_tv_calendar_record).text = queryDateString
        val currentDate = Date()
        currentDate.time += 86400 * 1000
        rootView.findViewById<ImageView>(R.id.iot_record_date_next).isEnabled =
            DateUtils.formatDate(calendarDate, "MM-dd") !=
            DateUtils.formatDate(currentDate, "MM-dd")
        rootView.findViewById<TextView>(R.id.playback_calendar_tv).text = queryDateString
    }

    fun setEditVisible(visible: Boolean) {
        rootView.findViewById<ImageView>(R.id.record_edit_iv).visibility =
            if (visible) View.VISIBLE else View.GONE
    }

    fun showTimeline() {
        rootView.findViewById<DragConstraintLayout>(R.id.dl_time_line).visibility = View.VISIBLE
    }

    /**
     * INVISIBLE rather than GONE keeps the timeline's space in the layout.
     */
    fun hideTimeline() {
        rootView.findViewById<DragConstraintLayout>(R.id.dl_time_line).visibility = View.INVISIBLE
    }

    fun setPlaybackTypeChecked(checked: Boolean) {
        rootView.findViewById<ImageView>(R.id.playback_type_selected).isSelected = checked
    }

    /**
     * Builds a local-time instant from calendar fields and returns epoch milliseconds. Month
     * follows Calendar's zero-based numbering, so 0 is January, and out-of-range fields roll over.
     */
    fun toTimestamp(
        year: Int,
        month: Int,
        day: Int,
        hour: Int,
        minute: Int,
        second: Int
    ): Long {
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        val date = Calendar.getInstance()
        // Indexed assignment calls Calendar.set(year, month, day, hour, minute, second), with hour
        // as hour of day. The milliseconds keep the value from getInstance.
        date[year, month, day, hour, minute] = second
        val s_time = sdf.format(date.time)
        LogUtils.info(
            "RecordBusViewHolder",
            "dateTotimeStamp,s_time == $s_time, time_stamp == $s_time"
        )
        // Formatting to text and parsing back drops those leftover milliseconds, so the result is
        // always a whole second.
        val parse = sdf.parse(s_time)
        val timestamp = parse?.time!!
        LogUtils.info(
            "RecordBusViewHolder",
            "dateTotimeStamp,timestamp == $timestamp"
        )
        return timestamp
    }

    /**
     * Binds one query result. An empty list picks an error message from haveRecord, needBuy, the
     * device and the playback type. A non-empty list shows the saved mode, enables tools, updates
     * the clip segments, then either refreshes the adapters for the same response instance or
     * builds new ones. Both cases end by positioning at the chosen record.
     */
    fun bindRecordResponse(
        isPlayingStand: Boolean,
        recordResponse: RecordResponse,
        queryStartTime: Date,
        haveRecord: Boolean = false,
        needBuy: Boolean,
        curRecord: RecordInfo? = null,
        needReverseOrder: Boolean = false,
        deviceInfo: LCMediaChannel? = null
    ) {
        // The loading views are hidden here only when isPlayingStand is true. Otherwise they keep
        // their state.
        if (isPlayingStand) {
            rootView.findViewById<ProgressBar>(R.id.record_loading_bar).visibility = View.GONE
            rootView.findViewById<FrameLayout>(R.id.record_loading_bar_parant).visibility = View.GONE
        }

        rootView.findViewById<TextView>(R.id.error_reason_tv).setOnClickListener(null)
        rootView.findViewById<TextView>(R.id.error_reason_tip_tv).visibility = View.GONE
        if (recordResponse.recordInfos.isEmpty()) {
            rootView.findViewById<LinearLayout>(R.id.record_query_error_layout).visibility =
                View.VISIBLE
            rootView.findViewById<ConstraintLayout>(R.id.record_content_layout).visibility =
                View.GONE
            rootView.findViewById<ImageView>(R.id.record_edit_iv).isEnabled = false
            rootView.findViewById<ImageView>(R.id.iv_switch_list).isEnabled = false
            rootView.findViewById<ImageView>(R.id.icon_filter).isEnabled = false
            // For haveRecord, cloud storage 0 and 3 choose different texts. Other values keep
            // whatever texts the views already show, but the tip, cloud image and subscribe button
            // are shown in every case.
            if (haveRecord) {
                if (deviceInfo != null) {
                    when (deviceInfo.cloudStorage) {
                        0 -> {
                            rootView.findViewById<TextView>(R.id.error_reason_tv).setText(
                                com.iot.message_play.R.string.play_video_vip_no_cloud_video
                            )
                            rootView.findViewById<TextView>(R.id.error_reason_tip_tv)
                                .setText(com.iot.message_play.R.string.play_video_vip_no_cloud_video_subscribe_tips)
                            rootView.findViewById<Button>(R.id.open_cloud_button).setText(
                                com.iot.message_play.R.string.common_learn_more_button
                            )
                        }
                        3 -> {
                            rootView.findViewById<TextView>(R.id.error_reason_tv)
                                .setText(com.iot.message_play.R.string.play_video_vip_already_expired)
                            rootView.findViewById<TextView>(R.id.error_reason_tip_tv).setText(
                                com.iot.message_play.R.string.play_video_vip_suspend_recording_and_storage
                            )
                            rootView.findViewById<Button>(R.id.open_cloud_button)
                                .setText(com.iot.message_play.R.string.play_live_stream_banner_renew)
                        }
                    }
                }
                rootView.findViewById<TextView>(R.id.error_reason_tip_tv).visibility = View.VISIBLE
                setErrorDrawable(R.drawable.null_img_novideo_cloud)
                rootView.findViewById<Button>(R.id.open_cloud_button).visibility = View.VISIBLE
                rootView.findViewById<Button>(R.id.open_cloud_button).tag =
                    "liveView_tabNoCloudRecordPurchase"
            } else if (needBuy) {
                // For needBuy, cloud storage 0 or 3 adds the subscribe tip and the learn-more
                // text. Other values show only the button, and a null device leaves both views as
                // they were.
                rootView.findViewById<TextView>(R.id.error_reason_tv)
                    .setText(com.iot.message_play.R.string.play_video_vip_no_sd_card)
                if (deviceInfo != null) {
                    if (deviceInfo.cloudStorage == 3 || deviceInfo.cloudStorage == 0) {
                        rootView.findViewById<TextView>(R.id.error_reason_tip_tv).setText(
                            com.iot.message_play.R.string.play_video_vip_no_cloud_video_subscribe_tips
                        )
                        rootView.findViewById<Button>(R.id.open_cloud_button).visibility = View.VISIBLE
                        rootView.findViewById<Button>(R.id.open_cloud_button).setText(
                            com.iot.message_play.R.string.common_learn_more_button
                        )
                        rootView.findViewById<TextView>(R.id.error_reason_tip_tv).visibility = View.VISIBLE
                    } else {
                        rootView.findViewById<TextView>(R.id.error_reason_tip_tv).visibility = View.GONE
                        rootView.findViewById<Button>(R.id.open_cloud_button).visibility = View.VISIBLE
                    }
                }
                setErrorDrawable(R.drawable.null_img_novideo_sdcard)
                rootView.findViewById<Button>(R.id.open_cloud_button).tag =
                    "liveView_tabNoCloudRecordPurchase"
                rootView.findViewById<TextView>(R.id.error_reason_tv).setOnClickListener(null)
            } else {
                // When canToggleMode is false, the device's storage state picks between the
                // no-record text and the no-SD-card text, and a null device counts as the latter.
                if (!canToggleMode()) {
                    if (deviceInfo?.storageState == 1) {
                        rootView.findViewById<TextView>(R.id.error_reason_tv)
                            .setText(com.iot.message_play.R.string.play_module_media_play_no_record_here)
                        setErrorDrawable(R.drawable.null_img_novideo)
                    } else {
                        rootView.findViewById<TextView>(R.id.error_reason_tv)
                            .setText(com.iot.message_play.R.string.play_video_vip_no_sd_card)
                        setErrorDrawable(R.drawable.null_img_novideo_sdcard)
                    }
                } else {
                    rootView.findViewById<TextView>(R.id.error_reason_tv)
                        .setText(com.iot.message_play.R.string.play_module_media_play_no_record_here)
                    setErrorDrawable(R.drawable.null_img_novideo)
                }
                rootView.findViewById<Button>(R.id.open_cloud_button).visibility = View.GONE
            }
        } else {
            rootView.findViewById<LinearLayout>(R.id.record_query_error_layout).visibility = View.GONE
            rootView.findViewById<ConstraintLayout>(R.id.record_content_layout).visibility =
                View.VISIBLE
            // Mode 0 shows the list container and anything else shows the grid. This matches the
            // tag logic in init and onClick.
            var mMode = DataStore.getInstance(rootView.context).getInt("KEY_LIST_MODE")
            rootView.findViewById<ConstraintLayout>(R.id.con_cloud_record).visibility =
                if (mMode == 0) View.VISIBLE else View.GONE
            rootView.findViewById<RecyclerView>(R.id.rv_cloud_record_grid).visibility =
                if (mMode != 0) View.VISIBLE else View.GONE

            rootView.findViewById<ImageView>(R.id.iv_switch_list).isSelected = mMode == 0
            rootView.findViewById<ImageView>(R.id.iv_switch_list).isEnabled = true
            configuration?.orientation
            LogUtils.debug(
                "RecordBusViewHolder",
                "onSuccess,mHasCloudManag == :$hasCloudManager"
            )
            // A caller-given record wins. Otherwise the first entry is used when needReverseOrder
            // is set and the last entry when it is not. The list is non-empty on this path, so
            // both indexes exist.
            val recentRecordInfo = curRecord ?: if (needReverseOrder) {
                recordResponse.recordInfos[0]
            } else {
                recordResponse.recordInfos[recordResponse.recordInfos.size - 1]
            }
            // Cloud records allow editing only with hasCloudManager and always disable the filter.
            // Other records enable editing and leave the filter as it was.
            if (recentRecordInfo.isCloud) {
                rootView.findViewById<ImageView>(R.id.record_edit_iv).isEnabled = hasCloudManager
                rootView.findViewById<ImageView>(R.id.icon_filter).isEnabled = false
            } else {
                rootView.findViewById<ImageView>(R.id.record_edit_iv).isEnabled = true
            }
            rootView.findViewById<VerticalDateSeekBar>(R.id.record_seekbar).apply {
                rootView.findViewById<VerticalDateSeekBar>(R.id.record_seekbar).clearClipRects()
                rootView.findViewById<VerticalDateSeekBar>(R.id.record_seekbar).setClipRects(recordResponse.clipRects)
            }
            // Same instance as before: adapters are refreshed in place and playback position moves
            // only while playing stand.
            if (this.recordResponse === recordResponse) {
                gridAdapter?.notifyDataSetChanged()
                recordAdapter?.notifyDataSetChanged()
                LogUtils.debug(
                    "RecordBusViewHolder",
                    "onSuccess:" + (this.recordResponse === recordResponse)
                )
                if (isPlayingStand) {
                    val timeSeconds = recentRecordInfo.startTime / 1000
                    onPlayerTime(timeSeconds, recentRecordInfo, false)
                }
                return
            }
            // Assigned before initGridRecyclerView, which reads this field for the grid items.
            this.recordResponse = recordResponse // 当不同的时候才更新RecordResponse
            initScrollHelper()
            // A new list adapter is made for every new response. The scroll helper from
            // initScrollHelper is kept and works on the same RecyclerView.
            recordAdapter = LCRecordAdapter(rootView.context, recordResponse.recordInfos, deviceInfo)
            rootView.findViewById<MoveRecyclerView>(R.id.playback_record_recyclerview).apply {
                adapter = recordAdapter
            }
            initGridRecyclerView()
            // Must precede onPlayerTime, whose posted block computes progress from startDate.
            rootView.findViewById<VerticalDateSeekBar>(R.id.record_seekbar).startDate = queryStartTime
            val timeSeconds = recentRecordInfo.startTime / 1000
            // Starts at the chosen record's beginning without moving the list. Without force, the
            // position is not applied while the user is touching the bar.
            onPlayerTime(timeSeconds, recentRecordInfo, false)
        }

    }

    fun getBackToLiveText(): TextView {
        return rootView.findViewById<TextView>(R.id.back_to_the_live)
    }

    fun getCalendarDate(): Date {
        return calendarDate
    }

    fun setPlaybackListener(listener: PlaybackListener) {
        playbackListener = listener
    }

    fun setPlayStateListener(listener: PlayStateListener) {
        controlListener = listener
    }

    /**
     * Shows a full error state with every tool disabled. Code 1 selects one power-saving message,
     * and any other value, including null, selects the other.
     */
    fun showErrorView(errCode: Int?) {
        rootView.findViewById<ProgressBar>(R.id.record_loading_bar).visibility = View.GONE
        rootView.findViewById<FrameLayout>(R.id.record_loading_bar_parant).visibility = View.GONE
        rootView.findViewById<TextView>(R.id.error_reason_tv).setOnClickListener(null)
        rootView.findViewById<LinearLayout>(R.id.record_query_error_layout).visibility = View.VISIBLE
        rootView.findViewById<ConstraintLayout>(R.id.record_content_layout).visibility = View.GONE
        rootView.findViewById<TextView>(R.id.error_reason_tip_tv).visibility = View.GONE
        rootView.findViewById<ConstraintLayout>(R.id.iot_record_show_tool).isEnabled = false
        rootView.findViewById<ImageView>(R.id.iot_record_date_pre).isEnabled = false
        rootView.findViewById<TextView>(R.id.iot_tv_calendar_record).isEnabled = false
        rootView.findViewById<ImageView>(R.id.iot_record_date_next).isEnabled = false
        rootView.findViewById<TextView>(R.id.playback_calendar_tv).isEnabled = false
        rootView.findViewById<ImageView>(R.id.iot_record_date_pre).isEnabled = false
        rootView.findViewById<ImageView>(R.id.iot_record_date_next).isEnabled = false
        rootView.findViewById<ImageView>(R.id.record_edit_iv).isEnabled = false
        rootView.findViewById<ImageView>(R.id.icon_filter).isEnabled = false
        rootView.findViewById<ImageView>(R.id.iv_switch_list).isEnabled = false
        rootView.findViewById<TextView>(R.id.error_reason_tv).setText(
            if (errCode == 1) com.iot.message_play.R.string.video_null_save_eletric else com.iot.message_play.R.string.video_null_super_save_eletric
        )
        setErrorDrawable(R.drawable.null_img_nopermission_local_record)
        rootView.findViewById<Button>(R.id.open_cloud_button).visibility = View.GONE
    }


    fun setPlaybackTypeSelected(selected: Boolean) {
        playbackTypeSelected = selected
    }

    fun getPlaybackTypeState(): Boolean {
        return playbackTypeSelected
    }

    /**
     * A position of -1 clears the highlight. Otherwise the grid is given the list's record at that
     * position, so pos must be a valid list index whenever the grid exists.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setSelectedPosition(pos: Int) {
        recordAdapter?.setSelectedItem(pos)
        recordAdapter?.notifyDataSetChanged()
        // The grid selection takes its record from the list adapter. With no list adapter, the
        // grid receives a null record.
        gridAdapter?.selectPosition(pos, if (pos >= 0) recordAdapter?.recordInfos?.get(pos) else null)
        gridAdapter?.notifyDataSetChanged()

    }

    /**
     * Returns the list adapter's own list, not a copy, so changes through it show in the list
     * after a refresh.
     */
    fun getRecordInfoList(): ArrayList<RecordInfo>? {
        return recordAdapter?.recordInfos
    }

    /**
     * Also moves calendarDate to that day through updateCalendarDate, which disables edit and
     * filter.
     */
    fun setCurrentTimeMillis(timeMillis: Long) {
        currentTimeMillis = timeMillis
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = timeMillis
        updateCalendarDate(false, calendar.time)
    }

    /**
     * Setting this changes the same-record shortcut every seek path checks first.
     */
    fun setCurrentRecordInfo(record: RecordInfo?) {
        currentRecordInfo = record
    }

    fun getCurrentRecordInfo(): RecordInfo? {
        return currentRecordInfo
    }

    /**
     * Reports the click on the loading overlay to analytics.
     */
    @SensorsDataInstrumented
    private fun trackClick(v: View) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    companion object
}

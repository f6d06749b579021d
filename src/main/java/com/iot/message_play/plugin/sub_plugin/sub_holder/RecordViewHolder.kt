/*
 * Builds the record playback control panel. It inflates the layout, sends every control button's
 * click to the one listener passed in, and passes vertical progress bar events on to
 * playbackListener. An AutoHideTimer kept under TAG_REFRESH_TOOL_BAR in the inherited tasks map
 * shows the bottom toolbar and enables the progress bar when started. When that timer finishes it
 * hides the toolbar again, and portraitBottomVisible decides whether the bar stays enabled.
 * toggleBottomLayout always cancels that timer first, then either hides the toolbar at once or
 * restarts the timer. The remaining setters change the selected, enabled or visible state of
 * single views by id.
 */
package com.iot.message_play.plugin.sub_plugin.sub_holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.iot.message_play.R
import com.iot.message_play.ui.PlaybackProgressInfo
import com.iot.message_play.ui.PlaybackVerticalProgressBarNew
import com.iot.message_play.ui.RecordProgressBar
import com.iot.message_play.utils.PlaybackControl
import com.mm.android.mobilecommon.entity.RecordInfo
import com.mm.android.mobilecommon.dialog2.AutoHideTimer
import com.mm.android.mobilecommon.dialog2.ConfigurableView
import com.mm.base.play_commponent.ui.SpeedImageView

/**
 * 功能描述：录像播放的主界面
 */
class RecordViewHolder(
    plugin: View.OnClickListener,
    inflater: LayoutInflater,
    parent: ViewGroup?
) : ConfigurableView() {

    /**
     * The setter also blocks touch on the vertical progress bar while the value is true, so the
     * user cannot seek during recording.
     */
    var recording = false
        set(value) {
            field = value
            getRootView()?.findViewById<PlaybackVerticalProgressBarNew?>(R.id.pb_playback_vertical)?.let {
                it.setTouchable(!value)//录制时进度条不可滑动
                it.setRecording(value)
            }
        }

    /**
     * Read only when the auto-hide timer finishes, to decide whether the progress bar stays
     * enabled once the toolbar is hidden.
     */
    var portraitBottomVisible = false

    private val rootView =
        inflater.inflate(R.layout.lc_message_play_plugin_record_viewholder, parent, false)

    companion object {
        const val TAG_REFRESH_TOOL_BAR = "RefreshFloatToolBar"
    }

    /**
     * The speed button starts at level 1.0 and disabled; callers must call setSpeedEnabled(true)
     * before it responds to taps.
     */
    init {
        getRootView().findViewById<ImageView>(R.id.iv_playback).setOnClickListener(plugin) //播放/暂停
        setSpeedLevel(1.0f) //倍速播放
        setSpeedEnabled(false)
        getRootView().findViewById<SpeedImageView>(R.id.iv_speed).setOnClickListener(plugin)
        getRootView().findViewById<ImageView>(R.id.iv_pic).setOnClickListener(plugin) //快照
        getRootView().findViewById<ImageView>(R.id.iv_record).setOnClickListener(plugin) //录制视频
        getRootView().findViewById<ImageView>(R.id.iv_sound).setOnClickListener(plugin) //声音
        getRootView().findViewById<ImageView>(R.id.iv_full_screen).setOnClickListener(plugin) // 最大化窗口
        getRootView().findViewById<ImageView>(R.id.iv_more).setOnClickListener(plugin)
        // The timer runs for 3000 ms. onStart shows the toolbar and tells
        // toolsVisibleChangeListener it is visible; onFinish reverses both.
        tasks[TAG_REFRESH_TOOL_BAR] =
            AutoHideTimer(3_000L, object : AutoHideTimer.AutoHideListener {
                override fun onStart() {
                    toolsVisibleChangeListener?.notifyToolBarVisible(true)
                    getRootView().findViewById<ConstraintLayout>(R.id.portait_live_bottom_layout).apply {
                        visibility = View.VISIBLE
                    }
                    setProgressBarEnabled(true)
                }

                override fun onFinish() {
                    toolsVisibleChangeListener?.notifyToolBarVisible(false)
                    getRootView().findViewById<ConstraintLayout>(R.id.portait_live_bottom_layout).apply {
                        visibility = View.GONE
                    }
                    // Unlike toggleBottomLayout, which always disables the bar, this keeps it
                    // enabled when the portrait bottom area is meant to stay visible.
                    setProgressBarEnabled(portraitBottomVisible)
                }
            })
        getRootView().findViewById<PlaybackVerticalProgressBarNew>(R.id.pb_playback_vertical)
            .setMProgressBarListener(object :
                RecordProgressBar.ProgressListener {
                // The seek target goes to playbackListener, then the floating current-time label
                // is hidden and cleared.
                override fun onSeekFinished(
                    info: PlaybackProgressInfo?,
                    progress: Int
                ) {
                    playbackListener?.onSeek(progress)
                    setCurrentTime(false, "")
                }

                override fun onStartTimeChanged(
                    info: PlaybackProgressInfo?,
                    timeText: String?
                ) {
                    // A null time text is ignored. The label shows only while the bar reports a
                    // touch, so progress changes made in code set the text but keep it hidden.
                    timeText?.let {
                        val vertical =
                            getRootView().findViewById<PlaybackVerticalProgressBarNew>(R.id.pb_playback_vertical)
                        setCurrentTime(vertical.isTouch, it)
                    }
                }

                // Seek start and locked-touch events are ignored.
                override fun onSeekStarted(info: PlaybackProgressInfo?) {
                }

                override fun onLockedTouch(info: PlaybackProgressInfo?) {
                }

                // Progress is passed on unchanged; with no playbackListener it is dropped.
                override fun onProgressChanged2(
                    info: PlaybackProgressInfo?,
                    progress: Int
                ) {
                    playbackListener?.onProgressChanged(progress)
                }

                // A change of end time hides and clears the current-time label.
                override fun onEndTimeChanged(info: PlaybackProgressInfo?, timeText: String?) {
                    setCurrentTime(false, "")
                }
            })
        getRootView().findViewById<ImageView>(R.id.pop_cancel).setOnClickListener(plugin)
        getRootView().findViewById<TextView>(R.id.pop_comment_part2).setOnClickListener(plugin)
    }

    fun getRootView(): View = rootView

    override fun getHostView(): View = rootView

    override fun dismissAll() {
        super.dismissAll()
    }

    /**
     * Receives seek and progress events from the vertical bar; while null those events are lost.
     */
    var playbackListener: PlaybackControl? = null

    fun setRootVisible(visible: Boolean) {
        getRootView()?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setPlaybackSelected(selected: Boolean) {
        getRootView().findViewById<ImageView>(R.id.iv_playback).isSelected = selected
    }

    fun setPlaybackEnabled(enabled: Boolean) {
        getRootView().findViewById<ImageView>(R.id.iv_playback).isEnabled = enabled
    }

    fun setSoundSelected(selected: Boolean) {
        getRootView().findViewById<ImageView>(R.id.iv_sound).isSelected = selected
    }

    fun setSoundEnabled(enabled: Boolean) {
        getRootView().findViewById<ImageView>(R.id.iv_sound).isEnabled = enabled
    }

    /**
     * With the default argument, hiding the label also clears its text.
     */
    fun setCurrentTime(visible: Boolean, timeStr: String = "") {
        getRootView().findViewById<TextView>(R.id.tv_cur_time).apply {
            text = timeStr
            visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    /**
     * currentTime is scaled by 1000 before the record's startTime is subtracted. For example,
     * currentTime 100 and startTime 95500 give (100000 - 95500) / 1000 = 4, because Long division
     * truncates the 4.5.
     */
    fun updateProgress(currentTime: Long, recordFile: RecordInfo) {
        val pb =
            getRootView().findViewById<PlaybackVerticalProgressBarNew>(R.id.pb_playback_vertical)
        pb.setProgress(((currentTime * 1000 - recordFile.startTime) / 1000).toInt())
    }

    /**
     * Reads the progress of the inner RecordProgressBar nested inside the vertical bar, not of the
     * outer view.
     */
    fun getRecordTimeProgress(): Int =
        getRootView().findViewById<PlaybackVerticalProgressBarNew>(R.id.pb_playback_vertical)
            .findViewById<RecordProgressBar>(R.id.record_time_progressbar).progress

    /**
     * A null record resets only the progress to 0. The absolute start and end times set earlier
     * are kept.
     */
    fun setRecordInfo(recordInfo: RecordInfo?) {
        recordInfo?.let {
            val pb =
                getRootView().findViewById<PlaybackVerticalProgressBarNew>(R.id.pb_playback_vertical)
            pb.setAbsoluteStartTime(recordInfo.startTime)
            pb.setAbsoluteEndTime(recordInfo.endTime)
        } ?: let {
            getRootView().findViewById<PlaybackVerticalProgressBarNew>(R.id.pb_playback_vertical)
                .setProgress(0)
        }
    }

    fun setSpeedLevel(level: Float) {
        getRootView().findViewById<SpeedImageView>(R.id.iv_speed).setImageLevel(level)
    }

    fun setSpeedEnabled(enabled: Boolean) {
        getRootView().findViewById<SpeedImageView>(R.id.iv_speed).isEnabled = enabled
    }

    /**
     * Cancelling first ensures a running timer cannot fire onFinish after the user toggles.
     */
    fun toggleBottomLayout() { //toggle toolBar
        tasks[TAG_REFRESH_TOOL_BAR]?.cancel()
        if (getRootView().findViewById<ConstraintLayout>(R.id.portait_live_bottom_layout).isVisible) {
            getRootView().findViewById<ConstraintLayout>(R.id.portait_live_bottom_layout).visibility =
                View.GONE
            setProgressBarEnabled(false)
            toolsVisibleChangeListener?.notifyToolBarVisible(false)
        } else {
            // Starting the timer runs onStart, which shows the toolbar and enables the progress
            // bar.
            tasks[TAG_REFRESH_TOOL_BAR]?.start()
        }
    }

    /**
     * The enabled state follows visibility, so a hidden button is also disabled.
     */
    fun setMoreVisible(isVisible: Boolean) {
        getRootView().findViewById<ImageView>(R.id.iv_more).isEnabled = isVisible
        getRootView().findViewById<ImageView>(R.id.iv_more).visibility =
            if (isVisible) View.VISIBLE else View.GONE
    }

    fun setMoreEnabled(isEnabled: Boolean) {
        getRootView().findViewById<ImageView>(R.id.iv_more).isEnabled = isEnabled
    }

    fun setPicEnabled(isEnabled: Boolean) {
        getRootView().findViewById<ImageView>(R.id.iv_pic).isEnabled = isEnabled
    }

    fun setRecordSelected(isSelected: Boolean) {
        getRootView().findViewById<ImageView>(R.id.iv_record).isSelected = isSelected
    }

    fun setRecordEnabled(isEnabled: Boolean) {
        getRootView().findViewById<ImageView>(R.id.iv_record).isEnabled = isEnabled
    }

    fun hideScaleText() {
        getRootView().findViewById<TextView>(R.id.tv_record_scale_size).visibility = View.GONE
    }

    /**
     * One decimal place plus "X", for example 2.5 gives "2.5X"; a scale of exactly 1 hides the
     * text.
     */
    fun setScaleText(scale: Float) {
        getRootView().findViewById<TextView>(R.id.tv_record_scale_size).text =
            String.format("%.1f", scale) + "X"
        getRootView().findViewById<TextView>(R.id.tv_record_scale_size).visibility =
            if (scale == 1f) View.GONE else View.VISIBLE
    }

    fun setProgressBarEnabled(enabled: Boolean) {
        getRootView().findViewById<PlaybackVerticalProgressBarNew>(R.id.pb_playback_vertical)
            .setProgressBarStatus(enabled)
    }

    /**
     * text1 and text2 are passed to TextView.setText(Int), so they are string resource ids. A null
     * id leaves that part's current text unchanged.
     */
    fun updateCommentPopup(
        visible: Boolean,
        text1: Int?,
        text2: Int?,
        cancelVisible: Boolean
    ) {
        getRootView().findViewById<View>(R.id.pop_comment_layout).visibility =
            if (visible) View.VISIBLE else View.GONE
        text1?.let { getRootView().findViewById<TextView>(R.id.pop_comment_part1).setText(text1) }
        text2?.let { getRootView().findViewById<TextView>(R.id.pop_comment_part2).setText(text2) }
        getRootView().findViewById<ImageView>(R.id.pop_cancel).visibility =
            if (cancelVisible) View.VISIBLE else View.GONE
    }

    /**
     * Changes only the popup's visibility; its texts and cancel button stay as they were.
     */
    fun setCommentLayoutVisible(visible: Boolean) {
        getRootView().findViewById<View>(R.id.pop_comment_layout).visibility =
            if (visible) View.VISIBLE else View.GONE
    }

    fun setCommentPart1Text(text: String) {
        getRootView().findViewById<TextView>(R.id.pop_comment_part1).text = text
    }
}

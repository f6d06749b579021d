/*
 * Builds the message playback control panel from one inflated layout and passes taps on its
 * playback, speed, picture, record, sound, full screen, more and cloud buttons to the plugin's
 * click listener. The constructor wires those buttons and registers an auto-hide timer under the
 * key RefreshFloatToolBar in the inherited tasks map. It also routes the vertical progress bar's
 * callbacks to playbackListener and to the current-time label. Every method looks up its views by
 * id on each call instead of caching them. toggleToolBar and the timer's callbacks together set
 * the bottom layout's visibility, whether the progress bar is active, and what the visibility
 * listener is told.
 */
package com.iot.message_play.plugin.sub_plugin.sub_holder

import android.content.res.Configuration
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.example.kotlinlib.base.FloatToolBarBase
import com.iot.message_play.R
import com.iot.message_play.ui.PlaybackProgressInfo
import com.iot.message_play.ui.PlaybackVerticalProgressBarNew
import com.iot.message_play.ui.RecordProgressBar
import com.iot.message_play.utils.PlaybackControl
import com.mm.android.mobilecommon.dialog2.AutoHideTimer
import com.mm.base.play_commponent.ui.SpeedImageView

class MessagePlayViewHolder(plugin: View.OnClickListener, inflater: LayoutInflater, group: ViewGroup?
): FloatToolBarBase() {
    val rootView: View =
        inflater.inflate(R.layout.lc_message_play_plugin_message_viewholder, group, false)
    /**
     * Receives seek and progress events from the progress bar; while it is null, those events only
     * update the time label.
     */
    var playbackListener: PlaybackControl? = null


    /**
     * Reads the RecordProgressBar nested inside the vertical progress bar on every access, so the
     * value is always the bar's current position.
     */
    val recordProgress: Int
        get() = rootView.findViewById<PlaybackVerticalProgressBarNew>(R.id.pb_playback_vertical)
            .findViewById<RecordProgressBar>(R.id.record_time_progressbar).progress

    init {
        rootView.findViewById<View>(R.id.iv_playback)
            .setOnClickListener(plugin)
        // The speed icon starts at level 1 and disabled, and stays that way until a caller enables
        // it.
        setSpeedLevel(1f)
        setSpeedEnabled(false)
        rootView.findViewById<View>(R.id.iv_speed)
            .setOnClickListener(plugin)
        rootView.findViewById<View>(R.id.iv_pic).setOnClickListener(plugin)
        rootView.findViewById<View>(R.id.iv_record).setOnClickListener(plugin)
        rootView.findViewById<View>(R.id.iv_sound).setOnClickListener(plugin)
        rootView.findViewById<View>(R.id.iv_full_screen).setOnClickListener(plugin)
        rootView.findViewById<View>(R.id.cloud_close_iv).setOnClickListener(plugin)
        rootView.findViewById<View>(R.id.iv_more).setOnClickListener(plugin)

        // The timer's onStart shows the bottom layout and activates the progress bar. Its onFinish
        // hides the layout again. Both report the change to toolsVisibleChangeListener.
        tasks["RefreshFloatToolBar"] = AutoHideTimer(3000, object : AutoHideTimer.AutoHideListener {
            override fun onStart() {
                rootView.findViewById<View>(R.id.portait_live_bottom_layout).visibility = View.VISIBLE
                setProgressBarActive(true)
                toolsVisibleChangeListener?.notifyToolBarVisible(true)
            }

            override fun onFinish() {
                rootView.findViewById<View>(R.id.portait_live_bottom_layout).visibility = View.GONE
                // On hide, the bar stays active only if isToolBarShown is true, rather than always
                // being switched off.
                setProgressBarActive(isToolBarShown)
                toolsVisibleChangeListener?.notifyToolBarVisible(false)
            }
        })

        rootView.findViewById<PlaybackVerticalProgressBarNew>(R.id.pb_playback_vertical)
            .mProgressBarListener = object : RecordProgressBar.ProgressListener {
            // After a drag ends, the chosen position goes to playbackListener and the floating
            // time label is hidden.
            override fun onSeekFinished(info: PlaybackProgressInfo?, progress: Int) {
                playbackListener?.onSeek(progress)
                showCurrentTime(false)
            }

            override fun onStartTimeChanged(info: PlaybackProgressInfo?, s: String?) {
                // The label is shown only while the user is touching the bar. A null string leaves
                // the label unchanged.
                val isTouch =
                    rootView.findViewById<PlaybackVerticalProgressBarNew>(R.id.pb_playback_vertical).isTouch
                if (s != null) {
                    showCurrentTime(isTouch, s)
                }
            }

            override fun onProgressChanged2(info: PlaybackProgressInfo?, progress: Int) {
                playbackListener?.onProgressChanged(progress)
            }

            // Any change to the end time hides the label, whatever the string is.
            override fun onEndTimeChanged(info: PlaybackProgressInfo?, s: String?) {
                showCurrentTime(false)
            }

            override fun onLockedTouch(info: PlaybackProgressInfo?) {}
            override fun onSeekStarted(info: PlaybackProgressInfo?) {}
        }
        rootView.findViewById<View>(R.id.open_cloud_btn).setOnClickListener(plugin)
    }


    fun setSpeedEnabled(enabled: Boolean) {
        rootView.findViewById<View>(R.id.iv_speed).isEnabled = enabled
    }

    fun setPopCommentText(text: String) {
        rootView.findViewById<TextView>(R.id.pop_comment_part1).text = text
    }

    fun setPopCommentVisible(visible: Boolean) {
        rootView.findViewById<View>(R.id.pop_comment_message_layout)
            .visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setProgressBarActive(active: Boolean) {
        rootView.findViewById<PlaybackVerticalProgressBarNew>(R.id.pb_playback_vertical)
            .setProgressBarStatus(active)
    }

    fun setRecordEnabled(enabled: Boolean) {
        rootView.findViewById<View>(R.id.iv_record).isEnabled = enabled
    }

    fun setRecordSelected(selected: Boolean) {
        rootView.findViewById<View>(R.id.iv_record).isSelected = selected
    }

    fun setSpeedButtonEnabled(enabled: Boolean) {
        rootView.findViewById<View>(R.id.iv_speed)
            .isEnabled = enabled
    }

    // While recording, the progress bar cannot be dragged.
    var isRecording: Boolean = false
        set(recording) {
            field = recording
            // Besides blocking drags, the recording state is also passed to the bar through
            // setRecording.
            rootView?.let {
                it.findViewById<PlaybackVerticalProgressBarNew>(R.id.pb_playback_vertical)?.apply {
                    touchable = !recording
                    setRecording(recording)
                }
            }
        }

    fun setRootVisible(visible: Boolean) {
        rootView?.let {
            it.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    fun setScaleSize(size: Float) {
        // The scale is formatted with one decimal using the default locale. For example, 2f is
        // shown as "2.0X", and a size of exactly 1f hides the label.
        val newSize = String.format("%.1f", size)
        rootView.findViewById<TextView>(R.id.tv_message_scale_size).text = "${newSize}X"
        rootView.findViewById<TextView>(R.id.tv_message_scale_size).visibility =
            if (size == 1f) View.GONE else View.VISIBLE
    }

    fun hideScaleSize() {
        rootView.findViewById<TextView>(R.id.tv_message_scale_size).visibility = View.GONE
    }

    fun setSoundSelected(selected: Boolean) {
        rootView.findViewById<View>(R.id.iv_sound).isSelected = selected
    }

    fun setSoundEnabled(enabled: Boolean) {
        rootView.findViewById<View>(R.id.iv_sound).isEnabled = enabled
    }

    fun setControlsEnabled(enabled: Boolean) {
        rootView.findViewById<View>(R.id.iv_speed).isEnabled = enabled
        rootView.findViewById<View>(R.id.iv_sound).isEnabled = enabled
        rootView.findViewById<View>(R.id.iv_record).isEnabled = enabled
        rootView.findViewById<View>(R.id.iv_pic).isEnabled = enabled
    }

    /**
     * When show is false, the default empty string also clears the label text.
     */
    fun showCurrentTime(show: Boolean, timeStr: String = "") {
        rootView.findViewById<TextView>(R.id.tv_cur_time).text = timeStr
        rootView.findViewById<TextView>(R.id.tv_cur_time).visibility =
            if (show) View.VISIBLE else View.GONE
    }

    /**
     * Not changed within this class. It is read by the timer's onFinish to decide whether the
     * progress bar stays active.
     */
    var isToolBarShown = false

    /**
     * Computes the offset as (tick × 1000 − startMs) / 1000 with integer division. For example,
     * tick = 1005 and startMs = 1000000 give (1005000 − 1000000) / 1000 = 5.
     */
    fun setPlaybackProgress(tick: Long, startMs: Long) {
        rootView.findViewById<PlaybackVerticalProgressBarNew>(R.id.pb_playback_vertical)
            .setProgress(((tick * 1000 - startMs) / 1000).toInt())
    }

    override fun onConfigurationChanged(configuration: Configuration?) {
        configuration?.let {
            // Only portrait configurations are passed to the base class. Landscape or a null
            // configuration instead hides the bottom layout directly.
            if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                super.onConfigurationChanged(it)
                return
            }
        }
        rootView.findViewById<ConstraintLayout>(R.id.portait_live_bottom_layout).visibility =
            View.GONE
    }

    fun setAbsoluteTime(startTime: Long, endTime: Long) {
        rootView.findViewById<PlaybackVerticalProgressBarNew>(R.id.pb_playback_vertical)
            .setAbsoluteStartTime(startTime)
        rootView.findViewById<PlaybackVerticalProgressBarNew>(R.id.pb_playback_vertical)
            .setAbsoluteEndTime(endTime)
    }

    // Hides the bottom bar if it is showing, otherwise restarts the auto-hide timer.
    fun toggleToolBar() {
        (tasks["RefreshFloatToolBar"] as AutoHideTimer?)?.cancel()
        // The timer is cancelled first so that a countdown already running cannot fire onFinish
        // after this toggle. Otherwise, restarting the timer lets its onStart show the layout
        // again.
        if (rootView.findViewById<ConstraintLayout>(R.id.portait_live_bottom_layout).visibility == View.VISIBLE) {
            rootView.findViewById<ConstraintLayout>(R.id.portait_live_bottom_layout).visibility = View.GONE
            // Unlike the timer's onFinish, a manual hide always deactivates the progress bar,
            // ignoring isToolBarShown.
            setProgressBarActive(false)
            toolsVisibleChangeListener?.notifyToolBarVisible(false)
        } else {
            (tasks["RefreshFloatToolBar"] as AutoHideTimer?)?.start()
        }
    }

    fun resetProgressBar() {
        rootView.findViewById<PlaybackVerticalProgressBarNew>(R.id.pb_playback_vertical).reset()
    }

    fun setOpenCloudVisible(visible: Boolean) {
        rootView.findViewById<ConstraintLayout>(R.id.open_cloud_layout).visibility =
            if (visible) View.VISIBLE else View.GONE
    }

    fun setOpenCloudTip(content: CharSequence) {
        rootView.findViewById<TextView>(R.id.open_cloud_tip).text = content
    }

    fun setMoreEnabled(enabled: Boolean) {
        rootView.findViewById<View>(R.id.iv_more).isEnabled = enabled
    }

    fun setPicEnabled(enabled: Boolean) {
        rootView.findViewById<View>(R.id.iv_pic).isEnabled = enabled
    }

    fun setPlaySelected(selected: Boolean) {
        rootView.findViewById<View>(R.id.iv_playback).isSelected = selected
    }

    fun setPlayEnabled(enabled: Boolean) {
        rootView.findViewById<View>(R.id.iv_playback).isEnabled = enabled
    }

    fun setSpeedLevel(level: Float) {
        rootView.findViewById<SpeedImageView>(R.id.iv_speed).setImageLevel(level)
    }

}

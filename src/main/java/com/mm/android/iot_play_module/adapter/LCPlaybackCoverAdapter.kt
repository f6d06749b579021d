/*
 * Drives the cover layer drawn over each playback window. Each inflated view gets a CoverHolder,
 * stored in the inherited holders map under its position, and every public adapter method looks
 * that holder up by position and does nothing when none exists. The holder switches the overlay
 * between waiting progress, play button, error, refresh, lock, power-saving and live-speed looks.
 * It records in state which look is up, so onClick can route a tap on the replay icon to the
 * matching PlayerCallback method. Progress, speed and recording timers are created lazily per
 * holder and then reused.
 */
package com.mm.android.iot_play_module.adapter

import android.animation.ObjectAnimator
import android.graphics.Paint
import android.graphics.drawable.AnimationDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import app.base.DebugConfig
import app.base.DecoderImageLoader
import com.lc.media.components.ui.timer.PeriodicTimer
import com.lc.media.components.ui.timer.ProgressSimulator
import com.lc.media.components.ui.timer.SpeedTimer
import com.lc.media.components.ui.timer.TimerHolderPool
import com.mm.android.iot_play_module.R
import com.mm.android.iot_play_module.utils.PlayerCallback
import com.mm.android.mobilecommon.utils.LogUtils
import com.mm.android.mobilecommon.utils.ViewUtils2
import com.mm.base.play_commponent.helper.DeviceImageDecoder
import com.mm.base.play_commponent.helper.ErrorCodeMapper
import com.nostra13.universalimageloader.core.DisplayImageOptions
import com.nostra13.universalimageloader.core.ImageLoader
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import java.util.Locale

/**
 * The callback may be null. Every click path checks it, so a cover built without one still shows
 * all its looks, but taps only reach click tracking.
 */
class LCPlaybackCoverAdapter @JvmOverloads constructor(private val callback: PlayerCallback? = null) : TimerHolderPool<LCPlaybackCoverAdapter.CoverHolder>() {
    /**
     * Read only when showRefreshReplay or showPlayButton run, so changing it does not update
     * previous/next arrows already on screen.
     */
    private var controlsEnabled = true
    /**
     * Built once, on first cover load. One default image stands in while loading, for an empty URI
     * and on failure, and loaded images are cached in memory and on disk.
     */
    private val displayImageOptions: DisplayImageOptions by lazy {
        val resId = R.drawable.play_module_common_defaultcover_big
        DisplayImageOptions.Builder().showImageOnLoading(resId).showImageForEmptyUri(resId).showImageOnFail(resId)
                .cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).build()
    }

    /**
     * authFailed true shows the lock with its text and sets STATE_AUTH_FAILED, so a replay tap
     * goes to onAuthFailedClick. false shows the bare lock with STATE_AUTH_FAILED_NO_TEXT, so a
     * replay tap goes to onLockedReplayClick.
     */
    fun setLocked(position: Int, authFailed: Boolean) {
        val holder = holders[position]
        if (holder != null) {
            if (authFailed) {
                holder.showAuthFailed()
            } else {
                holder.showLockWithoutText()
            }
        }
    }

    /**
     * Progress and the replay overlay are cleared first. showPowerSaving itself only hides the
     * replay icon, and hideReplayLayout has already reset state to its initial value.
     */
    fun showPowerSaving(position: Int) {
        val holder = holders[position]
        if (holder != null) {
            holder.hideWaitingProgress()
            holder.hideReplayLayout()
            holder.showPowerSaving()
        }
    }

    /**
     * The timer is made once per holder and reused, so a start after stopRecording runs the same
     * PeriodicTimer again. Each tick writes the formatted time into tv_recording.
     */
    fun startRecording(position: Int) {
        val holder = holders[position]
        if (holder != null) {
            holder.itemView.findViewById<TextView>(R.id.tv_recording).visibility = View.VISIBLE
            if (holder.timer == null) {
                holder.timer = PeriodicTimer(RecordingTimeListener(holder))
            }
            holder.timer?.start()
        }
    }

    /**
     * showError, showRefreshReplay and resetLocked also call this, so any of them ends a running
     * recording display.
     */
    fun stopRecording(position: Int) {
        val holder = holders[position]
        if (holder != null) {
            holder.itemView.findViewById<TextView>(R.id.tv_recording).visibility = View.GONE
            holder.timer?.stop()
        }
    }

    /**
     * Each arrow is toggled on its own, unlike the holder's setNextPreviousVisible, which gives
     * both arrows one value.
     */
    fun setPrevNextVisible(position: Int, previous: Boolean, next: Boolean) {
        val holder = holders[position]
        if (holder != null) {
            ViewUtils2.setVisible(previous, holder.itemView.findViewById<ImageView>(R.id.iv_previous_play))
            ViewUtils2.setVisible(next, holder.itemView.findViewById<ImageView>(R.id.iv_next_play))
        }
    }

    fun setControlsEnabled(enabled: Boolean) {
        controlsEnabled = enabled
    }

    /**
     * Afterwards a tap on the replay icon reaches onIdleReplayClick, because the holder's state is
     * back to its initial value.
     */
    fun resetReplayState(position: Int) {
        val holder = holders[position]
        holder?.resetReplayState()
    }

    /**
     * A holder is registered only when a view is inflated. A recycled convertView is returned
     * untouched, so holders keeps whatever holder was made for that position at inflation.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var convertView = convertView
        if (convertView == null) {
            val inflater: LayoutInflater
            inflater = LayoutInflater.from(parent.context)
            convertView = inflater.inflate(R.layout.iot_play_module_play_back_cover_adapter, parent, false)
            holders.put(position, CoverHolder(convertView, position))
        }
        return convertView!!
    }

    /**
     * isLive true picks play_module_video_icon_viewgif and false picks
     * play_module_video_icon_viewpicture; visibility is left to setImageCheckVisible.
     */
    fun setImageCheckIcon(position: Int, isLive: Boolean) {
        val holder = holders[position]
        if (holder != null) {
            holder.setImageCheckIcon(isLive)
        }
    }

    /**
     * A null or empty URL is skipped and the current image stays. Unlike showCover, this neither
     * forces the cover visible nor hides the waiting progress.
     */
    fun loadCover(position: Int, url: String?, decoder: DeviceImageDecoder? = null, listener: ImageLoadingListener? = null) {
        val holder = holders[position]
        if (holder != null && !TextUtils.isEmpty(url)) {
            DecoderImageLoader.displayImage(url, ImageViewAware(holder.itemView.findViewById<ImageView>(R.id.cover), false), displayImageOptions, listener, decoder)
        }
    }

    /**
     * A null visible toggles: if iv_replay is currently VISIBLE the replay controls are hidden,
     * otherwise they are shown. The same flag also drives the previous/next arrows through
     * showReplay.
     */
    fun setReplayVisible(position: Int, visible: Boolean?) {
        val holder = holders[position]
        if (holder != null) {
            if (visible != null) {
                holder.showReplay(visible)
            } else {
                val ivReplay = holder.itemView.findViewById<ImageView>(R.id.iv_replay)
                holder.showReplay(ivReplay.visibility != View.VISIBLE)
            }
        }
    }

    /**
     * Puts the cover back with a running waiting progress, clears the debug label and hides the
     * speed tips.
     */
    fun showCoverOnly(position: Int) {
        val holder = holders[position]
        if (holder != null) {
            holder.showCover()
            holder.showWaitingProgress()
            holder.clearLiveP2p()
            holder.setSpeedTipsVisible(false)
        }
    }

    /**
     * Switches to the live-speed look. The cover and waiting progress are removed and the speed
     * tips reset to 0KB/s. The debug text is shown only in debug builds, and the speed timer is
     * started so that addBytes updates the rate.
     */
    fun showDebugInfo(position: Int, debugInfo: String) {
        val holder = holders[position]
        holder?.let {
            it.showCover()
            // showCover runs first so that any animator tagged on the cover is cancelled before
            // the cover is hidden.
            it.hideCover()
            it.hideWaitingProgress()
            it.showIdleSpeed()
            it.hideImageCheck()
            it.showDebugInfo(debugInfo)
            // startSpeedTimer creates the SpeedTimer on first use. An addBytes call made before
            // this finds no timer and drops its bytes.
            it.startSpeedTimer()
            it.setSpeedTipsVisible(true)
            // Sets the pause icon, while showIdleSpeed has left the replay layout hidden.
            it.itemView.findViewById<ImageView>(R.id.iv_replay).setImageResource(R.drawable.home_btn_bigmode_pause)
        }
    }

    /**
     * Order matters: holder.showError hides the cover after showCover has cancelled its animator,
     * so the error overlay ends with the cover GONE.
     */
    fun showError(position: Int, code: Int) {
        val holder = holders[position]
        if (holder != null) {
            holder.showCover()
            holder.showError(code)
            holder.setSpeedTipsVisible(false)
            // Goes through the adapter method so that the recording label and its timer stop too.
            stopRecording(position)
            if (holder.simulator != null) {
                holder.simulator!!.reset()
            }
        }
    }

    /**
     * Always passes true, so the replay tip text is visible. State becomes STATE_PLAY_FAILED, so
     * the next replay tap calls onReplayClick.
     */
    fun showRefreshReplay(position: Int) {
        val holder = holders[position]
        if (holder != null) {
            holder.showReplayRefresh(true)
            holder.setNextPreviousVisible(controlsEnabled)
            holder.setSpeedTipsVisible(false)
            holder.hideImageCheck()
            stopRecording(position)
            if (holder.speedTimer != null) {
                holder.speedTimer!!.reset()
            }
        }
    }

    /**
     * The default cover is set first because setCoverDrawable also hides the waiting progress.
     * setLocked then lays the lock over it, with text when locked is true and without text
     * otherwise.
     */
    fun resetLocked(position: Int, locked: Boolean) {
        val holder = holders[position]
        if (holder != null) {
            setCoverDrawable(position, R.drawable.play_module_common_defaultcover_big)
            setLocked(position, locked)
            holder.setSpeedTipsVisible(false)
            stopRecording(position)
            if (holder.simulator != null) {
                holder.simulator!!.reset()
            }
        }
    }

    /**
     * Shows the play icon on a transparent background with state STATE_PLAY_BUTTON, so the next
     * tap on the icon calls onPlayClick.
     */
    fun showPlayButton(position: Int) {
        val holder = holders[position]
        if (holder != null) {
            holder.showPlayButton()
            holder.setNextPreviousVisible(controlsEnabled)
            holder.clearLiveP2p()
            holder.setSpeedTipsVisible(false)
        }
    }

    /**
     * Bytes are counted only while a SpeedTimer exists for the holder, and showDebugInfo is what
     * creates it; earlier calls are ignored.
     */
    fun addBytes(position: Int, bytes: Int) {
        val holder = holders[position]
        holder?.speedTimer?.addBytes(bytes)
    }

    fun setImageCheckVisible(position: Int, visible: Boolean) {
        val holder = holders[position]
        if (holder != null) {
            if (visible) {
                holder.showImageCheck()
            } else {
                holder.hideImageCheck()
            }
        }
    }

    /**
     * Sets raw text, whereas setPopComment takes string resource ids.
     */
    fun setPopCommentPart1(position: Int, comment: String) {
        val holder = holders[position]
        holder?.let { it.itemView.findViewById<TextView>(R.id.pop_comment_part1).text = comment }
    }

    /**
     * Keeps its holder for as long as the timer lives. Each tick formats the elapsed time with
     * TimerHolderPool.formatTime and writes it into tv_recording.
     */
    private class RecordingTimeListener(private val holder: CoverHolder) : PeriodicTimer.TickListener {
        override fun onTick(time: Long) {
            holder.itemView.findViewById<TextView>(R.id.tv_recording).text = TimerHolderPool.formatTime(time)
        }
    }

    /**
     * Returns early for an unknown position and tolerates a layout that has no ll_comment_pop.
     */
    fun setCommentPopVisible(position: Int, visible: Boolean) {
        val holder = holders[position] ?: return
        val commentPop = holder.itemView.findViewById<LinearLayout>(R.id.ll_comment_pop)
        if (commentPop != null) {
            commentPop.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    /**
     * part1 and part2 are string resource ids, and a null leaves that text as it is. pop_cancel
     * visibility is set independently of the popup's own visibility.
     */
    fun setPopComment(position: Int, visible: Boolean, part1: Int?, part2: Int?, cancelVisible: Boolean) {
        val holder = holders[position]
        if (holder != null) {
            val commentPop = holder.itemView.findViewById<LinearLayout>(R.id.ll_comment_pop)
            commentPop.visibility = if (visible) View.VISIBLE else View.GONE
            part1?.let { holder.itemView.findViewById<TextView>(R.id.pop_comment_part1).setText(it) }
            part2?.let { holder.itemView.findViewById<TextView>(R.id.pop_comment_part2).setText(it) }
            val cancel = holder.itemView.findViewById<ImageView>(R.id.pop_cancel)
            cancel.visibility = if (cancelVisible) View.VISIBLE else View.GONE
        }
    }

    /**
     * Hides the replay layout and shows the check-preview layout. A tap on btn_check_preview then
     * calls onCheckPreviewClick.
     */
    fun showCheckPreview(position: Int) {
        val holder = holders[position]
        holder?.showCheckPreview()
    }

    /**
     * Does not touch state, so a tap on the description is still routed by whichever look was set
     * before.
     */
    fun showVipReplayHint(position: Int, showDeviceRecord: Boolean) {
        val holder = holders[position]
        if (holder != null) {
            holder.itemView.findViewById<TextView>(R.id.tv_replay_description).setText(R.string.play_vip_view_whole_video)
            holder.itemView.findViewById<TextView>(R.id.tv_replay_description).visibility = View.VISIBLE
            holder.itemView.findViewById<TextView>(R.id.btn_know_more).visibility = View.VISIBLE
            holder.itemView.findViewById<TextView>(R.id.btn_device_record).visibility = if (showDeviceRecord) View.VISIBLE else View.GONE
        }
    }

    /**
     * Shows a local drawable as the cover and stops the waiting animation. resetLocked uses it to
     * restore the default cover before locking.
     */
    fun setCoverDrawable(position: Int, @DrawableRes resId: Int) {
        val holder = holders[position]
        if (holder != null) {
            val cover = holder.itemView.findViewById<ImageView>(R.id.cover)
            cover.visibility = View.VISIBLE
            holder.itemView.findViewById<ImageView>(R.id.cover).setImageDrawable(holder.itemView.findViewById<ImageView>(R.id.cover).context.resources.getDrawable(resId))
            holder.itemView.findViewById<LinearLayout>(R.id.waiting_progress_layout).visibility = View.GONE
            (holder.itemView.findViewById<ImageView>(R.id.waiting_logo).drawable as AnimationDrawable).stop()
        }
    }

    /**
     * Unlike loadCover, the cover is made visible and the waiting progress stopped even when url
     * is empty; in that case the current image stays.
     */
    fun showCover(position: Int, url: String?, decoder: DeviceImageDecoder? = null, listener: ImageLoadingListener? = null) {
        val holder = holders[position]
        if (holder != null) {
            val cover = holder.itemView.findViewById<ImageView>(R.id.cover)
            cover.visibility = View.VISIBLE
            if (!TextUtils.isEmpty(url)) {
                DecoderImageLoader.displayImage(url, ImageViewAware(holder.itemView.findViewById<ImageView>(R.id.cover), false), displayImageOptions, listener, decoder)
            }
            holder.itemView.findViewById<LinearLayout>(R.id.waiting_progress_layout).visibility = View.GONE
            (holder.itemView.findViewById<ImageView>(R.id.waiting_logo).drawable as AnimationDrawable).stop()
        }
    }

    /**
     * position is fixed at construction and passed to every callback.
     */
    inner class CoverHolder(itemView: View, private val position: Int) : TimerHolderPool.Holder(itemView), View.OnClickListener {
        /**
         * Starts at the value of STATE_INITIAL. Only the show methods, resetReplayState and
         * hideReplayLayout change it, and onClick reads it to choose which callback a replay tap
         * fires.
         */
        private var state = -1
        fun setSpeedTipsVisible(visible: Boolean) {
            itemView.findViewById<TextView>(R.id.tv_speed_tips).visibility = if (visible) View.VISIBLE else View.GONE
        }

        /**
         * Also hides the description and the know-more and device-record buttons that
         * showVipReplayHint or showError may have left visible.
         */
        fun showPlayButton() {
            itemView.findViewById<LinearLayout>(R.id.replay_layout).visibility = View.VISIBLE
            itemView.findViewById<ImageView>(R.id.iv_replay).setImageResource(R.drawable.home_btn_bigmode_play)
            itemView.findViewById<ImageView>(R.id.iv_replay).visibility = View.VISIBLE
            itemView.findViewById<LinearLayout>(R.id.replay_layout).setBackgroundResource(R.color.transparent)
            itemView.findViewById<TextView>(R.id.tv_replay_description).visibility = View.GONE
            itemView.findViewById<TextView>(R.id.btn_know_more).visibility = View.GONE
            itemView.findViewById<TextView>(R.id.btn_device_record).visibility = View.GONE
            itemView.findViewById<LinearLayout>(R.id.waiting_progress_layout).visibility = View.GONE
            (itemView.findViewById<ImageView>(R.id.waiting_logo).drawable as AnimationDrawable).stop()
            state = STATE_PLAY_BUTTON
        }

        fun showPowerSaving() {
            itemView.findViewById<LinearLayout>(R.id.supper_power_saving_layout).visibility = View.VISIBLE
            itemView.findViewById<ImageView>(R.id.iv_replay).visibility = View.GONE
        }

        /**
         * stillRequest true starts with empty text and schedules the simulator with 5; false shows
         * 0% and schedules it with 0. The simulator is created once and reused. Its countdown
         * writes the waking-up text plus the seconds, so a countdown of 3 ends in "3s", and a
         * progress of 40 shows "40%".
         */
        fun showWaitingProgress(stillRequest: Boolean = false) {
            LogUtils.log("showWaitingProgress", "showWaitingProgress")
            val target = itemView.findViewById<LinearLayout>(R.id.waiting_progress_layout)
            // Any ObjectAnimator kept in the layout's tag is cancelled first, so it cannot keep
            // changing the layout after it is shown.
            cancelAnimator(target)
            itemView.findViewById<LinearLayout>(R.id.waiting_progress_layout).visibility = View.VISIBLE
            (itemView.findViewById<ImageView>(R.id.waiting_logo).drawable as AnimationDrawable).start()
            itemView.findViewById<TextView>(R.id.waiting_progressbar).text = if (stillRequest) "" else "0%"
            if (simulator == null) {
                simulator = ProgressSimulator(object : ProgressSimulator.Listener {
                    override fun onCountdown(countdown: Int) {
                        itemView.findViewById<TextView>(R.id.waiting_progressbar).text = itemView.resources.getString(R.string.common_device_waking_up) + countdown + "s"
                    }

                    override fun onProgress(progress: Int) {
                        LogUtils.log("showWaitingProgress", "updateLoadingCountDown:$progress")
                        itemView.findViewById<TextView>(R.id.waiting_progressbar).text = "$progress%"
                    }
                })
            }
            simulator!!.scheduleTick(if (stillRequest) 5 else 0)
            // The replay overlay and speed tips are hidden, and the cover stays visible behind the
            // progress.
            itemView.findViewById<LinearLayout>(R.id.replay_layout).visibility = View.GONE
            itemView.findViewById<ImageView>(R.id.cover).visibility = View.VISIBLE
            itemView.findViewById<TextView>(R.id.tv_speed_tips).visibility = View.GONE
        }

        /**
         * Speeds are formatted with Locale.US and no decimals, so 12.6 shows as 13KB/s with ASCII
         * digits whatever the device locale.
         */
        fun startSpeedTimer() {
            if (speedTimer == null) {
                speedTimer = SpeedTimer(object : SpeedTimer.SpeedListener {
                    override fun onSpeedChanged(speedKbps: Float) {
                        val speedText = String.format(Locale.US, "%.0fKB/s", speedKbps)
                        itemView.findViewById<TextView>(R.id.tv_speed_tips).text = speedText
                    }
                })
            }
            speedTimer?.start()
        }

        fun setNextPreviousVisible(enabled: Boolean) {
            itemView.findViewById<ImageView>(R.id.iv_next_play).visibility = if (enabled) View.VISIBLE else View.GONE
            itemView.findViewById<ImageView>(R.id.iv_previous_play).visibility = if (enabled) View.VISIBLE else View.GONE
        }

        fun hideCover() {
            itemView.findViewById<ImageView>(R.id.cover).visibility = View.GONE
        }

        fun hideImageCheck() {
            itemView.findViewById<ImageView>(R.id.iv_image_check).visibility = View.GONE
        }

        /**
         * Clears the icon and text and returns state to its initial value, so a replay tap now
         * calls onIdleReplayClick. The replay layout itself stays visible but empty.
         */
        fun resetReplayState() {
            itemView.findViewById<LinearLayout>(R.id.replay_layout).visibility = View.VISIBLE
            itemView.findViewById<ImageView>(R.id.iv_replay).setImageResource(0) // 清除可能残留的图片
            itemView.findViewById<TextView>(R.id.tv_replay_description).setText("") // 清除可能残留的文本
            itemView.findViewById<TextView>(R.id.tv_replay_description).visibility = View.GONE
            itemView.findViewById<TextView>(R.id.btn_know_more).visibility = View.GONE
            itemView.findViewById<TextView>(R.id.btn_device_record).visibility = View.GONE
            itemView.findViewById<LinearLayout>(R.id.waiting_progress_layout).visibility = View.GONE
            (itemView.findViewById<ImageView>(R.id.waiting_logo).drawable as AnimationDrawable).stop()
            state = -1 // 重置为初始状态
        }

        fun clearLiveP2p() {
            itemView.findViewById<TextView>(R.id.tv_live_p2p).visibility = View.GONE
            itemView.findViewById<TextView>(R.id.tv_live_p2p).text = ""
        }

        /**
         * Returns silently when tv_live_p2p's parent is not a ViewGroup or has no child with that
         * id, so it can be called repeatedly.
         */
        fun removeP2pLabel() {
            val parent = itemView.findViewById<TextView>(R.id.tv_live_p2p).parent as? ViewGroup ?: return
            // label added beside tv_live_p2p under a fixed view id
            val p2pLabel = parent.findViewById<TextView>(305419879) ?: return
            val target = itemView.findViewById<TextView>(R.id.tv_live_p2p).parent as? ViewGroup ?: return
            target.removeView(p2pLabel)
        }

        /**
         * Also resets state, so after the overlay is hidden a later replay tap goes to
         * onIdleReplayClick.
         */
        fun hideReplayLayout() {
            itemView.findViewById<LinearLayout>(R.id.replay_layout).visibility = View.GONE
            state = -1
        }

        /**
         * Uses INVISIBLE rather than GONE, so the progress layout keeps its space; the simulator
         * is reset as well.
         */
        fun hideWaitingProgress() {
            itemView.findViewById<LinearLayout>(R.id.waiting_progress_layout).visibility = View.INVISIBLE
            (itemView.findViewById<ImageView>(R.id.waiting_logo).drawable as AnimationDrawable).stop()
            if (simulator != null) {
                simulator!!.reset()
            }
        }

        /**
         * Taps on the replay icon or description are routed by state: play button to onPlayClick,
         * error or refresh to onReplayClick, bare lock to onLockedReplayClick, lock with text to
         * onAuthFailedClick and initial to onIdleReplayClick. Any other state value does nothing.
         * Every other id maps to one callback.
         */
        @SensorsDataInstrumented
        override fun onClick(v: View?) {
            val id = v?.id
            if (id == R.id.btn_check_preview) {
                if (callback != null) {
                    callback.onCheckPreviewClick(position)
                }
            } else if (id == R.id.iv_replay || id == R.id.tv_replay_description) {
                when (state) {
                    STATE_PLAY_BUTTON -> if (callback != null) {
                        callback.onPlayClick(position)
                    }
                    STATE_PLAY_FAILED -> if (callback != null) {
                        callback.onReplayClick(position)
                    }
                    STATE_AUTH_FAILED_NO_TEXT -> if (callback != null) {
                        callback.onLockedReplayClick(position)
                    }
                    STATE_AUTH_FAILED -> if (callback != null) {
                        callback.onAuthFailedClick(position)
                    }
                    STATE_INITIAL -> if (callback != null) {
                        callback.onIdleReplayClick(position)
                    }
                    else -> {}
                }
            } else if (id == R.id.btn_know_more) {
                callback?.onKnowMoreClick(position)
            } else if (id == R.id.btn_device_record) {
                callback?.onDeviceRecordClick(position)
            } else if (id == R.id.iv_previous_play) {
                callback?.onPreviousClick(position)
            } else if (id == R.id.iv_next_play) {
                callback?.onNextClick(position)
            } else if (id == R.id.layout_root) {
                callback?.onRootClick(position)
            } else if (id == R.id.iv_image_check) {
                callback?.onImageCheckClick(position)
            } else if (id == R.id.pop_comment_part2) {
                callback?.onCommentPopClick(position)
            }
            // Runs for every click, including taps on tv_speed_tips and pop_cancel, which match no
            // branch above.
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }

        /**
         * Wires the interactive children to this holder. layout_root may be absent from the
         * layout, but the other views are dereferenced directly and must exist.
         */
        init {
            itemView.findViewById<View>(R.id.layout_root)?.setOnClickListener(this)
            itemView.findViewById<ImageView>(R.id.iv_replay).setOnClickListener(this)
            itemView.findViewById<TextView>(R.id.tv_replay_description).setOnClickListener(this)
            itemView.findViewById<ImageView>(R.id.iv_previous_play).setOnClickListener(this)
            itemView.findViewById<ImageView>(R.id.iv_next_play).setOnClickListener(this)
            itemView.findViewById<TextView>(R.id.tv_replay_description).setOnClickListener(this)
            itemView.findViewById<TextView>(R.id.tv_speed_tips).setOnClickListener(this)
            itemView.findViewById<Button>(R.id.btn_check_preview).setOnClickListener(this)
            itemView.findViewById<ImageView>(R.id.iv_image_check).setOnClickListener(this)
            itemView.findViewById<TextView>(R.id.pop_comment_part2).setOnClickListener(this)
            itemView.findViewById<ImageView>(R.id.pop_cancel).setOnClickListener(this)
            itemView.findViewById<TextView>(R.id.btn_know_more).setOnClickListener(this)
            // The assignment replaces all of the paint's flags with the underline flag alone; it
            // does not add the flag to the existing ones.
            itemView.findViewById<TextView>(R.id.btn_know_more).paint.flags = Paint.UNDERLINE_TEXT_FLAG
            itemView.findViewById<TextView>(R.id.btn_device_record).setOnClickListener(this)
            itemView.findViewById<TextView>(R.id.btn_device_record).paint.flags = Paint.UNDERLINE_TEXT_FLAG
        }

        /**
         * Only an ObjectAnimator stored as the view's tag is cancelled. The tag is then cleared so
         * a second call does nothing, and any other kind of tag is left alone.
         */
        private fun cancelAnimator(view: View) {
            val animatorTag = view.tag
            if (animatorTag is ObjectAnimator) {
                animatorTag.cancel()
                view.tag = null
            }
        }

        /**
         * Shows the lock icon with the auth-failed text, cancels any cover animator and sets
         * STATE_AUTH_FAILED.
         */
        fun showAuthFailed() {
            itemView.findViewById<LinearLayout>(R.id.replay_layout).visibility = View.VISIBLE
            itemView.findViewById<ImageView>(R.id.iv_replay).setImageResource(R.drawable.home_btn_bigmode_locked)
            itemView.findViewById<ImageView>(R.id.iv_replay).visibility = View.VISIBLE
            itemView.findViewById<LinearLayout>(R.id.replay_layout).setBackgroundResource(R.color.transparent)
            itemView.findViewById<TextView>(R.id.tv_replay_description).setText(R.string.play_module_video_auth_failed_lock)
            itemView.findViewById<TextView>(R.id.tv_replay_description).visibility = View.VISIBLE
            itemView.findViewById<LinearLayout>(R.id.waiting_progress_layout).visibility = View.GONE
            (itemView.findViewById<ImageView>(R.id.waiting_logo).drawable as AnimationDrawable).stop()
            cancelAnimator(itemView.findViewById<ImageView>(R.id.cover))
            itemView.findViewById<ImageView>(R.id.cover).visibility = View.VISIBLE
            state = STATE_AUTH_FAILED
        }

        fun showCheckPreview() {
            itemView.findViewById<LinearLayout>(R.id.replay_layout).visibility = View.GONE
            itemView.findViewById<LinearLayout>(R.id.check_preview_layout).visibility = View.VISIBLE
        }

        fun showCover() {
            cancelAnimator(itemView.findViewById<ImageView>(R.id.cover))
            itemView.findViewById<ImageView>(R.id.cover).visibility = View.VISIBLE
        }

        fun showImageCheck() {
            itemView.findViewById<ImageView>(R.id.iv_image_check).visibility = View.VISIBLE
        }

        fun setImageCheckIcon(isLive: Boolean) {
            itemView.findViewById<ImageView>(R.id.iv_image_check).setImageResource(if (isLive) R.drawable.play_module_video_icon_viewgif else R.drawable.play_module_video_icon_viewpicture)
        }

        /**
         * Differs from showAuthFailed only in clearing and hiding the description, and in the
         * state value it sets.
         */
        fun showLockWithoutText() {
            itemView.findViewById<LinearLayout>(R.id.replay_layout).visibility = View.VISIBLE
            itemView.findViewById<ImageView>(R.id.iv_replay).setImageResource(R.drawable.home_btn_bigmode_locked)
            itemView.findViewById<ImageView>(R.id.iv_replay).visibility = View.VISIBLE
            itemView.findViewById<LinearLayout>(R.id.replay_layout).setBackgroundResource(R.color.transparent)
            itemView.findViewById<TextView>(R.id.tv_replay_description).setText("")
            itemView.findViewById<TextView>(R.id.tv_replay_description).visibility = View.GONE
            itemView.findViewById<LinearLayout>(R.id.waiting_progress_layout).visibility = View.GONE
            (itemView.findViewById<ImageView>(R.id.waiting_logo).drawable as AnimationDrawable).stop()
            cancelAnimator(itemView.findViewById<ImageView>(R.id.cover))
            itemView.findViewById<ImageView>(R.id.cover).visibility = View.VISIBLE
            state = STATE_AUTH_FAILED_NO_TEXT
        }

        /**
         * One flag drives the arrows, the replay icon and the layout. When hiding, the background
         * is left as it was.
         */
        fun showReplay(nextPreviousVisible: Boolean) {
            setNextPreviousVisible(nextPreviousVisible)
            itemView.findViewById<ImageView>(R.id.iv_replay).visibility = if (nextPreviousVisible) View.VISIBLE else View.GONE
            itemView.findViewById<LinearLayout>(R.id.replay_layout).visibility = if (nextPreviousVisible) View.VISIBLE else View.GONE
            if (nextPreviousVisible) {
                itemView.findViewById<LinearLayout>(R.id.replay_layout).setBackgroundResource(R.color.transparent)
            }
        }

        /**
         * Sets STATE_INITIAL and shows the speed tips at 0KB/s until the SpeedTimer reports a
         * rate.
         */
        fun showIdleSpeed() {
            itemView.findViewById<LinearLayout>(R.id.replay_layout).visibility = View.GONE
            itemView.findViewById<TextView>(R.id.tv_replay_description).visibility = View.GONE
            itemView.findViewById<TextView>(R.id.btn_know_more).visibility = View.GONE
            itemView.findViewById<TextView>(R.id.btn_device_record).visibility = View.GONE
            state = STATE_INITIAL
            val speedText = String.format(Locale.US, "%.0fKB/s", 0f)
            itemView.findViewById<TextView>(R.id.tv_speed_tips).text = speedText
            itemView.findViewById<TextView>(R.id.tv_speed_tips).visibility = View.VISIBLE
            if (simulator != null) {
                simulator!!.reset()
            }
        }

        /**
         * Outside debug builds the label is cleared and the extra p2p label removed, so no debug
         * text stays on screen.
         */
        fun showDebugInfo(content: String) {
            if (!DebugConfig.isDebug()) {
                clearLiveP2p()
                removeP2pLabel()
                return
            }
            itemView.findViewById<TextView>(R.id.tv_live_p2p).visibility = View.VISIBLE
            itemView.findViewById<TextView>(R.id.tv_live_p2p).alpha = 0.5f
            itemView.findViewById<TextView>(R.id.tv_live_p2p).text = content
        }

        /**
         * Maps the code to a hint. 1017 or 3015 gives the stream-limit text; 5001 to 5998 gives
         * whatever ErrorCodeMapper returns; 1014 or 3026 gives the sleep tip plus the play icon;
         * 11013 or 3009 gives the locked text; 19005 gives the single-share limit text. Any other
         * code, for example 42, keeps the default replay description with the refresh icon.
         */
        fun showError(errorCode: Int) {
            var hint = R.string.play_module_video_replay_description
            var errorDrawable = 0
            if (errorCode == 1017 || errorCode == 3015) {
                hint = R.string.play_module_video_play_error_stream_limit
            } else if (errorCode > 5000 && errorCode < 5999) {
                hint = ErrorCodeMapper.INSTANCE.getErrorMessageRes(errorCode)
            } else if (errorCode == 1014 || errorCode == 3026) {
                hint = R.string.play_module_device_sleep_tip
                errorDrawable = R.drawable.play_module_video_icon_play
            } else if (errorCode == 11013 || errorCode == 3009) {
                hint = R.string.mobile_common_bec_device_locked
            } else if (errorCode == 19005) {
                hint = R.string.play_live_stream_shared_only_one_limit
            }
            itemView.findViewById<LinearLayout>(R.id.replay_layout).visibility = View.VISIBLE
            // errorDrawable only acts as a flag here: a nonzero value picks the play icon,
            // otherwise the refresh icon.
            if (errorDrawable != 0) {
                itemView.findViewById<ImageView>(R.id.iv_replay).setImageResource(R.drawable.play_module_video_icon_play)
            } else {
                itemView.findViewById<ImageView>(R.id.iv_replay).setImageResource(R.drawable.play_module_videotape_icon_refresh)
            }
            itemView.findViewById<ImageView>(R.id.iv_replay).visibility = View.VISIBLE
            // Unlike the other looks, this one uses the c40 background instead of transparent.
            itemView.findViewById<LinearLayout>(R.id.replay_layout).setBackgroundResource(R.color.c40)
            itemView.findViewById<TextView>(R.id.btn_know_more).visibility = View.GONE
            itemView.findViewById<TextView>(R.id.btn_device_record).visibility = View.GONE
            // A zero hint can only come from ErrorCodeMapper. It leaves the description empty
            // instead of calling getString with 0.
            itemView.findViewById<TextView>(R.id.tv_replay_description).text = if (hint != 0) itemView.findViewById<TextView>(R.id.tv_replay_description).resources.getString(hint) else ""
            itemView.findViewById<TextView>(R.id.tv_replay_description).visibility = View.VISIBLE
            itemView.findViewById<ImageView>(R.id.cover).visibility = View.GONE
            itemView.findViewById<LinearLayout>(R.id.waiting_progress_layout).visibility = View.GONE
            (itemView.findViewById<ImageView>(R.id.waiting_logo).drawable as AnimationDrawable).stop()
            if (simulator != null) {
                simulator!!.reset()
            }
            // After any error, a replay tap calls onReplayClick.
            state = STATE_PLAY_FAILED
        }

        /**
         * The flag only controls whether the replay tip is visible. Like showError, this sets
         * state to STATE_PLAY_FAILED.
         */
        fun showReplayRefresh(nextPreviousVisible: Boolean) {
            itemView.findViewById<LinearLayout>(R.id.replay_layout).visibility = View.VISIBLE
            itemView.findViewById<ImageView>(R.id.iv_replay).setImageResource(R.drawable.home_btn_bigmode_refresh)
            itemView.findViewById<ImageView>(R.id.iv_replay).visibility = View.VISIBLE
            itemView.findViewById<TextView>(R.id.tv_replay_description).setText(R.string.play_module_media_play_replay_tip)
            itemView.findViewById<TextView>(R.id.tv_replay_description).visibility = if (nextPreviousVisible) View.VISIBLE else View.GONE
            itemView.findViewById<LinearLayout>(R.id.replay_layout).setBackgroundResource(R.color.transparent)
            itemView.findViewById<LinearLayout>(R.id.waiting_progress_layout).visibility = View.GONE
            (itemView.findViewById<ImageView>(R.id.waiting_logo).drawable as AnimationDrawable).stop()
            state = STATE_PLAY_FAILED
        }
    }

    /**
     * State codes held in CoverHolder.state. onClick dispatches on them, so any new look needs its
     * own value and its own branch there.
     */
    companion object {
        private const val STATE_INITIAL = -1
        private const val STATE_PLAY_BUTTON = 1
        private const val STATE_PLAY_FAILED = 2
        private const val STATE_AUTH_FAILED_NO_TEXT = 3
        private const val STATE_AUTH_FAILED = 5
    }
}

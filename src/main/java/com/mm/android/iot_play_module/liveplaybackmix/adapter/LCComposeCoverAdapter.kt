/*
 * Drives the overlay drawn over each playback channel. One CoverViewHolder per position owns an
 * inflated cover layout and switches its cover image, loading indicator, replay/lock/error panel,
 * speed text, debug text and recording timer. The player side calls the adapter's public methods
 * with a channel position. Each method looks the holder up in holders, returns silently when none
 * was created for that position, and otherwise runs a fixed sequence of holder methods. Holders
 * keep playState, which the replay button's click handler maps to a PlayerCallback call, so the
 * last state method run decides what a tap does. A typical run is showLoading, then onPlayBegin
 * with onReceiveData feeding the speed timer, then onPlayFinished, onPlayFailure or updateStatus.
 */
package com.mm.android.iot_play_module.liveplaybackmix.adapter

import android.animation.ObjectAnimator
import android.graphics.drawable.AnimationDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.lc.media.components.ui.timer.PeriodicTimer
import com.lc.media.components.ui.timer.ProgressSimulator
import com.lc.media.components.ui.timer.SpeedTimer
import com.lc.media.components.ui.timer.TimerHolderPool
import app.base.DebugConfig
import app.base.DecoderImageLoader
import com.mm.android.iot_play_module.R
import com.mm.android.iot_play_module.utils.PlayerCallback
import com.mm.android.mobilecommon.utils.LogUtils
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
 * 播放画面上的封面层适配器，按播放通道显示封面、加载进度、错误、锁定、重播等状态
 */
class LCComposeCoverAdapter(private val playController: PlayerCallback? = null) :
    TimerHolderPool<LCComposeCoverAdapter.CoverViewHolder>() {

    /**
     * Built on first use and shared by every showCoverImage call. The default big cover stands in
     * while loading, for an empty URI and on failure, and results are cached in memory and on disk
     * with EXIF orientation applied.
     */
    private val mDisplayImageOptions: DisplayImageOptions by lazy {
        DisplayImageOptions.Builder().showImageOnLoading(R.drawable.play_module_common_defaultcover_big)
            .showImageForEmptyUri(R.drawable.play_module_common_defaultcover_big)
            .showImageOnFail(R.drawable.play_module_common_defaultcover_big).cacheInMemory(true).cacheOnDisk(true)
            .considerExifParams(true).build()
    }

    /**
     * Id of the optional security overlay image. findOrCreateImageView looks it up under
     * tv_live_p2p's parent, and onClick compares clicked ids against it to hide that overlay.
     */
    private val coverViewSecurityId = R.id.cover_view_security

    /**
     * Inflates the cover layout only when no view is passed in, and only then registers a new
     * holder under this position. A passed-in view is returned unchanged and the holders entry is
     * left as it was. Each holder keeps the position it was created with, which onClick reports to
     * the PlayerCallback.
     */
    override fun getView(position: Int, view: View?, viewGroup: ViewGroup): View {
        var innerView = view
        if (innerView == null) {
            innerView = LayoutInflater.from(viewGroup.context)
                .inflate(R.layout.iot_playback_module_compose_cover_adapter, viewGroup, false)
            holders.put(position, CoverViewHolder(innerView, position))
        }
        return innerView
    }

    /**
     * 隐藏锁按钮：清空重播图标和提示文字，隐藏加载提示
     */
    fun hideLockedButton(position: Int) {
        // showReplayLayout also sets playState to -1, so a later tap on the replay icon triggers
        // no callback until another state method runs.
        val coverViewHolder = holders[position] ?: return
        LogUtils.debug("LCComposeCoverAdapter", "hideLockedBtn")
        coverViewHolder.showReplayLayout()
    }

    /**
     * 显示无录像提示
     */
    fun showNoRecordInfo(position: Int, @StringRes tipId: Int, noBackground: Boolean, scheduleEnable: Boolean = true) {
        val coverViewHolder = holders[position] ?: return
        LogUtils.debug("LCComposeCoverAdapter", "noRecordInfo")
        // The no-record panel does not change playState, so the replay icon keeps whatever tap
        // action the previous state set. resetSpeed then resets the speed timer and writes 0KB/s.
        coverViewHolder.showCoverView()
        coverViewHolder.showNoRecordState(tipId, noBackground, scheduleEnable)
        coverViewHolder.resetSpeed()
    }

    /**
     * 显示正在加载的状态
     */
    fun showLoading(position: Int) {
        val coverViewHolder = holders[position] ?: return
        LogUtils.debug("LCComposeCoverAdapter", "onLoading")
        // showWaitingProgress restarts the loading animation and progress text and hides the
        // replay panel and speed text. The debug text, the right-top controls and the security
        // overlay are then hidden.
        coverViewHolder.showCoverView()
        coverViewHolder.showWaitingProgress()
        coverViewHolder.hideP2pTip()
        coverViewHolder.setRightTopVisible(false)
    }

    /**
     * 开始解码
     */
    fun onPlayBegin(position: Int, debugInfo: String) {
        val coverViewHolder = holders[position] ?: return
        LogUtils.debug("LCComposeCoverAdapter", "onPlayBegin")
        // Order matters. The cover and spinner go first. resetPlayState then hides any replay or
        // offline panel, clears playState and shows the speed text at 0KB/s. Only after that does
        // the speed monitor start, so bytes from onReceiveData are counted from this point.
        // stopWaitingProgress leaves the progress layout INVISIBLE rather than GONE.
        coverViewHolder.hideCover()
        coverViewHolder.stopWaitingProgress()
        coverViewHolder.resetPlayState()
        coverViewHolder.showDebugInfo(debugInfo)
        coverViewHolder.startSpeedMonitor()
    }

    /**
     * 显示错误状态并隐藏右上角控件
     */
    fun updateStatus(position: Int, errorCode: Int) {
        // Unlike onPlayFailure, this also resets the speed figure and hides the right-top
        // controls. Both methods set playState to 2 through showErrorState, so tapping the icon
        // asks the callback to replay.
        val coverViewHolder = holders[position] ?: return
        coverViewHolder.showCoverView()
        coverViewHolder.showErrorState(errorCode)
        coverViewHolder.resetSpeed()
        coverViewHolder.setRightTopVisible(false)
    }

    /**
     * 显示解码失败
     */
    fun onPlayFailure(position: Int, errorCode: Int) {
        val coverViewHolder = holders[position] ?: return
        LogUtils.debug("LCComposeCoverAdapter", "onPlayFailure")
        coverViewHolder.showCoverView()
        coverViewHolder.showErrorState(errorCode)
        // showErrorState has already reset the simulator; the speed timer is not reset here.
        coverViewHolder.simulator?.reset()
    }

    /**
     * 显示解码完毕
     */
    fun onPlayFinished(position: Int, scheduleEnable: Boolean = true) {
        val coverViewHolder = holders[position] ?: return
        LogUtils.debug("LCComposeCoverAdapter", "onPlayFinished")
        coverViewHolder.showCoverView()
        // Passing a null URL makes the cover visible without starting a load and hides the
        // progress layout. showReplayState then hides the cover again and shows the replay icon,
        // with the tip text only when scheduleEnable is true, leaving playState at 2.
        showCoverImage(position, null)
        coverViewHolder.showReplayState(scheduleEnable)
        coverViewHolder.resetSpeed()
    }

    /**
     * 开始播放：显示播放按钮，按需显示默认封面
     */
    fun onPlayStart(position: Int, cfg: Boolean) {
        val coverViewHolder = holders[position] ?: return
        LogUtils.debug("LCComposeCoverAdapter", "onPlayStart")
        coverViewHolder.showPlayingState()
        // When cfg is true the default big cover resource is drawn behind the play icon; otherwise
        // the cover is hidden. showPlayingState has set playState to 1, so a tap calls
        // onPlayClick.
        if (cfg) {
            showCover(position, R.drawable.play_module_common_defaultcover_big)
        } else {
            coverViewHolder.hideCover()
        }
        coverViewHolder.hideP2pTip()
        coverViewHolder.setRightTopVisible(false)
    }

    /**
     * 接收到数据，累计到速度统计中
     */
    fun onReceiveData(position: Int, length: Int) {
        val coverViewHolder = holders[position] ?: return
        LogUtils.debug("LCComposeCoverAdapter", "onReceiveData")
        // Until onPlayBegin has created the speed timer, speedTimer is null and the byte count is
        // dropped.
        coverViewHolder.speedTimer?.addBytes(length)
    }

    /**
     * 显示指定资源的封面
     */
    fun showCover(position: Int, @DrawableRes cover: Int) {
        val coverViewHolder = holders[position] ?: return
        LogUtils.debug("LCComposeCoverAdapter", "showCover")
        // Each call looks the views up again with findViewById. The resource replaces whatever
        // image an earlier showCoverImage load put there, and the loading layout is hidden.
        coverViewHolder.itemView.findViewById<ImageView>(R.id.cover).visibility = View.VISIBLE
        coverViewHolder.itemView.findViewById<ImageView>(R.id.cover).setImageResource(cover)
        coverViewHolder.itemView.findViewById<LinearLayout>(R.id.waiting_progress_layout).visibility = View.GONE
    }

    fun showCoverImage(
        position: Int, cover: String?, decoder: DeviceImageDecoder? = null, listener: ImageLoadingListener? = null
    ) {
        val coverViewHolder = holders[position] ?: return
        LogUtils.debug("LCComposeCoverAdapter", "showCover:$cover")
        coverViewHolder.itemView.findViewById<ImageView>(R.id.cover).visibility = View.VISIBLE
        // A null or empty cover skips loading, so the ImageView keeps its current drawable.
        // ImageViewAware is created with checkActualViewSize false, so the loader does not read
        // the view's measured size. The optional decoder and listener go straight to
        // DecoderImageLoader.
        if (!TextUtils.isEmpty(cover)) {
            DecoderImageLoader.displayImage(
                cover, ImageViewAware(coverViewHolder.itemView.findViewById<ImageView>(R.id.cover), false),
                mDisplayImageOptions, listener, decoder
            )
        }
        coverViewHolder.itemView.findViewById<LinearLayout>(R.id.waiting_progress_layout).visibility = View.GONE
    }

    fun showCoverBackground(position: Int, @DrawableRes cover: Int) {
        // Only this existence check differs from calling showCover directly, which repeats the
        // same check.
        holders[position] ?: return
        LogUtils.debug("LCComposeCoverAdapter", "showCoverBackground")
        showCover(position, cover)
    }

    /**
     * lock为true时显示密码验证失败的锁，否则显示锁定状态
     */
    fun showLockButton(position: Int, lock: Boolean) {
        val coverViewHolder = holders[position] ?: return
        LogUtils.debug("LCComposeCoverAdapter", "showLockBtn")
        // With lock true the password icon is shown and playState becomes 5, so a tap calls
        // onAuthFailedClick. With false the lock icon is shown and playState becomes 3, so a tap
        // calls onLockedReplayClick. Both keep the cover visible and hide the loading layout.
        if (lock) {
            coverViewHolder.showAuthFailedLock()
        } else {
            coverViewHolder.showLockState()
        }
    }

    /**
     * 显示视频正在录像，当视频播放时
     */
    fun showRecording(position: Int) {
        val coverViewHolder = holders[position] ?: return
        coverViewHolder.itemView.findViewById<TextView>(R.id.tv_recording).visibility = View.VISIBLE
        // The timer is created once per holder and reused, so repeated calls restart the same
        // PeriodicTimer instead of adding more listeners.
        if (coverViewHolder.timer == null) {
            coverViewHolder.timer = PeriodicTimer(RecordingTickListener(coverViewHolder))
        }
        coverViewHolder.timer?.start()
    }

    /**
     * 隐藏视频录像，当视频停止时
     */
    fun hideRecording(position: Int) {
        val coverViewHolder = holders[position] ?: return
        coverViewHolder.itemView.findViewById<TextView>(R.id.tv_recording).visibility = View.GONE
        // The timer is stopped but kept, so the next showRecording reuses it. The label keeps its
        // last text while hidden.
        coverViewHolder.timer?.stop()
    }

    /**
     * Writes each tick's elapsed milliseconds, formatted by TimerHolderPool.formatTime, into the
     * tv_recording view of the holder it was built for. It holds that holder for as long as the
     * timer keeps it.
     */
    class RecordingTickListener(private val coverViewHolder: CoverViewHolder) : PeriodicTimer.TickListener {
        override fun onTick(milliSeconds: Long) {
            coverViewHolder.itemView.findViewById<TextView>(R.id.tv_recording).text =
                TimerHolderPool.formatTime(milliSeconds)
        }
    }

    /**
     * Wraps one inflated cover layout for one position. Each state method finds its child views by
     * id on every call and sets their visibility, icon, background and text together so the panels
     * stay consistent. The simulator, speedTimer and timer it uses come from
     * TimerHolderPool.Holder and are created lazily here.
     */
    inner class CoverViewHolder(itemView: View, private val position: Int) :
        TimerHolderPool.Holder(itemView), View.OnClickListener {

        /**
         * 点击重播按钮时按此状态回调：1播放，2重播，3锁定，5密码验证失败，-1无操作
         */
        private var playState = -1

        init {
            // Only the replay icon has a dispatched action in onClick. The right-top layout and
            // the speed text get this listener too but fall into the empty branch, so their taps
            // are only tracked.
            itemView.findViewById<ImageView>(R.id.iv_replay).setOnClickListener(this)
            itemView.findViewById<LinearLayout>(R.id.right_top_layout).setOnClickListener(this)
            itemView.findViewById<TextView>(R.id.tv_speed_tips).setOnClickListener(this)
        }

        private fun findOrCreateImageView(id: Int): View? {
            // Searches the parent of tv_live_p2p for a view with this id. If none is found it
            // builds a new ImageView with that id and this holder as click listener; this method
            // does not add it to any parent.
            var view = (itemView.findViewById<TextView>(R.id.tv_live_p2p).parent as ViewGroup).findViewById<ImageView>(id)
            if (view == null) {
                view = ImageView(itemView.context)
                view.id = id
                view.setOnClickListener(this@CoverViewHolder)
            }
            return view
        }

        /**
         * 出现加载动画
         */
        fun showWaitingProgress(progressTextEmpty: Boolean = false) {
            LogUtils.debug("showWaitingProgress", "showWaitingProgress")
            val it = itemView.findViewById<LinearLayout>(R.id.waiting_progress_layout)
            // A previous animator may be parked in the layout's tag. It is cancelled and the tag
            // cleared so it stops running once the layout is shown again.
            if (it.tag is ObjectAnimator) {
                val animator = it.tag as? ObjectAnimator
                if (animator != null) {
                    animator.cancel()
                    it.tag = null
                }
            }
            it.visibility = View.VISIBLE
            val drawable = itemView.findViewById<ImageView>(R.id.waiting_logo).drawable
            if (drawable is AnimationDrawable) {
                drawable.start()
            }
            // With progressTextEmpty the text starts blank and scheduleTick receives 5 instead of
            // 0.
            itemView.findViewById<TextView>(R.id.waiting_progressbar).text = if (progressTextEmpty) "" else "0%"
            // The simulator is created once per holder. onProgress writes 42 as "42%". onCountdown
            // appends the seconds and "s" to the waking-up string, so 3 gives that string followed
            // by "3s".
            if (simulator == null) {
                simulator = ProgressSimulator(object : ProgressSimulator.Listener {
                    override fun onProgress(progress: Int) {
                        LogUtils.debug("showWaitingProgress", "updateLoadingCountDown:$progress")
                        itemView.findViewById<TextView>(R.id.waiting_progressbar).text = progress.toString() + "%"
                    }

                    override fun onCountdown(seconds: Int) {
                        itemView.findViewById<TextView>(R.id.waiting_progressbar).text = itemView.resources.getString(
                            R.string.common_device_waking_up
                        ) +
                                seconds + "s"
                    }
                })
            }
            simulator!!.scheduleTick(if (progressTextEmpty) 5 else 0)
            // Showing the spinner hides the replay panel, the speed text and the device notice,
            // and keeps the cover visible underneath.
            itemView.findViewById<LinearLayout>(R.id.replay_layout).visibility = View.GONE
            itemView.findViewById<ImageView>(R.id.cover).visibility = View.VISIBLE
            itemView.findViewById<TextView>(R.id.tv_speed_tips).visibility = View.GONE
            itemView.findViewById<TextView>(R.id.device_stint_tv).visibility = View.GONE
        }

        /**
         * Creates the speed timer on first use and calls start on it each time. Each
         * onSpeedChanged value is rounded to whole KB/s with Locale.US, so 12.6 becomes "13KB/s"
         * whatever the device locale.
         */
        fun startSpeedMonitor() {
            if (speedTimer == null) {
                speedTimer = SpeedTimer(object : SpeedTimer.SpeedListener {
                    override fun onSpeedChanged(speed: Float) {
                        val text = String.format(Locale.US, "%.0fKB/s", speed)
                        itemView.findViewById<TextView>(R.id.tv_speed_tips).text = text
                    }
                })
            }
            speedTimer?.start()
        }

        /**
         * Resets the counter and writes the zero speed, "0KB/s", without hiding the label.
         */
        fun resetSpeed() {
            speedTimer?.reset()
            val formatSpeed = String.format(Locale.US, "%.0fKB/s", 0f)
            itemView.findViewById<TextView>(R.id.tv_speed_tips).text = formatSpeed
        }

        fun hideCover() {
            itemView.findViewById<ImageView>(R.id.cover).visibility = View.GONE
        }

        /**
         * Clears the replay icon and tip while leaving the panel itself visible, and sets
         * playState to -1 so a tap does nothing.
         */
        fun showReplayLayout() {
            itemView.findViewById<LinearLayout>(R.id.replay_layout).visibility = View.VISIBLE
            itemView.findViewById<TextView>(R.id.device_stint_tv).visibility = View.GONE
            itemView.findViewById<ImageView>(R.id.iv_replay).setImageResource(0)
            itemView.findViewById<TextView>(R.id.tv_replay_description).text = ""
            itemView.findViewById<TextView>(R.id.tv_replay_description).visibility = View.GONE
            itemView.findViewById<LinearLayout>(R.id.waiting_progress_layout).visibility = View.GONE
            playState = -1
        }

        fun hideP2pTip() {
            itemView.findViewById<TextView>(R.id.tv_live_p2p).visibility = View.GONE
            itemView.findViewById<TextView>(R.id.tv_live_p2p).text = ""
        }

        /**
         * 从tv_live_p2p的父布局中移除固定id的调试信息视图
         */
        fun removeP2pTip() {
            // Returns early when tv_live_p2p's parent is not a ViewGroup or holds no view with the
            // fixed id. Otherwise that view is detached from the parent.
            val view = (itemView.findViewById<TextView>(R.id.tv_live_p2p).parent as? ViewGroup)
                ?.findViewById<TextView>(305419879) ?: return
            (itemView.findViewById<TextView>(R.id.tv_live_p2p).parent as? ViewGroup)
                ?.removeView(view)
        }

        fun hideSecurityCover() {
            // Clears and hides the overlay image returned by findOrCreateImageView. onClick calls
            // this when the overlay itself is tapped.
            val cover = findOrCreateImageView(coverViewSecurityId) as? ImageView
            cover?.setImageResource(0)
            cover?.visibility = View.GONE
        }

        /**
         * Leaves the progress layout INVISIBLE, so it still takes up its space. It also stops the
         * logo animation and resets the simulator.
         */
        fun stopWaitingProgress() {
            itemView.findViewById<LinearLayout>(R.id.waiting_progress_layout).visibility = View.INVISIBLE
            val drawable = itemView.findViewById<ImageView>(R.id.waiting_logo).drawable
            if (drawable is AnimationDrawable) {
                drawable.stop()
            }
            simulator?.reset()
        }

        /**
         * 点击重播按钮时按当前状态回调，点击安防遮罩时隐藏遮罩
         */
        @SensorsDataInstrumented
        override fun onClick(clickView: View?) {
            // playState picks the PlayerCallback method, always passing this holder's creation
            // position. A value of -1 or any other value does nothing, and nothing is called when
            // playController is null. The tap is tracked for analytics in every case after
            // dispatch.
            when (clickView?.id) {
                R.id.iv_replay -> when (playState) {
                    1 -> playController?.onPlayClick(position)
                    2 -> playController?.onReplayClick(position)
                    3 -> playController?.onLockedReplayClick(position)
                    5 -> playController?.onAuthFailedClick(position)
                    else -> {
                    }
                }

                coverViewSecurityId -> hideSecurityCover()
                else -> {
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(clickView)
        }

        /**
         * FUNC: 重置状态
         */
        fun resetPlayState() {
            // Runs when decoding starts. It hides the replay, offline and device notice views,
            // clears playState, and shows the speed label at 0KB/s so startSpeedMonitor can update
            // it.
            itemView.findViewById<LinearLayout>(R.id.replay_layout).visibility = View.GONE
            itemView.findViewById<LinearLayout>(R.id.rl_offline_layout).visibility = View.GONE
            itemView.findViewById<TextView>(R.id.tv_replay_description).visibility = View.GONE
            itemView.findViewById<TextView>(R.id.device_stint_tv).visibility = View.GONE
            playState = -1
            val text = String.format(Locale.US, "%.0fKB/s", 0f)
            itemView.findViewById<TextView>(R.id.tv_speed_tips).text = text
            itemView.findViewById<TextView>(R.id.tv_speed_tips).visibility = View.VISIBLE
            simulator?.reset()
        }

        /**
         * The transparent panel background and the visible cover keep the picture behind the
         * password icon. playState 5 routes a tap to onAuthFailedClick.
         */
        fun showAuthFailedLock() {
            itemView.findViewById<LinearLayout>(R.id.replay_layout).visibility = View.VISIBLE
            itemView.findViewById<TextView>(R.id.device_stint_tv).visibility = View.GONE
            itemView.findViewById<ImageView>(R.id.iv_replay).setImageResource(R.drawable.play_module_icon_devicepassword_big)
            itemView.findViewById<ImageView>(R.id.iv_replay).visibility = View.VISIBLE
            itemView.findViewById<LinearLayout>(R.id.replay_layout).setBackgroundResource(R.color.transparent)
            itemView.findViewById<TextView>(R.id.tv_replay_description).setText(R.string.play_module_video_auth_failed_lock)
            itemView.findViewById<TextView>(R.id.tv_replay_description).visibility = View.VISIBLE
            itemView.findViewById<LinearLayout>(R.id.waiting_progress_layout).visibility = View.GONE
            itemView.findViewById<ImageView>(R.id.cover).visibility = View.VISIBLE
            playState = 5
        }

        fun showCoverView() {
            itemView.findViewById<ImageView>(R.id.cover).visibility = View.VISIBLE
        }

        /**
         * 显示锁定图标
         */
        fun showLockState() {
            itemView.findViewById<LinearLayout>(R.id.replay_layout).visibility = View.VISIBLE
            itemView.findViewById<TextView>(R.id.device_stint_tv).visibility = View.GONE
            itemView.findViewById<ImageView>(R.id.iv_replay).setImageResource(R.drawable.play_module_icon_lock_big)
            itemView.findViewById<ImageView>(R.id.iv_replay).visibility = View.VISIBLE
            itemView.findViewById<LinearLayout>(R.id.replay_layout).setBackgroundResource(R.color.transparent)
            itemView.findViewById<TextView>(R.id.tv_replay_description).text = ""
            itemView.findViewById<TextView>(R.id.tv_replay_description).visibility = View.GONE
            itemView.findViewById<LinearLayout>(R.id.waiting_progress_layout).visibility = View.GONE
            itemView.findViewById<ImageView>(R.id.cover).visibility = View.VISIBLE
            playState = 3
        }

        /**
         * noBackground picks a transparent panel instead of the c40 color. The icon is hidden so
         * the panel shows only the tipId text, and the offline layout and spinner are hidden.
         */
        fun showNoRecordState(tipId: Int, noBackground: Boolean, scheduleEnable: Boolean) {
            itemView.findViewById<LinearLayout>(R.id.replay_layout).visibility = View.VISIBLE
            itemView.findViewById<TextView>(R.id.device_stint_tv).visibility = View.GONE
            itemView.findViewById<ImageView>(R.id.iv_replay).visibility = View.GONE
            if (noBackground) {
                itemView.findViewById<LinearLayout>(R.id.replay_layout).setBackgroundResource(R.color.transparent)
            } else {
                itemView.findViewById<LinearLayout>(R.id.replay_layout).setBackgroundResource(R.color.c40)
            }
            itemView.findViewById<TextView>(R.id.tv_replay_description).setText(tipId)
            itemView.findViewById<TextView>(R.id.tv_replay_description).visibility = View.VISIBLE
            itemView.findViewById<ImageView>(R.id.cover).visibility = View.VISIBLE
            itemView.findViewById<LinearLayout>(R.id.waiting_progress_layout).visibility = View.GONE
            simulator?.reset()
            itemView.findViewById<LinearLayout>(R.id.rl_offline_layout).visibility = View.GONE
        }

        /**
         * 调试模式下显示调试信息，否则隐藏并移除调试信息视图
         */
        fun showDebugInfo(debugInfo: String) {
            // Outside debug mode the text view is hidden and emptied and the fixed-id debug view
            // is removed. In debug mode the text is shown at half opacity.
            if (!DebugConfig.isDebug()) {
                this.hideP2pTip()
                this.removeP2pTip()
            } else {
                itemView.findViewById<TextView>(R.id.tv_live_p2p).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.tv_live_p2p).alpha = 0.5f
                itemView.findViewById<TextView>(R.id.tv_live_p2p).text = debugInfo
            }
        }

        /**
         * 按错误码选择提示文字、是否显示按钮以及按钮显示刷新还是播放图标
         */
        fun showErrorState(errorCode: Int) {
            var textId: Int
            var showIcon = true
            var showRefresh = true
            // Worked cases: 1017 or 3015 gives the stream-limit text with the refresh icon. 5005
            // falls in 5001..5998 and takes its text from ErrorCodeMapper. 1014 gives the
            // play-over text with the play icon. 19005 hides the icon. An unlisted code such as
            // 2000 gives the generic replay text with the refresh icon.
            textId = when (errorCode) {
                1017, 3015 -> R.string.play_module_video_play_error_stream_limit

                in 5001..5998 -> ErrorCodeMapper.INSTANCE.getErrorMessageRes(errorCode)

                1014, 3026 -> {
                    showRefresh = false
                    R.string.play_module_live_play_over
                }

                3009, 11013 -> R.string.mobile_common_bec_device_locked

                19005 -> {
                    showIcon = false
                    R.string.play_live_stream_shared_only_one_limit
                }

                1014, 3026 -> {
                    showRefresh = false
                    R.string.play_module_device_sleep_tip
                }

                else -> R.string.play_module_video_replay_description
            }
            itemView.findViewById<LinearLayout>(R.id.replay_layout).visibility = View.VISIBLE
            itemView.findViewById<ImageView>(R.id.iv_replay).setImageResource(
                if (showRefresh) {
                    R.drawable.play_module_videotape_icon_refresh
                } else {
                    R.drawable.play_module_video_icon_play
                }
            )
            itemView.findViewById<TextView>(R.id.device_stint_tv).visibility = View.GONE
            if (showIcon) {
                itemView.findViewById<ImageView>(R.id.iv_replay).visibility = View.VISIBLE
            } else {
                itemView.findViewById<ImageView>(R.id.iv_replay).visibility = View.GONE
            }
            itemView.findViewById<LinearLayout>(R.id.replay_layout).setBackgroundResource(R.color.c40)
            // A textId of 0 produces empty text instead of a getString call, which would throw for
            // resource id 0.
            itemView.findViewById<TextView>(R.id.tv_replay_description).text =
                if (textId == 0) "" else itemView.findViewById<TextView>(R.id.tv_replay_description).resources.getString(textId)
            itemView.findViewById<TextView>(R.id.tv_replay_description).visibility = View.VISIBLE
            // The cover is hidden and playState becomes 2 for every code, so a tap on a visible
            // icon calls onReplayClick.
            itemView.findViewById<ImageView>(R.id.cover).visibility = View.GONE
            itemView.findViewById<LinearLayout>(R.id.waiting_progress_layout).visibility = View.GONE
            simulator?.reset()
            playState = 2
        }

        /**
         * Shows the replay icon over a transparent panel with the cover hidden. scheduleEnable
         * only controls whether the tip text is shown.
         */
        fun showReplayState(scheduleEnable: Boolean = true) {
            itemView.findViewById<LinearLayout>(R.id.replay_layout).visibility = View.VISIBLE
            itemView.findViewById<ImageView>(R.id.iv_replay).setImageResource(R.drawable.home_btn_bigmode_replay)
            itemView.findViewById<ImageView>(R.id.iv_replay).visibility = View.VISIBLE
            itemView.findViewById<TextView>(R.id.tv_replay_description).setText(R.string.play_module_media_play_replay_tip)
            itemView.findViewById<TextView>(R.id.tv_replay_description).visibility =
                if (scheduleEnable) View.VISIBLE else View.GONE
            itemView.findViewById<LinearLayout>(R.id.replay_layout).setBackgroundResource(R.color.transparent)
            itemView.findViewById<ImageView>(R.id.cover).visibility = View.GONE
            itemView.findViewById<TextView>(R.id.device_stint_tv).visibility = View.GONE
            itemView.findViewById<LinearLayout>(R.id.waiting_progress_layout).visibility = View.GONE
            playState = 2
        }

        /**
         * The security overlay follows the right-top layout's visibility, so false hides both.
         */
        fun setRightTopVisible(visible: Boolean) {
            itemView.findViewById<LinearLayout>(R.id.right_top_layout).visibility = if (visible) View.VISIBLE
            else View.GONE
            val cover = findOrCreateImageView(coverViewSecurityId) as? ImageView
            cover?.visibility = if (visible) View.VISIBLE else View.GONE
        }

        /**
         * Shows a transparent panel with the play icon and no tip. playState 1 makes a tap call
         * onPlayClick.
         */
        fun showPlayingState() {
            itemView.findViewById<LinearLayout>(R.id.replay_layout).visibility = View.VISIBLE
            itemView.findViewById<TextView>(R.id.device_stint_tv).visibility = View.GONE
            itemView.findViewById<ImageView>(R.id.iv_replay).setImageResource(R.drawable.play_module_video_icon_play)
            itemView.findViewById<ImageView>(R.id.iv_replay).visibility = View.VISIBLE
            itemView.findViewById<LinearLayout>(R.id.replay_layout).setBackgroundResource(R.color.transparent)
            itemView.findViewById<LinearLayout>(R.id.replay_layout).visibility = View.VISIBLE
            itemView.findViewById<TextView>(R.id.tv_replay_description).visibility = View.GONE
            itemView.findViewById<LinearLayout>(R.id.waiting_progress_layout).visibility = View.GONE
            playState = 1
        }
    }

    companion object
}

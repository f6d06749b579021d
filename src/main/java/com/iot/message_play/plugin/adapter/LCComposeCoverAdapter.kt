/*
 * Drives the overlay drawn above each playback window: one inflated cover layout per window, each
 * wrapped in a CoverViewHolder that getView stores in holders under its window id. The adapter's
 * public methods take a winId, look up that holder and do nothing if none is registered. Otherwise
 * they call holder methods that toggle the cover image, the replay or error panel, loading
 * progress, offline, speed and recording views. Each holder keeps a state code set by the panel
 * last shown, and its click handler routes replay-button taps to the PlayerEventListener according
 * to that code. Loading progress, bitrate and recording time come from the simulator, speedTimer
 * and timer fields inherited from Holder; each is created on first use and then reused.
 */
package com.iot.message_play.plugin.adapter

import app.base.DebugConfig
import app.base.DecoderImageLoader
import android.animation.ObjectAnimator
import android.content.res.Configuration
import android.graphics.drawable.AnimationDrawable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.iot.message_play.R
import com.iot.message_play.utils.PlayerEventListener
import com.lc.media.components.ui.timer.PeriodicTimer
import com.lc.media.components.ui.timer.ProgressSimulator
import com.lc.media.components.ui.timer.SpeedTimer
import com.lc.media.components.ui.timer.TimerHolderPool
import com.mm.android.mobilecommon.utils.LogUtils
import com.mm.android.mobilecommon.utils.ViewUtils2
import com.mm.base.play_commponent.helper.DeviceImageDecoder
import com.mm.base.play_commponent.helper.ErrorCodeMapper
import com.nostra13.universalimageloader.core.DisplayImageOptions
import com.nostra13.universalimageloader.core.ImageLoader
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener
import java.util.Locale

/**
 * 封面适配器，每个窗口对应一个 CoverViewHolder
 * 基类 TimerHolderPool 为每个 Holder 提供了加载进度、录制计时和码流速度等定时器
 */
class LCComposeCoverAdapter(
    private val listener: PlayerEventListener? = null,
    private val isLocked: Boolean = false,
    private val marginDp: Float = 0f
) : TimerHolderPool<LCComposeCoverAdapter.CoverViewHolder>() {

    /**
     * Margins in dp, converted to pixels with the display density before use. 15 is the right
     * margin of the top-right layout, and a third of it, 5, is used in landscape. 35 is the top
     * margin used in landscape and whenever marginDp is not positive.
     */
    companion object {
        private const val MARGIN_KEEP_DP = 15f
        private const val MARGIN_TOP_KEEP_DP = 35f
    }

    /**
     * Holds one window's inflated cover layout. winId is the position passed to getView, and every
     * listener callback receives it, so each callback names the window whose button was tapped.
     */
    inner class CoverViewHolder internal constructor(itemView: View, private val winId: Int) :
        Holder(itemView), View.OnClickListener {
        /**
         * Panel code written by the show methods: -1 after resets, 1 from showPlayState, 2 from
         * showErrorCover and showReplayState, 3 from showCustomEncryption and 5 from
         * showEncryptedState; onClick reads it for the replay button.
         */
        private var state = -1

        /**
         * All five views share this holder as click listener; onClick tells them apart by view id.
         */
        init {
            itemView.apply {
                findViewById<ImageView>(R.id.iv_replay).setOnClickListener(this@CoverViewHolder)
                findViewById<LinearLayout>(R.id.right_top_layout).setOnClickListener(this@CoverViewHolder)
                findViewById<TextView>(R.id.tv_speed_tips).setOnClickListener(this@CoverViewHolder)
                findViewById<ImageView>(R.id.iv_next).setOnClickListener(this@CoverViewHolder)
                findViewById<ImageView>(R.id.iv_previous).setOnClickListener(this@CoverViewHolder)

                // Only a positive marginDp changes the layout; with the default 0 the margins from
                // the layout XML stay until onConfigurationChanged sets them.
                if (marginDp > 0f) {
                    val keepMarginLeft = 0
                    // Fixed 15dp right margin in pixels. At density 2.0 this is 30, and toInt
                    // drops any fraction, so density 2.625 gives 39.375 and then 39.
                    val keepMarginRight = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, MARGIN_KEEP_DP, findViewById<LinearLayout>(R.id.right_top_layout).context.resources.displayMetrics
                    ).toInt()
                    // The caller's marginDp becomes the top margin shared by the top-right layout
                    // and the recording text, so both sit at the same height; marginDp 20 at
                    // density 3.0 gives 60px.
                    val keepMarginTop = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, marginDp, findViewById<TextView>(R.id.tv_recording).context.resources.displayMetrics
                    ).toInt()
                    val keepMarginBottom = 0
                    // Margins are written only when the params are MarginLayoutParams, and
                    // assigning layoutParams back makes the view lay out again with them.
                    findViewById<LinearLayout>(R.id.right_top_layout).apply {
                        layoutParams = (layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                            leftMargin = keepMarginLeft
                            topMargin = keepMarginTop
                            rightMargin = keepMarginRight
                            bottomMargin = keepMarginBottom
                        }
                    }

                    // The recording text gets no side margins and the same top margin, keeping it
                    // level with the top-right layout.
                    findViewById<TextView>(R.id.tv_recording).apply {
                        layoutParams = (layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                            leftMargin = 0
                            topMargin = keepMarginTop
                            rightMargin = 0
                            bottomMargin = keepMarginBottom
                        }
                    }
                }
            }
        }

        /**
         * A view's tag may hold an ObjectAnimator; this cancels it and clears the tag so the view
         * no longer holds it. Any other kind of tag is left in place.
         */
        private fun cancelAnimator(view: View) {
            if (view.tag is ObjectAnimator) {
                (view.tag as? ObjectAnimator)?.apply {
                    cancel()
                    view.tag = null
                }
            }
        }

        /**
         * 调试模式下展示调试信息，否则隐藏
         */
        fun showDebugInfo(debugInfo: String) {
            // Outside debug mode both the debug text and the extra view placed beside it are
            // removed, so neither shows on the window.
            if (!DebugConfig.isDebug()) {
                hideLiveP2p()
                removeP2pTag()
                return
            }

            // In debug mode the text view shows the given string at half opacity over the video.
            itemView.findViewById<TextView>(R.id.tv_live_p2p).apply {
                visibility = VISIBLE
                alpha = 0.5F
            }.also {
                it.text = debugInfo
            }
        }

        /**
         * Previous and next layouts are always shown or hidden together; their buttons are enabled
         * separately through setNextEnabled and setPreviousEnabled.
         */
        fun showNavLayouts(canNavigate: Boolean) {
            itemView.findViewById<LinearLayout>(R.id.next_layout).apply {
                visibility = if (canNavigate) VISIBLE else GONE
            }

            itemView.findViewById<LinearLayout>(R.id.previous_layout).apply {
                visibility = if (canNavigate) VISIBLE else GONE
            }
        }

        /**
         * 显示封面和错误信息
         */
        fun showErrorCover(errorCode: Int) {
            // Cancels any image load still running for the cover, so a late result from
            // ImageLoader cannot replace the error picture set below.
            ImageLoader.getInstance()
                .cancelDisplayTask(itemView.findViewById<ImageView>(R.id.cover))

            itemView.findViewById<ImageView>(R.id.iv_sleep_gif).visibility = GONE

            // Each branch yields a Quad destructured in field order: message string resource,
            // cover drawable, whether to run the sleep animation, and whether to show the replay
            // button. Most branches pick the lock or camera drawable from isLocked; the final else
            // always uses the camera one.
            val (description, icon, animate, replay) = when (errorCode) {
                // Codes 1017 and 3015 share the stream-limit message and the chaoshi drawable,
                // with a refresh button and no animation.
                1017,
                3015 -> {
                    Quad(
                        R.string.play_module_video_play_error_stream_limit,
                        if (isLocked) R.drawable.video_bg_img_chaoshi_lock else R.drawable.video_bg_img_chaoshi_ipc,
                        false,
                        true
                    )
                }
                // 1014 and 3026 are the only codes that run the sleep animation, which also
                // switches the button to the play icon instead of refresh.
                1014, 3026 -> {
                    Quad(
                        R.string.play_module_live_play_over,
                        if (isLocked) R.drawable.video_bg_img_xiumian_lock else R.drawable.video_bg_img_xiumian_ipc,
                        true,
                        true
                    )
                }

                // 11013 and 3009 show the device-locked message with the yichang drawable.
                11013, 3009 -> {
                    Quad(
                        R.string.mobile_common_bec_device_locked,
                        if (isLocked) R.drawable.video_bg_img_yichang_lock else R.drawable.video_bg_img_yichang_ipc,
                        false,
                        true
                    )
                }
                // 19005 is the only case that hides the replay button, leaving just the
                // shared-stream message on the cover.
                19005 -> {
                    Quad(
                        R.string.play_live_stream_shared_only_one_limit,
                        if (isLocked) R.drawable.video_bg_img_yichang_lock else R.drawable.video_bg_img_yichang_ipc,
                        false,
                        false
                    )
                }
                in 5001..5998 -> {
                    // Any code from 5001 through 5998 takes its message from ErrorCodeMapper. For
                    // example 5123 lands here, while 5000 and 5999 fall to the default branch.
                    Quad(
                        ErrorCodeMapper.INSTANCE.getErrorMessageRes(errorCode),
                        if (isLocked) R.drawable.video_bg_img_yichang_lock else R.drawable.video_bg_img_yichang_ipc,
                        false,
                        true
                    )
                }
                else -> {
                    // Every other code, including 0 and negatives, gets the generic replay
                    // description.
                    Quad(
                        R.string.play_module_video_replay_description,
                        R.drawable.video_bg_img_yichang_ipc,
                        false,
                        true
                    )
                }
            }

            //显示重播按钮
            itemView.findViewById<LinearLayout>(R.id.replay_layout).visibility = VISIBLE
            itemView.findViewById<LinearLayout>(R.id.no_linked_record_layout).visibility = GONE
            itemView.findViewById<LinearLayout>(R.id.next_layout).visibility = GONE
            itemView.findViewById<LinearLayout>(R.id.previous_layout).visibility = GONE
            itemView.findViewById<LinearLayout>(R.id.sstint_layout).visibility = GONE
            // The sleep animation is an AnimationDrawable set as the view's background. Because of
            // the safe cast, any other background is simply shown without starting anything.
            if (animate) {
                itemView.findViewById<ImageView>(R.id.iv_replay).setImageResource(R.drawable.triple_play_btn_bigmode_play)
                itemView.findViewById<ImageView>(R.id.iv_sleep_gif).visibility = VISIBLE
                itemView.findViewById<ImageView>(R.id.iv_sleep_gif).background.let {
                    (it as? AnimationDrawable)?.start()
                }
            } else {
                itemView.findViewById<ImageView>(R.id.iv_replay).setImageResource(R.drawable.triple_play_btn_bigmode_refresh)
            }
            // Visibility comes from the Quad, so only 19005 ends with the button hidden.
            itemView.findViewById<ImageView>(R.id.iv_replay).visibility = if (replay) VISIBLE else GONE
            itemView.findViewById<LinearLayout>(R.id.replay_layout).setBackgroundResource(R.color.c40)
            // A zero resource id leaves the description empty instead of looking up resource 0,
            // which holds no string.
            itemView.findViewById<TextView>(R.id.tv_replay_description).text =
                if (description == 0) "" else itemView.findViewById<TextView>(R.id.tv_replay_description).resources.getString(description)
            itemView.findViewById<TextView>(R.id.tv_replay_description).visibility = VISIBLE
            itemView.findViewById<ImageView>(R.id.cover).visibility = VISIBLE
            itemView.findViewById<ImageView>(R.id.cover).setImageResource(icon)
            itemView.findViewById<LinearLayout>(R.id.waiting_progress_layout).visibility = GONE
            // Resets the progress simulator, since the waiting layout was hidden just above.
            simulator?.reset()
            // State 2 makes the next replay-button tap call onPlayPause.
            state = 2
        }

        fun resetReplay() {
            itemView.findViewById<LinearLayout>(R.id.replay_layout).visibility = VISIBLE
            itemView.findViewById<LinearLayout>(R.id.no_linked_record_layout).visibility = GONE
            itemView.findViewById<LinearLayout>(R.id.next_layout).visibility = GONE
            itemView.findViewById<LinearLayout>(R.id.previous_layout).visibility = GONE
            itemView.findViewById<LinearLayout>(R.id.sstint_layout).visibility = GONE
            // Resource id 0 clears the button image.
            itemView.findViewById<ImageView>(R.id.iv_replay).setImageResource(0)
            itemView.findViewById<TextView>(R.id.tv_replay_description).text = ""
            itemView.findViewById<TextView>(R.id.tv_replay_description).visibility = GONE
            itemView.findViewById<LinearLayout>(R.id.waiting_progress_layout).visibility = GONE
            // With state -1 a tap on the replay button reaches no callback until another show
            // method sets a state.
            state = -1
        }

        fun hideLiveP2p() {
            itemView.findViewById<TextView>(R.id.tv_live_p2p).visibility = GONE
            itemView.findViewById<TextView>(R.id.tv_live_p2p).text = ""
        }

        /**
         * Searches the parent of the debug text view for a child with the fixed id and removes it.
         * If the parent is not a ViewGroup or no such child exists, nothing happens.
         */
        fun removeP2pTag() {
            (itemView.findViewById<TextView>(R.id.tv_live_p2p).parent as? ViewGroup)?.run {
                // 同一父布局中以固定 id 添加的视图
                findViewById<TextView>(305419879)?.let {
                    (itemView.findViewById<TextView>(R.id.tv_live_p2p).parent as? ViewGroup)?.removeView(
                        it
                    )
                }
            }
        }

        fun hideRecordingText() {
            itemView.findViewById<TextView>(R.id.tv_recording).apply {
                visibility = GONE
            }.also {
                it.text = ""
            }
        }

        fun hideReplayAndSpeed() {
            itemView.findViewById<LinearLayout>(R.id.replay_layout).visibility = GONE
            itemView.findViewById<LinearLayout>(R.id.no_linked_record_layout).visibility = GONE
            itemView.findViewById<LinearLayout>(R.id.next_layout).visibility = GONE
            itemView.findViewById<LinearLayout>(R.id.previous_layout).visibility = GONE
            itemView.findViewById<LinearLayout>(R.id.sstint_layout).visibility = GONE
            // Hides the overlay panels and clears state, but leaves the speed text, cover and
            // waiting layout as they are.
            state = -1
        }

        fun stopWaiting() {
            // INVISIBLE keeps the waiting layout's space, unlike the GONE used elsewhere; the logo
            // animation is then stopped and the simulator reset.
            itemView.findViewById<LinearLayout>(R.id.waiting_progress_layout).apply {
                visibility = INVISIBLE
            }
            itemView.findViewById<ImageView>(R.id.waiting_logo).drawable.let {
                (it as? AnimationDrawable)?.stop()
            }

            simulator?.reset()
        }

        override fun onClick(v: View?) {
            // Taps that ViewUtils2.isFastClickWithin(1500) reports as too fast are dropped before
            // any callback.
            if (ViewUtils2.isFastClickWithin(1500)) {
                return
            }

            when (v?.id) {
                // The replay button's meaning depends on state: 1 calls onPlayStart, 2
                // onPlayPause, 3 onPositionChanged and 5 onPlayStop. -1 or any other value does
                // nothing.
                R.id.iv_replay -> when (state) {
                    1 -> listener?.onPlayStart(winId)
                    2 -> listener?.onPlayPause(winId)
                    3 -> listener?.onPositionChanged(winId)
                    5 -> listener?.onPlayStop(winId)
                }

                // The next and previous buttons call onSeek and onSpeedChange with this window's
                // id, whatever the state.
                R.id.iv_next -> listener?.onSeek(winId)
                R.id.iv_previous -> listener?.onSpeedChange(winId)
            }
        }

        /**
         * 显示重播按钮
         */
        fun showReplayState(showPlayBtn: Boolean = true) {
            // Shows the replay icon on a transparent panel. The replay tip is set but kept hidden,
            // and state 2 sends the next tap to onPlayPause.
            itemView.findViewById<LinearLayout>(R.id.replay_layout).visibility = VISIBLE
            itemView.findViewById<LinearLayout>(R.id.no_linked_record_layout).visibility = GONE
            itemView.findViewById<ImageView>(R.id.iv_replay)
                .setImageResource(R.drawable.triple_play_btn_bigmode_replay)
            itemView.findViewById<ImageView>(R.id.iv_replay).visibility = VISIBLE
            itemView.findViewById<TextView>(R.id.tv_replay_description).setText(R.string.play_module_media_play_replay_tip)
            itemView.findViewById<TextView>(R.id.tv_replay_description).visibility = GONE
            itemView.findViewById<LinearLayout>(R.id.replay_layout)
                .setBackgroundResource(R.color.transparent)
            itemView.findViewById<LinearLayout>(R.id.sstint_layout).visibility = GONE
            itemView.findViewById<LinearLayout>(R.id.waiting_progress_layout).visibility = GONE
            state = 2
        }

        fun setRightTopVisible(isVisible: Boolean) {
            itemView.findViewById<LinearLayout>(R.id.right_top_layout).apply {
                visibility = if (isVisible) VISIBLE else GONE
            }
        }

        /**
         * 显示播放按钮
         */
        fun showPlayState() {
            itemView.findViewById<LinearLayout>(R.id.replay_layout).visibility = VISIBLE
            itemView.findViewById<LinearLayout>(R.id.no_linked_record_layout).visibility = GONE
            itemView.findViewById<LinearLayout>(R.id.next_layout).visibility = GONE
            itemView.findViewById<LinearLayout>(R.id.previous_layout).visibility = GONE
            itemView.findViewById<LinearLayout>(R.id.sstint_layout).visibility = GONE
            itemView.findViewById<ImageView>(R.id.iv_replay)
                .setImageResource(R.drawable.triple_play_btn_bigmode_play)
            itemView.findViewById<ImageView>(R.id.iv_replay).visibility = VISIBLE
            itemView.findViewById<LinearLayout>(R.id.replay_layout)
                .setBackgroundResource(R.color.transparent)
            itemView.findViewById<TextView>(R.id.tv_replay_description).visibility = GONE
            itemView.findViewById<LinearLayout>(R.id.waiting_progress_layout).visibility = GONE
            // State 1 makes the next replay-button tap call onPlayStart.
            state = 1
        }

        /**
         * 只显示 sstint 布局，隐藏封面和其余提示
         */
        fun showStintLayout(errCode: Int?) {
            // Also hides the cover, cover background and offline layout, so only the sstint layout
            // remains.
            itemView.findViewById<LinearLayout>(R.id.replay_layout).visibility = GONE
            itemView.findViewById<LinearLayout>(R.id.next_layout).visibility = GONE
            itemView.findViewById<LinearLayout>(R.id.previous_layout).visibility = GONE
            itemView.findViewById<TextView>(R.id.tv_replay_description).visibility = GONE
            itemView.findViewById<FrameLayout>(R.id.cover_bg).visibility = GONE
            itemView.findViewById<LinearLayout>(R.id.rl_offline_layout).visibility = GONE
            itemView.findViewById<ImageView>(R.id.cover).visibility = GONE
            itemView.findViewById<LinearLayout>(R.id.sstint_layout).visibility = VISIBLE
            itemView.findViewById<LinearLayout>(R.id.waiting_progress_layout).visibility = GONE
        }

        /**
         * 显示等待加载进度
         */
        fun showWaitingProgress(shortMode: Boolean = false) {
            LogUtils.debug("showWaitingProgress", "showWaitingProgress")
            itemView.findViewById<LinearLayout>(R.id.waiting_progress_layout).let {
                // Cancels any animator held in the waiting layout's tag, so a running one stops
                // before the layout is shown.
                cancelAnimator(it)
                it.visibility = VISIBLE
            }
            itemView.findViewById<ImageView>(R.id.waiting_logo).drawable.let {
                (it as? AnimationDrawable)?.start()
            }

            // Short mode starts with an empty label and normal mode with 0%; simulator ticks then
            // overwrite it.
            itemView.findViewById<TextView>(R.id.waiting_progressbar).text =
                if (shortMode) "" else "0%"
            // The simulator and its listener are created once per holder and reused later. The
            // listener writes to this holder's progress text: onProgress(42) shows "42%", and
            // onCountdown(3) shows the waking-up string followed by "3s".
            if (simulator == null) {
                simulator = ProgressSimulator(object : ProgressSimulator.Listener {
                    override fun onProgress(progress: Int) {
                        LogUtils.debug("showWaitingProgress", "updateLoadingCountDown:$progress")
                        itemView.findViewById<TextView>(R.id.waiting_progressbar).text =
                            "$progress%"
                    }

                    override fun onCountdown(seconds: Int) {
                        itemView.findViewById<TextView>(R.id.waiting_progressbar).text =
                            itemView.resources.getString(R.string.common_device_waking_up) + seconds + "s"
                    }
                })
            }
            // The argument is 5 in short mode and 0 otherwise; the block above guarantees the
            // simulator is non-null here.
            simulator!!.scheduleTick(if (shortMode) 5 else 0)

            itemView.findViewById<LinearLayout>(R.id.replay_layout).visibility = GONE
            itemView.findViewById<LinearLayout>(R.id.no_linked_record_layout).visibility = GONE
            itemView.findViewById<FrameLayout>(R.id.cover_bg).visibility = GONE
            itemView.findViewById<LinearLayout>(R.id.next_layout).visibility = GONE
            itemView.findViewById<LinearLayout>(R.id.previous_layout).visibility = GONE
            // The cover stays visible under the progress while the cover background, overlays and
            // speed tips are hidden.
            itemView.findViewById<ImageView>(R.id.cover).visibility = VISIBLE
            itemView.findViewById<TextView>(R.id.tv_speed_tips).visibility = GONE
            itemView.findViewById<LinearLayout>(R.id.sstint_layout).visibility = GONE
        }

        fun startSpeed() {
            // SpeedTimer is created once per holder. Its listener formats the reported KB value
            // with no decimals in Locale.US, so 12.6 shows "13KB/s" whatever the device locale.
            if (speedTimer == null) {
                speedTimer = SpeedTimer(object : SpeedTimer.SpeedListener {
                    override fun onSpeedChanged(speedKb: Float) {
                        val speedKbS =
                            String.format(Locale.US, "%.0fKB/s", speedKb)
                        itemView.findViewById<TextView>(R.id.tv_speed_tips).text = speedKbS
                    }
                })
            }
            // Bytes reach the timer through onReceiveData, which calls speedTimer.addBytes.
            speedTimer?.start()
        }

        /**
         * Resets the bitrate timer and writes "0KB/s" straight into the label.
         */
        fun resetSpeed() {
            speedTimer?.reset()
            val speedKbS =
                String.format(Locale.US, "%.0fKB/s", 0f)
            itemView.findViewById<TextView>(R.id.tv_speed_tips).text = speedKbS
        }

        fun hideCoverImage() {
            itemView.findViewById<ImageView>(R.id.cover).visibility = GONE
        }

        /**
         * Hides every overlay like hideReplayAndSpeed, plus the offline layout and description,
         * and sets state to -1. It then shows the speed label at 0KB/s; onPlayBegin calls this
         * just before startSpeed.
         */
        fun resetOffline() {
            itemView.findViewById<LinearLayout>(R.id.replay_layout).visibility = GONE
            itemView.findViewById<LinearLayout>(R.id.no_linked_record_layout).visibility = GONE
            itemView.findViewById<LinearLayout>(R.id.rl_offline_layout).visibility = GONE
            itemView.findViewById<LinearLayout>(R.id.next_layout).visibility = GONE
            itemView.findViewById<LinearLayout>(R.id.previous_layout).visibility = GONE
            itemView.findViewById<TextView>(R.id.tv_replay_description).visibility = GONE
            itemView.findViewById<LinearLayout>(R.id.sstint_layout).visibility = GONE
            state = -1
            val speedKbS =
                String.format(Locale.US, "%.0fKB/s", 0f)
            itemView.findViewById<TextView>(R.id.tv_speed_tips).text = speedKbS
            itemView.findViewById<TextView>(R.id.tv_speed_tips).visibility = VISIBLE
            simulator?.reset()
        }

        fun setNextEnabled(isEnable: Boolean) {
            // Only the next button's enabled state is set here; its layout's visibility stays with
            // showNavLayouts.
            ViewUtils2.setEnabledForViews(isEnable, itemView.findViewById<ImageView>(R.id.iv_next))
        }

        fun setPreviousEnabled(isEnable: Boolean) {
            ViewUtils2.setEnabledForViews(isEnable, itemView.findViewById<ImageView>(R.id.iv_previous))
        }

        fun showEncryptedState() {
            // Same cancel as in showErrorCover, so the encrypted cover set below is not replaced
            // by a pending URL load.
            ImageLoader.getInstance()
                .cancelDisplayTask(itemView.findViewById<ImageView>(R.id.cover))

            itemView.findViewById<LinearLayout>(R.id.replay_layout).visibility = VISIBLE
            itemView.findViewById<LinearLayout>(R.id.no_linked_record_layout).visibility = GONE
            itemView.findViewById<LinearLayout>(R.id.next_layout).visibility = GONE
            itemView.findViewById<LinearLayout>(R.id.previous_layout).visibility = GONE
            itemView.findViewById<LinearLayout>(R.id.sstint_layout).visibility = GONE
            itemView.findViewById<ImageView>(R.id.iv_replay)
                .setImageResource(R.drawable.home_btn_bigmode_jiami)
            itemView.findViewById<ImageView>(R.id.iv_replay).visibility = VISIBLE
            itemView.findViewById<LinearLayout>(R.id.replay_layout)
                .setBackgroundResource(R.color.transparent)
            itemView.findViewById<TextView>(R.id.tv_replay_description)
                .setText(R.string.play_module_video_auth_failed_lock)
            itemView.findViewById<TextView>(R.id.tv_replay_description).visibility = VISIBLE
            itemView.findViewById<LinearLayout>(R.id.waiting_progress_layout).visibility = GONE
            itemView.findViewById<ImageView>(R.id.cover).visibility = VISIBLE
            itemView.findViewById<ImageView>(R.id.cover)
                .setImageResource(if (isLocked) R.drawable.video_bg_img_jiami_lock else R.drawable.video_bg_img_jiami_ipc)

            // State 5 makes the next replay-button tap call onPlayStop. showCustomEncryption uses
            // the same icon and cover with a different message and state 3.
            state = 5
        }

        fun showCoverNormal() {
            itemView.findViewById<ImageView>(R.id.cover).visibility = VISIBLE
        }

        fun showCustomEncryption() {
            ImageLoader.getInstance()
                .cancelDisplayTask(itemView.findViewById<ImageView>(R.id.cover))

            itemView.findViewById<LinearLayout>(R.id.replay_layout).visibility = VISIBLE
            itemView.findViewById<LinearLayout>(R.id.no_linked_record_layout).visibility = GONE
            itemView.findViewById<LinearLayout>(R.id.next_layout).visibility = GONE
            itemView.findViewById<LinearLayout>(R.id.previous_layout).visibility = GONE
            itemView.findViewById<LinearLayout>(R.id.sstint_layout).visibility = GONE
            itemView.findViewById<ImageView>(R.id.iv_replay)
                .setImageResource(R.drawable.home_btn_bigmode_jiami)
            itemView.findViewById<ImageView>(R.id.iv_replay).visibility = VISIBLE
            itemView.findViewById<LinearLayout>(R.id.replay_layout)
                .setBackgroundResource(R.color.transparent)
            itemView.findViewById<TextView>(R.id.tv_replay_description)
                .setText(R.string.mobile_common_bec_device_custom_encryption)
            itemView.findViewById<TextView>(R.id.tv_replay_description).visibility = VISIBLE
            itemView.findViewById<LinearLayout>(R.id.waiting_progress_layout).visibility = GONE
            itemView.findViewById<ImageView>(R.id.cover).visibility = VISIBLE
            itemView.findViewById<ImageView>(R.id.cover)
                .setImageResource(if (isLocked) R.drawable.video_bg_img_jiami_lock else R.drawable.video_bg_img_jiami_ipc)

            // State 3 sends the next replay-button tap to onPositionChanged.
            state = 3
        }

        /**
         * Leaves state untouched and hides the replay button along with its panel, showing only
         * the no-linked-record layout over the yichang cover.
         */
        fun showNoLinkedRecord() {
            itemView.findViewById<LinearLayout>(R.id.no_linked_record_layout).visibility = VISIBLE
            itemView.findViewById<LinearLayout>(R.id.replay_layout).visibility = GONE
            itemView.findViewById<LinearLayout>(R.id.next_layout).visibility = GONE
            itemView.findViewById<LinearLayout>(R.id.previous_layout).visibility = GONE
            itemView.findViewById<ImageView>(R.id.iv_replay).visibility = GONE
            itemView.findViewById<FrameLayout>(R.id.cover_bg).visibility = GONE
            itemView.findViewById<ImageView>(R.id.cover).visibility = VISIBLE
            itemView.findViewById<ImageView>(R.id.cover)
                .setImageResource(if (isLocked) R.drawable.video_bg_img_yichang_lock else R.drawable.video_bg_img_yichang_ipc)
            itemView.findViewById<LinearLayout>(R.id.waiting_progress_layout).visibility = GONE
            simulator?.reset()
            itemView.findViewById<LinearLayout>(R.id.rl_offline_layout).visibility = GONE
        }

        fun setNoPermission(show: Boolean) {
            itemView.findViewById<ImageView>(R.id.no_permission_bg).visibility = if (show) VISIBLE else GONE
            itemView.findViewById<TextView>(R.id.no_permission_tv).visibility = if (show) VISIBLE else GONE
        }

        /**
         * xmlId is a string resource id for the description. isLiving keeps the current cover
         * image and clears the panel background; otherwise the cover becomes the locked or default
         * big cover. The replay button is hidden and state is not changed.
         */
        fun showRecordInfo(xmlId: Int, isLiving: Boolean, isHome: Boolean) {
            itemView.findViewById<LinearLayout>(R.id.replay_layout).visibility = VISIBLE
            itemView.findViewById<LinearLayout>(R.id.no_linked_record_layout).visibility = GONE
            itemView.findViewById<LinearLayout>(R.id.next_layout).visibility = GONE
            itemView.findViewById<LinearLayout>(R.id.previous_layout).visibility = GONE
            itemView.findViewById<LinearLayout>(R.id.sstint_layout).visibility = GONE
            itemView.findViewById<ImageView>(R.id.iv_replay).visibility = GONE
            if (isLiving) {
                itemView.findViewById<LinearLayout>(R.id.replay_layout)
                    .setBackgroundResource(R.color.transparent)
            } else {
                itemView.findViewById<ImageView>(R.id.cover)
                    .setImageResource(if (isLocked) R.drawable.video_bg_img_yichang_lock else R.drawable.common_defaultcover_big)
            }
            itemView.findViewById<TextView>(R.id.tv_replay_description).setText(xmlId)
            itemView.findViewById<TextView>(R.id.tv_replay_description).visibility = VISIBLE
            itemView.findViewById<FrameLayout>(R.id.cover_bg).visibility = GONE
            itemView.findViewById<ImageView>(R.id.cover).visibility = VISIBLE
            itemView.findViewById<LinearLayout>(R.id.waiting_progress_layout).visibility = GONE
            simulator?.reset()
            itemView.findViewById<LinearLayout>(R.id.rl_offline_layout).visibility = GONE
        }

        fun setOfflineVisible(isVisible: Boolean) {
            itemView.findViewById<LinearLayout>(R.id.rl_offline_layout).apply {
                visibility = if (isVisible) VISIBLE else GONE
            }

            //展示离线
            if (isVisible) {
                // Showing offline forces the cover visible and hides every other panel; hiding
                // offline only hides the offline layout.
                itemView.findViewById<ImageView>(R.id.cover).apply {
                    visibility = VISIBLE
                }
                itemView.findViewById<LinearLayout>(R.id.replay_layout).visibility = GONE
                itemView.findViewById<LinearLayout>(R.id.no_linked_record_layout).visibility = GONE
                itemView.findViewById<LinearLayout>(R.id.previous_layout).visibility = GONE
                itemView.findViewById<LinearLayout>(R.id.next_layout).visibility = GONE
                itemView.findViewById<LinearLayout>(R.id.waiting_progress_layout).visibility = GONE
                itemView.findViewById<LinearLayout>(R.id.sstint_layout).visibility = GONE
            }
        }

        /**
         * Cover-only view: every overlay is hidden and the cover shown, while state keeps its last
         * value.
         */
        fun showCoverOffline() {
            itemView.findViewById<LinearLayout>(R.id.replay_layout).visibility = GONE
            itemView.findViewById<LinearLayout>(R.id.no_linked_record_layout).visibility = GONE
            itemView.findViewById<LinearLayout>(R.id.next_layout).visibility = GONE
            itemView.findViewById<LinearLayout>(R.id.previous_layout).visibility = GONE
            itemView.findViewById<LinearLayout>(R.id.sstint_layout).visibility = GONE
            itemView.findViewById<ImageView>(R.id.iv_replay).visibility = GONE
            itemView.findViewById<LinearLayout>(R.id.replay_layout)
                .setBackgroundResource(R.color.transparent)
            itemView.findViewById<TextView>(R.id.tv_replay_description).visibility = GONE
            itemView.findViewById<FrameLayout>(R.id.cover_bg).visibility = GONE
            itemView.findViewById<ImageView>(R.id.cover).visibility = VISIBLE
            itemView.findViewById<LinearLayout>(R.id.waiting_progress_layout).visibility = GONE
            simulator?.reset()
            itemView.findViewById<LinearLayout>(R.id.rl_offline_layout).visibility = GONE
        }
    }

    /**
     * 显示指定资源的封面
     */
    fun showCover(winId: Int, @DrawableRes res: Int) {
        // Sets the drawable on the cover and hides the waiting layout. The overload taking only
        // winId instead shows the offline layout.
        holders[winId]?.let {
            LogUtils.debug("LCComposeCoverAdapter", "showCover")
            it.itemView.findViewById<ImageView>(R.id.cover).visibility = VISIBLE
            it.itemView.findViewById<ImageView>(R.id.cover).setImageResource(res)
            it.itemView.findViewById<LinearLayout>(R.id.waiting_progress_layout).visibility = GONE
        }
    }

    /**
     * 加载并显示封面图片
     */
    fun showCoverUrl(winId: Int, coverUrl: String?, displayer: DeviceImageDecoder?, display: ImageLoadingListener?) {
        // A null or empty URL skips loading but still makes the cover visible with whatever image
        // it had, and hides the waiting layout. The false passed to ImageViewAware tells Universal
        // Image Loader not to measure the view's actual size; listener and decoder are handed to
        // DecoderImageLoader.
        holders[winId]?.let {
            LogUtils.debug("LCComposeCoverAdapter", "showCover:$coverUrl")
            it.itemView.findViewById<ImageView>(R.id.cover).visibility = VISIBLE
            if (!coverUrl.isNullOrEmpty()) DecoderImageLoader.displayImage(
                coverUrl,
                ImageViewAware(it.itemView.findViewById<ImageView>(R.id.cover), false),
                mDisplayImageOptions,
                display,
                displayer
            )
            it.itemView.findViewById<LinearLayout>(R.id.waiting_progress_layout).visibility = GONE
        }
    }

    /**
     * 显示封面背景
     */
    fun showCoverBackground(winId: Int, @DrawableRes res: Int) {
        // Forwards to showCover only when a holder exists; showCover checks again itself.
        if (holders[winId] != null) {
            LogUtils.debug("LCComposeCoverAdapter", "showCoverBackground")
            showCover(winId, res)
        }
    }

    /**
     * isShow 为 true 时显示验证失败的加密提示，否则显示自定义加密提示
     */
    fun showLockBtn(winId: Int, isShow: Boolean) {
        // isShow true leads to the encrypted panel with state 5; false leads to the custom
        // encryption panel with state 3.
        holders[winId]?.let {
            LogUtils.debug("LCComposeCoverAdapter", "showLockBtn")
            if (isShow) {
                it.showEncryptedState()
            } else {
                it.showCustomEncryption()
            }
        }
    }

    fun showNoPermissionBg(show: Boolean, winId: Int) {
        LogUtils.debug("LCComposeCoverAdapter", "showNoPremissionBg: winID == $winId")
        holders[winId]?.let {
            it.setNoPermission(show)
        }
    }

    fun showCover(winId: Int) {
        LogUtils.debug("LCComposeCoverAdapter", "showCover: winID == $winId")
        // Despite the name, this overload shows the offline layout through
        // setOfflineVisible(true).
        holders[winId]?.let {
            it.setOfflineVisible(true)
        }
    }

    fun showStint(winId: Int, errCode: Int?) {
        holders[winId]?.let {
            it.showStintLayout(errCode)
        }
    }

    fun showRecording(winId: Int) {
        holders[winId]?.let {
            it.itemView.findViewById<TextView>(R.id.tv_recording).visibility = VISIBLE
            // The recording timer is made once per holder, with a RecordingTickListener bound to
            // it, and started on each call. hideRecording stops it but keeps the instance.
            if (it.timer == null) it.timer =
                PeriodicTimer(RecordingTickListener(it))
            it.timer?.start()
        }
    }

    fun hideRecording(winId: Int) {
        holders[winId]?.let {
            it.itemView.findViewById<TextView>(R.id.tv_recording).visibility = GONE
            // Only stops the timer; the last elapsed text stays in the hidden view until
            // hideRecordingText clears it.
            it.timer?.stop()
        }
    }

    fun hideLockedBtn(winId: Int) {
        holders[winId]?.let {
            LogUtils.debug("LCComposeCoverAdapter", "hideLockedBtn")
            it.resetReplay()
        }
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A holder is created and stored under the position only when a new view is inflated, and
        // that position becomes its winId. A convertView passed in is returned as is.
        return if (convertView == null) {
            LayoutInflater.from(parent.context).inflate(
                R.layout.lc_message_play_playback_module_compose_cover_adapter, parent, false
            ).also {
                holders.put(position, CoverViewHolder(it, position))
            }
        } else convertView
    }

    /**
     * Shows the no-linked-record panel and resets the bitrate to 0KB/s; state is left unchanged.
     */
    fun noRecordButRecorded(winId: Int) {
        holders[winId]?.let {
            LogUtils.debug("LCComposeCoverAdapter", " noRecordButRecorded")
            it.showCoverNormal()
            it.showNoLinkedRecord()
            it.resetSpeed()
        }
    }

    /**
     * Passes stringId on as the description text and then zeroes the bitrate; the holder's
     * showRecordInfo decides the cover from isLiving.
     */
    fun showRecordInfo(winId: Int, @StringRes stringId: Int, isLiving: Boolean, isHome: Boolean = true) {
        holders[winId]?.let {
            LogUtils.debug("LCComposeCoverAdapter", "noRecordInfo")
            it.showCoverNormal()
            it.showRecordInfo(stringId, isLiving, isHome)
            it.resetSpeed()
        }
    }

    /**
     * Margins change only when right_top_layout's params are FrameLayout.LayoutParams; assigning
     * them back at the end makes the view lay out again.
     */
    fun onConfigurationChanged(winId: Int, newConfig: Configuration?) {
        holders[winId]?.let {
            LogUtils.debug("LCComposeCoverAdapter", "onConfigurationChanged")
            val rightTopMargin =
                (it.itemView.findViewById<LinearLayout>(R.id.right_top_layout).layoutParams as? FrameLayout.LayoutParams)
            if (rightTopMargin != null) {
                // Landscape uses 35dp top and 5dp right, which at density 3.0 is 105px and 15px.
                if (newConfig != null && newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    val top =
                        TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            MARGIN_TOP_KEEP_DP,
                            it.itemView.context.resources.displayMetrics
                        )
                    val right =
                        TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            MARGIN_KEEP_DP / 3,
                            it.itemView.context.resources.displayMetrics
                        )
                    rightTopMargin.setMargins(
                        0,
                        top.toInt(),
                        right.toInt(),
                        0
                    )
                } else {
                    // Portrait, undefined or null configuration: top is marginDp when positive,
                    // else 35dp, and right is 15dp. marginDp 20 at density 2.0 gives 40px top and
                    // 30px right.
                    val top =
                        TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            if (marginDp > 0) marginDp else MARGIN_TOP_KEEP_DP,
                            it.itemView.context.resources.displayMetrics
                        )
                    val right =
                        TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            MARGIN_KEEP_DP,
                            it.itemView.context.resources.displayMetrics
                        )
                    rightTopMargin.setMargins(
                        0,
                        top.toInt(),
                        right.toInt(),
                        0
                    )
                }
                it.itemView.findViewById<LinearLayout>(R.id.right_top_layout)
                    .layoutParams = rightTopMargin
            }
        }
    }

    /**
     * Shows the cover with the full waiting progress, starting at 0%, and hides the debug text.
     */
    fun onLoading(winId: Int) {
        holders[winId]?.let {
            LogUtils.debug("LCComposeCoverAdapter", "onLoading")
            it.showCoverNormal()
            it.showWaitingProgress()
            it.hideLiveP2p()
        }
    }

    /**
     * Order matters: showCoverNormal then hideCoverImage leaves the cover hidden so the video
     * shows. stopWaiting halts the logo animation and simulator, and resetOffline sets state -1
     * and shows the speed label at 0KB/s before startSpeed begins updating it.
     */
    fun onPlayBegin(winId: Int, debugInfo: String) {
        holders[winId]?.let {
            LogUtils.debug("LCComposeCoverAdapter", "onPlayBegin")
            it.showCoverNormal()
            it.hideCoverImage()
            it.stopWaiting()
            it.resetOffline()
            it.showDebugInfo(debugInfo)
            it.startSpeed()
        }
    }

    /**
     * Also resets the bitrate to 0KB/s. onPlayFailure shows the same error cover without that
     * reset.
     */
    fun onPlayError(winId: Int, errCode: Int) {
        holders[winId]?.let {
            it.showCoverNormal()
            it.showErrorCover(errCode)
            it.resetSpeed()
        }
    }

    fun onPlayFailure(winId: Int, errCode: Int) {
        holders[winId]?.let {
            LogUtils.debug("LCComposeCoverAdapter", "onPlayFailure")
            it.showCoverNormal()
            it.showErrorCover(errCode)
            // Resets the simulator again, though showErrorCover has already done so.
            it.simulator?.reset()
        }
    }

    fun onPlayFinished(winId: Int, isPlayFinished: Boolean = true) {
        holders[winId]?.let {
            LogUtils.debug("LCComposeCoverAdapter", "onPlayFinished")
            // Puts the default big cover on first, then the replay panel with state 2, then a zero
            // bitrate.
            showCover(winId, R.drawable.play_module_common_defaultcover_big)
            it.showReplayState()
            it.resetSpeed()
        }
    }

    fun showNavLayouts(winId: Int, canNavigate: Boolean) {
        holders[winId]?.let {
            it.showNavLayouts(canNavigate)
        }
    }

    /**
     * The play panel sets state 1; the debug text is hidden and the cover made visible.
     */
    fun onPlayStart(winId: Int) {
        holders[winId]?.let {
            LogUtils.debug("LCComposeCoverAdapter", "onPlayStart")
            it.showPlayState()
            it.hideLiveP2p()
            it.showCoverNormal()
        }
    }

    /**
     * Zeroes the bitrate before showing the play panel with state 1.
     */
    fun onPlayStopped(winId: Int) {
        holders[winId]?.let {
            LogUtils.debug("LCComposeCoverAdapter", "onPlayStopped: winID == $winId")
            it.showCoverNormal()
            it.resetSpeed()
            it.showPlayState()
        }
    }

    fun onReceiveData(winId: Int, length: Int) {
        holders[winId]?.let {
            LogUtils.debug("LCComposeCoverAdapter", "onReceiveData")
            // length is added to the speed timer; nothing happens if startSpeed has not created it
            // yet.
            it.speedTimer?.addBytes(length)
        }
    }

    /**
     * Cover only, with state kept and the bitrate zeroed.
     */
    fun onlyCover(winId: Int) {
        holders[winId]?.let {
            LogUtils.debug("LCComposeCoverAdapter", "only cover")
            it.showCoverNormal()
            it.showCoverOffline()
            it.resetSpeed()
        }
    }

    fun setNextEnable(enable: Boolean, winId: Int) {
        LogUtils.debug("LCComposeCoverAdapter", "setNextEnable: winID == $winId")
        holders[winId]?.let {
            it.setNextEnabled(enable)
        }
    }

    fun setPreEnable(enable: Boolean, winId: Int) {
        LogUtils.debug("LCComposeCoverAdapter", "setPreEnable: winID == $winId")
        holders[winId]?.let {
            it.setPreviousEnabled(enable)
        }
    }

    fun showByCloudLayout(winId: Int) {
        holders[winId]?.let {
            LogUtils.debug("LCComposeCoverAdapter", "showByCloudLayout")
            // The label is emptied here, but resetSpeed below writes 0KB/s back into it, so that
            // is the text left.
            it.itemView.findViewById<TextView>(R.id.tv_speed_tips).text = ""
            it.stopWaiting()
            it.resetSpeed()
            // resetReplay and hideReplayAndSpeed both set state -1; after them the replay panel is
            // hidden, the extra debug view removed and the recording text cleared.
            it.resetReplay()
            it.removeP2pTag()
            it.hideReplayAndSpeed()
            it.hideRecordingText()
        }
    }

    /**
     * 是否展示计算码流
     */
    fun showCalculateStream(winId: Int, isShow: Boolean) {
        // Shows or hides the top-right layout for this window.
        holders[winId]?.let {
            LogUtils.debug("LCComposeCoverAdapter", "showCalculateStream")
            it.setRightTopVisible(isShow)
        }
    }

    /**
     * Built on the first showCoverUrl call and shared by all windows. It shows the default big
     * cover while loading, for an empty URI and on failure, caches in memory and on disk, and
     * applies EXIF orientation.
     */
    private val mDisplayImageOptions: DisplayImageOptions by lazy {
        DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.play_module_common_defaultcover_big)
            .showImageForEmptyUri(R.drawable.play_module_common_defaultcover_big)
            .showImageOnFail(R.drawable.play_module_common_defaultcover_big).cacheInMemory(true)
            .cacheOnDisk(true).considerExifParams(true)
            .build()
    }
}

/**
 * 错误封面的文案、图片、是否播放睡眠动画、是否显示按钮
 */
private data class Quad(
    val description: Int,
    val icon: Int,
    val animate: Boolean,
    val replay: Boolean
)

/*
 * Drives the overlays of a grid of live-video cells, where each cell is found by its window id.
 * getView inflates a cell and registers a LiveViewHolder under its position. The adapter's
 * per-window methods look up that holder and switch its overlays: cover image, loading progress,
 * error or replay panel, privacy mask, PTZ arrows and limit bars, and the speed and recording
 * labels. Each show method on the holder sets a playState code, and onClick reads that code to
 * choose which PlaybackControl call to make with the cell's position. Debug labels are added to,
 * and removed from, the parent of the P2P text view by fixed view ids.
 */
package com.mm.android.iot_play_module.adapter

import android.animation.ObjectAnimator
import android.graphics.drawable.AnimationDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.DrawableRes
import app.base.DebugConfig
import app.base.DecoderImageLoader
import app.base.common.context.AppContextHolder
import com.lc.media.components.ui.timer.PeriodicTimer
import com.lc.media.components.ui.timer.ProgressSimulator
import com.lc.media.components.ui.timer.SpeedTimer
import com.lc.media.components.ui.timer.TimerHolderPool
import com.mm.android.iot_play_module.R
import com.mm.android.mobilecommon.entity.PtzReqParams
import com.mm.android.mobilecommon.utils.LogUtils
import com.mm.base.play_commponent.b.ExtendedPlaybackControl
import com.mm.base.play_commponent.b.PlaybackControl
import com.mm.base.play_commponent.helper.DeviceImageDecoder
import com.mm.base.play_commponent.helper.ErrorCodeMapper
import com.nostra13.universalimageloader.core.DisplayImageOptions
import com.nostra13.universalimageloader.core.ImageLoader
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap

/**
 * callback receives the taps dispatched from each holder's onClick, and fullScreen selects the
 * full-size cover options and default drawables instead of the big ones. All holder lookups go
 * through the pool's holders map, keyed by the position passed to getView.
 */
class LCRealLiveAdapter(
    private val callback: PlaybackControl? = null,
    private val fullScreen: Boolean = false
) : TimerHolderPool<LCRealLiveAdapter.LiveViewHolder>() {
    companion object {
        /**
         * Because this lives in the companion, one value is shared by every adapter instance, and
         * applyLayoutMode overwrites it for all of them.
         */
        private var layoutMode = 2

        /**
         * Assigns the shared value directly, without checking its range.
         */
        fun applyLayoutMode(value: Int) {
            layoutMode = value
        }
    }

    /**
     * Keeps the last value passed to setLocked, and it is stored even when no holder exists for
     * that window.
     */
    private var locked: Boolean = false

    /**
     * Built on first use and reused after that. It shows the same big default cover while loading,
     * for an empty URI and on failure, and caches in memory and on disk. It is used only when
     * fullScreen is false.
     */
    private val mDisplayImageOptions: DisplayImageOptions by lazy {
        DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.play_module_common_defaultcover_big)
            .showImageForEmptyUri(R.drawable.play_module_common_defaultcover_big)
            .showImageOnFail(R.drawable.play_module_common_defaultcover_big)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .considerExifParams(true)
            .build()
    }

    /**
     * Same as the non-fullscreen options, but every placeholder is the full-size default cover.
     * The holder picks it whenever the adapter was built with fullScreen set to true.
     */
    private val mCorridorDisplayImageOptions: DisplayImageOptions by lazy {
        DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.play_module_common_defaultcover_full)
            .showImageForEmptyUri(R.drawable.play_module_common_defaultcover_full)
            .showImageOnFail(R.drawable.play_module_common_defaultcover_full)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .considerExifParams(true)
            .build()
    }

    /**
     * The flag is stored before the lookup. The lock panel (playState 5) or the unlock panel
     * (playState 3) is drawn only if the window already has a holder.
     */
    fun setLocked(popWindowId: Int, locked: Boolean) {
        this.locked = locked
        when (val holder = holders[popWindowId]) {
            null -> return
            else -> {
                LogUtils.i("LCCallLiveAdapter", "showLockBtn")
                if (locked) {
                    holder.showLockState()
                } else {
                    holder.showUnlockState()
                }
            }
        }
    }

    /**
     * Forwards the flag unchanged to the holder. Like every per-window method here, it returns
     * quietly when getView has not yet created a holder for winID.
     */
    fun setCameraCloseProgressVisible(winID: Int, visible: Boolean) {
        LogUtils.i("LCCallLiveAdapter", "setCameraCloseProgressVisible: winID == $winID")
        when (val holder = holders[winID]) {
            null -> return
            else -> holder.setCameraCloseProgress(visible)
        }
    }

    /**
     * 隐私遮挡
     */
    fun showCameraClose(winID: Int, open: Boolean, success: Boolean) {
        // The holder receives !success as its second argument. A successful call therefore hides
        // the mask layout, and a failed one shows it, with open choosing the icon and which text
        // appears. For example, open=true and success=false shows the icon with the cancel-mask
        // text.
        LogUtils.i("LCCallLiveAdapter", "showCameraClose: winID == $winID")
        when (val holder = holders[winID]) {
            null -> return
            else -> holder.showCameraCloseMask(open, !success)
        }
    }

    /**
     * Shows a local drawable as the cover. If the cell is in its empty default state (playState
     * 6), the add-camera panel is hidden first so the cover is not obscured.
     */
    fun showCoverBackground(popWindowId: Int, @DrawableRes coverResId: Int) {
        when (val holder = holders[popWindowId]) {
            null -> return
            else -> {
                LogUtils.i("LCCallLiveAdapter", "showCoverBackground")
                holder.showCoverResource(coverResId)
            }
        }
    }

    /**
     * Unlike showCoverImage, an empty or null url leaves the current cover untouched, and it does
     * not change the cover's visibility or the replay panel.
     */
    fun loadCoverBackground(popWindowId: Int, url: String?, deviceSnCode: String) {
        LogUtils.i("LCCallLiveAdapter", "loadCoverBackground:$url")
        when (val holder = holders[popWindowId]) {
            null -> return
            else -> holder.loadCover(url, deviceSnCode)
        }
    }

    /**
     * A null or empty url falls back to the default cover drawable that matches fullScreen, and
     * the privacy-mask layout is always hidden afterwards.
     */
    fun showCoverImage(winID: Int, url: String?, deviceSnCode: String) {
        LogUtils.i("LCCallLiveAdapter", "showCoverBackground:1 winID == $winID")
        when (val holder = holders[winID]) {
            null -> return
            else -> holder.showCoverUrl(url, deviceSnCode)
        }
    }

    /**
     * With autoHide set, the arrow layout hides itself 200 ms after the latest call. Without it,
     * the arrow stays until hideDuration is called.
     */
    fun showDuration(winID: Int, action: PtzReqParams.Direction, autoHide: Boolean) {
        LogUtils.i("LCCallLiveAdapter", "showDuration: winID == $winID")
        when (val holder = holders[winID]) {
            null -> return
            else -> holder.showPtzDirection(action, autoHide)
        }
    }

    /**
     * Returns the cell to its empty add-camera look. The debug and talk labels are cleared before
     * showDefaultState resets the panels and sets playState 6.
     */
    fun showEmptyCellView(winID: Int) {
        LogUtils.i("LCCallLiveAdapter", "showEmptyCellView: winID == $winID")
        when (val holder = holders[winID]) {
            null -> return
            else -> {
                holder.hideDebugInfo()
                holder.removeTalkView()
                holder.showDefaultState()
            }
        }
    }

    /**
     * Switches the holder to the blank cover with the shot-button layout shown, and sets playState
     * 3.
     */
    fun showMaskView(winID: Int) {
        LogUtils.i("LCCallLiveAdapter", "showLockBtn: winID == $winID")
        when (val holder = holders[winID]) {
            null -> return
            else -> holder.showBlankCover()
        }
    }

    /**
     * Only ever shows the offline layout from here. Hiding it happens as a side effect of the
     * holder's other state methods.
     */
    fun showOfflineTips(winID: Int) {
        LogUtils.i("LCCallLiveAdapter", "showOfflineTips")
        when (val holder = holders[winID]) {
            null -> return
            else -> holder.showOffline(true)
        }
    }

    /**
     * Has a visible effect only in debug builds. Elsewhere the holder returns before touching any
     * view.
     */
    fun showPlayEntryType(winID: Int, type: String?) {
        LogUtils.i("LCCallLiveAdapter", "showPlayEntryType: winID == $winID")
        when (val holder = holders[winID]) {
            null -> return
            else -> holder.showPlayEntry(type)
        }
    }

    fun showPtzLimit(winID: Int, limitType: Int) {
        LogUtils.i("LCCallLiveAdapter", "showPtzLimit: winID == $winID")
        when (val holder = holders[winID]) {
            null -> return
            else -> holder.showPtzLimitIcon(limitType)
        }
    }

    /**
     * Outside debug builds, any existing talk label is removed instead of being shown. In debug
     * builds, p2p picks which of the two label texts is drawn.
     */
    fun showTalkView(winID: Int, p2p: Boolean) {
        when (val holder = holders[winID]) {
            null -> return
            else -> {
                if (!DebugConfig.isDebug()) {
                    holder.removeTalkView()
                    return
                }
                holder.showTalkText(p2p)
            }
        }
    }

    fun showCoverView(winID: Int) {
        when (val holder = holders[winID]) {
            null -> return
            else -> holder.startTimer()
        }
    }

    fun showTimer(winID: Int) {
        when (val holder = holders[winID]) {
            null -> return
            else -> holder.stopTimer()
        }
    }

    /**
     * Hides only the privacy-mask layout and leaves every other overlay as it is.
     */
    fun hideCameraClose(winID: Int) {
        LogUtils.i("LCCallLiveAdapter", "hideCameraClose: winID == $winID")
        when (val holder = holders[winID]) {
            null -> return
            else -> holder.hideCameraClose()
        }
    }

    /**
     * Hides the PTZ arrow layout right away. A pending auto-hide stays posted, and it hides the
     * already-hidden layout again later.
     */
    fun hideDuration(winID: Int) {
        LogUtils.i("LCCallLiveAdapter", "hideDuration: winID == $winID")
        when (val holder = holders[winID]) {
            null -> return
            else -> holder.hideDuration()
        }
    }

    fun hideBlankMask(winID: Int) {
        when (val holder = holders[winID]) {
            null -> return
            else -> {
                if (!DebugConfig.isDebug()) {
                    holder.removeTalkView()
                    return
                }
                holder.removeTalkView()
            }
        }
    }

    /**
     * Removes the debug entry label, if one is present.
     */
    fun hidePlayEntryType(winID: Int) {
        LogUtils.i("LCCallLiveAdapter", "hidePlayEntryType: winID == $winID")
        when (val holder = holders[winID]) {
            null -> return
            else -> holder.removeEntryView()
        }
    }

    /**
     * Disables the speed and top-right click targets while loading and starts the waiting
     * progress. connecting=true starts the simulator with a tick value of 5 and blank text.
     * Otherwise the text starts at "0%" with a tick value of 0.
     */
    fun showLoading(popWindowId: Int, connecting: Boolean = false) {
        when (val liveViewHolder = holders[popWindowId]) {
            null -> return
            else -> {
                LogUtils.i("LCCallLiveAdapter", "onLoading")
                liveViewHolder.setClickable(false)
                liveViewHolder.showWaitingProgress(connecting)
                liveViewHolder.hideDebugInfo()
                liveViewHolder.setWaitingVisible(false)
            }
        }
    }

    /**
     * Makes the waiting layout INVISIBLE rather than GONE, stops its logo animation and resets the
     * progress simulator.
     */
    fun hideWaitingProgress(winID: Int) {
        LogUtils.i("LCCallLiveAdapter", "hideWaitingProgress")
        when (val holder = holders[winID]) {
            null -> return
            else -> holder.hideWaitingProgressView()
        }
    }

    /**
     * Makes the cover visible. In the empty default state, the add-camera panel is hidden as well.
     */
    fun onAddCameraSuccess(winID: Int) {
        LogUtils.i("LCCallLiveAdapter", "onAddCameraSuccess: winID == $winID")
        when (val holder = holders[winID]) {
            null -> return
            else -> holder.showCoverVisible()
        }
    }

    /**
     * Clicks are enabled only when powerSave is false. resetDuration sets playState back to -1, so
     * taps on the replay icon do nothing during playback. After that, the debug text, the speed
     * timer and the top-right layout are shown.
     */
    fun onPlayBegin(popWindowId: Int, debugInfo: String, powerSave: Boolean, alone: Boolean = true) {
        when (val holder = holders[popWindowId]) {
            null -> return
            else -> {
                LogUtils.i("LCCallLiveAdapter", "onPlayBegin")
                holder.setClickable(!powerSave)
                holder.hideCover()
                holder.hideWaitingProgressView()
                holder.resetDuration()
                holder.showDebugInfo(debugInfo)
                holder.showSpeed()
                holder.setWaitingVisible(true)
            }
        }
    }

    /**
     * Shows the pinch image for action 2 or the spread image for any other value. The holder hides
     * it 800 ms after the latest call.
     */
    fun onPtzZoomEnd(winID: Int, action: Int) {
        LogUtils.i("LCCallLiveAdapter", "onPTZZoomEnd: winID == $winID")
        when (val holder = holders[winID]) {
            null -> return
            else -> holder.showYuntaiView(action)
        }
    }

    /**
     * Disables clicks, removes the cover, draws the error panel for errorCode (playState 2) and
     * resets the speed timer if it exists.
     */
    fun onPlayError(popWindowId: Int, errorCode: Int) {
        when (val liveViewHolder = holders[popWindowId]) {
            null -> return
            else -> {
                liveViewHolder.setClickable(false)
                liveViewHolder.hideCover()
                liveViewHolder.showPlayError(errorCode)
                liveViewHolder.speedTimer?.reset()
                liveViewHolder.setWaitingVisible(false)
            }
        }
    }

    /**
     * Shows the play icon (playState 1) so that a tap goes to setVolume, and clears the debug
     * text.
     */
    fun onPlayStart(popWindowId: Int) {
        when (val liveViewHolder = holders[popWindowId]) {
            null -> return
            else -> {
                LogUtils.i("LCCallLiveAdapter", "onPlayStart")
                liveViewHolder.showPlayState()
                liveViewHolder.hideDebugInfo()
                liveViewHolder.setWaitingVisible(false)
            }
        }
    }

    /**
     * Resets both timers and clears the debug labels, then shows the cover. Outside
     * picture-in-picture, the play icon is drawn on top and playState becomes 1. In
     * picture-in-picture, playState keeps its previous value.
     */
    fun onPlayStopped(winID: Int, isPipMode: Boolean) {
        LogUtils.i("LCCallLiveAdapter", "onPlayStopped: winID == $winID")
        when (val holder = holders[winID]) {
            null -> return
            else -> {
                holder.setClickable(false)
                holder.speedTimer?.reset()
                holder.simulator?.reset()
                holder.hideDebugInfo()
                holder.removeTalkView()
                holder.setWaitingVisible(false)
                holder.showCoverVisible()
                LogUtils.i("LCCallLiveAdapter", "isPipMode:$isPipMode")
                if(!isPipMode){
                    holder.showPlayState()
                }
            }
        }
    }

    /**
     * The bytes are dropped while the holder's speedTimer is null. showSpeed is the place in this
     * adapter that creates it.
     */
    fun onPtzSpeedChanged(winID: Int, bytes: Int) {
        when (val holder = holders[winID]) {
            null -> return
            else -> holder.speedTimer?.addBytes(bytes)
        }
    }

    /**
     * A holder is created and registered only when a new view is inflated. A recycled convertView
     * is returned as it is and gets no holder for the new position. For example, a view inflated
     * for position 0 stays registered under 0 even if it is later handed back for position 3.
     */
    override fun getView(
        position: Int,
        convertView: View?,
        parent: ViewGroup
    ): View {
        var view = convertView
        if (view == null) {
            view = LayoutInflater.from(parent.context).inflate(
                R.layout.iot_play_module_media_live_cover_adapter,
                parent,
                false
            )
            holders.put(position, LiveViewHolder(view, position))
        }
        return view
    }

    /**
     * position is fixed when the holder is built. Every callback made from onClick receives that
     * value.
     */
    inner class LiveViewHolder(view: View, private val position: Int) : Holder(view),
        View.OnClickListener {
        private val recordingText: TextView = view.findViewById(R.id.tv_recording)
        private val speedText: TextView = view.findViewById(R.id.tv_speed_tips)

        private val mP2PTv: TextView = view.findViewById(R.id.tv_live_p2p)
        private val replayIcon: ImageView = view.findViewById(R.id.iv_replay)
        private val cameraCloseLayout: LinearLayout =
            view.findViewById(R.id.ll_camera_close)
        private val cameraCloseProgress: ProgressBar = view.findViewById(R.id.pb)
        private val cameraCloseIcon: ImageView =
            view.findViewById(R.id.iv_camera_close)
        private val cameraCloseText: TextView =
            view.findViewById(R.id.tv_camera_close)
        private val replayLayout: LinearLayout =
            view.findViewById(R.id.replay_layout)
        private val replayDescription: TextView =
            view.findViewById(R.id.tv_replay_description)
        private val shotButtonLayout: ViewGroup =
            view.findViewById(R.id.supper_power_saving_layout)
        private val shotButtonCover: ImageView =
            view.findViewById(R.id.supper_power_saving_iv)
        private val shotButtonDescription: TextView =
            view.findViewById(R.id.supper_power_saving_iv_description)
        private val offlineLayout: View =
            view.findViewById(R.id.rl_offline_layout)
        private val coverView: ImageView = view.findViewById(R.id.cover)
        private val waitingProgressLayout: ViewGroup =
            view.findViewById(R.id.waiting_progress_layout)
        private val waitingProgressbar: TextView =
            view.findViewById(R.id.waiting_progressbar)
        private val waitingLogo: ImageView =
            view.findViewById(R.id.waiting_logo)
        private val rightTopLayout: ViewGroup =
            view.findViewById(R.id.right_top_layout)
        private val durationLayout: ViewGroup =
            view.findViewById(R.id.duration_ptz_layout)
        private val durationTopIv: ImageView =
            view.findViewById(R.id.duration_top_iv)
        private val durationLeftIv: ImageView =
            view.findViewById(R.id.duration_left_iv)
        private val durationRightIv: ImageView =
            view.findViewById(R.id.duration_right_iv)
        private val durationDownIv: ImageView =
            view.findViewById(R.id.duration_down_iv)
        private val offline_help: TextView = view.findViewById(R.id.tv_offline_help)
        private val liveShareTime: TextView = view.findViewById(R.id.tv_live_share_time)
        private val yuntaiIv: ImageView = view.findViewById(R.id.yuntai_iv)
        /**
         * A single Runnable instance, so removeCallbacks in showYuntaiView can cancel the earlier
         * hide before it posts a new one.
         */
        private val hideYuntaiIvTask = Runnable { yuntaiIv.visibility = View.GONE }

        /**
         * Held as one instance so showPtzDirection can cancel a pending auto-hide before it
         * schedules another.
         */
        private val hideDurationTask = Runnable { hideDuration() }

        /**
         * Up and down limits share the vertical id, and left and right limits share the horizontal
         * id. A new limit of the same orientation reuses the existing view instead of adding a
         * second one.
         */
        private val ptzLimitIdH = R.id.cover_view_ptz_limit_hor
        private val ptzLimitIdV = R.id.cover_view_ptz_limit_ver

        /**
         * Holds the click mode for the replay icon. The show methods set it: -1 after
         * resetDuration, 1 for play, 2 for error, 3 for blank or unlock, 5 for lock and 6 for the
         * empty default. onClick maps each value to a callback.
         */
        private var playState = -1

        /**
         * The click listeners are attached once, and every new cell starts in the empty default
         * state (playState 6).
         */
        init {
            replayIcon.setOnClickListener(this)
            cameraCloseIcon.setOnClickListener(this)
            offline_help.setOnClickListener(this)
            showDefaultState()
        }

        /**
         * Attaches the view to mP2PTv's parent only when no view with that id is present.
         * Otherwise the existing view is made visible again, which avoids duplicate limit bars.
         */
        private fun addPtzView(view: View, id: Int) {
            val existing = (mP2PTv.parent as? ViewGroup)?.findViewById<View>(id)
            if (existing == null) {
                (mP2PTv.parent as? ViewGroup)?.addView(view)
            } else {
                existing.visibility = View.VISIBLE
            }
        }

        /**
         * If an ObjectAnimator is stored in the view's tag, it is cancelled and the tag is cleared
         * so the same animator is not cancelled again.
         */
        private fun cancelViewAnimation(view: View) {
            (view.tag as? ObjectAnimator)?.run {
                cancel()
                view.tag = null
            }
        }

        /**
         * Keeps one removal Runnable per limit-view id. Repeated calls then post and cancel the
         * same instance.
         */
        private val ptzTasks = ConcurrentHashMap<Int, Runnable>()

        /**
         * Reuses a view already attached under this id. A new ImageView is not attached yet, and
         * addPtzView attaches it. The hard cast throws if mP2PTv's parent is not a ViewGroup.
         */
        private fun getOrCreatePtzView(id: Int): ImageView {
            val parent = mP2PTv.parent as ViewGroup
            return parent.findViewById<ImageView>(id) ?: ImageView(mP2PTv.context).apply {
                this.id = id
                setOnClickListener(this@LiveViewHolder)
            }
        }

        /**
         * Does nothing when no view with the id is attached.
         */
        private fun removePtzView(id: Int) {
            val view = (mP2PTv.parent as? ViewGroup)
                ?.findViewById<View>(id) ?: return
            (mP2PTv.parent as? ViewGroup)?.removeView(view)
        }

        /**
         * Creates the Runnable on the first request for an id and returns that same instance
         * afterwards.
         */
        private fun getPtzHideTask(id: Int): Runnable {
            return ptzTasks.getOrPut(id) {
                Runnable { removePtzView(id) }
            }
        }

        /**
         * The DeviceImageDecoder is built from deviceSnCode for each load. The options follow
         * fullScreen, so the placeholder matches the cell size.
         */
        fun loadCover(url: String?, deviceSnCode: String) {
            if (!TextUtils.isEmpty(url)) {
                val aware = ImageViewAware(coverView, false)
                val options = if (fullScreen) mCorridorDisplayImageOptions else mDisplayImageOptions
                DecoderImageLoader.displayImage(
                    url,
                    aware,
                    options,
                    null,
                    DeviceImageDecoder(deviceSnCode)
                )
            }
        }

        /**
         * Hides the replay, description and shot-button panels and sets playState to -1, so replay
         * taps do nothing. The speed label is reset to "0KB/s", because %.0f formats 0 as "0".
         */
        fun resetDuration() {
            replayLayout.visibility = View.GONE
            replayDescription.visibility = View.GONE
            shotButtonLayout.visibility = View.GONE
            playState = -1
            speedText.text = String.format(Locale.US, "%.0fKB/s", 0f)
            simulator?.reset()
            onRecycle()
        }

        fun setCameraCloseProgress(visible: Boolean) {
            try {
                cameraCloseProgress.visibility = if (!visible) View.VISIBLE else View.GONE
                cameraCloseIcon.visibility = if (visible) View.VISIBLE else View.GONE
                cameraCloseIcon.visibility = if (!visible) View.GONE else View.VISIBLE
            } catch (e: NullPointerException) {
                e.printStackTrace()
            }
        }

        /**
         * Shows the add icon on a transparent background and hides the cover, mask, waiting and
         * offline layouts. playState 6 makes a tap call setDefinition when the callback supports
         * it.
         */
        fun showDefaultState() {
            replayLayout.visibility = View.VISIBLE
            replayIcon.setImageResource(R.drawable.video_icon_h_add)
            replayIcon.visibility = View.VISIBLE
            replayLayout.setBackgroundResource(R.color.transparent)
            hideCameraClose()
            shotButtonLayout.visibility = View.GONE
            replayDescription.visibility = View.GONE
            waitingProgressLayout.visibility = View.GONE
            playState = 6
            offlineLayout.visibility = View.GONE
            coverView.visibility = View.GONE
            waitingProgressLayout.visibility = View.GONE
        }

        /**
         * Shows the password icon with the lock-failed text over a visible cover. playState 5
         * routes a tap to setProgress.
         */
        fun showLockState() {
            replayLayout.visibility = View.VISIBLE
            replayIcon.setImageResource(R.drawable.play_module_icon_devicepassword_big)
            replayIcon.visibility = View.VISIBLE
            replayLayout.setBackgroundResource(R.color.transparent)
            replayDescription.setText(R.string.play_module_video_auth_failed_lock)
            replayDescription.visibility = View.VISIBLE
            waitingProgressLayout.visibility = View.GONE
            offlineLayout.visibility = View.GONE
            coverView.visibility = View.VISIBLE
            playState = 5
        }

        /**
         * When isStart is false, only the mask layout is hidden. When it is true, the layout is
         * shown with its progress hidden, the icon shown only for status=true and text chosen by
         * status. In both cases the replay and offline layouts are hidden afterwards.
         */
        fun showCameraCloseMask(status: Boolean, isStart: Boolean) {
            try {
                if (!isStart) {
                    cameraCloseLayout.visibility = View.GONE
                } else {
                    cameraCloseLayout.visibility = View.VISIBLE
                    cameraCloseProgress.visibility = View.GONE
                    cameraCloseIcon.visibility = if (status) View.VISIBLE else View.GONE
                    cameraCloseText.visibility = View.VISIBLE

                    cameraCloseIcon.setImageResource(R.drawable.play_module_btn_tp7_unblank)
                    cameraCloseText.text = cameraCloseText.resources.getString(
                        if (status) {
                            R.string.play_live_cancel_mask
                        } else {
                            R.string.play_live_masked
                        }
                    )
                    waitingProgressLayout.visibility = View.GONE
                }
            } catch (e: NullPointerException) {
                e.printStackTrace()
            }
            replayLayout.visibility = View.GONE
            offlineLayout.visibility = View.GONE
        }

        /**
         * The replay panel is hidden only in the empty default state (playState 6). In the other
         * states, the error, lock or play panel stays above the new cover.
         */
        fun showCoverResource(@DrawableRes coverResId: Int) {
            if (playState == 6) {
                replayLayout.visibility = View.GONE
            }
            coverView.visibility = View.VISIBLE
            coverView.setImageResource(coverResId)
            waitingProgressLayout.visibility = View.GONE
        }

        /**
         * A null or empty url falls back to the full or big default drawable, depending on
         * fullScreen. A non-empty url is loaded through the decoder for snCode. The privacy mask
         * is hidden in both cases.
         */
        fun showCoverUrl(url: String?, snCode: String) {
            if (playState == 6) {
                replayLayout.visibility = View.GONE
            }
            coverView.visibility = View.VISIBLE
            if (!TextUtils.isEmpty(url)) {
                val aware = ImageViewAware(coverView, false)
                val options = if (fullScreen) mCorridorDisplayImageOptions else mDisplayImageOptions
                DecoderImageLoader.displayImage(
                    url,
                    aware,
                    options,
                    null,
                    DeviceImageDecoder(snCode)
                )
            } else {
                val defaultImage =
                    if (fullScreen) R.drawable.play_module_common_defaultcover_full else R.drawable.play_module_common_defaultcover_big
                coverView.setImageResource(defaultImage)
            }
            hideCameraClose()
        }

        /**
         * Same rule as showCoverResource: the replay panel is hidden only for playState 6, then
         * the cover is shown.
         */
        fun showCoverVisible() {
            if (playState == 6) {
                replayLayout.visibility = View.GONE
            }
            coverView.visibility = View.VISIBLE
        }

        /**
         * Cancels any pending auto-hide first, so an earlier 200 ms hide cannot hide an arrow
         * drawn by this call. Exactly one of the four arrows stays visible for Up, Down, Left or
         * Right. For other Direction values, the arrows keep their previous visibility.
         */
        fun showPtzDirection(action: PtzReqParams.Direction, autoHide: Boolean) {
            durationLayout.visibility = View.VISIBLE
            itemView.removeCallbacks (hideDurationTask)
            when (action) {
                PtzReqParams.Direction.Up -> {
                    durationTopIv.visibility = View.VISIBLE
                    durationDownIv.visibility = View.GONE
                    durationLeftIv.visibility = View.GONE
                    durationRightIv.visibility = View.GONE
                }
                PtzReqParams.Direction.Left -> {
                    durationTopIv.visibility = View.GONE
                    durationDownIv.visibility = View.GONE
                    durationLeftIv.visibility = View.VISIBLE
                    durationRightIv.visibility = View.GONE
                }
                PtzReqParams.Direction.Right -> {
                    durationTopIv.visibility = View.GONE
                    durationDownIv.visibility = View.GONE
                    durationLeftIv.visibility = View.GONE
                    durationRightIv.visibility = View.VISIBLE
                }
                PtzReqParams.Direction.Down -> {
                    durationTopIv.visibility = View.GONE
                    durationDownIv.visibility = View.VISIBLE
                    durationLeftIv.visibility = View.GONE
                    durationRightIv.visibility = View.GONE
                }
                else -> {}
            }
            if (autoHide){
                itemView.postDelayed (hideDurationTask, 200)
            }

        }

        /**
         * Shows the lock icon with an empty, hidden description and sets playState 3, which routes
         * a tap to setQuality.
         */
        fun showUnlockState() {
            replayLayout.visibility = View.VISIBLE
            replayIcon.setImageResource(R.drawable.play_module_icon_lock_big)
            replayIcon.visibility = View.VISIBLE
            replayLayout.setBackgroundResource(R.color.transparent)
            replayDescription.text = ""
            replayDescription.visibility = View.GONE
            waitingProgressLayout.visibility = View.GONE
            offlineLayout.visibility = View.GONE
            coverView.visibility = View.VISIBLE
            playState = 3
        }

        /**
         * isOffline=false only hides the offline layout. isOffline=true also shows the cover and
         * the help link, and hides the replay and waiting layouts.
         */
        fun showOffline(isOffline: Boolean) {
            offlineLayout.visibility =
                if (isOffline) View.VISIBLE else View.GONE
            if (isOffline) {
                coverView.visibility = View.VISIBLE
                replayLayout.visibility = View.GONE
                waitingProgressLayout.visibility = View.GONE
                offline_help.visibility = View.VISIBLE
            }
        }

        /**
         * Any previous talk label is removed first, so repeated calls leave a single label at the
         * top-left of mP2PTv's parent. The hard cast throws if that parent is not a ViewGroup.
         */
        fun showTalkText(p2p: Boolean) {
            removeTalkView()
            val tv = TextView(mP2PTv.context)
            tv.text = if (p2p) {
                "P2P-talk"
            } else {
                "MTS-talk"
            }
            tv.setTextColor(mP2PTv.resources.getColor(R.color.c30))
            // fixed id, used by removeTalkView to find this view again
            tv.id = 305419879
            tv.alpha = 0.5f
            val layoutParam = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            )
            layoutParam.gravity = Gravity.TOP or Gravity.LEFT
            tv.layoutParams = layoutParam
            (mP2PTv.parent as ViewGroup).addView(tv)
        }

        /**
         * Outside debug builds, the info text is cleared and the talk label removed instead. In
         * debug builds, the text is shown at half opacity.
         */
        fun showDebugInfo(infoStr: String) {
            if (!DebugConfig.isDebug()){
                hideDebugInfo()
                removeTalkView()
                return
            }
            mP2PTv.visibility = View.VISIBLE
            mP2PTv.alpha = 0.5f
            mP2PTv.text = infoStr
        }

        fun showYuntaiView(action: Int) {
            // Returns without showing anything when the image's layout params are not
            // FrameLayout.LayoutParams. The params are reassigned only when the gravity actually
            // changes, because assigning them requests a new layout.
            val layoutParams = (yuntaiIv.layoutParams as? FrameLayout.LayoutParams) ?: return
            if (Gravity.CENTER != layoutParams.gravity) {
                layoutParams.gravity = Gravity.CENTER
                yuntaiIv.layoutParams = layoutParams
            }

            // Action 2 selects the pinch image, and any other value selects the spread image. The
            // image hides itself 800 ms after the latest call.
            yuntaiIv.setImageResource(if (action == 2) R.drawable.play_module_yuntai_pinch else R.drawable.play_module_yuntai_spread)
            yuntaiIv.visibility = View.VISIBLE

            yuntaiIv.removeCallbacks(hideYuntaiIvTask)
            yuntaiIv.postDelayed(hideYuntaiIvTask, 800)
        }

        /**
         * Does nothing outside debug builds. The 40-pixel top margin places this label below the
         * talk label, which sits at the same top-left corner.
         */
        fun showPlayEntry(type: String?) {
            if (!DebugConfig.isDebug()) return
            removeEntryView()
            val context = AppContextHolder.getContext()
            val tv = TextView(context)
            tv.text = type
            tv.setTextColor(context.resources.getColor(R.color.c10))
            tv.alpha = 0.5f
            // fixed id, used by removeEntryView to find this view again
            tv.id = 305419896
            val layoutParam = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            )
            layoutParam.gravity = Gravity.TOP or Gravity.LEFT
            layoutParam.topMargin = 40
            tv.layoutParams = layoutParam
            (mP2PTv.parent as? ViewGroup)?.addView(tv)
        }

        /**
         * For example, limitType 2 is horizontal: it uses the horizontal id and the left-limit
         * image, fills the height with wrap-content width and sits at the left edge. limitType 0
         * uses the vertical id, fills the width and sits at the top. The bar is removed 500*2+150
         * = 1150 ms later.
         */
        fun showPtzLimitIcon(limitType: Int) {
            val isHorizontal = (limitType == 2 || limitType == 3)
            val id = if (isHorizontal) ptzLimitIdH else ptzLimitIdV
            val image = getOrCreatePtzView(id)
            val resId = when (limitType) {
                0 -> {
                    R.drawable.play_module_video_cloudstage_direction_limit_up
                }
                1 -> {
                    R.drawable.play_module_video_cloudstage_direction_limit_down
                }
                2 -> {
                    R.drawable.play_module_video_cloudstage_direction_limit_left
                }
                3 -> {
                    R.drawable.play_module_video_cloudstage_direction_limit_right
                }
                else -> -1
            }
            image.apply {
                setImageResource(resId)
                scaleType = ImageView.ScaleType.FIT_XY
            }

            val layoutParam = FrameLayout.LayoutParams(
                if (isHorizontal) FrameLayout.LayoutParams.WRAP_CONTENT else FrameLayout.LayoutParams.MATCH_PARENT,
                if (!isHorizontal) FrameLayout.LayoutParams.WRAP_CONTENT else FrameLayout.LayoutParams.MATCH_PARENT
            ).apply {
                gravity = when (limitType) {
                    0 -> Gravity.TOP
                    1 -> Gravity.BOTTOM
                    2 -> Gravity.LEFT
                    3 -> Gravity.RIGHT
                    else -> gravity
                }
            }
            image.layoutParams = layoutParam

            addPtzView(image, id)

            getPtzHideTask(id).apply {
                image.removeCallbacks(this)
                mP2PTv.postDelayed(this, 500 * 2 + 150)
            }
        }

        /**
         * The error code decides the text and the icon. 1014 and 3026 show the sleep text with the
         * play icon instead of refresh. 19005 hides the icon, and codes 5001 to 5998 take their
         * text from ErrorCodeMapper. Any code not listed keeps the generic replay text with the
         * refresh icon.
         */
        fun showPlayError(errorCode: Int) {
            var reason = R.string.play_module_video_replay_description
            var isRefresh = true
            var isShowIcon = true
            when (errorCode) {
                1017, 3015 -> {
                    reason = R.string.play_module_video_play_error_stream_limit
                }

                in 5001..5998 -> {
                    reason = ErrorCodeMapper.INSTANCE.getErrorMessageRes(errorCode)
                }

                1014, 3026 -> {
                    reason = R.string.play_module_device_sleep_tip
                    isRefresh = false
                }

                11013, 3009 -> {
                    reason = R.string.mobile_common_bec_device_locked
                }

                19005 -> {
                    reason = R.string.play_live_stream_shared_only_one_limit
                    isShowIcon = false
                }
            }
            replayLayout.visibility = View.VISIBLE

            if (isRefresh) {
                replayIcon.setImageResource(R.drawable.play_module_videotape_icon_refresh)
            } else {
                replayIcon.setImageResource(R.drawable.play_module_video_icon_play)
            }

            if (isShowIcon) {
                replayIcon.visibility = View.VISIBLE
            } else {
                replayIcon.visibility = View.GONE
            }

            replayLayout.setBackgroundResource(R.color.transparent)

            // A text resource of 0 cannot be looked up, so it becomes an empty description.
            val describe = if (reason == 0) {
                ""
            } else {
                replayDescription.resources.getString(reason)
            }
            replayDescription.text = describe
            replayDescription.visibility = View.VISIBLE
            // The waiting layout stays visible behind the error while its logo and progress text
            // are hidden. playState 2 routes a tap to setPlayRate.
            waitingProgressLayout.visibility = View.VISIBLE
            waitingLogo.visibility = View.GONE
            waitingProgressbar.visibility = View.GONE
            offline_help.visibility = View.GONE
            simulator?.reset()
            playState = 2
        }

        /**
         * Toggles the top-right layout, which holds the speed label.
         */
        fun setWaitingVisible(visible: Boolean) {
            rightTopLayout.visibility = if (visible) View.VISIBLE else View.GONE
        }

        /**
         * canPlay=false passes resource 0, which clears the icon image while leaving it VISIBLE.
         * playState 1 routes a tap to setVolume.
         */
        fun showPlayState(canPlay: Boolean = true) {
            replayLayout.visibility = View.VISIBLE
            shotButtonLayout.visibility = View.GONE

            val resId = if (canPlay) R.drawable.play_module_video_icon_play else 0
            replayIcon.setImageResource(resId)
            replayIcon.visibility = View.VISIBLE
            replayLayout.setBackgroundResource(R.color.transparent)
            replayDescription.visibility = View.GONE
            offline_help.visibility = View.GONE
            waitingProgressLayout.visibility = View.GONE
            playState = 1
        }

        /**
         * Shows the cover with the shot-button layout and hides the replay icon, so playState 3
         * has no visible icon to tap here.
         */
        fun showBlankCover() {
            coverView.visibility = View.VISIBLE
            shotButtonLayout.visibility = View.VISIBLE
            replayIcon.visibility = View.GONE
            replayDescription.visibility = View.GONE
            waitingProgressLayout.visibility = View.GONE
            offlineLayout.visibility = View.GONE
            playState = 3
        }

        /**
         * Any animator stored on the waiting layout is cancelled before the layout is shown. The
         * logo's AnimationDrawable is started, and the label starts blank when connecting or at
         * "0%" otherwise.
         */
        fun showWaitingProgress(connecting: Boolean) {
            LogUtils.i("showWaitingProgress", "showWaitingProgress")
            cancelViewAnimation(waitingProgressLayout)
            waitingProgressLayout.visibility = View.VISIBLE
            waitingLogo.visibility = View.VISIBLE
            waitingProgressbar.visibility = View.VISIBLE
            offline_help.visibility = View.GONE
            shotButtonLayout.visibility = View.GONE

            (waitingLogo.drawable as? AnimationDrawable)?.start()
            waitingProgressbar.setText(if (connecting) "" else "0%")

            // The simulator is created once per holder and reused. Countdown ticks show the
            // waking-up text plus the value and "s", and progress ticks show the value followed by
            // "%".
            if (simulator == null) {
                simulator = ProgressSimulator(object : ProgressSimulator.Listener {
                    override fun onCountdown(value: Int) {
                        val tmp = itemView.resources.getString(R.string.common_device_waking_up) + value + "s"
                        waitingProgressbar.setText(tmp)
                    }

                    override fun onProgress(value: Int) {
                        LogUtils.i("showWaitingProgress", "updateLoadingCountDown:$value")
                        waitingProgressbar.text = "$value%"
                    }
                })
            }
            // The non-null assertion holds because the block above assigns the simulator whenever
            // it is null.
            simulator!!.scheduleTick(if (connecting) 5 else 0)
            replayLayout.visibility = View.GONE
            offlineLayout.visibility = View.GONE
            setWaitingVisible(false)
        }

        /**
         * The speed timer is created once and restarted on each call. Speeds are printed with no
         * decimals, so 12.6 becomes "13KB/s".
         */
        fun showSpeed() {
            if (speedTimer == null) {
                speedTimer = SpeedTimer(object : SpeedTimer.SpeedListener {
                    override fun onSpeedChanged(speed: Float) {
                        val tmp = String.format(Locale.US, "%.0fKB/s", speed)
                        speedText.setText(tmp)
                    }
                })
            }
            speedTimer?.start()
        }

        /**
         * The timer is created once and restarted on each call. Each tick writes the elapsed time,
         * formatted by TimerHolderPool.formatTime, into the recording label, which becomes
         * visible.
         */
        fun startTimer() {
            recordingText.visibility = View.VISIBLE
            if (timer == null) {
                timer = PeriodicTimer(object : PeriodicTimer.TickListener {
                    override fun onTick(millSec: Long) {
                        recordingText.text = TimerHolderPool.formatTime(millSec)
                    }
                })
            }
            timer?.start()
        }

        /**
         * Hides the recording label and stops the timer, if one exists. The timer object is kept
         * for the next startTimer.
         */
        fun stopTimer() {
            recordingText.visibility = View.GONE
            timer?.stop()
        }

        /**
         * Attaches or detaches this holder as the click listener of the speed label and the
         * top-right layout.
         */
        fun setClickable(clickable: Boolean) {
            if (clickable) {
                speedText.setOnClickListener(this)
                rightTopLayout.setOnClickListener(this)
            } else {
                speedText.setOnClickListener(null)
                rightTopLayout.setOnClickListener(null)
            }
        }

        fun hideCameraClose() {
            cameraCloseLayout.visibility = View.GONE
        }

        /**
         * A replay tap calls one method per playState: 3 calls setQuality, 1 calls setVolume, 2
         * calls setPlayRate, 5 calls setProgress and 6 calls setDefinition. Any other state, such
         * as -1, calls nothing. setDefinition, setAudioTrack and setStreamType run only when the
         * callback is an ExtendedPlaybackControl. The click is passed to the tracking helper in
         * every case, including a null view.
         */
        @SensorsDataInstrumented
        override fun onClick(v: View?) {
            when (v?.id) {
                R.id.iv_replay, R.id.tv_replay_description -> {
                    when (playState) {
                        3 -> callback?.setQuality(position)
                        1 -> callback?.setVolume(position)
                        2 -> callback?.setPlayRate(position)
                        5 -> callback?.setProgress(position)
                        6 -> (callback as? ExtendedPlaybackControl)?.setDefinition(position)
                    }
                }
                R.id.iv_camera_close -> {
                    (callback as? ExtendedPlaybackControl)?.setAudioTrack(position)
                }
                R.id.tv_offline_help -> {
                    (callback as? ExtendedPlaybackControl)?.setStreamType(position)
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }

        fun hideCover() {
            coverView.visibility = View.GONE
        }

        fun hideDuration() {
            durationLayout.visibility = View.GONE
        }

        /**
         * Clears the text as well as hiding it, so a later debug build shows only text supplied by
         * showDebugInfo.
         */
        fun hideDebugInfo() {
            mP2PTv.visibility = View.GONE
            mP2PTv.text = ""
        }

        /**
         * Looks up the talk label by its fixed id in mP2PTv's parent. Nothing happens when it is
         * absent.
         */
        fun removeTalkView() {
            val tv = (mP2PTv.parent as? ViewGroup)
                ?.findViewById<TextView>(305419879) ?: return
            (mP2PTv.parent as? ViewGroup)?.removeView(tv)
        }

        /**
         * Finds the debug entry label by its fixed id. The null-safe lookup returns early when the
         * label is absent, before the hard cast is reached.
         */
        fun removeEntryView() {
            val tv = (mP2PTv.parent as? ViewGroup)
                ?.findViewById<TextView>(305419896) ?: return
            (mP2PTv.parent as ViewGroup).removeView(tv)
        }

        /**
         * INVISIBLE keeps the layout's space, unlike the GONE used elsewhere. The logo animation
         * is stopped and the progress simulator reset, so the next showWaitingProgress starts
         * again.
         */
        fun hideWaitingProgressView() {
            waitingProgressLayout.visibility = View.INVISIBLE
            (waitingLogo.drawable as? AnimationDrawable)?.stop()
            simulator?.reset()
        }

        fun onRecycle() {}
    }

}

/*
 * Drives the overlay UI drawn over each live-video cell. Each window id maps to a CoverViewHolder,
 * which getView creates and stores in the pool's holders. The adapter's public methods look up the
 * holder for a window id and forward the call to it. When no holder exists yet, they do nothing.
 * The holder switches the cover image, the replay button and description, the waiting progress and
 * the stub-inflated layers (offline, camera close, stint, awaken, PTZ). It records in replayState
 * which cover is showing, so onClick can route a tap to the matching callback method. release
 * cancels every holder's countdown before the pool releases its own timers.
 */
package com.mm.android.iot_play_module.triple.adapter

import app.base.DebugConfig
import app.base.DecoderImageLoader
import android.animation.ObjectAnimator
import android.content.res.Configuration
import android.graphics.drawable.AnimationDrawable
import android.os.CountDownTimer
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.util.forEach
import app.base.common.context.AppContextHolder
import com.lc.media.components.ui.timer.PeriodicTimer
import com.lc.media.components.ui.timer.ProgressSimulator
import com.lc.media.components.ui.timer.SpeedTimer
import com.lc.media.components.ui.timer.TimerHolderPool
import com.mm.android.iot_play_module.R
import com.mm.android.iot_play_module.triple.ui.CameraCloseViewStubLayout
import com.mm.android.iot_play_module.triple.ui.DeviceAwakenViewStubLayout
import com.mm.android.iot_play_module.triple.ui.DurationPTZViewStubLayout
import com.mm.android.iot_play_module.triple.ui.OfflineViewStubLayout
import com.mm.android.iot_play_module.triple.ui.SstintViewStubLayout
import com.mm.android.mobilecommon.entity.PtzReqParams
import com.mm.android.mobilecommon.utils.LogUtils
import com.mm.base.play_commponent.b.ExtendedPlaybackControl
import com.mm.base.play_commponent.b.PlaybackControl
import com.mm.base.play_commponent.helper.DeviceImageDecoder
import com.mm.base.play_commponent.helper.ErrorCodeMapper
import com.nostra13.universalimageloader.core.DisplayImageOptions
import com.nostra13.universalimageloader.core.ImageLoader
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap

/**
 * Tap callbacks go to callback. lockMode switches every cover background to its lock-mode drawable
 * and default covers to the full-size one. A positive coverMarginDp replaces the recording label's
 * margins with a top margin only.
 */
class LCRealLiveAdapter(private val callback: PlaybackControl? = null, private val lockMode: Boolean = false, private val coverMarginDp: Float = 0.0f) : TimerHolderPool<LCRealLiveAdapter.CoverViewHolder>() {

    private var locked = false

    /**
     * Cover options for normal mode. They use the same default cover while loading, for an empty
     * URI and on failure, and cache in memory and on disk. Being lazy, they are built on the first
     * cover load that needs them.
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
     * lockMode counterpart of mDisplayImageOptions, using the full-size default cover instead of
     * the big one.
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
     * Feeds received bytes to the window's speed timer. This does nothing until startSpeedMonitor
     * has created that timer, and after onPlayError or onPlayStopped has reset it, the count
     * starts again.
     */
    fun setStreamRate(winID: Int, speed: Int) {
        holders[winID]?.speedTimer?.addBytes(speed)
    }

    /**
     * timeSec is in seconds. updateUI gets the window id and the remaining milliseconds on each
     * tick, and func gets the window id when time runs out. A countdown already running in that
     * window is replaced.
     */
    fun startCountDown(winID: Int, timeSec:Long, updateUI: (winID: Int, timeMills:Long) -> Unit, func: (winID: Int) -> Unit) {
        holders[winID]?.startCountDown(timeSec, updateUI, func)
    }

    /**
     * Cancels and drops the window's countdown. CountDownTimer.cancel does not fire onFinish, so
     * func is not called.
     */
    fun stopCountDown(winID: Int){
        holders[winID]?.stopCountDown()
    }

    /**
     * The text only appears in debug builds. In other builds the holder hides the tip and removes
     * the talking label instead.
     */
    fun showDebugInfo(winID: Int, debugInfo: String) {
        LogUtils.info(TAG, "onWindowSelected: winID == $winID")
        holders[winID]?.showDebugInfo(debugInfo)
    }

    /**
     * true hides the progress bar and shows the camera-close icon and text; false shows only the
     * progress bar.
     */
    fun setCameraCloseProgressVisible(winID: Int, visible: Boolean) {
        LogUtils.info(TAG, "setCameraCloseProgressVisible: winID == $winID")
        holders[winID]?.updateCameraClose(visible)
    }

    /**
     * The awaken layer is always shown from here. isNeedBoth and hasSleepCard only choose which
     * text line appears.
     */
    fun showAwakenLayout(winID:Int,isNeedBoth:Boolean=false,hasSleepCard:Boolean=false){
        LogUtils.info(TAG, "showAwakenLayout: winID == \$winID")
        holders[winID]?.showAwaken(true,isNeedBoth,hasSleepCard)
    }

    /**
     * The flag is negated before it reaches the holder, so cameraClose = true hides the
     * camera-close layer and false shows it, with the reopen icon controlled by showReopen.
     */
    fun showCameraClose(winID: Int, showReopen: Boolean, cameraClose: Boolean) {
        LogUtils.info(TAG, "showCameraClose: winID == $winID")
        holders[winID]?.showCameraCloseCover(showReopen, !cameraClose)
    }


    fun showCoverBackground(winID:Int,@DrawableRes res:Int){
        holders[winID]?.let {
            LogUtils.info(TAG, "showCoverBackground")
            it.showCoverImage(res)
        }
    }

    /**
     * A null or empty URL shows the default cover drawable instead of loading an image.
     */
    fun showCoverBackgroundUrl(winID:Int,coverUrl:String?,did:String){
        LogUtils.info(TAG, "showCoverBackground:1 winID == $winID")
        holders[winID]?.showCoverUrl(coverUrl,did)
    }

    /**
     * With release = true, the arrow is hidden 200 ms later unless another direction call arrives
     * first.
     */
    fun showDuration(winID: Int, direction: PtzReqParams.Direction, release: Boolean) {
        LogUtils.info(TAG, "showDuration: winID == $winID")
        holders[winID]?.showPtzDirection(direction, release)
    }

    /**
     * Returns the cell to its empty state. It clears the debug tip and talking label, shows the
     * add icon through resetToDefault (replayState 6), and hides the stint and camera-close
     * layers.
     */
    fun showEmptyCellView(winID: Int) {
        LogUtils.info(TAG, "showEmptyCellView: winID == $winID")
        holders[winID]?.let {
            it.hideP2pTip()
            it.removeP2pView()
            it.resetToDefault()
            it.hideStintLayout()
            it.hideCameraCloseLayer()
        }
    }

    /**
     * The flag is stored even when the window has no holder. true shows the locked cover
     * (replayState 5) and false the custom-encryption cover (replayState 3). The two covers differ
     * only in their text and in what a tap triggers.
     */
    fun showLockBtn(winID: Int, isLocked: Boolean) {
        this.locked = isLocked
        holders[winID]?.let {
            LogUtils.info(TAG, "showLockBtn")

            if (isLocked) {
                it.showLockedCover()
            } else {
                it.showEncryptedCover()
            }
        }
    }

    fun showOfflineTips(winID: Int) {
        LogUtils.info(TAG, "showOfflineTips")
        holders[winID]?.showOffline(true)
    }

    /**
     * In release builds this only removes any existing talking label. In debug builds it replaces
     * that label with a P2P or MTS one.
     */
    fun showTalkingLabel(winId: Int,isP2p:Boolean){
        holders[winId]?.let {
            if (!DebugConfig.isDebug()){
                it.removeP2pView()
            }else{
                it.showTalkingLabel(isP2p)
            }
        }
    }

    /**
     * The holder ignores this outside debug builds.
     */
    fun showPlayEntryType(winID: Int, type: String?) {
        LogUtils.info(TAG, "showPlayEntryType: winID == $winID")
        holders[winID]?.showPlayEntry(type)
    }

    /**
     * direction uses 0 up, 1 down, 2 left and 3 right. The limit icon removes itself after 1150
     * ms.
     */
    fun showPtzLimit(winID: Int, direction: Int) {
        LogUtils.info(TAG, "showPtzLimit: winID == $winID")
        holders[winID]?.showPtzLimit(direction)
    }

    fun setRightTopVisible(winID: Int, visible: Boolean) {
        holders[winID]?.setRightTopVisible(visible)
    }

    /**
     * The waiting progress, camera-close layer and replay layout are hidden first, so the stint
     * layer is the only overlay left on the cover.
     */
    fun showStintLayout(winID: Int, sleepMode: Int) {
        LogUtils.info(TAG, "showStintLayout: winID == $sleepMode")
        holders[winID]?.let {
            it.hideWaitingProgressLayout()
            it.hideCameraCloseLayer()
            it.hidePlayEntry()
            it.showStint(sleepMode)
        }
    }

    /**
     * Either way the replay button is visible and replayState becomes 1. false sets image resource
     * 0, which leaves the button without a play drawable.
     */
    fun showPlayButton(winID: Int, removeTipView: Boolean) {
        holders[winID]?.let {
            if (removeTipView) {
                it.showPlayButton(true)
            } else {
                it.showPlayButton(false)
            }
        }
    }

    fun showRecordingTime(winID: Int) {
        holders[winID]?.showRecordingTime()
    }

    fun showTalkingIcon(winID: Int) {
        holders[winID]?.showTalkingIcon()
    }

    fun hideRecordingTime(winID: Int) {
        holders[winID]?.hideRecordingTime()
    }

    /**
     * Applies to every registered window, not just one.
     */
    fun hideAllTalkingIcons() {
        holders.forEach { _, value -> value.hideTalkingIcon() }
    }

    /**
     * Countdowns belong to the holders rather than the pool, so they are cancelled here first. A
     * running CountDownTimer would otherwise keep calling updateUI and func after release.
     */
    override fun release() {
        holders.forEach { _, v ->
            v.cancelCountDown()
        }
        super.release()
    }

    /**
     * A holder is only registered when a new view is inflated. A recycled convertView is returned
     * as is and keeps the holder under the position it was first created for.
     */
    override fun getView(position: Int, convertView: View?, viewGroup: ViewGroup): View {
        var convertView = convertView
        if (convertView == null) {
            convertView = LayoutInflater.from(viewGroup.context).inflate(R.layout.triple_live_play_cover_view_layout, viewGroup, false)
            holders.put(position, CoverViewHolder(convertView, position))
        }
        return convertView
    }

    /**
     * The replay layout is only hidden in the empty-cell state (replayState 6). Error, lock and
     * play covers stay.
     */
    fun hideReplayLayout(winID: Int) {
        holders[winID]?.hideReplayLayout()
    }

    fun hideCameraClose(winID: Int) {
        LogUtils.info(TAG, "hideCameraClose: winID == $winID")
        holders[winID]?.hideCameraCloseLayer()
    }

    fun hideDuration(winID: Int) {
        LogUtils.info(TAG, "hideDuration: winID == $winID")
        holders[winID]?.hidePtzLayout()
    }

    /**
     * Both build types only remove the talking label. The debug text tip itself is left as it is.
     */
    fun hideP2pTip(winID: Int){
        holders[winID]?.let {
            if (!DebugConfig.isDebug()){
                it.removeP2pView()
            }else{
                it.removeP2pView()
            }

        }
    }
    /**
     * Removes the entry-type label added by showPlayEntryType, if present.
     */
    fun hidePlayEntryType(winID: Int) {
        LogUtils.info(TAG, "hidePlayEntryType: winID == $winID")
        holders[winID]?.removeTipView()
    }

    /**
     * The layout becomes INVISIBLE rather than GONE, its frame animation stops and the progress
     * simulator is reset.
     */
    fun hideWaitingProgress(winID: Int) {
        LogUtils.info(TAG, "hideWaitingProgress")
        holders[winID]?.hideWaitingProgressLayout()
    }

    /**
     * Without a holder for the window, the tip is reported as not shown.
     */
    fun isReplayTipShown(winID: Int): Boolean {
        holders[winID]?.let {
            return it.isReplayTipShown()
        }
        return false
    }

    /**
     * Unlike showCoverBackgroundUrl, an empty URL changes nothing here, and the cover's visibility
     * is left as it is.
     */
    fun loadCoverBackground(winID: Int, coverUrl: String?, did: String) {
        LogUtils.info(TAG, "loadCoverBackground:$coverUrl")
        holders[winID]?.loadCover(coverUrl, did)
    }

    /**
     * Shows the cover image. The replay layout is hidden only in the empty-cell state.
     */
    fun onAddCameraSuccess(winID: Int) {
        LogUtils.info(TAG, "onAddCameraSuccess: winID == $winID")
        holders[winID]?.showCover()
    }

    fun onConfigurationChanged(winID: Int, newConfig: Configuration?) {
        holders[winID]?.applyConfiguration(newConfig)
    }

    /**
     * ellipsisProgressbar = true starts the progress text empty, and scheduleTick gets 5 instead
     * of 0. The debug tip is cleared after the progress is shown.
     */
    fun onLoading(winID: Int, ellipsisProgressbar: Boolean = false) {
        holders[winID]?.let {
            LogUtils.info(TAG, "onLoading")
            it.hideStintLayout()
            it.showWaitingProgress(ellipsisProgressbar)
            it.hideP2pTip()
        }
    }

    /**
     * direct 2 shows the pinch icon and any other value the spread icon. The icon hides itself 800
     * ms after the latest call.
     */
    fun onPtzZoomEnd(winID: Int, direct: Int) {
        LogUtils.info(TAG, "onPTZZoomEnd: winID == $winID")
        holders[winID]?.showYuntaiPinch(direct)
    }

    /**
     * Runs once frames arrive. It hides the cover and progress, resets the speed text to "0KB/s"
     * and clears the replay layout (replayState -1), then starts the speed monitor. Finally it
     * shows the top-right layout again, which showWaitingProgress had hidden.
     */
    fun onPlayBegin(winID: Int, debugInfo: String, supportFastForward: Boolean, hasPlayIcon: Boolean) {
        holders[winID]?.let {
            LogUtils.info(TAG, "onPlayBegin")
            it.hideCover()
            it.hideWaitingProgressLayout()
            it.resetSpeedTips()
            it.showDebugInfo(debugInfo)
            it.startSpeedMonitor()
            it.setRightTopVisible(true)
        }
    }

    /**
     * Puts the cover back with an error description chosen from errorCode (replayState 2), hides
     * the talking icon and resets the speed timer.
     */
    fun onPlayError(winID: Int, errorCode: Int) {
        holders[winID]?.let {
            it.showCover()
            it.showPlayError(errorCode)
            it.hideTalkingIcon()
            it.speedTimer?.reset()
        }
    }

    /**
     * Shows the play drawable on the replay button (replayState 1) and clears the debug tip.
     */
    fun onPlayStart(winID: Int) {
        holders[winID]?.let {
            LogUtils.info(TAG, "onPlayStart")
            it.showPlayButton()
            it.hideP2pTip()
        }
    }

    /**
     * Resets the speed timer and progress simulator and clears the debug tip and talking label.
     * The play button comes back only when not in picture-in-picture mode.
     */
    fun onPlayStopped(winID: Int, isPipMode: Boolean) {
        LogUtils.info(TAG, "onPlayStopped: winID == $winID")
        holders[winID]?.let {
            it.speedTimer?.reset()
            it.simulator?.reset()
            it.hideP2pTip()
            it.removeP2pView()
            LogUtils.info(TAG, "isPipMode:$isPipMode")
            if (!isPipMode) {
                it.showPlayButton()
            }
        }
    }


    /**
     * holder
     */
    inner class CoverViewHolder(view: View, private val winId: Int) : TimerHolderPool.Holder(view), View.OnClickListener {

        /**
         * The last configuration passed to applyConfiguration; it may be null.
         */
        private var configuration: Configuration? = null
        private val mRecordingTv: TextView = view.findViewById(R.id.tv_recording)
        private val talkingIv: ImageView = view.findViewById(R.id.iv_talking)
        private val speedTips: TextView = view.findViewById(R.id.tv_speed_tips)
        private val mP2PTv: TextView = view.findViewById(R.id.tv_live_p2p)
        private val replayIv: ImageView = view.findViewById(R.id.iv_replay)
        private val cameraCloseStub: CameraCloseViewStubLayout = view.findViewById(R.id.viewstub_cameraclose)
        private val offlineStub: OfflineViewStubLayout = view.findViewById(R.id.viewstub_offline)
        private val stintStub: SstintViewStubLayout = view.findViewById(R.id.viewstub_sstint)
        private val durationPtzStub: DurationPTZViewStubLayout = view.findViewById(R.id.viewstub_duration_ptz)
        private val awakenStub: DeviceAwakenViewStubLayout = view.findViewById(R.id.viewstub_deviceawaken)
        private val replayLayout: LinearLayout = view.findViewById(R.id.replay_layout)
        private val replayDescTv: TextView = view.findViewById(R.id.tv_replay_description)
        private val sleepGifTv: TextView = view.findViewById(R.id.iv_sleep_gif)
        private val coverIv: ImageView = view.findViewById(R.id.cover)
        private  val waitingProgressLayout: ViewGroup = view.findViewById(R.id.waiting_progress_layout)
        private val waitingProgressTv: TextView = view.findViewById(R.id.waiting_progressbar)
        private val waitingLogoIv: ImageView = view.findViewById(R.id.waiting_logo)
        private val rightTopLayout: ViewGroup = view.findViewById(R.id.right_top_layout)
        private val yuntaiIv: ImageView = view.findViewById(R.id.yuntai_iv)
        /**
         * Kept as one Runnable instance so showYuntaiPinch can cancel the previously posted hide
         * before posting a new one.
         */
        private val hideYuntaiIvTask = Runnable { yuntaiIv.visibility = View.GONE }


        /**
         * Countdown owned by this window. It is null when none is running or after cancellation.
         */
        private var countDownTimer: CountDownTimer? = null
        /**
         * Same single-instance pattern for the PTZ direction layer. showPtzDirection removes it
         * before posting it again.
         */
        private val hideYuntaiRunnable = Runnable { hidePtzLayout() }

        /**
         * 云台限位提示视图 id
         */
        private val ptzLimitHorId = R.id.cover_view_ptz_limit_hor
        private val ptzLimitVerId = R.id.cover_view_ptz_limit_ver

        // 状态：-1 无，1 播放，2 播放失败，3 自定义加密，5 锁定，6 添加
        private var replayState = -1

        /**
         * timeSec is given in seconds and the timer ticks once per second, so 10 gives about ten
         * onTick calls with the remaining milliseconds, then onFinish. A timer already running is
         * cancelled and replaced here.
         */
        fun startCountDown(time:Long, updateUI: (Int, Long) -> Unit, func: (winID:Int)->Unit){
            LogUtils.debug("110664----","startCountDown:${countDownTimer}")
            // The previous timer is cancelled first, so two timers never drive updateUI for the
            // same window at once.
            countDownTimer?.cancel()
            countDownTimer= object : CountDownTimer(time*1000,1000){
                override fun onFinish() {
                    // Reports this holder's winId, the window it was registered under in getView.
                    func(winId)
                }

                override fun onTick(millisUntilFinished: Long) {
                    LogUtils.debug("110664----","onTick  winid:${winId}  time:${millisUntilFinished}   :${countDownTimer}")
                    updateUI(winId,millisUntilFinished)
                }

            }
            // CountDownTimer delivers onTick and onFinish on the thread that created it, here the
            // thread calling startCountDown.
            countDownTimer?.start()
        }
        /**
         * Used by the adapter's release. Unlike stopCountDown, it does not log.
         */
        fun cancelCountDown(){
            countDownTimer?.cancel()
            countDownTimer=null
        }

        init {
            replayIv.setOnClickListener(this)
            // A new cell starts in the empty state: add icon, replayState 6 and no cover.
            resetToDefault()
            // The default layout margins are kept unless a positive margin was given. For example,
            // 8 dp on a density-2.0 screen gives a 16 px top margin and zero on the other sides.
            if (coverMarginDp > 0f) {
                //文字距离顶部边缘的间距
                val context = mRecordingTv.context
                val topMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, coverMarginDp, context.resources.displayMetrics).toInt()
                val layoutParam = mRecordingTv.layoutParams as? ViewGroup.MarginLayoutParams
                layoutParam?.leftMargin = 0
                layoutParam?.topMargin = topMargin
                layoutParam?.rightMargin = 0
                layoutParam?.bottomMargin = 0
                mRecordingTv.layoutParams = layoutParam
            }
        }

        /**
         * 隐藏stint layout
         */
        fun hideStintLayout() {
            // The stint layout only exists once showStint has inflated the stub. Before that, the
            // safe call does nothing.
            stintStub.mStintLayout?.visibility = View.GONE
        }

        /**
         * True only when the description is visible and reads exactly the generic replay string.
         * showPlayError uses that string for codes it does not list.
         */
        fun isReplayTipShown(): Boolean {
            return replayDescTv.visibility == View.VISIBLE && replayDescTv.text == replayDescTv.resources.getString(R.string.play_module_video_replay_description)
        }


        fun loadCover(coverUrl: String?, did: String) {
            if (!TextUtils.isEmpty(coverUrl)) {
                // DeviceImageDecoder(did) decodes the downloaded image for that device.
                // ImageViewAware's false argument keeps the loader from checking the view's actual
                // size.
                DecoderImageLoader.displayImage(coverUrl, ImageViewAware(coverIv, false), if (lockMode) mCorridorDisplayImageOptions else mDisplayImageOptions, null, DeviceImageDecoder(did))
            }
        }


        /**
         * Landscape gives a 35 dp top and 5 dp right margin; any other orientation, including a
         * null config, gives 10 dp and 5 dp. On a density-3.0 screen, landscape becomes 105 px top
         * and 15 px right. Params of any type other than FrameLayout.LayoutParams are left
         * unchanged.
         */
        fun applyConfiguration(newConfig: Configuration?) {
            this.configuration = newConfig
            val layoutParams = rightTopLayout.layoutParams
            if (layoutParams is FrameLayout.LayoutParams) {
                if (newConfig?.orientation== Configuration.ORIENTATION_LANDSCAPE) {
                    val topMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 35f, itemView.context.resources.displayMetrics).toInt()
                    val rightMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5f, itemView.context.resources.displayMetrics).toInt()
                    layoutParams.setMargins(0, topMargin, rightMargin, 0)
                } else {
                    val topMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, itemView.context.resources.displayMetrics).toInt()
                    val rightMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5f, itemView.context.resources.displayMetrics).toInt()
                    layoutParams.setMargins(0, topMargin, rightMargin, 0)
                }
                rightTopLayout.layoutParams = layoutParams
            }
        }

        /**
         * Clears the replay layout and sets replayState to -1, so taps on the replay button are
         * ignored until another cover sets a state. Locale.US keeps the "0KB/s" text free of
         * locale-specific digits.
         */
        fun resetSpeedTips() {
            replayLayout.visibility = View.GONE
            replayDescTv.visibility = View.GONE
            replayState = -1
            simulator?.reset()
            speedTips.text = String.format(Locale.US, "%.0fKB/s", 0f)
        }


        /**
         * 更新锁屏时进度条
         *
         * @param progress
         */
        fun updateCameraClose(progress: Boolean) {
            // Stub children are only present after inflation, so missing views are skipped through
            // the safe calls.
            try {
                cameraCloseStub.mCameraClosePb?.visibility = if (progress) View.GONE else View.VISIBLE
                cameraCloseStub.mCameraCloseIv?.visibility = if (progress) View.VISIBLE else View.GONE
                cameraCloseStub.mCameraCloseTv?.visibility = if (progress) View.VISIBLE else View.GONE
            } catch (e: NullPointerException) {
                e.printStackTrace()
            }

        }

        /**
         * Both the progress and offline layers are hidden, and the cover stays GONE. replayState 6
         * makes a tap on the add icon call the extended callback's setQuality.
         */
        fun resetToDefault() {
            replayLayout.visibility = View.VISIBLE
            replayIv.setImageResource(R.drawable.video_icon_h_add)
            replayIv.visibility = View.VISIBLE
            replayLayout.setBackgroundResource(R.color.transparent)
            replayDescTv.visibility = View.GONE
            waitingProgressLayout.visibility = View.GONE
            replayState = 6
            offlineStub.mOfflineLayout?.visibility = View.GONE
            coverIv.visibility = View.GONE
            waitingProgressLayout.visibility = View.GONE
        }



        /**
         * replayState 5 routes a tap to callback.setQuality. The background depends on lockMode.
         */
        fun showLockedCover() {
            replayLayout.visibility = View.VISIBLE
            replayIv.setImageResource(R.drawable.home_btn_bigmode_jiami)
            replayIv.visibility = View.VISIBLE
            replayLayout.setBackgroundResource(R.color.transparent)
            replayDescTv.setText(R.string.play_module_video_auth_failed_lock)
            replayDescTv.visibility = View.VISIBLE
            waitingProgressLayout.visibility = View.GONE
            offlineStub.mOfflineLayout?.visibility = View.GONE
            coverIv.visibility = View.VISIBLE
            coverIv.setImageResource(if (lockMode) R.drawable.video_bg_img_jiami_lock else R.drawable.video_bg_img_jiami_ipc)

            replayState = 5
        }

        /**
         * showAwaken
         * @param showAwaken
         * @param isNeedBoth 当为true 时表示睡眠显示 连同电池信息 显示
         * @param hasSleepCard 当为true时 表示有睡眠卡
         */
        fun showAwaken(showAwaken: Boolean,  isNeedBoth: Boolean, hasSleepCard:Boolean ) {
            // The stub must be inflated before its child fields are read. Otherwise every safe
            // call below would do nothing.
            awakenStub.inflateContent()
            if (showAwaken) {
                awakenStub.mAwakenLayout?.visibility=(View.VISIBLE)
                waitingProgressLayout.visibility = View.GONE
                simulator?.reset()
            } else {
                awakenStub.mAwakenLayout?.visibility=(View.GONE)
            }
            // Exactly one text line is shown. hasSleepCard shows the stint text; otherwise
            // isNeedBoth shows the awaken text; otherwise the dormancy text appears. For example,
            // hasSleepCard = false and isNeedBoth = true shows only the awaken text.
            awakenStub.mDeviceDormancyTv?.visibility=(if (hasSleepCard || isNeedBoth) View.GONE else View.VISIBLE)
            awakenStub.mAwakenText?.visibility=(if (!hasSleepCard && isNeedBoth) View.VISIBLE else View.GONE)
            awakenStub.mDeviceStintTv?.visibility=(if (hasSleepCard) View.VISIBLE else View.GONE)
            coverIv.visibility = View.VISIBLE
            coverIv.setImageResource(R.drawable.video_bg_img_xiumian_ipc)
        }


        fun showCameraCloseCover(showReopen: Boolean, cameraClose: Boolean) {
            // Inflates the stub and wires the close icon's click before its views are touched. The
            // icon's click reaches onClick as iv_camera_close.
            cameraCloseStub.inflateContent()
            cameraCloseStub.mCameraCloseIv?.setOnClickListener(this)
            try {
                if (!cameraClose) {
                    cameraCloseStub.mCameraCloseLayer?.visibility = View.GONE
                } else {
                    cameraCloseStub.mCameraCloseLayer?.visibility = View.VISIBLE
                    cameraCloseStub.mCameraClosePb?.visibility = View.GONE
                    // The reopen icon and its matching text appear only when showReopen is true.
                    cameraCloseStub.mCameraCloseIv?.visibility = if (showReopen) View.VISIBLE else View.GONE
                    cameraCloseStub.mCameraCloseTv?.visibility = View.VISIBLE
                    cameraCloseStub.mCameraCloseIv?.setImageResource(R.drawable.video_btn_bigmode_shelfer)
                    cameraCloseStub.mCameraCloseTv?.setText(if (showReopen) R.string.play_live_cancel_mask else R.string.play_live_masked)
                    waitingProgressLayout.visibility = View.GONE
                    coverIv.visibility = View.VISIBLE
                    coverIv.setImageResource(if (lockMode) R.drawable.video_bg_img_zhebi_lock else R.drawable.video_bg_img_zhebi_ipc)
                }
            } catch (e: NullPointerException) {
                e.printStackTrace()
            }

            // These run in every case, so the replay and offline layers are gone even when the
            // camera-close layer was just hidden.
            replayLayout.visibility = View.GONE
            offlineStub.mOfflineLayout?.visibility = View.GONE
        }

        /**
         * 显示显示封面背景
         *
         * @param resId
         */
        fun showCoverImage(@DrawableRes resId: Int) {
            // The replay layout is hidden only in the empty-cell state. Error, lock and play
            // covers keep their button and text over the new image.
            if (replayState == 6) {
                replayLayout.visibility = View.GONE
            }
            coverIv.visibility = View.VISIBLE
            coverIv.setImageResource(resId)
            //不需要再显示加载中了
            waitingProgressLayout.visibility = View.GONE
        }

        /**
         * Image loading uses the lockMode options. The empty-URL fallback picks the same default
         * drawable those options show on failure.
         */
        fun showCoverUrl(coverUrl: String?, did: String) {
            if (replayState == 6) {
                replayLayout.visibility = View.GONE
            }
            coverIv.visibility = View.VISIBLE
            if (!TextUtils.isEmpty(coverUrl)) {
                DecoderImageLoader.displayImage(coverUrl, ImageViewAware(coverIv, false), if (lockMode) mCorridorDisplayImageOptions else mDisplayImageOptions, null, DeviceImageDecoder(did))
            } else {
                coverIv.setImageResource(if (lockMode) R.drawable.play_module_common_defaultcover_full else R.drawable.play_module_common_defaultcover_big)
            }
        }


        fun showCover() {
            if (replayState == 6) {
                replayLayout.visibility = View.GONE
            }
            coverIv.visibility = View.VISIBLE
        }

        /**
         * The pending hide is removed first, so a hide posted by an earlier release cannot close
         * the layer during a new press. Directions other than the four listed leave all arrows
         * unchanged.
         */
        fun showPtzDirection(direction: PtzReqParams.Direction, release: Boolean) {
            durationPtzStub.inflateContent()
            durationPtzStub.mPtzLayout?.visibility = View.VISIBLE
            itemView.removeCallbacks(hideYuntaiRunnable)
            val up = durationPtzStub.mPtzTopIV
            val down = durationPtzStub.mPtzBottomIV
            val left = durationPtzStub.mPtzLeftIV
            val right = durationPtzStub.mPtzRightIV
            when (direction) {
                PtzReqParams.Direction.Up -> {
                    up?.visibility = View.VISIBLE
                    down?.visibility = View.GONE
                    left?.visibility = View.GONE
                    right?.visibility = View.GONE
                }
                PtzReqParams.Direction.Left -> {
                    up?.visibility = View.GONE
                    down?.visibility = View.GONE
                    left?.visibility = View.VISIBLE
                    right?.visibility = View.GONE
                }
                PtzReqParams.Direction.Right -> {
                    up?.visibility = View.GONE
                    down?.visibility = View.GONE
                    left?.visibility = View.GONE
                    right?.visibility = View.VISIBLE
                }
                PtzReqParams.Direction.Down -> {
                    up?.visibility = View.GONE
                    down?.visibility = View.VISIBLE
                    left?.visibility = View.GONE
                    right?.visibility = View.GONE
                }
                else -> {
                }
            }
            // Only a release schedules the 200 ms hide. While the direction is still held, the
            // arrow stays visible.
            if (release) {
                itemView.postDelayed(hideYuntaiRunnable, 200)
            }
        }

        /**
         * Same drawables as showLockedCover, but with the custom-encryption text and replayState
         * 3, so a tap calls callback.setProgress.
         */
        fun showEncryptedCover() {
            replayLayout.visibility = View.VISIBLE
            replayIv.setImageResource(R.drawable.home_btn_bigmode_jiami)
            replayIv.visibility = View.VISIBLE
            replayLayout.setBackgroundResource(R.color.transparent)
            replayDescTv.setText(R.string.mobile_common_bec_device_custom_encryption)
            replayDescTv.visibility = View.VISIBLE
            waitingProgressLayout.visibility = View.GONE
            offlineStub.mOfflineLayout?.visibility = View.GONE
            coverIv.visibility = View.VISIBLE
            coverIv.setImageResource(if (lockMode) R.drawable.video_bg_img_jiami_lock else R.drawable.video_bg_img_jiami_ipc)
            replayState = 3
        }

        /**
         * The stub is inflated and its help text wired on every call. With show = false, only the
         * offline layout is hidden and the cover is left alone.
         */
        fun showOffline(show: Boolean) {
            offlineStub.inflateContent()
            offlineStub.mOfflineHelpTv?.setOnClickListener(this)
            offlineStub.mOfflineLayout?.visibility = if (show) View.VISIBLE else View.GONE
            if (show) {
                coverIv.visibility = View.VISIBLE
                coverIv.setImageResource(if (lockMode) R.drawable.video_bg_img_offline_lock else R.drawable.video_bg_img_offline_ipc)
                replayLayout.visibility = View.GONE
                waitingProgressLayout.visibility = View.GONE
                offlineStub.mOfflineHelpTv?.visibility = View.VISIBLE
            }
        }

        /**
         * Any previous label is removed first, so repeated calls keep one label. The label goes
         * into mP2PTv's parent with a fixed id that removeP2pView looks up.
         */
        fun showTalkingLabel(isP2p: Boolean) {
            removeP2pView()
            val label = TextView(mP2PTv.context)
            val content = if (isP2p) "P2P-talk" else "MTS-talk"
            label.text = content
            label.setTextColor(mP2PTv.resources.getColor(R.color.c30))
            label.setId(0x12345667)
            label.alpha=0.5f
            val layoutParams = FrameLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT)
            layoutParams.gravity = Gravity.TOP or Gravity.START
            label.setLayoutParams(layoutParams)
            (mP2PTv.parent as ViewGroup).addView(label)
        }

        /**
         * In release builds this clears and hides the tip and removes the talking label. In debug
         * builds it shows the text at half opacity.
         */
        fun showDebugInfo(debugInfo: String) {
            if (!DebugConfig.isDebug()){
                hideP2pTip()
                removeP2pView()
            }else{
                mP2PTv.visibility = View.VISIBLE
                mP2PTv.alpha=0.5f
                mP2PTv.text = debugInfo
            }
        }


        /**
         * 设置云台拉伸缩 方向
         */
        fun showYuntaiPinch(direction: Int) {
            // Returns without change when the icon is not inside a FrameLayout.
            val layoutParams = yuntaiIv.layoutParams as? FrameLayout.LayoutParams ?: return

            // The icon is re-centred only if its gravity differs, which avoids an unneeded layout
            // pass.
            if (Gravity.CENTER != layoutParams.gravity) {
                layoutParams.gravity = Gravity.CENTER
                yuntaiIv.layoutParams = layoutParams
            }

            // A direction of 2 shows the pinch icon; any other value shows the spread icon. The
            // icon is hidden again 800ms after the latest call.
            yuntaiIv.setImageResource(if (direction == 2) R.drawable.play_module_yuntai_pinch else R.drawable.play_module_yuntai_spread)
            yuntaiIv.visibility = View.VISIBLE
            yuntaiIv.removeCallbacks(hideYuntaiIvTask)
            yuntaiIv.postDelayed(hideYuntaiIvTask, 800)
        }

        fun showPlayEntry(type: String?) {
            // Only debug builds show this label. Any previous one is removed first, and the label
            // is added to mP2PTv's parent 40 px from the top.
            if (!DebugConfig.isDebug()) return
            removeTipView()
            val context = AppContextHolder.getContext()
            val label = TextView(context)
            label.text = type
            label.setTextColor(context.resources.getColor(R.color.c10))
            label.alpha = 0.5f
            label.setId(0x12345678)
            val layoutParams = FrameLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT)
            layoutParams.gravity = Gravity.TOP or Gravity.START
            layoutParams.topMargin = 40
            label.layoutParams = layoutParams
            (mP2PTv.parent as? ViewGroup)?.addView(label)
        }

        // 方向：0 上，1 下，2 左，3 右
        fun showPtzLimit(direction: Int) {
            // Left and right share one horizontal icon id, and up and down share one vertical id.
            // So an up limit followed by a down limit reuses and redraws the same view.
            val isHorizontal = direction == 2 || direction == 3
            val icon = getOrCreateIcon(if (isHorizontal) ptzLimitHorId else ptzLimitVerId)
            icon.setImageResource(
                    when (direction) {
                        0 -> R.drawable.play_module_video_cloudstage_direction_limit_up
                        1 -> R.drawable.play_module_video_cloudstage_direction_limit_down
                        2 -> R.drawable.play_module_video_cloudstage_direction_limit_left
                        3 -> R.drawable.play_module_video_cloudstage_direction_limit_right
                        else -> -1
                    }
            )
            icon.scaleType = ImageView.ScaleType.FIT_XY
            // Here -2 is WRAP_CONTENT and -1 is MATCH_PARENT. A horizontal icon wraps its width
            // and fills the height, and a vertical icon does the reverse.
            icon.layoutParams = FrameLayout.LayoutParams(if(isHorizontal)-2 else -1, if (isHorizontal)-1 else -2).apply {
                gravity = when (direction) {
                    0 -> Gravity.TOP
                    1 -> Gravity.BOTTOM
                    2 -> Gravity.LEFT
                    3 -> Gravity.RIGHT
                    else -> gravity
                }
            }
            // Adds the icon to mP2PTv's parent on first use; later calls only make the existing
            // view visible.
            addOrShowView(icon, if (isHorizontal) ptzLimitHorId else ptzLimitVerId)

            // The removal Runnable is looked up per id, so the same instance is cancelled and
            // re-posted. After 1150 ms the icon is removed from the parent, not just hidden, and
            // the next call creates it again.
            val removeRunnable = getRemoveRunnable(if (isHorizontal) ptzLimitHorId else ptzLimitVerId)
            icon.removeCallbacks(removeRunnable)
            mP2PTv.postDelayed(
                    removeRunnable, 1150
            )
        }

        /**
         * A new icon is only created here, not attached; addOrShowView attaches it. Its click
         * listener leads to onClick, which has no branch for these ids.
         */
        private fun getOrCreateIcon(viewId: Int): ImageView {
            var icon = (mP2PTv.parent as ViewGroup).findViewById<ImageView>(viewId)
            if (icon == null) {
                icon = ImageView(mP2PTv.context)
                icon.id = viewId
                icon.setOnClickListener(this)
            }
            return icon
        }

        /**
         * One removal Runnable per limit view id, created on first use and kept for the holder's
         * lifetime.
         */
        private val limitRunnables = ConcurrentHashMap<Int, Runnable>()
        private fun getRemoveRunnable(limitType: Int) = limitRunnables.getOrPut(limitType) { Runnable { removeViewById(limitType) } }
        private fun removeViewById(limitType: Int) {
            val view = (mP2PTv.parent as? ViewGroup)?.findViewById<View>(limitType) ?: return
            (mP2PTv.parent as? ViewGroup)?.removeView(view)
        }

        /**
         * The lookup is by id in mP2PTv's parent. When a view with that id already exists, the
         * passed icon is not added again.
         */
        private fun addOrShowView(icon: ImageView, typeCode: Int) {
            var existingView: View? = (mP2PTv.parent as? ViewGroup)?.findViewById(typeCode)
            if (existingView == null) {
                (mP2PTv.parent as? ViewGroup)?.addView(icon)
            } else {
                existingView.visibility = View.VISIBLE
            }
        }

        /**
         * Maps an error code to the description, background and replay icon. For example, 1017
         * shows the stream-limit text with the play icon, and 19005 hides the replay icon. An
         * unlisted code such as 42 gets the generic replay text and the default ipc background,
         * even in lockMode. The method ends with replayState 2.
         */
        fun showPlayError(playErrorType: Int) {
            val hasDefinition: Boolean
            val isSleep: Boolean
            val showReplayIv: Boolean

            sleepGifTv.visibility = View.GONE

            @StringRes var replayDescriptionRes = R.string.play_module_video_replay_description
            @DrawableRes var bgRes = R.drawable.video_bg_img_yichang_ipc
            when (playErrorType) {
                1017, 3015 -> {
                    replayDescriptionRes = R.string.play_module_video_play_error_stream_limit
                    bgRes = if (lockMode) R.drawable.video_bg_img_chaoshi_lock else R.drawable.video_bg_img_chaoshi_ipc
                    hasDefinition = true
                    isSleep = false
                    showReplayIv = true
                }
                in 5001..5998 -> {
                    // Codes 5001 to 5998 take their text from ErrorCodeMapper. The background
                    // changes only in lockMode.
                    replayDescriptionRes = ErrorCodeMapper.INSTANCE.getErrorMessageRes(playErrorType)
                    if (lockMode) {
                        bgRes = R.drawable.video_bg_img_yichang_lock
                    }
                    hasDefinition = false
                    isSleep = false
                    showReplayIv = true
                }
                1014, 3026 -> {
                    replayDescriptionRes = R.string.play_module_device_sleep_tip
                    bgRes = if (lockMode) R.drawable.video_bg_img_xiumian_lock else R.drawable.video_bg_img_xiumian_ipc
                    hasDefinition = false
                    isSleep = true
                    showReplayIv = true
                }
                11013, 3009 -> {
                    replayDescriptionRes = R.string.mobile_common_bec_device_locked
                    if (lockMode) {
                        bgRes = R.drawable.video_bg_img_yichang_lock
                    }
                    hasDefinition = false
                    isSleep = false
                    showReplayIv = true
                }
                19005 -> {
                    replayDescriptionRes = R.string.play_live_stream_shared_only_one_limit
                    if (lockMode) {
                        bgRes = R.drawable.video_bg_img_yichang_lock
                    }
                    hasDefinition = false
                    isSleep = false
                    showReplayIv = false
                }
                else -> {
                    hasDefinition = false
                    isSleep = false
                    showReplayIv = true
                }
            }
            replayLayout.visibility = View.VISIBLE
            if (isSleep) {
                replayIv.setImageResource(R.drawable.home_btn_bigmode_play)
                sleepGifTv.visibility = View.VISIBLE
            } else {
                // Only the 1017 and 3015 branch shows the play icon; every other non-sleep error
                // shows the refresh icon.
                replayIv.setImageResource(if (hasDefinition) R.drawable.home_btn_bigmode_play else R.drawable.home_btn_bigmode_refresh)
            }

            replayIv.visibility = if (showReplayIv) View.VISIBLE else View.GONE
            replayLayout.setBackgroundResource(R.color.transparent)
            // A resource id of 0 from the mapper gives an empty description instead of a lookup.
            replayDescTv.text = if (replayDescriptionRes == 0) "" else replayDescTv.resources.getString(replayDescriptionRes)
            replayDescTv.visibility = View.VISIBLE
            coverIv.visibility = View.VISIBLE
            coverIv.setImageResource(bgRes)
            waitingProgressLayout.visibility = View.GONE
            simulator?.reset()
            // With state 2, tapping the button shows the cover and calls callback.setVolume.
            replayState = 2
        }

        fun setRightTopVisible(visible: Boolean) {
            rightTopLayout.visibility = if (visible) View.VISIBLE else View.GONE
        }

        /**
         * showPlayBg = false sets image resource 0, which leaves the button visible without a play
         * drawable. Either way replayState becomes 1, so a tap calls callback.setPlayRate.
         */
        fun showPlayButton(showPlayBg: Boolean = true) {
            replayLayout.visibility = View.VISIBLE
            replayIv.setImageResource(if (showPlayBg) R.drawable.home_btn_bigmode_play else 0)

            replayIv.visibility = View.VISIBLE
            replayLayout.setBackgroundResource(R.color.transparent)
            replayDescTv.visibility = View.GONE
            waitingProgressLayout.visibility = View.GONE
            replayState = 1
        }


        /**
         * sleepMode 2 picks the ultra power saving mode text, and any other value the ultra power
         * status text. The replay and offline layers are hidden underneath.
         */
        fun showStint(sleepMode: Int) {
            stintStub.inflateContent()
            stintStub.mStintLayout?.visibility = View.VISIBLE
            replayLayout.visibility = View.GONE
            offlineStub.mOfflineLayout?.visibility = View.GONE
            val mStintText = stintStub.mStintText
            if (2 == sleepMode) {
                mStintText?.let {
                    it.setText(R.string.device_setting_ultra_power_saving_mode)
                }

            } else {
                mStintText?.let {
                    it.setText(R.string.device_ultra_power_status)
                }
            }
            coverIv.visibility = View.VISIBLE
            coverIv.setImageResource(if (lockMode) R.drawable.video_bg_img_saveenerge_lock else R.drawable.video_bg_img_saveenerge_ipc)
        }

        /**
         * 显示数据加载中
         */
        fun showWaitingProgress(ellipsisProgressbar: Boolean) {
            LogUtils.info("showWaitingProgress", "showWaitingProgress")
            // Any ObjectAnimator stored in the layout's tag is cancelled first, so an earlier
            // animation cannot change the layout after it is shown again.
            cancelTagAnimator(waitingProgressLayout)
            waitingProgressLayout.visibility = View.VISIBLE

            val drawable = waitingLogoIv.drawable
            if (drawable is AnimationDrawable) {
                val animationDrawable = drawable as AnimationDrawable?
                animationDrawable!!.start()
            }
            waitingProgressTv.text = if (ellipsisProgressbar) "" else "0%"
            // The simulator is created once per holder and kept. Its listener writes either a
            // percentage such as "37%" or the waking-up text followed by seconds, as in "…5s".
            if (simulator == null) {
                simulator = ProgressSimulator(object : ProgressSimulator.Listener {
                    override fun onProgress(progress: Int) {
                        LogUtils.info("showWaitingProgress", "updateLoadingCountDown:$progress")
                        waitingProgressTv.text = "$progress%"
                    }

                    override fun onCountdown(sec: Int) {
                        waitingProgressTv.text = itemView.resources.getString(R.string.common_device_waking_up)+ sec.toString()+"s"
                    }

                })
            }
            simulator!!.scheduleTick(if (ellipsisProgressbar) 5 else 0)
            replayLayout.visibility = View.GONE
            offlineStub.mOfflineLayout?.visibility = View.GONE
            // Hides the top-right layout while loading; onPlayBegin makes it visible again.
            setRightTopVisible(false)
        }


        /**
         * Only an ObjectAnimator in the view's tag is cancelled and cleared. Any other tag value
         * is left in place.
         */
        private fun cancelTagAnimator(view: View) {
            val objectAnimator = view.tag
            if (objectAnimator is ObjectAnimator) {
                objectAnimator.cancel()
                view.tag = null
            }
        }

        /**
         * The speed timer is created once and restarted on each play begin. A speed of 12.6 is
         * shown as "13KB/s", since %.0f rounds to a whole number.
         */
        fun startSpeedMonitor() {
            if (speedTimer == null) {
                speedTimer = SpeedTimer(object : SpeedTimer.SpeedListener {
                    override fun onSpeedChanged(speed: Float) {
                        speedTips.text = String.format(Locale.US, "%.0fKB/s", speed)
                    }
                })
            }
            speedTimer?.start()
        }

        /**
         * The timer is created once per holder. Each tick writes the elapsed seconds through
         * TimerHolderPool.formatTime.
         */
        fun showRecordingTime() {
            mRecordingTv.visibility = View.VISIBLE
            if (timer == null) {
                timer = PeriodicTimer(object : PeriodicTimer.TickListener {
                    override fun onTick(seconds: Long) {
                        mRecordingTv.text = TimerHolderPool.formatTime(seconds)
                    }
                })
            }
            timer?.start()
        }

        fun showTalkingIcon() {
            talkingIv.visibility = View.VISIBLE
        }

        /**
         * Same effect as cancelCountDown, reached through the adapter's stopCountDown.
         */
        fun stopCountDown() {
            LogUtils.debug("110664----","stopCountDown")
            if (countDownTimer!=null){
                countDownTimer?.cancel()
                countDownTimer=null
            }
        }

        fun hideRecordingTime() {
            mRecordingTv.visibility = View.GONE
            timer?.stop()
        }

        /**
         * The replay layout is hidden only while it shows the add icon (replayState 6).
         */
        fun hideReplayLayout() {
            if (replayState == 6) {
                replayLayout.visibility = View.GONE
            }
        }

        fun hideTalkingIcon() {
            talkingIv.visibility = View.GONE
        }

        /**
         * Taps on the replay button are routed by replayState. 1 calls setPlayRate, 2 shows the
         * cover and calls setVolume, 3 calls setProgress, and 5 calls setQuality. 6 calls
         * setQuality only when the callback is an ExtendedPlaybackControl. -1 and any other state
         * do nothing.
         */
        override fun onClick(v: View?) {
            if (v?.id == R.id.iv_replay || v?.id == R.id.tv_replay_description) {
                when (replayState) {
                    1 -> callback?.setPlayRate(winId)
                    2 -> {
                        holders[winId]?.showCover()
                        callback?.setVolume(winId)
                    }
                    3 -> callback?.setProgress(winId)
                    5 -> callback?.setQuality(winId)
                    // The camera-close icon and offline help text call into
                    // ExtendedPlaybackControl, so a plain PlaybackControl callback ignores these
                    // taps.
                    6 -> (callback as? ExtendedPlaybackControl)?.setQuality(winId)
                }
            } else if (v?.id == R.id.iv_camera_close) {
                (callback as? ExtendedPlaybackControl)?.setAudioTrack(winId)
            } else if (v?.id == R.id.tv_offline_help) {
                //离线帮助按钮点击
                (callback as? ExtendedPlaybackControl)?.setStreamType(winId)
            }
        }

        /**
         * Does nothing if the camera-close stub was never inflated.
         */
        fun hideCameraCloseLayer() {
            cameraCloseStub.mCameraCloseLayer?.visibility = View.GONE
        }

        fun hideCover() {
            coverIv.visibility = View.GONE
        }

        /**
         * Target of hideYuntaiRunnable. Does nothing before the PTZ stub is inflated.
         */
        fun hidePtzLayout() {
            durationPtzStub.mPtzLayout?.visibility = View.GONE
        }

        /**
         * Hides the debug tip and clears its text, so stale debug info is not shown when it
         * reappears.
         */
        fun hideP2pTip(){
            mP2PTv.visibility=View.GONE
            mP2PTv.text=""
        }
        /**
         * Removes the talking label added by showTalkingLabel; returns quietly when there is none.
         */
        fun removeP2pView(){
            val view = (mP2PTv.parent as? ViewGroup)?.findViewById<TextView>(0x12345667) ?: return
            (mP2PTv.parent as? ViewGroup)?.removeView(view)
        }

        /**
         * Removes the entry-type label added by showPlayEntry, if present.
         */
        fun removeTipView() {
            val label = (mP2PTv.parent as? ViewGroup)?.findViewById<TextView>(0x12345678) ?: return
            (mP2PTv.parent as ViewGroup).removeView(label)
        }


        /**
         * Setting replayState to -1 makes later replay-button taps do nothing until another cover
         * sets a state.
         */
        fun hidePlayEntry() {
            replayLayout.visibility = View.GONE
            replayState = -1
        }

        /**
         * INVISIBLE keeps the layout's space, unlike the GONE used elsewhere. The frame animation
         * is stopped and the simulator reset so progress stops updating.
         */
        fun hideWaitingProgressLayout() {
            waitingProgressLayout.visibility = View.INVISIBLE
            (waitingLogoIv.drawable as? AnimationDrawable)?.stop()
            simulator?.reset()
        }

    }

    companion object {
        private const val TAG = "LCCallLiveAdapter"
    }

}

/*
 * Drives the overlays of one live-video window: cover image, loading progress, play/error/lock
 * prompts, the camera-mask panel, the offline panel and PTZ edge arrows. getView inflates the
 * layout and records a ViewHolder under its position, and every other public method looks that
 * holder up by position and does nothing if none is registered. The show* methods set a per-holder
 * state code (1 play, 2 error, 3 locked, 5 password-locked, -1 reset). onClick turns that code
 * into a ControlCallback call. Loading text comes from a ProgressSimulator that each holder
 * creates once and reuses; the stop, error and reset paths reset it and the speed timer.
 */
package com.mm.android.iot_play_module.adapter

import android.animation.ObjectAnimator
import android.graphics.drawable.AnimationDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.lc.media.components.ui.timer.ProgressSimulator
import com.lc.media.components.ui.timer.TimerHolderPool
import com.mm.android.iot_play_module.R
import com.mm.android.iot_play_module.utils.ControlCallback
import com.mm.android.mobilecommon.utils.LogUtils
import app.base.DebugConfig
import com.mm.base.play_commponent.helper.ErrorCodeMapper
import com.nostra13.universalimageloader.core.DisplayImageOptions
import java.util.concurrent.ConcurrentHashMap

/**
 * [listener] 回调 Control 监听
 */
class LCSingleLiveAdapter(private val listener: ControlCallback? = null) : TimerHolderPool<LCSingleLiveAdapter.ViewHolder>() {
    /**
     * Built on first access. The default big cover drawable is used for loading, empty URI and
     * failure, with memory and disk caching and EXIF orientation applied.
     */
    private val displayImageOptions: DisplayImageOptions by lazy {
        DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.play_module_common_defaultcover_big)
            .showImageForEmptyUri(R.drawable.play_module_common_defaultcover_big)
            .showImageOnFail(R.drawable.play_module_common_defaultcover_big)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .considerExifParams(true)
            .build()
    }


    fun updateSpeedTipsPadding(position: Int, top: Int) {
        val holder = holders[position]
        holder?.setSpeedTipsPadding(top)
    }

    /**
     *  设备离线
     */
    fun showOffline(position: Int) {
        // showCover runs first so the replay, waiting and camera-close layouts are hidden before
        // the offline panel appears; the holder's showOffline does not hide them all itself.
        holders[position]?.showCover()
        holders[position]?.showOffline()
    }

    fun showPtzLimit(position: Int, icon: Int) {
        LogUtils.d(LOG_TAG, "showPtzLimit: winID == $position")
        holders[position]?.showPtzLimit(icon)
    }

    /**
     * 播放失败
     */
    fun showError(position: Int, errorCode: Int) {
        // showCover resets the other layouts and the cover drawable, but showReplayError then sets
        // the cover to GONE, so the error prompt ends up over the live surface. The result is
        // state 2.
        holders[position]?.apply {
            showCover()
            showReplayError(errorCode)
            speedTimer?.reset()
        }

    }

    /**
     * 播放开始
     */
    fun onPlayBegin(position: Int) {
        // The waiting layout becomes INVISIBLE and resetState sets state to -1, so a tap on the
        // replay icon after this point triggers no callback.
        holders[position]?.apply {
            LogUtils.d(LOG_TAG, "onPlayBegin")
            hideCover()
            stopWaitingAnimation()
            resetState()
        }

    }


    /**
     * isDeviceSleeping switches the holder to the waking-up countdown text instead of a
     * percentage.
     */
    fun showLoading(position: Int, isDeviceSleeping: Boolean = false) {
        holders[position]?.apply {
            LogUtils.d(LOG_TAG, "onLoading")
            showWaitingProgress(isDeviceSleeping)
        }
    }


    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A layout is inflated and a holder registered only when convertView is null. A reused
        // view is returned unchanged and is not registered under the new position.
        val convertView = convertView ?: LayoutInflater.from(parent.context).inflate(R.layout.iot_play_module_single_live_adapter, parent, false).also {
            holders.put(position, ViewHolder(it, position))
        }
        return convertView
    }

    /**
     * data is added to the holder's speed timer as a byte count. Nothing happens if the holder or
     * its speedTimer is null.
     */
    fun onReceiveData(position: Int, data: Int) {
        val holder = holders[position]
        holder?.apply {
            LogUtils.d(LOG_TAG, "onReceiveData")
            speedTimer?.addBytes(data)
        }
    }

    /**
     * 播放停止
     */
    fun onPlayStopped(position: Int, isPWErr: Boolean) {
        // Both branches show the cover and the replay layout. isPWErr selects the password-lock
        // prompt (state 5), otherwise the lock icon (state 3). Speed tips are hidden and the
        // loading simulator is stopped.
        holders[position]?.apply {
            showCover()
            if (isPWErr) {
                showPasswordLocked()
            } else {
                showLockedState()
            }
            setSpeedTipsVisible(false)
            simulator?.reset()
        }

    }

    /**
     * 播放停止
     * [isPipMode] 是否画中画模式停止, 画中画时不显示播放按钮
     */
    fun onStreamStopped(position: Int, isPipMode: Boolean) {
        // The speed timer and simulator are reset in every case. The cover is left as it is, and
        // the play button (state 1) is skipped in picture-in-picture mode.
        LogUtils.d(LOG_TAG, "onPlayStopped: winID == $position")
        holders[position]?.apply {
            speedTimer?.reset()
            simulator?.reset()
            LogUtils.d(LOG_TAG, "isPipMode:$isPipMode")
            if (!isPipMode) {
                showPlayButton()
            }
        }
    }


    /**
     *  关闭视频
     */
    fun showCameraClose(position: Int, ismask: Boolean, isCloseChannel: Boolean) {
        // The flag is inverted before forwarding. With isCloseChannel true the holder hides the
        // camera-close panel; with false it shows the mask panel.
        LogUtils.d(LOG_TAG, "showCameraClose: winID == $position")
        holders[position]?.apply {
            showCover()
            showCameraMask(ismask, !isCloseChannel)
        }
    }

    /**
     * 关闭视频加载框
     */
    fun setCameraCloseProgressVisible(position: Int, visible: Boolean) {
        LogUtils.d(LOG_TAG, "setCameraCloseProgressVisible: winID == $position")
        holders[position]?.apply {
            setCameraCloseProgressVisible(visible)
        }
    }

    /**
     * Shows the default cover with the play icon and sets state 1, so a tap on the icon calls
     * onControlP.
     */
    fun onPlayStart(position: Int) {
        holders[position]?.apply {
            LogUtils.d(LOG_TAG, "onPlayStart")
            showCover()
            showPlayButton()
        }

    }

    fun hideCameraClose(position: Int) {
        LogUtils.d(LOG_TAG, "hideCameraClose: winID == $position")
        holders[position]?.apply {
            hideCameraCloseView()
        }

    }

    /**
     * Removes the view whose id is P2P_TEXT_ID from the p2p text's parent; nothing happens if it
     * is not there.
     */
    fun hideP2pText(position: Int) {
        holders[position]?.apply {
            if (!DebugConfig.isDebug()) {
                removeP2pView()
                return
            }
            removeP2pView()
        }
    }

    fun setSpeedTipsVisible(position: Int, visible: Boolean) {
        val holder = holders[position]
        holder?.setSpeedTipsVisible(visible)
    }


    /**
     * The position captured here is the value reported to every ControlCallback call from this
     * holder.
     */
    inner class ViewHolder(view: View, private val position: Int) : TimerHolderPool.Holder(view), View.OnClickListener {
        private val replayIcon = view.findViewById<ImageView>(R.id.iv_replay)       //播放按钮（加载状态）
        private val cameraCloseLayout = view.findViewById<LinearLayout>(R.id.ll_camera_close)
        private val progressBar = view.findViewById<ProgressBar>(R.id.pb)      //loading框
        private val cameraCloseIcon = view.findViewById<ImageView>(R.id.iv_camera_close)
        private val cameraCloseText = view.findViewById<TextView>(R.id.tv_camera_close)

        private val replayLayout = view.findViewById<LinearLayout>(R.id.replay_layout)//播放总布局
        private val replayDescription = view.findViewById<TextView>(R.id.tv_replay_description)//播放错误提示
        private val cover = view.findViewById<ImageView>(R.id.cover)                  //视频封面
        private val waitingProgressLayout = view.findViewById<ViewGroup>(R.id.waiting_progress_layout)
        private val waitingLogo = view.findViewById<ImageView>(R.id.waiting_logo)
        private val waitingProgressText = view.findViewById<TextView>(R.id.waiting_progressbar)
        private val layoutRoot = view.findViewById<FrameLayout>(R.id.layout_root)
        private val speedTips = view.findViewById<TextView>(R.id.tv_speed_tips)

        /**
         * Starts at -1, which onClick ignores; it is set only by showPlayButton, showReplayError,
         * showLockedState, showPasswordLocked and resetState.
         */
        private var state: Int = -1
        private val p2pText = view.findViewById<TextView>(R.id.tv_live_p2p)
        /**
         * These resource ids are assigned to ImageViews created at runtime. One id is shared by
         * the left and right arrows, the other by the up and down arrows.
         */
        private val ptzLimitHorId = R.id.cover_view_ptz_limit_hor
        private val ptzLimitVerId = R.id.cover_view_ptz_limit_ver
        private val offlineLayout = view.findViewById<View>(R.id.rl_offline_layout)
        private val offlineHelp = view.findViewById<TextView>(R.id.tv_offline_help)

        /**
         * Clicks on these four views all go to onClick below, which tells them apart by view id.
         */
        init {
            replayIcon.setOnClickListener(this)
            cameraCloseIcon.setOnClickListener(this)
            layoutRoot.setOnClickListener(this)
            offlineHelp.setOnClickListener(this)

        }

        /**
         * Only hides the replay and waiting layouts; the adapter calls showCover first to clear
         * the rest.
         */
        fun showOffline() {
            offlineLayout.visibility = View.VISIBLE
            replayLayout.visibility = View.GONE
            waitingProgressLayout.visibility = View.GONE
        }

        /**
         * [icon] 0 上, 1 下, 2 左, 3 右
         */
        fun showPtzLimit(icon: Int) {
            // 边界图标统一处理为覆盖模式：放到其对应方向的父布局中，不破坏父容器布局（避免参与layout计算，不挤压）
            val isHorizontal = icon == 2 || icon == 3
            val realIcon = when (icon) {
                0 -> R.drawable.play_module_video_cloudstage_direction_limit_up
                1 -> R.drawable.play_module_video_cloudstage_direction_limit_down
                2 -> R.drawable.play_module_video_cloudstage_direction_limit_left
                3 -> R.drawable.play_module_video_cloudstage_direction_limit_right
                else -> -1
            }
            // Arrows in the same axis share one view. Showing "left" right after "right" changes
            // the image of the existing view rather than adding a second one.
            val view = getOrCreatePtzLimitView(if (isHorizontal) ptzLimitHorId else ptzLimitVerId)
            view.setImageResource(realIcon)
            view.scaleType = ImageView.ScaleType.FIT_XY
            // Horizontal arrows fill the height and wrap their width; vertical arrows fill the
            // width and wrap their height.
            val layoutParams = FrameLayout.LayoutParams(
                if (isHorizontal) ViewGroup.LayoutParams.WRAP_CONTENT else ViewGroup.LayoutParams.MATCH_PARENT,
                if (isHorizontal) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT,
            )
            // Gravity pins the arrow to its edge, e.g. icon 3 gets Gravity.RIGHT with MATCH_PARENT
            // height.
            when (icon) {
                0 -> layoutParams.gravity = Gravity.TOP
                1 -> layoutParams.gravity = Gravity.BOTTOM
                2 -> layoutParams.gravity = Gravity.LEFT
                3 -> layoutParams.gravity = Gravity.RIGHT
            }
            view.layoutParams = layoutParams
            // The view is added only when no view with this id is already in the parent; otherwise
            // the existing one is just made visible.
            attachView(view, if (isHorizontal) ptzLimitHorId else ptzLimitVerId)
            // 对所有的view，1150ms后删除
            val removeRunnable = getRemoveRunnable(if (isHorizontal) ptzLimitHorId else ptzLimitVerId)
            // Any pending removal for this arrow is cancelled before a new one is posted. Because
            // the same cached Runnable is used, calls at 0 ms and 1000 ms detach the arrow at
            // about 2150 ms.
            view.removeCallbacks(removeRunnable)
            p2pText.postDelayed(removeRunnable, 1150L)
        }

        private fun getOrCreatePtzLimitView(viewId: Int): ImageView {
            // The p2p text's parent must be a ViewGroup, or this cast throws; both arrow views
            // live in that same parent.
            val rootView = p2pText.parent as ViewGroup
            // Reuses the view already in the parent for this id. Otherwise it creates one with
            // that id and this holder as click listener.
            return rootView.findViewById(viewId) ?: ImageView(p2pText.context).apply {
                id = viewId
                setOnClickListener(this@ViewHolder)
            }
        }

        private fun attachView(view: View, viewId: Int) {
            val rootView = p2pText.parent as? ViewGroup
            // An existing view with this id is only made visible, so the view passed in is added
            // at most once per id.
            val find = rootView?.findViewById<View?>(viewId)
            if (find == null) {
                val group = p2pText.parent as? ViewGroup
                group?.addView(view)
            } else {
                find.visibility = View.VISIBLE
            }
        }

        private fun detachView(viewId: Int) {
            // Returns quietly when no view with this id is present, so a late removal after the
            // arrow is already gone is harmless.
            val find = (p2pText.parent as? ViewGroup)?.findViewById<View>(viewId) ?: return
            val group2 = p2pText.parent as? ViewGroup
            group2?.removeView(find)
        }

        private fun cancelAnimation(view: View) {
            // Only an ObjectAnimator stored in the tag is cancelled. The tag is cleared
            // afterwards, so a repeated call does nothing.
            if (view.tag is ObjectAnimator) {
                (view.tag as ObjectAnimator).cancel()
                view.tag = null
            }
        }

        /**
         * Selects the message and icon from errorCode. 1017/3015 give the stream-limit text;
         * 5001–5998 use ErrorCodeMapper, while 5000 and 5999 fall to the default. 1014/3026 give
         * the sleep tip; 11013/3009 give the locked text; 19005 gives the share limit with no
         * icon. Only the sleep-tip case and the unmatched-code default leave the play icon; other
         * cases show the refresh icon.
         */
        fun showReplayError(errorCode: Int) {

            var
                    playModuleVideoReplayDescription = R.string.play_module_video_replay_description
            var showIcon = true
            var isPlayActionError = true
            if (errorCode == 1017 || errorCode == 3015) {
                playModuleVideoReplayDescription = R.string.play_module_video_play_error_stream_limit
                isPlayActionError = false
            } else if (errorCode > 5000 && errorCode < 5999) {
                //播放出错
                playModuleVideoReplayDescription = ErrorCodeMapper.INSTANCE.getErrorMessageRes(errorCode)
                isPlayActionError = false
            } else if (errorCode == 1014 || errorCode == 3026) {
                //设备正在休眠中...
                playModuleVideoReplayDescription = R.string.play_module_device_sleep_tip
            } else if (errorCode == 11013 || errorCode == 3009) {
                playModuleVideoReplayDescription = R.string.mobile_common_bec_device_locked
                isPlayActionError = false

            } else if (errorCode == 19005) {
                // 隐藏播放重试icon
                showIcon = false
                playModuleVideoReplayDescription = R.string.play_live_stream_shared_only_one_limit
                isPlayActionError = false
            } else {
                isPlayActionError = false
            }
            replayLayout.visibility = View.VISIBLE
            if (isPlayActionError) {
                replayIcon.setImageResource(R.drawable.play_module_video_icon_play)
            } else {
                replayIcon.setImageResource(R.drawable.play_module_videotape_icon_refresh)
            }
            if (showIcon) {
                replayIcon.visibility = View.VISIBLE
            } else {
                replayIcon.visibility = View.GONE
            }
            replayLayout.setBackgroundResource(R.color.c40)
            // A resource id of 0 gives an empty message, because Resources.getString would throw
            // for it.
            val mErrorMessage: String?
            mErrorMessage = if (playModuleVideoReplayDescription == 0) {
                ""
            } else {
                replayDescription.resources.getString(playModuleVideoReplayDescription)
            }

            replayDescription.text = mErrorMessage
            replayDescription.visibility = View.VISIBLE
            cover.visibility = View.GONE
            waitingProgressLayout.visibility = View.GONE
            simulator?.reset()
            // State 2 makes a tap on the replay icon call onControlQ.
            state = 2
        }

        fun setSpeedTipsVisible(visible: Boolean) {
            speedTips.visibility = if (visible) View.VISIBLE else View.GONE
        }


        /**
         * With action false the icon image is cleared but the icon stays visible and clickable,
         * and state is still 1.
         */
        fun showPlayButton(action: Boolean = true) {
            replayLayout.visibility = View.VISIBLE
            if (action) {
                replayIcon.setImageResource(R.drawable.play_module_video_icon_play)
            } else {
                replayIcon.setImageResource(0)
            }
            replayIcon.visibility = View.VISIBLE
            replayLayout.setBackgroundResource(R.color.transparent)
            replayDescription.visibility = View.GONE
            waitingProgressLayout.visibility = View.GONE
            state = 1
        }

        fun showWaitingProgress(waking: Boolean) {
            LogUtils.d("showWaitingProgress", "showWaitingProgress")
            // Cancels any animator stored on the waiting layout before showing it, then starts the
            // logo's frame animation. The logo's drawable must be an AnimationDrawable or the cast
            // throws.
            cancelAnimation(waitingProgressLayout)
            waitingProgressLayout.visibility = View.VISIBLE
            (waitingLogo.drawable as AnimationDrawable).start()
            waitingProgressText.text = if (waking) "" else "0%"
            if (simulator == null) {
                // The simulator is created only once per holder. Its listener writes either
                // "<progress>%" or the waking-up string followed by seconds, e.g. a countdown of 3
                // shows the string then "3s".
                simulator = ProgressSimulator(object : ProgressSimulator.Listener {
                    override fun onProgress(progress: Int) {
                        LogUtils.d("showWaitingProgress", "updateLoadingCountDown:" + progress)
                        waitingProgressText.text = (progress).toString() + "%"
                    }

                    override fun onCountdown(second: Int) {
                        waitingProgressText.text = itemView.resources.getString(R.string.common_device_waking_up) + second + "s"
                    }

                })
            }
            // 5 is passed when waking and 0 otherwise; the same simulator instance is rescheduled
            // on each call.
            simulator!!.scheduleTick(if (waking) 5 else 0)
            // Hides the replay layout so the play or error prompt is not drawn over the loading
            // view.
            replayLayout.visibility = View.GONE
        }

        fun setSpeedTipsPadding(top: Int) {
            // When the tips sit directly in layout_root only the tips get the top padding.
            // Otherwise their whole parent container is padded.
            val parent = speedTips.parent as ViewGroup
            if (parent.id == R.id.layout_root) {
                speedTips.setPadding(0, top, 0, 0)
            } else if (parent.id == R.id.layout_root) {
                speedTips.setPadding(0, top, 0, 0)
            } else {
                // 整体都padding进去
                parent.setPadding(0, top, 0, 0)
            }
        }


        fun hideCameraCloseView() {
            cameraCloseLayout.visibility = View.GONE
        }

        fun hideCover() {
            cover.visibility = View.GONE
        }

        /**
         * Clicks on the replay icon or replay description go through the state code. State 2 calls
         * onControlQ, 1 calls onControlP, 3 calls onControlR and 5 calls onControlB; -1 or any
         * other value does nothing.
         */
        override fun onClick(v: View?) {
            val isPlay = v?.id == R.id.iv_replay || v?.id == R.id.tv_replay_description
            val listener = this@LCSingleLiveAdapter.listener
            if (isPlay) {
                when (state) {
                    2 -> {
                        listener?.onControlQ(position)
                    }

                    1 -> {
                        listener?.onControlP(position)
                    }

                    3 -> {
                        listener?.onControlR(position)
                    }

                    5 -> {
                        listener?.onControlB(position)
                    }
                }
                // Returning here keeps a replay click from also reaching the id-based dispatch
                // below.
                return
            }
            // Clicks on the camera-close icon, the window root and the offline help text map to
            // onControlA, onControlD and onControlC. Other ids, such as the runtime PTZ arrows,
            // match nothing.
            when (v?.id) {
                R.id.iv_camera_close -> {
                    listener?.onControlA(position)
                }

                R.id.layout_root -> {
                    listener?.onControlD(position)
                }

                R.id.tv_offline_help -> {
                    listener?.onControlC(position)
                }
            }
        }


        fun removeP2pView() {
            val find = (p2pText.parent as? ViewGroup)?.findViewById<View>(P2P_TEXT_ID) ?: return
            val group2 = p2pText.parent as? ViewGroup
            group2?.removeView(find)
        }

        /**
         * One Runnable is cached per view id so that removeCallbacks can match an earlier post of
         * the same instance.
         */
        private val runnables: ConcurrentHashMap<Int, Runnable> = ConcurrentHashMap()
        private fun getRemoveRunnable(viewId: Int): Runnable {
            // On a miss, the immediately invoked lambda creates the runnable, stores it in the map
            // and returns it.
            return runnables[viewId] ?: {
                object : Runnable {
                    override fun run() {
                        detachView(viewId)
                    }
                }.also {
                    runnables.put(viewId, it)
                }
            }()
        }

        fun stopWaitingAnimation() {
            // INVISIBLE keeps the waiting layout's space in the layout, unlike the GONE used by
            // showCover and the show* prompts.
            waitingProgressLayout.visibility = View.INVISIBLE
            (waitingLogo.drawable as AnimationDrawable).stop()
            simulator?.reset()
        }

        /**
         * Hides the replay prompt and sets state to -1, so replay-icon taps are ignored until
         * another show* call sets a state.
         */
        fun resetState() {
            replayLayout.visibility = View.GONE
            replayDescription.visibility = View.GONE
            state = -1
            simulator?.reset()
        }


        /**
         * true shows the camera-close icon and hides its progress bar; false shows the progress
         * bar and hides the icon.
         */
        fun setCameraCloseProgressVisible(visibility: Boolean) {
            try {
                progressBar.visibility = if (!visibility) View.VISIBLE else View.GONE
                cameraCloseIcon.visibility = if (visibility) View.VISIBLE else View.GONE
                cameraCloseIcon.visibility = if (!visibility) View.GONE else View.VISIBLE
            } catch (e: NullPointerException) {
                e.printStackTrace()
            }
        }

        /**
         * Uses the password icon and the auth-failed text over a visible cover. State 5 makes a
         * replay tap call onControlB.
         */
        fun showPasswordLocked() {
            replayLayout.visibility = View.VISIBLE
            replayIcon.setImageResource(R.drawable.play_module_icon_devicepassword_big)
            replayIcon.visibility = View.VISIBLE
            replayLayout.setBackgroundResource(R.color.transparent)
            replayDescription.setText(R.string.play_module_video_auth_failed_lock)
            replayDescription.visibility = View.VISIBLE
            waitingProgressLayout.visibility = View.GONE
            cover.visibility = View.VISIBLE
            state = 5
        }


        /**
         * With isCloseChannel false the panel is hidden. With true it is shown with its text
         * always visible and the icon only when ismask is true, and the text chosen by ismask. The
         * replay layout is hidden in both cases.
         */
        fun showCameraMask(ismask: Boolean, isCloseChannel: Boolean) {
            try {
                if (!isCloseChannel) {
                    cameraCloseLayout.visibility = View.GONE
                } else {
                    cameraCloseLayout.visibility = View.VISIBLE
                    progressBar.visibility = View.GONE
                    cameraCloseIcon.visibility = if (ismask) View.VISIBLE else View.GONE
                    cameraCloseText.visibility = View.VISIBLE
                    cameraCloseIcon.setImageResource(R.drawable.play_module_btn_tp7_unblank)
                    cameraCloseText.setText(if (ismask) R.string.play_live_cancel_mask else R.string.play_live_masked)
                    waitingProgressLayout.visibility = View.GONE
                }
            } catch (e: NullPointerException) {
                e.printStackTrace()
            }

            replayLayout.visibility = View.GONE
        }

        /**
         * Resets the cover to the default drawable on every call and cancels any waiting-layout
         * animator. It does not touch the offline layout or the state code.
         */
        fun showCover() {
            cover.visibility = View.VISIBLE
            cover.setImageResource(R.drawable.play_module_common_defaultcover_big)
            cancelAnimation(waitingProgressLayout)
            waitingProgressLayout.visibility = View.GONE
            replayLayout.visibility = View.GONE
            cameraCloseLayout.visibility = View.GONE
        }

        /**
         * Shows the lock icon with no description over the cover. State 3 makes a replay tap call
         * onControlR.
         */
        fun showLockedState() {
            replayLayout.visibility = View.VISIBLE
            replayIcon.setImageResource(R.drawable.play_module_icon_lock_big)
            replayIcon.visibility = View.VISIBLE
            replayLayout.setBackgroundResource(R.color.transparent)
            replayDescription.text = ""
            replayDescription.visibility = View.GONE
            waitingProgressLayout.visibility = View.GONE
            cover.visibility = View.VISIBLE
            state = 3
        }

    }

    companion object {
        private const val LOG_TAG = "LCCallLiveAdapter"
        /**
         * removeP2pView looks up a view with this id in the p2p text's parent.
         */
        private const val P2P_TEXT_ID = 305419879
    }
}

/*
 * Builds and drives the live video card. It inflates a layout holding a video container, a page
 * label, a picture-in-picture icon and a comment bar, and sends clicks on the icon and on the
 * comment controls to the given PlayView. Orientation decides the sizing: landscape fills the
 * parent and hides the label and the icon, while portrait gives a full-width box whose height is
 * 0.5625 of the screen width. The page label is shown and hidden by one auto-hide timer kept in
 * the inherited timerMap under a single key. The portrait layout, togglePageText and
 * restartRefreshTimer restart that timer by cancelling it before starting it.
 */
package com.mm.android.iot_play_module.plugin.channel

import android.content.res.Configuration
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.mm.android.iot_play_module.R
import com.mm.android.mobilecommon.dialog2.AutoHideTimer
import com.mm.android.mobilecommon.dialog2.ConfigurableView
import com.mm.base.play_commponent.base.PlayView
import com.mm.common_view.delegate.provideDelegate

/**
 * Viewholder for live video
 */
class LiveViewHolder(plugin: PlayView, private val inflater: LayoutInflater, container: ViewGroup?) : ConfigurableView() {
    /**
     * Inflated with attachToRoot false, so the caller must add getRootView() to a parent itself.
     */
    private val rootView = inflater.inflate(R.layout.iot_play_module_live_viewholder, container, false)
    private val pageView = rootView.findViewById<TextView>(R.id.tv_page)
    // bound to the text of pageView
    private var pageStr by pageView
    private val pipImage= rootView.findViewById<ImageView>(R.id.pip_iv)
    // bound to the visibility of pipImage
    private var showPipIv by pipImage
    private val videoContainer:ViewGroup= rootView.findViewById(R.id.video_view)

    // bound to the visibility of rootView
    private var isVisible by rootView

    override fun getRootView() = rootView

    init {
        // Sizes the video area for the starting orientation. The timer is put into timerMap only
        // after this call, so any timer calls made during this first pass find no entry.
        onConfigurationChanged(inflater.context.resources.configuration)
    pipImage.setOnClickListener(plugin)
        // 3 * 1000L is 3000 ms. Besides these callbacks, only togglePageText and the landscape
        // branches change pageView visibility.
        timerMap[REFRESH_FLOAT_TOOL_BAR] = AutoHideTimer(3 * 1000L, object : AutoHideTimer.AutoHideListener {
            override fun onShow() {
                pageView.visibility = View.VISIBLE
            }

            override fun onHide() {
                pageView.visibility = View.GONE
            }
        })
        rootView.findViewById<TextView>(R.id.pop_comment_part2).setOnClickListener(plugin)
        rootView.findViewById<ImageView>(R.id.pop_cancel).setOnClickListener(plugin)
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        if (newConfig?.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            pageView.visibility = View.GONE
            pipImage.visibility=View.GONE
            videoContainer.layoutParams.height=ViewGroup.LayoutParams.MATCH_PARENT
            videoContainer.layoutParams.width=ViewGroup.LayoutParams.MATCH_PARENT
        } else {
            // Cancel comes before start so the countdown begins again from a stopped state.
            timerMap[REFRESH_FLOAT_TOOL_BAR]?.cancel()
            timerMap[REFRESH_FLOAT_TOOL_BAR]?.start()
            // 视频窗口高宽比16:9
            val width = inflater.context.resources.displayMetrics.widthPixels
            val lp = videoContainer.layoutParams
            lp.run {
                this.width = ViewGroup.LayoutParams.MATCH_PARENT
               // Example: a 1080 px wide screen gives 1080 * 0.5625 = 607.5, which toInt truncates
               // to 607 px.
               height= (width * 0.5625).toInt()
            }
            // Reassigning the params is what makes the view request a layout with the new size.
            videoContainer.layoutParams=lp
        }
    }
    fun getVideoContainer():ViewGroup{
        return videoContainer
    }

    /**
     * Takes a raw orientation Int instead of a Configuration. Any value other than
     * ORIENTATION_LANDSCAPE takes the portrait path.
     */
    fun applyOrientation(orientation: Int){
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            pageView.visibility = View.GONE
            pipImage.visibility=View.GONE
            videoContainer.layoutParams.width=ViewGroup.LayoutParams.MATCH_PARENT
            videoContainer.layoutParams.height=ViewGroup.LayoutParams.MATCH_PARENT
        }else{
            timerMap[REFRESH_FLOAT_TOOL_BAR]?.cancel()
            timerMap[REFRESH_FLOAT_TOOL_BAR]?.start()
            val width = inflater.context.resources.displayMetrics.widthPixels
            val lp = videoContainer.layoutParams
            lp.run {
                this.width = ViewGroup.LayoutParams.MATCH_PARENT
                height= (width * 0.5625).toInt()
            }
            videoContainer.layoutParams=lp
        }
    }

    /**
     * Always cancels the timer first. A visible label is hidden at once; otherwise the timer is
     * only started again, and the label is left to the timer's callbacks.
     */
    fun togglePageText() {
        timerMap[REFRESH_FLOAT_TOOL_BAR]?.cancel()
        if (pageView.visibility == View.VISIBLE) {
            pageView.visibility = View.GONE
        } else {
            timerMap[REFRESH_FLOAT_TOOL_BAR]?.start()
        }
    }

    fun setPageStr(str: String?) {
        pageStr = str
    }

    fun setCommentText(text:String){
        rootView.findViewById<TextView>(R.id.pop_comment_part1).text=text
    }

    fun setCommentVisible(visible: Boolean) {
        val vi = rootView.findViewById<View>(R.id.pop_comment_layout)
        vi.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * A null resource id leaves that text as it was. The visibility of the layout and of
     * pop_cancel is set on every call.
     */
    fun setCommentContent(visible: Boolean,resId1: Int?,resId2: Int?,isShowRemind: Boolean) {
        rootView.findViewById<View>(R.id.pop_comment_layout).visibility = if (visible) View.VISIBLE else View.GONE
        resId1?.let {
            rootView.findViewById<TextView>(R.id.pop_comment_part1).setText(it)

        }
        resId2?.let{
            rootView.findViewById<TextView>(R.id.pop_comment_part2).setText(it)
        }
        rootView.findViewById<ImageView>(R.id.pop_cancel).visibility =if (isShowRemind) { View.VISIBLE }  else{ View.GONE }
    }

    fun setShowPip(show: Boolean) {
        showPipIv = show
    }

    fun setVisible(visible: Boolean) {
        this.isVisible = visible
    }

    fun restartRefreshTimer() {
        timerMap[REFRESH_FLOAT_TOOL_BAR]?.cancel()
        timerMap[REFRESH_FLOAT_TOOL_BAR]?.start()
    }

    companion object {
        private const val REFRESH_FLOAT_TOOL_BAR = "RefreshFloatToolBar"
    }
}

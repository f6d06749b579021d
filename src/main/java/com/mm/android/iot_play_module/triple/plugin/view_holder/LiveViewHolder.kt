/*
 * Builds and drives the live-play screen: it inflates the layout, makes the PlayView the click
 * listener for its controls, and shows or hides the page text and bottom toolbar. A timer kept in
 * the inherited tasks map shows the toolbar when it starts and hides it when it finishes.
 * toggleToolBar and portrait orientation changes restart that timer, while landscape hides the
 * toolbar outright. In portrait the video area is a 16:9 box across the screen width, and in
 * landscape it fills the parent. The remaining setters each update one child view on request.
 */
package com.mm.android.iot_play_module.triple.plugin.view_holder

import android.content.res.Configuration
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.mm.android.iot_play_module.R
import com.mm.android.mobilecommon.dialog2.AutoHideTimer
import com.mm.android.mobilecommon.dialog2.ConfigurableView
import com.mm.base.play_commponent.base.PlayView

class LiveViewHolder(plugin: PlayView, inflater: LayoutInflater, group: ViewGroup) : ConfigurableView() {
    /**
     * Inflated without attaching to group; callers get it through getHostView.
     */
    val rootView = inflater.inflate(R.layout.triple_play_live_viewholder, group, false)
    private val videoView = rootView.findViewById<FrameLayout>(R.id.video_view)
    /**
     * Declared before init, so it is already set when init calls onConfigurationChanged, which
     * reads the display width through it.
     */
    private val inflater:LayoutInflater = inflater
    companion object {
        private const val REFRESH_FLOAT_TOOLBAR = "RefreshFloatToolBar"
    }

    /**
     * Formats to one decimal, so 1.5 shows as "1.5X". The text hides only when rate is exactly 1f,
     * so 1.04 stays visible as "1.0X".
     */
    fun setScaleText(rate :Float) {
        val value = String.format("%.1f", rate  )
        rootView.findViewById<TextView>(R.id.tv_scale_size).setText("" + value + "X")
        rootView.findViewById<TextView>(R.id.tv_scale_size).visibility = if(rate==1f)View.GONE else View.VISIBLE
    }
    fun hideScaleText() {
        rootView.findViewById<TextView>(R.id.tv_scale_size).visibility =  View.GONE
    }

    fun setShareEnabled(enable:Boolean) {
        rootView.findViewById<ImageView>(R.id.iv_device_share).isEnabled = enable
    }

    fun setLiveTitle(value:String?) {
        rootView.findViewById<TextView>(R.id.tv_live_title).setText(value)
    }

    fun setTalkIcon(res :Int) {
        rootView.findViewById<ImageView>(R.id.iv_vc_talk).setImageResource(res)
    }

    fun setTalkVisible(visible:Boolean) {
        rootView.findViewById<ImageView>(R.id.iv_vc_talk).visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setPageText(value:String) {
        rootView.findViewById<TextView>(R.id.tv_page).setText(value)
    }

    override fun getHostView(): View {
        return rootView
    }
    init {
        // Runs before the timer below is stored, so in portrait the stop and start calls in
        // onConfigurationChanged find no entry and only the video size is set here.
        onConfigurationChanged(rootView.resources.configuration)
        // All of these controls share the plugin as their click listener.
        rootView.findViewById<ImageView>(R.id.iv_back).setOnClickListener(plugin)
        rootView.findViewById<ImageView>(R.id.iv_device_settings).setOnClickListener(plugin)
        rootView.findViewById<ImageView>(R.id.iv_device_share).setOnClickListener(plugin)
        rootView.findViewById<ImageView>(R.id.iv_four_split).setOnClickListener(plugin)
        rootView.findViewById<ImageView>(R.id.iv_full_screen).setOnClickListener(plugin)
        rootView.findViewById<ImageView>(R.id.iv_vc_talk).setOnClickListener(plugin)
        rootView.findViewById<TextView>(R.id.pop_comment_part2).setOnClickListener(plugin)
        rootView.findViewById<ImageView>(R.id.pop_cancel).setOnClickListener(plugin)
        // shows the tool bar and hides it again after 3 s
        tasks[REFRESH_FLOAT_TOOLBAR] = AutoHideTimer(3000, object : AutoHideTimer.AutoHideListener {
            override fun onStart() {
                // The listener is nullable, and the views are changed whether or not it is set.
                toolsVisibleChangeListener?.notifyToolBarVisible(true)
                rootView.findViewById<TextView>(R.id.tv_page).visibility = View.VISIBLE
                rootView.findViewById<ConstraintLayout>(R.id.portait_live_bottom_layout).visibility = View.VISIBLE
            }

            override fun onFinish() {
                toolsVisibleChangeListener?.notifyToolBarVisible(false)
                rootView.findViewById<TextView>(R.id.tv_page).visibility = View.GONE
                rootView.findViewById<ConstraintLayout>(R.id.portait_live_bottom_layout).visibility = View.GONE
            }

        })
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        // A null configuration also takes this portrait branch. Calling stop before start restarts
        // the countdown from zero, so the toolbar shows again for the full period.
        if (newConfig?.orientation != Configuration.ORIENTATION_LANDSCAPE) {
            tasks[REFRESH_FLOAT_TOOLBAR]?.stop()
            tasks[REFRESH_FLOAT_TOOLBAR]?.start()
            var  screenWidth = inflater.context.resources.displayMetrics.widthPixels
            var layoutParams = videoView.layoutParams
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            // Integer 16:9 height: a 1080 px width gives 1080*9/16 = 607 px.
            layoutParams.height = screenWidth * 9 / 16
            videoView.setLayoutParams(layoutParams)
        } else {
            // Landscape also hides the talk button, which applyOrientation does not do.
            rootView.findViewById<TextView>(R.id.tv_page).visibility = View.GONE
            rootView.findViewById<ConstraintLayout>(R.id.portait_live_bottom_layout).visibility = View.GONE
            rootView.findViewById<ImageView>(R.id.iv_vc_talk).visibility = View.GONE

            videoView.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            videoView.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        }

    }

    /**
     * Changes the views only; it neither touches the timer nor notifies
     * toolsVisibleChangeListener.
     */
    fun setToolBarVisible(visible:Boolean) {
        rootView.findViewById<TextView>(R.id.tv_page).visibility = if (visible) View.VISIBLE else View.GONE
        rootView.findViewById<ConstraintLayout>(R.id.portait_live_bottom_layout).visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun getPageText() :String {
        return rootView.findViewById<TextView>(R.id.tv_page).text.toString()
    }
    /**
     * Returns half the 16:9 video height minus half the talk icon height. For example, a width of
     * 1080 and an icon of 120 px give 303 - 60 = 243. Before layout the icon height is 0, so the
     * same width gives 303.
     */
    fun getVideoCenterOffset() :Int{
        var screenWidth = inflater.context.resources.displayMetrics.widthPixels
        var max = rootView.findViewById<ImageView>(R.id.iv_vc_talk).height
        var centers = screenWidth * 9 / 16 / 2
        Log.e("110664-----","width:"+screenWidth + "  height:" +max +"  last return: "+(centers - rootView.findViewById<ImageView>(R.id.iv_vc_talk).height / 2))
        return centers - rootView.findViewById<ImageView>(R.id.iv_vc_talk).height / 2
    }

    fun getVideoView():FrameLayout {
        return videoView
    }

    /**
     * The page text's visibility also serves as the toolbar state that toggleToolBar tests.
     */
    fun isPageVisible():Boolean {
        return rootView.findViewById<TextView>(R.id.tv_page).visibility == View.VISIBLE
    }


    /**
     * Works like onConfigurationChanged but takes a raw orientation value. Its portrait branch
     * only stops the timer, so the toolbar keeps whatever visibility it had.
     */
    fun applyOrientation(orientation:Int) {
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            rootView.findViewById<TextView>(R.id.tv_page).visibility = View.GONE
            rootView.findViewById<ConstraintLayout>(R.id.portait_live_bottom_layout).visibility = View.GONE
            videoView.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            videoView.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        } else {
            tasks[REFRESH_FLOAT_TOOLBAR]?.stop()
            val screenWidth = inflater.context.resources.displayMetrics.widthPixels
            val layoutParams: ViewGroup.LayoutParams = videoView.layoutParams
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.height = screenWidth * 9 / 16
            videoView.setLayoutParams(layoutParams)
        }
    }

    /**
     * Returns false after hiding the toolbar at once. Returns true after restarting the timer,
     * whose onStart shows it. The !! relies on the entry stored in init.
     */
    fun toggleToolBar():Boolean {
        tasks.get(REFRESH_FLOAT_TOOLBAR)!!.stop()
        if (rootView.findViewById<TextView>(R.id.tv_page).visibility == View.VISIBLE) {
            rootView.findViewById<TextView>(R.id.tv_page).visibility = View.GONE
            rootView.findViewById<ConstraintLayout>(R.id.portait_live_bottom_layout).visibility = View.GONE
            toolsVisibleChangeListener?.notifyToolBarVisible(false)
            return false
        } else {
            tasks.get(REFRESH_FLOAT_TOOLBAR)!!.start()
        }
        return true
    }


    fun setSettingsEnabled(enable: Boolean) {
        rootView.findViewById<ImageView>(R.id.iv_device_settings).isEnabled = enable
    }

    fun setCommentText(value:String) {
        rootView.findViewById<TextView>(R.id.pop_comment_part1).setText(value)
    }

    fun setCommentVisible(visible:Boolean) {
        rootView.findViewById<View>(R.id.pop_comment_layout).setVisibility(if (visible) View.VISIBLE else View.GONE)
    }

    /**
     * part1 and part2 go to setText(Int), so they are string resource ids; a null leaves that text
     * as it is.
     */
    fun updateCommentPopup(visible :Boolean, part1:Int?, part2:Int?, cancelVisible:Boolean) {
        rootView.findViewById<View>(R.id.pop_comment_layout).setVisibility(if (visible) View.VISIBLE else View.GONE)
        part1?.let { rootView.findViewById<TextView>(R.id.pop_comment_part1).setText(it) }
        part2?.let { rootView.findViewById<TextView>(R.id.pop_comment_part2).setText(it) }
        rootView.findViewById<ImageView>(R.id.pop_cancel).visibility = if ( cancelVisible) View.VISIBLE else View.GONE
    }
}

/*
 * Builds the landscape live-preview overlay and keeps its toolbars, the tools under the "more"
 * button, the PTZ rudder and zoom controls, and the siren and white-light countdowns in step with
 * what the device supports. Clicks and rudder events go to the LivePreviewPlugin, which calls back
 * into the public setters here. Three AutoHideTimer entries in `timers`, keyed by the companion
 * constants, drive the floating-toolbar show and hide and the two per-tick countdowns.
 * `fullScreen` records whether `setToolbarsHidden(true)` is in effect, and `toggleToolBars` reads
 * it to pick its path. `applyFunctionsConfig` sets the support flags that `setToolsExpanded` and
 * `setPtzControlsVisible` read later, so it should run before they are used.
 */
package com.mm.android.iot_play_module.plugin.channel

import android.content.res.Configuration
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.mm.android.iot_play_module.R
import com.mm.android.iot_play_module.plugin.live.LivePreviewPlugin
import com.mm.android.iot_play_module.ui.HorizontalToolBar
import com.iot.message_play.ui.Rudder
import com.mm.android.mobilecommon.dialog2.AutoHideTimer
import com.mm.android.mobilecommon.dialog2.ConfigurableView
import com.mm.android.mobilecommon.utils.LogUtils
import com.mm.base.play_commponent.cache.LCMediaFunctionsConfig
import com.mm.common_view.delegate.provideDelegate

/**
 * Every child view is looked up from `rootView`, so `rootView` must stay the first property
 * declared.
 */
class LandscapePreviewHolder(plugin: LivePreviewPlugin, inflater: LayoutInflater, group: ViewGroup?) : ConfigurableView() {

    override val rootView: View = inflater.inflate(R.layout.iot_play_module_live_land_holder, group, false)
    /**
     * This property is delegated to `rootView` through the imported `provideDelegate`, and
     * `setLandscapeVisible` writes it.
     */
    private var isVisible: Boolean by rootView
    private var titleName: String? by rootView.findViewById<TextView>(R.id.tv_landscape_title)
    private val topToolBarLayout: ViewGroup = rootView.findViewById(R.id.live_preview_landscape_top_toolbar_layout)
    val bottomToolBar: HorizontalToolBar = rootView.findViewById(R.id.live_preview_landscape_bottom_toolbar_layout) // 底部横向工具条
    private val pageText: TextView = rootView.findViewById(R.id.tv_landscape_page)
    private var pageStr: String? by pageText
    private val rightToolBarLayout: ViewGroup = rootView.findViewById(R.id.live_preview_landscape_right_toolbar_layout)
    private val bottomToolBarLayout: ViewGroup = rootView.findViewById(R.id.live_preview_bottom_toolbar_layout)
    private val rightButtonLayout: ViewGroup = rootView.findViewById(R.id.live_preview_landscape_right_button_layout)
    val shareText: TextView = rootView.findViewById(R.id.tv_landscape_preview_device_share)
    private val shortcutText: TextView = rootView.findViewById(R.id.tv_landscape_preview_shortcut)
    val rudder: Rudder = rootView.findViewById(R.id.rudder)
    private val zoomSeekBarLayout: ViewGroup = rootView.findViewById(R.id.landscape_zoom_seek_bar_ll)
    private val zoomAddImage: ImageView = rootView.findViewById(R.id.landscape_zoom_add)
    private val zoomReduceImage: ImageView = rootView.findViewById(R.id.landscape_zoom_reduce)
    val shareImage: ImageView = rootView.findViewById(R.id.iv_landscape_preview_share)
    val whiteLightImage: ImageView = rootView.findViewById(R.id.iv_landscape_white_light) //白光灯
    val whiteLightCountDownText: TextView = rootView.findViewById(R.id.tv_landscape_white_light_count_down) //白光倒计时
    val sirenImage: ImageView = rootView.findViewById(R.id.iv_landscape_siren) //声光致电
    val sirenCountDownText: TextView = rootView.findViewById(R.id.tv_landscape_siren_count_down) //声光致电
    private val moreImage: ImageView = rootView.findViewById(R.id.iv_landscape_more)
    private val fourScreenImage: ImageView = rootView.findViewById(R.id.iv_landscape_fourscreen)
    private val pipImage: ImageView = rootView.findViewById(R.id.iv_landscape_pip)
    private var showPipIv: Boolean by pipImage
    val lockImage: ImageView = rootView.findViewById(R.id.iv_landscape_lock)
    private var moreSelected: Boolean = false
    private var sirenSelected: Boolean = false
    private var whiteLightSelected: Boolean = false
    private var fourScreenSelected: Boolean = false
    private var sirenSupport: Boolean = false
    private var whiteLightDimmingSupport: Boolean = false
    /**
     * This counter counts down once per siren tick, and `stopSirenCountDown` sets it to -1.
     */
    private var sirenCountDown: Int = 0
    /**
     * This field is written only through `updateWhiteLightIcon`, so the icon and the counter
     * always change together.
     */
    private var whiteLightCountDown: Int = 0
    private var fullScreen: Boolean = false

    init {
        rootView.findViewById<ImageView>(R.id.iv_landscape_preview_back).setOnClickListener(plugin)
        lockImage.setOnClickListener(plugin)
        fourScreenImage.setOnClickListener(plugin)
        pipImage.setOnClickListener(plugin)
        // Share and shortcut clicks bring the toolbars back before the plugin handles them, which
        // ends the hidden state that `shareImage` set.
        shareText.setOnClickListener {
            setToolbarsHidden(false)
            plugin.onClick(it)
        }
        shortcutText.setOnClickListener {
            setToolbarsHidden(false)
            plugin.onClick(it)
        }
        // The current state is read from the button's own selected flag, so each click flips
        // between collapsed and expanded.
        moreImage.setOnClickListener {
            setToolsExpanded(!isMoreSelected)
        }
        bottomToolBar.setToolBarControl(plugin)
        zoomAddImage.setOnClickListener(plugin)
        zoomReduceImage.setOnClickListener(plugin)
        // This click only hides the toolbars and shows `rightButtonLayout`, and the plugin is not
        // told about it.
        shareImage.setOnClickListener {
            setToolbarsHidden(true)
        }
        rudder.setRudderListener(plugin)
        whiteLightImage.setOnClickListener(plugin)
        whiteLightCountDownText.setOnClickListener(plugin)
        sirenImage.setOnClickListener(plugin)
        sirenCountDownText.setOnClickListener(plugin)

        timers[SIREN_COUNT_DOWN] = AutoHideTimer(1000, object : AutoHideTimer.AutoHideListener {
            override fun onStart() {
                sirenCountDownText.text = sirenCountDown.toString()
            }

            // With a start of 3, ticks show 2, 1 and 0, and the following tick finds 0 and stops.
            // The text reads "0" for one full tick.
            override fun onTick() {
                if (sirenCountDown > 0) {
                    sirenCountDown--
                    sirenCountDownText.text = sirenCountDown.toString()
                } else {
                    stopSirenCountDown()
                }
            }
        }, 1000)

        timers[WHITE_COUNT_DOWN] = AutoHideTimer(1000, object : AutoHideTimer.AutoHideListener {
            override fun onStart() {
                whiteLightCountDownText.text = whiteLightCountDown.toString()
            }

            // With a start of 2, the first tick shows 1. The next tick sets 0 and swaps the icon
            // back, then the second check stops the countdown on that same tick, so "0" never
            // stays up.
            override fun onTick() {
                if (whiteLightCountDown > 0) {
                    updateWhiteLightIcon(whiteLightCountDown - 1)
                    whiteLightCountDownText.text = whiteLightCountDown.toString()
                }

                if (whiteLightCountDown <= 0) {
                    stopWhiteLightProgress()
                }
            }
        }, 1000)

        // `onStart` shows all the floating bars, and `onTick` hides them again. The right toolbar
        // stays visible while the "more" tools are expanded, because it holds those tools.
        timers[FLOAT_TOOL_BAR] = AutoHideTimer(3000, object : AutoHideTimer.AutoHideListener {
            override fun onStart() {
                topToolBarLayout.visibility = View.VISIBLE
                pageText.visibility = View.VISIBLE
                rightToolBarLayout.visibility = View.VISIBLE
                bottomToolBar.visibility = View.VISIBLE
            }

            override fun onTick() {
                topToolBarLayout.visibility = View.GONE
                pageText.visibility = View.GONE
                if (isMoreSelected) {
                    rightToolBarLayout.visibility = View.VISIBLE
                } else {
                    rightToolBarLayout.visibility = View.GONE
                }
                bottomToolBar.visibility = View.GONE
            }
        })
    }

    private val isMoreSelected: Boolean
        get() {
            return moreImage.isSelected
        }

    /**
     * The floating-toolbar timer is stopped on every orientation change and restarted only when
     * the new orientation is landscape.
     */
    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        timers[FLOAT_TOOL_BAR]?.stop()
        if (newConfig?.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            timers[FLOAT_TOOL_BAR]?.start()
        }
    }

    /**
     * If the toolbars were hidden in full screen, they are restored at once. Otherwise visible
     * bars are hidden straight away, with the same rule as the timer tick. Hidden bars are shown
     * through the timer's `onStart`, so they hide again on their own.
     */
    override fun toggleToolBars() {
        if (fullScreen) {
            setToolbarsHidden(false)
        } else {
            timers[FLOAT_TOOL_BAR]?.stop()
            if (topToolBarLayout.visibility == View.VISIBLE) {
                topToolBarLayout.visibility = View.GONE
                pageText.visibility = View.GONE
                if (isMoreSelected) {
                    rightToolBarLayout.visibility = View.VISIBLE
                } else {
                    rightToolBarLayout.visibility = View.GONE
                }
                bottomToolBar.visibility = View.GONE
            } else {
                timers[FLOAT_TOOL_BAR]?.start()
            }
        }
    }

    /**
     * An unsupported siren is made INVISIBLE so it keeps its space in the layout, while an
     * unsupported white light is made GONE. Collapsing hides all four views whatever the support
     * flags say.
     */
    private fun setToolsExpanded(expanded: Boolean) {
        if (expanded) {
            sirenImage.visibility = if (sirenSupport) View.VISIBLE else View.INVISIBLE
            sirenCountDownText.visibility = if (sirenSupport) View.VISIBLE else View.INVISIBLE
            whiteLightImage.visibility = if (whiteLightDimmingSupport) View.VISIBLE else View.GONE
            fourScreenImage.visibility = View.VISIBLE
        } else {
            sirenImage.visibility = View.GONE
            whiteLightImage.visibility = View.GONE
            fourScreenImage.visibility = View.GONE
            sirenCountDownText.visibility = View.GONE
        }

        moreImage.isSelected = expanded
        moreSelected = expanded
    }

    /**
     * The button's support flags are cleared and "more" is hidden, so only the four-screen button
     * is left. `applyFunctionsConfig` brings back whatever is supported.
     */
    fun resetFunctions() {
        bottomToolBar.setTalkSpeek(false)
        bottomToolBar.setPTZSupport(false)
        sirenSupport = false
        whiteLightDimmingSupport = false // 白光灯调光支持
        moreImage.visibility = View.GONE
        fourScreenImage.visibility = View.VISIBLE
    }

    fun applyFunctionsConfig(
        functionsConfig: LCMediaFunctionsConfig,
        sirenSupport: Boolean,
        whiteLightDimmingSupport: Boolean,
        isOneFunSupportPtz: Boolean
    ) {
        bottomToolBar.setSnap(functionsConfig.supportSnap())  // 截图
        bottomToolBar.setDefinitionSupport(functionsConfig.supportDefinition()) // 清晰度
        bottomToolBar.setPTZSupport(functionsConfig.supportPTZ())  // 云台
        bottomToolBar.setRecord(functionsConfig.supportRecord())  // 录像
        bottomToolBar.setSound(functionsConfig.supportSound())   // 音频
        bottomToolBar.setTalkSpeek(functionsConfig.supportTalkSpeek()) // 对讲

        this.sirenSupport = sirenSupport // 声光致电支持
        this.whiteLightDimmingSupport = whiteLightDimmingSupport // 白光灯调光支持
        this.isOneFunSupportPtz = isOneFunSupportPtz // 云台支持
        // This reads the rudder's current visibility. If the rudder is shown later,
        // `setPtzControlsVisible` re-checks the zoom bar.
        zoomSeekBarLayout.visibility = if (rudder.visibility == View.VISIBLE && isOneFunSupportPtz) View.VISIBLE else View.GONE //初始化的时候就去决定是否显示云台变焦
        // The "more" button appears only if the siren or the white light is supported, and it
        // starts collapsed.
        if (sirenSupport || whiteLightDimmingSupport) {
            moreImage.visibility = View.VISIBLE
            setToolsExpanded(false)
        } else {
            moreImage.visibility = View.GONE
            fourScreenImage.visibility = View.VISIBLE
        }
    }

    private var isOneFunSupportPtz = false // 是否支持云台

    fun setDefinition(definition: String) {
        bottomToolBar.setDefinition(definition)
    }

    /**
     * The zoom bar needs both the visible rudder and `isOneFunSupportPtz`. For example,
     * `isVisible=true` with no support shows only the rudder.
     */
    fun setPtzControlsVisible(isVisible: Boolean) {
        rudder.visibility = if (isVisible) View.VISIBLE else View.GONE
        zoomSeekBarLayout.visibility = if (isVisible && isOneFunSupportPtz) View.VISIBLE else View.GONE
        bottomToolBar.setPTZ(isVisible)
    }

    private fun updateWhiteLightIcon(countDown: Int) {
        // A positive countdown picks the countdown icon, and 0 or less picks the normal function
        // icon.
        whiteLightImage.setImageResource(if (countDown > 0) R.drawable.play_module_landscape_white_light_count_down_selector else R.drawable.play_module_landscape_white_light_func_selector)
        whiteLightCountDown = countDown
    }

    fun stopWhiteLightProgress() {
        // Passing -1 brings back the normal icon and leaves the counter below zero, so any further
        // tick goes straight to the stop branch.
        updateWhiteLightIcon(-1)
        setWhiteLightSelected(false)
        whiteLightCountDownText.text = ""
        whiteLightCountDownText.visibility = View.GONE
        timers[WHITE_COUNT_DOWN]?.stop()
    }

    //设置toolbar
    fun setToolbarsHidden(hidden: Boolean) {
        // Hiding also collapses the "more" tools and shows `rightButtonLayout` in place of the
        // bars. Showing the bars hides that layout again and leaves the tools collapsed.
        if (hidden) {
            topToolBarLayout.visibility = View.GONE
            pageText.visibility = View.GONE
            rightToolBarLayout.visibility = View.GONE
            bottomToolBar.visibility = View.GONE
            setToolsExpanded(false)
            rightButtonLayout.visibility = View.VISIBLE
        } else {
            topToolBarLayout.visibility = View.VISIBLE
            pageText.visibility = View.VISIBLE
            rightToolBarLayout.visibility = View.VISIBLE
            bottomToolBar.visibility = View.VISIBLE
            rightButtonLayout.visibility = View.GONE
        }
        fullScreen = hidden
    }

    // 显示四分屏
    fun setFourScreenSelected(show: Boolean) {
        fourScreenImage.isSelected = show
        fourScreenSelected = show
    }

    // 画中画
    fun setPipVisible(visible: Boolean) {
        showPipIv = visible
    }

    fun setSirenSelected(select: Boolean) {
        sirenImage.isSelected = select
        sirenSelected = select
    }

    fun setSupportFourDirection(support: Boolean) {
        rudder.setSupportFourDirection(support)
    }

    fun setPageText(pageStr: String?) {
        this.pageStr = pageStr
    }

    fun setTitleName(title: String?) {
        titleName = title
    }

    //设置声光致电开始计时
    fun startSirenCountDown(countDown: Int) {
        LogUtils.debug("110664", "startSirenProgress:" + countDown)
        sirenCountDownText.text = countDown.toString()
        // The number is visible only while the tools are expanded. Otherwise it is INVISIBLE and
        // keeps its space, ready for when the tools open.
        sirenCountDownText.visibility = if (isMoreSelected) View.VISIBLE else View.INVISIBLE
        sirenImage.isSelected = true
        sirenCountDown = countDown
        timers[SIREN_COUNT_DOWN]?.start()
    }

    //设置白光灯开始计时
    fun startWhiteLightProgress(countDown: Int) {
        updateWhiteLightIcon(countDown)
        LogUtils.debug("110664", "startWhiteLightProgress:" + countDown)
        setWhiteLightSelected(true)
        whiteLightCountDownText.text = countDown.toString()
        whiteLightCountDownText.visibility = View.VISIBLE
        timers[WHITE_COUNT_DOWN]?.start()
    }

    fun stopSirenCountDown() {
        LogUtils.debug("110664", "stopSirenProgress")
        // Setting -1 keeps `onTick` on its stop branch if the timer fires once more.
        sirenCountDown = -1
        sirenCountDownText.text = ""
        sirenCountDownText.visibility = View.GONE
        sirenImage.isSelected = false
        timers[SIREN_COUNT_DOWN]?.stop()
    }

    fun setWhiteLightSelected(selected: Boolean) {
        whiteLightImage.isSelected = selected
        whiteLightSelected = selected
    }

    /**
     * Stopping and then starting the timer runs `onStart` again and begins a new hide cycle.
     */
    fun restartFloatToolBarTimer() {
        timers[FLOAT_TOOL_BAR]?.stop()
        timers[FLOAT_TOOL_BAR]?.start()
    }

    fun setLandscapeVisible(isVisible: Boolean) {
        this.isVisible = isVisible
    }

    companion object {
        private const val SIREN_COUNT_DOWN = "SIREN_COUNT_DOWN"
        private const val WHITE_COUNT_DOWN = "WHITE_COUNT_DOWN"
        private const val FLOAT_TOOL_BAR = "RefreshFloatToolBar"
    }
}

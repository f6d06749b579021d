/*
 * Inflates the live-preview control bar and exposes its buttons, icons and count-down labels so a
 * PlayView plugin can drive them. Clickable children forward clicks to that plugin, and the
 * private support*, showPTZ and isVisible booleans are bound to views through the imported
 * delegate, so the public set*State methods only assign them. Two AutoHideTimers kept in timers()
 * under SIREN_COUNT_DOWN and WHITE_COUNT_DOWN step the siren and white-light counters down and
 * call the matching stop method when they run out. The start methods seed each counter before
 * starting its timer, because the timer callbacks read it.
 */
package com.mm.android.iot_play_module.plugin.channel

import com.lc.lib.ui.statusbar.StatusBarUtil
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.mm.android.iot_play_module.R
import com.mm.android.iot_play_module.ui.ImageViewWithTextLabelLayout
import com.mm.android.mobilecommon.dialog2.AutoHideTimer
import com.mm.android.mobilecommon.dialog2.ConfigurableView
import com.mm.android.mobilecommon.utils.DataStore
import com.mm.android.mobilecommon.utils.LogUtils
import com.mm.android.mobilecommon.utils.ViewUtils2
import com.mm.base.play_commponent.base.PlayView
import com.mm.common_view.delegate.provideDelegate

/**
 * The container is only the inflation parent; the caller must attach rootView itself.
 */
class LivePreviewControls(
    plugin: PlayView,
    private val inflater: LayoutInflater,
    container: ViewGroup?
) : ConfigurableView() {
    companion object DefaultsHolder {

    }
    /**
     * attachToRoot is false, so layout params come from container but the view is not added to it.
     */
    override val rootView: View = inflater.inflate(R.layout.iot_play_module_live_business_holder, container, false)

    val sirenView: ImageViewWithTextLabelLayout = rootView.findViewById(R.id.iv_siren)
    val sirenCountDownText: TextView = rootView.findViewById(R.id.tv_siren_count_down)
    val whiteLightView: ImageViewWithTextLabelLayout = rootView.findViewById(R.id.iv_white_light)
    val whiteLightCountDownText: TextView = rootView.findViewById(R.id.tv_white_light_count_down)
    var cloudStoreLayout: ViewGroup = rootView.findViewById(R.id.lay_cloud_store)
        private set
    val cloudStatusTagText: TextView = rootView.findViewById(R.id.tv_cloud_status_tag)
    val cloudStatusIcon: ImageView = rootView.findViewById(R.id.iv_cloud_store)
    val cloudStatusTimeText: TextView = rootView.findViewById(R.id.tv_cloud_status_time)
    val recordView: ImageViewWithTextLabelLayout = rootView.findViewById(R.id.tv_record)
    val talkView: ImageViewWithTextLabelLayout = rootView.findViewById(R.id.tv_talk)
    val captureView: ImageViewWithTextLabelLayout = rootView.findViewById(R.id.tv_capture)
    val recordIcon: ImageView = rootView.findViewById(R.id.iv_record)
    val talkIcon: ImageView = rootView.findViewById(R.id.iv_talk)
    val captureIcon: ImageView = rootView.findViewById(R.id.iv_capture)
    val continueAlarmRecordText: TextView = rootView.findViewById(R.id.tv_go_to_continue_alarm_record)
    val ptzView: ImageViewWithTextLabelLayout = rootView.findViewById(R.id.iv_ptz_btn)
    val serviceView: ImageViewWithTextLabelLayout = rootView.findViewById(R.id.iv_service_btn)//免费使用按钮
    val freeText: TextView = rootView.findViewById(R.id.tv_free)//免费使用文字
    val vlogModelView: ImageViewWithTextLabelLayout = rootView.findViewById(R.id.iv_vlog_model_btn)
    val vlogAlbumView: ImageViewWithTextLabelLayout = rootView.findViewById(R.id.iv_vlog_album_btn)

    private val vcTalkView: ImageView = rootView.findViewById(R.id.iv_vc_talk)

    /**
     * Siren count is publicly writable, while the white-light count only changes through
     * applyWhiteLightCountDown so its icon stays in step with the value.
     */
    var sirenCountDown: Int = 0
    var whiteLightCountDown: Int = 0
        private set

    private var isSirenSelected  = false
    private var isWhiteLightStarted = false

    private var isVlogModelSelected = false

    /**
     * Each delegated flag below reads and writes state on the view named after by.
     */
    private var isVisible: Boolean by rootView
    private var supportDefinitionCheck: Boolean by rootView.findViewById<View>(R.id.rl_definition_check)
    private var supportCapture: Boolean by captureView
    private var supportTalk: Boolean by talkView
    private var supportRecord: Boolean by recordView
    private var supportPtz: Boolean by ptzView

    private var supportVCTalk: Boolean by vcTalkView
    private var supportSiren: Boolean by rootView.findViewById<View>(R.id.rl_siren)
    private var showPTZ: Boolean by rootView.findViewById<View>(R.id.view_page_layout)
    private var supportWhiteLight: Boolean by rootView.findViewById<View>(R.id.rl_white_light)
    private var supportVlogModel: Boolean by rootView.findViewById<View>(R.id.iv_vlog_model_btn)
    private var supportVlogAlbum: Boolean by rootView.findViewById<View>(R.id.iv_vlog_album_btn)

    /**
     * These getters read the views' selection, not the private flags, so they reflect any direct
     * change to isSelected.
     */
    val isSirenViewSelected: Boolean
        get() = sirenView.isSelected

    val isVlogModelViewSelected: Boolean
        get() = vlogModelView.isSelected

    val isWhiteLightSelected: Boolean
        get() = whiteLightView.isSelected

    /**
     * Window y of the talk view minus the status bar height; for example a window y of 300 with a
     * 72 px bar gives 228.
     */
    val vcTalkTopOffset: Int
        get() {
            val position = intArrayOf(0, 0)
            vcTalkView.getLocationInWindow(position)
            return position[1] - StatusBarUtil.getStatusBarHeight(inflater.context)
        }

    init {
        // Icons get selector drawables so their look follows the parent view's selection and
        // pressed state.
        captureIcon.setImageResource(R.drawable.play_module_livepreview_mini_screenshot_selector)
        talkIcon.setImageResource(R.drawable.play_module_livepreview_mini_speak_selector)
        recordIcon.setImageResource(R.drawable.play_module_livepreview_mini_video_selector)
        cloudStoreLayout.setOnClickListener(plugin)
        continueAlarmRecordText.setOnClickListener(plugin)
        captureView.setOnClickListener(plugin)
        talkView.setOnClickListener(plugin)
        recordView.setOnClickListener(plugin)
        ptzView.setOnClickListener(plugin)
        sirenView.setOnClickListener(plugin)
        whiteLightView.setOnClickListener(plugin)
        whiteLightCountDownText.setOnClickListener(plugin)
        sirenCountDownText.setOnClickListener(plugin)
        recordIcon.setOnClickListener(plugin)
        captureIcon.setOnClickListener(plugin)
        talkIcon.setOnClickListener(plugin)
        serviceView.setOnClickListener(plugin)
        vlogModelView.setOnClickListener(plugin)
        vlogAlbumView.setOnClickListener(plugin)

        rootView.findViewById<ImageView>(R.id.iv_cloud_close).setOnClickListener(plugin)
        // Confirm stores soft decoding, marks the check as done, hides the panel and then forwards
        // the click to the plugin.
        rootView.findViewById<TextView>(R.id.tv_btn_confirm).setOnClickListener {
            DataStore.getInstance(inflater.context)
                .putString("decode_type", "soft_decode")
            DataStore.getInstance(inflater.context)
                .putBoolean("has_definition_checked", true)
            setDefinitionCheckState(false)
            plugin.onClick(it)
        }
        // Cancel stores hard decoding and hides the panel but, unlike confirm, does not notify the
        // plugin.
        rootView.findViewById<TextView>(R.id.tv_btn_cancel).setOnClickListener {
            DataStore.getInstance(inflater.context)
                .putString("decode_type", "hard_decode")
            DataStore.getInstance(inflater.context)
                .putBoolean("has_definition_checked", true)
            setDefinitionCheckState(false)
        }

        // Siren timer: onStart shows the seeded count and each tick lowers it by one. Starting at
        // 3, the ticks show 2, 1 and 0, and only the next tick finds 0 and stops, so 0 stays
        // visible for one tick.
        timers()["SIREN_COUNT_DOWN"] = AutoHideTimer(1000, object : AutoHideTimer.AutoHideListener {
            override fun onStart() {
                sirenCountDownText.text = sirenCountDown.toString()
            }

            override fun onTick() {
                if (sirenCountDown > 0) {
                    sirenCountDown--
                    sirenCountDownText.text = sirenCountDown.toString()
                } else {
                    stopSirenCountDown()
                }
            }
        }, 1000)

        // White-light timer: onStart shows the seeded count.
        timers()["WHITE_COUNT_DOWN"] = AutoHideTimer(1000, object : AutoHideTimer.AutoHideListener {
            override fun onStart() {
                whiteLightCountDownText.text = whiteLightCountDown.toString()
            }

            // The second check runs after the decrement, so starting at 3 the ticks show 2, 1,
            // then reach 0 and stop on that same tick. This differs from the siren timer.
            override fun onTick() {
                if (whiteLightCountDown > 0) {
                    // Going through applyWhiteLightCountDown swaps the icon back to the plain
                    // selector once the count hits 0.
                    applyWhiteLightCountDown(whiteLightCountDown - 1)
                    whiteLightCountDownText.text = whiteLightCountDown.toString()
                }
                if (whiteLightCountDown <= 0) {
                    stopWhiteLightCountDown()
                }
            }
        }, 1000)

        vcTalkView.setOnClickListener(plugin)
    }

    fun setShowPtzState(state: Boolean) {
        showPTZ = state
    }

    fun setSirenSelected(selected: Boolean) {
        sirenView.isSelected = selected
        isSirenSelected = selected
    }

    fun setCaptureState(state: Boolean) {
        supportCapture = state
    }

    fun setDefinitionCheckState(state: Boolean) {
        supportDefinitionCheck = state
    }

    fun setPtzState(state: Boolean) {
        supportPtz = state
    }

    fun setRecordState(state: Boolean) {
        supportRecord = state
    }

    fun setSirenState(state: Boolean) {
        supportSiren = state
    }

    fun setTalkState(state: Boolean) {
        supportTalk = state
    }

    fun setVcTalkState(state: Boolean) {
        supportVCTalk = state
    }

    fun setVlogAlbumState(state: Boolean) {
        supportVlogAlbum = state
    }

    fun setVlogModelState(state: Boolean) {
        supportVlogModel = state
    }

    fun setWhiteLightState(state: Boolean) {
        supportWhiteLight = state
    }

    fun setVcTalkIcon(res: Int) {
        vcTalkView.setImageResource(res)
    }

    fun setVisibleState(state: Boolean) {
        isVisible = state
    }

    fun setVlogModelSelected(action: Boolean) {
        vlogModelView.isSelected = action
        isVlogModelSelected = action
    }

    /**
     * Always makes the white-light view visible and hides its count-down text, so callers that
     * want the count shown must set it visible afterwards.
     */
    fun setWhiteLightSelected(selected: Boolean) {
        whiteLightView.isSelected = selected
        whiteLightView.visibility = View.VISIBLE
        whiteLightCountDownText.visibility = View.GONE
        isWhiteLightStarted = selected
    }

    /**
     * Clears six features; capture, record, vlog album and the definition check keep their current
     * state.
     */
    fun resetFeatureStates() {
        setSirenState(false)
        setWhiteLightState(false)
        setTalkState(false)
        setPtzState(false)
        setVcTalkState(false)
        setVlogModelState(false)
    }

    /**
     * The text is set before the counter, and the timer's onStart then rewrites it from the
     * counter, so both show the same progress.
     */
    fun startSirenCountDown(progress: Int) {
        LogUtils.debug("110664", "startSirenProgress:$progress")
        sirenCountDownText.run {
            text = progress.toString()
            visibility = View.VISIBLE
        }
        sirenView.isSelected = true
        // The siren timer decrements this value.
        sirenCountDown = progress

        (timers()["SIREN_COUNT_DOWN"] as AutoHideTimer?)?.start()
    }

    /**
     * Applies the count first so the count-down icon is in place before the view is selected.
     */
    fun startWhiteLightCountDown(progress: Int) {
        applyWhiteLightCountDown(progress)
        LogUtils.debug("110664", "startWhiteLightProgress:$progress")
        // Must come before the text is shown, since setWhiteLightSelected hides the count-down
        // label.
        setWhiteLightSelected(true)
        whiteLightCountDownText.run {
            text = progress.toString()
            visibility = View.VISIBLE
        }

        (timers()["WHITE_COUNT_DOWN"] as AutoHideTimer?)?.start()
    }

    /**
     * Can be called from the siren timer's own tick as well as from outside.
     */
    fun stopSirenCountDown() {
        LogUtils.debug("110664", "stopSirenProgress")
        // Setting -1 rather than 0 keeps any later tick in the stop branch.
        sirenCountDown = -1
        sirenCountDownText.run {
            text = ""
            visibility = View.GONE
        }
        sirenView.isSelected = false

        (timers()["SIREN_COUNT_DOWN"] as AutoHideTimer?)?.stop()
    }

    /**
     * A positive count picks the count-down selector, and 0 or -1 picks the plain one; for example
     * 5 gives the count-down icon and 0 gives the plain icon.
     */
    fun applyWhiteLightCountDown(COUNT_DOWN: Int) {
        whiteLightView.setIconResource(
            if (COUNT_DOWN > 0) R.drawable.play_module_white_light_count_down_selector
            else R.drawable.play_module_white_light_func_selector,
            true
        )
        // The field is stored after the icon change, so the timer's next tick reads the new value.
        whiteLightCountDown = COUNT_DOWN
    }

    /**
     * Called by the white-light timer once the count reaches 0, and usable directly to cancel.
     */
    fun stopWhiteLightCountDown() {
        // Passing -1 restores the plain icon and leaves the count below zero.
        applyWhiteLightCountDown(-1)
        setWhiteLightSelected(false)
        whiteLightCountDownText.run {
            text = ""
            visibility = View.GONE
        }

        (timers()["WHITE_COUNT_DOWN"] as AutoHideTimer?)?.stop()
    }


}

/*
 * Drives the landscape live-play toolbar: a root layout holding the rudder and zoom buttons is
 * inflated at construction, while the landscape button bar is inflated lazily from a ViewStub the
 * first time onOrientationChanged sees a landscape configuration. Until that happens landscapeView
 * is null, so every landscape setter quietly does nothing. An auto-hide timer kept in the
 * inherited tasks map shows the bar in its onStart callback and hides it in onFinish, and each
 * orientation change, toggle or "more" tap cancels and restarts it. Capability flags filled by
 * applyFunctionsConfig, the "more" button's selected state and the two countdown rings' progress
 * together decide which light and alarm controls refreshToolbarVisibility shows.
 */
package com.mm.android.iot_play_module.triple.plugin.view_holder

import android.content.res.Configuration
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.iot.message_play.ui.Rudder
import com.lc.media.components.live.LCMulLivePlugin
import com.mm.android.iot_play_module.R
import com.mm.android.iot_play_module.triple.plugin.controller.LivePlayController
import com.mm.android.mobilecommon.dialog2.AutoHideTimer
import com.mm.android.mobilecommon.dialog2.ConfigurableView
import com.mm.android.mobilecommon.utils.LogUtils
import com.mm.android.mobilecommon.utils.ViewUtils2
import com.mm.android.mobilecommon.widget.progress.CircularProgressView
import com.mm.base.play_commponent.base.PlayView
import com.mm.base.play_commponent.cache.LCMediaChannel
import com.mm.base.play_commponent.cache.LCMediaFunctionsConfig
import com.mm.base.play_commponent.utils.MediaPlayFuncSupportUtils

/**
 * 横屏直播工具栏
 */
class LiveLandViewHolder(private val plugin: PlayView, inflater: LayoutInflater, root: ViewGroup?) : ConfigurableView() {

    companion object {
        /**
         * Tag passed to LogUtils by applyFunctionsConfig.
         */
        private const val TAG = "LiveLandViewHolder"
        /**
         * Key under which the auto-hide timer is stored in the inherited tasks map; every cancel
         * and start in this class looks it up with this key.
         */
        private const val timerVerticalToolBar = "RefreshFloatToolBar"
    }

    /**
     * Inflated with attachToRoot false, so the host attaches it through getHostView; rudder, zoom
     * buttons and the seek bar row are looked up here and exist from construction, unlike the
     * landscape bar.
     */
    val rootView = inflater.inflate(R.layout.triple_play_live_land_viewholder, root, false)
    private val rudder: Rudder
    private val zoomAddLandscape: ImageView
    private val zoomReduceLandscape: ImageView
    /**
     * The inflated landscape bar; stays null until the first landscape orientation change inflates
     * the ViewStub, and is never reset afterwards.
     */
    private var landscapeView: View? = null

    /**
     * Capability flags written only by applyFunctionsConfig and read by the "more" click handler
     * and refreshToolbarVisibility; all start false, so before configuration the "more" button is
     * hidden and the four-split button shown.
     */
    private var supportAlarmSound = false//声音警报
    private var supportWhiteLight = false//白光灯
    /**
     * Set from the dualLight argument, which the orientation path fills from the channel's
     * countdown capability; it decides whether the white-light countdown ring may be shown while
     * its progress is above zero.
     */
    private var supportDualLight = false//双光灯

    override fun getHostView(): View {
        return rootView
    }

    /**
     * Runs the inherited dismissal first, then calls startCountDown on both countdown rings;
     * before inflation landscapeView is null and only the inherited part runs.
     */
    override fun dismissAll() {
        super.dismissAll()
        landscapeView?.findViewById<CircularProgressView>(R.id.iv_sound_alarm_count_text)?.startCountDown()
        landscapeView?.findViewById<CircularProgressView>(R.id.iv_light_white_count_text)?.startCountDown()
    }

    init {
        rootView.apply {
            // The vertical zoom buttons forward their clicks to the plugin, which tells the
            // controls apart by view id.
            findViewById<ImageButton>(R.id.zoom_add_vertical).setOnClickListener(plugin)
            findViewById<ImageButton>(R.id.zoom_reduce_vertical).setOnClickListener(plugin)
        }

        // 添加timer
        tasks[timerVerticalToolBar] = AutoHideTimer(3000L, object : AutoHideTimer.AutoHideListener {
            // onStart shows the landscape bar and tells the visibility listener; onFinish hides it
            // again, so the bar's visible period is whatever the timer runs between the two
            // callbacks.
            override fun onStart() {
                toolsVisibleChangeListener?.notifyToolBarVisible(true)
                landscapeView?.visibility = View.VISIBLE
            }

            override fun onFinish() {
                toolsVisibleChangeListener?.notifyToolBarVisible(false)
                landscapeView?.visibility = View.GONE
            }
        })
        // Rudder and the landscape zoom buttons live in rootView, so these lookups succeed before
        // the landscape bar exists.
        rudder = rootView.findViewById(R.id.rudder)
        zoomAddLandscape = rootView.findViewById(R.id.landscape_zoom_add)
        zoomAddLandscape.setOnClickListener(plugin)

        zoomReduceLandscape = rootView.findViewById(R.id.landscape_zoom_reduce)
        zoomReduceLandscape.setOnClickListener(plugin)
    }

    /**
     * Landscape: on the first call the ViewStub is still attached to its parent, so the bar is
     * inflated, titled and configured from the current window's channel; Android removes a
     * ViewStub from its parent when it inflates, so later calls find no stub and only refresh
     * visibility. Any other orientation collapses the "more" menu and hides the bar. A null
     * configuration falls into the else branch.
     */
    fun onOrientationChanged(newConfig: Configuration?, videoView:LCMulLivePlugin, livePlayController: LivePlayController) {
        when(newConfig?.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> {
                // The ?: branch below runs when the stub lookup returns null, and its also is
                // called on this holder, not on the stub.
                rootView.findViewById<ViewStub>(R.id.live_preview_landscape_toolbar_viewstub)?.also {
                    // A stub with no parent has already been inflated; inflating it again would
                    // throw, so this guard skips setup.
                    if (it.parent != null) {
                        initLandscapeToolbar(it)
                        //当前播放通道
                        val channel = livePlayController.getChannel(videoView.getCurrentWindow())
                        setLiveTitle(getChannelTitle(channel))
                        //设置功能参数
                        channel?.functionsConfig ?.let {
                            // The channel's countdown capability becomes the dualLight flag and
                            // its autoZoomFocus property becomes zoomSupport; with no channel or
                            // no functions config, the capability flags keep their previous
                            // values.
                            applyFunctionsConfig(it, MediaPlayFuncSupportUtils.hasCountdownCapability(channel) , channel.channelRefs.hasProperty("autoZoomFocus"))
                        }
                        // Sound, split and definition states are copied from the player for the
                        // current window, because a freshly inflated bar starts with default
                        // selection states.
                        setSoundSelected(livePlayController.isRealTimeEnabled(videoView.getCurrentWindow()))
                        // Four-split is shown as selected whenever the player is not in loop mode.
                        setFourSplitSelected(!videoView.isLoopMode())
                        videoView.getPlaySource(videoView.getCurrentWindow()) ?.also {
                            setDefinitionSelected(it.isMainStream)
                        }
                    }
                }?:also {
                    // Already inflated: re-applies the capability-driven layout of the light and
                    // alarm buttons without touching the other controls.
                    refreshToolbarVisibility()
                }
                //刷新倒计时
                tasks[timerVerticalToolBar]?.cancel()
                // Cancel then start restarts the auto-hide countdown, so each rotation into
                // landscape shows the bar again through onStart.
                tasks[timerVerticalToolBar]?.start()
            }
            else -> {
                landscapeView?.apply {
                    // Deselecting "more" here means the next landscape entry starts with the extra
                    // buttons collapsed, matching the GONE states set below.
                    findViewById<ImageView>(R.id.iv_landscape_more).isSelected = false
                    findViewById<ImageView>(R.id.iv_four_split).visibility = View.GONE
                    findViewById<ImageView>(R.id.iv_light_white).visibility = View.GONE
                    findViewById<CircularProgressView>(R.id.iv_light_white_count_text).visibility = View.GONE
                    findViewById<ImageView>(R.id.iv_sound_alarm).visibility = View.GONE
                    findViewById<CircularProgressView>(R.id.iv_sound_alarm_count_text).visibility = View.GONE
                    visibility = View.GONE
                }
            }
        }
    }

    /**
     * Must be called only with a stub that still has a parent; it fills landscapeView, which the
     * rest of the class depends on, and routes every button click to the plugin.
     */
    private fun initLandscapeToolbar(it: ViewStub) {
        landscapeView = it.inflate()
        landscapeView!!.apply {
            findViewById<View>(R.id.live_preview_landscape_right_toolbar_layout).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.iv_back).setOnClickListener(plugin)
            findViewById<ImageView>(R.id.iv_four_split).setOnClickListener(plugin)
            findViewById<ImageView>(R.id.iv_light_white).setOnClickListener(plugin)
            findViewById<CircularProgressView>(R.id.iv_light_white_count_text).setOnClickListener(plugin)
            findViewById<ImageView>(R.id.iv_sound_alarm).setOnClickListener(plugin)
            // The alarm button starts disabled; it is enabled later only through
            // setSoundAlarmEnabled or setAllControlsEnabled.
            findViewById<ImageView>(R.id.iv_sound_alarm).isEnabled = false
            findViewById<CircularProgressView>(R.id.iv_sound_alarm_count_text).setOnClickListener(plugin)
            findViewById<ImageView>(R.id.iv_landscape_lock).setOnClickListener(plugin)
            findViewById<TextView>(R.id.iv_definition).setOnClickListener(plugin)
            findViewById<ImageView>(R.id.iv_ptz).setOnClickListener(plugin)
            findViewById<ImageView>(R.id.iv_sound).setOnClickListener(plugin)
            findViewById<ImageView>(R.id.iv_pic).setOnClickListener(plugin)
            findViewById<ImageView>(R.id.iv_talk).setOnClickListener(plugin)
            findViewById<ImageView>(R.id.iv_record).setOnClickListener(plugin)
            findViewById<ImageView>(R.id.tv_messages_land_Live).setOnClickListener(plugin)
            findViewById<ImageView>(R.id.tv_cloud_records_land_Live).setOnClickListener(plugin)
            findViewById<ImageView>(R.id.tv_local_records_land_Live).setOnClickListener(plugin)
            // When the alarm ring finishes, the ring is reset and swapped back to the plain alarm
            // button, but only while the "more" menu is open.
            findViewById<CircularProgressView>(R.id.iv_sound_alarm_count_text).setOnCountDownCompleteListener(
                object : CircularProgressView.OnCompleteListener {
                    override fun onComplete() {
                        onSoundAlarmCountdownComplete()
                    }
                })
            findViewById<CircularProgressView>(R.id.iv_sound_alarm_count_text).setOnClickListener(plugin)
            findViewById<CircularProgressView>(R.id.iv_light_white_count_text).setOnCountDownCompleteListener(
                object : CircularProgressView.OnCompleteListener {
                    override fun onComplete() {
                        onWhiteLightCountdownComplete()
                    }
                })
            // Tapping "more" restarts the auto-hide timer so the bar stays up while the user works
            // in the menu, then flips its selected state, which acts as the open/closed flag for
            // the extra buttons.
            findViewById<ImageView>(R.id.iv_landscape_more).setOnClickListener{ view ->
                tasks[timerVerticalToolBar]!!.cancel()
                tasks[timerVerticalToolBar]!!.start()
                view.isSelected = !view.isSelected
                if (view.isSelected) {
                    landscapeView!!.findViewById<ImageView>(R.id.iv_four_split).visibility = View.VISIBLE
                    // A running countdown (progress above zero) shows the ring instead of the
                    // icon; e.g. progress 40 with supportDualLight false leaves both the light
                    // icon and its ring hidden.
                    if (landscapeView!!.findViewById<CircularProgressView>(R.id.iv_light_white_count_text).getProgress() > 0) {
                        landscapeView!!.findViewById<ImageView>(R.id.iv_light_white).visibility = View.GONE
                        landscapeView!!.findViewById<CircularProgressView>(R.id.iv_light_white_count_text).visibility = if (supportDualLight) View.VISIBLE else View.GONE
                    } else {
                        landscapeView!!.findViewById<ImageView>(R.id.iv_light_white).visibility = if (supportWhiteLight) View.VISIBLE else View.GONE
                        landscapeView!!.findViewById<CircularProgressView>(R.id.iv_light_white_count_text).visibility = View.GONE
                    }
                    // Same rule for the alarm, except the ring's visibility is gated on
                    // supportAlarmSound rather than on the dual-light flag.
                    if (landscapeView!!.findViewById<CircularProgressView>(R.id.iv_sound_alarm_count_text).getProgress() > 0) {
                        landscapeView!!.findViewById<ImageView>(R.id.iv_sound_alarm).visibility = View.GONE
                        landscapeView!!.findViewById<CircularProgressView>(R.id.iv_sound_alarm_count_text).visibility = if (supportAlarmSound) View.VISIBLE else View.GONE
                    } else {
                        landscapeView!!.findViewById<ImageView>(R.id.iv_sound_alarm).visibility = if (supportAlarmSound) View.VISIBLE else View.GONE
                        landscapeView!!.findViewById<CircularProgressView>(R.id.iv_sound_alarm_count_text).visibility = View.GONE
                    }

                } else {
                    // Closing "more" hides the four-split button and all light and alarm controls
                    // regardless of capabilities or countdowns.
                    landscapeView!!.findViewById<ImageView>(R.id.iv_four_split).visibility = View.GONE
                    landscapeView!!.findViewById<ImageView>(R.id.iv_light_white).visibility = View.GONE
                    landscapeView!!.findViewById<CircularProgressView>(R.id.iv_light_white_count_text).visibility = View.GONE
                    landscapeView!!.findViewById<ImageView>(R.id.iv_sound_alarm).visibility = View.GONE
                    landscapeView!!.findViewById<CircularProgressView>(R.id.iv_sound_alarm_count_text).visibility = View.GONE
                }
            }
        }
    }

    /**
     * 切换工具栏是否显示
     *
     * @return 是否显示工具栏
     */
    fun toggleToolbar(): Boolean {
        // The timer is cancelled first in both branches, so hiding is immediate and never
        // overridden by a pending onFinish.
        tasks[timerVerticalToolBar]!!.cancel()
        // If the bar is null or not visible, the else branch starts the timer and reports true,
        // relying on the timer's onStart to make the bar visible.
        if (landscapeView != null && landscapeView?.visibility == View.VISIBLE) {
            landscapeView?.visibility = View.GONE
            toolsVisibleChangeListener?.notifyToolBarVisible(false)
            return false
        } else {
            tasks[timerVerticalToolBar]!!.start()
            return true
        }
    }

    /**
     * Flips the enabled state of the seven main action buttons together; the countdown rings, PTZ
     * and four-split buttons are left as they are.
     */
    fun setAllControlsEnabled(enabled: Boolean) {
        landscapeView?.apply {
            findViewById<ImageView>(R.id.iv_sound_alarm).isEnabled = enabled
            findViewById<ImageView>(R.id.iv_sound).isEnabled = enabled
            findViewById<TextView>(R.id.iv_definition).isEnabled = enabled
            findViewById<ImageView>(R.id.iv_talk).isEnabled = enabled
            findViewById<ImageView>(R.id.iv_record).isEnabled = enabled
            findViewById<ImageView>(R.id.iv_pic).isEnabled = enabled
            findViewById<ImageView>(R.id.iv_light_white).isEnabled = enabled
        }
    }

    /**
     * Records the capability flags, then sets the rudder mode, PTZ icon and button visibilities;
     * when called before inflation only the flags and the rudder change, and
     * refreshToolbarVisibility applies them once the bar exists.
     */
    fun applyFunctionsConfig(functionsConfig: LCMediaFunctionsConfig,dualLight:Boolean,zoomSupport:Boolean) {
        // White light counts as supported if either of the two white-light capabilities is
        // present.
        supportWhiteLight = functionsConfig.supportWhiteLight() || functionsConfig.supportWhiteLightV3()
        supportDualLight = dualLight
        supportAlarmSound = functionsConfig.supportAlarmSound()
        val supportPTZ = functionsConfig.supportPTZ()
        val supportTalk = functionsConfig.supportTalkSpeek()

        // Four-direction PTZ support selects MODE_FOUR, otherwise MODE_EIGHT is used.
        rudder.setDirectionMode(if (MediaPlayFuncSupportUtils.supportsFourPTZ(functionsConfig)) "MODE_FOUR" else "MODE_EIGHT")
        // Without PTZ but with zoom focus, the PTZ button shows the focus drawable; every other
        // combination gets the PTZ drawable.
        if (!supportPTZ && zoomSupport) {
            landscapeView?.findViewById<ImageView>(R.id.iv_ptz)?.setImageDrawable(rootView.context.getDrawable(R.drawable.play_module_livepreview_focus_selector))
        }else{
            landscapeView?.findViewById<ImageView>(R.id.iv_ptz)?.setImageDrawable(rootView.context.getDrawable(R.drawable.play_module_landscape_ptz_selector))
        }
        LogUtils.info(
            TAG, "setDeviceAbility isSupportSoundLight:"
                    + supportWhiteLight
                    + " isSupportSiren:" + supportAlarmSound
                    + " isSupportPTZ:" + supportPTZ
                    + " isSupportTalk:" + supportTalk
                    + " isSupportZoom:" + zoomSupport
        )

        // The PTZ button stays visible when either PTZ or zoom is supported, since it then doubles
        // as the focus control.
        landscapeView?.findViewById<ImageView?>(R.id.iv_ptz)?.setVisibility(if (supportPTZ || zoomSupport) View.VISIBLE else View.GONE)
        landscapeView?.findViewById<ImageView?>(R.id.iv_talk)?.setVisibility(if (supportTalk) View.VISIBLE else View.GONE)

        // definition button
        landscapeView?.findViewById<TextView?>(R.id.iv_definition)?.setVisibility(if ((functionsConfig.supportDefinition()) ) View.VISIBLE else View.GONE)
        landscapeView?.findViewById<ImageView?>(R.id.iv_sound)?.setVisibility(if ((functionsConfig.supportSound())) View.VISIBLE else View.GONE)

        landscapeView?.findViewById<ImageView?>(R.id.iv_record)?.setVisibility(if ((functionsConfig.supportRecord())) View.VISIBLE else View.GONE)
        landscapeView?.findViewById<ImageView?>(R.id.iv_pic)?.setVisibility(if ((functionsConfig.supportSnap())) View.VISIBLE else View.GONE)

        // Called last so the "more" menu and light/alarm buttons reflect the flags just set.
        refreshToolbarVisibility()
    }

    /**
     * Rebuilds the visibility of the "more" button, four-split button and light/alarm controls
     * from the capability flags, the "more" selected state and both rings' progress; every lookup
     * is null-safe, so it is a no-op before inflation.
     */
    private fun refreshToolbarVisibility() {
        // With neither white light nor alarm sound there is nothing to hide behind "more", so it
        // is removed and four-split is shown directly in the bar.
        if (!supportWhiteLight && !supportAlarmSound){
            landscapeView?.findViewById<ImageView?>(R.id.iv_landscape_more)?.visibility = View.GONE
            landscapeView?.findViewById<ImageView?>(R.id.iv_four_split)?.visibility = View.VISIBLE
            landscapeView?.findViewById<ImageView?>(R.id.iv_light_white)?.visibility = View.GONE
            landscapeView?.findViewById<CircularProgressView?>(R.id.iv_light_white_count_text)?.visibility = View.GONE
            landscapeView?.findViewById<ImageView?>(R.id.iv_sound_alarm)?.visibility = View.GONE
            landscapeView?.findViewById<CircularProgressView?>(R.id.iv_sound_alarm_count_text)?.visibility = View.GONE
        }else{
            landscapeView?.findViewById<ImageView?>(R.id.iv_landscape_more)?.visibility = View.VISIBLE
            // Only an open "more" menu shows the extra buttons; a missing view reads as closed.
            if (landscapeView?.findViewById<ImageView?>(R.id.iv_landscape_more)?.isSelected == true) {
                landscapeView?.findViewById<ImageView?>(R.id.iv_four_split)?.visibility = View.VISIBLE

                // A missing ring reads as progress 0, which selects the plain-icon branch.
                val lightProgress = landscapeView?.findViewById<CircularProgressView?>(R.id.iv_light_white_count_text)?.getProgress() ?:0
                if (lightProgress > 0) {
                    landscapeView?.findViewById<ImageView?>(R.id.iv_light_white)?.visibility = View.GONE
                    landscapeView?.findViewById<CircularProgressView?>(R.id.iv_light_white_count_text)?.visibility = if (supportDualLight) View.VISIBLE else View.GONE
                } else {
                    landscapeView?.findViewById<ImageView?>(R.id.iv_light_white)?.visibility = if (supportWhiteLight) View.VISIBLE else View.GONE
                    landscapeView?.findViewById<CircularProgressView?>(R.id.iv_light_white_count_text)?.visibility = View.GONE
                }

                val soundProgress = landscapeView?.findViewById<CircularProgressView?>(R.id.iv_sound_alarm_count_text)?.getProgress() ?:0
                if (soundProgress > 0) {
                    landscapeView?.findViewById<ImageView?>(R.id.iv_sound_alarm)?.visibility = View.GONE
                    landscapeView?.findViewById<CircularProgressView?>(R.id.iv_sound_alarm_count_text)?.visibility = if (supportAlarmSound) View.VISIBLE else View.GONE
                } else {
                    landscapeView?.findViewById<ImageView?>(R.id.iv_sound_alarm)?.visibility = if (supportAlarmSound) View.VISIBLE else View.GONE
                    landscapeView?.findViewById<CircularProgressView?>(R.id.iv_sound_alarm_count_text)?.visibility = View.GONE
                }
            } else {
                landscapeView?.findViewById<ImageView?>(R.id.iv_four_split)?.visibility = View.GONE
                landscapeView?.findViewById<ImageView?>(R.id.iv_light_white)?.visibility = View.GONE
                landscapeView?.findViewById<CircularProgressView?>(R.id.iv_light_white_count_text)?.visibility = View.GONE
                landscapeView?.findViewById<ImageView?>(R.id.iv_sound_alarm)?.visibility = View.GONE
                landscapeView?.findViewById<CircularProgressView?>(R.id.iv_sound_alarm_count_text)?.visibility = View.GONE
            }
        }
    }

    /***************/
    /** 横屏相关 */
    /***************/
    /**
     * 设置截图按钮是否可用
     */
    fun setPicEnabled(enabled: Boolean) {
        // Like the other setters below, this touches only the landscape bar and has no effect
        // before it is inflated.
        landscapeView?.findViewById<ImageView>(R.id.iv_pic)?.isEnabled = enabled
    }

    /**
     * 设置白光灯开关选中状态
     */
    fun setWhiteLightSelected(selected: Boolean) {
        landscapeView?.findViewById<ImageView>(R.id.iv_light_white)?.isSelected = selected
        // The ring's visibility is recomputed from the "more" menu state and countdown progress
        // while the button's selected state changes.
        refreshToolbarVisibility()
    }

    /**
     * 设置白光灯按钮是否可用
     */
    fun setWhiteLightEnabled(enabled: Boolean) {
        landscapeView?.findViewById<ImageView>(R.id.iv_light_white)?.isEnabled = enabled
    }


    /**
     *设置android:id="@+id/iv_light_white_count_text" alpha
     */
    fun setWhiteLightCountAlpha(alpha:Float){
        landscapeView?.findViewById<CircularProgressView>(R.id.iv_light_white_count_text)?.alpha = alpha
    }

    /**
     *设置android:id="@+id/iv_light_white_count_text" Enabled
     */
    fun setWhiteLightCountEnabled(enabled:Boolean){
        landscapeView?.findViewById<CircularProgressView>(R.id.iv_light_white_count_text)?.isEnabled = enabled
    }

    /**
     *设置android:id="@+id/iv_light_white_count_text" text
     */
    fun setWhiteLightCountText(text:String?){
        landscapeView?.findViewById<CircularProgressView>(R.id.iv_light_white_count_text)?.text = text
    }

    /**
     * 设置警报开关选中状态
     */
    fun setSoundAlarmSelected(selected: Boolean) {
        // Unlike setWhiteLightSelected, this does not call refreshToolbarVisibility.
        landscapeView?.findViewById<ImageView>(R.id.iv_sound_alarm)?.isSelected = selected
    }

    /**
     * 获取警报开关状态
     */
    fun isSoundAlarmSelected(): Boolean? {
        // Returns null before the landscape bar is inflated, so callers must treat null separately
        // from false.
        return landscapeView?.findViewById<ImageView>(R.id.iv_sound_alarm)?.isSelected
    }

    /**
     * Null before inflation, otherwise the white-light button's selected state.
     */
    fun isWhiteLightSelected(): Boolean? {
        return landscapeView?.findViewById<ImageView>(R.id.iv_light_white)?.isSelected
    }

    /**
     * 设置警报按钮是否可用
     */
    fun setSoundAlarmEnabled(enabled: Boolean) {
        landscapeView?.findViewById<ImageView>(R.id.iv_sound_alarm)?.isEnabled = enabled
    }

    /**
     *设置android:id="@+id/iv_sound_alarm_count_text" alpha
     */
    fun setSoundAlarmCountAlpha(alpha:Float){
        landscapeView?.findViewById<CircularProgressView>(R.id.iv_sound_alarm_count_text)?.alpha = alpha
    }

    /**
     *设置android:id="@+id/iv_sound_alarm_count_text" Enabled
     */
    fun setSoundAlarmCountEnabled(enabled:Boolean){
        landscapeView?.findViewById<CircularProgressView>(R.id.iv_sound_alarm_count_text)?.isEnabled = enabled
    }

    /**
     *设置android:id="@+id/iv_sound_alarm_count_text" text
     */
    fun setSoundAlarmCountText(text:String?){
        landscapeView?.findViewById<CircularProgressView>(R.id.iv_sound_alarm_count_text)?.text = text
    }


    /**
     * 设置声音开关选中状态
     */
    fun setSoundSelected(selected: Boolean) {
        landscapeView?.findViewById<ImageView>(R.id.iv_sound)?.isSelected = selected
    }


    /**
     * 设置声音按钮是否可用
     */
    fun setSoundEnabled(enabled: Boolean) {
        landscapeView?.findViewById<ImageView>(R.id.iv_sound)?.isEnabled = enabled
    }

    /**
     * The button is set to the opposite of the argument: the orientation path passes isMainStream,
     * so the main stream leaves it unselected and a sub stream selects it.
     */
    fun setDefinitionSelected(selected: Boolean) {
        landscapeView?.findViewById<TextView?>(R.id.iv_definition)?.isSelected = !selected
    }

    /**
     * 设置云台按钮选中状态
     */
    fun setPtzSelected(selected: Boolean) {
        landscapeView?.findViewById<ImageView>(R.id.iv_ptz)?.isSelected = selected
    }

    /**
     * 设置录制按钮选中状态
     */
    fun setRecordSelected(selected: Boolean) {
        landscapeView?.findViewById<ImageView>(R.id.iv_record)?.isSelected = selected
    }

    /**
     * 设置录制按钮是否可用
     */
    fun setRecordEnabled(enabled: Boolean) {
        landscapeView?.findViewById<ImageView>(R.id.iv_record)?.isEnabled = enabled
    }

    /**
     * 设置对讲按钮显示状态
     */
    fun setTalkVisible(visible: Boolean) {
        landscapeView?.findViewById<ImageView>(R.id.iv_talk)?.visibility = if(visible) View.VISIBLE else View.GONE
    }

    /**
     * 设置对讲按钮选中状态
     */
    fun setTalkSelected(selected: Boolean) {
        landscapeView?.findViewById<ImageView>(R.id.iv_talk)?.isSelected = selected
    }

    /**
     * 设置对讲按钮是否可用
     */
    fun setTalkEnabled(enabled: Boolean) {
        landscapeView?.findViewById<ImageView>(R.id.iv_talk)?.isEnabled = enabled
    }

    /**
     * 设置清晰度按钮显示文本
     */
    fun setDefinitionText(text: String) {
        landscapeView?.findViewById<TextView>(R.id.iv_definition)?.text = text
    }

    fun setDefinitionVisible(showDefinition: Boolean) {
        // Visibility is applied through ViewUtils2.setVisible rather than set directly.
        landscapeView?.findViewById<TextView>(R.id.iv_definition)?.let { ViewUtils2.setVisible(showDefinition, it) }
    }

    /**
     * 设置横屏时云台按钮是否可用
     */
    fun setPtzEnabled(enabled: Boolean) {
        landscapeView?.findViewById<ImageView>(R.id.iv_ptz)?.isEnabled = enabled
    }

    /**
     * 设置横屏锁定按钮选中状态
     */
    fun setLandscapeLockSelected(selected: Boolean) {
        landscapeView?.findViewById<ImageView>(R.id.iv_landscape_lock)?.isSelected = selected
    }

    /**
     *横屏 云录像
     */
    fun setCloudRecordsVisible(visible: Boolean) {
        landscapeView?.findViewById<ImageView>(R.id.tv_cloud_records_land_Live)?.let { ViewUtils2.setVisible(visible, it) }
    }

    /**
     *横屏 本地视频
     */
    fun setLocalRecordsVisible(visible: Boolean) {
        landscapeView?.findViewById<ImageView>(R.id.tv_local_records_land_Live)?.let { ViewUtils2.setVisible(visible, it) }
    }

    /**
     *横屏 告警消息
     */
    fun setMessagesVisible(visible: Boolean) {
        landscapeView?.findViewById<ImageView>(R.id.tv_messages_land_Live)?.let { ViewUtils2.setVisible(visible, it) }
    }

    fun setPageText(pageText: String) {
        landscapeView?.findViewById<TextView?>(R.id.tv_page)?.text = pageText
    }

    /**
     *设置横屏标题
     */
    fun setLiveTitle(title:String?){
        landscapeView?.findViewById<TextView>(R.id.tv_live_title)?.text = title
    }

    fun setRudderListener(listener: Rudder.RudderListener) {
        rudder.setRudderListener(listener)
    }

    /**
     * Reads the rudder's isShown, which also depends on its ancestors being visible, not only its
     * own visibility.
     */
    fun isRudderShown() = rudder.isShown

    fun setZoomEnabled(enabled: Boolean) {
        zoomAddLandscape.isEnabled = enabled
        zoomReduceLandscape.isEnabled = enabled
    }

    /**
     * Takes a raw View visibility constant and applies it to both landscape zoom buttons together.
     */
    fun setZoomVisibility(visibility: Int) {
        zoomAddLandscape.visibility = visibility
        zoomReduceLandscape.visibility = visibility
    }

    /**
     * Looked up in rootView on each call, so it works before the landscape bar is inflated.
     */
    fun setZoomSeekBarVisible(visible: Boolean) {
        val mSeekBarLandscape =
            rootView.findViewById<LinearLayout>(R.id.zoom_seek_bar_ll_vertical)
        mSeekBarLandscape.visibility =
            if (visible) View.VISIBLE else View.GONE
    }


    /**
     * Called from the orientation path with the negation of loop mode.
     */
    fun setFourSplitSelected(selected: Boolean) {
        landscapeView?.findViewById<ImageView?>(R.id.iv_four_split)?.isSelected = selected
    }

    fun setZoomAlpha(alpha: Float) {
        zoomAddLandscape.alpha = alpha
        zoomReduceLandscape.alpha = alpha
    }

    fun setRudderVisibility(visibility: Int) {
        rudder.visibility = visibility
    }

    /**
     * 设置所有按钮全部隐藏
     */
    fun hideAllControls() {
        // Leaves four-split visible while hiding everything else, matching the layout
        // refreshToolbarVisibility uses when no light or alarm is supported; the "more" button is
        // hidden but its selected state is kept.
        landscapeView?.apply {
            findViewById<ImageView>(R.id.iv_ptz)?.visibility = View.GONE
            findViewById<ImageView>(R.id.iv_sound)?.visibility = View.GONE
            findViewById<TextView>(R.id.iv_definition)?.visibility = View.GONE
            findViewById<ImageView>(R.id.iv_talk)?.visibility = View.GONE
            findViewById<ImageView>(R.id.iv_record)?.visibility = View.GONE
            findViewById<ImageView>(R.id.iv_pic)?.visibility = View.GONE
            findViewById<ImageView>(R.id.iv_landscape_more)?.visibility = View.GONE
            findViewById<ImageView>(R.id.iv_four_split)?.visibility = View.VISIBLE

            findViewById<ImageView>(R.id.iv_light_white)?.visibility = View.GONE
            findViewById<CircularProgressView>(R.id.iv_light_white_count_text)?.visibility = View.GONE
            findViewById<ImageView>(R.id.iv_sound_alarm)?.visibility = View.GONE
            findViewById<CircularProgressView>(R.id.iv_sound_alarm_count_text)?.visibility = View.GONE

            findViewById<ImageView>(R.id.tv_messages_land_Live)?.let { ViewUtils2.setVisible(false, it) }
            findViewById<ImageView>(R.id.tv_cloud_records_land_Live)?.let { ViewUtils2.setVisible(false, it) }
            findViewById<ImageView>(R.id.tv_local_records_land_Live)?.let { ViewUtils2.setVisible(false, it) }
        }
    }

    /**
     * 显示或隐藏工具栏
     * @param visible true显示，false隐藏
     */
    fun setLandscapeToolbarVisible(visible: Boolean) {
        // Sets visibility directly without touching the auto-hide timer, so a timer that is
        // already running can still hide the bar when it finishes.
        landscapeView?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * 获取工具栏当前可见状态
     * @return true可见，false隐藏
     */
    fun isToolbarVisible(): Boolean {
        // False before inflation, since a null view never compares equal to VISIBLE.
        return landscapeView?.visibility == View.VISIBLE
    }

    // 获取通道显示标题
    fun getChannelTitle(currentChannel: LCMediaChannel?): String {
        // A multi-channel device gives "device - channel", e.g. deviceName "Door" and channelName
        // "Cam1" give "Door - Cam1"; a single-channel device gives just the device name, and a
        // null channel or null device name gives an empty string.
        return currentChannel?.let { channel ->
            if (channel.isMultiChannel) {
                // 多通道设备显示 设备名 - 通道名
                "${channel.deviceName} - ${channel.channelName}"
            } else {
                // 单通道设备只显示设备名
                channel.deviceName ?: ""
            }
        } ?: ""
    }

    /**
     * 设置警报倒计时进度
     */
    fun setSoundAlarmProgress(progress: Int) {
        // Progress is stored even while the menu is closed, so a later refresh or "more" tap sees
        // the countdown as running and shows the ring.
        landscapeView?.findViewById<CircularProgressView>(R.id.iv_sound_alarm_count_text)?.setProgress(progress)
        // With the menu open the ring replaces the alarm button; INVISIBLE keeps the button's
        // space in the layout, unlike the GONE used by refreshToolbarVisibility, and
        // supportAlarmSound is not checked here.
        if (landscapeView?.findViewById<ImageView?>(R.id.iv_landscape_more)?.isSelected == true) {
            landscapeView?.findViewById<CircularProgressView?>(R.id.iv_sound_alarm_count_text)?.visibility =
                View.VISIBLE
            landscapeView?.findViewById<ImageView>(R.id.iv_sound_alarm)?.visibility =
                View.INVISIBLE
        }
    }

    /**
     * 警报倒计时完成
     */
    fun onSoundAlarmCountdownComplete() {
        //警报倒计时结束
        landscapeView?.findViewById<CircularProgressView?>(R.id.iv_sound_alarm_count_text)?.resetCountDown()
        // Reset happens first, so the progress drops to whatever resetCountDown leaves; the swap
        // back to the alarm button happens only while "more" is open, otherwise the next refresh
        // reads the reset progress.
        if (landscapeView?.findViewById<ImageView?>(R.id.iv_landscape_more)?.isSelected == true) {
            landscapeView?.findViewById<CircularProgressView?>(R.id.iv_sound_alarm_count_text)?.visibility =
                View.GONE
            landscapeView?.findViewById<ImageView?>(R.id.iv_sound_alarm)?.visibility =
                View.VISIBLE
        }
    }

    fun getSoundAlarmProgress() : Int{
        // Returns 0 when the bar or ring is absent, the same value the visibility logic treats as
        // no countdown running.
        return landscapeView?.findViewById<CircularProgressView?>(R.id.iv_sound_alarm_count_text)?.getProgress() ?:0
    }


    /**
     * 设置白光灯倒计时进度
     */
    fun setWhiteLightProgress(progress: Int) {
        // Same pattern as the alarm: store progress, then show the ring in place of the light
        // button only while "more" is open, without checking supportDualLight.
        landscapeView?.findViewById<CircularProgressView>(R.id.iv_light_white_count_text)?.setProgress(progress)
        if (landscapeView?.findViewById<ImageView?>(R.id.iv_landscape_more)?.isSelected == true) {
            landscapeView?.findViewById<CircularProgressView>(R.id.iv_light_white_count_text)?.visibility =
                View.VISIBLE
            landscapeView?.findViewById<ImageView>(R.id.iv_light_white)?.visibility =
                View.INVISIBLE
        }
    }

    /**
     * 白光灯倒计时完成
     */
    fun onWhiteLightCountdownComplete() {
        //白光灯倒计时结束
        landscapeView?.findViewById<CircularProgressView?>(R.id.iv_light_white_count_text)?.resetCountDown()
        // Invoked by the ring's completion listener set up in initLandscapeToolbar, and public so
        // callers can end the countdown themselves.
        if (landscapeView?.findViewById<ImageView?>(R.id.iv_landscape_more)?.isSelected == true) {
            landscapeView?.findViewById<CircularProgressView?>(R.id.iv_light_white_count_text)?.visibility =
                View.GONE
            landscapeView?.findViewById<ImageView?>(R.id.iv_light_white)?.visibility =
                View.VISIBLE
        }
    }

    fun getWhiteLightProgress() : Int{
        // Returns 0 before inflation, which the visibility logic reads as no white-light countdown
        // running.
        return landscapeView?.findViewById<CircularProgressView?>(R.id.iv_light_white_count_text)?.getProgress() ?:0
    }
}

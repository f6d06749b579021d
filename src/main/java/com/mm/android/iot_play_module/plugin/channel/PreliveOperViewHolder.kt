/*
 * Inflates the pre-live operation bar and wraps it as a ConfigurableView whose host view is that
 * bar. The constructor routes clicks on the bar's controls to the given PlayView, so their
 * handling lives outside this class, and callers then drive the bar through setters that enable,
 * select, relabel or show single controls. applyDeviceAbility runs once the device's function
 * config is known: it hides unsupported controls, installs countdown-complete listeners and spaces
 * the remaining controls across the screen. The siren and the white light each swap between a
 * plain button and a circular countdown view, and a finished countdown restores the button.
 */
package com.mm.android.iot_play_module.plugin.channel

import android.content.res.Configuration
import android.graphics.drawable.AnimationDrawable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.mm.android.iot_play_module.R
import com.mm.android.mobilecommon.dialog2.ConfigurableView
import com.mm.android.mobilecommon.utils.LogUtils
import com.mm.android.mobilecommon.widget.progress.CircularProgressView
import com.mm.base.play_commponent.base.PlayView
import com.mm.base.play_commponent.cache.LCMediaFunctionsConfig

/**
 * plugin receives the clicks wired in init; container only supplies layout params during
 * inflation.
 */
class PreliveOperViewHolder(
    plugin: PlayView,
    private val inflater: LayoutInflater,
    container: ViewGroup
) : ConfigurableView() {

    /**
     * Inflated with attachToRoot false, so the caller must add getHostView() to a parent itself;
     * every method below looks its views up by id on each call instead of caching them.
     */
    private val rootView = inflater.inflate(
        R.layout.iot_play_module_prelive_list_oper_viewholder, container,
        false
    )

    /**
     * Both the countdown views and their buttons send clicks to the plugin, so taps still reach it
     * after startSirenProgress or startWhiteLightProgress hides a button and shows its countdown
     * instead.
     */
    init {
        rootView.findViewById<TextView>(R.id.iv_live_play).setOnClickListener(plugin)
        rootView.findViewById<TextView>(R.id.iv_stop_sound).setOnClickListener(plugin)
        rootView.findViewById<TextView>(R.id.iv_ptz).setOnClickListener(plugin)
        rootView.findViewById<TextView>(R.id.iv_sound_alarm).setOnClickListener(plugin)
        rootView.findViewById<CircularProgressView>(R.id.iv_sound_alarm_count_text)
            .setOnClickListener(plugin)
        rootView.findViewById<TextView>(R.id.iv_light_white).setOnClickListener(plugin)
        rootView.findViewById<CircularProgressView>(R.id.iv_light_white_count_text)
            .setOnClickListener(plugin)
        rootView.findViewById<TextView>(R.id.iv_sound).setOnClickListener(plugin)
        rootView.findViewById<TextView>(R.id.iv_talk).setOnClickListener(plugin)
        rootView.findViewById<TextView>(R.id.iv_record).setOnClickListener(plugin)
        rootView.findViewById<TextView>(R.id.iv_pic).setOnClickListener(plugin)
        rootView.findViewById<ConstraintLayout>(R.id.iv_definition).setOnClickListener(plugin)
    }

    override fun getHostView(): View {
        return rootView
    }

    fun setSnapEnabled(enabled: Boolean) {
        rootView.findViewById<TextView>(R.id.iv_pic).run {
            isEnabled = enabled
        }
    }

    fun setLivePlayEnabled(enabled: Boolean) {
        rootView.findViewById<TextView>(R.id.iv_live_play).run {
            isEnabled = enabled
        }
    }

    fun setLivePlaySelected(selected: Boolean) {
        rootView.findViewById<TextView>(R.id.iv_live_play).run {
            isSelected = selected
        }
    }

    fun setLivePlayText(content: String) {
        rootView.findViewById<TextView>(R.id.iv_live_play).run {
            text = content
        }
    }

    fun setPtzEnabled(enabled: Boolean) {
        rootView.findViewById<TextView>(R.id.iv_ptz).run {
            isEnabled = enabled
        }
    }

    fun setPtzSelected(selected: Boolean) {
        rootView.findViewById<TextView>(R.id.iv_ptz).run {
            isSelected = selected
        }
    }

    fun setRecordEnabled(enabled: Boolean) {
        rootView.findViewById<TextView>(R.id.iv_record).run {
            isEnabled = enabled
        }
    }

    fun setRecordSelected(selected: Boolean) {
        rootView.findViewById<TextView>(R.id.iv_record).run {
            isSelected = selected
        }
    }

    fun setSirenCountAlpha(alpha: Float) {
        rootView.findViewById<CircularProgressView>(R.id.iv_sound_alarm_count_text).run {
            this.alpha = alpha
        }
    }

    fun setSirenCountText(content: String?) {
        rootView.findViewById<CircularProgressView>(R.id.iv_sound_alarm_count_text).run {
            setText(content)
        }
    }

    fun setSirenEnabled(enabled: Boolean) {
        rootView.findViewById<TextView>(R.id.iv_sound_alarm).run {
            isEnabled = enabled
        }
    }

    fun setSirenSelected(selected: Boolean) {
        rootView.findViewById<TextView>(R.id.iv_sound_alarm).run {
            isSelected = selected
        }
    }

    fun setSoundEnabled(enabled: Boolean) {
        rootView.findViewById<TextView>(R.id.iv_sound).run {
            isEnabled = enabled
        }
    }

    fun setSoundSelected(selected: Boolean) {
        rootView.findViewById<TextView>(R.id.iv_sound).run {
            isSelected = selected
        }
    }

    fun setSoundText(content: String) {
        rootView.findViewById<TextView>(R.id.iv_sound).run {
            text = content
        }
    }

    /**
     * Puts the animation in the talk button's top slot and starts it; index 1 of
     * compoundDrawablesRelative is that top slot, and if the resource is not an AnimationDrawable
     * the as? cast yields null and nothing starts.
     */
    fun startTalkAnimation() {
        val drawable =
            rootView.resources.getDrawable(R.drawable.play_module_prelist_talk_animation)
        rootView.findViewById<TextView>(R.id.iv_talk).run {
            this.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null)
            (this.compoundDrawablesRelative[1] as? AnimationDrawable)?.start()
        }
    }

    fun setTalkEnabled(enabled: Boolean) {
        rootView.findViewById<TextView>(R.id.iv_talk).run {
            isEnabled = enabled
        }
    }

    /**
     * This replaces the top drawable, and stopTalkAnimation finds the animation only through that
     * slot, so call stopTalkAnimation before this or the running animation can no longer be
     * reached.
     */
    fun setTalkIdleIcon() {
        var drawable =
            rootView.resources.getDrawable(R.drawable.play_module_prelist_bottom_talk_selector)
        rootView.findViewById<TextView>(R.id.iv_talk).run {
            setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null)
        }
    }

    fun setWhiteLightEnabled(enabled: Boolean) {
        rootView.findViewById<TextView>(R.id.iv_light_white).run {
            isEnabled = enabled
        }
    }

    fun setWhiteLightCountAlpha(alpha: Float) {
        rootView.findViewById<CircularProgressView>(R.id.iv_light_white_count_text).run {
            this.alpha = alpha
        }
    }

    fun setWhiteLightCountEnabled(enabled: Boolean) {
        rootView?.findViewById<CircularProgressView>(R.id.iv_light_white_count_text)?.run {
            isEnabled = enabled
        }
    }

    fun setWhiteLightCountText(content: String?) {
        rootView.findViewById<CircularProgressView>(R.id.iv_light_white_count_text).run {
            setText(content)
        }
    }

    /**
     * Acts on the same view and property as setWhiteLightEnabled.
     */
    fun setWhiteLightTextEnabled(enabled: Boolean) {
        rootView.findViewById<TextView>(R.id.iv_light_white).run {
            isEnabled = enabled
        }
    }

    fun setWhiteLightSelected(selected: Boolean) {
        rootView.findViewById<TextView>(R.id.iv_light_white).run {
            isSelected = selected
        }
    }

    fun setWhiteLightVisible(visible: Boolean) {
        rootView.findViewById<TextView>(R.id.iv_light_white).run {
            this.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    /**
     * countDownTime goes to the countdown view unchanged; the siren button turns INVISIBLE rather
     * than GONE, so it keeps its space in the layout while the countdown shows.
     */
    fun startSirenProgress(countDownTime: Int) {
        LogUtils.log("110664","startSirenProgress:$countDownTime")
        rootView.findViewById<CircularProgressView>(R.id.iv_sound_alarm_count_text).run {
            setProgress(countDownTime)
            visibility = View.VISIBLE
        }
        rootView.findViewById<TextView>(R.id.iv_sound_alarm).run {
            visibility = View.INVISIBLE
        }
    }

    /**
     * Same swap for the white light; its countdown ends itself through stopWhiteLightProgress only
     * if applyDeviceAbility set the listener, which needs isSupportSoundLightCountDown.
     */
    fun startWhiteLightProgress(countDownTime: Int) {
        LogUtils.log("110664","startWhiteLightProgress:$countDownTime")
        rootView.findViewById<CircularProgressView>(R.id.iv_light_white_count_text).run {
            setProgress(countDownTime)
            visibility = View.VISIBLE
        }
        rootView.findViewById<TextView>(R.id.iv_light_white).run {
            visibility = View.INVISIBLE
        }
    }

    /**
     * Stops only an AnimationDrawable still in the top slot and leaves it there; setTalkIdleIcon
     * is what brings back the idle icon.
     */
    fun stopTalkAnimation() {
        rootView.findViewById<TextView>(R.id.iv_talk).run {
            (this.compoundDrawablesRelative[1] as? AnimationDrawable)?.stop()
        }
    }

    /**
     * Resets and hides the countdown, then shows the siren button again; the completion listener
     * set in applyDeviceAbility calls this too.
     */
    fun stopSirenProgress() {
        LogUtils.log("110664","stopSirenProgress")
        rootView.findViewById<CircularProgressView>(R.id.iv_sound_alarm_count_text).run {
            resetCountDown()
            visibility = View.GONE
        }
        rootView.findViewById<TextView>(R.id.iv_sound_alarm).run {
            visibility = View.VISIBLE
        }
    }

    /**
     * White-light twin of stopSirenProgress, called by the listener set when countdown is
     * supported.
     */
    fun stopWhiteLightProgress() {
        rootView.findViewById<CircularProgressView>(R.id.iv_light_white_count_text).run {
            resetCountDown()
            visibility = View.GONE
        }
        rootView.findViewById<TextView>(R.id.iv_light_white).run {
            visibility = View.VISIBLE
        }
    }

    /**
     * Only selection and label change; the enabled state stays as it was.
     */
    fun showPausedState() {
        setLivePlaySelected(false)
        setLivePlayText(
            rootView.resources.getString(R.string.device_manager_pause)
        )
    }

    /**
     * These getters read state straight from the views, so they return whatever the setters or
     * disableControls last wrote; no separate field holds it.
     */
    fun isPtzSelected(): Boolean {
        return rootView.findViewById<TextView>(R.id.iv_ptz).run {
            isSelected
        }
    }

    fun isRecordSelected(): Boolean {
        return rootView.findViewById<TextView>(R.id.iv_record).run {
            isSelected
        }
    }

    fun isWhiteLightSelected(): Boolean {
        return rootView.findViewById<TextView>(R.id.iv_light_white).run {
            isSelected
        }
    }

    /**
     * Container and both text lines are enabled together; setDefinitionTopText changes only the
     * top line.
     */
    fun setDefinitionEnabled(enabled: Boolean) {
        rootView.findViewById<ConstraintLayout>(R.id.iv_definition).isEnabled = enabled
        rootView.findViewById<TextView>(R.id.iv_definition_top).isEnabled = enabled
        rootView.findViewById<TextView>(R.id.iv_definition_bottom).isEnabled = enabled
    }

    fun setDefinitionTopText(content: String) {
        rootView.findViewById<TextView>(R.id.iv_definition_top).run {
            text = content
        }
    }

    /**
     * Decides each control's visibility from the config and the two flags, sets the countdown
     * listeners and the PTZ label and icon, then spaces the visible controls in ability_layout.
     */
    fun applyDeviceAbility(
        functionsConfig: LCMediaFunctionsConfig,
        isSupportSoundLightCountDown: Boolean,
        isSupportZoom: Boolean
    ) {
        // The white-light group shows if either white-light variant is supported.
        val isSupportSoundLight = functionsConfig.run {
            supportWhiteLight() || supportWhiteLightV3()
        }
        val isSupportSiren = functionsConfig.supportAlarmSound()
        val isSupportPTZ = functionsConfig.supportPTZ()
        val isSupportTalk = functionsConfig.supportTalkSpeek()
        LogUtils.log("LCMediaPreListBottomHolder",
            "setDeviceAbility isSupportSoundLight:${isSupportSoundLight} isSupportSiren:${isSupportSiren} isSupportPTZ:${isSupportPTZ} isSupportTalk:${isSupportTalk} isSupportZoom:${isSupportZoom}")

        // The PTZ button also serves as the zoom button, so it shows when either is supported; its
        // label and icon are picked further down.
        rootView.findViewById<TextView>(R.id.iv_ptz).visibility =
            if (isSupportPTZ || isSupportZoom) View.VISIBLE else View.GONE
        rootView.findViewById<TextView>(R.id.iv_talk).visibility =
            if (isSupportTalk) View.VISIBLE else View.GONE
        rootView.findViewById<ConstraintLayout>(R.id.fl_sound_alarm).visibility =
            if (isSupportSiren) View.VISIBLE else View.GONE
        rootView.findViewById<ConstraintLayout>(R.id.fl_light_white).visibility =
            if (isSupportSoundLight) View.VISIBLE else View.GONE
        rootView.findViewById<TextView>(R.id.iv_sound).visibility =
            if (functionsConfig.supportSound()) View.VISIBLE else View.GONE
        rootView.findViewById<TextView>(R.id.iv_pic).visibility =
            if (functionsConfig.supportSnap()) View.VISIBLE else View.GONE
        rootView.findViewById<TextView>(R.id.iv_record).visibility =
            if (functionsConfig.supportRecord()) View.VISIBLE else View.GONE
        rootView.findViewById<ConstraintLayout>(R.id.iv_definition).visibility =
            if (functionsConfig.supportDefinition()) View.VISIBLE else View.GONE
        // Both countdown views start out hidden; start*Progress shows them later.
        rootView.findViewById<CircularProgressView>(R.id.iv_sound_alarm_count_text).visibility =
            View.GONE
        rootView.findViewById<CircularProgressView>(R.id.iv_light_white_count_text).visibility =
            View.GONE

        // Without this flag no completion listener is set on the white-light countdown here.
        if (isSupportSoundLightCountDown) {
            rootView.findViewById<CircularProgressView>(R.id.iv_light_white_count_text)
                .setOnCountDownCompleteListener(object :
                    CircularProgressView.OnCompleteListener {
                    override fun onComplete() {
                        stopWhiteLightProgress()
                    }
                })
        }
        // Zoom label and icon are used only for zoom without PTZ; every other case, including
        // neither, gets the PTZ label and icon, even when the button is hidden.
        if (!isSupportPTZ && isSupportZoom) {
            rootView?.findViewById<TextView>(R.id.iv_ptz)?.run {
                text =
                    rootView.resources.getString(R.string.play_multiple_views_zoom_icon)
            }
            var drawable =
                rootView.resources.getDrawable(R.drawable.play_module_prelist_bottom_bianjiao_selector)
            rootView.findViewById<TextView>(R.id.iv_ptz).run {
                setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null)
            }
        } else {
            rootView?.findViewById<TextView>(R.id.iv_ptz)?.run {
                text = rootView.resources.getString(R.string.play_module_btn_ptz_tip)
            }
            var drawable =
                rootView.resources.getDrawable(R.drawable.play_module_prelist_bottom_cloudstage_selector)
            rootView.findViewById<TextView>(R.id.iv_ptz).run {
                setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null)
            }
        }

        // The siren countdown gets its listener whenever the siren is supported, without a
        // separate countdown flag.
        if (isSupportSiren) {
            rootView.findViewById<CircularProgressView>(R.id.iv_sound_alarm_count_text)
                .setOnCountDownCompleteListener(object :
                    CircularProgressView.OnCompleteListener {
                    override fun onComplete() {
                        stopSirenProgress()
                    }
                })
        }

        // Hidden on each call, whatever the config; setStopSoundEnabled changes only its enabled
        // state.
        rootView.findViewById<TextView>(R.id.iv_stop_sound).visibility = View.GONE

        rootView.findViewById<LinearLayout>(R.id.ability_layout).run {
            val childCount = childCount
            val visibleChildren = mutableListOf<View>()
            for (i in 0 until childCount) {
                val child = getChildAt(i)
                // INVISIBLE children count as visible because they still take up space.
                if (child.visibility != View.GONE) {
                    visibleChildren.add(child)
                }
            }
            // return@run leaves only the run block, and since nothing follows it, the method ends
            // too.
            if (visibleChildren.size == 0) return@run

            // Only the first visible child is measured, with no size limits, and its width stands
            // in for every child in the margin formula.
            val child0 = visibleChildren[0]
            child0.measure(
                View.MeasureSpec.makeMeasureSpec(
                    0,
                    View.MeasureSpec.UNSPECIFIED
                ), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
            val c0Width = child0.measuredWidth

            val padding: Int
            val screenWidth: Int
            // In landscape the display height is used as the width; both branches take 20dp as
            // padding.
            if (inflater.context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                screenWidth =
                    inflater.context.resources.displayMetrics.heightPixels
                padding = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 20f,
                    rootView.context.resources.displayMetrics
                ).toInt()
            } else {
                screenWidth =
                    inflater.context.resources.displayMetrics.widthPixels
                padding = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 20f,
                    rootView.context.resources.displayMetrics
                ).toInt()
            }

            val margin: Int
            // Each child gets this margin on both sides. Example: width 1080, padding 60 (20dp at
            // density 3), 4 children of width 150 give (1080-60-600)/8 = 52.
            if (visibleChildren.size <= 5) {
                margin = (screenWidth - padding - visibleChildren.size * c0Width) /
                        (visibleChildren.size * 2)
            } else {
                // 超过5个时按5个半的宽度均分间距
                val yuanjiao = c0Width / 2
                // Example with the same screen and 7 children of width 150: c0Width/2 = 75, so
                // (1080-60-750-75)/11 = 17; if the children are wider than the space, the result
                // goes negative and is applied as is.
                margin =
                    (screenWidth - padding - 5 * c0Width - yuanjiao) / 11
            }
            for (child in visibleChildren) {
                // The cast expects LinearLayout params on every child; setting them back asks for
                // a new layout.
                var layoutParams = child.layoutParams as LinearLayout.LayoutParams
                layoutParams.leftMargin = margin
                layoutParams.rightMargin = margin
                child.layoutParams = layoutParams
            }
        }
    }

    fun setFunctionLayoutVisible(visible: Boolean) {
        rootView.findViewById<HorizontalScrollView>(R.id.function_layout_prelist).run {
            visibility = when (visible) {
                true -> {
                    View.VISIBLE
                }
                else -> {
                    View.GONE
                }
            }
        }
    }

    fun setFunctionLoadingVisible(visible: Boolean) {
        rootView.findViewById<ProgressBar>(R.id.function_loading_progressbar_prelist).run {
            visibility = when (visible) {
                true -> {
                    View.VISIBLE
                }
                else -> {
                    View.GONE
                }
            }
        }
    }

    fun setStopSoundEnabled(enabled: Boolean) {
        rootView.findViewById<TextView>(R.id.iv_stop_sound).run {
            isEnabled = enabled
        }
    }

    /**
     * Record is also deselected; live play, siren, white light, stop-sound and definition keep
     * their state.
     */
    fun disableControls() {
        rootView.findViewById<TextView>(R.id.iv_ptz).run {
            isEnabled = false
        }
        rootView.findViewById<TextView>(R.id.iv_sound).run {
            isEnabled = false
        }
        rootView.findViewById<TextView>(R.id.iv_talk).run {
            isEnabled = false
        }
        rootView.findViewById<TextView>(R.id.iv_record).run {
            isEnabled = false
            isSelected = false
        }
        rootView.findViewById<TextView>(R.id.iv_pic).run {
            isEnabled = false
        }
    }
    
    companion object
}

/*
 * Wraps the play screen's function bar: it inflates one layout, sends clicks from its items and
 * both countdown views to the given PlayView, and offers setters and getters for each item's
 * enabled, selected and visible state. Every method looks its view up again in rootView by id
 * rather than caching it. The white light and the siren each pair an icon with a
 * CircularProgressView countdown. The start method shows the countdown in place of the icon, the
 * stop method resets it and reverses the swap, and bindCountDownListeners makes a finished
 * countdown call stop by itself. After item visibility changes, updateFunctionLayout chooses
 * between the grid and the empty placeholder.
 */
package com.mm.android.iot_play_module.triple.plugin.view_holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.view.children
import androidx.core.view.isVisible

import com.iot.message_play.ui.FunctionGridLayout
import com.iot.message_play.ui.ImageViewWithTextLabelLayout
import com.mm.android.iot_play_module.R
import com.mm.android.mobilecommon.dialog2.ConfigurableView
import com.mm.android.mobilecommon.utils.LogUtils
import com.mm.android.mobilecommon.widget.progress.CircularProgressView
import com.mm.base.play_commponent.base.PlayView

/**
 * 播放功能的 viewHolder
 */
class PlayFunctionBusViewHolder(plugin: PlayView, private val inflater: LayoutInflater, group: ViewGroup?) :
    ConfigurableView() {

    /**
     * Inflated with group only for its layout params and not attached (attachToRoot false), so
     * whoever takes getHostView() has to add it to a parent.
     */
    val rootView = inflater.inflate(R.layout.triple_play_function_bus_viewholder, group, false)

    /**
     * One PlayView listens to every item, so it must tell clicks apart by view id; the siren and
     * white-light countdown views forward to it just as their icons do.
     */
    init {
        rootView.findViewById<ImageViewWithTextLabelLayout>(R.id.work_mode_item).setOnClickListener(plugin)
        rootView.findViewById<ImageViewWithTextLabelLayout>(R.id.voice_reply_item).setOnClickListener(plugin)
        rootView.findViewById<ImageView>(R.id.iv_sound_alarm).setOnClickListener(plugin)
        rootView.findViewById<CircularProgressView>(R.id.iv_sound_alarm_count_text).setOnClickListener(plugin)
        // The siren icon starts disabled, and a disabled view does not deliver clicks, so its
        // listener only fires after setSoundAlarmEnabled(true).
        rootView.findViewById<ImageView>(R.id.iv_sound_alarm).setEnabled(false)
        rootView.findViewById<ImageView>(R.id.iv_light_white).setOnClickListener(plugin)
        rootView.findViewById<CircularProgressView>(R.id.iv_light_white_count_text).setOnClickListener(plugin)
        rootView.findViewById<ImageViewWithTextLabelLayout>(R.id.zoom_foucs_item).setOnClickListener(plugin)
        rootView.findViewById<ImageViewWithTextLabelLayout>(R.id.camera_state_item).setOnClickListener(plugin)
        rootView.findViewById<ImageViewWithTextLabelLayout>(R.id.pip_screen_item).setOnClickListener(plugin)
        rootView.findViewById<ImageViewWithTextLabelLayout>(R.id.panorama_item).setOnClickListener(plugin)
        rootView.findViewById<ImageViewWithTextLabelLayout>(R.id.collection_point_item).setOnClickListener(plugin)
        rootView.findViewById<ImageViewWithTextLabelLayout>(R.id.vlog_model_item).setOnClickListener(plugin)
        rootView.findViewById<ImageViewWithTextLabelLayout>(R.id.vlog_album_item).setOnClickListener(plugin)
    }

    override fun getHostView(): View = rootView

    /**
     * Hides every grid child as well as the grid, then shows empty_ll. Because the children are
     * GONE, a later updateFunctionLayout counts zero visible items and keeps the empty state until
     * a visibility setter shows an item again. The ?. lookups skip silently when an id is absent
     * from the layout.
     */
    fun showEmptyState() {
        rootView.findViewById<FunctionGridLayout?>(R.id.function_layout)?.children?.forEach { it.visibility = View.GONE }
        rootView.findViewById<FunctionGridLayout?>(R.id.function_layout)?.visibility = View.GONE
        rootView.findViewById<LinearLayout?>(R.id.empty_ll)?.visibility = View.VISIBLE
    }

    /* 白灯 */

    fun stopWhiteLightProgress() {
        // Resets the countdown, swaps it back to the static icon and clears the label's selection;
        // a finished countdown also runs this once bindCountDownListeners(lightWhite = true) has
        // been called.
        LogUtils.log("110664", "stopWhiteLightProgress")

        rootView.findViewById<CircularProgressView>(R.id.iv_light_white_count_text).resetCountDown()
        rootView.findViewById<CircularProgressView>(R.id.iv_light_white_count_text).visibility = View.GONE
        rootView.findViewById<ImageView>(R.id.iv_light_white).visibility = View.VISIBLE
        rootView.findViewById<TextView>(R.id.iv_light_white_text).isSelected = false
    }

    /**
     * Reads the current value from the countdown view; getLightWhiteProgress returns the same
     * value.
     */
    fun getWhiteLightProgress() = rootView.findViewById<CircularProgressView>(R.id.iv_light_white_count_text).getProgress()

    /**
     * Sets the progress, shows the countdown instead of the icon and selects the label only for a
     * positive value: startWhiteLightProgress(30) selects it, while 0 shows the countdown with the
     * label unselected. The icon becomes INVISIBLE, so it keeps its layout space.
     */
    fun startWhiteLightProgress(progress: Int) {
        LogUtils.log("110664", "startWhiteLightProgress:$progress")

        rootView.findViewById<CircularProgressView>(R.id.iv_light_white_count_text).setProgress(progress)
        rootView.findViewById<CircularProgressView>(R.id.iv_light_white_count_text).visibility = View.VISIBLE
        rootView.findViewById<ImageView>(R.id.iv_light_white).visibility = View.INVISIBLE
        rootView.findViewById<TextView>(R.id.iv_light_white_text).isSelected = progress > 0
    }

    /* 警笛 */

    fun setSoundAlarmCountTextAlpha(alpha: Float) {
        // Sets only the countdown's alpha; setSoundAlarmEnabled overwrites it with 1 or 0.3, so
        // call this afterwards when both are used.
        rootView.findViewById<CircularProgressView>(R.id.iv_sound_alarm_count_text).alpha = alpha
    }

    fun setSoundAlarmCountText(text: String?) {
        rootView.findViewById<CircularProgressView>(R.id.iv_sound_alarm_count_text).text = text
    }

    /**
     * Enables or disables the siren icon and its countdown, and dims the label and countdown to
     * 0.3 alpha when disabled; setSoundAlarmEnabled(false) leaves them at 30% opacity and true
     * restores 1. The icon's own alpha is not changed.
     */
    fun setSoundAlarmEnabled(enabled: Boolean) {
        rootView.findViewById<ImageView>(R.id.iv_sound_alarm).isEnabled = enabled
        rootView.findViewById<CircularProgressView>(R.id.iv_sound_alarm_count_text).isEnabled = enabled
        rootView.findViewById<TextView>(R.id.iv_sound_alarm_text).alpha = if (enabled) 1f else 0.3f
        rootView.findViewById<CircularProgressView>(R.id.iv_sound_alarm_count_text).alpha =
            if (enabled) 1f else 0.3f
    }

    /**
     * Selects the icon and the label, but unlike setLightWhiteSelected it leaves the countdown's
     * visibility alone.
     */
    fun setSoundAlarmSelected(selected: Boolean) {
        rootView.findViewById<ImageView>(R.id.iv_sound_alarm).isSelected = selected
        rootView.findViewById<TextView>(R.id.iv_sound_alarm_text).isSelected = selected
    }

    fun stopSirenProgress() {
        // Siren version of stopWhiteLightProgress: it resets and hides the countdown, shows the
        // icon and clears the label's selection.
        LogUtils.log("110664", "stopSirenProgress")

        rootView.findViewById<CircularProgressView>(R.id.iv_sound_alarm_count_text).resetCountDown()
        rootView.findViewById<CircularProgressView>(R.id.iv_sound_alarm_count_text).visibility = View.GONE
        rootView.findViewById<ImageView>(R.id.iv_sound_alarm).visibility = View.VISIBLE
        rootView.findViewById<TextView>(R.id.iv_sound_alarm_text).isSelected = false
    }

    fun getSirenProgress() = rootView.findViewById<CircularProgressView>(R.id.iv_sound_alarm_count_text).getProgress()

    fun startSirenProgress(progress: Int) {
        // Like startWhiteLightProgress, except that the icon is set GONE, so it gives its space to
        // the countdown instead of reserving it.
        LogUtils.log("110664", "startSirenProgress:$progress")

        rootView.findViewById<CircularProgressView>(R.id.iv_sound_alarm_count_text).setProgress(progress)
        rootView.findViewById<CircularProgressView>(R.id.iv_sound_alarm_count_text).visibility = View.VISIBLE
        rootView.findViewById<ImageView>(R.id.iv_sound_alarm).visibility = View.GONE
        rootView.findViewById<TextView>(R.id.iv_sound_alarm_text).isSelected = progress > 0
    }

    fun setZoomFocusEnabled(enabled: Boolean) {
        // Enable setters like this one change only the item's enabled flag; they never touch
        // visibility or call updateFunctionLayout.
        rootView.findViewById<ImageViewWithTextLabelLayout>(R.id.zoom_foucs_item).isEnabled = enabled
    }

    fun setCameraStateEnabled(enabled: Boolean) {
        rootView.findViewById<ImageViewWithTextLabelLayout>(R.id.camera_state_item).isEnabled = enabled
    }

    fun setPipScreenEnabled(enabled: Boolean) {
        rootView.findViewById<ImageViewWithTextLabelLayout>(R.id.pip_screen_item).isEnabled = enabled
    }

    fun setPanoramaEnabled(enabled: Boolean) {
        rootView.findViewById<ImageViewWithTextLabelLayout>(R.id.panorama_item).isEnabled = enabled
    }

    fun setLightWhiteCountTextAlpha(alpha: Float) {
        // Like setSoundAlarmCountTextAlpha, this is overwritten by setLightWhiteEnabled, which
        // sets the countdown alpha to 1 or 0.3.
        rootView.findViewById<CircularProgressView>(R.id.iv_light_white_count_text).alpha = alpha
    }

    fun setLightWhiteEnabled(enabled: Boolean) {
        // Light-white version of setSoundAlarmEnabled, with the same 1 or 0.3 alpha rule for the
        // label and countdown; the icon's alpha is left unchanged.
        rootView.findViewById<ImageView>(R.id.iv_light_white).isEnabled = enabled
        rootView.findViewById<CircularProgressView>(R.id.iv_light_white_count_text).isEnabled = enabled
        rootView.findViewById<TextView>(R.id.iv_light_white_text).alpha = if (enabled) 1f else 0.3f
        rootView.findViewById<CircularProgressView>(R.id.iv_light_white_count_text).alpha =
            if (enabled) 1f else 0.3f
    }

    fun setCollectionPointEnabled(enabled: Boolean) {
        rootView.findViewById<ImageViewWithTextLabelLayout>(R.id.collection_point_item).isEnabled = enabled
    }

    fun updateWorkModeAndVoiceReplyEnabled(enabled: Boolean, hasStatus: Boolean, hasChn: Boolean, hasGlob: Boolean, hasWlsConnect: Boolean){
        // Both items are enabled only when hasGlob and enabled are true and hasChn is false:
        // (enabled = true, hasChn = false, hasGlob = true) enables both, while hasChn = true
        // disables both whatever the other values are.
        rootView.findViewById<ImageViewWithTextLabelLayout>(R.id.work_mode_item).isEnabled = hasGlob && enabled && !hasChn
        rootView.findViewById<ImageViewWithTextLabelLayout>(R.id.voice_reply_item).isEnabled = hasGlob && enabled&& !hasChn
    }

    fun setLightWhiteCountTextEnabled(enabled: Boolean) {
        rootView?.findViewById<CircularProgressView>(R.id.iv_light_white_count_text)?.isEnabled = enabled
    }

    /**
     * Reads the icon's enabled flag, which setLightWhiteEnabled keeps equal to the countdown's;
     * setLightWhiteCountTextEnabled can make the two differ.
     */
    fun isLightWhiteEnabled() = rootView.findViewById<ImageView>(R.id.iv_light_white).isEnabled

    fun setLightWhiteSelected(selected: Boolean) {
        // Besides setting the selected flags, it forces the countdown hidden and the icon shown.
        // It does not call resetCountDown the way stopWhiteLightProgress does.
        rootView.findViewById<ImageView>(R.id.iv_light_white).isSelected = selected
        rootView.findViewById<CircularProgressView>(R.id.iv_light_white_count_text).visibility = View.GONE
        rootView.findViewById<ImageView>(R.id.iv_light_white).visibility = View.VISIBLE
        rootView.findViewById<TextView>(R.id.iv_light_white_text).isSelected = selected
    }

    fun setLightWhiteCountText(text: String?) {
        rootView.findViewById<CircularProgressView>(R.id.iv_light_white_count_text).text = text
    }

    /**
     * Reads selection from the icon, which setLightWhiteSelected sets; startWhiteLightProgress
     * only selects the label, so it does not change this result.
     */
    fun isLightWhiteSelected() = rootView.findViewById<ImageView>(R.id.iv_light_white).isSelected

    fun isSoundAlarmEnabled() = rootView.findViewById<ImageView>(R.id.iv_sound_alarm).isEnabled

    fun isSoundAlarmSelected() = rootView.findViewById<ImageView>(R.id.iv_sound_alarm).isSelected

    fun isVlogModelSelected() = rootView.findViewById<ImageViewWithTextLabelLayout>(R.id.vlog_model_item).isSelected

    fun setPipScreenVisible(visible: Boolean) {
        // Visibility setters like this one change a single item; call updateFunctionLayout
        // afterwards so the grid and the empty placeholder match the new set of visible items.
        rootView.findViewById<ImageViewWithTextLabelLayout>(R.id.pip_screen_item).isVisible = visible
    }

    fun setVlogModelEnabled(enabled: Boolean) {
        rootView.findViewById<ImageViewWithTextLabelLayout>(R.id.vlog_model_item).isEnabled = enabled
    }

    fun setVlogModelSelected(selected: Boolean) {
        rootView.findViewById<ImageViewWithTextLabelLayout>(R.id.vlog_model_item).isSelected = selected
    }

    fun setVlogModelVisible(visible: Boolean) {
        rootView.findViewById<ImageViewWithTextLabelLayout>(R.id.vlog_model_item).isVisible = visible
    }

    fun setVlogAlbumEnabled(enabled: Boolean) {
        rootView.findViewById<ImageViewWithTextLabelLayout>(R.id.vlog_album_item).isEnabled = enabled
    }

    fun setVlogAlbumVisible(visible: Boolean) {
        rootView.findViewById<ImageViewWithTextLabelLayout>(R.id.vlog_album_item).isVisible = visible
    }

    fun getLightWhiteProgress() = rootView.findViewById<CircularProgressView>(R.id.iv_light_white_count_text).getProgress()

    /**
     * Returns the same value as getSirenProgress.
     */
    fun getSoundAlarmProgress() = rootView.findViewById<CircularProgressView>(R.id.iv_sound_alarm_count_text).getProgress()

    fun setCameraStateVisible(visible: Boolean) {
        rootView.findViewById<ImageViewWithTextLabelLayout>(R.id.camera_state_item).isVisible = visible
    }

    fun setCollectionPointVisible(visible: Boolean) {
        rootView.findViewById<ImageViewWithTextLabelLayout>(R.id.collection_point_item).isVisible = visible
    }

    fun setPanoramaVisible(visible: Boolean) {
        rootView.findViewById<ImageViewWithTextLabelLayout>(R.id.panorama_item).isVisible = visible
    }

    fun setLightWhiteItemVisible(visible: Boolean) {
        // Acts on the light_white_item container rather than on the icon alone, which is what
        // setLightWhiteVisible targets.
        rootView.findViewById<LinearLayout>(R.id.light_white_item).isVisible = visible
    }

    fun setSoundAlarmItemVisible(visible: Boolean) {
        rootView.findViewById<LinearLayout>(R.id.sound_alarm_item).isVisible = visible
    }

    fun setWorkModeVisible(visible: Boolean) {
        rootView.findViewById<ImageViewWithTextLabelLayout>(R.id.work_mode_item).isVisible = visible
    }

    fun setVoiceReplyVisible(visible: Boolean) {
        rootView.findViewById<ImageViewWithTextLabelLayout>(R.id.voice_reply_item).isVisible = visible
    }

    fun setZoomFocusVisible(visible: Boolean) {
        rootView.findViewById<ImageViewWithTextLabelLayout>(R.id.zoom_foucs_item).isVisible = visible
    }

    fun setLightWhiteVisible(visible: Boolean) {
        rootView.findViewById<ImageView>(R.id.iv_light_white).isVisible = visible
    }

    fun setLightWhiteCountTextVisible(visible: Boolean) {
        // Changes only the countdown's visibility and not the icon's; pair it with
        // setLightWhiteVisible to swap the two without using the start and stop methods.
        rootView.findViewById<CircularProgressView>(R.id.iv_light_white_count_text).isVisible = visible
    }

    fun setSoundAlarmCountTextVisible(visible: Boolean) {
        rootView.findViewById<CircularProgressView>(R.id.iv_sound_alarm_count_text).isVisible = visible
    }

    fun bindCountDownListeners(lightWhite: Boolean, soundAlarm: Boolean) {
        // Only views whose flag is true get a listener; a false flag leaves that view's current
        // listener as it is.
        if (lightWhite) {
            rootView.findViewById<CircularProgressView>(R.id.iv_light_white_count_text).setOnCountDownCompleteListener(
                object : CircularProgressView.OnCompleteListener {
                    override fun onComplete() {
                        stopWhiteLightProgress()
                    }
                })
        }
        if (soundAlarm) {
            rootView.findViewById<CircularProgressView>(R.id.iv_sound_alarm_count_text)
                .setOnCountDownCompleteListener(
                    object : CircularProgressView.OnCompleteListener {
                        override fun onComplete() {
                            stopSirenProgress()
                        }
                    })
        }
    }

    /**
     * Counts grid children that are VISIBLE, so INVISIBLE and GONE both count as hidden. With 3
     * visible items the grid shows and empty_ll hides; with 0 the empty placeholder shows.
     */
    fun updateFunctionLayout() {
        val funLayout = rootView.findViewById<FunctionGridLayout?>(R.id.function_layout)

        // When the grid is missing, the count is null and ?: turns it into 0, which selects the
        // empty branch.
        if ((funLayout?.children?.count { it.visibility == View.VISIBLE } ?: 0) > 0) {
            rootView.findViewById<FunctionGridLayout?>(R.id.function_layout)?.visibility = View.VISIBLE
            rootView.findViewById<LinearLayout?>(R.id.empty_ll)?.visibility = View.GONE
        } else {
            rootView.findViewById<FunctionGridLayout?>(R.id.function_layout)?.visibility = View.GONE
            rootView.findViewById<LinearLayout?>(R.id.empty_ll)?.visibility = View.VISIBLE
        }
    }
}

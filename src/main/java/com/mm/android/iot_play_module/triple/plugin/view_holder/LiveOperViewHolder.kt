/*
 * Builds the live-play control bar of snapshot, record, talk, definition and sound buttons, whose
 * clicks go straight to the PlayView. No button state is kept in fields: each setter writes, and
 * each getter reads, the selected, enabled or visible flag of the view itself, found by id on
 * every call. setDeviceAbility hides the buttons the device config does not support and rearranges
 * the rest so that talk sits in the middle of the row. Creating the holder also records the
 * display width in PlayScreenConfig.
 */
package com.mm.android.iot_play_module.triple.plugin.view_holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.iot.message_play.plugin.PlayScreenConfig
import com.mm.android.iot_play_module.R
import com.mm.android.mobilecommon.dialog2.ConfigurableView
import com.mm.android.mobilecommon.utils.LogUtils
import com.mm.android.mobilecommon.utils.ViewUtils2
import com.mm.base.play_commponent.base.PlayView
import com.mm.base.play_commponent.cache.LCMediaFunctionsConfig

class LiveOperViewHolder(plugin: PlayView, private val inflater: LayoutInflater, group: ViewGroup?) :
    ConfigurableView() {
    override fun getHostView(): View = rootView
    val rootView: View = inflater.inflate(R.layout.triple_play_live_oper_viewholder, group, false)
    /**
     * Width in pixels of the whole display, read once at construction from the inflater's context.
     */
    private val screenWidth: Int = inflater.context.resources.displayMetrics.widthPixels

    init {
        // Publishes the width to the shared PlayScreenConfig before any button is wired.
        PlayScreenConfig.setScreenWidth(screenWidth)

        rootView.findViewById<ImageView>(R.id.iv_pic).setOnClickListener(plugin)
        rootView.findViewById<ImageView>(R.id.iv_record).setOnClickListener(plugin)
        rootView.findViewById<ImageView>(R.id.iv_talk).setOnClickListener(plugin)
        rootView.findViewById<TextView>(R.id.iv_definition).setOnClickListener(plugin)
        rootView.findViewById<ImageView>(R.id.iv_sound).setOnClickListener(plugin)
    }

    fun setDefinitionText(content: String) {
        rootView.findViewById<TextView>(R.id.iv_definition).text = content
    }

    fun setDefinitionEnabled(enable: Boolean) {
        ViewUtils2.setEnabledForViews(enable, rootView?.findViewById<TextView>(R.id.iv_definition))
    }

    /**
     * Order matters: visibility is settled first, the list of visible children is built from it,
     * and only then is talk moved. Calling this again is allowed, because the placeholder from an
     * earlier call is removed before counting.
     */
    fun setDeviceAbility(functionsConfig: LCMediaFunctionsConfig) {
        val isSupportPTZ = functionsConfig.supportPTZ()
        val isSupportTalk = functionsConfig.supportTalkSpeek()
        LogUtils.log(TAG, "setDeviceAbility isSupportPTZ:$isSupportPTZ isSupportTalk:$isSupportTalk ")
        rootView.findViewById<ImageView>(R.id.iv_talk).visibility =
            if (isSupportTalk) View.VISIBLE else View.GONE
        rootView.findViewById<ImageView>(R.id.iv_sound).visibility =
            if (functionsConfig.supportSound()) View.VISIBLE else View.GONE
        rootView.findViewById<ImageView>(R.id.iv_pic).visibility =
            if (functionsConfig.supportSnap()) View.VISIBLE else View.GONE
        rootView.findViewById<ImageView>(R.id.iv_record).visibility =
            if (functionsConfig.supportRecord()) View.VISIBLE else View.GONE
        rootView.findViewById<TextView>(R.id.iv_definition).visibility =
            if (functionsConfig.supportDefinition()) View.VISIBLE else View.GONE
        val placehold =
            rootView.findViewById<LinearLayout>(R.id.function_layout).findViewById<ImageView>(R.id.play_oper_placehold_id)
        placehold?.let {
            rootView.findViewById<LinearLayout>(R.id.function_layout).removeView(it)
        }
        // Counts every child of function_layout, shown or not. Only children that are not GONE are
        // kept, so INVISIBLE views still take a slot.
        val count = rootView.findViewById<LinearLayout>(R.id.function_layout).childCount
        val operList = mutableListOf<View>()
        for (i in 0 until count) {
            val child = rootView.findViewById<LinearLayout>(R.id.function_layout).getChildAt(i)
            if (child.visibility == View.GONE) {
                continue
            }
            operList.add(child)
        }
        // With nothing visible there is nothing to reorder.
        if (operList.size == 0) {
            return
        }
        // 对讲按钮移到可见按钮的中间位置
        operList.firstOrNull { it.id == R.id.iv_talk }.apply {
            if (this != null) {
                operList.remove(this)
                // Talk is detached from the layout first, so the indexOfChild lookup below is
                // measured without it.
                rootView.findViewById<LinearLayout>(R.id.function_layout).removeView(this)
                // n is the number of other visible buttons. n=4 gives 4/2.0+0.5=2.5, truncated to
                // 2; n=3 gives 2; n=2 gives 1; n=1 gives 1; n=0 gives 0.
                val index = (operList.size / 2.0 + 0.5f).toInt()
                operList.add(index, this)
                // Turns the index among visible buttons into a child index: talk goes just before
                // the next visible button, or at the end when no visible button follows it.
                val layout = this@LiveOperViewHolder.rootView.findViewById<LinearLayout>(R.id.function_layout)
                // Example with pic, record, talk, definition and sound visible: operList becomes
                // pic, record, talk, definition, sound. Next is definition, and talk takes
                // definition's child index, so GONE children in between keep their places.
                val next = operList.getOrNull(index + 1)
                layout.addView(this, if (next != null) layout.indexOfChild(next) else layout.childCount)
                // 2或4个按钮需要加占位符
                if (operList.size == 2 || operList.size == 4) {
                    // It carries a real drawable while INVISIBLE, so with WRAP_CONTENT it still
                    // measures to a size and takes space in the row.
                    val iv = ImageView(this.context).apply {
                        id = R.id.play_oper_placehold_id
                        setImageResource(R.drawable.play_module_livepreview_ptz_selector)
                        visibility = View.INVISIBLE
                    }
                    val lp = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT)
                    lp.weight = 1f
                    rootView.findViewById<LinearLayout>(R.id.function_layout).addView(iv, lp)
                    operList.add(iv)
                }
            }
        }
    }

    fun setPtzSelected(selected: Boolean) {
        rootView.findViewById<ImageView>(R.id.iv_ptz).isSelected = selected
    }

    fun setPtzEnabled(enable: Boolean) {
        rootView.findViewById<ImageView>(R.id.iv_ptz).isEnabled = enable
    }

    /**
     * Leaves the PTZ button alone; that button has its own setters.
     */
    fun setAllFunctionsEnabled(enable: Boolean) {
        rootView.findViewById<ImageView>(R.id.iv_sound).isEnabled = enable
        rootView.findViewById<TextView>(R.id.iv_definition).isEnabled = enable
        rootView.findViewById<ImageView>(R.id.iv_talk).isEnabled = enable
        rootView.findViewById<ImageView>(R.id.iv_record).isEnabled = enable
        rootView.findViewById<ImageView>(R.id.iv_pic).isEnabled = enable
    }

    fun setPicEnabled(enable: Boolean) {
        rootView.findViewById<ImageView>(R.id.iv_pic).isEnabled = enable
    }

    fun setRecordEnabled(enable: Boolean) {
        rootView.findViewById<ImageView>(R.id.iv_record).isEnabled = enable
    }

    fun setRecordSelected(selected: Boolean) {
        rootView.findViewById<ImageView>(R.id.iv_record).isSelected = selected
    }

    fun setRecordBtnEnabled(enable: Boolean) {
        rootView.findViewById<ImageView>(R.id.iv_record).isEnabled = enable
    }

    fun setSoundSelected(selected: Boolean) {
        rootView.findViewById<ImageView>(R.id.iv_sound).isSelected = selected
    }

    fun setSoundEnabled(enable: Boolean) {
        rootView.findViewById<ImageView>(R.id.iv_sound).isEnabled = enable
    }

    fun setTalkEnabled(enable: Boolean) {
        rootView.findViewById<ImageView>(R.id.iv_talk).isEnabled = enable
    }

    fun setTalkSelected(selected: Boolean) {
        rootView.findViewById<ImageView>(R.id.iv_talk).isSelected = selected
    }

    fun setTalkVisible(visible: Boolean) {
        rootView.findViewById<ImageView>(R.id.iv_talk).visibility =
            if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Returns null only when the view's text is null.
     */
    fun getDefinitionText(): String? {
        return rootView.findViewById<TextView>(R.id.iv_definition).text?.toString()
    }

    fun isDefinitionEnabled(): Boolean {
        return rootView.findViewById<TextView>(R.id.iv_definition).isEnabled
    }

    fun isPtzSelected(): Boolean {
        return rootView.findViewById<ImageView>(R.id.iv_ptz).isSelected
    }

    fun isPtzEnabled(): Boolean {
        return rootView.findViewById<ImageView>(R.id.iv_ptz).isEnabled
    }

    fun isPicEnabled(): Boolean {
        return rootView.findViewById<ImageView>(R.id.iv_pic).isEnabled
    }

    fun isRecordEnabled(): Boolean {
        return rootView.findViewById<ImageView>(R.id.iv_record).isEnabled
    }

    fun isRecordSelected(): Boolean {
        return rootView.findViewById<ImageView>(R.id.iv_record).isSelected
    }

    fun isSoundSelected(): Boolean {
        return rootView.findViewById<ImageView>(R.id.iv_sound).isSelected
    }

    fun isSoundEnabled(): Boolean {
        return rootView.findViewById<ImageView>(R.id.iv_sound).isEnabled
    }

    fun isTalkEnabled(): Boolean {
        return rootView.findViewById<ImageView>(R.id.iv_talk).isEnabled
    }

    fun isTalkSelected(): Boolean {
        return rootView.findViewById<ImageView>(R.id.iv_talk).isSelected
    }

    fun isTalkVisible(): Boolean {
        // Both INVISIBLE and GONE count as not visible here.
        return rootView.findViewById<ImageView>(R.id.iv_talk).visibility == View.VISIBLE
    }

    fun onRelease() {

    }

    companion object {
        private const val TAG = "LiveOperViewHolder"
    }

}

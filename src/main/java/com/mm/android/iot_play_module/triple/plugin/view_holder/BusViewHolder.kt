/*
 * Builds a tab header and a frame of interchangeable function panels, hosted through getHostView.
 * Clicks on the two tabs restyle them here and are then passed on to the PlayView. Clicks on the
 * cloud storage strip and its close icon are passed on the same way, and the strip starts hidden.
 * Callers register panels with addFunctionView, choose the visible one with showFunctionView, and
 * call selectDefaultTab to show or hide the header and simulate the first tab click. The cloud
 * views are exposed through getters so the owner can update their content directly.
 */
package com.mm.android.iot_play_module.triple.plugin.view_holder

import android.graphics.Typeface
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.mm.android.iot_play_module.R
import com.mm.android.mobilecommon.dialog2.ConfigurableView
import com.mm.base.play_commponent.base.PlayView

class BusViewHolder(private val plugin: PlayView, private val inflater: LayoutInflater, group: ViewGroup?):
    ConfigurableView(), View.OnClickListener {
    override fun getHostView(): View = rootView
    val rootView: View = inflater.inflate(R.layout.triple_play_live_bus_layout, group, false)
    /**
     * Maps a caller-supplied key to each panel added to bus_container; showFunctionView walks this
     * map to toggle visibility.
     */
    private val viewCache = HashMap<String, View>()

    private var cloudStoreLayout: ViewGroup = rootView.findViewById<ViewGroup>(R.id.lay_cloud_store)
    private val cloudStatusTag: TextView = rootView.findViewById(R.id.tv_cloud_status_tag)
    private val cloudStoreIcon: ImageView = rootView.findViewById(R.id.iv_cloud_store)
    private val cloudCloseIcon: ImageView = rootView.findViewById(R.id.iv_cloud_close)
    private val cloudStatusTime: TextView = rootView.findViewById(R.id.tv_cloud_status_time)

    /**
     * Runs after the property initializers above, so rootView and the cloud views must stay
     * declared before this block. The cloud strip stays hidden until an owner shows it through
     * getCloudStoreLayout.
     */
    init {
        cloudStoreLayout.visibility = View.GONE

        rootView.findViewById<LinearLayout>(R.id.ll_panorama).setOnClickListener(this)
        rootView.findViewById<LinearLayout>(R.id.ll_function).setOnClickListener(this)
        cloudStoreLayout.setOnClickListener(this)
        cloudCloseIcon.setOnClickListener(this)
    }


    /**
     * Makes the function tab look active (bold, 17sp, underline visible) and resets the panorama
     * tab to plain 16sp with its underline gone. selectPanoramaTab is the mirror image, so any
     * style change must be made in both.
     */
    private fun selectFunctionTab() {
        rootView.findViewById<TextView>(R.id.tv_panorama).isSelected = false
        rootView.findViewById<TextView>(R.id.tv_panorama).typeface = Typeface.DEFAULT
        rootView.findViewById<TextView>(R.id.tv_panorama).setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        rootView.findViewById<View>(R.id.v_panorama_select).visibility = View.GONE
        rootView.findViewById<TextView>(R.id.tv_function).isSelected = true
        rootView.findViewById<TextView>(R.id.tv_function).typeface = Typeface.DEFAULT_BOLD
        rootView.findViewById<TextView>(R.id.tv_function).setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
        rootView.findViewById<View>(R.id.v_function_select).visibility = View.VISIBLE
    }

    private fun selectPanoramaTab() {
        rootView.findViewById<TextView>(R.id.tv_panorama).isSelected = true
        rootView.findViewById<TextView>(R.id.tv_panorama).typeface = Typeface.DEFAULT_BOLD
        rootView.findViewById<TextView>(R.id.tv_panorama).setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
        rootView.findViewById<View>(R.id.v_panorama_select).visibility = View.VISIBLE
        rootView.findViewById<TextView>(R.id.tv_function).isSelected = false
        rootView.findViewById<TextView>(R.id.tv_function).typeface = Typeface.DEFAULT
        rootView.findViewById<TextView>(R.id.tv_function).setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        rootView.findViewById<View>(R.id.v_function_select).visibility = View.GONE
    }

    override fun onClick(v: View?) {
        // A view already flagged as selected is ignored, so a repeat click never reaches the
        // plugin.
        if (v?.isSelected == true) {
            return
        }
        when (v?.id) {
            R.id.ll_panorama -> {
                selectPanoramaTab()
                plugin.onClick(v)
            }
            R.id.ll_function -> {
                selectFunctionTab()
                plugin.onClick(v)
            }
            R.id.lay_cloud_store -> {
                plugin.onClick(v)
            }
            R.id.iv_cloud_close -> {
                plugin.onClick(v)
            }
            else -> {}
        }
    }

    /**
     * A new panel starts hidden and stays so until showFunctionView is called with its key.
     * Reusing a key replaces the map entry, while the earlier view stays in the container and is
     * no longer toggled.
     */
    fun addFunctionView(view: View, plugin: String) {
        viewCache[plugin] = view
        view.visibility = View.GONE
        rootView.findViewById<FrameLayout>(R.id.bus_container).addView(view)
    }

    fun getCloudStoreIcon(): ImageView {
        return cloudStoreIcon
    }

    fun getCloudStoreLayout(): ViewGroup {
        return cloudStoreLayout
    }

    fun getCloudStatusTag(): TextView {
        return cloudStatusTag
    }

    fun getCloudStatusTime(): TextView {
        return cloudStatusTime
    }

    /**
     * Shows only the panel whose key equals functionType and hides every other one; an unknown key
     * hides them all.
     */
    fun showFunctionView(functionType:String) {
        for (entry in viewCache) {
            val key = entry.key
            val view = entry.value
            if (key == functionType) {
                view.visibility = View.VISIBLE
            } else {
                view.visibility = View.GONE
            }
        }
    }

    /**
     * Hides the header when there is only one panel, then fires a click through onClick, which
     * also notifies the plugin. Examples: multiple with an empty type selects panorama; multiple
     * with "RUDDER_TYPE" also selects panorama; multiple with any other type, or not multiple at
     * all, selects function.
     */
    fun selectDefaultTab(multiple: Boolean, selectFuncType:String) {
        rootView.findViewById<LinearLayout>(R.id.bus_title_container).visibility = if (multiple) View.VISIBLE else View.GONE
        if (multiple && selectFuncType.isEmpty()) {
            rootView.findViewById<LinearLayout>(R.id.ll_panorama).callOnClick()
        } else if (selectFuncType != "RUDDER_TYPE" && selectFuncType.isNotEmpty() || !multiple) {
            rootView.findViewById<LinearLayout>(R.id.ll_function).callOnClick()
        } else {
            rootView.findViewById<LinearLayout>(R.id.ll_panorama).callOnClick()
        }
    }

    fun onRelease() {

    }
}

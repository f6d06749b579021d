/*
 * Inflates a landscape pan-tilt panel holding a joystick and two zoom buttons, then switches their
 * visibility. The layout is inflated through the plugin fragment's activity, so the fragment must
 * already have one when the panel is built. Zoom clicks go straight to basePlugin, and joystick
 * events go to whatever listener setRudderListener installs.
 */
package com.mm.android.iot_play_module.plugin

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import com.mm.android.iot_play_module.R
import com.iot.message_play.ui.Rudder
import com.mm.base.play_commponent.base.BasePlayPlugin

/**
 * 横屏云台面板：摇杆与变焦加/减按钮，按钮点击交给 basePlugin 处理。
 */
class RudderPanel(
    private val basePlugin: BasePlayPlugin<*, *>,
    container: ViewGroup?
) {
    // 根 View：从 layout 膨胀（container 为 parent，attachToRoot=false）。
    private val rootView: View

    // 摇杆。
    private var rudder: Rudder?

    // 放大按钮。
    private var zoomAddView: ImageView?

    // 缩小按钮。
    private var zoomReduceView: ImageView?

    private val hostActivity: FragmentActivity?
        get() = basePlugin.fragment2.activity

    /**
     * 隐藏整个面板。
     */
    fun hide() {
        // showRudderPanel is the only method that sets the root back to VISIBLE.
        rootView.visibility = View.GONE
    }

    /**
     * 面板根 View。
     */
    val rootView1: View
        get() = rootView

    /**
     * 设置摇杆回调。
     */
    fun setRudderListener(listener: Rudder.RudderListener) {
        rudder?.setRudderListener(listener)
    }

    /**
     * 摇杆显示为 VISIBLE，否则为 INVISIBLE。
     */
    fun setRudderVisible(visible: Boolean) {
        // INVISIBLE keeps the joystick's layout space, unlike the GONE used for the zoom buttons.
        rudder?.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    /**
     * 变焦加/减按钮一起显示或置为 GONE。
     */
    fun setZoomButtonsVisible(visible: Boolean) {
        zoomAddView?.visibility = if (visible) View.VISIBLE else View.GONE
        zoomReduceView?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * 显示面板：fullScreen 且不支持方向时隐藏摇杆，变焦按钮始终显示。
     */
    fun showRudderPanel(fullScreen: Boolean, bSupportDirection: Boolean) {
        rootView.visibility = View.VISIBLE
        // Example: fullScreen=true with bSupportDirection=false hides the joystick; every other
        // combination shows it.
        if (!bSupportDirection && fullScreen) {
            setRudderVisible(false)
            setZoomButtonsVisible(true)
        } else {
            setRudderVisible(true)
            setZoomButtonsVisible(true)
        }
    }

    init {
        // With attachToRoot false, the caller must add rootView1 to a parent itself; the !! throws
        // if no activity exists yet.
        rootView = hostActivity!!.layoutInflater.inflate(R.layout.iot_play_module_prelist_land_rudder_layout, container, false)
        // If an id is missing, findViewById leaves the field null, and the null-safe setters then
        // do nothing.
        rudder = rootView.findViewById(R.id.rudder)
        zoomAddView = rootView.findViewById(R.id.landscape_zoom_add)
        // Both zoom buttons share basePlugin as their click listener.
        zoomAddView?.setOnClickListener(basePlugin)
        zoomReduceView = rootView.findViewById(R.id.landscape_zoom_reduce)
        zoomReduceView?.setOnClickListener(basePlugin)
    }
}

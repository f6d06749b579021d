/*
 * Drives the orientation of a fragment's activity from two sources: sensor readings delivered
 * through the OrientationListener callback, and explicit setLandscape or setPortrait calls. Every
 * request goes through setOrientation, which drops it while the fragment is detached, paused or
 * locked. Sensor-driven requests also need the system auto-rotate setting. That setting is cached
 * in systemRotationSetting and refreshed either by refreshRotationSetting or by this class acting
 * as a ContentObserver once registerRotationObserver has been called. Callers pair
 * enableOrientationListener with disableOrientationListener, and registerRotationObserver with
 * unregisterRotationObserver.
 */
package com.mm.base.play_commponent.helper

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.database.ContentObserver
import android.os.Handler
import android.provider.Settings
import androidx.fragment.app.Fragment
import com.mm.base.play_commponent.utils.ValueHolder

/**
 * 横竖屏切换控制助手
 */
class FlipScreenHelper(
        private val fragment: Fragment,
        handler: Handler,
) : ContentObserver(handler), OrientationListener.OrientationCallback {

    companion object {

    }

    private var paused = false
    private var locked = false
    /**
     * Lazy, so the content resolver is fetched only on first use; requireContext throws if the
     * fragment is not attached at that moment.
     */
    private val resolverLazy = lazy { fragment.requireContext().contentResolver }
    private val resolver by resolverLazy
    /**
     * Cached ACCELEROMETER_ROTATION value; it starts at 0, so sensor changes are ignored until
     * refreshRotationSetting or onChange reads the real setting.
     */
    private var systemRotationSetting = 0
    private var orientationListener: OrientationListener? = null

    private fun readSystemRotationSetting(): Int {
        // Falls back to 0, treated as auto-rotate off, when the setting is missing.
        var ss = 0
        try {
            ss = Settings.System.getInt(resolver, Settings.System.ACCELEROMETER_ROTATION)
        } catch (e: Settings.SettingNotFoundException) {
            e.printStackTrace()
        }
        return ss
    }

    private fun setOrientation(orientation: Int, ignoreSystemRotationSet: Boolean = false) {
        if (!fragment.isAdded || paused || fragment.activity == null) {
            return
        }
        if (locked) {
            return
        }
        // Auto-rotate being off blocks only sensor requests; setLandscape and setPortrait pass
        // true to force the change anyway.
        if (systemRotationSetting == 0 && !ignoreSystemRotationSet) {
            return
        }
        try {
            fragment.requireActivity().requestedOrientation = orientation
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onRotationChanged(changedEvent: ValueHolder) {
        setOrientation(changedEvent.value)
    }

    /**
     * 需配合 [enableOrientationListener] 一起使用
     */
    fun disableOrientationListener() {
        if (!fragment.isAdded || paused || fragment.activity == null) {
            return
        }
        orientationListener?.disable()
    }

    /**
     * 监测设备物理方向
     */
    fun enableOrientationListener() {
        if (!fragment.isAdded || paused || fragment.activity == null) {
            return
        }
        if (orientationListener == null) {
            orientationListener =
                    OrientationListener(fragment.requireContext(), this)
        }
        // If the sensor cannot report orientation, the listener is kept off so no callbacks
        // arrive.
        if (orientationListener?.canDetectOrientation() == true) {
            orientationListener?.enable()
        } else {
            orientationListener?.disable()
        }
    }

    fun isLocked(): Boolean {
        return locked
    }

    fun isLandscape(): Boolean {
        val orientation = fragment.activity?.resources?.configuration?.orientation
        return Configuration.ORIENTATION_LANDSCAPE == orientation
    }

    fun refreshRotationSetting() {
        systemRotationSetting = readSystemRotationSetting()
    }

    fun setLocked(locked: Boolean) {
        this.locked = locked
    }

    fun setLandscape() {
        if (!isLandscape()) {
            setOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, true)
        }
    }

    fun setPortrait() {
        if (isLandscape()) {
            setOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, true)
        }
    }

    fun registerRotationObserver() {
        resolver.registerContentObserver(
                Settings.System.getUriFor(Settings.System.ACCELEROMETER_ROTATION),
                true,
                this
        )
    }

    override fun onChange(selfChange: Boolean) {
        super.onChange(selfChange)
        systemRotationSetting = readSystemRotationSetting()
    }

    fun unregisterRotationObserver() {
        resolver.unregisterContentObserver(this)
    }

    fun resume() {
        paused = false
    }
}

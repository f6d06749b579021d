/*
 * Watches the system accelerometer auto-rotate setting and keeps its current value in
 * mRotationMode. Each onChange callback and each updateRotationMode call re-reads the setting.
 * Every registerObserver call is meant to be matched by unregisterObserver on the same resolver.
 */
package com.example.kotlinlib.helper

import android.content.ContentResolver
import android.database.ContentObserver
import android.os.Handler
import android.provider.Settings
import androidx.fragment.app.Fragment

/**
 * 监听系统自动旋转设置
 */
class FlipScreenHelper(private val fragment: Fragment, handler: Handler) : ContentObserver(handler) {

    private var mRotationMode = 0

    /**
     * This is lazy, so the fragment must be attached to a context when the resolver is first used,
     * or requireContext throws.
     */
    private val mResolver: ContentResolver by lazy{ fragment.requireContext().contentResolver }

    fun updateRotationMode() {
        mRotationMode = readRotationMode()
    }

    fun registerObserver() {
        val uri = Settings.System.getUriFor(Settings.System.ACCELEROMETER_ROTATION)
        mResolver.registerContentObserver(uri, true, this)
    }

    fun unregisterObserver() {
        mResolver.unregisterContentObserver(this)
    }

    override fun onChange(selfChange: Boolean) {
        super.onChange(selfChange)
        mRotationMode = readRotationMode()
    }

    /**
     * Returns 0 when the setting does not exist, after printing the exception.
     */
    private fun readRotationMode(): Int {
        var mode = 0
        try {
            mode = Settings.System.getInt(mResolver, Settings.System.ACCELEROMETER_ROTATION)
        } catch (e: Settings.SettingNotFoundException) {
            e.printStackTrace()
        }
        return mode
    }

    companion object {

    }

}

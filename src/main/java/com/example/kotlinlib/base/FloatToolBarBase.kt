/*
 * Base class for a floating toolbar that keeps named AutoHideTimer tasks in a map keyed by tag.
 * The constructor registers a timer under FOREGROUND_DIALOG_TAG. That timer's start shows the held
 * dialog, and its finish dismisses the dialog and drops the reference. refreshToolBar restarts
 * whatever timer is stored under DEFAULT_TASK_TAG, and configuration changes go through it.
 * release cancels every timer and clears the dialog and the listener.
 */
package com.example.kotlinlib.base

import android.app.Dialog
import android.content.res.Configuration
import com.example.kotlinlib.helper.ToolsVisibleChangeListener
import com.mm.android.mobilecommon.dialog2.AutoHideTimer
import java.util.HashMap

@Suppress("MemberVisibilityCanBePrivate")
abstract class FloatToolBarBase {
    var toolsVisibleChangeListener: ToolsVisibleChangeListener? = null

    companion object {
        const val FOREGROUND_DIALOG_TAG = "ForegroundDialog_TAG"
        const val DEFAULT_TASK_TAG = "RefreshFloatToolBar"
    }

    private var dialog: Dialog? = null

    val tasks = HashMap<String, AutoHideTimer>()

    init {
        tasks.put(FOREGROUND_DIALOG_TAG, AutoHideTimer(500L, object : AutoHideTimer.AutoHideListener {
            override fun onStart() {
                if (dialog != null && !dialog!!.isShowing) dialog?.show()
            }

            override fun onFinish() {
                if (dialog != null && dialog!!.isShowing) dialog?.dismiss()
                dialog = null
            }
        }))
    }

    open fun onConfigurationChanged(newConfig: Configuration?) {
        refreshToolBar()
    }

    open fun release() {
        dialog = null
        for ((_, v) in tasks.entries) {
            v.cancel()
        }
        toolsVisibleChangeListener = null
    }

    open fun refreshToolBar() {
        // Stopping before starting restarts the timer from its beginning. If nothing is stored
        // under DEFAULT_TASK_TAG, both calls are skipped by the safe call.
        this.tasks[DEFAULT_TASK_TAG]?.stop()
        this.tasks[DEFAULT_TASK_TAG]?.start()
    }

}

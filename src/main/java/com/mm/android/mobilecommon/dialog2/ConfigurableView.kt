/*
 * Base for views that show a short-lived dialog: showDialog builds a new dialog and restarts a 500
 * ms timer, which shows it on start and dismisses and clears it when the timer fires. Timers live
 * in a map keyed by task name, and dismissAll cancels them all and releases the dialog and
 * listener. Configuration changes restart the toolbar task if one is stored.
 */
package com.mm.android.mobilecommon.dialog2

import android.app.Dialog
import android.content.Context
import android.content.res.Configuration
import android.view.LayoutInflater
import android.view.View
import com.mm.android.mobilecommon.R
import com.example.kotlinlib.helper.ToolsVisibleChangeListener

abstract class ConfigurableView {

    private var dialog: Dialog? = null
    abstract fun getHostView(): View
    /**
     * Only the dialog timer is added here, so the toolbar entry stays absent unless something
     * stores a timer under that key.
     */
    val tasks = HashMap<String, AutoHideTimer>()
    var toolsVisibleChangeListener: ToolsVisibleChangeListener? = null
    open fun onConfigurationChanged(newConfig: Configuration?) {
        refreshFloatToolBar()
    }

    open fun dismissAll() {
        dialog = null
        tasks.forEach {
            it.value.cancel()
        }
        tasks.clear()
        toolsVisibleChangeListener = null
    }

    open fun refreshFloatToolBar() {
        tasks[TOOL_BAR_TASK_NAME]?.stop()
        tasks[TOOL_BAR_TASK_NAME]?.start()
    }


    fun showDialog(fullScreen: Boolean) {
        // A dialog that is still showing is dismissed before it is replaced, so only one is
        // visible at a time.
        if (dialog != null && dialog!!.isShowing) {
            dialog!!.dismiss()
            dialog = null
        }
        dialog = if (fullScreen) {
            Dialog(getHostView().context, R.style.mobile_common_Dialog_Fullscreen)
        } else {
            Dialog(getHostView().context, R.style.mobile_common_Dialog_No_Title)
        }
        val dialogView =
            (getHostView().context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
                R.layout.play_module_dialog_layout,
                null,
                false
            );
        dialog?.setContentView(dialogView)
        if (dialog?.window != null) {
            dialog?.window?.setWindowAnimations(R.style.mobile_common_shade_alpha)
        }

        // Restarting the timer shows the new dialog through onStart and hides it 500 ms later, and
        // a new call within that time starts the countdown again.
        tasks[TAG]?.stop()
        tasks[TAG]?.start()
    }

    companion object {
        private const val TAG = "ForegroundDialog_TAG"
        private const val TOOL_BAR_TASK_NAME = "RefreshFloatToolBar"
    }

    init {
        tasks[TAG] = AutoHideTimer(
            500,
            object : AutoHideTimer.AutoHideListener {
                override fun onStart() {
                    dialog?.let{
                        if (!(it.isShowing)) {
                            dialog?.show()
                        }
                    }
                }

                override fun onFinish() {
                    try {
                        dialog?.let{
                            if (it.isShowing) {
                                dialog?.dismiss()
                            }
                        }
                    } catch (e: Exception) {
                    }
                    dialog = null
                }
            }
        )
    }
}

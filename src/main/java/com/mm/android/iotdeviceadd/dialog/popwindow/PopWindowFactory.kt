/*
 * Builds the more-options popup, dims the activity window while it is open and undims the window
 * when the popup is dismissed.
 */
package com.mm.android.iotdeviceadd.dialog.popwindow

import android.app.Activity
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.WindowManager
import android.view.WindowManager.LayoutParams.FLAG_DIM_BEHIND

import com.mm.android.iotdeviceadd.R
import com.mm.android.mobilecommon.base.BasePopupWindow

class PopWindowFactory {
    enum class PopWindowType {
        OPTION1,
        OPTION2
    }

    private fun restoreWindowAlpha(params: WindowManager.LayoutParams, activity: Activity) {
        params.alpha = 1f
        activity.window.clearFlags(FLAG_DIM_BEHIND)
        activity.window.attributes = params
    }

    /**
     * 更多选项弹窗
     */
    fun showMoreOptions(context: Activity, type: PopWindowType): BasePopupWindow {
        // Alpha 0.5 with FLAG_DIM_BEHIND dims the activity, and the same params object is later
        // reset to alpha 1 by restoreWindowAlpha.
        val params = context.window.attributes
        params.alpha = 0.5f
        context.window.addFlags(FLAG_DIM_BEHIND)
        context.window.attributes = params
        val contentView = LayoutInflater.from(context).inflate(R.layout.iotadd_more_options_layout, null)
        val popupWindow = MoreOptionsPopWindow(contentView, MATCH_PARENT, WRAP_CONTENT)
        // buildOptions fills the options before showAt wires them to the ListView. The popup sits
        // at the bottom of the decor view, full width and as tall as its content.
        popupWindow.buildOptions(type)
        popupWindow.showAtLocation(context.window.decorView, Gravity.BOTTOM, 0, 0)
        popupWindow.showAt(context)
        popupWindow.setOnDismissListener {
            restoreWindowAlpha(params, context)
        }
        return popupWindow
    }
}

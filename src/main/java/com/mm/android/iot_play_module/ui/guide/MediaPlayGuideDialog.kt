/*
 * Shows a guide layout in a transparent, full-screen dialog that cannot be cancelled, and points
 * it at a target view on screen. showForView shows the dialog first, so onCreate attaches the
 * layout and wires its OK button to dismiss. It then passes the target's window coordinates to the
 * layout. When the dialog leaves the window, the layout's animation is cancelled.
 */
package com.mm.android.iot_play_module.ui.guide

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window

import androidx.appcompat.app.AppCompatDialog

class MediaPlayGuideDialog(context: Context, private val guideLayout: GuideLayout) :
    AppCompatDialog(context) {

    private val location = IntArray(2)
    private var statusBarHeight = 0

    init {
        this.setCancelable(false)
        this.setCanceledOnTouchOutside(false)
        // The system status-bar height, looked up by resource name. It stays 0 when the lookup
        // finds nothing.
        val resourceId =
            context.resources.getIdentifier(
                "status_bar_height", "dimen", "android"
            )
        if (resourceId > 0) {
            statusBarHeight = context.resources.getDimensionPixelSize(resourceId)
        }
    }

    private fun positionGuide(view: View?) {
        if (view == null) {
            return
        }
        // The y values drop by the status-bar height. Example: a view at window y 300 with a 72 px
        // bar and height 100 gives top 228 and bottom 328.
        view.getLocationInWindow(location)
        guideLayout.postLayout(
            location[0], location[1] - statusBarHeight,
            location[0] + view.width, location[1] - statusBarHeight + view.height
        )
    }

    fun showForView(view: View?) {
        // show() must come first so that onCreate has attached the guide layout before positioning
        // is posted.
        show()
        positionGuide(view)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        guideLayout.setClickable(false)
        this.setContentView(guideLayout, ViewGroup.LayoutParams(-1, -1))
        val window = window
        if (window != null) {
            window.setBackgroundDrawable(ColorDrawable(0))
            window.setLayout(-1, -1)
        }
        guideLayout.setDismissClickListener(View.OnClickListener {
            dismiss()
        })
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        guideLayout.cancelAnimation()
    }
}

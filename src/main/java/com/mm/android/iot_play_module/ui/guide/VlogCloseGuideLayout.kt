/*
 * Defines the guide that points at the Vlog close control. It inflates vlog_close_guide_layout and
 * wires its tv_ok button to the dismiss listener. It aligns with the target's end side, which
 * flips for right-to-left layouts.
 */
package com.mm.android.iot_play_module.ui.guide

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.core.view.GravityCompat

import com.mm.android.iot_play_module.R
import com.mm.android.mobilecommon.utils.ViewUtils2

class VlogCloseGuideLayout :GuideLayout{

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr)

    override fun createGuideView(context: Context): View? {
        return inflate(context, R.layout.vlog_close_guide_layout, null)
    }

    override fun setDismissClickListener(listener: OnClickListener) {
        rootView?.findViewById<View>(R.id.tv_ok)?.setOnClickListener(listener)
    }

    /**
     * In left-to-right layouts, END aligns the guide's right edge with the target's right. In
     * right-to-left layouts, START aligns its left edge with the target's left.
     */
    override val gravity: Int
        get() = if (ViewUtils2.isRtl(context)) GravityCompat.START else GravityCompat.END
}

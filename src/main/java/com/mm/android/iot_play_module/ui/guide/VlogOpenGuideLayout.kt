/*
 * Defines the guide for opening Vlog. It inflates vlog_open_guide_layout and wires its tv_ok
 * button to the dismiss listener.
 */
package com.mm.android.iot_play_module.ui.guide

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View

import com.mm.android.iot_play_module.R

class VlogOpenGuideLayout : GuideLayout {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr)

    override fun createGuideView(context: Context): View? {
        return inflate(context, R.layout.vlog_open_guide_layout, null)
    }

    override fun setDismissClickListener(listener: OnClickListener) {
        rootView?.findViewById<View?>(R.id.tv_ok)?.setOnClickListener(listener)
    }

    /**
     * CENTER_HORIZONTAL is neither START nor END, so GuideLayout stretches this guide across the
     * full screen width.
     */
    override val gravity: Int
        get() = Gravity.CENTER_HORIZONTAL

}

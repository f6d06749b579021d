/*
 * Animates a TextView's layout width from the width the current text needs to the width the new
 * text needs, each time text is set. setText measures both strings with the view's paint and adds
 * the horizontal padding. It builds one ValueAnimator on first use, points it at the two widths
 * and runs it over 100 ms while its listener writes the width into layoutParams. The text itself
 * is always handed to TextView in the finally block.
 */
package com.mm.android.devicehomemodule.views

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import com.mm.android.mobilecommon.utils.LogUtils

class AutoTextView
/**
 * 在TextView基础上增加宽度变化的动画
 *
 */
constructor(context: Context, set: AttributeSet? = null) : TextView(context, set) {
    // Created lazily in setText and reused afterwards, so each new text retargets this same
    // animator.
    private var animator: ValueAnimator? = null

    override fun setText(text: CharSequence?, type: BufferType?) {
        try {
            // Example: if "ab" measures 20 px with 8 px padding on each side, the old width is 36;
            // if the new text measures 50 px, the new width is 66.
            val oldTextWidth = paint.measureText(this.text.toString()) + paddingLeft + paddingRight
            val newTextWidth = paint.measureText((text ?: "").toString()) + paddingLeft + paddingRight

            LogUtils.debug("AutoTextView", "oldTextWidth:" + oldTextWidth + "  newTextWidth:" + newTextWidth)
            if (animator == null) {
                animator = ValueAnimator().apply {
                    addUpdateListener { animation ->
                        if (layoutParams == null) {
                            // With no layout params, for example before the view has a parent,
                            // there is no width to animate and the frame is skipped.
                            return@addUpdateListener
                        }
                        val value = animation.getAnimatedValue()
                        if (value is Float) {
                            // toInt truncates, so an animated 65.7f becomes a width of 65 px.
                            val animatedValue = value.toInt()
                            // Assigning through the layoutParams setter rather than only changing
                            // width makes the view request a new layout, so each frame is applied.
                            layoutParams = layoutParams.apply {
                                width = animatedValue
                            }
                        }
                    }
                }
            }

            // The range is replaced on every call, so an animation started by an earlier setText
            // now runs between the latest pair of widths.
            animator!!.setFloatValues(oldTextWidth, newTextWidth)
            animator!!.setDuration(100)
            animator!!.start()
        } catch (e: Exception) {
            // Measuring or animating failures are only logged, and the text is still set by
            // finally.
            LogUtils.debug("AutoTextView", e.message.toString())
        } finally {
            super.setText(text, type)
        }
    }
}

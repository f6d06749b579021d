/*
 * Zooms a view back by animating scaleX and scaleY together from scale through scale/2 to 1,
 * giving 4, 2, 1 for a scale of 4. A negative or NaN scale adds no animators.
 */
package com.lc.lib.animation

import android.animation.ObjectAnimator
import android.view.View
import com.daimajia.androidanimations.library.BaseViewAnimator

class ZoomOutAnimator(private val scale: Float) : BaseViewAnimator() {
    override fun prepare(target: View) {
        if (scale.isNaN() || scale < 0) {
            return
        }
        animatorAgent.playTogether(
            ObjectAnimator.ofFloat(target, "scaleX", scale, scale / 2, 1f),
            ObjectAnimator.ofFloat(target, "scaleY", scale, scale / 2, 1f)
        )
    }
}

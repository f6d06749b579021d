/*
 * Zooms a view in by animating scaleX and scaleY together from 1 through scale/2 to scale, giving
 * 1, 2, 4 for a scale of 4. A negative or NaN scale adds no animators.
 */
package com.lc.lib.animation

import android.animation.ObjectAnimator
import android.view.View
import com.daimajia.androidanimations.library.BaseViewAnimator

class ZoomInAnimator(private val scale: Float) : BaseViewAnimator() {
    override fun prepare(target: View) {
        if (scale.isNaN() || scale < 0) {
            return
        }
        animatorAgent.playTogether(
            ObjectAnimator.ofFloat(target, "scaleX", 1f, scale / 2, scale),
            ObjectAnimator.ofFloat(target, "scaleY", 1f, scale / 2, scale)
        )
    }
}

/*
 * Animates one float between two values on a single reused ValueAnimator and hands each frame to
 * the latest listener. A call made while it is still running retargets from the current value.
 */
package com.lc.lib.views.animation

import android.animation.ValueAnimator
import kotlin.math.abs

class FloatAnimator {
    private val animator = ValueAnimator()

    fun animateFloat(
        from: Float,
        to: Float,
        oldMsUnit: Long,
        listener: ((ValueAnimator) -> Unit)?
    ) {
        // The duration scales with the distance: oldMsUnit per 100 units of change.
        if (animator.isRunning) {
            // While running, the current animated value replaces from, so a new target carries on
            // from where it is. For example, at 40 heading to 100, a new call to 0 with unit 500
            // runs 40 to 0 in 200 ms.
            val oldValue = animator.animatedValue as Float
            animator.setFloatValues(oldValue, to)
            animator.duration = ((abs(to - oldValue)/100f) * oldMsUnit).toLong()
        } else {
            animator.setFloatValues(from, to)
            animator.duration = ((abs(to - from)/100f) * oldMsUnit).toLong()
        }

        // Earlier listeners are dropped so only the callback from the most recent call receives
        // frames.
        animator.removeAllUpdateListeners()
        listener?.let { p ->
            animator.addUpdateListener(
                ValueAnimator.AnimatorUpdateListener { animation: ValueAnimator ->
                    p.invoke(
                        animation
                    )
                })
        }

        animator.start()
    }
}

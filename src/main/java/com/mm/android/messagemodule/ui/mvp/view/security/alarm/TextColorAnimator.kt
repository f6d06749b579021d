package com.mm.android.messagemodule.ui.mvp.view.security.alarm

import android.animation.ValueAnimator
import android.widget.TextView

/**
 * Counts a TextView up from 0 to a total (NumberTextEvaluator writes each step into the view).
 */
object TextColorAnimator {
    private const val DURATION_MILLIS = 1000L

    fun animateTextColor(tv: TextView, total: Int) {
        val animator = ValueAnimator.ofObject(NumberTextEvaluator(total), tv, tv)
        animator.duration = DURATION_MILLIS
        animator.start()
    }
}

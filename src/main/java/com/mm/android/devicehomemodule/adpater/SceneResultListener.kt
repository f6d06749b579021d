/*
 * Returns a scene cell to its resting state when the result phase's enter animation stops. It sets
 * the background tint back to c43, hides the Lottie view with GONE, makes the icon VISIBLE and
 * enables the cell again. End and cancel do the same work, so the cell is restored whether the
 * animation completes or is cut short. The color is read through the context held by
 * SceneResultAnimator.
 */
package com.mm.android.devicehomemodule.adpater

import android.animation.Animator
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.mm.android.devicehomemodule.R

class SceneResultListener(
    private val backgroundView: View,
    private val animator: SceneResultAnimator,
    private val lottieView: LottieAnimationView,
    private val iconView: ImageView,
    private val layout: ConstraintLayout
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        (backgroundView.background as GradientDrawable).setColor(
            animator.context.resources.getColor(R.color.c43)
        )
        lottieView.visibility = View.GONE
        iconView.visibility = View.VISIBLE
        layout.isEnabled = true
    }

    override fun onAnimationCancel(animation: Animator) {
        (backgroundView.background as GradientDrawable).setColor(
            animator.context.resources.getColor(R.color.c43)
        )
        lottieView.visibility = View.GONE
        iconView.visibility = View.VISIBLE
        layout.isEnabled = true
    }

    override fun onAnimationRepeat(animation: Animator) {}
}

/*
 * Hides an icon once an animator ends by making it INVISIBLE, which keeps its layout space; start,
 * cancel and repeat do nothing.
 */
package com.mm.android.devicehomemodule.adpater

import android.animation.Animator
import android.view.View
import android.widget.ImageView

class LoadingHideListener(
    private val iconView: ImageView
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        iconView.visibility = View.INVISIBLE
    }

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationRepeat(animation: Animator) {}
}

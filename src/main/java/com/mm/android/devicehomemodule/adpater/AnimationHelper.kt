/*
 * Plays a timed pop-in, then pop-out, effect on one view and tells the caller when it finishes.
 * Alpha, scaleX and scaleY each go from 0 to 1 over 500 ms. Because after(3500) holds the reverse
 * group until 3500 ms after the set starts, they then go from 1 to 0, ending at 4000 ms. The
 * running AnimatorSet is kept in the view's tag, so a repeat call finds and cancels the previous
 * run before starting a new one.
 */
package com.mm.android.devicehomemodule.adpater

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View

class AnimationHelper {
    companion object {
        /**
         * 缩放系列动画，原型为缩放动画
         */
        fun playFadeSequence(targetView: View, listener: Animator.AnimatorListener) {
            if (targetView.tag is AnimatorSet) {
                val set = targetView.tag as AnimatorSet
                // Listeners are removed before cancel, so the previous caller's listener is not
                // told about this cancellation.
                set.removeAllListeners()
                set.cancel()
            }
            val duration = 500L
            // 隐现动画
            val alphaAppAnim = ObjectAnimator.ofFloat(targetView, "alpha", 0f, 1f).apply {
                setDuration(duration)
            }
            // 缩放动画
            val scaleXAppAnim = ObjectAnimator.ofFloat(targetView, "scaleX", 0f, 1f).apply {
                setDuration(duration)
            }
            // 缩放动画
            val scaleYAppAnim = ObjectAnimator.ofFloat(targetView, "scaleY", 0f, 1f).apply {
                setDuration(duration)
            }
            // 隐现动画
            val alphaDismissAnim = ObjectAnimator.ofFloat(targetView, "alpha", 1f, 0f).apply {
                setDuration(duration)
            }
            // 缩放动画
            val scaleXDismissAnim = ObjectAnimator.ofFloat(targetView, "scaleX", 1f, 0f).apply {
                setDuration(duration)
            }
            // 缩放动画
            val scaleYDismissAnim = ObjectAnimator.ofFloat(targetView, "scaleY", 1f, 0f).apply {
                setDuration(duration)
            }
            // 播放隐现和缩放动画
            val set = AnimatorSet()
            set.play(alphaAppAnim).with(scaleXAppAnim).with(scaleYAppAnim)
            set.play(alphaDismissAnim).with(scaleXDismissAnim).with(scaleYDismissAnim)
                .after(3500)
            set.start()
            set.addListener(listener)
            targetView.tag = set
        }
    }
}

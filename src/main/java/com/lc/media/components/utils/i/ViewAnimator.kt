/*
 * Starts view animations tied to a parent's four quadrants, numbered as in RectSplitter's
 * quadrant. One scales a view back to normal size from a corner; the other moves it toward a
 * quadrant's top-left point.
 */
package com.lc.media.components.utils.i

import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation

object ViewAnimator {
    // direction: 0 = left top, 1 = right top, 2 = left bottom, 3 = right bottom
    fun scaleView(direction: Int, view: View, duration: Long, enlarge: Boolean) {
        val xR = if (direction == 2 || direction == 0) {
            view.left
        } else {
            view.right
        }.toFloat()
        val yR = if (direction == 0 || direction == 1) {
            view.top
        } else {
            view.bottom
        }.toFloat()
        view.pivotX = xR
        view.pivotY = yR
        val enlargeScale = if (enlarge) {
            2f
        } else {
            0.5f
        }

        view.startAnimation(
            ScaleAnimation(
                enlargeScale, 1.0f, enlargeScale, 1.0f,
                Animation.ABSOLUTE, xR, Animation.ABSOLUTE, yR
            ).apply {
                this.duration = duration
            }
        )
    }

    /**
     * The target is the quadrant's top-left point; a 1080x1920 parent with direction 3 gives (540,
     * 960).
     */
    fun translateView(direction: Int, view: View, parentWidth: Int, parentHeight: Int, duration: Long) {
        val destX = if (direction == 0 || direction == 2) {
            0
        } else {
            parentWidth / 2
        }

        val destY = if (direction == 0 || direction == 1) {
            0
        } else {
            parentHeight / 2
        }

        view.startAnimation(
            TranslateAnimation(
                view.left.toFloat(), destX.toFloat(),
                view.top.toFloat(), destY.toFloat()
            ).apply {
                this.duration = duration
            }
        )
    }
}

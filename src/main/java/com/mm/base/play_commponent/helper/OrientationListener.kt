/*
 * Turns raw device angles from OrientationEventListener into orientation codes and reports each
 * new code to the callback once. The codes 0, 1, 8 and 9 equal ActivityInfo's landscape, portrait,
 * reverse landscape and reverse portrait values, so FlipScreenHelper can pass them straight to
 * requestedOrientation.
 */
package com.mm.base.play_commponent.helper

import android.content.Context
import android.view.OrientationEventListener
import com.mm.base.play_commponent.utils.ValueHolder

class OrientationListener(context: Context, private val callback: OrientationCallback?) :
        OrientationEventListener(context) {

    private var lastOrientation = -1

    companion object {
        private const val LANDSCAPE = 0
        private const val PORTRAIT = 1
        private const val REVERSE_LANDSCAPE = 8
        private const val REVERSE_PORTRAIT = 9
        private const val UNSPECIFIED_ORIENTATION = -1
    }

    override fun onOrientationChanged(orientation: Int) {
        val mappedRotation = mapAngleToRotation(orientation)
        // Angles between the bands map to -1 and are dropped, so the last reported orientation
        // holds while the device is tilted diagonally; a code equal to lastOrientation is not
        // reported again.
        if (mappedRotation != UNSPECIFIED_ORIENTATION && lastOrientation != mappedRotation) {
            try {
                if (callback != null) {
                    callback.onRotationChanged(ValueHolder(mappedRotation))
                }
                lastOrientation = mappedRotation
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }
        }
    }

    private fun mapAngleToRotation(orientationAngle: Int): Int {
        var returnOrientation = UNSPECIFIED_ORIENTATION
        // -1 is the unknown angle the listener sends when the device lies close to flat.
        if (orientationAngle != UNSPECIFIED_ORIENTATION) {
            // Example: 270 gives LANDSCAPE, 90 gives REVERSE_LANDSCAPE, 180 gives
            // REVERSE_PORTRAIT, 5 or 355 give PORTRAIT, and 45 stays -1.
            if (orientationAngle >= 10 && orientationAngle <= 350) {
                if (81 <= orientationAngle && orientationAngle < 100) {
                    returnOrientation = REVERSE_LANDSCAPE
                } else if (171 <= orientationAngle && orientationAngle < 190) {
                    returnOrientation = REVERSE_PORTRAIT
                } else if (261 <= orientationAngle && orientationAngle < 280) {
                    returnOrientation = LANDSCAPE
                }
            } else {
                returnOrientation = PORTRAIT
            }
        }
        return returnOrientation
    }

    interface OrientationCallback {
        fun onRotationChanged(changedEvent: ValueHolder)
    }
}

/*
 * Hosts playback content in a FrameLayout that first offers each touch event to its children and,
 * only when none consumes it, runs the event through a CellWindowGestureListener and a
 * GestureDetector built on it. The listener reads this layout's live size, and the callback set
 * through setGestureCallback receives what it recognises. A zoom reported on a down event switches
 * the layout into an intercepting state that swallows events until the last finger lifts.
 */
package com.lc.media.components.ui

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.widget.FrameLayout
import com.lc.media.components.ui.gesture.CellWindowGestureListener
import com.lc.media.components.ui.gesture.GestureListener

class LCGestureLayout  : FrameLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    /**
     * Reports the current laid-out size, so both values are 0 before the first layout pass.
     */
    private val gestureListener = object : CellWindowGestureListener() {
        override fun getWidth(): Int {
            return this@LCGestureLayout.width
        }

        override fun getHeight(): Int {
            return this@LCGestureLayout.height
        }
    }

    fun setGestureEnabled(enabled: Boolean) {
        gestureListener.setGestureLocked(enabled)
    }

    /**
     * Must stay declared after gestureListener: properties initialise in order, so moving it up
     * would hand the detector a null listener.
     */
    private val gestureDetector: GestureDetector = GestureDetector(context, gestureListener)
    private var intercepting = false
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // A child that consumes the event ends handling here; otherwise the gesture pipeline runs
        // and the event is then dispatched to the children a second time.
        if (!super.dispatchTouchEvent(ev)) {
            val isZoom = gestureListener.onZoomEvent(ev)
            gestureListener.cancelLongPressOnMultiTouch(ev)
            val action = ev?.action?.and(MotionEvent.ACTION_MASK)
            // Once a zoom starts on a down event, swallow events until the gesture ends
            if (action == MotionEvent.ACTION_POINTER_DOWN || action == MotionEvent.ACTION_DOWN) {
                if (isZoom) {
                    intercepting = true
                }
            } else if (action == MotionEvent.ACTION_UP) {
                // The last finger lifting clears the state and is itself swallowed, so endGesture
                // below is skipped for that gesture.
                if (intercepting) {
                    intercepting = false
                    return true
                }
            }
            if (intercepting) {
                return true
            }
            gestureListener.handleLongPressTouch(ev)
            gestureDetector.onTouchEvent(ev)
            if (ev!!.action == MotionEvent.ACTION_UP && ev.pointerCount == 1) {
                gestureListener.endGesture(ev, ev, 0f, 0f)
            }
            super.dispatchTouchEvent(ev)
            return true
        } else {
            return true
        }
    }

    fun setGestureCallback(listener: GestureListener?) {
        gestureListener.setListener(listener)
    }
}

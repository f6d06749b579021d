/*
 * Turns touches on a view into a click, a long-press drag, or no callback at all. ACTION_DOWN
 * records the start point and posts longPressRunnable on the main looper after the system
 * long-press timeout. Moving past the touch slop first cancels it, and the gesture then ends with
 * no callback. Once the runnable has fired, moves go to dragListener as raw-coordinate deltas
 * until UP or CANCEL ends the drag.
 */
package app.track.gesture

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import app.base.common.context.AppContextHolder
import com.mm.android.mobilecommon.utils.ViewUtils2
import com.ss.ugc.android.editor.track.widget.TrackConfig

class TouchDragListener(val clickListener: () -> Unit, val dragListener: DragListener) :
    View.OnTouchListener {
    private val handler = Handler(Looper.getMainLooper())
    private val longPressTimeout = ViewConfiguration.getLongPressTimeout().toLong()
    private var moved = false
    private var longPressed = false
    private var touchSlop: Int
    /**
     * Screen width, used as the right edge when flagging drag moves near the edge.
     */
    private var maxWidth = 0
    private var downX = -1f
    private var downY = -1f
    private var downRawX = -1f
    private var downRawY = -1f
    private var lastRawX = -1f
    private var lastRawY = -1f

    /**
     * Fires only if neither slop movement nor UP or CANCEL removed it first; after it runs, moves
     * count as drag moves.
     */
    private val longPressRunnable = Runnable {
        longPressed = true
        dragListener.onDragStart(downX, downY)
    }

    init {
        val vc = ViewConfiguration.get(AppContextHolder.getApplication())
        touchSlop = vc.scaledTouchSlop
        maxWidth = ViewUtils2.getScreenWidth(AppContextHolder.getApplication())
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        event ?: return false

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // x is shifted by the view's left so it is relative to the parent, while y is left
                // as is.
                val x = event.x + (v?.let { it.left } ?: 0)
                val y = event.y
                downX = x
                downY = y
                downRawX = event.rawX
                downRawY = event.rawY
                lastRawX = downRawX
                lastRawY = downRawY
                val startTime = System.currentTimeMillis()
                handler.postDelayed(longPressRunnable, longPressTimeout)
            }
            MotionEvent.ACTION_MOVE -> {
                val x = event.rawX
                val y = event.rawY
                // moveX/moveY are deltas since the previous move; totalMoveX/Y are measured from
                // the down point.
                val moveX = x - lastRawX
                val moveY = y - lastRawY
                lastRawX = x
                lastRawY = y
                val totalMoveX = x - downRawX
                val totalMoveY = y - downRawY

                // The two flags report whether the finger is within TrackConfig.THUMB_WIDTH of the
                // screen's left edge or of maxWidth.
                if (longPressed) {
                    // 长按拖拽
                    dragListener.onDragMove(moveX, moveY,x - TrackConfig.THUMB_WIDTH < 0, x + TrackConfig.THUMB_WIDTH > maxWidth)
                } else {
                    if (!moved) {
                        // Squared distances avoid a square root. Example: a slop of 8 gives 64,
                        // and a move of (6, 6) gives 72, so the gesture counts as moved.
                        if (touchSlop * touchSlop <= totalMoveX * totalMoveX + totalMoveY * totalMoveY) {
                            // 滑动，快速拖拽
                            moved = true
                            handler.removeCallbacks(longPressRunnable)
                        }
                    }
                }
            }
            MotionEvent.ACTION_UP -> {
                // A long press ends the drag; otherwise a touch that never passed the slop is a
                // click.
                if (longPressed) {
                    dragListener.onDragEnd()
                    longPressed = false
                } else {
                    if (!moved) {
                        handler.removeCallbacks(longPressRunnable)
                        clickListener()
                    }
                }
                moved = false
            }
            MotionEvent.ACTION_CANCEL -> {
                if (longPressed) {
                    dragListener.onDragEnd()
                    longPressed = false
                }
                // When moved is set the runnable was already removed, so it only needs removing
                // here otherwise.
                if (!moved) {
                    handler.removeCallbacks(longPressRunnable)
                }
                moved = false
            }
        }

        // Every event is consumed, so the view keeps getting MOVE and UP for this touch.
        return true
    }
}

/*
 * Follows a primary and a secondary touch pointer through a MotionEvent stream and reports pinch
 * gestures to a ScaleListener through begin, scale and end callbacks. onTouchEvent runs a small
 * state machine keyed on inProgress. At each change it stores a baseline copy in prevEvent and
 * calls updateStateByEvent, which copies the current event, recomputes the finger-to-finger
 * vectors and pressures, and clears the cached lengths. getScaleFactor then lazily turns those
 * vectors into the ratio of the current to the previous finger distance. A pointer missing from
 * either event marks the stream invalid, and events are then ignored until the next ACTION_DOWN.
 */
package app.track.gesture

import android.view.MotionEvent
import android.view.View
import com.ss.ugc.android.editor.base.logger.ILog
import kotlin.math.sqrt

/**
 * 多点触控双指有可能先后落到屏幕上、抬起的时机不同，这个判断可能会有问题(1、落从单手指转变为多个手指、2、抬起从多个手指转变为单个手指)
 */
class MultiTouchScaleDetector(private val listener: ScaleListener) {

    /**
     * For each gesture this class calls onScaleBegin, then any number of onScale calls, then
     * onScaleEnd. The Boolean returned by onScaleBegin is not read here.
     */
    interface ScaleListener {
        /**
         * 返回true则用当前事件更新prevEvent
         */
        fun onScale(v: View, detector: MultiTouchScaleDetector): Boolean

        fun onScaleBegin(view: View, detector: MultiTouchScaleDetector): Boolean
        fun onScaleEnd(view: View, detector: MultiTouchScaleDetector)
    }

    /**
     * True from onScaleBegin until the gesture is ended or reset.
     */
    private var inProgress = false

    /**
     * Both are private copies made with MotionEvent.obtain, so this class owns them and must
     * recycle each before replacing or dropping it. prevEvent is the baseline that scale is
     * measured against; currEvent is the last processed event.
     */
    var prevEvent: MotionEvent? = null
    var currEvent: MotionEvent? = null
    /**
     * Vectors from the primary to the secondary pointer, in prevEvent and in the latest event.
     */
    var prevFingerDiffX = 0f
    var prevFingerDiffY = 0f
    var currFingerDiffX = 0f
    var currFingerDiffY = 0f
    /**
     * -1 means "not yet computed for the latest event"; getScaleFactor fills these lazily.
     */
    private var currLen = 0f
    private var prevLen = 0f
    private var scaleFactor = 0f
    /**
     * Each is the sum of both tracked pointers' pressures, compared in ACTION_MOVE to filter
     * unsteady samples.
     */
    var currPressure = 0f
    var prevPressure = 0f
    /**
     * While set, onTouchEvent does nothing and returns false; only reset() clears it.
     */
    private var isInvalid = false
    /**
     * These hold pointer ids, not indices, so they stay valid when pointer indices shift; reset()
     * sets both to -1.
     */
    private var pID = 0 //主要指针
    private var sID = 0 //次要指针

    /**
     * When a third finger lands mid-gesture, this decides whether the old primary or the old
     * secondary id stays primary.
     */
    private var bFirstIsPID = false //前一次按下的是否为主要指针(用于处理前面只有一个按下，突然两个按下，最后一个抬起)
    /**
     * Holds the primary-to-secondary vector of the latest event, the same values as
     * currFingerDiffX/Y; it is zeroed at every update and stays zero if the update finds the
     * stream invalid.
     */
    private val focusDelta = DragPoint()

    fun getFocusDelta(): DragPoint {
        return focusDelta
    }

    /**
     * Cached values are -1 after each update, so lengths are computed once per event. Example:
     * prev diff (30, 40) gives length 50 and curr diff (60, 80) gives 100, so the factor is 2.
     */
    fun getScaleFactor(): Float {
        if (scaleFactor == -1f) {
            if (currLen == -1f) {
                val diffX = currFingerDiffX
                val diffY = currFingerDiffY
                currLen = sqrt(diffX * diffX + diffY * diffY)
            }
            if (prevLen == -1f) {
                val diffX = prevFingerDiffX
                val diffY = prevFingerDiffY
                prevLen = sqrt(diffX * diffX + diffY * diffY)
            }
            scaleFactor = currLen / prevLen
        }
        return scaleFactor
    }

    /**
     * Returns the first index that is neither p2nd nor the current index of pID, or -1 if none
     * exists. Example: three pointers, pID at index 0 and p2nd = 1 gives 2.
     */
    private fun findNewPointerIndex(event: MotionEvent, pID: Int, p2nd: Int): Int {
        val pc = event.pointerCount
        val pIndex = event.findPointerIndex(pID)
        for (index in 0 until pc) {
            if (index != p2nd && index != pIndex) {
                return index
            }
        }
        return -1
    }

    /**
     * Returns true while the stream is valid and false once it has been marked invalid.
     */
    fun onTouchEvent(v: View, event: MotionEvent): Boolean {
        val action = event.actionMasked
        // A new first finger always starts from a clean state, which also clears any earlier
        // invalid flag.
        if (action == MotionEvent.ACTION_DOWN) {
            reset()
        }

        if (!isInvalid) {
            if (!inProgress) {
                // Initial down event for both pointers
                when (action) {
                    MotionEvent.ACTION_DOWN -> {
                        pID = event.getPointerId(0)
                        bFirstIsPID = true
                    }
                    MotionEvent.ACTION_POINTER_DOWN -> {
                        // The same event then goes to updateStateByEvent, so the baseline and
                        // current vectors match and the first scale factor is 1.
                        prevEvent?.recycle()
                        prevEvent = MotionEvent.obtain(event)

                        val p2ndIdx = event.actionIndex
                        val pIndex = event.findPointerIndex(pID)
                        sID = event.getPointerId(p2ndIdx)
                        // If the primary id is not in this event, or the new finger took its
                        // index, the first other index becomes primary.
                        if (pIndex < 0 || pIndex == p2ndIdx) {
                            pID = event.getPointerId(findNewPointerIndex(event, sID, -1))
                        }
                        bFirstIsPID = false
                        updateStateByEvent(v, event)
                        listener.onScaleBegin(v, this)
                        inProgress = true
                    }
                    MotionEvent.ACTION_UP -> reset()
                }
            } else {
                // Transform gesture in progress - attempt to handle it
                when (action) {
                    // A third finger landing ends the running gesture and starts a new one, with
                    // the new finger as secondary.
                    MotionEvent.ACTION_POINTER_DOWN -> {
                        // End current transform gesture
                        listener.onScaleEnd(v, this)
                        // Reset variable fields

                        // Bind behaviour that handles next transformation, initial event should be the event
                        // causing this POINTER_DOWN.
                        val tPID = pID
                        val tSID = sID
                        reset()
                        prevEvent = MotionEvent.obtain(event)

                        // The new primary comes from the old primary when bFirstIsPID is set,
                        // otherwise from the old secondary.
                        pID = if (bFirstIsPID) tPID else tSID
                        val p2ndIdx = event.actionIndex
                        sID = event.getPointerId(p2ndIdx)
                        bFirstIsPID = false
                        val pIndex = event.findPointerIndex(pID)
                        // Falls back to any other pointer when the chosen primary is missing or
                        // equals the new secondary.
                        if (pIndex < 0 || pID == sID) {
                            pID = event.getPointerId(findNewPointerIndex(event, sID, -1))
                        }
                        updateStateByEvent(v, event)

                        listener.onScaleBegin(v, this)
                        inProgress = true
                    }
                    MotionEvent.ACTION_POINTER_UP -> {
                        // pointerCount still includes the finger being lifted, so pc > 2 means at
                        // least two fingers stay down.
                        val pc = event.pointerCount
                        val p2ndIdx = event.actionIndex
                        val pointerId = event.getPointerId(p2ndIdx)
                        var triggerRedo = false
                        if (pc > 2) {
                            // 抬起的是主要或次要指针时，换用剩下的指针重新开始
                            var switched = false
                            // When a tracked finger lifts, another remaining finger takes its role
                            // and the gesture restarts with a new baseline. A finger that is
                            // neither primary nor secondary causes no switch, only a baseline
                            // refresh.
                            when (pointerId) {
                                pID -> {
                                    val index = findNewPointerIndex(event, sID, p2ndIdx)
                                    if (index < 0) {
                                        triggerRedo = true
                                    } else {
                                        listener.onScaleEnd(v, this)
                                        pID = event.getPointerId(index)
                                        bFirstIsPID = true
                                        switched = true
                                    }
                                }
                                sID -> {
                                    val index = findNewPointerIndex(event, pID, p2ndIdx)
                                    if (index < 0) {
                                        triggerRedo = true
                                    } else {
                                        listener.onScaleEnd(v, this)
                                        sID = event.getPointerId(index)
                                        bFirstIsPID = false
                                        switched = true
                                    }
                                }
                            }
                            if (switched) {
                                prevEvent?.recycle()
                                prevEvent = MotionEvent.obtain(event)
                                updateStateByEvent(v, event)
                                listener.onScaleBegin(v, this)
                                inProgress = true
                            }
                            // Re-baselines on this event, so later moves are measured from the
                            // remaining fingers' current positions.
                            prevEvent!!.recycle()
                            prevEvent = MotionEvent.obtain(event)
                            updateStateByEvent(v, event)
                        } else {
                            // With exactly two pointers, lifting either one ends the pinch.
                            triggerRedo = true
                        }
                        // 走redo重新设置初始状态
                        if (triggerRedo) {
                            updateStateByEvent(v, event)
                            // The finger still down is kept and later restored as primary, so the
                            // next POINTER_DOWN pairs it with the new finger.
                            val remainingId = if (pointerId == pID) sID else pID
                            val remainingIndex = event.findPointerIndex(remainingId)
                            event.getX(remainingIndex)
                            event.getY(remainingIndex)
                            listener.onScaleEnd(v, this)
                            reset()
                            pID = remainingId
                            bFirstIsPID = true
                        }
                    }

                    MotionEvent.ACTION_CANCEL -> {
                        // A cancel ends the gesture for the listener before clearing state;
                        // ACTION_UP below only resets.
                        listener.onScaleEnd(v, this)
                        reset()
                    }

                    MotionEvent.ACTION_UP -> {
                        reset()
                    }

                    // Example: prev pressure 1.0 and curr 0.6 gives a ratio of 0.6, not above
                    // 0.67, so onScale is skipped and the baseline is kept.
                    MotionEvent.ACTION_MOVE -> {
                        updateStateByEvent(v, event)
                        // Only accept the event if our relative pressure is within a certain limit - this can help filter shaky data as a
                        // finger is lifted.
                        if ((currPressure / prevPressure > SCALE_FACTOR_THRESHOLD)
                            && listener.onScale(
                                v, this
                            )
                        ) {
                            // The baseline only advances when the listener accepts, so accepted
                            // factors are step-by-step. If the listener returns false, the next
                            // factor is measured from the older baseline and builds up.
                            prevEvent!!.recycle()
                            prevEvent = MotionEvent.obtain(event)
                        }
                    }
                }
            }
            return true
        }
        return false
    }

    /**
     * bFirstIsPID is left unchanged, and callers that need a pointer id restore it after this
     * call.
     */
    private fun reset() {
        prevEvent?.recycle()
        prevEvent = null
        currEvent?.recycle()
        currEvent = null
        inProgress = false
        pID = -1
        sID = -1
        isInvalid = false
    }

    /**
     * Precondition: prevEvent must be set before the call.
     */
    private fun updateStateByEvent(v: View, currentEvent: MotionEvent) {

        currEvent?.recycle()
        currEvent = MotionEvent.obtain(currentEvent)

        currLen = -1f
        prevLen = -1f
        scaleFactor = -1f
        focusDelta.set(0f, 0f)
        val prev = prevEvent!!
        val px0 = prev.findPointerIndex(pID)
        val py0 = prev.findPointerIndex(sID)
        val px1 = currentEvent.findPointerIndex(pID)
        val py1 = currentEvent.findPointerIndex(sID)
        // Both tracked ids must appear in both events; otherwise the pair cannot be measured and
        // the stream is marked invalid.
        if (px0 < 0 || py0 < 0 || px1 < 0 || py1 < 0) {
            isInvalid = true
            ILog.e("ScaleGestureDetector", "Invalid MotionEvent stream detected.")
            if (inProgress) {
                listener.onScaleEnd(v, this)
            }
            return
        }
        val pvx0 = prev.getX(px0)
        val pvy0 = prev.getY(px0)
        val pvx1 = prev.getX(py0)
        val pvy1 = prev.getY(py0)
        val cvx0 = currentEvent.getX(px1)
        val cvy0 = currentEvent.getY(px1)
        val cvx1 = currentEvent.getX(py1)
        val cvy1 = currentEvent.getY(py1)
        // The vector runs from the primary to the secondary pointer, so its length is the distance
        // between the fingers.
        val dx = cvx1 - cvx0
        val dy = cvy1 - cvy0
        focusDelta.set(dx, dy)
        prevFingerDiffX = pvx1 - pvx0
        prevFingerDiffY = pvy1 - pvy0
        currFingerDiffX = dx
        currFingerDiffY = dy

        val dt1 = currentEvent.eventTime
        val dt0 = prev.eventTime
        // Pressures of both fingers are summed, so the ACTION_MOVE ratio compares total pressure
        // between the baseline and the current event.
        val e1 = currentEvent.getPressure(px1) + currentEvent.getPressure(py1)
        currPressure = e1
        val e0 = prev.getPressure(px0) + prev.getPressure(py0)
        prevPressure = e0
    }

    companion object {
        /**
         * A move is handled only when the current/previous pressure ratio is strictly above this
         * value.
         */
        private val SCALE_FACTOR_THRESHOLD = 0.67f
    }
}

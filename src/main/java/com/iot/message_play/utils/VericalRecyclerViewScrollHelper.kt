/*
 * Drives a vertical RecyclerView so that a chosen adapter position, at a chosen fraction of its
 * height, lines up with an anchor line topOffset pixels below the top, and reports taps and long
 * presses. The constructor installs the layout manager, an item decoration that pads the list ends
 * so the first and last items can reach that line, a scroll listener and a touch listener that
 * never intercepts. scrollToPositionWithOffset scrolls at once when the target child is laid out.
 * Otherwise it scrolls toward the target and leaves pendingScrollMode set, and onScrolled finishes
 * the alignment once the child appears. Long presses go through HelperHandler after a delay, and
 * both gestures reach the caller through DragListener.
 */
package com.iot.message_play.utils

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.os.Handler
import android.os.Message
import android.util.TypedValue
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.iot.message_play.R
import com.mm.android.mobilecommon.utils.LogUtils
import java.lang.ref.WeakReference
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

class VericalRecyclerViewScrollHelper(private val recyclerView: RecyclerView, var topOffset: Int) {

    /**
     * Gap in pixels added above and below every item except at the outer edges of the list.
     */
    private val twoDp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, recyclerView.context.resources.displayMetrics).toInt()
    private var layoutManager = LinearLayoutManager(recyclerView.context, RecyclerView.VERTICAL, false)
    private val handler: HelperHandler = HelperHandler(this)
    /**
     * Item under the anchor line, and how far down that item the line falls as a fraction of its
     * height; onScrolled refreshes both only while no programmatic scroll is pending.
     */
    private var pendingPosition = 0
    private var scrollOffset: Double = 0.0
    /**
     * Target kept between scrollToPositionWithOffset and the onScrolled callback that completes a
     * pending scroll; targetOffset is already clamped to 0..1.
     */
    private var targetPosition = 0
    private var targetOffset: Double = 0.0
    /**
     * 0: none, 1: smooth, 2: instant
     */
    private var pendingScrollMode = 0

    init {
        recyclerView.layoutManager = layoutManager
        // The drag tag starts false; HelperHandler switches it to true on a long press and
        // notifies only while it is false, so later long presses stay silent until the tag is set
        // back to false.
        recyclerView.setTag(R.id.tag_key_play_drag, false)
        recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)
                val currentPosition = parent.getChildAdapterPosition(view)
                // Example: with a height of 1000 and topOffset 200, the first item gets 200 above
                // it and the last gets 800 below it, so the first item's top rests on the line at
                // the start and the last item's bottom can rise to the line at the end.
                val top = if (currentPosition == 0) topOffset else twoDp
                val bottom = if (currentPosition == state.itemCount - 1) parent.height - topOffset else twoDp
                LogUtils.log("RecyclerViewScrollHelper", "top:$top bottom:$bottom  ${parent.height}")
                outRect.set(0, top, 0, bottom)
            }

            override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
                super.onDraw(c, parent, state)
                c.drawColor(Color.TRANSPARENT)
            }
        })
        recyclerView.itemAnimator = DefaultItemAnimator()
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {}

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
                // Walking from the last child upward, the first child whose top is at or above the
                // anchor is the one the line crosses. Example: anchor 200, child top 150 and
                // height 100 give scrollOffset 0.5.
                if (pendingScrollMode == 0) {
                    val anchorY = topOffset
                    val visibleCount = recyclerView.childCount
                    for (i in visibleCount - 1 downTo 0) {
                        val childView = recyclerView.getChildAt(i)
                        if (childView.top <= anchorY) {
                            pendingPosition = firstVisibleItem + i
                            scrollOffset =
                                (anchorY - childView.top.toDouble()) / childView.height
                            break
                        }
                    }
                }
                if (this@VericalRecyclerViewScrollHelper.pendingScrollMode != 0) {
                    val mode: Int = this@VericalRecyclerViewScrollHelper.pendingScrollMode
                    // The target is looked up by its index among the children. It is null when the
                    // target is still off screen, and then the pending scroll waits for a later frame.
                    val childView = this@VericalRecyclerViewScrollHelper.recyclerView.getChildAt(targetPosition - firstVisibleItem)
                    if (childView != null) {
                        // The mode is cleared before scrolling so that the onScrolled calls caused
                        // by this correction do not apply it again.
                        this@VericalRecyclerViewScrollHelper.pendingScrollMode = 0
                        val childTop = childView.top
                        val childBottom = childView.bottom
                        val itemHeight = childView.height
                        val screenHeight: Int = layoutManager.height
                        // Example: childTop 600, height 100, targetOffset 0.25 and topOffset 200
                        // give 425, a scroll of 425 pixels that puts the item's quarter point on
                        // the line. Unlike the direct path in scrollToPositionWithOffset, no
                        // divider height is added here.
                        val scrollDistance = childTop + itemHeight * targetOffset - topOffset
                        LogUtils.log("110664------------2---", "left>" + childTop + ",right>" + childBottom + ", itemWidth>" + itemHeight
                                + ",screenWidth>" + screenHeight/2 + ", x>" + scrollDistance)
                        if (mode == 1) {
                            recyclerView.smoothScrollBy(0, scrollDistance.toInt())
                        } else {
                            recyclerView.scrollBy(0, scrollDistance.toInt())
                        }
                    }
                }
            }
        })
        recyclerView.addOnItemTouchListener(object : RecyclerView.SimpleOnItemTouchListener() {
            // Per-gesture state; the slop and fling limits are read once from ViewConfiguration in
            // the init block below.
            private var touchDownTime: Long = 0
            private var velocityTracker: VelocityTracker? = null
            private var downX = 0f
            private var downY = 0f
            private var touchSlop = 0
            private var minFlingVelocity = 0
            private var maxFlingVelocity = 0

            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                when (e.actionMasked) {
                    MotionEvent.ACTION_DOWN -> {
                        // isDragging stays true from finger down until up or cancel.
                        isDragging = true
                        touchDownTime = System.currentTimeMillis()
                        downX = e.x
                        downY = e.y
                        if (velocityTracker == null) {
                            velocityTracker = VelocityTracker.obtain()
                        } else {
                            velocityTracker!!.clear()
                        }
                        velocityTracker?.addMovement(e)
                        // 按下超过一定的时间，才响应长按
                        handler.sendMessageDelayed(handler.obtainMessage(MSG_LONG_PRESS, rv), 120)
                    }
                    // Moves only feed the velocity tracker; the pending long-press message is
                    // removed only on up or cancel, so a finger held past 120 ms fires it even if
                    // it has moved.
                    MotionEvent.ACTION_MOVE -> {
                        velocityTracker?.addMovement(e)
                    }
                    MotionEvent.ACTION_UP -> {
                        velocityTracker?.let {
                            velocityTracker?.addMovement(e)
                            // Velocity is in pixels per second, capped at the system's maximum
                            // fling speed.
                            velocityTracker?.computeCurrentVelocity(1000, maxFlingVelocity.toFloat())
                        }
                        isDragging = false
                        handler.removeMessages(MSG_LONG_PRESS)
                        // A gesture counts as a tap only if it stayed within touchSlop on both
                        // axes and its vertical speed is below the minimum fling speed.
                        if ((abs(downX - e.x) > touchSlop || abs(downY - e.y) > touchSlop ||
                                        abs(velocityTracker?.yVelocity ?: 0f) >= minFlingVelocity)) {
                            // 去除误触
                        } else {
                            handler.removeMessages(MSG_LONG_PRESS)
                            // The tapped item is found by hit-testing each child's bounds against
                            // the up position; a point on a border or in the gap between items
                            // matches no child and reports nothing.
                            for (i in 0 until rv.childCount) {
                                val childView = rv.getChildAt(i)
                                if (childView.left < e.x && childView.right > e.x
                                        && childView.top < e.y && childView.bottom > e.y) {
                                    val position = rv.getChildLayoutPosition(childView)
                                    dragListener?.onItemClick(rv, position)
                                    break
                                }
                            }
                        }
                        velocityTracker?.recycle()
                        velocityTracker = null
                    }
                    MotionEvent.ACTION_CANCEL -> {
                        handler.removeMessages(MSG_LONG_PRESS)
                        velocityTracker?.recycle()
                        velocityTracker = null
                        isDragging = false
                    }
                }
                // Returning false leaves every gesture with the RecyclerView, so its own scrolling
                // and flinging work unchanged.
                return false
            }

            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}

            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}

            init {
                val configuration = ViewConfiguration.get(recyclerView.context)
                touchSlop = configuration.scaledTouchSlop
                minFlingVelocity = configuration.scaledMinimumFlingVelocity
                maxFlingVelocity = configuration.scaledMaximumFlingVelocity
            }
        })
    }

    /**
     * Set by the touch listener; callers can read it to know whether a finger is currently down on
     * the list.
     */
    var isDragging = false
    private var dragListener: DragListener? = null

    fun setDragListener(dragListener: DragListener) {
        this.dragListener = dragListener
    }

    interface DragListener {
        fun onLongPress()

        fun onItemClick(rv: RecyclerView, position: Int)
    }

    /**
     * Any running scroll is stopped first, and then negative positions are ignored. Offset is
     * clamped to 0..1, so 1.5 becomes 1.0, the item's bottom edge. The 1 dp divider is added only
     * when ignoreDivider is false, and only when the target child is already laid out.
     */
    fun scrollToPositionWithOffset(position: Int, offset: Double, smooth: Boolean, ignoreDivider: Boolean = true) {
        recyclerView.stopScroll()
        if (position < 0) return
        val logicOffset = min(max(offset, 0.0), 1.0)
        targetPosition = position
        targetOffset = logicOffset
        val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
        val childView = recyclerView.getChildAt(position - firstVisibleItem)
        LogUtils.log("RecyclerViewScrollHelper", "smooth:$smooth, position:$position, offset:$logicOffset" +
                ", firstVisibleItem:$firstVisibleItem, childView:$childView")
        val dividerHeight =
            if (ignoreDivider) 0
            else TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, recyclerView.context.resources.displayMetrics)
                .toInt()
        if (childView != null) {
            pendingScrollMode = 0
            // Example: child top 400, height 200, offset 0.5, topOffset 100 and no divider give y
            // = 400 + 100 - 100 = 400.
            val logicPosition = childView.top + (childView.height * targetOffset).toInt()
            val y = logicPosition - topOffset + dividerHeight
            LogUtils.log("110664------------", childView.top.toString() + " +   " + childView.height
                    + " " + targetOffset + " " + topOffset + " " + dividerHeight + "  " + y)

            if (smooth) {
                recyclerView.smoothScrollBy(0, y)
            } else {
                recyclerView.scrollBy(0, y)
            }
        } else {
            // The child is not laid out, so this scroll only brings the target on screen; the
            // onScrolled listener aligns it once getChildAt finds it.
            pendingScrollMode = if (smooth) 1 else 2
            if (smooth) {
                recyclerView.smoothScrollToPosition(targetPosition)
            } else {
                recyclerView.scrollToPosition(targetPosition)
            }
        }
    }

    companion object {
        const val MSG_LONG_PRESS = 2
    }

    /**
     * The handler is bound to the looper of the thread that constructs the helper, and it holds
     * the helper weakly so that queued long-press messages do not keep it alive.
     */
    class HelperHandler(helper: VericalRecyclerViewScrollHelper) : Handler() {

        private val helperRef = WeakReference(helper)

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // helper 已被回收则不处理
            val helper = helperRef.get() ?: return
            when (msg.what) {
                MSG_LONG_PRESS -> {
                    // 长按开始拖拽
                    val recyclerView = msg.obj as RecyclerView
                    // msg.obj is the RecyclerView posted on finger down, and the cast expects the
                    // tag set in init to be present.
                    if (!(recyclerView.getTag(R.id.tag_key_play_drag) as Boolean)) {
                        recyclerView.setTag(R.id.tag_key_play_drag, true)
                        helperRef.get()?.dragListener?.onLongPress()
                    }
                }
            }
        }

    }

}

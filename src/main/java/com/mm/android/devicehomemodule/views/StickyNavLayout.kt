/*
 * Builds a collapsible-header container that coordinates a header, a search bar, an indicator
 * strip and a paged content area through nested scrolling. A vertical drag from a nested child
 * first shrinks or grows the header by relaying out its bottom edge. Once the edge reaches the
 * search bar's top, the container itself scrolls through scrollY. When the drag stops, one of two
 * ValueAnimators settles either the edge or the scroll to a rest point. Every change is reported
 * to the OnScrollListeners and the single ScrollChangedListener. Children are found by id after
 * inflation, and heights are cached in onSizeChanged.
 */
package com.mm.android.devicehomemodule.views

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.Interpolator
import android.widget.OverScroller
import android.widget.RelativeLayout
import androidx.core.view.NestedScrollingParent2
import com.mm.android.devicehomemodule.R
import com.mm.android.mobilecommon.utils.LogUtils
import kotlin.math.abs
import kotlin.math.roundToInt

class StickyNavLayout(context: Context, attrs: AttributeSet) : RelativeLayout(context, attrs), NestedScrollingParent2 {
    /**
     * True when the header's bottom minus its top equals the cached header height, meaning the
     * header is laid out at full height; recomputed on every layoutContent call.
     */
    private var isPinned = false
    /**
     * True once scrollY is at least header height minus search bar height.
     */
    private var isFullyScrolled = false

    companion object {
        const val TAG = "StickyNavLayout"
    }

    private val listeners = ArrayList<OnScrollListener>()
    private lateinit var mTopView: ViewGroup
    private var topViewHeight = 0
    private lateinit var mIndicatorView: ViewGroup
    private lateinit var mViewPager: ViewGroup
    private lateinit var mSearchView: ViewGroup
    private var searchViewHeight = 0
    /**
     * Last bottom edge given to layoutContent; onLayout reapplies it so a normal layout pass keeps
     * the header at its current size.
     */
    private var currentOffset: Int = 0
    private val scroller: OverScroller = OverScroller(context)
    private var scrollAnimator: ValueAnimator? = null
    private var offsetAnimator: ValueAnimator? = null
    private var interpolator: Interpolator? = null
    private var scrollChangedListener:ScrollChangedListener? = null
    /**
     * Read only in onStartNestedScroll; while false no nested scroll is accepted, so drags neither
     * resize the header nor scroll the container.
     */
    private var canScroll = true

    override fun onStartNestedScroll(child: View, target: View, axes: Int, type: Int): Boolean {
        // Accepts scrolls from any child except the indicator strip, unless the axes value is
        // exactly horizontal.
        if (mIndicatorView != child && axes != View.SCROLL_AXIS_HORIZONTAL) {
            LogUtils.debug(TAG, "onStartNestedScroll canScroll:${canScroll}")
            return canScroll
        }
        return false
    }

    override fun onNestedScrollAccepted(child: View, target: View, axes: Int, type: Int) {
        LogUtils.debug(TAG, "onNestedScrollAccepted")
    }

    override fun onStopNestedScroll(target: View, type: Int) {
        LogUtils.debug(TAG, "onStopNestedScroll $type")
        // The indicator sits at the header's bottom edge, so this is how far that edge lies below
        // the search bar's top; zero or less means the header is collapsed onto the search bar.
        val offset = mIndicatorView.top - mSearchView.top
        if (offset <= 0) {
            val tempHeight = topViewHeight - searchViewHeight
            // With header 300 and search bar 100, a scrollY above 100 settles to the fully
            // scrolled end, otherwise back to zero; scrollY is also what computeSettleDuration
            // receives as its velocity.
            val fully = scrollY > tempHeight / 2
            animateSettle(computeSettleDuration(scrollY.toFloat()), fully)
        } else if (offset < searchViewHeight / 2) {
            // Less than half a search bar height below it, the edge animates to header minus
            // search height; larger offsets animate back to the full header height.
            animateOffset(mTopView.bottom, topViewHeight - searchViewHeight)
        } else {
            animateOffset(mTopView.bottom, topViewHeight)
        }
    }

    override fun onNestedScroll(target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, type: Int) {
        LogUtils.debug(TAG, "onNestedScrollAccepted")
    }

    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) {
        // While the child can still scroll toward its top it handles the drag itself; the header
        // only moves once the child's content is at its top.
        val canScroller = target.canScrollVertically(-1)
        LogUtils.debug(TAG, "onNestedPreScroll dy:${dy} canScroller:${canScroller}")
        if (canScroller) {
            return
        }
        // A new drag takes over from any settle animation still running, so an animator does not
        // keep moving views under the finger.
        offsetAnimator?.cancel()
        scrollAnimator?.cancel()
        var top = mTopView.bottom
        var scrollP = scrollY
        var scroll = true
        // The header is resized only while the container is unscrolled; a positive dy moves the
        // edge up and shrinks it.
        if (scrollP <= 0) {
            top -= dy
            when {
                // Shrinking past the search bar's top clamps the edge there and lets dy go on to
                // scroll the container.
                top < mSearchView.top -> {
                    top = mSearchView.top
                    scroll = true
                    LogUtils.debug(TAG, "onNestedPreScroll----1")
                }
                // Inside the header's range the whole dy goes to the resize and the container does
                // not scroll. Example: search top 100, header 300, bottom 250 and dy 30 give 220,
                // so all 30 pixels are consumed here.
                top <= topViewHeight -> {
                    scroll = false
                    consumed[1] = dy
                    LogUtils.debug(TAG, "onNestedPreScroll----3")
                }
                else -> {
                    // Growing beyond the header height clamps the edge to one search bar height
                    // below the search bar's top.
                    top = mSearchView.top + searchViewHeight
                    scroll = true
                    LogUtils.debug(TAG, "onNestedPreScroll----2")
                }
            }
            layoutContent(top)
        }
        if (!scroll) {
            return
        }
        // Scrolling up is allowed only while scrollY is below header minus search height,
        // scrolling down whenever scrollY is non-negative; scrollTo clamps the result, yet the
        // full dy is still reported as consumed.
        var hasScrolled = (dy > 0 && scrollP < topViewHeight - searchViewHeight)
        if (dy < 0 && scrollP >= 0) {
            hasScrolled = true
        }
        if (hasScrolled) {
            scrollBy(0, dy)
            consumed[1] = dy
        }
        scrollP = scrollY
        // Listeners are notified on every pre-scroll that reaches this point, even when scrollY
        // did not change.
        isFullyScrolled = scrollP >= topViewHeight - searchViewHeight
        listeners.forEach {
            it.onFullyScrolled(isFullyScrolled)
        }
        scrollChangedListener?.onScrollStateChanged(isFullyScrolled, isPinned)
        scrollChangedListener?.onTopReached(scrollY >= topViewHeight - searchViewHeight)
    }

    override fun onNestedFling(target: View, velocityX: Float, velocityY: Float, consumed: Boolean): Boolean {
        LogUtils.debug(TAG, "onNestedFling $target  $velocityY  $consumed")
        return false
    }

    override fun onNestedPreFling(target: View, velocityX: Float, velocityY: Float): Boolean {
        LogUtils.debug(TAG, "onNestedPreFling velocityY:${velocityY}  ${target.canScrollVertically(-1)}  ${target.canScrollVertically(1)}")
        // Consumes the fling when the child is already at its edge in the fling's direction
        // (negative velocity means toward its top); otherwise the child flings normally.
        if (velocityY < 0) {
            if (!target.canScrollVertically(-1)) {
                return true
            }
        } else {
            if (!target.canScrollVertically(1)) {
                return true
            }
        }
        return false
    }

    override fun getNestedScrollAxes(): Int {
        LogUtils.info(TAG, "getNestedScrollAxes")
        return 2
    }

    fun setCanScroll(canScroll:Boolean) {
        this.canScroll = canScroll
    }

    /**
     *
     * 获取滑动到指定位置的滑动动画执行的时间
     */
    private fun computeSettleDuration(velocity: Float): Int {
        // The sign of the velocity argument picks the distance: positive measures what remains to
        // the header height, otherwise the distance is scrollY itself.
        val topHeight = mTopView.height
        val distance: Int
        distance = if (velocity > 0) {
            abs(topHeight - scrollY)
        } else {
            // This reduces to abs(scrollY).
            abs(topHeight - (topHeight - scrollY))
        }

        val velocity = abs(velocity)
        val duration: Int
        duration = if (velocity > 0) {
            // Distance over speed in seconds, times 1000 for milliseconds, then tripled. Example:
            // header 300 and scrollY 150 passed as velocity give distance 150 and 3 * 1000 = 3000
            // ms.
            3 * (1000 * (distance / velocity)).roundToInt() //乘3，调慢滚动动画
        } else {
            // With zero velocity the duration is 150 ms plus a share proportional to distance over
            // this view's height; a distance of 0 gives 150 ms.
            val distanceRatio = distance.toFloat() / height
            ((distanceRatio + 1) * 150).toInt()
        }
        return duration
    }

    /**
     * 平滑地将内容移动到新位置
     */
    private fun animateOffset(start: Int, offset: Int) {
        ensureOffsetAnimator()
        offsetAnimator?.setIntValues(start, offset)
        offsetAnimator?.start()
    }

    private fun ensureOffsetAnimator() {
        // Created once and reused; its update listener feeds each animated value into
        // layoutContent as the header's new bottom edge, and reuse cancels any run still in
        // progress.
        if (offsetAnimator == null) {
            offsetAnimator = ValueAnimator()
            offsetAnimator?.addUpdateListener {
                val value = it.animatedValue as Int
                layoutContent(value)
            }
        } else {
            offsetAnimator?.cancel()
        }
    }

    /**
     * 布局内容
     */
    private fun layoutContent(bottom: Int) {
        isPinned = bottom - mTopView.top == topViewHeight
        listeners.forEach { listener ->
            listener.onPinned(isPinned)
        }
        scrollChangedListener?.onScrollStateChanged(isFullyScrolled, isPinned)
        // Remembered so onLayout can restore the same positions.
        currentOffset = bottom
        //Layout头部区域
        mTopView.layout(
            mTopView.left,
            mTopView.top,
            mTopView.right,
            bottom
        )

        //Layout指示区域
        mIndicatorView.layout(
            mIndicatorView.left,
            bottom,
            mIndicatorView.right,
            bottom + mIndicatorView.measuredHeight
        )
        LogUtils.debug(TAG,
            "bottom:" + bottom + "  top:" + mTopView.top + "  mTopViewHeight:" + topViewHeight
        )

        //Layout子View
        mViewPager.layout(
            mViewPager.left,
            bottom + mIndicatorView.measuredHeight,
            mViewPager.right,
            bottom + mIndicatorView.measuredHeight + mViewPager.measuredHeight
        )
    }


    /**
     * 执行滚动动画
     */
    private fun animateSettle(duration: Int, fullyScroll: Boolean) {
        val startScrollY = scrollY
        val logoHeight = mTopView.height
        // Both outcomes share one animator and differ only in the target: the header view's
        // current height or zero.
        val finalY = if (fullyScroll) {
            logoHeight
        } else {
            0
        }
        ensureScrollAnimator()
        if (fullyScroll) {
            scrollAnimator?.setIntValues(startScrollY, finalY)
            scrollAnimator?.start()
        } else {
            scrollAnimator?.setIntValues(startScrollY, finalY)
            scrollAnimator?.start()
        }
    }

    private fun ensureScrollAnimator() {
        if (scrollAnimator == null) {
            scrollAnimator = ValueAnimator()
            scrollAnimator?.interpolator = interpolator
            // Each frame scrolls the container and reports the fully scrolled state; scrollTo
            // clamps the value, so a target past the header height stops there.
            scrollAnimator?.addUpdateListener {
                val animatedValue = it.animatedValue
                if (animatedValue is Int) {
                    scrollTo(0, animatedValue)
                    isFullyScrolled = scrollY >= topViewHeight - searchViewHeight
                    listeners.forEach { listener -> listener.onFullyScrolled(isFullyScrolled) }
                    scrollChangedListener?.onScrollStateChanged(isFullyScrolled, isPinned)
                    scrollChangedListener?.onTopReached(isFullyScrolled)
                }
            }
        } else {
            scrollAnimator?.cancel()
        }
    }


    override fun onFinishInflate() {
        super.onFinishInflate()
        mTopView = findViewById(R.id.device_head_view)
        mSearchView = findViewById(R.id.search_layout)
        mIndicatorView = findViewById(R.id.channel_group_indicator)
        mViewPager = findViewById(R.id.group_channels_layout)
        // Deferred through post because topViewHeight and searchViewHeight are still 0 until
        // onSizeChanged runs; the header then starts with its bottom at header minus search
        // height.
        mTopView.post {
            layoutContent(topViewHeight - searchViewHeight)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Header and search bar are measured at their natural heights with an unspecified height
        // spec.
        mTopView.measure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        mSearchView.measure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        val height = MeasureSpec.getSize(heightMeasureSpec)
        // The container grows by both views' heights so content below the header can fill the view
        // once the header scrolls away. Example: given 1000, header 300 and search bar 100 give
        // 1400, keeping the parent's mode.
        val totalHeight = height + mTopView.measuredHeight + mSearchView.measuredHeight
        super.onMeasure(
            widthMeasureSpec,
            MeasureSpec.makeMeasureSpec(totalHeight, MeasureSpec.getMode(heightMeasureSpec))
        )
        LogUtils.debug(
            TAG,
            "onMeasure----------" + mTopView.measuredHeight +
                    "  " + mTopView.getHeight() +
                    "  " + totalHeight +
                    "  " + mIndicatorView.getHeight() +
                    "  " + mIndicatorView.measuredHeight
        )
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        LogUtils.debug(TAG,
            "onLayout " + l + " " + t + " " + r + " " + b + " " + mTopView.height + " " + mTopView.bottom
        )
        // RelativeLayout places the children by its own rules first; this then moves the header
        // edge, indicator and pager back to the saved offset.
        layoutContent(currentOffset)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Cached from the measure pass; the clamps and thresholds in the scroll, settle and layout
        // code read these two values.
        topViewHeight = mTopView.measuredHeight
        searchViewHeight = mSearchView.measuredHeight
    }

    override fun scrollTo(x: Int, y: Int) {
        var scrollY = y
        // Any OverScroller motion is stopped when the current scroll sits at either rest point,
        // zero or header minus search height.
        if (this.scrollY == 0 || this.scrollY == topViewHeight - searchViewHeight) {
            scroller.forceFinished(true)
            scroller.abortAnimation()
        }
        // Clamps to between zero and the header height. Example: with header 300, y 350 becomes
        // 300 and y -20 becomes 0.
        if (scrollY < 0) {
            scrollY = 0
        }
        if (scrollY > topViewHeight) {
            scrollY = topViewHeight
        }
        // Skips super when the clamped value is unchanged, so no redundant scroll change is
        // dispatched.
        if (scrollY != this.scrollY) {
            super.scrollTo(x, scrollY)
        }
    }

    override fun computeScroll() {
        // Advances the OverScroller, applies its position through the clamped scrollTo and
        // invalidates to request the next frame.
        if (scroller.computeScrollOffset()) {
            scrollTo(0, scroller.currY)
            invalidate()
        }
    }

    fun addOnScrollListener(listener: OnScrollListener) {
        listeners.add(listener)
    }

    fun setScrollChangedListener(changedListener:ScrollChangedListener) {
        scrollChangedListener = changedListener
    }

    interface ScrollChangedListener {
        fun onTopReached(isTop:Boolean)
        fun onScrollStateChanged(isFullyScrolled:Boolean, isPinned:Boolean)
    }
}

/**
 * A page under the sticky header (GroupChannelsLayout's group pages): told when the header has
 * scrolled fully away and when it is pinned at its full height.
 */
interface OnScrollListener {
    /**
     * Called with whether scrollY is at least header height minus search bar height, after each
     * pre-scroll and on each settle animation frame.
     */
    fun onFullyScrolled(isFullyScrolled: Boolean)
    /**
     * Called on every layoutContent with whether the header is at full height.
     */
    fun onPinned(isPinned: Boolean)
}

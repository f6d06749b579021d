/*
 * Defines a full-size overlay that holds a single guide view made by a subclass. It scales that
 * view in beside a target rectangle. Each constructor asks the subclass for the view and adds it
 * at wrap-content size. postLayout defers placement until the guide view has been laid out.
 * layoutGuide then turns the target edges and the subclass gravity into a size and margins, and
 * replays a shared scale animation. cancelAnimation drops that animation so the next placement
 * builds a new one.
 */
package com.mm.android.iot_play_module.ui.guide

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout

import androidx.core.view.GravityCompat

import com.mm.android.mobilecommon.utils.ViewUtils2

abstract class GuideLayout : FrameLayout {
    private val bounds = Rect()
    private var guideView: View? = null
    private var animatorSet: AnimatorSet? = null

    constructor(context: Context) : super(context) {
        addGuideView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        addGuideView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        addGuideView(context)
    }

    /**
     * Returns the guide view rather than the real root, so subclasses look up their own buttons
     * through rootView.
     */
    override fun getRootView(): View? {
        return guideView
    }

    abstract fun createGuideView(context: Context): View?

    fun addGuideView(context: Context) {
        // Called from the base constructors, so createGuideView runs before any subclass field
        // initializers.
        guideView = createGuideView(context)
        if (guideView != null) {
            addView(guideView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        }
    }

    abstract fun setDismissClickListener(listener: OnClickListener)

    /**
     * The guide's bottom edge always lines up with the target's bottom. Gravity is compared with
     * ==, so any value other than exactly END or START takes the full-screen-width branch.
     */
    private fun layoutGuide(right: Int, bottom: Int, left: Int) {
        if (gravity == GravityCompat.END) {
            // Example: END with target right=1000, bottom=500 and a 400x200 guide gives bounds
            // (600, 300, 1000, 500), so the margins become left 600 and top 300.
            bounds[right - guideView!!.width, bottom - guideView!!.height, right] = bottom
        } else if (gravity == GravityCompat.START) {
            bounds[left, bottom - guideView!!.height, guideView!!.width + left] = bottom
        } else {
            val width = resources.displayMetrics.widthPixels
            // Spans the whole display width, starting at x = 0.
            bounds[0, bottom - guideView!!.height, width] = bottom
        }
        val params: ViewGroup.LayoutParams = guideView!!.layoutParams
        params.width = bounds.width()
        params.height = bounds.height()
        if (gravity == GravityCompat.END) {
            if (params is MarginLayoutParams) {
                params.leftMargin = bounds.left
                params.topMargin = bounds.top
            }
        } else if (gravity == GravityCompat.START) {
            if (params is MarginLayoutParams) {
                params.leftMargin = bounds.left
                // For START, the right margin is whatever screen width is left over beside the
                // guide's own width.
                params.rightMargin = ViewUtils2.getScreenWidth(context) - guideView!!.width
                params.topMargin = bounds.top
            }
        } else {
            if (params is MarginLayoutParams) {
                params.leftMargin = bounds.left
                params.topMargin = bounds.top
            }
        }
        guideView!!.layoutParams = params
        // The animator is built once and then restarted on each layout. Each run scales the view
        // from 0 to 1 over 500 ms with a decelerating curve.
        if (animatorSet == null) {
            animatorSet = AnimatorSet()
            val scaleX = ObjectAnimator.ofFloat(guideView, View.SCALE_X, 0f, 1f)
            val scaleY = ObjectAnimator.ofFloat(guideView, View.SCALE_Y, 0f, 1f)
            animatorSet!!.setDuration(500).interpolator = DecelerateInterpolator()
            animatorSet!!.play(scaleX).with(scaleY)
            animatorSet!!.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {}
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
        }
        animatorSet!!.start()
    }

    /**
     * Setting the field to null makes the next layoutGuide build a fresh animator.
     */
    fun cancelAnimation() {
        animatorSet?.let {
            it.removeAllListeners()
            it.cancel()
            animatorSet = null
        }
    }

    abstract val gravity: Int

    /**
     * Posting to the guide view waits until it has a measured width and height. The top value is
     * not used.
     */
    fun postLayout(left: Int, top: Int, right: Int, bottom: Int) {
        guideView?.post { layoutGuide(right, bottom, left) }
    }

}

/*
 * Base for panels that slide in from the right over the fragment's popup_layout container. The
 * constructor inflates the subclass layout as contentView and a shared frame as animView, leaving
 * both unattached. show3 runs onBeforeShow and bindViews, puts contentView inside animView's
 * pop_container and animView inside the root, and starts the slide-in 200 ms later. dismiss runs
 * onBeforeDismiss and slides animView out, detaching both views when the animation ends.
 * Subclasses supply titleRes and may override the hooks, bindViews and onClick.
 */
package com.mm.android.iot_play_module.triple.plugin

import android.animation.Animator
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.mm.android.iot_play_module.R
import com.mm.android.mobilecommon.animation.AnimationHelper
import com.mm.android.mobilecommon.utils.LogUtils
import com.mm.android.mobilecommon.utils.ViewUtils2
import com.mm.base.play_commponent.base.BasePlayPlugin
import java.util.Observable

abstract class RightOutBasePopup(
    private val context: BasePlayPlugin<*, *>,
    private val layoutResId: Int
) : Observable(), View.OnClickListener {

    private val TAG = "LiveRightOutBasePop"

    private var rootView: ViewGroup? = null
    protected val contentView: View
    protected val animView: View

    init {
        // This is null when the fragment has no view yet, and then show3 does nothing.
        rootView =
            context.getFragment().view?.findViewById(R.id.popup_layout)
        // Passing rootView with attachToRoot false gives the inflated views layout params for that
        // parent without adding them to it.
        contentView = context.getFragment().layoutInflater.inflate(
            layoutResId,
            rootView,
            false
        )
        animView = context.getFragment().layoutInflater.inflate(
            R.layout.triple_play_common_pop_right_out_anim_layout,
            rootView,
            false
        )
    }

    open fun onBeforeShow() = Unit
    open fun onBeforeDismiss() = Unit

    /**
     * 动画结束后把contentView 从animView 中移除
     * 并把animView 从rootView 中移除
     */
    fun animateOut(v: View) {
        // Slides from the resting position to one animView width to the right over 500 ms.
        AnimationHelper.animateTranslationX(
            v,
            0,
            animView.width,
            500,
            object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    animView.findViewById<FrameLayout?>(R.id.pop_container)?.removeView(contentView)
                    // animView is removed only while it still has a parent.
                    if (animView.parent != null) {
                        rootView?.removeView(animView)
                    }
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
    }

    fun dismiss() {
        onBeforeDismiss()
        animateOut(animView)
    }

    fun animateIn(v: View) {
        LogUtils.debug(TAG, "animStartIn,cloudLayout.width == " + ViewUtils2.getScreenWidth(context.getFragment().context))
        // Starts one screen width to the right and moves to 0 over 400 ms. The views become
        // visible only in the start callback, after show3 has hidden animView.
        AnimationHelper.animateTranslationX(
            v,
            ViewUtils2.getScreenWidth(context.getFragment().context),
            0,
            400,
            object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    animView.visibility = View.VISIBLE
                    contentView.visibility = View.VISIBLE

                }

                override fun onAnimationEnd(animation: Animator) {

                }

                override fun onAnimationRepeat(animation: Animator) {

                }

                override fun onAnimationCancel(animation: Animator) {

                }
            })
    }


    /**
     * Runs on every show3, so the back listener and the title are set again each time.
     */
    open fun bindViews() {
        //回退按钮
        animView.findViewById<ImageView>(R.id.pop_iv_back).setOnClickListener(this)

        animView.findViewById<TextView>(R.id.pop_tv_title).setText(titleRes)

    }

    abstract val titleRes: Int

    fun show3() {
        onBeforeShow()
        bindViews()
        // The whole show is skipped when the root is missing or not yet attached to a window.
        rootView?.takeIf { it.isAttachedToWindow }?.let {
            LogUtils.debug(TAG, "LiveRightOutBasePop is added")
            val params = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            // Removing before adding lets show3 run again, because a view that still has a parent
            // cannot be added to another one.
            animView.findViewById<FrameLayout?>(R.id.pop_container)?.removeView(contentView)
            animView.findViewById<FrameLayout?>(R.id.pop_container)?.addView(contentView, params)
            val params0 = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            it.removeView(animView)
            it.addView(animView, params0)
            LogUtils.debug(TAG, "LiveRightOutBasePop add finished")
            // animView stays hidden until animateIn's start callback, so the panel does not appear
            // at its final spot before sliding in.
            animView.visibility = View.GONE
            animView.postDelayed({
                animateIn(animView)
            }, 200)


        }


    }


    /**
     * Handles only the back button set up in bindViews. A subclass that overrides this replaces
     * that handling unless it calls super.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.pop_iv_back -> {
                //回退
                dismiss()
            }
        }
    }
}

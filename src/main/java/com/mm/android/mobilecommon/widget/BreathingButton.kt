/*
 * Image view that switches between two drawables read from XML and can pulse by scaling itself
 * from 1.0 to 1.1 and back on both axes. In init, the attributes are read first, then the animator
 * set is built, and then the starting drawable is applied. startAnimation restarts the pulse.
 * stopAnimation cancels it, and the end listener then restores scale 1 and reapplies the drawable
 * for the current switchState.
 */
package com.mm.android.mobilecommon.widget

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.Log
import android.view.animation.LinearInterpolator
import androidx.appcompat.widget.AppCompatImageView
import com.mm.android.mobilecommon.R

class BreathingButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    // 开关状态：true 显示 switchOnImage，false 显示 switchOffImage
    private var switchState: Boolean = false
    private var switchOffImage: Drawable? = null
    private var switchOnImage: Drawable? = null

    /**
     * Holds the Y and X scale animators, which are always played together so both axes stay in
     * step.
     */
    private lateinit var scaleAnimators: List<ObjectAnimator>
    private lateinit var scaleSet: AnimatorSet

    init {
        loadAttributes(context, attrs)
        init()
        setSwitchState(switchState)
    }

    private fun init() {
        createScaleAnimators()
    }

    private fun createScaleAnimators() {
        // 创建放大
        val scaleYAnimator: ObjectAnimator =
            ObjectAnimator.ofFloat(this, "scaleY", 1.0f, 1.1f, 1.0f)
        val scaleXAnimator: ObjectAnimator = ObjectAnimator.ofFloat(
            this, "scaleX",
            1.0f, 1.1f, 1.0f
        )

        // 动画循环播放
        scaleAnimators = listOf(scaleYAnimator, scaleXAnimator)
        for (animator in scaleAnimators) {
            // Each child repeats forever, so the set never ends on its own; only cancel() ends it.
            animator.repeatCount = ValueAnimator.INFINITE
            animator.interpolator = LinearInterpolator()
        }

        // 缩放动画集合
        scaleSet = AnimatorSet()
        scaleSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {

            }

            override fun onAnimationEnd(animator: Animator) {
            }

            override fun onAnimationCancel(animator: Animator) {
                Log.d(TAG, "doOnCancel$switchState")
            }

            override fun onAnimationRepeat(animator: Animator) {
            }

        })
        scaleSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {
            }

            // Cancelling an AnimatorSet also delivers onAnimationEnd, so stopAnimation reaches
            // this reset. Without it the view could stay stuck at a scale such as 1.07.
            override fun onAnimationEnd(animator: Animator) {
                // 动画结束后恢复原始大小并刷新图标
                Log.d(TAG, "doOnEnd$switchState")
                scaleX = 1f
                scaleY = 1f
                setSwitchState(switchState)
            }

            override fun onAnimationCancel(animator: Animator) {
            }

            override fun onAnimationRepeat(animator: Animator) {
            }

        })
        scaleSet.playTogether(scaleAnimators)
        // The set duration applies to each child, so one 1.0→1.1→1.0 cycle takes 1000 ms.
        scaleSet.duration = 1000
    }

    private fun loadAttributes(context: Context, attrs: AttributeSet?) {
        // This must run before setSwitchState in init. A missing switchState attribute defaults to
        // false, and a missing image attribute leaves that drawable null.
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.breathingButton)

        switchState = attributes.getBoolean(R.styleable.breathingButton_switchState, false)
        switchOffImage = attributes.getDrawable(R.styleable.breathingButton_switchOffImageSource)
        switchOnImage = attributes.getDrawable(R.styleable.breathingButton_switchOnImageSource)

        attributes.recycle()
    }

    fun stopAnimation() {
        // Only a running set is cancelled, so calling this while idle fires no listener.
        if (scaleSet.isRunning) {
            scaleSet.cancel()
        }
    }

    fun startAnimation() {
        // Cancelling first lets the end listener reset the scale to 1 before the pulse starts
        // again.
        stopAnimation()
        scaleSet.start()
    }

    fun getSwitchState(): Boolean = switchState

    /**
     * If the drawable for the chosen state is null, the image is cleared.
     */
    fun setSwitchState(state: Boolean) {
        Log.d(TAG, "setSwitchState$state")
        this.switchState = state
        if (state) {
            setImageDrawable(switchOnImage)
        } else {
            setImageDrawable(switchOffImage)
        }
    }

    companion object {
        private const val TAG = "BreathingButton"
    }
}

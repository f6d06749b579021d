/*
 * Drives the animation of a scene list cell through a loading phase and a result phase.
 * bindLoading disables the cell, loops a Lottie loading animation, tints the background with the
 * scene's mode color, grows the background from its top-left corner and shrinks the icon away.
 * bindResult plays a success or failure Lottie and shrinks the icon; 5 s later it pops the icon
 * back in while shrinking the background toward its top-right corner. SceneResultListener restores
 * the cell when that happens. resetViewHolder cancels the current set and restores the resting
 * look. The ObjectAnimators are single instances that each call points at the current holder's
 * views.
 */
package com.mm.android.devicehomemodule.adpater

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.mm.android.devicehomemodule.R
import com.mm.android.intelligence.model.SmartSceneConfig
import com.mm.android.mobilecommon.base.adapter.CommonRecyclerViewHolder
import com.mm.android.mobilecommon.entity.inteligentscene.SceneInfo

class SceneResultAnimator(
    val context: Context
) {
    /**
     * Replaced by a fresh set in each bind call; resetViewHolder cancels whichever set is current.
     */
    private var animatorSet = AnimatorSet()

    //显示View使用的属性动画
    private val scaleXEnter = ObjectAnimator()
    private val scaleYEnter = ObjectAnimator()

    //隐藏View使用的属性动画
    private val scaleXExit = ObjectAnimator()
    private val scaleYExit = ObjectAnimator()

    //前景背景 缩小动画
    private val scaleXShrink = ObjectAnimator()
    private val scaleYShrink = ObjectAnimator()

    //背景 放大动画（区别于控制前景的缩小动画
    private val scaleXGrow = ObjectAnimator()
    private val scaleYGrow = ObjectAnimator()

    /**
     * Only property names, values and durations are fixed here: enter takes 300 ms, exit 50 ms,
     * and shrink and grow 500 ms each. Targets are assigned in the bind methods, once the holder's
     * views are known.
     */
    init {
        scaleXEnter.propertyName = "scaleX"
        scaleXEnter.setFloatValues(0f, 1f)
        scaleYEnter.propertyName = "scaleY"
        scaleYEnter.setFloatValues(0f, 1f)
        scaleXEnter.duration = 300
        scaleYEnter.duration = 300

        scaleXExit.propertyName = "scaleX"
        scaleXExit.setFloatValues(1f, 0f)
        scaleYExit.propertyName = "scaleY"
        scaleYExit.setFloatValues(1f, 0f)
        scaleXExit.duration = 50
        scaleYExit.duration = 50

        scaleXShrink.propertyName = "scaleX"
        scaleXShrink.setFloatValues(1f, 0f)
        scaleYShrink.propertyName = "scaleY"
        scaleYShrink.setFloatValues(1f, 0f)
        scaleXShrink.duration = 500
        scaleYShrink.duration = 500

        scaleXGrow.propertyName = "scaleX"
        scaleXGrow.setFloatValues(0f, 1f)
        scaleYGrow.propertyName = "scaleY"
        scaleYGrow.setFloatValues(0f, 1f)
        scaleXGrow.duration = 500
        scaleYGrow.duration = 500
    }

    /**
     * 重置视图
     */
    fun resetViewHolder(viewHolder: CommonRecyclerViewHolder) {
        animatorSet.cancel()
        animatorSet.removeAllListeners()
        viewHolder.findViewById<ConstraintLayout>(R.id.scene_list_item).isEnabled = true
        val resultView = viewHolder.findViewById<LottieAnimationView>(R.id.scene_result_view)
        resultView.cancelAnimation()
        resultView.visibility = View.GONE
        val backgroundView = viewHolder.findViewById<View>(R.id.background)
        val backgroundViewDrawable = backgroundView.background
        (backgroundViewDrawable as GradientDrawable).setColor(context.resources.getColor(R.color.c43))
        val iconView = viewHolder.findViewById<ImageView>(R.id.scene_icon)
        iconView.visibility = View.VISIBLE
        // Scale is reset to 1 because the exit animations leave the icon at scale 0.
        iconView.scaleX = 1f
        iconView.scaleY = 1f
    }

    /**
     * 展示结果
     */
    fun bindResult(viewHolder: CommonRecyclerViewHolder, sceneInfo: SceneInfo) {
        val rootContainer = viewHolder.findViewById<ConstraintLayout>(R.id.scene_list_item)
        // Taps are disabled while the result shows; SceneResultListener enables the cell again.
        rootContainer.isEnabled = false
        val resultView = viewHolder.findViewById<LottieAnimationView>(R.id.scene_result_view)
        resultView.visibility = View.VISIBLE
        val iconView = viewHolder.findViewById<ImageView>(R.id.scene_icon)
        iconView.visibility = View.VISIBLE
        val backgroundView = viewHolder.findViewById<View>(R.id.background)
        val backgroundViewDrawable = backgroundView.background
        backgroundViewDrawable as GradientDrawable
        // Status 3 selects the failure animation with color c77; any other status gets the success
        // animation tinted with the scene's mode color.
        if (3 == sceneInfo.status) {
            resultView.setAnimation(R.raw.lottie_scene_failed)
            backgroundViewDrawable.setColor(context.resources.getColor(R.color.c77))
        } else {
            resultView.setAnimation(R.raw.lottie_scene_success)
            backgroundViewDrawable.setColor(
                context.resources.getColor(SmartSceneConfig.helper.getSceneModeColor(sceneInfo.picture))
            )
        }
        // A repeat count of 0 plays the result once, unlike the endless -1 used for loading.
        resultView.repeatCount = 0
        resultView.playAnimation()

        //现在可以设置动画目标了
        scaleXExit.target = iconView
        scaleYExit.target = iconView
        scaleXEnter.target = iconView
        scaleYEnter.target = iconView
        scaleXShrink.target = backgroundView
        scaleYShrink.target = backgroundView
        // The background shrink only starts 5000 ms after the set, so this posted pivot is in
        // place long before the shrink begins.
        backgroundView.post {
            //rootContainer排完版之后才能获取正确的宽度，所以等到绘制之后再设置真正的缩放中心点
            alignPivotRight(backgroundView)
        }
        //播放消失，同时出现
        animatorSet = AnimatorSet()
        // Timeline: the icon shrinks away in 50 ms from t=0. At t=5000 ms, the icon grows back
        // over 300 ms while the background shrinks over 500 ms, so the set ends at 5500 ms.
        animatorSet.playTogether(scaleXExit, scaleYExit)
        //消失后总共停留5s再消失
        animatorSet.play(scaleXEnter).with(scaleYEnter).with(scaleXShrink).with(scaleYShrink).after(5000)
        // Earlier listeners are cleared from the shared scaleXEnter here, because removeAllListeners
        // on the set does not clear listeners on child animators.
        scaleXEnter.removeAllListeners()
        // The listener sits only on scaleXEnter, so it fires at about 5300 ms, while the
        // background is still shrinking.
        scaleXEnter.addListener(
            SceneResultListener(
                backgroundView = backgroundView,
                animator = this,
                resultView,
                iconView,
                rootContainer
            )
        )
        animatorSet.start()
    }

    /**
     * 展示loading
     */
    fun bindLoading(viewHolder: CommonRecyclerViewHolder, sceneInfo: SceneInfo) {
        viewHolder.findViewById<ConstraintLayout>(R.id.scene_list_item).isEnabled = false
        val iconView = viewHolder.findViewById<ImageView>(R.id.scene_icon)
        iconView.visibility = View.VISIBLE
        scaleXExit.target = iconView
        scaleYExit.target = iconView
        val resultView = viewHolder.findViewById<LottieAnimationView>(R.id.scene_result_view)
        resultView.visibility = View.VISIBLE
        resultView.repeatCount = -1
        resultView.setAnimation(R.raw.lottie_loading)
        resultView.playAnimation()
        val backgroundView = viewHolder.findViewById<View>(R.id.background)
        val backgroundViewDrawable = backgroundView.background as GradientDrawable
        backgroundViewDrawable.setColor(
            context.resources.getColor(
                SmartSceneConfig.helper.getSceneModeColor(
                    sceneInfo.picture
                )
            )
        )
        scaleXGrow.target = backgroundView
        scaleYGrow.target = backgroundView
        // With the pivot at (0,0), the background grows outward from its top-left corner.
        backgroundView.pivotX = 0f
        backgroundView.pivotY = 0f
        animatorSet = AnimatorSet()
        // All four animators start together: the icon is gone after 50 ms and the background
        // reaches full size at 500 ms.
        animatorSet.playTogether(scaleXGrow, scaleYGrow, scaleXExit, scaleYExit)
        // When the 50 ms exit ends, the icon turns INVISIBLE, leaving only the looping Lottie in
        // view.
        scaleXExit.addListener(LoadingHideListener(iconView))
        animatorSet.start()
    }

    companion object {
        /**
         * 将视图的缩放中心点对准视图右侧靠上的点
         */
        private fun alignPivotRight(view: View) {
            // For a view 120 px wide, the pivot becomes (120, 0), so scaling collapses toward the
            // top-right corner.
            view.pivotX = view.width.toFloat()
            view.pivotY = 0f
        }
    }
}

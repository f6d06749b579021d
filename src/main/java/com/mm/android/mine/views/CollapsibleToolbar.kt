/*
 * Drives this MotionLayout's transition from the scroll of its parent AppBarLayout. Once attached,
 * it registers itself for offset changes and turns each offset into progress between the expanded
 * and collapsed states.
 */
package com.mm.android.mine.views

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.motion.widget.MotionLayout
import com.google.android.material.appbar.AppBarLayout

/**
 * 可由其父类[AppBarLayout]控制进度变化的布局控件
 */
class CollapsibleToolbar @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) :
        MotionLayout(context, attrs, defStyleAttr), AppBarLayout.OnOffsetChangedListener {

        override fun onAttachedToWindow() {
                super.onAttachedToWindow()
                (parent as? AppBarLayout)?.addOnOffsetChangedListener(this)
        }

        override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
                // verticalOffset runs from 0 when fully expanded to minus totalScrollRange when
                // collapsed. For example, offset -150 with a range of 300 gives progress 0.5.
                progress =
                        (-verticalOffset).toFloat() / appBarLayout?.totalScrollRange!!.toFloat()
        }
}

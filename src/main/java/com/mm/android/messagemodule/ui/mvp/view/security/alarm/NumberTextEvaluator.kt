/*
 * Animation evaluator that writes total × fraction, truncated, into the TextView passed as
 * endValue. Values above 999 show as "999+", and startValue is returned unchanged.
 */
package com.mm.android.messagemodule.ui.mvp.view.security.alarm

import android.animation.TypeEvaluator
import android.widget.TextView

class NumberTextEvaluator(private var total: Int) : TypeEvaluator<Any> {
    override fun evaluate(fraction: Float, startValue: Any?, endValue: Any?): Any? {
        val tv = endValue as TextView
        val num = (total * fraction).toInt()
        val numStr = num.toString()
        tv.text = if (num > 999) "999+" else numStr
        return startValue
    }
}

/*
 * Adds a clear button to an EditText: a delete drawable sits in the end compound-drawable slot, or
 * the left slot in right-to-left layouts, while the field has focus and holds text. A tap released
 * over that drawable empties the field. Focus changes, text changes and setVisibleClearIcon all
 * recompute visibility through setClearIconVisible, which also honours the visibleClearIcon
 * switch. onTouchEvent hit-tests against the same drawable.
 */
package com.mm.android.usermodule.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import com.mm.android.mobilecommon.utils.ViewUtils2
import com.mm.android.usermodule.R

@SuppressLint("AppCompatCustomView")
class ClearInputEditText(context: Context, attrs: AttributeSet?) : EditText(context, attrs), View.OnFocusChangeListener {

    //清除按钮图片
    var mClearDrawable: Drawable = resources.getDrawable(R.drawable.common_icon_del)
    //默认设置为true
    private var visibleClearIcon = true

    init {
        //设置清除按钮绘制图片的范围（不设置就不会显示）
        mClearDrawable.setBounds(0, 0, mClearDrawable.intrinsicWidth, mClearDrawable.intrinsicHeight)
        // Touches are discarded while another visible window covers this view.
        filterTouchesWhenObscured = true
        // Starts hidden; onFocusChange and onTextChanged show it once the field is focused and
        // non-empty.
        setClearIconVisible(false)
        onFocusChangeListener = this
    }

    /**
     *
     * 建议先不用管此方法，先看onTouchEvent方法
     *
     * @param visible mClearDrawable显示或隐藏
     */
    private fun setClearIconVisible(visible: Boolean) {
        // Hiding always proceeds, so turning the switch off still removes an icon already shown.
        if (visible && !visibleClearIcon) {
            return
        }

        var clearIcon: Drawable? = null
        if (visible) {
            clearIcon = mClearDrawable
        }
        // Only the slot that holds the icon is replaced; the other three compound drawables are
        // passed back unchanged.
        if (ViewUtils2.isRtl(context)) {
            setCompoundDrawables(clearIcon, compoundDrawables[1], compoundDrawables[2], compoundDrawables[3])
        } else {
            setCompoundDrawables(compoundDrawables[0], compoundDrawables[1], clearIcon, compoundDrawables[3])
        }
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
    }

    /**
     * 当ClearEditText焦点发生变化的时候，判断里面字符串长度设置清除图标的显示与隐藏
     */
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        setClearIconVisible(hasFocus && !TextUtils.isEmpty(text))
    }

    /**
     * 当输入框里面内容发生变化的时候回调的方法
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        super.onTextChanged(s, start, before, count)
        // Text changes while unfocused leave the icon alone; onFocusChange recomputes it when
        // focus arrives.
        if (hasFocus()) {
            setClearIconVisible(!TextUtils.isEmpty(s))
        }
    }

    /**
     * 因为我们不能直接给EditText设置点击事件，所以我们用记住我们按下的位置来模拟点击事件
     * 当我们按下的位置 在  EditText的宽度 - 图标到控件右边的间距 - 图标的宽度
    和 EditText的宽度  这个区间内
     * 我们就认为是点击了删除图标，同时将EditText中的内容设置为空
     *
     * @param event
     * @return 实际上就是调用了重写的touch的方法
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_UP -> {
                val x = event.x.toInt()
                val y = event.y.toInt()
                val bounds = mClearDrawable.bounds
                val btnHeight = bounds.height()
                // The hit area is centred vertically: a 120 px tall view with a 48 px icon gives
                // top 36, so y must fall between 36 and 84.
                val top = (height - btnHeight) / 2
                var flag = false
                flag = if (ViewUtils2.isRtl(context)) {
                    // In right-to-left layouts the icon must actually be in the left slot, and the
                    // x band is measured from the left edge.
                    compoundDrawables[0] === mClearDrawable && x > paddingEnd + 10 && x < mClearDrawable.intrinsicWidth + paddingEnd + 20
                } else {
                    // totalPaddingEnd includes the end drawable and its padding, so this band
                    // covers the icon strip; with no icon shown it equals paddingEnd and the band
                    // is empty.
                    x > width - totalPaddingEnd && x < width - paddingEnd
                }
                if (y > top && y < top + btnHeight && flag) {
                    // Clearing triggers onTextChanged, which hides the icon because the text is
                    // now empty.
                    setText("")
                }
            }
        }
        // The event is always passed on, so focus and cursor handling behave as in a plain
        // EditText, even for a clear tap.
        return super.onTouchEvent(event)
    }

    /**
     * Applies the new switch at once, using the current focus and text.
     */
    fun setVisibleClearIcon(visible: Boolean) {
        visibleClearIcon = visible
        setClearIconVisible(hasFocus() && !TextUtils.isEmpty(text))
    }
}

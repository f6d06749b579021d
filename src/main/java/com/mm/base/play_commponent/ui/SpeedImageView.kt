/*
 * Adds a Float overload of setImageLevel that turns a playback speed value into the Int drawable
 * level.
 */
package com.mm.base.play_commponent.ui

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class SpeedImageView : AppCompatImageView {

	constructor(context: Context) : super(context)

	constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

	constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
	}

	fun setImageLevel(level: Float) {
		if (level == 0.5f) {
			//0.5倍速时level直接设置为0
			setImageLevel(0)
		} else {
			// Other speeds truncate toward zero, so 1.5f gives level 1 and 2.0f gives level 2.
			setImageLevel(level.toInt())
		}
	}
}

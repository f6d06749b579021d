/*
 * A spinner that calls its item-selected listener again when the same position is selected twice
 * in a row, which the base spinner does not report as a change. Both setSelection overloads
 * compare the new position with lastPosition, call the listener with a null view and id 0 on a
 * repeat, and then record the position.
 */
package com.mm.android.usermodule.login;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSpinner;

public class CustomSpinner extends AppCompatSpinner {

    /**
     * Starts at 0, so a first setSelection(0) already counts as a repeat and calls the listener.
     */
    private int lastPosition = 0;

    public CustomSpinner(Context context) {
        super(context);
    }

    @Override
    public void setSelection(int position) {
        super.setSelection(position);
        if (position == lastPosition && getOnItemSelectedListener() != null) {
            // 选中的位置和之前一样就主动触发onItemSelected回调
            getOnItemSelectedListener().onItemSelected(this, null, position, 0);
        }
        lastPosition = position;
    }

    public CustomSpinner(Context context,
			AttributeSet attrs) {
			super(context, attrs);
	}
	
	public CustomSpinner(Context context,
			AttributeSet attrs,
			int defStyleAttr) {
			super(context, attrs, defStyleAttr);
	}
	
	@Override
	public void setSelection(int position, boolean animate) {
		super.setSelection(position, animate);

		if (position == lastPosition && getOnItemSelectedListener() != null) {
			// 选中的位置和之前一样就主动触发onItemSelected回调
			getOnItemSelectedListener().onItemSelected(this, null, position, 0);
		}
		lastPosition = position;
	}

}

/*
 * Counts ACTION_DOWN events in pairs and calls onDoubleClick when the second press comes less than
 * 1000 ms after the first. Every touch event is consumed.
 */
package com.lc.btl.base.view;

import android.view.MotionEvent;
import android.view.View;

public abstract class DoubleClickListener implements View.OnTouchListener {

    private int clickCount = 0;

    private long firstClickTime = 0;
    private long secondClickTime = 0;

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (++clickCount == 1) {
                firstClickTime = System.currentTimeMillis();
            } else if (clickCount == 2) {
                secondClickTime = System.currentTimeMillis();
                if (secondClickTime - firstClickTime < 1000) {
                    onDoubleClick(v);
                }
                // Resets after every second press, whether it matched or not. For example, presses
                // at 0 and 1500 ms fire nothing, and the next press counts as a first.
                clickCount = 0;
                firstClickTime = 0;
                secondClickTime = 0;
            }
        }
        return true;
    }

    public abstract void onDoubleClick(View view);
}

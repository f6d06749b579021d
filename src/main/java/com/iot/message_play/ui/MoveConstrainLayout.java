/*
 * Filters vertical touch movement before it reaches children. Move events that stray less than 20
 * pixels from the last accepted position are dropped. Each event it lets through is also mirrored
 * to an optional extra view set through setMoveView.
 */
package com.iot.message_play.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

public class MoveConstrainLayout extends ConstraintLayout {

    private View moveView;

    public MoveConstrainLayout(Context context) {
        super(context);
    }
    float lastTouchY;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            lastTouchY = ev.getRawY();
        }else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            // Example: after a down at raw Y 500, a move to 510 is consumed here and never
            // dispatched, while a move to 525 passes and becomes the new reference.
            if(Math.abs(ev.getRawY() - lastTouchY) < 20) {
                return true;
            }
            lastTouchY = ev.getRawY();
        }else if (ev.getAction() == MotionEvent.ACTION_UP) {
           lastTouchY = 0f;
        }
        if(moveView != null) {
            moveView.onTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    public void setMoveView(View moveView) {
        this.moveView = moveView;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Claims every event no child handled, so the layout keeps receiving the rest of the
        // gesture.
        return true;
    }

    public MoveConstrainLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MoveConstrainLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

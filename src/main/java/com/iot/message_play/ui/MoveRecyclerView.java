/*
 * Keeps a RecyclerView from being dragged by swallowing every move event before normal dispatch,
 * while down, up and other actions still reach the list and its items.
 */
package com.iot.message_play.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class MoveRecyclerView extends RecyclerView {
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            // Returning false reports the move as unhandled without calling super, so no scrolling
            // or child drag happens.
            return false;
        }
        return super.dispatchTouchEvent(ev);
    }

    public MoveRecyclerView(@NonNull Context context) {
        super(context);
    }

    public MoveRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MoveRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

/*
 * A RecyclerView that lets its adapter watch and claim touches. When the adapter implements
 * TouchInterceptor, each ACTION_DOWN is reported to it, and an ACTION_UP is intercepted when the
 * adapter asks. The up event then goes to this view instead of the child under the finger.
 */
package com.mm.android.devicehomemodule.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import com.mm.android.devicehomemodule.p_home.TouchInterceptor;

public class MyRecyclerView extends RecyclerView {

    private TouchInterceptor touchListener;

    public MyRecyclerView(Context context) {
        super(context);
    }

    public MyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // A later adapter that is not a TouchInterceptor leaves the earlier one stored.
        if (adapter != null && adapter instanceof TouchInterceptor) {
            touchListener = (TouchInterceptor) adapter;
        }
        super.setAdapter(adapter);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (touchListener != null) {
            switch (e.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    touchListener.onTouchDown(e);
                    break;
                case MotionEvent.ACTION_UP:
                    if (touchListener.shouldInterceptTouchUp(e)) {
                        return true;
                    }
                    break;
            }
        }
        return super.onInterceptTouchEvent(e);
    }
}

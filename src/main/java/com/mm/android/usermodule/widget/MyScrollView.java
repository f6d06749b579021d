/*
 * A ScrollView that passes every scroll offset change, with the new and previous positions, to one
 * optional listener after the default handling.
 */
package com.mm.android.usermodule.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class MyScrollView extends ScrollView {
    private ScrollChangeListener scrollListener;

    public MyScrollView(Context context) {
        this(context, (AttributeSet) null);
    }

    /**
     * The listener runs after super, so the view's own scroll state is already updated; with no
     * listener set, nothing more happens.
     */
    protected void onScrollChanged(int left, int top, int oldLeft, int oldTop) {
        super.onScrollChanged(left, top, oldLeft, oldTop);
        if (this.scrollListener != null) {
            this.scrollListener.onScrollChanged(left, top, oldLeft, oldTop);
        }

    }

    /**
     * A new listener replaces the old one, and null turns forwarding off.
     */
    public void setOnScrollChanged(ScrollChangeListener listener) {
        this.scrollListener = listener;
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public interface ScrollChangeListener {
        void onScrollChanged(int left, int top, int oldLeft, int oldTop);
    }
}

/*
 * A ScrollView that reports every scroll position change to one optional listener. It passes the
 * new and old offsets after the base class has handled the change.
 */
package com.mm.android.devicemodule.devicemanager.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class MyScrollView extends ScrollView{
    public MyScrollView(Context context) {
        this(context,null);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onScrollChanged(int x,int y,int oldx,int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        if (scrollListener != null) {
            scrollListener.onScrollChanged2(x, y, oldx, oldy);
        }
    }

    /**
     * Only one listener is kept: setting another replaces it, and null stops notifications.
     */
    private OnScrollChangedListener scrollListener;

    public void setOnScrollChanged(OnScrollChangedListener listener) {
        this.scrollListener = listener;
    }

    public interface OnScrollChangedListener{
        void onScrollChanged2(int x,int y,int oldx,int oldy);
    }
}

/*
 * Grid layout manager that allows vertical scrolling only while its scrollable flag is set and the
 * base GridLayoutManager itself allows it.
 */
package com.mm.android.mine;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;

public class NoScrollGridLayoutManager extends GridLayoutManager {

    public NoScrollGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super (context, attrs, defStyleAttr, defStyleRes);
    }

    private boolean scrollable = true;

    @Override
    public boolean canScrollVertically() {
        return scrollable && super.canScrollVertically ();
    }
}

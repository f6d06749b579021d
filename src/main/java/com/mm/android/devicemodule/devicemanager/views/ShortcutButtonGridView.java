/*
 * Makes the grid measure to the full height of all its rows instead of a scrolling window.
 */
package com.mm.android.devicemodule.devicemanager.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class ShortcutButtonGridView extends GridView {
    public ShortcutButtonGridView(Context context) {
        super(context);
    }

    public ShortcutButtonGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Shifting right by two keeps the size within the 30 bits a MeasureSpec stores, and
        // AT_MOST then lets GridView report its whole content height.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}

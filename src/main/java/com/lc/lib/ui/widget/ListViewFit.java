/*
 * Makes a ListView measure to the full height of all its rows instead of a scrolling viewport, so
 * it can sit inside a scrolling parent such as a ScrollView.
 */
package com.lc.lib.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class ListViewFit extends ListView {
    public ListViewFit(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ListViewFit(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListViewFit(Context context) {
        super(context);
    }

    /**
     * 通过指定 MeasureSpec 里面mode让ListView自动填充到ScrollView 底部
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // MeasureSpec keeps the mode in the top two bits, so the size is shifted right by two to
        // fit. AT_MOST with this huge bound lets ListView measure every row.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}

/*
 * A GridView whose onMeasure offers a near-unbounded AT_MOST height, so it measures to the full
 * height of all its items.
 */
package com.lc.lib.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class GridViewFit extends GridView {

    public GridViewFit(Context context) {
        super(context);
    }

    public GridViewFit(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GridViewFit(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 高度不受限制，展开显示全部条目
        int expandSpec = MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);

        // MAX_VALUE >> 2 is the largest size that fits the 30 bits a MeasureSpec keeps for size.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}

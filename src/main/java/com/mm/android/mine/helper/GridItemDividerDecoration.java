package com.mm.android.mine.helper;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws a divider under each child in VERTICAL orientation, or to its right in HORIZONTAL
 * orientation, for every attached child except the last row.
 */
public class GridItemDividerDecoration extends RecyclerView.ItemDecoration {

    private Drawable divider;
    private int dividerSize;
    private int orientation;
    private int lastRowCount;

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);

        GridLayoutManager lm = (GridLayoutManager) parent.getLayoutManager();
        int spanCount = lm.getSpanCount();

        // With 10 children and 3 spans the last row holds 1 child. With 9 children the remainder
        // is 0, so the whole last row of 3 is skipped.
        lastRowCount = parent.getChildCount() % spanCount;
        lastRowCount = lastRowCount != 0 ? lastRowCount : spanCount;

        // the last row gets no divider
        final int childCount = Math.max(0, parent.getChildCount() - lastRowCount);

        View child;
        // divider must be set before drawing; a null drawable fails here on the first child. An
        // orientation that is neither constant draws with stale bounds.
        Drawable mDivider = divider;
        int mDividerSize = dividerSize;
        for (int i = 0; i < childCount; i++) {
            child = parent.getChildAt(i);
            if (orientation == GridLayoutManager.VERTICAL) {
                mDivider.setBounds(child.getLeft(), child.getBottom(), child.getRight(),
                        child.getBottom() + mDividerSize);
            }

            if (orientation == GridLayoutManager.HORIZONTAL) {
                mDivider.setBounds(child.getRight(), child.getTop(),
                        child.getRight() + mDividerSize, child.getBottom());
            }

            mDivider.draw(c);
        }
    }
}

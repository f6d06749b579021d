/*
 * Caps how tall a RecyclerView measures itself. Before measuring, it lowers the bottom of the
 * children bounds to the lowest decorated bottom, plus bottom margin, among the first maxLine
 * laid-out children. The view then measures to that height.
 */
package com.mm.android.iotdeviceadd.common.view;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Vertical LinearLayoutManager whose measured height shows at most {@code maxLine} rows;
 * further rows are reached by scrolling the list.
 */
public class MaxLineLinearLayoutManager extends LinearLayoutManager {

    private final int maxLine;

    public MaxLineLinearLayoutManager(Context context, int maxLine) {
        super(context);
        this.maxLine = maxLine;
    }

    @Override
    public void setMeasuredDimension(Rect childrenBounds, int wSpec, int hSpec) {
        // This runs only when more children are laid out than maxLine. A maxLine of zero or less
        // turns the cap off.
        if (maxLine > 0 && getChildCount() > maxLine) {
            int bottom = 0;
            for (int i = 0; i < maxLine; i++) {
                View child = getChildAt(i);
                RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
                bottom = Math.max(bottom, getDecoratedBottom(child) + lp.bottomMargin);
            }
            // Taking the minimum means the bounds can only shrink.
            childrenBounds.set(childrenBounds.left, childrenBounds.top, childrenBounds.right,
                    Math.min(childrenBounds.bottom, bottom));
        }
        super.setMeasuredDimension(childrenBounds, wSpec, hSpec);
    }
}

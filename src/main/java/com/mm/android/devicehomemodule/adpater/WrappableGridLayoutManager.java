/*
 * Measures a grid to fit its content rather than the space offered, so a wrap_content RecyclerView
 * can size itself around its items. onMeasure measures every adapter item, not only visible ones,
 * through measureChild, which fills the shared childSizes buffer with width and height including
 * margins and decoration insets. It then combines those sizes by rows or columns and limits the
 * result according to the measure-spec modes.
 */
package com.mm.android.devicehomemodule.adpater;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class WrappableGridLayoutManager extends GridLayoutManager {

    protected WrappableGridLayoutManager() {
        // The span count is 1 and there is no context; callers or subclasses must set the span
        // count before measuring.
        super(null, 1);
    }

    /**
     * Reused output buffer: index 0 holds the last measured child's width, index 1 its height.
     */
    private int[] childSizes = new int[2];

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {

        int widthSize = View.MeasureSpec.getSize(widthSpec);
        int heightSize = View.MeasureSpec.getSize(heightSpec);
        int widthMode = View.MeasureSpec.getMode(widthSpec);
        int heightMode = View.MeasureSpec.getMode(heightSpec);

        // Starting from the offered sizes means an EXACTLY spec keeps its size; only AT_MOST and
        // UNSPECIFIED are replaced below.
        int measuredWidth = widthSize;
        int measuredHeight = heightSize;

        int maxWidth = 0;
        int maxHeight = 0;

        // Running totals for the current row when vertical, or the current column when horizontal.
        int countWidth = 0;
        int countHeight = 0;
        // Each item is fetched from the recycler and measured, so the cost grows with the item
        // count; with no items both maxima stay 0.
        for (int i = 0; i < getItemCount(); i++) {
            measureChild(recycler, i, View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED), childSizes);

            // An index divisible by the span count starts a new row: the previous row's totals are
            // folded into the maxima, then the row restarts from this child. Vertically, widths
            // add across a row and heights take the row maximum, with rows stacking by height;
            // horizontal orientation swaps the axes. Example, vertical, span 2, children 100x50
            // and 80x60: the row totals 180 wide and 60 high.
            if (i % getSpanCount() == 0) {
                if (getOrientation() == RecyclerView.VERTICAL) {

                    maxWidth = Math.max(maxWidth, countWidth);

                    maxHeight = maxHeight + countHeight;


                } else {

                    maxWidth = maxWidth + countWidth;

                    maxHeight = Math.max(maxHeight, countHeight);
                }
                countWidth = childSizes[0];

                countHeight = childSizes[1];
            } else {

                if (getOrientation() == RecyclerView.VERTICAL) {

                    countWidth += childSizes[0];

                    countHeight = Math.max(countHeight, childSizes[1]);


                } else {

                    countWidth = Math.max(countWidth, childSizes[0]);

                    countHeight += childSizes[1];
                }

                // When the index equals the last span slot (span count minus 1), the row totals
                // are also folded in immediately.
                if (i == getSpanCount() - 1) {
                    if (getOrientation() == RecyclerView.VERTICAL) {

                        maxWidth = Math.max(maxWidth, countWidth);

                        maxHeight = maxHeight + countHeight;


                    } else {

                        maxWidth = maxWidth + countWidth;

                        maxHeight = Math.max(maxHeight, countHeight);
                    }
                }
            }
        }
        // AT_MOST caps the content size at the offered size, e.g. content 300 with a 250 limit
        // measures 250; UNSPECIFIED takes the content size as it is.
        switch (widthMode) {
            case View.MeasureSpec.AT_MOST:
                measuredWidth = Math.min(widthSize, maxWidth);
                break;
            case View.MeasureSpec.UNSPECIFIED:
                measuredWidth = maxWidth;
                break;
            default:
                break;
        }

        switch (heightMode) {
            case View.MeasureSpec.AT_MOST:
                measuredHeight = Math.min(heightSize, maxHeight);
                break;
            case View.MeasureSpec.UNSPECIFIED:
                measuredHeight = maxHeight;
                break;
            default:
                break;
        }

        setMeasuredDimension(measuredWidth, measuredHeight);


    }

    /**
     * Gets the view from the recycler, derives its spec from the parent spec, the manager's
     * padding and the child's layout params, and returns the view to the recycler once its size is
     * recorded.
     */
    private void measureChild(RecyclerView.Recycler recycler, int position, int widthSpec, int heightSpec, int[] measuredDimension) {
        View view = recycler.getViewForPosition(position);
        if (view != null) {
            RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();
            int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec,
                    getPaddingStart() + getPaddingEnd(), p.width);
            int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec,
                    getPaddingTop() + getPaddingBottom(), p.height);

            view.measure(childWidthSpec, childHeightSpec);

            // Get measurements including margins
            measuredDimension[0] = view.getMeasuredWidth() + p.leftMargin + p.rightMargin;
            measuredDimension[1] = view.getMeasuredHeight() + p.bottomMargin + p.topMargin;

            // Get item decorator measurements (eg: dividers)
            final Rect decorInsets = new Rect();
            calculateItemDecorationsForChild(view, decorInsets);
            measuredDimension[0] += decorInsets.left;
            measuredDimension[0] += decorInsets.right;
            measuredDimension[1] += decorInsets.top;
            measuredDimension[1] += decorInsets.bottom;
            recycler.recycleView(view);
        }
    }
}

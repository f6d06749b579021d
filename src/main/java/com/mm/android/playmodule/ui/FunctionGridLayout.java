/*
 * View group that lays out its visible children in rows of up to three equal-width columns and
 * spreads the leftover height as equal gaps. onMeasure must run first: it collects the visible
 * children, picks the column count, measures each child at the column width and computes
 * verticalSpacing. onLayout then places the children from that cached state, mirrored from the
 * right edge in right-to-left locales.
 */
package com.mm.android.playmodule.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.text.TextUtilsCompat;
import androidx.core.view.ViewCompat;

import java.util.ArrayList;
import java.util.List;

public class FunctionGridLayout extends ViewGroup {
    /**
     * Read from the locale once, at construction.
     */
    private boolean isRtl = false;

    private int columnCount = 3;
    /**
     * Used only to size the gaps; the number of rows actually laid out follows the child count.
     */
    private int rowCount = 2;
    private int verticalSpacing;
    private int maxChildHeight;

    private List<View> visibleChildren = new ArrayList<>();

    public FunctionGridLayout(Context context) {
        this(context, null);
    }

    public FunctionGridLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FunctionGridLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        isRtl = TextUtilsCompat.getLayoutDirectionFromLocale(context.getResources().getConfiguration().locale) == ViewCompat.LAYOUT_DIRECTION_RTL;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int childLeft = 0;
        // The gap is verticalSpacing split into rowCount + 1 parts: one above each row and one
        // below the last. For example, 100 px of spare height and two rows give 33 px gaps, so the
        // rows start at 33 and at 33 + maxChildHeight + 33.
        int childTop = verticalSpacing / (rowCount + 1);
        View child;
        for (int i=0;i<visibleChildren.size();++i) {
            child = visibleChildren.get(i);
            if (0 == i) {
                childTop = verticalSpacing / (rowCount + 1);
                childLeft = isRtl ? getMeasuredWidth() - child.getMeasuredWidth() : 0;
            } else if (0 == i % columnCount) {
                childLeft = isRtl ? getMeasuredWidth() - child.getMeasuredWidth() : 0;
                // Each new row steps down by the tallest child height plus one gap.
                childTop += maxChildHeight + verticalSpacing / (rowCount + 1);
            } else {
                // Steps by the child's own width; since children are measured at the column width,
                // this moves one column, leftwards in right-to-left layouts.
                childLeft = isRtl ? childLeft - child.getMeasuredWidth() : childLeft + child.getMeasuredWidth();
            }

            child.layout(childLeft, childTop,
                    childLeft + child.getMeasuredWidth(), childTop + child.getMeasuredHeight());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        View child;
        int childCount = getChildCount();
        visibleChildren.clear();
        maxChildHeight = 0;
        for (int i=0;i<childCount;++i) {
            if (getChildAt(i).getVisibility() == VISIBLE) {
                visibleChildren.add(getChildAt(i));
            }
        }

        // Zero or one visible child gets the full width, two get half each, and three or more get
        // a third; for example, 5 children give a row of 3 and a row of 2.
        if (visibleChildren.size() <= 1) {
            columnCount = 1;
        } else if (visibleChildren.size() == 2) {
            columnCount = 2;
        } else {
            columnCount = 3;
        }

        for (int i=0; i<childCount; ++i) {
            child = getChildAt(i);
            // Each child is measured first with the parent specs to learn its natural height, then
            // measured again at exactly one column width with that height kept.
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(child.getMeasuredHeight(), MeasureSpec.EXACTLY);
            // Only visible children count toward the row height.
            if (child.getVisibility() == VISIBLE && maxChildHeight < child.getMeasuredHeight()) {
                maxChildHeight = child.getMeasuredHeight();
            }
            child.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth() / columnCount, MeasureSpec.EXACTLY), childHeightMeasureSpec);
        }

        // The space left after rowCount rows of the tallest child; onLayout divides it into the
        // gaps.
        verticalSpacing = getMeasuredHeight() - maxChildHeight * rowCount;
    }

    public void setRowCount(int rowCount) {
        // Takes effect at the next measure and layout; this setter does not request one itself.
        this.rowCount = rowCount;
    }
}

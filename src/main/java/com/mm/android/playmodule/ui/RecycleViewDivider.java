/*
 * Reserves a strip after each item in getItemOffsets and fills that same strip in onDraw, so the
 * divider sits in space the layout has left free instead of over the items. Both steps read the
 * same orientation flag and thickness, which are fixed in the constructor along with one shared
 * Paint.
 */
package com.mm.android.playmodule.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Item decoration that draws a solid divider of the given thickness (px) and colour between the
 * rows of a list: orientation 0 draws horizontal lines below vertically stacked rows, 1 draws
 * vertical lines to the right of side-by-side items.
 */
public class RecycleViewDivider extends RecyclerView.ItemDecoration {
    /**
     * Only 0 picks the horizontal-line case; any other value, not just 1, takes the else branches
     * in both getItemOffsets and onDraw.
     */
    private final int orientation;
    /**
     * Used both as the reserved gap and as the drawn rectangle's size, so the painted line always
     * fills exactly the space set aside.
     */
    private final int dividerHeight;
    private final Paint paint;

    /**
     * The Paint is made once here and reused for every rectangle, so onDraw allocates nothing per
     * frame.
     */
    public RecycleViewDivider(Context context, int orientation, int dividerHeight, int dividerColor) {
        this.orientation = orientation;
        this.dividerHeight = dividerHeight;
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.paint.setColor(dividerColor);
        this.paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Every item gets the gap, the last one included; with dividerHeight 2 and orientation 0
        // each row gets 2 px of space below it.
        if (orientation == 0) {
            outRect.set(0, 0, 0, dividerHeight);
        } else {
            outRect.set(0, 0, dividerHeight, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Only the attached children are walked, so dividers are drawn just for the rows on
        // screen.
        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == 0) {
                // The reserved gap lies past the child's margin, so the line starts after it; a
                // child bottom at 100 with margin 4 and height 2 fills y 104 to 106.
                int top = child.getBottom() + params.bottomMargin;
                c.drawRect(parent.getPaddingLeft(), top, parent.getMeasuredWidth() - parent.getPaddingRight(), top + dividerHeight, paint);
            } else {
                // Same as the horizontal case turned sideways: after the right margin, spanning
                // the list's height inside its top and bottom padding.
                int left = child.getRight() + params.rightMargin;
                c.drawRect(left, parent.getPaddingTop(), left + dividerHeight, parent.getMeasuredHeight() - parent.getPaddingBottom(), paint);
            }
        }
    }
}

/*
 * Draws a light grey 1dp line below each attached RecyclerView child except the last one, from
 * 37dp in from the left edge to the list's measured width. getItemOffsets reserves dividerHeight
 * under every item, including the last, and onDraw paints the lines into that reserved space.
 */
package com.mm.android.iot_play_module.triple.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class ServiceRecyclerViewDivider extends RecyclerView.ItemDecoration {

    private final Paint dividerPaint = new Paint();
    private final int startX;
    private final int dividerHeight;

    public ServiceRecyclerViewDivider(Context context) {
        startX = dpToPx(context, 37f);
        dividerHeight = dpToPx(context, 1f);
    }

    /**
     * Loops over the currently attached children only, so on a scrolled list the last visible
     * child gets no line even when more items follow below it.
     */
    private void drawHorizontal(Canvas canvas, RecyclerView parent) {
        final int right = parent.getMeasuredWidth();
        final int childCount = parent.getChildCount();
        //最后一个item 不需要分割线
        if (childCount <= 1) {
            return;
        }
        for (int i = 0; i < childCount - 1; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + dividerHeight;
            if (dividerPaint != null) {
                dividerPaint.setColor(0xFFF6F6F6);
                canvas.drawRect(startX, top, right, bottom, dividerPaint);
            }
        }
    }

    /**
     * Rounds to the nearest pixel. For example, at density 2.75, 37dp gives 101.75, plus 0.5 is
     * 102.25, which truncates to 102.
     */
    public int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // The bottom offset is set for every item, so the last item also keeps an empty gap of
        // dividerHeight.
        outRect.set(0, 0, 0, dividerHeight);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(c, parent, state);
        drawHorizontal(c, parent);
    }
}

/*
 * Draws a divider line below each list child and reserves the matching space. getItemOffsets adds
 * dividerHeight (1dp) below every item, and onDraw then paints a strip of that height under each
 * child. The strip is light gray between insets of sidePadding (25dp) and white outside them.
 */
package com.mm.android.robot.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class CommonRecyclerViewDivider extends RecyclerView.ItemDecoration {
    private Context context;
    private Paint paint;

    /**
     * 分隔线高度(px)
     */
    private int dividerHeight;

    /**
     * 分隔线左右边间隔(px)
     */
    private int sidePadding;

    public CommonRecyclerViewDivider(Context context) {
        this.context = context;
        this.paint = new Paint();
        // Both sizes are converted once here, so they follow the screen density of the context
        // given to the constructor.
        this.sidePadding = dpToPx(context, 25);
        this.dividerHeight = dpToPx(context, 1);
    }

    private void drawHorizontal(Canvas c, RecyclerView parent) {
        int left = sidePadding;
        int right = parent.getMeasuredWidth() - sidePadding;

        int size = parent.getChildCount();
        for (int i = 0; i < size; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();

            // The strip starts below the child's bottom margin, in the space that getItemOffsets
            // reserved.
            int top = child.getBottom() + layoutParams.bottomMargin;
            int bottom = top + dividerHeight;

            if (paint != null) {
                // 分隔线
                paint.setColor(0xFFF6F6F6);
                c.drawRect(left, top, right, bottom, paint);
                // 左右端部
                paint.setColor(0xFFFFFFFF);
                // The two end pieces cover the insets in white, from 0 to left and from right to
                // right plus sidePadding.
                c.drawRect(0, top, left, bottom, paint);
                c.drawRect(right, top, right + sidePadding, bottom, paint);
            }
        }
    }

    public int dpToPx(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel: 1dp at density 2.75 gives 2.75 + 0.5 = 3.25, which
        // truncates to 3.
        return (int) (dp * scale + 0.5f);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Each item, the last included, gets dividerHeight of space below it and none on the other
        // sides.
        outRect.set(0, 0, 0, dividerHeight);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(c, parent, state);
        drawHorizontal(c, parent);
    }
}

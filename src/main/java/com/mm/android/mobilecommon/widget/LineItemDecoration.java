package com.mm.android.mobilecommon.widget;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

//此类利用了 RecyclerView 的回调函数，在 getItemOffsets 中给分隔线预留空间，在 onDraw 中再去绘制分隔线
public class LineItemDecoration extends RecyclerView.ItemDecoration {
    private Drawable divider;

    // color 为传进来的分隔线的颜色
    public LineItemDecoration(int color) {
        divider = new ColorDrawable(color);
    }

    /**
     * Every item, the last one included, reserves 1px at its bottom even though onDraw never fills
     * it for the last child.
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // 四个参数指定的是 itemview 的四个边分别空出多少个像素的空间用来绘制分隔线
        // 这里我们直接传了 0 0 0 1，说明在 itemview 的靠下的位置空出一个像素的空间用来绘制分隔线
        // 如果是想要绘制 itemview 上面的一条分隔线，可以设置成 0 1 0 0
        // 以此类推
        outRect.set(0, 0, 0, 1);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // 绘制分隔线的时候也会考虑到 parent 的 padding start 和 padding end
        int left = parent.getPaddingStart();
        int right = parent.getWidth() - parent.getPaddingEnd();
        int childCount = parent.getChildCount();

        // Stops at childCount - 1 so that no line is drawn under the last attached child; that
        // child is the last one on screen, not necessarily the last item in the adapter.
        for (int i = 0; i < childCount - 1; ++i) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            // 距离 parent 顶部的距离
            int top = child.getBottom() + lp.bottomMargin;
            // 非顶部的 位置是上一个项目的底部距离 top
            // 底部是 top + 1，相当于绘制一个一个像素高的色块
            divider.setBounds(left, top, right, top + 1);
            divider.draw(c);
        }
    }
}

package com.mm.android.mobilecommon.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.mm.android.mobilecommon.utils.ViewUtils2;

public class AverageLinearLayout extends ViewGroup {
    public AverageLinearLayout(Context context) {
        super(context);
    }

    public AverageLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AverageLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int w1 = this.getMeasuredWidth();
        int h1 = this.getMeasuredHeight();
        int sW = 0;
        int count = this.getChildCount();
        // pCount starts as the number of gaps between children, one fewer than the child count,
        // and drops by one for each child that is not VISIBLE.
        int pCount = count - 1;
        for (int i = 0; i < count; i++) {
            View v = this.getChildAt(i);
            if (v.getVisibility() == View.VISIBLE) {
                sW += v.getMeasuredWidth();
            } else {
                pCount--;
            }
        }
        // The leftover width is split evenly across the gaps. Example: width 300, padding 0,
        // visible widths 40+40+40, three children: (300-120)/2 = 90 per gap. Integer division
        // drops the remainder. If pCount is zero or less there are no gaps and pW is 0.
        int pW = pCount > 0 ? (w1 - getPaddingStart() - getPaddingEnd() - sW) / pCount : 0;
        int rPW = getPaddingStart();
        for (int i = 0; i < count; i++) {
            View v = getChildAt(i);
            if (v.getVisibility() == View.VISIBLE) {
                int w2 = v.getMeasuredWidth();
                int h2 = v.getMeasuredHeight();
                // Each child is centred vertically in the padded height.
                int rPH = getPaddingTop() + (h1 - getPaddingTop() - getPaddingBottom() - h2) / 2;

                if (ViewUtils2.isRtl(getContext())) {
                    // The last child is pinned to the far edge rather than placed after a gap, so
                    // rounding loss in pW never pushes it past the padding.
                    if (i == (count - 1)) {
                        v.layout(getPaddingEnd(), rPH, w2 + getPaddingEnd(), h2 + rPH);
                    } else {
                        // In RTL, rPW is the distance already used from the right edge, so
                        // children are placed from right to left.
                        v.layout(w1-rPW - w2, rPH, w1-rPW, h2 + rPH);
                        rPW += pW;
                    }
                } else {
                    if (i == (count - 1)) {
                        v.layout(w1 - getPaddingEnd() - w2, rPH, w1 - getPaddingEnd(), h2 + rPH);
                    } else {
                        v.layout(rPW, rPH, w2 + rPW, h2 + rPH);
                        rPW += pW;
                    }
                }

                // rPW moves past the child's own width on every visible child. The gap pW was
                // already added above for all children except the last.
                rPW += w2;
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Children must be measured here because onLayout reads their measured sizes.
        this.measureChildren(widthMeasureSpec, heightMeasureSpec);
    }

}

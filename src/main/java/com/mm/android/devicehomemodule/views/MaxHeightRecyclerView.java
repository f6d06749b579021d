/*
 * Caps this RecyclerView's measured height at a maximum read from the maxHeight XML attribute. The
 * constructors that take an AttributeSet read the attribute once. onMeasure then swaps the
 * parent's height spec for an AT_MOST spec whenever the cap is positive.
 */
package com.mm.android.devicehomemodule.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.mm.android.devicehomemodule.R;

public class MaxHeightRecyclerView extends RecyclerView {

    private int maxHeight = 0;

    public MaxHeightRecyclerView(Context context) {
        super(context);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attr) {
        TypedArray a = context.obtainStyledAttributes(attr, R.styleable.MaxHeightRecyclerView);
        // getLayoutDimension gives negative values for match_parent and wrap_content, and 0 when
        // the attribute is absent; onMeasure treats all of these as no cap.
        maxHeight = a.getLayoutDimension(R.styleable.MaxHeightRecyclerView_maxHeight, maxHeight);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (maxHeight > 0) {
            // The parent's own height limit is replaced, not combined: with maxHeight 300px the
            // view may measure up to 300px even if the parent offered only 200px.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}

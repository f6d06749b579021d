/*
 * Wraps one JazzyViewPager page and draws a white outline over the page content.
 */
package com.mm.android.mobilecommon.widget.jazzyviewpager;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.widget.FrameLayout;

/**
 * Holder of one JazzyViewPager page (its first child) that draws a thin outline around the page.
 */
public class OutlineContainer extends FrameLayout {
    private final Paint outlinePaint = new Paint();

    public OutlineContainer(Context context) {
        super(context);
        // Lets this layout draw itself instead of only its children.
        setWillNotDraw(false);
        outlinePaint.setStyle(Paint.Style.STROKE);
        // A stroke width equal to the density makes the outline one dp thick.
        outlinePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        outlinePaint.setColor(Color.WHITE);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawing after the children keeps the outline on top of the page content.
        super.dispatchDraw(canvas);
        // Strokes are centred on their path, so insetting by half the width keeps the whole line
        // inside the bounds. At density 3 the inset is 1.5px.
        float half = outlinePaint.getStrokeWidth() / 2f;
        canvas.drawRect(half, half, getWidth() - half, getHeight() - half, outlinePaint);
    }
}

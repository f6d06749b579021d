/*
 * Lottie animation view that clips its drawing to a rectangle with 15 dp rounded corners. onLayout
 * records the view's size, and onDraw uses that size to build the clip path before the animation
 * draws.
 */
package com.mm.android.devicehomemodule.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import com.airbnb.lottie.LottieAnimationView;
import com.mm.android.mobilecommon.utils.ViewUtils2;

public class LottieAnimationRoundView extends LottieAnimationView {

    Context context;
    float viewWidth;
    float viewHeight;

    public LottieAnimationRoundView(Context context) {
        this(context, null);
    }

    public LottieAnimationRoundView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LottieAnimationRoundView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Corner radius in pixels; e.g. at density 2.0 it is 30 px.
        int r = ViewUtils2.dip2px(context, 15.0f);

        // Clipping happens only when the view is at least two radii wide and more than two radii
        // tall. With r = 30, a 200×100 view is clipped, but a 200×60 view draws unclipped.
        if (viewWidth >= r*2 && viewHeight > r*2){
            Path path = new Path();
            path.moveTo(r, 0);
            path.lineTo(viewWidth - r, 0);
            // Each quadTo uses the rectangle's corner as its control point, which gives a curved
            // corner of radius r.
            path.quadTo(viewWidth, 0, viewWidth, r);
            path.lineTo(viewWidth, viewHeight - r);
            path.quadTo(viewWidth, viewHeight, viewWidth - r, viewHeight);
            path.lineTo(r, viewHeight);
            path.quadTo(0, viewHeight, 0, viewHeight - r);
            path.lineTo(0, r);
            path.quadTo(0, 0, r, 0);

            // Clipping before super.onDraw confines the animation's drawing to the rounded shape.
            canvas.clipPath(path);
        }
        super.onDraw(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Cached after every layout so onDraw uses the current size; both are zero before the
        // first layout, which skips clipping.
        viewWidth = getWidth();
        viewHeight = getHeight();
    }
}

/*
 * Draws a three-slot selector beneath the layout's children: a filled background with rounded top
 * corners, and over it a foreground shape whose raised, slope-sided tab marks the selected slot.
 * onSizeChanged derives the slot width and the tab's resting centre from the view width.
 * setBlockSelected starts a ValueAnimator whose AnimatorUpdateHandler writes slideOffset and
 * invalidates, and DelayedPositionReset then moves indicatorCenter to the target slot and sets
 * slideOffset back to zero. onDraw paints the background before the foreground, and each draw
 * resets and rebuilds its Path, reusing the PointF fields as scratch storage on every frame.
 */
package com.mm.android.robot.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.mm.android.robot.R;

public class AnimationLinearLayout extends LinearLayout {
    private ValueAnimator animator;
    private final float curveFactorWide = 4.35F;
    private final float curveFactorNarrow = 3.5F;
    /**
     * Blur radius of both shadows; it is also the top inset of the tab and of the background,
     * which leaves room for the blur above them.
     */
    private final float shadowRadius = dp(4);
    /**
     * Gap between the outer slots and the view edges, and the size of every rounded corner: each
     * curve spans edgePadding in both x and y.
     */
    final float edgePadding = dp(14);
    float blockWidth;
    /**
     * Vertical drop from the tab's top to the body of the foreground shape; notchHeight / 1.6 is
     * the horizontal run of each sloped tab side.
     */
    private final float notchHeight = dp(60);
    private final double curveDivisor = 1.6;
    private float insideEdge = dp(14);
    /**
     * Pixel distance added to indicatorCenter.x while a slide runs; AnimatorUpdateHandler writes
     * it and DelayedPositionReset sets it back to 0.
     */
    float slideOffset;
    private final PointF blockCenter = new PointF();
    /**
     * Resting tab centre for the selected slot; only x is read when drawing.
     */
    final PointF indicatorCenter = new PointF();
    private int selectedBlock = 0;

    private final Paint foregroundPaint;
    private final Paint backgroundPaint;
    private final Path foregroundPath;
    private final Path backgroundPath;
    private final PointF bgStartPoint;
    private final PointF bgLeftCorner;
    private final PointF bgLeftControl;
    private final PointF bgEndPoint;
    private final PointF bgRightCorner;
    private final PointF bgRightControl;
    private final PointF notchLeftStart;
    private final PointF notchLeftEnd;
    private final PointF notchLeftControl;
    private final PointF notchRightStart;
    private final PointF notchRightEnd;
    private final PointF notchRightControl;
    private final PointF leftShoulderStart;
    private final PointF leftShoulderEnd;
    private final PointF leftShoulderControl;
    private final PointF bottomLeft;
    private final PointF bottomRight;
    private final PointF rightShoulderStart;
    private final PointF rightShoulderEnd;
    private final PointF rightShoulderControl;
    private final PointF peakRightStart;
    private final PointF peakRightEnd;
    private final PointF peakRightControl;
    private final PointF peakLeftStart;
    private final PointF peakLeftEnd;
    private final PointF peakLeftControl;

    public AnimationLinearLayout(Context context) {
        this(context, null);
    }

    public AnimationLinearLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnimationLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AnimationLinearLayout);
        // The XML attribute, which defaults to 0, replaces the field initializer's value.
        insideEdge = typedArray.getDimension(R.styleable.AnimationLinearLayout_insideEdge, 0.0F);
        // -1 is the ARGB int for opaque white, so the foreground defaults to white and the
        // background to opaque light grey.
        int foregroundColor = typedArray.getColor(R.styleable.AnimationLinearLayout_coverForegroundColor, -1);
        int backgroundColor = typedArray.getColor(R.styleable.AnimationLinearLayout_innerBackgroundColor, 0xFFCCCCCC);
        typedArray.recycle();
        foregroundPaint = new Paint();
        backgroundPaint = new Paint();
        foregroundPath = new Path();
        backgroundPath = new Path();
        bgStartPoint = new PointF();
        bgLeftCorner = new PointF();
        bgLeftControl = new PointF();
        bgEndPoint = new PointF();
        bgRightCorner = new PointF();
        bgRightControl = new PointF();
        // blockWidth is still 0 here, so x becomes edgePadding; drawForeground recomputes x on
        // every frame.
        blockCenter.x = edgePadding + blockWidth / 2.0F;
        // y starts at 0, so the tab's top sits shadowRadius below the view top and stays there.
        blockCenter.y += shadowRadius;
        foregroundPaint.setColor(foregroundColor);
        backgroundPaint.setColor(backgroundColor);
        notchLeftStart = new PointF();
        notchLeftEnd = new PointF();
        notchLeftControl = new PointF();
        notchRightStart = new PointF();
        notchRightEnd = new PointF();
        notchRightControl = new PointF();
        leftShoulderStart = new PointF();
        leftShoulderEnd = new PointF();
        leftShoulderControl = new PointF();
        bottomLeft = new PointF();
        bottomRight = new PointF();
        rightShoulderStart = new PointF();
        rightShoulderEnd = new PointF();
        rightShoulderControl = new PointF();
        peakRightStart = new PointF();
        peakRightEnd = new PointF();
        peakRightControl = new PointF();
        peakLeftStart = new PointF();
        peakLeftEnd = new PointF();
        peakLeftControl = new PointF();
    }

    /**
     * Finds the quadratic control point for a corner from startPoint to endPoint: the chord
     * midpoint shifted up (−y) and left (−x) by chord length / 4.35, written into resultPoint. For
     * start (100,50) and end (86,64) the chord is 19.80, the shift is 4.55 and the control is
     * (88.45,52.45). The other control helpers differ only in the signs of the shift or the
     * divisor.
     */
    private PointF controlUpLeft(PointF startPoint, PointF endPoint, PointF resultPoint) {
        double distanceFactor = distanceScaled(startPoint, endPoint, 4.35F);
        resultPoint.x = (float) (((startPoint.x + endPoint.x) / 2.0F) - distanceFactor);
        resultPoint.y = (float) (((startPoint.y + endPoint.y) / 2.0F) - distanceFactor);
        return resultPoint;
    }

    private PointF controlUpRight(PointF startPoint, PointF endPoint, PointF resultPoint) {
        double distanceFactor = distanceScaled(startPoint, endPoint, 4.35F);
        resultPoint.x = (float) (((startPoint.x + endPoint.x) / 2.0F) + distanceFactor);
        resultPoint.y = (float) (((startPoint.y + endPoint.y) / 2.0F) - distanceFactor);
        return resultPoint;
    }

    private PointF controlDownRight(PointF startPoint, PointF endPoint, PointF resultPoint) {
        double distanceFactor = distanceScaled(startPoint, endPoint, 4.35F);
        resultPoint.x = (float) (((startPoint.x + endPoint.x) / 2.0F) + distanceFactor);
        resultPoint.y = (float) (((startPoint.y + endPoint.y) / 2.0F) + distanceFactor);
        return resultPoint;
    }

    private PointF controlDownLeft(PointF startPoint, PointF endPoint, PointF resultPoint) {
        double distanceFactor = distanceScaled(startPoint, endPoint, 4.35F);
        resultPoint.x = (float) (((startPoint.x + endPoint.x) / 2.0F) - distanceFactor);
        resultPoint.y = (float) (((startPoint.y + endPoint.y) / 2.0F) + distanceFactor);
        return resultPoint;
    }

    /**
     * The divisor 3.5 moves the control point farther from the chord, giving a rounder corner; in
     * the example above the shift grows from 4.55 to 5.66.
     */
    private PointF controlSmallUpLeft(PointF startPoint, PointF endPoint, PointF resultPoint) {
        double distanceFactor = distanceScaled(startPoint, endPoint, 3.5F);
        resultPoint.x = (float) (((startPoint.x + endPoint.x) / 2.0F) - distanceFactor);
        resultPoint.y = (float) (((startPoint.y + endPoint.y) / 2.0F) - distanceFactor);
        return resultPoint;
    }

    private double distanceScaled(PointF startPoint, PointF endPoint, float factor) {
        double distance = Math.sqrt(Math.pow(endPoint.x - startPoint.x, 2.0) + Math.pow(endPoint.y - startPoint.y, 2.0));
        return distance / factor;
    }

    private PointF controlSmallUpRight(PointF startPoint, PointF endPoint, PointF resultPoint) {
        double distanceFactor = distanceScaled(startPoint, endPoint, 3.5F);
        resultPoint.x = (float) (((startPoint.x + endPoint.x) / 2.0F) + distanceFactor);
        resultPoint.y = (float) (((startPoint.y + endPoint.y) / 2.0F) - distanceFactor);
        return resultPoint;
    }

    /**
     * Scales by display density and adds 0.5 but keeps the fraction, so dp(14) at density 3 is
     * 42.5. Field initializers call it after the LinearLayout constructor has run, so getContext()
     * is already set.
     */
    private float dp(int value) {
        return value * getContext().getResources().getDisplayMetrics().density + 0.5F;
    }

    /**
     * Traces one closed outline: the tab's top and left curve, its sloped left side down to the
     * body, the body's left shoulder, the bottom edge, the right shoulder, then the tab's right
     * side back up to its top.
     */
    private void drawForeground(Canvas canvas) {
        foregroundPath.reset();
        foregroundPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        foregroundPaint.setAntiAlias(true);
        foregroundPaint.setStrokeWidth(1.0F);
        blockCenter.x = indicatorCenter.x + slideOffset;
        // The path starts at this unclamped x; the points below use the clamped value.
        foregroundPath.moveTo(blockCenter.x, blockCenter.y);
        // Keeps the tab between the outer slot centres: at 1080 px width and density 3
        // (edgePadding 42.5, blockWidth 247.1875) the range is 166.09375 to 913.90625.
        if (blockCenter.x < edgePadding + blockWidth / 2.0F) {
            blockCenter.x = edgePadding + blockWidth / 2.0F;
        }

        if (blockCenter.x > getMeasuredWidth() - (edgePadding + blockWidth / 2.0F)) {
            blockCenter.x = getMeasuredWidth() - (edgePadding + blockWidth / 2.0F);
        }

        notchLeftStart.x = blockCenter.x - blockWidth / 2.0F;
        notchLeftStart.y = blockCenter.y;
        notchLeftEnd.x = notchLeftStart.x - edgePadding;
        notchLeftEnd.y = notchLeftStart.y + edgePadding;
        // The curve end reaches x = 0 only when the tab is at the left slot; there the 3.5 divisor
        // gives the same corner shape as the background's top-left corner.
        if (notchLeftEnd.x <= 0.0F) {
            controlSmallUpLeft(notchLeftStart, notchLeftEnd, notchLeftControl);
        } else {
            controlUpLeft(notchLeftStart, notchLeftEnd, notchLeftControl);
        }

        foregroundPath.lineTo(notchLeftStart.x, notchLeftStart.y);
        foregroundPath.quadTo(notchLeftControl.x, notchLeftControl.y, notchLeftEnd.x, notchLeftEnd.y);
        // Bottom of the left sloped side, notchHeight below the top and notchHeight / 1.6 left of
        // the tab edge; onSizeChanged takes the same run from each third of the width.
        notchRightEnd.x = (float) (blockCenter.x - blockWidth / 2.0F - notchHeight / 1.6);
        notchRightEnd.y = blockCenter.y + notchHeight;
        notchRightStart.x = notchRightEnd.x + edgePadding;
        notchRightStart.y = notchRightEnd.y - edgePadding;
        controlDownRight(notchRightStart, notchRightEnd, notchRightControl);
        foregroundPath.lineTo(notchRightStart.x, notchRightStart.y);
        foregroundPath.quadTo(notchRightControl.x, notchRightControl.y, notchRightEnd.x, notchRightEnd.y);
        // At most edgePadding from the left edge. When the tab is left of the middle the raw value
        // is smaller, e.g. 166.09375 − 540 + 42.5 = −331.4 at the left slot, so this shoulder lies
        // off-screen and the tab's own curve forms the visible corner.
        leftShoulderStart.x = blockCenter.x - getMeasuredWidth() / 2.0F + edgePadding;
        leftShoulderStart.y = blockCenter.y + notchHeight;
        if (leftShoulderStart.x > edgePadding) {
            leftShoulderStart.x = edgePadding;
        }

        leftShoulderEnd.x = leftShoulderStart.x - edgePadding;
        leftShoulderEnd.y = leftShoulderStart.y + edgePadding;
        controlSmallUpLeft(leftShoulderStart, leftShoulderEnd, leftShoulderControl);
        foregroundPath.lineTo(leftShoulderStart.x, leftShoulderStart.y);
        foregroundPath.quadTo(leftShoulderControl.x, leftShoulderControl.y, leftShoulderEnd.x, leftShoulderEnd.y);
        // The bottom corners lie shadowRadius below the view bottom and at or beyond both side
        // edges, so the fill spans the full width wherever the tab is.
        bottomLeft.x = blockCenter.x - getMeasuredWidth() / 2.0F;
        bottomLeft.y = blockCenter.y + getMeasuredHeight();
        if (bottomLeft.x > 0.0F) {
            bottomLeft.x = 0.0F;
        }

        bottomRight.x = blockCenter.x + getMeasuredWidth() / 2.0F;
        bottomRight.y = blockCenter.y + getMeasuredHeight();
        if (bottomRight.x < getMeasuredWidth()) {
            bottomRight.x = getMeasuredWidth();
        }

        foregroundPath.lineTo(bottomLeft.x, bottomLeft.y);
        foregroundPath.lineTo(bottomRight.x, bottomRight.y);
        // Mirrors the left shoulder: at least width − edgePadding, and pushed past the right edge
        // when the tab is right of the middle.
        rightShoulderEnd.x = blockCenter.x + getMeasuredWidth() / 2.0F - edgePadding;
        rightShoulderEnd.y = blockCenter.y + notchHeight;
        if (rightShoulderEnd.x < getMeasuredWidth() - edgePadding) {
            rightShoulderEnd.x = getMeasuredWidth() - edgePadding;
        }

        rightShoulderStart.x = rightShoulderEnd.x + edgePadding;
        rightShoulderStart.y = rightShoulderEnd.y + edgePadding;
        controlSmallUpRight(rightShoulderStart, rightShoulderEnd, rightShoulderControl);
        foregroundPath.lineTo(rightShoulderStart.x, rightShoulderStart.y);
        foregroundPath.quadTo(rightShoulderControl.x, rightShoulderControl.y, rightShoulderEnd.x, rightShoulderEnd.y);
        peakLeftEnd.x = blockCenter.x + blockWidth / 2.0F;
        peakLeftEnd.y = blockCenter.y;
        peakLeftStart.x = blockCenter.x + blockWidth / 2.0F + edgePadding;
        peakLeftStart.y = blockCenter.y + edgePadding;
        // Reaches the right edge only at the right slot, where the 3.5 divisor matches the
        // background's top-right corner.
        if (peakLeftStart.x >= getMeasuredWidth()) {
            controlSmallUpRight(peakLeftStart, peakLeftEnd, peakLeftControl);
        } else {
            controlUpRight(peakLeftStart, peakLeftEnd, peakLeftControl);
        }

        // Bottom of the right sloped side, mirroring notchRightEnd.
        peakRightStart.x = (float) (blockCenter.x + blockWidth / 2.0F + notchHeight / 1.6);
        peakRightStart.y = blockCenter.y + notchHeight;
        peakRightEnd.x = peakRightStart.x - edgePadding;
        peakRightEnd.y = peakRightStart.y - edgePadding;
        controlDownLeft(peakRightStart, peakRightEnd, peakRightControl);
        foregroundPath.lineTo(peakRightStart.x, peakRightStart.y);
        foregroundPath.quadTo(peakRightControl.x, peakRightControl.y, peakRightEnd.x, peakRightEnd.y);
        foregroundPath.lineTo(peakLeftStart.x, peakLeftStart.y);
        foregroundPath.quadTo(peakLeftControl.x, peakLeftControl.y, peakLeftEnd.x, peakLeftEnd.y);
        foregroundPath.close();
        canvas.drawPath(foregroundPath, foregroundPaint);
    }

    /**
     * Fills from a top edge at insideEdge + shadowRadius down to the view bottom across the full
     * width, rounding both top corners over edgePadding with the 3.5 divisor.
     */
    private void drawBackground(Canvas canvas) {
        backgroundPath.reset();
        backgroundPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setStrokeWidth(1.0F);
        bgStartPoint.x = edgePadding;
        bgStartPoint.y = insideEdge + shadowRadius;
        bgLeftCorner.x = 0.0F;
        bgLeftCorner.y = insideEdge + shadowRadius + edgePadding;
        controlSmallUpLeft(bgStartPoint, bgLeftCorner, bgLeftControl);
        bgEndPoint.x = getMeasuredWidth() - edgePadding;
        bgEndPoint.y = insideEdge + shadowRadius;
        bgRightCorner.x = getMeasuredWidth();
        bgRightCorner.y = insideEdge + shadowRadius + edgePadding;
        controlSmallUpRight(bgEndPoint, bgRightCorner, bgRightControl);
        backgroundPath.moveTo(bgStartPoint.x, bgStartPoint.y);
        backgroundPath.quadTo(bgLeftControl.x, bgLeftControl.y, bgLeftCorner.x, bgLeftCorner.y);
        backgroundPath.lineTo(0.0F, getMeasuredHeight());
        backgroundPath.lineTo(getMeasuredWidth(), getMeasuredHeight());
        backgroundPath.lineTo(bgRightCorner.x, bgRightCorner.y);
        backgroundPath.quadTo(bgRightControl.x, bgRightControl.y, bgEndPoint.x, bgEndPoint.y);
        backgroundPath.close();
        canvas.drawPath(backgroundPath, backgroundPaint);
    }

    private void animateToBlock(int block) {
        // Distance between adjacent slot centres; endPos is the distance between the two outer
        // ones. At 1080 px and density 3 these are 373.90625 and 747.8125.
        float startPos = getMeasuredWidth() / 2.0F - edgePadding - blockWidth / 2.0F;
        float endPos = getMeasuredWidth() - blockWidth - edgePadding * 2.0F;
        float targetPos = 0.0F;
        // Negative offsets slide left. From slot 0, any block other than 1 gets endPos; for a
        // selectedBlock outside 0..2 the offset stays 0.
        if (selectedBlock == 0) {
            targetPos = block == 1 ? startPos : endPos;
        } else if (selectedBlock == 1) {
            targetPos = block == 0 ? -startPos : startPos;
        } else if (selectedBlock == 2) {
            targetPos = block == 0 ? -endPos : -startPos;
        }

        // Cancels the previous slide so its listener stops writing slideOffset before the new
        // slide begins.
        if (animator != null) {
            animator.cancel();
        }

        animator = ValueAnimator.ofFloat(0.0F, targetPos);
        animator.setDuration(180L);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(new AnimationLinearLayout$AnimatorUpdateHandler(this, targetPos, block));
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops frame updates once the view leaves its window.
        if (animator != null) {
            animator.cancel();
        }

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        setLayerType(View.LAYER_TYPE_NONE, foregroundPaint);
        setLayerType(View.LAYER_TYPE_NONE, backgroundPaint);
        // Translucent grey shadow with zero offset, so the blur spreads evenly around each shape.
        foregroundPaint.setShadowLayer(shadowRadius, 0.0F, 0.0F, Color.parseColor("#66999999"));
        backgroundPaint.setShadowLayer(shadowRadius, 0.0F, 0.0F, Color.parseColor("#66999999"));
        // The background goes first so the foreground and its shadow are painted over it.
        drawBackground(canvas);
        drawForeground(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Each third of the width minus the run of one sloped side: 1080 px at density 3
        // (notchHeight 180.5) gives 360 − 112.8125 = 247.1875. The resting centre becomes slot
        // 0's, 42.5 + 123.59375 = 166.09375.
        blockWidth = (float) (getMeasuredWidth() * 1.0F / 3.0F - notchHeight / 1.6);
        indicatorCenter.x = edgePadding + blockWidth / 2.0F;
        indicatorCenter.y = 0.0F;
    }

    public void setBlockSelected(int block) {
        // A repeat of the current slot is ignored. animateToBlock must run before selectedBlock
        // changes, because it reads the old value as the slide's origin.
        if (selectedBlock != block) {
            animateToBlock(block);
            selectedBlock = block;
        }
    }
}

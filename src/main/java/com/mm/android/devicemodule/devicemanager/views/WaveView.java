/*
 * A custom view that draws a horizontal strip of vertical bars with round caps, one per value
 * passed to addValue. Each bar is scaled so that the largest value seen so far fills the view
 * height, and each is centred vertically. By default the view shows the newest values that fit
 * across its width. After setHasOver(true), horizontal drags change offset, which onDraw turns
 * into a starting bar and a pixel shift. onDraw sets atEdge when that window is clamped at either
 * end, and onTouchEvent reads atEdge to refuse some moves.
 */
package com.mm.android.devicemodule.devicemanager.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.mm.android.devicemodule.R;

import java.util.ArrayList;
import java.util.List;

public class WaveView extends View {
    private int lineColor;
    private int lineWidth = 10;
    private int lineSpace = 30;
    private int visibleCount;
    private Paint paint;

    private List<Integer> values;

    /**
     * scale is maxValue divided by the largest value above 1, so a bar's length is value / largest
     * * height; until a value above 1 arrives, scale stays 0 and bars have zero length.
     */
    private int maxValue = 100;
    private float scale = 0;
    private int maxHeightValue = 1;

    private int offset;
    private int lastX;
    private boolean atEdge = false;
    private boolean hasOver;

    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs);
    }

    private void initAttributes(AttributeSet attrs) {
        TypedArray tt = getContext().obtainStyledAttributes(attrs, R.styleable.WaveView);
        lineColor = tt.getColor(R.styleable.WaveView_wvLineColor, getResources().getColor(R.color.c10));
        lineWidth = tt.getDimensionPixelSize(R.styleable.WaveView_wvLineWidth, 10);
        lineSpace = tt.getDimensionPixelSize(R.styleable.WaveView_wvLineSpace, 30);
        tt.recycle();

        paint = new Paint();
        paint.setStrokeWidth(lineWidth);
        paint.setAntiAlias(true);
        paint.setColor(lineColor);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int needWidth = getSuggestedMinimumWidth();
        int needHeight = getSuggestedMinimumHeight();
        setMeasuredDimension(measureWidth(needWidth, widthMeasureSpec),
                measureHeight(needHeight, heightMeasureSpec));
    }

    /**
     * AT_MOST and EXACTLY both take the offered size, so wrap_content fills the parent;
     * UNSPECIFIED takes the larger of the minimum and the offered size. measureHeight follows the
     * same rules.
     */
    private int measureWidth(int needWidth, int measureSpec) {
        int specMode = MeasureSpec.getMode(measureSpec);
        int specWidth = MeasureSpec.getSize(measureSpec);
        switch (specMode) {
            case View.MeasureSpec.UNSPECIFIED:
                needWidth = Math.max(needWidth, specWidth);
                break;
            case View.MeasureSpec.AT_MOST:
            case View.MeasureSpec.EXACTLY:
                needWidth = specWidth;
                break;
            default:
                break;
        }
        return needWidth;
    }

    private int measureHeight(int needHeight, int measureSpec) {

        int specMode = MeasureSpec.getMode(measureSpec);
        int specHeight = MeasureSpec.getSize(measureSpec);
        switch (specMode) {
            case View.MeasureSpec.EXACTLY:
                needHeight = specHeight;
                break;
            case View.MeasureSpec.AT_MOST:
                needHeight = specHeight;
                break;
            case View.MeasureSpec.UNSPECIFIED:
                needHeight = Math.max(needHeight, specHeight);
                break;
        }
        return needHeight;
    }

    public void addValue(int value) {
        if (value > maxHeightValue) {
            maxHeightValue = value;
            // Example: adding 50 then 200 gives scale 0.5, so the 200 bar spans the full height
            // and the 50 bar a quarter of it; values at or below the current maximum leave scale
            // unchanged.
            scale = (float) maxValue / value;
        }
        if (values == null) {
            values = new ArrayList<>();
        }
        values.add(value);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {

        // Computed only while still 0, from the current width: 800 px with lineSpace 30 and
        // lineWidth 10 gives 20 bars.
        if (visibleCount == 0) {
            visibleCount = getWidth() / (lineSpace + lineWidth);
        }

        int startIndex = 0;
        int detailOffset = 0;

        if (values != null) {

            if (hasOver && offset != 0) {
                // The base window ends at the newest value; offset then moves it by whole bars,
                // and the remainder shifts the bars by pixels. Example: 30 values, 20 visible,
                // step 40, offset -100 gives start 10 + (-2) = 8 and detailOffset -20, since
                // Java's remainder keeps the sign of offset.
                startIndex = (values.size() > visibleCount ? values.size() - visibleCount : 0);
                startIndex += offset / (lineWidth + lineSpace);
                detailOffset = offset % (lineWidth + lineSpace);
                // Clamping at either end sets atEdge and drops the pixel shift; going past the end
                // leaves only the last bar, drawn at the left.
                if (startIndex < 0) {
                    atEdge = true;
                    detailOffset = 0;
                    startIndex = 0;
                } else if (startIndex >= values.size()) {
                    detailOffset = 0;
                    atEdge = true;
                    startIndex = values.size() - 1;
                } else {
                    atEdge = false;
                }
            } else {
                if (values.size() > visibleCount) {
                    startIndex = values.size() - visibleCount;
                }
            }

            for (int i = startIndex; i < values.size(); i++) {
                // Bar length in pixels; the float product is truncated to an int.
                int age = (int) (values.get(i) * scale / maxValue * getHeight());
                // Bars sit one step apart, starting half a line width in so the first stroke,
                // centred on startX, is not cut at the left edge.
                int startX = (lineSpace + lineWidth) * (i - startIndex) + lineWidth / 2 - detailOffset;
                // Centres the bar vertically, with top and bottom padding shortening it from each
                // end.
                int startY = (getHeight() - age) / 2 + getPaddingTop();
                int stopY = (getHeight() - age) / 2 + age - getPaddingBottom();
                canvas.drawLine(startX, startY, startX, stopY, paint);
            }

        }
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen X is used so the reference stays valid if the view itself moves.
                lastX = (int) event.getRawX();
                break;
            case MotionEvent.ACTION_MOVE:
                int rawX = (int) event.getRawX();
                if (atEdge) {
                    // At an edge, a move whose dx has the opposite sign to offset is dropped
                    // without updating lastX.
                    if (offset > 0 && lastX - rawX < 0) return true;
                    else if (offset < 0 && lastX - rawX > 0) return true;
                }
                int dx = lastX - rawX;
                // Dragging left gives a positive dx and moves the window toward newer values,
                // damped to 70%; the compound assignment truncates, so offset 5 with dx 1 gives
                // (int) 5.7 = 5.
                offset += dx * 0.7;
                lastX = rawX;
                invalidate();
                break;
        }
        // Returning true for every event keeps ACTION_MOVE events coming after ACTION_DOWN.
        return true;
    }

    /**
     * While false, onDraw ignores offset and always shows the newest values.
     */
    public void setHasOver(boolean hasOver) {
        this.hasOver = hasOver;
    }
}

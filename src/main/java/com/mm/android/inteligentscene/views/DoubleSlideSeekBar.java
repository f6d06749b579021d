/*
 * Holds the two handle positions, low and high, as floats in scale units. toX and toValue convert
 * between these and pixels along a track that leaves 16dp on each side. The setters clamp into
 * smallValue..bigValue. Touches turn x into a value, pick a handle on the down event and move it
 * on down and move, then redraw and report. The ends need setting before the handles, since clamp
 * uses the ends as they are at that moment.
 */
package com.mm.android.inteligentscene.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A range slider with two handles over a scale from smallValue to bigValue (the temperature scale,
 * -10 to 55, unless set). Dragging a handle moves the nearer one, never past the other, and reports
 * the selected low and high values through OnRangeListener; the values are drawn above the handles
 * with the scale unit.
 */
public class DoubleSlideSeekBar extends View {

    public interface OnRangeListener {
        void onRange(float low, float high);
    }

    private int smallValue = -10;
    private int bigValue = 55;
    /**
     * Both handles start at the default ends, so the whole scale is selected.
     */
    private float low = -10;
    private float high = 55;
    private String scale = "";
    private OnRangeListener rangeListener;
    /**
     * Chosen on the down event and kept for the rest of that drag.
     */
    private boolean draggingLow;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rangePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    public DoubleSlideSeekBar(Context context) {
        this(context, null);
    }

    public DoubleSlideSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        linePaint.setColor(0xFFE6E6E6);
        linePaint.setStrokeWidth(4 * density);
        rangePaint.setColor(0xFF3D7CFF);
        rangePaint.setStrokeWidth(4 * density);
        textPaint.setColor(0xFF2C2C2C);
        textPaint.setTextSize(12 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public int getSmallValue() {
        return smallValue;
    }

    /** Lower end of the scale. */
    public void setSmallValue(int smallValue) {
        // Only stores the end: the handles keep their values and nothing is redrawn.
        this.smallValue = smallValue;
    }

    public int getBigValue() {
        return bigValue;
    }

    /** Upper end of the scale. */
    public void setBigValue(int bigValue) {
        this.bigValue = bigValue;
    }

    /** Unit drawn after the values, e.g. "%RH". */
    public void setScale(String scale) {
        this.scale = scale == null ? "" : scale;
    }

    public void setOnRangeListener(OnRangeListener listener) {
        this.rangeListener = listener;
    }

    /** Places the low handle. */
    public void setSmallRange(int value) {
        // No redraw here; the new place shows on the next draw.
        low = clamp(value);
    }

    /** Places the high handle. */
    public void setBigRange(int value) {
        high = clamp(value);
    }

    /** Places both handles and redraws. */
    public void setSelectedRange(int lowValue, int highValue) {
        // Reversed arguments are swapped: (30, 10) gives low 10 and high 30.
        low = clamp(Math.min(lowValue, highValue));
        high = clamp(Math.max(lowValue, highValue));
        invalidate();
    }

    private float clamp(float value) {
        // On the default scale, 60 becomes 55 and -20 becomes -10.
        return Math.max(smallValue, Math.min(bigValue, value));
    }

    private float padding() {
        return 16 * density;
    }

    private float toX(float value) {
        float width = getWidth() - 2 * padding();
        // Worked example: width 360px at density 2 gives padding 32 and a track of 296. Value 22.5
        // on -10..55 is 32.5/65 = 0.5 of the track, so x = 32 + 148 = 180. Equal ends put every
        // value at the left padding.
        return padding() + (bigValue == smallValue ? 0 : (value - smallValue) / (bigValue - smallValue) * width);
    }

    private float toValue(float x) {
        float width = getWidth() - 2 * padding();
        // Before layout the width is 0, so any touch reads as smallValue.
        if (width <= 0) {
            return smallValue;
        }
        // A touch inside the padding or past the track clamps to the nearer end.
        return clamp(smallValue + (x - padding()) / width * (bigValue - smallValue));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float y = getHeight() * 2 / 3f;
        canvas.drawLine(padding(), y, getWidth() - padding(), y, linePaint);
        canvas.drawLine(toX(low), y, toX(high), y, rangePaint);
        float radius = 10 * density;
        canvas.drawCircle(toX(low), y, radius, rangePaint);
        canvas.drawCircle(toX(high), y, radius, rangePaint);
        // Labels are rounded, so 22.5 shows as 23.
        canvas.drawText(Math.round(low) + scale, toX(low), y - radius - 4 * density, textPaint);
        canvas.drawText(Math.round(high) + scale, toX(high), y - radius - 4 * density, textPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float value = toValue(event.getX());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The nearer handle moves, and ties go to low. When both handles sit on one value,
                // a touch below it takes low and any other touch takes high, so stacked handles
                // can be pulled apart either way.
                draggingLow = low == high ? value < low : Math.abs(value - low) <= Math.abs(value - high);
                // Stops a scrolling parent from taking over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                // fall through: the handle jumps to the touch point
            case MotionEvent.ACTION_MOVE:
                if (draggingLow) {
                    // Neither handle can pass the other; the dragged one stops at it.
                    low = Math.min(value, high);
                } else {
                    high = Math.max(value, low);
                }
                invalidate();
                if (rangeListener != null) {
                    // Reported on every move as unrounded floats.
                    rangeListener.onRange(low, high);
                }
                return true;
            default:
                // Up, cancel and other events are consumed without moving a handle.
                return true;
        }
    }
}

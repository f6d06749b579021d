package com.iot.message_play.ui.loopview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.mm.android.mobilecommon.widget.WheelPicker;

import java.util.List;

/**
 * A wheel of text items (the year-month dialog's wheels): the app's {@link WheelPicker} with the
 * item list, listener and colours under the names that its callers use.
 */
public class LoopView extends WheelPicker<String> {
    private final Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setCyclic(false);
        dividerPaint.setColor(textPaint.getColor());
    }

    /** New items; the wheel stays on the item at its position, or on the last one if fewer. */
    public void setItems(List<String> items) {
        int position = getCurrentPosition();
        setDataList(items);
        if (position != -1 && !items.isEmpty()) {
            setCurrentPosition(Math.min(position, items.size() - 1));
        }
        requestLayout();
    }

    public void setListener(final ItemSelectedListener listener) {
        setOnWheelChangeListener(listener == null ? null : (item, index) -> listener.onItemSelected(index));
    }

    public void setItemsVisibleCount(int count) {
        visibleItems = count;
        requestLayout();
    }

    /**
     * The selected item's size in sp; the others are drawn a little smaller. The items' height
     * follows the size, so the wheel stays on the item it shows.
     */
    public void setTextSize(float size) {
        int position = getCurrentPosition();
        float scaled = size * getResources().getDisplayMetrics().scaledDensity;
        selectedPaint.setTextSize(scaled);
        textPaint.setTextSize(scaled * 0.85f);
        if (position != -1) {
            setCurrentPosition(position);
        }
        requestLayout();
    }

    public void setDividerColor(int color) {
        dividerPaint.setColor(color);
        invalidate();
    }

    public void setOuterTextColor(int color) {
        textPaint.setColor(color);
        invalidate();
    }

    public void setCenterTextColor(int color) {
        selectedPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void drawSelectionBand(Canvas canvas, float top, float bottom) {
        canvas.drawLine(0, top, getWidth(), top, dividerPaint);
        canvas.drawLine(0, bottom, getWidth(), bottom, dividerPaint);
    }
}

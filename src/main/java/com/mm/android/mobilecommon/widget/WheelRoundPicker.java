/*
 * Draws the selection band of a WheelPicker as a filled pill shape across the padded width, tinted
 * faint black, instead of two lines.
 */
package com.mm.android.mobilecommon.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

/**
 * {@link WheelPicker} whose middle band is a filled rounded rectangle instead of two lines.
 */
public class WheelRoundPicker<T> extends WheelPicker<T> {

    private final Paint bandPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF band = new RectF();

    public WheelRoundPicker(Context context) {
        this(context, null);
    }

    public WheelRoundPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Alpha 20 out of 255 gives a light grey wash that leaves the item text under the band
        // readable.
        bandPaint.setColor(Color.argb(20, 0, 0, 0));
    }

    @Override
    protected void drawSelectionBand(Canvas canvas, float top, float bottom) {
        band.set(getPaddingLeft(), top, getWidth() - getPaddingRight(), bottom);
        // A radius of half the band height turns both ends into full semicircles; a 40px band gets
        // radius 20.
        float radius = (bottom - top) / 2;
        canvas.drawRoundRect(band, radius, radius, bandPaint);
    }
}

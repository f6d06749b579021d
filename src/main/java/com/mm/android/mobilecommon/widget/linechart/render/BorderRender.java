/*
 * Keeps a bounds rectangle and a red 5 dp stroke paint for a border; no drawing happens in this
 * class.
 */
package com.mm.android.mobilecommon.widget.linechart.render;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.mm.android.mobilecommon.widget.chart.geometry.ChartUtils;
import com.mm.android.mobilecommon.widget.chart.transform.ChartTransform;

public class BorderRender extends ChartRender {
    Paint borderPaint;
    RectF bounds;
    public BorderRender(RectF viewport, ChartTransform mappingManager,RectF rectF) {
        super(viewport, mappingManager);
        bounds = new RectF(viewport);
        // bounds ends up as the caller's rectF object itself, so later changes the caller makes to
        // it are seen here.
        bounds = rectF;
        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setColor(Color.RED);
        borderPaint.setStrokeWidth(ChartUtils.dpToPx(5f));
        borderPaint.setStyle(Paint.Style.STROKE);
    }
}

/*
 * Base for axis renderers: it holds the Axis and a set of anti-aliased paints, and the apply
 * methods copy the axis's colors, widths and text sizes into those paints. drawGrid,
 * applyAxisStyle and drawTitle only style paints here. Subclasses call the super version first and
 * then draw, so the paints match the current axis settings. Grid and dashed paints are strokes,
 * and the dashed paint uses a fixed dash pattern.
 */
package com.mm.android.mobilecommon.widget.linechart.render;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.mm.android.mobilecommon.widget.chart.geometry.ChartUtils;
import com.mm.android.mobilecommon.widget.chart.transform.ChartTransform;
import com.mm.android.mobilecommon.widget.linechart.model.Axis;

public abstract class AxisRender extends ChartRender {
    Axis axis;
    Paint backgroundPaint;
    Paint labelPaint;
    Paint axisPaint;
    Paint gridPaint;
    Paint titlePaint;
    Paint limitPaint;
    Paint dashedPaint;

    Path gridPath;
    Path labelPath;

    public AxisRender(RectF viewport, ChartTransform mappingManager,Axis axis) {
        super(viewport, mappingManager);
        this.axis = axis;
        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        axisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        titlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        limitPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dashedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        gridPaint.setStyle(Paint.Style.STROKE);
        dashedPaint.setStyle(Paint.Style.STROKE);
        // Dash pattern of 3 px drawn, then 2 px gap, starting at phase 0.
        dashedPaint.setPathEffect(new DashPathEffect(new float[]{3, 2}, 0));

        gridPath = new Path();
        labelPath = new Path();
    }

    public Paint getLabelPaint() {
        return labelPaint;
    }

    public Paint getTitlePaint() {
        return titlePaint;
    }

    public void applyLabelStyle() {
        labelPaint.setColor(axis.getLabelColor());
        labelPaint.setTextSize(axis.getLabelTextSize());
    }

    public void applyAxisLineStyle() {
        axisPaint.setColor(axis.getAxisColor());
        axisPaint.setStrokeWidth(axis.getAxisWidth());
    }

    public void applyTitleStyle() {
        titlePaint.setColor(axis.getTitleColor());
        titlePaint.setTextSize(axis.getTitleTextSize());
    }

    public void drawGrid(Canvas canvas) {
        // Only styles the grid paint, with a fixed light gray and a half-dp stroke; nothing is
        // drawn. An override must call this before drawing gridPath, or the lines use an unset
        // color and width.
        gridPaint.setColor(Color.parseColor("#eeeeee"));
        gridPaint.setStrokeWidth(ChartUtils.dpToPx(.5f));
    }

    /**
     * Refreshes the label and axis-line paints from the axis. Overrides call this first so text
     * widths are measured with the current label text size.
     */
    public void applyAxisStyle(Canvas canvas) {
        applyLabelStyle();
        applyAxisLineStyle();
    }

    public void drawTitle(Canvas canvas) {
        applyTitleStyle();
    }

}

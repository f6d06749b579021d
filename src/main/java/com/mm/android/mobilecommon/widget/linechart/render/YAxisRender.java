/*
 * Draws the y axis: horizontal grid lines at the axis label values, tick marks with right-aligned
 * labels left of the viewport, and a rotated title. Each label value is mapped to a pixel y
 * through the transformer with x fixed at 0. Label loops run up to getLabelCount but stop early if
 * getLabelValues is shorter. Each override calls super first so its paints are styled before use.
 */
package com.mm.android.mobilecommon.widget.linechart.render;

import android.graphics.Canvas;
import android.graphics.RectF;

import com.mm.android.mobilecommon.widget.chart.format.LabelFormatter;
import com.mm.android.mobilecommon.widget.chart.geometry.ChartUtils;
import com.mm.android.mobilecommon.widget.chart.transform.ChartTransform;
import com.mm.android.mobilecommon.widget.linechart.model.Axis;

public class YAxisRender extends AxisRender {

    public YAxisRender(RectF viewport, ChartTransform mappingManager, Axis axis) {
        super(viewport, mappingManager,axis);
    }

    @Override
    public void drawGrid(Canvas canvas) {
        super.drawGrid(canvas);
        // Clipping to the viewport cuts off grid lines whose y falls outside it; restore removes
        // the clip for later drawing.
        canvas.save();
        canvas.clipRect(viewport);
        double[] entryCoords = axis.getLabelValues();
        int labels = axis.getLabelCount();

        float left = viewport.left;
        float right = viewport.right;

        // Holds the widest label width seen so far, and each line starts 1.5 times that width
        // right of the left edge, so a line can start further right than earlier ones. For
        // example, label widths 20 then 30 start the lines at left+30 and then left+45.
        float longStepY = 0f;

        gridPath.reset();

        for (int i = 0; i < labels; ++i) {

            // Stops when the label count exceeds the number of label values.
            if (entryCoords.length < (i + 1))
                break;

            double yGrid = entryCoords[i];


            float yPix = transformer.dataToPixel(0,yGrid).getY();


            float longStepX = ChartUtils.measureTextWidth(labelPaint, axis.getLabelFormatter().format(yGrid));
            if(longStepX>longStepY)
                longStepY = longStepX ;
            gridPath.moveTo(left + longStepY*1.5f, yPix);
            gridPath.lineTo(right, yPix);

        }
        canvas.drawPath(gridPath, gridPaint);
        canvas.restore();
    }

    @Override
    public void applyAxisStyle(Canvas canvas) {
        super.applyAxisStyle(canvas);
        LabelFormatter formatter = axis.getLabelFormatter();
        double[] entryCoords = axis.getLabelValues();
        int labels = axis.getLabelCount();
        float ticksWidth = axis.getTickWidth();
        float left = viewport.left;

        int fontHeight = ChartUtils.getTextAscent(labelPaint);

        for (int i = 0; i < labels; ++i) {

            if (entryCoords.length < (i + 1))
                break;

            double yGrid = entryCoords[i];
            String formattedLabel = formatter.format(yGrid);

            float yPix = transformer.dataToPixel(0,yGrid).getY();
            // Labels whose pixel y lies outside the viewport are skipped; the grid relies on
            // clipping instead.
            if (yPix < viewport.top || yPix > viewport.bottom)
                continue;
            if (formattedLabel != null) {
                canvas.drawLine(left, yPix, left - ticksWidth, yPix, axisPaint);
                // x puts the text's right edge half a tick width past the tick's end. For example,
                // with tick 10 and text width 40 the text spans left-55 to left-15, while the tick
                // ends at left-10. Adding half the ascent (integer division) roughly centers the
                // text on yPix.
                canvas.drawText(formattedLabel,
                        left - axis.getTickWidth()*1.5f - ChartUtils.measureTextWidth(labelPaint, formattedLabel),
                        yPix + fontHeight / 2,
                        labelPaint);
            }

        }

    }

    @Override
    public void drawTitle(Canvas canvas) {
        super.drawTitle(canvas);
        float x = axis.getTitleOffset();
        // The anchor x is the title offset and y is the viewport's vertical center shifted by half
        // that offset.
        float y = viewport.centerY()+ axis.getTitleOffset()/2;
        canvas.save();
        // the title is drawn vertically, rotated around its anchor point
        canvas.rotate(-90, x, y);
        canvas.drawText(axis.getTitle(), x, y, titlePaint);
        canvas.restore();
    }
}

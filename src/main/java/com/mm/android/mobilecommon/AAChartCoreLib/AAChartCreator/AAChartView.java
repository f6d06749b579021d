/*
 * Draws an AAChartModel on a canvas. The model is stored by aa_drawChartWithChartModel and read
 * again at each onDraw. onDraw paints the background, shrinks the padded area by the margin, and
 * then hands that area to drawPie or drawLines. Both of those take series colours from colorAt by
 * index and read values through toFloat.
 */
package com.mm.android.mobilecommon.AAChartCoreLib.AAChartCreator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.mm.android.mobilecommon.AAChartCoreLib.AAOptionsModel.AAPie;

import java.util.List;

/**
 * Draws an {@link AAChartModel} natively: a "pie" chart as slices (a ring when the pie has an
 * inner size), any other type as one line per series over the y axis range. Series colours come
 * from the model's colorsTheme by position.
 */
public class AAChartView extends View {
    /** When true the model's background colour is not painted (the view's own background shows). */
    public Boolean isClearBackgroundColor = false;

    /**
     * Null until aa_drawChartWithChartModel is called; until then onDraw draws nothing.
     */
    private AAChartModel model;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public AAChartView(Context context) {
        super(context);
    }

    public AAChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only the reference is kept, so changes made to the model later show up at the next redraw.
     */
    public void aa_drawChartWithChartModel(AAChartModel chartModel) {
        model = chartModel;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (model == null) {
            return;
        }
        // Color.parseColor throws IllegalArgumentException for a colour string it cannot parse,
        // and the same holds for the colours in colorsTheme.
        if (!Boolean.TRUE.equals(isClearBackgroundColor) && model.backgroundColor != null) {
            canvas.drawColor(Color.parseColor(model.backgroundColor));
        }
        float density = getResources().getDisplayMetrics().density;
        float left = getPaddingLeft(), top = getPaddingTop();
        float right = getWidth() - getPaddingRight(), bottom = getHeight() - getPaddingBottom();
        // The margin values are in dp. For example, a margin of {10, 0, 10, 0} at density 2 moves
        // the top and the bottom inwards by 20 px each.
        if (model.margin != null && model.margin.length == 4) {
            // Order top, right, bottom, left.
            top += model.margin[0] * density;
            right -= model.margin[1] * density;
            bottom -= model.margin[2] * density;
            left += model.margin[3] * density;
        }
        // With no area left or no series, only the background is drawn.
        if (right <= left || bottom <= top || model.series == null) {
            return;
        }
        if ("pie".equals(model.chartType)) {
            drawPie(canvas, left, top, right, bottom, density);
        } else {
            drawLines(canvas, left, top, right, bottom, density);
        }
    }

    private void drawPie(Canvas canvas, float left, float top, float right, float bottom, float density) {
        if (model.series.length == 0 || !(model.series[0] instanceof AAPie)) {
            return;
        }
        AAPie pie = (AAPie) model.series[0];
        if (pie.data == null) {
            return;
        }
        float total = 0;
        for (Object value : pie.data) {
            total += toFloat(value);
        }
        // A total of zero or less would leave each slice undefined when dividing by it, so nothing
        // is drawn.
        if (total <= 0) {
            return;
        }
        // The radius is half the smaller side, capped by size scaled by density. For example, a
        // 300x200 px area gives 100; a size of 150 at density 2 caps it at 150, so it stays 100.
        float radius = Math.min(right - left, bottom - top) / 2;
        if (pie.size != null) {
            radius = Math.min(radius, pie.size * density / 2);
        }
        float innerRadius = 0;
        // Only a percentage is read, so "90%" with a radius of 100 gives an inner radius of 90;
        // any other form leaves a full pie.
        if (pie.innerSize != null && pie.innerSize.endsWith("%")) {
            innerRadius = radius * Float.parseFloat(pie.innerSize.substring(0, pie.innerSize.length() - 1)) / 100;
        }
        float cx = (left + right) / 2, cy = (top + bottom) / 2;
        boolean ring = innerRadius > 0;
        // A ring is a stroke centred between the two radii, with a width equal to their
        // difference. For example, radius 100 and inner radius 90 give a draw radius of 95 and a
        // width of 10, which covers 90 to 100.
        float drawRadius = ring ? (radius + innerRadius) / 2 : radius;
        oval.set(cx - drawRadius, cy - drawRadius, cx + drawRadius, cy + drawRadius);
        paint.setStyle(ring ? Paint.Style.STROKE : Paint.Style.FILL);
        paint.setStrokeWidth(radius - innerRadius);
        // On a canvas, angle 0 points to 3 o'clock and angles grow clockwise, so -90 starts the
        // first slice at the top.
        float start = -90;
        for (int i = 0; i < pie.data.size(); i++) {
            // Each slice gets its share of 360 degrees: data {1, 3} gives a total of 4 and sweeps
            // of 90 and 270.
            float sweep = toFloat(pie.data.get(i)) / total * 360;
            paint.setColor(colorAt(i));
            // Filled wedges reach the centre for a pie; a ring draws arcs only.
            canvas.drawArc(oval, start, sweep, !ring, paint);
            start += sweep;
        }
    }

    private void drawLines(Canvas canvas, float left, float top, float right, float bottom, float density) {
        // Without yAxisMax, max becomes the largest value in any AASeriesElement and never drops
        // below min.
        float min = model.yAxisMin != null ? model.yAxisMin : 0;
        float max = min;
        if (model.yAxisMax != null) {
            max = model.yAxisMax;
        } else {
            for (Object s : model.series) {
                if (s instanceof AASeriesElement && ((AASeriesElement) s).data != null) {
                    for (Object value : ((AASeriesElement) s).data) {
                        max = Math.max(max, toFloat(value));
                    }
                }
            }
        }
        // This also guards the division below: if every value is at or below min and there is no
        // yAxisMax, nothing is drawn.
        if (max <= min) {
            return;
        }
        paint.setStyle(Paint.Style.STROKE);
        for (int i = 0; i < model.series.length; i++) {
            if (!(model.series[i] instanceof AASeriesElement)) {
                continue;
            }
            AASeriesElement element = (AASeriesElement) model.series[i];
            if (element.data == null || element.data.length == 0) {
                continue;
            }
            // The colour index is the series position, so a skipped entry still uses up a colour.
            paint.setColor(colorAt(i));
            paint.setStrokeWidth((element.lineWidth != null ? element.lineWidth : 1f) * density);
            // Points are spread evenly from the left edge to the right edge.
            float step = element.data.length > 1 ? (right - left) / (element.data.length - 1) : 0;
            Path path = new Path();
            for (int j = 0; j < element.data.length; j++) {
                float x = left + step * j;
                // A value maps linearly from min..max onto bottom..top. With min 0, max 100, top 0
                // and bottom 200, the value 25 gives y 150. Values outside the range are not
                // clamped.
                float y = bottom - (toFloat(element.data[j]) - min) / (max - min) * (bottom - top);
                if (j == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            canvas.drawPath(path, paint);
        }
    }

    /**
     * Gray is used when colorsTheme is null, too short, or has a null entry at this index.
     */
    private int colorAt(int index) {
        if (model.colorsTheme != null && index < model.colorsTheme.length && model.colorsTheme[index] != null) {
            return Color.parseColor(model.colorsTheme[index].toString());
        }
        return Color.GRAY;
    }

    /**
     * A value that is not a Number counts as 0, both in totals and in line points.
     */
    private static float toFloat(Object value) {
        return value instanceof Number ? ((Number) value).floatValue() : 0f;
    }
}

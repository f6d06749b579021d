/*
 * Tracks a highlight position in data coordinates, with index fields that start at -1.
 * setHighlight stores x and y and raises hasHighlightPoint, which is the flag that tells whether a
 * point has been set. The paints and context are kept for drawing.
 */
package com.mm.android.mobilecommon.widget.linechart.render;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.RectF;

import com.mm.android.mobilecommon.widget.chart.transform.ChartTransform;
import com.mm.android.mobilecommon.widget.linechart.data.ChartData;
import com.mm.android.mobilecommon.widget.linechart.model.ChartModel;

public class HighLightRender extends ChartRender {

    private enum DIRECTION {
        TOP,
        LEFT,
        BOTTOM,
        RIGHT
    }

    Context context;

    boolean highlighted = false;

    /**
     * Double.MIN_VALUE is the smallest positive double, not the most negative one, so these
     * defaults sit just above zero. Check hasHighlightPoint rather than these values to know
     * whether a point was set.
     */
    double highlightX = Double.MIN_VALUE;
    double highlightY = Double.MIN_VALUE;
    int highlightIndexX = -1;
    int highlightIndexY = -1;
    boolean hasHighlightPoint = false;

    Paint fillPaint;
    Paint strokePaint;
    Paint textPaint;

    ChartModel model;

    public HighLightRender(Context context, RectF viewport, ChartTransform mappingManager, ChartData model,
                           ChartModel chartModel) {
        super(viewport, mappingManager);
        this.model = chartModel;
        this.context = context;
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    /**
     * Only the coordinates and hasHighlightPoint change; highlightIndexX, highlightIndexY and
     * highlighted keep their earlier values.
     */
    public void setHighlight(double x, double y) {
        highlightX = x;
        highlightY = y;
        hasHighlightPoint = true;
    }

}

package com.mm.android.mobilecommon.widget.linechart.charts;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.mm.android.mobilecommon.widget.chart.geometry.RectD;
import com.mm.android.mobilecommon.widget.chart.transform.ChartTransform;
import com.mm.android.mobilecommon.widget.chart.zoom.ZoomState;

/**
 * Line chart view. It keeps the main plot rectangle (the drawing area, the view minus padding),
 * the window rectangle the user pans and zooms inside it, the data-to-pixel transform over the
 * plot rectangle and the zoom state. setVisibleRange makes a data range the visible one.
 */
public class LineChart extends View {

    private final RectF mainPlotRect = new RectF();
    private final RectF godRect = new RectF();
    private final ChartTransform mappingManager = new ChartTransform(mainPlotRect);
    private final ZoomState zoomState = new ZoomState(this);

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mainPlotRect.set(getPaddingLeft(), getPaddingTop(), w - getPaddingRight(), h - getPaddingBottom());
        godRect.set(mainPlotRect);
    }

    public ZoomState get_LAnimator() {
        return zoomState;
    }

    public ChartTransform get_MappingManager() {
        return mappingManager;
    }

    /** The window rectangle, in pixels; callers move it in place. */
    public RectF get_GodRect() {
        return godRect;
    }

    public RectF get_MainPlotRect() {
        return mainPlotRect;
    }

    /**
     * Shows the given data range. The range is copied, as callers reuse their object.
     */
    public void setVisibleRange(RectD range) {
        RectD viewport = mappingManager.getViewport();
        viewport.left = range.left;
        viewport.top = range.top;
        viewport.right = range.right;
        viewport.bottom = range.bottom;
        invalidate();
    }
}

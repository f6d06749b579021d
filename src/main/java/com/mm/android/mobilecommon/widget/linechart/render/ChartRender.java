/*
 * Base of every renderer: it stores the viewport rectangle and the ChartTransform that subclasses
 * use to map data values to pixels. Both are kept by reference, so edits made elsewhere show up
 * here.
 */
package com.mm.android.mobilecommon.widget.linechart.render;

import android.graphics.RectF;

import com.mm.android.mobilecommon.widget.chart.transform.ChartTransform;

public abstract class ChartRender {
    RectF viewport;
    ChartTransform transformer;

    public ChartRender(RectF viewport, ChartTransform transformer) {
        this.viewport = viewport;
        this.transformer = transformer;
    }

}

/*
 * Holds an offscreen ARGB bitmap, a Canvas bound to it, paints, a clip path and the chart's
 * ZoomState. The canvas has no bitmap until resizeCache has been called with a positive width and
 * height, so drawing into cacheCanvas must come after that call.
 */
package com.mm.android.mobilecommon.widget.linechart.render;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.mm.android.mobilecommon.widget.chart.transform.ChartTransform;
import com.mm.android.mobilecommon.widget.chart.zoom.ZoomState;
import com.mm.android.mobilecommon.widget.linechart.charts.LineChart;
import com.mm.android.mobilecommon.widget.linechart.data.ChartData;

public class DrawCacheRender extends ChartRender {
    LineChart chart;
    ZoomState animator;
    Bitmap cacheBitmap;
    RectF cacheRect;
    Canvas cacheCanvas;
    Paint fillPaint;
    Paint strokePaint;
    Paint bitmapPaint;
    Path clipPath;

    public DrawCacheRender(RectF viewport, ChartTransform mappingManager, ChartData model, LineChart lineChart) {
        super(viewport, mappingManager);
        chart = lineChart;
        // The ZoomState is fetched once at construction, so this renderer keeps the object the
        // chart returned at that moment.
        animator = lineChart.get_LAnimator();
        cacheCanvas = new Canvas();
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        cacheRect = new RectF();
        clipPath = new Path();
    }

    public void resizeCache(int width, int height) {
        // Zero or negative sizes return early because Bitmap.createBitmap throws for them; any
        // earlier bitmap stays bound to cacheCanvas.
        if (width <= 0 || height <= 0)
            return;

        // Every call allocates a new bitmap at 4 bytes per pixel, for example 1080 x 600 takes
        // about 2.6 MB.
        cacheBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        cacheCanvas.setBitmap(cacheBitmap);
    }

}

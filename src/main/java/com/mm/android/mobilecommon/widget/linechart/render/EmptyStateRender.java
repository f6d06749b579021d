/*
 * Holds the placeholder text shown when there is no data, with its color (red) and size (30).
 * textPaint is created plain and is not configured from these fields here.
 */
package com.mm.android.mobilecommon.widget.linechart.render;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.mm.android.mobilecommon.widget.chart.transform.ChartTransform;

public class EmptyStateRender extends ChartRender {
    String emptyText;
    int textSize;
    int textColor;
    Paint textPaint;

    public EmptyStateRender(RectF viewport, ChartTransform mappingManager) {
        super(viewport, mappingManager);
        emptyText = "无数据";
        textColor = Color.RED;
        textSize = 30;

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

}

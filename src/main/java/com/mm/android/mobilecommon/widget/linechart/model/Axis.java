package com.mm.android.mobilecommon.widget.linechart.model;

import android.graphics.Color;

import com.mm.android.mobilecommon.widget.chart.format.DecimalLabelFormatter;
import com.mm.android.mobilecommon.widget.chart.format.LabelFormatter;
import com.mm.android.mobilecommon.widget.chart.geometry.ChartUtils;

/**
 * Style and labels of one chart axis, read by the axis renderers: label, line and title style,
 * the values labels sit at and how they are written. Sizes are in pixels.
 */
public class Axis {

    private int labelColor = Color.GRAY;
    private float labelTextSize = ChartUtils.dpToPx(10);
    private int axisColor = Color.GRAY;
    private float axisWidth = ChartUtils.dpToPx(1);
    private int titleColor = Color.GRAY;
    private float titleTextSize = ChartUtils.dpToPx(12);
    private double[] labelValues = new double[0];
    private LabelFormatter labelFormatter = new DecimalLabelFormatter(0);
    private float tickWidth = ChartUtils.dpToPx(3);
    private float titleOffset = ChartUtils.dpToPx(12);
    private String title = "";

    public int getLabelColor() {
        return labelColor;
    }

    public float getLabelTextSize() {
        return labelTextSize;
    }

    public int getAxisColor() {
        return axisColor;
    }

    public float getAxisWidth() {
        return axisWidth;
    }

    public int getTitleColor() {
        return titleColor;
    }

    public float getTitleTextSize() {
        return titleTextSize;
    }

    public double[] getLabelValues() {
        return labelValues;
    }

    /** How many labels are drawn: one per label value. */
    public int getLabelCount() {
        return labelValues.length;
    }

    public LabelFormatter getLabelFormatter() {
        return labelFormatter;
    }

    public float getTickWidth() {
        return tickWidth;
    }

    public float getTitleOffset() {
        return titleOffset;
    }

    public String getTitle() {
        return title;
    }
}

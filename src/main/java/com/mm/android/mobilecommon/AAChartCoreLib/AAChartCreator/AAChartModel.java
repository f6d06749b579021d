/*
 * A chart description filled in by chained calls: each setter stores its argument in the matching
 * public field and returns this, so a model is built in one expression and handed to
 * AAChartView.aa_drawChartWithChartModel. Fields left null count as unset. AAChartView draws from
 * chartType, backgroundColor, colorsTheme, margin, yAxisMin, yAxisMax and series, and it reads
 * them at each draw, not once when the model is handed over.
 */
package com.mm.android.mobilecommon.AAChartCoreLib.AAChartCreator;

import java.util.List;

/**
 * Chart description built fluently and handed to {@link AAChartView}: type ("pie", "spline", ...),
 * colours, y axis range, margins and the series.
 */
public class AAChartModel {
    public String chartType;
    public String title;
    public String subtitle;
    public String backgroundColor;
    public String[] categories;
    /**
     * Entry i colours series i, or slice i of a pie; AAChartView turns each entry into a string
     * with toString and parses it with Color.parseColor.
     */
    public Object[] colorsTheme;
    public Boolean dataLabelsEnabled;
    /**
     * AAChartView treats a null yAxisMax as the largest data value, and a null yAxisMin as 0.
     */
    public Float yAxisGridLineWidth;
    public Float yAxisMax;
    public Float yAxisMin;
    public Boolean yAxisVisible;
    public Float yAxisLineWidth;
    public String yAxisTitle;
    public Boolean touchEventEnabled;
    public String markerSymbolStyle;
    public Float markerRadius;
    public Boolean legendEnabled;
    /**
     * Four values in dp, ordered top, right, bottom, left; AAChartView ignores an array of any
     * other length.
     */
    public Float[] margin;
    /**
     * For a "pie" chart only element 0 is used, and it must be an AAPie; for other types each
     * AASeriesElement is drawn as a line and other objects are skipped.
     */
    public Object[] series;

    public AAChartModel chartType(String prop) {
        chartType = prop;
        return this;
    }

    public AAChartModel title(String prop) {
        title = prop;
        return this;
    }

    public AAChartModel subtitle(String prop) {
        subtitle = prop;
        return this;
    }

    public AAChartModel backgroundColor(String prop) {
        backgroundColor = prop;
        return this;
    }

    public AAChartModel categories(String[] prop) {
        categories = prop;
        return this;
    }

    public AAChartModel colorsTheme(Object[] prop) {
        colorsTheme = prop;
        return this;
    }

    /**
     * The list is copied into a new array, so later changes to the list do not reach the model; a
     * null list throws NullPointerException.
     */
    public AAChartModel colorsTheme(List<String> prop) {
        colorsTheme = prop.toArray();
        return this;
    }

    public AAChartModel dataLabelsEnabled(Boolean prop) {
        dataLabelsEnabled = prop;
        return this;
    }

    public AAChartModel yAxisGridLineWidth(Float prop) {
        yAxisGridLineWidth = prop;
        return this;
    }

    public AAChartModel yAxisMax(Float prop) {
        yAxisMax = prop;
        return this;
    }

    public AAChartModel yAxisMin(Float prop) {
        yAxisMin = prop;
        return this;
    }

    public AAChartModel yAxisVisible(Boolean prop) {
        yAxisVisible = prop;
        return this;
    }

    public AAChartModel yAxisLineWidth(Float prop) {
        yAxisLineWidth = prop;
        return this;
    }

    public AAChartModel yAxisTitle(String prop) {
        yAxisTitle = prop;
        return this;
    }

    public AAChartModel touchEventEnabled(Boolean prop) {
        touchEventEnabled = prop;
        return this;
    }

    public AAChartModel markerSymbolStyle(String prop) {
        markerSymbolStyle = prop;
        return this;
    }

    public AAChartModel markerRadius(Float prop) {
        markerRadius = prop;
        return this;
    }

    public AAChartModel legendEnabled(Boolean prop) {
        legendEnabled = prop;
        return this;
    }

    public AAChartModel margin(Float[] prop) {
        margin = prop;
        return this;
    }

    public AAChartModel series(Object[] prop) {
        series = prop;
        return this;
    }
}

package com.mm.android.mobilecommon.AAChartCoreLib.AAOptionsModel;

/**
 * Label options of a chart series (shown or not, html, distance from the slice, text format).
 */
public class AADataLabels {
    public Boolean enabled;
    public Boolean useHTML;
    public Float distance;
    public String format;

    public AADataLabels enabled(Boolean prop) {
        enabled = prop;
        return this;
    }

    public AADataLabels useHTML(Boolean prop) {
        useHTML = prop;
        return this;
    }

    public AADataLabels distance(Float prop) {
        distance = prop;
        return this;
    }

    public AADataLabels format(String prop) {
        format = prop;
        return this;
    }
}

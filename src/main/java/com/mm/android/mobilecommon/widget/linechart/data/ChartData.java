package com.mm.android.mobilecommon.widget.linechart.data;

/**
 * The data set a line chart draws; renderers receive it with the chart.
 */
public class ChartData {
}

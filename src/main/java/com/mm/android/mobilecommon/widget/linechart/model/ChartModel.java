package com.mm.android.mobilecommon.widget.linechart.model;

/**
 * Display settings of a line chart that its renderers read.
 */
public class ChartModel {
}

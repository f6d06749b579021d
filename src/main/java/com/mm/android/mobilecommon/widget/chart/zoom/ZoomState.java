/*
 * Holds a LineChart together with x and y scale factors, both starting at 1.
 */
package com.mm.android.mobilecommon.widget.chart.zoom;

import com.mm.android.mobilecommon.widget.linechart.charts.LineChart;

public class ZoomState {

	LineChart chart;
	
	float xScale = 1;
	float yScale = 1;
	
	public ZoomState(LineChart chart) {
		this.chart = chart;
	}
	
}

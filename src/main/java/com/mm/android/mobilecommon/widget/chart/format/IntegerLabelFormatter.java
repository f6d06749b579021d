/*
 * Casting truncates toward zero, so 2.9 gives "2" and -2.9 gives "-2".
 */
package com.mm.android.mobilecommon.widget.chart.format;

public class IntegerLabelFormatter implements LabelFormatter {

	@Override
	public String format(double value) {
		return (int) value + "";
	}

}

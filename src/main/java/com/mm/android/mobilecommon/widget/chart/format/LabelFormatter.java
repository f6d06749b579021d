/*
 * Turns a numeric chart value into the text of its label.
 */
package com.mm.android.mobilecommon.widget.chart.format;

public interface LabelFormatter {

	String format(double value);
}

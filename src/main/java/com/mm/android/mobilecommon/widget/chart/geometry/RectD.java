/*
 * Data-space rectangle in which y grows upward, so height is top minus bottom and is positive only
 * when top lies above bottom.
 */
package com.mm.android.mobilecommon.widget.chart.geometry;

/**
 * A Rectangle with double coordinates.
 */
public class RectD {

	public double left;
	public double top;

	public double right;
	public double bottom;

	public double getHeight() {
		return top - bottom;
	}

	public double getWidth() {
		return right - left;
	}

	@Override
	public String toString() {
		return "RectD(" + left + ", " + top + ", " + right + ", " + bottom
				+ ")";
	}

}

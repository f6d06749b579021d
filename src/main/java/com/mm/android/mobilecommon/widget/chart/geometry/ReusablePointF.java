/*
 * Float counterpart of ReusablePointD: a single shared, lazily built point mutated in place by
 * chaining setters. Each getInstance caller sees the same object, so a later write replaces
 * earlier values.
 */
package com.mm.android.mobilecommon.widget.chart.geometry;

public class ReusablePointF {

	private static ReusablePointF instance = null;

	private ReusablePointF() {
	}

	public static synchronized ReusablePointF getInstance() {
		if (instance == null) {
			instance = new ReusablePointF();
		}
		return instance;
	}

	private float x;
	private float y;

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	public ReusablePointF setX(float x) {
		this.x = x;
		return this;
	}

	public ReusablePointF setY(float y) {
		this.y = y;
		return this;
	}

	@Override
	public String toString() {
		return "U_XY  x: " + x + " y:" + y;
	}

}

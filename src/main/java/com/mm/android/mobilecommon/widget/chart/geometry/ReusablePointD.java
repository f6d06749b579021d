/*
 * Holds one lazily created shared point whose chaining setters change it in place. Every caller
 * gets the same object, so read a result before the next call overwrites it. Only getInstance is
 * synchronized.
 */
package com.mm.android.mobilecommon.widget.chart.geometry;

public class ReusablePointD {

	private static ReusablePointD instance = null;

	private ReusablePointD() {
	}

	public static synchronized ReusablePointD getInstance() {
		if (instance == null) {
			instance = new ReusablePointD();
		}
		return instance;
	}

	private double x;
	private double y;

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}

	public ReusablePointD setX(double x) {
		this.x = x;
		return this;
	}

	public ReusablePointD setY(double y) {
		this.y = y;
		return this;
	}

	@Override
	public String toString() {
		return "U_XY  x: " + x + " y:" + y;
	}

}

package com.mm.android.mobilecommon.widget.chart.geometry;

import android.content.res.Resources;
import android.graphics.Paint;
import android.text.TextUtils;

public class ChartUtils {

	/**
	 * This shared metrics buffer is reused by every call, so the text measurement methods are not
	 * independent across threads.
	 */
	private static Paint.FontMetrics fontMetrics = new Paint.FontMetrics();

	/**
	 * Ensure the url has an HTTP or HTTPS scheme. If it already has a scheme,
	 * it's left as is.
	 * 
	 * @param url
	 *            A url
	 * @return url with an HTTP or HTTPS scheme
	 */
	public static String ensureHttpScheme(String url) {
		if (TextUtils.isEmpty(url)) {
			return url;
		} else {
			return !url.startsWith("http://") && !url.startsWith("https://") ? "http://"
					+ url
					: url;
		}
	}

	public static float dpToPx(float d){
		float density = Resources.getSystem().getDisplayMetrics().density;
		// Rounds to the nearest whole pixel: 10dp at density 1.5 gives 15.
		return (int) ((d * density) + 0.5F);
	}
	
	/**
	 * Rounds the given value to the first significant digit.
	 * <p/>
	 * E.g. 0.00235 -> 0.002 8888 -> 9000 -0.0013 -> -0.001
	 */
	public static float roundSignificant(double d) {
		if (Double.isInfinite(d) || Double.isNaN(d) || d == 0) {
			return 0F;
		}

		double absval = d < 0 ? -d : d;
		// This is the decimal exponent just above the value: for 0.00235, log10 is about -2.63,
		// which gives -2, and the scale is 1000.
		int scaleloc = (int) (float) Math.ceil((float) Math.log10(absval));
		float scale = (float) Math.pow(10F, 1 - scaleloc);
		// The result keeps one significant digit: 8888 becomes 9000.
		return Math.round(d * scale) / scale;
	}

	/**
	 * Measures the total height of text based on the given paint object.
	 * <p/>
	 * The height is the sum of the font metrics ascent and descent.
	 */
	public static int getTextHeight(Paint paint) {
		paint.getFontMetrics(fontMetrics);
		return (int) (Math.abs(fontMetrics.ascent) + Math
				.abs(fontMetrics.descent));
	}

	/**
	 * Measures the ascent of text based on the given paint object.
	 * <p/>
	 * The ascent is the absolute value of the font metrics ascent.
	 */
	public static int getTextAscent(Paint paint) {
		paint.getFontMetrics(fontMetrics);
		return (int) Math.abs(fontMetrics.ascent);
	}

	public static float measureTextWidth(Paint paint, String value) {
		return paint.measureText(value);
	}

}

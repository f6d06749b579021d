/*
 * Maps between screen pixels inside contentRect and data coordinates inside viewport, and pans or
 * zooms by rewriting viewport in place. Pixel y grows downward while data y grows upward, so the y
 * conversions flip around the bottom of the content. Pan and zoom compute the new window from the
 * current scale, then clamp it to bounds. dataToPixel and pixelToData return shared singletons, so
 * read their values before the next call.
 */
package com.mm.android.mobilecommon.widget.chart.transform;

import android.graphics.RectF;

import com.mm.android.mobilecommon.widget.chart.geometry.RectD;
import com.mm.android.mobilecommon.widget.chart.geometry.ReusablePointD;
import com.mm.android.mobilecommon.widget.chart.geometry.ReusablePointF;

public class ChartTransform {

	float scaleFactor = 1.0f;
	/**
	 * Largest allowed ratio of maxViewport width to the new viewport width; a zoom past it is
	 * ignored.
	 */
	int maxZoom = 5;

	RectF contentRect;
	
	RectD maxViewport;
	RectD viewport;
	RectD bounds;

	public ChartTransform(RectF contentRect) {
		this.contentRect = contentRect;
		maxViewport = new RectD();
		viewport = new RectD();
		bounds = new RectD();
	}

	/**
	 * Clips each edge on its own, so the viewport can shrink when it overhangs bounds.
	 */
	private void clampToBounds(RectD v) {
		v.left = Math.max(bounds.left, v.left);
		v.right = Math.min(bounds.right, v.right);
		v.bottom = Math.max(bounds.bottom, v.bottom);
		v.top = Math.min(bounds.top, v.top);
	}

	/**
	 * Shifts left and bottom so a window of the given size fits in bounds without resizing it.
	 * When the size exceeds bounds, the lower limit wins.
	 */
	private void clampToBoundsWithSize(RectD v, double width, double height) {
        RectD b = bounds;
		v.left = Math.max(b.left, Math.min(b.right - width, v.left));
		v.bottom = Math.max(b.bottom, Math.min(b.top - height, v.bottom));
	}

	public ReusablePointF dataToPixel(double x, double y) {
		ReusablePointF forReturn = ReusablePointF.getInstance();
        forReturn.setX(dataXToPixelX(x)).setY(dataYToPixelY(y));
		return forReturn;
	}

	public ReusablePointD pixelToData(float x, float y) {
		ReusablePointD forReturn = ReusablePointD.getInstance();
        forReturn.setX(pixelXToDataX(x)).setY(pixelYToDataY(y));

		return forReturn;
	}

	public RectD getBounds() {
		return bounds;
	}

	public RectD getViewport() {
		return viewport;
	}

	/**
	 * Linear map: with content left 0 and width 100, and a viewport from 10 to 20, pixel 50 gives
	 * 15.
	 */
	public double pixelXToDataX(float x) {
		double result = (double) (x - contentRect.left) / contentRect.width()
				* viewport.getWidth() + viewport.left;
		return result;
	}

	public double pixelYToDataY(float y) {

		double result =  (double) (y - (contentRect.top + contentRect.height()))
				/ -contentRect.height() * viewport.getHeight() + viewport.bottom;
		return result;
	}

	public void setViewport(RectD viewport) {
		this.viewport = viewport;
	}

	public void panBy(float dx, float dy) {
		
		double width = viewport.getWidth();
		double height = viewport.getHeight();

		// Converts the pixel drag into data units at the current scale. A positive dx or dy shifts
		// the drawn content right or down by exactly that many pixels.
		double distanceX = dx * width / contentRect.width();
		double distanceY = dy * height / contentRect.height();

        RectD vp = viewport;
		vp.left += -distanceX;
		vp.bottom += distanceY;

		clampToBoundsWithSize(vp, width, height);

		// Right and top are rebuilt from the clamped left and bottom, so panning keeps the
		// viewport size.
		vp.right = vp.left + width;
		vp.top = vp.bottom + height;

	}

	public float dataXToPixelX(double dataX){
		 return  (float) (contentRect.left + contentRect.width()
				 * (dataX - viewport.left) / viewport.getWidth());
	}

	public float dataYToPixelY(double dataY){
		return (float) (contentRect.top + contentRect.height() - contentRect.height()
				* (dataY - viewport.bottom) / viewport.getHeight());
	}
	
	public void scaleViewport(float factor, double w, double h, float focusX, float focusY, boolean isX,
							  boolean isY) {

		if (isX) {
			w *= factor;
		}

		if (isY) {
			h *= factor;
		}
		// Picks the new origin so the data point under the focus pixel stays there. With the focus
		// at pixel 50 of 100 over data 15 and a new width of 5, left is 15 - 2.5 = 12.5.
		double X = pixelXToDataX(focusX)
				- (focusX - contentRect.left) * w / contentRect.width();
		double Y = pixelYToDataY(focusY)
				- (contentRect.bottom - focusY) * h / contentRect.height();

        RectD mv;

		if (((mv = maxViewport).right - mv.left) / w > maxZoom) {
			return;
		}

        RectD vp = viewport;
		vp.left = X;
		vp.bottom = Y;
		vp.right = X + w;
		vp.top = Y + h;

		clampToBounds(vp);
	}

	
	/**
	 * Same as scaleViewport, but the new size is the current viewport size times xScale and
	 * yScale.
	 */
	public void zoomToPoint(float xScale, float yScale, float focusX, float focusY) {
		double width = viewport.getWidth() * xScale;
		double height = viewport.getHeight() * yScale;

		double x = pixelXToDataX(focusX)
				- (focusX - contentRect.left) * width
				/ contentRect.width();
		double y = pixelYToDataY(focusY)
				- (contentRect.bottom - focusY) * height
				/ contentRect.height();

        RectD mv;

		if (((mv = maxViewport).right - mv.left) / width > maxZoom) {
			return;
		}

        RectD vp = viewport;
		vp.left = x;
		vp.bottom = y;
		vp.right = x + width;
		vp.top = y + height;

		clampToBounds(vp);
	}


}

/*
 * Decides whether two map viewports differ enough to matter by comparing their centres and spans,
 * one axis at a time. Each axis has its own tolerance, taken from the smaller of the two spans, so
 * the check scales with zoom level. If any one of the four comparisons exceeds its tolerance, the
 * bounds count as different.
 */
package com.mm.android.react.map;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public class BoundsComparator {

    public static boolean isSignificantlyDifferent(LatLngBounds bounds, LatLngBounds other) {
        final LatLng thisCenter = bounds.getCenter();
        final double thisLatitude = thisCenter.latitude;
        final double thisLongitude = thisCenter.longitude;
        final double thisLatitudeSpan = bounds.northeast.latitude - bounds.southwest.latitude;
        final double thisLongitudeSpan = bounds.northeast.longitude - bounds.southwest.longitude;

        final LatLng otherCenter = other.getCenter();
        final double otherLatitude = otherCenter.latitude;
        final double otherLongitude = otherCenter.longitude;
        final double otherLatitudeSpan = other.northeast.latitude - other.southwest.latitude;
        final double otherLongitudeSpan = other.northeast.longitude - other.southwest.longitude;

        final double latitudeTolerance = latitudeTolerance(bounds, other);
        final double longitudeTolerance = longitudeTolerance(bounds, other);

        // Example: latitude spans of 10 and 12.8 give a tolerance of 10 / 2560 = 0.00390625.
        // Centres 0.005 apart then differ, and so do the spans, since 2.8 exceeds the tolerance. A
        // zero span on either side makes the tolerance 0, so any difference counts.
        return exceedsTolerance(thisLatitude, otherLatitude, latitudeTolerance) ||
                exceedsTolerance(thisLongitude, otherLongitude, longitudeTolerance) ||
                exceedsTolerance(thisLatitudeSpan, otherLatitudeSpan, latitudeTolerance) ||
                exceedsTolerance(thisLongitudeSpan, otherLongitudeSpan, longitudeTolerance);
    }

    // Tolerance is a small fraction of the smaller of the two spans
    private static double latitudeTolerance(LatLngBounds a, LatLngBounds b) {
        final double aSpan = a.northeast.latitude - a.southwest.latitude;
        final double bSpan = b.northeast.latitude - b.southwest.latitude;
        return Math.min(Math.abs(aSpan), Math.abs(bSpan)) / 2560.0;
    }

    private static double longitudeTolerance(LatLngBounds a, LatLngBounds b) {
        final double aSpan = a.northeast.longitude - a.southwest.longitude;
        final double bSpan = b.northeast.longitude - b.southwest.longitude;
        // Absolute values keep the tolerance non-negative even when northeast minus southwest is
        // negative, which can happen for longitude when bounds cross the antimeridian.
        return Math.min(Math.abs(aSpan), Math.abs(bSpan)) / 2560.0;
    }

    /**
     * The test is strictly greater, so a difference exactly equal to the tolerance is not
     * significant.
     */
    private static boolean exceedsTolerance(double a, double b, double tolerance) {
        return Math.abs(a - b) > tolerance;
    }
}

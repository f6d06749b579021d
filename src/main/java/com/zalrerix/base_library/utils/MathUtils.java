package com.zalrerix.base_library.utils;

import android.graphics.Point;

/**
 * Plane geometry for the map's hit tests.
 */
public class MathUtils {

    /**
     * True when point lies inside or on the circle of the given radius around center.
     */
    public static boolean pointInsideCircle(Point point, Point center, int radius) {
        double dx = point.x - center.x;
        double dy = point.y - center.y;
        return dx * dx + dy * dy <= (double) radius * radius;
    }

    /**
     * Distance from (x0, y0) to the infinite line through (x1, y1) and (x2, y2); when the two line
     * points coincide, the distance to that point.
     */
    public static double pointToLine(int x1, int y1, int x2, int y2, int x0, int y0) {
        double dx = x2 - x1;
        double dy = y2 - y1;
        double len = Math.hypot(dx, dy);
        if (len == 0) {
            return Math.hypot(x0 - x1, y0 - y1);
        }
        return Math.abs(dy * x0 - dx * y0 + x2 * y1 - y2 * x1) / len;
    }
}

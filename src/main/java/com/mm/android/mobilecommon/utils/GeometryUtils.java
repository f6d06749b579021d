package com.mm.android.mobilecommon.utils;

import com.mm.android.mobilecommon.widget.Point2;

import java.util.List;

/**
 * Plane geometry of drawn regions: point-in-polygon and segment intersection.
 */
public class GeometryUtils {

    /** A directed segment from start to end. */
    public static class Edge {
        final Point2 start;
        final Point2 end;

        Edge(Point2 start, Point2 end) {
            this.start = start;
            this.end = end;
        }
    }

    public static Edge buildEdge(Point2 start, Point2 end) {
        return new Edge(start, end);
    }

    /**
     * Even-odd ray casting: a ray goes right from p, and an odd number of edge crossings means p
     * is inside. Fewer than 3 vertices enclose nothing.
     */
    public static boolean contains(Point2 p, List<Point2> polygon) {
        int n = polygon.size();
        boolean inside = false;
        for (int i = 0; i < n; i++) {
            Point2 a = polygon.get(i);
            Point2 b = polygon.get((i + 1) % n);
            if ((a.y > p.y) != (b.y > p.y)
                    && p.x < (b.x - a.x) * (p.y - a.y) / (b.y - a.y) + a.x) {
                inside = !inside;
            }
        }
        return inside;
    }

    /** Whether the two closed segments share at least one point. */
    public static boolean intersects(Edge e1, Edge e2) {
        float d1 = cross(e2.start, e2.end, e1.start);
        float d2 = cross(e2.start, e2.end, e1.end);
        float d3 = cross(e1.start, e1.end, e2.start);
        float d4 = cross(e1.start, e1.end, e2.end);
        if (((d1 > 0 && d2 < 0) || (d1 < 0 && d2 > 0)) && ((d3 > 0 && d4 < 0) || (d3 < 0 && d4 > 0))) {
            return true;
        }
        return (d1 == 0 && onSegment(e2.start, e2.end, e1.start))
                || (d2 == 0 && onSegment(e2.start, e2.end, e1.end))
                || (d3 == 0 && onSegment(e1.start, e1.end, e2.start))
                || (d4 == 0 && onSegment(e1.start, e1.end, e2.end));
    }

    /** Cross product of (b - a) and (c - a): its sign tells on which side of ab c lies. */
    private static float cross(Point2 a, Point2 b, Point2 c) {
        return (b.x - a.x) * (c.y - a.y) - (b.y - a.y) * (c.x - a.x);
    }

    /** For c collinear with ab: whether c lies within the segment's bounding box. */
    private static boolean onSegment(Point2 a, Point2 b, Point2 c) {
        return Math.min(a.x, b.x) <= c.x && c.x <= Math.max(a.x, b.x)
                && Math.min(a.y, b.y) <= c.y && c.y <= Math.max(a.y, b.y);
    }
}

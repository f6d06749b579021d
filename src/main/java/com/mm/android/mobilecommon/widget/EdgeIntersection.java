package com.mm.android.mobilecommon.widget;

import com.mm.android.mobilecommon.utils.GeometryUtils;

/**
 * Whether two region edges meet. Touching counts, so two edges that share a vertex intersect.
 */
public class EdgeIntersection {

    private final EdgeInfo first;
    private final EdgeInfo second;

    public EdgeIntersection(EdgeInfo first, EdgeInfo second) {
        this.first = first;
        this.second = second;
    }

    public boolean intersects() {
        return GeometryUtils.intersects(first.getEdgeA(), second.getEdgeA());
    }
}

package com.mm.android.mobilecommon.widget;

import com.mm.android.mobilecommon.utils.GeometryUtils;

/**
 * One edge of a region: its index in the ring and the edge segment in both directions (A and B
 * run between the same two vertices).
 */
public class EdgeInfo {

    private int index;
    private GeometryUtils.Edge edgeA;
    private GeometryUtils.Edge edgeB;

    public void setIndex(int index) {
        this.index = index;
    }

    public GeometryUtils.Edge getEdgeA() {
        return edgeA;
    }

    public void setEdgeA(GeometryUtils.Edge edgeA) {
        this.edgeA = edgeA;
    }

    public void setEdgeB(GeometryUtils.Edge edgeB) {
        this.edgeB = edgeB;
    }
}

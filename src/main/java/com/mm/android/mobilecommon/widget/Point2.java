/*
 * A mutable float point whose public fields and accessors reach the same x and y; Serializable
 * lets it travel in a Bundle.
 */
package com.mm.android.mobilecommon.widget;

import java.io.Serializable;

/**
 * A point of a drawn region, in view pixels.
 */
public class Point2 implements Serializable {

    public float x;
    public float y;

    /**
     * Leaves the point at (0, 0).
     */
    public Point2() {
    }

    public Point2(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }
}

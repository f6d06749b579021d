package com.mm.android.playmodule.entity;

/**
 * A point tapped on the panorama picture, in picture pixels; the device turns its PTZ to it.
 */
public class PtzPosition {
    private int x;
    private int y;

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }
}

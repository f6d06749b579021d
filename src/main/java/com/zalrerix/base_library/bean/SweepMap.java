package com.zalrerix.base_library.bean;

import android.graphics.Point;

import java.util.ArrayList;

/**
 * A sweep map as the device sends it (gson): its id, the grid as Base64 of LZ4-compressed bytes (one per
 * cell, with the declared lengths of both forms), its size in cells, resolution in metres per cell,
 * the metre origin (x_min, y_min), the areas, the route points in millimetres with its id, and the
 * charging dock position (millimetres) and heading (thousandths of a radian).
 */
public class SweepMap {
    private long mapId;
    private String map;
    private int base64_len;
    private int lz4_len;
    private int width;
    private int height;
    private float resolution;
    private float x_min;
    private float y_min;
    private ArrayList<SweepArea> area;
    private ArrayList<int[]> posArray;
    private int pathId;
    private int[] chargeHandlePos;
    private int chargeHandlePhi;
    private transient Point chargeHandlePoint;

    /**
     * Takes the dock point from the received position; without a position (fewer than two values)
     * there is no dock point.
     */
    public void setChargeHandlePoint() {
        if (chargeHandlePos != null && chargeHandlePos.length >= 2) {
            chargeHandlePoint = new Point(chargeHandlePos[0], chargeHandlePos[1]);
        } else {
            chargeHandlePoint = null;
        }
    }

    public Point getChargeHandlePoint() {
        return chargeHandlePoint;
    }

    public long getMapId() {
        return mapId;
    }

    /** Id of the map's automatic room division, as the map file gives it (0 when absent). */
    private int autoAreaId;

    public int getAutoAreaId() {
        return autoAreaId;
    }

    public int getChargeHandlePhi() {
        return chargeHandlePhi;
    }

    public String getMap() {
        return map;
    }

    public void setMap(String map) {
        this.map = map;
    }

    public int getBase64_len() {
        return base64_len;
    }

    public int getLz4_len() {
        return lz4_len;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public float getResolution() {
        return resolution;
    }

    public float getX_min() {
        return x_min;
    }

    public float getY_min() {
        return y_min;
    }

    public ArrayList<SweepArea> getArea() {
        return area;
    }

    public ArrayList<int[]> getPosArray() {
        return posArray;
    }

    public int getPathId() {
        return pathId;
    }
}

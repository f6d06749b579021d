package com.zalrerix.base_library.bean;

import android.graphics.Point;

import java.util.ArrayList;

/**
 * A decoded cleaning path of the robot: its points, the path id and start position it continues
 * from, the format version and how many shorts of point data it holds (two per point).
 */
public class SweepPath {
    private ArrayList<Point> pointArrayList = new ArrayList<>();
    private int pathId;
    private int startPos;
    private int version;
    private int dataLength;
    private boolean rightVersion;

    public ArrayList<Point> getPointArrayList() {
        return pointArrayList;
    }

    public void setPointArrayList(ArrayList<Point> pointArrayList) {
        this.pointArrayList = pointArrayList;
    }

    public int getPathId() {
        return pathId;
    }

    public void setPathId(int pathId) {
        this.pathId = pathId;
    }

    public int getStartPos() {
        return startPos;
    }

    public void setStartPos(int startPos) {
        this.startPos = startPos;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public int getDataLength() {
        return dataLength;
    }

    public void setDataLength(int dataLength) {
        this.dataLength = dataLength;
    }

    public boolean isRightVersion() {
        return rightVersion;
    }

    public void setRightVersion(boolean rightVersion) {
        this.rightVersion = rightVersion;
    }
}

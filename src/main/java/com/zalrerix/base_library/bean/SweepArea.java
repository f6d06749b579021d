package com.zalrerix.base_library.bean;

import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;

import com.zalrerix.base_library.utils.CoordinateConversionUtil;

import java.util.ArrayList;

/**
 * An area on the sweep map as the device sends it (gson): id, name, vertices in map millimetres,
 * its kind ("active": normal, depth, forbid, point, display), tag, mode, app model, forbid type and
 * cleaning settings. The view keeps the vertices also as screen points (pointArrayList) and a
 * selection flag, both local only.
 */
public class SweepArea implements Cloneable {
    private int id;
    private String name;
    private int[][] vertexs;
    private String active;
    private String tag;
    private String mode;
    private String appModel;
    private String forbidType;
    private int cleanSort;
    private int fanLevel;
    private int waterPump;
    private transient boolean selected;
    private transient ArrayList<Point> pointArrayList;

    /**
     * Vertices in map millimetres to screen points for the given map, scale and origin. Nothing
     * happens without vertices.
     */
    public void vertexsToPointArrayList(SweepMap map, float scale, PointF origin) {
        if (vertexs == null) {
            return;
        }
        ArrayList<Point> points = new ArrayList<>();
        for (int[] v : vertexs) {
            points.add(CoordinateConversionUtil.pointToPixel(new Point(v[0], v[1]), map, scale, origin));
        }
        pointArrayList = points;
    }

    /**
     * Screen points back to vertices in map millimetres (the inverse of vertexsToPointArrayList).
     * Nothing happens without points.
     */
    public void pointArrayListToVertexs(SweepMap map, float scale, PointF origin) {
        if (pointArrayList == null) {
            return;
        }
        int[][] v = new int[pointArrayList.size()][];
        for (int i = 0; i < pointArrayList.size(); i++) {
            Point p = CoordinateConversionUtil.pixelToPoint(pointArrayList.get(i), map, scale, origin);
            v[i] = new int[]{p.x, p.y};
        }
        vertexs = v;
    }

    /**
     * A piece of furniture ("display") comes as two opposite corners; its screen points become the
     * four corners of that rectangle so it draws as a box.
     */
    public void initFurnitureVertexs() {
        if (pointArrayList == null || pointArrayList.size() != 2) {
            return;
        }
        Point a = pointArrayList.get(0);
        Point b = pointArrayList.get(1);
        ArrayList<Point> corners = new ArrayList<>();
        corners.add(new Point(a.x, a.y));
        corners.add(new Point(b.x, a.y));
        corners.add(new Point(b.x, b.y));
        corners.add(new Point(a.x, b.y));
        pointArrayList = corners;
    }

    /**
     * The closed outline through the screen points, built anew on each call; null without points.
     */
    public Path getPath() {
        if (pointArrayList == null || pointArrayList.isEmpty()) {
            return null;
        }
        Path path = new Path();
        path.moveTo(pointArrayList.get(0).x, pointArrayList.get(0).y);
        for (int i = 1; i < pointArrayList.size(); i++) {
            path.lineTo(pointArrayList.get(i).x, pointArrayList.get(i).y);
        }
        path.close();
        return path;
    }

    /**
     * Shallow copy: the copy shares the point list and vertex array with this area.
     */
    @Override
    public SweepArea clone() {
        try {
            return (SweepArea) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int[][] getVertexs() {
        return vertexs;
    }

    public String getActive() {
        return active;
    }

    public void setActive(String active) {
        this.active = active;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getAppModel() {
        return appModel;
    }

    public void setAppModel(String appModel) {
        this.appModel = appModel;
    }

    public String getForbidType() {
        return forbidType;
    }

    public void setForbidType(String forbidType) {
        this.forbidType = forbidType;
    }

    public int getCleanSort() {
        return cleanSort;
    }

    public void setCleanSort(int cleanSort) {
        this.cleanSort = cleanSort;
    }

    public int getFanLevel() {
        return fanLevel;
    }

    public void setFanLevel(int fanLevel) {
        this.fanLevel = fanLevel;
    }

    public void setWaterPump(int waterPump) {
        this.waterPump = waterPump;
    }

    public int getWaterPump() {
        return waterPump;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public ArrayList<Point> getPointArrayList() {
        return pointArrayList;
    }

    public void setPointArrayList(ArrayList<Point> pointArrayList) {
        this.pointArrayList = pointArrayList;
    }
}

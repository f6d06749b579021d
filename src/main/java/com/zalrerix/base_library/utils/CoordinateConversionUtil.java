/*
 * Converts points between map millimetre coordinates and screen pixels using a SweepMap's
 * resolution, origin (x_min, y_min) and height, together with a scale and a pixel offset.
 * pixelToPoint reverses the three pointToPixel overloads, and each flips y against the map height
 * because screen y grows downward. It also computes vertex-average and polygon-area centres of
 * point lists. When any argument checked for null is null, the conversions return the input point
 * unchanged.
 */
package com.zalrerix.base_library.utils;

import android.graphics.Point;
import android.graphics.PointF;

import com.zalrerix.base_library.bean.SweepMap;

import java.util.ArrayList;

public class CoordinateConversionUtil {
    /**
     * phi(千分之一弧度)转为弧度，以PI/2为基准反向
     */
    public static double phiToRadian(float phi) {
        // phi is in thousandths of a radian and is measured in reverse from PI/2, e.g. phi 0 gives
        // about 1.5708 and phi 1571 gives about 0.
        return -phi / 1000.f + Math.PI / 2;
    }

    /*算顶点平均中心*/
    public static Point getCenter(ArrayList<Point> verticesList) {
        // A null or empty list gives (0,0), which also avoids a division by zero below.
        if (verticesList == null || verticesList.size() == 0) {
            return new Point(0, 0);
        }
        int xSum = 0;
        int ySum = 0;
        int vertexCount = verticesList.size();
        for (Point point : verticesList) {
            xSum += point.x;
            ySum += point.y;
        }
        // Integer division truncates toward zero, so x values 1 and 2 average to 1.
        return new Point(xSum / vertexCount, ySum / vertexCount);
    }

    /*算顶点平均中心*/
    public static Point getCenterPoint(ArrayList<Point> verticesList) {
        // Same result as getCenter.
        return getCenter(verticesList);
    }

    /*求多边形重心*/
    public static Point getGravityCenter(ArrayList<Point> polygon) {
        // Shoelace form: each edge adds half of its cross product as a signed area, and the
        // centroid sums add (xi+xj) times that area over 3. The area's sign depends on vertex
        // order and cancels in the final division. All of this uses int arithmetic, so each term
        // is truncated.
        int area0 = 0;  //当前边对应的三角形面积
        int area = 0;   //多边形面积
        int xc = 0;
        int yc = 0;//多边形重心的x、y
        for (int i = 0; i < polygon.size(); i++) {
            int nextIndex = (i + 1) % polygon.size();

            //计算多边形面积
            area0 = (polygon.get(i).x * polygon.get(nextIndex).y
                    - polygon.get(nextIndex).x * polygon.get(i).y) / 2;
            area += area0;

            //计算多边形的重心
            xc = xc + (polygon.get(i).x + polygon.get(nextIndex).x) * area0 / 3;
            yc = yc + (polygon.get(i).y + polygon.get(nextIndex).y) * area0 / 3;
        }
        xc = xc / area;
        yc = yc / area;
        return new Point(xc, yc);
    }

    /**
     * 坐标转换 像素转为毫米坐标
     */
    public static Point pixelToPoint(Point curPoint, SweepMap layers, float trueScale, PointF offset) {
        if (null == curPoint || null == layers || null == offset) {
            return curPoint;
        }
        float mapX = curPoint.x;
        float mapY = curPoint.y;

        // Removes the pixel offset and divides by the scale to get a map cell, then rounds to a
        // whole cell; e.g. pixel x 450, offset 50, scale 2 gives cell 200.
        mapX = (mapX - offset.x) / trueScale;
        mapY = (mapY - offset.y) / trueScale;
        float val_x = Math.round((mapX));
        float val_y = Math.round((mapY));
        float h = layers.getHeight();
        // y轴翻转
        val_y = h - val_y;

        // Cell times resolution plus origin gives metres, and ×1000 gives millimetres; e.g. cell
        // 200, resolution 0.05, x_min -5 gives (10 - 5) × 1000 = 5000 mm.
        float x = (val_x * layers.getResolution() + layers.getX_min()) * 1000;
        float y = (val_y * layers.getResolution() + layers.getY_min()) * 1000;

        // The casts truncate the float millimetre values to whole ints.
        return new Point((int) x, (int) y);
    }

    /**
     * 坐标转换 毫米坐标转为像素
     */
    public static Point pointToPixel(Point curPoint, SweepMap layers, float trueScale, Point offset) {
        if (null == curPoint || null == layers || null == offset) {
            return curPoint;
        }
        float curPointX = curPoint.x;
        float curPointY = curPoint.y;

        // Reverses pixelToPoint: e.g. 5000 mm with x_min -5 and resolution 0.05 gives (5 + 5) /
        // 0.05 = 200 cells, and scale 2 with offset 50 then gives pixel 450.
        float x = (curPointX / 1000 - layers.getX_min()) / layers.getResolution();
        float y = (curPointY / 1000 - layers.getY_min()) / layers.getResolution();

        // Flips y against the map height, because map y grows upward and screen y grows downward.
        y = layers.getHeight() - y;

        x = Math.round(x * trueScale + offset.x);
        y = Math.round(y * trueScale + offset.y);
        return new Point((int) x, (int) y);
    }

    /**
     * 坐标转换 毫米坐标转为像素
     */
    public static Point pointToPixel(Point curPoint, SweepMap layers, float trueScale, PointF offset) {
        if (null == curPoint || null == layers || null == offset) {
            return curPoint;
        }
        float curPointX = curPoint.x;
        float curPointY = curPoint.y;

        float x = (curPointX / 1000 - layers.getX_min()) / layers.getResolution();
        float y = (curPointY / 1000 - layers.getY_min()) / layers.getResolution();

        y = layers.getHeight() - y;

        x = Math.round(x * trueScale + offset.x);
        y = Math.round(y * trueScale + offset.y);
        return new Point((int) x, (int) y);
    }

    /**
     * 坐标转换 毫米坐标转为像素
     */
    public static PointF pointToPixel(PointF curPoint, SweepMap layers, float trueScale, PointF offset) {
        if (null == curPoint || null == layers || null == offset) {
            return curPoint;
        }
        float curPointX = curPoint.x;
        float curPointY = curPoint.y;

        float x = (curPointX / 1000 - layers.getX_min()) / layers.getResolution();
        float y = (curPointY / 1000 - layers.getY_min()) / layers.getResolution();

        y = layers.getHeight() - y;

        x = Math.round(x * trueScale + offset.x);
        y = Math.round(y * trueScale + offset.y);
        return new PointF(x, y);
    }

}

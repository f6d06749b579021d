package com.mm.android.mobilecommon.widget.GestureLock;

import java.util.List;

/**
 * The utils of the pattern lock view
 */
public final class PatternUtils {

    /**
     * Check if coordinates are within bounds.
     */
    public static boolean isTouchInCell(float pointX, float pointY, float radius, final float x,
            final float y, float diameterFactor) {

        // Measures from the cell centre (pointX, pointY) itself to the touch (x, y).
        final float dx = pointX - x;
        final float dy = pointY - y;

        return Math.sqrt(dx * dx + dy * dy) < radius;
    }

    /**
     * Calculate the angle in degrees between the x axis and the line.
     *
     * @param startX 起点坐标
     * @param startY 起点坐标
     * @param endX 终点坐标
     * @param endY 终点坐标
     * @param distance 线长度
     */
    public static float angleFromX(final float startX, final float startY, final float endX,
            final float endY, final float distance) {
        // Result lies in 0..180, so it does not give the side of the line. distance must be
        // non-zero, otherwise NaN.
        return (float) Math.toDegrees(Math.acos((endX - startX) / distance));
    }

    /**
     * Calculate the angle in degrees between the y axis and the line.
     *
     * @param startX 起点坐标
     * @param startY 起点坐标
     * @param endX 终点坐标
     * @param endY 终点坐标
     * @param distance 线长度
     */
    public static float angleFromY(final float startX, final float startY, final float endX,
            final float endY, final float distance) {
        // Same range as angleFromX. The y axis points down on screen.
        return (float) Math.toDegrees(Math.acos((endY - startY) / distance));
    }

    /**
     * Calculate the length of the line.
     * @param startX 起点坐标
     * @param startY 起点坐标
     * @param endX 终点坐标
     * @param endY 终点坐标
     */
    public static float distance(final float startX, final float startY, final float endX,
            final float endY) {
        final float dx = endX - startX;
        final float dy = endY - startY;
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    /**
     * Joins the indices of the cells into a string.
     */
    public static String patternToString(List<GestureLockView.Cell> pattern) {
        // A null or empty pattern gives "". Otherwise the cell indices are joined in order, e.g.
        // top row then centre gives "1235".
        if (pattern == null) {
            return "";
        }
        final int patternSize = pattern.size();

        if (patternSize == 0) {
            return "";
        }

        StringBuffer result = new StringBuffer();
        for (int i = 0; i < patternSize; i++) {
            GestureLockView.Cell cell = pattern.get(i);
            result.append(cell.getIndex());
        }

        return result.toString();
    }
}

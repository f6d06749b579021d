/*
 * Converts a square-metre decimal string to square feet by multiplying by 3.2808 squared and
 * rounding half-up to one decimal; 10 gives 107.6.
 */
package com.mm.android.robot.sweeper;

import java.math.BigDecimal;

/**
 * @module 地图面积转换
 */
public final class AreaConverter {
    public static String toSquareFeet(String squareMeter) {
        BigDecimal areaFeet = new BigDecimal(squareMeter).multiply(new BigDecimal(3.2808).pow(2)).setScale(1, BigDecimal.ROUND_HALF_UP);
        return areaFeet.toString();
    }
}

package com.zalrerix.base_library.customized;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 作用：米和英尺转换，目前只提供米、英尺的转换
 */
public class UnitsUtils {

    /*单位转换比例*/
    public static final double RATE = 3.2808;

    /**
     * 米转为英尺
     * @param number   米
     * @return foot
     */
    public static double convertFoot(double number){
        // Rounded half-up to one decimal, e.g. 2 m gives 6.5616, which becomes 6.6 ft.
        return new BigDecimal(number).multiply(new BigDecimal(RATE)).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
    /**
     * 英尺转换为米
     * @param number   foot
     * @return 米
     */
    public static double convertMeter(double number){
        // Division needs an explicit scale because 3.2808 is inexact; e.g. 10 ft gives 3.048...,
        // which becomes 3.0 m.
        return new BigDecimal(number).divide (new BigDecimal(RATE), 1, RoundingMode.HALF_UP).doubleValue();
    }
}

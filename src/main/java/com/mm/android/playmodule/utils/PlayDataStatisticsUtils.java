package com.mm.android.playmodule.utils;

import com.mm.android.mobilecommon.utils.Logger2;

public class PlayDataStatisticsUtils {
    /**
     * Tag and arrow prefix are fixed for every play statistic line.
     */
    public static void logPlayStatistic(String message) {
        Logger2.log("MediaPlayDataStatisticsUtil", "--->" + message);
    }
}

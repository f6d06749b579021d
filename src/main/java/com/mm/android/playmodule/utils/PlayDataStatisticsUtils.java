/*
 * Writes a playback statistics message to the shared log under a fixed tag, prefixed with an
 * arrow.
 */
package com.mm.android.playmodule.utils;

import com.mm.android.mobilecommon.utils.LogUtils;

public class PlayDataStatisticsUtils {
    public static void logPlayStatistic(String message) {
        LogUtils.log("MediaPlayDataStatisticsUtil", "--->" + message);
    }
}

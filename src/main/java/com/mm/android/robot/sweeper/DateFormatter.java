package com.mm.android.robot.sweeper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * @module 日期
 */
public final class DateFormatter {

    /**
     * This one SimpleDateFormat is shared and re-patterned on each call; SimpleDateFormat is not
     * thread-safe, so both methods are synchronized.
     */
    private static final SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd", Locale.PRC);

    public static synchronized String format(String formatStr, long timestamp) {
        SimpleDateFormat formatter = DateFormatter.formatter;
        formatter.applyPattern(formatStr);
        return formatter.format(new Date(timestamp));
    }

    public static synchronized String formatDateTime(long timestamp) {
        SimpleDateFormat formatter = DateFormatter.formatter;
        formatter.applyPattern("yyyy/MM/dd HH:mm:ss");
        return formatter.format(new Date(timestamp));
    }
}

package com.mm.android.mobilecommon.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Time texts shown in lists: a millisecond time in a given pattern, and a device's last offline
 * time ("yyyy-MM-dd HH:mm:ss") shortened to month, day and minute.
 */
public final class TimeUtils {
    private static final String OFFLINE_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";
    private static final String OFFLINE_SHOW_PATTERN = "MM-dd HH:mm";

    private TimeUtils() {
    }

    public static String formatTime(long timeMillis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(timeMillis));
    }

    /** The offline time as "MM-dd HH:mm"; a text that is not in the device format is shown as is. */
    public static String formatOfflineTime(String offlineTime) {
        try {
            Date date = new SimpleDateFormat(OFFLINE_TIME_PATTERN, Locale.US).parse(offlineTime);
            return new SimpleDateFormat(OFFLINE_SHOW_PATTERN, Locale.getDefault()).format(date);
        } catch (ParseException e) {
            return offlineTime;
        }
    }
}

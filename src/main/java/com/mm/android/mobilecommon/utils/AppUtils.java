package com.mm.android.mobilecommon.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date and time text of the common pickers: month, day, hour and minute as "MM-dd HH:mm".
 */
public class AppUtils {
    public static final String DATE_TIME_PATTERN = "MM-dd HH:mm";

    /** A new formatter for the pattern (SimpleDateFormat is not thread-safe, so none is shared). */
    public static SimpleDateFormat getDateTimeFormat() {
        return new SimpleDateFormat(DATE_TIME_PATTERN, Locale.US);
    }

    /** The moment, in the default time zone, as "MM-dd HH:mm". */
    public static String formatDateTime(long timeMillis) {
        return getDateTimeFormat().format(new Date(timeMillis));
    }
}

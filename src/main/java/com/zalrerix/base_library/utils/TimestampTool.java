package com.zalrerix.base_library.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Current time as text for the library's log files: a file-name form and a line-prefix form.
 */
public class TimestampTool {

    /**
     * e.g. "20240131_142501", safe in a file name.
     */
    public static String getCurrentTimeString2() {
        return new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
    }

    /**
     * e.g. "2024-01-31 14:25:01.123 ", the prefix of a log line.
     */
    public static String getCurrentTimeString3() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS ", Locale.US).format(new Date());
    }
}

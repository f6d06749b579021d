package com.mm.android.mobilecommon.utils;

import android.util.Log;

/**
 * The app's log: each call goes to the platform log under its tag. Logging can be switched off at
 * start (setLogEnabled); errors are written either way.
 */
public final class LogUtils {
    private static final String DEFAULT_TAG = "LogUtils";
    private static volatile boolean logEnabled = true;

    private LogUtils() {
    }

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    /** Writes a line to the app's log under the tag. */
    public static void writeLog(String tag, String msg) {
        info(tag, msg);
    }

    /** Writes the parts, joined by the separator, as one line under the tag. */
    public static void writeLog(String tag, String separator, Object... parts) {
        StringBuilder line = new StringBuilder();
        for (Object part : parts) {
            if (line.length() > 0) {
                line.append(separator);
            }
            line.append(part);
        }
        info(tag, line.toString());
    }

    public static void debug(String tag, String msg) {
        if (!logEnabled) return;
        Log.d(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        debug(tag, msg);
    }

    public static void log(String tag, String msg) {
        info(tag, msg);
    }

    public static void info(String tag, String msg) {
        if (!logEnabled) return;
        Log.i(tag, String.valueOf(msg));
    }

    public static void info(String msg) {
        info(DEFAULT_TAG, msg);
    }

    public static void i(String tag, String msg) {
        info(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void error(String tag, String msg, Throwable tr) {
        Log.e(tag, String.valueOf(msg), tr);
    }

    public static void logError(String tag, String msg) {
        error(tag, msg);
    }

    public static void debug(String msg) {
        debug(DEFAULT_TAG, msg);
    }

    public static void log(String msg) {
        info(DEFAULT_TAG, msg);
    }

    public static void warn(String tag, String msg) {
        if (!logEnabled) return;
        Log.w(tag, String.valueOf(msg));
    }

    /**
     * A line for the cached log: module and thread id before the message, joined by the separator.
     */
    public static void logToCache(String tag, String separator, String module, long threadId, String msg) {
        if (!logEnabled) return;
        Log.d(tag, module + separator + threadId + separator + msg);
    }

    public static void error(String msg) {
        error(DEFAULT_TAG, msg);
    }

    /**
     * Like logToCache, with the message given in parts that are written one after another.
     */
    public static void logParts(String tag, String separator, String module, long threadId, String... parts) {
        StringBuilder sb = new StringBuilder();
        for (String part : parts) {
            sb.append(part);
        }
        logToCache(tag, separator, module, threadId, sb.toString());
    }
}

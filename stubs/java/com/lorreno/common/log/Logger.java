/*
 * Stand-in for com.lorreno.common.log.Logger, the media/login SDK's logger (its real version
 * writes through the SDK's native log with file output). This one writes to android.util.Log; the
 * file and level settings are only kept. Only the members the app calls are here.
 */
package com.lorreno.common.log;

import android.util.Log;

public class Logger {

    private static volatile int logLevel;
    private static volatile int extendLogLevel;
    private static volatile String logFile;
    private static volatile int logFileMaxSize;
    private static volatile int logFileMaxCount;

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void setLogLevel(int level, String tag) {
        logLevel = level;
    }

    public static void setExtendLogLevel(int level) {
        extendLogLevel = level;
    }

    public static void setLogFile(String filePath, int maxSize, int maxLogCount) {
        logFile = filePath;
        logFileMaxSize = maxSize;
        logFileMaxCount = maxLogCount;
    }
}

/*
 * Wraps android.util.Log and System.out behind one static switch. The switch starts from
 * AppConst.LOG_DEBUG and can be changed at runtime through setIsDebugger. Every output method
 * checks the switch first, so when it is off nothing is printed. e(msg) and printList use the
 * fixed TAG, and the other Log methods take the caller's tag; log writes at error level, like e.
 */
package com.zalrerix.base_library.utils;

import android.util.Log;

import java.util.List;

/**
 * log输出
 */
public class BaseLogUtils {

    //log tag
    public static final String TAG = "ZalreRixTrack_BASE";

    /**
     * The switch is read on every call, so a change made through setIsDebugger applies to the very
     * next log line.
     */
    public static boolean isDebugger = AppConst.LOG_DEBUG;

    /**
     * info输出
     */
    public static void info(String tag, String msg) {
        if (isIsDebugger()) {
            Log.i(tag, msg);
        }
    }

    /**
     * error级别输出
     */
    public static void log(String tag, String msg) {
        if (isIsDebugger()) {
            Log.e(tag, msg);
        }
    }

    /**
     * error输出，使用默认tag
     *
     * @param msg
     */
    public static void e(String msg) {
        if (isIsDebugger()) {
            Log.e(TAG, msg);
        }
    }

    /**
     * error输出
     *
     * @param msg
     */
    public static void e(String tag, String msg) {
        if (isIsDebugger()) {
            Log.e(tag, msg);
        }
    }

    /**
     * warn输出
     *
     * @param msg
     */
    public static void w(String tag, String msg) {
        if (isIsDebugger()) {
            Log.w(tag, msg);
        }
    }

    /**
     * 控制台输出
     *
     * @param msg
     */
    public static void sysout(String msg) {
        if (isIsDebugger()) {
            System.out.println(msg);
        }
    }


    /**
     * 获取配置：输出log
     *
     * @return boolean
     */
    public static boolean isIsDebugger() {
        return isDebugger;
    }

    /**
     * 设置是否开启log
     *
     * @param isDebugger
     */
    public static void setIsDebugger(boolean isDebugger) {
        BaseLogUtils.isDebugger = isDebugger;
    }


    /**
     * 打印list
     */
    public static <T> void printList(List<T> list) {
        // A null list or a disabled switch prints nothing; otherwise each element is logged as its
        // own error line prefixed with "list====".
        if (!BaseLogUtils.isIsDebugger() || list == null) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            BaseLogUtils.e("list====" + list.get(i));
        }
    }
}

/*
 * Builds a text key from one stack frame: class and line, plus the file name in debug mode. A null
 * array or an index past its end gives "task-" plus the current millis instead, which differs
 * between calls.
 */
package com.lc.btl.date;

import app.base.DebugConfig;

public abstract class TraceUtils{
    public static String describeCaller(StackTraceElement[] stackTrace, int index) {
        String key;
        //debug模式 附带文件名
        if (stackTrace != null && stackTrace.length > index) {
            StackTraceElement trace = stackTrace[index];
            if (DebugConfig.isDebug()) {
                key = trace.getClassName() + "@" + trace.getFileName() + ":" + trace.getLineNumber();
            } else {
                key = trace.getClassName() + ":" + trace.getLineNumber();
            }
        } else {
            key = "task-" + System.currentTimeMillis();
        }
        return key;
    }
}

/*
 * Formats with String.format and returns the unformatted pattern when formatting throws, e.g. on a
 * bad specifier.
 */
package com.lc.lib.dispatch.util;

public abstract class FormatUtils {
    public static String format(String format, Object... args) {
        try {
            return String.format(format, args);
        } catch (Exception e) {
            e.printStackTrace();
            return format;
        }
    }
}

/*
 * Static helpers: null test, and joining prefix and index, e.g. "win", 3 gives "win+3".
 */
package com.lorreno.videoview;

public class ObjectUtils {

    public static String concatWithIndex(String prefix, int index) {
        return prefix + "+" + index;
    }

    public static boolean isNull(Object object) {
        return object == null;
    }
}

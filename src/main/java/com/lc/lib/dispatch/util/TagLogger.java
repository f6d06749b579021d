/*
 * Small wrapper over android.util.Log that fixes one tag per instance, created through of().
 */
package com.lc.lib.dispatch.util;

import android.util.Log;

public class TagLogger {
    private String tag = "";

    private TagLogger(String tag) {
        this.tag = tag;
    }

    public static TagLogger of(String tag) {
        return new TagLogger(tag);
    }

    public void debug(String message) {
        Log.d(this.tag, message);
    }

    public void error(String message) {
        Log.e(this.tag, message);
    }

    public void errorFormat(String format, Object... args) {
        // Formats with String.format in the default locale before logging.
        Log.e(this.tag, String.format(format, args));
    }
}

/*
 * Callback that receives entries one at a time as a string key and string value.
 */
package com.lc.debug.guide.listener;

public interface KeyValueListener {
    void onEntry(String key, String value);
}

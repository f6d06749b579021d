/*
 * Callback that reports an operation's outcome as a single boolean.
 */
package com.lc.lib.mqtt.callback;

public interface ResultCallback {
    void onResult(boolean result);
}

/*
 * Callback with no arguments, called when an operation has completed.
 */
package com.lc.lib.mqtt.callback;

public interface CompletionListener {
    void onComplete();
}

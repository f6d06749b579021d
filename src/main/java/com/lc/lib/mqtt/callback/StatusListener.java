/*
 * Notified with an api name, a message, and the old and new status codes.
 */
package com.lc.lib.mqtt.callback;

public interface StatusListener {
    void onStatusChanged(String api, String msg, int oldStatus, int newStatus);
}

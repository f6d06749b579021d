package com.lc.lib.mqtt.callback;

/**
 * Receives pushed messages together with the topic they came from.
 */
public interface MessageListener {
    /**
     * Receive push message
     */
    void onMessage(String topic, String msg);
}

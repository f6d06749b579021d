/*
 * Told the topic name when a topic is subscribed or unsubscribed.
 */
package com.lc.lib.mqtt.callback;

public interface TopicListener {
    void onSubscribed(String topic);

    void onUnsubscribed(String topic);
}

/*
 * Push channel with an empty init. Registering a PushCallback stores it in a static field and
 * builds a GoogleCallback, which the static getCallback exposes. That GoogleCallback passes each
 * message string to the stored PushCallback, together with the application context and this
 * channel.
 */
package com.mm.android.messagemodule.push.channel.impl;

import android.app.Application;

import com.lc.lib.mqtt.callback.MessageListener;
import com.mm.android.messagemodule.push.channel.PushChannel;
import com.mm.android.messagemodule.push.callback.PushCallback;

import app.base.common.context.AppContextHolder;

public class GoogleChannel implements PushChannel {
    public static String channelName = "GoogleChannel";
    /**
     * Static, so every instance shares the most recent registration, and each new call to
     * addOnMessageArriveListener replaces both this and callback.
     */
    private static PushCallback listener;
    private static MessageListener callback;

    public GoogleChannel() {
    }

    /**
     * Null until addOnMessageArriveListener has run at least once.
     */
    public static MessageListener getCallback() {
        return callback;
    }

    public String getChannelName() {
        return channelName;
    }

    public void init(Application application) {
    }

    public void addOnMessageArriveListener(PushCallback pushCallback) {
        listener = pushCallback;
        callback = new GoogleCallback(this);
    }

    public static class GoogleCallback implements MessageListener {
        PushChannel channel;

        public GoogleCallback(PushChannel channel) {
            this.channel = channel;
        }

        public void onMessage(String topic, String message) {
            // A message that arrives before any listener is registered is dropped, and the topic
            // argument is never passed on.
            if (listener != null) {
                listener.deliver(AppContextHolder.getContext(), this.channel, message);
            }

        }
    }
}

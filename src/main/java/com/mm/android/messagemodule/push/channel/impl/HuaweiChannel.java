/*
 * Push channel with an empty init, so its setup is only the listener registration. A PushCallback
 * registered here goes into a static field, and a new HuaweiCallback is built and exposed
 * statically. That callback hands each incoming message string to the stored PushCallback, along
 * with the application context and the channel that created it.
 */
package com.mm.android.messagemodule.push.channel.impl;

import android.app.Application;

import com.lc.lib.mqtt.callback.MessageListener;
import com.mm.android.messagemodule.push.channel.PushChannel;
import com.mm.android.messagemodule.push.callback.PushCallback;

import app.base.common.context.AppContextHolder;

public class HuaweiChannel implements PushChannel {
    public static String channelName = "HuaweiChannel";
    /**
     * Shared by all instances; the latest registration wins and silently replaces any earlier
     * PushCallback.
     */
    private static PushCallback listener;
    private static MessageListener callback;

    public HuaweiChannel() {
    }

    /**
     * Null until addOnMessageArriveListener has been called; the HMS push service hands its
     * pushes to it.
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
        // A fresh HuaweiCallback is built on every registration, but an older one someone still
        // holds also delivers to the newest PushCallback, since both read the same static
        // listener.
        callback = new HuaweiCallback(this);
    }

    public static class HuaweiCallback implements MessageListener {
        PushChannel channel;

        public HuaweiCallback(PushChannel channel) {
            this.channel = channel;
        }

        public void onMessage(String topic, String message) {
            // Messages arriving while no listener is set are dropped; only the message text, not
            // the topic, reaches the PushCallback.
            if (listener != null) {
                listener.deliver(AppContextHolder.getContext(), this.channel, message);
            }

        }
    }
}

/*
 * Three named Logger2 instances for the mqtt, aliPush and msg channels. Interface fields are
 * implicitly public static final, so each logger is created once and shared by every user.
 */
package com.mm.android.messagemodule.push;

import app.base.Logger2;

public interface PushChannels {
    Logger2 mqttChannel = Logger2.getLogger("mqtt");
    Logger2 aliPushChannel = Logger2.getLogger("aliPush");
    Logger2 msgChannel = Logger2.getLogger("msg");
}

package com.mm.android.messagemodule.push;

import core.platform.base.log.LogWriter;
import core.platform.base.log.Logger2;

/**
 * Shared named log writers. Interface fields are implicitly static final, so each is created once.
 */
public interface PushChannels {
    LogWriter mqttChannel = Logger2.create("mqtt");
    LogWriter aliPushChannel = Logger2.create("aliPush");
    LogWriter msgChannel = Logger2.create("msg");
}

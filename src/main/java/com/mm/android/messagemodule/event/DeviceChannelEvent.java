package com.mm.android.messagemodule.event;

import android.os.Bundle;

import com.mm.android.mobilecommon.eventbus.event.StringEvent;

/**
 * Event-bus command for the main screen and device views (switch tab, fingerprint and account
 * prompts, device state changes); the message names the command and extras, when given, carry its
 * data. Its own type so subscribers can tell it from other string events.
 */
public class DeviceChannelEvent extends StringEvent {

    public Bundle extras;

    public DeviceChannelEvent(String message) {
        super(message);
    }

    public DeviceChannelEvent(String message, Bundle extras) {
        super(message);
        this.extras = extras;
    }
}

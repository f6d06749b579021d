/*
 * Wraps one message string for a playback event. The constructor's value, even null, replaces the
 * empty default.
 */
package com.mm.android.iot_play_module.liveplaybackmix.eventbus;

public class IotPlaybackActivityEvent {

    private String message = "";

    public IotPlaybackActivityEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}

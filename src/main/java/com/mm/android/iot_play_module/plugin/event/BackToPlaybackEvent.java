/*
 * Immutable event naming one window by its integer id, with value equality: two instances are
 * equal exactly when their winId values match.
 */
package com.mm.android.iot_play_module.plugin.event;

import kotlin.Metadata;

@Metadata
public final class BackToPlaybackEvent {

    private final int winId;

    public BackToPlaybackEvent(int winId) {
        this.winId = winId;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof BackToPlaybackEvent) {
                BackToPlaybackEvent event = (BackToPlaybackEvent) other;
                return this.winId == event.winId;
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        return this.winId;
    }

    @Override
    public String toString() {
        return "BackToPlaybackEvent(winId=" + this.winId + ")";
    }

}

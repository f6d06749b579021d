/*
 * Immutable event naming one window by its integer id, with value equality: instances are equal
 * exactly when their winId values match.
 */
package com.mm.android.iot_play_module.plugin.event;

import kotlin.Metadata;

@Metadata
public final class LiveCaptureEvent {

    private final int winId;

    public LiveCaptureEvent(int winId) {
        this.winId = winId;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof LiveCaptureEvent) {
                LiveCaptureEvent event = (LiveCaptureEvent) other;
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
        return "LiveCaptureEvent(winId=" + this.winId + ")";
    }

}

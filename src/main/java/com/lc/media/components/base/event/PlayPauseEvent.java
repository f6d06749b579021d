/*
 * Immutable value holder for a single window id. Instances with the same winId are equal, and they
 * hash to that id.
 */
package com.lc.media.components.base.event;

public final class PlayPauseEvent {

    private final int winId;

    public PlayPauseEvent(int i) {
        this.winId = i;
    }

    public final int getWinId() {
        return this.winId;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PlayPauseEvent)) {
            return false;
        }
        return this.winId == ((PlayPauseEvent) obj).winId;
    }

    public final int hashCode() {
        // Integer.hashCode returns winId unchanged, which keeps the hash code consistent with
        // equals.
        return Integer.hashCode(this.winId);
    }

    public String toString() {
        return "PlayPauseEvent(winId=" + this.winId + ")";
    }
}

/*
 * Immutable value holder for a single window id. Equality and hash code depend only on that id.
 */
package com.lc.media.components.base.event;

public final class PrepareSuccessEvent {

    private final int winId;

    public PrepareSuccessEvent(int i) {
        this.winId = i;
    }

    public final int getWinId() {
        return this.winId;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PrepareSuccessEvent)) {
            return false;
        }
        return this.winId == ((PrepareSuccessEvent) obj).winId;
    }

    public final int hashCode() {
        // Because the hash is winId itself, events for different windows hash differently unless
        // something else reduces them to one bucket.
        return Integer.hashCode(this.winId);
    }

    public String toString() {
        return "PrepareSuccessEvent(winId=" + this.winId + ")";
    }
}

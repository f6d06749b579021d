/*
 * Immutable value holder for a window id and an int length. Two events are equal only when both
 * the window and the length match.
 */
package com.lc.media.components.base.event;

public final class ReceiveDataEvent {

    private final int len;

    private final int winId;

    public ReceiveDataEvent(int winId, int len) {
        this.winId = winId;
        this.len = len;
    }

    public final int getLen() {
        return this.len;
    }

    public final int getWinId() {
        return this.winId;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ReceiveDataEvent)) {
            return false;
        }
        ReceiveDataEvent receiveDataEvent = (ReceiveDataEvent) obj;
        return this.winId == receiveDataEvent.winId && this.len == receiveDataEvent.len;
    }

    public final int hashCode() {
        // For winId 1 and len 1024, the hash is 1*31+1024 = 1055. The same numbers with the fields
        // swapped give a different hash.
        return (Integer.hashCode(this.winId) * 31) + Integer.hashCode(this.len);
    }

    public String toString() {
        return "ReceiveDataEvent(winId=" + this.winId + ", len=" + this.len + ")";
    }
}

/*
 * Immutable value holder for a single window id. Instances with the same id are equal and hash to
 * that id.
 */
package com.lc.media.components.base.event.window;

public final class DoubleClickEvent {

    private final int winId;

    public DoubleClickEvent(int i) {
        this.winId = i;
    }

    public final int getWinId() {
        return this.winId;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DoubleClickEvent)) {
            return false;
        }
        return this.winId == ((DoubleClickEvent) obj).winId;
    }

    public final int hashCode() {
        // Integer.hashCode returns winId unchanged, which keeps the hash code consistent with
        // equals.
        return Integer.hashCode(this.winId);
    }

    public String toString() {
        return "DoubleClickEvent(winId=" + this.winId + ")";
    }
}

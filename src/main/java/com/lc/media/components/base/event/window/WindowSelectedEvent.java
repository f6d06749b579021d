/*
 * Immutable value holder for a single window id. Instances with the same id are equal and hash to
 * that id.
 */
package com.lc.media.components.base.event.window;

public final class WindowSelectedEvent {

    private final int winId;

    public WindowSelectedEvent(int i) {
        this.winId = i;
    }

    public final int getWinId() {
        return this.winId;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WindowSelectedEvent)) {
            return false;
        }
        return this.winId == ((WindowSelectedEvent) obj).winId;
    }

    public final int hashCode() {
        // Integer.hashCode returns winId unchanged, which keeps the hash code consistent with
        // equals.
        return Integer.hashCode(this.winId);
    }

    public String toString() {
        return "WindowSelectedEvent(winId=" + this.winId + ")";
    }
}

/*
 * Immutable value holder for a single window id. Equality and hash code use only that id.
 */
package com.lc.media.components.base.event;

public final class SnapPicFailEvent {

    private final int winId;

    public SnapPicFailEvent(int i) {
        this.winId = i;
    }

    public final int getWinId() {
        return this.winId;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SnapPicFailEvent)) {
            return false;
        }
        return this.winId == ((SnapPicFailEvent) obj).winId;
    }

    public final int hashCode() {
        // Integer.hashCode returns winId unchanged, which keeps the hash code consistent with
        // equals.
        return Integer.hashCode(this.winId);
    }

    public String toString() {
        return "SnapPicFailEvent(winId=" + this.winId + ")";
    }
}

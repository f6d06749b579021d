/*
 * Immutable value holder for a source and a destination window id. The pair is ordered, so (src,
 * des) and (des, src) are different events.
 */
package com.lc.media.components.base.event.window;

public final class SwapCellWindowEvent {

    private final int desWinId;

    private final int srcWinId;

    public SwapCellWindowEvent(int srcWinId, int desWinId) {
        this.srcWinId = srcWinId;
        this.desWinId = desWinId;
    }

    public final int getDesWinId() {
        return this.desWinId;
    }

    public final int getSrcWinId() {
        return this.srcWinId;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SwapCellWindowEvent)) {
            return false;
        }
        SwapCellWindowEvent swapCellWindowEvent = (SwapCellWindowEvent) obj;
        // Both ids are compared in place, which means the event for 1 to 2 is not equal to the
        // event for 2 to 1.
        return this.srcWinId == swapCellWindowEvent.srcWinId && this.desWinId == swapCellWindowEvent.desWinId;
    }

    public final int hashCode() {
        // For src 1 and des 2, the hash is 1*31+2 = 33. Reversed, it is 2*31+1 = 63.
        return (Integer.hashCode(this.srcWinId) * 31) + Integer.hashCode(this.desWinId);
    }

    public String toString() {
        return "SwapCellWindowEvent(srcWinId=" + this.srcWinId + ", desWinId=" + this.desWinId + ")";
    }
}

/*
 * Immutable value holder pairing a window id with an int direction value. Both fields take part in
 * equality and in the hash code.
 */
package com.lc.media.components.base.event;

public final class IVSInfoEvent {

    private final int ivsDirection;

    private final int winId;

    public IVSInfoEvent(int winId, int ivsDirection) {
        this.winId = winId;
        this.ivsDirection = ivsDirection;
    }

    public final int getIvsDirection() {
        return this.ivsDirection;
    }

    public final int getWinId() {
        return this.winId;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IVSInfoEvent)) {
            return false;
        }
        IVSInfoEvent iVSInfoEvent = (IVSInfoEvent) obj;
        return this.winId == iVSInfoEvent.winId && this.ivsDirection == iVSInfoEvent.ivsDirection;
    }

    public final int hashCode() {
        // With winId 2 and direction 3, the hash is 2*31+3 = 65. Swapping the two values gives
        // 3*31+2 = 95, so field order matters.
        return (Integer.hashCode(this.winId) * 31) + Integer.hashCode(this.ivsDirection);
    }

    public String toString() {
        return "IVSInfoEvent(winId=" + this.winId + ", ivsDirection=" + this.ivsDirection + ")";
    }
}

/*
 * Immutable value holder for a window id and a long time value. Both take part in equality and in
 * the hash code.
 */
package com.lc.media.components.base.event;

public final class PlayerTimeEvent {

    private final long time;

    private final int winId;

    public PlayerTimeEvent(int winId, long time) {
        this.winId = winId;
        this.time = time;
    }

    public final long getTime() {
        return this.time;
    }

    public final int getWinId() {
        return this.winId;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PlayerTimeEvent)) {
            return false;
        }
        PlayerTimeEvent playerTimeEvent = (PlayerTimeEvent) obj;
        return this.winId == playerTimeEvent.winId && this.time == playerTimeEvent.time;
    }

    public final int hashCode() {
        // Long.hashCode XORs the upper 32 bits into the lower ones. For time 2^32+5 this gives 4,
        // so with winId 1 the hash is 31+4 = 35.
        return (Integer.hashCode(this.winId) * 31) + Long.hashCode(this.time);
    }

    public String toString() {
        return "PlayerTimeEvent(winId=" + this.winId + ", time=" + this.time + ")";
    }
}

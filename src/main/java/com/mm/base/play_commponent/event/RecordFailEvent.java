/*
 * Immutable event carrying the id of the window whose recording failed. Equality depends only on
 * that id, so two events for the same window compare equal.
 */
package com.mm.base.play_commponent.event;


/**
 * 录像失败事件
 */
public final class RecordFailEvent {

    private final int winId;

    public RecordFailEvent(int winId) {
        this.winId = winId;
    }

    public final int getWinId() {
        return winId;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof RecordFailEvent)) return false;
        RecordFailEvent event = (RecordFailEvent) other;
        return winId == event.winId;
    }

    @Override
    public int hashCode() {
        // The window id itself serves as the hash, which matches equals.
        return winId;
    }

    @Override
    public String toString() {
        return "RecordFailEvent(winId=" + winId + ")";
    }
}

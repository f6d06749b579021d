/*
 * Immutable event carrying the id of the window whose recording succeeded. Equality depends only
 * on that id, so two events for the same window compare equal.
 */
package com.mm.base.play_commponent.event;


/**
 * 录像成功事件
 */
public final class RecordSuccessEvent {

    private final int winId;

    public RecordSuccessEvent(int winId) {
        this.winId = winId;
    }

    public final int getWinId() {
        return winId;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof RecordSuccessEvent)) return false;
        RecordSuccessEvent event = (RecordSuccessEvent) other;
        return winId == event.winId;
    }

    @Override
    public int hashCode() {
        // The window id itself serves as the hash, which matches equals.
        return winId;
    }

    @Override
    public String toString() {
        return "RecordSuccessEvent(winId=" + winId + ")";
    }
}

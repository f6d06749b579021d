/*
 * Immutable event carrying the id of the window whose snapshot failed. Equality depends only on
 * that id, so two events for the same window compare equal.
 */
package com.mm.base.play_commponent.event;


/**
 * 抓图失败事件
 */
public final class SnapPicFailEvent {

    private final int winId;

    public SnapPicFailEvent(int winId) {
        this.winId = winId;
    }

    public final int getWinId() {
        return winId;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof SnapPicFailEvent)) return false;
        SnapPicFailEvent event = (SnapPicFailEvent) other;
        return winId == event.winId;
    }

    @Override
    public int hashCode() {
        // The window id itself serves as the hash, which matches equals.
        return winId;
    }

    @Override
    public String toString() {
        return "SnapPicFailEvent(winId=" + winId + ")";
    }
}

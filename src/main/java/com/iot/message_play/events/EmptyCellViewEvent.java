/*
 * Immutable event carrying one window id, exposed through getWinId. PlayEventObserver reads that
 * value and passes it to onEmptyCellView.
 */
package com.iot.message_play.events;

public final class EmptyCellViewEvent {
    private final int winId;

    public EmptyCellViewEvent(int winId) {
        this.winId = winId;
    }

    /**
     * Two events are equal exactly when both are EmptyCellViewEvent with the same winId, and null
     * gives false.
     */
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof EmptyCellViewEvent) {
                EmptyCellViewEvent event = (EmptyCellViewEvent)other;
                if (this.winId == event.winId) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public final int getWinId() {
        return this.winId;
    }

    /**
     * Returns winId unchanged, so equal events always share a hash, for example 5 gives 5.
     */
    public int hashCode() {
        return this.winId;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("EmptyCellViewEvent(winId=");
        builder.append(this.winId);
        builder.append(")");
        return builder.toString();
    }
}
